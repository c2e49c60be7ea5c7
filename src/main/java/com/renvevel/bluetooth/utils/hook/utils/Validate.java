package com.renvevel.bluetooth.utils.hook.utils;

/**
 * 对参数等进行检验
 */
public class Validate {

    /**
     * 判断表达式，不成立时抛出 IllegalArgumentException
     *
     * @param expression 待判断的表达式
     * @param message    异常信息格式
     * @param values     格式参数
     */
    public static void isTrue(boolean expression, String message, Object... values) {
        // The message is formatted only on failure, so a passing check pays no formatting cost.
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, values));
        }
    }
}

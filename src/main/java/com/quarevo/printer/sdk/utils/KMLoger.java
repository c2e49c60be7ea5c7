/*
 * Offers logging-style methods taking a tag and a message that write nothing; e and d only call
 * String.valueOf on the message.
 */
package com.quarevo.printer.sdk.utils;

/**
 * 日志工具类，输出已关闭
 */
public class KMLoger {

	// 异常
	public static void e(String tag, Object msg) {
		String.valueOf(msg);
	}

	// 调试
	public static void d(String tag, Object msg) {
		String.valueOf(msg);
	}

	// 信息
	public static void i(String tag, String msg) {
	}

	// 用户行为
	public static void v(String tag, String msg) {
	}

	// 警告
	public static void w(String tag, String msg) {
	}
}

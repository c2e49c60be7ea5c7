package com.frame.core.util.inputfilter;

/**
 * 金额输入，规则同 CashierInputFilter3。
 */
public class CashierInputFilter6 extends CashierInputFilter3 {
}

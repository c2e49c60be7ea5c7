package com.frame.core.model.ym;

/**
 * 映美云打印的回复
 */
public class YMBean {
}

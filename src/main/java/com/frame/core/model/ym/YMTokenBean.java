package com.frame.core.model.ym;

/**
 * 映美云打印的 token
 */
public class YMTokenBean {
}

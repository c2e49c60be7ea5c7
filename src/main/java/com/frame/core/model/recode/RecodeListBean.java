package com.frame.core.model.recode;

/**
 * 换货单列表
 */
public class RecodeListBean {
}

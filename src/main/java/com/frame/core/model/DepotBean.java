package com.frame.core.model;

/**
 * 仓库
 */
public class DepotBean {
}

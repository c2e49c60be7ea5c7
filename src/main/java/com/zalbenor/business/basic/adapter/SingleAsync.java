package com.zalbenor.business.basic.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc: 多线程
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SingleAsync {
}

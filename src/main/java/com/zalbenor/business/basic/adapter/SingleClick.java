/*
 * Method marker kept at runtime, so reflection can read its delayTime, which defaults to 600.
 */
package com.zalbenor.business.basic.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc: 过滤重复点击
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {

    int delayTime() default 600;
}

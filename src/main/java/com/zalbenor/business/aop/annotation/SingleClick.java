/*
 * Method annotation kept at runtime, so code can read it by reflection; its single member holds a
 * delay time.
 */
package com.zalbenor.business.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否需要限制用户快速点击
 */
@Target(ElementType.METHOD)
//注解使用的时机保留策略 RetentionPolicy.RUNTIME，在运行时使用的东西
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    /**
     * Used as 600 whenever the annotation is written without a value; any other int can be given
     * per method.
     */
    int delayTime() default 600;
}

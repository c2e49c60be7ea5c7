/*
 * Method annotation kept at runtime, carrying a prefsName and key string plus readonly and encode
 * flags, both false by default.
 */
package com.frame.core.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * AOP @Prefs注解定义
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Prefs {

    String prefsName();

    String key();

    boolean readonly() default false;

    boolean encode() default false;
}

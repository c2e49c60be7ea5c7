package com.frame.core.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * AOP @SingleAsyncExecute注解定义. No aspect is woven for it, so a marked method runs on the thread
 * that calls it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleAsyncExecute {
}

package com.zalbenor.business.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识该方法点击过后，无法再点击，需要延时后再处理点击事件
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {

    /**
     * 限制时间，默认限制 600 毫秒
     */
    int delayTime() default 600;
}

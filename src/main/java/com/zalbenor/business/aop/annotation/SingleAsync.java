/*
 * Method-level marker annotation with no members, kept in class files but not readable through
 * reflection at runtime.
 */
package com.zalbenor.business.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SingleAsync {
}

/*
 * Runtime-visible type annotation with the same three route attributes and defaults as
 * RouteOption.
 */
package com.baidu.rap.meta.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RouteTarget {

    String scheme() default "bdhiphop";

    String module() default "";

    String page() default "";
}

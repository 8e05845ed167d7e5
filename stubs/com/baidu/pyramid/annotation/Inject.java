/*
 * Stand-in for the pyramid service registry's @Inject annotation (an outside SDK that no registry serves): marks the
 * method whose body its code generator may replace; force says whether it must. Nothing reads it at run time.
 */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Inject {
    boolean force() default true;
}

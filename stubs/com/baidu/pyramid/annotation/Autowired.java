/*
 * Stand-in for the pyramid service registry's @Autowired annotation (an outside SDK that no registry serves): a marker
 * its code generator reads; nothing reads it at run time.
 */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface Autowired {
}

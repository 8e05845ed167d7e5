/* Stand-in for the pyramid annotation @Inject (an outside SDK that no registry serves): marks a provider
 * method of an @Autowired holder; force says whether an implementation must be found. */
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

/* Stand-in for the pyramid annotation @Autowired (an outside SDK that no registry serves): marks a holder
 * whose @Inject methods the registry would fill; here those methods run as written. */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Autowired {
}

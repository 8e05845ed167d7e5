/* Stand-in for the pyramid annotation @Service (an outside SDK that no registry serves): marks a class the
 * registry provides (@Service) and makes once (@Singleton); the host registers such classes itself. */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
}

/*
 * Field marker, kept at runtime, that makes GsonUtils' exclude-aware Gson skip the field.
 */
package com.baidu.rap.data.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Exclude {

}

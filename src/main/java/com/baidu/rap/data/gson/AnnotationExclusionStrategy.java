/*
 * Gson exclusion strategy that skips every field carrying the runtime-retained Exclude annotation
 * and never skips a whole class; GsonUtils installs it on its second Gson instance.
 */
package com.baidu.rap.data.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 跳过标记了 {@link Exclude} 注解的字段
 */
public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

}

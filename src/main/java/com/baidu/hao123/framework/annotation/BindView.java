package com.baidu.hao123.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * View依赖注入注解
 *
 * 使用方法: @BindView(viewId = R.id.xxxxx) TextView myXxxView;
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {

    /**
     * View的资源ID
     */
    int viewId() default 0;
}

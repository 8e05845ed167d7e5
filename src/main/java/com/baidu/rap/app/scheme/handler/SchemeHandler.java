package com.baidu.rap.app.scheme.handler;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;

import org.json.JSONException;

/**
 * Scheme请求的处理接口。
 * @see BaseSchemeHandler
 */
public interface SchemeHandler {

    /**
     * 处理一条scheme链接请求
     *
     * @param context
     *            执行处理的context（context会被用来启动页面）
     * @param schemeRequest
     *            scheme请求。
     * @return 是否成功
     */
    boolean handle(Context context, SchemeBuilder schemeRequest) throws JSONException;

}

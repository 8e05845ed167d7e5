/*
 * Handler registered under the "donothing" page. It accepts any request and returns true without
 * acting or sending a callback.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

@RouteTarget(page = "donothing")
public class DoNothingHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        return true;
    }

}

/*
 * Registers a scheme handler through RouteTarget under module "/switch_host" and page "utils"; its
 * handle method returns false for every context and scheme.
 */
package com.baidu.rap.app.developer;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

@RouteTarget(module = "/switch_host",page = "utils")
public class SwitchHostHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, SchemeBuilder schemeBuilder) {
        return false;
    }
}

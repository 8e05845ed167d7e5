/*
 * Opens a link in another app: when the builder marks its URI as external and the URI's scheme
 * matches an entry of the external whitelist, it fires an ACTION_VIEW intent for that URI and
 * reports the request handled. In every other case it returns false and starts nothing.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.SchemeConstants;
import com.baidu.rap.app.scheme.handler.SchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

/**
 * 跳转到外部app
 */
@RouteTarget(scheme = "*", module = "*", page = "*")
public class ExternalSchemeHandler implements SchemeHandler {
    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        if (!builder.isExternal()) {
            return false;
        }

        Uri uri = builder.getUri();
        String scheme = uri.getScheme();
        if (!isWhitelistedScheme(scheme)) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The context passed in may not be an Activity, and starting an activity from a
        // non-Activity context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isWhitelistedScheme(String scheme) {
        for (String extScheme : SchemeConstants.EXTERNAL_SCHEME_WHITE_LIST) {
            // Only the incoming scheme is lowercased, so whitelist entries match only if they are
            // stored in lowercase; for example "HTTPS" becomes "https" and matches an "https"
            // entry.
            if (scheme.toLowerCase().equals(extScheme)) {
                return true;
            }
        }
        return false;
    }
}

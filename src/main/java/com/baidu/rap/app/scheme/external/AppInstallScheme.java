/*
 * Answers a route request with whether the package named by the "pkgName" parameter is installed.
 * The reply is a JSON object whose "isInstall" field is 1 or 0, and both outcomes report code 0.
 * Any other exception reports code 903 with its message and an empty object.
 */
package com.baidu.rap.app.scheme.external;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

@RouteTarget(module = "/getAppInstall", page = "growth")
public class AppInstallScheme extends BaseSchemeHandler {
    public static final String IS_INSTALL = "isInstall";

    @Override
    public boolean handle(Context context, SchemeBuilder scheme) {
        try {
            JSONObject result = new JSONObject();
            String packageName = scheme.getStringParam("pkgName");

            try {
                // A successful lookup means the package is installed. NameNotFoundException means
                // it is not installed, so that case becomes a normal 0 result rather than an
                // error.
                context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_ACTIVITIES);
                result.put(IS_INSTALL, 1);
                sendResult(scheme, 0, "成功", result);
            } catch (PackageManager.NameNotFoundException e) {
                result.put(IS_INSTALL, 0);
                sendResult(scheme, 0, "成功", result);
            }
        } catch (Exception e) {
            sendResult(scheme, 903, e.getMessage(), new JSONObject());
        }

        // True is returned on every path, because each path has already sent its own result.
        return true;
    }


}

/*
 * Routes scheme strings to SchemeLauncher.open. The two methods that take a Context pass on the
 * caller's context, while the Uri variant and openScheme use the BaseApplication instance. Only
 * invokeScheme(Context, String) skips null or empty strings.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.searchbox.live.interfaces.service.RouterService;

public class RouterServiceImpl implements RouterService {
    @Override
    public void invoke(Context context, String s) {
        SchemeLauncher.open(context, s);
    }

    @Override
    public void invokeScheme(Context context, String s) {
        if (!TextUtils.isEmpty(s)) {
            SchemeLauncher.open(context, s);
        }
    }

    @Override
    public boolean invokeScheme(Uri uri, String s, LiveShowSchemeCallBack liveShowSchemeCallBack) {
        // Opens the Uri's string form from the application context, and the result is true in
        // every case.
        SchemeLauncher.open(BaseApplication.getInstance(), uri.toString());
        return true;
    }


    @Override
    public void openScheme(String s) {
        SchemeLauncher.open(BaseApplication.getInstance(), s);
    }
}

/* Stand-in for the common URL parameter SDK's CommonUrlParamManager (an outside SDK that no registry
 * serves): adds the device's common parameters (system name and version, model) to a request url. */
package com.baidu.common.param;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class CommonUrlParamManager {

    private static final CommonUrlParamManager INSTANCE = new CommonUrlParamManager();

    private CommonUrlParamManager() {
    }

    public static CommonUrlParamManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the url with the common parameters it does not carry yet; null or empty urls as given
     */
    public String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        append(uri, builder, "osname", "android");
        append(uri, builder, "osversion", Build.VERSION.RELEASE);
        append(uri, builder, "model", Build.MODEL);
        return builder.build().toString();
    }

    private static void append(Uri uri, Uri.Builder builder, String key, String value) {
        if (uri.getQueryParameter(key) == null && value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}

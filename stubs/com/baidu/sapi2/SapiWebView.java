/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the web view the SDK signs in with; the stand-in signs in natively, so it is a plain WebView. */
package com.baidu.sapi2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SapiWebView extends WebView {
    public static final String EXTRA_SUPPORT_PHONE = "support_phone";

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SapiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

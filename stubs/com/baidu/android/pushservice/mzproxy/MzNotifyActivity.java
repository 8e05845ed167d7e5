/* Stand-in for the push SDK (an outside SDK that no registry serves): the screen a phone maker's push channel opens for a tapped notification;
 * the stand-in has no maker channels, so it only closes. */
package com.baidu.android.pushservice.mzproxy;

import android.app.Activity;
import android.os.Bundle;

public class MzNotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/* Stand-in for the vivo push SDK (an outside SDK that no registry serves): the screen the vivo channel opens for
 * a tapped notification; the stand-in has no vivo channel, so it only closes. */
package com.vivo.push.sdk;

import android.app.Activity;
import android.os.Bundle;

public class LinkProxyClientActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

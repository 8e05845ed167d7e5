/*
 * Builds a PageLoadingView in a Robolectric activity and switches the shadow connectivity
 * manager's active network on and off. It then checks the ErrorView's description text and whether
 * a tap on it reaches the action callback.
 */
package common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123.framework.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page loading view with its error and empty states: the error text follows connectivity and
 * a tap on it reloads only when online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StateViewsTest {

    private Activity activity;
    private android.net.NetworkInfo connected;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The guard keeps Fresco from being initialized a second time when setUp runs again in the
        // same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext(),
                    ImagePipelineConfig.newBuilder(activity.getApplicationContext()).build());
        }
        // The default network info is kept so that setOnline(true) can restore it; offline is
        // simulated by setting null.
        connected = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? connected : null);
    }

    @Test
    public void errorViewTextFollowsConnectivityAndRetriesOnlyOnline() {
        PageLoadingView page = new PageLoadingView(activity, null);
        ErrorView error = page.getErrorView();
        // A one-element array lets the lambda record the clicked view.
        final View[] clicked = {null};
        error.setActionCallback(view -> clicked[0] = view);
        TextView desc = error.findViewById(com.baidu.rap.res.R.id.errorview_desc);

        setOnline(false);
        // Visibility is set again after each connectivity change, because the assertions expect
        // the text to be re-read at that point.
        error.setVisibility(View.VISIBLE);
        assertEquals(activity.getString(com.baidu.rap.res.R.string.network_invalid), desc.getText().toString());
        desc.performClick();
        // While offline, the tap doesn't reach the callback.
        assertNull(clicked[0]);

        setOnline(true);
        error.setVisibility(View.VISIBLE);
        assertEquals(activity.getString(com.baidu.rap.res.R.string.error_tips_server_error), desc.getText().toString());
        desc.performClick();
        // While online, the callback receives the description view itself.
        assertSame(desc, clicked[0]);
        // Runs anything the click posted to the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

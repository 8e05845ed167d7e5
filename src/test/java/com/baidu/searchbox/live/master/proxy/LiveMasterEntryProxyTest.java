package com.baidu.searchbox.live.master.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor entry: it loads the anchor component before it forwards the start. The app, as host,
 * registers no plug-in service, so the component installer finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMasterEntryProxyTest {

    @Test
    public void withoutTheHostsPluginServiceTheStartIsDroppedWithTheLoadFailureToast() {
        Application app = RuntimeEnvironment.getApplication();

        ILiveBjhEntry entry = new LiveBjhEntryProviderImpl().buildBjhEntry();
        entry.startLiveMasterActivity(app, "{\"source\":\"test\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        // the app's toast service shows the load failure
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        TextView text = toast.getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals(app.getString(R.string.liveshow_master_plugin_load_fail), text.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.baidu.searchbox.live.master.proxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.live.commgt.LiveComponentManager;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plug-in's anchor entry: it loads the anchor component, which the app, as host, reports as
 * shipped in the program (src/test/pending holds the rest of this test: the entry it then enters,
 * which is not in the build yet). Runs in a sandbox of its own, as the component manager keeps what
 * it loaded for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.searchbox.live.master.proxy")
public class LiveMasterEntryProxyTest {

    @Test
    public void theProxyLoadsTheAnchorComponentTheAppShips() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ILiveBjhEntry entry = new LiveBjhEntryProviderImpl().buildBjhEntry();
        entry.startLiveMasterActivity(app, "{\"enter_live_appointment_list\":1}", null);

        // The component is loaded off the main thread; its result comes back to the main thread.
        String pkg = LiveMasterEntryProxy.LIVE_MASTER_COMPONENT_NAME;
        long deadline = System.currentTimeMillis() + 10000;
        while (!LiveComponentManager.INSTANCE.isComponentLoaded(pkg) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(LiveComponentManager.INSTANCE.isComponentLoaded(pkg));
    }
}

package com.baidu.searchbox.live.master.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.live.commgt.LiveComponentManager;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in's anchor entry: it loads the anchor component (which the app, as host, reports as
 * shipped in the program) and then enters through the same entry as the app's link. Runs in a
 * sandbox of its own, as the component manager and the anchor SDK keep what they loaded for the
 * process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.searchbox.live.master.proxy")
public class LiveMasterEntryProxyTest {

    private final List<Object> asked = new ArrayList<>();
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            asked.add(((CustomMessage<?>) message).getData());
            return message;
        }
    };

    @Before
    public void watchTheScreenRouter() {
        MessageManager.getInstance().addMessageRule(screens);
    }

    @After
    public void stopWatching() {
        MessageManager.getInstance().removeMessageRule(screens);
    }

    @Test
    public void theProxyLoadsTheShippedAnchorComponentAndEntersThroughTheAnchorEntry() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ILiveBjhEntry entry = new LiveBjhEntryProviderImpl().buildBjhEntry();
        entry.startLiveMasterActivity(app, "{\"enter_live_appointment_list\":1}", null);

        // The component is loaded off the main thread; its result comes back to the main thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (asked.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(LiveComponentManager.INSTANCE.isComponentLoaded(LiveMasterEntryProxy.LIVE_MASTER_COMPONENT_NAME));
        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof LivePreLiveListActivityConfig);
    }
}

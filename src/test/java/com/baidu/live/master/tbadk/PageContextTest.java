/*
 * Builds a BaseActivity, checks that its page context is the one IScrollableHelper finds from the
 * activity, and registers a listener through that context. A message on CMD is heard once while
 * the page lives. After the page is paused, stopped and destroyed, a second message is dispatched
 * and the count must stay at 1.
 */
package com.baidu.live.master.tbadk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's context: the page's views reach it from their context, listeners registered through it
 * hear their messages while the page lives and are gone once the page is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class PageContextTest {

    /**
     * Command id used only by this test's listener and its two messages.
     */
    private static final int CMD = 2913950;

    @Test
    public void listenerRegisteredThroughThePageGoesWithThePage() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity<?> page = controller.get();
        TbPageContext<?> pageContext = page.getPageContext();
        assertSame(pageContext, IScrollableHelper.getBbPageContext(page));

        final List<Object> heard = new ArrayList<>();
        CustomMessageListener listener = new CustomMessageListener(CMD) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                heard.add(((CustomResponsedMessage<?>) message).getData());
            }
        };
        pageContext.registerListener(listener);
        // Registering through the page context sets the listener's tag to the page's unique id.
        assertSame(page.getUniqueId(), listener.getTag());

        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CMD, "first"));
        // Idle runs any delivery posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());

        controller.pause().stop().destroy();
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CMD, "second"));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: "second" reached no listener once the page was destroyed.
        assertEquals(1, heard.size());
    }
}

package com.baidu.live.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Popups that block the room are queued; the room may show its own only when none is queued. */
public class PluginQueueTest {

    @Test
    public void onlyListedPopupsBlock() {
        PluginQueue.clearAll();
        assertTrue(PluginQueue.isNoBlockingPlugin());
        PluginQueue.add(PluginQueue.LIVE_PAY_LIVE_PAYMENT_PLUGIN);
        assertTrue(PluginQueue.isNoBlockingPlugin());
        PluginQueue.add(PluginQueue.LIVE_CONSULT_PAY_PLUGIN);
        PluginQueue.add(PluginQueue.LIVE_CONSULT_ASK_INPUT_DIALOG);
        PluginQueue.remove(PluginQueue.LIVE_CONSULT_PAY_PLUGIN);
        assertFalse(PluginQueue.isNoBlockingPlugin());
        PluginQueue.remove(PluginQueue.LIVE_CONSULT_ASK_INPUT_DIALOG);
        assertTrue(PluginQueue.isNoBlockingPlugin());
        PluginQueue.clear();
    }
}

/*
 * Checks that ChannelManager keeps one Channel per name from the supplier it is given, and that
 * getChannels hands out a list the caller can clear without changing what the manager holds.
 */
package com.baidu.helios.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    static class NamedChannel extends Channel {
        NamedChannel(String name) {
            super(name);
        }
    }

    @Test
    public void managerHoldsOneChannelPerNameFromItsSource() {
        Channel settings = new NamedChannel(ChannelManager.CHANNEL_NAME_SYSTEM_SETTINGS);
        Channel storage = new NamedChannel(ChannelManager.CHANNEL_NAME_INTERNAL_STORAGE);
        Channel storageAgain = new NamedChannel(ChannelManager.CHANNEL_NAME_INTERNAL_STORAGE);
        final List<Channel> source = new ArrayList<>(Arrays.asList(settings, storage, storageAgain));
        ChannelManager manager = new ChannelManager(() -> source);
        // Added after the manager is built, and not among the two channels returned below.
        source.add(new NamedChannel(ChannelManager.CHANNEL_NAME_QUARK));

        List<Channel> channels = manager.getChannels();
        // Of the two channels named for internal storage, the later one, storageAgain, is the one
        // kept.
        assertEquals(2, channels.size());
        assertTrue(channels.contains(settings));
        assertTrue(channels.contains(storageAgain));
        // Clearing the returned list leaves the manager's own two channels in place.
        channels.clear();
        assertEquals(2, manager.getChannels().size());
    }
}

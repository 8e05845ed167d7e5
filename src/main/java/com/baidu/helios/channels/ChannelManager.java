/*
 * Gathers the channels that a ChannelSource reports into a map keyed by channel name, and defines
 * fixed channel name and priority constants. The source is read only once, in the constructor, so
 * anything it returns later is never seen here. getChannels builds a fresh list from the map's
 * values each time, so a caller can change that list without touching the manager's map.
 */
package com.baidu.helios.channels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelManager {
    //channel name configuration
    public static final String CHANNEL_NAME_EXTERNAL_STORAGE_APP_SPECIFIC_DIR = "esc-es";
    public static final String CHANNEL_NAME_EXTERNAL_STORAGE_MEDIA_STORE = "esc-ms";
    public static final String CHANNEL_NAME_COMPONENT_COMMUNICATION_ACTIVITY = "ccc-ap";
    public static final String CHANNEL_NAME_COMPONENT_COMMUNICATION_CONTENT_PROVIDER = "ccc-cp";
    public static final String CHANNEL_NAME_INTERNAL_STORAGE = "isc";
    public static final String CHANNEL_NAME_SYSTEM_SETTINGS = "ssc";
    public static final String CHANNEL_NAME_QUARK = "upc";
    public static final String CHANNEL_NAME_QUANTUM = "csc";
    //channel priority configuration
    public static final long CHANNEL_NAME_EXTERNAL_STORAGE_APP_SPECIFIC_DIR_PRIORITY = 7000000L;
    public static final long CHANNEL_NAME_EXTERNAL_STORAGE_MEDIA_STORE_PRIORITY = 7500000L;
    public static final long CHANNEL_NAME_COMPONENT_COMMUNICATION_ACTIVITY_PRIORITY = 4000000L;
    public static final long CHANNEL_NAME_COMPONENT_COMMUNICATION_CONTENT_PROVIDER_PRIORITY = 5000000L;
    public static final long CHANNEL_NAME_INTERNAL_STORAGE_PRIORITY = 8000000L;
    public static final long CHANNEL_NAME_SYSTEM_SETTINGS_PRIORITY = 6000000L;
    public static final long CHANNEL_NAME_QUARK_PRIORITY = 8500000L;
    public static final long CHANNEL_NAME_QUANTUM_PRIORITY = 9000000L;
    private Map<String, Channel> channels = new HashMap<>();
    private ChannelSource source;

    public ChannelManager(ChannelSource source) {
        this.source = source;
        List<Channel> tempChannels = source.getChannels();
        // Channels with the same name become a single entry, and the later one in the source list
        // replaces the earlier: two "isc" channels leave only the second.
        for (Channel channel : tempChannels) {
            channels.put(channel.getName(), channel);
        }
    }

    public List<Channel> getChannels() {
        // The order follows HashMap iteration, not the source list and not the priority constants.
        return new ArrayList<>(channels.values());
    }

    public interface ChannelSource {
        List<Channel> getChannels();
    }
}

package com.baidu.helios.channels;

/**
 * One channel through which ids are shared; ChannelManager keys channels by name (see the
 * CHANNEL_NAME_ constants).
 */
public abstract class Channel {
    private final String name;

    protected Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

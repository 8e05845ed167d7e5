package com.baidu.live.master.tbadk.share.single;

import com.baidu.live.master.tbadk.share.single.interfaces.IShareChannel;

/**
 * Keeps the share channel the host gives; null while it gives none.
 */
public class ShareChannelManager {

    private static final ShareChannelManager INSTANCE = new ShareChannelManager();
    private IShareChannel defaultChannel;

    public static ShareChannelManager getInstance() {
        return INSTANCE;
    }

    public void setDefaultChannel(IShareChannel channel) {
        defaultChannel = channel;
    }

    public IShareChannel getDefaultChannel() {
        return defaultChannel;
    }
}

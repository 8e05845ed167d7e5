package com.baidu.live.tbadk.paymedia.channel;

import com.baidu.searchbox.live.interfaces.pay.IPayChannel;
import com.baidu.searchbox.live.interfaces.pay.PayChannelType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The pay channels registered by type (the host's, as the wallet page registers them).
 */
public final class PayChannelManager {

    private static final PayChannelManager INSTANCE = new PayChannelManager();

    private final Map<PayChannelType, PayChannels.Provider> providers = new EnumMap<>(PayChannelType.class);

    private PayChannelManager() {
    }

    public static PayChannelManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(PayChannelType type, PayChannels.Provider provider) {
        providers.put(type, provider);
    }

    /** The channel of {@code type}, or null when none is registered. */
    public synchronized IPayChannel get(PayChannelType type) {
        PayChannels.Provider provider = providers.get(type);
        return provider == null ? null : provider.get();
    }
}

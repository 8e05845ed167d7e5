/*
 * Stand-in for the turbonet engine's network-quality listener (an outside SDK that no registry
 * serves): the engine reports a quality level (0 normal ... 3 bad, 4 no network) on the listener's
 * executor.
 */
package com.baidu.turbonet.net;

import java.util.concurrent.Executor;

public abstract class NetworkQualityListener {

    private final Executor executor;

    public NetworkQualityListener(Executor executor) {
        this.executor = executor;
    }

    public abstract void onNetworkQualityChanged(int quality);

    public abstract void onDebugMessage(String msg);

    void post(final int quality) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onNetworkQualityChanged(quality);
            }
        });
    }
}

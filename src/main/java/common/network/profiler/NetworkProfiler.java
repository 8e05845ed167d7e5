/*
 * Holds the process-wide network quality level and, on each change, reconfigures every Dispatcher2
 * channel: per-host limits for BAD, the general request limit for any other level.
 */
package common.network.profiler;

import common.network.dispatcher.Channel;
import common.network.dispatcher.Dispatcher2;

import java.util.concurrent.atomic.AtomicReference;

public class NetworkProfiler {

    /**
     * Atomic so that readers on any thread see the latest level; it starts at NORMAL.
     */
    private static AtomicReference<NetworkLevel> level = new AtomicReference<NetworkLevel>(NetworkLevel.NORMAL);

    public static void setLevel(NetworkLevel net) {
        level.set(net);
        if (net == NetworkLevel.BAD) {
            for (Channel channel : Dispatcher2.ALL) {
                channel.applyMaxRequestsPerHost();
            }
        } else {
            for (Channel channel : Dispatcher2.ALL) {
                channel.applyMaxRequests();
            }
        }
    }

    public static NetworkLevel getLevel() {
        return level.get();
    }
}

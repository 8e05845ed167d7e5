package common.network.dispatcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's request channels. Each channel has its own thread pool, so traffic of one kind can't
 * starve another: general OkHttp calls, API calls, images, the player, and the two download
 * channels (probe connections and pieces). NetworkProfiler narrows every channel to its per-host
 * limit on a bad network.
 */
public final class Dispatcher2 {

    public static final SharedChannel DEFAULT = new Channel.Builder().setName("DEFAULT")
            .setMaxRequests(16).setMaxRequestsPerHost(4).buildShared();

    public static final MultiDispatcherChannel API = new Channel.Builder().setName("API")
            .setMaxRequests(8).setMaxRequestsPerHost(4).build();

    public static final MultiDispatcherChannel IMAGE = new Channel.Builder().setName("IMAGE")
            .setMaxRequests(6).setMaxRequestsPerHost(3).build();

    public static final SharedChannel PLAYER = new Channel.Builder().setName("PLAYER")
            .setMaxRequests(4).setMaxRequestsPerHost(2).buildShared();

    public static final SharedChannel DL_CONN = new Channel.Builder().setName("DL_CONN")
            .setMaxRequests(3).setMaxRequestsPerHost(2).buildShared();

    public static final SharedChannel DL_PIECE = new Channel.Builder().setName("DL_PIECE")
            .setMaxRequests(4).setMaxRequestsPerHost(2).buildShared();

    public static final List<Channel> ALL = Collections.unmodifiableList(
            Arrays.<Channel>asList(DEFAULT, API, IMAGE, PLAYER, DL_CONN, DL_PIECE));

    private Dispatcher2() {
    }
}

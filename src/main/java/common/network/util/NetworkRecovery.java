/*
 * Waits for the network to come back, then notifies the registered Recoverable callbacks on the
 * main thread. register queues a callback and, if no round is running, starts one. A background
 * thread pings HOSTNAME and posts recoveryCheck early after enough consecutive replies, while a
 * delayed post of the same runnable ends the round after LIMITATION in any case. recoveryCheck
 * notifies and clears every queued callback.
 */
package common.network.util;

import android.os.Handler;
import android.os.Looper;

import common.network.Inet;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NetworkRecovery {

    /**
     * THRESHOLD consecutive successful pings end a round early. LIMITATION is the 10 s cap in
     * milliseconds. TIMEOUT is both the number of ping attempts and the timeout argument passed to
     * each ping.
     */
    public static final int THRESHOLD = 5;
    public static final int LIMITATION = 10 * 1000;
    public static final int TIMEOUT = 100;

    public static final String HOSTNAME = "ping-target.example";

    public static final String TAG = "NetworkRecovery";

    private static NetworkRecovery instance;
    public static synchronized NetworkRecovery getInstance() {
        if (instance == null) {
            instance = new NetworkRecovery();
        }
        return instance;
    }

    public interface Recoverable {
        void onRecovered();
    }

    /**
     * True from the first register of a round until recoveryCheck runs; callbacks registered in
     * the meantime join the current round.
     */
    private boolean running = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<Recoverable> pending = new LinkedList<>();
    private ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "NetworkRecovery-Processor");
        }
    });

    /**
     * Whichever of the two posts runs first, the early one or the delayed one, clears the running
     * flag, removes the other queued post and notifies the pending list, so a leftover post cannot
     * end a later round.
     */
    private Runnable recoveryCheck = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            running = false;
            handler.removeCallbacks(this);

            for (Recoverable callback : pending) {
                callback.onRecovered();
            }
            pending.clear();
        }
    };

    public void register(Recoverable callback) {
        pending.add(callback);
        if (!running) {
            running = true;
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    InetAddress address = null;
                    int got = 0;
                    // notify early once enough consecutive pings succeed
                    for (short i = 0; i < TIMEOUT; i++) {
                        try {
                            // Resolved once and reused; if resolution fails, the address stays
                            // null and the next attempt tries again.
                            if (address == null)
                                address = InetAddress.getByName(HOSTNAME);
                            byte[] octets = address.getAddress();
                            // Only IPv4 can be pinged. Because a non-IPv4 address stays cached, it
                            // counts as a miss on every attempt, and the round then ends only
                            // through the delayed post.
                            if (octets.length != 4) {
                                throw new UnknownHostException("ipv6 ?!!");
                            }
                            if (Inet.ping4(ByteBuffer.wrap(octets).getInt(), TIMEOUT, i) != Inet.UNREACHABLE) {
                                got++;
                            } else {
                                // Any unreachable reply resets the count, so the 5 successes have
                                // to be consecutive.
                                got = 0;
                            }
                        } catch (UnknownHostException e) {
                            got = 0;
                        }

                        if (got >= THRESHOLD) {
                            handler.post(recoveryCheck);
                            // If all 100 attempts pass without 5 successes in a row, the thread
                            // ends without posting.
                            break;
                        }
                    }
                }
            });
            // Posted at the start of every round, so the callbacks are notified within 10 s even
            // if no ping ever succeeds.
            handler.postDelayed(recoveryCheck, LIMITATION);
        }
    }
}

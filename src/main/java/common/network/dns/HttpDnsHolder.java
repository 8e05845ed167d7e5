/*
 * Implements OkHttp's Dns by answering from a per-hostname cache and resolving misses or expired
 * entries through the wrapped resolver. The shared instance wraps Dns.SYSTEM, and the
 * package-private constructor lets another resolver be supplied.
 */
package common.network.dns;

import android.os.SystemClock;

import common.network.NetworkEnv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/**
 * The one Dns of the app's clients and the player: answers from a cache of recent lookups (kept
 * for TTL_MS), else resolves through the system and caches the answer.
 */
public class HttpDnsHolder implements Dns {

    /**
     * An entry is fresh while younger than 60 000 ms. Stored at t=1000, it is still served at 60
     * 999 and re-resolved at 61 000.
     */
    static final long TTL_MS = 60 * 1000L;

    private static final HttpDnsHolder INSTANCE = new HttpDnsHolder(Dns.SYSTEM);

    private final Dns resolver;
    private final Map<String, Entry> cache = new HashMap<String, Entry>();

    private static final class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }

    HttpDnsHolder(Dns resolver) {
        this.resolver = resolver;
    }

    public static HttpDnsHolder getInstance() {
        return INSTANCE;
    }

    public static Dns getDns() {
        return INSTANCE;
    }

    public static HttpDnsConfig getConfig() {
        return NetworkEnv.getInstance().getDns();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // elapsedRealtime is unaffected by wall-clock changes. Reading it before resolving stamps
        // the entry with the request's start time.
        long now = SystemClock.elapsedRealtime();
        // The lock covers only map access, not the lookup, so two threads missing the same host
        // may both resolve; the last put wins. Expired entries stay in the map until overwritten.
        synchronized (cache) {
            Entry entry = cache.get(hostname);
            if (entry != null && now - entry.time < TTL_MS) {
                return entry.addresses;
            }
        }
        // A failed lookup throws UnknownHostException before anything is cached. A success is
        // stored as an unmodifiable copy, so callers cannot change the cached list.
        List<InetAddress> addresses = Collections.unmodifiableList(
                new ArrayList<InetAddress>(resolver.lookup(hostname)));
        synchronized (cache) {
            cache.put(hostname, new Entry(addresses, now));
        }
        return addresses;
    }
}

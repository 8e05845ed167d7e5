/*
 * Holds one process-wide environment that the host app registers with setInstance, and getInstance
 * throws IllegalStateException until that has happened. Subclasses supply the core config, request
 * signing, extra header pairs, the HTTP DNS config and the OkHttp cookie jar.
 */
package common.network;

import android.util.Pair;

import java.util.List;

import common.network.core.GlobalConfig;
import common.network.dns.HttpDnsConfig;
import common.network.sign.SignProvider;
import okhttp3.CookieJar;

public abstract class NetworkEnv {
    private static NetworkEnv instance;

    public static void setInstance(NetworkEnv instance) {
        NetworkEnv.instance = instance;
    }

    public static NetworkEnv getInstance() {
        if (instance == null) {
            throw new IllegalStateException("网络库未初始化");
        }
        return instance;
    }

    public abstract GlobalConfig getCore();

    public abstract SignProvider getSign();

    public abstract List<Pair<String, String>> getHeaders();

    public abstract HttpDnsConfig getDns();

    public abstract CookieJar getCookieJar();
}

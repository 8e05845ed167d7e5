/*
 * Stand-in for the turbonet network engine's configuration (an outside SDK that no registry serves):
 * keeps the settings the app gives, by section and key, for the engine stand-in to read.
 */
package com.baidu.turbonet.net;

import java.util.HashMap;
import java.util.Map;

public class TurbonetConfig {

    private final Map<String, Object> options = new HashMap<String, Object>();

    public void setOption(String section, String key, Object value) {
        options.put(section + "." + key, value);
    }

    public Object getOption(String section, String key) {
        return options.get(section + "." + key);
    }

    public void setRequestTimeoutSeconds(int seconds) {
        options.put("timeout_seconds", seconds);
    }

    public void enableHttp2(boolean enabled) {
        options.put("http2", enabled);
    }

    public void enableQuic(boolean enabled) {
        options.put("quic", enabled);
    }

    public void enableHttpCache(boolean enabled) {
        options.put("http_cache", enabled);
    }

    public void setStoragePath(String path) {
        options.put("storage_path", path);
    }

    public void setHttpCacheLimits(int mode, long maxSize) {
        options.put("http_cache_mode", mode);
        options.put("http_cache_size", maxSize);
    }

    public void enableNetworkQualityEstimator(boolean enabled) {
        options.put("nqe", enabled);
    }
}

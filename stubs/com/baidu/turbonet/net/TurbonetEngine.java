/*
 * Stand-in for the turbonet network engine (an outside SDK that no registry serves): it holds the
 * settings and the network-quality listeners; with no native engine there is no quality estimate,
 * so monitoring reports the normal quality (0) once to each listener when started.
 */
package com.baidu.turbonet.net;

import java.util.ArrayList;
import java.util.List;

public class TurbonetEngine {

    private final TurbonetConfig config;
    private final List<NetworkQualityListener> listeners = new ArrayList<NetworkQualityListener>();
    private boolean monitoring;
    private String engineConfig = "";

    TurbonetEngine(TurbonetConfig config) {
        this.config = config;
    }

    public synchronized void startNetworkQualityMonitoring() {
        monitoring = true;
    }

    public synchronized void addNetworkQualityListener(NetworkQualityListener listener) {
        listeners.add(listener);
        if (monitoring) {
            listener.post(0);
        }
    }

    public synchronized void setEngineConfig(String config) {
        this.engineConfig = config == null ? "" : config;
    }

    public synchronized String getEngineConfig() {
        return engineConfig;
    }

    public TurbonetConfig getConfig() {
        return config;
    }
}

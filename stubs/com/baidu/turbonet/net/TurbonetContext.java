/*
 * Stand-in for the turbonet engine's context (an outside SDK that no registry serves): builds one
 * engine for the app's context and settings.
 */
package com.baidu.turbonet.net;

import android.content.Context;

public class TurbonetContext {

    private final TurbonetEngine engine;

    public TurbonetContext(Context context, String appKey, String cuid, TurbonetConfig config) {
        this.engine = new TurbonetEngine(config);
    }

    public TurbonetEngine getTurbonetEngine() {
        return engine;
    }
}

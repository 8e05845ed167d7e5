/*
 * Caches one MMKVStoreEngine per id in a static map, so repeated lookups for the same id return
 * the same engine.
 */
package com.baidu.minivideo.kvstore;

import android.content.Context;

import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value stores by id; each id has one engine for the life of the process.
 */
public class KVStore {

    public static final String DEFAULT_ID = "kv_store_default";

    private static final Map<String, MMKVStoreEngine> STORES = new HashMap<String, MMKVStoreEngine>();

    public static MMKVStoreEngine selectDefaultMMKV(Context context) {
        return selectMMKV(context, DEFAULT_ID);
    }

    /**
     * Synchronized so two threads asking for a new id can't create two engines for it.
     */
    public static synchronized MMKVStoreEngine selectMMKV(Context context, String id) {
        MMKVStoreEngine engine = STORES.get(id);
        if (engine == null) {
            // The application context is kept when there is one, so the cached engine does not
            // hold the caller's own context.
            engine = new MMKVStoreEngine(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, id);
            STORES.put(id, engine);
        }
        return engine;
    }
}

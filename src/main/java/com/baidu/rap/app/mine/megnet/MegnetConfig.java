package com.baidu.rap.app.mine.megnet;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

/**
 * The server's "megnet_info" config (the magnet field's settings), kept as the server sent it in
 * its own store.
 */
public class MegnetConfig implements ConfigCallback {

    @Override
    public void onValue(String value) {
        KVStore.selectMMKV(Application.getApplicationInstance(), "megnet_info").put("megnet_info", value);
    }
}

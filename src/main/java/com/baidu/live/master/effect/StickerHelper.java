package com.baidu.live.master.effect;

/**
 * Shared state of the room's sticker layer: whether it has been set up (init runs on the UI thread
 * once the layer exists).
 */
public class StickerHelper {

    private boolean initialized;

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

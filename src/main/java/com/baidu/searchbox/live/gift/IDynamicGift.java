package com.baidu.searchbox.live.gift;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's dynamic gifts on disk (the downloaded animation packages): when each package was last
 * used and when a media room was last entered, which the storage cleanup reads to keep the packages
 * in use.
 */
public interface IDynamicGift {

    /**
     * The package zipName (of branch) was just used by a gift shown.
     */
    void updateAccess(String zipName, Object branch);

    /**
     * A media room was entered now.
     */
    void saveEnterMedieLiveTime();

    /**
     * The room list closed: the usage kept for the cleanup is let go.
     */
    void releaseStorageCleanUp();

    final class Impl implements IDynamicGift {
        private static final Impl INSTANCE = new Impl();

        private final Map<String, Long> access = new HashMap<>();
        private long enterMediaLiveTime;

        private Impl() {
        }

        public static IDynamicGift get() {
            return INSTANCE;
        }

        @Override
        public synchronized void updateAccess(String zipName, Object branch) {
            if (zipName != null) {
                access.put(zipName, System.currentTimeMillis());
            }
        }

        @Override
        public synchronized void saveEnterMedieLiveTime() {
            enterMediaLiveTime = System.currentTimeMillis();
        }

        @Override
        public synchronized void releaseStorageCleanUp() {
            access.clear();
            enterMediaLiveTime = 0;
        }
    }
}

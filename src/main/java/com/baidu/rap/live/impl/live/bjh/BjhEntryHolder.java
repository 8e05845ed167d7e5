package com.baidu.rap.live.impl.live.bjh;

import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;
import com.baidu.searchbox.live.master.proxy.LiveMasterEntryProxy;

public class BjhEntryHolder {

    private static BjhEntryHolder instance;

    private ILiveBjhEntry entry = null;

    private BjhEntryHolder() {
        // BjhEntry drives the anchor SDK directly and waits on it (out of the build); until then the
        // plug-in's anchor entry, which loads the anchor side on demand, serves.
        entry = new LiveMasterEntryProxy();
    }

    public static BjhEntryHolder getInstance() {
        if (instance == null) {
            instance = new BjhEntryHolder();
        }
        return instance;
    }

    /**
     * In practice never null, because the private constructor always creates the entry.
     */
    public ILiveBjhEntry getEntry() {
        if (entry == null) {
            return null;
        }
        return entry;
    }

}

package com.baidu.live.master.adp.base;

import android.content.res.Resources;

/**
 * The resources the anchor side's screens read: the running application's.
 */
public final class BdResources {

    private static final BdResources INSTANCE = new BdResources();

    private BdResources() {
    }

    public static BdResources getInstance() {
        return INSTANCE;
    }

    public Resources getResources() {
        return BdBaseApplication.getInst().getResources();
    }
}

package com.baidu.live.master.adp.base;

import android.app.Activity;

import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activities of the running program, oldest first, as the host's activity stack (ActivityStackManager, which
 * the Application starts) keeps them.
 */
public final class BdActivityStack {

    private static final BdActivityStack INSTANCE = new BdActivityStack();

    private BdActivityStack() {
    }

    public static BdActivityStack getInst() {
        return INSTANCE;
    }

    /**
     * @return the live activities, oldest first
     */
    public ArrayList<SoftReference<Activity>> getsActivityStack() {
        ArrayList<SoftReference<Activity>> list = new ArrayList<>();
        for (WeakReference<Activity> ref : new ArrayList<>(ActivityStackManager.Companion.getInstance().getActivityStack())) {
            Activity activity = ref == null ? null : ref.get();
            if (activity != null) {
                list.add(new SoftReference<>(activity));
            }
        }
        return list;
    }
}

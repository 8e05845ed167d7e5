/*
 * Filters item clicks so that `onDebounceClick` fires only when enough time has passed since the
 * last click it accepted. It uses `SystemClock.elapsedRealtime`, so wall-clock changes have no
 * effect. All items handled by one listener instance share the same timer.
 */
package com.baidu.rap.infrastructure.adapter.listener;

import android.os.SystemClock;
import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

public abstract class  OnItemDebounceClickListener implements OnItemClickListener {

    /**
     * Default gap of one second, replaced by the second constructor.
     */
    private int minIntervalInMillis = 1000;

    /**
     * Holds the time of the last accepted click only, so rejected clicks do not extend the wait.
     * With a 1000 ms gap, clicks at 5000, 5800 and 6001 give: accept, reject (800 is not > 1000),
     * accept (1001 > 1000).
     */
    private long lastClickTime = 0;

    public OnItemDebounceClickListener() {
    }

    public OnItemDebounceClickListener(int minIntervalInMillis) {
        this.minIntervalInMillis = minIntervalInMillis;
    }

    @Override
    public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
        // Zero means no click has been accepted yet, so the first click always passes.
        if (lastClickTime == 0) {
            lastClickTime = SystemClock.elapsedRealtime();
            onDebounceClick(view, viewHolder, position);
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            if ((currentTime - lastClickTime) > minIntervalInMillis) {
                lastClickTime = currentTime;
                onDebounceClick(view, viewHolder, position);
            }
        }
    }

    public abstract void onDebounceClick(View view, BaseViewHolder viewHolder, int position);
}

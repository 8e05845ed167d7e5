/*
 * Callback that hands over the imUk value as a long.
 */
package com.baidu.live.master.rtc.listener;

public interface BIMUkChangeListener {
    void getImUk(long imUk);
}

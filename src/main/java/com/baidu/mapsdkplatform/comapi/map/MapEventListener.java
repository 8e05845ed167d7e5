/*
 * Receives map events as an event code plus one extra integer.
 */
package com.baidu.mapsdkplatform.comapi.map;

public interface MapEventListener {
    void onMapEvent(int event, int set);
}

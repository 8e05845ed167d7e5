/*
 * Filters engine messages and forwards map events to a single registered listener, passing arg1 as
 * the event code and arg2 as the extra value.
 */
package com.baidu.mapsdkplatform.comapi.map;

import android.os.Message;

/**
 * 地图消息处理类
 */
class MapMessageHandler {

    private static final String TAG = "final";

    private MapEventListener listener;

    void handleMessage(Message msg) {
        // 只处理地图事件消息
        if (msg.what == 65289) {
            // Only the listed codes reach the listener; for example arg1 12 is forwarded, while 11
            // or any other unlisted code is dropped silently.
            switch (msg.arg1) {
                case -1:
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 101:
                case 102:
                    if (listener != null) {
                        listener.onMapEvent(msg.arg1, msg.arg2);
                    }
            }
        }
    }

    void setListener(MapEventListener listener) {
        this.listener = listener;
    }

    void removeListener(MapEventListener listener) {
        this.listener = null;
    }

}

/*
 * Each broadcast is mapped to one listener call; broadcasts without a listener or action, and
 * actions other than the three handled, are dropped. Which actions arrive depends on the filter
 * the receiver is registered with.
 */
package com.baidu.rap.app.record.headset;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Tells its listener when headphones are plugged in or out (wired or Bluetooth).
 */
public class HeadsetReceiver extends BroadcastReceiver {

    private HeadsetChangeListener listener;

    public void setHeadsetChangeListener(HeadsetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                // Only state 1 counts as plugged; any other value, including a missing extra read
                // as 0, is an unplug.
                if (intent.getIntExtra("state", 0) == 1) {
                    listener.headsetConnect();
                } else {
                    listener.headsetDisconnect();
                }
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                // HeadsetUtils judges the Bluetooth connection state from the intent.
                if (HeadsetUtils.isBluetoothConnected(intent)) {
                    listener.headsetConnect();
                } else {
                    listener.headsetDisconnect();
                }
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                // Audio about to switch to the speaker is always treated as a disconnect.
                listener.headsetDisconnect();
                break;
            default:
                break;
        }
    }

    public interface HeadsetChangeListener {
        void headsetConnect();

        void headsetDisconnect();
    }
}

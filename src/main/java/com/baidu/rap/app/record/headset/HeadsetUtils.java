/*
 * Answers whether a headphone-type output is present right now, and builds the filter a receiver
 * registers to hear about wired plug changes, Bluetooth connection changes and audio becoming
 * noisy. A receiver can then read a Bluetooth change's new state with isBluetoothConnected.
 */
package com.baidu.rap.app.record.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Whether headphones are plugged in or connected, and the broadcasts that tell when that changes.
 */
public class HeadsetUtils {

    public static boolean isHeadsetConnect(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Only output devices are checked. A wired headset, wired headphones, a USB headset or
            // Bluetooth A2DP each counts, so a speaker or Bluetooth SCO alone gives false.
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true;
                }
            }
        }
        return false;
    }

    public static IntentFilter getHeadsetFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        return filter;
    }

    static boolean isBluetoothConnected(Intent intent) {
        // An intent without the state extra reads -1, so it counts as not connected.
        return intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1) == BluetoothProfile.STATE_CONNECTED;
    }
}

/*
 * Broadcast receiver whose onReceive does nothing with any intent delivered to it.
 */
package com.baidu.rap.infrastructure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GalaxyProvider extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}

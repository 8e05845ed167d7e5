/*
 * Empty abstract receiver base; concrete subclasses must implement onReceive.
 */
package com.baidu.hao123.framework.receiver;

import android.content.BroadcastReceiver;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

}

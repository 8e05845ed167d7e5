/*
 * Turns system connectivity broadcasts into app-wide EventBus events. A lazily built singleton
 * owns one BroadcastReceiver. register() attaches it to the application context for
 * CONNECTIVITY_ACTION, and each matching broadcast refreshes the network type through NetworkUtil
 * before posting an EventData of type 10008.
 */
package com.baidu.rap.infrastructure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.baidu.hao123.framework.util.NetworkUtil;
import com.baidu.hao123.framework.net.NetType;
import com.baidu.rap.Application;

import common.message.EventData;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver {

  private static NetworkChangeReceiver instance;

  private NetworkChangeReceiver() {
  }

  public static NetworkChangeReceiver getInstance() {
    if (instance == null) {
      // Checks again inside the class lock so that two threads passing the first null check
      // together create only one instance.
      synchronized (NetworkChangeReceiver.class) {
        if (instance == null) {
          instance = new NetworkChangeReceiver();
        }
      }
    }
    return instance;
  }

  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // A broadcast with a null or empty action is ignored before any comparison.
      if (TextUtils.isEmpty(action)) {
        return;
      }
      if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
        // The refresh runs before the event is posted, so it has already happened when subscribers
        // are notified.
        NetworkUtil.refreshNetworkType(context);
        NetType netType = NetType.Wifi;
        // notify subscribers that connectivity changed
        EventBus.getDefault().post(new EventData().setType(10008));
      }
    }
  };

  public void register() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Registering on the application context ties the receiver to the application rather than to
    // any activity.
    Application.getApplicationInstance().registerReceiver(receiver, intentFilter);
  }

}

package com.baidu.searchbox.live.interfaces.service;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * The host's floating-window (small window playback) permission and settings.
 */
public interface FloatingService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("floating");

    boolean checkPermission(Context context);

    void showGuideDialog(Context context, OnPermissionResultListener resultListener, OnPermissionCancelListener cancelListener);

    boolean getFloatingAbState();

    boolean getAlertAuthState();

    void setAlertAuthState(boolean enable);

    boolean getSettingSwitcherState();

    void setSettingSwitcher(boolean switcher);

    void reportFloatingAuthShow(String roomId);

    void reportFloatingAuthClickOpen(String roomId);

    void reportFloatingAuthClickLater(String roomId);

    /** Has the host watch the app's life for the floating window that now shows. */
    void registerFloatingLifecycle();

    interface OnPermissionResultListener {
        void onResultSuccess();

        void onResultUnknown();
    }

    interface OnPermissionCancelListener {
        void onCancel();
    }
}

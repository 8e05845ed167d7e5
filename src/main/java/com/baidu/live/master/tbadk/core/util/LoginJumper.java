/*
 * Looks up the host's account service through the service manager and asks it to start sign-in for
 * the context.
 */
package com.baidu.live.master.tbadk.core.util;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;

/**
 * Sends the user to the host's sign-in.
 */
public class LoginJumper {

    public static void jumpToLogin(Context context) {
        AccountManagerService service = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE);
        // With no account service registered, the call does nothing and the caller is not told.
        if (service != null) {
            service.login(context, null);
        }
    }

    public static void startLogin(Context context) {
        jumpToLogin(context);
    }
}

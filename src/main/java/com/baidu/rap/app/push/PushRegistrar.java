/*
 * Sets one ListenerHolder.Listener on the push library's holder; the listener overrides none of
 * its methods, so whatever default behaviour Listener defines applies.
 */
package com.baidu.rap.app.push;

import com.im.impush.push.support.ListenerHolder;

public class PushRegistrar {

    public static void register() {
        ListenerHolder.getInstance().setListener(new ListenerHolder.Listener() {
        });
    }

}

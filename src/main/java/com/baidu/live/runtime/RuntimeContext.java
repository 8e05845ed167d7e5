/*
 * Gives a page's Activity, resources, string lookup and the RequestCallback that MessageSender
 * copies as its default identity.
 */
package com.baidu.live.runtime;

import android.app.Activity;
import android.content.res.Resources;

import com.baidu.live.utils.RequestCallback;

public interface RuntimeContext<T> {

    Activity getPageActivity();

    Resources getResources();

    RequestCallback getUniqueId();

    String getString(int resID);
}

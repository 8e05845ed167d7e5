package com.baidu.searchbox;

import android.content.Context;

/**
 * The publish plug-in's link to its host: the host installs a listener that answers the plug-in's
 * login, scheme and Fresco requests.
 */
public class PublishPlugin {
    private static final PublishPlugin INSTANCE = new PublishPlugin();

    private IPublishListener mPublishListener;

    public static PublishPlugin getInstance() {
        return INSTANCE;
    }

    public void setIPublishCallback(IPublishListener listener) {
        mPublishListener = listener;
    }

    /**
     * Asks the host to set up Fresco; nothing happens before the host installs its listener.
     */
    public void initFresco() {
        if (mPublishListener != null) {
            mPublishListener.initFresco();
        }
    }

    public interface IPublishListener {
        void openLogin(Context context, ILoginCallback callback);

        void invokeScheme(Context context, String scheme);

        void initFresco();
    }

    public interface ILoginCallback {
        void onLoginSuccess();

        void onLoginCancel();
    }
}

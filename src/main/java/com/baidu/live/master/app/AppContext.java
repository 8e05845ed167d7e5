/*
 * Holds the process-wide Application in a lazily created singleton. Setting the Application also
 * registers the live service provider with ServiceRegistry, so that service can be looked up only
 * after setApplication has run.
 */
package com.baidu.live.master.app;

import android.app.Application;

import com.baidu.live.master.interf.LiveServiceTjProvider;

public class AppContext {
    private Application application;
    /**
     * 初始化 唯一对象
     */
    public static AppContext getInstance() {
        // The holder class is initialized on the first call, which gives lazy creation that the
        // JVM's class initialization makes thread-safe.
        return SingletonHolder.INSTANCE;
    }

    public Application getApplication(){
        return application;
    }

    public void setApplication(Application application){
        // A new provider is registered on each call, replacing any earlier one registered under
        // the same service name.
        ServiceRegistry.getInstance().register(
                new LiveServiceTjProvider());

        this.application = application;
    }

    private static class SingletonHolder {
        private static final AppContext INSTANCE = new AppContext();
    }
}

/*
 * Lists what the live room takes from its host: the request and relation services, toasts,
 * preferences, the application, player extras, the night-mode and debug flags, IM start-up, room
 * schemes and the sub-app type. Empty implements every call with fixed answers.
 */
package com.baidu.searchbox.live.di;

import android.app.Application;

import com.baidu.searchbox.live.data.LiveApi;
import com.baidu.searchbox.live.data.LiveRelationApi;
import com.baidu.searchbox.live.di.manager.ILivePlayerExtInfo;
import com.baidu.searchbox.live.di.manager.ILiveSharedPreference;
import com.baidu.searchbox.live.di.manager.LiveToast;

public interface LiveContext {

    LiveApi getLiveService();

    LiveToast getToastManager();

    ILiveSharedPreference getLiveSharedPreference();

    boolean isDebug();

    Application getApplication();

    LiveRelationApi getLiveRelationService();

    void initIM();

    boolean isNightMode();

    String buildLiveScheme(String roomId, String source);

    ILivePlayerExtInfo getLivePlayerExtInfo();

    String getSubAppType();

    /**
     * Every service getter returns null, the flags return false, initIM does nothing, and the
     * strings come back empty, so code handed an Empty must check services for null before use.
     */
    class Empty implements LiveContext {
        @Override
        public LiveApi getLiveService() {
            return null;
        }

        @Override
        public LiveToast getToastManager() {
            return null;
        }

        @Override
        public ILiveSharedPreference getLiveSharedPreference() {
            return null;
        }

        @Override
        public void initIM() {

        }

        @Override
        public ILivePlayerExtInfo getLivePlayerExtInfo() {
            return  null;
        }

        @Override
        public boolean isNightMode() {
            return false;
        }

        @Override
        public String buildLiveScheme(String roomId, String source) {
            // Returns an empty string, not null, as getSubAppType does, so string results need no
            // null check.
            return "";
        }

        @Override
        public Application getApplication() {
            return null;
        }

        @Override
        public LiveRelationApi getLiveRelationService() {
            return null;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public String getSubAppType() {
            return "";
        }

    }

}

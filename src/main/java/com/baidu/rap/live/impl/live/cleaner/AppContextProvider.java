/*
 * Supplies the live storage module's runtime interface with the application object by returning
 * AppRuntime.getApplication() on every call.
 */
package com.baidu.rap.live.impl.live.cleaner;

import android.app.Application;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.live.storage.di.LiveStorageRuntimeInterface;

@Service
@Singleton
public class AppContextProvider implements LiveStorageRuntimeInterface {
    @Override
    public Application getContext() {
        return AppRuntime.getApplication();
    }
}

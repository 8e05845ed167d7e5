package com.baidu.searchbox.live.storage.di;

import android.app.Application;

/**
 * The host's Application, whose directories hold the live rooms' files.
 */
public interface LiveStorageRuntimeInterface {
    Application getContext();
}

/*
 * Implements ILiveShowMasterEntry with empty methods, so room creation, real-name auth and the
 * admin and forbidden lists do nothing.
 */
package com.baidu.searchbox.live.entry

import android.content.Context

import com.baidu.searchbox.live.interfaces.entry.ILiveShowMasterEntry

class LiveShowMasterEntryDeprecatedImp: ILiveShowMasterEntry {

    override fun createLiveRoom(context: Context, params: String?) {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no signal.
     */
    override fun loadArSdk(callback: ILiveShowMasterEntry.ArSdkLoadCallback) {

    }

    override fun openRealAuthPage(context: Context, userId: String, certifyStatus: String) {

    }

    override fun openAdminListPage(context: Context) {

    }

    override fun openForbiddenListPage(context: Context) {

    }

    /**
     * Always reports false, which matches loadArSdk never loading anything.
     */
    override fun isArSdkLoaded(): Boolean {
        return  false
    }
}

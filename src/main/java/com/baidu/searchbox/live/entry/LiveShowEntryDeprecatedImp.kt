/*
 * Implements ILiveShowEntry with an empty body for each method shown, so room entry, payment,
 * patron, fan and guardian lists, host events, experience pages and resource cleanup all return
 * without side effects. Callers get no result or error back, so they cannot tell that a call was
 * ignored.
 */
package com.baidu.searchbox.live.entry

import android.content.Context

import com.baidu.searchbox.live.interfaces.entry.ILiveShowEntry

class LiveShowEntryDeprecatedImp : ILiveShowEntry {
    override fun enterLiveShowRoom(context: Context, params: String) {

    }

    override fun clearLiveShowResource() {

    }

    override fun enterPayPage(context: Context, params: String) {

    }

    override fun enterPatronagePage(context: Context) {

    }

    override fun enterPatrons(context: Context, uid: String) {

    }

    override fun openFansListPage(context: Context, userId: String, sex: Int) {

    }

    override fun openGuardianListPage(context: Context, charmValue: String, userId: String) {

    }

    /**
     * The key and a possibly null params map are accepted but never read.
     */
    override fun dispatchHostEvent(context: Context, key: String, params: Map<String, Any>?) {

    }

    override fun openLiveExpPage(context: Context, currentExp: Long, currentLevel: Int) {

    }
}

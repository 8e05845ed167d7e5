/*
 * Provides a share listener whose cancel, error, complete and item-click hooks all ignore their
 * results, so share outcomes go nowhere.
 */
package com.baidu.live.master.main.interfaces.impl

import com.baidu.searchbox.live.interfaces.service.ShareService

internal class ShareListener : ShareService.IOnSocialListener {

    override fun onCancel(shareResult: String?) {

    }

    override fun onError(shareResult: String?) {
    }

    override fun onComplete(shareResult: String?) {
    }

    override fun onItemClicked(itemResult: String?) {
    }
}

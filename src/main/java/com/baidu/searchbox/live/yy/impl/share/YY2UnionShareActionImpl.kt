/*
 * Passes a share request to the registered ShareService and relays each result from it unchanged
 * to the caller's optional callback. The extra-info map is turned into a JSON object string, and
 * the share sheet is anchored on the calling Activity's window decor view. The service is looked
 * up on first use and reused afterwards.
 */
package com.baidu.searchbox.live.yy.impl.share

import android.app.Activity
import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ShareService
import com.yy.mobile.internal.yy2union.ShareResultCallback
import com.yy.mobile.internal.yy2union.YY2UnionShareAction
import org.json.JSONObject

class YY2UnionShareActionImpl : YY2UnionShareAction {

    private val shareService: ShareService? by lazy {
        ServiceManager.getService(ShareService.SERVICE_REFERENCE)
    }

    override fun clean() {
        shareService?.clean()
    }

    override fun showShareDialog(
        context: Context,
        url: String,
        title: String,
        content: String,
        iconUrl: String,
        callback: ShareResultCallback?,
        extInfo: Map<String, String>
    ) {
        // With no share service, nothing happens and the callback is never called.
        if (shareService != null) {
            val decorView = (context as? Activity)?.window?.decorView
            val jsonObject = JSONObject()
            // Each map entry becomes a string field, so {a=1} yields {"a":"1"}.
            extInfo.keys.forEach {
                jsonObject.put(it, extInfo[it])
            }
            val ext = jsonObject.toString()
            // A context that is not an Activity, or an Activity without a window, gives no decor
            // view, so the share is skipped and no callback fires.
            if (decorView != null) {
                shareService?.startShare(context, decorView, title, content, url, iconUrl, ext,
                    object : ShareService.IOnSocialListener {
                        override fun onCancel(json: String?) {
                            callback?.onCancel(json)
                        }

                        override fun onComplete(json: String?) {
                            callback?.onComplete(json)
                        }

                        override fun onError(json: String?) {
                            callback?.onError(json)
                        }

                        override fun onItemClicked(json: String?) {
                            callback?.onItemClicked(json)
                        }

                    })
            }
        }
    }
}

/*
 * Starts a share through the host ShareService, passing ShareData's title, intro, URL and cover
 * together with a JSON extra that holds a fixed share_source tag. clean asks the host service to
 * clean up.
 */
package com.baidu.live.master.main.interfaces.impl

import android.app.Activity
import android.view.View
import com.baidu.live.master.main.interfaces.Share
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ShareService
import org.json.JSONObject

class ShareImpl : Share{
    private val shareSource = "tbliveshow"

    override fun share(
        activity: Activity?,
        anchorView: View?,
        data: Share.ShareData?,
        isImmersive: Boolean,
        isShortUrl: Boolean,
        callback: Share.ShareCallback?,
    ) {
        // The non-null service cast throws when no service is registered, and activity!! throws on
        // a null activity. anchorView defaults to the activity's decor view.
        val shareService = ServiceManager.getService(ShareService.SERVICE_REFERENCE) as ShareService
        var shareExt: JSONObject = JSONObject()
        try {
            shareExt.put("share_source", shareSource)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        shareService.startShare(
            activity!!,
            anchorView ?: activity.window.decorView,
            data?.articleTitle,
            data?.articleIntro,
            data?.articleUrl,
            data?.articleCover,
            shareExt.toString(),
            ShareListener()
        )
    }

    override fun clean() {
        val shareService = ServiceManager.getService(ShareService.SERVICE_REFERENCE) as ShareService?
        shareService?.clean()
    }


}

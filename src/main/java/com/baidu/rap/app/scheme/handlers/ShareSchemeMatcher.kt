/*
 * Handles the share scheme by parsing the "params" query parameter with Gson into a
 * ShareDataEntity and showing a share dialog through CommonShareManager. Title, subtitle and cover
 * come from the first non-null channel block, checked in the order WeChat, WeChatMoments, QQ,
 * WeiBo. The link URL and statistics fields come from the top level of the entity. Of the dialog's
 * action callbacks, only feedback does anything: it opens the entity's report scheme in a web
 * view.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import android.text.TextUtils
import com.baidu.rap.R
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.app.share.CommonShareManager
import com.baidu.rap.app.share.ShareItem
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.data.share.ShareDataEntity
import com.baidu.rap.meta.annotation.RouteTarget
import com.google.gson.Gson
import com.google.gson.JsonParseException
import common.share.ShareEntity

@RouteTarget(module = "/", page = "share")
class ShareSchemeMatcher : BaseSchemeHandler() {
    companion object {
        const val KEY_PARAMS = "params"
    }

    /**
     * Returns false for missing or empty params and for JSON that Gson rejects with
     * JsonParseException.
     */
    override fun handle(context: Context, builder: SchemeBuilder): Boolean {
        val uri = builder.uri
        val json: String? = uri.getQueryParameter(KEY_PARAMS)
        if (TextUtils.isEmpty(json)) {
            return false
        }
        val shareData = try {
            // Gson reports malformed text as JsonSyntaxException, a subclass of
            // JsonParseException, so it lands in the catch below.
            Gson().fromJson(json, ShareDataEntity::class.java)
        } catch (e: JsonParseException) {
            return false
        }
        shareContent(context, shareData)
        return true
    }

    private fun shareContent(context: Context, shareData: ShareDataEntity) {
        // The ShareChannelCallback instance is handed to the manager along with the context, and
        // the statistics are set before the dialog is shown.
        val commonShareManager = CommonShareManager(context, ShareChannelCallback())
        // The room id is reported as vid, and sharePage as both pretab and tab. The value and id
        // fields are fixed strings.
        val shareStat = ShareEntity.ShareStatParams()
        shareStat.vid = shareData.roomId
        shareStat.pretab = shareData?.sharePage
        shareStat.tab = shareData?.sharePage
        shareStat.value = "share_to"
        shareStat.id="3101"
        commonShareManager.setDialogMode(shareStat)

        var title: String? = null
        var subTitle: String? = null
        var cover: String? = null
        // Only one channel block is used: if WeChat is present, WeChatMoments, QQ and WeiBo are
        // ignored even when filled. With none present, title, subtitle and cover stay null.
        if (shareData.WeChat != null) {
            shareData.WeChat?.run {
                title = this.title
                subTitle = this.subTitle
                // The cover is read from the entity field named covert.
                cover = this.covert
            }
        } else if (shareData.WeChatMoments != null) {
            shareData.WeChatMoments?.run {
                title = this.title
                subTitle = this.subTitle
                cover = this.covert
            }
        } else if (shareData.QQ != null) {
            shareData.QQ?.run {
                title = this.title
                subTitle = this.subTitle
                cover = this.covert
            }
        } else if (shareData.WeiBo != null) {
            shareData.WeiBo?.run {
                title = this.title
                subTitle = this.subTitle
                cover = this.covert
            }
        }
        // The same shareUrl feeds both setLinkUrl and setShareLinkUrl.
        commonShareManager.setTitle(title)
                .setImgDownUrl(cover)
                .setSummary(subTitle)
                .setLinkUrl(shareData.shareUrl)
                .setType("5") // 分享类型为5
                .setShareLinkUrl(shareData.shareUrl)
        // Every callback except onFeedBack is empty, so those dialog actions do nothing in this
        // flow.
        commonShareManager.setActionListener(object : CommonShareManager.ShareActionListener {
            override fun onSetTopClick() {
                //空，不用实现
            }

            override fun onCancelTopClick() {
                //空，不用实现
            }

            override fun onClickRecreate() {
                //空，不用实现
            }

            override fun onClickDownload() {
                //空，不用实现
            }

            override fun onClickDelete() {
                //空，不用实现
            }

            override fun onFeedBack() {
                // reportScheme is read when feedback is clicked, not when the dialog opens, and is
                // passed on as the URL.
                openFeedbackWebView(context,shareData?.reportScheme)
            }

            override fun onSetPublic() {
                //空，不用实现
            }

            override fun onSetPrivate() {
                //空，不用实现
            }
        })
        commonShareManager.showDialog(context)
    }

    /**
     * The title comes from R.string.feedback_title. A null context yields a null title, which is
     * passed to openWebView as is.
     */
    private fun openFeedbackWebView(context: Context?,url: String?) {
        val title = context?.resources?.getString(R.string.feedback_title)
        WebViewActivity.openWebView(context, url,title)
    }

   /**
    * show() returns a fixed numeric code to the ShareItem contract used by CommonShareManager.
    */
   class ShareChannelCallback:ShareItem(){
        override fun show(): Int {
            return 14304
        }
    }
}

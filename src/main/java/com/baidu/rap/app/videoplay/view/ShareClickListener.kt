/*
 * Opens the share dialog for the current video and hands CommonShareManager a bit mask built from
 * the video's fields through ShareItem.show. Private and public videos take separate branches that
 * OR flags onto a base value, and the download flag is applied after both. The share text, links
 * and stat params come from data.share_info. Dialog actions are forwarded to VideoPlayView
 * methods, and share results end in toasts.
 */
package com.baidu.rap.app.videoplay.view

import android.view.View
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.share.CommonShareManager
import com.baidu.rap.app.share.ShareItem
import common.log.LogParamBuilder
import common.share.BaiduException
import common.share.ShareEntity
import common.share.ShareListener
import org.json.JSONArray
import org.json.JSONObject

internal class ShareClickListener(private val videoPlayView: VideoPlayView) : View.OnClickListener {
    override fun onClick(view: View) {
        // Logged before the null check on data, so the click counts even when no dialog opens.
        videoPlayView.logProvider?.let { provider ->
            AppLog.with(provider).asClick()
                    .value("moreicon_clk")
                    .ext(LogParamBuilder.create()
                            .withVid(videoPlayView.mNid)
                            .withPageFrom(videoPlayView.logPrepage))
                    .send("3100")
        }
        // Nothing opens when data is null.
        videoPlayView.data?.let { data ->
            val commonShareManager = CommonShareManager(videoPlayView.context, object : ShareItem() {
                // The mask is computed from the data captured here, though some checks read
                // videoPlayView.data again.
                override fun show(): Int {
                    var type: Int
                    // Private videos start from 799 and always gain 0x1000 and 0x2000. For
                    // example, a published battle video with is_show 0 and rap_source 0 gives 799
                    // | 0x80 | 0x40 | 0x3000 = 0x33DF.
                    if (data.is_private == 1){
                        type = 799

                        if (data.battle_type != 0 && data.audit_info.audit_status == "publish") {
                            type = type or 0x80
                        }

                        // Requires is_show to be exactly 0 and rap_source to be neither 1 nor 2; a
                        // null author or follow info passes the rap_source test but fails the
                        // is_show one.
                        if (videoPlayView.data?.author_info?.follow_info?.is_show == 0 && videoPlayView.data?.rap_source != 1 && videoPlayView.data?.rap_source != 2) {
                            type = type or 0x40
                        }
                        type = type or 0x1000 or 0x2000
                    }else{
                        // Cases are tried in order, so is_show 1 wins over audit status and an
                        // unpublished video with is_show 1 still gets 14016.
                        when {
                            videoPlayView.data?.author_info?.follow_info?.is_show == 1 -> type = 14016
                            // 13312 | 0x100 is 13568.
                            data.audit_info.audit_status != "publish" -> type = 13312 or 0x100
                            else -> {
                                // Example: a published, untopped video with battle_type 0 gets
                                // 1024 | 0x2000 | 0x100 = 9472, then 9536 after the 0x40 step
                                // below when rap_source is not 1 or 2.
                                type = 1024
                                if (data.battle_type == 2) {
                                    type = type or 0x200
                                }
                                if (data.battle_type == 1 && data.battle_info.total > 0) {
                                    type = type or 0x800
                                }
                                if (videoPlayView.data?.is_top == 1) {
                                    // A topped video gets 0x1000 plus 0x200, so 0x200 is set
                                    // whether it came from battle_type 2 or from is_top.
                                    type = type or 0x1000 or 0x200
                                } else {
                                    type = type or 0x2000
                                }
                                type = type or 0x100
                            }
                        }

                        // 14016 already contains 0x40, so this only changes the other cases
                        if (videoPlayView.data?.rap_source != 1 && videoPlayView.data?.rap_source != 2) {
                            type = type or 0x40
                        }

                        // Only public videos are checked for an empty share_url.
                        if (data.share_info.share_url.isEmpty()) {
                            type = type or 0x10
                        }

                        // Any nonzero total, including a negative one, sets 0x800 whatever the
                        // case above chose.
                        if (data.battle_info.total != 0) {
                            type = type or 0x800
                        }
                    }

                    // Applies to private and public videos alike.
                    if (data.download_info.download_url.isEmpty()) {
                        type = type or 0x20
                    }
                    return type
                }

            })
            // Stat params tag the dialog with the video id, the previous page and the fixed tab
            // "stage".
            val shareStatParams = ShareEntity.ShareStatParams()
            shareStatParams.vid = videoPlayView.mNid
            shareStatParams.pretab = videoPlayView.logPrepage
            shareStatParams.tab = "stage"
            commonShareManager.setDialogMode(shareStatParams)
            commonShareManager.setTitle(data.share_info.title)
            commonShareManager.setSummary(data.share_info.content)
            commonShareManager.setImgDownUrl(data.share_info.icon)
            commonShareManager.setType(data.share_info.type)
            commonShareManager.setLinkUrl(data.share_info.url)
            commonShareManager.setShareLinkUrl(data.share_info.share_url)
            // Each dialog action is forwarded to VideoPlayView; set-public and set-top pass true,
            // and cancel-top passes false.
            commonShareManager.setActionListener(object : CommonShareManager.ShareActionListener {
                override fun onSetPublic() {
                    videoPlayView.changePrivateStatus(true)
                }

                override fun onSetTopClick() {
                    videoPlayView.changeTopStatus(true)
                }

                override fun onCancelTopClick() {
                    videoPlayView.changeTopStatus(false)
                }

                override fun onClickRecreate() {
                    videoPlayView.recreate()
                }

                override fun onClickDownload() {
                    videoPlayView.download()
                }

                override fun onClickDelete() {
                    videoPlayView.delete()
                }

                override fun onFeedBack() {
                    videoPlayView.feedback(videoPlayView.mNid)
                }

                override fun onSetPrivate() {
                    videoPlayView.setPrivate()
                }

            })
            // The dialog title is null when the context or its resources are null, otherwise the
            // del_work_text string.
            commonShareManager.setDialogTitle(
                    if (videoPlayView.context?.resources == null)
                        null
                    else
                        videoPlayView.context?.resources?.getString(R.string.del_work_text)
            )
            commonShareManager.showDialog(videoPlayView.context)
            // All three completion overloads show the same success toast; cancel and error each
            // get their own.
            commonShareManager.setShareCallback(object : ShareListener {
                override fun onComplete() {
                    ToastUtil2.showLongToast(R.string.poetize_share_success)
                }

                override fun onComplete(jsonObject: JSONObject) {
                    ToastUtil2.showLongToast(R.string.poetize_share_success)
                }

                override fun onComplete(jsonArray: JSONArray) {
                    ToastUtil2.showLongToast(R.string.poetize_share_success)
                }

                override fun onCancel() {
                    ToastUtil2.showLongToast(R.string.poetize_share_canceled)
                }

                override fun onError(baiduException: BaiduException) {
                    ToastUtil2.showLongToast(R.string.share_failed)
                }
            })
        }
    }
}

package com.baidu.rap.app.videoplay.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.danmu.DanmuController
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.danmu.view.DanmakuInputDialog
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.CountFormatter
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.rap.app.vote.BridgeViewManager
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import org.json.JSONObject

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>,
    View.OnTouchListener, LifecycleObserver, VideoErrorView.RetryListener {
    lateinit var logProvider: LogProvider
    var logPrepage: String? = null
    private var mNid: String? = null
    private var mDanmuInputDialog: DanmakuInputDialog? = null
    private var mDanmuController: DanmuController? = null
    private var commnetCount = 0
    private var isSecondaryActivity = false
    private lateinit var videoDuration: String
    private lateinit var grJsonObj: JSONObject
    lateinit var bridgeViewManager: BridgeViewManager

    // 是否是pk作品，没有 battle_nav,作品页不展示pk导航
    private var isNoBattleNavigation = false

    /**
     * Binds one feed item to this page's views. logProvider and bridgeViewManager must be set
     * before this runs, and data.nid must be non-null or the reset call throws. After it returns,
     * grJsonObj and videoDuration are initialized; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun initVideoData(data: FeedMainItemModel) {
        try {
            val videoPlayHead = findViewById<VideoPlayHeadView>(R.id.videoPlayHead)
            val imageBack = findViewById<ImageView>(R.id.imageBack)
            val sendDanmu = findViewById<TextView>(R.id.sendDanmu)
            val sendDanmuBottom = findViewById<TextView>(R.id.sendDanmuBottom)
            val danmuContainer = findViewById<AutoScrollRecyclerView>(R.id.danmuContainer)
            val comment = findViewById<TextView>(R.id.comment)
            val videoPlayBtn = findViewById<LinearLayout>(R.id.videoPlayBtn)
            val addMagnetTv = findViewById<TextView>(R.id.addMagnetTv)
            val share = findViewById<TextView>(R.id.share)
            val videoBattleTv = findViewById<TextView>(R.id.videoBattleTv)
            val battleUserLogoView = findViewById<SimpleDraweeView>(R.id.battleUserLogoView)
            val userLabelView = findViewById<SimpleDraweeView>(R.id.userLabelView)
            val fullScreenLayout: FullScreenPlayLayout? = findViewById(R.id.fullScreenLayout)

            // An empty or null count means 0. A non-numeric count throws NumberFormatException and
            // aborts the whole bind.
            if (TextUtils.isEmpty(data.comment_count)) {
                commnetCount = 0;
            } else {
                commnetCount = data.comment_count!!.toInt()
            }
            // The battle link in the head appears only for battle items on a page without the pk
            // navigation.
            if (data.battle_type != 0 && isNoBattleNavigation) {
                videoPlayHead.lookBattle.visibility = View.VISIBLE
                videoPlayHead.lookBattle.loadData(data)
                videoPlayHead.lookBattle.setLogMsg(logProvider, logPrepage)
            } else {
                videoPlayHead.lookBattle.visibility = View.GONE
            }
            if (isSecondaryActivity && isNoBattleNavigation) {
                imageBack.visibility = View.VISIBLE
            }
            if (!isSecondaryActivity) {
                if (!TextUtils.isEmpty(data.activity_info?.pic_url)) {
                    videoPlayHead.viewOperation.visibility = View.VISIBLE
                    videoPlayHead.viewOperation.setImageURI(data.activity_info?.pic_url)
                } else {
                    videoPlayHead.viewOperation.visibility = View.VISIBLE
                }
            } else {
                videoPlayHead.viewOperation.visibility = View.VISIBLE
            }
            if (data.is_private == 1) {
                if (data!!.author_info?.follow_info?.is_show == 0) {
                    videoPlayHead.iconPrivate.visibility = View.VISIBLE
                } else {
                    videoPlayHead.iconPrivate.visibility = View.GONE
                }
            } else {
                videoPlayHead.iconPrivate.visibility = View.GONE
            }
            if (isSecondaryActivity) {
                sendDanmu.visibility = View.GONE
                sendDanmuBottom.visibility = View.VISIBLE
                // On the secondary page the bottom send bar is shown, so the danmu list is raised
                // 67dp from its bottom constraint.
                var layoutParamsjg = danmuContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParamsjg.bottomMargin = ScreenUtils2.dpToPx(
                    Application.getApplicationInstance(), 67F
                )
                danmuContainer.setLayoutParams(layoutParamsjg)
            } else {
                sendDanmu.visibility = View.VISIBLE
                sendDanmuBottom.visibility = View.GONE
            }
            if (commnetCount > 0) {
                // The same string is parsed again as Long for display, e.g. a count that formats
                // via CountFormatter rather than showing the plain label.
                comment.text = CountFormatter.formatCount(data.comment_count!!.toLong())
            } else {
                comment.text = resources.getString(R.string.comment)
            }
            mNid = data.nid
            // gr_ext is serialized with Gson and re-parsed so it can be handled as an org.json
            // object. When it is null, an empty object keeps grJsonObj initialized.
            if (data.gr_ext != null) {
                grJsonObj = JSONObject(Gson().toJson(data.gr_ext))
            } else {
                grJsonObj = JSONObject()
            }

            // A null play_info or duration becomes the text "null" here, since Kotlin's toString
            // on a nullable gives "null".
            videoDuration = data!!.play_info?.duration.toString()
            mDanmuInputDialog?.setSource(mNid)
            // The danmu controller is reset with duration 0 when none is known.
            mDanmuController?.reset(data.play_info?.duration ?: 0, mNid!!)
            videoPlayBtn.visibility = View.GONE


            var magnetModel = data.megnet_info
            // show_megnet is compared as a string. A total of 0 shows the add label instead of a
            // count.
            if (magnetModel.show_megnet == "1") {//展示“添加磁贴”入口
                if (magnetModel.megnet_total_num == 0) {
                    addMagnetTv.text = resources.getString(R.string.magnet_add)
                } else {
                    addMagnetTv.text =
                        CountFormatter.formatCount(magnetModel.megnet_total_num.toLong())
                }
                addMagnetTv.visibility = View.VISIBLE
            } else {
                addMagnetTv.visibility = View.GONE
            }


            // setFullScreen is applied in both branches, so the bridge view always follows
            // isSecondaryActivity.
            if (data!!.vote_info?.show_vote == 1) {
                bridgeViewManager.setFullScreen(isSecondaryActivity)
                bridgeViewManager.setVoteInfo(data.vote_info!!, data.play_info?.nid ?: "")
                bridgeViewManager.updateVisibility(View.VISIBLE)

                val voteInfoModel = bridgeViewManager.voteEventManager?.voteInfo
                // Show types 1 and 2 hide the danmu list by alpha only, so it keeps its layout
                // space. Any other type, or no vote info, shows it.
                if (null != voteInfoModel && 1 == voteInfoModel.showType) {
                    danmuContainer.alpha = 0F
                } else if (null != voteInfoModel && 2 == voteInfoModel.showType) {
                    danmuContainer.alpha = 0F
                } else {
                    danmuContainer.alpha = 1F
                }
            } else {
                bridgeViewManager.setFullScreen(isSecondaryActivity)
                bridgeViewManager.updateVisibility(View.GONE)
                danmuContainer.alpha = 1F
            }

            if (data.author_info?.follow_info?.is_show == 0) {
                share.setCompoundDrawablesWithIntrinsicBounds(
                    null, resources.getDrawable(R.drawable.icon_more_big), null, null
                )
                share.setText("")
            } else {
                share.setCompoundDrawablesWithIntrinsicBounds(
                    null, resources.getDrawable(R.drawable.icon_home_share), null, null
                )
                share.setText("分享")
            }
            var percent = DensityAdapter.getDensityScale()
            val systemBarHeight = ScreenUtils2.getStatusBarHeight()
            // The ordering matters here. layoutBack gets the 20-based offset before
            // statusBarHeight is reassigned for battle items. With scale 1.5 and a 72px bar, that
            // is 30 + 72 = 102px.
            var statusBarHeight = (percent * 20F).toInt() + systemBarHeight
            if (!isSecondaryActivity) {
                var layoutParams = videoPlayHead.layoutBack.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = statusBarHeight
                videoPlayHead.layoutBack.layoutParams = layoutParams
            }
            if (data.battle_type != 0) {
                // Battle items pad the head by the larger offset instead, e.g. 1.5 * 50 = 75, plus
                // 72, gives 147px.
                statusBarHeight = (percent * 50F).toInt() + systemBarHeight
                if (!TextUtils.isEmpty(data.topic_info.name)) {
                    videoPlayHead.findViewById<TextView>(R.id.textTopic).visibility = View.VISIBLE
                } else {
                    videoPlayHead.findViewById<TextView>(R.id.textTopic).visibility = View.GONE
                }
                if (isNoBattleNavigation) {//作品页没有pk导航
                    videoPlayHead.setPadding(0, 0, 0, 0)
                    videoPlayHead.setTitleTextSize(17.0f)
                } else {
                    videoPlayHead.setPadding(0, statusBarHeight, 0, 0)
                    videoPlayHead.setTitleTextSize(20.0f)
                }
                if (isOneself()) {
                    videoBattleTv.visibility = View.GONE
                } else {
                    // btn_type 1 always shows the battle text, with btn_status choosing the icon.
                    // Type 2 is hidden once btn_status is 1. Type 0 hides it, and any other type
                    // leaves the view's visibility unchanged.
                    if (data.battle_btn_info.btn_type == 1) {
                        videoBattleTv.visibility = View.VISIBLE
                        videoBattleTv.text = resources.getString(R.string.video_battle_text)
                        if (data.battle_btn_info.btn_status == 0) {
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle),
                                null,
                                null
                            )
                        } else {
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle_done),
                                null,
                                null
                            )
                        }
                    } else if (data.battle_btn_info.btn_type == 0) {
                        videoBattleTv.visibility = View.GONE
                    } else if (data.battle_btn_info.btn_type == 2) {
                        if (data.battle_btn_info.btn_status == 1) {
                            videoBattleTv.visibility = View.GONE
                        } else {
                            videoBattleTv.visibility = View.VISIBLE
                            videoBattleTv.text =
                                resources.getString(R.string.video_battle_respond_text)
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle),
                                null,
                                null
                            )
                        }
                    }
                }
            } else {
                videoPlayHead.setTitleTextSize(17.0f)
                videoBattleTv.visibility = View.GONE
                videoPlayHead.setPadding(0, 0, 0, 0)
            }
            battleUserLogoView.setImageURI(data.author_info.avatar)
            // With no identity label, the view keeps whatever image it already had.
            if (data.author_info.identity_label != null) {
                userLabelView.setImageURI(data.author_info.identity_label)
            }
            // This throws if author_info, follow_info or is_follow is null.
            changeFocusOnView(isFocusOnNeedShow(data.author_info?.follow_info?.is_follow!!))
            if (data.room_info != null) {
                onLineAnimation(data.room_info!!)
            }
            // setData runs after every view above has been configured for this item.
            setData(data)
            if (fullScreenLayout != null) {
                // The full-screen layout, when present in this layout, is given the same item.
                fullScreenLayout.mFeedMainItemModel = data
            }
        } catch (e: Throwable) {
            throw e
        }
    }
}

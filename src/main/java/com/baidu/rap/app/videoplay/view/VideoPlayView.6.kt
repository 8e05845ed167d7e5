package com.baidu.rap.app.videoplay.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.player.engine.PlayerConfig
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.beat.data.AutoBeatWrapModel
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.utils.VideoDownloadHelper
import com.baidu.rap.app.main.model.NormalVideoInfo
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.record.IDataListener
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.app.vote.widget.VoteLayout
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.searchbox.ugc.utils.ImmersionUtil
import com.im.impush.im.util.AppUtil
import common.message.EventData
import common.network.RequestParams
import common.ui.widget.PageLoadingView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>(), View.OnTouchListener, LifecycleObserver, VideoErrorView.RetryListener {

    private var navigateLayout: View? = null
    private var normalVideoInfo: NormalVideoInfo? = null
    var beatEntity: BeatEntity? = null

    /**
     * When logged out, the follow runs only after a successful login; a cancelled login does
     * nothing.
     */
    fun followCheckLogin(isFollow: Boolean) {
        if (SapiLoginHelper.isLoggedIn()) {
            follow(isFollow)
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    follow(isFollow)
                }

                override fun onCancel() {
                }
            })
        }
    }

    fun feedback(vid: String?) {
        val jsonInfo = JSONObject()
        // A null vid gives {"id":""} in extras.
        jsonInfo.put("id", if (vid == null) "" else vid)
        val feedBack =
            "http://feedback.example/ufosdk/report/YOUR_REPORT_KEY/YOUR_APP_ID?appid=YOUR_APP_ID" +
                    "&appvn=" + AppUtil.getAppVersionName(context) +
                    "&os=android" +
                    "&baiducuid=" + RequestParams.getCuid() +
                    "&pkgname=com.baidu.rap" +
                    "&uid=" + (if (UserEntity.get().uid == null) "" else UserEntity.get().uid) +
                    "&user=" + (if (UserEntity.get().nick == null) "" else UserEntity.get().nick) +
                    "&extras=" + jsonInfo.toString()
        WebViewActivity.openWebView(context, feedBack, "举报/反馈")
    }

    fun gotoScreenNormalPlay() {
        findViewById<ImageView>(Id.ivBackErrorView)?.apply {
            visibility = View.GONE
        }
        if (context is FragmentActivity) {
            (context as FragmentActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            StatusBarUtils2.exitFullScreen((context as FragmentActivity).window)
        }
        sendFullScreenPlay(false)
        (context as FragmentActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Null when full screen was never entered, in which case the video keeps its current size.
        normalVideoInfo?.run {
            findViewById<QuickVideoView>(Id.videoView).let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                findViewById<QuickVideoView>(Id.videoView).layoutParams.width = width
                findViewById<QuickVideoView>(Id.videoView).layoutParams.height = height
                lp.bottomMargin = bottomMargin
            }
        }
        // Deferred to a later pass of the message queue, after the orientation and size changes
        // above have been requested.
        post {
            findViewById<AutoScrollRecyclerView>(Id.danmuContainer).alpha = 1f
            initSeekBarEndDragView()
            if (findViewById<PageLoadingView>(Id.mVideoLoadingView).visibility == View.VISIBLE) {
                findViewById<OptimizeSeekBar>(Id.videoSeekbar).visibility = View.INVISIBLE
                findViewById<LottieAnimationView>(Id.seekbarAnimation).visibility = View.VISIBLE
                seekbarPlayAnimation()
            }
            // A missing aspect ratio is passed as 0f to both calculations.
            adjustCoverSize(data?.play_info?.aspect_ratio ?: 0f)
            calculationFullScreen(data?.play_info?.aspect_ratio ?: 0f)
            // Reverts the black background set in gotoFullScreen.
            findViewById<QuickVideoView>(Id.videoView).setBackgroundResource(R.color.transparent)
        }
        // Pairs with startFullScreenStayTimePoint in gotoFullScreen.
        endFullScreenStayTimePoint()
    }

    fun gotoFullScreen() {
        (context as FragmentActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        sendFullScreenPlay(true)
        if (context is FragmentActivity) {
            ImmersionUtil.applyFullScreen((context as FragmentActivity).window)
            StatusBarUtils2.enterFullScreen((context as FragmentActivity).window)
        }
        // Receives the views while they still have their normal-mode visibility; the lines below
        // then hide them.
        initViewVisibilitys(
            navigateLayout,
            findViewById<LinearLayout>(Id.layoutVideoTime),
            findViewById<VideoPlayHeadView>(Id.videoPlayHead),
            findViewById<TextView>(Id.sendDanmu),
            findViewById<ImageView>(Id.more),
            findViewById<TextView>(Id.share),
            findViewById<TextView>(Id.sendDanmuBottom),
            findViewById<VoteLayout>(Id.voteLayout),
            findViewById<ImageView>(Id.ivFullScreen),
            findViewById<RelativeLayout>(Id.battleUserLayout),
            findViewById<TextView>(Id.comment),
            findViewById<TextView>(Id.addMagnetTv),
            findViewById<View>(Id.video_crop_bottom),
            findViewById<OptimizeSeekBar>(Id.videoSeekbar),
            findViewById<FullScreenPlayLayout>(Id.fullScreenLayout),
            findViewById<TextView>(Id.videoBattleTv),
            findViewById<LinearLayout>(Id.videoPlayBtn)
        )
        navigateLayout?.visibility = View.INVISIBLE
        findViewById<LinearLayout>(Id.layoutVideoTime).visibility = View.INVISIBLE
        findViewById<VideoPlayHeadView>(Id.videoPlayHead).visibility = View.INVISIBLE
        findViewById<TextView>(Id.sendDanmu).visibility = View.INVISIBLE
        findViewById<TextView>(Id.sendDanmuBottom).visibility = View.INVISIBLE
        findViewById<VoteLayout>(Id.voteLayout).visibility = View.INVISIBLE
        findViewById<ImageView>(Id.ivFullScreen).visibility = View.INVISIBLE
        findViewById<ImageView>(Id.more).visibility = View.INVISIBLE
        findViewById<TextView>(Id.videoBattleTv).visibility = View.INVISIBLE
        findViewById<TextView>(Id.share).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(Id.battleUserLayout).visibility = View.INVISIBLE
        findViewById<TextView>(Id.comment).visibility = View.INVISIBLE
        findViewById<TextView>(Id.addMagnetTv).visibility = View.INVISIBLE
        findViewById<View>(Id.video_crop_bottom).visibility = View.INVISIBLE
        findViewById<OptimizeSeekBar>(Id.videoSeekbar).visibility = View.INVISIBLE
        findViewById<LinearLayout>(Id.videoPlayBtn).visibility = View.INVISIBLE
        findViewById<LottieAnimationView>(Id.seekbarAnimation).visibility = View.INVISIBLE
        // The seekbar animation is stopped while hidden; on return it restarts only if loading is
        // still visible.
        findViewById<LottieAnimationView>(Id.seekbarAnimation).cancelAnimation()
        findViewById<FullScreenPlayLayout>(Id.fullScreenLayout).visibility = View.VISIBLE
        // A loading state that is visible now is carried into the full-screen layout's own
        // indicator.
        if (findViewById<PageLoadingView>(Id.mVideoLoadingView)?.visibility == View.VISIBLE) {
            findViewById<FullScreenPlayLayout>(Id.fullScreenLayout).showLoading()
        }
        findViewById<AutoScrollRecyclerView>(Id.danmuContainer).alpha = 0f
        findViewById<QuickVideoView>(Id.videoView).let {
            // Reuses the view's existing config when there is one, so only renderStyle changes and
            // other settings survive.
            val config = it.playerConfig ?: PlayerConfig()
            config.renderStyle = 2
            findViewById<QuickVideoView>(Id.videoView).injectPlayerConfig(config)
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            // remember the normal-mode size so it can be restored when leaving full screen
            normalVideoInfo = NormalVideoInfo(
                    findViewById<QuickVideoView>(Id.videoView).width,
                    findViewById<QuickVideoView>(Id.videoView).height, lp.bottomMargin)
            findViewById<QuickVideoView>(Id.videoView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<QuickVideoView>(Id.videoView).layoutParams.height = ScreenUtils2.getScreenHeight(context)
            lp.bottomMargin = 0
            // Reassigning the params makes the view request a new layout, so the new size takes
            // effect.
            findViewById<QuickVideoView>(Id.videoView).layoutParams = lp
        }
        findViewById<QuickVideoView>(Id.videoView).setBackgroundResource(R.color.black)
        startFullScreenStayTimePoint()
    }

    fun recreate() {
        // Without a network, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongText("请检查网络后重试")
            return
        }
        SelectBeatInfoLoaderManager.request(object : IDataListener {
            override fun onDataArrived(data: Any?) {
                // Ignored unless a beat is present, so a reply without one keeps the previous
                // beatEntity.
                if (data is AutoBeatWrapModel && data.beat != null) {
                    beatEntity = data.beat
                    // Null flow ids become an empty list, so jumpToSongEdit sees size 0 rather
                    // than null.
                    beatEntity?.flows = if (data.flow_beat_ids == null) ArrayList(0) else data.flow_beat_ids
                    if (!beatEntity?.playUrl.isNullOrEmpty()) {
                        findViewById<QuickVideoView>(Id.videoView).setVideoPath(beatEntity?.playUrl, -1)
                    }
                }
            }

            // Failures are ignored; beatEntity keeps its previous value.
            override fun onLoadFailed(errorCode: Int, errorMsg: String?) {
            }
        }, data?.beat_id)
    }

    fun jumpToSongEdit() {
        if (data == null) return
        VoiceEditHelper.resetState()
        var intent = Intent()
        // SongEditActivity only for the AUTO source with at least one flow beat; everything else,
        // including no beat loaded yet, opens FreeStyleSongEditActivity.
        if (data?.rap_source == RapStyleType.AUTO.value && (beatEntity?.flows?.size ?: 0) > 0) {
            intent = Intent(context, SongEditActivity::class.java)
        } else {
            intent = Intent(context, FreeStyleSongEditActivity::class.java)
        }
        // Beat and lyrics are attached only once recreate has loaded a beat.
        beatEntity?.also {
            intent.putExtra("extra_beat", beatEntity as Serializable)
            intent.putExtra("extra_lyric", data?.lyrics)
        }
        intent.putExtra("tab", "else")
        // Only sources 1 and 2 set a channel; other values keep whatever resetState left.
        if (data?.rap_source == 2) {
            VoiceEditHelper.setOutputChannel("2")
        } else if (data?.rap_source == 1) {
            VoiceEditHelper.setOutputChannel("1")
        }
        context.startActivity(intent)
    }

    fun download() {
        val downloadUrl = data?.download_info?.download_url
        // The URL is stored first and the dialog reads it back; a null download URL is stored too.
        // If the permission check fails, no dialog is shown here.
        VideoDownloadHelper.setPendingUrl(downloadUrl)
        if (VideoDownloadHelper.checkStoragePermission(context)) {
            VideoDownloadHelper.showDownloadDialog(context, VideoDownloadHelper.getPendingUrl())
        }
    }

    private fun sendFullScreenPlay(isFullScreen: Boolean) {
        val eventData = EventData()
        // event type announcing the full-screen play state
        eventData.type = 100034
        // true when entering full screen, false when leaving.
        eventData.obj = isFullScreen
        EventBus.getDefault().post(eventData)
    }
}

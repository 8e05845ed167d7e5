package com.baidu.rap.app.videoplay.view

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.player.engine.PlayerConfig
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.hiphophome.dialog.NormalDialogListener
import com.baidu.rap.app.main.CountFormatter
import com.baidu.rap.app.record.utils.VideoUtils
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.setting.localalbum.LocalAlbumManager
import com.baidu.rap.app.videoplay.manage.VideoPrivacy
import com.baidu.rap.app.videoplay.manage.VideoTopApi
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.TimeUtils
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import kotlinx.android.synthetic.main.view_video_play.view.*
import org.json.JSONObject

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>, View.OnTouchListener,
    LifecycleObserver, VideoErrorView.RetryListener {
    private var mNid: String? = null
    private var mVideoPath: String? = null
    private var logPrepage: String? = null
    private var logPreSubpage: String? = null
    private var startX = 0
    private var startY = 0
    private var isSecondaryActivity = false
    private var mAttentionChangedListener: NidFlagCallback? = null
    private var mAttentionBattleChangedListener: NidFlagListener? = null
    private var logProvider: LogProvider? = null

    val nid: String?
        get() = mNid

    private fun adjustCoverSize(videoRatio: Float) {
        VideoUtils.adjustCoverSize(
            videoRatio,
            LocalAlbumManager.getVideoRatioThreshold(),
            videoView
        )
    }

    private fun updatePlayTime(currentPosition: Long, totalDuration: Long) {
        val timeFormat = resources.getString(R.string.audio_time_labek)
        val time = String.format(timeFormat, TimeUtils.formatMinuteSecond(currentPosition))
        videoPlayTime.text = time
    }

    fun setVideoPath(path: String) {
        mVideoPath = path
        if (videoView?.playerConfig == null) {
            PlayerConfig()
        }
        // Removed, forbidden or private-with-is_show=1 works never play the given path; the fixed
        // string "video" is set instead. mVideoPath still records the path that was passed in.
        if ("deleted" == data?.audit_info?.audit_status ||
            "forbiden" == data?.audit_info?.audit_status ||
            data?.is_private == 1 && data?.author_info?.follow_info?.is_show == 1
        ) {
            videoView.setVideoPath("video")
            return
        }

        if (TextUtils.isEmpty(path)) {
            videoView.setVideoPath("video")
            return
        }
        videoView.setVideoPath(path)
    }

    /**
     * return a boolean value video is playing or not
     */
    fun videoIsPlaying(): Boolean {
        return videoView?.currentState == 3
    }

    /**
     * return a boolean value video playing ready first frame
     */
    fun videoIsReadyFirstFrame(): Boolean {
        return (videoView?.currentState == 8
                || videoView?.currentState == 7)
    }

    /**
     * return a boolean value video is pause or not
     */
    fun videoIsPause(): Boolean {
        return videoView?.currentState == 4
    }

    /**
     * set attention changed listener
     */
    fun setAttentionChangedListener(attentionChangedListener: NidFlagCallback) {
        mAttentionChangedListener = attentionChangedListener
    }

    /**
     * set battle attention changed listener
     */
    fun setAttentionBattleChangedListener(attentionBattleChangedListener: NidFlagListener) {
        mAttentionBattleChangedListener = attentionBattleChangedListener
    }

    /**
     * add the gift count to the magnet total and update its text
     */
    fun addMagnetCount(giftCount: Int) {
        val megnetInfo = data?.megnet_info
        if (megnetInfo != null) {
            // This mutates the shared model in place. A negative giftCount lowers the total, and a
            // total of exactly 0 shows the add label instead of a count.
            megnetInfo.megnet_total_num += giftCount
            if (megnetInfo.megnet_total_num == 0) {
                addMagnetTv.text = context.resources.getString(R.string.magnet_add)
            } else {
                addMagnetTv.text =
                    CountFormatter.formatCount(megnetInfo.megnet_total_num)
            }
        }
    }

    fun getAnimTrackLayout(): RelativeLayout {
        return animTrackLayout
    }

    fun getPlayAnimTrackLayout(): RelativeLayout {
        return playAnimTrackLayout
    }

    /**
     * get the current play position
     */
    fun getCurrentTime(): Int {
        return videoView.currentPosition
    }

    /**
     * get the video duration
     */
    fun getDuration(): Int {
        return videoView.duration
    }

    /**
     * prepage must be non-null, or !! throws. The page name ("detail" or "stage") is fixed here
     * from isSecondaryActivity, so a later change to that flag is not picked up until this runs
     * again.
     */
    fun setLogPrePage(prepage: String?, preSubPage: String?) {
        logPrepage = prepage
        logPreSubpage = preSubPage
        logProvider = if (isSecondaryActivity)
            LogProvider.create("detail", "", prepage!!, "")
        else
            LogProvider.create("stage", "", prepage!!, "")
        if (isSecondaryActivity)
            videoPlayHead.setLogParams("detail", logProvider)
        else
            videoPlayHead.setLogParams("stage", logProvider)
    }

    private fun makeRequest(nid: String): MVideoRequest {
        return object : MVideoRequest() {
            override fun getUrl(): String {
                return UrlRouteFactory.getInstance().getHiphopVideoDetailUrl(nid)
            }

            override fun getMethod(): Int {
                return common.network.mvideo.Method.GET
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * While the full-screen layout is visible and no error view is showing, every event goes to
     * that layout and the parent may intercept again. Otherwise only works with battle_type 0
     * outside the secondary screen get the custom intercept handling below.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (fullScreenLayout != null && fullScreenLayout.visibility == View.VISIBLE &&
            (mVideoErrorView == null || mVideoErrorView.visibility != View.VISIBLE)
        ) {
            parent?.requestDisallowInterceptTouchEvent(false)
            return fullScreenLayout.dispatchTouchEvent(ev)
        }
        // A null battle_type also differs from 0, so missing data takes the default dispatch path.
        if (data?.battle_type != 0 || isSecondaryActivity)
            return super.dispatchTouchEvent(ev)

        val action = ev?.action
        if (ev == null || action == null) {
            return super.dispatchTouchEvent(ev)
        } else if (action == MotionEvent.ACTION_DOWN) {
            // The down point is kept so that later moves can be measured against it. The parent is
            // blocked from intercepting until a move decides who owns the gesture.
            startX = ev.x.toInt()
            startY = ev.y.toInt()
            parent?.requestDisallowInterceptTouchEvent(true)
        } else if (action == MotionEvent.ACTION_MOVE) {
            val endDistanceX = ev.x.toInt()
            val endDistanceY = ev.y.toInt()
            val distanceX = Math.abs(endDistanceX - startX)
            val distanceY = Math.abs(endDistanceY - startY)
            // This is reached only when the error view is showing, because the visible full-screen
            // case without it returned above.
            if (fullScreenLayout != null && fullScreenLayout.visibility == View.VISIBLE) {
                // A mostly horizontal drag stays here and a vertical one goes to the parent. For
                // example, dx=40, dy=10 keeps the gesture, while dx=10, dy=40 releases it.
                if (distanceX > distanceY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            } else {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The parent's intercept is restored at the end of every gesture, so the next one
            // starts from the default.
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * set work private and public
     */
    fun setPublic() {
        PrivateDialog(context, data?.is_private == 1, data?.nid,
            object : VideoPrivacy.PrivacyCallback {
                override fun onSuccess() {
                    // The new state is the opposite of the model's current is_private, not a value
                    // passed in by the dialog.
                    if (data?.is_private == 1) {
                        data?.is_private = 0
                        videoPlayHead.iconPrivate.visibility = View.GONE
                        ToastUtil2.showLongToast(R.string.success_public)
                    } else {
                        data?.is_private = 1
                        videoPlayHead.iconPrivate.visibility = View.VISIBLE
                        ToastUtil2.showLongToast(R.string.success_private)
                    }
                }

                override fun onFail() {
                }
            }).show()
    }

    /**
     * set work private, only when it has no battle
     */
    fun setPrivate() {
        // A null battle_info yields null, which is not 0, so only a total of exactly 0 may go
        // private.
        if (data?.battle_info?.total != 0) {
            ToastUtil2.showLongText("当前作品不能设置为私密作品")
        } else
            changePrivateStatus(false)
    }

    /**
     * change private status
     */
    fun changePrivateStatus(isPublic: Boolean) {

        // mNid must be set first, or !! throws. On success the flag is flipped from the model's
        // current value, whatever isPublic was.
        VideoPrivacy.requestPrivacy(
            isPublic,
            mNid!!,
            object : VideoPrivacy.PrivacyCallback {
                override fun onSuccess() {
                    if (data?.is_private == 1) {
                        data?.is_private = 0
                        videoPlayHead.iconPrivate.visibility = View.GONE
                        ToastUtil2.showLongToast(R.string.success_public)
                    } else {
                        data?.is_private = 1
                        videoPlayHead.iconPrivate.visibility = View.VISIBLE
                        ToastUtil2.showLongToast(R.string.success_private)
                    }
                }

                override fun onFail() {
                }
            }
        )
    }

    /**
     * change top status
     */
    fun changeTopStatus(isTop: Boolean) {
        VideoTopApi.requestTop(isTop, mNid!!,
            object : VideoTopApi.TopCallback {
                override fun onSuccess(errno: Int, msg: String) {
                    // Only errno 0 flips is_top; any non-empty msg is shown regardless of errno.
                    if (errno == 0 && data?.is_top == 1) {
                        data?.is_top = 0
                    } else if (errno == 0) {
                        data?.is_top = 1
                    }
                    if (!msg.isNullOrEmpty()) {
                        ToastUtil2.showLongText(msg)
                    }
                }

                override fun onFail() {
                    // The failure text depends on the requested action, not on the model's state.
                    if (isTop) {
                        ToastUtil2.showLongToast(R.string.fail_top)
                    } else {
                        ToastUtil2.showLongToast(R.string.fail_top_cancel)
                    }
                }
            })
    }

    /**
     * delete video
     */
    private fun delete() {
        // The click is logged before the network and battle checks, so refused deletions are
        // logged too.
        if (data?.author_info?.follow_info?.is_show == 0) {
            var pgSrc = LogProvider.create("detail", type = "yinci")
            if (!isSecondaryActivity)
                pgSrc = LogProvider.create("stage", type = "yinci")
            AppLog.with(pgSrc).asClick().value("deletework_clk").send("3100")
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongText("请检查网络后重试")
            return
        }
        // A work with battle_type above 0 and del_status 0 cannot be deleted; a null or 0
        // battle_type skips this check.
        if (data?.battle_type != null && data?.battle_type!! > 0 && data?.battle_info?.del_status == 0) {
            ToastUtil2.showLongText("上了battle舞台就干到底")
            return
        }
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        val dialog = NormalDialog(context)
        dialog.setListener(object : NormalDialogListener() {
            override fun onOK() {
            }
        })
        dialog.setTitle(context.resources.getString(R.string.dialog_delete))
        dialog.show()
    }

    private fun makeVideoDetailRequest(nid: String): MVideoRequest {
        return object : MVideoRequest() {
            override fun getUrl(): String {
                return UrlRouteFactory.getInstance().getHiphopVideoDetailUrl(nid)
            }

            override fun getMethod(): Int {
                return common.network.mvideo.Method.GET
            }

        }
    }

    private fun getVideoDetailData(nid: String, feedData: FeedMainItemModel) {
        // Without a nid no request is made and the feed model is shown as is.
        if (TextUtils.isEmpty(nid)) {
            initVideoData(feedData)
            return
        }
        MVideoClient.getInstance().call(makeVideoDetailRequest(nid), object : MVideoCallback {

            override fun onResponse(responseObject: JSONObject?) {
                if (responseObject != null && responseObject.optInt("errno") == 0) {
                    // A success response without "data" or "rap_info" returns silently, with no
                    // error view and no fallback.
                    val dataObject = responseObject.optJSONObject("data") ?: return
                    val gson = Gson()
                    val galleryObject = dataObject.optJSONObject("rap_info")
                    if (galleryObject != null) {
                        val data = gson.fromJson(
                            galleryObject.toString(),
                            FeedMainItemModel::class.java
                        )
                        if (data != null) {
                            // The feed's showType overrides the detail response's value, but only
                            // when both models carry vote_info.
                            if (data.vote_info != null && feedData.vote_info != null) {
                                data.vote_info?.showType = feedData.vote_info?.showType
                            }
                            initVideoData(data)
                        }
                    }
                } else {
                    // A null response or non-zero errno shows the error view and sets the
                    // placeholder path, unlike a network failure, which falls back to the feed
                    // data.
                    this@VideoPlayView.error()
                    videoView.setVideoPath("video")
                }
            }

            override fun onFailure(e: Exception?) {
                if (feedData != null)
                    initVideoData(feedData)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_play
    }
}

/*
 * A singleton that runs a video's gift ("magnet") flow and replays other viewers' gifts over
 * playback. startGiftAnimation flies a gift image to the screen centre and shows a combo count. A
 * delayed dismiss message fades it out, and then sendAddMagnet sends the add request. On success
 * that request slides in a score row and reports the magnet total. In parallel, buildIntervals
 * cuts the video into 18-second windows, updateGiftWindow loads each window's barrage list as
 * playback nears it, and showGiftAt replays the entries one by one as the clock reaches them.
 * Every step shares the object's fields, and reset clears them all.
 */
package com.baidu.rap.app.main.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.baidu.hao123.framework.widget.ToastUtil
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.widget.AnimationNumberLayout
import com.baidu.rap.app.main.widget.AnimationScoreLayout
import com.baidu.rap.app.videoplay.data.GiftList
import com.baidu.rap.app.videoplay.view.MagnetAddDialog
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.data.main.MagnetItemModel
import com.baidu.rap.data.main.MagnetListModel
import com.baidu.rap.infrastructure.utils.MainHandler
import com.baidu.rap.infrastructure.widget.SimpleDraweeView
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.message.EventData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object MagnetGiftManager {
    /**
     * Kept by startGiftAnimation so createScoreLayout can build the success row later; reset
     * clears it.
     */
    private var context: Context? = null
    var userName: String? = null
    var nid: String? = null
    /**
     * Combo count of the current gift; sent as gift_num and multiplied by giftValue to get the
     * magnet total.
     */
    var giftNum: Int = 0
    var currentGift: GiftList? = null
    private var magnetDialog: MagnetAddDialog? = null
    var playAt: Long = 0
    /**
     * Barrage entries appended from each loaded window in response order; showGiftAt walks it by
     * index.
     */
    var giftList: ArrayList<MagnetItemModel> = ArrayList()
    private var numberLayout: AnimationNumberLayout? = null
    private var giftImageView: SimpleDraweeView? = null
    private var scoreLayout: AnimationScoreLayout? = null
    private var nextTime: Int? = 0
    var giftValue: Int = 0
    var playerView: VideoPlayView? = null
    var clickSource: String? = null
    var logContent: String? = null
    var currentIndex: Int = 0
    /**
     * Each entry is a [start, end] pair in seconds from buildIntervals; loadedFlags runs in
     * parallel by index and is true once that window has been requested.
     */
    var intervalList = ArrayList<IntArray>()
    var loadedFlags = ArrayList<Boolean>()
    /**
     * Start second of the window being requested; read by createBarrageListRequest as playat, so
     * updateGiftWindow sets it before calling.
     */
    private var intervalStart: Int = 0
    /**
     * Last playback second handled by updateGiftWindow; -1 means none yet.
     */
    private var lastTriggeredSecond: Int = -1
    private var lastLoadedIndex: Int = -1
    private const val MESSAGE_DISMISS = 1
    /**
     * SHOW_DELAY spaces two shown entries; DEFAULT_DELAY is the polling period while waiting for
     * an entry's second or for more entries.
     */
    private const val SHOW_DELAY = 1300L
    private const val DEFAULT_DELAY = 200L
    /**
     * A pending MESSAGE_DISMISS means a gift is still on screen and not yet submitted; reset
     * relies on that.
     */
    private val dismissHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_DISMISS) {
                MagnetGiftManager.animateDismiss(MagnetGiftManager.magnetDialog)
            }
        }
    }
    /**
     * Holds at most one showGiftAt callback, because every post is preceded by
     * removeCallbacksAndMessages.
     */
    private val delayHandler = Handler();

    /**
     * 创建积分分数的布局
     */
    private fun createScoreLayout(context: Context?) {
        // With no context the previous scoreLayout reference stays in place; otherwise the row is
        // rebuilt from the current user and currentGift.
        context ?: return
        scoreLayout = AnimationScoreLayout(context)
        scoreLayout?.setPadding(ScreenUtils2.dp2px(16f), 0, 0, 0)
        scoreLayout?.bindData(UserEntity.get().icon, userName, currentGift?.title, currentGift?.url)
    }

    /**
     * 开始礼物动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun startGiftAnimation(
        context: Context,
        stageRootView: RelativeLayout,
        translationX: Int,
        translationY: Int,
        width: Int,
        animView1: Int,
        animView2: Int,
        giftNum: Int,
        giftUrl: String?,
        amD: MagnetAddDialog?
    ) {
        this.context = context
        this.magnetDialog = amD
        this.giftNum = giftNum
        // Each call creates a fresh image view and overwrites the field, which animateDismiss and
        // removeViewsAsync then act on.
        giftImageView = SimpleDraweeView(context)
        if (TextUtils.isEmpty(giftUrl)) {
            giftImageView?.setImageURI("res://com.baidu.rap/2130838939")
        } else {
            giftImageView?.setImageURI(giftUrl)
        }
        // The view starts as a width-by-width square placed by margins at (translationX,
        // translationY) in stageRootView.
        val relativeLayout = RelativeLayout.LayoutParams(width, width)
        relativeLayout.leftMargin = translationX
        relativeLayout.topMargin = translationY
        giftImageView?.setLayoutParams(relativeLayout);
        stageRootView.addView(giftImageView);
        // x1 is the screen's horizontal centre; y1 is the top of a block of height animView1
        // centred vertically. For example, height 2000 and animView1 400 give y1 800; with
        // translationY 1500, width 100 and animView2 60, y2 is 1500+50-800+30 = 780, so the view
        // rises 780 px.
        val x1 = ScreenUtils2.getScreenWidth() / 2
        val y1 = (ScreenUtils2.getScreenHeight() - animView1) / 2
        val y2 = translationY + width / 2 - y1 + animView2 / 2

        // Moves the view's centre onto x1; for example, screen width 1080, translationX 100 and
        // width 100 give 540-100-50 = 390.
        val animatorX = ObjectAnimator.ofFloat(
            giftImageView, "translationX", 0f,
            (x1 - translationX - width / 2).toFloat()
        )
        val animatorY = ObjectAnimator.ofFloat(
            giftImageView, "translationY", 0f,
            -y2.toFloat()
        )
        // Ends at 1.63, the scale animateDismiss starts from.
        val scaleX = ObjectAnimator.ofFloat(
            giftImageView, "scaleX", 1f, 1.63f
        )
        val scaleY = ObjectAnimator.ofFloat(
            giftImageView, "scaleY", 1f, 1.63f
        )

        val animatorSet: AnimatorSet = AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorX, animatorY, scaleX, scaleY);
        animatorSet.start();
        // The listener is added after start(), which still works because the end callback arrives
        // after the 300 ms run.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The count row sits 50dp below y1 and uses the field giftNum, so it shows any
                // update made during the flight.
                attachNumberLayout(context, stageRootView, y1 + ScreenUtils2.dp2px(50f), MagnetGiftManager.giftNum)
                // Schedules only when no dismiss is pending, so repeated starts keep the earlier
                // timer instead of stacking messages.
                if (!dismissHandler.hasMessages(1)) {
                    MagnetGiftManager.scheduleDismiss()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * 礼物消失动画，结束后提交加磁请求
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateDismiss(amD: MagnetAddDialog?) {
        // Without a gift view there is nothing to fade, and no add request is sent from here.
        giftImageView ?: return
        val giftImageAlpha =
            ObjectAnimator.ofFloat(giftImageView, "alpha", 1.0f, 0.5f, 0.0f)
        val giftImageScaleX =
            ObjectAnimator.ofFloat(
                giftImageView, "scaleX", 1.63f, 2.13f
            )
        val giftImageScaleY = ObjectAnimator.ofFloat(
            giftImageView, "scaleY", 1.63f, 2.13f
        )
        val numberAlpha =
            ObjectAnimator.ofFloat(numberLayout, "alpha", 1.0f, 0.5f, 0.0f)
        // Fades the gift and count over 400 ms while the gift grows from 1.63 to 2.13.
        val set = AnimatorSet();
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Resets the dialog's click count, then removes the views and submits. Removal is
                // only posted, so the request goes out before the views detach.
                amD?.resetClickCount()
                MagnetGiftManager.removeViewsAsync()
                MagnetGiftManager.sendAddMagnet()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        });
        set.duration = 400;
        set.playTogether(giftImageAlpha, giftImageScaleX, giftImageScaleY, numberAlpha)
        set.start();
    }

    /**
     * 移除所有的视图
     */
    fun removeViewsAsync() {
        // Removal is posted to the main thread. The fields are cleared once the views are
        // detached, unless newer views have replaced them meanwhile.
        val giftImageView = giftImageView
        val numberLayout = numberLayout
        MainHandler.getHandler().post {
            // The parent checks make a repeated or late call harmless when the views are already
            // detached.
            val parent = giftImageView?.parent
            if (giftImageView != null && parent is ViewGroup) {
                parent.removeView(giftImageView)
            }
            val parent1 = numberLayout?.parent
            if (numberLayout != null && parent1 is ViewGroup) {
                parent1.removeView(numberLayout)
            }
            if (MagnetGiftManager.giftImageView === giftImageView) MagnetGiftManager.giftImageView = null
            if (MagnetGiftManager.numberLayout === numberLayout) MagnetGiftManager.numberLayout = null
        }
    }

    /**
     * 如果可见则提交添加磁铁数量请求
     */
    fun submitAddMagnetIfShown() {
        // A gift view still attached to a RelativeLayout means the dismiss animation has not
        // finished, so the request is sent now.
        if (giftImageView?.parent is RelativeLayout) {
            MagnetGiftManager.sendAddMagnet()
        }
    }


    /**
     * Creates the count row centred horizontally at giftY, then updateGiftNum sets the number and
     * plays the scale pulse.
     */
    private fun attachNumberLayout(context: Context, rootView: RelativeLayout, giftY: Int, giftNum: Int) {
        numberLayout = AnimationNumberLayout(context)
        val relativeLayout = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.topMargin = giftY
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
        numberLayout?.setLayoutParams(relativeLayout);
        rootView.addView(numberLayout)
        MagnetGiftManager.updateGiftNum(giftNum)
        scoreLayout?.setImageNumber(giftNum)
    }

    /**
     * Sets the combo count that the next add request sends, and refreshes whichever count views
     * exist.
     */
    fun updateGiftNum(newNum: Int) {
        giftNum = newNum
        numberLayout?.setImageNumber(newNum)
        scoreLayout?.setImageNumber(newNum)
        numberLayout?.playScaleAnimation()
    }

    fun scheduleDismiss() {
        // Message 1 is MESSAGE_DISMISS; it fires animateDismiss 2000 ms later.
        dismissHandler.sendEmptyMessageDelayed(1, 2000L)
    }

    fun cancelDismiss() {
        dismissHandler.removeMessages(1)
    }

    /**
     * 发送添加磁铁请求
     */
    fun sendAddMagnet() {
        val ext = JSONObject()
        val builder = LogParamBuilder()
        // Built even when both fields are empty, because the success log below reuses it.
        val logProvider = LogProvider.create(clickSource ?: "", "", logContent ?: "", "")
        // Click logging happens only with both source fields set; for example, giftNum 3 logs
        // combadd_clk, while 1 logs singleadd_clk.
        if (!TextUtils.isEmpty(clickSource) && !TextUtils.isEmpty(logContent)) {
            ext.put("comb_num", giftNum);
            builder
                    .withVid(nid).withSid(UbcHelper.getStartTime().toString())
                    .withExt(ext.toString()).withPageFrom(logContent)
            val value = if (giftNum > 1) "combadd_clk" else "singleadd_clk"
            AppLog.with(logProvider).asClick().value(value).ext(builder).send("3100")
        }
        // The request reads nid, currentGift, giftNum and playAt from the fields as they stand at
        // this call.
        MVideoClient.getInstance().call(
            createAddMagnetRequest(),
            object : MVideoCallback {
                override fun onResponse(response: JSONObject?) {
                    // errno starts at -3 so a null response counts as failure; any non-zero errno
                    // shows the failure toast and stops.
                    var errno = -3
                    if (response != null) {
                        errno = response.optInt("errno")
                    }
                    if (response == null || errno != 0) {
                        ToastUtil.showLongText("加磁失败！")
                        return
                    }
                    // On success a row is built and slid into the player's animation track. The
                    // total is giftNum times giftValue (for example, 5 times 10 gives 50); it is
                    // added to the player and posted as event type 100015.
                    createScoreLayout(context)
                    val animationScoreLayout = scoreLayout
                    if (animationScoreLayout != null) {
                        playerView?.getAnimTrackLayout()?.addView(animationScoreLayout)
                        animationScoreLayout.setImageNumber(giftNum)
                        animationScoreLayout.slideIn()
                        playerView?.addMagnetCount(giftNum * giftValue)
                        EventBus.getDefault().post(
                            EventData().setType(100015).setObject(
                                giftNum * giftValue))
                    }
                    // The success log is sent under 3101 only when both source fields are set, as
                    // with the click log.
                    if (!TextUtils.isEmpty(clickSource) && !TextUtils.isEmpty(logContent)) {
                        val successExt = JSONObject()
                        successExt.put("gift_id", currentGift?.id.toString())
                        successExt.put("gift_id", currentGift?.title)
                        successExt.put("gift_value", giftValue)
                        successExt.put("gift_num", giftNum)
                        val successBuilder = LogParamBuilder()
                        successBuilder
                                .withVid(nid)
                                .withSid(UbcHelper.getStartTime().toString())
                                .withExt(successExt.toString()).withPageFrom(logContent)
                        AppLog.with(logProvider).asClick().value("addmag_succ").ext(successBuilder).send("3101")
                    }
                }

                override fun onFailure(exception: Exception?) {
                    ToastUtil.showLongText("加磁失败！")
                }
            })
    }

    /**
     * The parameters are built inside getParameters, so they reflect the fields when the client
     * asks for them.
     */
    private fun createAddMagnetRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String?, String?>>? {
                val params: MutableList<Pair<String?, String?>> = java.util.ArrayList()
                params.add(Pair.create("nid", nid))
                params.add(Pair.create("gift_id", currentGift?.id.toString()))
                params.add(Pair.create("gift_num", giftNum.toString()))
                params.add(Pair.create("playat", playAt.toString()))
                return params
            }

            override fun getApiName(): String {
                return "megnet/addmegnet"
            }

        }
    }

    /**
     * 请求弹幕列表
     */
    private fun requestBarrageList(requestIndex: Int, context: Context, isUiRequest: Boolean) {
        MVideoClient.getInstance().call(
            createBarrageListRequest(),
            object : MVideoCallback {
                override fun onResponse(response: JSONObject?) {
                    // A null response leaves the flag as the caller set it.
                    response ?: return;
                    // Empty flags mean reset or buildIntervals has cleared the state, so the late
                    // response is dropped; the index check guards against a shorter list.
                    if (loadedFlags.size == 0) return;
                    if (requestIndex < loadedFlags.size) {
                        loadedFlags?.set(requestIndex, true)
                    }
                    val data = response.optJSONObject("data") ?: return
                    val magnetListModel: MagnetListModel? = JsonParser.getInstance().fromJson(data.toString(), MagnetListModel::class.java)
                    magnetListModel ?: return
                    // next_time is stored even when the list below turns out empty.
                    nextTime = magnetListModel.next_time
                    if (magnetListModel.list == null || magnetListModel.list.size <= 0) return
                    giftList.addAll(magnetListModel.list)
                    // After a seek, playback resumes at the first entry whose playat is at or
                    // after the current second. For example, playats 10, 20 and 30 at 25 s give
                    // index 2; if none qualify, index stays 0.
                    if (isUiRequest) {
                        val playPosition = playerView?.getCurrentTime() ?: return
                        val seconds = playPosition / 1000
                        var index = 0
                        for (i in giftList.indices) {
                            if (giftList.get(i).playat == seconds || giftList.get(i).playat > seconds) {
                                index = i
                                break
                            }
                        }
                        showGiftAt(index, context)
                    } else if (requestIndex == 0) {
                        showGiftAt(0, context)
                    }
                }

                // Clearing the flag lets updateGiftWindow request this window again on a later
                // second.
                override fun onFailure(exception: Exception?) {
                    if (requestIndex < loadedFlags.size) {
                        loadedFlags?.set(requestIndex, false)
                    }
                }
            })
    }

    /**
     * Asks for an 18-second window starting at intervalStart, matching the window length from
     * buildIntervals.
     */
    private fun createBarrageListRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String?, String?>>? {
                val params: MutableList<Pair<String?, String?>> = java.util.ArrayList()
                params.add(Pair.create("nid", nid))
                params.add(Pair.create("playat", intervalStart.toString()))
                params.add(Pair.create("interval", 18.toString()))
                return params
            }

            override fun getApiName(): String {
                return "megnet/barragelist"
            }

        }
    }

    fun reset() {
        // A pending dismiss means the gift was never submitted. If its view is still attached, the
        // add request is sent without a callback before state is cleared.
        if (dismissHandler.hasMessages(MESSAGE_DISMISS)) {
            MagnetGiftManager.cancelDismiss()
            if (MagnetGiftManager.giftImageView?.parent != null) {
                MVideoClient.getInstance().call(createAddMagnetRequest(), null)
            }
        }
        MagnetGiftManager.removeViewsAsync()
        intervalList.clear()
        loadedFlags.clear()
        giftList.clear()
        currentIndex = 0
        MagnetGiftManager.nid = null
        MagnetGiftManager.playerView = null
        MagnetGiftManager.context = null
        MagnetGiftManager.magnetDialog = null
        MagnetGiftManager.scoreLayout = null
        intervalStart = 0
        lastLoadedIndex = -1
        lastTriggeredSecond = -1
        // Drops any pending dismiss or show callbacks so none fire against the cleared state.
        dismissHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
    }

    fun showGiftAt(index: Int, context: Context) {
        // An empty list ends the chain without a retry; a later load restarts it through
        // requestBarrageList.
        if (giftList.size == 0) {
            return
        }
        // Past the end, the same index is retried every 200 ms, so the chain continues once a
        // later window appends entries.
        if (index >= giftList.size) {
            delayHandler.removeCallbacksAndMessages(null)
            delayHandler.postDelayed({ showGiftAt(index, context) }, DEFAULT_DELAY)
            return
        }
        // currentIndex is recorded even when there is no player to show on.
        currentIndex = index
        if (playerView == null) {
            return
        }
        val item = giftList.get(index)
        // Whole seconds by integer division. For example, playat 12 at 11500 ms gives 11 and
        // waits; at 12000 ms the entry shows, provided the video is playing.
        val seconds = playerView!!.getCurrentTime() / 1000
        if (item.playat > seconds || !playerView!!.videoIsPlaying()) {
            delayHandler.removeCallbacksAndMessages(null)
            delayHandler.postDelayed({ showGiftAt(index, context) }, DEFAULT_DELAY)
        } else {
            val scoreLayout = AnimationScoreLayout(context)
            scoreLayout.setPadding(ScreenUtils2.dp2px(16f), 0, 0, 0)
            scoreLayout.bindData(item.user_info.avatar, item.user_info.name, item.gift_name, item.gift_icon)
            scoreLayout.setImageNumber(item.gift_num)
            playerView!!.getPlayAnimTrackLayout()?.addView(scoreLayout)
            scoreLayout.slideIn()
            delayHandler.removeCallbacksAndMessages(null)
            // The next entry is tried 1300 ms later, so entries sharing a second appear 1.3 s
            // apart.
            delayHandler.postDelayed({ showGiftAt(index + 1, context) }, SHOW_DELAY)
        }
    }

    fun updateGiftWindow(second: Int, context: Context, isUiRequest: Boolean) {
        // Does nothing until buildIntervals has created windows.
        if (loadedFlags.size == 0) return;
        var startIndex = 0;
        if (isUiRequest) {
            // 拖动时需要置空轮训条件
            lastTriggeredSecond = second - 1;
        }
        // During playback this acts at most once per new second. A seek forces lastTriggeredSecond
        // to second-1 above, so it never returns here.
        if (second - lastTriggeredSecond < 1 && !isUiRequest) {
            // 播放时持续时间小于1
            return
        }
        lastTriggeredSecond = second
        // Prefetches 3 s ahead by finding the window that strictly contains second+3. For example,
        // at 16 s, 19 lies inside [18, 36] and gives index 1; at 15 s, 18 sits on a boundary, no
        // window matches, and index stays 0.
        val secondPrefetch = second + 3
        for (i in intervalList.indices) {
            val interval = intervalList.get(i)
            if (!(secondPrefetch <= interval[0] || secondPrefetch >= interval[1])) {
                startIndex = i
                intervalStart = interval[0]
                break
            }
        }
        // A seek drops the cached entries and pending shows and locates the window by the actual
        // second. That window and all later ones are marked unloaded so they reload; earlier flags
        // are kept.
        if (isUiRequest) {
            // 用户拖动时需要情况之前的缓存
            giftList.clear()
            delayHandler.removeCallbacksAndMessages(null)
            for (i in intervalList.indices) {
                val interval = intervalList.get(i)
                if (!(second <= interval[0] || second >= interval[1])) {
                    startIndex = i
                    intervalStart = interval[0]
                    break
                }
            }
            for (i in loadedFlags.indices) {
                if (i < startIndex) {
                    continue
                }
                loadedFlags?.set(i, false)
            }
            requestBarrageList(startIndex, context, isUiRequest)
            // Flagged right after issuing so later seconds do not repeat it; the failure callback
            // sets it back to false.
            loadedFlags?.set(startIndex, true)
        } else {
            // During playback a window is requested only once while its flag stays true.
            if (!loadedFlags[startIndex]) {
                requestBarrageList(startIndex, context, isUiRequest)
                loadedFlags?.set(startIndex, true)
            }
        }
    }

    /**
     * 按 18 秒将视频时长切分为区间
     */
    fun buildIntervals(duration: Int) {
        // Milliseconds become whole seconds, then the count is rounded up by 18. For example,
        // 40500 ms gives 40 s, which gives 3 windows: [0, 18], [18, 36] and [36, 40]; under 1000
        // ms gives none.
        val totalSeconds = duration / 1000
        var needed = totalSeconds / 18
        if (totalSeconds % 18 > 0) {
            needed++
        }
        intervalList.clear()
        loadedFlags.clear()
        for (i in 0 until needed) {
            val intArray = intArrayOf(18 * i, 18 * (i + 1))
            if (intArray[1] > totalSeconds) {
                intArray[1] = totalSeconds
            }
            intervalList.add(intArray)
            loadedFlags.add(false)
        }
    }

    /**
     * Keeps the window boundaries but empties the entries, stops the show chain and marks every
     * window unloaded, so updateGiftWindow requests them again.
     */
    fun clearLoadedFlags() {
        giftList.clear()
        delayHandler.removeCallbacksAndMessages(null)
        for (i in loadedFlags.indices) {
            loadedFlags?.set(i, false)
        }
    }
}

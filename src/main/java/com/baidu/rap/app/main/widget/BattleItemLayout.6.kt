package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.BattleItemSelectListener
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.report.ReportVideoPlayApi
import com.baidu.rap.app.videoplay.view.BattleLogoView
import com.baidu.rap.app.videoplay.view.ChallengeOverView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.google.gson.Gson
import common.EventBuilder
import common.log.LogJsonBuilder
import common.log.LogParamBuilder
import common.log.LogUbc
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class BattleItemLayout : RelativeLayout, RecyclerView2.OnScrollLeftListener {

    /**
     * -1 means nothing has been selected yet. For lastIndex this makes the next selection log as
     * "default" or "left".
     */
    private var currentIndex: Int = -1
    private var lastIndex: Int = -1
    var battleAdapter: BattleAdapter? = null
    var recyclerView: RecyclerView2? = null
    var itemSelectListener: BattleItemSelectListener? = null
    private var challengeRecycler: RecyclerView? = null
    private var challengeButton: LinearLayout? = null
    private var challengeAdapter: ChallengeAdapter? = null
    private var feedItem: FeedMainItemModel? = null
    private var mainIndex: Int = 0
    private var battleIndex: Int = 0
    private var battleItems: ArrayList<BattleListItemModel> = ArrayList()
    private var stripAdapter: StripAdapter? = null
    private var stripRecyclerView: RecyclerView? = null
    private val countdownTimer = CountdownTimer(2500, 1000)
    private var enabled = true
    private var groupIndexes = ArrayList<Int>()
    private var groupMap = HashMap<Int, Int>()
    private var isAnimationDisabled = false
    private var logoView: BattleLogoView? = null
    private var roundChangeView: RoundChangeView? = null
    private var scrollAlphaView: ScrollAlphaView? = null
    var battleTag: String? = ""
    var battleSource : String? = ""
    var logProvider : LogProvider? = null

    private var animating = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the first item gets the 12dp left inset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtils2.dp2px(context, 12f)
            }
        }
    }

    private fun gotoBattle() {
        if (SapiLoginHelper.isLoggedIn()) {
            // Only btn_status 0 sends the battle event. Other statuses do nothing.
            if (feedItem?.battle_btn_info?.btn_status == 0) {
                sendBattleEvent()
            }
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    // Views are rebuilt after login before btn_status is checked again.
                    initViews()
                    if (!isCompleted) {
                        if (feedItem?.battle_btn_info?.btn_status == 0) {
                            sendBattleEvent()
                        }
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    private fun sendBattleEvent() {
        val msg = EventBuilder.EventData()
        msg.type = 100017
        msg.obj = true
        msg.obj1 = feedItem?.battle_btn_info
        // Tags the event "main" while dragging and "second" otherwise.
        msg.obj2 = if(isDragging) "main" else "second"
        EventBus.getDefault().post(msg)
    }

    fun setPlaybackRate(layout: LinearLayout, type: Int) {
    }

    private fun findChildView(id: Int): View {
        return findViewById(id)
    }

    private fun setDisplayMode(displayMode: Int) {
        findChildView(ViewIds.Id.battleChallengNameTv).visibility = VISIBLE
        findChildView(ViewIds.Id.mainTipLl).visibility = GONE
        findChildView(ViewIds.Id.challengeTipLl).visibility = GONE // 隐藏挑战
        findChildView(ViewIds.Id.mainLogoIv).alpha = 1f // 正常显示
        findChildView(ViewIds.Id.battleMainNameTv).visibility = VISIBLE
        findChildView(ViewIds.Id.battleMainNameTv).alpha = 1f
        findChildView(ViewIds.Id.battleChallengNameTv).alpha = 1f
        // Places the logo using logoView's move, bottom and min sizes. resetChallengeViews uses
        // zero offsets and the max size instead.
        updateLogoLayout(logoView!!.mMoveSpcPx!!, logoView!!.mBottomPx!!, logoView!!.mMinLengthPx!!)
        (findChildView(ViewIds.Id.challengeUserMoreView) as ChallengeOverView).bigParams(battleItems.size)
        findChildView(ViewIds.Id.challengeUserMoreView).visibility = GONE
        challengeRecycler?.visibility = VISIBLE
        battleAdapter?.getItem(battleIndex)?.apply {
            // The adapter's highlight result decides whether the mic animation plays. The !!
            // throws if challengeAdapter is null.
            animating = challengeAdapter?.highlightAuthorItem(displayMode, this, true)!!
            if (animating) {
                findChildView(ViewIds.Id.mainMicAnimation).visibility = View.VISIBLE
                playMicAnimation(findChildView(ViewIds.Id.mainMicAnimation) as LottieAnimationView)
            } else {
                findChildView(ViewIds.Id.mainMicAnimation).visibility = View.GONE
                findChildView(ViewIds.Id.mainMicIv).visibility = View.INVISIBLE
            }
        }
    }

    private fun resetChallengeViews() {
        enabled = true
        // The finish step runs directly before cancel, so the countdown's end state is applied
        // even when reset interrupts it.
        countdownTimer.onFinish()
        countdownTimer.cancel()
        roundChangeView?.removeAllView()
        recyclerView?.scrollToPosition(0)
        stripRecyclerView?.smoothScrollToPosition(0)
        stripAdapter?.updateStrip(0, groupIndexes, groupMap, 0, 0)
        challengeRecycler?.scrollToPosition(0)
        scrollAlphaView?.visibility = View.GONE
        resetState()
        findChildView(ViewIds.Id.battleMainNameTv).visibility = GONE
        findChildView(ViewIds.Id.battleChallengNameTv).visibility = GONE
        findChildView(ViewIds.Id.mainLogoIv).visibility = GONE // 隐藏主用户头像
        findChildView(ViewIds.Id.mainTipLl).visibility = VISIBLE
        findChildView(ViewIds.Id.mainTipLl).alpha = 1f
        findChildView(ViewIds.Id.challengeTipLl).alpha = 1f
        findChildView(ViewIds.Id.mainMicIv).alpha = 1f
        // Requires logoView to be set, as setDisplayMode also does.
        updateLogoLayout(0, 0, logoView!!.mMaxLengthPx!!)

        // With challengers, shows the tip and the compact "more" view and clears adapter item
        // states. Without challengers, shows the challenge button instead.
        if (battleItems.isNotEmpty()) {
            challengeButton?.visibility = View.GONE
            findChildView(ViewIds.Id.challengeTipLl).visibility = VISIBLE
            (findChildView(ViewIds.Id.challengeUserMoreView) as ChallengeOverView).smallParams(battleItems.size)
            findChildView(ViewIds.Id.challengeUserMoreView).visibility = VISIBLE
            challengeRecycler?.visibility = GONE
            challengeAdapter?.clearItemStates()
        } else {
            challengeButton?.visibility = View.VISIBLE
            findChildView(ViewIds.Id.challengeTipLl).visibility = GONE
            findChildView(ViewIds.Id.challengeUserMoreView).visibility = GONE
            challengeRecycler?.visibility = GONE
        }
        // The mic animation replays on every reset. mainMicIv is INVISIBLE, keeping its layout
        // space, until the animation reveals it.
        findChildView(ViewIds.Id.mainMicAnimation).visibility = View.VISIBLE
        playMicAnimation(findChildView(ViewIds.Id.mainMicAnimation) as LottieAnimationView)
        findChildView(ViewIds.Id.mainMicIv).visibility = View.INVISIBLE
    }

    private fun refreshItem(index: Int) {
        if (battleAdapter == null) return
        if (index < 0 || index > battleAdapter!!.itemCount) return
        battleAdapter?.refreshItem(recyclerView, index)
    }

    private fun seekToPoint(progress: Long, jumpType: String, index: Int) {
        if (battleAdapter == null) return
        // An empty adapter is rejected before the jump point and type are applied to the current
        // player view.
        if (index < 0 || index > battleAdapter!!.itemCount || battleAdapter!!.itemCount == 0) return
        currentIndex = index
        val playerView = currentView
        playerView?.setMJumpStartPlayPoint(progress)
        playerView?.setMPlayJumpType(jumpType)
    }
    
    fun onDestroy() { BattleController.setCurrentModel(null) }

    fun interface ItemSelectListener {
        fun onItemSelected(index: Int)
    }

    companion object

    private fun onPageSelected(index: Int, scrollLeft: Boolean) {
        if (battleAdapter == null) return
        if (index < 0) return
        if (index > battleAdapter!!.itemCount || battleAdapter!!.itemCount == 0) return
        currentIndex = index
        currentView?.apply {
            MagnetGiftManager.setNid(this.nid)
            MagnetGiftManager.setPlayerView(this@BattleItemLayout.currentView)
        }
        battleAdapter?.selectItem(recyclerView, index, scrollLeft)

        var location: String? = null
        var targetId: String? = null
        var ext: JSONObject? = null
        var model: FeedMainItemModel? = null
        val logParams = LogParamBuilder()
        // The first selection (lastIndex == -1) logs "default" only for index 0 and "left"
        // otherwise. Later moves to a higher index log "left" and to a lower index "right".
        // Reselecting the same index leaves location null.
        if (lastIndex == -1) { // default
            location = if (index == 0) "default" else "left"
        } else if (lastIndex < index) { // left
            location = "left"
        } else if (lastIndex > index) {
            location = "right"
        }
        
        // getOrNull keeps an out-of-range index from throwing; model, targetId and ext then stay
        // null for all three logs.
        battleAdapter?.getDatas()?.getOrNull(index)?.let {
            model = it
            targetId = it.nid
            // gr_ext is turned into a JSONObject through a Gson round trip. A missing gr_ext
            // becomes an empty object, never null.
            ext = if (it.gr_ext != null) JSONObject(Gson().toJson(it.gr_ext)) else JSONObject()
        }
        logParams.withVid(targetId)
                .withMvId(targetId)
                .withFromCache(LogUbc.getStartTime().toString())
                .withPageFrom(battleTag)
                .withLoc(location)
                .withItem(ext)
                .withProgress(mainIndex.toString()
                )
        AppLog.with(logProvider).asRead().value("video_read").ext(logParams).send("3098")

        // A null model or any battle_type other than 0 or 1 is logged as "respond_video".
        val type = when (model?.battle_type) {
            0 -> "normal_video"
            1 -> "main_video"
            else -> "respond_video"
        }
        val logJson = LogJsonBuilder()
        logJson.setPosition(index)
                .setPageFrom(battleTag)
                .setLocation(type)
                .setVid(targetId)
                .setExt(ext)
                .setMvId(targetId)
        val jsonArray = JSONArray()
        jsonArray.put(logJson.json)
        val showParams = LogParamBuilder()
                .withFromCache(LogUbc.getStartTime().toString())
                .withItems(jsonArray)
        AppLog.with(logProvider).asShow().value("video_show").ext(showParams).send("3097")

        // battle icon is shown for type 1, or for type 2 with status 0
        run {
            // A null battle_btn_info never passes the check below, so no icon log is sent.
            val it = model ?: return@run
            val v = it.battle_btn_info
            if (v?.btn_type != 1
                    && (it.battle_btn_info?.btn_type != 2
                    || it.battle_btn_info?.btn_status != 0)){
                return@run
            }
            val battleIconParams = LogParamBuilder()
            battleIconParams.withVid(targetId)
                    .withFromCache(LogUbc.getStartTime().toString())
                    .withPageFrom(battleTag)
            AppLog.with(logProvider).asDisplay().value("battleicon_show").ext(battleIconParams).send("3099")
        }

        itemSelectListener?.onItemSelected(mainIndex, index)
        // battleAdapter cannot be null here because the method returned early otherwise.
        ReportVideoPlayApi.reportVideo(battleAdapter!!.getNid(index), "")
        // Updated last, so the location above is always computed against the previous selection.
        lastIndex = index
    }


    override fun onScrollLeft(position: Int) {
        // Acts only when the list is idle or absent, and only for logged-in users. This path
        // therefore never starts gotoBattle's login flow.
        if (recyclerView == null || recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (SapiLoginHelper.isLoggedIn()) {
                gotoBattle()
            }
        }
    }

    private fun getItem(index: Int): FeedMainItemModel? {
        // Unlike the lookup in onPageSelected, get throws for an index outside the data list.
        return battleAdapter?.getDatas()?.get(index)
    }

    fun pausePlayer() {
        recyclerView?.getPlayerView()?.pause()
    }

    fun resumePlayer() {// 主玩家恢复播放
        recyclerView?.getPlayerView()?.resume()
    }

    fun onStart() {
        challengeAdapter?.resume()
    }

    fun startPlay() {
        recyclerView?.getPlayerView()?.startPlayLogic()
    }
    
    fun stopPlay() {
        recyclerView?.getPlayerView()?.stopPlayLogic()
    }

    fun onStop() {
        challengeAdapter?.pause()
    }

    fun mutePlayer() {
        recyclerView?.getPlayerView()?.mute()
    }

    val currentView: VideoPlayView?
        get() = recyclerView?.getPlayerView()
    
    fun getFeedItem(): FeedMainItemModel? {
        // Uses the RecyclerView2's own currentIndex, not this class's currentIndex, and throws if
        // it is outside the data list.
        return recyclerView?.let { battleAdapter?.getDatas()?.get(it.currentIndex) }
    }

    private fun updateLogoLayout(margin: Int, bottom: Int, size: Int) {
        val layoutParams = logoView!!.layoutParams as LayoutParams
        layoutParams.rightMargin = margin
        layoutParams.bottomMargin = bottom
        // Only the height changes; the logo's width is left as it is.
        layoutParams.height = size
        logoView!!.layoutParams = layoutParams
    }

    private fun playMicAnimation(animationView: LottieAnimationView) {
        // Image assets referenced by the Lottie JSON are loaded from this assets folder.
        animationView.imageAssetsFolder = "video_result/videos/images"
        animationView.setAnimation("video_result/videos/animations/battleMicAnimation.json")
        animationView.addAnimatorUpdateListener { animation ->
            if ((animation.animatedFraction * 100).toInt() == 49) {
                findChildView(ViewIds.Id.mainMicIv).visibility = View.VISIBLE
            }
        }
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Hides the animation when it ends, leaving the static mainMicIv showing in its place.
            override fun onAnimationEnd(animation: Animator?) {
                animationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animationView.playAnimation()
    }
}

/*
 * Shows the header overlay of a playing video, with the title, topic and beat rows, a back button
 * and click handlers that open topic or beat links, or a beat feedback dialog, and send click
 * logs. initView saves each marquee's configured ellipsize and clears it so the text stays still.
 * videoStart puts it back after 600 ms to start scrolling, and videoPause clears it again. reset
 * fills the views from data and sets hasBeat, which later decides what the beat row click does.
 * setLogParams supplies the provider that the click logs use.
 */
package com.baidu.rap.app.videoplay.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FlowEntity
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.repository.model.BattleEntity
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.infrastructure.widget.MarqueeTextView
import com.facebook.drawee.view.SimpleDraweeView

import common.log.LogParamBuilder
import common.log.UbcHelper

import org.json.JSONObject

class VideoPlayHeadView : BaseVideoPlayView<FeedMainItemModel>{
    /**
     * Truncation modes read from the layout in initView. videoStart restores them to turn the
     * marquee back on.
     */
    private var ellipsize: TextUtils.TruncateAt?=null
    private var beatEllipsize: TextUtils.TruncateAt?= null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    // 是否有节奏信息
    private var hasBeat: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.view_video_play_head
    }

    /**
     * Each ellipsize is cached before it is nulled. Reversing the order would cache null, and
     * videoStart could then never restart scrolling.
     */
    override fun initView() {
        findViewById<MarqueeTextView>(ViewIds.Id.videoTitle)!!.let {
            ellipsize= it.ellipsize
            it.ellipsize=null
        }
        findViewById<MarqueeTextView>(ViewIds.Id.beatSame)!!.let {
            beatEllipsize= it.ellipsize
            it.ellipsize=null
        }
        bindListener()
    }

    private fun bindListener() {
        // Opens the topic's cmd as an ACTION_VIEW URI. Any exception, such as no activity handling
        // the URI, is swallowed together with the log call. The log is sent only when a provider
        // was set.
        findViewById<ConstraintLayout>(ViewIds.Id.topicCons).setOnClickListener {
            VoiceEditHelper.resetState()
            data?.run {
                // 跳转到话题
                try {
                    topic_info?.cmd?.let {cmd ->
                        val uri: Uri = Uri.parse(cmd)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        context.startActivity(intent)
                        if (null != logProvider) {
                            // The log carries the video's nid and the UbcHelper start time as the
                            // sid.
                            val logBuilder: LogParamBuilder = LogParamBuilder().withVid(data?.play_info?.nid).withSid("${UbcHelper.getStartTime()}")
                            logBuilder.withPageFrom(logProvider?.prepage)
                            AppLog.with(logProvider).asClick().value("topicicon_clk").ext(logBuilder).send("3100")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
        findViewById<ImageView>(ViewIds.Id.imageBack).setOnClickListener {
            // The click closes the page only while the back image is visible and the host is a
            // FragmentActivity. Otherwise nothing happens.
            if (findViewById<ImageView>(ViewIds.Id.imageBack).visibility == View.VISIBLE && context is FragmentActivity) {
                (context as FragmentActivity).finish()
            }
        }
        // hasBeat comes from the last initHeadView. With a beat cmd, the scheme is dispatched and
        // the log ext is {"beat_info":1}. Otherwise, if beat_info exists, a feedback dialog is
        // shown and the ext is {"beat_info":0}.
        findViewById<ConstraintLayout>(ViewIds.Id.beatCons).setOnClickListener {
            VoiceEditHelper.resetState()
            var jsonObject = JSONObject()
            if (hasBeat){
                data?.beat_info?.cmd.let {
                    SchemeBuilder(data?.beat_info?.cmd).dispatch(context)
                }
                jsonObject.put("beat_info", 1)
            }else{
                if (data?.beat_info != null){
                    val feedBack = BeatFeedBackView(context)
                    // Any is_want other than 0 counts as already wanted. For example, 0 gives
                    // false and 1 gives true.
                    val isWant = data?.beat_info?.is_want!=0
                    data?.play_info?.nid?.let {
                        // The feedback view is given data only when a nid exists, but it is shown
                        // either way.
                        feedBack.setData(isWant, it)
                    }
                    feedBack.show()
                }
                jsonObject.put("beat_info", 0)
            }
            val logBuilder: LogParamBuilder = LogParamBuilder()
            logBuilder.withExt(jsonObject.toString())
            // Both the topic and the beat clicks send their logs under event id "3100".
            AppLog.with(logProvider).asClick().value("samebeat_clk").ext(logBuilder)
                .send("3100")
        }
    }

    override fun reset() {
        initHeadView()
    }

    private fun initHeadView() {
        // Without data the method returns early, and the views keep whatever they showed before.
        data ?: return
        findViewById<MarqueeTextView>(ViewIds.Id.videoTitle)!!.setText(data?.title?:"")
        // The topic row is hidden when the topic name is null or empty.
        if (!TextUtils.isEmpty(data?.topic_info?.name)){
            findViewById<ConstraintLayout>(ViewIds.Id.topicCons).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.Id.textTopic).setText(data?.topic_info?.name)
        }else{
            findViewById<ConstraintLayout>(ViewIds.Id.topicCons).visibility = View.GONE
        }
        // hasBeat depends only on a non-empty beat cmd, not on the name. A beat whose cmd is empty
        // shows the placeholder tip and a static unavailable icon, and any running animation is
        // cancelled.
        if (!TextUtils.isEmpty(data?.beat_info?.cmd)){
            hasBeat=true
            findViewById<MarqueeTextView>(ViewIds.Id.beatSame).setText(data?.beat_info?.name)
            findViewById<LottieAnimationView>(ViewIds.Id.beatAni).setImageResource(R.drawable.ani_hashtag_beat)
            beatAnimation()
        }else{
            hasBeat=false
            findViewById<MarqueeTextView>(ViewIds.Id.beatSame).text=context.resources.getString(R.string.beat_tip)
            findViewById<LottieAnimationView>(ViewIds.Id.beatAni).setImageResource(R.drawable.icon_hashtag_beat_unavailable)
            findViewById<LottieAnimationView>(ViewIds.Id.beatAni).cancelAnimation()
        }
    }

    /**
     * After 600 ms the saved ellipsize is restored and the view is selected. A TextView scrolls
     * its marquee only while it is selected, so this is what starts scrolling.
     */
    fun videoStart(){

        findViewById<MarqueeTextView>(ViewIds.Id.videoTitle).postDelayed({
            findViewById<MarqueeTextView>(ViewIds.Id.videoTitle).ellipsize=ellipsize
            findViewById<MarqueeTextView>(ViewIds.Id.videoTitle).setSelected(true)
            findViewById<MarqueeTextView>(ViewIds.Id.videoTitle).setFocusable(true)
        },600)
        findViewById<MarqueeTextView>(ViewIds.Id.beatSame).postDelayed({
            findViewById<MarqueeTextView>(ViewIds.Id.beatSame).ellipsize=beatEllipsize
            findViewById<MarqueeTextView>(ViewIds.Id.beatSame).setSelected(true)
            findViewById<MarqueeTextView>(ViewIds.Id.beatSame).setFocusable(true)
        },600)
    }

    /**
     * Stops scrolling at once by clearing the ellipsize and deselecting both marquees.
     */
    fun videoPause(){
        findViewById<MarqueeTextView>(ViewIds.Id.videoTitle).let {
            it.ellipsize=null
            it.setSelected(false)
            it.setFocusable(false)
        }
        findViewById<MarqueeTextView>(ViewIds.Id.beatSame).let {
            it.ellipsize=null
            it.setSelected(false)
            it.setFocusable(false)
        }
    }

    /**
     * Each of these getters looks the view up again on every access instead of holding a
     * reference.
     */
    val layoutBack : ConstraintLayout
        get() = findViewById<ConstraintLayout>(ViewIds.Id.layoutBack)
    val lookBattle : BattleTipsView
        get() = findViewById<BattleTipsView>(ViewIds.Id.lookBattleView)
    val viewOperation : SimpleDraweeView
        get() = findViewById<SimpleDraweeView>(ViewIds.Id.viewOperation)
    val iconPrivate : TextView
        get() = findViewById<TextView>(ViewIds.Id.icon_private)

    /**
     * The size is read in dp units, so 14f means 14 dp.
     */
    fun setTitleTextSize(textSize : Float){
        findViewById<MarqueeTextView>(ViewIds.Id.videoTitle)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    private var logPage: String? = null
    private var logProvider: LogProvider? = null


    /**
     * The provider stored here is the one the click logs in bindListener read. Clicks made before
     * this call log with a null provider.
     */
    fun setLogParams(logPage: String?, logProvider: LogProvider?){
        this.logPage = logPage
        this.logProvider = logProvider
    }

    private var mRapStoreEntity : RapStoreEntity? =null
    /**
     * Plays the asset animation once, without looping. Old listeners are removed before the new
     * one is added, so repeated calls do not stack replays. The end listener restarts playback
     * while the view is visible, which loops it by hand, and sets the view to GONE once it is not
     * visible.
     */
    fun beatAnimation(){
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).clearAnimation()
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).loop(false)
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).setAnimation("ani_hashtag_beat.json")
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).playAnimation()
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.Id.beatAni).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }
            override fun onAnimationEnd(animator: Animator) {
                if (findViewById<LottieAnimationView>(ViewIds.Id.beatAni).getVisibility() == View.VISIBLE){
                    findViewById<LottieAnimationView>(ViewIds.Id.beatAni).playAnimation()
                }else{
                    findViewById<LottieAnimationView>(ViewIds.Id.beatAni).visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    /**
     * Builds a RapStoreEntity from data with one BeatEntity holding one FlowEntity, plus the work,
     * audit and battle entities. It throws NullPointerException when nid or beat_id is missing.
     * toString on a null duration, flow_id or aspect_ratio gives the text "null".
     */
    private fun setJumpData() {
        mRapStoreEntity = RapStoreEntity()
        mRapStoreEntity?.apply {
            this.id = data?.id
            // A missing rap_source falls back to the value of RapStyleType.AUTO.
            this.rap_source = data?.rap_source?:RapStyleType.AUTO.value
            val beatEntity = BeatEntity()
            this.beatInfo = beatEntity
            beatEntity.apply {
                this.setDuration(data?.play_info?.duration.toString())
                this.nid = data?.nid?:throw NullPointerException()
                this.id = data?.beat_id?:throw NullPointerException()
            }
            val flowEntities = ArrayList<FlowEntity>()
            val flowEntity = FlowEntity().apply {
                this.pattern = data?.flow_pattern_address
                this.id = data?.flow_id.toString()
                this.nid = data?.nid?:throw NullPointerException()
            }
            flowEntities.add(flowEntity)
            beatEntity.flows = flowEntities
            val workEntity = WorkEntity().apply {
                this.flowId = data?.flow_id.toString()
                this.workPath = data?.play_info?.clarity_info?.url
                this.aspectRatio = data?.play_info?.aspect_ratio.toString()
                this.name = data?.title
                this.lyric = data?.lyrics
                this.poster = data?.poster
            }
            this.workInfo = workEntity
            val auditInfo = AuditInfo().apply {
                this.auditStatus = data?.audit_info?.audit_status
                this.auditStatusText = data?.audit_info?.audit_status_text
                this.failedReason = data?.audit_info?.failed_reason
            }
            this.auditInfo = auditInfo
            val battleEntity = BattleEntity().apply {
                this.videoType = data?.battle_type
                this.total = data?.battle_info?.total
                // isPrivate is true only when is_private equals 1. Null or any other value gives
                // false.
                this.isPrivate = data?.is_private==1
            }
            this.battleInfo = battleEntity
        }
    }

    /**
     * Nothing is bound here. The views are filled by reset through initHeadView.
     */
    override fun initViewData(data: FeedMainItemModel) {
    }
}

/*
 * Shows the battle entry under a video and decides what a tap on it does. loadData reads a
 * FeedMainItemModel, picks which child views are visible and stores the action in jumpType. The
 * click handler on nextPageLl then acts on jumpType: 1 re-fetches the video detail and, if the
 * battle button is open, posts a start-battle event (after login if needed), while 2 builds a
 * RapStoreEntity and opens VideoPlayActivity on the battle list tab. Until loadData runs, jumpType
 * is 0 and a tap only sends the click log. The icons list is shared by loadData, which fills it,
 * and IconItemDecoration, which reads its size.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FlowEntity
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.repository.model.BattleEntity
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.rap.app.videoplay.VideoPlayActivity
import com.baidu.rap.app.videoplay.adapter.MagnetUserAdapter

import common.log.LogParamBuilder
import common.log.UbcHelper
import common.message.EventData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import com.google.gson.Gson

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BattleTipsView constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    /**
     * These view lookups are lazy so that they first run in init, after the layout has been
     * inflated into this view.
     */
    private val noChallengeTv: TextView by lazy {
        findViewById<TextView>(R.id.noChallengeTv)
    }

    private val nextPageLl by lazy {
        findViewById<LinearLayout>(R.id.nextPageLl)
    }

    private val battleRv: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.battleRv)
    }

    private val nowBattleTv: TextView by lazy {
        findViewById<TextView>(R.id.nowBattleTv)
    }

    private var logProvider: LogProvider? = null
    private var logPrepage: String? = null

    /**
     * Holds at most three avatar URLs, in reverse order, and is refilled on each loadData; the
     * item decoration uses its size to find the last avatar.
     */
    private var icons: ArrayList<String>? = ArrayList()
    private var magnetUserAdapter: MagnetUserAdapter? = null
    private var data: FeedMainItemModel? = null
    // 0: no action, 1: start a battle, 2: open the battle list
    private var jumpType: Int = 0
    /**
     * Rebuilt by setJumpData on every list-opening tap and passed as a Serializable extra.
     */
    private var mRapStoreEntity: RapStoreEntity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_battle_tips_layout, this)

        magnetUserAdapter = MagnetUserAdapter(context)
        battleRv.adapter = magnetUserAdapter
        // Reversed horizontal layout. loadData also reverses the URL list, so the first video's
        // avatar ends up at the adapter's last position.
        val layout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        layout.stackFromEnd = true
        battleRv.layoutManager = layout
        battleRv.addItemDecoration(IconItemDecoration())

        // Listeners are attached once here, and each tap reads the current data and jumpType.
        listener()
    }

    /**
     * With a null logProvider the battleicon_clk log is skipped, but ubcBattleClickLog still calls
     * AppLog.with on the null provider.
     */
    fun setLogMsg(logProvider: LogProvider? = null, logPrepage: String? = null) {
        this.logProvider = logProvider
        this.logPrepage = logPrepage
    }

    fun loadData(data: FeedMainItemModel) {
        this.data = data
        // Reset first so a reused view never keeps the previous item's action. A battle_type other
        // than 1 or 2 leaves the view visibility from the last call and sets no action.
        jumpType = 0
        when (data?.battle_type) {
            1 -> {
                // battle_info is asserted non-null here, so a type-1 item without it throws.
                if (data?.battle_info!!.total > 0) {
                    jumpType = 2
                    noChallengeTv.visibility = View.GONE
                    nextPageLl.visibility = View.VISIBLE
                    battleRv.visibility = View.VISIBLE
                    nowBattleTv.visibility = View.GONE
                    // Cleared so avatars from a previous item do not pile up.
                    icons?.clear()
                    data?.battle_info?.let { item ->
                        item.video_num?.let {
                            // Only the first three videos give avatars. With five videos, avatars
                            // 0, 1 and 2 are taken and then reversed to 2, 1, 0.
                            for (i in 0 until it.size) {
                                if (i < 3) {
                                    icons?.add(it[i].user_info.avatar)
                                }
                            }
                            icons?.reverse()
                            icons?.let {
                                magnetUserAdapter?.replaceUrls(it)
                            }
                        }
                    }
                } else if (data?.battle_info!!.total == 0) {
                    // When is_show is 0, only the no-challenge text is shown and a tap does
                    // nothing but log. Only noChallengeTv and nextPageLl visibility are set here.
                    if (data?.author_info!!.follow_info.is_show == 0) {
                        noChallengeTv.visibility = View.VISIBLE
                        nextPageLl.visibility = View.GONE
                        jumpType = 0
                    } else {
                        noChallengeTv.visibility = View.GONE
                        nextPageLl.visibility = View.VISIBLE
                        battleRv.visibility = View.GONE
                        nowBattleTv.visibility = View.VISIBLE
                        nowBattleTv.text = resources.getString(R.string.battle_now)
                        jumpType = 1

                    }
                }
            }
            // Type 2 always opens the battle list, whatever the total.
            2 -> {
                noChallengeTv.visibility = View.GONE
                nextPageLl.visibility = View.VISIBLE
                battleRv.visibility = View.GONE
                nowBattleTv.visibility = View.VISIBLE
                nowBattleTv.text = resources.getString(R.string.battle_look)
                jumpType = 2
            }
        }
    }


    fun listener() {
        nextPageLl.setOnClickListener {
            when (jumpType) {
                1 -> {
                    VoiceEditHelper.resetState()
                    // sid is the UBC start time as a string and pageFrom is the prepage set by
                    // setLogMsg.
                    if (logProvider != null) {
                        val builder = LogParamBuilder()
                        val vid = data?.nid
                        val start = UbcHelper.getStartTime()
                        builder.withVid(vid).withSid(start.toString()).withPageFrom(logPrepage)
                        AppLog.with(logProvider)
                                .asClick()
                                .value("battleicon_clk")
                                .ext(builder)
                                .send("3100")
                    }

                    // Local checks come before any network call. Each shows a toast and returns
                    // from the listener, which also skips ubcBattleClickLog below.
                    if (data?.author_info?.follow_info?.is_show == 0) {
                        ToastUtil2.showLongToast(R.string.video_battle_yourselft_text)
                        return@setOnClickListener
                    }

                    if (data?.battle_btn_info?.btn_status == 1) {
                        ToastUtil2.showLongToast(R.string.video_battle_back_text)
                        return@setOnClickListener
                    }

                    val client = MVideoClient.getInstance()
                    // Fetches fresh details for nid, and data.nid is asserted non-null. Only a
                    // response with data.rap_info whose btn_status is 0 leads to gotoBattle. Any
                    // other status shows a toast, and a missing object or a failure does nothing.
                    client.call(makeRequest(data?.nid!!), object : MVideoCallback {
                        override fun onResponse(response: JSONObject?) {
                            if (response != null) {
                                val dataJSonObj: JSONObject? = response.optJSONObject("data")
                                if (dataJSonObj != null) {
                                    val infoJsonObj: JSONObject? = dataJSonObj.optJSONObject("rap_info")
                                    if (infoJsonObj != null) {
                                        // rap_info is parsed as a whole FeedMainItemModel, but
                                        // only its battle_btn_info is read.
                                        val entity = Gson().fromJson(infoJsonObj.toString(), FeedMainItemModel::class.java)
                                        if (entity?.battle_btn_info?.btn_status == 0) {
                                            // gotoBattle checks btn_status again, this time on the
                                            // local data rather than on the fetched entity.
                                            gotoBattle()
                                        } else {
                                            ToastUtil2.showLongToast(R.string.video_battle_back_text)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(e: Exception?) {

                        }
                    })
                }
                2 -> {
                    // Must run before the extras are added, since mRapStoreEntity is built here.
                    setJumpData()
                    val it = Intent()
                    it.putExtra("nid", data?.play_info?.nid)
                    it.putExtra("extra_id", data?.id)
                    it.putExtra("rap_transter_data", mRapStoreEntity as Serializable?)
                    // battle_type is sent as a string, so a null value becomes "null".
                    it.putExtra("battle_type", data?.battle_type.toString())
                    it.putExtra("extra_video_status", data?.audit_info?.audit_status)
                    data?.author_info?.let { author ->
                        if (TextUtils.equals(author.uk, UserEntity.get().uk)) {
                            it.putExtra("tab", "my")
                        } else {
                            it.putExtra("tab", "my_other")
                        }
                    }

                    it.putExtra("vertical_has_more", "0")
                    it.putExtra("sub_tab", "battleList")
                    it.setClass(context, VideoPlayActivity::class.java)
                    context.startActivity(it)
                }
            }
            // Runs after every completed tap, including jumpType 0, but not after the early
            // returns above.
            ubcBattleClickLog()
        }

        // A tap on the avatar list acts like a tap on the whole entry
        battleRv.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                nextPageLl.performClick()
            }
            // Returning false lets the RecyclerView still handle the event. Every ACTION_UP fires
            // the click, including the end of a scroll.
            false
        }
    }

    private fun ubcBattleClickLog() {
        val builder = LogParamBuilder()
        // The vid falls back to an empty string when play_info or its nid is null.
        val vid = data?.play_info?.nid.orEmpty()
        builder.withVid(vid)
        AppLog.with(logProvider)
                .asClick()
                .value("battle_button_clk")
                .ext(builder)
                .send("3100")
    }

    private fun gotoBattle() {
        // Posts type 100017 with the local battle_btn_info. obj2 tells whether the view sits in
        // MainActivity ("main") or elsewhere ("second").
        fun sendBattleMsg() {
            val eventData = EventData()
            eventData.type = 100017
            eventData.obj = true
            eventData.obj1 = data?.battle_btn_info
            eventData.obj2 = if (context is MainActivity) "main" else "second"
            EventBus.getDefault().post(eventData)
        }

        // A logged-in user gets the event at once. Otherwise it is sent only after a successful
        // login, and a cancel drops it. Both paths require the local btn_status to be 0.
        if (SapiLoginHelper.isLoggedIn()) {
            if (data?.battle_btn_info?.btn_status == 0) {
                sendBattleMsg()
            }
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    if (data?.battle_btn_info?.btn_status == 0) {
                        sendBattleMsg()
                    }
                }

                override fun onCancel() {
                }

            })
        }
    }


    /**
     * Copies the feed item into a RapStoreEntity for the player. nid and beat_id are asserted
     * non-null and throw if missing. Nullable numbers turned into strings (duration, flow_id,
     * aspect_ratio) become "null".
     */
    private fun setJumpData() {
        mRapStoreEntity = RapStoreEntity()
        mRapStoreEntity?.id = data?.id
        // A missing rap_source falls back to RapStyleType.AUTO.
        mRapStoreEntity?.rap_source = data?.rap_source ?: RapStyleType.AUTO.value

        mRapStoreEntity?.beatInfo = BeatEntity()
        mRapStoreEntity?.beatInfo?.setDuration(data?.play_info?.duration.toString())
        mRapStoreEntity?.beatInfo?.nid = data?.nid!!
        mRapStoreEntity?.beatInfo?.id = data?.beat_id!!

        // The beat always carries exactly one flow, built from the item's flow id, pattern address
        // and nid.
        val flowList = ArrayList<FlowEntity>()
        val flowItem = FlowEntity()
        flowItem.pattern = data?.flow_pattern_address
        flowItem.id = data?.flow_id.toString()
        flowItem.nid = data?.nid!!
        flowList.add(flowItem)
        mRapStoreEntity?.beatInfo?.flows = flowList

        mRapStoreEntity?.workInfo = WorkEntity()
        mRapStoreEntity?.workInfo?.flowId = data?.flow_id.toString()
        mRapStoreEntity?.workInfo?.workPath = data?.play_info?.clarity_info?.url
        mRapStoreEntity?.workInfo?.aspectRatio = data?.play_info?.aspect_ratio.toString()
        mRapStoreEntity?.workInfo?.name = data?.title
        mRapStoreEntity?.workInfo?.lyric = data?.lyrics
        mRapStoreEntity?.workInfo?.poster = data?.poster

        mRapStoreEntity?.auditInfo = AuditInfo()
        mRapStoreEntity?.auditInfo?.auditStatus = data?.audit_info?.audit_status
        mRapStoreEntity?.auditInfo?.auditStatusText = data?.audit_info?.audit_status_text
        mRapStoreEntity?.auditInfo?.failedReason = data?.audit_info?.failed_reason

        mRapStoreEntity?.battleInfo = BattleEntity()
        mRapStoreEntity?.battleInfo?.videoType = data?.battle_type
        mRapStoreEntity?.battleInfo?.total = data?.battle_info?.total
        // isPrivate is true only when is_private is exactly 1; null or any other value gives
        // false.
        mRapStoreEntity?.battleInfo?.isPrivate = data?.is_private == 1

    }

    /**
     * The detail request sends only the nid parameter to the rapvideodetail API.
     */
    private fun makeRequest(nid: String): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                list.add(Pair("nid", nid))
                return list
            }

            override fun getApiName(): String {
                return "resource/rapvideodetail"
            }
        }
    }

    // Overlaps the avatars by 6dp, except for the last one
    inner class IconItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)

            // Each avatar except the last icons position is shifted left by 6dp so it overlaps its
            // neighbour. With three icons, positions 0 and 1 get about -6dp and position 2 gets
            // none. The count comes from icons, not from the adapter, and the dp value is
            // converted with the system display metrics.
            if (pos < icons!!.size - 1) {
                val leftDis =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -6f, Resources.getSystem().displayMetrics)
                outRect.left = leftDis.toInt()
            }
        }

    }

}

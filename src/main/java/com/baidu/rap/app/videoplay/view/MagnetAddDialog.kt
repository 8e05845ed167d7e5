/*
 * A bottom panel view where a user spends their magnet balance on gifts for one nid.
 * setMegnetInfo(nid) calls requestGift, which wires GiftStyle and GiftDataLoader into the
 * FeedContainer and reloads it. The loader callback parses MegnetInfo, fills the avatar strip and
 * the balance, and runs checkLogin(0) to switch between the logged-in and logged-out areas.
 * onItemSelected stores the chosen gift's price and picture position. The send clicks subtract
 * from the local magnetCount and post EventBus type 100012 with a GiftAnimationInfo; a background
 * click posts type 100013.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.videoplay.adapter.MagnetUserAdapter
import com.baidu.rap.app.videoplay.data.GetMegnetManager
import com.baidu.rap.app.videoplay.data.GiftAnimationInfo
import com.baidu.rap.app.videoplay.data.GiftDataLoader
import com.baidu.rap.app.videoplay.data.GiftFactory
import com.baidu.rap.app.videoplay.data.GiftList
import com.baidu.rap.app.videoplay.data.GiftStyle
import com.baidu.rap.app.videoplay.data.MegnetInfo
import com.baidu.rap.app.videoplay.data.MegnetTopListInfo

import common.log.LogParamBuilder
import common.log.UbcHelper
import common.message.EventData
import common.utils.JsonUtils.JsonParser

import org.greenrobot.eventbus.EventBus

/**
 * 吸铁激励弹窗控件
 *
 */
class MagnetAddDialog : RelativeLayout, View.OnClickListener, GiftFactory.GiftCheckListener {

    // 每个礼物消耗的吸铁数
    private var perGiftScore: Int = 1

    /**
     * Inflated layout root, added as this view's child; every other view reference below is looked
     * up inside it.
     */
    private var mRootView: View? = null
    /**
     * Background area. A click restores the text entry, hides the Lottie entry and posts event
     * 100013.
     */
    private var bgCancel: View? = null
    /**
     * Its height is passed to MagnetExplainView and into each GiftAnimationInfo.
     */
    private var magnetCtl: ConstraintLayout? = null
    /**
     * Shown only when logged out. A click runs checkLogin(1), which starts the login flow.
     */
    private var loginTv: TextView? = null

    // 吸铁弹窗中间图标部分
    private var magnetListRl: RelativeLayout? = null
    /**
     * Horizontal, reverse-laid avatar strip fed by magnetUserAdapter and spaced by
     * IconItemDecoration.
     */
    private var magnetIconRv: RecyclerView? = null

    // 吸铁弹窗中心礼物列表
    private var giftFc: FeedContainer? = null

    // 吸铁弹窗列表头部
    private var magnetExplainLl: LinearLayout? = null
    /**
     * Balance label. It shows "0" when the balance is zero or negative, otherwise
     * CommonUtils.formatCount of the balance.
     */
    private var magnetNumTv: TextView? = null
    /**
     * Visible only when showMegnetCenter is "1". A click opens userMegnetCenterAddr.
     */
    private var magnetGetLl: LinearLayout? = null
    /**
     * 吸铁入口
     */
    private var magnetAddLottie: LottieAnimationView? = null

    /**
     * 吸铁入口
     */
    private var magnetAddText: TextView? = null

    // 吸铁余额区域（已登录时显示）
    private var magnetGetRl: ConstraintLayout? = null
    /**
     * Clicks here are handled the same way as clicks on magnetListRl.
     */
    private var magnetListView: View? = null

    /**
     * Gift chosen last through onItemSelected. It is null until a gift is selected and is
     * forwarded in GiftAnimationInfo.
     */
    private var giftBean: GiftList? = null
    /**
     * Adapter position of the selected gift, sent with every send event.
     */
    private var currPosition: Int = 0
    /**
     * Start x of the selected gift picture, taken from onItemSelected.
     */
    private var gitfStartX: Int = 0
    /**
     * Start y of the selected gift picture, taken from onItemSelected.
     */
    private var gitfStartY: Int = 0
    /**
     * Width of the gift picture. It is passed to GiftAnimationInfo as both width and height.
     */
    private var giftWH: Int = 0
    /**
     * Local balance. Sends lower it; the loader callback and getMegnet overwrite it.
     */
    private var magnetCount: Int = 0
    /**
     * Number of sends of the current gift in a row. It starts at 0, rises before each event and is
     * zeroed by resetClickCount.
     */
    private var clickCount: Int = 0
    /**
     * Gift count reported by the loader. When it is 0, clickAddMagnet refuses to send and shows
     * magnet_no_gift.
     */
    private var giftCount: Int = 0
    // 吸铁信息
    private var megnetInfoBean: MegnetInfo? = null
    /**
     * Avatar URLs in reversed server order. IconItemDecoration reads its size to decide which
     * items get an overlap.
     */
    var icons: ArrayList<String>? = null

    var magnetUserAdapter: MagnetUserAdapter? = null
    /**
     * Current nid. It is sent as the vid in the click logs.
     */
    private var mNid = ""

    /**
     * Page-from value written into the click logs. It is set by setPage.
     */
    private var mPageFrom = ""
    private var mPage = ""


    /**
     * Every constructor ends in initView, so the view references are ready once construction
     * returns.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    /**
     * 初始化吸铁弹窗View
     */
    fun initView(context: Context?) {
        // Inflated without a parent and then attached by addView, so the layout's root parameters
        // come from this RelativeLayout.
        mRootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_bottom_magnet_add, null)
        bgCancel = mRootView?.findViewById(R.id.bg_cancel)
        magnetCtl = mRootView?.findViewById(R.id.magnet_ctl)
        magnetExplainLl = mRootView?.findViewById(R.id.magnet_explain_ll)
        magnetListRl = mRootView?.findViewById(R.id.magnet_list_rl)
        magnetIconRv = mRootView?.findViewById(R.id.magnet_icon_rv)
        magnetListView = mRootView?.findViewById(R.id.magnet_list_view)
        giftFc = mRootView?.findViewById(R.id.gift_fc)
        loginTv = mRootView?.findViewById(R.id.login_tv)
        magnetGetRl = mRootView?.findViewById(R.id.magnet_get_rl)
        magnetNumTv = mRootView?.findViewById(R.id.magnet_num_tv)
        magnetGetLl = mRootView?.findViewById(R.id.magnet_get_ll)
        magnetAddLottie = mRootView?.findViewById(R.id.magnet_add_lottie)
        magnetAddText = mRootView?.findViewById(R.id.magnet_add_text)
        addView(mRootView)

        // The adapter exists only when context is non-null; otherwise the strip has no adapter.
        magnetUserAdapter = context?.let { MagnetUserAdapter(it) }
        magnetUserAdapter?.let { magnetIconRv?.adapter = it }

        //新建的 layoutmanager
        val newLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        //从末尾开始堆叠
        newLayoutManager?.setStackFromEnd(true)
        //给控件设置上修改后的layoutmanager
        magnetIconRv?.setLayoutManager(newLayoutManager)
        // Overlaps neighbouring avatars by 4dp; see IconItemDecoration.
        magnetIconRv?.addItemDecoration(IconItemDecoration())

        // Pull-to-refresh is off, so the gift list changes only through reload.
        giftFc?.setPtrEnabled(false)
        giftFc?.recyclerView?.addItemDecoration(GiftItemDecoration())
        // This manager refuses horizontal scrolling, so the gift row stays fixed and can only be
        // tapped.
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        giftFc?.recyclerView?.layoutManager = linearLayoutManager

        // Runs after all findViewById calls so the listeners attach to the found views.
        listener()
    }


    /**
     * Stores the values used by the list and center click logs.
     */
    fun setPage(pageFrom: String, page: String) {
        this.mPageFrom = pageFrom
        this.mPage = page
    }


    /**
     * Old avatar URLs are cleared first, so the previous nid's avatars do not stay visible while
     * the new data loads.
     */
    fun setMegnetInfo(nid: String) {
        mNid = nid
        magnetUserAdapter?.clearUrls()
        requestGift(nid)
    }

    /**
     * Called through GiftStyle when a gift is tapped. First the manager settles the previous
     * gift's pending state and removes its views. Then resetClickCount returns the entry to its
     * text form. Only after that is the new price stored.
     */
    override fun onItemSelected(position: Int, giftList: GiftList, xStart: Int, yStart: Int, widthPic: Int, heightPic: Int) {

        /**
         * 重置
         * 1、提交吸铁礼物
         * 2、取消隐藏
         * 3、移除礼物视图
         * 4、重置点击次数
         */
        MagnetGiftManager.submitAddMagnetIfShown()
        MagnetGiftManager.cancelDismiss()
        MagnetGiftManager.removeViewsAsync()
        resetClickCount()

        // The price is kept in two places: the manager keeps its own copy, and perGiftScore drives
        // the local deductions.
        MagnetGiftManager.giftValue = giftList.megnetNum
        perGiftScore = giftList.megnetNum

        currPosition = position
        giftBean = giftList
        gitfStartX = xStart
        gitfStartY = yStart
        giftWH = widthPic

    }

    /**
     * 请求礼物数据
     */
    fun requestGift(nid: String) {
        // Resets the checked position to the default before the new data arrives.
        GiftFactory.checkPos = GiftFactory.defaultPos
        giftFc?.stopLoadingAnimation()
        // Passing this as the listener is how onItemSelected gets called.
        giftFc?.setFeedTemplateRegistry(GiftStyle(this@MagnetAddDialog))
        giftFc?.setDataLoader(GiftDataLoader(nid, object : GiftDataLoader.MegnetInfoListener {
            // Runs when the loader has data. It sets giftCount, the avatar list and the balance,
            // and always ends in checkLogin(0).
            override fun megnetInfoSuccess(megnetInfo: String, giftSize: Int) {
                giftCount = giftSize
                megnetInfoBean = JsonParser.getGson().fromJson(megnetInfo, MegnetInfo::class.java)
                MagnetGiftManager.userName = megnetInfoBean?.userNickName

                // 用户头像icons
                val topListInfo: ArrayList<MegnetTopListInfo>? = megnetInfoBean?.topListInfo?.megnetTopListInfo
                topListInfo?.let {
                    icons = ArrayList()
                    for (i in 0 until it.size) {
                        icons?.add(it[i].avatar)
                    }
                    // Example: server avatars [A,B,C] become [C,B,A]. With reverseLayout, position
                    // 0 (C) is laid out at the right, so the row reads A B C from left to right.
                    icons?.reverse()
                    magnetUserAdapter?.replaceUrls(icons!!)
                }

                // 吸铁个数
                if (megnetInfoBean?.userTotalMegnet == null || megnetInfoBean?.userTotalMegnet == "") {
                    magnetCount = 0
                    magnetNumTv?.text = "0"
                    checkLogin(0)
                    return
                }
                val total: String? = megnetInfoBean?.userTotalMegnet

                // Parsed with toInt. A negative total stays in magnetCount while the label shows
                // "0".
                magnetCount = total!!.toInt()
                if (magnetCount <= 0) {
                    magnetNumTv?.text = "0"
                    checkLogin(0)
                    return
                }
                magnetNumTv?.text = CommonUtils.formatCount(magnetCount.toLong())

                checkLogin(0)
            }
        }))
        giftFc?.reload()
    }

    /**
     * 获取吸铁个数
     */
    fun getMegnet() {
        // Refreshes only the balance and its label. Visibility is not touched, and giftCount and
        // the avatars stay as they are.
        GetMegnetManager.getMegnet(object: GetMegnetManager.MegnetListener {
            override fun megnetNum(megnet: Int) {
                magnetCount = megnet
                if (magnetCount <= 0) {
                    magnetNumTv?.text = "0"
                    return
                }
                magnetNumTv?.text = CommonUtils.formatCount(magnetCount.toLong())
            }
        })
    }

    /**
     * 检查登录状态
     */
    fun checkLogin(type: Int) {
        // With type 0 this only updates visibility. Type 1 starts login when logged out and does
        // nothing when already logged in.
        if (SapiLoginHelper.isLoggedIn()) {
            if (type == 0) {
                loginTv?.visibility = View.GONE
                magnetGetRl?.visibility = View.VISIBLE

                // 兜底头像icons是否显示
                if (megnetInfoBean == null) {
                    // Without loaded info, the center and the avatar strip keep their current
                    // visibility.
                    return
                }
                // Two independent switches: showMegnetCenter controls magnetGetLl and showTopList
                // controls the avatar strip. Any value other than "1" hides the part.
                if (megnetInfoBean?.showMegnetCenter != "1") {
                    magnetGetLl?.visibility = View.GONE
                    if (megnetInfoBean?.showTopList != "1") {
                        magnetListRl?.visibility = View.GONE
                        magnetIconRv?.visibility = View.GONE
                    } else {
                        magnetListRl?.visibility = View.VISIBLE
                        magnetIconRv?.visibility = View.VISIBLE
                    }
                } else {
                    magnetGetLl?.visibility = View.VISIBLE
                    if (megnetInfoBean?.showTopList != "1") {
                        magnetListRl?.visibility = View.GONE
                        magnetIconRv?.visibility = View.GONE
                    } else {
                        magnetListRl?.visibility = View.VISIBLE
                        magnetIconRv?.visibility = View.VISIBLE
                    }
                }
                return
            }
            return
        }
        // 未登录
        when (type) {
            0 -> {
                loginTv?.visibility = View.VISIBLE
                magnetGetRl?.visibility = View.GONE
            }
            1 -> {
                // On success this repeats the logged-in visibility rules and also fetches a fresh
                // balance.
                LoginFlow.startLogin(context, object : LoginCallback2 {
                    override fun onSuccess() {
                        loginTv?.visibility = View.GONE
                        magnetGetRl?.visibility = View.VISIBLE

                        // 刷新吸铁余额
                        getMegnet()

                        // 兜底头像icons是否显示
                        if (megnetInfoBean == null) {
                            return
                        }
                        if (megnetInfoBean?.showMegnetCenter != "1") {
                            magnetGetLl?.visibility = View.GONE
                            if (megnetInfoBean?.showTopList != "1") {
                                magnetListRl?.visibility = View.GONE
                                magnetIconRv?.visibility = View.GONE
                            } else {
                                magnetListRl?.visibility = View.VISIBLE
                                magnetIconRv?.visibility = View.VISIBLE
                            }
                        } else {
                            magnetGetLl?.visibility = View.VISIBLE
                            if (megnetInfoBean?.showTopList != "1") {
                                magnetListRl?.visibility = View.GONE
                                magnetIconRv?.visibility = View.GONE
                            } else {
                                magnetListRl?.visibility = View.VISIBLE
                                magnetIconRv?.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Cancelling login returns the panel to its logged-out state.
                    override fun onCancel() {
                        loginTv?.visibility = View.VISIBLE
                        magnetGetRl?.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Used when the view is inflated from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)

    }

    /**
     * Used when the view is inflated from XML with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * 吸铁弹窗监听
     */
    fun listener() {
        // All these clicks go to onClick, which tells them apart by view id.
        bgCancel?.setOnClickListener(this)
        loginTv?.setOnClickListener(this)
        magnetExplainLl?.setOnClickListener(this)
        magnetListRl?.setOnClickListener(this)
        magnetGetLl?.setOnClickListener(this)

        magnetAddText?.setOnClickListener(this)
        magnetAddLottie?.setOnClickListener(this)
        magnetListView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The branches compare against the ids of the found views, and the first matching branch
        // wins.
        val vid = v?.id
        when (vid) {
            bgCancel?.id -> {
                magnetAddText?.visibility = View.VISIBLE
                magnetAddLottie?.visibility = View.GONE
                // The parent reacts to type 100013; here only the entry is reset to its text form.
                EventBus.getDefault().post(EventData().setType(100013))
            }
            loginTv?.id -> {
                checkLogin(1)
            }
            magnetExplainLl?.id -> {
                // The explanation view takes the panel height. It is added over the activity
                // content and pushed on ViewStack, so context must be a FragmentActivity.
                if (magnetCtl?.height != null) {
                    val magnetExplainView = MagnetExplainView(context, magnetCtl!!.height)
                    val contentView = (context as FragmentActivity).window.findViewById<View>(android.R.id.content) as ViewGroup
                    contentView.addView(magnetExplainView)
                    ViewStack.getStack().push(magnetExplainView)
                }
            }
            magnetListRl?.id, magnetListView?.id -> {
                // 吸铁榜单
                if (megnetInfoBean?.topListInfo?.topListCmd != null) {
                    // The ranking page opens only when the server sent topListCmd; the click is
                    // logged either way.
                    SchemeLauncher.open(context, megnetInfoBean?.topListInfo?.topListCmd!!)
                }

                //UBC扩展数据埋点，通过ubc-ext列表相关数据
                val appLogProvider = LogProvider.create(this@MagnetAddDialog.mPage, source = "yinci")
                val ubcLogExt = LogParamBuilder()
                ubcLogExt.withVid(this@MagnetAddDialog.mNid).withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(this@MagnetAddDialog.mPageFrom)
                // Sent as click value "maglist_clk" with vid = nid, sid = start time and the
                // stored page-from.
                AppLog.with(appLogProvider).asClick().value("maglist_clk").ext(ubcLogExt).send("3100")

            }
            magnetGetLl?.id -> {
                // Opens the center only when it is enabled and the address is non-empty. The click
                // is logged as "magcharge_clk" regardless.
                if (megnetInfoBean?.showMegnetCenter == "1" && !TextUtils.isEmpty(megnetInfoBean?.userMegnetCenterAddr)) {
                    SchemeLauncher.open(context, megnetInfoBean?.userMegnetCenterAddr!!)
                }

                //UBC扩展数据埋点，通过ubc-ext列表相关数据
                val appLogProvider = LogProvider.create(this@MagnetAddDialog.mPage, source = "yinci")
                val ubcLogExt = LogParamBuilder()
                ubcLogExt.withVid(this@MagnetAddDialog.mNid).withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(this@MagnetAddDialog.mPageFrom)
                AppLog.with(appLogProvider).asClick().value("magcharge_clk").ext(ubcLogExt).send("3100")

            }
            // Only the text entry requires login. The Lottie entry is shown only after a send from
            // the text entry has passed this check.
            R.id.magnet_add_text -> {
                if (!SapiLoginHelper.isLoggedIn()) {
                    checkLogin(1)
                    return
                }
                clickAddMagnet()
            }
            R.id.magnet_add_lottie -> {
                clickLottieAddMagnet()
            }

        }
    }

    /**
     * First send of a run. Example: balance 3 and price 2 give 1, so clickCount becomes 1, the
     * Lottie entry replaces the text and event 100012 is posted. The subtraction is undone if the
     * balance goes negative or there are no gifts.
     */
    private fun clickAddMagnet() {
        if (magnetAddText?.visibility == View.GONE) {
            return
        }

        magnetCount -= perGiftScore
        if (magnetCount < 0) {
            magnetCount += perGiftScore
            ToastUtil2.showLongToast(R.string.magnet_not_enough)
            return
        }
        if (giftCount == 0) {
            magnetCount += perGiftScore
            ToastUtil2.showLongToast(R.string.magnet_no_gift)
            return
        }
        clickCount++
        magnetAddText?.visibility = View.GONE
        magnetAddLottie?.visibility = View.VISIBLE
        val eventData = EventData()
        eventData.setType(100012)
        // If magnetCtl is null, the event carries no object.
        eventData.setObject(magnetCtl?.let { GiftAnimationInfo(currPosition, giftBean, gitfStartX, gitfStartY, giftWH, giftWH, it.height, clickCount) })
        EventBus.getDefault().post(eventData)
        if (magnetCount <= 0) {
           magnetNumTv?.text = "0"
        } else {
            magnetNumTv?.text = CommonUtils.formatCount(magnetCount.toLong())
        }
    }

    /**
     * Repeat send from the Lottie entry. Example: balance 4 and price 2 give 2 and the Lottie
     * stays; the next send gives 0, which is below 2, so the text entry returns.
     */
    private fun clickLottieAddMagnet() {
        if (magnetAddLottie?.visibility == View.GONE) {
            return
        }

        magnetCount -= perGiftScore
        // Example: balance 1 and price 2 give -1. The balance goes back to 1, the text entry
        // returns and magnet_not_enough is shown.
        if (magnetCount < 0) {
            magnetCount += perGiftScore
            magnetAddText?.visibility = View.VISIBLE
            magnetAddLottie?.visibility = View.GONE
            ToastUtil2.showLongToast(R.string.magnet_not_enough)
            return
        }

        clickCount++
        val eventData = EventData()
        eventData.setType(100012)
        eventData.setObject(magnetCtl?.let { GiftAnimationInfo(currPosition, giftBean, gitfStartX, gitfStartY, giftWH, giftWH, it.height, clickCount) })
        EventBus.getDefault().post(eventData)
        if (magnetCount <= 0) {
            magnetNumTv?.text = "0"
        } else {
            magnetNumTv?.text = CommonUtils.formatCount(magnetCount.toLong())
        }
        // When another send cannot be afforded, the panel switches back to the text entry so the
        // next tap goes through clickAddMagnet again.
        if (magnetCount < perGiftScore) {
            magnetAddText?.visibility = View.VISIBLE
            magnetAddLottie?.visibility = View.GONE
        }
    }

    /**
     * Also called from onItemSelected, so each new gift starts a fresh run with clickCount 0.
     */
    fun resetClickCount() {
        clickCount = 0
        magnetAddText?.visibility = View.VISIBLE
        magnetAddLottie?.visibility = View.GONE
    }

    /**
     *  icon item decoration
     *
     */
    inner class IconItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Items below the last adapter position get a -4dp left offset, which overlaps them with
         * their left neighbour. dp is converted with the system display metrics.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            if (position < icons!!.size - 1) {
                val res = Resources.getSystem()
                // 设定左边距
                val DP_VALUE = -4f
                val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DP_VALUE, res.displayMetrics).toInt()
                outRect.left = left
            }
        }

    }

    /**
     *  gift item decoration
     *
     */
    class GiftItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Every item gets a 10dp right offset, and every item except position 0 also gets a 10dp
         * left offset. Example: three gifts have 20dp between each pair and 10dp after the last.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) != 0) {

                val res = Resources.getSystem()
                val DP_VALUE = 10f
                val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DP_VALUE, res.displayMetrics).toInt()
                outRect.left = top
            }
            val res = Resources.getSystem()
            val DP_VALUE = 10f
            val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    DP_VALUE, res.displayMetrics).toInt()
            outRect.right = top
        }

    }

    /**
     * Plays the slide-in animation on this whole view.
     */
    fun addAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_in))
    }

    /**
     * Plays the exit animation. The view is not removed here.
     */
    fun removeAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_out))
    }

}

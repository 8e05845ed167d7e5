/*
 * Hosts the beat picker as a two-page pager, free rap at index 0 and auto rap at index 1, each
 * page a BeatChoiceFragment with a matching tab in a MagnetTabVew. Launch extras are read in
 * onQueryArguments into fields, and some are written into the shared VoiceEditHelper state.
 * onFindView wires the buttons, and onApplyData builds the tabs, adapter and indicator and picks
 * the first page from recordModule. The visible page decides VoiceEditHelper.outputChannel ("1" or
 * "2"), which is set on tab clicks and again in onResume. An EventBus subscription and a broadcast
 * receiver stay registered until onDestroy, and a back press first closes an open filter panel.
 */
package com.baidu.rap.app.beat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.boradcast.HomeReceiver
import com.baidu.rap.app.beat.util.BeatLogger
import com.baidu.rap.app.beat.view.BeatTipsPopup
import com.baidu.rap.app.beat.view.BeatViewPager
import com.baidu.rap.app.beat.view.FilterContainer
import com.baidu.rap.app.collection.BeatCollectionActivity
import com.baidu.rap.app.collection.data.selection.BeatSelectionStub
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.main.adapter.FragmentListPagerAdapter
import com.baidu.rap.app.main.widget.MagnetTabVew
import com.baidu.rap.app.news.data.model.MessageExtra
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import com.baidu.rap.meta.annotation.RouteOption
import common.theme.StatusBarStyle
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@RouteOption(module = "/videoPublic", page = "rap")
class BeatStyleActivity : BaseActivity(), StatusBarStyle {

    /**
     * Created and registered in onApplyData, so it is null until then, which onDestroy checks
     * before unregistering.
     */
    private var homeReceiver: HomeReceiver? = null

    /**
     * Built lazily on the first showBeatTips call and reused afterwards.
     */
    private var tipsPopup: BeatTipsPopup? = null

    /**
     * Tab models and pages are built together by initTabs, and index i of one matches index i of
     * the other; the adapter needs both to be non-null.
     */
    private var tabs: ArrayList<MessageExtra>? = null

    private var fragments: MutableList<Fragment>? = null

    private var adapter: FragmentListPagerAdapter? = null

    private var selectedStyle: Int? = -1

    private var createType: Int? = 2

    /**
     * Mode string, "1" for free and "2" for auto (FREE_STYLE/AUTO_STYLE); it decides the first
     * page and is passed to the collection screen.
     */
    private var recordModule: String? = AUTO_STYLE

    private var topicId: String? = null

    private var topicName: String? = null

    private var callback: String? = null

    private var editInput: Boolean = false

    private var battleInput: Boolean = false

    private var multi: String? = null

    private var selectedBeat: BeatEntity? = null

    private var draftId: String? = null

    /**
     * Cache for getViewById, keyed by resource id and created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_style)
        // Paired with the unregister in onDestroy; without it, onEventMainThread receives no
        // BeatSelectionStub events.
        EventBus.getDefault().register(this)
        logPage = "beat_choice"
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When VoiceEditHelper.topicId holds a value other than -1, a new intent ends this screen
        // with result code 121 and VoiceEditHelper.coverPath under "vid".
        if (VoiceEditHelper.topicId != -1) {
            val intents = Intent()
            intents.putExtra("vid", VoiceEditHelper.coverPath)
            setResult(121, intents)
            finish()
        }
    }

    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)
        // toInt throws NumberFormatException for a non-numeric createType; the same string also
        // becomes recordModule and the output channel.
        intent?.getStringExtra("createType")?.let {
            createType = it.toInt()
            // 设置成和record_module一样
            recordModule = it
            VoiceEditHelper.outputChannel = it
        }
        // A non-numeric topicId makes toInt throw here as well.
        intent?.getStringExtra("topicId")?.let {
            topicId = it
            VoiceEditHelper.topicId = it.toInt()
        }
        intent?.getStringExtra("topicName")?.let {
            topicName = it
            VoiceEditHelper.mixedAudioPath = it
        }
        intent?.getStringExtra("callback")?.let {
            callback = it
        }
        // Runs after the createType block, so an explicit record_module wins over createType for
        // both recordModule and the output channel.
        intent?.getStringExtra("record_module")?.let {
            recordModule = it
            VoiceEditHelper.outputChannel = it
        }
        // Each of these assignments replaces the shared value even when the extra is absent, which
        // leaves null rather than a value from an earlier launch.
        VoiceEditHelper.songTitle = intent?.getStringExtra("battleAuthorName")
        VoiceEditHelper.artist = intent?.getStringExtra("battleVid")
        VoiceEditHelper.subtitleText = intent?.getStringExtra("battleVideoTitle")
        VoiceEditHelper.lyricPath = intent?.getStringExtra("mainVid")
        intent?.let {
            editInput = it.getBooleanExtra("isEditInput", false)
        }
        intent?.let {
            battleInput = it.getBooleanExtra("isBattleInput", false)
        }
        VoiceEditHelper.title = intent?.getStringExtra("isActivity")
        multi = intent?.getStringExtra("isMuti")
        // A serializable of another type makes this cast throw ClassCastException, and an absent
        // extra gives null.
        selectedBeat = intent?.getSerializableExtra("selected_beat") as BeatEntity?
        draftId = intent?.getStringExtra("draft_id")
        // The caller's "tab" extra, which start sets from its page argument, becomes the
        // previous-page log field.
        logPrepage = intent?.getStringExtra("tab")
    }

    override fun onFindView() {
        super.onFindView()
        getViewById<TextView>(R.id.title_view)?.let {
            it.text = getString(R.string.title_beats_select)
        }
        getViewById<TextView>(R.id.tv_my_collection)?.let {
            it.text = getString(R.string.my_collection)
        }
        getViewById<ImageView>(R.id.back_view)?.let {
            it.setOnClickListener {
                finish()
            }
        }
        getViewById<View>(R.id.battle_explain)?.setOnClickListener {
            showBeatTips()
            BeatLogger.logToastClick()
        }

        getViewById<TextView>(R.id.tv_my_collection)?.setOnClickListener {
            // Acts only when recordModule is set; the last argument tells the collection screen
            // whether the style tabs were visible.
            recordModule?.let { partRecordModule ->
                BeatFragment.setSkipPause(true)
                BeatCollectionActivity.launch(this@BeatStyleActivity,
                    partRecordModule, logPage, draftId, editInput, battleInput, topicId,
                    getViewById<MagnetTabVew>(R.id.styleIndicator)?.visibility == View.VISIBLE)
            }
        }

        // A single-style entry (multi "0"), edit input or battle input locks the screen to the
        // page chosen in onApplyData by hiding the tabs and disabling swipes.
        if (multi == "0" || editInput || battleInput) {
            getViewById<MagnetTabVew>(R.id.styleIndicator)?.visibility = View.GONE
            getViewById<BeatViewPager>(R.id.styleVp)?.setScroll(false)
        }
    }

    override fun onApplyData() {
        super.onApplyData()
        homeReceiver = HomeReceiver()
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS until onDestroy unregisters it.
        val homeFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(homeReceiver, homeFilter)
        // Must run first, because the adapter call below dereferences tabs and fragments with !!.
        initTabs()
        adapter = FragmentListPagerAdapter(supportFragmentManager, tabs!!, fragments!!)
        adapter?.setContext(mContext)
        getViewById<BeatViewPager>(R.id.styleVp)?.adapter = adapter
        // The indicator reads its count and titles straight from the adapter, so the tabs and
        // pages show the same list.
        getViewById<MagnetTabVew>(R.id.styleIndicator)?.setTabs(object : TabDataProvider {
            override fun getCount(): Int = adapter!!.count

            override fun getTitle(index: Int): CharSequence {
                return adapter!!.getPageTitle(index)!!
            }

        }, object : TabClickListener {
            override fun onTabClick(index: Int) {
                getViewById<BeatViewPager>(R.id.styleVp)?.currentItem = index
                // Index 0 is the free page and index 1 the auto page, so the channel becomes
                // FREE_STYLE or AUTO_STYLE; any other index leaves it unchanged.
                when (index) {
                    0 -> VoiceEditHelper.outputChannel = "1"
                    1 -> VoiceEditHelper.outputChannel = "2"
                }
                dismissFilterIfShowing()
                BeatLogger.logTabClick(index)
            }
        })

        getViewById<MagnetTabVew>(R.id.styleIndicator)?.refreshBadges()

        // 重要，把indicator绑定到pager.
        ViewPagerHelper.bind(getViewById<MagnetTabVew>(R.id.styleIndicator),
            getViewById<BeatViewPager>(R.id.styleVp))

        // Only "1" opens the free page; anything else, including the default "2" or null, opens
        // the auto page.
        if (recordModule == "1") {
            getViewById<BeatViewPager>(R.id.styleVp)?.currentItem = 0
        } else {
            getViewById<BeatViewPager>(R.id.styleVp)?.currentItem = 1
        }
    }

    private fun initTabs() {
        tabs = arrayListOf()
        // The order of the tabs here fixes the page indices, free at 0 and auto at 1, matching the
        // fragments below built with 1 and 2.
        val messageExtra1 = MessageExtra().apply {
            label = "free"
            name = "自由说唱"
            count = 0
        }
        val messageExtra3 = MessageExtra().apply {
            label = "auto"
            name = "智能说唱"
            count = 0
        }
        tabs?.add(messageExtra1)
        tabs?.add(messageExtra3)
        fragments = arrayListOf()
        fragments?.add(BeatChoiceFragment.newInstance(1, draftId, topicName, logPrepage))
        fragments?.add(BeatChoiceFragment.newInstance(2, draftId, topicName, logPrepage))
    }

    @Subscribe
    fun onEventMainThread(event: BeatSelectionStub) {
        // A beat selection ends this screen only when no topicName came in the launch intent.
        if (topicName == null) {
            finish()
        }
    }

    private fun checkShowBeatTips() {
        // The flag is cleared before showing, so the tips appear once per stored preference even
        // though this runs on every focus change, whether gained or lost.
        if (PreferenceUtils.getBoolean2("is_show_beat_tips", true)) {
            PreferenceUtils.putBoolean2("is_show_beat_tips", false)
            showBeatTips()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        checkShowBeatTips()
    }

    private fun showBeatTips() {
        if (tipsPopup == null) {
            tipsPopup = BeatTipsPopup(this)
        }
        // Anchors below battle_explain, shifted 160dp left and 6dp down.
        tipsPopup?.showAsDropDown(getViewById<View>(R.id.battle_explain),
            -resources.getDimensionPixelOffset(R.dimen.dp_160),
            resources.getDimensionPixelOffset(R.dimen.dp_6))
        tipsPopup?.setWindowAlpha(0.6f)
        tipsPopup?.update()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the channel for the visible page on return, because the shared field may have
        // been changed while this screen was hidden.
        if (getViewById<BeatViewPager>(R.id.styleVp)?.currentItem == 0) {
            VoiceEditHelper.outputChannel = "1"
        } else if (getViewById<BeatViewPager>(R.id.styleVp)?.currentItem == 1) {
            VoiceEditHelper.outputChannel = "2"
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any open filter panel so that it is not still open when the screen returns.
        dismissFilterIfShowing()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running before onApplyData registered the receiver.
        if (homeReceiver != null) {
            unregisterReceiver(homeReceiver)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // A first back press closes an open filter, and only when none is open does the screen go
        // back.
        if (!dismissFilterIfShowing()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only when it hid a visible filter in the current BeatChoiceFragment.
     * currentItem!! throws if the pager is not found.
     */
    fun dismissFilterIfShowing(): Boolean {
        if (fragments != null && getViewById<BeatViewPager>(R.id.styleVp)?.currentItem!! < fragments!!.size) {
            if (fragments!![getViewById<BeatViewPager>(R.id.styleVp)?.currentItem!!] is BeatChoiceFragment) {
                (fragments!![getViewById<BeatViewPager>(R.id.styleVp)?.currentItem!!] as? BeatChoiceFragment)
                    ?.let {
                        // A fragment whose view is not yet created yields a null container, so the
                        // method returns false.
                        val filterContainer =
                            it.view?.findViewById<FilterContainer>(R.id.filterContainer)
                        if (filterContainer?.visibility == View.VISIBLE) {
                            it.toggleFilterContainer()
                            return true
                        }
                    }
            }
        }
        return false
    }

    override fun finish() {
        super.finish()
        // Slide-out exit animation, the counterpart of the slide-in that start applies.
        overridePendingTransition(0, R.anim.activity_bottom_out)
    }

    override fun isStatusBarDarkMode(): Boolean = false

    override fun setTintColorId(): Int = R.color.app_common_bg_normal

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getViewById(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing view is stored as null, so it is looked up again on the next call.
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }

        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return view as T?
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, style: String = AUTO_STYLE,
                  page: String?=null,beatInfo: BeatEntity?=null,draftId: String? = null) {
            val intent = Intent(context, BeatStyleActivity::class.java)
            intent.putExtra("selected_beat", beatInfo)
            intent.putExtra("draft_id", draftId)
            // record_module and tab are read back in onQueryArguments as recordModule and
            // logPrepage.
            intent.putExtra("record_module", style)
            intent.putExtra("tab", page)
            context.startActivity(intent)
            // The slide-in animation applies only when launched from an Activity context.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_bottom_in, 0)
            }
        }


        /**
         * Mode strings used as record_module and as VoiceEditHelper.outputChannel; AUTO_STYLE
         * selects page 1 and FREE_STYLE page 0.
         */
        const val AUTO_STYLE = "2"

        const val FREE_STYLE = "1"

        const val BEAT_STYLE_INFO = "beat_style_info"

        const val BEAT_FILTER = "beat_filter"

    }
}

/*
 * Shows beat collections as two BeatsFragment pages in a BeatViewPager with a MagnetTabVew
 * indicator above it. onQueryArguments copies intent extras into fields, onFindView uses them to
 * hide the tabs, lock paging and pick the title, and onApplyData builds the pager, registers a
 * HomeReceiver and selects the first page, so the extras must be parsed before the other two run.
 * The companion's start and launch write those extras under the same keys. onResume and onPause
 * bracket stay-time logging, and onDestroy unregisters the receiver.
 */
package com.baidu.rap.app.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.boradcast.HomeReceiver
import com.baidu.rap.app.beat.view.BeatViewPager
import com.baidu.rap.app.collection.log.CollectionLog
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.main.adapter.FragmentListPagerAdapter
import com.baidu.rap.app.main.widget.MagnetTabVew
import com.baidu.rap.app.news.data.model.MessageExtra
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import common.theme.StatusBarStyle
import net.lucode.hackware.magicindicator.ViewPagerHelper

class BeatCollectionActivity : BaseActivity(), StatusBarStyle {

    /**
     * initTabs fills this list and fragments in the same order, so tab index i shows fragment i.
     */
    private var tabItems: ArrayList<MessageExtra>? = null
    private var fragments: MutableList<Fragment>? = null
    private var pagerAdapter: FragmentListPagerAdapter? = null
    private var draftId: String? = null
    private var topicId: String? = null
    private var viewCache: HashMap<Int, View>? = null
    private var homeReceiver: HomeReceiver? = null
    /**
     * Defaults to AUTO_STYLE when the intent has no record_module extra; it picks the title and
     * the first page shown.
     */
    private var recordModule: String? = AUTO_STYLE
    /**
     * These are nullable because they are assigned from intent?.getBooleanExtra, so a null intent
     * leaves them null rather than false.
     */
    private var editInput: Boolean? = false
    private var battleInput: Boolean? = false
    private var showTab: Boolean? = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_collection)

        logPage = "my_collect"
        isSelfStayTime = false
        isBaseLonAccess = false
    }

    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)

        intent?.let {
            it.getStringExtra("topicId")?.let {
                topicId = it
            }
        }

        intent?.let {
            it.getStringExtra("record_module")?.let {
                recordModule = it
            }
        }

        // With a null intent editInput becomes null, and the == true checks in onFindView treat
        // that like false.
        editInput = intent?.getBooleanExtra("isEditInput", false)
        battleInput = intent?.getBooleanExtra("isBattleInput", false)

        showTab = intent?.getBooleanExtra("showTab", true)

        draftId = intent?.getStringExtra("draft_id")

        // The tab extra is kept as logPrepage and sent with the page-show log in onResume.
        logPrepage = intent?.getStringExtra("tab")

    }

    override fun onFindView() {
        super.onFindView()

        // Any one of the three flags hides the indicator and stops swiping, e.g. isEditInput=true
        // with showTab=true still gives a single locked page; a null showTab leaves the tabs
        // visible.
        if (showTab == false || editInput == true || battleInput == true) {
            (findCachedView(ViewIds.Id.styleIndicator) as MagnetTabVew).visibility = View.GONE
            (findCachedView(ViewIds.Id.styleVp) as BeatViewPager).setScroll(false)
        }

        // This reads the visibility just set: a visible indicator gets the generic title,
        // otherwise the title names the mode, with FREE_STYLE "1" giving the freestyle title and
        // any other value, including the default "2", the auto title.
        if ((findCachedView(ViewIds.Id.styleIndicator) as MagnetTabVew).visibility == View.VISIBLE) {
            (findCachedView(ViewIds.Id.title_view) as TextView).text = getString(R.string.my_collection)
        } else {
            if (recordModule == FREE_STYLE) {
                (findCachedView(ViewIds.Id.title_view) as TextView).text = getString(R.string.my_collection_freestyle)
            } else {
                (findCachedView(ViewIds.Id.title_view) as TextView).text = getString(R.string.my_collection_auto)
            }
        }

        (findCachedView(ViewIds.Id.back_view) as ImageView).setImageResource(R.drawable.topbar_back_white_press)
        (findCachedView(ViewIds.Id.back_view) as ImageView).visibility = View.VISIBLE
        (findCachedView(ViewIds.Id.back_view) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

    }

    override fun onApplyData() {
        super.onApplyData()
        // The receiver is registered here and unregistered in onDestroy, whose null check covers
        // the case where this method never ran.
        homeReceiver = HomeReceiver()
        val filter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        registerReceiver(homeReceiver, filter)

        initTabs()
        // The !! casts depend on initTabs on the line above having filled both lists.
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, tabItems!!, fragments!!)
        pagerAdapter?.let {
            it.setContext(mContext)
        }
        (findCachedView(ViewIds.Id.styleVp) as BeatViewPager).adapter = pagerAdapter
        (findCachedView(ViewIds.Id.styleIndicator) as MagnetTabVew).setTabs(object : TabDataProvider {
            override fun getCount(): Int {
                val count: Int = this@BeatCollectionActivity.pagerAdapter?.count!!
                return count
            }

            override fun getTitle(i: Int): CharSequence {
                val pageTitle: CharSequence? = this@BeatCollectionActivity.pagerAdapter?.getPageTitle(i)
                return pageTitle!!
            }

        }, object : TabClickListener {
            override fun onTabClick(index: Int) {
                (findCachedView(ViewIds.Id.styleVp) as BeatViewPager).setCurrentItem(index)
                // Tab 0 sets outputChannel to "1" and tab 1 to "2", the same values as FREE_STYLE
                // and AUTO_STYLE.
                if (index == 0) {
                    VoiceEditHelper.outputChannel = "1"
                } else if (index == 1) {
                    VoiceEditHelper.outputChannel = "2"
                }
                CollectionLog.sendTabClick(index)
            }

        })
        (findCachedView(ViewIds.Id.styleIndicator) as MagnetTabVew).refreshBadges()
        // Binds the indicator to the pager so that swiping the pager also moves the selected tab.
        ViewPagerHelper.bind((findCachedView(ViewIds.Id.styleIndicator) as MagnetTabVew),
                (findCachedView(ViewIds.Id.styleVp) as BeatViewPager))
        // FREE_STYLE opens the free page at index 0; any other recordModule opens index 1.
        if (recordModule == FREE_STYLE) {
            (findCachedView(ViewIds.Id.styleVp) as BeatViewPager).setCurrentItem(0)
        } else {
            (findCachedView(ViewIds.Id.styleVp) as BeatViewPager).setCurrentItem(1)
        }
    }

    /**
     * Index 0 is the free tab with BeatsFragment type 1, and index 1 is the auto tab with type 2;
     * both fragments get the same draftId. The tab-click channels and the first-page choice rely
     * on this order.
     */
    private fun initTabs() {
        tabItems = ArrayList<MessageExtra>()
        //自由说唱模块
        val s = MessageExtra()
        s.label = "free"
        s.name = "自由说唱"
        s.count = 0

        //智能说唱模块
        val sElse = MessageExtra()
        sElse.label = "auto"
        sElse.name = "智能说唱"
        sElse.count = 0

        tabItems?.add(s)
        tabItems?.add(sElse)
        fragments = ArrayList()
        fragments?.add(BeatsFragment.newInstance(1, draftId))
        fragments?.add(BeatsFragment.newInstance(2, draftId))
    }

    override fun onResume() {
        super.onResume()

        CollectionLog.sendPageShow(logPrepage)

        // Starts the stay-time measurement that onPause ends with the same page name and event
        // key, so each visible interval is timed separately.
        AppLogUtils.kpiPageStart(this, LogProvider.create("my_collect"),
                "my_collect_residence_time")
    }

    override fun onPause() {
        super.onPause()

        AppLogUtils.kpiPageEnd(this, LogProvider.create("my_collect"),
                "my_collect_residence_time")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (homeReceiver != null) {
            unregisterReceiver(homeReceiver)
        }
    }

    override fun finish() {
        super.finish()
        // The bottom-out exit animation pairs with the bottom-in animation that launch applies.
        overridePendingTransition(0, R.anim.activity_bottom_out)
    }


    // Looks up a view by id, caching the result.
    fun findCachedView(id: Int): View? {
        // The map is created on first use. A null lookup is retried on the next call, since get
        // returns null for both a missing key and a stored null.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)

        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    companion object {
        const val FREE_STYLE = "1"
        const val AUTO_STYLE = "2"

        /**
         * start never passes showTab, so launch's default of false applies and the opened screen
         * has no tab indicator.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, style: String, tab: String?
                  , draftId: String?, isEditInput: Boolean = false
                  , isBattleInput: Boolean = false, topicId: String? = null) {
            launch(context, style, tab, draftId, isEditInput, isBattleInput, topicId)
        }

        /**
         * Unlike onQueryArguments, which defaults showTab to true when the extra is missing,
         * launch always writes the extra and defaults it to false.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, style: String = BeatCollectionActivity.AUTO_STYLE,
                   tab: String? = null, draftId: String? = null, isEditInput: Boolean,
                   isBattleInput: Boolean, topicId: String? = null, showTab: Boolean? = false) {
            val intent = Intent(context, BeatCollectionActivity::class.java)
            intent.putExtra("draft_id", draftId)
            intent.putExtra("record_module", style)
            intent.putExtra("tab", tab)
            intent.putExtra("isEditInput", isEditInput)
            intent.putExtra("isBattleInput", isBattleInput)
            intent.putExtra("topicId", topicId)
            intent.putExtra("showTab", showTab)
            context.startActivity(intent)

            // overridePendingTransition exists only on Activity, so a non-Activity context gets
            // the default transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_bottom_in, 0)
            }
        }


    }

    /**
     * Returning false asks for light status-bar content over the app_common_bg_normal tint set
     * below.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.app_common_bg_normal
    }
}

/*
 * Shows a set of feed tabs in a ViewPager with a tab indicator, builds the tab list from a stored
 * JSON config or a fixed three-tab fallback, and exposes hooks the host activity uses to refresh,
 * badge or query the child pages. loadData starts a hot-topic fetch, builds tabList, then creates
 * the adapter, wires the indicator and page listener and selects currentTab; tabList must exist
 * before the adapter is built. After the first show, notifyVisible rebuilds the tabs when a config
 * flag reports a change. The publish button goes through login, then the storage permission, then
 * opens the publisher with the prefetched topics. Child pages are reached through
 * pagerAdapter.instantiateItem at fixed positions and checked by type before use.
 */
package com.baidu.rap.app.main.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.config.ConfigUpdater
import com.baidu.rap.app.editvideo.entity.TopicModel
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.hottopic.HotTopicFetcher
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.TabPagerAdapter2
import com.baidu.rap.app.main.magnet.ClubhouseListFragment
import com.baidu.rap.app.main.magnet.DynamicWorldFragment
import com.baidu.rap.app.main.magnet.FollowFragment
import com.baidu.rap.app.main.magnet.MagnetFragment
import com.baidu.rap.app.main.utils.FollowUnreadApi
import com.baidu.rap.app.main.widget.MagnetTabVew
import com.baidu.rap.app.news.data.model.MessageExtra
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.search.SearchUserActivity
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.ListUtils
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import com.baidu.rap.infrastructure.widget.tab.fanle.TabNoticeProvider
import com.baidu.searchbox.publisher.controller.IPublisherManagerInterface
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel
import com.google.gson.Gson
import common.ui.widget.MyImageView
import org.json.JSONArray
import org.json.JSONObject

class MagnetFieldFragment : LazyVisibilityFragment() {

    private var magnetViewPager: ViewPager? = null
    private var magnetIndicator: MagnetTabVew? = null

    /**
     * Replaced by a new list on each dispatchVisible call and null until then, which
     * updateFollowState and onActivityResult check; label names the tab, size holds the is_show
     * value and count drives the badge.
     */
    private var tabList: ArrayList<MessageExtra>? = null
    private var pagerAdapter: TabPagerAdapter2? = null
    private var publisherManager: IPublisherManagerInterface? = null
    private var logProvider: LogProvider? = null

    /**
     * JSON of the hot-topic list from the last successful non-empty fetch; it keeps its previous
     * value when a fetch fails or returns nothing.
     */
    private var topicArrStr: String? = null

    /**
     * Index to select on load and after a tab change; dispatchVisible sets it, and it keeps its
     * previous value (initially 1) when the stored config marks no default tab.
     */
    private var currentTab: Int = 1

    fun getViewPager(): ViewPager? {
        return magnetViewPager
    }

    /**
     * Pending follow-badge state: updateFollowState stores it before tabList exists,
     * dispatchVisible copies it into the "follow" tab's count, and selecting page 0 clears it.
     */
    private var followOnly: Boolean = false
    override fun getLayoutId(): Int = R.layout.fragment_magnet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logPage = "mag_field"
        logPrepage = "mag_field"
        logSubpage = "mag_field"
        logProvider = LogProvider.create(logPage, "", logPrepage, "")
        mUseLifeTime = false
    }


    /**
     * The button fields assigned here are declared further down the class; they stay null if the
     * layout lacks those ids.
     */
    override fun initViews(layoutView: View?) {
        magnetViewPager = layoutView?.findViewById(R.id.magnetVp)
        magnetIndicator = layoutView?.findViewById(R.id.magnetIndicator)
        sendDynamicBtn = layoutView?.findViewById(R.id.sendDynamicBtn)
        searchBtn = layoutView?.findViewById(R.id.search_btn)
        publisherManager = PublisherManagerFactory.get()

    }

    /**
     * Each click is logged as soon as the action starts, so the publish click is logged even if
     * login is later cancelled.
     */
    override fun setListeners() {
            searchBtn?.setOnClickListener { v ->
                val intent = Intent(context, SearchUserActivity::class.java)
                context?.let { context -> context.startActivity(intent) }
                AppLog.with(LogProvider.create("mag_field", source = "yinci")).asClick().value("search_clk")
                    .send("3100")
            }
        sendDynamicBtn?.setOnClickListener {
            checkLoginThenPublish()
            AppLog.with(LogProvider.create("mag_field", source = "yinci")).asClick().value("dynamic_clk")
                .send("3100")
        }
    }

    override fun loadData() {
        // The topic fetch is asynchronous, so only its start is ordered here; dispatchVisible has
        // to run before the adapter is built, because the adapter takes tabList with a non-null
        // assertion.
        dispatchInvisibleToChildren()
        dispatchVisible()
        magnetIndicator?.setAdjustMode(false)
        magnetIndicator?.setDotMode(false)
        // tabList is non-null here because dispatchVisible assigns a new list before its try
        // block, so even a parse failure leaves an (empty) list.
        pagerAdapter = TabPagerAdapter2(childFragmentManager, tabList!!)
        pagerAdapter?.setContext(mContext)
        magnetViewPager?.adapter = pagerAdapter
        // Clicking the tab that is already selected calls dispatchInvisible to refresh the visible
        // page instead of switching, and logs label + "_fresh"; with the fallback list, tapping
        // index 1 while on 1 logs "world_fresh".
        magnetIndicator?.setTabsWithNotice(object : TabDataProvider {
                override fun getCount(): Int {
                    return pagerAdapter?.count!!
                }

                override fun getTitle(index: Int): CharSequence? {
                    return pagerAdapter?.getPageTitle(index)!!
                }

            }, object : TabClickListener {
                override fun onTabClick(index: Int) {
                    val logProvider = LogProvider.create("mag_field")
                    if (index == getViewPager()!!.currentItem) {
                        dispatchInvisible()
                        AppLog.with(logProvider).asClick().value(tabList!![index].label + "_fresh").send("3100")
                    }else {
                        getViewPager()!!.currentItem = index
                        AppLog.with(logProvider).asClick().value(tabList!![index].label + "_clk").send("3100")
                    }
                }

            }, object : TabNoticeProvider {
                override fun getTabNoticeNum(index: Int): Int {
                    // The badge number is the entry's count, or 0 when tabList is null.
                    return tabList?.get(index)?.count ?: 0
                }
            })
        // 刷新气泡
        magnetIndicator?.refreshBadges()
        magnetViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                magnetIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Page 0 is handled as the follow page: its badge state is cleared, MainActivity is
            // told to update its magnet tab, and for a logged-in user the follow unread state is
            // marked read at the current time.
            override fun onPageSelected(position: Int) {
                magnetIndicator?.onPageSelected(position)
                if (position == 0) {
                    followOnly = false
                    if (activity is MainActivity) {
                        (activity as MainActivity).updateMagnetTab(false)
                    }
                    if (SapiLoginHelper.isLoggedIn()) {
                        FollowUnreadApi.markRead(System.currentTimeMillis(), null)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                magnetIndicator?.onPageScrollStateChanged(state)
            }
        })
        // Index 2 is the party tab only in the fallback order; with a stored config, position 2
        // may hold another tab.
        val mainActivity = activity as? MainActivity
        if ("party" == mainActivity?.msgTab) {
            currentTab = 2
        }
        magnetViewPager?.currentItem = currentTab

    }

    /**
     * firstLoad2 skips the first call because loadData has just built everything; later, the
     * config flag is cleared before the rebuild, so each change causes one rebuild, and the
     * adapter gets the new list before the indicator reads it.
     */
    override fun notifyVisible() {
        super.notifyVisible()
        if (!firstLoad2 && ConfigUpdater.getInstance(activity).mIsMagnetTabChange) {
            ConfigUpdater.getInstance(activity).mIsMagnetTabChange = false
            dispatchVisible()
            tabList?.let { pagerAdapter?.setPageItems(it) }
            magnetIndicator?.refresh()
            magnetViewPager?.currentItem = currentTab
        }
        firstLoad2 = false
    }

    /**
     * Each object in the stored "dynamic_tab" array with a nonzero is_show becomes a tab, in array
     * order. Example:
     * [{tab_id:"follow",is_show:1},{tab_id:"world",is_show:0},{tab_id:"party",is_show:1,is_default:1}]
     * gives tabs follow and party, with currentTab 1.
     */
    fun dispatchVisible() {
        // The adapter and indicator keep the old list until setPageItems and refresh are called,
        // as notifyVisible does.
        tabList = ArrayList<MessageExtra>()
        try {
            val dynamicStr = PreferenceUtils.getString3("dynamic_tab")
            if (dynamicStr != null && dynamicStr.isNotEmpty()) {
                val jsonArrayTab = JSONArray(dynamicStr)
                val len = jsonArrayTab.length()
                for (i in 0 until len) {
                    // An element that is not an object throws here; the catch below leaves the
                    // tabs parsed before it.
                    val jsonObject = jsonArrayTab.get(i) as JSONObject
                    val size = jsonObject.optInt("is_show")
                    if (size != 0) {
                        val messageExtra = MessageExtra()
                        messageExtra.label = jsonObject.optString("tab_id")
                        messageExtra.name = jsonObject.optString("tab_name")
                        messageExtra.size = size
                        messageExtra.note = jsonObject.optString("cmd")
                        messageExtra.priority = jsonObject.optInt("is_default")
                        if (messageExtra.priority == 1) {
                            // Read before the add, so it is the index this entry is about to take;
                            // if several entries have is_default 1, the last one wins.
                            currentTab = tabList!!.size
                        }
                        if (TextUtils.equals("follow", messageExtra.label)) {
                            messageExtra.count = if (followOnly) 1 else 0
                        }
                        tabList?.add(messageExtra)
                    }
                }
            }else {
                // Fallback order is follow, world, party with party selected; only world has size
                // 1, so onActivityResult's search for a "follow" tab with size 1 finds nothing in
                // this list.
                val world = MessageExtra()
                world.label = "world"
                world.name = "世界"
                world.count = 0
                world.size = 1
                val follow = MessageExtra()
                follow.label = "follow"
                follow.name = "关注"
                follow.count = 0
                follow.size = 0
                val activity = MessageExtra()
                activity.label = "party"
                activity.name = "线上派对"
                activity.count = 0
                activity.size = 0
                tabList?.add(follow)
                tabList?.add(world)
                tabList?.add(activity)
                currentTab = 2
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before loadData, the flag is only stored for dispatchVisible to apply; afterwards, only the
     * first "follow" entry's count changes and only its badge is redrawn, and the stored flag
     * stays as it was.
     */
    fun updateFollowState(followOnly: Boolean) {
        if (tabList == null) {
            this.followOnly = followOnly
            return
        }
        for (index in 0 until tabList!!.size) {
            if (TextUtils.equals("follow", tabList!![index].label)) {
                tabList!![index].count = if (followOnly) 1 else 0
                magnetIndicator?.refreshBadge(index)
                break
            }
        }
    }

    /**
     * Asks the adapter for the page at the current position and, by its type, triggers that page's
     * refresh; a MagnetFragment or ClubhouseListFragment is handed on to its own dispatch method.
     * Needs magnetViewPager to be non-null.
     */
    fun dispatchInvisible() {
        val `object` = pagerAdapter?.instantiateItem(magnetViewPager!!, magnetViewPager?.currentItem!!)
        if (`object` is FollowFragment) {
            `object`.autoRefresh()
        }else if (`object` is DynamicWorldFragment) {
            `object`.autoRefresh()
        }else if (`object` is MagnetFragment) {
            `object`.dispatchVisibleToChildren()
        } else if (`object` is ClubhouseListFragment) {
            `object`.dispatchInvisibleToChildren()
        }
    }

    fun isFirstTabSelected(): Boolean {
        return magnetViewPager?.currentItem == 0
    }

    /**
     * Returns early before initViews has run. Position 0 is refreshed only if it is a
     * FollowFragment, with its first-refresh behaviour turned off unless keepFirstRefresh is true;
     * position 2 is handled in every case.
     */
    fun refreshFirstPage(keepFirstRefresh: Boolean) {
        if (magnetViewPager == null) {
            return
        }
        val firstPage = pagerAdapter?.instantiateItem(magnetViewPager!!, 0)
        if (firstPage is FollowFragment) {
            if (!keepFirstRefresh) {
                firstPage.disableFirstRefresh()
            }
            firstPage.autoRefresh()
        }
        refreshThirdPage()
    }

    /**
     * Does the same page-0 and page-2 walk as refreshFirstPage, but puts the follow page into its
     * empty state instead of refreshing it.
     */
    fun dispatchVisibleToChildren() {
        if (magnetViewPager == null) {
            return
        }
        val fragment = pagerAdapter?.instantiateItem(magnetViewPager!!, 0) ?: return

        if (fragment is FollowFragment) {
            fragment.showEmptyState()
        }
        refreshThirdPage()
    }

    /**
     * Position 2 is fixed; callers check magnetViewPager for null first because of the assertion
     * here, and nothing happens if the page there is not a ClubhouseListFragment.
     */
    private fun refreshThirdPage() {
        val fragment = pagerAdapter?.instantiateItem(magnetViewPager!!, 2) ?: return
        if (fragment is ClubhouseListFragment) {
            fragment.dispatchInvisibleToChildren()
        }
    }

    /**
     * Only prefetches hot topics for the publisher. Errors are ignored, so a publish started
     * before the callback arrives goes out without topics.
     */
    fun dispatchInvisibleToChildren() {
        val hotTopicFetcher = HotTopicFetcher()
        hotTopicFetcher.fetchHotTopics("2", object : HotTopicFetcher.TopicListCallback {
            override fun onSuccess(topicModel: TopicModel?) {
                if (!ListUtils.isEmpty(topicModel?.list)) {
                    topicArrStr = Gson().toJson(topicModel?.list)
                }

            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    private var sendDynamicBtn: MyImageView? = null
    private var searchBtn: MyImageView? = null


    /**
     * Without the storage permission, it requests it with code 2 and returns;
     * onRequestPermissionsResult calls back in when the permission is granted. When activity is
     * null the check is skipped and the publisher is still asked to open.
     */
    fun openPublisher2() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = activity
        if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 2)
            return
        }
        val ugcSchemeModel = UgcSchemeModel()
        ugcSchemeModel.publishType = "0"
        ugcSchemeModel.placeholder = context?.resources?.getString(R.string.publish_hint)
        ugcSchemeModel.placeTitle = context?.resources?.getString(R.string.publish_title)
        ugcSchemeModel.sourceFrom = "yinci"
        ugcSchemeModel.serverTopicsRule = 0
        ugcSchemeModel.callType = 1
        topicArrStr?.let { ugcSchemeModel.topicArrStr = it }
        ugcSchemeModel.logPage = logPage
        publisherManager?.openPublisher(activity, ugcSchemeModel, -1)
    }

    /**
     * Runs after a successful login so that repository data is tied to the new user's uid before
     * publishing.
     */
    private fun bindLoginUid3() {
        val instanceHolder = RapRepositoryManager.getInstanceHolder()
        instanceHolder.bindLoginUid(UserEntity.get().uid)
    }

    /**
     * A cancelled login does nothing, so the publisher opens only for a user who is logged in or
     * who has just logged in.
     */
    private fun checkLoginThenPublish() {
        if (!SapiLoginHelper.isLoggedIn()) {
            LoginFlow.startLogin(activity, object : LoginCallback2 {
                override fun onSuccess() {
                    bindLoginUid3()
                    openPublisher2()
                }

                override fun onCancel() {

                }

            })
        }else {
            openPublisher2()
        }
    }


    /**
     * Handles only request code 2 and reads only the first result, since a single permission is
     * requested. An empty result array is ignored. Granted reopens the publisher; denied with a
     * rationale offers to ask again; denied without one offers the settings screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) {
            return
        }
        if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPublisher2()
        } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val dialog = NormalDialog(context!!)
            dialog.setListener(object : ConfirmDialogListener {
                override fun dialogConfirm() {
                    ActivityCompat.requestPermissions(mContext as Activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
                }

                override fun dialogCancel() {}
            })
            dialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
            dialog.show()
        } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val dialog = activity?.let { NormalDialog(it) }
            dialog?.setListener(object : ConfirmDialogListener {
                override fun dialogConfirm() {
                    openAppSettings()
                }

                override fun dialogCancel() {}
            })
            dialog?.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
            dialog?.show()
        }
    }

    /**
     * NEW_TASK is added to the intent; on newer SDK levels it opens this package's app-details
     * screen by action and package URI, and below level 9 it names a settings component directly.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity?.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", activity?.packageName)
        }
        startActivity(intent)
    }

    /**
     * For request 101 with result 222, it switches to the first "follow" tab whose size is exactly
     * 1, unless that tab is already shown; e.g. tabs [world, follow] while on 0 selects 1. Every
     * result is then passed on to all child fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101 && resultCode == 222 && tabList != null) {
            var followIndex = -1

            for (index in 0 until tabList!!.size) {
                if ("follow" == tabList!![index].label && 1 == tabList!![index].size) {
                    followIndex = index
                    break
                }
            }
            if (magnetViewPager != null && followIndex != magnetViewPager!!.currentItem && followIndex != -1) {
                magnetViewPager!!.currentItem = followIndex
            }
        }
        if (childFragmentManager.fragments.size > 0) {
            for (fragment in childFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    /**
     * from_type 1 looks up a picture view on page 0's FollowFragment, and 2 on page 1's
     * DynamicWorldFragment; a missing bundle, another type or a page of a different class returns
     * null.
     */
    fun getFromTypeView(bundle: Bundle?): View? {
        val fromType = bundle?.getInt("from_type", 0)
        if (fromType == 1) {
            val fragment = pagerAdapter?.instantiateItem(magnetViewPager!!, 0)
            if (fragment is FollowFragment) {
                return fragment.findPicViewAt(bundle)
            }
        }else if (fromType == 2) {
            val fragment = pagerAdapter?.instantiateItem(magnetViewPager!!, 1)
            if (fragment is DynamicWorldFragment) {
                return fragment.findDynamicPicView(bundle)
            }

        }
        return null
    }


    /**
     * Only when the fragment becomes shown again does the current page report a page show; a
     * MagnetFragment page logs nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            val currentItem = magnetViewPager?.currentItem
            if (magnetViewPager != null && currentItem != null) {
                val `object` = pagerAdapter?.instantiateItem(magnetViewPager!!, currentItem)
                if (`object` is FollowFragment) {
                    `object`.logPageShow()
                } else if (`object` is DynamicWorldFragment) {
                    `object`.reportPageShow()
                } else if (`object` is ClubhouseListFragment) {
                    `object`.logPageShow()
                }
            }
        }
    }

    companion object {

        fun newInstance(): MagnetFieldFragment {
            return MagnetFieldFragment()
        }
    }
    /**
     * True until the first notifyVisible has finished, so that first call does not repeat
     * loadData's work.
     */
    private var firstLoad2 = true

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

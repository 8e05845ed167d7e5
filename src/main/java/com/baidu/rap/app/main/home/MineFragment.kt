/*
 * Shows the signed-in user's profile page: a header with a user-info child fragment and action
 * icons, and a tabbed pager of works, dynamics and a third tab. Profile data flows from a fresh
 * MineDataLoader created in loadMineData into the listener callbacks; onItemLoaded fills the
 * shared UserInfoEntity and applyUserInfo turns it into flag fields and view visibility. Those
 * flags are read later by applyHeaderState, which runs on app-bar scroll, and by onClick. Avatar
 * changes run as a chain of activity results: a permission request or gallery pick, then clipping,
 * then upload, then a reload. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.baidu.rap.app.main.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.newtask.NewTaskTipDialog
import com.baidu.rap.app.mine.InvitedPageActivity
import com.baidu.rap.app.mine.MineDraftFragment
import com.baidu.rap.app.mine.MineDynamicFragment
import com.baidu.rap.app.mine.MineUserInfoFragment
import com.baidu.rap.app.mine.MineWorksFragment
import com.baidu.rap.app.mine.data.MineDataLoader
import com.baidu.rap.app.mine.data.MineDataloaderManager
import com.baidu.rap.app.mine.draft.template.WorkItemView
import com.baidu.rap.app.mine.feed.FeedMainCache
import com.baidu.rap.app.mine.medalwall.ProfileTabAdapter
import com.baidu.rap.app.mine.userinfoedit.ClipImageActivity
import com.baidu.rap.app.mine.userinfoedit.ImagePicker
import com.baidu.rap.app.mine.view.CanStopViewpager
import com.baidu.rap.app.news.NewsActivity
import com.baidu.rap.app.news.view.view.NewsTabVew
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.setting.SettingActivity
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig
import com.baidu.rap.app.videoplay.view.MedalShowDialog
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import com.bumptech.glide.Glide
import com.pridatec.image.CommentHelper
import com.pridatec.view.FollowView
import com.google.android.material.appbar.AppBarLayout
import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel
import common.bean.MedalDetailInfo
import common.log.LogParamBuilder
import common.message.EventData
import common.message.StatusData
import common.ui.widget.ErrorView
import common.utils.LogUtils2
import common.utils.UriPathUtils
import java.io.File
import java.io.Serializable
import kotlin.math.abs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click listener and as the profile loader's listener, so the FeedLoader callbacks
 * below run once loadMineData has attached this fragment to a loader.
 */
class MineFragment : BaseLogFragment(), View.OnClickListener, FeedLoader.DataLoaderListener {
    /**
     * Created in setupHeader, so applyUserInfo must not run before setupHeader, or the lateinit
     * access throws.
     */
    private lateinit var userInfoCellFragment: MineUserInfoFragment
    /**
     * Built in setupTabs; the non-null assertions in notifyVisible and the tab provider assume
     * setupTabs has already run.
     */
    private var pagerAdapter: ProfileTabAdapter? = null
    /**
     * Replaced by a new loader on each loadMineData call, so only the latest loader is held here.
     */
    private var dataLoader: MineDataLoader? = null

    /**
     * The show flags and command strings from here down are filled by applyUserInfo and read by
     * applyHeaderState and onClick, so icons and clicks follow the last loaded profile.
     */
    private var showActivityInfo = false
    private var activityCmd: String? = null
    private var hasAudio = false
    private var showMegnetCenter = false
    private var userMegnetAddr: String? = null
    private var showInviteKey = false
    private var inviteKeyCmd: String? = null
    private var newTaskDialog: NewTaskTipDialog? = null
    private var showInviteFriends = false
    private var activityBarPic: String? = null
    /**
     * Set from the result of the work-count request in setupHeader and passed to SettingActivity
     * as the "mywork" extra.
     */
    private var hasMyWork = false
    /**
     * Starts as true and is overwritten from UserInfoEntity.isMine in applyUserInfo; when false,
     * the follow button takes the place of the own-profile icons.
     */
    private var isMine = true
    /**
     * Tracks the last onHiddenChanged value so that onResume skips reloading while the fragment is
     * hidden; a null value counts as not hidden.
     */
    private var hidden: Boolean? = false
    private val TAG = "MineFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here matches unregistration in onDestroy, so the @Subscribe methods receive
        // events for the whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this)
        logPage = "my"
        // WorkItemView.pageName is shared static state, so whichever page set it last decides its
        // value.
        WorkItemView.pageName = logPage
        logSubpage = SUB_WORK
        mUseLifeTime = false
    }


    /**
     * Wires the pager, its page-change logging and the tab indicator together; the indicator reads
     * its count and titles from pagerAdapter on demand.
     */
    protected override fun setupTabs() {
        super.setupTabs()
        pagerAdapter = ProfileTabAdapter(childFragmentManager)
        pagerAdapter?.context = mContext
        requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp).adapter = pagerAdapter
        requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Maps the page index to a log subpage; for example, position 1 gives
                    // "dynamic", and any index of 2 or more gives "jiaci". The same mapping is
                    // repeated in the tab click handler.
                    logSubpage = when (position) {
                        0 -> SUB_WORK
                        1 -> SUB_DYNAMIC
                        else -> SUB_ADD
                    }
                    FeedMainCache.setCurrentPage(position)
                }
            })
        requireView().findViewById<NewsTabVew>(ViewIds.Id.indicator).bindTabData(
            object : TabDataProvider {
                override fun getCount(): Int {
                    return pagerAdapter!!.count
                }

                override fun getTitle(position: Int): CharSequence? {
                    return pagerAdapter!!.getPageTitle(position)
                }
            },
            object : TabClickListener {
                override fun onTabClick(position: Int) {
                    requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp)
                        .currentItem = position
                    logSubpage = when (position) {
                        0 -> SUB_WORK
                        1 -> SUB_DYNAMIC
                        else -> SUB_ADD
                    }
                    // An empty adapter userId marks the own profile, logged as page "my"; any
                    // other value is logged as "my_other".
                    val page =
                        if (TextUtils.isEmpty(pagerAdapter?.userId)) "my" else "my_other"
                    AppLog.with(LogProvider.create(page = page, subPage = logSubpage))
                        .asClick().value(logSubpage).send("3100")
                }
            })
        // Binds the indicator to the pager's scroll events so the tab highlight follows swipes,
        // not only tab clicks.
        ViewPagerHelper.bind(
            requireView().findViewById(ViewIds.Id.indicator),
            requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp)
        )
    }

    override fun setupHeader(view: View) {
        super.setupHeader(view)
        // The bottom padding of 50 dp is added only when the host is MainActivity; in other hosts
        // the root layout keeps its own padding.
        if (activity is MainActivity) {
            requireView().findViewById<FrameLayout>(ViewIds.Id.mine_root_layout)
                .setPadding(0, 0, 0, com.baidu.rap.app.editvideo.helper.ScreenUtils2.dp2px(50f))
        }
        requireView().findViewById<ImageView>(ViewIds.Id.ta_activity).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.Id.iv_back).visibility = View.GONE
        requireView().findViewById<ErrorView>(ViewIds.Id.error_view).visibility = View.GONE
        // A new user-info fragment replaces whatever the container held, so a repeated setupHeader
        // swaps in a new instance and the lateinit field points at the latest one.
        userInfoCellFragment = MineUserInfoFragment()
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.user_info_cell_fra_container, userInfoCellFragment).commit()

        // Pushes the title bar down by the status bar height so it starts below the status bar.
        val mLayoutParams = requireView().findViewById<View>(ViewIds.Id.titlebar).layoutParams as FrameLayout.LayoutParams
        mLayoutParams.setMargins(0, ScreenUtils2.getStatusBarHeight(), 0, 0)
        requireView().findViewById<View>(ViewIds.Id.titlebar).layoutParams = mLayoutParams
        // The callback's success flag is taken as "the user has works"; the long toast is shown at
        // most once, because LocalAlbumConfig.setLocalWork(true) blocks the condition afterwards.
        RapRepositoryManager.getInstanceHolder()
            .getMyWorkCount(object : IRepositoryService.IRepositoryServiceCallback {
                override fun onResult(isSuccess: Boolean) {
                    hasMyWork = isSuccess
                    LocalAlbumConfig.isLocalWork()
                    if (hasMyWork
                        && !LocalAlbumConfig.isLocalWork()
                    ) {
                        ToastUtil2.showLongText("本地作品挪到个人主页-设置-本地作品里啦")
                        LocalAlbumConfig.setLocalWork(true)
                    }
                }
            })
    }

    /**
     * Reloads and starts logging for the current page when shown, and stops logging or lifetime
     * tracking when hidden; super is not called here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // Fetches the fragment at the pager's current position from the adapter so that only that
        // page is switched between started and stopped.
        val fragment = pagerAdapter?.instantiateItem(
            requireView().findViewById(ViewIds.Id.my_video_vp),
            requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp).currentItem
        )
        // On show, the order is reload, refresh every page, log the page view, then record the
        // current page in FeedMainCache before restarting the visible page's logging.
        if (!hidden) {
            loadMineData()

            notifyVisible()
            logPageShow()
            FeedMainCache.setCurrentPage(requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp).currentItem)
            if (fragment is MineWorksFragment) {
                fragment.startLogging()
            } else if (fragment is MineDynamicFragment) {
                fragment.resumeLifeTime()
            } else if (fragment is MineDraftFragment) {
                fragment.startLogging()
            }
        } else {
            // Each page type has its own pause call: works and drafts stop logging, and dynamics
            // pause lifetime tracking.
            if (fragment is MineWorksFragment) {
                fragment.stopLogging()
            } else if (fragment is MineDynamicFragment) {
                fragment.pauseLifeTime()
            } else if (fragment is MineDraftFragment) {
                fragment.stopLogging()
            }
        }
    }

    @Synchronized
    private fun loadMineData() {
        requireView().findViewById<ErrorView>(ViewIds.Id.error_view).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(ViewIds.Id.user_profile_fra_layout)
            .visibility = View.VISIBLE
        // A null first argument together with isMine requests this user's profile data; results
        // come back through onItemLoaded or onError.
        dataLoader = MineDataloaderManager.createDataLoader(null, isMine)
        dataLoader?.setDataLoaderListener(this)
        dataLoader?.setRefreshState(RefreshState.INIT_LOAD_NEWS)
        dataLoader?.initialize()
    }

    override fun setupListeners() {
        super.setupListeners()

        view?.findViewById<AppBarLayout>(ViewIds.Id.app_bar_fra_layout)
            ?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // The header counts as collapsed once the scroll offset reaches the full scroll
                // range; for example, with totalScrollRange 300, offsets 0 to -299 keep it
                // expanded and -300 collapses it.
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    if (view?.findViewById<AppBarLayout>(ViewIds.Id.app_bar_fra_layout) != null &&
                        abs(verticalOffset) >= requireView().findViewById<AppBarLayout>(
                            ViewIds.Id.app_bar_fra_layout
                        ).totalScrollRange
                    ) {
                        applyHeaderState(false)
                    } else {
                        applyHeaderState(true)
                    }
                }
            })

        // Retrying through the error view reloads the data and swaps the error view back out for
        // the profile layout.
        view?.findViewById<ErrorView>(ViewIds.Id.error_view)?.setActionCallback(object :
            ErrorView.RefreshListener {
            override fun onRefreshClicked(target: View?) {
                loadMineData()
                requireView().findViewById<ErrorView>(ViewIds.Id.error_view).visibility =
                    View.GONE
                requireView().findViewById<CoordinatorLayout>(ViewIds.Id.user_profile_fra_layout)
                    .visibility = View.VISIBLE
            }
        })
        // Every header icon routes through onClick, which dispatches on the view id.
        requireView().findViewById<View>(ViewIds.Id.include_bell).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.iv_back).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.iv_controll).setOnClickListener(this)
        requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.megnet_center).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.invite_in).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.my_activity).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).setOnClickListener(this)
    }

    /**
     * Visits every page, not only the current one; works and drafts get notifyVisible, and
     * dynamics reload their list. Calling this before setupTabs throws because of the !! on
     * pagerAdapter.
     */
    fun notifyVisible() {
        val count = pagerAdapter!!.count
        var fragment: Any?
        for (i in 0 until count) {
            fragment = pagerAdapter?.instantiateItem(requireView().findViewById(ViewIds.Id.my_video_vp), i)
            if (fragment is MineWorksFragment) {
                fragment.notifyVisible()
            } else if (fragment is MineDynamicFragment) {
                fragment.refreshList()
            } else if (fragment is MineDraftFragment) {
                fragment.notifyVisible()
            }
        }
    }

    /**
     * Expanded state shows the info cell and the icons whose flags are set; collapsed state hides
     * the icons, shows the nickname as the title and, on another user's profile, the follow
     * button.
     */
    private fun applyHeaderState(appbarExpanded: Boolean) {
        if (appbarExpanded) {
            if (showMegnetCenter) {
                requireView().findViewById<ImageView>(ViewIds.Id.megnet_center).visibility =
                    View.VISIBLE
            }
            if (showInviteKey) {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_in).visibility =
                    View.VISIBLE
            }
            // In the expanded branch, magnet and invite-key icons are only ever shown, never
            // hidden; they rely on the collapsed branch or applyUserInfo to hide them.
            requireView().findViewById<TextView>(ViewIds.Id.tv_title).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.Id.user_info_cell_fra_container).visibility =
                View.VISIBLE
            if (showActivityInfo) {
                requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility =
                    View.GONE
            }
            if (showInviteFriends) {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).visibility =
                    View.GONE
            }
            if (!isMine) {
                requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
                    .visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.Id.tv_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.Id.tv_title)
                .text = UserInfoEntity.nick
            requireView().findViewById<ImageView>(ViewIds.Id.megnet_center).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.invite_in).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).visibility =
                View.GONE
            // INVISIBLE rather than GONE keeps the info cell's space in the layout while the
            // header is collapsed.
            requireView().findViewById<FrameLayout>(ViewIds.Id.user_info_cell_fra_container).visibility =
                View.INVISIBLE
            // The follow button takes its state from UserInfoEntity.followInfo and is left
            // untouched when that value is null.
            if (!isMine) {
                requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
                    .visibility = View.VISIBLE
                val followInfo = UserInfoEntity.followInfo
                if (followInfo != null) requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
                    .applyState(followInfo)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Skips the reload while the fragment is hidden behind a sibling; onHiddenChanged reloads once
     * it is shown again.
     */
    override fun onResume() {
        super.onResume()
        if (hidden == true) {
            return
        }
        loadMineData()
        logPageShow()
        FeedMainCache.setCurrentPage(requireView().findViewById<CanStopViewpager>(ViewIds.Id.my_video_vp).currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters after super.onDestroy, the counterpart of the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The preference defaults to true, so the tip dialog appears on the first profile load only;
     * the flag is then stored as false, and later calls do nothing.
     */
    private fun showNewTaskTipIfNeeded() {
        val isNewTask = PreferenceUtils.getBoolean2("isShowNewTaskTip", true)

        if (isNewTask) {
            showNewTaskDialog()
            PreferenceUtils.putBoolean2("isShowNewTaskTip", false)
        }
    }

    /**
     * The dialog receives the magnet address that applyUserInfo stored just before this method is
     * called.
     */
    private fun showNewTaskDialog() {
        newTaskDialog = NewTaskTipDialog(mContext, userMegnetAddr)
        newTaskDialog?.show()
    }

    /**
     * Logs a page-show event with the current log subpage, so the tab selected when the fragment
     * appears is part of the record.
     */
    private fun logPageShow() {
        AppLog.with(LogProvider.create(page = "my", source = "yinci"))
            .asAccess()
            .value("page_show")
            .ext(LogParamBuilder.create().withSubPage(logSubpage)).send("3094")
    }

    /**
     * Both branches show the error view; the profile layout is made INVISIBLE in one and GONE in
     * the other. The view checks guard against callbacks that arrive after the view is gone.
     */
    override fun onError(errorType: Int, errorMessage: String?) {
        if (UserInfoEntity == null) {
            if (view?.findViewById<ErrorView>(ViewIds.Id.error_view) != null) {
                requireView().findViewById<ErrorView>(ViewIds.Id.error_view).visibility =
                    View.VISIBLE
                requireView().findViewById<CoordinatorLayout>(ViewIds.Id.user_profile_fra_layout)
                    .visibility = View.INVISIBLE
            }
        } else {
            if (view?.findViewById<ErrorView>(ViewIds.Id.error_view) != null) {
                requireView().findViewById<ErrorView>(ViewIds.Id.error_view).visibility =
                    View.VISIBLE
                requireView().findViewById<CoordinatorLayout>(ViewIds.Id.user_profile_fra_layout)
                    .visibility = View.GONE
            }
        }
    }

    override fun onLayoutLoaded(layoutConfig: FeedLayoutConfig?) {

    }

    /**
     * A null payload is ignored; otherwise the JSON is loaded into the shared UserInfoEntity
     * before the views are updated from it.
     */
    override fun onItemLoaded(key: Int, data: JSONObject?) {
        if (data != null) {
            UserInfoEntity.loadFromJSON(data)
            applyUserInfo()
        }
    }

    /**
     * Copies the loaded profile into the fragment's flag fields and the header views; every later
     * header update and click depends on what this stores.
     */
    private fun applyUserInfo() {
        val entity = UserInfoEntity
        if (entity.isMine) {
            // For the own profile, the loaded uk is also written into the UserEntity singleton.
            UserEntity.get().uk = entity.uk
        }
        isMine = entity.isMine
        userInfoCellFragment.bindUserInfo(UserInfoEntity, entity.uk)
        // audioNum must be non-null here, because the !! throws otherwise; any positive count
        // marks music works in LocalAlbumConfig.
        if (entity.audioNum!! > 0) {
            hasAudio = true
            LocalAlbumConfig.setHasMusicWork(true)
        } else {
            LocalAlbumConfig.setHasMusicWork(false)
        }
        // hasAudio is only ever set to true, so once one load has reported audio, later loads with
        // zero audio still pass this check.
        if (hasAudio
            && !LocalAlbumConfig.isMusicWork()
        ) {
            LocalAlbumConfig.setMusicWork(true)
        }
        showMegnetCenter = entity.isShowMegnetCenter
        userMegnetAddr = entity.userMegnetAddr
        showInviteKey = entity.isShowInviteKey
        inviteKeyCmd = entity.InviteKeyCmd

        showActivityInfo = entity.isShowActivityInfo
        showInviteFriends = entity.isShowInviteFriends
        activityCmd = entity.activityCmd
        activityBarPic = entity.activityBarPic
        // Runs after the magnet address is stored, because the tip dialog is built from
        // userMegnetAddr.
        showNewTaskTipIfNeeded()
        if (isMine) {
            requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
                .visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.iv_controll).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.Id.include_bell).visibility = View.GONE

            if (showMegnetCenter) {
                requireView().findViewById<ImageView>(ViewIds.Id.megnet_center).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.megnet_center).visibility =
                    View.GONE
            }
            if (showInviteKey) {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_in).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_in).visibility =
                    View.GONE
            }
            if (showInviteFriends) {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.invite_friends).visibility =
                    View.GONE
            }

            // unreadNum must hold an integer string, because toInt throws on anything else; "0"
            // hides the badge, and for example "3" shows it with the text 3.
            if (TextUtils.isEmpty(entity.unreadNum) == false) {
                val unreadNum = entity.unreadNum.toString().toInt()
                if (unreadNum != 0) {
                    requireView().findViewById<TextView>(ViewIds.Id.unread_message_num).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.Id.unread_message_num)
                        .text = entity.unreadNum
                } else {
                    requireView().findViewById<TextView>(ViewIds.Id.unread_message_num).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.Id.unread_message_num).visibility =
                    View.GONE
            }
            if (showActivityInfo) {//活动展示
                LogUtils2.logEvent("hsl", "展示活动图标")
                requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility =
                    View.VISIBLE
                // The activity image is loaded into the icon only when a URL came with the
                // profile; otherwise the icon keeps its current drawable.
                if (activityBarPic != null) {
                    Glide.with(this)
                        .load(activityBarPic)
                        .into(requireView().findViewById<ImageView>(ViewIds.Id.my_activity))
                }

            } else {
                requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<View>(ViewIds.Id.include_bell).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.iv_controll).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.Id.my_activity).visibility = View.GONE
        }
    }

    override fun onItemLoadedAt(key: Int, position: Int, data: JSONObject?) {

    }

    override fun onLoadStart(key: Int) {

    }

    override fun onLoadEnd(key: Int, hasMore: Boolean, data: JSONObject?) {

    }

    override fun onEmpty(key: Int, data: String?, errno: Int) {

    }

    override fun onNeedLogin(key: Int, data: String?) {

    }

    /**
     * Delivered on the main thread; applies follow-status changes to the title-bar follow button
     * on another user's profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1) {
            // Acts only when the event carries an id, the profile is not the user's own and the
            // follow button is currently visible.
            if (!TextUtils.isEmpty(followEvent.id) && !isMine
                && view?.findViewById<FollowView>(ViewIds.Id.tv_title_right)?.visibility == View.VISIBLE
            ) {
                val userEntity = UserInfoEntity
                val followInfo = userEntity.followInfo
                // The id must match the profile uk exactly (case-sensitive), and follow info must
                // exist, before the new status is written and shown.
                if (userEntity.uk.equals(
                        followEvent.id,
                        false
                    ) && userEntity.followInfo != null
                ) {
                    followInfo?.isFollow = followEvent.status
                    requireView().findViewById<FollowView>(ViewIds.Id.tv_title_right)
                        .applyState(userEntity.followInfo)
                }
            }
        }
    }

    /**
     * Without a threadMode, EventBus uses its default and delivers on the posting thread; only
     * type 100032 events are handled, and only while the host activity is on top.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type != 100032) {
            return
        }
        // Stops other screens that also host this fragment from each showing the medal dialog.
        if (Application.getApplicationInstance().mTopActivity != activity) {
            return
        }
        // The event must carry a MedalDetailInfo, a Boolean and a String in obj, obj1 and obj2;
        // other types throw ClassCastException at these casts.
        val medal = event.obj as MedalDetailInfo
        val isDynamic = event.obj1 as Boolean
        val inviterNickname = event.obj2 as String
        requireView().findViewById<MedalShowDialog>(ViewIds.Id.medal_dialog)
            .setInviterNickname(inviterNickname)
            .setMedalId(medal, isDynamic)
    }

    /**
     * Every branch first checks CommentHelper.isRapidRepeat() and returns early, so a repeated tap
     * does not start a second action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.Id.iv_back -> {
                // A click on iv_back starts the avatar picking chain.
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                pickAvatar()
            }
            ViewIds.Id.iv_controll -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                val intent = Intent(context, SettingActivity::class.java)
                intent.putExtra("mywork", hasMyWork)
                startActivity(intent)
            }
            // This branch matches the bell view's runtime id, looked up on each click, because
            // `when` compares against values.
            requireView().findViewById<View>(ViewIds.Id.include_bell).getId() -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                startActivity(Intent(context, NewsActivity::class.java))
                AppLog.with(LogProvider.create(page = "my", source = "yinci"))
                    .asClick()
                    .value("mymessage_clk").send("3100")
            }
            ViewIds.Id.megnet_center -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                // The magnet and invite-key scheme targets open only while their flag is set and
                // the stored command is non-empty.
                if (showMegnetCenter && !TextUtils.isEmpty(userMegnetAddr)) {
                    SchemeLauncher.open(context, userMegnetAddr)
                }
            }
            ViewIds.Id.invite_in -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                if (showInviteKey && !TextUtils.isEmpty(inviteKeyCmd)) {
                    SchemeLauncher.open(context, inviteKeyCmd)
                }
            }
            ViewIds.Id.my_activity -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                if (showActivityInfo && activityCmd != null) {
                    SchemeLauncher.open(context, activityCmd)
                }
            }
            ViewIds.Id.invite_friends -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                AppLog.with(LogProvider.create(page = "my", source = "yinci"))
                    .asClick()
                    .value("invite_icon_clk").send("3100")
                startActivity(Intent(activity, InvitedPageActivity::class.java))
            }
        }
    }

    /**
     * Finishes the avatar and album chains: 1004 and 1005 lead to clipping, 1006 uploads the
     * clipped image, and 4 starts cropping for album picks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // Result 1004 expects a camera shot already saved under this name in the external
            // storage root.
            val temp = File(
                Environment.getExternalStorageDirectory(),
                "mini_camera_temp_image.jpg"
            )
            startClipImage(Uri.fromFile(temp))
        } else if (requestCode == 1005) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (data != null && data.getData() != null) {
                startClipImage(data.getData())
            }
        } else if (requestCode == 1006) {
            // The temporary camera file is deleted before the clip result is checked, so it is
            // removed even when clipping was cancelled.
            val temp = File(
                Environment.getExternalStorageDirectory(),
                "mini_camera_temp_image.jpg"
            )
            if (temp.exists()) {
                temp.delete()
            }
            if (resultCode == Activity.RESULT_OK) {
                var uri: Uri? = null
                if (data != null) {
                    uri = data.data
                }
                // A successful upload shows a review notice and reloads the profile; cancel and
                // error only show a toast.
                ImagePicker.uploadImage(ImagePicker.getPathFromUri(mContext, uri),
                    object : ImagePicker.PickerCallback {
                        override fun onResult(result: String?) {
                            ToastUtil2.showToastText(
                                resources.getString(R.string.bg2examine)
                            )
                            loadMineData()
                        }

                        override fun onCancel(message: String) {
                            ToastUtil2.showToastText(message)
                        }

                        override fun onError(code: Int) {
                            ToastUtil2.showToastText("上传失败")
                        }
                    })
            }
        } else if (requestCode != 101) {
            // Album results arrive under request 4 with result code 5 and carry a serialized list
            // of URI strings; each entry starts its own crop activity.
            if (requestCode == 4
                && resultCode == 5
            ) {
                val selectedAlbum = data?.getSerializableExtra("result") as List<String>
                for (s in selectedAlbum) {
                    UriPathUtils.startCropActivity(activity, Uri.parse(s))
                }
            }
        }
    }

    /**
     * Opens the clip screen for request 1006; a null URI is ignored, and a URI without a file path
     * restarts the picker instead.
     */
    private fun startClipImage(uri: Uri?) {
        if (uri == null) return
        if (TextUtils.isEmpty(ImagePicker.getPathFromUri(mContext, uri))) {
            pickAvatar()
            return
        }
        val intent = Intent(activity, ClipImageActivity::class.java)
        intent.setData(uri)
        startActivityForResult(intent, 1006)
    }

    /**
     * Forwards the result to every child fragment before handling 1003 here, so permission
     * requests made by the child pages still get their results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var fragments = childFragmentManager.fragments as List<Fragment>
        for (i in fragments.indices) {
            val fragment = fragments[i]
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Request 1003 comes from pickAvatar; a grant needs no action here, and the user must tap
        // again to pick.
        if (requestCode == 1003) {
            // A denial that still allows a rationale offers the in-app album as a single-selection
            // picker, answered under request 4.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
                val normalDialog = NormalDialog(mContext)
                normalDialog.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        val schemeModel = RapAlbumSchemeModel()
                        schemeModel.from = 0
                        schemeModel.supportSingleSelect = true
                        schemeModel.maxSelected = 1
                        val intent = Intent(activity, RapAlbumActivity::class.java)
                        intent.putExtra("data", schemeModel as Serializable)
                        startActivityForResult(intent, 4)
                    }

                    override fun dialogCancel() {

                    }
                })
                normalDialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                normalDialog.show()
            } else if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
                // A denial without a rationale means the system will not ask again, so the
                // dialog's confirm action leads to the app settings screen.
                val normalDialog = NormalDialog(mContext)
                normalDialog.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        openAppSettings(mContext)
                    }

                    override fun dialogCancel() {

                    }
                })
                normalDialog.setTitle(resources.getString(R.string.should_open_alubm_permission_second))
                normalDialog.show()
            }
        }
    }

    /**
     * Opens the gallery for the profile picture (answered as 1005 in onActivityResult); without the
     * storage permission it asks for it first (1003, answered in onRequestPermissionsResult).
     */
    private fun pickAvatar() {
        // Storage permission is checked first; without it the method requests it and returns, and
        // the gallery opens only on a later call.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003)
            return
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, 1005)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // On API 9 and later, this opens the system details page for this app's package; the
        // branch below covers older levels with an explicit settings component.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }
        context.startActivity(intent)
    }

    /**
     * create() returns a new, argument-less instance, and the constants are the log subpage values
     * used by the tab mapping.
     */
    companion object {
        fun create(): MineFragment {
            return MineFragment()
        }

        /**
         * These three values match pager positions 0, 1 and 2 or higher in the tab and page-change
         * handlers.
         */
        const val SUB_WORK = "zuopin"
        const val SUB_DYNAMIC = "dynamic"
        const val SUB_ADD = "jiaci"
    }
}

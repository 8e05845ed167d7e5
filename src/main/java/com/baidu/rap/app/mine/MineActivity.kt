/*
 * Shows a user's profile page: a header fragment with the user's info, a collapsing app bar with a
 * compact title bar, and a tabbed pager whose positions map to the work, dynamic and a third
 * subpage. The "uk" extra picks the profile, and initDataLoader runs the MineDataLoader on each
 * resume. The loader's onItemLoaded fills the shared UserInfoEntity, and updateUserInfo copies its
 * flags into fields that later drive visibility, click handling and title bar switching. EventBus
 * events update the follow button and open medal dialogs. onActivityResult chains camera or
 * gallery results into clipping and then upload, which reloads the profile.
 */
package com.baidu.rap.app.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.data.MineDataLoader
import com.baidu.rap.app.mine.data.MineDataloaderManager
import com.baidu.rap.app.mine.draft.template.WorkItemView
import com.baidu.rap.app.mine.feed.FeedMainCache
import com.baidu.rap.app.mine.medalwall.ProfileTabAdapter
import com.baidu.rap.app.mine.userinfoedit.ClipImageActivity
import com.baidu.rap.app.mine.userinfoedit.ImagePicker
import com.baidu.rap.app.mine.view.CanStopViewpager
import com.baidu.rap.app.news.view.view.NewsTabVew
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.setting.SettingActivity
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig
import com.baidu.rap.app.videoplay.view.MedalShowDialog
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import com.baidu.rap.meta.annotation.RouteOption
import com.bumptech.glide.Glide
import com.pridatec.view.FollowView
import com.google.android.material.appbar.AppBarLayout

import common.bean.MedalDetailInfo
import common.log.LogParamBuilder
import common.message.EventData
import common.message.StatusData
import common.ui.widget.ErrorView

import net.lucode.hackware.magicindicator.ViewPagerHelper

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Of the loader callbacks, only onError and onItemLoaded do anything. Clicks on every header and
 * title bar control are routed through the single onClick.
 */
@RouteOption(module = "/my", page = "author")
class MineActivity : BaseActivity(), View.OnClickListener, FeedLoader.DataLoaderListener {
    /**
     * Values written to logSubpage: pager position 0 maps to SUB_WORK, 1 to SUB_DYNAMIC, and any
     * other position to SUB_ADD.
     */
    companion object {
        const val SUB_ADD = "jiaci"
        const val SUB_WORK = "zuopin"
        const val SUB_DYNAMIC = "dynamic"
    }

    /**
     * Set only from a non-null "uk" extra. When it stays null, isSelf keeps its default true and
     * the loader is created as for the user's own profile.
     */
    private var userKey: String? = null
    /**
     * Set by onPause so that the next onResume restarts logging in the current tab. The first
     * onResume after creation skips that step.
     */
    private var needsResume = false
    private var myWork = false
    /**
     * Set to true when the loaded profile reports audioNum above zero. Once true, it makes
     * updateUserInfo turn on LocalAlbumConfig's music work flag.
     */
    private var hasAudio = false
    /**
     * Copied from UserInfoEntity in updateUserInfo. Before the first load it is false, so the
     * activity banners stay hidden.
     */
    private var showActivity = false
    private var nick: String? = null
    private var pagerAdapter: ProfileTabAdapter? = null
    private var activityCmd: String? = null
    /**
     * Assigned in onFindView. updateUserInfo and the follow branch of onClick use it, so they must
     * not run before onFindView.
     */
    private lateinit var userInfoCellFragment: MineUserInfoFragment
    private var showMegnetCenter = false
    private var dataLoader: MineDataLoader? = null
    private var megnetAddr: String? = null
    private var activityPic: String? = null
    /**
     * When true, onResume returns right after super: no reload, no page show log and no tab
     * logging resume.
     */
    var skipResume = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves userKey null rather than clearing it.
        intent?.getStringExtra("uk")?.let {
            userKey = it
        }
        setContentView(R.layout.activity_mine)
        // Needed for onEvent and onEventMainThread to receive anything. onDestroy removes the
        // registration.
        EventBus.getDefault().register(this)
        StatusBarUtils2.setImmersiveStatusBar(window)
        // Compares against the logged-in uk case-sensitively. A null userKey always gives
        // "my_other".
        logPage = if (userKey != null && userKey.equals(UserEntity.get().uk, false)) {
            "my"
        } else {
            "my_other"
        }
        // WorkItemView.pageName is a shared static, so the most recently created profile page
        // decides the page name its work items log under.
        WorkItemView.pageName = logPage
        // Starts as SUB_WORK to match the pager's default position 0. Later tab changes overwrite
        // it.
        logSubpage = SUB_WORK
    }

    override fun onApplyData() {
        super.onApplyData()
        // The adapter gets its context and userId before it is attached to the pager, so the tab
        // fragments can be built for this user.
        pagerAdapter = ProfileTabAdapter(supportFragmentManager)
        pagerAdapter?.context = mContext
        pagerAdapter?.userId = userKey
        val viewpager = findViewById<CanStopViewpager>(R.id.my_video_vp)
        viewpager.adapter = pagerAdapter
        // Keeps the log subpage and FeedMainCache's page in step with swipes. For example, swiping
        // to position 2 sets SUB_ADD and FeedMainCache page 2.
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                logSubpage = when (position) {
                    0 -> SUB_WORK
                    1 -> SUB_DYNAMIC
                    else -> SUB_ADD
                }
                FeedMainCache.setPage(position)
            }
        })


        val tabNav = findViewById<NewsTabVew>(R.id.indicator)

        // Titles and count come from pagerAdapter with !!. This relies on the adapter having been
        // created a few lines above.
        tabNav.bindTabData(object : TabDataProvider {
            override fun getTitle(index: Int): CharSequence? {
                return pagerAdapter!!.getPageTitle(index)
            }

            override fun getCount(): Int {
                return pagerAdapter!!.count
            }
        }, object : TabClickListener {
            // Setting currentItem to a new page also fires onPageSelected above. The click log
            // then sends the subpage as its value, so tapping index 1 logs "dynamic".
            override fun onTabClick(index: Int) {
                val viewpager2 = findViewById<CanStopViewpager>(R.id.my_video_vp)
                viewpager2.currentItem = index
                logSubpage = when (index) {
                    0 -> SUB_WORK
                    1 -> SUB_DYNAMIC
                    else -> SUB_ADD
                }
                AppLog.with(
                        LogProvider.create(logPage,
                                logSubpage)).asClick().value(logSubpage).send("3100")
            }
        })
        // Links the indicator to the pager's scroll and selection callbacks, so swipes move the
        // indicator too.
        ViewPagerHelper.bind(tabNav, viewpager)
    }


    override fun onFindView() {
        super.onFindView()
        val errorView = findViewById<ErrorView>(R.id.error_view)
        // The error view starts hidden. onError shows it, and the retry callback hides it again.
        errorView.visibility = View.GONE

        userInfoCellFragment = MineUserInfoFragment()
        // The header fragment replaces whatever is in the container. The transaction commits
        // asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.user_info_cell_container, userInfoCellFragment).commit()

        // The result is kept in myWork and later passed to SettingActivity as "mywork". When it is
        // true and the local-work flag is not yet set, the toast is shown and the flag is set, so
        // the toast appears only while the flag is unset.
        RapRepositoryManager.getInstanceHolder().getMyWorkCount(object : IRepositoryService.IRepositoryServiceCallback {
            override fun onResult(isSuccess: Boolean) {
                myWork = isSuccess
                LocalAlbumConfig.isLocalWork()
                if (myWork && !LocalAlbumConfig.isLocalWork()) {
                    ToastUtil2.showLongText("本地作品挪到个人主页-设置-本地作品里啦")
                    LocalAlbumConfig.setLocalWork(true)
                }
            }
        })

        // Chooses the self or other-user activity banner. With showActivity still false from its
        // initial value, the banner is hidden. Once showActivity is true, a non-null activityPic
        // is loaded into the banner with Glide.
        if (isSelf) {
            if (showActivity) {
                findViewById<ImageView>(R.id.my_activity).visibility = View.VISIBLE
                activityPic?.let {
                    Glide.with(this).load(it).into(findViewById<View>(R.id.my_activity) as ImageView)
                }

            } else {
                findViewById<ImageView>(R.id.my_activity).visibility = View.GONE
            }
        } else {
            if (showActivity) {
                findViewById<ImageView>(R.id.ta_activity).visibility = View.VISIBLE
                activityPic?.let {
                    Glide.with(this).load(it).into(findViewById<View>(R.id.ta_activity) as ImageView)
                }
            } else {
                findViewById<ImageView>(R.id.ta_activity).visibility = View.GONE
            }
        }
    }

    /**
     * Creates the loader only once, using the isSelf value at that moment. Every call, including
     * later ones from onResume, error retry and the upload callback, re-attaches the listener,
     * resets the refresh state to INIT_LOAD_NEWS and calls initialize again, which reloads the
     * profile.
     */
    @Synchronized
    private fun initDataLoader() {
        if (dataLoader == null) {
            if (userKey != null) {
                // isSelf is recomputed here only on the first creation and only when a userKey
                // exists.
                isSelf = userKey.equals(UserEntity.get().uk, false)
            }
            dataLoader = MineDataloaderManager.createDataLoader(userKey, isSelf)
        }
        dataLoader?.setDataLoaderListener(this)
        dataLoader?.setRefreshState(RefreshState.INIT_LOAD_NEWS)
        dataLoader?.initialize()
    }

    /**
     * Defaults to true. It is overwritten by the first initDataLoader call and again by each
     * updateUserInfo from the server's isMine.
     */
    private var isSelf = true
    override fun onBindListener() {
        super.onBindListener()

        // Fires on every offset change. The bar counts as collapsed only when the absolute offset
        // reaches the full scroll range. For example, with a range of 600, an offset of -600 gives
        // the compact title and -599 gives the expanded header.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) = if (Math.abs(verticalOffset) >= findViewById<AppBarLayout>(R.id.app_bar_layout).totalScrollRange) {
                updateTitleBar(false)
            } else {
                updateTitleBar(true)
            }

        })

        // Retry reloads and immediately swaps the error view for the profile layout, before any
        // result arrives. Another failure goes through onError and shows the error view again.
        findViewById<ErrorView>(R.id.error_view).setActionCallback(object : ErrorView.RefreshListener {
            override fun onRefreshClicked(v: View) {
                initDataLoader()
                val errorView = findViewById<View>(R.id.error_view)
                errorView!!.visibility = View.GONE
                val profileLayout = findViewById<View>(R.id.user_profile_layout)
                profileLayout.visibility = View.VISIBLE
            }
        })
        // All of these targets share onClick, which tells them apart by view id.
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_controll).setOnClickListener(this)
        findViewById<View>(R.id.tv_title_right).setOnClickListener(this)
        findViewById<View>(R.id.megnet_center).setOnClickListener(this)
        findViewById<View>(R.id.my_activity).setOnClickListener(this)
        findViewById<View>(R.id.ta_activity).setOnClickListener(this)
    }


    /**
     * true means the header is expanded. The compact title hides, and the header container returns
     * along with the owner-specific extras (magnet center only for self with the flag, and the
     * matching activity banner). false shows the nick title, hides the header and self-only icons,
     * and for other users shows the compact follow button.
     */
    private fun updateTitleBar(bgTransparent: Boolean) {
        if (bgTransparent) {
            findViewById<View>(R.id.tv_title).visibility = View.GONE
            findViewById<View>(R.id.user_info_cell_container).visibility = View.VISIBLE
            if (!isSelf) {
                findViewById<View>(R.id.tv_title_right).visibility = View.GONE
            }
            if (isSelf && showMegnetCenter) {
                findViewById<ImageView>(R.id.megnet_center).visibility = View.VISIBLE
            }
            if (isSelf) {
                if (showActivity) {
                    findViewById<ImageView>(R.id.my_activity).visibility = View.VISIBLE
                }
            } else {
                if (showActivity) {
                    findViewById<ImageView>(R.id.ta_activity).visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = nick
            findViewById<ImageView>(R.id.megnet_center).visibility = View.GONE
            findViewById<ImageView>(R.id.my_activity).visibility = View.GONE
            // INVISIBLE rather than GONE, so the header keeps its space in the layout while the
            // title bar is compact.
            findViewById<View>(R.id.user_info_cell_container).visibility = View.INVISIBLE
            if (!isSelf) {
                findViewById<View>(R.id.tv_title_right).visibility = View.VISIBLE
                // The compact follow button is refreshed from the shared followInfo each time the
                // bar collapses. A null followInfo leaves the button's current state.
                UserInfoEntity.followInfo?.let {
                    findViewById<FollowView>(R.id.tv_title_right).applyState(it)
                }
            }
            if (isSelf) {
                if (showActivity) {
                    findViewById<ImageView>(R.id.my_activity).visibility = View.GONE
                }
            } else {
                if (showActivity) {
                    findViewById<ImageView>(R.id.ta_activity).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the error view and hides the profile layout. The two branches differ only in whether
     * the layout keeps its space.
     */
    override fun onError(error: Int, msg: String?) {
        if (UserInfoEntity == null) {
            findViewById<ErrorView>(R.id.error_view).visibility = View.VISIBLE
            findViewById<View>(R.id.user_profile_layout).visibility = View.INVISIBLE
        } else {
            findViewById<ErrorView>(R.id.error_view).visibility = View.VISIBLE
            findViewById<View>(R.id.user_profile_layout).visibility = View.GONE
        }
    }

    /**
     * A null JSON is ignored. Otherwise the shared UserInfoEntity is filled and the page state is
     * rebuilt from it.
     */
    override fun onItemLoaded(server: Int, jsonObject: JSONObject?) {
        if (jsonObject != null) {
            UserInfoEntity.loadFromJSON(jsonObject)
            updateUserInfo()
        }
    }

    /**
     * Every field set here comes from UserInfoEntity, so later clicks and title bar changes
     * reflect the most recent load.
     */
    private fun updateUserInfo() {
        nick = UserInfoEntity.nick
        // When the server marks the profile as the user's own, its uk is written into the
        // logged-in UserEntity.
        if (UserInfoEntity.isMine) {
            UserEntity.get().uk = UserInfoEntity.uk
        }
        isSelf = UserInfoEntity.isMine
        userInfoCellFragment.bindUserInfo(UserInfoEntity, UserInfoEntity.uk)
        // audioNum!! throws if the loaded data has no audio count. With audioNum 3, hasAudio
        // becomes true and both music flags are set. With 0, only the has-music-work flag is
        // cleared.
        if (UserInfoEntity.audioNum!! > 0) {
            hasAudio = true
            LocalAlbumConfig.setHasMusicWork(true)
        } else {
            LocalAlbumConfig.setHasMusicWork(false)
        }
        if (hasAudio && !LocalAlbumConfig.isMusicWork()) {
            LocalAlbumConfig.setMusicWork(true)
        }
        showMegnetCenter = UserInfoEntity.isShowMegnetCenter
        megnetAddr = UserInfoEntity.userMegnetAddr
        showActivity = UserInfoEntity.isShowActivityInfo

        activityCmd = UserInfoEntity.activityCmd
        activityPic = UserInfoEntity.activityBarPic
        // Visibility is only switched on here, never off. The self branch hides the title follow
        // button and shows the settings icon, and the other-user branch hides the settings icon.
        if (isSelf) {
            if (showActivity) {
                findViewById<ImageView>(R.id.my_activity).visibility = View.VISIBLE
                activityPic?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.my_activity))
                }
            }
            if (showMegnetCenter) {
                findViewById<ImageView>(R.id.megnet_center).visibility = View.VISIBLE
            }
            findViewById<FollowView>(R.id.tv_title_right).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_controll).visibility = View.VISIBLE
        } else {
            if (showActivity) {
                findViewById<ImageView>(R.id.ta_activity).visibility = View.VISIBLE
                activityPic?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.ta_activity))
                }

            }
            findViewById<View>(R.id.iv_controll).visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread. Status events of type 1 update the follow state only on another
     * user's page, only while the compact follow button is visible, and only when the event id
     * equals the profile's uk. For example, a matching id with status true sets
     * followInfo.isFollow to true and redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1) {
            if (!TextUtils.isEmpty(followEvent.id) && !isSelf) {
                if (findViewById<FollowView>(R.id.tv_title_right).visibility == View.VISIBLE) {
                    val followInfo = UserInfoEntity.followInfo
                    if (UserInfoEntity.uk.equals(followEvent.id, false)) followInfo?.isFollow = followEvent.status
                    val followInfo2 = UserInfoEntity.followInfo
                    if (UserInfoEntity.uk.equals(followEvent.id, false) && followInfo2 != null) {
                        findViewById<FollowView>(R.id.tv_title_right).applyState(followInfo2)
                    }
                }
            }
        }
    }

    /**
     * Events of type 100032 are ignored unless this activity is the application's top activity.
     * obj, obj1 and obj2 are cast to MedalDetailInfo, Boolean and String, so other types throw
     * ClassCastException.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type == 100032) {
            if (Application.getApplicationInstance().mTopActivity != this) { //页面最前端
                return
            }
            val drama = event.obj as MedalDetailInfo
            val isGet = event.obj1 as Boolean
            val nickname = event.obj2 as String
            findViewById<MedalShowDialog>(R.id.medal_dialog).setInviterNickname(nickname).setMedalId(drama, isGet)
        }
    }

    /**
     * Order on resume: reload the profile, log the page show with the current subpage, sync
     * FeedMainCache to the current pager item, then restart logging in the current tab only if
     * onPause ran before.
     */
    override fun onResume() {
        super.onResume()
        if (skipResume) return
        initDataLoader()
        sendPageShowLog()
        FeedMainCache.setPage(findViewById<CanStopViewpager>(R.id.my_video_vp).currentItem)
        // Asks the adapter for the fragment at the current position, so only the visible tab's
        // logging is resumed.
        val lifeTimeFragment = pagerAdapter?.instantiateItem(findViewById<CanStopViewpager>(R.id.my_video_vp), findViewById<CanStopViewpager>(R.id.my_video_vp).currentItem)
        if (needsResume) {
            needsResume = false
            when (lifeTimeFragment) {
                is MineWorksFragment -> lifeTimeFragment.startLogging()
                is MineDynamicFragment -> lifeTimeFragment.resumeLifeTime()
                is MineDraftFragment -> lifeTimeFragment.startLogging()
                else -> {

                }
            }
        }
    }

    /**
     * Mirror of onResume: it stops logging or pauses the current tab fragment and sets needsResume
     * so the next resume restarts it.
     */
    override fun onPause() {
        super.onPause()
        val lifeTimeFragment = pagerAdapter?.instantiateItem(findViewById<CanStopViewpager>(R.id.my_video_vp), findViewById<CanStopViewpager>(R.id.my_video_vp).currentItem)
        needsResume = true
        when (lifeTimeFragment) {
            is MineWorksFragment -> lifeTimeFragment.stopLogging()
            is MineDynamicFragment -> lifeTimeFragment.pauseLifeTime()
            is MineDraftFragment -> lifeTimeFragment.stopLogging()

            else -> {
            }
        }
    }

    /**
     * Assumes mContext is a LogProvider. The current subpage goes into the log's extra parameters.
     */
    private fun sendPageShowLog() {
        AppLog.with(mContext as LogProvider).asAccess().value("page_show").ext(LogParamBuilder.create().withSubPage(logSubpage)).send("3094")
    }

    /**
     * Dispatches by comparing the clicked id against each view's id. A null view matches nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == findViewById<ImageView>(R.id.iv_back).id) {
            finish()
        } else if (id != null && id == findViewById<ImageView>(R.id.iv_controll).id) {
            val intent = Intent(this, SettingActivity::class.java)
            intent.putExtra("mywork", myWork)
            startActivity(intent)
        } else if (id != null && id == findViewById<FollowView>(R.id.tv_title_right).id) {
            // The header fragment handles the follow action, then the compact button copies the
            // shared followInfo.
            userInfoCellFragment.onFollowClick()
            findViewById<FollowView>(R.id.tv_title_right).applyState(UserInfoEntity.followInfo)
        } else if (id != null && id == findViewById<ImageView>(R.id.megnet_center).id) {
            // Opens the magnet address only on the user's own profile, when the flag is set and
            // the address is non-empty.
            if (isSelf && showMegnetCenter && !TextUtils.isEmpty(megnetAddr)) {
                SchemeLauncher.open(mContext, megnetAddr)
            }
        } else if (id != null && id == findViewById<ImageView>(R.id.my_activity).id) {
            activityCmd?.let {
                SchemeLauncher.open(mContext, it)
            }
        } else if (id != null && id == findViewById<ImageView>(R.id.ta_activity).id) {
            activityCmd?.let {
                SchemeLauncher.open(mContext, it)
            }
        }
    }

    /**
     * 1004 and 1005 feed an image into clipping, and 1006 is the clip result started by startClip.
     * Any other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1004 -> {
                //调用摄像机获取图像
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // The camera result is read from a fixed file at the external storage root rather
                // than from the returned intent.
                startClip(Uri.fromFile(File(Environment.getExternalStorageDirectory(), "mini_camera_temp_image.jpg")))
            }
            1005 -> {
                //获取相册图片
                if (resultCode != Activity.RESULT_OK) {
                    return
                }

                if (data == null || data.data == null) {
                    return
                }
                startClip(data.data)
            }
            1006 -> {
                // The temporary camera file is deleted whenever clipping returns, including a
                // cancelled result, before the result code is checked.
                val file = File(Environment.getExternalStorageDirectory(), "mini_camera_temp_image.jpg")
                if (file.exists()) {
                    file.delete()
                }
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val imageUri = data?.data
                // The clipped image's URI is turned into a path and uploaded. Success shows a
                // review message and reloads the profile, while cancel shows the callback's text
                // and errors show a generic failure toast.
                ImagePicker.uploadImage(ImagePicker.getPathFromUri(applicationContext, imageUri), object : ImagePicker.PickerCallback {
                    override fun onCancel(error: String) {
                        ToastUtil2.showToastText(error)
                    }

                    override fun onResult(url: String) {
                        ToastUtil2.showToastText(resources.getString(R.string.bg2examine))
                        initDataLoader()
                    }

                    override fun onError(error: Int) {
                        ToastUtil2.showToastText("上传失败")
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * A null URI does nothing. A URI with no resolvable path closes this activity instead of
     * clipping.
     */
    private fun startClip(uri: Uri?) {
        if (uri == null) {
            return
        }
        val path = ImagePicker.getPathFromUri(this, uri)
        if (TextUtils.isEmpty(path)) {
            finish()
            return
        }
        val intent = Intent(this, ClipImageActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, 1006)
    }

    /**
     * Handles only request 1003 and only a denied first result. If the rationale can still be
     * shown, confirming the dialog reopens the gallery picker. If it cannot, confirming opens the
     * app's system settings. A grant or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1003 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog = NormalDialog(this)
                dialog.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        ImagePicker.getInstance().openGallery(this@MineActivity)
                    }

                    override fun dialogCancel() {}
                })
                dialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                dialog.show()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog2 = NormalDialog(this)
                dialog2.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        openAppSettings(this@MineActivity)
                    }

                    override fun dialogCancel() {}
                })
                dialog2.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                dialog2.show()
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The application details
     * screen receives this app's package URI.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }
        context.startActivity(intent)
    }

    /**
     * Matches the registration in onCreate, so events stop reaching this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The remaining loader callbacks do nothing, so layout data, load progress, empty results and
     * login requests get no handling on this page.
     */
    override fun onLayoutLoaded(layoutData: FeedLayoutConfig?) {
    }

    override fun onEmpty(server: Int, msg: String?, errno: Int) {
    }

    override fun onLoadStart(server: Int) {
    }

    override fun onLoadEnd(server: Int, isFinished: Boolean, jsonObject: JSONObject?) {
    }

    override fun onItemLoadedAt(server: Int, index: Int, jsonObject: JSONObject?) {
    }

    override fun onNeedLogin(errno: Int, msg: String?) {
    }
}

/*
 * Hosts video playback in one of two fragments, chosen by the "vertical_has_more" intent extra,
 * and routes back presses, storage-permission results and EventBus messages to them. onFindView
 * reads verticalHasMore, which stays "0" unless onQueryArguments found the extra: "0" builds the
 * detail fragment, and any other value builds the stage fragment. Each fragment's flag listener
 * turns off swipe-to-close while its flag is true. Back presses close the topmost overlay first,
 * mostly by posting numbered EventData types. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy, so its subscriber methods only run between those two calls.
 */
package com.baidu.rap.app.videoplay

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager

import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.utils.VideoDownloadHelper
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.repository.model.BattleBtnInfoModel
import com.baidu.rap.app.videoplay.detail.VideoPlayDetailFragment
import com.baidu.rap.app.videoplay.detail.VideoStageFragment
import com.baidu.rap.app.videoplay.listener.FlagListener
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.rap.app.videoplay.view.BeatFeedBackView
import com.baidu.rap.app.videoplay.view.CreationPageDialog
import com.baidu.rap.app.videoplay.view.MagnetExplainView
import com.baidu.rap.app.webview.WebViewMagnetListView
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.meta.annotation.RouteOption
import com.tencent.tauth.Tencent

import common.message.EventData
import common.message.StatusData
import common.log.LogParamBuilder
import common.theme.Marker2
import common.utils.LogUtils2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteOption(module = "/rapPlayLanding", page = "rap")
class VideoPlayActivity : BaseSwipeActivity(), View.OnClickListener, Marker2 {

    private val logTag = "VideoPlayActivityTAG"

    /**
     * Found in onCreate, shown by showCreationBar and hidden again by event type 100026.
     */
    private var creationDialog: CreationPageDialog? = null
    /**
     * The exact string "0" selects the detail fragment; the default keeps that choice when the
     * extra is absent.
     */
    private var verticalHasMore = "0"

    /**
     * Only one of relatedFragment and detailFragment is built, so the other stays null and every
     * safe call on it does nothing.
     */
    private var currentFragment: BaseLogFragment? = null

    private var relatedFragment: VideoStageFragment? = null
    private var detailFragment: VideoPlayDetailFragment? = null
    private var fragmentManager: FragmentManager? = null

    fun setApplyTintView(view: View?) {
        setApplyTintViewSelf(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityAdapter.adaptActivity(this, application)
        setContentView(R.layout.activity_video_play)
        creationDialog = findViewById(R.id.creation_dialog)
        StatusBarUtils2.setImmersiveStatusBar(window)
        EventBus.getDefault().register(this)
    }

    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)
        if (intent != null) {
            // A null extra leaves the default "0" in place, while an empty string is not "0" and
            // selects the stage fragment.
            val hasMore = intent.getStringExtra("vertical_has_more")
            if (hasMore != null) {
                verticalHasMore = hasMore
            }
        }
    }

    override fun onFindView() {
        LogUtils2.log(logTag, "mVerticalHasMore:" + verticalHasMore)
        fragmentManager = supportFragmentManager
        if (verticalHasMore == "0") {
            detailFragment = VideoPlayDetailFragment.newInstance()
            detailFragment?.setFocusListener(object : FlagListener {
                override fun onToggled(value: Boolean) {
                    // The flag is inverted, so onToggled(true) calls setSwipeEnabled(false) and
                    // swiping cannot close the page.
                    swipeLayout.setSwipeEnabled(!value)
                }
            })
            currentFragment = detailFragment
        } else {
            relatedFragment = VideoStageFragment.createFragment()
            relatedFragment?.playListener = object : FlagListener {
                override fun onToggled(value: Boolean) {
                    swipeLayout.setSwipeEnabled(!value)
                }
            }
            currentFragment = relatedFragment
        }
        showFragment(currentFragment)
    }

    /**
     * Adds the fragment into R.id.activityContent the first time and only shows it after that; a
     * null fragment or a null fragmentManager makes this do nothing.
     */
    private fun showFragment(fragment: BaseLogFragment?) {
        if (fragment == null) return

        if (!fragment.isAdded) {
            fragmentManager?.beginTransaction()?.add(R.id.activityContent, fragment)?.commit()
        } else {
            fragmentManager?.beginTransaction()?.show(fragment)?.commit()
        }
    }

    override fun onClick(v: View?) {}

    /**
     * Checks one layer per press, in a fixed order: views on ViewStack, the magnet panel, the
     * detail comment dialog, the comment detail dialog, the stage magnet-add dialog, the stage
     * comment dialog, then BeatFeedBackView. The detail magnet panel and the stage magnet-add
     * dialog both post type 100013. Both comment dialogs post 100019.
     */
    override fun onBackPressed() {
        val magnetPanel = detailFragment?.magnetPanel
        val detailCommentDialog = detailFragment?.commentDialog
        val stageMagnetAddDialog = relatedFragment?.magnetAddDialog
        val stageCommentDialog = relatedFragment?.commentDialog
        val commentDetailDialog = detailFragment?.commentDetailDialog

        // Pops the most recently pushed view, gives it its own exit or removal animation call,
        // then detaches it from the content root.
        if (ViewStack.getStack().size > 0) {
            val decorView = window.findViewById<View>(android.R.id.content) as ViewGroup
            val view = ViewStack.getStack().pop()

            if (view is WebViewMagnetListView) {
                view.startExitAnimation()
            } else if (view is MagnetExplainView) {
                view.removeAnimation()
            }
            decorView.removeView(view)
        } else if (magnetPanel != null && magnetPanel.visibility == View.VISIBLE) {
            EventBus.getDefault().post(
                EventData()
                    .setType(100013)
            )
        } else if (detailCommentDialog != null && detailCommentDialog.visibility == View.VISIBLE) {
            EventBus.getDefault().post(
                EventData()
                    .setType(100019)
            )
        } else if (commentDetailDialog != null && commentDetailDialog.visibility == View.VISIBLE) {
            EventBus.getDefault().post(
                EventData()
                    .setType(100020)
            )
        } else if (stageMagnetAddDialog != null && stageMagnetAddDialog.visibility == View.VISIBLE) {
            EventBus.getDefault().post(
                EventData()
                    .setType(100013)
            )
        } else if (stageCommentDialog != null && stageCommentDialog.visibility == View.VISIBLE) {
            EventBus.getDefault().post(
                EventData()
                    .setType(100019)
            )
        } else if (BeatFeedBackView.isShow) {
            EventBus.getDefault().post(EventData()
                .setType(100023))
        } else {
            // The fragments may consume the back press themselves
            if (relatedFragment != null && relatedFragment!!.isCurrentPlayable()) return
            // A full-screen detail fragment also takes the press; only when neither fragment does
            // so does the activity close through super.
            if (detailFragment != null && detailFragment!!.isFullScreen) return
            super.onBackPressed()
        }
    }

    /**
     * Only request code 292 with a non-empty result is handled, and only grantResults[0] is
     * checked. Granted starts the download. Denied with a rationale offers to ask again. Denied
     * without one, which Android reports after "don't ask again", offers to open the app settings.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 292 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                VideoDownloadHelper.startDownload(this, null)
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val dialog = NormalDialog(this)
                dialog.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        // Asks again with the same code 292, so the new answer comes back into
                        // this method.
                        ActivityCompat.requestPermissions(
                            mContext as Activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            292
                        )
                    }

                    override fun dialogCancel() {}
                })
                dialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                dialog.show()
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val dialog = NormalDialog(this)
                dialog.setListener(object : ConfirmDialogListener {
                    override fun dialogConfirm() {
                        openAppSettings(this@VideoPlayActivity)
                    }

                    override fun dialogCancel() {}
                })
                dialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                dialog.show()
            }
        }
    }

    /**
     * Opens this app's details page in system settings on API 9 and above, with the older
     * component-based intent kept for API 8 and below. A null context throws at the !! operators.
     */
    fun openAppSettings(context: Context?) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context!!.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", context!!.packageName)
        }
        context!!.startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to the Tencent SDK, with a null listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }

    /**
     * Uses EventBus's default thread mode, so this runs on the thread that posted the event,
     * whatever the method name says. Type 100017 with obj2 "second" reads the button model from
     * obj1 and the card flag from obj. Type 100026 hides the creation dialog. Type 100018 passes
     * the follow state and id to both fragments.
     */
    @Subscribe
    fun onEventMainThread(eventData: EventData) {
        if (eventData.type == 100017 && (eventData.obj2 as String) == "second") {
            val btnInfoModel = eventData.obj1 as BattleBtnInfoModel
            val isCard = (eventData.obj as Boolean)
            showCreationBar(isCard, btnInfoModel.cmd, btnInfoModel.upload_cmd)
        } else if (eventData.type == 100026) {
            creationDialog?.setVisibility(View.GONE)
            creationDialog?.removeAnimation()
        } else if (eventData.type == 100018) {
            val isFollow = (eventData.obj as Boolean)
            val id = eventData.obj1 as String
            detailFragment?.updateFollowState(isFollow, id)
            relatedFragment?.updateFollowState(isFollow, id)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusData) {
        // Only type 1 with a non-empty id is used, and it fans the follow status out to both
        // fragments, the same way event 100018 does.
        if (event.type == 1 && !TextUtils.isEmpty(event.id)) {
            detailFragment?.updateFollowState(event.status, event.id)
            relatedFragment?.updateFollowState(event.status, event.id)
        }
    }

    /**
     * A logged-in user sees the creation dialog at once. Otherwise the dialog appears only after a
     * successful login, and a cancel leaves it hidden.
     */
    fun showCreationBar(hasAdView: Boolean, adCmd: String?, uploadCmd: String?) {
        if (SapiLoginHelper.isLoggedIn()) {
            creationDialog?.setVisibility(View.VISIBLE)
            creationDialog?.addAnimation(hasAdView, adCmd, uploadCmd)
            creationDialog?.fromPage = "detail"
        } else {
            LoginFlow.startLogin(this, object : LoginCallback2 {
                override fun onSuccess() {
                    creationDialog?.setVisibility(View.VISIBLE)
                    creationDialog?.addAnimation(hasAdView, adCmd, uploadCmd)
                    creationDialog?.fromPage = "detail"
                }

                override fun onCancel() {}
            })
        }

        // The click and display events are both sent with one empty parameter builder. They are
        // sent at once, even while a login started above is still pending.
        val sfParams = LogParamBuilder()
        AppLog.with(LogProvider.create("stage")).asClick()
            .value("createbar_clk").ext(sfParams).send("3100")

        val appLogProvider = LogProvider.create("create")
        AppLog.with(appLogProvider).asDisplay()
            .value("createpop_show").ext(sfParams).send("3099")
        // Starts the page-timing KPI for "main_create_page" with the same "create" provider used
        // for the display log.
        AppLogUtils.kpiPageStart(this, appLogProvider, "main_create_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus stops delivering to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}

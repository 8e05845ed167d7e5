/*
 * Shows a bottom creation panel with entries to record a new work, upload one from the album, open
 * drafts, create a clubhouse room and publish a post. A host shows it with addAnimation, choosing
 * the battle or the normal layout and optionally passing scheme commands, and hides it with
 * removeAnimation, which clears those commands. Every tap goes through onClick, which routes by
 * view id and gates each action on login, storage permission, IM login or a real-name check before
 * starting an activity or a scheme. Most actions then post an EventBus event for the host. After a
 * storage permission request the host resumes the upload through onRequestPermissionsGranted.
 */
package com.baidu.rap.app.videoplay.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.BeatStyleActivity
import com.baidu.rap.app.clubhouse.utils.RealNameUtils
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.draft.DraftActivity
import com.baidu.rap.app.record.utils.clearFilePaths
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.ClubHouseControl
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.infrastructure.utils.ListUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.searchbox.publisher.controller.IPublisherManagerInterface
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel
import com.google.gson.Gson
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel
import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel
import common.message.EventData
import common.ui.widget.MyImageView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import rx.functions.Action2

/**
 * A RelativeLayout that inflates the panel layout as its only child and acts as the single click
 * listener for every entry in it.
 */
class CreationPageDialog : RelativeLayout, View.OnClickListener {

    private var mRootView: View? = null
    private var bgCancel: MyImageView? = null
    private var publishMainBtn: RelativeLayout? = null
    private var uploadMainBtn: RelativeLayout? = null
    private var publishMainBtn_battle: RelativeLayout? = null
    private var uploadMainBtn_battle: RelativeLayout? = null
    private var createClubHouse: RelativeLayout? = null
    private var publishDynamic: RelativeLayout? = null
    private var topTitle :TextView? = null
    private var leftText :LinearLayout? = null
    private var rightText :TextView? = null
    private var firstLineLayout :LinearLayout? = null
    private var secondLineLayout :LinearLayout? = null
    private var battleLayout :LinearLayout? = null
    /**
     * Set by the host and read only by the publish-post branch, for its permission check and as
     * the publisher's activity.
     */
    var activity: Activity? = null
    /**
     * Rebuilt on every accepted click from fromPage, so click logs carry the page that was current
     * at that moment.
     */
    var logProvider: LogProvider? = null
    /**
     * Tracks the "create" page, and kpiPageEnd closes it whenever the panel leaves for another
     * screen.
     */
    private var createLogProvider: LogProvider? = null
    /**
     * Parsed once from preferences by getServiceControl; it stays null when nothing is stored or
     * parsing fails.
     */
    private var clubHouseControlBean: ClubHouseControl? = null
    private var mPublisherInterfaceManager: IPublisherManagerInterface? = null
    /**
     * Becomes true just before the first upload permission request, so a later denial with no
     * rationale sends the user to settings instead of asking again.
     */
    private var storagePermissionRequested = false


    /**
     * Each constructor runs initView, so every instance is inflated and wired the same way.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Stores the context in mContext, which startBeatActivity needs, and adds the inflated tree
     * before wiring listeners.
     */
    fun initView(context: Context?) {
        mContext = context
        createLogProvider = LogProvider.create("create")
        val inflater = LayoutInflater.from(context)
        // With a null root the inflated view's own layout_ attributes are not applied, and addView
        // gives it default layout params.
        mRootView = inflater.inflate(R.layout.dialog_bottom_creation_page, null)
        bgCancel = mRootView?.findViewById(R.id.bg_cancel)
        publishMainBtn = mRootView?.findViewById(R.id.publishMainBtn)
        uploadMainBtn = mRootView?.findViewById(R.id.uploadMainBtn)
        publishMainBtn_battle = mRootView?.findViewById(R.id.publishMainBtn_battle)
        uploadMainBtn_battle = mRootView?.findViewById(R.id.uploadMainBtn_battle)
        createClubHouse = mRootView?.findViewById(R.id.create_clubhouse)
        topTitle = mRootView?.findViewById(R.id.select_battle_mode)
        leftText = mRootView?.findViewById(R.id.left_text)
        rightText = mRootView?.findViewById(R.id.right_text)
        firstLineLayout = mRootView?.findViewById(R.id.first_line_container)
        secondLineLayout = mRootView?.findViewById(R.id.second_line_container)
        battleLayout = mRootView?.findViewById(R.id.battle_container)
        publishDynamic = mRootView?.findViewById(R.id.publish_dynamic)
        addView(mRootView)
        // Must run after addView, because listener finds the background through this view's
        // findViewById.
        listener()
        mPublisherInterfaceManager = PublisherManagerFactory.get()
    }

    /**
     * 点击事件监听
     */
    fun listener() {
        // Tapping this background is handled like the cancel button in onClick.
        val layout = findViewById<LinearLayout>(ViewIds.Id.rootBg)
        layout.setOnClickListener(this)
        bgCancel?.setOnClickListener(this)
        publishMainBtn?.setOnClickListener(this)
        uploadMainBtn?.setOnClickListener(this)
        publishMainBtn_battle?.setOnClickListener(this)
        uploadMainBtn_battle?.setOnClickListener(this)
        createClubHouse?.setOnClickListener(this)
        publishDynamic?.setOnClickListener(this)
        rightText?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Any click within 700 ms of the previous one is dropped before logging or routing.
        if (ScreenUtils2.isFastClick(700L)) {
            return
        }
        logProvider = LogProvider.create(fromPage, source = "yinci")
        val clickId = view?.id
        val layout = findViewById<LinearLayout>(ViewIds.Id.rootBg)
        // Close path: posts the panel event and logs the close click without changing visibility
        // here.
        if (clickId == bgCancel?.id || clickId == layout?.id) {
            EventBus.getDefault().post(EventData().setType(100026))
            AppLog.with(logProvider).asClick().value("closebtn_clk").send("3100")
        } else if (clickId == R.id.publishMainBtn || clickId == R.id.publishMainBtn_battle) {
            // Clears saved file paths before starting the beat or scheme flow with view type "1",
            // then hides the panel and ends the page log.
            clearFilePaths()
            startBeatActivity("1")
            AppLog.with(logProvider).asClick().value("creatework_clk").send("3100")
            visibility = View.GONE
            AppLogUtils.kpiPageEnd(context, createLogProvider, "main_create_page")
            EventBus.getDefault().post(EventData().setType(100026))
        } else if (clickId == R.id.uploadMainBtn || clickId == R.id.uploadMainBtn_battle) {
            // In battle mode upload skips the permission flow: an empty uploadCmd opens a web
            // page, otherwise the command is dispatched as a scheme.
            if (isBattleInput) {
                if (TextUtils.isEmpty(uploadCmd)) {
                    WebViewActivity.openWebView(context, "https://app.example/r/growth/upload", "作品上传")
                } else {
                    val schemeBuilder = SchemeBuilder(uploadCmd)
                    schemeBuilder.dispatch(context)
                }
                return
            }
            // Only from API 23 are runtime checks made; on older versions the code goes straight
            // to the album.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                var hasPermission: Boolean? = false
                if (context != null) {
                    // Despite its name, this is true when write permission is not yet granted.
                    hasPermission = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    if (hasPermission!!) {
                        val shouldShowRationalePermission = (context as Activity)
                            .shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // When the system reports no rationale is needed after an earlier request,
                        // the user is sent to the app settings page through a dialog instead of
                        // getting a new permission request.
                        if (!shouldShowRationalePermission && storagePermissionRequested) {
                            val dialog = NormalDialog(context)
                            dialog.setListener(object : ConfirmDialogListener {
                                override fun dialogConfirm() {
                                    toSelfSetting(context)
                                }

                                override fun dialogCancel() {
                                }
                            })
                            dialog.setTitle(resources.getString(R.string.should_open_alubm_permission_upload))
                            dialog.show()
                            return
                        }
                        // Request code 100; when the grant arrives, onRequestPermissionsGranted is
                        // the method that continues to the album.
                        storagePermissionRequested = true
                        (context as Activity).requestPermissions(permission, 100)
                        return
                    }
                }
            }
            startAlbumActivity()
        } else if (clickId == R.id.create_clubhouse) {
            AppLog.with(logProvider).asClick().value("createonline_clk").send("3100")
            // Loads the cached control first, because createRoom later reads its cmd.
            getServiceControl()
            // Chain: account login, then IM login, then the real-name check, then the control's
            // scheme; a cancelled login stops the chain.
            if (SapiLoginHelper.isLoggedIn()) {
                loginIM()
            } else {
                LoginFlow.startLogin(context, object : LoginCallback2 {
                    override fun onSuccess() {
                        loginIM()
                    }

                    override fun onCancel() {

                    }
                })
            }
        } else if (clickId == R.id.right_text) {
            val intent = Intent()
            intent.setClass(context, DraftActivity::class.java)
            // Opens the draft list from this view's context and posts the panel event without
            // logging.
            context.startActivity(intent)
            EventBus.getDefault().post(EventData().setType(100026))
        } else if (clickId == R.id.publish_dynamic) {
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Uses the host-set activity, not the view context; when it is null the permission
            // check is skipped.
            val activity = this.activity
            if (activity != null && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 2; the method returns without opening the publisher, so the
                    // user has to tap again after granting.
                    activity.requestPermissions(permission, 2)
                }
                return
            }

            // Publish type "0", source "yinci" and call type 1 are passed as they stand; the last
            // argument to openPublisher is -1.
            val model = UgcSchemeModel()
            model.publishType = "0"
            model.placeholder = context?.resources?.getString(R.string.publish_hint)
            model.placeTitle = context?.resources?.getString(R.string.publish_title)
            model.sourceFrom = "yinci"
            model.serverTopicsRule = 0
            model.callType = 1
            mPublisherInterfaceManager?.openPublisher(activity, model, -1)
            EventBus.getDefault().post(EventData().setType(100026))
        }
    }

    /**
     * Opens this package's system detail page; FLAG_ACTIVITY_NEW_TASK lets startActivity work even
     * when the context is not an Activity.
     */
    internal fun toSelfSetting(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings",
                "com.android.setting.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName",
                context.packageName)
        }
        context.startActivity(intent)
    }

    private fun startAlbumActivity() {
        // Single-select album with at most one item and grouped videos, sent as a Serializable
        // "data" extra and tagged with fromPage for logging.
        val model = RapAlbumSchemeModel()
        model.from = 1
        model.logPage = fromPage
        model.supportSingleSelect = true
        model.maxSelected = 1
        model.groupVideos = true
        val intent = Intent(context, RapAlbumActivity::class.java)
        intent.putExtra("data", model as Serializable)
        context.startActivity(intent)
        AppLog.with(logProvider).asClick().value("uploadwork_clk").send("3100")
        // After launching, hides the panel, ends the create-page log and posts the panel event,
        // the same as the record path.
        visibility = View.GONE
        AppLogUtils.kpiPageEnd(context, createLogProvider, "main_create_page")
        EventBus.getDefault().post(EventData().setType(100026))
    }

    /**
     * The jump lambda picks a target: an empty createCmd starts BeatStyleActivity with the given
     * view type, otherwise createCmd is dispatched with isBattleInput=true in its extras.
     */
    private fun startBeatActivity(beatViewType: String) {
        val jump = {
            if (TextUtils.isEmpty(createCmd)) {
                BeatStyleActivity.start(mContext!!, beatViewType,"create")
            } else {
                val schemeBuilder = SchemeBuilder(createCmd)
                var bundle = Bundle()
                bundle.putBoolean("isBattleInput", true)
                schemeBuilder.setExtras(bundle)
                schemeBuilder.dispatch(context)
            }
        }
        // With no stored context nothing runs, not even the voice state reset.
        val activity = mContext ?: return
        VoiceEditHelper.resetState()
        // Logged-in users jump at once; others jump only after a successful login, and a cancel
        // does nothing.
        if (SapiLoginHelper.isLoggedIn()) {
            jump()
        } else {
            LoginFlow.startLogin(activity, object : LoginCallback2 {
                override fun onSuccess() {
                    jump()
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * Set by addAnimation and cleared by removeAnimation; it changes upload routing and hides the
     * left draft label.
     */
    private var isBattleInput = false
    /**
     * A null cmd or uploadCmd keeps the current value, so after removeAnimation it stays empty;
     * for example, addAnimation(true, "x") sets createCmd to "x" and leaves uploadCmd unchanged.
     */
    fun addAnimation(battleInput:Boolean = false,cmd:String? = null,uploadCmd: String? = null) {
        isBattleInput = battleInput
        if (cmd!=null) {
            createCmd = cmd
        }
        if (uploadCmd!=null) {
            this.uploadCmd = uploadCmd
        }
        // Battle mode shows the title and the battle row and hides both normal rows and the left
        // draft label.
        if (battleInput) {
            topTitle?.visibility = View.VISIBLE
            battleLayout?.visibility = View.VISIBLE
            leftText?.visibility = GONE
            firstLineLayout?.visibility = GONE
            secondLineLayout?.visibility = GONE

        }else{
            topTitle?.visibility = View.GONE
            battleLayout?.visibility = View.GONE

            firstLineLayout?.visibility = View.VISIBLE
            secondLineLayout?.visibility = View.VISIBLE
            getServiceControl()
            val bean = clubHouseControlBean
            // The control bean is loaded by getServiceControl. If it is still null, the entry
            // copies this view's own visibility.
            if (bean != null && bean.is_show == 0) {
                createClubHouse?.visibility = View.GONE
            } else {
                // For example, when this panel is VISIBLE and no control is stored, the clubhouse
                // entry becomes VISIBLE as well.
                createClubHouse?.visibility = visibility
            }
        }
        // The draft count is reloaded on every show, and the callback updates the labels whenever
        // the repository delivers the list.
        RapRepositoryManager.getInstanceHolder().
            getAllData(RapStoreType.DRAFT, object : IRepositoryService.IGetRapStoreCallback {
                override fun onRapSoreLoaded(rapList: List<RapStoreEntity>) {
                    if (ListUtils.isEmpty(rapList)) {
                        leftText?.visibility = View.GONE
                        rightText?.visibility = View.GONE
                        return
                    }
                    // The removals below change the list object the repository passed in.
                    rapList as MutableList<RapStoreEntity>
                    var uid = UserEntity.get().uid
                    // 只保留当前用户或未标记用户的草稿
                    for (i in rapList.size - 1 downTo  0) {
                        var item : RapStoreEntity = rapList[i]
                        if (!TextUtils.isEmpty(item.uid)) {
                            if (item.uid != uid) {
                                rapList.removeAt(i)
                            }
                        }
                    }

                    // If filtering removes every draft, both draft entries are hidden.
                    if (rapList.size>0) {
                        if (isBattleInput) {
                            leftText?.visibility = View.GONE
                        }else{
                            leftText?.visibility = View.VISIBLE
                        }
                        rightText?.visibility = View.VISIBLE
                        rightText?.text = rapList.size.toString() + "个草稿"
                    } else {
                        leftText?.visibility = View.GONE
                        rightText?.visibility = View.GONE
                    }
                    }
            })
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_in))
    }

    /**
     * Clears battle mode and both commands, then plays the exit animation; visibility itself is
     * left unchanged.
     */
    fun removeAnimation() {
        isBattleInput = false
        createCmd = ""
        uploadCmd = ""
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_out))
    }

    /**
     * Rounds by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px; a null
     * context gives 0.
     */
    fun dpToPx(context: Context?, dipValue: Float): Int {
        if (context == null) {
            return 0
        }
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Set in initView from the constructor's context and read by startBeatActivity.
     */
    private var mContext: Context? = null
    // battle 创作时跳转的 cmd
    private var createCmd:String = ""
    /**
     * Empty means battle-mode upload falls back to the web page.
     */
    private var uploadCmd:String = ""
    /**
     * Set by the host and used both as the click-log page and as the album's log page.
     */
    var fromPage:String = ""

    constructor(context: Context?):super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }



    /**
     * Reads preferences only while the bean is null; a parse error is swallowed, leaving null, so
     * the next call tries again.
     */
    private fun getServiceControl() {
        if (clubHouseControlBean == null) {
            var controlJson = PreferenceUtils.getString3("clubhouse_control")
            if (!TextUtils.isEmpty(controlJson)) {
                try {
                    var gson = Gson()
                    clubHouseControlBean = gson.fromJson(controlJson, ClubHouseControl::class.java)
                } catch (e: Exception) {
                }
            }
        }
    }


    private fun loginIM() {
        var types = ArrayList<Int>()
        types.add(19)
        var loginManager = LoginManager.getInstance(context)
        var imLogined = loginManager.isIMLogined

        // When the account is logged in but IM is not, the activity-scoped ShareViewModel logs
        // into IM and createRoom runs on success; failures are ignored.
        if (SapiLoginHelper.isLoggedIn() && !imLogined) {
            var viewModel = ViewModelProvider(context as FragmentActivity).get(ShareViewModel::class.java)
            viewModel.setLoginListener(object : LoginStateListener {
                override fun loginSuccess() {
                    createRoom()
                }

                override fun loginFail(failType: Int) {

                }
            })
            viewModel.init(context)
        } else {
            // Already logged into IM, or not logged in at all, goes straight to createRoom.
            createRoom()
        }
    }

    /**
     * Branches on the real-name check result: codes 1 and 3 open the control's cmd when it is
     * non-empty, code 2 shows the real-name dialog with this same callback so its result comes
     * back here, and any other code shows the returned string as a toast.
     */
    private fun createRoom() {
        RealNameUtils.checkUserRealName(context, object : Action2<Int, String> {
            override fun call(code: Int, sid: String) {
                if (1 == code || 3 == code) {
                    if (!TextUtils.isEmpty(clubHouseControlBean?.cmd)) {
                        SchemeLauncher.open(context, clubHouseControlBean?.cmd)
                        EventBus.getDefault().post(EventData().setType(100026))
                        AppLogUtils.kpiPageEnd(context, createLogProvider, "main_create_page")
                    }
                } else if (2 == code) {
                    RealNameUtils.showRealNameDialog(context, this)
                } else {
                    ToastUtil2.showToastText(sid)
                }
            }
        })
    }

    /**
     * Continues the non-battle upload flow once storage permission has been granted.
     */
    fun onRequestPermissionsGranted() {
        startAlbumActivity()
    }
}

/*
 * Drives the screen where a recorded rap work is turned into a video and then published. On
 * creation it binds two services: MuxerVideoService, which muxes the video, and
 * EditVideoServiceConnector, which uploads it. The muxing flow goes from startMuxing through the
 * binder's listener, and that listener sets muxerDone. The publish click checks the title, the tag
 * count and muxerDone, copies the form into rapStore, and hands rapStore to the upload connector.
 * Upload progress and the result come back through the ServiceCallback methods, which do nothing
 * while the upload overlay is hidden.
 */
package com.baidu.rap.app.editvideo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.tips.BattleSwitchConfig
import com.baidu.rap.app.record.utils.FileUtils
import com.baidu.rap.app.record.utils.UgcFileManager
import com.baidu.rap.app.record.utils.clearFilePaths
import com.baidu.rap.app.record.view.LoadingProgressView
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.BattleEntity
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.share.DownloadProgressView
import com.baidu.rap.app.videopublic.VideoContributionActivity
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import com.baidu.rap.app.videopublic.bean.VideoContributionEntity
import com.baidu.rap.app.videopublic.bean.VideoPublishApi
import com.baidu.rap.app.videopublic.dialog.ActivitySelectDialog
import com.baidu.rap.app.videopublic.dialog.RecommendTagDialog
import com.baidu.rap.app.videopublic.dialog.TagInputDialog
import com.baidu.rap.app.videopublic.layoutmanager.FlowLayoutManager
import com.baidu.rap.app.videopublic.util.PublishConstants.PublishLogger
import com.baidu.rap.app.videopublic.tag.ActivityTagAdapter
import com.baidu.rap.app.videopublic.tag.RecommendTitleAdapter
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.ugc.editvideo.data.VideoMuxerData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import common.log.LogEntry
import common.log.LogParamBuilder
import common.theme.StatusBarStyle
import common.ui.widget.MyImageView
import common.utils.DisplayUtils
import java.io.File
import org.json.JSONObject

class PublishVideoActivity : BaseActivity(), EditVideoServiceConnector.ServiceCallback, StatusBarStyle {
    //作品名字dialog
    private var titleDialog: TagInputDialog? = null

    //作品描述dialog
    private var descDialog: TagInputDialog? = null

    private var tagDialog: RecommendTagDialog? = null

    /**
     * Read with !! in onResult, so onApplyData must have set it before any publish result arrives;
     * it is true when the work answers a battle or has a preset topic.
     */
    private var battleAccepted: Boolean? = false
    private val TAG = "PublishVideoActivity"
    private var topicName: String? = null
    /**
     * The activity currently chosen; null means no activity, and refreshSelectedTags then lists
     * the defaults.
     */
    var selectedActivity: ActivityTagEntity? = null
    /**
     * Tags returned by the tag dialog; while the tag area is visible, publishing needs at least
     * two of them.
     */
    var selectedTags: List<RecommendTagEntity>? = null
    /**
     * Category data from the server; it feeds both the default activity list and the tag dialog's
     * labels, and stays null until that request succeeds.
     */
    private var videoContribution: VideoContributionEntity? = null
    private val mainVideoType = "main_video"
    private val normalVideoType = "normal_video"
    private val respondVideoType = "respond_video"
    /**
     * Holds one of the three type strings above; it is sent as the loc field of the publish-click
     * log, and the battle switch keeps it in step with battleInfo.videoType.
     */
    private var videoType: String? = normalVideoType
    private var tagAdapter: RecommendTitleAdapter? = null
    private val defaultTagLimit = 18
    /**
     * True once onApplyData has found all four battle fields non-empty, meaning this work answers
     * an existing battle.
     */
    private var battleValid = false
    /**
     * Set when the user confirms leaving; while it is true the export callbacks in startMuxing
     * stop updating the UI, and onProgress releases the audio processor.
     */
    private var isPaused = false
    private var tipPopup: PopupWindow? = null
    private val showFirstKey = "is_show_first"
    private var battleTitle: String? = null
    private var battleOwnerName: String? = null
    private var battleId: String? = null
    private var mainId: String? = null
    /**
     * Compared with "1" and "2" in onApplyData to pick which switches and tag areas are shown.
     */
    private var publishType: String? = "1"

    /**
     * Doubles as a preference key that records whether the privacy tip was shown, and as the type
     * that showNoticeTip compares against.
     */
    private val privateKey = "is_private"
    /**
     * Attached to rapStore when the export starts, so its videoType, ids and privacy flag travel
     * with the uploaded work.
     */
    private var battleInfo = BattleEntity()
    /**
     * Overwritten in onFindView from preferences with a default of 100, and likewise videoDesNum
     * with 500; the dialogs read these limits only when they are first built.
     */
    private var videoTitleNum = 15
    private var videoDesNum = 50
    private var finishTips: String? = null
    /**
     * Becomes 0 when the privacy switch is on and 1 when it is off; it is written to
     * rapStore.isSyncDynamic and logged as topicType.
     */
    private var publishSource = 1

    // The layout's views, looked up once.
    private val muxerAndUploadlayout by lazy { findViewById<LoadingProgressView>(R.id.muxerAndUploadlayout) }
    private val muxerVideoComplete by lazy { findViewById<View>(R.id.muxerVideoComplete) }
    private val muxerVideoProgressLayout by lazy { findViewById<View>(R.id.muxerVideoProgressLayout) }
    private val muxerVideoFail by lazy { findViewById<View>(R.id.muxerVideoFail) }
    private val muxerErrorLayout by lazy { findViewById<View>(R.id.muxerErrorLayout) }
    private val muxerProgressText by lazy { findViewById<TextView>(R.id.muxerProgressText) }
    private val muxerProgressView by lazy { findViewById<DownloadProgressView>(R.id.muxerProgressView) }
    private val publishVideoBtn by lazy { findViewById<View>(R.id.publishVideoBtn) }
    private val tvNameView by lazy { findViewById<TextView>(R.id.tvNameView) }
    private val tvDesView by lazy { findViewById<TextView>(R.id.tvDesView) }
    private val relatTag by lazy { findViewById<View>(R.id.relatTag) }
    private val relatActivity by lazy { findViewById<View>(R.id.relatActivity) }
    private val selectTagRecyclerView by lazy { findViewById<RecyclerView>(R.id.selectTagRecyclerView) }
    private val activityRecycler by lazy { findViewById<RecyclerView>(R.id.activityRecycler) }
    private val battle_switch_ly by lazy { findViewById<View>(R.id.battle_switch_ly) }
    private val privacy_switch_ly by lazy { findViewById<View>(R.id.privacy_switch_ly) }
    private val accept_battle by lazy { findViewById<TextView>(R.id.accept_battle) }
    private val battle_notice by lazy { findViewById<TextView>(R.id.battle_notice) }
    private val battle_accept_switch by lazy { findViewById<CompoundButton>(R.id.battle_accept_switch) }
    private val private_accept_switch by lazy { findViewById<CompoundButton>(R.id.private_accept_switch) }
    private val closeView by lazy { findViewById<View>(R.id.closeView) }
    private val battle_explain by lazy { findViewById<View>(R.id.battle_explain) }
    private val private_explain by lazy { findViewById<View>(R.id.private_explain) }
    private val publishWorkCoverImage by lazy { findViewById<SimpleDraweeView>(R.id.publishWorkCoverImage) }

    /**
     * Resets the panel to its progress state and exports the voice audio. Once the export starts,
     * the work and draft data are passed to the muxing service. This is called after the service
     * connects and again each time the user taps the failure view to retry.
     */
    fun startMuxing() {
        muxerVideoComplete.setVisibility(View.GONE)
        muxerVideoProgressLayout.setVisibility(View.VISIBLE)
        muxerVideoFail.setVisibility(View.GONE)
        // If muxerBinder is still null when onStart runs, readExtras is skipped through ?. and no
        // muxing starts.
        VoiceEditHelper.exportVoiceAudio(object : VideoEditCallback {
            override fun onStart() {
                // After the user has chosen to leave, a late start must not hand data to the
                // service.
                if (isPaused) {
                    return
                }
                // The bundle keys must match the keys the muxing service reads; battleInfo is
                // attached first so the service gets the current battle settings.
                MainThreadRunner.runOnMainThread {
                    rapStore = VoiceEditHelper.workEntity
                    muxerVideoData = VoiceEditHelper.draftData
                    rapStore?.battleInfo = battleInfo
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "rap_with_subtitle_data",
                        rapStore
                    )
                    bundle.putSerializable(
                        "video_with_subtitle_data",
                        muxerVideoData
                    )
                    muxerBinder?.readExtras(bundle)
                }
            }

            // The progress arrives as a percentage; for example 45 shows as 45% in the text and
            // becomes 0.45 for the progress view.
            override fun onProgress(progress: Int) {
                // Leaving during the export releases the audio processor here instead of updating
                // views.
                if (isPaused) {
                    VoiceEditHelper.audioProcessor?.release()
                    return
                }
                muxerProgressText.setText("合成中$progress%")
                muxerProgressView.setmCurrentProgress(
                    progress.toFloat() / 100
                )
            }

            // Completion of this export callback is handled as a failure: the retry and error
            // views are shown, and the message is logged as export_fail.
            override fun onComplete(errorMsg: String) {
                MainThreadRunner.runOnMainThread {
                    muxerVideoComplete.setVisibility(View.GONE)
                    muxerVideoProgressLayout.setVisibility(View.GONE)
                    muxerVideoFail.setVisibility(View.VISIBLE)
                    muxerErrorLayout.setVisibility(View.VISIBLE)
                    logPublishEvent("export_fail", errorMsg)
                }
            }
        })
    }

    /**
     * The button background only signals readiness; the click handler repeats every check itself,
     * so a wrong background cannot bypass validation.
     */
    fun updatePublishButton() {
        if (isPublishReady()) {
            publishVideoBtn.setBackground(
                resources.getDrawable(R.drawable.bg_edit_video_btn)
            )
        } else {
            publishVideoBtn.setBackground(
                resources.getDrawable(R.drawable.bg_publish_btn)
            )
        }
    }

    /**
     * Ready means muxing has finished, a title is present, and, while the tag area is visible, at
     * least two tags are chosen. An empty list or a single tag both fail.
     */
    private fun isPublishReady(): Boolean {
        if (!muxerDone) return false
        if (tvNameView?.text.isNullOrEmpty()) return false
        if (relatTag.visibility == View.VISIBLE &&
            (selectedTags.isNullOrEmpty() || selectedTags?.size == 1)
        ) return false
        return true
    }

    //-------muxer
    private var serviceConnection: ServiceConnection? = null
    /**
     * The draft data taken from VoiceEditHelper when the export starts; the publish click refuses
     * to go on while it is null.
     */
    private var muxerVideoData: VideoMuxerData? = null
    /**
     * Set only by the muxer listener's onSuccess and cleared on start, error or cancel; it gates
     * both the publish button and the exit-dialog wording.
     */
    private var muxerDone = false
    /**
     * Rebuilt on every onResume; the cover image is loaded from this file and evicted from
     * Fresco's memory cache when the user leaves.
     */
    private var cropImagePath: String? = null

    //下拉框dialog
    private var activityDialog: ActivitySelectDialog? = null

    //活动列表适配器
    private var activityAdapter: ActivityTagAdapter? = null

    //伴生Service
    private var audioPresenter: EditVideoServiceConnector? = null

    /**
     * Assigned in onServiceConnected and kept after unbinding, so a retry through startMuxing
     * still reaches the same binder.
     */
    private var muxerBinder: MuxerVideoService.LocalBinder? = null
    private var rapStore: RapStoreEntity? = null
    private var uploadProgress = 0
    /**
     * Mirrors VoiceEditHelper.topicId (-1 means no topic) and is passed to the upload together
     * with rapStore.
     */
    private var topicId = -1

    /**
     * Set when the switches were hidden for a type "1" work, so that the first-time battle tip is
     * not anchored to a hidden view.
     */
    private var battleSwitchHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set before super.onCreate so it applies from the first layout,
        // panning the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.publish_video_layout)
        // The page-show log records the login state, the topic or beat id and the record path as
        // the page source.
        val isLogin = if (SapiLoginHelper.isLoggedIn()) "1" else "0"
        logPage = "release"
        val builder = LogParamBuilder.create()
        builder.withIsRole(isLogin)
        val topicId: Int = VoiceEditHelper.topicId
        if (topicId != -1) {
            builder.withTypeId("topicid_" + VoiceEditHelper.topicId)
        }
        if (!TextUtils.isEmpty(VoiceEditHelper.voicePath)) {
            builder.withTypeId("beatid_" + VoiceEditHelper.voicePath)
        }
        builder.withPageFrom(VoiceEditHelper.recordPath)
        AppLog.with(mContext as LogProvider)
            .asAccess()
            .value("page_show")
            .ext(builder)
            .send("3094")
        // The upload connector is bound first. The muxing connection object is built next, and it
        // must exist before bindMuxerService runs, because that method binds nothing while
        // serviceConnection is null.
        audioPresenter = EditVideoServiceConnector(this, this)
        audioPresenter?.bindService()
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The cast assumes MuxerVideoService returns its LocalBinder; the listener must be
                // registered before startMuxing, so no muxing callbacks are missed.
                muxerBinder = service as MuxerVideoService.LocalBinder
                muxerBinder?.bindListener(object : MuxerVideoService.MuxerListener {
                    override fun onStart() {
                        muxerDone = false
                        muxerVideoComplete.setVisibility(View.GONE)
                        muxerVideoProgressLayout.setVisibility(View.VISIBLE)
                        muxerVideoFail.setVisibility(View.GONE)
                        updatePublishButton()
                    }

                    override fun onProgress(progress: Int) {
                        // Progress of 10% or lower is not shown, so the text keeps whatever it
                        // displayed before until muxing passes 10%.
                        if (progress > 10) {
                            muxerProgressText.setText("合成中 $progress%")
                            muxerProgressView.setmCurrentProgress(
                                progress.toFloat() / 100
                            )
                        }
                    }

                    // param is the output file path: its size and path are stored into rapStore
                    // before muxerDone flips. The service is then unbound and serviceConnection
                    // cleared, so onDestroy and the exit dialog do not unbind it twice.
                    override fun onSuccess(param: String) {
                        val tmpFile = File(param)
                        rapStore?.videoSize = FileUtils.getFileSize(tmpFile)
                        rapStore?.workInfo?.workPath = param
                        muxerDone = true
                        muxerVideoComplete.setVisibility(View.VISIBLE)
                        muxerVideoProgressLayout.setVisibility(View.GONE)
                        muxerVideoFail.setVisibility(View.GONE)
                        muxerErrorLayout.setVisibility(View.GONE)
                        updatePublishButton()
                        serviceConnection?.let {
                            unbindService(it)
                            serviceConnection = null
                        }
                        logPublishEvent("export_success", null)
                    }

                    // Error and cancel both leave muxerDone false and show the retry view; only an
                    // error is logged.
                    override fun onError(param: String) {
                        muxerDone = false
                        muxerVideoFail.setVisibility(View.VISIBLE)
                        muxerErrorLayout.setVisibility(View.VISIBLE)
                        muxerVideoComplete.setVisibility(View.GONE)
                        muxerVideoProgressLayout.setVisibility(View.GONE)
                        updatePublishButton()
                        logPublishEvent("export_fail", param)
                    }

                    override fun onCancel(param: String) {
                        muxerDone = false
                        muxerVideoFail.setVisibility(View.VISIBLE)
                        muxerErrorLayout.setVisibility(View.VISIBLE)
                        muxerVideoComplete.setVisibility(View.GONE)
                        muxerVideoProgressLayout.setVisibility(View.GONE)
                        updatePublishButton()
                    }
                })
                // Export starts only once the binder exists, because onStart hands its bundle to
                // muxerBinder.
                startMuxing()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
        bindMuxerService()
    }

    /**
     * Sets up the upload overlay, the text limits read from preferences, and the tag and activity
     * lists. Both list adapters are created here, so later dialogs and onApplyData rely on this
     * running first.
     */
    override fun onFindView() {
        muxerAndUploadlayout.setHintText(
            mContext.resources.getString(
                R.string.work_uploading,
                "0%"
            )
        )
        muxerAndUploadlayout.setOtherHintText(
            mContext.resources.getString(R.string.do_not_leave)
        )
        muxerAndUploadlayout.enableCloseTitle()
        muxerAndUploadlayout.playMergeImage()
        muxerAndUploadlayout.mClose?.setOnClickListener { onBackPressed() }
        videoTitleNum = PreferenceUtils.getInt2("video_title_num", 100)
        videoDesNum = PreferenceUtils.getInt2("video_desc_num", 500)
        finishTips = PreferenceUtils.getString3("finish_tips")
        // 初始化适配器
        selectTagRecyclerView.setLayoutManager(FlowLayoutManager())
        selectTagRecyclerView.addItemDecoration(RecommendTagDialog.TagSpacingDecoration())
        // Tapping inside the chosen-tags list reopens the tag dialog, so tags can be edited from
        // the list itself.
        val adapter =
            RecommendTitleAdapter(this, object : RecommendTitleAdapter.RecommendTitleSelectListener {
                override fun onTitleSelect() {
                    showTagDialog()
                }
            })
        selectTagRecyclerView.setAdapter(adapter)
        tagAdapter = adapter

        // 初始化适配器
        activityRecycler.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        activityRecycler.addItemDecoration(VideoContributionActivity.HorizontalSpaceDecoration())
        // The first argument enables multi-select on the adapter; onApplyData turns this off when
        // a topic was preset.
        activityAdapter = ActivityTagAdapter(true,
            object : ActivityTagAdapter.OnActivityTagSelectListener {
                override fun onItemSelected(position: Int, activityTagEntity: ActivityTagEntity) {
                    selectedActivity = activityTagEntity
                    // Only ids made of digits update the topic id; any other id leaves the
                    // previous topicId in place.
                    if (selectedActivity != null && TextUtils.isDigitsOnly(selectedActivity!!.id)) {
                        VoiceEditHelper.topicId = selectedActivity!!.id.toInt()
                        topicId = VoiceEditHelper.topicId
                    }
                }

                // Deselecting resets the topic to -1 both in VoiceEditHelper and in the local
                // copy.
                override fun onItemDeselected(position: Int, activityTagEntity: ActivityTagEntity) {
                    selectedActivity = null
                    VoiceEditHelper.topicId = -1
                    topicId = VoiceEditHelper.topicId
                }
            })
        activityRecycler.setAdapter(activityAdapter)
        val newColor: Int = resources.getColor(R.color.brand_color)
        val newColorSpan = ForegroundColorSpan(newColor)
        // The first two characters of the title hint are recolored with the brand color, so the
        // hint text must be at least two characters long.
        val sourceText: String = tvNameView.getHint().toString()
        val spanned: Spanned = SpannableStringBuilder(sourceText)
        ((spanned) as SpannableStringBuilder).setSpan(newColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvNameView.setHint(SpannedString(spanned))
    }

    /**
     * Reads the work's settings from VoiceEditHelper and picks one of four layouts: a type "1"
     * work, a battle reply, publish type "1", or publish type "2". Each layout sets which switches
     * show and which video type is logged. It then loads the category data and decides
     * battleAccepted.
     */
    override fun onApplyData() {
        topicId = VoiceEditHelper.topicId
        topicName = VoiceEditHelper.mixedAudioPath
        publishType = VoiceEditHelper.outputChannel
        battleTitle = VoiceEditHelper.songTitle
        battleOwnerName = VoiceEditHelper.subtitleText
        battleId = VoiceEditHelper.artist
        mainId = VoiceEditHelper.lyricPath
        val type: String? = VoiceEditHelper.title

        // When the type is "1" and the publish type is also "1", both switches are hidden, and
        // battleSwitchHidden suppresses the first-time tip.
        if (type != null && type == "1") {
            if ("1" == publishType) {
                battleSwitchHidden = true
                battle_switch_ly.setVisibility(View.GONE)
                privacy_switch_ly.setVisibility(View.GONE)
            }
        } else if (!TextUtils.isEmpty(battleTitle) && !TextUtils.isEmpty(
                battleOwnerName
            ) && !TextUtils.isEmpty(battleId) && !TextUtils.isEmpty(mainId)
        ) {
            // All four battle strings are present, so the work is a reply: videoType becomes 2
            // (respond) and the notice names the battle and its owner.
            battleValid = true
            // Titles longer than six characters are cut to five plus an ellipsis; for example an
            // eight-character title shows as its first five characters followed by "...". A title
            // of exactly six characters is kept whole.
            if ((battleTitle?.length ?: 0) > 6) {
                battleTitle =
                    battleTitle?.substring(0, 5) + "..."
            }
            battle_notice.setText(
                mContext.resources.getString(
                    R.string.battle_notice,
                    battleTitle,
                    battleOwnerName
                )
            )
            battle_notice.setVisibility(View.VISIBLE)
            battleInfo.mainId = mainId
            battleInfo.battleId = battleId
            battleInfo.videoType = 2
            videoType = respondVideoType
            // A reply published with type "1" hides the switches, because its video type is fixed
            // at 2.
            if ("1" == publishType) {
                battle_switch_ly.setVisibility(View.GONE)
                privacy_switch_ly.setVisibility(View.GONE)
            }
        } else if ("1" == publishType) {
            // Publish type "1" shows the tag area, which makes two tags mandatory, and both
            // switches. The battle switch starts from the remote configuration, which decides main
            // (1) or normal (0).
            relatTag.setVisibility(View.VISIBLE)
            battle_notice.setVisibility(View.GONE)
            battle_switch_ly.setVisibility(View.VISIBLE)
            privacy_switch_ly.setVisibility(View.VISIBLE)
            val isClosed: Boolean = BattleSwitchConfig.isBattleSwitchOn()
            battle_accept_switch.setChecked(isClosed)
            accept_battle.setText(BattleSwitchConfig.getBattleSwitchTitle())
            if (BattleSwitchConfig.isBattleSwitchOn()) {
                battleInfo.videoType = 1
                videoType = mainVideoType
            } else {
                battleInfo.videoType = 0
                videoType = normalVideoType
            }
        } else if ("2" == publishType) {
            // Publish type "2" matches type "1" except that the battle switch row stays hidden,
            // while its checked state and video type still follow the configuration.
            relatTag.setVisibility(View.VISIBLE)
            battle_notice.setVisibility(View.GONE)
            battle_switch_ly.setVisibility(View.GONE)
            privacy_switch_ly.setVisibility(View.VISIBLE)
            val isClosed: Boolean = BattleSwitchConfig.isBattleSwitchOn()
            battle_accept_switch.setChecked(isClosed)
            accept_battle.setText(BattleSwitchConfig.getBattleSwitchTitle())
            if (BattleSwitchConfig.isBattleSwitchOn()) {
                battleInfo.videoType = 1
                videoType = mainVideoType
            } else {
                battleInfo.videoType = 0
                videoType = normalVideoType
            }
        }
        // Both branches load the category data; they differ only in battleAccepted, which decides
        // in onResult whether the screen finishes and where the cover path is stored.
        if (battleValid || VoiceEditHelper.topicId != -1) {
            loadVideoContribution()
            battleAccepted = true
            // A preset topic becomes a single selected activity and the adapter switches to
            // single-select, so refreshSelectedTags will show only that activity once the data
            // loads.
            if (VoiceEditHelper.topicId != -1) {
                val activityTagEntity = ActivityTagEntity()
                activityTagEntity.id = VoiceEditHelper.topicId.toString()
                activityTagEntity.name = if (TextUtils.isEmpty(topicName)) "" else topicName
                activityTagEntity.isSelected = true
                selectedActivity = activityTagEntity
                activityAdapter?.multiSelect = false
            }
        } else {
            loadVideoContribution()
            battleAccepted = false
        }
    }

    /**
     * Wires every control: the close and retry views, the field editors, the two switches with
     * their tips, and the publish button.
     */
    override fun onBindListener() {
        closeView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        muxerVideoFail.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                startMuxing()
            }
        })
        tvNameView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showTitleDialog()
            }
        })
        tvDesView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showDescDialog()
            }
        })
        relatTag.setOnClickListener { showTagDialog() }
        // 绑定点击事件
        relatActivity.setOnClickListener { v: View? -> showActivityDialog() }
        // Turning the switch on shows the battle tip the first time only, because showNoticeTip
        // clears the preference flag. Turning it off closes any open tip. Both directions keep
        // battleInfo.videoType and videoType in step.
        battle_accept_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (PreferenceUtils.getBoolean2(showFirstKey, true)) {
                    showNoticeTip(showFirstKey)
                }
                battleInfo.videoType = 1
                videoType = mainVideoType
            } else {
                if (tipPopup?.isShowing == true) {
                    tipPopup?.dismiss()
                }
                battleInfo.videoType = 0
                videoType = normalVideoType
            }
        }

        // isFastClick with 200 ms drops rapid repeat taps, so one tap toggles the popup once
        // instead of closing and reopening it.
        battle_explain.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (DisplayUtils.isFastClick(200L)) {
                    return
                }
                if (tipPopup?.isShowing == true) {
                    tipPopup?.dismiss()
                } else {
                    showNoticeTip(showFirstKey)
                }
            }
        })

        private_explain.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (DisplayUtils.isFastClick(200L)) {
                    return
                }
                if (tipPopup?.isShowing == true) {
                    tipPopup?.dismiss()
                } else {
                    showNoticeTip(privateKey)
                }
            }
        })

        // Privacy on sets publishSource to 0, and off sets it back to 1; the value is stored on
        // the work when publishing.
        private_accept_switch.setOnCheckedChangeListener { privatebuttonView, privateisChecked ->
            if (privateisChecked) {
                battleInfo.isPrivate = true
                publishSource = 0
            } else {
                battleInfo.isPrivate = false
                publishSource = 1
            }
        }

        // Posted so it runs after the anchor view is attached, since the popup is shown as a
        // dropdown of battle_explain. It appears only on first use, for publish type "1", for
        // works that are not battle replies, and when the switch row was not hidden.
        battle_explain.post(Runnable {
            if (PreferenceUtils.getBoolean2(showFirstKey, true)) {
                if ("1" == publishType && !battleValid && !battleSwitchHidden) {
                    showNoticeTip(showFirstKey)
                }
            }
        })

        // The click is logged before any check, so rejected attempts are logged too; the vid field
        // is mainId for a main video and battleId for a reply.
        publishVideoBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // 发布
                val publishLogProvider: LogProvider = LogProvider.create("release")
                val ext = LogParamBuilder()
                ext.withLoc(videoType)
                if (videoType == mainVideoType) {
                    ext.withVid(mainId)
                } else if (videoType == respondVideoType) {
                    ext.withVid(battleId)
                }
                val isLogin = if (SapiLoginHelper.isLoggedIn()) "1" else "0"
                ext.withIsRole(isLogin)
                val topicId: Int = VoiceEditHelper.topicId
                if (topicId != -1) {
                    ext.withTypeId("topicid_" + VoiceEditHelper.topicId)
                }
                if (!TextUtils.isEmpty(VoiceEditHelper.voicePath)) {
                    ext.withTypeId("beatid_" + VoiceEditHelper.voicePath)
                }
                ext.withPageFrom(VoiceEditHelper.recordPath)
                AppLog.with(publishLogProvider)
                    .asClick()
                    .value("release_clk")
                    .ext(ext)
                    .send("3100")
                // The checks run in order: muxed data present, muxing done, title set, no visible
                // muxing failure, and at least two tags when the tag area shows. The first failing
                // check shows its message and stops.
                if (muxerVideoData == null || rapStore == null) {
                    ToastUtil2.showLongToast(R.string.muxer_uncompleted)
                    return
                }
                if (!muxerDone) {
                    ToastUtil2.showLongToast(R.string.muxer_uncompleted)
                    return
                }
                if (TextUtils.isEmpty(tvNameView.getText().toString())) {
                    ToastUtil2.showLongToast(R.string.video_contribution_title_empty_tips)
                    return
                }
                // A visible failure view brings back the error layout instead of publishing, so
                // the user is pointed to the retry control.
                if (muxerVideoFail.getVisibility() == View.VISIBLE) {
                    muxerErrorLayout.setVisibility(View.VISIBLE)
                    return
                } else {
                    muxerErrorLayout.setVisibility(View.GONE)
                }
                if (relatTag.visibility == View.VISIBLE) {
                    if (selectedTags.isNullOrEmpty()) {
                        ToastUtil2.showToast(R.string.video_contribution_tag_empty_tips)
                        return
                    } else if (selectedTags?.size == 1) {
                        ToastUtil2.showToast(R.string.video_contribution_tag_empty_tips)
                        return
                    }
                }
                // The title always overwrites the work's name, but the description is copied only
                // when non-empty, so an empty field leaves workDesc unchanged.
                if (rapStore != null) {
                    val workInfo = rapStore?.workInfo
                    workInfo?.name = tvNameView.getText().toString()
                }
                if (!TextUtils.isEmpty(tvDesView.getText().toString()) && rapStore != null) {
                    val workInfo = rapStore?.workInfo
                    workInfo?.workDesc = tvDesView.getText().toString()
                }
                rapStore?.isSyncDynamic = publishSource
                // Hands off to the upload service; the results come back through onFinished,
                // onProgress and onResult.
                audioPresenter?.startProcessing(rapStore!!, topicId, selectedTags)
            }
        })
    }

    /**
     * Clears the paused flag and reloads the cover from the fixed crop file on every resume, so a
     * cover re-cropped in another screen is picked up.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        cropImagePath = (UgcFileManager.getPrivateCaptureRootChildDir("image")).absolutePath +
                File.separator + "cropImage.jpeg"
        publishWorkCoverImage.setImageURI("file://" + cropImagePath)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both bindings are released here; the muxing connection is skipped if onSuccess or the exit
     * dialog already unbound it and set it to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPresenter?.unbindService()
        isPaused = false
        serviceConnection?.let {
            unbindService(it)
            serviceConnection = null
        }
    }

    /**
     * A hidden upload overlay means no upload is running, so back asks whether to leave; otherwise
     * it asks whether to cancel the upload.
     */
    override fun onBackPressed() {
        if (muxerAndUploadlayout.getVisibility() == View.GONE) {
            showExitDialog()
        } else {
            showCancelUploadDialog()
        }
    }

    /**
     * Builds a focusable popup with an arrow image above a 280 dp text box. It shows either the
     * privacy tip or the battle tip, and clears that tip's first-show flag in preferences so the
     * automatic display happens only once.
     */
    private fun showNoticeTip(type: String) {
        val linearLayout = LinearLayout(this)
        linearLayout.setOrientation(LinearLayout.VERTICAL)
        linearLayout.setGravity(Gravity.CENTER)
        val imageView = MyImageView(this)
        imageView.setImageDrawable(resources.getDrawable(R.drawable.img_popup_arrow))
        linearLayout.addView(imageView)
        val textView = TextView(this@PublishVideoActivity)
        val params = LinearLayout.LayoutParams(ScreenUtils2.dp2px(280f), LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.setLayoutParams(params)
        textView.setTextColor(resources.getColor(R.color.color_FF111111))
        val parent: View
        if (type == privateKey) {
            if (PreferenceUtils.getBoolean2(privateKey, true)) {
                PreferenceUtils.putBoolean2(privateKey, false)
            }
            parent = private_explain
            textView.setText(R.string.set_private_notice)
        } else {
            if (PreferenceUtils.getBoolean2(showFirstKey, true)) {
                PreferenceUtils.putBoolean2(showFirstKey, false)
            }
            textView.setText(R.string.accept_battle_notice)
            parent = battle_explain
        }
        // For the battle tip, non-empty text from the remote configuration replaces the built-in
        // string.
        if (!TextUtils.isEmpty(BattleSwitchConfig.getBattleSwitchTips()) && type == showFirstKey) {
            textView.setText(BattleSwitchConfig.getBattleSwitchTips())
        }
        textView.setPadding(
            ScreenUtils2.dp2px(this, 16f),
            ScreenUtils2.dp2px(this, 8f),
            ScreenUtils2.dp2px(this, 16f),
            ScreenUtils2.dp2px(this, 12f)
        )
        textView.setTextSize(13f)
        textView.setBackground(resources.getDrawable(R.drawable.battle_notice_bg))
        linearLayout.addView(textView)
        // The popup is stored in tipPopup so the switch and the explain buttons can check and
        // dismiss it later.
        tipPopup = PopupWindow(
            linearLayout,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        tipPopup?.setOutsideTouchable(true)
        // Offset 127 dp to the left and 3 dp down from its anchor.
        tipPopup?.showAsDropDown(parent, -ScreenUtils2.dp2px(this, 127f), ScreenUtils2.dp2px(3f), Gravity.CENTER)
    }

    /**
     * Logs performance with the work's duration and the current network code; nothing is logged
     * while rapStore is null, for example when the export fails before onStart has set it.
     */
    private fun logPublishEvent(eventName: String, failInfo: String?) {
        val store = rapStore
        if (store != null) {
            val videoDuration = store.videoDuration
            PublishLogger.logPerformance(
                logPage,
                eventName,
                videoDuration.toString(),
                LogEntry().toNetworkCode(NetWorkUtils.getNetworkType().type).toString(),
                failInfo
            )
        }
    }


    /**
     * The wording depends on muxerDone. Confirming stops the export callbacks, drops the cached
     * cover bitmap, releases the audio processor and, if muxing is still running, interrupts it
     * before unbinding and finishing.
     */
    private fun showExitDialog() {
        val confirmDialog = NormalDialog(mContext)
        var text: String = mContext.getResources().getString(R.string.confirm_terminate_muxer)
        if (muxerDone) {
            text = mContext.getResources().getString(R.string.confirm_publish_back_video)
        }
        confirmDialog.setTitleAndButtons(
            text, mContext.getResources().getString(R.string.cancel),
            mContext.getResources().getString(R.string.confirm)
        )
        confirmDialog.setListener(object : ConfirmDialogListener {
            override fun dialogCancel() {
                confirmDialog.dismiss()
            }

            override fun dialogConfirm() {
                isPaused = true
                // The crop file path is fixed, so without eviction a later visit could show the
                // old cached bitmap for a new crop.
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse("file://" + cropImagePath))
                VoiceEditHelper.releaseAudioProcessor()
                // serviceConnection is already null after a muxing success, so this block runs
                // only while the muxing service is still bound.
                if (serviceConnection != null) {
                    if (!muxerDone) {
                        muxerBinder?.interruptProcess()
                    }
                    serviceConnection?.let {
                        unbindService(it)
                        serviceConnection = null
                    }
                }
                finish()
            }
        })
        confirmDialog.show()
    }

    /**
     * Dismissing keeps the upload running. Confirming restarts the upload service and hides the
     * overlay, after which onProgress and onResult ignore any further callbacks.
     */
    private fun showCancelUploadDialog() {
        val confirmDialog = NormalDialog(mContext)
        confirmDialog.setTitleAndButtons(
            mContext.resources.getString(R.string.confirm_publish_audio),
            mContext.resources.getString(R.string.waiting_publish),
            mContext.resources.getString(R.string.cancel_publish_audio)
        )
        confirmDialog.setListener(object : ConfirmDialogListener {
            override fun dialogCancel() {
                confirmDialog.dismiss()
            }

            override fun dialogConfirm() {
                audioPresenter?.restartService()
                muxerAndUploadlayout.setVisibility(View.GONE)
                confirmDialog.dismiss()
            }
        })
        confirmDialog.show()
    }

    /**
     * Called by the upload connector when the hand-off finishes; showing the overlay is what lets
     * onProgress and onResult act.
     */
    override fun onFinished() {
        muxerAndUploadlayout.setVisibility(View.VISIBLE)
        muxerAndUploadlayout.mClose?.setVisibility(View.VISIBLE)
    }

    /**
     * Progress only moves forward: after 30, a report of 25 is ignored and the text stays at 30.
     * uploadProgress is reset only when an upload fails.
     */
    override fun onProgress(progress: Int) {
        if (muxerAndUploadlayout.visibility == View.GONE) {
            return
        }
        if (progress > uploadProgress) {
            muxerAndUploadlayout.setHintText(
                mContext.resources.getString(R.string.work_uploading, progress.toString()) + "%"
            )
            uploadProgress = progress
        }
    }


    /**
     * Event type 0 means success, -1 a failure that is only logged, and any other value a failure
     * that is shown. Results are dropped if the user has already hidden the overlay.
     */
    override fun onResult(eventType: Int, eventResult: String?, eventMessage: String?) {
        if (muxerAndUploadlayout.visibility == View.GONE) {
            return
        }
        MainThreadRunner.runOnMainThread {
            when (eventType) {
                -1 -> {
                    reportPublishEvent(false)
                }

                // On success the result JSON supplies megnet_num, which is 0 when missing; a
                // positive count is passed to MainActivity so it can show its toast.
                0 -> {
                    reportPublishEvent(true)
                    val resultJson = JSONObject(eventResult)


                    val megnetNum = resultJson.optInt("megnet_num")
                    // Works that are not battle replies and were accepted or muted store the
                    // returned cover path and finish this screen before opening MainActivity.
                    if (!battleValid && (battleAccepted!! || VoiceEditHelper.isMuted)) {
                        val coverImage = resultJson.optString("vid_with_subtitle")

                        VoiceEditHelper.coverPath = coverImage
                        finish()

                        val mainIntent = Intent(mContext, MainActivity::class.java)
                        mainIntent.putExtra("from_send", 111)
                        if (megnetNum > 0) {
                            mainIntent.putExtra("need_show_toast", megnetNum)
                        }
                        mContext.startActivity(mainIntent)

                    } else {
                        val mainIntent = Intent(mContext, MainActivity::class.java)
                        mainIntent.putExtra("from_send", 111)
                        if (megnetNum > 0) {
                            mainIntent.putExtra("need_show_toast", megnetNum)
                        }
                        mContext.startActivity(mainIntent)
                        // Without a count, the first non-empty message wins: the server's message,
                        // then finishTips from preferences, then the default success string.
                        if (megnetNum <= 0) {
                            if (eventMessage != null && "" != eventMessage) {
                                ToastUtil2.showLongText(eventMessage)
                            } else if (finishTips != null && "" != finishTips) {
                                ToastUtil2.showLongText(finishTips)
                            } else {
                                ToastUtil2.showLongToast(R.string.publish_success_hint)
                            }
                        }

                        VoiceEditHelper.resetState()
                    }

                    // After either path the draft files are cleared, the stored work at
                    // mixdownPath is deleted with its result ignored, and the topic is reset.
                    clearFilePaths()
                    val mixdownPath = VoiceEditHelper.mixdownPath
                    if (mixdownPath != null) {
                        RapRepositoryManager.getInstanceHolder().deleteRapStore(
                            mixdownPath,
                            object : IRepositoryService.IRepositoryServiceCallback {
                                override fun onResult(isSuccess: Boolean) {
                                }
                            })
                    }
                    topicId = -1
                    topicName = null
                }

                else -> {
                    // A failed upload hides the overlay and its close button so the form is usable
                    // again, and resets progress so the next attempt starts counting from zero.
                    reportPublishEvent(false)
                    ToastUtil2.showLongToast(R.string.publish_error_hint)
                    muxerAndUploadlayout.visibility = View.GONE
                    muxerAndUploadlayout.mClose?.visibility = View.GONE

                    uploadProgress = 0
                }
            }
        }
    }

    /**
     * Success stores the category data and redraws the activity list; failure only shows the
     * server message, leaving videoContribution null.
     */
    private fun loadVideoContribution() {
        VideoPublishApi.getVideoCategory(
            object : VideoPublishApi.VideoPublishCallback {
                override fun onSuccess(videoContributionEntity: VideoContributionEntity) {
                    videoContribution = videoContributionEntity
                    refreshSelectedTags()
                }

                override fun onFailure(msg: String) {
                    ToastUtil2.showToastText(msg)
                }
            }
        )
    }

    /**
     * With no activity chosen, the default list from the category data is shown; with one chosen,
     * the list is replaced by that single item.
     */
    private fun refreshSelectedTags() {
        if (selectedActivity == null) {
            // 显示所有活动
            if (videoContribution != null) {
                val activityTagList = videoContribution!!.defaultActivityTagList
                if (activityTagList != null) {
                    activityAdapter?.setActivityTags(activityTagList)
                }
            }
        } else {
            // 显示单个选中的活动
            selectedActivity?.let {
                val activities: ArrayList<ActivityTagEntity> = ArrayList()
                activities.add(it)
                activityAdapter?.setActivityTags(activities)
            }
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE so the muxing service is started if needed; onServiceConnected
     * then begins muxing.
     */
    private fun bindMuxerService() {
        serviceConnection?.let {
            val intent = Intent(this, MuxerVideoService::class.java)
            bindService(intent, it, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Maps the stored video type to the type string and battle type logged with the release
     * result; only a main video (1) logs battleType "1".
     */
    private fun reportPublishEvent(isSuccess: Boolean) {
        //此时需要输入用户选择的loc,必须传的数据,视频总时长,视频总大小,
        var videoType = normalVideoType;
        var battleType: String = "0";
        when (battleInfo.videoType) {
            0 -> videoType = normalVideoType
            1 -> {
                videoType = mainVideoType
                battleType  = "1";
            }
            2 -> videoType = respondVideoType
        }
        val failInfo = ""
        //encode 能转为mp4格式
        val encode = "MP4"
        var rapStoreType: String = "free"
        //视频总大小
        var videoSize: String = ""
        //视频时长
        var videoDuration: String = ""
        var topicType = "0";
        var topicId = ""
        val store = rapStore
        if (store != null) {
            // Rap type values 1, 2 and 5 map to free, ai and upload; any other value keeps "free".
            // Size, duration and topicType come from rapStore only when it exists.
            when (store.rapType.value) {
                1 -> rapStoreType = "free"
                2 -> rapStoreType = "ai"
                5 -> rapStoreType = "upload"
            }
            videoSize = store.videoSize.toString()
            videoDuration = store.videoDuration.toString()
            topicType = publishSource.toString()
        }
        // The local topicId starts empty and is filled from the field only when a topic is set, so
        // -1 is never logged.
        if (this.topicId != -1) {
            topicId = this.topicId.toString()
        }
        PublishLogger.logVideoRelease(
            logPage,
            isSuccess,
            videoType,
            rapStoreType,
            failInfo,
            encode,
            videoSize,
            videoDuration,
            battleType,
            topicType,
            topicId,
        )

    }

    /**
     * The dialog is built once with the title limit that onFindView read. On later openings it is
     * filled with the current title, and confirming refreshes the publish button, since the title
     * affects readiness.
     */
    fun showTitleDialog() {
        if (titleDialog == null) {
            titleDialog = TagInputDialog(this, object : TagInputDialog.OnTagInputListener {
                override fun onInputConfirmed(inputContent: String) {
                    tvNameView.setText(inputContent)
                    updatePublishButton()
                }
            })
            titleDialog?.setTipText(
                resources.getString(
                    R.string.video_contribution_max_name_text_size_tips,
                    videoTitleNum
                )
            )
            titleDialog?.setMaxLength(videoTitleNum)
            titleDialog?.setDescText(
                resources.getString(
                    R.string.video_contribution_max_title_tips,
                    videoTitleNum
                )
            )
        } else {
            if (TextUtils.isEmpty(tvNameView.text)) {
                titleDialog?.setInputText("")
            } else {
                titleDialog?.setInputText(tvNameView.text.toString())
            }
        }
        titleDialog?.show()
    }

    /**
     * Works like the title dialog, but confirming does not refresh the publish button, because the
     * description is optional.
     */
    fun showDescDialog() {
        if (descDialog == null) {
            descDialog = TagInputDialog(this, object : TagInputDialog.OnTagInputListener {
                override fun onInputConfirmed(inputContent: String) {
                    tvDesView.setText(inputContent)
                }
            })
            descDialog?.setTipText(
                resources.getString(
                    R.string.video_contribution_max_desc_text_size_tips,
                    videoDesNum
                )
            )

            descDialog?.setMaxLength(videoDesNum)
            descDialog?.setMultiLine(false)
            descDialog?.setDescText(
                resources.getString(
                    R.string.video_contribution_max_desc_tips,
                    videoDesNum
                )
            )
        } else {
            if (TextUtils.isEmpty(tvDesView.text)) {
                descDialog?.setInputText("")
            } else {
                descDialog?.setInputText(tvDesView.text.toString())
            }
        }
        descDialog?.show()
    }

    /**
     * The dialog is built once; each opening reloads the default labels, under an empty classify
     * key, only if the category data has arrived.
     */
    fun showTagDialog() {
        if (tagDialog == null) {
            tagDialog =
                RecommendTagDialog(this, object : RecommendTagDialog.OnTagSelectListener {
                    override fun onTagsSelected(recommendTagEntity: List<RecommendTagEntity>) {
                        selectTagRecyclerView.setVisibility(View.VISIBLE)
                        selectedTags = recommendTagEntity
                        // The cast requires the dialog to deliver an ArrayList; the chosen tags
                        // also become visible in the list and are re-checked for readiness.
                        tagAdapter?.updateTitles(recommendTagEntity as ArrayList<RecommendTagEntity>)
                        updatePublishButton()
                    }
                })
        }
        val classifyDefaultLabelList = videoContribution
        if (classifyDefaultLabelList != null) {
            tagDialog?.updateTagsForClassify(
                "",
                classifyDefaultLabelList.defaultLabelList
            )
        }
        tagDialog?.show()
    }

    /**
     * Choosing an activity updates the topic the same way the adapter's listener does. A preset
     * single-select activity is marked only when the dialog is first built, and each opening
     * passes the current selection and the adapter's list.
     */
    fun showActivityDialog() {
        if (activityDialog == null) {
            activityDialog =
                ActivitySelectDialog(this, object : ActivitySelectDialog.OnActivitySelectListener {
                    override fun onActivitySelected(activity: ActivityTagEntity?) {
                        selectedActivity = activity
                        activityAdapter?.notifyDataSetChanged()
                        if (selectedActivity != null) {
                            if (TextUtils.isDigitsOnly(selectedActivity!!.id)) {
                                VoiceEditHelper.topicId = selectedActivity!!.id.toInt()
                                topicId = VoiceEditHelper.topicId
                            }
                        } else {
                            VoiceEditHelper.topicId = -1
                            topicId = VoiceEditHelper.topicId
                        }
                    }
                })
            if (activityAdapter != null && !activityAdapter!!.multiSelect) {
                activityDialog?.selectActivity(selectedActivity)
            }
        }
        activityDialog?.setActivities(selectedActivity, activityAdapter?.getActivityTagList())
        activityDialog?.show()
    }

    /**
     * The status bar uses light content over the color given by setTintColorId.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.color_1A1A1C
    }

}

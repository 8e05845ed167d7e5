/*
 * Runs the preview screen where a recorded vocal is mixed with its accompaniment, shown with lyric
 * subtitles over a cover image, and tuned with audio effects before publishing. Three players run
 * side by side: musicPlayer plays the accompaniment and drives the progress bar through the
 * handler, videoPlayer (an AudioEffectPlayer) plays the vocal file with the chosen effects, and
 * videoEditor (a MultimediaTrackHolder) renders the cover, subtitles and template into the GL
 * preview view. Setup goes from readIntentExtras through setupEditor, which creates videoEditor
 * first, then the players, then fetches the template list. Every effect control rebuilds the
 * shared eqBands array and passes balanceBands or reverbValues with it only in the custom cases.
 * startPublish copies the resulting state into VoiceEditHelper and opens the publish screen.
 */
package com.baidu.rap.app.editvideo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.entity.ElectronicVoice
import com.baidu.rap.app.editvideo.entity.FakeVoiceInfo
import com.baidu.rap.app.editvideo.entity.HarmonyVoice
import com.baidu.rap.app.editvideo.entity.TemplateEntity
import com.baidu.rap.app.editvideo.entity.TemplateInfoEntity
import com.baidu.rap.app.editvideo.helper.FileDownloader
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.hao123.framework.handler.ZipUtils
import com.baidu.rap.app.editvideo.template.BalanceVoicedapter
import com.baidu.rap.app.editvideo.template.ElectronicVoiceAdapter
import com.baidu.rap.app.editvideo.template.HarmonyAdapter
import com.baidu.rap.app.editvideo.template.SpacesItemDecoration
import com.baidu.rap.app.editvideo.template.TemplateAdapter
import com.baidu.rap.app.editvideo.template.TemplateInfoManager
import com.baidu.rap.app.editvideo.template.VolumeHyAdapter
import com.baidu.rap.app.editvideo.view.LyricView
import com.baidu.rap.app.filemanager.BeatDownLoadManager
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.record.bean.MusicData
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.app.record.player.ijk.IMediaPlayer
import com.baidu.rap.app.record.utils.FileUtils
import com.baidu.rap.app.record.utils.LyricDataManager
import com.baidu.rap.app.record.utils.UgcFileManager
import com.baidu.rap.app.record.view.BalanceVoiceDialog
import com.baidu.rap.app.record.view.MoveTextSeekBar
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.record.view.ReverbVoiceDialog
import com.baidu.rap.app.record.view.TurnVoiceDialog
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2 as ClickUtils
import com.baidu.rap.infrastructure.utils.ListUtils
import com.baidu.ugc.audio.player.AudioEffectPlayer
import com.baidu.ugc.audioedit.AudioChangeConfig
import com.baidu.ugc.audioedit.DelayConfig
import com.baidu.ugc.editvideo.data.MultiMediaData
import com.baidu.ugc.editvideo.data.text.TextColorEntity
import com.baidu.ugc.editvideo.data.text.TextFontEntity
import com.baidu.ugc.editvideo.data.text.TextInfo
import com.baidu.ugc.editvideo.data.text.TextStyleEntity
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView
import com.baidu.ugc.editvideo.record.element.RecordLifecycleListener
import com.baidu.ugc.editvideo.record.processor.RecordComponent
import com.baidu.ugc.editvideo.record.processor.controller.FilterController
import com.baidu.ugc.editvideo.record.source.multimedia.MultimediaTrackHolder
import com.baidu.ugc.editvideo.record.source.multimedia.OnMMediaPlayerListener
import com.baidu.ugc.editvideo.record.source.multimedia.OnPlayCompleteListener
import com.baidu.ugc.editvideo.record.source.multimedia.VideoSourceListener
import com.baidu.ugc.editvideo.subtitle.SubTitleConfig
import com.baidu.ugc.editvideo.subtitle.SubTitleUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel
import common.db.SharedDataStore
import common.log.LogParamBuilder
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.theme.StatusBarStyle
import common.ui.widget.MyImageView
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.json.JSONObject

/**
 * 电音歌词预览和处理页面
 */
class EditVideoActivity : BaseActivity(), PreviewMusicPlayer.MediaPlayerListener, StatusBarStyle {
    private val TAG = "EditVideoActivity"

    /**
     * Preference key for the one-time "next step" tip; showNextTip reads it with a default of true
     * and writes false after the tip is shown once, so the tip appears at most once per stored
     * preferences.
     */
    private val IS_SHOW_NEXP_STEP = "is_show_next_step"

    /**
     * Preference key for the one-time balance tip; onFindView shows the tip when the stored value
     * is missing or true and immediately stores false. The key string is used exactly as written,
     * including its trailing character, so changing it would make the tip show again.
     */
    private val IS_SHOW_BALANCE_TIP = "is_show_balance_tip "

    /* 是否正在裁剪封面 */
    private var isCropping: Boolean = false

    /**
     * Local path of the accompaniment file, looked up from BeatDownLoadManager's fetcher by beat
     * id in readIntentExtras; it becomes bgAccompanimentLocalPath of the MusicData built in
     * initMusicPlayer and is passed on to VoiceEditHelper at publish time.
     */
    private var accompanimentPath: String? = null
    /**
     * Path of the vocal file currently played by videoPlayer. It starts as the "output_file" extra
     * and is replaced when an electronic voice with a different path is chosen;
     * ElectronicVoiceCallback compares against it to skip reloading the same file.
     */
    internal var videoPath: String? = null
    /**
     * Path of the recorded vocal as received in the intent; initMusicPlayer uses it to create the
     * first AudioEffectPlayer, while later voice switches go through videoPath instead.
     */
    private var outputFilePath: String? = null
    private var isOnline: Boolean = false
    /**
     * Taken from the "flow_Id" extra, then overwritten by the work info's flowId when that one is
     * non-empty; the final value is handed to VoiceEditHelper on publish.
     */
    private var flowId: String? = null

    /* 带时间戳的歌词 */
    private var lyricText: String? = null

    /* 音频转换配置 */
    private var audioChangeConfig = AudioChangeConfig()

    /* 延时环绕配置 */
    private var delayConfig = DelayConfig()
    /**
     * Effect code array passed to videoPlayer. initMusicPlayer sets it to the two values [201,
     * 303]; every effect handler then rebuilds it as six values [201, 303, delayType, volumeType,
     * seekDurationMillis, lyricTextColor], so its length tells whether any effect control has been
     * used yet.
     */
    private var eqBands: IntArray? = null

    /**
     * Third slot of eqBands, set from the chosen balance item. The value 415 is what the first
     * (custom) balance item assigns, and only while it holds 415 are balanceBands passed to
     * setAudioEffect.
     */
    private var delayType: Int = 400
    /**
     * Fourth slot of eqBands, set from the chosen reverb item. The value 115 is what the first
     * (custom) reverb item assigns, and only while it holds 115 are reverbValues passed to
     * setAudioEffect.
     */
    private var volumeType: Int = 100
    /**
     * Six custom reverb parameters, filled either from stored preferences when the custom item is
     * picked or from ReverbVoiceDialog's callback; null until the custom reverb item is used.
     */
    private var reverbValues: DoubleArray? = null
    /**
     * Ten custom equalizer gains, one per band from 31 Hz to 16 kHz as named by the preference
     * keys and dialog parameters; null until the custom balance item is used.
     */
    private var balanceBands: IntArray? = null
    /**
     * Delay time derived from the delay slider as progress * 20, so a progress of 10 gives 200;
     * sent to videoPlayer through delayConfig and copied to VoiceEditHelper on publish.
     */
    private var delayMillis: Int = 0
    /**
     * Decrease value derived from the decrease slider as progress * 0.1, so a progress of 5 gives
     * 0.5f; kept alongside delayMillis in delayConfig.
     */
    private var reverbDecrease: Float = 0.toFloat()
    /**
     * Fifth slot of eqBands. The intensity slider resets it to 500 when a drag starts and adds the
     * slider progress when the drag ends, so a final progress of 30 gives 530.
     */
    private var seekDurationMillis = 500 // 强度

    /**
     * Sixth slot of eqBands; the harmony click handler sets it to the id of the selected harmony
     * entry, and 700 is used until one is chosen.
     */
    private var lyricTextColor: Int = 700
    private var rapStoreEntity: RapStoreEntity? = null
    private var musicData: MusicData? = null // 背奏数据
    /**
     * Length of the beat in milliseconds. readIntentExtras seeds it from beatInfo,
     * onMediaPlayerPrepared replaces it with the accompaniment player's duration, and it sets the
     * clip end in setMainClip and scales every progress-bar seek.
     */
    private var beatDuration: Long = 0
    private var videoPlayer: AudioEffectPlayer? = null
    private var musicPlayer: PreviewMusicPlayer? = null

    /**
     * Destination of the cropped cover, always the file "cropImage.jpeg" in the private image
     * directory; startCrop does nothing while it is null.
     */
    private var cropUri: Uri? = null
    private var posterPath: String? = null
    /**
     * Remote cover image used when no local poster file exists; onApplyData downloads it into the
     * private image directory before building the editor.
     */
    private var posterUrl: String? = null
    /**
     * Path of the cropped cover; the next button refuses to publish while it is empty, so a cover
     * must be cropped first.
     */
    private var croppedImagePath: String? = null
    private var cropAspectRatio: Float = 0.toFloat()
    private var videoEditor: MultimediaTrackHolder? = null
    /**
     * Set when the accompaniment becomes prepared so the first seek-complete callback after that
     * is ignored and cleared, instead of restarting the vocal and preview from that position.
     */
    private var isPrepared: Boolean = false
    /* 视频是否暂停 */
    private var isPaused = false
    /**
     * Accompaniment position in milliseconds remembered on pause, on leaving the screen and after
     * a seek while stopped; onResume and the play button resume from it.
     */
    private var playPosition = 0

    /* 当前视频数据集合 */
    private var mediaClips: ArrayList<MultiMediaData>? = null

    /* 干湿声 */
    private var volumeHyAdapter: VolumeHyAdapter? = null
    /**
     * Reverb items shown in the reverb list; index 0 is treated as the custom item and also feeds
     * the audio change types given to videoEditor.
     */
    private var volumeVoices: ArrayList<FakeVoiceInfo>? = null

    /* 声音平衡 */
    private var balanceAdapter: BalanceVoicedapter? = null
    /**
     * Balance items shown in the balance list; index 0 is treated as the custom item that opens
     * BalanceVoiceDialog.
     */
    private var balanceVoices: ArrayList<FakeVoiceInfo>? = null

    /**
     * Last inner position tapped in the reverb list; it decides whether the list scrolls toward
     * the previous or the next neighbour on the next tap.
     */
    private var lastPosition = 0
    /**
     * Same role as lastPosition for the balance list.
     */
    private var balanceLastPosition = 0
    /* 电音 */
    internal var electronicVoices: ArrayList<ElectronicVoice>? = null
    /**
     * Created only when the electronic voice list is non-null, so any call on it is skipped
     * otherwise.
     */
    internal var electronicAdapter: ElectronicVoiceAdapter? = null
    /* 和声 */
    private var harmonyVoices: ArrayList<HarmonyVoice>? = null
    private var harmonyAdapter: HarmonyAdapter? = null
    /**
     * Created in showTemplates only when at least one template entry exists, which is always the
     * case after loadTemplates because the default entry is added in both outcomes.
     */
    internal var templateAdapter: TemplateAdapter? = null
    /* 背奏 */
    private var accompanimentVolume = 0.3f
    /* 视频原声 */
    private var originVolume = 1.0f
    /* 字幕配置 */
    private var subtitleConfig: SubTitleConfig? = null
    /* 歌词字幕 */
    private var subtitleUnits: ArrayList<SubTitleUnit>? = null
    /**
     * Font file chosen in the lyric view; when set it overrides the subtitle typeface both in
     * initSubtitleView and in applyTemplate.
     */
    private var fontPath: String? = null
    private var fontName: String? = null
    /**
     * Subtitle text colour, white until the lyric view reports a colour; used both for the plain
     * subtitle config and for template text.
     */
    private var textColor = Color.WHITE
    private var reverbDialog: ReverbVoiceDialog? = null
    private var balanceDialog: BalanceVoiceDialog? = null
    private var turnDialog: TurnVoiceDialog? = null
    /**
     * True while the user is touching the progress bar; the handler's UPDATE_UI message then stops
     * updating so it does not move the thumb under the finger.
     */
    private var isBalanceEnabled: Boolean = false

    /**
     * Index of the chosen electronic voice; ElectronicVoiceCallback ignores taps on this index.
     */
    internal var selectedDyIndex = 0
    /**
     * Folder of the chosen template. Null before any choice and empty for the default entry; both
     * make the font and colour listeners rebuild subtitles with initSubtitleView instead of
     * reapplying a template.
     */
    private var templatePath: String? = null
    /**
     * While true, the next tap on the custom reverb item only shows a hint toast; the tap after
     * that opens the dialog, and showReverbDialog sets it back to true.
     */
    private var reverbShown = true
    private var balanceTipShown = true
    /**
     * Created lazily by formatTime and reused for every label update.
     */
    private var timeFormat: SimpleDateFormat? = null

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.color_1A1A1C
    }

    /**
     * Chooses the log page name from VoiceEditHelper.outputChannel ("1" and "2" each map to one
     * page name; any other value leaves the inherited default), records the "tab" extra as the
     * previous page and sends a page-show event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_video_layout)
        if (VoiceEditHelper.outputChannel == "1") {
            logPage = "free_preview"
        } else if (VoiceEditHelper.outputChannel == "2") {
            logPage = "ai_preview"
        }
        logPrepage = intent.getStringExtra("tab")
        val log = AppLog.with(mContext as LogProvider).asAccess().value("page_show")
        log.ext(LogParamBuilder.create().withPageFrom((mContext as LogProvider).prepage)).send("3094")
    }

    /**
     * Sets up the four horizontal effect lists, each with its own layout manager, adapter and 24
     * dp spacing, and loads their items from VoiceEditHelper. Adapters for electronic voices and
     * harmonies exist only when their item lists are non-null.
     */
    override fun onFindView() {
        findViewById<MoveTextSeekBar>(ViewIds.Id.videoOriginVolume).setIsNeedText(true)
        findViewById<MoveTextSeekBar>(ViewIds.Id.videoAccompanyVolume).setIsNeedText(true)
        findViewById<MoveTextSeekBar>(ViewIds.Id.intensitySeekBar).setIsNeedText(true)

        findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).layoutManager = FixLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        volumeHyAdapter = VolumeHyAdapter(this)
        findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).adapter = volumeHyAdapter
        findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).addItemDecoration(SpacesItemDecoration(ScreenUtils2.dp2px(24f)))
        // The reverb items are given to the adapter only when VoiceEditHelper returns a list; with
        // null the list stays empty and the click handler's null check ends early.
        volumeVoices = VoiceEditHelper.getReverbVoices(this)
        volumeVoices?.let { volumeHyAdapter?.updateDatas(it) }

        // 声音平衡
        findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).layoutManager = FixLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        balanceAdapter = BalanceVoicedapter(this)
        findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).adapter = balanceAdapter
        findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).addItemDecoration(SpacesItemDecoration(ScreenUtils2.dp2px(24f)))
        balanceVoices = VoiceEditHelper.getBalanceVoices(this)
        balanceVoices?.let { balanceAdapter?.updateDatas(it) }

        // 电音
        findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView).layoutManager = FixLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        electronicVoices = VoiceEditHelper.getElectronicVoices(this)
        val voices = electronicVoices
        if (voices != null) {
            electronicAdapter = ElectronicVoiceAdapter(voices)
            findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView).adapter = electronicAdapter
            findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView).addItemDecoration(SpacesItemDecoration(ScreenUtils2.dp2px(24f)))
        }

        // 和声
        findViewById<RecyclerView>(ViewIds.Id.hsRecyclerView).layoutManager = FixLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        harmonyVoices = VoiceEditHelper.getHarmonyVoices(this)
        val harmonies = harmonyVoices
        if (harmonies != null) {
            harmonyAdapter = HarmonyAdapter(harmonies)
            findViewById<RecyclerView>(ViewIds.Id.hsRecyclerView).adapter = harmonyAdapter
            findViewById<RecyclerView>(ViewIds.Id.hsRecyclerView).addItemDecoration(SpacesItemDecoration(ScreenUtils2.dp2px(24f)))
        }

        // 提示
        if (PreferenceUtils.getBoolean2(IS_SHOW_BALANCE_TIP, true)) {
            findViewById<RelativeLayout>(ViewIds.Id.editBalanceTip).visibility = View.VISIBLE
            PreferenceUtils.putBoolean2(IS_SHOW_BALANCE_TIP, false)
        }
    }

    /**
     * Reads the intent, then builds the editor on a cover image. A local poster path that exists
     * is used directly; otherwise the cover URL is downloaded first and the editor is built,
     * rewound and started only on success.
     */
    override fun onApplyData() {
        readIntentExtras()

        if (!TextUtils.isEmpty(posterPath) && FileUtils.isExistFile(posterPath)) {
            setupEditor(posterPath!!)
        } else {
            // The downloaded cover keeps the file name from its URL and is stored in the same
            // private image directory that holds the cropped cover.
            val fileName = FileUtils.getFileFullName(posterUrl)
            val dir = UgcFileManager.getPrivateCaptureRootChildDir("image")
            val filePath = dir.absolutePath + File.separator + fileName
            FileDownloader.getInstance().download(posterUrl, filePath, object : FileDownloader.DownloadListener2 {
                override fun onDownloadSuccess(path: String?) {
                    // A null or empty path is ignored, so no editor is created and the
                    // null-checked player calls elsewhere do nothing.
                    if (!TextUtils.isEmpty(path)) {
                        setupEditor(path!!)
                        videoEditor?.seekTo(0)
                        videoEditor?.start()
                    }
                }

                override fun onDownloadFailed() {

                }

                override fun onDownloadStart() {

                }
            })
        }
    }

    /**
     * Wires every control on the screen: close and re-record both go through the exit dialog, the
     * next button publishes, the progress bar seeks all players, tab buttons switch panels, and
     * sliders and lists update the shared effect state before pushing it to videoPlayer.
     */
    override fun onBindListener() {
        // 关闭
        findViewById<ImageView>(ViewIds.Id.editCloseView)?.setOnClickListener {
            onBackPressed()
        }
        // 下一步
        findViewById<TextView>(ViewIds.Id.editVideoBtn).setOnClickListener {
            // Rapid repeated taps are dropped so a double tap cannot start the publish screen
            // twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            AppLog.with(LogProvider.create("release")).asClick().value("next_clk").ext(extJson).send("3100")

            // Publishing needs a cropped cover; without one only a toast is shown and the next tip
            // stays as it is.
            if (TextUtils.isEmpty(croppedImagePath)) {
                ToastUtil2.showLongToast(R.string.toast_text_produce_video)
                return@setOnClickListener
            }
            findViewById<RelativeLayout>(ViewIds.Id.editNextTip).visibility = View.GONE
            startPublish()
        }

        // 选封面
        findViewById<LinearLayout>(ViewIds.Id.eidtAddCover).setOnClickListener { pickAlbumImage() }
        findViewById<LinearLayout>(ViewIds.Id.eidtUpdateCover).setOnClickListener { pickAlbumImage() }

        // 开始播放音频
        findViewById<ImageView>(ViewIds.Id.editPlayAudio).setOnClickListener {
            // Toggles playback. Pausing stops the accompaniment, remembers its position and pauses
            // the preview and vocal; resuming asks the accompaniment player to continue from
            // playPosition and refreshes the time label, with the icon and its tag swapped in both
            // directions.
            val player = musicPlayer
            if (player != null) {
                if (!isPaused) {
                    // 暂停
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_play))
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setTag(R.drawable.icon_voice_play)
                    player.pause()
                    // The position is read after pause so the value stored is where the
                    // accompaniment actually stopped.
                    playPosition = player.currentPosition
                    isPaused = true
                    videoEditor?.pause()
                    videoPlayer?.pause()
                } else {
                    // 继续播放
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setTag(R.drawable.icon_voice_stp)
                    player.onResumeByVideo(playPosition)
                    val progressFormat = resources.getString(R.string.video_total_time_labek)
                    val position = playPosition.toLong()
                    val duration = player.duration
                    findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(position), formatTime(duration))
                    isPaused = false
                }
            }
        }

        // 重录
        findViewById<TextView>(ViewIds.Id.reRecordSongBtn).setOnClickListener {
            onBackPressed()
        }
        // 进度拖动
        findViewById<OptimizeSeekBar>(ViewIds.Id.audioSeekbar).setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                isBalanceEnabled = b
                // A progress of 100 would give exactly beatDuration, which is clamped to
                // beatDuration - 1 so the label and seek stay inside the track.
                val fakeProgress = beatDuration * findViewById<OptimizeSeekBar>(ViewIds.Id.audioSeekbar).progress / 100
                val position = if (fakeProgress >= beatDuration) beatDuration - 1 else fakeProgress
                val progressFormat = resources.getString(R.string.video_total_time_labek)
                val duration = beatDuration
                findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(position), formatTime(duration))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isBalanceEnabled = true
            }

            // Ends a drag: all three players are paused, the target position is computed and
            // clamped like the label, and the accompaniment is either resumed from there (when it
            // was paused) or seeked there (when it was playing).
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isBalanceEnabled = false
                videoEditor?.pause()
                musicPlayer?.pause()
                videoPlayer?.pause()
                var position = beatDuration * findViewById<OptimizeSeekBar>(ViewIds.Id.audioSeekbar).progress / 100
                if (position >= beatDuration) {
                    position = beatDuration - 1
                }
                val progressFormat = resources.getString(R.string.video_total_time_labek)
                val duration = beatDuration
                findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(position), formatTime(duration))
                // When paused the seek goes through onResumeByVideo and the icon is switched to
                // the playing state; either way isPaused ends up false.
                if (isPaused) {
                    musicPlayer?.onResumeByVideo(position.toInt())
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
                    findViewById<ImageView>(ViewIds.Id.editPlayAudio).setTag(R.drawable.icon_voice_stp)
                } else {
                    musicPlayer?.seekByVideo(position.toInt())
                }
                isPaused = false
                // If the accompaniment is not playing after the seek, the target is stored so a
                // later resume starts from the dragged position rather than the old one.
                if (musicPlayer?.isPlaying != true) {
                    playPosition = position.toInt()
                }
            }
        })

        // 视频模板
        findViewById<TextView>(ViewIds.Id.templateTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<RecyclerView>(ViewIds.Id.templateRecyclerView).visibility = View.VISIBLE
        }

        // 歌词
        findViewById<TextView>(ViewIds.Id.lyricTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<LyricView>(ViewIds.Id.lyricView).visibility = View.VISIBLE
        }

        // 声音
        findViewById<TextView>(ViewIds.Id.volumeTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<LinearLayout>(ViewIds.Id.volumeContentLayout).visibility = View.VISIBLE
        }
        // 干湿声
        findViewById<TextView>(ViewIds.Id.hyTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).visibility = View.VISIBLE
        }

        // 强度
        findViewById<TextView>(ViewIds.Id.qyTitleBtn).setOnClickListener { v ->
            findViewById<HorizontalScrollView>(ViewIds.Id.editToolScrollLayout).fullScroll(View.FOCUS_RIGHT)
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<LinearLayout>(ViewIds.Id.intensityLayout).visibility = View.VISIBLE
        }

        // 声音平衡
        findViewById<TextView>(ViewIds.Id.balanceTitleBtn).setOnClickListener { v ->
            findViewById<HorizontalScrollView>(ViewIds.Id.editToolScrollLayout).fullScroll(View.FOCUS_LEFT)
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).visibility = View.VISIBLE
            // Opening the balance panel also hides the one-time balance tip.
            findViewById<RelativeLayout>(ViewIds.Id.editBalanceTip).visibility = View.GONE
        }
        // 电音
        findViewById<TextView>(ViewIds.Id.dyTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView).visibility = View.VISIBLE
        }

        // 和声
        findViewById<TextView>(ViewIds.Id.hsTitleBtn)?.setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<RecyclerView>(ViewIds.Id.hsRecyclerView).visibility = View.VISIBLE
        }

        // 延迟环绕
        findViewById<TextView>(ViewIds.Id.ycTitleBtn).setOnClickListener { v ->
            resetTabColors()
            (v as TextView).setTextColor(resources.getColor(R.color.brand_color))
            findViewById<LinearLayout>(ViewIds.Id.delayContentLayout).visibility = View.VISIBLE
        }

        // 强度调节
        findViewById<MoveTextSeekBar>(ViewIds.Id.intensitySeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekDurationMillis = 500
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // seekDurationMillis was reset to 500 when the drag began, so the result is 500
                // plus the final progress rather than a running sum over several drags.
                seekDurationMillis += seekBar!!.progress
                eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                // balanceBands are passed only while delayType is 415 and reverbValues only while
                // volumeType is 115; the four branches cover each combination, and null stands for
                // an inactive custom setting.
                if (volumeType == 115 && delayType == 415) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                } else if (volumeType == 115 && delayType != 415) {
                    videoPlayer?.setAudioEffect(eqBands, null, reverbValues)
                } else if (volumeType != 115 && delayType == 415) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, null)
                } else {
                    videoPlayer?.setAudioEffect(eqBands, null, null)
                }
            }
        })

        // 视频原声
        findViewById<MoveTextSeekBar>(ViewIds.Id.videoOriginVolume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Vocal volume follows the slider live: progress 80 gives 0.8f for both channels of
            // videoPlayer, and the value is kept for new players and for publishing.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                originVolume = i * 1.0f / 100
                videoPlayer?.setVolume(originVolume, originVolume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // 伴奏
        findViewById<MoveTextSeekBar>(ViewIds.Id.videoAccompanyVolume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Accompaniment volume follows the slider live in the same 0 to 1 scale and is also
            // reapplied when the accompaniment becomes prepared.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                accompanimentVolume = i * 1.0f / 100
                musicPlayer?.setAccompanimentPlayerVolume(accompanimentVolume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // 延时
        findViewById<MoveTextSeekBar>(ViewIds.Id.delaySeek).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // On release the delay time becomes progress * 20 while the current decrease is kept,
            // and the updated delayConfig is pushed through audioChangeConfig to videoPlayer.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress
                if (progress != null) {
                    delayMillis = progress * 20
                    val decrease = delayConfig.decrease
                    audioChangeConfig.setDelayConfig(delayConfig.setDelayTime(delayMillis).setDecrease(decrease))
                    videoPlayer?.setAudioChangeConfig(audioChangeConfig)
                }
            }
        })

        // 衰减
        findViewById<MoveTextSeekBar>(ViewIds.Id.reduceSeek).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // On release the decrease becomes progress * 0.1 while the current delay time is kept,
            // then the same config chain is pushed to videoPlayer.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress
                if (progress != null) {
                    reverbDecrease = (progress * 0.1).toFloat()
                    val delayTime = delayConfig.delayTime
                    audioChangeConfig.setDelayConfig(delayConfig.setDelayTime(delayTime).setDecrease(reverbDecrease))
                    videoPlayer?.setAudioChangeConfig(audioChangeConfig)
                }
            }
        })

        // 声音平衡
        balanceAdapter?.clickListener = object : BalanceVoicedapter.OnRecyclerItemClickListener {
            // Balance list tap. Out-of-range positions are ignored; otherwise the border moves to
            // the tapped item, the list scrolls to reveal a neighbour, and the item's type becomes
            // delayType, with index 0 handled as the custom setting.
            override fun onRecyclerItemClick(position: Int) {
                if (position < 0) {
                    return
                }
                val temps = balanceVoices
                if (temps != null) {
                    if (position >= temps.size) {
                        return
                    }
                    val tempLength = temps.size
                    for (i in 0 until tempLength) {
                        val info = temps[i]
                        // Exactly one item carries the border after this loop, which is why
                        // notifyDataSetChanged follows for the whole list.
                        info.isShowBorder = i == position
                    }
                    balanceAdapter?.notifyDataSetChanged()

                    // Only inner items scroll the list. If the previous tap was further right, the
                    // item to the left is revealed, otherwise the one to the right; for example,
                    // tapping 3 after 5 scrolls to 2, tapping 3 after 1 scrolls to 4.
                    if (position > 0 && position < temps.size - 1) {
                        if (balanceLastPosition != 0 && balanceLastPosition > position) {
                            findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).smoothScrollToPosition(position - 1)
                        } else {
                            findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).smoothScrollToPosition(position + 1)
                        }
                        balanceLastPosition = position
                    }
                    // The first tap on the custom item only shows a hint and clears
                    // balanceTipShown; the next tap loads the stored gains, applies them and opens
                    // the dialog, which sets the flag again.
                    if (position == 0) {
                        // 第一次点击只提示，再次点击才打开自定义
                        if (balanceTipShown) {
                            ToastUtil2.showLongToast(R.string.click_again_hint)
                            balanceTipShown = false
                            return
                        }
                        delayType = 415
                        // Stored gains for the ten bands, each defaulting to 0 when nothing was
                        // saved, so a first custom selection starts flat.
                        balanceBands = intArrayOf(PreferenceUtils.getInt2("balance_voice_31", 0), PreferenceUtils.getInt2("balance_voice_62", 0), PreferenceUtils.getInt2("balance_voice_125", 0), PreferenceUtils.getInt2("balance_voice_250", 0),
                                PreferenceUtils.getInt2("balance_voice_500", 0), PreferenceUtils.getInt2("balance_voice_1k", 0), PreferenceUtils.getInt2("balance_voice_2k", 0), PreferenceUtils.getInt2("balance_voice_4k", 0),
                                PreferenceUtils.getInt2("balance_voice_8k", 0), PreferenceUtils.getInt2("balance_voice_16k", 0)
                        )
                        eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                        if (volumeType == 115 && reverbValues != null) {
                            videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                        } else {
                            videoPlayer?.setAudioEffect(eqBands, balanceBands, null)
                        }
                        showBalanceDialog()
                        return
                    }
                    // A preset item takes its type as delayType and clears balance gains from the
                    // effect call, while active custom reverb values are still passed.
                    delayType = temps[position].type
                    eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                    if (volumeType == 115 && reverbValues != null) {
                        videoPlayer?.setAudioEffect(eqBands, null, reverbValues)
                        return
                    }
                    videoPlayer?.setAudioEffect(eqBands, null, null)
                }
            }
        }

        // 干湿声
        volumeHyAdapter?.clickListener = object : VolumeHyAdapter.OnRecyclerItemClickListener {
            // Reverb list tap, mirroring the balance handler: border and scroll are handled the
            // same way, index 0 is the custom setting guarded by reverbShown, and any other item
            // sets volumeType from its type.
            override fun onRecyclerItemClick(position: Int) {
                if (position < 0) {
                    return
                }
                val temps = volumeVoices
                if (temps != null) {
                    if (position >= temps.size) {
                        return
                    }
                    val tempLength = temps.size
                    for (i in 0 until tempLength) {
                        val info = temps[i]
                        info.isShowBorder = i == position
                    }
                    volumeHyAdapter?.notifyDataSetChanged()
                    if (position > 0 && position < temps.size - 1) {
                        if (lastPosition != 0 && lastPosition > position) {
                            findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).smoothScrollToPosition(position - 1)
                        } else {
                            findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).smoothScrollToPosition(position + 1)
                        }
                        lastPosition = position
                    }
                    if (position == 0) {
                        // 第一次点击只提示，再次点击才打开自定义
                        if (reverbShown) {
                            ToastUtil2.showLongToast(R.string.click_again_hint)
                            reverbShown = false
                            return
                        }
                        // Marks custom reverb and loads the six stored values in the order wet,
                        // dry, room size, intensity, damping and delay, each defaulting to 0.
                        volumeType = 115
                        reverbValues = DoubleArray(6)
                        reverbValues!![0] = PreferenceUtils.getInt2("reverb_wet_volume", 0).toDouble()
                        reverbValues!![1] = PreferenceUtils.getInt2("reverb_dry_volume", 0).toDouble()
                        reverbValues!![2] = PreferenceUtils.getInt2("reverb_roomsize_volume", 0).toDouble()
                        reverbValues!![3] = PreferenceUtils.getInt2("reverb_intensity_volume", 0).toDouble()
                        reverbValues!![4] = PreferenceUtils.getInt2("reverb_damping_volume", 0).toDouble()
                        reverbValues!![5] = PreferenceUtils.getInt2("reverb_delay_volume", 0).toDouble()
                        eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                        if (delayType == 415 && balanceBands != null) {
                            videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                        } else {
                            videoPlayer?.setAudioEffect(eqBands, null, reverbValues)
                        }
                        showReverbDialog()
                        return
                    }
                    // A preset reverb drops reverbValues from the effect call while active custom
                    // balance gains are still passed.
                    volumeType = temps[position].type
                    eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                    if (delayType == 415 && balanceBands != null) {
                        videoPlayer?.setAudioEffect(eqBands, balanceBands, null)
                        return
                    }
                    videoPlayer?.setAudioEffect(eqBands, null, null)
                }
            }
        }

        // 电音
        electronicAdapter?.setOnItemClickListener(ElectronicVoiceItemClickListener(this))

        // 和声
        harmonyAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // Harmony list tap: after the range check the border moves to the tapped entry, its id
            // becomes lyricTextColor, and the effect is reapplied with the same four-way choice of
            // custom arrays as the intensity slider.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (i < 0) {
                    return
                }
                val entityList = harmonyVoices
                if (entityList == null || i >= entityList.size) {
                    return
                }
                val entityListLength = entityList.size
                for (index in 0 until entityListLength) {
                    val entity = entityList[index]
                    entity.isShowBorder = index == i
                }
                harmonyAdapter?.notifyDataSetChanged()
                lyricTextColor = entityList[i].id
                eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                if (volumeType == 115 && delayType == 415) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                } else if (volumeType == 115 && delayType != 415) {
                    videoPlayer?.setAudioEffect(eqBands, null, reverbValues)
                } else if (volumeType != 115 && delayType == 415) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, null)
                } else {
                    videoPlayer?.setAudioEffect(eqBands, null, null)
                }
            }
        })

        // 自定义歌词样式
        findViewById<LyricView>(ViewIds.Id.lyricView).setFontListener(object : LyricView.FontListener {
            // Font chosen in the lyric view. Subtitles are rebuilt from scratch without a
            // template, or the template is reapplied and the preview reset; the preview position
            // captured first is then restored and paused again if playback was paused.
            override fun onStyleSelected(file: String?, name: String) {
                fontPath = file
                fontName = name
                // Captured before the rebuild because videoEditor.reset would otherwise leave the
                // preview at a different position from the audio.
                val time = videoEditor?.getCurrentPosition()
                if (TextUtils.isEmpty(templatePath)) {
                    initSubtitleView()
                } else {
                    applyTemplate(templatePath)
                    videoEditor?.reset()
                }
                if (time != null) {
                    videoEditor?.seekTo(time)
                    if (isPaused) {
                        videoEditor?.pause()
                    }
                }
            }

            // Same rebuild as for fonts but triggered by a colour string, which Color.parseColor
            // turns into textColor; an unparsable string makes parseColor throw.
            override fun onColorChanged(color: String?) {
                textColor = Color.parseColor(color)
                val time = videoEditor?.getCurrentPosition()
                if (TextUtils.isEmpty(templatePath)) {
                    initSubtitleView()
                } else {
                    applyTemplate(templatePath)
                    videoEditor?.reset()
                }
                if (time != null) {
                    videoEditor?.seekTo(time)
                    if (isPaused) {
                        videoEditor?.pause()
                    }
                }
            }
        })
    }

    /**
     * 停止当前播放并释放音效播放器
     */
    private fun stopPlayback() {
        // Pauses all three players, then releases and drops videoPlayer so loadVideo can create a
        // new one for a different file; isPaused is set to true here and cleared again by
        // loadVideo.
        musicPlayer?.pause()
        videoEditor?.pause()
        videoPlayer?.pause()
        videoPlayer?.release()
        videoPlayer = null
        isPaused = true
    }

    /**
     * Switches the vocal file for an electronic voice. A new AudioEffectPlayer is built with the
     * current eqBands and vocal volume, the preview restarts from 0 and the accompaniment is given
     * its MusicData again, so all three start from the beginning together.
     */
    internal fun loadVideo(filePath: String) {
        stopPlayback()
        isPaused = false
        videoPlayer = AudioEffectPlayer(filePath, eqBands)
        videoPlayer?.setAudioChangeTypes(eqBands)
        videoPlayer?.setVolume(originVolume, originVolume)
        videoEditor?.reset()
        videoEditor?.seekTo(0)
        videoEditor?.start()

        musicPlayer?.setMusicData(musicData, false)
        playPosition = 0
        findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
    }

    /**
     * Back and the close and re-record buttons all open the exit confirmation instead of leaving
     * at once.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * While a tip is shown, the first touch only closes it and is consumed, so it never reaches
     * the views below. Closing the balance tip chains into the one-time next-step tip.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 平衡声音下一步提示
            if (findViewById<RelativeLayout>(ViewIds.Id.editBalanceTip).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(ViewIds.Id.editBalanceTip).visibility = View.GONE
                showNextTip()
                return true
            } else if (findViewById<RelativeLayout>(ViewIds.Id.editNextTip).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(ViewIds.Id.editNextTip).visibility = View.GONE
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Resumes the accompaniment from playPosition and resumes the preview view, the track holder
     * and the vocal player.
     */
    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so when the album result has just
        // started the crop, isCropping is already true and playback stays stopped while the crop
        // screen opens. A finished or cancelled crop clears the flag before this check.
        if (isCropping) {
            return
        }
        if (isPaused) {
            findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
        }
        if (musicPlayer != null) {
            musicPlayer!!.onResumeByVideo(playPosition)
            isPaused = false
        }
        videoEditor?.onResume()
        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).onResume()
        videoPlayer?.onResume()
    }

    /**
     * Pauses the accompaniment and stores its position so onResume continues from the same place,
     * then pauses the preview and the vocal player.
     */
    override fun onPause() {
        super.onPause()
        if (musicPlayer != null) {
            musicPlayer!!.pause()
            playPosition = musicPlayer!!.currentPosition
            isPaused = true
        }
        videoEditor?.onPause()
        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).onPause()
        videoPlayer?.onPause()
    }

    /**
     * Tears down players, dialogs and pending handler messages; removing messages stops the
     * UPDATE_UI loop from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        musicPlayer?.onDestroy()
        musicPlayer = null
        if (turnDialog != null) {
            turnDialog!!.dismiss()
            turnDialog = null
        }
        handler.removeCallbacksAndMessages(null)
        videoEditor?.release()
        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).onDestroy()
        videoPlayer?.release()
        ElecSoundManager.cancelDownload()
    }

    /*
     * 伴奏就绪
     */
    override fun onMediaPlayerPrepared(mp: IMediaPlayer?) {
        // Called when the accompaniment is ready: it starts the accompaniment and the vocal
        // together, takes the real duration as beatDuration, starts the progress loop and applies
        // the stored accompaniment volume to both the player and its slider.
        mp?.start()
        // Tells the seek-complete listener from initMusicPlayer to skip the next completion once,
        // so the start issued here is not followed by a second restart.
        isPrepared = true
        videoPlayer?.start()
        findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
        findViewById<ImageView>(ViewIds.Id.editPlayAudio).setTag(R.drawable.icon_voice_stp)

        val progressFormat = resources.getString(R.string.video_total_time_labek)
        val position = musicPlayer?.currentPosition
        val duration = musicPlayer?.duration
        if (position != null && duration != null) {
            // From here on every seek calculation uses the player's duration instead of the value
            // read from the beat info.
            beatDuration = duration
            findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(position.toLong()), formatTime(duration))
        }
        handler.sendEmptyMessage(UPDATE_UI)
        musicPlayer?.setAccompanimentPlayerVolume(accompanimentVolume)
        findViewById<MoveTextSeekBar>(ViewIds.Id.videoAccompanyVolume).setProgress((accompanimentVolume * 100).toInt())
    }

    /**
     * Whole percent of position over duration, with 0 for a zero duration; for example, 45000 over
     * 180000 gives 25.
     */
    fun calcPercent(position: Int, duration: Int): Int {
        return if (duration == 0) {
            0
        } else (position * 100.0f / duration).toInt()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 2 is the one used by pickAlbumImage; when it is granted the album is opened
        // again. A denial where the system no longer shows a rationale means the user chose not to
        // be asked again, so a dialog offers to open the app settings.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 写sd卡权限
        if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickAlbumImage()
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
                && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 不再提示
            val explainDialog = NormalDialog(this)
            // Confirming the dialog opens the app details screen; cancelling only closes it.
            explainDialog.setListener(object : ConfirmDialogListener {
                override fun dialogConfirm() {
                    openAppSettings()
                }

                override fun dialogCancel() {

                }
            })
            explainDialog.setTitle(resources.getString(R.string.should_open_alubm_permission_second))
            explainDialog.show()
        }
    }

    /**
     * Opens this app's details page in system settings; the intent gets FLAG_ACTIVITY_NEW_TASK and
     * the action depends on the SDK level.
     */
    fun openAppSettings() {
        val mIntent = Intent()
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From SDK 9 on, the standard details action with a package URI is used; the else branch
        // builds an explicit intent for older systems.
        if (Build.VERSION.SDK_INT >= 9) {
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            mIntent.action = Intent.ACTION_VIEW
            mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            mIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(mIntent)
    }

    /**
     * Handles the crop result (request 69 with RESULT_OK), any cancelled result, and the album
     * result (request 4 with result code 5).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The aspect ratio extra defaults to 1.3333f when missing; onCropFinished then builds the
        // new cover.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK && data != null) {
            cropAspectRatio = data.getFloatExtra("com.kevin.crop.CropAspectRatio", 1.3333f)
            onCropFinished()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any cancelled result, whichever screen returned it, ends the cropping state so
            // onResume restarts playback.
            isCropping = false
        } else if (requestCode == 4 && resultCode == 5) {
            // The album returns a list of URI strings under "result"; each one is sent to the crop
            // screen, and maxSelected of 1 in pickAlbumImage means normally just one.
            val selectedPhotos = data?.getSerializableExtra("result") as List<String>
            for (url in selectedPhotos) {
                val albumUrl = Uri.parse(url)
                startCrop(albumUrl)
            }
        }
    }

    /**
     * Asks for storage permission first and, once it is granted, opens the album for a single
     * image; the permission result comes back to onRequestPermissionsResult with code 2, the album
     * result to onActivityResult with code 4.
     */
    private fun pickAlbumImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 2)
        } else {
            val albumSchemeModel = RapAlbumSchemeModel()
            albumSchemeModel.from = 0
            albumSchemeModel.supportSingleSelect = true
            albumSchemeModel.maxSelected = 1
            val intent = Intent(this@EditVideoActivity, RapAlbumActivity::class.java)
            intent.putExtra("data", albumSchemeModel as Serializable)
            startActivityForResult(intent, 4)
        }
    }

    private fun startCrop(source: Uri) {
        if (cropUri != null) {
            isCropping = true
            // The crop screen is SelectCoverActivity with a fixed 9:16 ratio, writing to cropUri;
            // its result returns to onActivityResult.
            com.kevin.crop.UCrop.of(source, cropUri!!)
                    .withTargetActivity(SelectCoverActivity::class.java)
                    .withAspectRatio(9f, 16f)
                    .start(this)
        }
    }

    /**
     * Rebuilds the preview on the new cover. The cropped file path is the same one cropUri points
     * to, so it matches what the crop screen wrote.
     */
    private fun onCropFinished() {
        val dir = UgcFileManager.getPrivateCaptureRootChildDir("image")
        croppedImagePath = dir.absolutePath + File.separator + "cropImage.jpeg"
        // Without a videoEditor there is no preview to update, and isCropping stays set.
        if (croppedImagePath == null || videoEditor == null) {
            return
        }

        isCropping = false
        findViewById<LinearLayout>(ViewIds.Id.eidtAddCover).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.Id.eidtUpdateCover).visibility = View.VISIBLE

        // The clip list is rebuilt around the cropped image and handed to videoEditor again, then
        // the current template is reapplied without the forced pause; reloadTemplate dereferences
        // videoEditor in that case, which the check above ensures is set.
        setMainClip(croppedImagePath!!)
        videoEditor?.getMediaDataList()?.clear()
        videoEditor?.setMediaDataList(mediaClips)
        reloadTemplate(templatePath, false)
    }

    /**
     * 获取页面参数
     */
    private fun readIntentExtras() {
        // Collects everything the screen needs from the intent: the crop target, the vocal path,
        // flow id, online flag, poster path and the RapStoreEntity with its work and beat info.
        val dir = UgcFileManager.getPrivateCaptureRootChildDir("image")
        val cropPath = dir.absolutePath
        val file = File(cropPath, "cropImage.jpeg")
        cropUri = Uri.fromFile(file)
        outputFilePath = intent.getStringExtra("output_file")
        videoPath = outputFilePath
        if (!ListUtils.isEmpty(electronicVoices)) {
            val voices = electronicVoices
            // Only when the electronic voice list has exactly seven items is the fourth one
            // pointed at the recorded vocal, so choosing it plays the original file.
            if (voices != null && voices.size == 7) {
                voices[3].path = videoPath
            }
        }
        flowId = intent.getStringExtra("flow_Id")
        isOnline = intent.getBooleanExtra("is_online", false)
        posterPath = intent.getStringExtra("poster_path")
        // The extra is used only when it is a RapStoreEntity; otherwise rapStoreEntity stays null
        // and the beat, lyric and poster fields remain unset.
        val extra = intent.getSerializableExtra("rap_transter_data")
        if (extra is RapStoreEntity) {
            rapStoreEntity = extra
        }
        if (rapStoreEntity != null) {
            val mWorkInfo = rapStoreEntity?.workInfo
            if (mWorkInfo != null) {
                val manager = BeatDownLoadManager.instance
                val fetcher = manager.mFileFetcher
                // The beat file path comes from the download manager by beat id with type 1, the
                // lyric text with end times comes from the work info, and a non-empty flow id
                // there replaces the intent's.
                accompanimentPath = fetcher.getFilePath(rapStoreEntity?.beatInfo?.id, 1)
                lyricText = mWorkInfo.lyricWithEndTime
                val workInfoFlowId = mWorkInfo.flowId
                if (!TextUtils.isEmpty(workInfoFlowId)) {
                    flowId = workInfoFlowId
                }
            }
            val beatInfo = rapStoreEntity?.beatInfo
            if (beatInfo != null) {
                // The initial time label shows 00:00 next to the beat info's own duration string,
                // until the accompaniment reports its real duration.
                beatDuration = beatInfo.beatDurationMerge.toLong()
                posterUrl = beatInfo.posterUrl
                val progressFormat = resources.getString(R.string.video_total_time_labek)
                val position = 0
                findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(position.toLong()), beatInfo.getDuration())
            }
        }
    }

    /**
     * Order matters: setupVideoSource creates videoEditor and the clip list, initMusicPlayer
     * creates the vocal and accompaniment players, and loadTemplates fetches the template list
     * whose clicks drive both.
     */
    private fun setupEditor(path: String) {
        setupVideoSource(path)
        initMusicPlayer()
        loadTemplates()
    }

    /**
     * 背奏信息和视频信息同步
     */
    private fun initMusicPlayer() {
        // The vocal player is created once with the two-value eqBands; later calls reuse the
        // existing player and reapply volume and change types.
        if (videoPlayer == null) {
            eqBands = intArrayOf(201, 303)
            videoPlayer = AudioEffectPlayer(outputFilePath, eqBands)
        }

        videoPlayer?.setVolume(originVolume, originVolume)
        videoPlayer?.setAudioChangeTypes(eqBands)

        findViewById<MoveTextSeekBar>(ViewIds.Id.videoOriginVolume).setProgress((originVolume * 100).toInt())

        // The activity itself becomes the prepared listener, so onMediaPlayerPrepared runs when
        // the accompaniment is ready.
        if (musicPlayer == null) {
            musicPlayer = PreviewMusicPlayer()
            musicPlayer?.setOnPreparedListener(this)
        }
        // The accompaniment data starts at progress 0 with the current volume and no
        // original-track path; setmIsNeedReset(true) is called before it is handed to the player.
        val data = MusicData()
        data.mProgress = 0
        data.mIsUsing = true
        data.bgAccompanimentLocalPath = accompanimentPath
        data.mVolume = accompanimentVolume
        data.bgOriginalLocalPath = null

        musicPlayer?.setmIsNeedReset(true)
        musicPlayer?.setMusicData(data, false)
        // mIsPlaying is set after setMusicData, and the same object is kept in musicData for later
        // loadVideo and reloadTemplate calls.
        data.mIsPlaying = true
        musicData = data
        val accompanimentPlayer = musicPlayer?.accompanimentPlayer
        // After each seek of the accompaniment, except the first one after prepare, the
        // accompaniment restarts and the vocal and preview jump to its position and play, and the
        // progress loop starts again.
        accompanimentPlayer?.setOnSeekCompleteListener(object : IMediaPlayer.OnSeekCompleteListener {
            override fun onSeekComplete(mp: IMediaPlayer?) {
                if (isPrepared) {
                    isPrepared = false
                    return
                }
                if (mp != null) {
                    mp.start()
                    seekVideo(mp.currentPosition.toLong())
                    videoEditor?.seekTo(mp.currentPosition.toLong())
                    videoEditor?.start()
                    handler.sendEmptyMessage(UPDATE_UI)
                }
            }
        })
    }

    /**
     * Seeks the vocal player to the given millisecond position and starts it; nothing happens when
     * no player exists.
     */
    private fun seekVideo(filePosition: Long) {
        if (videoPlayer != null) {
            videoPlayer!!.seekTo(filePosition)
            videoPlayer!!.start()
        }
    }

    /**
     * 设置主文件
     *
     * @param path
     */
    private fun setMainClip(path: String) {
        // Replaces the whole clip list with one clip for the given image, of type 0, running from
        // 0 to beatDuration, so the cover lasts the length of the beat.
        if (mediaClips == null) {
            mediaClips = ArrayList()
        }
        mediaClips?.clear()
        val clipInfo = MultiMediaData()
        clipInfo.path = path
        clipInfo.type = 0
        clipInfo.start = 0
        clipInfo.end = beatDuration
        mediaClips?.add(0, clipInfo)
    }

    /**
     * video编辑处理
     *
     * @param backGroundPath
     */
    private fun setupVideoSource(backGroundPath: String) {
        // Builds the preview pipeline: a FilterController is shared by the GL view and the new
        // MultimediaTrackHolder, and the same two lists passed to its init are given to the view
        // as effect processors and renderers.
        setMainClip(backGroundPath)
        val mFilterController = FilterController()

        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).setMultiMediaDataSourceViewAdapter(mFilterController)
        videoEditor = MultimediaTrackHolder(mFilterController)

        val effects = ArrayList<RecordComponent>()
        val renders = ArrayList<RecordLifecycleListener>()
        mFilterController.init(effects, renders, true)

        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).setEffectProcessor(effects)
        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).setMediaRenderers(renders)

        // Looping is off and the completion listener below restarts the preview only when playback
        // is not paused, so a paused preview stays on its last frame.
        videoEditor?.setLoop(false)
        videoEditor?.setFrameRate(25)
        // Audio change types are derived from the reverb items, so this call sees whatever
        // volumeVoices holds at this point.
        videoEditor?.setAudioChangeTypes(FakeVoiceInfo.generateAudioChangeTypes(volumeVoices))
        videoEditor?.setMediaDataList(mediaClips)
        initSubtitleView()
        videoEditor?.setOnPlayCompleteListener(object : OnPlayCompleteListener {
            override fun onComplete() {
                if (!isPaused) {
                    videoEditor?.start()
                }
            }
        })

        videoEditor?.setVideoSourceListener(VideoSourceCallback(), true)
        videoEditor?.setMediaPlayerListener(VideoEventListener())
    }

    /**
     * init Subtitle View
     */
    private fun initSubtitleView() {
        // Builds a fresh SubTitleConfig and lyric units on the preview view's message queue, so it
        // runs on the UI thread after work already posted there, such as the pending layout that
        // sets width and height.
        findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).post(Runnable {
            subtitleConfig = SubTitleConfig()
            val config = subtitleConfig
            if (config != null) {
                val videoWidth = findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).width
                val videoHeight = findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).height
                config.mVideoWidth = videoWidth
                config.mVideoHeight = videoHeight
                config.mDefaultChsTextColor = textColor
                // Subtitles are centred horizontally and vertically on the preview, bold, 12 dp,
                // up to five lines, with 38 dp minimum side padding.
                config.maxChineseLineNum = 5
                config.isChineseBold = 1
                config.mDefaultChsTextSize = ScreenUtils2.dp2px(12f)
                config.textGravity = Paint.Align.CENTER
                config.innerPadding = 0
                config.mMinLeftPadding = ScreenUtils2.dp2px(38f)
                config.mMinRightPadding = ScreenUtils2.dp2px(38f)
                val centerX = videoWidth * 0.5f
                val centerY = videoHeight * 0.5f
                config.mCenterPoint = PointF(centerX, centerY)

                // A custom font is applied only when both its file and name are known; otherwise
                // the config keeps its default typeface.
                if (fontPath != null && fontName != null) {
                    val configTypeface = SubTitleConfig.TypefaceConfig()
                    configTypeface.mInputType = 2
                    configTypeface.mSource = fontPath
                    config.chineseTypefaceConfig = configTypeface
                    val font = Typeface.createFromFile(fontPath)
                    config.chineseTypeface = font
                }
                videoEditor?.setSubtitleConfig(config)
            }

            /* 处理歌词 */
            subtitleUnits = ArrayList()
            // Each parsed lyric line becomes a subtitle unit with its own start and end time and
            // an origin offset from the preview centre by half the unit's width and height.
            // Without lyric text no units are set, and only the config reaches videoEditor.
            val lyrics = lyricText
            if (lyrics != null) {
                val entities = LyricDataManager.parseLyrics(lyrics)
                for (entity in entities) {
                    val subTitleUnit = SubTitleUnit()
                    subTitleUnit.mIsNeedCache = false
                    subTitleUnit.line = entity.lyric
                    subTitleUnit.startTime = entity.startTime
                    subTitleUnit.endTime = entity.endTime
                    // subtitleConfig was assigned at the start of this runnable, so the non-null
                    // assertion holds here.
                    val centerX = subtitleConfig!!.mCenterPoint.x - subTitleUnit.width * 0.5f
                    subTitleUnit.x = centerX.toInt()
                    val centerY = subtitleConfig!!.mCenterPoint.y - subTitleUnit.height * 0.5f
                    subTitleUnit.y = centerY.toInt()
                    subtitleUnits?.add(subTitleUnit)
                }
                videoEditor?.setSubtitleUnits(subtitleUnits)
                videoEditor?.setSubtitleConfig(subtitleConfig)
            }
        })
    }

    /**
     * Fetches the template list, flattens all groups into one list with a default entry at index
     * 0, marks entries already present on disk with resourceState 2, and shows them; on failure
     * only the default entry is shown.
     */
    private fun loadTemplates() {
        val request = createTemplateRequest()
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(result: JSONObject?) {
                val entity = result?.optJSONObject("data")
                // The "data" object is parsed with Gson into TemplateEntity; groups whose data is
                // null are skipped.
                val listEntity = Gson().fromJson(entity.toString(), TemplateEntity::class.java)
                val infos = ArrayList<TemplateInfoEntity>()
                if (listEntity != null) {
                    val itemEntities = listEntity.list
                    if (itemEntities != null) {
                        for (item in itemEntities) {
                            if (item.data == null) {
                                continue
                            }
                            infos.addAll(item.data!!)
                        }
                        // The default entry has an empty file, so the loop below skips it and a
                        // tap on it clears the template.
                        val nullInfo = TemplateInfoEntity("0", "默认", "", "", "", "", "", "", "", true, "", 2)
                        infos.add(0, nullInfo)
                        for (info in infos) {
                            if (TextUtils.isEmpty(info.file)) {
                                continue
                            }
                            val fileName = FileUtils.getFileNameWithOutExtention(info.file)
                            info.filePath = TemplateInfoManager.getInstance().effectDirPath + File.separator + fileName

                            // A template's sign is stored the first time its file name is seen and
                            // is not updated here; later comparisons decide whether the folder on
                            // disk still matches the server's sign.
                            if (!SharedDataStore.contains(fileName)) {
                                SharedDataStore.put(fileName, info.sign)
                            }
                            val effectDir = File(info.filePath)
                            val sign = SharedDataStore.get(fileName, "") as String
                            // An entry is marked ready only when its folder exists, can be listed,
                            // and the stored sign is non-empty and equal to the entry's sign.
                            if (effectDir.exists() && effectDir.listFiles() != null) {
                                if (!TextUtils.isEmpty(sign) && TextUtils.equals(info.sign, sign)) {
                                    info.resourceState = 2
                                }
                            }
                        }
                        showTemplates(infos)
                    }
                }
            }

            // Network failure still leaves a list with the default entry, so the template panel is
            // never blank.
            override fun onFailure(e: Exception?) {
                val nullInfo = TemplateInfoEntity("0", "默认", "", "", "", "", "", "", "", true, "", 2)
                val infos = ArrayList<TemplateInfoEntity>()
                infos.add(0, nullInfo)
                showTemplates(infos)
            }
        })
    }

    private fun createTemplateRequest(): MVideoRequest {
        return ThemeDataRequest()
    }

    /**
     * Rebuilds the template list with a new adapter on each call. A tap moves the border, then
     * either clears the template, reapplies a folder whose sign matches, or deletes the stale
     * folder and downloads the zip.
     */
    private fun showTemplates(infos: ArrayList<TemplateInfoEntity>?) {
        if (infos != null && infos.size != 0) {
            findViewById<RecyclerView>(ViewIds.Id.templateRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            templateAdapter = TemplateAdapter(this)
            findViewById<RecyclerView>(ViewIds.Id.templateRecyclerView).adapter = templateAdapter
            findViewById<RecyclerView>(ViewIds.Id.templateRecyclerView).addItemDecoration(SpacesItemDecoration(ScreenUtils2.dp2px(24f)))
            templateAdapter?.updateDatas(infos)

            templateAdapter?.clickListener = object : TemplateAdapter.OnRecyclerItemClickListener {
                override fun onRecyclerItemClick(position: Int) {
                    // Positions outside the list are ignored; the border loop then marks only the
                    // tapped entry.
                    if (position < 0 || position >= infos.size) {
                        return
                    }
                    var index = 0
                    val sizes = infos.size
                    while (index < sizes) {
                        val info = infos[index]
                        info.isShowBorder = index == position

                        index++
                    }
                    templateAdapter?.notifyDataSetChanged()
                    val item = infos[position]
                    // An entry without a file is the default: templatePath becomes empty and
                    // reloadTemplate restarts playback with no track config.
                    if (TextUtils.isEmpty(item.file)) {
                        templatePath = ""
                        reloadTemplate(templatePath, true)
                        return
                    }
                    val fileName = FileUtils.getFileNameWithOutExtention(item.file)
                    templatePath = TemplateInfoManager.getInstance().effectDirPath + File.separator + fileName
                    val path = templatePath
                    if (path != null) {
                        val effectDir = File(path)
                        val sign = SharedDataStore.get(fileName, "") as String
                        // The folder on disk is reused only when it exists, can be listed and its
                        // stored sign matches this entry; otherwise it is treated as stale.
                        if (effectDir.exists() && effectDir.listFiles() != null) {
                            if (!TextUtils.isEmpty(sign) && TextUtils.equals(item.sign, sign)) {
                                reloadTemplate(path, true)
                                return
                            }
                        }
                        // The stale folder is removed and the new sign stored before downloading,
                        // so a finished download is matched by the next check.
                        if (FileUtils.isExistFile(path)) {
                            FileUtils.delete(File(path))
                        }
                        SharedDataStore.put(fileName, item.sign)
                        downloadTemplateZip(item.file, path, position)
                    }
                }
            }
        }
    }

    /**
     * Downloads the template zip next to the target folder as folder + ".zip", unzips it into the
     * folder and, if unzipping succeeds, applies it with a restart; download failure does nothing.
     */
    private fun downloadTemplateZip(url: String?, filePath: String, position: Int) {
        val zipPath = filePath + ".zip"
        FileDownloader.getInstance().download(url, zipPath, object : FileDownloader.DownloadListener2 {
            override fun onDownloadStart() {

            }

            override fun onDownloadSuccess(path: String?) {
                if (path == null) {
                    return
                }
                val ok = ZipUtils.unzip(File(zipPath), File(filePath))
                if (ok) {
                    reloadTemplate(filePath, true)
                }
            }

            override fun onDownloadFailed() {

            }
        })
    }

    /**
     * Applies a template folder to the preview. A missing entry or track config clears the
     * template; otherwise the custom font, a text style with at least one TextInfo, style type 3
     * and the current text colour are set on subtitleConfig before both configs go to videoEditor.
     */
    private fun applyTemplate(path: String?) {
        val entity = TemplateInfoManager.getInstance().getTemplateInfo(path)
        if (entity == null || entity.trackConfig == null) {
            videoEditor?.setTrackConfig(null)
            return
        }

        // The custom font replaces the template's font in both the template entity and the
        // subtitle typeface.
        val customFont = fontPath
        if (customFont != null) {
            val textFontEntity = TextFontEntity()
            textFontEntity.mSourceFile = File(customFont)
            entity.textFontEntity = textFontEntity
            val configTypeface = SubTitleConfig.TypefaceConfig()
            configTypeface.mSource = customFont
            subtitleConfig?.chineseTypefaceConfig = configTypeface
            subtitleConfig?.chineseTypeface = Typeface.createFromFile(customFont)
        }
        if (entity.textStyleEntity == null) {
            entity.textStyleEntity = TextStyleEntity()
        }
        // An empty style gets one default TextInfo so the style has at least one entry for the
        // subtitle config.
        if (entity.textStyleEntity!!.mTextInfoList == null) {
            val infoList = ArrayList<TextInfo>()
            infoList.add(TextInfo())
            entity.textStyleEntity!!.mTextInfoList = infoList
        }
        entity.textStyleEntity!!.mTextStyleType = 3
        val colorEntity = TextColorEntity()
        colorEntity.mColorInfo = textColor
        subtitleConfig?.mTextColorEntity = colorEntity
        subtitleConfig?.mTextStyleEntity = entity.textStyleEntity
        videoEditor?.setSubtitleConfig(subtitleConfig)
        videoEditor?.setTrackConfig(entity.trackConfig)
    }

    /**
     * 重新加载模板
     *
     * @param path
     * @param isApply
     */
    internal fun reloadTemplate(path: String?, isApply: Boolean) {
        // When isApply is true the preview is always paused; otherwise it is paused only if it was
        // not playing. The isApply false path dereferences videoEditor, so callers must have a
        // built editor, as onCropFinished checks.
        if (isApply || !videoEditor!!.isPlaying()) {
            videoEditor?.pause()
        }
        applyTemplate(path)
        // After applying the template everything restarts from zero: vocal paused and sought to 0,
        // preview reset and restarted, accompaniment given its data again, and the play icon set
        // to playing.
        videoPlayer?.pause()
        videoPlayer?.seekTo(0)
        videoEditor?.reset()
        videoEditor?.seekTo(0)
        videoEditor?.start()

        musicPlayer?.setMusicData(musicData, false)
        isPaused = false
        playPosition = 0
        findViewById<ImageView>(ViewIds.Id.editPlayAudio).setImageDrawable(resources.getDrawable(R.drawable.icon_voice_stp))
    }

    /*
     * ---------------------------------handler-----------------------------------
     */
    private val handler = object : Handler() {
        // Progress loop: while the bar is not being dragged and the accompaniment exists, it sets
        // the bar percentage and time label from the player and schedules itself again in 500 ms.
        // During a drag the message is dropped, and the seek-complete listener starts the loop
        // again.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_UI -> if (!isBalanceEnabled) {
                    val player = musicPlayer
                    if (player != null) {
                        // For example, at 45000 of 180000 ms the bar shows 25 and the label shows
                        // 00:45 against 03:00.
                        findViewById<OptimizeSeekBar>(ViewIds.Id.audioSeekbar).progress = calcPercent(player.currentPosition, player.duration.toInt())

                        val progressFormat = resources.getString(R.string.video_total_time_labek)
                        findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(progressFormat, formatTime(player.currentPosition.toLong()), formatTime(player.duration))
                        sendEmptyMessageDelayed(UPDATE_UI, 500)
                    }
                }
            }
        }
    }

    /**
     * 下一步提示
     */
    private fun showNextTip() {
        // Shown only once per stored preference. The pointer image is 21 by 10.5 dp and is placed
        // with a right margin at the middle of two thirds of the screen width minus 24 dp.
        if (PreferenceUtils.getBoolean2(IS_SHOW_NEXP_STEP, true)) {
            val layoutParams = findViewById<MyImageView>(ViewIds.Id.editNextImage).layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.width = ScreenUtils2.dp2px(21f)
                layoutParams.height = ScreenUtils2.dp2px(10.5f)
                // For example, on a 1080 px screen where dp2px(24f) is 72 and dp2px(21f) is 63,
                // width becomes 1008, then 672, and the right margin is (672 - 63) / 2 = 304.
                var width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(24f)
                width = width * 2 / 3
                val position = (width - ScreenUtils2.dp2px(21f)) / 2
                layoutParams.rightMargin = position
                findViewById<MyImageView>(ViewIds.Id.editNextImage).layoutParams = layoutParams
            }

            findViewById<RelativeLayout>(ViewIds.Id.editNextTip).visibility = View.VISIBLE
            PreferenceUtils.putBoolean2(IS_SHOW_NEXP_STEP, false)
        }
    }

    /**
     * 退出提示
     */
    private fun showExitDialog() {
        // Leaving the screen needs confirmation: confirming finishes the activity, cancelling only
        // closes the dialog.
        val exitDialog = NormalDialog(mContext)
        val btnConfirm = mContext.resources.getString(R.string.confirm_renew)
        val btnCancel = mContext.resources.getString(R.string.cancel)
        val title = mContext.resources.getString(R.string.confirm)
        exitDialog.setTitleAndButtons(btnConfirm, btnCancel, title)
        exitDialog.setListener(object : ConfirmDialogListener {
            override fun dialogCancel() {
                exitDialog.dismiss()
            }

            override fun dialogConfirm() {
                finish()
            }
        })
        exitDialog.show()
    }

    /**
     * Formats milliseconds as minutes and seconds; the UTC time zone keeps the local offset out of
     * the result, and negative values show as 00:00. For example, 95000 gives 01:35, and 3700000
     * gives 01:40 because the pattern has no hour field.
     */
    fun formatTime(duration: Long): String? {
        if (timeFormat == null) {
            timeFormat = SimpleDateFormat("mm:ss")
            timeFormat?.timeZone = TimeZone.getTimeZone("UTC")
        }
        val time = if (duration < 0) 0 else duration
        return timeFormat?.format(time)
    }

    private fun startPublish() {
        // Playback is paused before leaving only when the preview is playing; the accompaniment
        // player is then assumed to exist.
        if (videoEditor != null && videoEditor!!.isPlaying()) {
            playPosition = musicPlayer!!.currentPosition
            isPaused = true
            musicPlayer?.pause()
            videoEditor?.pause()
            videoPlayer?.pause()
        }
        // Copies the beat id, rap style, flow id, effect codes, custom arrays, file paths,
        // duration, track holder, volumes, preview size, subtitles, lyric and delay settings into
        // VoiceEditHelper before the publish screen starts; rap style and store id are set only
        // when present.
        var beatId: String? = null
        if (rapStoreEntity != null) {
            beatId = rapStoreEntity!!.beatInfo?.id
        }
        VoiceEditHelper.setBeatId(beatId)
        val rapType = rapStoreEntity?.rapType
        if (rapType != null) {
            VoiceEditHelper.setRapStyle(rapType)
        }
        VoiceEditHelper.setFlowId(flowId)
        VoiceEditHelper.setReverbBands(eqBands)
        VoiceEditHelper.setEffectCodeA(delayType)
        VoiceEditHelper.setEffectCodeB(volumeType)
        VoiceEditHelper.setEqGains(reverbValues)
        VoiceEditHelper.setEqIndexes(balanceBands)
        VoiceEditHelper.setBackingPath(accompanimentPath)
        VoiceEditHelper.repairAudioPath = videoPath
        VoiceEditHelper.setDurationMs(beatDuration)
        VoiceEditHelper.setEditTrack(videoEditor)
        VoiceEditHelper.setBeatVolume(accompanimentVolume)
        VoiceEditHelper.setRepairVolume(originVolume)
        VoiceEditHelper.setPreviewWidth(findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).width)
        VoiceEditHelper.setPreviewHeight(findViewById<GLMediaPreviewView>(ViewIds.Id.videoView).height)
        VoiceEditHelper.setSubtitleUnits(subtitleUnits)
        VoiceEditHelper.setSubtitleConfig(subtitleConfig)
        VoiceEditHelper.setLyric(lyricText)
        VoiceEditHelper.setDelayTime2(delayMillis)
        VoiceEditHelper.setFadeDecrease(reverbDecrease)
        val rapId = rapStoreEntity?.id
        if (rapId != null) {
            VoiceEditHelper.rapStoreId = rapId
        }
        // The publish screen receives no extras here; everything it needs has been placed in
        // VoiceEditHelper above.
        val intent = Intent(this@EditVideoActivity, PublishVideoActivity().javaClass)
        startActivity(intent)
    }

    /**
     * 混响设置
     */
    private fun showReverbDialog() {
        // The dialog is created once and reused; its callback stores the six values in the order
        // received and reapplies the effect, passing balance gains only while custom balance is
        // active.
        if (reverbDialog == null) {
            reverbDialog = ReverbVoiceDialog(this)
        }
        reverbDialog?.setReverbVoiceCallback(object : ReverbVoiceDialog.ReverbVoiceCallback {
            override fun reverbVoiceListener(wetScale: Int, delayVolumn: Int, roomSizeVolumn: Int, widthVolumn: Int, dampingVolumn: Int, intensityVolumn: Int) {
                reverbValues = DoubleArray(6)
                reverbValues!![0] = wetScale.toDouble()
                reverbValues!![1] = delayVolumn.toDouble()
                reverbValues!![2] = roomSizeVolumn.toDouble()
                reverbValues!![3] = widthVolumn.toDouble()
                reverbValues!![4] = dampingVolumn.toDouble()
                reverbValues!![5] = intensityVolumn.toDouble()

                eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                if (delayType == 415 && balanceBands != null) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                } else {
                    videoPlayer?.setAudioEffect(eqBands, null, reverbValues)
                }
            }
        })
        reverbDialog?.show()
        // Showing the dialog re-arms the hint, so the next tap on the custom reverb item again
        // shows the hint first.
        reverbShown = true
    }

    /**
     * 平衡声音
     */
    private fun showBalanceDialog() {
        // Same pattern for balance: one reused dialog whose callback stores the ten band gains and
        // reapplies the effect, passing reverb values only while custom reverb is active.
        if (balanceDialog == null) {
            balanceDialog = BalanceVoiceDialog(this)
        }

        balanceDialog?.setBalanceVoiceCallback(object : BalanceVoiceDialog.BalanceVoiceCallback {
            override fun onBalanceVoiceListenner(band31Volumn: Int, band62Volumn: Int, band125Volumn: Int, band250Volumn: Int, band500Volumn: Int, band1kVolumn: Int, band2kVolumn: Int, band4kVolumn: Int, band8kVolumn: Int, band16kVolumn: Int) {
                balanceBands = intArrayOf(band31Volumn, band62Volumn, band125Volumn, band250Volumn, band500Volumn, band1kVolumn, band2kVolumn, band4kVolumn, band8kVolumn, band16kVolumn)
                eqBands = intArrayOf(201, 303, delayType, volumeType, seekDurationMillis, lyricTextColor)
                if (volumeType == 115 && reverbValues != null) {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, reverbValues)
                } else {
                    videoPlayer?.setAudioEffect(eqBands, balanceBands, null)
                }
            }
        })
        balanceDialog?.show()
        balanceTipShown = true
    }

    /**
     * Whitens every tab label and hides every tool panel and the balance tip; each tab handler
     * calls it first so exactly one panel ends up visible.
     */
    fun resetTabColors() {
        findViewById<TextView>(ViewIds.Id.templateTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.volumeTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.hyTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.qyTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.balanceTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.dyTitleBtn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.hsTitleBtn)?.setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.ycTitleBtn)?.setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(ViewIds.Id.lyricTitleBtn)?.setTextColor(resources.getColor(R.color.white))

        findViewById<RecyclerView>(ViewIds.Id.templateRecyclerView).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.Id.volumeContentLayout).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.Id.hyRecyclerView).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.Id.intensityLayout).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.Id.balanceRecyclerView).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.Id.editBalanceTip).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.Id.hsRecyclerView)?.visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.Id.delayContentLayout).visibility = View.GONE
        findViewById<LyricView>(ViewIds.Id.lyricView)?.visibility = View.GONE
    }

    /**
     * 电音选择
     */
    private class ElectronicVoiceCallback(private val activity: EditVideoActivity) : OnItemClickListener {
        /**
         * Electronic voice tap: taps on the current index or out of range are ignored; otherwise
         * the index is stored, the list is refreshed, and the vocal is reloaded only when the
         * voice has a path different from the one playing.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val voices = activity.electronicVoices ?: return
            if (position < 0 || position >= voices.size || position == activity.selectedDyIndex) {
                return
            }
            activity.selectedDyIndex = position
            activity.electronicAdapter?.notifyDataSetChanged()
            val path = voices[position].path
            if (TextUtils.isEmpty(path) || TextUtils.equals(path, activity.videoPath)) {
                return
            }
            activity.videoPath = path
            activity.loadVideo(path!!)
        }
    }

    /**
     * Required listener for setVideoSourceListener; both callbacks do nothing.
     */
    private class VideoSourceCallback : VideoSourceListener {

        override fun onSourceChanged() {
        }

        override fun getCurrentIndex(index: Int) {
        }

    }

    /**
     * Required media player listener for videoEditor; every callback is empty, so preview events
     * are not acted on here.
     */
    private class VideoEventListener : OnMMediaPlayerListener {
        override fun onPrepared() {
        }

        override fun initCompleted(mediaPlayer: IMediaPlayer) {
        }

        override fun playComplete(mediaPlayer: IMediaPlayer, loop: Int) {
        }

        override fun audioFreqData(mediaPlayer: IMediaPlayer, freqArray: FloatArray, count: Int) {}

        override fun onVideoFrameOut(mediaPlayer: IMediaPlayer, videoFrame: Bitmap?) {}

        override fun onVideoSEIOut(mediaPlayer: IMediaPlayer, SEIData: ByteArray) {}

        override fun seekCompleted() {}
    }

    /**
     * UPDATE_UI is the only message the handler reacts to; storagePermissions is the single
     * permission asked for before opening the album.
     */
    companion object {
        const val UPDATE_UI = 1
        private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

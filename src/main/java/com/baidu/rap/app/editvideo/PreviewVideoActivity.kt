/*
 * Shows a full-screen player for one rap work, in either a normal preview mode or a
 * review-rejected mode. onFindView reads the intent extras (online flag, nid, extra id, status and
 * a serialized RapStoreEntity) and sizes the video view. onApplyData loads a blurred poster
 * background, requests the server detail, registers the player plugins and plays the local work
 * path if there is one. onBindListener wires taps, seeking and the prepared callback. The local
 * storeEntity drives local playback, deletion and editing, while detailModel from the server
 * drives the title, author, remote playback and which editor opens. Every later hook checks
 * isRejected, which reads videoStatus, and only onFindView sets videoStatus.
 */
package com.baidu.rap.app.editvideo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.player.engine.PlayerConfig
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.ErrorViewPlugin
import com.baidu.minivideo.player.foundation.plugin.LoadingViewPlugin
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.MoreDialog
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.player.PlaybackStatsPlugin
import com.baidu.rap.app.player.PlayerEventDispatcher
import com.baidu.rap.app.record.IDataListener
import com.baidu.rap.app.record.bean.BeatsInfoEntity
import com.baidu.rap.app.record.loader.AppealLoaderManager
import com.baidu.rap.app.record.loader.DeleteLoaderManager
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager
import com.baidu.rap.app.record.utils.VideoUtils
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.repository.source.RapDetailModel
import com.baidu.rap.app.setting.localalbum.config.VideoCropConfig
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.ui.widget.PageLoadingView
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

class PreviewVideoActivity : BaseActivity() {
    /**
     * Created on first use by formatTime and reused after that, so the pattern and the UTC zone
     * are set only once.
     */
    private var timeFormat: SimpleDateFormat? = null
    /**
     * Created in initPlugins. Its callback moves the seek bar and the time label, and
     * onStopTrackingTouch pushes the seek target into it.
     */
    private var progressPlugin: VideoProgressPlugin? = null
    private var loadingPlugin: LoadingViewPlugin? = null
    /**
     * Holds a PlaybackStatsPlugin that wraps the player's RetryPlugin, not a RetryPlugin itself.
     */
    private var retryPlugin: PlaybackStatsPlugin? = null
    private var videoStatus: String? = null
    private var errorPlugin: ErrorViewPlugin? = null
    /**
     * Set in onPause and cleared in onResume, so playback resumes only if the video was playing
     * when the screen was paused.
     */
    private var wasPlayingOnPause = false
    private var storeEntity: RapStoreEntity? = null
    private var detailModel: RapDetailModel? = null
    /**
     * Used for the detail request, the appeal and the online delete. When it is null, no detail is
     * requested.
     */
    private var nid: String? = null
    /**
     * Sent as the "id" parameter of the detail request. loadRapDetail asserts it non-null, so a
     * nid given without this extra throws there.
     */
    private var extraId: String? = null
    /**
     * Defaults to true when the extra is missing. It picks server or local deletion, and whether
     * "recreate" fetches beat info before opening the editor.
     */
    private var online = true

    /**
     * Handles the error view's retry. It resets the player, then replays the local work path if
     * there is one, and otherwise requests the server detail again. The local path takes
     * precedence over the remote URL.
     */
    private val retryListener = object : VideoErrorView.RetryListener {
        override fun onRetry(view: View?) {
            errorPlugin?.retry()
            resetVideo()
            // 走本地的逻辑
            if (!TextUtils.isEmpty(storeEntity?.workInfo?.workPath)) {
                val workPath: String? = storeEntity?.workInfo?.workPath
                // A null ratio falls back to 1. A non-numeric string makes toFloat throw
                // NumberFormatException.
                val ratio: Float = storeEntity?.workInfo?.aspectRatio?.toFloat() ?: 1f
                // 调整封面的大小
                adjustCoverSize(ratio)
                // Sets the path directly and starts at once, instead of going through
                // playFromPath.
                findViewById<QuickVideoView>(ViewIds.Id.videoView).setVideoPath(workPath)
                findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
            } else {
                // 走线上逻辑
                if (nid != null) {
                    loadRapDetail(nid!!)
                }
            }
        }
    }

    /**
     * Handed to PlaybackStatsPlugin in initPlugins.
     */
    private val firstFrameListener = FirstFrameListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_player_layout)
    }

    override fun onFindView() {
        super.onFindView()
        // 读取传入的数据
        online = intent.getBooleanExtra("is_online", online)
        nid = intent.getStringExtra("nid")
        extraId = intent.getStringExtra("extra_id")
        videoStatus = intent.getStringExtra("extra_video_status")
        // Any serializable value that is not a RapStoreEntity is ignored, leaving storeEntity
        // null. Local playback, deletion and editing then have no entity to use.
        val tmp: Serializable? =
            intent.getSerializableExtra("rap_transter_data")
        if (tmp is RapStoreEntity) {
            storeEntity = tmp
        }
        // The "1f" fallback parses to 1.0, because Java's float parser accepts a trailing f
        // suffix.
        val ratio = java.lang.Float.valueOf(storeEntity?.workInfo?.aspectRatio ?: "1f")
        adjustCoverSize(ratio)
        // Rejected mode shows the reject panel over the blurred background and hides the loading
        // view, seek bar, header, title and more button. No player is set up here.
        if (isRejected()) {
            findViewById<RelativeLayout>(ViewIds.Id.mExamineRejectLayout).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(ViewIds.Id.mViewBackground).visibility = View.VISIBLE
            findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoSeekbarLayout).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.layoutHead).visibility = View.GONE
            findViewById<TextView>(ViewIds.Id.videoTitleView).visibility = View.GONE
            findViewById<ImageView>(ViewIds.Id.moreBtnView).visibility = View.GONE
        } else {
            // Normal mode shows the loading spinner in state 0 and makes playback loop.
            findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.VISIBLE
            findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).startLoading()
            findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).setLoadingState(0)
            findViewById<QuickVideoView>(ViewIds.Id.videoView).setLoop(true)
            adjustCoverSize((storeEntity?.workInfo?.aspectRatio ?: "1f").toFloat())
        }
    }

    override fun onApplyData() {
        super.onApplyData()
        // 加载背景
        loadBlurredBackground(storeEntity?.workInfo?.poster ?: "")
        // Rejected mode stops here, so no detail request, plugins or video source are created.
        if (isRejected()) {
            return
        }
        // 加载数据
        if (nid != null) {
            loadRapDetail(nid!!)
        }
        // Registering the plugins before setting the source means they are already attached when
        // the player starts preparing the local path.
        initPlugins()
        // 设置播放源
        val workPath: String? = storeEntity?.workInfo?.workPath
        // Without a local path, playback waits for the remote URL from loadRapDetail.
        if (!TextUtils.isEmpty(workPath)) {
            setVideoSource(workPath)
        }
        findViewById<ImageView>(ViewIds.Id.moreBtnView).setOnSystemUiVisibilityChangeListener(NoOpSystemUiListener)
    }

    override fun onBindListener() {
        super.onBindListener()
        findViewById<ImageView>(ViewIds.Id.videoCloseView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Rejected mode wires only close, appeal and delete, and returns before the play/pause,
        // seek and prepared listeners.
        if (isRejected()) {
            findViewById<TextView>(ViewIds.Id.appeal_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sends the appeal for nid with type "2". A success shows the received-appeal
                    // toast, and a failure is silent.
                    AppealLoaderManager.request(object : IDataListener {
                        override fun onSuccess(jsonObject: JSONObject) {
                            ToastUtil2.showLongText(
                                mContext.resources.getString(R.string.reject_recevice))
                        }

                        override fun onFail() {
                        }
                    }, nid, "2")

                }
            })
            // Goes straight to the delete confirmation, without the network check the more-menu
            // path does.
            findViewById<TextView>(ViewIds.Id.delete_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    confirmDelete()
                }
            })
            return
        } else {
            // Retry is wired only in normal mode, where the error plugin exists.
            findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).setRetryListener(retryListener)
        }
        // The play button's visibility serves as the pause flag. GONE means playing, so a tap
        // pauses and shows the button. Otherwise a tap starts playback and hides it.
        findViewById<ConstraintLayout>(ViewIds.Id.rootView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility == View.GONE) {
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.VISIBLE
                } else {
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
                }
            }
        })
        findViewById<ImageView>(ViewIds.Id.moreBtnView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showEditChoiceDialog()
            }
        })
        // Seek bar progress is a percentage from 0 to 100, matching progressPercent.
        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).setOnFanleSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Divides before multiplying. For example, a duration of 200000 ms at progress 25
                // gives 200000 / 100 * 25 = 50000 ms, shown as "00:50".
                val duration = findViewById<QuickVideoView>(ViewIds.Id.videoView).duration / 100L * progress
                val timeLabel: String = String.format(
                    resources.getString(R.string.audio_time_labek),
                    formatTime(duration), formatTime(
                        findViewById<QuickVideoView>(ViewIds.Id.videoView).duration.toLong())
                )
                findViewById<TextView>(ViewIds.Id.videoPlayTime).text = timeLabel
            }

            // While the label is visible, updateTimeLabel skips writing it, so the plugin's
            // progress ticks do not overwrite the drag preview.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<TextView>(ViewIds.Id.videoPlayTime).visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts the percentage back to milliseconds in Int arithmetic. For example,
                // 200000 * 25 / 100 = 50000.
                val duration: Int = findViewById<QuickVideoView>(ViewIds.Id.videoView).getDuration()
                val desired: Int = duration * seekBar!!.getProgress() / 100
                if (progressPlugin != null) {
                    // The progress plugin is given the target position as well as the player, so
                    // its position agrees with the seek.
                    progressPlugin?.updateVideoProgress(desired)
                }
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(desired)
                // Hiding the label again lets updateTimeLabel resume writing it.
                findViewById<TextView>(ViewIds.Id.videoPlayTime).visibility = View.GONE
            }
        })
        findViewById<QuickVideoView>(ViewIds.Id.videoView).setOnPreparedListener(object :
            IMediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: IMediaPlayer?) {
                // Writes the initial position and total, then starts. The !! asserts mean a null
                // player throws.
                updateTimeLabel(mp?.getCurrentPosition()!!, mp?.getDuration()!!)
                findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
            }
        })
        // Touches anywhere on the wider seek layout are forwarded to the seek bar, which enlarges
        // its touch area.
        findViewById<LinearLayout>(ViewIds.Id.layoutSeekBar).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rejected mode never plays, so there is nothing to resume.
        if (isRejected()) {
            return;
        }
        if (wasPlayingOnPause) {
            wasPlayingOnPause = false
            resumeVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isRejected()) {
            return;
        }
        // Recorded before pausing, because pauseVideo would make isPlaying false.
        wasPlayingOnPause = findViewById<QuickVideoView>(ViewIds.Id.videoView).isPlaying()
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView).isPlaying()) {
            pauseVideo()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when the screen is destroyed. This also runs in rejected mode, where no
        // source was set.
        findViewById<QuickVideoView>(ViewIds.Id.videoView).stopPlayback()
    }

    /**
     * Calls the detail API and reads data.rap_info from the response, parsing it with Gson into
     * RapDetailModel. A null at any level ends quietly with no UI change.
     */
    private fun loadRapDetail(nid: String) {
        val request: MVideoRequest = RapDetailRequest(nid, extraId!!)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(jsonObject: JSONObject?) {
                if (jsonObject == null) {
                    return
                }
                val data = jsonObject.optJSONObject("data")
                if (data == null) {
                    return
                }
                val rapInfo = data.optJSONObject("rap_info")
                if (rapInfo == null) {
                    return
                }
                val entity = Gson().fromJson<RapDetailModel>(
                    rapInfo.toString(),
                    RapDetailModel::class.java
                )
                if (entity == null) {
                    return
                }
                // Stored before the rejection check, so openSongEdit can use it.
                detailModel = entity
                if (isRejected()) {
                    return
                }
                //设置title
                val title = detailModel?.title
                if (!TextUtils.isEmpty(title)) {
                    findViewById<TextView>(ViewIds.Id.videoTitleView).text = title
                }
                // 设置昵称
                val nicName = detailModel?.author_info?.name
                if (!TextUtils.isEmpty(nicName)) {
                    findViewById<TextView>(ViewIds.Id.userNameView).text = nicName
                }
                // A remote URL replaces the current source. The player is reset, the cover is
                // resized with the server's aspect ratio (1 if absent), and playback starts.
                val url: String? = detailModel?.play_info?.clarity_info?.url
                if (!TextUtils.isEmpty(url)) {
                    resetVideo()
                    // 调整封面的大小
                    adjustCoverSize(detailModel?.play_info?.aspect_ratio?.toFloat() ?: 1f)
                    playFromPath(url)
                }
                // 设置头像
                val avatar: String? = detailModel?.author_info?.avatar
                if (!TextUtils.isEmpty(avatar)) {
                    findViewById<SimpleDraweeView>(ViewIds.Id.usrLogoView).setImageURI(Uri.parse(avatar))
                }
            }

            override fun onFailure(e: Exception?) {
                // The error view is shown only when there is no local work path, because otherwise
                // local playback is still running.
                if (TextUtils.isEmpty(storeEntity?.workInfo?.workPath)) {
                    findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.GONE
                    findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Describes the detail request as an API name plus two parameters, nid and id, in that order.
     */
    private class RapDetailRequest(private val nid: String, private val id: String) : MVideoRequest {
        override fun getApiName(): String {
            return "resource/rapvideodetail"
        }

        override fun getParameters(): List<Pair<String, String>> {
            val params = ArrayList<Pair<String, String>>()
            params.add(Pair("nid", nid))
            params.add(Pair("id", id))
            return params
        }
    }

    private fun isRejected(): Boolean {
        // Only the exact status "rejected" counts. Any other value, or a missing one, means normal
        // mode.
        return "rejected" == videoStatus
    }

    /**
     * Sets the source, then starts the player explicitly.
     */
    private fun playFromPath(url: String?) {
        setVideoSource(url)
        findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
    }

    private fun resumeVideo() {
        findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
    }

    private fun pauseVideo() {
        findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
    }

    /**
     * Only the path is handed to the player. Starting comes from the caller or from the prepared
     * listener.
     */
    private fun setVideoSource(uri: String?) {
        var config: PlayerConfig? = null
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.getPlayerConfig() == null) {
            config = PlayerConfig()
        }
        findViewById<QuickVideoView>(ViewIds.Id.videoView)?.setVideoPath(uri)
    }

    private fun resetVideo() {
        // Clears the player before a new source is set, so the old stream does not carry on.
        findViewById<QuickVideoView>(ViewIds.Id.videoView)?.reset()
    }

    private fun loadBlurredBackground(url: String?) {
        val newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        // Fresco's iterative box blur runs 3 iterations with a blur radius of 30.
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setPostprocessor(IterativeBoxBlurPostProcessor(3, 30))
        newDraweeControllerBuilder.setImageRequest(requestBuilder.build())
        findViewById<SimpleDraweeView>(ViewIds.Id.mViewBackground).controller =
            newDraweeControllerBuilder.build()
    }

    /**
     * Builds four plugins. The progress plugin drives the seek bar and label. The error and
     * loading plugins hide each other when shown, and a PlaybackStatsPlugin wraps the player's
     * RetryPlugin. They are registered on the video view in that order: progress, stats, error,
     * loading.
     */
    private fun initPlugins() {
        progressPlugin = VideoProgressPlugin()
        progressPlugin!!.setNeedVideoProgress(true)
        progressPlugin!!.setVideoProgressListener(object : VideoProgressPlugin.ProgressCallBack<Int> {
            override fun call(progress: Int?) {
                // The cast throws if the plugin reports a null progress.
                onProgress(progress as Int)
            }

            private fun onProgress(i: Int) {
                // For example, a position of 30000 ms in a 120000 ms video sets the bar to 25.
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).setProgress(
                    progressPercent(
                        i, findViewById<QuickVideoView>(
                            ViewIds.Id.videoView).duration)
                )
                updateTimeLabel(i.toLong(), findViewById<QuickVideoView>(ViewIds.Id.videoView).duration.toLong())
            }
        })
        errorPlugin = ErrorViewPlugin(
            findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView),
            object : OnPluginViewShowListener {
                // While the error view shows, the blurred background is visible and the seek bar
                // and spinner are hidden. onHide restores the seek bar.
                override fun onShow() {
                    if (loadingPlugin != null) {
                        loadingPlugin!!.hideLoadingView()
                    }
                    findViewById<SimpleDraweeView>(ViewIds.Id.mViewBackground).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.Id.videoSeekbarLayout).visibility = View.GONE
                    findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.GONE
                }
            },
            object : OnPluginViewHideListener {
                override fun onHide() {
                    findViewById<SimpleDraweeView>(ViewIds.Id.mViewBackground).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.Id.videoSeekbarLayout).visibility = View.VISIBLE
                }
            })
        loadingPlugin = LoadingViewPlugin(
            findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView),
            object : OnPluginViewShowListener {
                // Showing the loading view hides the error view and restarts the spinner in state
                // 0.
                override fun onShow() {
                    if (errorPlugin != null) {
                        errorPlugin!!.hideErrorView()
                    }
                    findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).startLoading()
                    findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).setLoadingState(0)
                }
            },
            null
        )

        // The video view may have no RetryPlugin. The safe cast then gives null, and null is still
        // passed to the stats plugin.
        val retry = findViewById<QuickVideoView>(ViewIds.Id.videoView)?.getPlugin(RetryPlugin::class.java.name) as? RetryPlugin
        retry?.setOnMeetingPlayingConditionsCallback(PlayingConditionsCallback())

        retryPlugin = PlaybackStatsPlugin(firstFrameListener, retry)
        val videoView = findViewById<QuickVideoView>(ViewIds.Id.videoView)
        videoView?.let {
            it.registerPlugin(progressPlugin)
            it.registerPlugin(retryPlugin)
            it.registerPlugin(errorPlugin)
            it.registerPlugin(loadingPlugin)
        }
    }

    private fun showEditChoiceDialog() {
        // Builds the more menu. Delete checks the network, then confirms.
        val mEditChoiceDialog = MoreDialog(mContext, object : MoreDialog.MoreDialogActions {
            override fun delete() {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil2.showLongText("请检查网络后重试")
                    return
                }
                confirmDelete()
            }

            override fun recreate() {
                // Online "recreate" requires a network and then requests beat info for the stored
                // beat id. On success it requests again and parses that second response. A parsed
                // entity's beat replaces storeEntity's beat before the editor opens. Offline, the
                // editor opens with the stored data.
                if (online) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        ToastUtil2.showLongText("请检查网络后重试")
                        return
                    }
                    SelectBeatInfoLoaderManager.request(object : IDataListener {
                        override fun onSuccess(jsonObject: JSONObject?) {
                            SelectBeatInfoLoaderManager.request(object : IDataListener {
                                override fun onSuccess(jsonObject: JSONObject?) {
                                    val entity =
                                        BeatsInfoEntity().parseFromJson(jsonObject)
                                    // If parsing yields null, nothing opens and no message is
                                    // shown.
                                    if (entity != null) {
                                        storeEntity?.beatInfo = entity.beatInfo?.beatEntity
                                        openSongEdit()
                                    }
                                }

                                // The toast appears only when the network is unavailable. Other
                                // failures are silent.
                                override fun onFail() {
                                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                        ToastUtil2.showLongText("请检查网络后重试")
                                    }
                                }

                            }, storeEntity?.beatInfo?.id)
                        }

                        override fun onFail() {
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                ToastUtil2.showLongText("请检查网络后重试")
                            }
                        }

                    }, storeEntity?.beatInfo?.id)
                } else {
                    openSongEdit()
                }
            }
        }, storeEntity?.type, "")
        mEditChoiceDialog.show()
    }

    /**
     * Does nothing until detailModel has been loaded. An AUTO-style work whose stored beat has at
     * least one flow opens SongEditActivity. Any other work opens FreeStyleSongEditActivity. Both
     * receive storeEntity as "extra_beat".
     */
    private fun openSongEdit() {
        detailModel?.let {
            if (it.rap_source == RapStyleType.AUTO.value) {
                if (storeEntity?.beatInfo?.let { it1 -> it1.flows } != null) {
                    if (storeEntity!!.beatInfo!!.flows!!.size > 0) {
                        val intent = Intent(mContext, SongEditActivity::class.java)
                        intent.putExtra("extra_beat", storeEntity as Serializable?)
                        mContext.startActivity(intent)
                        return
                    }
                }
            }
            val intent = Intent(mContext, FreeStyleSongEditActivity::class.java)
            intent.putExtra("extra_beat", storeEntity as Serializable?)
            mContext.startActivity(intent)
        }

    }

    /**
     * On confirm, online works are deleted on the server with nid, the store id and type "2", and
     * the screen closes on success. Offline works are deleted from the local repository.
     */
    private fun confirmDelete() {
        val dialog = NormalDialog(mContext)
        dialog.setListener(object : ConfirmDialogListener {
            override fun dialogConfirm() {
                if (online) {
                    DeleteLoaderManager.request(object : IDataListener {
                        override fun onSuccess(jsonObject: JSONObject?) {
                            finish()
                        }

                        override fun onFail() {
                            // The failure toast appears only when the network is down.
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                ToastUtil2.showLongText("删除失败，请检查网络后重试")
                            }
                        }
                    }, nid, storeEntity?.id, "2")

                } else {
                    RapRepositoryManager.getInstanceHolder()
                        .deleteRapStore(storeEntity?.id!!, DeleteResultCallback())
                }

            }

            override fun dialogCancel() {
            }
        })
        dialog.setTitle(mContext.resources.getString(R.string.dialog_delete))
        dialog.show()
    }

    /**
     * Reports the local delete result as a success or failure toast.
     */
    private class DeleteResultCallback : IRepositoryService.IRepositoryServiceCallback {
        override fun onResult(success: Boolean) {
            if (success) {
                ToastUtil2.showLongToast(R.string.delete_ok)
            } else {
                ToastUtil2.showLongToast(R.string.delete_fail)
            }
        }
    }

    private fun updateTimeLabel(duration: Long, total: Long) {
        // Writes only while the label is hidden, which gives the seek drag preview priority over
        // playback ticks.
        if (findViewById<TextView>(ViewIds.Id.videoPlayTime).getVisibility() == View.GONE) {
            val timeLabel = String.format(
                resources.getString(R.string.audio_time_labek),
                formatTime(duration), formatTime(total)
            )
            findViewById<TextView>(ViewIds.Id.videoPlayTime).text = timeLabel
        }
    }


    /**
     * Formats milliseconds as minutes and seconds. The UTC zone keeps the local offset out of the
     * result. Negative input is clamped to 0, and 65000 becomes "01:05". Hours are not shown, so
     * 3725000 also gives "02:05".
     */
    private fun formatTime(millis: Long): String? {
        if (timeFormat == null) {
            timeFormat = SimpleDateFormat("mm:ss")
            timeFormat?.timeZone = TimeZone.getTimeZone("UTC")
        }
        return timeFormat?.format(if (millis < 0) 0L else millis)
    }

    private fun adjustCoverSize(ratio: Float) {
        // Delegates sizing of the video view to VideoUtils, using the configured ratio threshold.
        VideoUtils.adjustCoverSize(ratio, VideoCropConfig.getVideoRatioThreshold(),
            findViewById<QuickVideoView>(ViewIds.Id.videoView))
    }

    /**
     * Returns 0 for a zero duration instead of dividing. The float result is truncated, so 45000 *
     * 100 / 120000 = 37.5 becomes 37.
     */
    private fun progressPercent(progress: Int, duration: Int): Int {
        return if (duration == 0) {
            0
        } else (progress * 100.00f / duration).toInt()
    }

    /**
     * Always reports that the conditions are met, so the retry plugin is never held back by this
     * check.
     */
    private class PlayingConditionsCallback : RetryPlugin.OnMeetingPlayingConditionsCallback {
        override fun isMeetingPlayingConditions(): Boolean {
            return true
        }
    }

    private object NoOpSystemUiListener : View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(flags: Int) {
            // No-op intentional.
        }
    }

    /**
     * Passed to PlaybackStatsPlugin and only forwards first-frame events to the parent dispatcher.
     */
    private class FirstFrameListener : PlayerEventDispatcher() {

        override fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String) {
            super.onFirstFrame(isFromCache, extra, playerExt)
        }
    }
}

/*
 * Shows one beat as a card that grows from a compact row into a panel with flow choices, a seek
 * bar, a collect toggle and a use button. bind stores the beat and a shared PreviewMusicPlayer,
 * fills the views and wires the clicks. expand animates the height and, if the card is still
 * expanding when that ends, downloads the beat's audio and per-flow files; a successful download
 * prepares the player from local paths. A Handler loop refreshes the seek bar every 500 ms while
 * playback runs, and drags seek the player. Collecting flips the icon at once and calls the
 * collect API, rolling back on failure, while collapse stops the download, destroys the player and
 * shrinks the card.
 */
package com.baidu.rap.app.collection.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.beat.adapter.FlowAdapter
import com.baidu.rap.app.beat.adapter.FlowsDecoration
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.util.TimeFormatter
import com.baidu.rap.app.beat.view.BeatTouchSeekBar
import com.baidu.rap.app.collection.BeatsFragment
import com.baidu.rap.app.collection.data.selection.BeatSelection
import com.baidu.rap.app.collection.data.template.BeatCollectionFactory
import com.baidu.rap.app.collection.log.CollectionLog
import com.baidu.rap.app.filemanager.BeatDownLoadManager
import com.baidu.rap.app.filemanager.BeatDownLoadRequest
import com.baidu.rap.app.filemanager.BeatDownLoadRequest.RequestPaire
import com.baidu.rap.app.filemanager.FileTransferListener
import com.baidu.rap.app.record.bean.MusicData
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.app.record.player.ijk.IMediaPlayer
import com.baidu.rap.app.record.player.ijk.IPlayer
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.baidu.rap.infrastructure.utils.AnimatorUtils
import com.baidu.ugc.utils.DensityUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A card view that combines both collapsed and expanded states of beat information
 */
class BeatCollectionCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set true by expand and false by collapse and the use button. Expand's end handler reads it
     * to choose between starting the download and stopping it with a pause, so a collapse or use
     * tap during the grow animation prevents the download.
     */
    private var isExpanding: Boolean = false

    /**
     * Only ever set to true, by setRvFlowListMode("1"). While it is true, preparePlayer leaves the
     * accompaniment path unset.
     */
    private var isSingleMode: Boolean = false

    private var beatCardListener: OnBeatCardListener? = null

    /**
     * Assigned in init from the list's GridLayoutManager so that bindBeatInfo can change spanCount
     * for each beat.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * True while the user drags the seek bar. onTick stops rescheduling while it is set, so ticks
     * do not move the thumb under the finger.
     */
    private var isSeeking: Boolean = false

    /**
     * Same object as beat after bind. rollbackCollect compares it by identity to decide whether
     * the icon still belongs to the beat whose request failed.
     */
    private var currentBeat: BeatEntity? = null

    private lateinit var flowAdapter: FlowAdapter

    private var beat: BeatEntity? = null

    private var player: PreviewMusicPlayer? = null

    /**
     * Last duration read from the player in updateProgressText, cached so the drag handlers can
     * turn 0–100 progress into a position. It stays 0 until the first tick.
     */
    private var duration: Long = 0

    /**
     * Index into beat.flows of the chosen flow. It is seeded from selectedFlowIndex on bind and
     * written back into the beat when the use button is pressed.
     */
    private var selectedPosition: Int = 0

    /**
     * Starts true and drops to false only in the download's onFailure or onSuccess callback, so
     * the use button ignores taps until one of those has fired.
     */
    private var isDownloading: Boolean = true

    /**
     * Kept so that stopDownload can detach the listener from the in-flight request.
     */
    private var downloadRequest: BeatDownLoadRequest? = null

    /**
     * CardHandler compares msg.what against the literal 1, so this value must stay 1.
     */
    private val msgProgress = 1

    /**
     * cancelTicker clears every message on this handler, so only progress ticks should be posted
     * to it.
     */
    private val handler = CardHandler(this)

    /**
     * 回调接口
     */
    interface OnBeatCardListener {
        // Fired when the fold area is tapped. The card does not collapse itself in response.
        fun onBeatFolded()
        // Receives the bound beat with selectedFlowIndex updated, or a new empty BeatEntity if no
        // beat is bound.
        fun onBeatSelected(beat: BeatEntity)
        // Fired after the card has already prepared the player for the chosen flow.
        fun onFlowSelected(position: Int)
    }

    companion object {
        const val TAG = "BeatCollectionCard"
    }

    init {
        // Inflating with this as the root attaches the layout's views directly to the card, which
        // every findViewById call in the class relies on.
        LayoutInflater.from(context).inflate(R.layout.view_card_beat, this)
        // Full width and content height by default. A parent that adds the card with its own
        // params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // 初始化 RecyclerView
        findViewById<RecyclerView>(ViewIds.Id.rvFlowList).addItemDecoration(FlowsDecoration(context))

        findViewById<RecyclerView>(ViewIds.Id.rvFlowList).layoutManager =
            GridLayoutManager(context, 1).apply {
                layoutManager = this
            }
        findViewById<RecyclerView>(ViewIds.Id.rvFlowList).adapter =
            FlowAdapter(object : FlowAdapter.FlowSelectListener {
                override fun onFlowSelected(position: Int) {
                    // Both the card's index and the adapter's highlight change before
                    // preparePlayer runs, because preparePlayer reads selectedPosition to pick
                    // which flow's accompaniment to load.
                    selectedPosition = position
                    flowAdapter.selectedPosition = selectedPosition
                    preparePlayer()
                    // 回调外部监听
                    beatCardListener?.onFlowSelected(position)
                }
            }).apply {
                // Assigned here because the selection callback above and bindBeatInfo both use
                // flowAdapter. Touching it before this point would throw.
                flowAdapter = this
            }
    }

    fun setRvFlowListMode(recordMode: String) {
        // The mode is compared as a literal string. Any value other than "1" or "2" changes
        // nothing, and "2" does not clear a single mode that an earlier "1" set.
        if ("2" == recordMode) {
            findViewById<RecyclerView>(ViewIds.Id.rvFlowList).visibility = VISIBLE
        } else if ("1" == recordMode) {
            findViewById<RecyclerView>(ViewIds.Id.rvFlowList).visibility = GONE
            isSingleMode = true
        }
    }

    /**
     * 绑定卡片数据
     */
    fun bind(beat: BeatEntity?, player: PreviewMusicPlayer) {
        // Both values must be set before expand, showContent or preparePlayer run, since those
        // dereference them with !!.
        this.beat = beat
        this.player = player
        // 设置点击事件
        setupClickListeners()
        // Listeners are installed again on every bind. setOnClickListener replaces the previous
        // listener, so rebinding does not stack handlers.
        bindBeatInfo(beat)
    }

    private fun bindBeatInfo(beatEntity: BeatEntity?) {
        this.currentBeat = beatEntity

        findViewById<TextView>(ViewIds.Id.tvItemBeatTitle).text = beatEntity?.title
        findViewById<TextView>(ViewIds.Id.tvItemBeatDuration).text = beatEntity?.getDuration()
        findViewById<TextView>(ViewIds.Id.tvItemAuthorName).text = beatEntity?.beatAuthorName
        val layoutParams = findViewById<TextView>(ViewIds.Id.tvItemAuthorName).layoutParams as LayoutParams
        // A non-empty label shows the tag view and shifts the author name 6 dp to the right.
        // Otherwise the tag view is hidden and the margin is reset to 0, so a reused card does not
        // keep a stale offset.
        if (beatEntity?.beatLabel != null && beatEntity.beatLabel != "") {
            findViewById<TextView>(ViewIds.Id.authorTv).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.Id.authorTv).text = beatEntity.beatLabel
            layoutParams.leftMargin = DensityUtils.dip2px(6f)
        } else {
            findViewById<TextView>(ViewIds.Id.authorTv).visibility = View.GONE
            layoutParams.leftMargin = 0
        }
        findViewById<TextView>(ViewIds.Id.tvItemAuthorName).layoutParams = layoutParams

        // The info line is built from optional parts joined by " \ ". For example, count "1.2w",
        // BPM 90 and tags [trap, dark] give "1.2w \ BPM 90 \ trap \ dark".
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(beatEntity?.beatUsedCountStr)) {
            sb.append(beatEntity?.beatUsedCountStr)
            sb.append(" \\ ")
        }

        if (beatEntity?.beatBpm != null) {
            sb.append("BPM ")
            sb.append(beatEntity.beatBpm)
        }

        // Each tag carries its own leading separator, so nothing trails the last tag.
        if (beatEntity?.beatTag != null && beatEntity.beatTag!!.size > 0) {
            for (index in 0 until beatEntity.beatTag?.size!!) {
                sb.append(" \\ ")
                sb.append(beatEntity.beatTag!![index])
            }
        }
        findViewById<TextView>(ViewIds.Id.tvItemUseCount).text = sb
        // The poster gets 12 dp rounded corners and no fade. The default poster serves as both
        // placeholder and failure image, and the image is decoded at 106 dp square using the
        // system display metrics.
        DraweeImageLoader
            .create(context)
            .setRoundingParams(
                RoundingParams.fromCornersRadius(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                    )
                )
            )
            .setFadeDuration(0)
            .load(beatEntity?.posterUrl)
            .setFailureResId(R.drawable.bg_beat_poster_default)
            .setPlaceholderResId(R.drawable.bg_beat_poster_default)
            .setResizeOptions(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 106f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 106f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            .into(findViewById<SimpleDraweeView>(ViewIds.Id.ivItemBeatPoster))
        // 副歌 主歌 尾段支持的个数
        layoutManager.spanCount = beatEntity?.flows?.size?.takeIf { it > 0 } ?: 1
        // 设置选中状态
        selectedPosition = beatEntity?.selectedFlowIndex ?: 0

        // Just above, the grid gets one column per flow: three flows sit in one row, and null or
        // empty flows give one column. The highlight is set before submitList so the new items
        // draw with the restored selection.
        flowAdapter.selectedPosition = selectedPosition
        flowAdapter.submitList(beatEntity?.flows)

        // Resets the play icon. The last two calls then drop any queued ticks and zero the bar, so
        // a reused card never shows the previous beat's playback.
        findViewById<ImageView>(ViewIds.Id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_play)

        // Only the string "1" shows as collected. Any other value, including null, shows as not
        // collected.
        findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected = beatEntity?.isFollow == "1"

        cancelTicker()
        resetProgressView()
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 使用 按钮
        findViewById<Button>(ViewIds.Id.btnBeatSelected).setOnClickListener {
            // Once a download callback has cleared isDownloading, a tap stops the download and
            // pauses the player before handing the beat out.
            if (isDownloading) return@setOnClickListener
            isExpanding = false
            stopDownload()
            player?.pause()
            beatCardListener?.onBeatSelected(beat?.apply {
                selectedFlowIndex = selectedPosition
            } ?: BeatEntity())
            // Sets the flag that preparePlayer's prepared listener reads through
            // BeatsFragment.isSkipResume before it autostarts.
            BeatsFragment.setSkipResume(true)
        }

        // 折叠点击
        findViewById<ConstraintLayout>(ViewIds.Id.groupItemBeatFold).setOnClickListener {
            beatCardListener?.onBeatFolded()
        }

        // 同款使用
        findViewById<TextView>(ViewIds.Id.sameWorkTv).setOnClickListener {
            SchemeBuilder(beat?.beatDetailCmd).dispatch(context)
            BeatsFragment.setSkipResume(true)
        }

        // 收藏
        findViewById<ImageView>(ViewIds.Id.ivCollection).setOnClickListener {
            // The icon flips first, and everything after follows the new state: isFollow becomes
            // "1" or "0", the API adds or removes, and the event and click log carry the same
            // flag. If no beat is bound, the event is skipped but the request and log are still
            // sent.
            findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected =
                !findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected
            currentBeat?.isFollow = if (findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected) "1" else "0"
            requestCollect(findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected) // 发送收藏请求
            currentBeat?.let {
                EventBus.getDefault().post(
                    BeatSelection(
                        findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected,
                        it
                    )
                )
            }
            CollectionLog.sendBeatClick(
                currentBeat?.id,
                findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected
            )
        }

        // 进度条
        findViewById<BeatTouchSeekBar>(ViewIds.Id.audioSeekbar)
            .setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress updates made by the ticker pass fromUser as false, which clears
                    // isSeeking.
                    isSeeking = fromUser
                    // Progress is a percentage of the cached duration. For example, duration
                    // 120000 at progress 25 gives position 30000.
                    var position = (duration * findViewById<BeatTouchSeekBar>(ViewIds.Id.audioSeekbar).progress / 100).toLong()
                    findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(
                        resources.getString(R.string.video_total_time_labek), TimeFormatter.formatDuration(
                            position
                        ), TimeFormatter.formatDuration(duration)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    isSeeking = false
                    // At progress 100 with duration 120000, the position is 120000, which is
                    // clamped to 119999 so the seek lands inside the track.
                    var position = (duration * findViewById<BeatTouchSeekBar>(ViewIds.Id.audioSeekbar).progress / 100).toLong()
                    if (position >= duration) position = duration - 1
                    findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(
                        resources.getString(R.string.video_total_time_labek), TimeFormatter.formatDuration(
                            position
                        ), TimeFormatter.formatDuration(duration)
                    )
                    // A playing player is sought and the ticker restarted, because onTick stopped
                    // rescheduling while isSeeking was true. A paused player receives the position
                    // through onResumeByVideo instead.
                    if (player?.isPlaying == true) {
                        player?.seekByVideo(position.toInt())
                        startProgressTicker()
                    } else {
                        player?.onResumeByVideo(position.toInt())
                    }
                }
            })
    }

    /**
     * 节奏展开 开始下载相关
     */
    private fun startDownload() {
        // One request holds the beat's main audio keyed by beat id, plus per-flow lists of audio
        // URLs and pattern URLs keyed by flow id. A beat with no flows gives empty lists.
        downloadRequest =
            BeatDownLoadRequest.create().addRequestPaire(beat?.audioUrl, beat?.id).setAudioList(
                ArrayList<RequestPaire>(beat?.flows?.size ?: 0).apply {
                    for (i in 0 until (beat?.flows?.size ?: 0)) {
                        val id = beat?.flows?.get(i)?.id
                        val audioUrl = beat?.flows?.get(i)?.audioUrl
                        add(RequestPaire(id ?: "", audioUrl ?: ""))
                    }
                },
            ).setWordsList(
                ArrayList<RequestPaire>(beat?.flows?.size ?: 0).apply {
                    for (i in 0 until (beat?.flows?.size ?: 0)) {
                        val id = beat?.flows?.get(i)?.id
                        // A null pattern becomes an empty string, while the flow id is passed on
                        // even when it is null.
                        val wordsUrl = beat?.flows?.get(i)?.pattern ?: ""
                        add(RequestPaire(id, wordsUrl))
                    }
                },
            )
        // These callbacks drive the loading overlay and the isDownloading flag.
        downloadRequest?.listener = (object : FileTransferListener {
            override fun onStart(filePath: String) {
                Logger2.d(TAG, "onStart: $filePath")
                // 下载开始 展示 下载进度浮层
                updateLoadingState(true)
                isDownloading = true
            }

            override fun onProgress(progress: Float) {
                Logger2.d(TAG, "onProgress")
            }

            override fun onFailure() {
                Logger2.d(TAG, "onFailure")
                updateLoadingState(false)
                isDownloading = false
            }

            override fun onSuccess() {
                Logger2.d(TAG, "onSuccess")
                updateLoadingState(false)
                // Success is the only callback that prepares the player.
                isDownloading = false
                preparePlayer()
            }
        })
        // The listener is set before the request is enqueued, so it is in place for every callback
        // the manager makes.
        BeatDownLoadManager.instance.enqueue(downloadRequest)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaches the download listener so callbacks from this request no longer reach a card
        // that has left the window.
        stopDownload()
    }

    /**
     * 停止下载
     */
    private fun stopDownload() {
        Logger2.d(TAG, "stopDownloadBeat")
        BeatDownLoadManager.instance.syncTasks()
        downloadRequest?.listener = (null)
        // Once the listener and the reference are cleared, a later startDownload builds a fresh
        // request.
        downloadRequest = null
    }

    /**
     * 更新播放器信息
     */
    private fun preparePlayer() {
        // Builds MusicData from local files: the original track is found by beat id and, outside
        // single mode, the accompaniment by the selected flow's id. getOrNull also yields null for
        // an index past the end.
        val beatId = beat?.id
        // selectedPosition must be a valid index into non-empty flows. Null or empty flows give a
        // null flowId.
        val flowId = beat?.flows?.getOrNull(selectedPosition)?.id
        val musicData = MusicData()
        musicData.bgOriginalLocalPath =
            BeatDownLoadManager.instance.mFileFetcher.getLocalPath(
                beatId, 1
            )
        if (!isSingleMode) {
            musicData.bgAccompanimentLocalPath =
                BeatDownLoadManager.instance.mFileFetcher.getLocalPath(
                    flowId, 3
                )
        }
        Logger2.d(TAG, "bgOriginalLocalPath: ${musicData.bgOriginalLocalPath}")
        Logger2.d(TAG, "bgAccompanimentLocalPath: ${musicData.bgAccompanimentLocalPath}")
        // player!! throws if bind was never called. Each call replaces the player's listeners, so
        // the latest prepare owns its callbacks, and state changes keep the icon and ticker in
        // step with playback.
        player!!.apply {
            setOnPlayerPlayStateListener(object : IPlayer.OnPlayerPlayStateListener {
                override fun onStateChange(mediaPlayer: IPlayer, state: Int) {
                    updatePlayIcon(mediaPlayer.isPlaying)
                    updateProgressTicker(mediaPlayer.isPlaying)
                }
            })
            setOnPreparedListener(object : PreviewMusicPlayer.MediaPlayerListener {
                override fun onMediaPlayerPrepared(mediaPlayer: IMediaPlayer) {
                    // Playback starts only if the fragment's skip-resume, play-on-resume and
                    // paused flags are all off and this card is still expanded. A prepare that
                    // finishes after a collapse or a use tap therefore stays silent.
                    if (!BeatsFragment.isSkipResume() && !BeatsFragment.isPlayOnResume() && isExpanded() && !BeatsFragment.isPaused()) {
                        mediaPlayer.start()
                        startProgressTicker()
                    }
                }
            })
            setOnPlayerDestroyListener(object : PreviewMusicPlayer.OnPlayerDestroyListener {
                override fun onPlayerDestroy() {
                    Logger2.d(TAG, "onPlayerDestroy")
                    cancelTicker()
                }
            })
        }
        // The data is set last, so all three listeners are already in place when preparation
        // completes.
        player?.setMusicData(musicData, false)
    }

    /**
     * 显示内容
     */
    fun showContent() {
        findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
        // If the files are already on disk, the icon and ticker are synced to the player's current
        // state and the listeners are reinstalled. Unlike in preparePlayer, this prepared listener
        // starts playback unconditionally. Otherwise a download starts, and its success path calls
        // preparePlayer.
        if (beat!!.isDownLoadReady()) {
            updateLoadingState(false)

            player!!.apply {
                updatePlayIcon(isPlaying)
                updateProgressTicker(isPlaying)
                setOnPlayerPlayStateListener(object : IPlayer.OnPlayerPlayStateListener {
                    override fun onStateChange(mediaPlayer: IPlayer, state: Int) {
                        updatePlayIcon(mediaPlayer.isPlaying)
                        updateProgressTicker(mediaPlayer.isPlaying)
                    }
                })
                setOnPreparedListener(object : PreviewMusicPlayer.MediaPlayerListener {
                    override fun onMediaPlayerPrepared(it: IMediaPlayer) {
                        it.start()
                        startProgressTicker()
                    }
                })
                setOnPlayerDestroyListener(object : PreviewMusicPlayer.OnPlayerDestroyListener {
                    override fun onPlayerDestroy() {
                        Logger2.d(TAG, "onPlayerDestroy")
                        cancelTicker()
                    }
                })
            }
        } else {
            startDownload()
        }
    }

    /**
     * 隐藏内容
     */
    fun hideContent() {
        // The panel is hidden at alpha 0, so expand's alpha animator fades it in from transparent.
        resetProgressView()

        findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).apply {
            visibility = View.GONE
            alpha = 0f
        }
    }

    /**
     * 更新下载加载状态
     */
    private fun updateLoadingState(isLoading: Boolean) {
        // Loading shows the loading text and plays the Lottie animation. Finished loading swaps in
        // the use label and stops and hides the animation.
        if (isLoading) {
            findViewById<TextView>(ViewIds.Id.tvBeatLoadStatus).text = resources.getString(R.string.loading)
            findViewById<LottieAnimationView>(ViewIds.Id.lottieAnimLoading).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(ViewIds.Id.lottieAnimLoading).playAnimation()
        } else {
            findViewById<TextView>(ViewIds.Id.tvBeatLoadStatus).text = resources.getString(R.string.use)
            findViewById<LottieAnimationView>(ViewIds.Id.lottieAnimLoading).visibility = View.GONE
            findViewById<LottieAnimationView>(ViewIds.Id.lottieAnimLoading).cancelAnimation()
        }
    }

    /**
     * 更新播放暂停图标
     */
    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            findViewById<ImageView>(ViewIds.Id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_stop)
        } else {
            findViewById<ImageView>(ViewIds.Id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_play)
        }
    }

    /**
     * 更新进度显示
     */
    private fun updateProgressTicker(isPlaying: Boolean) {
        if (isPlaying) {
            startProgressTicker()
        } else {
            // When the player is paused or stopped, the refresh chain ends and the bar keeps its
            // last value.
            stopTicker()
        }
    }

    /**
     * 开启拖动条进度刷新
     */
    private fun startProgressTicker() {
        // Updates once right away, clears any queued tick so only one refresh chain runs, then
        // posts the tick that onTick keeps re-posting.
        updateProgressText()
        cancelTicker()
        handler.sendEmptyMessage(msgProgress)
    }

    /**
     * 重置进度条
     */
    private fun resetProgressView() {
        findViewById<BeatTouchSeekBar>(ViewIds.Id.audioSeekbar).progress = 0
        // A literal placeholder label, not built from the time format string.
        findViewById<TextView>(ViewIds.Id.editVideoTime).text = "00:00/00:00"
    }

    /**
     * 停止拖动条进度刷新
     */
    private fun stopTicker() {
        cancelTicker()
    }

    /**
     * 更新进度读消息
     */
    fun onTick() {
        Logger2.d(TAG, "handleMessage ")
        // Each tick refreshes the view and schedules the next one 500 ms later. The chain ends
        // when the user is seeking, no player is bound, or BeatCollectionFactory reports -1, and
        // only startProgressTicker starts it again.
        if (!isSeeking && BeatCollectionFactory.getSelectedPosition() != -1 && player != null
        ) {
            updateProgressText()
            handler.sendEmptyMessageDelayed(msgProgress, 500L)
        }
    }

    /**
     * 更新进度显示
     */
    private fun updateProgressText() {
        val format = resources.getString(R.string.video_total_time_labek)
        val position: Int? = player?.currentOriginalPosition
        val duration: Long? = player?.originalDuration
        // Returns without touching any views when no player is bound.
        if (position == null || duration == null) return
        this.duration = duration
        // The bar shows TimeFormatter.toPercent of position over duration, on the same 0–100 scale
        // that the drag handlers divide by.
        findViewById<BeatTouchSeekBar>(ViewIds.Id.audioSeekbar).progress = TimeFormatter.toPercent(
            position, duration.toInt()
        )
        findViewById<TextView>(ViewIds.Id.editVideoTime).text = String.format(
            format, TimeFormatter.formatDuration(position.toLong()), TimeFormatter.formatDuration(
                duration
            )
        )
        if (position == -1 || duration == 0L) {
            cancelTicker()
        }
    }

    private fun cancelTicker() {
        // A null token removes every pending message and callback on this handler, not only
        // progress ticks.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Handler holding a weak reference to the card
     */
    class CardHandler(beatCard: BeatCollectionCard) : Handler() {
        /**
         * The weak reference keeps queued ticks from holding the card in memory. Once the card is
         * collected, its messages are dropped.
         */
        private val beatCardRef = WeakReference(beatCard)

        override fun handleMessage(msg: Message) {
            val beatCard = beatCardRef.get() ?: return
            if (msg.what == 1) {
                beatCard.onTick()
            }
        }
    }

    /**
     * 折叠卡片的动画
     */
    fun collapse(listener: Animator.AnimatorListener?) {
        // The panel is hidden before createExpandAnimator measures, so the target is the collapsed
        // height. The animation then runs from the current expanded height down to it.
        isExpanding = false
        stopDownload()
        player?.onDestroy()

        findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).visibility = View.GONE
        val animator = createExpandAnimator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The panel is shown again for the shrink so its content stays visible while the
                // card closes. hideContent hides it when the animation ends or is cancelled.
                findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).visibility = View.VISIBLE
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                hideContent()
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                hideContent()
                listener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener?.onAnimationRepeat(animation)
            }
        })
        animator.start()
    }

    fun isExpanded(): Boolean {
        // True whenever the panel is VISIBLE, which includes the whole collapse animation until
        // hideContent runs.
        return findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).visibility == View.VISIBLE
    }

    /**
     * 展开卡片的动画
     */
    fun expand(listener: Animator.AnimatorListener?) {
        isExpanding = true
        // The panel is made visible before measuring so the target is the full height. The card
        // grows from its current height, then the panel's alpha animates to 1.
        findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand).visibility = View.VISIBLE
        val expandAnimator = createExpandAnimator()
        val show = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(ViewIds.Id.viewBeatCardExpand), View.ALPHA, 1f)
        val animator = AnimatorSet().apply {
            play(expandAnimator)?.before(show)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger2.d(TAG, "expand onAnimationEnd")
                    // A cancelled animation neither starts nor stops the download.
                    if (isExpanding)
                        startDownload()
                    else {
                        stopDownload()
                        player?.pause()
                    }
                    listener?.onAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger2.d(TAG, "expand onAnimationCancel")
                    listener?.onAnimationCancel(animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    listener?.onAnimationRepeat(animation)
                }
            })
        }
        animator.start()
    }

    private fun rollbackCollect(isAdd: Boolean, beat: BeatEntity?) {
        if (beat == null) return
        // Reverses the optimistic toggle: a failed add sets "0" and a failed removal sets "1". The
        // icon changes only if this beat is still shown, and an event reports the restored state.
        beat.isFollow = if (isAdd) "0" else "1"
        if (currentBeat === beat) {
            findViewById<ImageView>(ViewIds.Id.ivCollection).isSelected = !isAdd
        }
        EventBus.getDefault().post(BeatSelection(!isAdd, beat))
    }

    private fun requestCollect(isAdd: Boolean) {
        // Captured now so a rollback targets the beat that was toggled, whereas the parameters
        // read currentBeat when the request builds them. onFail is attached before the call is
        // made.
        val beat = currentBeat
        MVideoClient.getInstance().call(object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String?, String?>> {
                // op_type is "1" to add and "2" to remove, and resource_type is always "1". When
                // no beat is bound, an empty mode and id are sent.
                val uop = if (isAdd) {
                    "1"
                } else {
                    "2"
                }
                val resourceMode = if (currentBeat == null) "" else currentBeat!!.beatMode
                val resourceId = if (currentBeat == null) "" else currentBeat!!.id
                return mutableListOf(
                    Pair<String?, String?>("resource_type", "1"),
                    Pair<String?, String?>("op_type", uop),
                    Pair<String?, String?>("resource_mode", resourceMode),
                    Pair<String?, String?>("resource_id", resourceId)
                )
            }

            override fun getApiName(): String {
                return "collect/collect"
            }
        }, CollectCallback(isAdd).apply { onFail = { rollbackCollect(isAdd, beat) } })
    }

    private class CollectCallback(private val isAdd: Boolean) : MVideoCallback {
        var onFail: (() -> Unit)? = null

        override fun onResponse(jsonObject: JSONObject?) {
            // Success means a non-null body with errno 0, and its errmsg is shown as a toast. Any
            // other body, or a transport failure, shows the add or cancel failure string and runs
            // onFail.
            if (jsonObject != null && jsonObject.optInt("errno") == 0) { // 成功
                ToastUtil2.showToastText(
                    jsonObject.optString(
                        "errmsg",
                        "操作失败"
                    )
                )
            } else {
                ToastUtil2.showToast(if (isAdd) R.string.add_collect_fail else R.string.cancel_collect_fail)
                onFail?.invoke()
            }
        }

        override fun onFailure(exception: Exception?) {
            ToastUtil2.showToast(if (isAdd) R.string.add_collect_fail else R.string.cancel_collect_fail)
            onFail?.invoke()
        }
    }

    private fun createExpandAnimator(): Animator {
        // The cast throws if the card has no parent, so this must run while the card is attached.
        val rvSonglist = parent as View
        val collapseHeight = measuredHeight
        // The width is capped at the parent's measured width and the height left unspecified, so
        // measuredHeight becomes the card's natural height for the panel's current visibility.
        measure(
            MeasureSpec.makeMeasureSpec(rvSonglist.measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val expandHeight = measuredHeight

        val animator = AnimatorUtils.ofHeightAnimator(
            this@BeatCollectionCard,
            collapseHeight,
            expandHeight
        )
        // After the animation, the params return to full width and wrap content, so later content
        // changes resize the card instead of keeping the fixed height the animation left.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val layoutParams = layoutParams
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
        })
        return animator
    }

    fun setOnBeatCardListener(listener: OnBeatCardListener) {
        beatCardListener = listener
    }

    fun togglePlay(){
        // The icon and ticker follow through the state listener installed by preparePlayer or
        // showContent. Nothing happens when no player is bound.
        player?.let {
            if(it.isPlaying){
                it.pause()
            }else{
                it.start()
            }
        }
    }
}

/*
 * A list card that shows one beat's poster, title, author, tags and flows and, when expanded,
 * downloads the beat's audio files and previews them through a shared PreviewMusicPlayer. Callers
 * bind a beat and a player, then call expand or expandWithAnimation. Expanding either reuses files
 * already downloaded or enqueues a BeatDownLoadRequest, and on success loadMusicData hands the
 * local paths to the player and registers its listeners. Player state changes drive the play icon
 * and a Handler loop that polls the position every 500 ms into the seek bar and time label, and
 * dragging the seek bar stops that loop and seeks the player. Select, fold and flow taps go out
 * through OnBeatCardListener, while the collection toggle flips the icon at once, posts a
 * BeatSelection event and sends a collect request that is rolled back on failure.
 */
package com.baidu.rap.app.beat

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
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.adapter.FlowAdapter
import com.baidu.rap.app.beat.adapter.FlowsDecoration
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.template.BeatFactory
import com.baidu.rap.app.beat.util.BeatLogger
import com.baidu.rap.app.beat.util.TimeFormatter
import com.baidu.rap.app.beat.view.BeatTouchSeekBar
import com.baidu.rap.app.collection.data.selection.BeatSelection
import com.baidu.rap.app.filemanager.BeatDownLoadManager
import com.baidu.rap.app.filemanager.BeatDownLoadRequest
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
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus

/**
 * Inflates R.layout.view_card_beat into itself and looks up child views by id each time they are
 * used instead of holding references.
 */
class BeatCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Grid layout whose span count renderBeat sets to the number of flows, so all flows sit side
     * by side in one row.
     */
    private val flowLayoutManager: GridLayoutManager
    private lateinit var flowAdapter: FlowAdapter

    /**
     * The beat that selection, downloading and loadMusicData act on. It is set by bind.
     */
    private var beatEntity: BeatEntity? = null
    /**
     * Index into beatEntity.flows. loadMusicData reads flows[selectedFlowIndex], so it must stay
     * in range whenever flows is non-empty.
     */
    private var selectedFlowIndex = 0

    /**
     * Shared preview player passed in by bind. expand, loadMusicData and the seek handlers
     * dereference it with !!, so bind must run before them.
     */
    private var player: PreviewMusicPlayer? = null
    /**
     * Duration in ms last read by updateProgressUI. The seek handlers treat the bar's progress as
     * a percent of it.
     */
    private var totalDuration: Long = 0
    /**
     * True while the user drags the seek bar. onProgressTick returns without rescheduling while it
     * is set, which ends the poll chain until restartProgressUpdates runs again.
     */
    private var tracking = false

    /**
     * Set only by setRvFlowListMode("1") and never cleared here. When true, loadMusicData sets no
     * accompaniment path.
     */
    private var singleFlowMode = false
    /**
     * Target of the latest expand or collapse request. The end of the expand animation reads it,
     * so a collapse that arrives during the animation stops the download instead of starting it.
     */
    private var expanded = false
    /**
     * The request last enqueued by downloadBeat. stopDownloadBeat detaches its listener so that
     * late callbacks no longer reach this card.
     */
    private var downloadRequest: BeatDownLoadRequest? = null
    private var listener: OnBeatCardListener? = null
    /**
     * Same beat as beatEntity, but set by renderBeat. rollbackCollect compares against it by
     * identity, so a reply for a beat the card no longer shows leaves the icon alone.
     */
    private var boundBeat: BeatEntity? = null
    /**
     * The select button ignores clicks while this is true. It starts true and is set false once
     * the downloaded files are ready.
     */
    private var selectable = true

    /**
     * Callbacks to the owner: the chosen beat with its flow index written in, a tapped flow, and a
     * tap on the fold area.
     */
    interface OnBeatCardListener {
        fun onBeatSelected(beat: BeatEntity)
        fun onFlowSelected(flowIndex: Int)
        fun onFoldClick()
    }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_card_beat, this)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The decoration is added once here, so binding again does not stack more decorations.
        findViewById<RecyclerView>(ViewIds.id.rvFlowList).addItemDecoration(FlowsDecoration(this.context))
        flowLayoutManager = GridLayoutManager(this.context, 1)
        findViewById<RecyclerView>(ViewIds.id.rvFlowList).setLayoutManager(flowLayoutManager)
        // A flow tap moves the selection, points the player at that flow's files through
        // loadMusicData and only then notifies the listener.
        flowAdapter = FlowAdapter(object : FlowAdapter.FlowSelectListener {
            override fun onFlowSelected(flowIndex: Int) {
                selectedFlowIndex = flowIndex
                flowAdapter.selectedPosition = selectedFlowIndex
                loadMusicData()
                listener?.onFlowSelected(flowIndex)
            }
        })
        findViewById<RecyclerView>(ViewIds.id.rvFlowList).setAdapter(flowAdapter)
    }

    /**
     * "2" shows the flow list. "1" hides it and switches to single-flow mode. Any other value
     * changes nothing.
     */
    fun setRvFlowListMode(recordMode: String) {
        if ("2" == recordMode) {
            findViewById<RecyclerView>(ViewIds.id.rvFlowList).setVisibility(VISIBLE)
        } else if ("1" == recordMode) {
            findViewById<RecyclerView>(ViewIds.id.rvFlowList).setVisibility(GONE)
            singleFlowMode = true
        }
    }

    /**
     * Click listeners are set again on each bind and replace the earlier ones on the same views.
     */
    fun bind(beat: BeatEntity?, player: PreviewMusicPlayer) {
        beatEntity = beat
        this.player = player
        setupClickListeners()
        renderBeat(beat)
    }

    /**
     * Fills every view from beat. A null beat gives empty texts, no label, the default poster, one
     * span and no flows. It also clears queued progress ticks and resets the seek bar, so the
     * previous beat's progress is not shown.
     */
    private fun renderBeat(beat: BeatEntity?) {
        boundBeat = beat
        findViewById<TextView>(ViewIds.id.tvItemBeatTitle).setText(beat?.title)
        findViewById<TextView>(ViewIds.id.tvItemBeatDuration).setText(beat?.getDuration())
        findViewById<TextView>(ViewIds.id.tvItemAuthorName).setText(beat?.beatAuthorName)

        val authorNameLayoutParams = findViewById<TextView>(ViewIds.id.tvItemAuthorName).getLayoutParams() as LayoutParams
        val label = beat?.beatLabel
        // A non-empty label shows the label view and puts a 6dp gap before the author name.
        // Otherwise the gap is removed.
        if (label != null && label != "") {
            findViewById<TextView>(ViewIds.id.authorTv).setVisibility(VISIBLE)
            findViewById<TextView>(ViewIds.id.authorTv).setText(label)
            authorNameLayoutParams.leftMargin = DensityUtils.dip2px(6f)
        } else {
            findViewById<TextView>(ViewIds.id.authorTv).setVisibility(GONE)
            authorNameLayoutParams.leftMargin = 0
        }
        findViewById<TextView>(ViewIds.id.tvItemAuthorName).setLayoutParams(authorNameLayoutParams)

        // Joins the used count, BPM and tags with " \ ". For count "1.2w", BPM 90 and tags [trap,
        // lofi] the line reads "1.2w \ BPM 90 \ trap \ lofi".
        val infoBuilder = StringBuilder()
        if (!TextUtils.isEmpty(beat?.beatUsedCountStr)) {
            infoBuilder.append(beat?.beatUsedCountStr)
            infoBuilder.append(" \\ ")
        }
        val bpm = beat?.beatBpm
        if (bpm != null) {
            infoBuilder.append("BPM ")
            infoBuilder.append(bpm)
        }
        val list = beat?.beatTag
        if (list != null) {
            if (list.size > 0) {
                for (i1 in list.indices) {
                    infoBuilder.append(" \\ ")
                    infoBuilder.append(list.get(i1))
                }
            }
        }
        findViewById<TextView>(ViewIds.id.tvItemUseCount).setText(infoBuilder)

        // 12dp corner radius, converted with the system display metrics. The poster is requested
        // at 106dp square, with the default drawable as both placeholder and failure image.
        val radiusParams = RoundingParams.fromCornersRadius(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().getDisplayMetrics()
            )
        )
        DraweeImageLoader.create(this.context).setRoundingParams(radiusParams).setFadeDuration(0)
            .load(beat?.posterUrl).setFailureResId(R.drawable.bg_beat_poster_default)
            .setPlaceholderResId(R.drawable.bg_beat_poster_default)
            .setResizeOptions(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    106f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    106f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt()
            ).into(findViewById<SimpleDraweeView>(ViewIds.id.ivItemBeatPoster))

        // One grid column per flow puts all flows in one row. When flows is null or empty the count
        // falls back to 1.
        val spanCount = if (beat?.flows.isNullOrEmpty()) 1 else beat?.flows?.size ?: 1
        flowLayoutManager.setSpanCount(spanCount)

        // Restores the flow index that the select button stored on the beat, so the card reopens
        // on the last chosen flow.
        selectedFlowIndex = beat?.selectedFlowIndex ?: 0
        flowAdapter.selectedPosition = selectedFlowIndex
        flowAdapter.submitList(beat?.flows)

        // Resets the icon to play and shows the collected state, where isFollow "1" means
        // collected.
        findViewById<ImageView>(ViewIds.id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_play)
        findViewById<ImageView>(ViewIds.id.ivCollection).setSelected("1" == beat?.isFollow)
        removeProgressMessages()
        resetSeekBar()
    }

    private fun setupClickListeners() {
        findViewById<Button>(ViewIds.id.btnBeatSelected).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (selectable) {
                    return
                }
                // Records a collapse, detaches the download, pauses playback and passes the beat
                // to the listener with the current flow index written into it. A null beatEntity
                // sends a new BeatEntity instead.
                expanded = false
                stopDownloadBeat()
                player?.pause()
                listener?.onBeatSelected(beatEntity?.also { it.selectedFlowIndex = selectedFlowIndex } ?: BeatEntity())
                // loadMusicData's prepared callback checks BeatFragment.isSkipPause before it
                // starts playback on its own.
                BeatFragment.setSkipPause(true)
            }
        })
        findViewById<ConstraintLayout>(ViewIds.id.groupItemBeatFold).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                listener?.onFoldClick()
            }
        })
        findViewById<TextView>(ViewIds.id.sameWorkTv).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Opens the beat's detail command with the card's context and logs the click.
                SchemeBuilder(beatEntity?.beatDetailCmd).dispatch(this@BeatCard.getContext())
                BeatFragment.setSkipPause(true)
                AppLog.with(LogProvider.create("beat_choice", source = "yinci")).asClick().value("samebeat_clk").send("3100")
            }
        })
        findViewById<ImageView>(ViewIds.id.ivCollection).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The icon flips before the request is sent. A failed request flips the icon,
                // isFollow and the posted state back.
                findViewById<ImageView>(ViewIds.id.ivCollection).setSelected(!findViewById<ImageView>(ViewIds.id.ivCollection).isSelected)
                // isFollow mirrors the new icon state: "1" when selected, "0" otherwise.
                if (boundBeat != null) {
                    boundBeat!!.isFollow =
                        if (findViewById<ImageView>(ViewIds.id.ivCollection).isSelected) "1" else "0"
                }
                // The request captures boundBeat at this moment, so a rollback applies to this
                // beat even if the card is bound again before the reply.
                sendCollectRequest(findViewById<ImageView>(ViewIds.id.ivCollection).isSelected)
                val beat = boundBeat
                if (beat != null) {
                    // Posts the new collection state on the default EventBus for any subscriber
                    // holding this beat.
                    EventBus.getDefault().post(
                        BeatSelection(
                            findViewById<ImageView>(ViewIds.id.ivCollection).isSelected,
                            beat
                        )
                    )
                }
                BeatLogger.logCollectClick(
                    if (boundBeat != null) boundBeat!!.id else null,
                    findViewById<ImageView>(ViewIds.id.ivCollection).isSelected
                )
            }
        })
        findViewById<BeatTouchSeekBar>(ViewIds.id.audioSeekbar).setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A change not made by the user clears tracking, including the setProgress calls
                // from updateProgressUI.
                tracking = fromUser
                val s = resources.getString(R.string.video_total_time_labek)
                // The time label follows the thumb. With totalDuration 200000 and progress 30, it
                // shows 60000 ms as the current time.
                val currentMillis = totalDuration * findViewById<BeatTouchSeekBar>(ViewIds.id.audioSeekbar).getProgress() / 100
                findViewById<TextView>(ViewIds.id.editVideoTime).setText(String.format(s, TimeFormatter.formatDuration(currentMillis), TimeFormatter.formatDuration(totalDuration)))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
                BeatLogger.logBeatBarClick()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                // Clamps to 1 ms before the end so that a seek to 100 stays inside the track. 100
                // % of 200000 gives 199999.
                var currentMillis = totalDuration * findViewById<BeatTouchSeekBar>(ViewIds.id.audioSeekbar).getProgress() / 100
                if (currentMillis >= totalDuration) {
                    currentMillis = totalDuration - 1
                }
                val s = resources.getString(R.string.video_total_time_labek)
                findViewById<TextView>(ViewIds.id.editVideoTime).setText(String.format(s, TimeFormatter.formatDuration(currentMillis), TimeFormatter.formatDuration(totalDuration)))
                // While playing, the player seeks and polling restarts. While paused, the position
                // is passed to onResumeByVideo instead.
                if (player != null && player!!.isPlaying()) {
                    player!!.seekByVideo(currentMillis.toInt())
                    restartProgressUpdates()
                } else {
                    player?.onResumeByVideo(currentMillis.toInt())
                }
            }
        })
    }

    // 下载音频
    private fun downloadBeat() {
        // Builds a single request: the beat's main audio keyed by the beat id, then one audio pair
        // and one words pair per flow. Missing flow ids and urls become empty strings, but the id
        // in a words pair can stay null.
        val newBuilder = BeatDownLoadRequest.create().addRequestPaire(
            beatEntity?.audioUrl, beatEntity?.id
        )
        val paire: ArrayList<BeatDownLoadRequest.RequestPaire> =
            ArrayList(if (beatEntity?.flows?.size != null) beatEntity!!.flows!!.size else 0)

        for (i in 0 until (if (beatEntity?.flows?.size != null) beatEntity!!.flows!!.size else 0)) {
            val id = beatEntity?.flows?.get(i)?.id ?: ""
            val url = beatEntity?.flows?.get(i)?.audioUrl ?: ""
            paire.add(BeatDownLoadRequest.RequestPaire(id, url))
        }
        val newBuilder2 = newBuilder.setAudioList(paire)

        val paire2: ArrayList<BeatDownLoadRequest.RequestPaire> =
            ArrayList(if (beatEntity?.flows?.size != null) beatEntity!!.flows!!.size else 0)

        for (i in 0 until (if (beatEntity?.flows?.size != null) beatEntity!!.flows!!.size else 0)) {
            val id = beatEntity?.flows?.get(i)?.id
            val url = beatEntity?.flows?.get(i)?.pattern ?: ""
            paire2.add(BeatDownLoadRequest.RequestPaire(id, url))
        }
        downloadRequest = newBuilder2.setWordsList(paire2)

        if (downloadRequest != null) {
            // onStart shows loading and blocks the select button. onSuccess clears both and loads
            // the files. onFailure hides the loading again.
            downloadRequest!!.listener = (object : FileTransferListener {
                override fun onStart(filePath: String) {
                    Logger2.debug(TAG, "onStart: " + filePath)
                    showLoading(true)
                    selectable = true
                }

                override fun onProgress(progress: Float) {
                    Logger2.debug(TAG, "onProgress")
                }

                override fun onFailure() {
                    Logger2.debug(TAG, "onFailure")
                    showLoading(false)
                }

                override fun onSuccess() {
                    Logger2.debug(TAG, "onSuccess")
                    showLoading(false)
                    selectable = false
                    loadMusicData()
                }
            })
        }

        // Only one request is tracked at a time. Calling again replaces downloadRequest, and the
        // earlier request keeps its listener.
        BeatDownLoadManager.instance.enqueue(downloadRequest)
    }

    /**
     * Dropping the download listener here keeps callbacks from reaching a card that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDownloadBeat()
    }

    /**
     * syncTasks runs on the shared manager first. The listener is then cleared, so the pending
     * request's callbacks reach nothing.
     */
    private fun stopDownloadBeat() {
        Logger2.debug(TAG, "stopDownloadBeat")
        BeatDownLoadManager.instance.syncTasks()
        if (downloadRequest != null) {
            downloadRequest!!.listener = (null)
            downloadRequest = null
        }
    }

    /**
     * Points the player at the local files for the beat and the selected flow, then installs the
     * play-state, prepared and destroy listeners. getOrNull turns an out-of-range index into a
     * null flow id instead of throwing. The prepared callback starts playback only when
     * BeatFragment is not skipping, resuming or paused and this card's expanded area is visible.
     */
    private fun loadMusicData() {
        val id = beatEntity?.id
        val flowId = beatEntity?.flows?.getOrNull(selectedFlowIndex)?.id
        val data = MusicData()
        data.bgOriginalLocalPath = BeatDownLoadManager.instance.mFileFetcher.getLocalPath(id, 1)
        // In single-flow mode only the original path is set.
        if (!singleFlowMode) {
            data.bgAccompanimentLocalPath = BeatDownLoadManager.instance.mFileFetcher.getLocalPath(flowId, 3)
        }
        Logger2.debug(TAG, "bgOriginalLocalPath: " + data.bgOriginalLocalPath)
        Logger2.debug(TAG, "bgAccompanimentLocalPath: " + data.bgAccompanimentLocalPath)
        player?.setMusicData(data, false)
        player!!.setOnPlayerPlayStateListener(object : IPlayer.OnPlayerPlayStateListener {
            override fun onStateChange(state: IPlayer, playerBusinessPlayType: Int) {
                updatePlayIcon(state.isPlaying())
                updateProgressTimer(state.isPlaying())
            }
        })
        player!!.setOnPreparedListener(object : PreviewMusicPlayer.MediaPlayerListener {
            override fun onMediaPlayerPrepared(mp: IMediaPlayer) {
                if (!BeatFragment.isSkipPause() && !BeatFragment.isResumePending() && this@BeatCard.isCardVisible() && !BeatFragment.isPaused()) {
                    mp.start()
                    restartProgressUpdates()
                }
            }
        })
        player!!.setOnPlayerDestroyListener(object : PreviewMusicPlayer.OnPlayerDestroyListener {
            override fun onPlayerDestroy() {
                Logger2.debug(TAG, "onPlayerDestroy")
                removeProgressMessages()
            }
        })
    }

    /**
     * Shows the expanded area without animation. If the files are already downloaded, it skips the
     * download, reflects the player's current state and installs listeners whose prepared callback
     * always starts playback, unlike the gated one in loadMusicData. Otherwise it starts the
     * download, and loadMusicData runs on success. beatEntity and player must be set.
     */
    fun expand() {
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setVisibility(VISIBLE)
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setAlpha(1f)

        if (beatEntity!!.isDownLoadReady()) {
            showLoading(false)
            selectable = false
            updatePlayIcon(player!!.isPlaying())
            updateProgressTimer(player!!.isPlaying())
            player!!.setOnPlayerPlayStateListener(object : IPlayer.OnPlayerPlayStateListener {
                override fun onStateChange(state: IPlayer, playerBusinessPlayType: Int) {
                    updatePlayIcon(state.isPlaying())
                    updateProgressTimer(state.isPlaying())
                }
            })
            player!!.setOnPreparedListener(object : PreviewMusicPlayer.MediaPlayerListener {
                override fun onMediaPlayerPrepared(mp: IMediaPlayer) {
                    mp.start()
                    restartProgressUpdates()
                }
            })
            player!!.setOnPlayerDestroyListener(object : PreviewMusicPlayer.OnPlayerDestroyListener {
                override fun onPlayerDestroy() {
                    Logger2.debug(TAG, "onPlayerDestroy")
                    removeProgressMessages()
                }
            })
        } else {
            downloadBeat()
        }
    }

    /**
     * Hides the area without animation and resets progress. It stops neither the download nor the
     * player.
     */
    fun collapse() {
        resetSeekBar()
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setVisibility(GONE)
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setAlpha(0f)
    }

    /**
     * Switches the status text between the loading and use strings and plays or stops the Lottie
     * spinner.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<TextView>(ViewIds.id.tvBeatLoadStatus).setText(resources.getString(R.string.loading))
            findViewById<LottieAnimationView>(ViewIds.id.lottieAnimLoading).setVisibility(VISIBLE)
            findViewById<LottieAnimationView>(ViewIds.id.lottieAnimLoading).playAnimation()
        } else {
            findViewById<TextView>(ViewIds.id.tvBeatLoadStatus).setText(resources.getString(R.string.use))
            findViewById<LottieAnimationView>(ViewIds.id.lottieAnimLoading).setVisibility(GONE)
            findViewById<LottieAnimationView>(ViewIds.id.lottieAnimLoading).cancelAnimation()
        }
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            findViewById<ImageView>(ViewIds.id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_stop)
        } else {
            findViewById<ImageView>(ViewIds.id.ivItemPlayStatus).setImageResource(R.drawable.icon_voice_play)
        }
    }

    /**
     * Polling runs only while the player reports playing, so the seek bar stays still when paused.
     */
    private fun updateProgressTimer(isPlaying: Boolean) {
        if (isPlaying) {
            restartProgressUpdates()
        } else {
            stopProgressUpdates()
        }
    }

    /**
     * Draws the current position at once, clears any queued tick and posts one immediate tick.
     * Clearing first keeps a single poll chain instead of adding another on every call.
     */
    private fun restartProgressUpdates() {
        updateProgressUI()
        removeProgressMessages()
        progressHandler.sendEmptyMessage(progressMessage)
    }

    /**
     * Puts the seek bar at 0 and the time label at "00:00/00:00" without touching the player.
     */
    private fun resetSeekBar() {
        findViewById<BeatTouchSeekBar>(ViewIds.id.audioSeekbar).setProgress(0)
        findViewById<TextView>(ViewIds.id.editVideoTime).setText("00:00/00:00")
    }

    private fun stopProgressUpdates() {
        removeProgressMessages()
    }

    /**
     * Runs on each tick from WeakHandler2. It posts the next tick 500 ms later only when the user
     * is not dragging, BeatFactory.selectedPosition is not -1 and a player exists. Any early
     * return ends the chain.
     */
    fun onProgressTick() {
        Logger2.debug(TAG, "handleMessage ")
        if (tracking) return
        if (BeatFactory.selectedPosition == -1) return
        if (player == null) return
        updateProgressUI()
        progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE, 500)
    }

    /**
     * Reads the position and duration from the player, stores the duration for the seek handlers
     * and shows both. A position of -1 or a duration of 0 clears the queued ticks.
     */
    private fun updateProgressUI() {
        val s = resources.getString(R.string.video_total_time_labek)
        val currentTime = player?.getCurrentOriginalPosition()
        val duration = player?.getOriginalDuration()
        if (currentTime != null && duration != null) {
            totalDuration = duration
            findViewById<BeatTouchSeekBar>(ViewIds.id.audioSeekbar).setProgress(
                TimeFormatter.toPercent(currentTime, duration.toInt())
            )
            findViewById<TextView>(ViewIds.id.editVideoTime).setText(
                String.format(s, TimeFormatter.formatDuration(currentTime.toLong()), TimeFormatter.formatDuration(duration))
            )
            if (currentTime == -1 || duration == 0L) {
                removeProgressMessages()
            }
        }
    }

    /**
     * Clears everything queued on this card's handler, not only progress ticks.
     */
    private fun removeProgressMessages() {
        progressHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops the download and destroys the player before animating. The area is set GONE so that
     * createHeightAnimator measures the collapsed height, then made visible again when the
     * animation starts so it shrinks in view. collapse() hides it on end or cancel. The caller's
     * listener is called after the card's own handling.
     */
    fun collapseWithAnimation(listener: Animator.AnimatorListener?) {
        expanded = false
        stopDownloadBeat()
        player?.onDestroy()
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setVisibility(GONE)
        val animator = createHeightAnimator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setVisibility(VISIBLE)
                if (listener != null) {
                    listener.onAnimationStart(animation)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                collapse()
                if (listener != null) {
                    listener.onAnimationEnd(animation)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                collapse()
                if (listener != null) {
                    listener.onAnimationCancel(animation)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation)
                }
            }
        })
        animator.start()
    }

    /**
     * loadMusicData's prepared callback uses this so that a collapsed card does not start playing.
     */
    fun isCardVisible(): Boolean {
        return findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).getVisibility() == VISIBLE
    }

    /**
     * The height grows first, then the area fades to full alpha. The download starts only at the
     * end, and only if no collapse arrived in the meantime. Cancel is passed to the caller without
     * downloading.
     */
    fun expandWithAnimation(listener: Animator.AnimatorListener?) {
        expanded = true
        findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand).setVisibility(VISIBLE)
        val animator = createHeightAnimator()
        val viewBeatCardExpandAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(ViewIds.id.viewBeatCardExpand),
            View.ALPHA,
            1f
        )
        val animatorSet = AnimatorSet()
        // before() starts the alpha fade only after the height animation ends.
        animatorSet.play(animator)?.before(viewBeatCardExpandAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (listener != null) {
                    listener.onAnimationStart(animation)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger2.debug(TAG, "expand onAnimationEnd")
                if (expanded) {
                    downloadBeat()
                } else {
                    stopDownloadBeat()
                    player?.pause()
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger2.debug(TAG, "expand onAnimationCancel")
                if (listener != null) {
                    listener.onAnimationCancel(animation)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation)
                }
            }
        })
        animatorSet.start()
    }

    /**
     * Undoes the change made at tap time: isFollow and the posted state go back to the opposite of
     * isCollect. The icon is reverted only if the card still shows the same beat instance.
     */
    private fun rollbackCollect(isCollect: Boolean, beat: BeatEntity?) {
        if (beat == null) return
        beat.isFollow = if (isCollect) "0" else "1"
        if (boundBeat === beat) {
            findViewById<ImageView>(ViewIds.id.ivCollection).setSelected(!isCollect)
        }
        EventBus.getDefault().post(BeatSelection(!isCollect, beat))
    }

    /**
     * op_type is "1" when collecting and "2" when removing. The parameters read boundBeat directly
     * and send an empty mode and id when it is null, while rollback uses the beat captured at send
     * time.
     */
    private fun sendCollectRequest(isCollect: Boolean) {
        val beat = boundBeat
        MVideoClient.getInstance().call(object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String?>> {
                return mutableListOf(
                    Pair("resource_type", "1"),
                    Pair("op_type", if (isCollect) "1" else "2"),
                    Pair("resource_mode", if (boundBeat == null) "" else boundBeat!!.beatMode),
                    Pair("resource_id", if (boundBeat == null) "" else boundBeat!!.id)
                )
            }

            override fun getApiName(): String {
                return "collect/collect"
            }
        }, CollectCallback(isCollect).apply { onFail = { rollbackCollect(isCollect, beat) } })
    }

    /**
     * The start is the current measured height. The end comes from measuring again at the parent's
     * width (AT_MOST) with unbounded height. On end, the layout params go back to MATCH_PARENT by
     * WRAP_CONTENT so the card wraps its content again. The parent must be a View, or the cast
     * throws.
     */
    private fun createHeightAnimator(): Animator {
        val parentView = getParent() as View
        val startHeight = getMeasuredHeight()
        measure(
            MeasureSpec.makeMeasureSpec(parentView.getMeasuredWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val endHeight = getMeasuredHeight()
        val animator = AnimatorUtils.ofHeightAnimator(this, startHeight, endHeight)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val lp = getLayoutParams()
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(lp)
            }
        })
        return animator
    }

    fun setOnBeatCardListener(listener: OnBeatCardListener) {
        this.listener = listener
    }

    /**
     * Switches between pause and start. The play-state listener from loadMusicData or expand then
     * updates the icon and polling.
     */
    fun togglePlayback() {
        if (player != null) {
            if (player!!.isPlaying()) {
                player!!.pause()
            } else {
                player!!.start()
            }
        }
    }

    // Posts progress ticks to the card without keeping it alive.
    class WeakHandler2(card: BeatCard) : Handler() {
        private val beatCardRef: WeakReference<BeatCard?>

        init {
            this.beatCardRef = WeakReference<BeatCard?>(card)
        }

        /**
         * Drops the message once the card has been garbage collected.
         */
        override fun handleMessage(msg: Message) {
            val card = beatCardRef.get()
            if (card == null) return
            if (msg.what == PROGRESS_MESSAGE) {
                card.onProgressTick()
            }
        }
    }

    companion object {
        private const val PROGRESS_MESSAGE = 1
        const val TAG = "BeatCard"
    }

    /**
     * Same value as PROGRESS_MESSAGE, which handleMessage checks.
     */
    private val progressMessage = PROGRESS_MESSAGE
    /**
     * The no-arg Handler binds the Looper of the thread that constructs the card, so ticks run on
     * that thread.
     */
    private val progressHandler: Handler = WeakHandler2(this)
}

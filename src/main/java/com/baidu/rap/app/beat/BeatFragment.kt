/*
 * Shows a paged list of beats in a FeedContainer, plays previews through one PreviewMusicPlayer
 * per fragment, and opens a song editor when a beat is chosen. Arguments read in readArguments set
 * the style mode, style id, draft id, topic name and filter flag. The first onResume builds the
 * feed. Later resumes reapply the filter titles from beatStyleFragment and reload only when the
 * loader reports a change. The companion flags are static, so all instances share them: they tell
 * onPause whether to clear the selection and onResume whether to restart playback. BeatSelection
 * events arrive over EventBus between onCreate and onDestroy.
 */
package com.baidu.rap.app.beat

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FilterTitleEntity
import com.baidu.rap.app.beat.data.template.BeatFactories
import com.baidu.rap.app.beat.data.template.BeatFactory
import com.baidu.rap.app.beat.data.template.BeatListLoader
import com.baidu.rap.app.beat.data.template.BeatSelectListener
import com.baidu.rap.app.beat.util.NullSafe
import com.baidu.rap.app.collection.data.selection.BeatSelection
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the BeatSelectListener handed to BeatFactories, so taps on a beat row come back through
 * onBeatSelected.
 */
class BeatFragment : BaseLogFragment(), BeatSelectListener {
    /**
     * Created in initView; onPause checks isInitialized because it may run before the view was set
     * up.
     */
    private lateinit var mPlayer: PreviewMusicPlayer
    private var topicName: String? = null
    private var draftId: String? = null
    /**
     * Set only by newInstance and never stored in the arguments, so a fragment built another way
     * leaves it uninitialized and falls back to an empty filter list.
     */
    lateinit var beatStyleFragment: BeatChoiceFragment
    // True when the player was not playing at the time the fragment was paused
    private var wasNotPlayingOnPause = false
    private var dataLoader: BeatListLoader? = null
    /**
     * A value of 2 routes chosen beats to SongEditActivity; any other value routes them to
     * FreeStyleSongEditActivity.
     */
    private var styleMode = 2
    private var styleId = 1
    /**
     * Stays true until loadFeed runs, so the feed is configured once and later resumes only
     * refresh it.
     */
    private var firstLoad = true
    private var canFilter = true

    companion object {
        private const val ARG_STYLE_MODE = "style_mode"
        private const val ARG_STYLE_ID = "style_id"
        private const val ARG_DRAFT_ID = "draft_id"
        private const val ARG_TOPIC_NAME = "topic_name"
        private const val ARG_CAN_FILTER = "can_filter"

        // Playback should resume on the next onResume
        private var sResumePending = false
        private var sPaused = false
        private var sResumed = false
        // Keep the current selection when the next pause happens
        private var sSkipPause = false
        private var sAutoPlay = false

        /**
         * The BeatChoiceFragment goes straight into the field rather than the Bundle; canFilter is
         * a string, and "1" enables filtering.
         */
        @JvmStatic
        fun newInstance(
                beatChoiceFragment: BeatChoiceFragment,
                styleMode: Int,
                style_id: Int,
                draftId: String?,
                topicName: String?,
                canFilter: String?
        ): BeatFragment {
            val fragment = BeatFragment()
            fragment.beatStyleFragment = beatChoiceFragment
            val args = Bundle()
            args.putInt(ARG_STYLE_MODE, styleMode)
            args.putInt(ARG_STYLE_ID, style_id)
            args.putString(ARG_DRAFT_ID, draftId)
            args.putString(ARG_TOPIC_NAME, topicName)
            args.putString(ARG_CAN_FILTER, canFilter)
            fragment.arguments = args
            return fragment
        }

        fun setResumePending(pending: Boolean) {
            sResumePending = pending
        }

        fun isPaused(): Boolean {
            return sPaused
        }

        fun setPaused(pause: Boolean) {
            sPaused = pause
        }

        fun setResumed(resume: Boolean) {
            sResumed = resume
        }

        fun isResumed(): Boolean {
            return sResumed
        }

        fun setSkipPause(skip: Boolean) {
            sSkipPause = skip
        }

        fun isSkipPause(): Boolean {
            return sSkipPause
        }

        fun isResumePending(): Boolean {
            return sResumePending
        }

        fun isAutoPlay(): Boolean {
            return sAutoPlay
        }

        fun setAutoPlay(autoplay: Boolean) {
            sAutoPlay = autoplay
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun readArguments() {
        super.readArguments()
        val args = arguments
        if (args != null) {
            styleMode = args.getInt(ARG_STYLE_MODE)
            styleId = args.getInt(ARG_STYLE_ID)
            draftId = args.getString(ARG_DRAFT_ID)
            topicName = args.getString(ARG_TOPIC_NAME)
            topicName = args.getString(ARG_TOPIC_NAME)
            // Bundle.getString with a default also returns the default for a stored null, so a
            // null canFilter from newInstance gives "1" and true; "0" gives false.
            canFilter = TextUtils.equals("1", args.getString(ARG_CAN_FILTER, "1"))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beats
    }

    override fun initView(view: View) {
        super.initView(view)
        mPlayer = PreviewMusicPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        sResumed = true
        sPaused = false
        if (firstLoad) {
            loadFeed()
        } else {
            // The feed already has its loader and templates, so it is only resumed and its filters
            // rechecked.
            view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).resumeFeed()
            loadBeats()
            // Playback restarts only when a resume was requested and the player was playing at
            // pause, e.g. playing at pause gives wasNotPlayingOnPause false, so start runs.
            if (sResumePending) {
                sResumePending = false
                if (!wasNotPlayingOnPause) {
                    mPlayer.start()
                }
            }
        }

        // The skip flag is one-shot: clearing it here means it protects only the single pause
        // before this resume.
        if (sSkipPause) {
            sSkipPause = false
        }
    }

    /**
     * Needs the view to exist; the template registry and loader must be set before reload, which
     * fetches the first page.
     */
    private fun loadFeed() {
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).stopLoadingAnimation()
        val beatFactories = BeatFactories(mPlayer, styleMode.toString(),
                this)
        // Filter titles come from the choice fragment when it is set; otherwise the loader starts
        // with no filters.
        if (::beatStyleFragment.isInitialized) {
            val selectedList = beatStyleFragment.filterTitles
            dataLoader = BeatListLoader(styleMode, styleId, selectedList, canFilter)
        } else {
            val list = ArrayList<FilterTitleEntity>()
            dataLoader = BeatListLoader(styleMode, styleId, list, canFilter)
        }

        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).setFeedTemplateRegistry(beatFactories)
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).setDataLoader(dataLoader)
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                .recyclerView
                .addItemDecoration(BeatItemDecoration())
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).setLoadNoMoreIsShow(true)
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).setPtrEnabled(false)
        // With a cache size of 0, rows scrolled back into view are rebound and so reflect the
        // current selectedPosition.
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                .recyclerView
                .setItemViewCacheSize(0)
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).bindLifecycle(this)
        // Cleared before reload, so a resume during loading takes the refresh path instead of
        // rebuilding the feed.
        firstLoad = false
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).reload()
    }


    /**
     * Passes the current filter titles and loader to applyBeats through NullSafe.applyIfNotNull;
     * without a choice fragment it uses an empty list, and nothing happens while dataLoader is
     * null.
     */
    fun loadBeats() {
        if (::beatStyleFragment.isInitialized) {
            NullSafe.applyIfNotNull(beatStyleFragment.filterTitles,
                    dataLoader) { data, beatDataLoader ->
                applyBeats(beatDataLoader, data)
            }
        } else {
            dataLoader?.let { applyBeats(it, ArrayList()) }
        }
    }

    fun applyBeats(
            beatDataLoader: BeatListLoader,
            data: ArrayList<FilterTitleEntity>
    ) {
        // A true result from updateFilterItems is treated as a filter change. Only then is the
        // preview stopped, the shared selection reset to -1, the rows redrawn and the list
        // reloaded.
        if (beatDataLoader.updateFilterItems(data)) {
            if (::mPlayer.isInitialized) {
                if (mPlayer.isPlaying) {
                    mPlayer.pause()
                }
                BeatFactory.selectedPosition = -1
                view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                        .recyclerView.adapter?.notifyDataSetChanged()
            }
            // Runs even when the player was never created, so the list still follows the new
            // filters.
            view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).reload()
        }
    }

    /**
     * Marks the matching row as followed ("1") or not ("0") and redraws the list; rows that are
     * not BeatItemModel or have no beat are skipped.
     */
    @Subscribe
    fun onEventMainThread(event: BeatSelection) {
        // Nothing to update while the view is not created or the list is null or empty.
        if (view == null || view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                        .dataList == null ||
                view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                        .dataList.size <= 0) {
            return
        }
        val iterator = view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                .dataList.iterator()
        while (iterator.hasNext()) {
            val curModel = iterator.next() as? BeatFactory.BeatItemModel ?: continue
            if (curModel.mBeat == null) {
                continue
            }
            // Both id and beatMode must match. TextUtils.equals treats two nulls as equal, so a
            // null mode on both sides still matches when the ids agree.
            if (TextUtils.equals(curModel.mBeat?.id, event.beat?.id) &&
                    TextUtils.equals(curModel.mBeat?.beatMode, event.beat?.beatMode)) {
                if (curModel.mBeat != null) {
                    curModel.mBeat?.isFollow = if (event.isSelected) "1" else "0"
                }
                view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                        .recyclerView.adapter?.notifyDataSetChanged()
                // Only the first matching row is updated.
                break
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!::mPlayer.isInitialized) {
            return
        }
        // Recorded before pause, because pausing would make isPlaying false and onResume would
        // lose whether to restart.
        wasNotPlayingOnPause = !mPlayer.isPlaying

        mPlayer.pause()
        view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container).pauseFeed()
        // Keeps the highlighted row when a resume is pending or a skip was requested; otherwise
        // selectedPosition goes back to -1 and rows are redrawn.
        if (!sResumePending && !sSkipPause) {
            BeatFactory.selectedPosition = -1
            view!!.findViewById<FeedContainer>(ViewIds.Id.feed_container)
                    .recyclerView.adapter?.notifyDataSetChanged()
        }
        // sPaused is static, so isPaused reports the state of the most recent instance that paused
        // or resumed.
        sPaused = true
    }

    /**
     * Releases the player and the EventBus registration. It also resets selectedPosition, which is
     * shared through BeatFactory and would otherwise carry over to the next list.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPlayer.onDestroy()
        EventBus.getDefault().unregister(this)
        BeatFactory.selectedPosition = -1
    }

    
    override fun onBeatSelected( beatEntity: BeatEntity ) {
        // The string "beat" is passed to both editors alongside the beat and draft id.
        if (styleMode == 2) {
            SongEditActivity.start(activity, beatEntity, draftId, "beat")
        } else {
            FreeStyleSongEditActivity.start(activity, beatEntity, draftId, "beat")
        }

    }

    /**
     * Spaces the beat rows. Sizes use the system display metrics, so at a density of 3.0, 20dp
     * becomes 60px and 32dp becomes 96px.
     */
    class BeatItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only adapter position 0 gets the 20dp top gap. Every row gets a 32dp bottom gap and
            // 20dp left and right margins.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics).toInt()
            }
            outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f,
                    Resources.getSystem().displayMetrics).toInt()
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                    Resources.getSystem().displayMetrics).toInt()
            outRect.left = margin
            outRect.right = margin
        }
    }
}

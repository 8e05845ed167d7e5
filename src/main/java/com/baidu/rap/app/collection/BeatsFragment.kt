/*
 * Shows a list of beats in a FeedContainer and opens one of two song editors when a beat is
 * picked. The feed is built on the first resume after each view creation. One PreviewMusicPlayer
 * is made per instance, shared with the card factories, paused in onPause and released in
 * onDestroy. The companion flags are static, so every instance and outside code such as
 * BeatCollectionFactory share them. onPause also resets the factory's static selection unless a
 * resume or skip is pending.
 */
package com.baidu.rap.app.collection

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.template.BeatSelectListener
import com.baidu.rap.app.collection.data.template.BeatCollectionFactories
import com.baidu.rap.app.collection.data.template.BeatCollectionFactory
import com.baidu.rap.app.collection.data.template.BeatListLoader
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import java.util.HashMap

class BeatsFragment : BaseLogFragment(), BeatSelectListener {

    /**
     * The value 2 sends onBeatSelected to SongEditActivity and any other value to
     * FreeStyleSongEditActivity; it is also the mode given to BeatListLoader and, as a string, to
     * the factories.
     */
    private var styleMode = 2
    private var draftId : String? = null
    /**
     * Filled lazily by findCachedView and emptied in onDestroyView, because its views belong to
     * one view hierarchy.
     */
    private var viewCache : HashMap<Int,View?> ?= null

    companion object {
        /** 是否需要在 onResume 时播放音频 */
        private var playOnResume = false
        /**
         * One-shot flag: while it is true, onPause keeps the selected card, and onResume clears
         * it.
         */
        private var skipResume = false

        /** 页面不可见导致的暂停时为 true */
        private var stoppedByUser = false

        private var paused = false

        private var resumed2 = false

        fun setResumed(resumed: Boolean) {
            resumed2 = resumed
        }

        fun isResumed(): Boolean{
            return resumed2
        }

        fun setSkipResume(skipResume: Boolean) {
            BeatsFragment.skipResume = skipResume
        }

        fun isSkipResume(): Boolean {
            return skipResume
        }

        fun isPlayOnResume(): Boolean {
            return playOnResume
        }

        fun setStoppedByUser(stopped: Boolean) {
            BeatsFragment.stoppedByUser = stopped
        }

        fun isStoppedByUser(): Boolean {
            return BeatsFragment.stoppedByUser
        }

        fun isPaused(): Boolean {
            return paused
        }

        @JvmStatic
        fun newInstance(styleMode: Int,draftId : String?): BeatsFragment {
            val fragment = BeatsFragment()
            val args = Bundle()
            args.putInt("style_mode", styleMode)
            args.putString("draft_id",draftId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays true until loadFeed has wired the container; onDestroyView sets it again so the new
     * view hierarchy gets its own feed setup.
     */
    private var firstLoad = true

    private lateinit var dataLoader: BeatListLoader
    private lateinit var player: PreviewMusicPlayer
    /**
     * Captured in onPause before pausing, so onResume restarts playback only if the preview was
     * playing then.
     */
    private var wasNotPlaying: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_beats
    }

    override fun readArguments() {
        super.readArguments()
        arguments?.let {
            styleMode = it.getInt("style_mode")
            draftId = it.getString("draft_id")
        }
    }

    override fun initViews(root: View) {
        super.initViews(root)
        if (!::player.isInitialized) {
            player = PreviewMusicPlayer()
        }
        mUseLifeTime = false
    }

    /**
     * The first resume after a view is created builds and loads the feed. Later resumes resume the
     * feed and, if playOnResume is set, clear it and restart the player unless it was stopped when
     * the fragment paused.
     */
    override fun onResume() {
        super.onResume()
        resumed2 = true
        paused = false
        if (firstLoad) {
            loadFeed()
        } else {
            (findCachedView(ViewIds.Id.feed_container) as FeedContainer).resumeFeed()

            if (playOnResume) {
                playOnResume = false
                if (!wasNotPlaying) {
                    player.start()
                }
            }
        }

        if (skipResume) {
            skipResume = false
        }

    }

    /**
     * Hiding the page after the feed exists runs the onPause logic directly, then leaves paused
     * false and sets stoppedByUser.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser && !firstLoad) {
            onPause()
            paused = false
            stoppedByUser = true
        }
    }

    private fun loadFeed() {
        (findCachedView(ViewIds.Id.feed_container) as FeedContainer).stopLoadingAnimation()
        val factories = BeatCollectionFactories(player,styleMode.toString(),this)
        dataLoader = BeatListLoader(styleMode)
        (findCachedView(ViewIds.Id.feed_container) as FeedContainer).run {
            setFeedTemplateRegistry(factories)
            setDataLoader(dataLoader)
            recyclerView.addItemDecoration(SpacingDecoration())
            setLoadNoMoreIsShow(true)
            setPtrEnabled(false)
            // With no item view cache, items scrolled back into view go through bind again and
            // re-read the selected position.
            recyclerView.setItemViewCacheSize(0)
            bindLifecycle(this@BeatsFragment)
        }

        firstLoad = false
        (findCachedView(ViewIds.Id.feed_container) as FeedContainer).reload()
    }

    override fun onPause() {
        super.onPause()
        wasNotPlaying = !player.isPlaying()
        player.pause()

        (findCachedView(ViewIds.Id.feed_container) as FeedContainer).pauseFeed()

        // Unless a resume or skip is pending, clears the shared selection and rebinds every item
        // so all cards hide their content.
        if (!playOnResume && !skipResume) {
            BeatCollectionFactory.setSelectedPosition(-1)
            (findCachedView(ViewIds.Id.feed_container) as FeedContainer).recyclerView.adapter?.notifyDataSetChanged()
        }
        paused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        player.onDestroy()
    }

    /**
     * Adds 20dp above the first item only, 32dp below every item and 20dp on both sides, using
     * system display metrics; at density 3.0 that is 60, 96 and 60 pixels, truncated by toInt.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.top = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt()
            }

            outRect.bottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics
            ).toInt()

            outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            ).toInt()

            outRect.right = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Style mode 2 sets output channel "2" and opens SongEditActivity; any other mode sets "1" and
     * opens FreeStyleSongEditActivity, both with the draft id and a fixed source string.
     */
    override fun onBeatSelected(beatEntity: BeatEntity) {
        if (styleMode == 2) {
            VoiceEditHelper.outputChannel = "2"
            SongEditActivity.start(this.activity, beatEntity,draftId, "my_collect")
        } else {
            VoiceEditHelper.outputChannel = "1"
            FreeStyleSongEditActivity.start(this.activity, beatEntity,draftId, "my_collect")
        }
    }

    /**
     * 生成子View的缓存
     * 不同于[findViewById]方法、避免重复从根布局开始机上来查找View
     */
    open fun findCachedView(id : Int):View ?{
        if(viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if(view == null){
            val root = this.view ?: return null
            view = root.findViewById(id)
            // A null lookup is stored too, but the null check above treats it as a miss, so it is
            // retried.
            viewCache?.put(id,view)
        }
        return view
    }

    /**
     * 清除View缓存
     */
    open fun clearViewCache(){
        viewCache?.clear()
    }

    /**
     * Cached views would point into the destroyed hierarchy; resetting firstLoad makes the next
     * onResume rebuild the feed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        firstLoad = true
    }
}

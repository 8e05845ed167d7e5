/*
 * Shows a list of beats for the user to pick from, then opens a song editor for the picked beat.
 * onCreate reads the creation type, topic and preselected beat from the intent, wires a
 * RecyclerView to BeatAdapter, and asks BeatViewModel to load beats for the derived style type.
 * Observers of the model's beats and loading LiveData drive the list and the PageLoadingView. The
 * adapter calls back into onBeatDownloadReady, which picks the editor. The shared
 * PreviewMusicPlayer is paused in onPause and released in onDestroy.
 */
package com.baidu.rap.app.beat

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id.back_view
import com.baidu.rap.ViewIds.Id.loadingViewBeatList
import com.baidu.rap.ViewIds.Id.recyclerViewBeatList
import com.baidu.rap.ViewIds.Id.title_view
import com.baidu.rap.app.beat.adapter.BeatAdapter
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.infrastructure.activity.BaseActivity
import common.theme.StatusBarStyle
import common.ui.widget.PageLoadingView

class BeatsActivity : BaseActivity(), BeatAdapter.BeatDownloadListener, StatusBarStyle {

    companion object {
        const val FREE_STYLE = "1"
        const val AUTO_STYLE = "2"
    }

    /**
     * Created on first use and scoped to this activity, so the same BeatViewModel survives
     * configuration changes.
     */
    private val mBeatsModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BeatViewModel::class.java]
    }

    /**
     * Defaults to AUTO_STYLE when the intent has no createType; the extra must hold digits because
     * it is also parsed with toInt into createTypeCode.
     */
    private var createType: String? = AUTO_STYLE
    private var styleType: Int? = -1
    private var createTypeCode: Int? = 2
    private var topicId: String? = null
    private var topicName: String? = null
    private var callback: String? = null
    private lateinit var mPlayer: PreviewMusicPlayer
    private lateinit var mAdapter: BeatAdapter
    private var selectedBeat: BeatEntity? = null
    private var draftId: String? = null
    /**
     * Returns -1 when nothing was preselected, when the list is null or empty, or when no entry
     * matches by id. Otherwise it returns the first match, so with ids [7, 9] and a selected id of
     * 9 the result is 1.
     */
    private fun findSelectedBeatIndex(data: List<BeatEntity>?): Int {
        // Use the entity from Intent if available as the source of truth
        val target = selectedBeat ?: return -1
        
        // If list is empty, we can't find the index in the list yet.
        if (data.isNullOrEmpty()) return -1

        val index = data.indexOfFirst { it.id == target.id }
        
        if (index >= 0) {
            // Carry the previously selected flow index over to the matching list entry.
            data[index].selectedFlowIndex = target.selectedFlowIndex
        }

        return index
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_list)
        intent?.getStringExtra("createType")?.let {
            createType = it
            createTypeCode = it.toInt()
        }
        intent?.getStringExtra("topicId")?.let {
            topicId = it
            VoiceEditHelper.topicId = it.toInt() // todo 不优雅
        }
        intent?.getStringExtra("topicName")?.let {
            topicName = it
            VoiceEditHelper.mixedAudioPath = it // todo 不优雅
        }
        intent?.getStringExtra("callback")?.let {
            callback = it
        }
        findViewById<TextView>(title_view).text = getString(R.string.title_beats_select)
        findViewById<ImageView>(back_view).setImageResource(R.drawable.icon_navigation_close)
        findViewById<ImageView>(back_view).visibility = View.VISIBLE
        findViewById<ImageView>(back_view).setOnClickListener {
            finish()
        }
        mPlayer = PreviewMusicPlayer()
        findViewById<RecyclerView>(recyclerViewBeatList).layoutManager = LinearLayoutManager(this)
        // A record_module extra replaces createType for the adapter and for getStyleType, while
        // createTypeCode keeps the value parsed from createType.
        this.intent?.getStringExtra("record_module")?.let {
            createType = it
        }
        val adapter = BeatAdapter(mPlayer, createType!!, this)
        this.findViewById<RecyclerView>(recyclerViewBeatList).adapter = adapter
        this.mAdapter = adapter
        this.findViewById<RecyclerView>(recyclerViewBeatList).setItemViewCacheSize(0)
        this.findViewById<RecyclerView>(recyclerViewBeatList).addItemDecoration(SpacingDecoration())
        // LiveData delivers values only once the activity is started, so selectedBeat, which is
        // assigned later in onCreate, is already set when this first runs. The selection index is
        // set before submitList so the adapter can mark the matching row.
        mBeatsModel.beats.observe(this) { data ->
            val index = findSelectedBeatIndex(data)
            mAdapter.setSelectedPosition(index)
            mAdapter.submitList(data)
            if (data.isNullOrEmpty()) {
                this.findViewById<PageLoadingView>(loadingViewBeatList).visibility = View.VISIBLE
                this.findViewById<PageLoadingView>(loadingViewBeatList).setLoadingState(-1)
            } else {
                this.findViewById<PageLoadingView>(loadingViewBeatList).visibility = View.GONE
                // Bring the previously selected beat into view.
                this.findViewById<RecyclerView>(recyclerViewBeatList).scrollToPosition(index)
            }
        }
        // True starts the loading view with state 0; false switches it to state 2.
        mBeatsModel.loading.observe(this) {
            if (it) {
                this.findViewById<PageLoadingView>(loadingViewBeatList).startLoading()
                this.findViewById<PageLoadingView>(loadingViewBeatList).setLoadingState(0)
            } else {
                this.findViewById<PageLoadingView>(loadingViewBeatList).setLoadingState(2)
            }
        }
        selectedBeat = intent.getSerializableExtra("selected_beat") as BeatEntity?
        draftId = intent.getStringExtra("draft_id")
        // The cache is cleared only when no beat was handed in, so a preselected beat can still be
        // found in the cached list.
        val clearCache = selectedBeat == null
        // styleType is never set to null in this class, so loadBeats always runs. An unrecognized
        // createType loads with -1.
        this.getStyleType()?.let {
            mBeatsModel.loadBeats(it, clearCache)
        }
    }

    /**
     * Maps FREE_STYLE to 1 and AUTO_STYLE to 2. Any other value leaves styleType as it was.
     */
    private fun getStyleType(): Int? {
        if (createType == FREE_STYLE) {
            styleType = 1
        } else if (createType == AUTO_STYLE){
            styleType = 2
        }
        return this.styleType
    }

    /**
     * AUTO_STYLE opens SongEditActivity, and every other type opens the free-style editor. Both
     * receive the draft id from the intent.
     */
    override fun onBeatDownloadReady(beatEntity: BeatEntity) {
        if (createType == AUTO_STYLE) {
            SongEditActivity.start(this, beatEntity, draftId, logPage)
        } else {
            FreeStyleSongEditActivity.start(this, beatEntity, draftId, logPage)
        }
        // When the intent supplied a callback, this activity stays on the back stack behind the
        // editor.
        if (callback == null) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        mPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer.onDestroy()
    }

    /**
     * The exit animation is overridden after every finish, including the one from the close
     * button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_bottom_out)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.app_common_bg_normal
    }

    /**
     * Pads the list with system display metrics rather than this activity's resources. At a
     * density of 2.0, the 20dp sides become 40px and the 32dp bottom gap becomes 64px.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Only the first row gets the extra top offset, so the list starts 20dp below its top
            // edge.
            if (position == 0) {
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
            }
            outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics).toInt()
            outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
            outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        }
    }
}

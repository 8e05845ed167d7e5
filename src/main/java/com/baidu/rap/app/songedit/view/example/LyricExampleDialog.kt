/*
 * Shows a bottom-anchored dialog that pages through example lyrics for a flow and beat, and lets
 * the user pick one. The ids come in through newInstance's arguments and are read in onCreate;
 * onViewCreated wires the buttons and starts loadLyrics on the view model. The view model's
 * loading and lyrics LiveData switch the screen between the loading, error and content states, and
 * each lyrics emission builds a fresh LyricPagerAdapter. currentPosition is shared by the arrow
 * buttons, onPageSelected and the used-text click, which passes the chosen entry's content to the
 * listener set through setTextUsedListener.
 */
package com.baidu.rap.app.songedit.view.example

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.songedit.data.LyricEntity

import common.ui.widget.ErrorView
import common.ui.widget.PageLoadingView

/**
 * 描述 用户填词时，歌词例子展示dialog
 */
class LyricExampleDialog : DialogFragment(), ViewPager.OnPageChangeListener {

    /**
     * Read from the arguments in onCreate and passed unchanged to every loadLyrics call, including
     * retries; either may be null if the key is absent.
     */
    private var flowId: String? = null
    private var beatId: String? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), and created without locking on
     * first access in onViewCreated.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LyricExampleViewModel::class.java)
    }

    /**
     * Index of the page on screen, kept in step with the pager by onPageSelected and reset to 0
     * whenever a non-empty list arrives.
     */
    private var currentPosition = 0

    /**
     * Replaced on every lyrics emission; updateNavButtons reads its count and treats null as zero
     * pages.
     */
    private var adapter: LyricPagerAdapter? = null

    interface OnTextUsedListener {
        fun onTextUsed(text: String?)
    }

    /**
     * Must be set through setTextUsedListener before the used-text view is clicked, because
     * reading an uninitialized lateinit throws.
     */
    private lateinit var mOnClickTextUsed: OnTextUsedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle)
        // Keys match the ones newInstance writes.
        flowId = arguments?.getString("flow_id")
        beatId = arguments?.getString("beat_id")

    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog?.window
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
        }
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Converts 560 dp to pixels with the system display metrics; at density 2.0 that is
            // 1120 px.
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 560f,
                Resources.getSystem().displayMetrics).toInt()
            gravity = Gravity.BOTTOM
            dimAmount = .8f
        }
        // Writing the attributes back applies the new width, height, gravity and dim to the
        // window.
        window?.attributes = attributes
        return inflater.inflate(R.layout.dialog_lyrics_example, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).setOnClickListener {
            val pager = requireView().findViewById<ViewPager>(ViewIds.Id.viewpagerLyricsExample)
            // Setting currentItem makes the pager fire onPageSelected, which stores the same index
            // and refreshes the arrow states.
            currentPosition--
            pager.currentItem = currentPosition
        }
        requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).setOnClickListener {
            val pager = requireView().findViewById<ViewPager>(ViewIds.Id.viewpagerLyricsExample)
            currentPosition++
            pager.currentItem = currentPosition
        }
        requireView().findViewById<TextView>(ViewIds.Id.textUsed).setOnClickListener {
            // Sends the content of the entry at currentPosition; a null list or null entry passes
            // null to the listener.
            mOnClickTextUsed.onTextUsed(mViewModel.lyrics.value?.get(currentPosition)?.content)
        }
        requireView().findViewById<ViewPager>(ViewIds.Id.viewpagerLyricsExample).addOnPageChangeListener(this)
        mViewModel.loading.observe(this@LyricExampleDialog.viewLifecycleOwner, Observer {
            if (it) applyLoadingMode(true) else applyLoadingMode(false)
        })
        // Each emission builds a new adapter whose pull-down callback dismisses the dialog.
        mViewModel.lyrics.observe(this@LyricExampleDialog.viewLifecycleOwner, Observer<List<LyricEntity>?> { list ->
            adapter = LyricPagerAdapter(context!!, list) { dismiss() }
            requireView().findViewById<ViewPager>(ViewIds.Id.viewpagerLyricsExample).adapter = adapter
            // A null or empty list shows the error view; otherwise the pager returns to the first
            // page.
            if (list.isNullOrEmpty()) {
                applyErrorMode(true)
            } else {
                applyErrorMode(false)
                currentPosition = 0
                requireView().findViewById<ViewPager>(ViewIds.Id.viewpagerLyricsExample).currentItem = currentPosition
                updateNavButtons()
            }
        })
        // The observers are registered before this call so that the results of the load reach
        // them.
        mViewModel.loadLyrics(flowId, beatId)
        requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics).findViewById<ErrorView>(R.id
            .drama_error).setActionCallback(object : ErrorView.RefreshListener {
            override fun onRefreshClicked(v: View) {
                // Only a click whose view id is errorview_desc retries, using the same flow and
                // beat ids.
                if (v.id == R.id.errorview_desc) {
                    mViewModel.loadLyrics(flowId, beatId)
                }
            }
        })
    }

    /**
     * Hides the arrows and used-text and shows the exception view. The state depends on the view
     * model's error flag: true gives -1 and false gives 1, for example an empty list with no
     * error. error.value must be non-null here, or the !! throws.
     */
    private fun applyErrorMode(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).visibility = View.GONE
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.Id.textUsed).visibility = View.GONE

            requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics).visibility = View.VISIBLE
            if (mViewModel.error.value!!) requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics)
            .setLoadingState(-1) else requireView().
    findViewById<PageLoadingView>( ViewIds.Id.exceptionViewLyrics ).setLoadingState(1)
            
        } else {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.Id.textUsed).visibility = View.VISIBLE

            requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics).visibility = View.GONE
        }
    }

    /**
     * Loading hides only the arrows and leaves the used-text view as it was. The state is set to 0
     * while loading and to 2 afterwards.
     */
    private fun applyLoadingMode(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).visibility = View.GONE
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).visibility = View.GONE
            requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics).startLoading()
            requireView().findViewById<PageLoadingView>(ViewIds.Id.exceptionViewLyrics)
        .setLoadingState(0)
        } else {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).visibility = View.VISIBLE

            requireView().findViewById<PageLoadingView>( ViewIds.Id.exceptionViewLyrics ).
    setLoadingState(2)
        }
    } 
    

    /**
     * Each page is a LyricExampleView that also serves as its own key object.
     */
    class LyricPagerAdapter(
        private val context: Context,
        private val lyricList: List<LyricEntity>?,
        private val onTopPullDown: () -> Unit
    ) : PagerAdapter() {

        override fun getCount(): Int {
            // A null list yields zero pages.
            return lyricList?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so a view matches its key by equality
            // with that same object.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Builds a new view for each position. A pull-down at the top of the page calls
            // onTopPullDown, which the dialog wires to dismiss.
            return LyricExampleView(context).apply {
                setData(lyricList?.get(position))
                setOnTopPullDownListener(object : LyricExampleView.OnTopPullDownListener {
                    override fun onTopPullDown() {
                        this@LyricPagerAdapter.onTopPullDown()
                    }

                })
                container.addView(this)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

            // Only LyricExampleView keys are removed, and instantiateItem returns nothing else.
            if (obj is LyricExampleView) {
                container.removeView(obj)
            }
        }
    }

    /**
     * The left arrow is active only when a page exists before currentPosition, and the right arrow
     * only when one exists after it. For example, with 3 pages: at position 0 the left arrow is
     * unclickable at alpha 0.1 and the right arrow is full; at position 2 this is reversed; with 1
     * page both are dimmed.
     */
    private fun updateNavButtons() {
        val size = adapter?.count ?: 0
        if (currentPosition - 1 >= 0) {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).setClickable(true)
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).setAlpha(1f)
        } else {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).setClickable(false)
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleLeft).setAlpha(0.1f)
        }
        if (currentPosition + 1 <= size - 1) {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).setClickable(true)
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).setAlpha(1f)
        } else {
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).setClickable(false)
            requireView().findViewById<Button>(ViewIds.Id.btnLyricsExampleRight).setAlpha(0.1f)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Fires for swipes and for currentItem changes made by the arrows, so both paths update the
     * buttons the same way.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        updateNavButtons()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Passing null throws NullPointerException because of the !!.
     */
    fun setTextUsedListener(listener: OnTextUsedListener?) {
        this.mOnClickTextUsed = listener!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Create instances through newInstance; the ids travel in the arguments bundle so they are restored when
     * the fragment is recreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(flowId: String?, beatId: String?): LyricExampleDialog {
            return LyricExampleDialog().apply {
                arguments = Bundle().apply {
                    putString("flow_id", flowId)
                    putString("beat_id", beatId)
                }
            }
        }
    }
}

/*
 * Inflates a lyric example layout into a vertical full-size LinearLayout, fills its title, source
 * and content text from a LyricEntity, and reports a downward pull made while the inner scroll
 * view sits at its top. onInterceptTouchEvent records where the finger went down and takes the
 * gesture once a mostly downward move starts at the top; onTouchEvent then calls the listener when
 * the finger lifts. Child views are found by id once and kept in a map that is created on first
 * use.
 */
package com.baidu.rap.app.songedit.view.example

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.songedit.data.LyricEntity

class LyricExampleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTopPullDownListener {
        fun onTopPullDown()
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_lyric_example, this)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private var topPullDownListener: OnTopPullDownListener? = null

    private var viewCache: HashMap<Int, View?>? = null

    var mLastX = 0f
    var mLastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录手指按下时的坐标
                mLastX = ev.rawX
                mLastY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算手指滑动过程中的偏移
                val dx = ev.rawX - mLastX
                val dy = ev.rawY - mLastY
                // Only a drag that is more vertical than horizontal and moves downward counts,
                // e.g. dx = 10 and dy = 30 passes but dx = 40 and dy = 30 does not.
                if (dy > Math.abs(dx) && dy > 0) {
                    if (isScrollAtTop()) {
                        // Returning true takes the gesture away from the children, so the rest of
                        // its events go to onTouchEvent.
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 在这里处理触摸事件
        when (event?.action) {
            // Fires for every ACTION_UP that reaches this view, with no distance check.
            MotionEvent.ACTION_UP -> topPullDownListener?.onTopPullDown()
        }
        // Returning true keeps this view receiving the move and up events of a gesture it got.
        return true
    }

    private fun isScrollAtTop(): Boolean {
        // The inflated layout must contain this id as a ScrollView, or the cast throws.
        val scrollView = findCachedView(ViewIds.Id.scrollViewLyricContent) as ScrollView
        return scrollView.scrollY == 0
    }

    fun setData(lyricEntity: LyricEntity?) {
        lyricEntity?.let {
            (findCachedView(ViewIds.Id.tvLyricTitle) as TextView).text = context.resources.getString(R.string.lyric_example_title, lyricEntity.title)
        }
        lyricEntity?.let {
            (findCachedView(ViewIds.Id.tvLyricFrom) as TextView).text = context.resources.getString(R.string.lyric_example_from, lyricEntity.author)
        }
        (findCachedView(ViewIds.Id.tvLyricContent) as TextView).text = lyricEntity?.content?.replace("\\n", "\n")
    }

    fun setOnTopPullDownListener(listener: OnTopPullDownListener) {
        topPullDownListener = listener
    }

    /**
     * Null lookups are not cached, so an id that is missing is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache?.get(id)
        if (null == v) {
            v = findViewById(id)
            viewCache?.put(id, v)
        }
        return v
    }

}

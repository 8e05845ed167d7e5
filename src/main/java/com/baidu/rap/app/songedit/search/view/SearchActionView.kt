/*
 * Keyboard accessory bar with a search button, a close button and a line-count hint. Taps on the
 * two buttons go to the ActionListener given to setup; before setup the listener is null and taps
 * do nothing. showWriteNotice hides the hint and shows the notice, while showCount rewrites the
 * hint text with colored spans that mark progress toward the maximum.
 */
package com.baidu.rap.app.songedit.search.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2

/**
 * 根据切词结果的切词数量，想键盘上眸名展示切词提示
 */
class SearchActionView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private var decorView: View? = null
    private var actionListener: ActionListener? = null

    private var editHint: TextView? = null
    private var writeNotice: TextView? = null
    private var searchEnterIcon: TextView? = null
    private var keyboardClose: ImageView? = null


    companion object {
        /**
         * Computed once from the application context and used only as the span text size when
         * editHint is null.
         */
        private val textSizeDefault = ScreenUtils2.dpToPx(Application.getApplicationInstance(), 13f)
        private val colorHighlight = "#FF5DFF6C"
    }

    init {
        View.inflate(context, R.layout.keyboard_extend_view, this)

        editHint = findViewById(R.id.edit_hint)
        writeNotice = findViewById(R.id.write_notice)
        searchEnterIcon = findViewById(R.id.search_enter_icon)
        keyboardClose = findViewById(R.id.keyboard_close)

        searchEnterIcon?.setOnClickListener {
            actionListener?.onSearchClick()
        }

        keyboardClose?.setOnClickListener {
            actionListener?.onCloseClick()
        }
    }

    fun setup(decorView: View, actionListener: ActionListener) {
        this.decorView = decorView
        this.actionListener = actionListener
    }

    fun showWriteNotice() {
        editHint?.visibility = View.GONE
        writeNotice?.visibility = View.VISIBLE
    }

    fun showCount(count: Int, maxCount: Int) {
        val ssb = SpannableStringBuilder()
        // The current count is colored only from 4 up to maxCount. isFinish alone colors the
        // maximum, so count 3 of 3 colors just the trailing 3.
        val isNumHighLight = (4 <= count) && (maxCount >= count)
        val isFinish = (count == maxCount)

        val stringSize = count.toString().length
        val stringSize2 = maxCount.toString().length

        ssb.append("句：")
        ssb.append(count.toString())
        if (isNumHighLight) {
            // After "句：" (2 chars) and count 12 the text is 4 long, so the span covers indices 2
            // to 4, exactly the count digits.
            val first = ssb.length - stringSize
            val last = ssb.length
            val span = TextAppearanceSpan(null, 0, editHint?.textSize?.toInt()
                    ?: textSizeDefault, ColorStateList.valueOf(Color.parseColor(colorHighlight)), null)
            ssb.setSpan(span, first, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        ssb.append("/")
        // The slash is colored only when both conditions hold: count 8 of 8 colors all of "8/8",
        // while count 4 of 8 colors only the 4.
        if (isNumHighLight && isFinish) {
            val first = ssb.length - 1
            val last = ssb.length
            val span = TextAppearanceSpan(null, 0, editHint?.textSize?.toInt()
                    ?: textSizeDefault, ColorStateList.valueOf(Color.parseColor(colorHighlight)), null)
            ssb.setSpan(span, first, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        ssb.append(maxCount.toString())
        if (isFinish) {
            // Backs up by the digit count of maxCount so that only the maximum is spanned. Each
            // span takes the hint's current text size in pixels and the highlight color.
            val first = ssb.length - stringSize2
            val last = ssb.length
            val span = TextAppearanceSpan(null, 0, editHint?.textSize?.toInt()
                    ?: textSizeDefault, ColorStateList.valueOf(Color.parseColor(colorHighlight)), null)
            ssb.setSpan(span, first, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        editHint?.text = ssb
    }


    interface ActionListener {
        // 界面键盘搜索按钮点击
        fun onSearchClick()

        // 界面关闭收起键盘点击事件
        fun onCloseClick()
    }
}

/*
 * Shows a small bold label that tells how an invitation arrived, as a single TextView centred in a
 * horizontal LinearLayout. Both constructors build that child once, and setStatus then picks its
 * text and shows or hides the whole view.
 */
package com.baidu.rap.app.news.view.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.ugc.utils.DensityUtils

class InviteSourceView : LinearLayout {
    private var statusView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        statusView = TextView(context).also { view ->
            view.paint.let {
                it.isFakeBoldText = true
            }

            view.setBackgroundResource(R.drawable.bg_relation)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)

            view.setTextColor(resources.getColor(R.color.color_FF000000))
            // Padding is 4dp left and right and 1dp top and bottom, converted to pixels when the
            // view is built.
            view.setPadding(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(1f),
                    DensityUtils.dpToPx(4f), DensityUtils.dpToPx(1f))
        }

        addView(statusView)
    }

    /**
     * Only FROM_QRCODE and FROM_INVITATION_CODE make the view visible and set the matching text.
     * FROM_OTHER and any other value hide it with INVISIBLE, which keeps its layout space and
     * leaves the previous text in place.
     */
    fun setStatus(status: Int) {
        when (status) {
            FROM_QRCODE -> {
                visibility = View.VISIBLE
                statusView?.setText(R.string.invite_source_qrcode)
            }
            FROM_INVITATION_CODE -> {
                visibility = View.VISIBLE
                statusView?.setText(R.string.invite_source_invitation_code)
            }
            FROM_OTHER -> {
                visibility = View.INVISIBLE
            }
            else -> {
                visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        const val FROM_OTHER = -1
        const val FROM_QRCODE = 1
        const val FROM_INVITATION_CODE = 2
    }
}

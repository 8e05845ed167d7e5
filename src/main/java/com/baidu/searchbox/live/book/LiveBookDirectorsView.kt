/*
 * Shows a lecturer card with an avatar, a name and a description on a generated background.
 * Construction inflates the layout and routes long presses on both text views to an optional
 * listener; bindData then fills the views from a lecture info item.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveSubscriptionInfo
import com.baidu.searchbox.live.utils.ColorParserHelper
import com.facebook.drawee.view.SimpleDraweeView

class LiveBookDirectorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lateinit view is assigned in initView, which init runs, so all are set before bindData
     * can be called.
     */
    private lateinit var rootView: LinearLayout
    private lateinit var avatarView: SimpleDraweeView
    private lateinit var nameView: TextView
    private lateinit var descView: TextView

    /**
     * While this is null, long presses are still consumed but nobody is told.
     */
    var directorsListener: OnBookDirectorsClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as parent attaches the layout to this view, so the findViewById
        // calls below find its children.
        LayoutInflater.from(context)
            .inflate(R.layout.liveshow_book_directors_info_layout, this)
        this.rootView = findViewById(R.id.liveshow_book_director_info_root)
        this.avatarView = findViewById(R.id.liveshow_book_director_avatar)
        this.nameView = findViewById(R.id.liveshow_book_director_name)
        this.descView = findViewById(R.id.liveshow_book_director_desc)
        rootView.setBackgroundDrawable(
            ColorParserHelper.generateBtnBg(
                context, 9, "#FFF5F5F5"
            )
        )
        nameView.isHapticFeedbackEnabled = false
        // Returning true consumes the long press, so no default long-click handling follows.
        nameView.setOnLongClickListener {
            directorsListener?.onTextViewLongClick(it)
            true
        }
        descView.isHapticFeedbackEnabled = false
        descView.setOnLongClickListener {
            directorsListener?.onTextViewLongClick(it)
            true
        }
    }

    /**
     * A null item changes nothing, leaving any earlier data on screen.
     */
    fun bindData(item: LiveSubscriptionInfo.LiveSubscriptionLectureInfo?) {
        item?.apply {
            avatarView.setImageURI(item.avatar)
            nameView.text = item.name
            descView.text = item.description
        }
    }

    interface OnBookDirectorsClickListener {
        fun onTextViewLongClick(view: View)
    }

}

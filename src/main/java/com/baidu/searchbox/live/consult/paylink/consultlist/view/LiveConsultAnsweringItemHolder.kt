/*
 * Binds one answering-state consult item to a list row: a bold title, the asker's name and avatar,
 * and, for non-anonymous askers, a row of mark badges. init calls initView, so every lateinit view
 * is found before setData can run. setData chooses between the anonymous placeholder and the real
 * nickname and portrait. It then builds the badge text through updateMarksBadge and, once layout
 * is done, caps the name width so the name and badges share the bottom row. Badge images load
 * asynchronously, and their callbacks reassign the badge TextView's own text so it redraws.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.ui.span.ViewSpan
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.adapter.holder.AlaMarkImageSpan
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.model.LiveFansGroupBadgeData
import com.baidu.searchbox.live.consult.paylink.consultlist.adapter.LiveConsultListAdapter
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.shopping.goods.view.ShoppingTagTextView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONArray
import org.json.JSONObject

/**
 * 回答中 ViewHolder.
 *
 * @property mOnItemClickListener 点击事件.
 */
class LiveConsultAnsweringItemHolder(
    val view: View,
    private val mOnItemClickListener: LiveConsultListAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Placeholder text that each badge span covers; "[img] " is six characters, and the span
         * runs over indices 0 to 4, so the trailing space stays plain text and separates badges.
         */
        private const val imgTag = "[img]"
    }

    private lateinit var mRoot: View

    private lateinit var mTitle: ShoppingTagTextView

    private lateinit var mBottom: ViewGroup
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mUserName: TextView
    private lateinit var mMarks: TextView

    init {
        initView()
    }

    private fun initView() {
        mRoot = view.findViewById(R.id.live_consult_list_item_root)
        mTitle = view.findViewById(R.id.live_consult_list_item_title)
        mBottom = view.findViewById(R.id.live_consult_list_item_bottom_layout)
        mAvatar = view.findViewById(R.id.live_consult_list_item_avatar)
        mUserName = view.findViewById(R.id.live_consult_list_item_name)
        mTitle.setTagTextViewLineModel(10)
        mTitle.setTextViewSize(14f)
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // Extra spacing of 5dp between title lines, converted to pixels.
        mTitle.setLineSpacingExtra(LiveUIUtils.dp2px(5f).toFloat())
        mMarks = view.findViewById(R.id.live_consult_list_item_mark)

        // Safe calls skip the border color when the avatar has no hierarchy or rounding params.
        mAvatar.getHierarchy()?.roundingParams?.setBorderColor(
            SkinUtils.getColor(
                view.resources,
                R.color.liveshow_host_avatar_border
            )
        )
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        // Clears any color filter left on the avatar's current drawable.
        mAvatar.drawable?.colorFilter = null
    }

    fun setData(position: Int, itemInfo: LiveConsultListItemInfo?) {
        itemInfo?.let {
            val failText = view.resources.getString(R.string.liveshow_consultlist_reviewing)
            mTitle.setTagTextView(failText, it.title)

            // Only anonymity 1 shows the anonymous name and local placeholder; any other value
            // shows the nickname and portrait.
            if (itemInfo.anonymity == 1) {
                mUserName.text = itemInfo.anonymity_name
                mAvatar.setImageResource(R.drawable.liveshow_anonymity_avatar)
            } else {
                mUserName.text = it.nickname
                // Drops the previous drawable, such as the anonymous placeholder from a recycled
                // row, before the portrait URI loads.
                mAvatar.setImageResource(0)
                mAvatar.setImageURI(itemInfo.portrait)
            }

            mRoot.setBackgroundResource(R.drawable.liveshow_consult_list_item_bg)

            // Reset on every bind so a recycled row does not keep badges; when anonymity is not 0,
            // the marks stay hidden.
            mMarks.visibility = View.GONE
            if (itemInfo.anonymity == 0) {
                updateMarksBadge(itemInfo)
                if (mMarks.visibility == View.VISIBLE) {
                    // Posted so the widths below are read after layout has measured the row.
                    itemView.post {
                        // The space right of the avatar, less the badge width and its margins. For
                        // example, a bottom width of 600, avatar right of 120, marks width of 200
                        // and margins of 8 and 8 give 264.
                        var maxWidth = mBottom.width - mAvatar.right
                        if (mMarks.layoutParams is ViewGroup.MarginLayoutParams) {
                            if (mMarks.visibility == View.VISIBLE) { // 角标显示的话，预留位置
                                maxWidth -= (mMarks.width +
                                        (mMarks.layoutParams as ViewGroup.MarginLayoutParams).rightMargin +
                                        (mMarks.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
                            }
                        }
                        // TextView.getMaxWidth needs API 16. The cap is only written when it is
                        // positive and differs from the current value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && maxWidth > 0 && mUserName.maxWidth != maxWidth) {
                            mUserName.maxWidth = maxWidth
                        }
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the badge text from markInfo. Type 1 entries render as fans-group badges and type 3
     * as images; other types and non-object entries are skipped. Marks become visible after a type
     * 1 or 3 entry is handled.
     */
    private fun updateMarksBadge(itemInfo: LiveConsultListItemInfo?) {
        val builder = SpannableStringBuilder()
        val markInfo: JSONArray? = itemInfo?.markInfo

        mMarks.visibility = View.GONE

        if (markInfo != null) {
            val itemCount = markInfo.length()
            for (i in 0 until itemCount) {
                val mark: JSONObject? = markInfo.optJSONObject(i)
                if (mark != null) {
                    if (mark.optInt("type") == 1) {
                        renderMarkAsFansGroup(mMarks, builder, mark)   // 粉丝团
                        mMarks.visibility = View.VISIBLE
                    } else if (mark.optInt("type") == 3) {
                        renderMarkAsImage(mMarks, builder, mark)       // 图片
                        mMarks.visibility = View.VISIBLE
                    }
                }
            }
            // Only assigned when markInfo exists; otherwise the old text stays but the view is
            // hidden.
            mMarks.text = builder


        }
    }

    /**
     * Appends a fans-group badge view as a span, or nothing when the mark data fails
     * checkAvailability.
     */
    private fun renderMarkAsFansGroup(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val data = LiveFansGroupBadgeData(mark)
        if (!data.checkAvailability()) return

        val markBuilder = SpannableStringBuilder(imgTag + " ")
        val context = tvName.context
        val badge: View = LiveFansGroupBadgeView(context).apply {
            setBackgroundColor(data.ext.background_color)
            setText(data.ext.fans_group_name)
            setSpanIcon(data.mark_pic) {
                // Reassigning the same text makes the TextView redraw once the badge icon arrives.
                tvName.text = tvName.text
            }
        }
        markBuilder.setSpan(ViewSpan(badge), 0, markBuilder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(markBuilder)
    }

    private fun renderMarkAsImage(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        // Marks that fail the time check add nothing to the builder.
        if (!LiveFansGroupBadgeData(mark).checkTimeAvailability()) return

        val markImageData = AlaLiveMarkData().apply {
            mark_pic = mark.optString("mark_pic")

            // Width and height are taken from the ext object; without ext they keep
            // AlaLiveMarkData's defaults.
            val ext = mark.optJSONObject("ext")
            ext?.let {
                width = it.optInt("width")
                height = it.optInt("height")
            }
            isWidthAutoFit = true
        }
        val markBitmapSpan = AlaMarkImageSpan(tvName.context, markImageData, false, object : AlaMarkImageSpan.OnResourceCallback {
            override fun onBitmapReady(span: AlaMarkImageSpan?, bitmap: Bitmap?) {
                // do nothing
            }

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                // Redraws the badge text once the bitmap has loaded.
                tvName.text = tvName.text
            }

        })

        val markBuilder = SpannableStringBuilder(imgTag + " ")
        markBuilder.setSpan(markBitmapSpan, 0, markBuilder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(markBuilder)
    }

}

/*
 * Binds one waiting-queue entry of the consult list: a numbered title, the asker's avatar and
 * name, optional badge marks, and a cancel button shown only on the current user's own entry. The
 * constructor looks up all child views once, and setData then fills them on every bind. Because
 * the holder is recycled, each bind sets every branch's background, visibility and padding again
 * instead of relying on defaults. When badges are shown, a posted task runs after layout and
 * limits the name's width to the space left on the bottom row.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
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
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.FixSpanTextView
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

class LiveConsultWaitingItemHolder(val view: View, private val mOnItemClickListener: LiveConsultListAdapter.OnItemClickListener?)
    : RecyclerView.ViewHolder(view) {
    /**
     * Placeholder text that each badge span covers. Its characters are drawn as the badge image,
     * not as text.
     */
    private val imgTag = "[img]"
    /**
     * All lateinit views are assigned in initView, which runs from init, so they are set before
     * setData can run.
     */
    private lateinit var mRoot: View
    private lateinit var mTitle: FixSpanTextView
    private lateinit var mBottom: ViewGroup
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mUserName: TextView
    private lateinit var mReviewTip: TextView
    private lateinit var mCancelBtn: TextView
    private lateinit var mMarks: TextView

    init {
        initView()
    }

    private fun initView() {
        mRoot = itemView.findViewById(R.id.live_consult_list_item_root)
        mTitle = itemView.findViewById(R.id.live_consult_list_item_title)
        mBottom = itemView.findViewById(R.id.live_consult_list_item_bottom_layout)
        mAvatar = itemView.findViewById(R.id.live_consult_list_item_avatar)
        mUserName = itemView.findViewById(R.id.live_consult_list_item_name)
        mReviewTip = itemView.findViewById(R.id.live_consult_list_item_review_tip)
        mCancelBtn = itemView.findViewById(R.id.live_consult_list_item_cancel)
        mMarks = itemView.findViewById(R.id.live_consult_list_item_mark)

        // Sets the avatar border colour from the current skin, applies the shared avatar style,
        // and clears any colour filter on the current drawable.
        mAvatar.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, R.color.liveshow_host_avatar_border))
        AvatarViewUtils.applyAvatarStyle(mAvatar,false)
        mAvatar.drawable?.setColorFilter(null)
    }

    /**
     * Returns without changing any view when itemInfo is null, so the holder keeps showing
     * whatever it was last bound to.
     */
    fun setData(position: Int, itemInfo: LiveConsultListItemInfo?) {
        if (itemInfo ==null){
            return
        }
        var isMy = false;
        // An entry counts as the user's own only if its user_id is non-empty and equals the
        // logged-in uid. An empty id never matches, even when there is no logged-in uid.
        if (!TextUtils.isEmpty(itemInfo?.user_id) && itemInfo.user_id == AccountManager.getUid()) {
            isMy = true
            mRoot.setBackgroundResource(R.drawable.liveshow_consult_list_item_highllight_bg)
            mCancelBtn.visibility = View.VISIBLE
            mCancelBtn.setOnClickListener {
                mOnItemClickListener?.onClickCancel(itemInfo)
            }
            // onShowCancel is called on every bind of the user's own entry, so it can fire more
            // than once as the list scrolls.
            mOnItemClickListener?.onShowCancel(itemInfo)
        } else {
            isMy = false
            // Resets the background and hides the cancel button, so a recycled holder that last
            // showed the user's own entry doesn't keep them.
            mRoot.setBackgroundResource(R.drawable.liveshow_consult_list_item_bg)
            mCancelBtn.visibility = View.GONE
        }
        // anonymity 1 shows the anonymous name and a fixed avatar. Any other value shows the
        // nickname and portrait, but only 0 goes on to render badge marks.
        if (itemInfo.anonymity == 1) {
            mUserName.text = itemInfo.anonymity_name
            mAvatar.setImageResource(R.drawable.liveshow_anonymity_avatar)
        } else {
            if (isMy) {
                mUserName.text = "${itemInfo.nickname}${view.resources.getString(R.string.liveshow_consultlist_self)}"
            } else {
                mUserName.text = itemInfo.nickname
            }

            // Clears the fixed anonymous drawable that a recycled holder may still show before the
            // portrait URI is loaded.
            mAvatar.setImageResource(0)
            mAvatar.setImageURI(itemInfo.portrait)
        }

        val content = if (TextUtils.isEmpty(itemInfo?.title)) "" else itemInfo?.title

        // The queue number comes from localIndex, not from the adapter position passed in.
        mTitle.text = getSpannaleTitle(itemInfo.localIndex, content)

        // Both branches hide the review tip. Only the title's right padding differs: 38dp when
        // check_status is 1, and 0 otherwise.
        if (itemInfo?.check_status == 1) {
            mReviewTip.visibility = View.GONE
            mTitle.setPadding(0, 0, LiveUIUtils.dp2px(38f), 0)
        } else {
            mReviewTip.visibility = View.GONE
            mTitle.setPadding(0, 0, 0, 0)
        }
        // Resets the row to name shown and marks hidden. updateMarksBadge may then swap them if it
        // finds a badge.
        mMarks.visibility = View.GONE
        mUserName.visibility = View.VISIBLE
        if (itemInfo?.anonymity == 0) {
            updateMarksBadge(itemInfo)
            if (mMarks.visibility == View.VISIBLE) {
                // limit the user name to the width left beside the avatar, the marks and the cancel button
                itemView.post(Runnable {
                    // The width starts at the cancel button's left edge when the button is
                    // visible, or at the whole bottom row otherwise.
                    var bottomWidth = if (mCancelBtn.visibility == View.VISIBLE) mCancelBtn.left else mBottom.width
                    if (mAvatar.visibility == View.VISIBLE) {
                        bottomWidth -= mAvatar.width
                    }

                    if (mMarks.layoutParams is ViewGroup.MarginLayoutParams && mMarks.visibility == View.VISIBLE) {
                        // Removes the marks width plus three 6dp gaps. For example, with a 600px
                        // row, a 60px avatar, 200px of marks and 6dp = 12px: 600 - 60 - 200 - 36 =
                        // 304px left for the name.
                        bottomWidth -= mMarks.width + LiveUIUtils.dp2px(6f) * 3
                    }
                    // getMaxWidth needs API 16. The name is shown again only when a positive width
                    // is left.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        if (bottomWidth > 0) {
                            if (mUserName.maxWidth != bottomWidth) {
                                mUserName.maxWidth = bottomWidth
                            }
                            mUserName.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    /**
     * Walks the markInfo array in order and appends one span per mark of type 1 (fans group) or
     * type 3 (image). Other types and non-object entries are skipped. The text is replaced only
     * when markInfo is non-null.
     */
    private fun updateMarksBadge(itemInfo: LiveConsultListItemInfo) {
        val builderName = SpannableStringBuilder()
        val markInfo = itemInfo?.markInfo
        mMarks.visibility = View.GONE
        if (markInfo != null) {
            val size = markInfo.length()
            for (index in 0 until size) {
                val mark = markInfo.optJSONObject(index)
                if (mark != null) {
                    if (mark.optInt("type") == 1) {
                        renderMarkAsFansGroup(mMarks, builderName, mark)
                        // The name is hidden while marks are shown. The posted width task in
                        // setData shows it again if space is left.
                        mUserName.visibility = View.GONE
                        mMarks.visibility = View.VISIBLE
                    } else if (mark.optInt("type") == 3) {
                        renderMarkAsImage(mMarks, builderName, mark)
                        mUserName.visibility = View.GONE
                        mMarks.visibility = View.VISIBLE
                    }
                }
            }
            mMarks.text = builderName
        }
    }

    /**
     * Appends nothing when the badge data fails checkAvailability.
     */
    private fun renderMarkAsFansGroup(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val badgeData = LiveFansGroupBadgeData(mark)
        if (!badgeData.checkAvailability()) {
            return
        }

        // The span covers only the tag. The trailing space stays as plain text and separates this
        // badge from the next one.
        val spanBuilder = SpannableStringBuilder("$imgTag ")

        val badgeView = LiveFansGroupBadgeView(tvName.context)
        badgeView.setBackgroundColor(badgeData.ext.background_color)
        badgeView.setText(badgeData.ext.fans_group_name)
        // When the icon finishes loading, setting the text to itself makes the TextView lay out
        // and draw the spans again, so the loaded icon appears.
        badgeView.setSpanIcon(badgeData.mark_pic) {
            tvName.text = tvName.text
        }
        spanBuilder.setSpan(ViewSpan(badgeView), 0, spanBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentBuilder.append(spanBuilder)
    }

    private fun renderMarkAsImage(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val badgeData = LiveFansGroupBadgeData(mark)
        // Image marks are checked only with checkTimeAvailability, not with the full availability
        // check used for fans-group badges.
        if (!badgeData.checkTimeAvailability()) {
            return
        }

        val markData = AlaLiveMarkData()
        markData.mark_pic = mark.optString("mark_pic")
        val ext = mark.optJSONObject("ext")
        if (ext != null) {
            // Width and height are read from ext only when it exists. Otherwise they keep whatever
            // AlaLiveMarkData starts with.
            markData.width= ext.optInt("width")
            markData.height = ext.optInt("height")
        }
        markData.isWidthAutoFit = true
        val span = AlaMarkImageSpan(tvName.context, markData, false, object : AlaMarkImageSpan.OnResourceCallback {
            override fun onBitmapReady(span: AlaMarkImageSpan?, bitmap: Bitmap?) {}

            // Setting the text to itself once the bitmap loads redraws the spans with the image.
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                tvName.text = tvName.text
            }
        })

        val spanBuilder = SpannableStringBuilder("$imgTag ")
        spanBuilder.setSpan(span, 0, spanBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentBuilder.append(spanBuilder)
    }

    /**
     * Builds "index title" and draws a rounded bold badge behind the index digits. For example,
     * index 12 with title "abc" gives "12 abc", with the span over characters 0 to 2. A null
     * content becomes the text "null".
     */
    private fun getSpannaleTitle(index: Int, content: String?): SpannableString {
        val tag = index.toString();
        val indexSpannableContent = "${index} ${content}"
        val spannable = SpannableString(indexSpannableContent)
        val span = RadiusBackgroundSpan(
                LiveUIUtils.dp2px(10f),
                LiveUIUtils.getColor(R.color.liveshow_consult_item_wating_icon_txt_color),
                LiveUIUtils.getColor(R.color.liveshow_consult_item_wating_icon_color),
                LiveUIUtils.dp2px(15f),
                LiveUIUtils.dp2px(16f),
                LiveUIUtils.dp2px(7f),
                LiveUIUtils.dp2px(0f),
                Paint.Style.FILL
        )
        span.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        spannable.setSpan(span, 0, tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

}

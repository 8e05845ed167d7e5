/*
 * Shows one user review in the exclusive consult review list: avatar, user name, star rating with
 * a numeric score, optional review text, a time string and a row of tag chips. Construction
 * inflates the layout into this view, caches the child views and applies skin colors once. setData
 * then fills those children from one ExclusiveConsultEvaluateContentInfo.
 * ExclusiveConsultEvaluateView creates one of these per shown review, and the score bounds come
 * from that class's companion constants.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view.exclusive

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultEvaluateContentInfo
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.rap.infrastructure.widget.FlowLayout
import com.baidu.searchbox.live.view.commonbar.topbar.RatingStarView.RatingStarView
import com.facebook.drawee.view.SimpleDraweeView

class ExclusiveConsultEvaluateItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mPortraitView: SimpleDraweeView
    private lateinit var mUserNameView: TextView
    private lateinit var mEvaluateStarView: RatingStarView
    private lateinit var mEvaluateStartValueView: TextView
    private lateinit var mEvaluateContentView: TextView
    private lateinit var mTimeView: TextView
    private lateinit var mEvaluateTagsView: FlowLayout

    init {
        initView()
    }

    /**
     * Runs from init, so every lateinit field is assigned before setData can be called. Inflating
     * with this as the root attaches the layout's children directly to this ConstraintLayout.
     */
    private fun initView() {

        val rootView = LayoutInflater.from(context).inflate(
            R.layout.liveshow_exclusive_consult_evaluate_item_view,
            this
        )

        mPortraitView = rootView.findViewById(R.id.live_consult_evaluate_item_portrait)
        mUserNameView = rootView.findViewById(R.id.live_consult_evaluate_item_username)
        mEvaluateStarView = rootView.findViewById(R.id.live_consult_evaluate_item_star)
        mEvaluateStartValueView = rootView.findViewById(R.id.live_consult_evaluate_item_star_value)
        mEvaluateContentView = rootView.findViewById(R.id.live_consult_evaluate_item_content)
        mTimeView = rootView.findViewById(R.id.live_consult_evaluate_item_time)
        mEvaluateTagsView = rootView.findViewById(R.id.live_consult_evaluate_item_tags)

        SkinUtils.setViewTextColor(mUserNameView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mEvaluateStartValueView, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mEvaluateContentView, R.color.liveshow_alc53)
        SkinUtils.setViewTextColor(mTimeView, R.color.liveshow_alc82)

        // The safe calls skip the border color when the drawee has no hierarchy or no rounding
        // params.
        mPortraitView.hierarchy?.roundingParams?.setBorderColor(
            SkinUtils.getColor(resources, R.color.liveshow_host_avatar_border)
        )
        AvatarViewUtils.hideVipIcon(mPortraitView, false)
        mPortraitView.drawable?.colorFilter = null
    }

    /**
     * A null argument changes nothing and leaves whatever the views already show.
     */
    fun setData(evaluateContentInfo: ExclusiveConsultEvaluateContentInfo?) {

        evaluateContentInfo?.let {

            // Clearing the image first keeps the previous drawable from showing while the avatar
            // URI loads.
            mPortraitView.setImageResource(0)
            mPortraitView.setImageURI(it.avatar)

            mUserNameView.text = it.userName

            mEvaluateStarView.setRating(it.score.toFloat())
            var evaluateValue: String?
            val value = it.score
            // The star widget gets the raw score, but the text is clamped to the 0..5.0 bounds. A
            // score of 7 shows "5.0", a score of -2 shows "0", and an in-range score is printed as
            // is.
            evaluateValue = when {
                value < ExclusiveConsultEvaluateView.MIN_VALUE_EVALUATE -> {
                    ExclusiveConsultEvaluateView.MIN_VALUE_EVALUATE.toString()
                }
                value > ExclusiveConsultEvaluateView.MAX_VALUE_EVALUATE -> {
                    ExclusiveConsultEvaluateView.MAX_VALUE_EVALUATE.toString()
                }
                else -> {
                    value.toString()
                }
            }

            mEvaluateStartValueView.text = evaluateValue

            val contentValue = it.desc
            // Null, empty or whitespace-only text hides the review line entirely, so it takes no
            // space.
            if (contentValue.isNullOrBlank()) {
                mEvaluateContentView.visibility = GONE
            } else {
                mEvaluateContentView.visibility = VISIBLE
                mEvaluateContentView.text = it.desc
            }

            mTimeView.text = it.time

            val tags = it.tags
            // Each tag becomes a new centered 11dp TextView with the skinned chip background,
            // appended to the flow layout. A null tag list adds nothing.
            tags?.forEach { tag ->

                val tagView = TextView(context)
                tagView.text = tag
                tagView.gravity = Gravity.CENTER
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                SkinUtils.setBackgroundResource(
                    tagView,
                    R.drawable.liveshow_exculsive_consult_evaluate_tag_bg
                )
                SkinUtils.setViewTextColor(tagView, R.color.liveshow_alc82)
                mEvaluateTagsView.addView(tagView)
            }
        }
    }
}

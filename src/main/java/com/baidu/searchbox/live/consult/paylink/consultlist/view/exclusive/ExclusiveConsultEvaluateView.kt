/*
 * Builds the reviews card of the exclusive consult page: a review count, an optional "view all"
 * link, an overall star score and up to three individual reviews. initView inflates the layout
 * into this ConstraintLayout, sets its own size, padding and background, and caches the child
 * views. setData later fills them from an ExclusiveConsultEvaluateInfo. Clicks on the link go to
 * the optional OnPageEventListener as a scheme jump plus a report event. Each review row is
 * handled by a new ExclusiveConsultEvaluateItemView.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view.exclusive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.view.ExclusiveConsultRootView
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultEvaluateContentInfo
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultEvaluateInfo
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.commonbar.topbar.RatingStarView.RatingStarView

import org.json.JSONObject

/**
 * Desc: 专享咨询：用户评论
 */
class ExclusiveConsultEvaluateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mEvaluateCountView: TextView
    private lateinit var mViewAllText: TextView
    private lateinit var mViewAllArrow: ImageView
    private lateinit var mEvaluateStarView: RatingStarView
    private lateinit var mEvaluateStartValueView: TextView
    private lateinit var mEvaluateListContainer: LinearLayout

    init {
        initView()
    }

    private fun initView() {

        val rootView =
            LayoutInflater.from(context).inflate(
                R.layout.liveshow_exclusive_consult_evaluate_layout,
                this
            )

        // The view sets its own full-width, wrap-content params; a parent that adds it with
        // explicit params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Padding is 15dp left and right, 22dp top and none at the bottom, converted to pixels for
        // the screen density.
        val left = DeviceUtil.ScreenInfo.dp2px(context, 15f)
        val top = DeviceUtil.ScreenInfo.dp2px(context, 22f)
        val right = DeviceUtil.ScreenInfo.dp2px(context, 15f)
        val bottom = 0
        setPadding(left, top, right, bottom)

        SkinUtils.setBackgroundResource(this, R.drawable.liveshow_exculsive_consult_model_bg)

        mEvaluateCountView = rootView.findViewById(R.id.live_consult_evaluate_count)
        mViewAllText = rootView.findViewById(R.id.live_consult_evaluate_view_all)
        mViewAllArrow = rootView.findViewById(R.id.live_consult_evaluate_view_all_arrow)
        mEvaluateStarView = rootView.findViewById(R.id.live_consult_evaluate_star)
        mEvaluateStartValueView = rootView.findViewById(R.id.live_consult_evaluate_value)
        mEvaluateListContainer = rootView.findViewById(R.id.live_consult_evaluate_list)

        SkinUtils.setViewTextColor(mEvaluateCountView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mViewAllText, R.color.liveshow_alc54)
    }

    /**
     * A null evaluateInfo leaves every child untouched. The listener is used only inside the click
     * handler, so a null listener makes the link do nothing.
     */
    fun setData(
        evaluateInfo: ExclusiveConsultEvaluateInfo?,
        onPageEventListener: ExclusiveConsultRootView.OnPageEventListener? = null
    ) {

        evaluateInfo?.let { info ->
            val countX = if (info.valueCount >= 100000) {
                resources.getString(R.string.liveshow_consult_number_max)
            } else {
                NumberUtils.convertNumber(info.valueCount.toDouble())
            }
            mEvaluateCountView.text = resources.getString(
                R.string.liveshow_consult_evaluate_count,
                countX
            )

            val scheme = info.valueUrl
            // With no URL, the link text and its arrow are both hidden and no listener is set. A
            // click passes the URL to onScheme, then reports "allevaluate_btn" with an empty JSON
            // payload.
            if (scheme.isNullOrEmpty()) {
                mViewAllText.visibility = GONE
                mViewAllArrow.visibility = GONE
            } else {
                mViewAllText.visibility = VISIBLE
                mViewAllArrow.visibility = VISIBLE
                mViewAllText.setOnClickListener {
                    onPageEventListener?.onScheme(info.valueUrl ?: "")
                    onPageEventListener?.onUbc(
                        ConsultAction.UBCReportConsultList1V1Click(
                            "allevaluate_btn", JSONObject()
                        )
                    )
                }
            }

            // A score of zero or less hides both the stars and the value. Above 5.0 the stars get
            // the raw score but the text is capped, so 6.5 shows "5.0".
            if (info.valueScore <= MIN_VALUE_EVALUATE) {
                mEvaluateStarView.visibility = GONE
                mEvaluateStartValueView.visibility = GONE
            } else {
                mEvaluateStarView.visibility = VISIBLE
                mEvaluateStartValueView.visibility = VISIBLE
                mEvaluateStarView.setRating(info.valueScore.toFloat())
                var evaluateValue: String? = null
                val value = info.valueScore
                evaluateValue = if (value > MAX_VALUE_EVALUATE) {
                    MAX_VALUE_EVALUATE.toString()
                } else {
                    value.toString()
                }
                mEvaluateStartValueView.text = evaluateValue
            }

            // MIN_VALUE_EVALUATE serves as zero here. Rows left from an earlier setData call are
            // removed, so the list is rebuilt rather than appended to.
            if (mEvaluateListContainer.childCount > MIN_VALUE_EVALUATE) {
                mEvaluateListContainer.removeAllViews()
            }

            val valueList = info.valueList
            // Only indices below SIZE_MAX_SHOW_EVALUATE are added, in list order, so five reviews
            // yield three rows.
            valueList?.forEachIndexed { index, exclusiveConsultEvaluateContentInfo ->
                if (index < SIZE_MAX_SHOW_EVALUATE) {
                    addEvaluateItemView(exclusiveConsultEvaluateContentInfo)
                }
            }
        }
    }

    /**
     * Each row gets a 26dp bottom margin, and its data is set after it is attached to the
     * container.
     */
    private fun addEvaluateItemView(value: ExclusiveConsultEvaluateContentInfo) {
        val evaluateItemView = ExclusiveConsultEvaluateItemView(context)
        val params =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

        params.bottomMargin = (DeviceUtil.ScreenInfo.dp2px(context, 26f))
        mEvaluateListContainer.addView(evaluateItemView, params)

        evaluateItemView.setData(value)
    }

    companion object {
        /**
         * MAX_VALUE_EVALUATE is a Double, so the clamped text reads "5.0" rather than "5".
         */
        const val SIZE_MAX_SHOW_EVALUATE = 3          // 显示评论列表，只保留3条
        const val MIN_VALUE_EVALUATE = 0        // 最低评论星星数
        const val MAX_VALUE_EVALUATE = 5.0       // 最高评论星星数
    }
}

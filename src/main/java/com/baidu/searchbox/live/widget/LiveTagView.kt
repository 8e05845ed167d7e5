/*
 * Renders a live-show status tag that is always 16dp tall, holding a state label, an optional
 * viewer count and either a static icon or a Lottie animation. setData is the usual entry point:
 * it formats the count, then maps a status code to the living, replay or reserve presentation.
 * Each presentation sets the label color, the inner background and which of icon or animation is
 * visible, and recolors the count only while it is visible. The living presentations attach a
 * listener that loads a day or night animation when the animation view is attached, and they keep
 * that listener in the view's tag so the next call can replace it.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils

class LiveTagView : ConstraintLayout {

    /**
     * Converted once per instance; onMeasure forces the height to this pixel value.
     */
    private val dp16 = LiveUIUtils.dp2px(16f)
    private lateinit var tvPersonNum: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var lottieView: LiveBaseLottieView
    private lateinit var tvTagName: TextView
    private lateinit var viewBg: View

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Every constructor calls this, so the lateinit children are bound before any setter runs; a
     * setter called earlier would throw on the unbound lateinit property.
     */
    private fun initView() {
        setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.liveshow_bg_collection_join_num
            )
        )
        LayoutInflater.from(context).inflate(R.layout.liveshow_live_status_tag, this as ViewGroup)
        tvPersonNum = findViewById(R.id.live_status_tag_tv_num)
        ivIcon = findViewById(R.id.live_status_tag_iv_img)
        lottieView = findViewById(R.id.live_status_tag_ab_lottie)
        tvTagName = findViewById(R.id.live_status_tag_tv_name)
        viewBg = findViewById(R.id.live_status_tag_bg)
        tvPersonNum.setShadowLayer(
            2f, 0f, 0f,
            ContextCompat.getColor(context, R.color.liveshow_black_transparent50)
        )
    }

    /**
     * The parent's height spec is ignored and the width spec is passed through, so the tag is
     * exactly 16dp high however it is laid out.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(dp16, MeasureSpec.EXACTLY)
        )
    }

    fun setConsultTagNameStyle() {
        // dp2px yields pixels, so the unit must be COMPLEX_UNIT_PX to avoid scaling the size a
        // second time.
        tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_PX, LiveUIUtils.dp2px(14f).toFloat())
        SkinUtils.setViewTextColor(tvTagName, R.color.liveshow_alc86)
    }

    /**
     * The count is set before the presentation, because the presentation methods recolor it only
     * when it is visible and setPersonNum resets its color to alc85.
     */
    fun setData(userCount: String, status: String) {
        // The count is hidden when userCount is empty or the status is "4". A non-numeric count
        // becomes 0: "12" with status "0" shows convertNumber(12) inside liveshow_s_watch, while
        // "abc" shows convertNumber(0).
        setPersonNum(
            if (!TextUtils.isEmpty(userCount) && !(status == 4.toString())) context.getString(
                R.string.liveshow_s_watch,
                NumberUtils.convertNumber(userCount.toLongOrNull() ?: 0L)
            )
            else ""
        )
        // A status other than "0", "3" or "4" updates only the count and leaves the label, icon
        // and animation from the previous call.
        when (status) {
            "0" -> {
                setLivingInfo(context.resources.getString(R.string.liveshow_collection_tag_live))
            }
            "3" -> {
                setReplayInfo(context.resources.getString(R.string.liveshow_collection_tag_back))
            }
            "4" -> {
                setReserveInfo(context.resources.getString(R.string.liveshow_collection_tag_preview))
            }
        }
    }

    /**
     * Shows the living label and background and swaps the static icon for the animation, which
     * only plays once the animation view is attached.
     */
    fun setLivingInfo(status: String) {
        tvTagName.text = status
        SkinUtils.setViewTextColor(tvTagName, R.color.liveshow_alc85)
        viewBg.setBackground(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_collection_item_tag_live_bg
            )
        )
        ivIcon.setVisibility(GONE)
        lottieView.setVisibility(VISIBLE)
        // The tag holds the previously added attach listener so it can be replaced
        lottieView.getTag()?.let {
            lottieView.removeOnAttachStateChangeListener(it as View.OnAttachStateChangeListener)
        }

        // Adding this listener does not fire it for a view that is already attached, so nothing
        // plays until the next attach unless startLottie is called.
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                try {
                    if (LiveSdkRuntime.getLiveContext().isNightMode()) {
                        lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_night.json")
                    } else {
                        lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_ani.json")
                    }
                    lottieView.playAnimation()
                } catch (e: Exception) {
                    lottieView.setVisibility(GONE)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        }
        lottieView.addOnAttachStateChangeListener(listener)
        // setLivingInfoNoBg reads and writes the same tag, so switching between the two living
        // styles also replaces the listener.
        lottieView.setTag(listener)
        // A hidden count keeps its old color; the next setPersonNum sets it to alc85 anyway.
        if (tvPersonNum.getVisibility() == VISIBLE) {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_alc85)
        }
    }

    /**
     * Shows the static replay icon and hides the animation; the attach listener from an earlier
     * living call stays registered.
     */
    fun setReplayInfo(status: String) {
        tvTagName.text = status
        SkinUtils.setViewTextColor(tvTagName, R.color.liveshow_consult_qa_status_color)
        viewBg.setBackground(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_collection_item_tag_back_without_night_bg
            )
        )
        lottieView.setVisibility(GONE)

        ivIcon.setVisibility(VISIBLE)
        ivIcon.setImageDrawable(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_collection_item_tag_back_without_night
            )
        )
        if (tvPersonNum.getVisibility() == VISIBLE) {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_consult_qa_status_color)
        }
    }

    /**
     * Only hides the icon; the next replay or reserve call makes it visible again.
     */
    fun hideIcon() {
        ivIcon.setVisibility(GONE)
    }
    fun hideLottie() {
        lottieView.setVisibility(GONE)
    }


    /**
     * Same steps as setReplayInfo, using the preview label color, background and icon.
     */
    fun setReserveInfo(status: String) {
        tvTagName.text = status
        SkinUtils.setViewTextColor(tvTagName, R.color.liveshow_alc87)
        viewBg.setBackground(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_collection_item_tag_preview_bg
            )
        )
        lottieView.setVisibility(GONE)

        ivIcon.setVisibility(VISIBLE)
        ivIcon.setImageDrawable(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_collection_item_tag_preview
            )
        )
        if (tvPersonNum.getVisibility() == VISIBLE) {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_alc87)
        }
    }


    /**
     * An empty string hides the count. Otherwise the color is reset to alc85 on every call, so a
     * presentation-specific color is lost if this runs after a presentation method.
     */
    fun setPersonNum(num: String) {
        if (TextUtils.isEmpty(num)) {
            tvPersonNum.setVisibility(GONE)
        } else {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_alc85)
            tvPersonNum.setVisibility(VISIBLE)
            tvPersonNum.text = num
        }
    }


    /**
     * Unlike setLivingInfo, this clears both this view's background and the inner background, and
     * it uses a red label and a different pair of animations.
     */
    fun setLivingInfoNoBg(status: String) {
        tvTagName.text = status
        SkinUtils.setViewTextColor(tvTagName, R.color.liveshow_consult_qa_status_color_red)
        // Resource id 0 removes the background drawable, including the one set in initView.
        setBackgroundResource(0)
        viewBg.setBackgroundResource(0)
        ivIcon.setVisibility(GONE)
        lottieView.setVisibility(VISIBLE)
        lottieView.getTag()?.let {
            lottieView.removeOnAttachStateChangeListener(it as View.OnAttachStateChangeListener)
        }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                try {
                    if (LiveSdkRuntime.getLiveContext().isNightMode()) {
                        lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_goods_introduce_night_ing.json")
                    } else {
                        lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_goods_introduce_ing.json")
                    }
                    lottieView.playAnimation()
                } catch (e: Exception) {
                    lottieView.setVisibility(GONE)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        }
        lottieView.addOnAttachStateChangeListener(listener)
        lottieView.setTag(listener)
        if (tvPersonNum.getVisibility() == VISIBLE) {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_alc85)
        }
    }

    /**
     * Starts the living animation right away instead of waiting for an attach. It does nothing if
     * an animation is already running and does not make a hidden animation view visible.
     */
    fun startLottie() {
        if (lottieView.isAnimating()) {
            return
        }
        try {
            if (LiveSdkRuntime.getLiveContext().isNightMode()) {
                lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_night.json")
            } else {
                lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_ani.json")
            }
            lottieView.playAnimation()
        } catch (e: Exception) {
            // A failed load hides the animation view, so later calls play into a hidden view until
            // a living presentation sets it visible again.
            lottieView.setVisibility(GONE)
        }
    }


    /**
     * Counterpart of startLottie for the no-background style, loading the same day or night pair
     * that setLivingInfoNoBg uses.
     */
    fun startLottieNoBg() {
        if (lottieView.isAnimating()) {
            return
        }
        try {
            if (LiveSdkRuntime.getLiveContext().isNightMode()) {
                lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_goods_introduce_night_ing.json")
            } else {
                lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_goods_introduce_ing.json")
            }
            lottieView.playAnimation()
        } catch (e: Exception) {
            lottieView.setVisibility(GONE)
        }
    }
}

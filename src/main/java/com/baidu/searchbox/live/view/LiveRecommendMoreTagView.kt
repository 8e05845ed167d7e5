/*
 * Renders a small status badge for a recommended live item: an optional viewer count plus a
 * background, icon and label picked by a status code. The layout is inflated once at construction
 * and the child views are cached, so setData can be called again and again, for example when the
 * view is rebound. The live status shows a Lottie animation that starts from an attach listener.
 * That listener is kept in the animation view's tag, so each call replaces the previous listener
 * instead of adding another.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import kotlin.jvm.JvmOverloads

class LiveRecommendMoreTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These are set by initView from the init block, so they exist before any setData call can
     * reach them.
     */
    private lateinit var tagNum: TextView
    private lateinit var tagImg: ImageView
    private lateinit var tagText: TextView
    private lateinit var tagImgAni: LiveBaseLottieView
    private lateinit var tagLayout: RelativeLayout

    /**
     * Status codes compared with the status argument of setData; any other value updates only the
     * count and leaves the background, icon and label as they were.
     */
    companion object {
        const val TYPE_LIVE = "0"
        const val TYPE_BACK = "1"
        const val TYPE_PREVIEW = "4"
    }

    init {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recommend_more_tag, this, true)
        tagNum = findViewById(R.id.recommend_more_tag_num)
        tagLayout = findViewById(R.id.recommend_more_tag_layout)
        tagImg = findViewById(R.id.recommend_more_tag_img)
        tagImgAni = findViewById(R.id.recommend_more_tag_img_ani)
        tagText = findViewById(R.id.recommend_more_tag_text)
    }

    /**
     * userCount is numeric text and status is one of the TYPE_ codes. Each branch sets the
     * background, both icon views and the label, because the same view may have shown another
     * status before.
     */
    public fun setData(userCount: String, status: String) {
        // The count is hidden when it is empty and also for preview items, even when a count is
        // given.
        if (!TextUtils.isEmpty(userCount) && status != TYPE_PREVIEW) {
            // toLongOrNull turns text such as "abc" into 0, so bad input shows the converted zero
            // instead of throwing.
            tagNum.text = resources.getString(R.string.liveshow_recommend_more_user_num,
                    NumberUtils.convertNumber(userCount.toLongOrNull() ?: 0L))
            tagNum.visibility = VISIBLE
            tagNum.setTextColor(getResources().getColor(android.R.color.white))
        } else {
            tagNum.visibility = GONE
        }
        if (status == TYPE_LIVE) {
            tagLayout.background = context.resources.getDrawable(R.drawable.liveshow_tag_live_bg)
            tagImg.visibility = GONE
            // Clearing the static icon drops the drawable a back or preview status may have left
            // there.
            tagImg.setImageDrawable(null)
            tagImgAni.visibility = VISIBLE
            tagText.text = resources.getString(R.string.liveshow_tag_live)
            tagText.setTextColor(getResources().getColor(R.color.liveshow_alc72))

            // The animation is loaded and started only when the view next attaches to a window,
            // not within this call.
            tagImgAni.let { lottieView ->
                if (lottieView.tag != null) {
                    // Removing the listener stored by an earlier live call keeps repeated setData
                    // calls from stacking listeners that would each reload the animation.
                    lottieView.removeOnAttachStateChangeListener(lottieView.tag as OnAttachStateChangeListener)
                }
                val listener = object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        try {
                            // The night or day animation is chosen when the view attaches, not
                            // when setData runs.
                            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                                tagImgAni.setAnimationFromUrl("https://static.example/lottie/android/liveshow_tag_live_night.json")
                            } else {
                                tagImgAni.setAnimationFromUrl("https://static.example/lottie/android/liveshow_tag_live_ani.json")
                            }
                            tagImgAni.playAnimation()
                        } catch (e: Exception) {
                            // If loading or playing the animation throws, the animation view is
                            // hidden and the rest of the badge stays as set.
                            tagImgAni.visibility = GONE
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }
                lottieView.addOnAttachStateChangeListener(listener)
                // The tag holds the current listener so the next live call can find it and remove
                // it.
                lottieView.tag = listener
            }
        } else if (status == TYPE_BACK) {
            // Back status uses a static icon in place of the animation.
            tagLayout.background = context.resources.getDrawable(R.drawable.liveshow_tag_back_bg)
            tagImgAni.visibility = GONE
            tagImg.visibility = VISIBLE
            tagImg.setImageDrawable(context.resources.getDrawable(R.drawable.liveshow_tag_back))
            tagText.text = resources.getString(R.string.liveshow_tag_back)
            tagText.setTextColor(getResources().getColor(R.color.liveshow_alc72))
        } else if (status == TYPE_PREVIEW) {
            // Preview status also uses a static icon, with its own background and text colour.
            tagLayout.background = context.resources
                    .getDrawable(R.drawable.liveshow_collection_item_tag_preview_bg)
            tagImgAni.visibility = GONE
            tagImg.visibility = VISIBLE
            tagImg.setImageDrawable(context.resources.getDrawable(R.drawable.liveshow_tag_preview))
            tagText.text = resources.getString(R.string.liveshow_tag_preview)
            tagText.setTextColor(resources.getColor(R.color.liveshow_alc85))
        }
    }
}

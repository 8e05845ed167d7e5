/*
 * Builds a treasure chest popup from an inflated layout and sends its two taps, on the image and
 * on the close button, to one registered listener. The inflated tree has no parent and is handed
 * out through getRootView, so the host places it itself. Callers size and load the image with
 * isReceivedOver, then play the entrance with startShowAnim. onDestroy drops the listener.
 */
package com.baidu.searchbox.live.treasurechest.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveTreasureChestPopPage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Receives popup taps; a tap rejected by the fast-click check never reaches it.
     */
    interface OnPageEventListener {
        fun onClickReceive()
        fun onClickClose()
    }

    private lateinit var mRootView: View
    private lateinit var mPopRootView: View
    private lateinit var mPopImg: SimpleDraweeView
    private lateinit var mCloseBtn: ImageView

    private var mOnPageEventListener: OnPageEventListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating with a null parent leaves the tree unattached to this LinearLayout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_treasure_chest_pop_page, null)
        mPopRootView = mRootView.findViewById(R.id.live_treasure_chest_pop_root_container)
        mPopImg = mRootView.findViewById(R.id.live_treasure_chest_pop_image)
        mCloseBtn = mRootView.findViewById(R.id.live_treasure_chest_pop_close)

        mPopImg.setOnClickListener {
            // Taps that FastClickHelper reports as too quick are dropped, so a double tap fires
            // the listener once.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mOnPageEventListener?.onClickReceive()
        }
        mCloseBtn.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mOnPageEventListener?.onClickClose()
        }
    }

    /**
     * Callers get the inflated popup tree rather than the top of this view's hierarchy.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        this.mOnPageEventListener = listener
    }

    /**
     * Both branches show the popup and set the image width to the screen width minus 30dp per
     * side; isOver picks the height. Example: a 1080 px screen at density 3 gives 1080 - 90*2 =
     * 900 px wide; isOver makes it 900 px high, otherwise 900*491/354 truncates to 1248 px.
     */
    fun isReceivedOver(isOver: Boolean, url: String) {
        if (isOver) {
            mPopRootView.visibility = View.VISIBLE
            mPopImg.visibility = View.VISIBLE
            val layoutParams = mPopImg.layoutParams
            layoutParams.width = LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(30f) * 2
            layoutParams.height = LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(30f) * 2
            mPopImg.layoutParams = layoutParams
            mPopImg.setImageURI(url)
        } else {
            mPopRootView.visibility = View.VISIBLE
            mPopImg.visibility = View.VISIBLE
            val layoutParams = mPopImg.layoutParams
            layoutParams.width = LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(30f) * 2
            layoutParams.height = ((LiveUIUtils.getScreenWidth()
                    - LiveUIUtils.dp2px(30f) * 2) * 491.0 / 354.0)
                    .toInt()
            mPopImg.layoutParams = layoutParams
            mPopImg.setImageURI(url)
        }
    }

    /**
     * Runs in two phases on the container: it scales from 0.5 to 1.2 while fading in over 200 ms,
     * then scales from 1.2 back to 1 over 120 ms, for about 320 ms in all.
     */
    fun startShowAnim() {
        val scaleAnimatorXOfEnlarge = ObjectAnimator.ofFloat(mPopRootView, "scaleX", 0.5f, 1.2f)
        scaleAnimatorXOfEnlarge.duration = 200
        val scaleAnimatorYOfEnlarge = ObjectAnimator.ofFloat(mPopRootView, "scaleY", 0.5f, 1.2f)
        scaleAnimatorYOfEnlarge.duration = 200
        val alphaAnimator = ObjectAnimator.ofFloat(mPopRootView, "alpha", 0f, 1f)
        alphaAnimator.duration = 200

        val scaleAnimatorXOfNarrow = ObjectAnimator.ofFloat(mPopRootView, "scaleX", 1.2f, 1f)
        scaleAnimatorXOfNarrow.duration = 120
        val scaleAnimatorYOfNarrow = ObjectAnimator.ofFloat(mPopRootView, "scaleY", 1.2f, 1f)
        scaleAnimatorYOfNarrow.duration = 120

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleAnimatorXOfEnlarge)?.with(scaleAnimatorYOfEnlarge)?.with(alphaAnimator)
        animatorSet.play(scaleAnimatorXOfNarrow)?.with(scaleAnimatorYOfNarrow)
        // Chaining the shrink after the fade holds it until the first phase ends; without this,
        // all five animators would start together.
        animatorSet.play(scaleAnimatorXOfNarrow)?.after(alphaAnimator)
        animatorSet.start()
    }

    /**
     * After this, taps do nothing.
     */
    fun onDestroy() {
        mOnPageEventListener = null
    }
}

/*
 * Shows a short banner with a label, a "plus" amount and a Lottie animation, then removes itself
 * from its parent. Construction inflates the layout and immediately starts a chain of three view
 * animations: a 300 ms slide up, a 1000 ms hold and a 300 ms fade. Each animation's end listener
 * starts the next one, and the fade's end hides the view and detaches it. setData fills the texts
 * and starts the Lottie animation independently of that chain, so it should be called soon after
 * the view is created.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.MainHandler
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class GetMagentView : LinearLayout {

    private var mContext: Context? = null

    private var mAddText: TextView? = null
    private var mAddNum: TextView? = null
    private var mAddMegent: LottieAnimationView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.send_sucess_notice, this)
        mAddText = findViewById(R.id.add_megnet_text)
        mAddNum = findViewById(R.id.add_megnet_num)
        mAddMegent = findViewById(R.id.add_megnet)

        setMegentAnimation()
    }

    /**
     * The non-null assertions hold after any constructor, because init assigns all of these
     * fields.
     */
    fun setData(addText: String, addNum: String) {
        mAddText!!.text = addText
        // addNum is placed into the R.string.plus format rather than shown as given.
        mAddNum!!.text = mContext!!.resources.getString(R.string.plus, addNum)

        mAddMegent?.playAnimation()
    }

    private fun setMegentAnimation() {
        // All values are pixel offsets (ABSOLUTE); x stays at (screenWidth − 170dp) / 2 and y
        // rises by 70dp to screenHeight / 2. For example, a 1080 px wide screen at density 3 gives
        // x = (1080 − 510) / 2 = 285.
        val animation = TranslateAnimation(Animation.ABSOLUTE,
                ((com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenWidth(context) -
                        ScreenUtils2.dpToPx(context, 170f)) / 2).toFloat(),
                Animation.ABSOLUTE,
                ((com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenWidth(context) -
                        ScreenUtils2.dpToPx(context, 170f)) / 2).toFloat(),
                Animation.ABSOLUTE,
                (com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenHeight(context) / 2 +
                        ScreenUtils2.dpToPx(context, 70f)).toFloat(),
                Animation.ABSOLUTE,
                (com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenHeight(context) / 2).toFloat())
        animation.duration = 300

        // Start and end positions are equal, so this only holds the banner at the end point of the
        // slide for its duration.
        val stayAction = TranslateAnimation(Animation.ABSOLUTE,
                ((com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenWidth(context) -
                        ScreenUtils2.dpToPx(context, 170f)) / 2).toFloat(),
                Animation.ABSOLUTE,
                ((com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenWidth(context) -
                        ScreenUtils2.dpToPx(context, 170f)) / 2).toFloat(),
                Animation.ABSOLUTE,
                (com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenHeight(context) / 2).toFloat(),
                Animation.ABSOLUTE,
                (com.baidu.rap.app.editvideo.helper.ScreenUtils2.getScreenHeight(context) / 2).toFloat())
        stayAction.duration = 1000

        val disappearAction = AlphaAnimation(1.0f, 0.0f)
        disappearAction
                .duration = 300

        // When the fade finishes, the view is set GONE and queued for removal, which ends its
        // lifetime after about 1.6 s in total.
        disappearAction.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                removeFromParent()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })

        stayAction.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Each stage is started only from the previous stage's end callback, so the three
                // animations never overlap.
                this@GetMagentView.startAnimation(disappearAction)
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                this@GetMagentView.startAnimation(stayAction)
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })

        // Runs from init, so the timing counts from construction and not from setData or
        // attachment.
        this.startAnimation(animation)
    }

    fun removeFromParent() {
        // Removal is posted to the main handler rather than done inside the animation-end callback
        // that calls it.
        MainHandler.getHandler().post(object : Runnable {
            override fun run() {
                // Does nothing if the view has already been detached or its parent is not a
                // ViewGroup.
                if (parent == null || parent !is ViewGroup) {
                    return
                }
                var parent: ViewGroup
                parent = getParent() as ViewGroup
                parent.removeView(this@GetMagentView)
            }
        })
    }
}

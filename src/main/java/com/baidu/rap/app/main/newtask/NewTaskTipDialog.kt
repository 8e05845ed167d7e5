/*
 * Shows a full-screen, top-anchored tip dialog whose taps either follow a scheme or play an exit
 * animation. onCreate sizes the window and binds the click handler to three views, so clicks only
 * work after it runs. A tap on the notice or on hot_click opens the scheme, when one is given, and
 * dismisses at once. Any other tap, such as on root, shrinks the notice toward the upper left and
 * dismisses when the animation ends. Touches outside the window also cancel it.
 */
package com.baidu.rap.app.main.newtask

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class NewTaskTipDialog(private val context: Context, private val scheme: String?) : Dialog(context, R.style.ugc_capture_dialog), View.OnClickListener {


    /**
     * Milliseconds for each of the four animators in startTipAnimation.
     */
    private val duration = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_task_tip)
        setCanceledOnTouchOutside(true)

        val window = window
        if (window != null) {
            // Zero turns off the window enter and exit animations, and sizing the window to the
            // screen lets root catch taps everywhere.
            window.setWindowAnimations(0)
            window.setGravity(Gravity.TOP)
            val params = window.attributes
            params.width = ScreenUtils2.getScreenWidth(context)
            params.height = ScreenUtils2.getScreenHeight(context)
            window.attributes = params
        }
        bindClickListeners()

    }

    private fun bindClickListeners() {
        findViewById<View>(ViewIds.id.jiaci_tips_notice).setOnClickListener(this)
        findViewById<View>(ViewIds.id.root).setOnClickListener(this)
        findViewById<View>(ViewIds.id.hot_click).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        // A null id or an id other than the notice's falls through to the hot_click check.
        if (id == null || id != findViewById<View>(ViewIds.id.jiaci_tips_notice).id) {
            val hotClick = findViewById<View>(ViewIds.id.hot_click)
            if (id == null || id != hotClick.id) {
                startTipAnimation()
            } else {
                openScheme()
                closeDialog()
            }
        } else {
            openScheme()
            closeDialog()
        }
    }

    private fun startTipAnimation() {
        val scale1 = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.id.jiaci_tips_notice), "scaleX", 1f, 0f)
        scale1.duration = duration.toLong()
        scale1.interpolator = AccelerateDecelerateInterpolator()
        val scale2 = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.id.jiaci_tips_notice), "scaleY", 1f, 0f)
        scale2.duration = duration.toLong()
        scale2.interpolator = AccelerateDecelerateInterpolator()

        // Moves the notice up by half its height and left by a quarter of its width, so a 400 by
        // 200 pixel notice ends shifted by -100 on both axes while scaling to zero.
        val translation1 = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.id.jiaci_tips_notice),
                "translationY", 0f, -findViewById<View>(ViewIds.id.jiaci_tips_notice).height.toFloat() / 2)
        translation1.duration = duration.toLong()
        translation1.interpolator = AccelerateDecelerateInterpolator()

        val translation2 = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.id.jiaci_tips_notice),
                "translationX", 0f, -findViewById<View>(ViewIds.id.jiaci_tips_notice).width.toFloat() / 4)
        translation2.duration = duration.toLong()
        translation2.interpolator = AccelerateDecelerateInterpolator()

        val set = AnimatorSet()
        set.play(scale1).with(scale2).with(translation2).with(translation1)
        set.start()

        // The listener is added after start but still fires, because the end comes on a later
        // frame. A cancelled animation does not dismiss the dialog.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                closeDialog()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    private fun openScheme() {
        // A null or empty scheme opens nothing, but callers still dismiss.
        if (TextUtils.isEmpty(scheme)) {
            return
        }
        SchemeLauncher.open(context, scheme)
    }

    private fun closeDialog() {
        dismiss()
    }
}

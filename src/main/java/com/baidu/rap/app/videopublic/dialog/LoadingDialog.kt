/*
 * Shows a full-width, centred loading dialog that plays a Lottie animation while it is visible.
 * The show and dismiss overrides start and stop the animation, so an outside touch, which also
 * dismisses, stops it too.
 */
package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class LoadingDialog(context: Context) : Dialog(context, R.style.ugc_capture_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_loading)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.dimAmount = 0.5f
        params?.width = ScreenUtils2.getScreenWidth(context)
        window?.attributes = params
    }

    override fun show() {
        super.show()
        // The view is looked up after super.show(), which on the first show runs onCreate and sets
        // the content view, so the animation view exists by then.
        findViewById<LottieAnimationView>(ViewIds.id.animationLoadingDialog).playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops the animation whenever the dialog closes, whatever closed it.
        findViewById<LottieAnimationView>(ViewIds.id.animationLoadingDialog).cancelAnimation()
    }
}

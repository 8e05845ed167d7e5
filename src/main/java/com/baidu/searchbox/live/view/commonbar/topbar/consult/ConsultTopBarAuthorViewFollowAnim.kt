/*
 * Builds a fresh half-second, full-turn rotation about the view's own center on every call, so
 * each caller gets its own animation object.
 */
package com.baidu.searchbox.live.view.commonbar.topbar.consult

import android.view.animation.Animation
import android.view.animation.RotateAnimation

internal object ConsultTopBarAuthorViewFollowAnim : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        return RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            .apply {
                duration = 500
                repeatMode = Animation.RESTART
            }
    }
}

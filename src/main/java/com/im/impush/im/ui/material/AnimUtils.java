package com.im.impush.im.ui.material;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Animation helpers of the IM dialogs.
 */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static final class Anims {
        private Anims() {
        }

        /** The animation of an anim resource. */
        public static Animation loadAnimation(Context context, int animRes) {
            return AnimationUtils.loadAnimation(context, animRes);
        }
    }
}

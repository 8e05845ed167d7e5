/*
 * Picks an enter/exit animation pair from a transition type code and applies it to an activity's
 * next screen change; codes it does not recognise fall back to the slide-from-right pair.
 */
package com.baidu.rap.app.webview;

import android.app.Activity;

import com.baidu.rap.R;

public class ActivityTransition {

    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_BOTTOM = 2;

    public static final int TYPE_BOTTOM_OUT = 3;

    /**
     * These animation ids are mutable statics, so reassigning one changes every later transition
     * chosen here.
     */
    public static int RES_NORMAL_IN_FROM_RIGHT = R.anim.in_from_right;
    public static int RES_NORMAL_OUT_TO_RIGHT = R.anim.out_to_right;

    public static int RES_NORMAL_IN_FROM_BOTTOM = R.anim.activity_bottom_in;
    public static int RES_NORMAL_OUT_TO_BOTTOM = R.anim.activity_bottom_out;


    /**
     * Call this right after startActivity or finish so the override applies to that transition; a
     * null activity is ignored.
     */
    public static void overridePendingTransition(Activity activity, int engine) {
        if (activity == null) {
            return;
        }

        switch (engine) {
            case TYPE_NORMAL:
                activity.overridePendingTransition(RES_NORMAL_IN_FROM_RIGHT, RES_NORMAL_OUT_TO_RIGHT);
                break;
            case TYPE_BOTTOM:
                activity.overridePendingTransition(RES_NORMAL_IN_FROM_BOTTOM, RES_NORMAL_OUT_TO_BOTTOM);
                break;
            case TYPE_BOTTOM_OUT:
                // An enter resource of 0 means no enter animation, so only the leaving screen
                // slides down.
                activity.overridePendingTransition(0, RES_NORMAL_OUT_TO_BOTTOM);
                break;
            default:
                activity.overridePendingTransition(RES_NORMAL_IN_FROM_RIGHT, RES_NORMAL_OUT_TO_RIGHT);
                break;
        }

    }
}

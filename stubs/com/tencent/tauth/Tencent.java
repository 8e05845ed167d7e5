/*
 * Stand-in for the QQ open SDK's Tencent entry (an outside SDK that no registry serves): screens hand it their
 * activity results so it can finish a QQ login or share it started. Nothing starts a QQ login or share here, so
 * no result is the SDK's: each is left to the screen.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    private Tencent() {
    }

    /** True when the result belonged to a QQ request and was handed to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

package com.baidu.live.component.base.res.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class Drawables {
    public static final int ala_gift_numinput_input_bg = R.drawable.ala_gift_numinput_input_bg;
}

package com.baidu.live.component.core.ui.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class Strings {
    public static final int gift_guide_recharge_text = R.string.gift_guide_recharge_text;
}

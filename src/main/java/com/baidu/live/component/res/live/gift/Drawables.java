package com.baidu.live.component.res.live.gift;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class Drawables {
    public static final int live_gift_backpack_empty = R.drawable.live_gift_backpack_empty;
}

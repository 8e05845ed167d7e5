package com.baidu.live.component.resource.common.text;

import com.baidu.live.sdk.res.R;

/**
 * The live texts under the names the room's pay entry reads them by: each entry is the string of the same name.
 */
public final class Strings {
    public static final int live_yy_pay_unlogin_tips_text = R.string.live_yy_pay_unlogin_tips_text;
}

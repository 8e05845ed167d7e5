package com.baidu.live.component.res.generated.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class Layouts {
    public static final int liveshow_gift_guide_view = R.layout.liveshow_gift_guide_view;
    public static final int liveshow_ala_im_guide_view = R.layout.liveshow_ala_im_guide_view;
}

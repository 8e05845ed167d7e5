package com.baidu.searchbox.live.goods.view;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.live.consult.paylink.views.VerticalImageSpan;

/**
 * An icon in a line of text, centred on the text's height (the goods title's tag icon): the room's
 * centred image span under the name its goods and consult callers use.
 */
public class CenterAlignImageSpan extends VerticalImageSpan {

    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }
}

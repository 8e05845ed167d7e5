package com.baidu.live.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The live SDK's image view: a picture loaded from its URL (through Fresco).
 */
public class TbImageView extends SimpleDraweeView {

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * An abstract base for pull-to-refresh headers: each one is a layout view and a PtrUIHandler.
 * PtrLoadingHelper installs it in a PtrFrameLayout, and callers use it to set the background, show
 * a tip and reach the amaze container.
 */
package com.baidu.rap.infrastructure.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.hao123.framework.ptr.PtrUIHandler;
import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;

public abstract class PtrLoadingAbs extends MLinearLayout<Void> implements PtrUIHandler {

    public PtrLoadingAbs(Context context) {
        super(context);
    }

    public PtrLoadingAbs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrLoadingAbs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In both subclasses, resId is handed to setBackgroundResource on the header container.
     */
    public abstract void setHeaderBg(int resId);

    public abstract LinearLayout getAmazeParent();

    public abstract void setTipsText(String tips);
}

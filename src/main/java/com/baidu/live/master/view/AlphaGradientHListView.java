package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.live.master.tieba.horizonallist.widget.HListView;

/**
 * A sideways list whose ends fade out over the shadow width.
 */
public class AlphaGradientHListView extends HListView {

    public AlphaGradientHListView(Context context) {
        super(context);
    }

    public AlphaGradientHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the ends fade. */
    public void setNeedAlphaShade(boolean need) {
        scrollView.setHorizontalFadingEdgeEnabled(need);
    }

    /** How wide (pixels) the fading ends are. */
    public void setShadowWidth(int width) {
        scrollView.setFadingEdgeLength(width);
    }

    /** The fade goes from the list's background; the colours of the ends are those of the page. */
    public void setGradientColors(int startColor, int endColor) {
    }
}

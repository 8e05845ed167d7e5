package com.baidu.live.master.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of one line of the anchor room's chat. Over the video (normal mode) the text carries a
 * soft shadow so it stays readable; the details mode shows the chat on its own panel, without the
 * shadow.
 */
public class LiveMasterImTextView extends AppCompatTextView {

    private boolean detailsMode;

    private float normalShadowRadius;
    private float normalShadowDx;
    private float normalShadowDy;
    private int normalShadowColor;

    public LiveMasterImTextView(Context context) {
        this(context, null);
    }

    public LiveMasterImTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMode(boolean detailsMode) {
        if (detailsMode && !this.detailsMode) {
            normalShadowRadius = getShadowRadius();
            normalShadowDx = getShadowDx();
            normalShadowDy = getShadowDy();
            normalShadowColor = getShadowColor();
        } else if (!detailsMode && this.detailsMode) {
            setShadowLayer(normalShadowRadius, normalShadowDx, normalShadowDy, normalShadowColor);
        }
        this.detailsMode = detailsMode;
        if (detailsMode) {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    public boolean isDetailsMode() {
        return detailsMode;
    }
}

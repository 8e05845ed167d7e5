/*
 * A VideoView whose measured size can follow a set aspect ratio. TYPE_INSIDE, the default, leaves
 * measuring to VideoView. Any other scale type rescales one side of the incoming size when
 * aspectRatio is positive.
 */
package common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ClipVideoView extends VideoView {

    public static final int TYPE_CORP_CENTER = 1;
    public static final int TYPE_INSIDE = 2;

    /**
     * A value of -1 means unset; any value at or below zero skips the resize in onMeasure.
     */
    private double aspectRatio = -1;
    private int scaleType = TYPE_INSIDE;

    public void setAspectRatio(double aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public ClipVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the default path; the aspect ratio is ignored here.
        if (scaleType == TYPE_INSIDE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (aspectRatio > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);

            // This is the ratio of the space offered by the parent, compared below with the
            // video's ratio.
            double selfRatio = w / (double) h;
            if (aspectRatio > selfRatio) {
                // Crop-center grows one side so the view covers the whole space. For example, with
                // 1080x1920 offered and a ratio of 16/9, selfRatio is 0.5625, so w becomes 3413
                // and h stays 1920.
                if (scaleType == TYPE_CORP_CENTER) {
                    w = (int) (aspectRatio * h);
                } else {
                    // Scale types other than 1 or 2 shrink one side to fit instead. With the same
                    // numbers, h becomes 607 and w stays 1080.
                    h = (int) (w / aspectRatio);
                }
            } else {
                if (scaleType == TYPE_CORP_CENTER) {
                    h = (int) (w / aspectRatio);
                } else {
                    w = (int) (aspectRatio * h);
                }
            }

            // Both sides are then fixed as EXACTLY so the computed size is used as is.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


}

package com.baidu.live.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A user's head picture: loads the url given to startLoad, shows the default picture while it
 * loads or when it fails, optionally round and with a border.
 */
public class HeadImageView extends SimpleDraweeView {

    private int defaultResId;
    private ScalingUtils.ScaleType defaultScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private boolean isRound;
    private boolean drawBorder;
    private int borderColor;
    private int borderWidth;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultResource(int resId) {
        defaultResId = resId;
        getHierarchy().setPlaceholderImage(resId, defaultScaleType);
    }

    public void setDefaultErrorResource(int resId) {
        getHierarchy().setFailureImage(resId);
    }

    /** How the default picture is scaled (center-crop, or else fitted inside). */
    public void setDefaultScaleType(ScaleType scaleType) {
        defaultScaleType = scaleType == ScaleType.CENTER_CROP
                ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.CENTER_INSIDE;
        if (defaultResId != 0) {
            getHierarchy().setPlaceholderImage(defaultResId, defaultScaleType);
        }
    }

    public void setIsRound(boolean round) {
        isRound = round;
        applyRounding();
    }

    public void setDrawBorder(boolean draw) {
        drawBorder = draw;
        applyRounding();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyRounding();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        applyRounding();
    }

    /** The day/night switch of the picture; this view has one look. */
    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    /**
     * @param type the size class of the picture the server is asked for (unused here: the url is
     *             loaded as given)
     */
    public void startLoad(String url, int type, boolean isSmooth) {
        setImageURI(url);
    }

    public void stopLoad() {
        setController(null);
    }

    private void applyRounding() {
        RoundingParams params = isRound ? RoundingParams.asCircle() : new RoundingParams();
        if (drawBorder) {
            params.setBorder(borderColor, borderWidth);
        }
        getHierarchy().setRoundingParams(params);
    }
}

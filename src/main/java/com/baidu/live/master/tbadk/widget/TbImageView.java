package com.baidu.live.master.tbadk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

/**
 * The anchor side's picture view: the live SDK's image view, which loads the url it is given
 * through the program's image loader (Fresco), with a default picture while it loads (and when it
 * fails), and drawn round, with rounded corners or with a border as asked.
 */
public class TbImageView extends com.baidu.live.ui.imageview.TbImageView {

    /** Drawn as it is. */
    public static final int DRAWER_TYPE_NORMAL = 0;
    /** Drawn with rounded corners (round when {@link #setIsRound} is set). */
    public static final int DRAWER_TYPE_ROUND = 1;

    private String url;
    private int defaultResId;
    private ScalingUtils.ScaleType defaultScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private boolean isRound;
    private boolean drawBorder;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private int radius;
    private int drawerType = DRAWER_TYPE_NORMAL;

    public TbImageView(Context context) {
        this(context, null);
    }

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    /**
     * Loads the picture at the url (a local path or resource uri too).
     *
     * @param type the size class the server is asked for (the url is loaded as given)
     */
    public void startLoad(String url, int type, boolean isSmooth) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        setImageURI(url);
    }

    public void startLoad(String url, int type, boolean isSmooth, boolean fromCache) {
        startLoad(url, type, isSmooth);
    }

    public void load(String url, int type, boolean isSmooth) {
        startLoad(url, type, isSmooth);
    }

    public void loadImage(String url, int type, boolean isSmooth) {
        startLoad(url, type, isSmooth);
    }

    public void loadImage(String url, int type, boolean isSmooth, boolean fromCache) {
        startLoad(url, type, isSmooth);
    }

    public void setImageUrl(String url, int type, boolean isSmooth, boolean fromCache) {
        startLoad(url, type, isSmooth);
    }

    /** The url last loaded. */
    public String getUrl() {
        return url;
    }

    public void stopLoad() {
        setController(null);
    }

    /** Lets the picture go (the default picture shows). */
    public void reset() {
        url = null;
        setController(null);
    }

    public void recycle() {
        reset();
    }

    public void release() {
        reset();
    }

    /** The picture shown while loading and when nothing is loaded. */
    public void setDefaultResource(int resId) {
        defaultResId = resId;
        if (resId != 0) {
            getHierarchy().setPlaceholderImage(resId, defaultScaleType);
        }
    }

    public void setDefaultErrorResource(int resId) {
        if (resId != 0) {
            getHierarchy().setFailureImage(resId, defaultScaleType);
        }
    }

    /** The background behind the picture (a colour or a drawable resource). */
    public void setDefaultBgResource(int resId) {
        if (resId != 0) {
            getHierarchy().setBackgroundImage(getResources().getDrawable(resId));
        }
    }

    /** How the default picture is scaled (centre-crop, or else fitted inside). */
    public void setDefaultScaleType(ImageView.ScaleType scaleType) {
        defaultScaleType = scaleType == ImageView.ScaleType.CENTER_CROP
                ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.CENTER_INSIDE;
        if (defaultResId != 0) {
            getHierarchy().setPlaceholderImage(defaultResId, defaultScaleType);
        }
    }

    /** The day/night switch of the picture; the anchor side has one look. */
    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    /** GIF pictures get no mark here: they show their first frame like any picture. */
    public void setGifIconSupport(boolean support) {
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

    /** The radius (pixels) of the corners when the drawer type rounds them. */
    public void setRadius(int radius) {
        this.radius = radius;
        applyRounding();
    }

    public void setDrawerType(int type) {
        drawerType = type;
        applyRounding();
    }

    private void applyRounding() {
        RoundingParams params;
        if (isRound) {
            params = RoundingParams.asCircle();
        } else if (drawerType == DRAWER_TYPE_ROUND && radius > 0) {
            params = RoundingParams.fromCornersRadius(radius);
        } else {
            params = new RoundingParams();
        }
        if (drawBorder && borderWidth > 0) {
            params.setBorder(borderColor, borderWidth);
        }
        getHierarchy().setRoundingParams(params);
    }
}

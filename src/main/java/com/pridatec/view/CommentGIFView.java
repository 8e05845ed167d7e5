/*
 * Shows one image in a Fresco drawee view, with a label image view from the same inflated layout,
 * and draws a stroke frame over both. A tap passes the label item's text as the image URL to the
 * image browser, together with the comment content and vid. The frame paint is shared: setRadius
 * swaps the frame for rounded image corners. Any running image animation is stopped when the view
 * leaves the window.
 */
package com.pridatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.pridatec.R2;
import com.pridatec.data.CommentResult;
import com.pridatec.data.Label;
import com.pridatec.image.CommentHelper;
import com.pridatec.imagebrowser.ImageBrowserActivity;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentGIFView extends FrameLayout implements View.OnClickListener {

    private static final boolean DEBUG = false;

    public static final String LABLE_TYPE_GIF = "1";
    public static final String LABLE_TYPE_GONE = "0";
    public static final String LABLE_TYPE_LONG_PIC = "2";
    private SimpleDraweeView image;
    private CommentResult info;
    private Context context;
    private String vid;
    private ImageView labelView;
    private Label item;
    private Paint mPaint;

    private int position = 0;

    public CommentGIFView(Context context) {
        this(context, null);
    }

    public CommentGIFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentGIFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Drawn after super.dispatchDraw so the stroke lies over the children, not under the image.
     * The stroke is centred on the rectangle's edges, so part of it on the right and bottom edges
     * falls outside the view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPaint != null) {
            canvas.drawRect(1, 1, getWidth(), getHeight(), mPaint);
        }
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R2.Layout.comment_gif_layout, this);
        image = (SimpleDraweeView) findViewById(R2.Id.comment_gif_iv);
        this.setOnClickListener(this);
        // A zero fade shows each loaded image at once, with no cross-fade from the placeholder
        // colour.
        image.getHierarchy().setFadeDuration(0);
        image.getHierarchy().setPlaceholderImage(R2.Color.notice_bg);

        labelView = (ImageView) findViewById(R2.Id.comment_lable_tv);

        initStrokePaint(context);
    }

    private void initStrokePaint(Context context) {
        mPaint = new Paint();
        mPaint.setStrokeWidth(DimenUtils.dpToPx(context, 3));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(context.getResources().getColor(R2.Color.comment_gif_stroke_color));
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Does nothing for an empty URL. The hint is shown only when buildImageJson returns a
     * non-empty string. The browser is started in either case, with the URL, the comment content
     * from info and the current vid.
     */
    private void openImageBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String json = CommentHelper.buildImageJson(url, 0, 0, 0, 0);
        if (!TextUtils.isEmpty(json)) {
            CommentHelper.showHint(context, json, false);
        }

        ImageBrowserActivity.start(context, url, info.getContent(), vid, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The controller check skips views that never had an image set. A running animated image
        // is stopped so it does not keep playing after the view is detached.
        if (image.getController() != null) {
            Animatable animatable = image.getController().getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        if (item != null) {
            openImageBrowser(item.getText());
        }
    }

    /**
     * Converts the radius from dp, and the white overlay fills the area outside the rounded
     * corners. The paint is also made transparent because a stroke width of 0 still draws a
     * one-pixel hairline.
     */
    public void setRadius(float radius) {
        if (image == null || mPaint == null) {
            return;
        }
        RoundingParams roundingParam = RoundingParams.fromCornersRadius(
                DimenUtils.dpToPx(getContext(), radius));
        roundingParam.setOverlayColor(Color.WHITE);
        image.getHierarchy().setRoundingParams(roundingParam);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(Color.TRANSPARENT);
    }
}

/*
 * Shows a user avatar image inside a fixed-size frame. The constructor converts the dp defaults to
 * pixels and inflates the layout into the frame, and then XML attributes override the width,
 * height and image size. Width and height are raised to at least the image size, the image is
 * centered with equal margins, and onMeasure forces the frame to exactly the stored width and
 * height. setAvatarSize resets all three to one size. setAvatar loads a URL through
 * DraweeImageLoader with the current rounding params and image size, or shows the placeholder.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.rap.ViewIds;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用户头像
 * 其中height/width 控制容器大小,最小值为borderWidth，borderWidth 控制头像大小
 */

public class AvatarView extends FrameLayout {

    protected FrameLayout container;

    protected SimpleDraweeView avatarImage;

    /**
     * These defaults are in dp and are converted to pixels in each constructor call. Because they
     * are static, changing one affects every instance created afterwards.
     */
    protected static int defaultWidth = 24;

    protected static int defaultBorderWidth = 21;

    protected static int defaultHeight = 21;

    private RoundingParams roundingParams = new RoundingParams();

    protected int borderWidth;

    protected int width;

    protected int height;

    private int fadeDuration = 300;

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = DimenUtils.dpToPx(getContext(), defaultBorderWidth);
        width = DimenUtils.dpToPx(getContext(), defaultWidth);
        height = DimenUtils.dpToPx(getContext(), defaultHeight);
        // initView must run before readAttributes, because updateLayoutParams reads the container
        // and avatarImage layout params that initView sets up.
        initView(context);
        readAttributes(context, attrs);
    }

    public AvatarView(@NonNull Context context) {
        this(context, null);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initView(Context context) {
        // Inflating with this view as the attached root returns this view, so container is the
        // view itself and R.id.avatar is a direct child with FrameLayout params.
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_avatar, this);
        avatarImage = findViewById(R.id.avatar);
        setHeadProperty(avatarImage);
    }

    /**
     * Hook called from the constructor, so a subclass override runs before that subclass's own
     * field initializers have run.
     */
    protected void setHeadProperty(SimpleDraweeView avatarImage) {
        // 子类可重载来设置fresco的属性
    }

    /**
     * Only setAvatar calls made afterwards use these params; an image that is already loaded keeps
     * its old rounding.
     */
    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ViewIds.ClipViewLayoutStyleable.AvatarView);
        // A missing attribute falls back to the default already converted from dp to pixels.
        int width = typedArray.getDimensionPixelSize(0, this.width);
        int height = typedArray.getDimensionPixelSize(1, this.height);
        int borderWidth = typedArray.getDimensionPixelSize(2, this.borderWidth);
        this.width = width;
        this.height = height;
        this.borderWidth = borderWidth;

        // Clamps the frame so it is never smaller than the image. For example, height 10px with
        // borderWidth 20px becomes 20px.
        if (this.height < this.borderWidth) {
            this.height = this.borderWidth;
        }
        if (this.width < this.borderWidth) {
            this.width = this.borderWidth;
        }
        typedArray.recycle();
        updateLayoutParams();
        requestLayout();

    }

    private void updateLayoutParams() {
        ViewGroup.LayoutParams ownParams = container.getLayoutParams();
        // Because container is this view, this sets the view's own layout params to width by
        // height, keeping the parent's params type when params already exist.
        if (ownParams == null) {
            container.setLayoutParams(new LayoutParams(this.width, this.height));
        } else {
            ownParams.width = this.width;
            ownParams.height = this.height;
        }

        // The same margin is derived from height alone and applied to all four sides. Height 30px
        // and borderWidth 20px give 5px on each side, and integer division drops an odd pixel.
        int margin = (this.height - this.borderWidth) / 2;
        // The cast holds because the image is a direct child of this FrameLayout.
        LayoutParams layoutParams = (LayoutParams) avatarImage.getLayoutParams();
        layoutParams.width = this.borderWidth;
        layoutParams.height = this.borderWidth;
        layoutParams.setMargins(margin, margin, margin, margin);
    }

    /**
     * 设置avatar大小,单位dp,width=height=borderwidth;
     *
     * @param size
     */
    public void setAvatarSize(int size) {
        // With width, height and borderWidth all equal, updateLayoutParams computes a zero margin.
        this.borderWidth = DimenUtils.dpToPx(getContext(), size);
        this.width = this.borderWidth;
        this.height = this.borderWidth;
        updateLayoutParams();
        requestLayout();
    }

    /**
     * 设置展示头像图片
     *
     * @param url 头像的url 可为空
     */
    public void setAvatar(String url) {
        // A null or empty URL skips loading entirely and goes to the placeholder.
        if (!TextUtils.isEmpty(url)) {
            // The image is decoded at borderWidth by borderWidth, its laid-out size. The
            // placeholder shows until the image fades in over fadeDuration milliseconds.
            DraweeImageLoader.create(getContext())
                    .setRoundingParams(roundingParams)
                    .setPlaceholderResId(R.drawable.img_avatar_placeholder)
                    .load(url)
                    .setFadeDuration(fadeDuration)
                    .setResizeOptions(borderWidth, borderWidth)
                    .into(avatarImage);
        } else {
            showPlaceholder();
        }
    }

    public void showPlaceholder() {
        avatarImage.setActualImageResource(R.drawable.img_avatar_placeholder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints are discarded, so the measured size is always the stored width
        // and height.
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

}

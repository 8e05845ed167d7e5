/*
 * Shows a badge image that starts hidden and appears only once a non-null bitmap arrives.
 * setImageUrl hands the URL to the shared image loader and passes this view as the listener, so
 * onLoadComplete receives the result. With adjustViewBounds on, the view's width follows the
 * image's aspect ratio.
 */
package com.baidu.live.master.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.image.loader.ImageLoaderManager;
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderListener;

public class AuthorLevelBadgeView extends ImageView implements IImageLoaderListener {
    private Runnable loadCallback;

    public AuthorLevelBadgeView(Context context) {
        this(context, null);
    }

    public AuthorLevelBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setVisibility(View.GONE);
    }

    public void setImageUrl(String url) {
        ImageLoaderManager.getInstance().buildImageLoader().loadImage(url, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored and the height is forced to exactly 14dp. With
        // adjustViewBounds, the width is then scaled to keep the bitmap's proportions.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dpToPx(14), MeasureSpec.EXACTLY));
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density 2.75
        // gives 2.75 * 14 = 38.5, plus 0.5 is 39.0, so the result is 39.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5);
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap) {
        setImageBitmap(bitmap);
        // A null bitmap, as from a failed load, sets the view back to GONE, so it takes no layout
        // space.
        if (bitmap == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        if (loadCallback != null) {
            loadCallback.run();
        }
    }

}

/*
 * Stacks a spinner and a grey message, both centred, in one frame; showLoading and showEmpty each
 * set all three visibilities together, so at most one child shows at a time.
 */
package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.rap.res.R;

/**
 * Covers the album grid while the media loads, and tells when there is nothing to show.
 */
public class LoadingLayout extends FrameLayout {

    private final ProgressBar mProgress;
    private final TextView mEmptyText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyText = new TextView(context);
        mEmptyText.setTextColor(0xFF999999);
        mEmptyText.setVisibility(GONE);
        addView(mEmptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading(boolean show) {
        mEmptyText.setVisibility(GONE);
        mProgress.setVisibility(show ? VISIBLE : GONE);
        // false hides the layout itself, not only the spinner, so the grid below is uncovered.
        setVisibility(show ? VISIBLE : GONE);
    }

    /** mediaType 0 images, 1 videos. */
    public void showEmpty(int mediaType) {
        mProgress.setVisibility(GONE);
        // Any mediaType other than 0, not just 1, gets the videos text.
        mEmptyText.setText(mediaType == 0 ? R.string.ugc_album_empty_photos : R.string.ugc_album_empty_videos);
        mEmptyText.setVisibility(VISIBLE);
        // Makes the layout visible again even after showLoading(false) hid it.
        setVisibility(VISIBLE);
    }
}

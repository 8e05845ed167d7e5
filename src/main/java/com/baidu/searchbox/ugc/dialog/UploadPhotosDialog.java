/*
 * Builds its layout in code: a status text, a horizontal progress bar and a cancel button, stacked
 * and centred. The back key can't dismiss it, so the button is the way out, and it defers to the
 * listener when one is set. notifyProgress replaces the bar's maximum and value and the text on
 * each call.
 */
package com.baidu.searchbox.ugc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.ugc.R;

/**
 * The progress of a post's upload ("done / total") with a cancel button that tells the listener.
 */
public class UploadPhotosDialog extends Dialog {

    public interface CancalProgressListener {
        void cancel();
    }

    private final ProgressBar mProgressBar;
    private final TextView mProgressText;
    private CancalProgressListener mListener;

    public UploadPhotosDialog(Context context) {
        super(context);
        // The back key can't cancel, so the upload can only be stopped through the cancel button.
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        mProgressText = new TextView(context);
        mProgressText.setText(R.string.ugc_publish_uploading);
        root.addView(mProgressText);
        // The horizontal style gives a determinate bar; the default style is a spinner that shows
        // no max or progress.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button cancel = new Button(context);
        cancel.setText(R.string.ugc_publish_cancel);
        // With a listener, the button only reports the cancel and leaves dismissing to the
        // listener; with none, the dialog closes itself.
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancel();
            } else {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    public void setListener(CancalProgressListener listener) {
        mListener = listener;
    }

    public void notifyProgress(int done, int total) {
        // Max is set before progress because setProgress clamps to the current max: with an old
        // max of 2, setting 3 of 5 in the other order would show 2.
        mProgressBar.setMax(total);
        mProgressBar.setProgress(done);
        // The format receives done, then total, so 2 and 5 fill the string's two places in that
        // order.
        mProgressText.setText(getContext().getString(R.string.ugc_publish_upload_progress, done, total));
    }
}

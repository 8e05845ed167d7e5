/*
 * Shows a short-lived tip dialog at the top of an Activity's window, with an optional icon and
 * message. One shared manager holds at most one current dialog. Showing a new tip first dismisses
 * the old one. The show listener then schedules dismissTask on a main-looper handler after the
 * given duration. The dismiss listener cancels that task and clears the references, but only while
 * the dismissed dialog is still the current one. Non-Activity contexts and finishing or hidden
 * activities get no dialog.
 */
package com.im.impush.im.ui.material.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.R;

public class TopDialogManager {

    /**
     * Durations in milliseconds, meant to be passed as showDuration and handed to postDelayed.
     */
    public static final int TIME_SHORT = 1500;
    public static final int TIME_LONG = 3000;

    private TopDialog dialog;
    private Handler handler;
    private ImageView tipsImageView;
    private TextView tipsTextView;
    private static TopDialogManager instance;

    /**
     * Created lazily on the first call and reused afterwards, so the dialog, handler and view
     * fields are shared by every caller.
     */
    public static TopDialogManager getInstance() {
        if (instance == null) {
            instance = new TopDialogManager();
        }
        return instance;
    }

    public void showDialog(Context context, int icon, String message, final int showDuration) {
        
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Skips showing when the activity is finishing, has no decor view yet, or its decor
            // view is not VISIBLE.
            if (activity==null || activity.isFinishing() ||
                    activity.getWindow().peekDecorView() == null ||
                    activity.getWindow().peekDecorView().getVisibility() !=View.VISIBLE) {
                return;
            }

            // Dismissing the previous dialog runs its dismiss listener, which removes the pending
            // dismissTask, so the old timer cannot close the new dialog early.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The handler is built once from the first context's main looper and reused for every
            // later dialog.
            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }
            dialog = new TopDialog(context, icon, message);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The timer starts only once the dialog is actually on screen; with TIME_SHORT
                    // it closes 1500 ms after appearing.
                    handler.postDelayed(dismissTask, showDuration);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.removeCallbacks(dismissTask);
                    // A late dismissal of an older dialog must not clear the fields that now
                    // belong to a newer one.
                    if (TopDialogManager.this.dialog == dialog) {
                        TopDialogManager.this.dialog = null;
                        tipsImageView = null;
                        tipsTextView = null;
                    }
                }
            });

            if (activity==null || activity.isFinishing()) {
                dialog = null;
                return;
            }

            // If show throws, the error is logged and the reference cleared, so the next call
            // starts fresh.
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtils.e("IMTopDialog", e.getMessage());
                dialog = null;
            }
        }
    }

    // dismiss the dialog once the display time has elapsed
    private Runnable dismissTask = new Runnable() {

        @Override
        public void run() {
            // The dialog may already have been closed by a touch outside or replaced before the
            // delay ran out.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private class TopDialog extends Dialog {

        private Context context;
        private int iconRes;
        private String message;

        public TopDialog(Context context, int iconRes, String message) {
            super(context, R.style.DialogStyle);
            this.context = context;
            this.iconRes = iconRes;
            this.message = message;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bd_im_audio_speaker_dialog);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Spans the full screen width at the top edge, pushed down by the chat title bar
            // dimension.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            params.gravity = Gravity.TOP;
            params.y = (int) context.getResources().getDimension(R.dimen.bd_im_chat_title_bar);
            window.setAttributes(params);

            tipsImageView = (ImageView) findViewById(R.id.tipsImage);
            tipsTextView = (TextView) findViewById(R.id.tipsText);

            // A null or empty message keeps the layout's own text. The icon is shown only for a
            // positive resource id; otherwise it is GONE and takes no space.
            if (!TextUtils.isEmpty(message)) {
                tipsTextView.setText(message);
            }
            if (iconRes > 0) {
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(iconRes);
            } else {
                tipsImageView.setVisibility(View.GONE);
            }
        }
    }

}

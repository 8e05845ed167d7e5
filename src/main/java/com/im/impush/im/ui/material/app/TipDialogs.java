/*
 * Shows a centered tip dialog with an optional image and text, and passes a tap on its content to
 * a listener. show() creates a new TipDialog only when the context is an Activity that is not
 * finishing and whose decor view exists and is visible. The inner dialog sets its width to three
 * quarters of the screen and looks up the views in onCreate. dismiss() and isShowing() act on the
 * most recently created dialog only.
 */
package com.im.impush.im.ui.material.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.impush.Resources2;

public class TipDialogs {

    private LinearLayout tipLayout;
    private ImageView tipImage;
    private TextView tipText;
    private TipDialog dialog ;

    public void show(Context context, int imageResId, String tipStr, OnTipClickListener listener) {
        // 只在可见的Activity中显示
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity)context;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // peekDecorView returns null while the activity's window has no decor view yet, so no
        // window is created just for this check.
        if (activity.getWindow().peekDecorView() == null || activity.getWindow().peekDecorView().getVisibility() != View.VISIBLE) {
            return;
        }
        // Each call replaces the stored reference. An earlier dialog that is still showing is not
        // closed here, and it can no longer be reached through dismiss().
        dialog = new TipDialog(context, imageResId, tipStr, listener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public interface OnTipClickListener {
        void onClick2();
    }

    /**
     * A non-static inner class: its onCreate writes the outer tipLayout, tipImage and tipText
     * fields of the owning TipDialogs.
     */
    private class TipDialog extends Dialog {

        private Context context;
        private int imageRes;
        private String text;
        private OnTipClickListener listener;

        public TipDialog(Context context, int imageRes, String tipStr, OnTipClickListener listener) {
            super(context, Resources2.ResStyle.alert_dialog);
            this.context = context;
            this.imageRes = imageRes;
            this.text = tipStr;
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(Resources2.ResLayout.bd_im_image_save_dialog);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The width is divided before it is multiplied. For example, 1080 px gives 1080 / 4 *
            // 3 = 810, and 1081 px also gives 810.
            params.width = width/4*3;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            tipLayout = (LinearLayout)findViewById(Resources2.ResId.bd_im_tip_layout);
            tipImage = (ImageView)findViewById(Resources2.ResId.bd_im_tip_image);
            tipText = (TextView)findViewById(Resources2.ResId.bd_im_tip_text);

            if (!TextUtils.isEmpty(text)) {
                tipText.setText(text);
            }
            // A positive value is treated as a drawable resource id; zero or less hides the image.
            if (imageRes > 0) {
                tipImage.setVisibility(View.VISIBLE);
                tipImage.setImageResource(imageRes);
            } else {
                tipImage.setVisibility(View.GONE);
            }

            // A tap anywhere on the tip layout calls the listener, which must be non-null. The
            // dialog is not closed by the tap itself.
            tipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick2();
                }
            });
        }
    }

}

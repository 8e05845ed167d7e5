/*
 * Wraps an AlertDialog whose window shows a custom layout with a title, a message and two text
 * buttons. The constructor builds and shows the dialog immediately, and the chainable setters then
 * fill in an already visible dialog. Button clicks go to the caller's listener, which must call
 * dismiss itself to close the dialog. If the context is not an Activity that is still running,
 * nothing is created, and every setter and dismiss simply returns.
 */
package com.baidu.rap.infrastructure.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.rap.R;

public class CustomAlertDialog {

    Context context;

    TextView titleView;
    TextView messageView;
    TextView leftButton;
    TextView rightButton;
    View divider;
    View topDivider;

    public AlertDialog dialog;

    public interface ButtonClickListener {
        void onButtonClick(CustomAlertDialog customAlertDialog, View v);
    }

    public CustomAlertDialog(Context context) {
        this.context = context;
        if (this.context instanceof Activity && this.context != null
                && !((Activity)this.context).isFinishing()) {
            dialog = new AlertDialog.Builder(context).create();
            // Neither the back key nor an outside tap closes this dialog; only dismiss() does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Window window = dialog.getWindow();
            // A transparent window background leaves only the custom layout's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            window.setContentView(R.layout.view_dialog);

            titleView = (TextView)window.findViewById(R.id.view_dialog_title);
            messageView = (TextView)window.findViewById(R.id.view_dialog_message);
            leftButton = (TextView)window.findViewById(R.id.view_dialog_left);
            rightButton = (TextView)window.findViewById(R.id.view_dialog_right);
            divider = window.findViewById(R.id.line);
            topDivider = window.findViewById(R.id.line_top);

            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 标题栏显示，隐藏
     */
    public CustomAlertDialog setTitle(String title) {
        if (titleView == null) {
            return this;
        }
        // A null or empty title hides both the title and the top divider. A later non-empty title
        // shows the title again but leaves the divider hidden.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public CustomAlertDialog setMessage(String message) {
        if (messageView == null) {
            return this;
        }
        messageView.setText(message);
        return this;
    }

    public CustomAlertDialog setLeftButton(String text, final ButtonClickListener listener) {
        if (leftButton == null) {
            return this;
        }
        // String concatenation turns a null text into the word "null".
        leftButton.setText("" + text);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener leaves the button clickable but without effect. A click never
                // dismisses the dialog on its own.
                if (listener != null) {
                    listener.onButtonClick(CustomAlertDialog.this, v);
                }
            }
        });
        return this;
    }

    public CustomAlertDialog setRightButton(String text, final ButtonClickListener listener) {
        if (rightButton == null) {
            return this;
        }
        rightButton.setText("" + text);
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(CustomAlertDialog.this, v);
                }

            }
        });
        return this;
    }

    public void dismiss() {
        // dialog is null when the constructor skipped creation.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }
}

/*
 * Builds a modal dialog from an inflated layout that holds a message, a positive button, a
 * negative button and a divider, all hidden at first. Callers chain build(), then any of
 * setMessage, setPositiveButton and setNegativeButton, then show(). build() must run first because
 * every setter works on the views it creates. The setters only set text, listeners and the has*
 * flags. show() turns those flags into visibility through updateButtons and then displays the
 * dialog; a button click runs its listener and dismisses.
 */
package common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.res.R;

/**
 * 支持按钮数目 1/2 或者有/无内容文本对应3种不同的样式及行为
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout layoutBg;
    // message
    private TextView messageText;
    // buttons
    private Button positiveButton, negativeButton;

    private View divider;

    /**
     * These flags record which setters ran; updateButtons reads them when show() is called to
     * choose one of the layouts.
     */
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);
        // 获取自定义Dialog布局中的控件
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        // message
        messageText = (TextView) view.findViewById(R.id.txt_msg);
        // Each part starts hidden, so only parts whose setter ran, or the default button, appear
        // after updateButtons.
        messageText.setVisibility(View.GONE);

        // buttons
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);

        divider = view.findViewById(R.id.btn_divider);
        divider.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog width is the screen width minus 84dp in pixels. For example, if dp2px gives
        // 252 on a 1080-pixel-wide screen, the dialog is 828 pixels wide.
        lp.width = context.getResources().getDisplayMetrics().widthPixels
                - DimenUtils.dp2px(context, 84.0f);
        // Half-strength dimming of whatever lies behind the dialog.
        lp.dimAmount = 0.5f;
        lp.flags = 2;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public AlertDialog setMessage(String msg) {
        hasMessage = true;
        // An empty string falls back to the placeholder text; null is passed to setText as is.
        if ("".equals(msg)) {
            messageText.setText("内容");
        } else {
            messageText.setText(msg);
        }
        return this;
    }

    public AlertDialog setPositiveButton(String text,
                                         final View.OnClickListener listener) {

        hasPositive = true;
        // An empty label falls back to the default confirm text.
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The wrapper calls the caller's listener before dismissing, so the listener runs while
        // the dialog is still showing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text,
                                         final View.OnClickListener listener) {

        hasNegative = true;
        if ("".equals(text)) {
            // An empty label falls back to the default cancel text.
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Here a null listener is allowed; the click then only dismisses.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * This only ever sets views to VISIBLE and never hides them. What shows depends on the flags
     * set since build().
     */
    private void updateButtons() {
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }

        // 3种条件对应3种不同的样式
        // 1.仅含1个按钮
        // 2.含2个按钮并有1个分隔的间距
        // 3.仅有内容

        if (!hasPositive && !hasNegative) {
            // With neither button set, a default confirm button appears whose click only
            // dismisses.
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // The divider separates the two buttons, so it is shown only when both are present.
        if (hasPositive && hasNegative) {
            divider.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }

    }

    public void show() {
        // Visibility must be settled before the dialog appears.
        updateButtons();
        dialog.show();
    }

}

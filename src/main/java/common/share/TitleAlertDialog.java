/*
 * Builds a dialog with a title, an optional message and up to two buttons from a layout resource.
 * Calls must come in order: create() first, because it inflates the views every setter touches,
 * then the setters, then show(). The setters only set text and listeners and record flags. show()
 * calls updateButtons, which reveals the recorded parts and picks button backgrounds before
 * displaying the dialog. Pressing any button runs its listener, if there is one, and then
 * dismisses the dialog.
 */
package common.share;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.app.R;

public class TitleAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private View dividerView;

    /**
     * Set by the setters and read by updateButtons; nothing clears them, so a part stays shown
     * once it has been set.
     */
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    private Display display;


    /**
     * Only stores the context and the default display; no views exist until create().
     */
    public TitleAlertDialog(Context ctx) {
        context = ctx;
        WindowManager windowManager = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Every child view except the title starts hidden. Calling create() again builds a fresh
     * dialog and drops the references to the previous views.
     */
    public TitleAlertDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_open_dialog, null);

        rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        titleView = (TextView) view.findViewById(R.id.txt_title);

        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);

        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);

        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);

        dividerView = view.findViewById(R.id.btn_divider);
        dividerView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width minus 84dp, e.g. where 84dp converts to 252px, a
        // 1080px-wide screen gives 828px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - DimenUtils
                .dip2px(context, 84.0f);
        lp.dimAmount = 0.5f;
        // Assigning rather than OR-ing the flags leaves FLAG_DIM_BEHIND as the only window flag,
        // and that flag is what makes dimAmount 0.5 take effect.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Null and empty input both clear the title text.
     */
    public TitleAlertDialog setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        return this;
    }

    public TitleAlertDialog setMessage(CharSequence msg) {
        // The flag is set even for empty text, so an empty message view is still made visible.
        hasMessage = true;
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        } else {
            messageView.setText("");
        }
        return this;
    }

    public TitleAlertDialog setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
        return this;
    }

    public TitleAlertDialog setPositiveButton(CharSequence text,
                                               final android.view.View.OnClickListener listener) {
        hasPositive = true;
        // Null or empty text falls back to the default label.
        if (TextUtils.isEmpty(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        // The listener runs before dismissal, so the dialog is still showing while it runs. A null
        // listener just dismisses.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        return this;
    }

    public TitleAlertDialog setNegativeButton(CharSequence text,
                                               final android.view.View.OnClickListener listener) {
        hasNegative = true;
        if (TextUtils.isEmpty(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }

        // Same order as the positive button: the listener runs first, then the dialog is
        // dismissed.
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Only ever makes views visible and never hides them, so it relies on create() having hidden
     * them first.
     */
    private void updateButtons() {
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // With no button set, a default positive button is shown that only dismisses the dialog.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }

        // With both buttons, the divider appears and each button gets its side's background.
        if (hasPositive && hasNegative) {
            dividerView.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
        }

        // A lone button of either kind uses the single-button background.
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);

        }

    }

    /**
     * Calling this before create() throws NullPointerException, because the views and the dialog
     * are still null.
     */
    public void show() {
        updateButtons();
        dialog.show();

    }

}

package com.baidu.live.master.tbadk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.sdk.res.R;

/**
 * The anchor side's confirm dialog: a title, a message (or a view of the caller's) and two
 * buttons. It is the live room's confirm dialog ({@link com.baidu.live.ui.dialog.ConfirmDialog},
 * which builds and shows it), with the anchor side's button listener, which is handed this dialog.
 * A button with a listener leaves closing the dialog to the listener.
 */
public class ConfirmDialog {

    /** A button of the dialog was clicked. */
    public interface DialogButtonListener {
        void onClick(ConfirmDialog dialog);
    }

    protected final Activity mActivity;
    private final com.baidu.live.ui.dialog.ConfirmDialog dialog;

    public ConfirmDialog(Activity activity) {
        this.mActivity = activity;
        this.dialog = new com.baidu.live.ui.dialog.ConfirmDialog(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ConfirmDialog setTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    public ConfirmDialog setTitle(int resId) {
        dialog.setTitle(resId);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    /** The message from a string resource (formatted with the arguments given). */
    public ConfirmDialog setMessageId(int resId, Object... formatArgs) {
        return setMessage(mActivity.getString(resId, formatArgs));
    }

    /** A view of the caller's shown instead of the message. */
    public ConfirmDialog setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, DialogButtonListener listener) {
        dialog.setPositiveButton(text, wrap(listener));
        return this;
    }

    public ConfirmDialog setPositiveButton(int resId, DialogButtonListener listener) {
        return setPositiveButton(mActivity.getString(resId), listener);
    }

    public ConfirmDialog setNegativeButton(CharSequence text, DialogButtonListener listener) {
        dialog.setNegativeButton(text, wrap(listener));
        return this;
    }

    public ConfirmDialog setNegativeButton(int resId, DialogButtonListener listener) {
        return setNegativeButton(mActivity.getString(resId), listener);
    }

    private com.baidu.live.ui.dialog.ConfirmDialog.OnClickListener wrap(final DialogButtonListener listener) {
        if (listener == null) {
            return null;
        }
        return new com.baidu.live.ui.dialog.ConfirmDialog.OnClickListener() {
            @Override
            public void onClick(com.baidu.live.ui.dialog.ConfirmDialog d) {
                listener.onClick(ConfirmDialog.this);
            }
        };
    }

    public ConfirmDialog setPositiveButtonTextColor(int color) {
        dialog.setPositiveButtonTextColor(color);
        return this;
    }

    public ConfirmDialog setNagetiveButtonTextColor(int color) {
        dialog.setNagetiveButtonTextColor(color);
        return this;
    }

    public ConfirmDialog setTitleTextColor(int color) {
        dialog.setTitleTextColor(color);
        return this;
    }

    public ConfirmDialog setMessageTextColor(int color) {
        dialog.setMessageTextColor(color);
        return this;
    }

    public ConfirmDialog setTitleShowCenter(boolean center) {
        dialog.setTitleShowCenter(center);
        return this;
    }

    public ConfirmDialog setMessageShowCenter(boolean center) {
        dialog.setMessageShowCenter(center);
        return this;
    }

    /** Title and message both centred. */
    public ConfirmDialog isShowTitleAndMessage() {
        dialog.setTitleShowCenter(true);
        dialog.setMessageShowCenter(true);
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setCanceledOnTouchOutside(boolean canceled) {
        dialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    /** Follows the host's night mode. */
    public ConfirmDialog setAutoNight(boolean autoNight) {
        dialog.setAutoNight(autoNight);
        return this;
    }

    public ConfirmDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /** Builds the dialog for the page. */
    public ConfirmDialog create(BdPageContext<?> pageContext) {
        return create();
    }

    public ConfirmDialog create() {
        dialog.create();
        return this;
    }

    /** Shows the dialog (built first when it wasn't); nothing shows when the activity is finishing. */
    public ConfirmDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The dialog built (null before {@link #create}). */
    public Dialog getDialog() {
        return dialog.getDialog();
    }

    /** The dialog's card (null before {@link #create}). */
    public View getRealView() {
        Dialog d = getDialog();
        return d == null ? null : d.findViewById(R.id.liveshow_dialog_real_view);
    }

    /** The colour (resource) of the lines between and above the buttons. */
    public ConfirmDialog setButtonDividColor(int colorRes) {
        Dialog d = getDialog();
        if (d != null) {
            int color = mActivity.getResources().getColor(colorRes);
            d.findViewById(R.id.liveshow_dialog_opt_divider).setBackgroundColor(color);
            d.findViewById(R.id.liveshow_dialog_divider_line).setBackgroundColor(color);
        }
        return this;
    }
}

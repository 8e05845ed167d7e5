package com.baidu.live.master.tbadk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.sdk.res.R;

/**
 * The anchor side's confirm dialog: the live room's confirm dialog
 * ({@link com.baidu.live.ui.dialog.ConfirmDialog}, which builds and shows it) with the anchor
 * side's button listener, which is handed this dialog. A button with a listener leaves closing
 * the dialog to the listener.
 */
public class ConfirmDialog extends com.baidu.live.ui.dialog.ConfirmDialog {

    /** A button of the dialog was clicked. */
    public interface DialogButtonListener {
        void onClick(ConfirmDialog dialog);
    }

    protected final Activity mActivity;
    private boolean showTitleAndMessage;

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public ConfirmDialog setPositiveButton(String text, DialogButtonListener listener) {
        super.setPositiveButton(text, wrap(listener));
        return this;
    }

    public ConfirmDialog setPositiveButton(int resId, DialogButtonListener listener) {
        return setPositiveButton(mActivity.getString(resId), listener);
    }

    public ConfirmDialog setNegativeButton(String text, DialogButtonListener listener) {
        super.setNegativeButton(text, wrap(listener));
        return this;
    }

    public ConfirmDialog setNegativeButton(int resId, DialogButtonListener listener) {
        return setNegativeButton(mActivity.getString(resId), listener);
    }

    private OnClickListener wrap(final DialogButtonListener listener) {
        if (listener == null) {
            return null;
        }
        return new OnClickListener() {
            @Override
            public void onClick(com.baidu.live.ui.dialog.ConfirmDialog dialog) {
                listener.onClick(ConfirmDialog.this);
            }
        };
    }

    /** The message from a string resource (formatted with the arguments given). */
    public ConfirmDialog setMessageId(int resId, Object... formatArgs) {
        setMessage(mActivity.getString(resId, formatArgs));
        return this;
    }

    /** Shows the title above the message (both centred unless set otherwise). */
    public ConfirmDialog isShowTitleAndMessage() {
        showTitleAndMessage = true;
        return this;
    }

    /** Builds the dialog for the page. */
    public ConfirmDialog create(BdPageContext<?> pageContext) {
        return create();
    }

    @Override
    public ConfirmDialog create() {
        super.create();
        if (showTitleAndMessage) {
            View title = getDialog().findViewById(R.id.title);
            if (title != null && title.getVisibility() != View.VISIBLE) {
                title.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /** The dialog's card (null before {@link #create}). */
    public View getRealView() {
        Dialog dialog = getDialog();
        return dialog == null ? null : dialog.findViewById(R.id.liveshow_dialog_real_view);
    }

    /** The colour (resource) of the lines between and above the buttons. */
    public ConfirmDialog setButtonDividColor(int colorRes) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            int color = mActivity.getResources().getColor(colorRes);
            dialog.findViewById(R.id.liveshow_dialog_opt_divider).setBackgroundColor(color);
            dialog.findViewById(R.id.liveshow_dialog_divider_line).setBackgroundColor(color);
        }
        return this;
    }

    public Activity getActivity() {
        return mActivity;
    }

    // The setters of the live room's dialog, answering this type so calls chain on.

    @Override
    public ConfirmDialog setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ConfirmDialog setTitle(int resId) {
        super.setTitle(resId);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ConfirmDialog setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public ConfirmDialog setContentView(View view) {
        super.setContentView(view);
        return this;
    }

    @Override
    public ConfirmDialog setPositiveButtonTextColor(int color) {
        super.setPositiveButtonTextColor(color);
        return this;
    }

    @Override
    public ConfirmDialog setNagetiveButtonTextColor(int color) {
        super.setNagetiveButtonTextColor(color);
        return this;
    }

    @Override
    public ConfirmDialog setTitleTextColor(int color) {
        super.setTitleTextColor(color);
        return this;
    }

    @Override
    public ConfirmDialog setMessageTextColor(int color) {
        super.setMessageTextColor(color);
        return this;
    }

    @Override
    public ConfirmDialog setMessageLineSpacing(float spacing) {
        super.setMessageLineSpacing(spacing);
        return this;
    }

    @Override
    public ConfirmDialog setTitleShowCenter(boolean center) {
        super.setTitleShowCenter(center);
        return this;
    }

    @Override
    public ConfirmDialog setMessageShowCenter(boolean center) {
        super.setMessageShowCenter(center);
        return this;
    }

    @Override
    public ConfirmDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public ConfirmDialog setCanceledOnTouchOutside(boolean canceled) {
        super.setCanceledOnTouchOutside(canceled);
        return this;
    }

    @Override
    public ConfirmDialog setAutoNight(boolean autoNight) {
        super.setAutoNight(autoNight);
        return this;
    }

    @Override
    public ConfirmDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public ConfirmDialog reset() {
        super.reset();
        return this;
    }
}

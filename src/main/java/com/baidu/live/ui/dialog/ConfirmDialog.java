/*
 * Collects a confirm dialog's look and buttons through chained setters and builds an android
 * Dialog from them. Most setters only store a field, which the next create() reads; setMessage,
 * setCancelable, setCanceledOnTouchOutside and setOnDismissListener also apply to a dialog already
 * built. create() inflates the base layout, paints the card and texts in day or night colours,
 * fills the content frame with the caller's view or the message layout, and shows only the buttons
 * that have text. show() builds on first use, and reset() dismisses and returns every field to its
 * default so the same instance can describe a new dialog.
 */
package com.baidu.live.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;

/**
 * The live room's confirm dialog: a title, a message (or a view of the caller's), and a negative and a
 * positive button. The setters describe it, {@link #create} builds it, {@link #show} puts it on screen.
 * A button calls its listener, which closes the dialog itself; a button without a listener just closes it.
 */
public class ConfirmDialog {

    /** A button of the dialog was clicked. */
    public interface OnClickListener {
        /**
         * The listener receives this wrapper, not the android Dialog, and has to call dismiss() on
         * it to close the dialog.
         */
        void onClick(ConfirmDialog dialog);
    }

    /**
     * A colour of 0 means unset, so color() uses the resource default; an explicit 0 (fully
     * transparent) is therefore treated as unset too.
     */
    private static final int NO_COLOR = 0;

    private final Activity activity;
    /**
     * Null until create() or show() builds it, and null again after reset().
     */
    private Dialog dialog;

    private CharSequence title;
    private CharSequence message;
    private View contentView;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private int positiveTextColor;
    private int negativeTextColor;
    private int titleTextColor;
    private int messageTextColor;
    private float messageLineSpacing;
    private boolean titleShowCenter;
    private boolean messageShowCenter;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean autoNight;
    private DialogInterface.OnDismissListener dismissListener;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
        // reset() holds every default; its dismiss() finds no dialog yet and does nothing.
        reset();
    }

    /** Forgets everything set so far (and the dialog built from it). */
    public ConfirmDialog reset() {
        // The showing dialog is closed before its reference is dropped; otherwise it would stay on
        // screen with no handle left to close it.
        dismiss();
        dialog = null;
        title = null;
        message = null;
        contentView = null;
        positiveText = null;
        negativeText = null;
        positiveListener = null;
        negativeListener = null;
        positiveTextColor = NO_COLOR;
        negativeTextColor = NO_COLOR;
        titleTextColor = NO_COLOR;
        messageTextColor = NO_COLOR;
        messageLineSpacing = 0f;
        titleShowCenter = false;
        messageShowCenter = false;
        // Defaults: the back key cancels, and a touch outside the card does not.
        cancelable = true;
        canceledOnTouchOutside = false;
        autoNight = false;
        dismissListener = null;
        return this;
    }

    public ConfirmDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setTitle(int resId) {
        // The string is read through the activity at once, so resId must name a string resource.
        return setTitle(activity.getString(resId));
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        // After create() the message on screen changes too; with no built dialog, or no message
        // view in it, only the field is kept for the next create().
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(R.id.liveshow_dialog_content_message);
        if (view != null) {
            view.setText(message);
        }
        return this;
    }

    /** A view of the caller's shown instead of the message. */
    public ConfirmDialog setContentView(View view) {
        // When a view is set, create() shows it and ignores the message.
        this.contentView = view;
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, OnClickListener listener) {
        positiveText = text;
        // Empty text hides the button; a null listener makes the button only close the dialog.
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveButton(int resId, OnClickListener listener) {
        return setPositiveButton(activity.getString(resId), listener);
    }

    public ConfirmDialog setNegativeButton(CharSequence text, OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(int resId, OnClickListener listener) {
        return setNegativeButton(activity.getString(resId), listener);
    }

    public ConfirmDialog setPositiveButtonTextColor(int color) {
        positiveTextColor = color;
        return this;
    }

    /**
     * Like the other colours, alignments and the night flag, this is read only by create(), so it
     * has no effect on a dialog already built.
     */
    public ConfirmDialog setNagetiveButtonTextColor(int color) {
        negativeTextColor = color;
        return this;
    }

    public ConfirmDialog setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ConfirmDialog setMessageTextColor(int color) {
        messageTextColor = color;
        return this;
    }

    /** @param spacing extra space between the message's lines, in pixels */
    public ConfirmDialog setMessageLineSpacing(float spacing) {
        // A value of 0 or less keeps the layout's spacing; a positive value is added between lines
        // with a multiplier of 1.
        messageLineSpacing = spacing;
        return this;
    }

    public ConfirmDialog setTitleShowCenter(boolean center) {
        titleShowCenter = center;
        return this;
    }

    public boolean isTitleShowCenter() {
        return titleShowCenter;
    }

    public ConfirmDialog setMessageShowCenter(boolean center) {
        messageShowCenter = center;
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Kept and also applied to a built dialog, so it works before or after create(); the same
        // holds for outside touch and the dismiss listener.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public ConfirmDialog setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceled);
        }
        return this;
    }

    /** Follows the host's night mode (dark card, dim text). */
    public ConfirmDialog setAutoNight(boolean autoNight) {
        this.autoNight = autoNight;
        return this;
    }

    public ConfirmDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    /** Builds the dialog from what was set. */
    public ConfirmDialog create() {
        // Night colours need both the flag and the host reporting night mode; with no
        // AppInfoService the dialog stays in day colours.
        boolean night = autoNight && isNightMode();
        View root = LayoutInflater.from(activity).inflate(R.layout.liveshow_base_dialog, null);
        GradientDrawable card = new GradientDrawable();
        card.setColor(activity.getResources().getColor(night ? R.color.liveshow_dialog_night_bg : R.color.liveshow_dialog_bg));
        card.setCornerRadius(activity.getResources().getDimension(R.dimen.liveshow_dialog_radius));
        root.findViewById(R.id.liveshow_dialog_real_view).setBackground(card);

        TextView titleView = root.findViewById(R.id.title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        titleView.setGravity(titleShowCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(color(titleTextColor,
                night ? R.color.liveshow_dialog_title_night_text_color : R.color.liveshow_dialog_title_text_color));

        FrameLayout content = root.findViewById(R.id.liveshow_dialog_content);
        if (contentView != null) {
            // A view can have only one parent, so it is taken off its old one first; this also
            // lets create() run again with the same view, where addView would otherwise throw.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            content.addView(contentView);
        } else {
            // attachToRoot is true, so the returned view is the content frame and the lookup below
            // searches within it.
            View messageLayout = LayoutInflater.from(activity).inflate(R.layout.liveshow_dialog_message_layout, content, true);
            TextView messageView = messageLayout.findViewById(R.id.liveshow_dialog_content_message);
            messageView.setText(message);
            messageView.setGravity(messageShowCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START);
            messageView.setTextColor(color(messageTextColor,
                    night ? R.color.liveshow_dialog_night_text : R.color.liveshow_box_dialog_message_text_color));
            if (messageLineSpacing > 0) {
                messageView.setLineSpacing(messageLineSpacing, 1f);
            }
        }

        // Both divider lines use this one colour in day and night alike.
        int line = activity.getResources().getColor(R.color.liveshow_dialog_line_color);
        root.findViewById(R.id.liveshow_dialog_divider_line).setBackgroundColor(line);
        root.findViewById(R.id.liveshow_dialog_opt_divider).setBackgroundColor(line);
        TextView yes = root.findViewById(R.id.liveshow_dialog_opt_yes);
        TextView no = root.findViewById(R.id.liveshow_dialog_opt_no);
        int buttonColor = night ? R.color.liveshow_dialog_night_text : R.color.liveshow_dialog_btn_text_color;
        bindButton(yes, positiveText, positiveListener, color(positiveTextColor, buttonColor));
        bindButton(no, negativeText, negativeListener, color(negativeTextColor, buttonColor));
        // Example: positive text "OK" and no negative text leave only yes visible, so both is
        // false and the middle divider hides while the button panel and top line stay; with
        // neither text, the panel and the line hide as well.
        boolean both = yes.getVisibility() == View.VISIBLE && no.getVisibility() == View.VISIBLE;
        root.findViewById(R.id.liveshow_dialog_opt_divider).setVisibility(both ? View.VISIBLE : View.GONE);
        boolean any = yes.getVisibility() == View.VISIBLE || no.getVisibility() == View.VISIBLE;
        root.findViewById(R.id.liveshow_dialog_opt_panel).setVisibility(any ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.liveshow_dialog_divider_line).setVisibility(any ? View.VISIBLE : View.GONE);

        dialog = new Dialog(activity);
        // Must come before setContentView, since Android rejects window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window leaves only the rounded card visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    /**
     * Shows the dialog (built first if {@link #create} wasn't called).
     *
     * @return the dialog shown, or null when its activity is finishing
     */
    public Dialog show() {
        // Returns null without building when the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // An already built dialog is reused as it is, so fields set since its create() are not
        // shown unless create() runs again.
        if (dialog == null) {
            create();
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** @return the dialog built by {@link #create}, or null before */
    public Dialog getDialog() {
        return dialog;
    }

    private void bindButton(TextView button, CharSequence text, final OnClickListener listener, int textColor) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextColor(textColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open unless the listener closes it.
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    private int color(int set, int defaultRes) {
        return set != NO_COLOR ? set : activity.getResources().getColor(defaultRes);
    }

    private static boolean isNightMode() {
        // The service is looked up on each call, so the mode is read fresh at each create().
        AppInfoService appInfo = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE);
        return appInfo != null && appInfo.isNightMode();
    }
}

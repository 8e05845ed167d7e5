/*
 * A Dialog subclass and its fluent Builder that fill one fixed layout (title, message, icon,
 * optional custom content and up to three buttons with dividers), whose views are held in
 * DialogElement. The Builder creates the dialog in its constructor, so each view setter changes
 * the live views at once. Cancelable state and listeners are only recorded in DialogElement and
 * are applied in create(). create() also runs updateDialogUI, which resets colors and backgrounds,
 * so custom text colors survive only when set through the setters that store them. show() calls
 * create() and then shows the dialog, optionally as an overlay window.
 */
package com.baidu.searchbox.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.sdk.R;

public class LiveDialog extends Dialog {
    private Builder mBuilder;

    protected LiveDialog(Context context) {
        super(context);
        init();
    }

    protected LiveDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    protected LiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Runs from every constructor, so each instance inflates the same layout before DialogElement
     * looks up its views. The window is stretched to full width and height; the visible card's own
     * width is set separately by setDialogLayoutWidth.
     */
    protected void init() {
        setContentView(R.layout.liveshow_custom_dialog_layout);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Hook called by each button's click handler before the dialog is dismissed and before the
     * caller's listener runs. The argument is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or
     * BUTTON_NEUTRAL; it is empty here so subclasses can react.
     */
    protected void onButtonClick(int which) {
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    /**
     * Called by Builder both in its constructor and again in create(), so getBuilder works before
     * the dialog is shown.
     */
    void setBuilder(Builder builder){
        mBuilder = builder;
    }

    /**
     * Lets the text change after the dialog exists; does nothing when the dialog was not made
     * through a Builder and so has none attached.
     */
    public void setMessage(String msg) {
        if (mBuilder != null) {
            mBuilder.setMessage(msg);
        }
    }

    /**
     * Holds the views found by id in the dialog's decor view, plus the settings the Builder
     * collects before create(). Views are looked up once, which relies on the layout from init
     * already being in the window.
     */
    public static class DialogElement {
        public ViewGroup mRoot;

        public TextView mTitle;
        public TextView mMessage;

        public LinearLayout mTitlePanel;
        public View mDialogContentPanel;
        public RelativeLayout mDialogContent;
        public View mCustomPanel;

        public TextView mPositiveButton;
        public TextView mNegativeButton;
        public TextView mNeutralButton;
        public ImageView mIcon;
        public RelativeLayout mDialogLayout;

        public LinearLayout mMessageContent;
        public LinearLayout mBtnPanelLayout;

        public View mDivider2;
        public View mDivider3;
        public View mDivider4;

        public Boolean mCancelable = true;

        public OnCancelListener mOnCancelListener;

        public OnDismissListener mOnDismissListener;

        public OnShowListener mOnShowListener;

        public OnKeyListener mOnKeyListener;

        /**
         * -1 means no custom color, and updateDialogUI then uses the resource default. Opaque
         * white (0xFFFFFFFF) equals -1 as an int, so passing it is treated the same as leaving the
         * color unset.
         */
        public int mPositiveBtnTextColor = -1;
        public int mNegativeBtnTextColor = -1;
        public int mTitleTextColor = -1;
        public int mMessageTextColor = -1;

        public DialogElement(ViewGroup root) {
            mRoot = root;
            mTitlePanel = (LinearLayout) root.findViewById(R.id.title_panel);
            mTitle = (TextView) root.findViewById(R.id.dialog_title);
            mMessage = (TextView) root.findViewById(R.id.dialog_message);
            mMessageContent = (LinearLayout) root.findViewById(R.id.dialog_message_content);
            mPositiveButton = (TextView) root.findViewById(R.id.positive_button);
            mNegativeButton = (TextView) root.findViewById(R.id.negative_button);
            mNeutralButton = (TextView) root.findViewById(R.id.neutral_button);
            mDivider3 = root.findViewById(R.id.divider3);
            mDivider4 = root.findViewById(R.id.divider4);
            mDialogContentPanel = root.findViewById(R.id.dialog_customPanel);
            mDialogContent = (RelativeLayout) root.findViewById(R.id.dialog_custom_content);
            mIcon = (ImageView) root.findViewById(R.id.dialog_icon);
            mDialogLayout = (RelativeLayout) root.findViewById(R.id.searchbox_alert_dialog);
            mDivider2 = root.findViewById(R.id.divider2);
            mBtnPanelLayout = (LinearLayout) root.findViewById(R.id.btn_panel);
            mCustomPanel = root.findViewById(R.id.dialog_customPanel);
        }
    }

    /**
     * The dialog and all its views exist from the constructor on, so setters act immediately and
     * more setters may follow create() or show().
     */
    public static class Builder {

        protected final DialogElement mDialogElement;
        protected final LiveDialog mDialog;
        protected int mBtnHeight;
        private Context mContext;
        private boolean mSystemDialog = false;

        public Builder(Context context) {
            // onCreateDialog runs inside this constructor, before any subclass fields are
            // initialised, so an override must not depend on its own fields.
            mDialog = onCreateDialog(context);
            mDialog.setBuilder(this);
            mDialogElement = new DialogElement((ViewGroup) mDialog.getWindow().getDecorView());
            mContext = context;
            // Button panel height in pixels, reused whenever the panel is re-anchored below the
            // message or the custom content.
            mBtnHeight = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.liveshow_dialog_btns_height);
        }

        protected LiveDialog onCreateDialog(Context context) {
            return new LiveDialog(context, R.style.liveshow_NoTitleDialog);
        }

        /**
         * Unlike the CharSequence overload, an empty resource string leaves the title panel
         * visible.
         */
        public Builder setTitle(int titleId) {
            mDialogElement.mTitle.setText(mContext.getText(titleId));
            return this;
        }

        /**
         * Empty or null title hides the whole title panel instead of showing blank text. A later
         * non-empty call does not show it again; use hideTitle(false) for that.
         */
        public Builder setTitle(CharSequence title, TextView.BufferType buffertype) {
            if (!TextUtils.isEmpty(title)) {
                mDialogElement.mTitle.setText(title, buffertype);
            } else {
                hideTitle(true);
            }
            return this;
        }

        /**
         * Stores the color so updateDialogUI in create() keeps it instead of applying the default.
         */
        public Builder setTitleTextColorValue(int color) {
            mDialogElement.mTitleTextColor = color;
            mDialogElement.mTitle.setTextColor(color);
            return this;
        }

        public Builder hideTitle(boolean hide) {
            mDialogElement.mTitlePanel.setVisibility(hide ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Read only in show(); calling create() alone never changes the window type.
         */
        public Builder setSystemDialog(boolean isSystemDialog) {
            mSystemDialog = isSystemDialog;
            return this;
        }

        /**
         * Each message setter makes the message block visible, then anchors the button panel below
         * it through setMsgContentParams.
         */
        public Builder setMessage(int messageId) {
            if (mDialogElement.mMessageContent.getVisibility() != View.VISIBLE) {
                mDialogElement.mMessageContent.setVisibility(View.VISIBLE);
            }
            mDialogElement.mMessage.setText(mContext.getText(messageId));
            setMsgContentParams();
            return this;

        }

        /**
         * A null message still makes the message block visible, but keeps the earlier text and the
         * earlier button panel anchor.
         */
        public Builder setMessage(CharSequence msg) {
            if (mDialogElement.mMessageContent.getVisibility() != View.VISIBLE) {
                mDialogElement.mMessageContent.setVisibility(View.VISIBLE);
            }
            if (msg != null) {
                mDialogElement.mMessage.setText(msg);
                setMsgContentParams();
            }
            return this;
        }

        /**
         * Same steps as the CharSequence overload; calls with a String argument resolve here at
         * compile time.
         */
        public Builder setMessage(String msg) {
            if (mDialogElement.mMessageContent.getVisibility() != View.VISIBLE) {
                mDialogElement.mMessageContent.setVisibility(View.VISIBLE);
            }
            if (msg != null) {
                mDialogElement.mMessage.setText(msg);
                setMsgContentParams();
            }
            return this;
        }

        public Builder setMessage(Spanned msg) {
            if (mDialogElement.mMessageContent.getVisibility() != View.VISIBLE) {
                mDialogElement.mMessageContent.setVisibility(View.VISIBLE);
            }
            if (msg != null) {
                mDialogElement.mMessage.setText(msg);
                setMsgContentParams();
            }
            return this;
        }

        public Builder setMessageTextColorValue(int color) {
            mDialogElement.mMessageTextColor = color;
            mDialogElement.mMessage.setTextColor(color);
            return this;
        }

        /**
         * @param width dialog width
         */
        public Builder setDialogLayoutWidth(int width) {
            // Replaces the card's layout params with the given pixel width, a height that wraps
            // its content, and centered gravity inside the full-screen window.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mDialogElement.mDialogLayout.setLayoutParams(layoutParams);
            return this;
        }

        /**
         * Puts the button panel right below the message content at the fixed button height.
         * setView anchors it below the custom panel instead, so whichever of the two runs last
         * decides where the buttons sit.
         */
        private void setMsgContentParams() {
            RelativeLayout.LayoutParams level1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mBtnHeight);
            level1.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
            mDialogElement.mBtnPanelLayout.setLayoutParams(level1);
        }

        public boolean hasPositiveButton() {
            return mDialogElement.mPositiveButton != null
                    && mDialogElement.mPositiveButton.getVisibility() == View.VISIBLE;
        }

        /**
         * Counts the visible buttons among the three and returns that button only when exactly one
         * is visible, otherwise null. Example: positive and neutral visible gives a count of 2 and
         * returns null. updateDialogUI uses this to give a lone button the fully rounded
         * background.
         */
        public TextView ifOnlyOneBtnGetIt() {
            TextView btn = null;
            int visibleCount = 0;
            if (mDialogElement.mPositiveButton != null
                    && mDialogElement.mPositiveButton.getVisibility() == View.VISIBLE) {
                visibleCount++;
                btn = mDialogElement.mPositiveButton;
            }
            if (mDialogElement.mNegativeButton != null
                    && mDialogElement.mNegativeButton.getVisibility() == View.VISIBLE) {
                visibleCount++;
                btn = mDialogElement.mNegativeButton;
            }

            if (mDialogElement.mNeutralButton != null
                    && mDialogElement.mNeutralButton.getVisibility() == View.VISIBLE) {
                visibleCount++;
                btn = mDialogElement.mNeutralButton;
            }

            if (visibleCount != 1) {
                btn = null;
            }
            return btn;
        }

        public Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        /**
         * Empty or null text hides the button, and hides divider3 when the negative button is
         * showing, since there is no longer a pair to separate. Otherwise the button is shown and
         * divider3 is shown only if the negative button is visible too. divider3 is decided from
         * the other button's state at the time of the call, so the order of the two setter calls
         * matters.
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                mDialogElement.mPositiveButton.setVisibility(View.GONE);
                if (mDialogElement.mNegativeButton.getVisibility() == View.VISIBLE) {
                    mDialogElement.mDivider3.setVisibility(View.GONE);
                }
                return this;
            }
            mDialogElement.mPositiveButton.setVisibility(View.VISIBLE);
            if (mDialogElement.mNegativeButton.getVisibility() == View.VISIBLE) {
                mDialogElement.mDivider3.setVisibility(View.VISIBLE);
            }

            mDialogElement.mPositiveButton.setText(text);

            // Click order is the subclass hook, then dismiss, then the caller's listener, so the
            // listener runs on an already dismissed dialog; a null listener only dismisses.
            mDialogElement.mPositiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            return this;
        }

        public Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        /**
         * Mirror of setPositiveButton: divider3 is visible only while both buttons are showing at
         * the moment either setter runs.
         */
        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                mDialogElement.mNegativeButton.setVisibility(View.GONE);
                if (mDialogElement.mPositiveButton.getVisibility() == View.VISIBLE) {
                    mDialogElement.mDivider3.setVisibility(View.GONE);
                }
                return this;
            }
            mDialogElement.mNegativeButton.setVisibility(View.VISIBLE);
            if (mDialogElement.mPositiveButton.getVisibility() == View.VISIBLE) {
                mDialogElement.mDivider3.setVisibility(View.VISIBLE);
            }
            mDialogElement.mNegativeButton.setText(text);
            // Same order as the positive button: hook, dismiss, then the optional listener.
            mDialogElement.mNegativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            return this;
        }

        public void setDividerVisible(boolean isVisible) {
            if (isVisible) {
                mDialogElement.mDivider2.setVisibility(View.VISIBLE);
            } else {
                mDialogElement.mDivider2.setVisibility(View.GONE);
            }
        }

        public boolean hasNegativeButton() {
            return mDialogElement.mNegativeButton != null
                    && mDialogElement.mNegativeButton.getVisibility() == View.VISIBLE;
        }

        public boolean hasNeutralButton() {
            return mDialogElement.mNeutralButton != null
                    && mDialogElement.mNeutralButton.getVisibility() == View.VISIBLE;
        }

        public Builder setNeutralButton(int textId, final DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        /**
         * Unlike the other two button setters, empty text still shows the button. divider4 is
         * turned on only if the positive button is visible when this runs, and it is never turned
         * off here.
         */
        public Builder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            mDialogElement.mNeutralButton.setVisibility(View.VISIBLE);
            if (mDialogElement.mPositiveButton.getVisibility() == View.VISIBLE) {
                mDialogElement.mDivider4.setVisibility(View.VISIBLE);
            }
            mDialogElement.mNeutralButton.setText(text);
            mDialogElement.mNeutralButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });
            return this;
        }

        public Builder setIcon(int drawableResId) {
            mDialogElement.mIcon.setImageResource(drawableResId);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mDialogElement.mIcon.setImageDrawable(icon);
            return this;
        }

        /**
         * Replaces any earlier custom view and anchors the button panel below the custom panel at
         * the fixed button height, overriding an anchor set by a message setter.
         */
        public Builder setView(View customView, ViewGroup.LayoutParams params) {
            mDialogElement.mDialogContent.removeAllViews();
            mDialogElement.mDialogContent.addView(customView, params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBtnHeight);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            mDialogElement.mBtnPanelLayout.setLayoutParams(layoutParams);
            return this;
        }

        /**
         * Same as the overload above, but the view is added without explicit params and spacing
         * comes from padding on the container instead.
         */
        public Builder setView(View customView, int left, int top, int right, int bottom) {
            mDialogElement.mDialogContent.removeAllViews();
            mDialogElement.mDialogContent.addView(customView);
            mDialogElement.mDialogContent.setPadding(left, top, right, bottom);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBtnHeight);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            mDialogElement.mBtnPanelLayout.setLayoutParams(layoutParams);
            return this;
        }

        public Builder clearViewTopMargin() {
            // Edits the existing params object in place, so the zero margins apply at the next
            // layout pass. The cast throws ClassCastException if the panel's params are not margin
            // params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDialogElement.mDialogContentPanel.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            return this;
        }

        /**
         * Only stored here; create() passes it to the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            mDialogElement.mCancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            mDialogElement.mOnCancelListener = onCancelListener;
            return this;
        }


        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            mDialogElement.mOnDismissListener = onDismissListener;
            return this;
        }


        public Builder setOnShowListener(OnShowListener onShowListener) {
            mDialogElement.mOnShowListener = onShowListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            mDialogElement.mOnKeyListener = onKeyListener;
            return this;
        }

        /**
         * Creates a {LiveDialog} with the arguments supplied to this builder. It does
         * not {@link Dialog#show()} the dialog. This allows the user to do any extra processing
         * before the dialog is shown.
         */
        public LiveDialog create() {
            mDialog.setCancelable(mDialogElement.mCancelable);
            // A cancelable dialog still ignores touches outside it; only the back key or cancel()
            // closes it.
            if (mDialogElement.mCancelable) {
                mDialog.setCanceledOnTouchOutside(false);
            }
            // These listeners are passed even when null, which replaces any set earlier on the
            // dialog directly. The key listener is set only when present.
            mDialog.setOnCancelListener(mDialogElement.mOnCancelListener);
            mDialog.setOnDismissListener(mDialogElement.mOnDismissListener);
            mDialog.setOnShowListener(mDialogElement.mOnShowListener);
            if (mDialogElement.mOnKeyListener != null) {
                mDialog.setOnKeyListener(mDialogElement.mOnKeyListener);
            }
            // Resets default colors and backgrounds; text colors stored through the value setters
            // are kept, while colors applied only to the views are overwritten.
            updateDialogUI();
            mDialog.setBuilder(this);
            return mDialog;
        }

        /**
         * Creates a {@link Dialog} with the arguments supplied to this builder and
         * {@link Dialog#show()}'s the dialog.
         */
        public LiveDialog show() {
            LiveDialog dialog = create();
            // From API 26 (O) on an overlay window must use TYPE_APPLICATION_OVERLAY, and
            // TYPE_SYSTEM_ALERT is used before that. Either type needs the overlay permission to
            // be shown.
            if (mSystemDialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // A BadTokenException, for example when the context's window no longer exists, is
            // swallowed and logged only in debug mode. The dialog is returned either way, possibly
            // not showing.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                if (LiveSdkRuntime.INSTANCE.isDebug()) {
                    Log.d("LiveDialog", "e:" + e.toString());
                }
            }
            return dialog;
        }

        /**
         * Source of every color and drawable in updateDialogUI; subclasses can override it to
         * supply other resources.
         */
        protected Resources getAlertDialogResources() {
            return mContext.getResources();
        }

        /**
         * Runs on each create(). Each text color uses its stored custom value unless that value is
         * -1, while the neutral button always gets the default button color. The lone-button check
         * runs last, so a single visible button gets the fully rounded background in place of its
         * left or right corner one.
         */
        private void updateDialogUI() {
            int title = getAlertDialogResources().getColor(R.color.liveshow_dialog_title_text_color);
            int message = getAlertDialogResources().getColor(R.color.liveshow_dialog_btn_text_color);
            int message1 = getAlertDialogResources().getColor(R.color.liveshow_dialog_btn_text_color);
            int messageText = getAlertDialogResources().getColor(R.color.liveshow_box_dialog_message_text_color);
            int divider = getAlertDialogResources().getColor(R.color.liveshow_dialog_gray);
            mDialogElement.mDialogLayout.setBackground(getAlertDialogResources().getDrawable(R.drawable.liveshow_custom_dialog_corner_bg));
            mDialogElement.mTitle.setTextColor(mDialogElement.mTitleTextColor != -1 ? mDialogElement.mTitleTextColor : title);
            mDialogElement.mMessage.setTextColor(mDialogElement.mMessageTextColor != -1 ? mDialogElement.mMessageTextColor : messageText);
            mDialogElement.mPositiveButton.setTextColor(mDialogElement.mPositiveBtnTextColor != -1 ? mDialogElement.mPositiveBtnTextColor : message1);
            mDialogElement.mNegativeButton.setTextColor(mDialogElement.mNegativeBtnTextColor != -1 ? mDialogElement.mNegativeBtnTextColor : message);
            mDialogElement.mNeutralButton.setTextColor(message);
            mDialogElement.mDivider2.setBackgroundColor(divider);
            mDialogElement.mDivider3.setBackgroundColor(divider);
            mDialogElement.mDivider4.setBackgroundColor(divider);
            mDialogElement.mPositiveButton.setBackground(getAlertDialogResources().getDrawable(R.drawable.liveshow_custom_dialog_btn_right_corner_bg_selector));
            mDialogElement.mNegativeButton.setBackground(getAlertDialogResources().getDrawable(R.drawable.liveshow_custom_dialog_btn_left_corner_bg_selector));
            mDialogElement.mNeutralButton.setBackgroundColor(getAlertDialogResources().getColor(R.color.liveshow_custom_dialog_btn_bg_selector));
            TextView textView = ifOnlyOneBtnGetIt();
            if (textView != null) {
                textView.setBackground(getAlertDialogResources().getDrawable(R.drawable.liveshow_custom_dialog_btn_corner_bg_selector));
            }
        }

        /**
         * Changes only the text; visibility and the click listener stay as setPositiveButton left
         * them.
         */
        public void setPositiveBtnText(String btnText) {
            mDialogElement.mPositiveButton.setText(btnText);
        }

        public void setPositiveEnable(boolean enable) {
            mDialogElement.mPositiveButton.setEnabled(enable);
        }

        public Builder setBtnsVersible(boolean isVisible) {
            mDialogElement.mBtnPanelLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setPositiveTextColorValue(int color) {
            mDialogElement.mPositiveBtnTextColor = color;
            mDialogElement.mPositiveButton.setTextColor(color);
            return this;
        }

        /**
         * Takes a color resource id, resolves it, and stores it like setNegativeTextColorValue.
         */
        public Builder setNegativeTextColor(int colorRes) {
            return setNegativeTextColorValue(mContext.getResources().getColor(colorRes));
        }

        public Builder setNegativeTextColor(String colorString) {
            return setNegativeTextColor(colorString, -1);
        }

        /**
         * Parses any string Color.parseColor accepts, such as "#RRGGBB". On empty input or a parse
         * failure it falls back to defaultColorRes when that is positive, and otherwise leaves the
         * color unchanged. Example: "#zz" with a valid resource id uses the resource color, while
         * the one-argument form passes -1, so a bad string there changes nothing.
         */
        public Builder setNegativeTextColor(String colorString, int defaultColorRes) {
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    return setNegativeTextColorValue(Color.parseColor(colorString));
                } catch (IllegalArgumentException e) {
                    //do ignore
                }
            }

            if (defaultColorRes > 0) {
                return setNegativeTextColor(defaultColorRes);
            }

            return this;
        }

        public Builder setNegativeTextColorValue(int color) {
            mDialogElement.mNegativeBtnTextColor = color;
            mDialogElement.mNegativeButton.setTextColor(color);
            return this;
        }

        /**
         * Exposes the container that setView fills, for callers that add or inspect views
         * themselves.
         */
        public ViewGroup getCustomContentParent() {
            return mDialogElement.mDialogContent;
        }
    }
}

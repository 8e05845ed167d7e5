/*
 * Builds a banner dialog pinned to the top of the screen that does not take focus, configured
 * entirely through the nested Builder. The Builder collects texts, colors, callbacks and flags,
 * and build() hands the Builder itself to the dialog. onCreate reads every field of the Builder to
 * decide which views are visible and what they show. The dialog holds its context weakly and, when
 * that context is a FragmentActivity, observes its lifecycle so that it dismisses itself on
 * destroy. Both show() and dismiss() are guarded by the activity's state, and dismiss() does
 * nothing once closeManually() has cleared autoDismiss, so the button, timer and destroy paths
 * then leave the dialog open.
 */
package com.baidu.rap.app.clubhouse.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import common.utils.LogUtils2;
import common.utils.MainThreadUtils;
import common.utils.ResourceHelper;
import common.utils.StatusBarHelper;

import java.lang.ref.WeakReference;

/**
 * Alert dialog shown at the top of the screen.
 */
public class ClubHouseTopAlertDialog extends Dialog implements LifecycleObserver {

    private static final String TAG = "WepodAlertDialogTAG";
    private TextView contentView;

    private View constraintActionView;
    private TextView buttonPositive;
    private TextView buttonNegative;
    private TextView mToastNoAvatarMessage;

    /**
     * Set only through the Builder-based constructor, which build() calls. Because both
     * constructors are private, this field is non-null whenever onCreate or dismiss() reads it.
     */
    private Builder builder;
    /**
     * Held weakly so the dialog does not keep the activity alive; once the reference is cleared,
     * show() and dismiss() both do nothing.
     */
    private WeakReference<Context> mContext;
    private ConstraintLayout layoutRoot;
    private SimpleDraweeView imageCover;
    private TextView invitationTip;
    private TextView userName;

    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            LogUtils2.d(TAG, "keyCode：：" + keyCode);
            LogUtils2.d(TAG, "getRepeatCount：" + event.getRepeatCount());
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                LogUtils2.d(TAG, "返回键捕获了");
                dismiss();
                return true;
            } else {
                return false;
            }
        }

    };

    private ClubHouseTopAlertDialog(@NonNull Context context, boolean isFullScreenStyle) {
        // The flag chooses the window style; the translucent style is the default because the
        // Builder's isFullScreenStyle starts out false.
        super(context, isFullScreenStyle ? R.style.FlowAlertFullScreenAlertDialog :
                R.style.FLowTranslucentAlertDialog);
        mContext = new WeakReference<>(context);
        // Only a FragmentActivity exposes the lifecycle that drives onDestroy(); a dialog built
        // with any other context gets no automatic cleanup.
        if (mContext.get() instanceof FragmentActivity) {
            ((FragmentActivity) mContext.get()).getLifecycle().addObserver(this);
        }
    }

    private ClubHouseTopAlertDialog(Builder builder) {
        this(builder.context, builder.isFullScreenStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ch_alert_basic);
        // Without a window, window setup, view binding and every Builder setting are skipped, and
        // only the bare layout remains.
        if (getWindow() == null) {
            return;
        }
        StatusBarHelper.setTransparentStatusBar(getWindow(),
                ResourceHelper.getColor(R.color.transparent));
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the banner spans the full width at a fixed height of 140 dp.
        windowParams.width = -1;
        windowParams.height = ScreenUtils2.dp2px(getContext(), 140f);
        // Plain assignment replaces any flags from the style with FLAG_NOT_FOCUSABLE alone, so the
        // banner does not take key input focus.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        getWindow().setGravity(Gravity.TOP);
        // A dim amount of zero keeps the screen behind the banner undimmed.
        getWindow().setDimAmount(0f);
        initView();

        // The type picks the layout. ACTION shows the action row instead of the plain text.
        // ACTION_NO_AVATAR does the same, hides the cover, name and invitation, and shows the
        // no-avatar message. NORMAL shows only the content text, and hides it when the text is
        // empty.
        if (Type.ACTION == builder.type) {
            constraintActionView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else if (Type.ACTION_NO_AVATAR == builder.type) {
            constraintActionView.setVisibility(View.VISIBLE);
            mToastNoAvatarMessage.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            imageCover.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            invitationTip.setVisibility(View.GONE);
        } else {
            constraintActionView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(builder.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(builder.content);
            }
        }

        // -1 marks an unset color, so a color resource is resolved only when one was chosen; the
        // content color is applied even in the action types.
        if (builder.contentColor != -1) {
            contentView.setTextColor(ResourceHelper.getColor(builder.contentColor));
        }
        if (TextUtils.isEmpty(builder.negativeText)) {
            buttonNegative.setVisibility(View.GONE);
        } else {
            // A non-empty negative button is made focusable and requests focus as it is filled in.
            buttonNegative.setFocusable(true);
            buttonNegative.setFocusableInTouchMode(true);
            buttonNegative.requestFocus();
            buttonNegative.setText(builder.negativeText);
        }
        if (builder.negativeTextColor != -1) {
            buttonNegative.setTextColor(ResourceHelper.getColor(builder.negativeTextColor));
        }
        // An empty positive text hides the button; its text and typeface are still set below
        // whatever its visibility.
        if (TextUtils.isEmpty(builder.positiveText)) {
            buttonPositive.setVisibility(View.GONE);
        }
        buttonPositive.setText(builder.positiveText);
        // Falls back to Typeface.DEFAULT when positiveTextStyle() was never called.
        buttonPositive.setTypeface(builder.typeface == null ? Typeface.DEFAULT : builder.typeface);
        if (builder.positiveTextColor != -1) {
            buttonPositive.setTextColor(ResourceHelper.getColor(builder.positiveTextColor));
        }
        // cancelable starts out true and outSideCancelable starts out false in the Builder.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.outSideCancelable);

        if (builder.mIsBackgroundTransparent) {
            layoutRoot.setBackgroundResource(R.color.transparent);
        }

        // These checks only hide a view or fill it in and never make it visible. Views hidden for
        // ACTION_NO_AVATAR therefore stay hidden even when their text is set, and an empty
        // no-avatar message hides that view even though the type branch showed it.
        if (TextUtils.isEmpty(builder.invitationText)) {
            invitationTip.setVisibility(View.GONE);
        } else {
            invitationTip.setText(builder.invitationText);
        }

        if (TextUtils.isEmpty(builder.userNameText)) {
            userName.setVisibility(View.GONE);
        } else {
            userName.setText(builder.userNameText);
        }

        if (TextUtils.isEmpty(builder.imageCoverURL)) {
            imageCover.setVisibility(View.GONE);
        } else {
            imageCover.setImageURI(builder.imageCoverURL);
        }

        if (TextUtils.isEmpty(builder.toastNoAvatarMessage)) {
            mToastNoAvatarMessage.setVisibility(View.GONE);
        } else {
            mToastNoAvatarMessage.setText(builder.toastNoAvatarMessage);
        }

        // For example, showTime(3000) posts dismiss() 3 s after onCreate. The post goes through
        // the overridden dismiss(), so it has no effect if the dialog has already closed or
        // closeManually() was used.
        if (builder.duration != -1) {
            MainThreadUtils.postDelayed(this::dismiss, builder.duration);
        }
    }

    /**
     * Binds the views and wires both buttons. Each button runs its callback, if one is set, with
     * the matching Action and then calls dismiss(), so the callback still sees the dialog showing.
     */
    private void initView() {
        layoutRoot = (ConstraintLayout) findViewById(R.id.layout_root);
        contentView = (TextView) findViewById(R.id.toastText);
        constraintActionView = findViewById(R.id.constraint_action_view);

        buttonPositive = (TextView) findViewById(R.id.button_positive);
        invitationTip = findViewById(R.id.tv_invitation);
        userName = findViewById(R.id.tv_user_name);
        imageCover = findViewById(R.id.imageCover);
        mToastNoAvatarMessage = findViewById(R.id.toastNoAvatarMessage);
        buttonPositive.setOnClickListener(v -> {
            if (builder.onPositiveCallback != null) {
                builder.onPositiveCallback.onClick(ClubHouseTopAlertDialog.this, Action.POSITIVE);
            }
            dismiss();
        });
        buttonNegative = (TextView) findViewById(R.id.button_negative);
        buttonNegative.setOnClickListener(v -> {
            if (builder.onNegativeCallback != null) {
                builder.onNegativeCallback.onClick(ClubHouseTopAlertDialog.this,
                        Action.NEGATIVE);
            }
            dismiss();
        });
    }

    private void tryToDismiss() {
        if (builder.autoDismiss) {
            if (isShowing() && mContext != null && mContext.get() instanceof Activity
                    && !((Activity) mContext.get()).isFinishing()) {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // With autoDismiss false, this override never closes the dialog. Otherwise it closes only
        // while the dialog is showing and the weak context is still an Activity; a cleared or
        // non-Activity context leaves the dialog open.
        if (builder.autoDismiss) {
            if (!isShowing() || mContext == null || !(mContext.get() instanceof Activity)) {
                return;
            }
            super.dismiss();
        }
    }

    @Override
    public void show() {
        LogUtils2.d(TAG, "show");
        // Shows the dialog only from a live Activity. A non-Activity or cleared context, a
        // finishing activity, or a dialog that is already visible makes this a silent no-op, and
        // in that case onCreate and the Builder settings never run.
        if (mContext.get() instanceof Activity) {
            Activity activity = ((Activity) mContext.get());
            LogUtils2.d(TAG, "isFinishing:" + activity.isFinishing());
            LogUtils2.d(TAG, "isShowing:" + isShowing());
            if (!activity.isFinishing() && !isShowing()) {
                super.show();
            }
        }
    }

    /**
     * Reached through the observer registered in the constructor; like every close path here, it
     * still depends on autoDismiss.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
            LogUtils2.d(TAG, "onDestroy");
        }
    }

    /**
     * A callback used for the buttons in {@link ClubHouseTopAlertDialog}.
     */
    public interface SingleButtonCallback {

        /**
         * @param dialog The dialog that received the click.
         * @param which  Which button was clicked.
         */
        void onClick(@NonNull ClubHouseTopAlertDialog dialog, @NonNull Action which);
    }

    /**
     * Passed to SingleButtonCallback to say which button was tapped.
     */
    public enum Action {
        POSITIVE,
        NEGATIVE
    }

    /**
     * Selects the view arrangement that onCreate applies.
     */
    public enum Type {
        NORMAL,
        ACTION,
        ACTION_NO_AVATAR,
    }

    /**
     * Collects every option in package-private fields that the dialog reads directly. A value of
     * -1 for duration or for any of the three colors means unset. Because onCreate reads the
     * Builder only at first show, setter calls made after build() still take effect until then.
     */
    public static class Builder {

        final Context context;
        final Type type;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence invitationText;
        CharSequence userNameText;
        CharSequence toastNoAvatarMessage;
        int duration;
        View view;
        Typeface typeface;
        int backgroundRes;
        SingleButtonCallback onPositiveCallback;
        SingleButtonCallback onNegativeCallback;
        boolean autoDismiss = true;
        boolean cancelable = true;
        boolean isFullScreenStyle;
        boolean showCloseButton;
        boolean outSideCancelable = false;
        int positiveTextColor = -1;
        int negativeTextColor = -1;
        int contentColor = -1;
        String imageCoverURL;
        private boolean mIsBackgroundTransparent;

        /**
         * Duration starts at -1, so there is no timed dismissal unless showTime() is called.
         */
        public Builder(@NonNull Context context, @NonNull Type type) {
            this.context = context;
            this.type = type;
            this.duration = -1;
        }

        public Builder(@NonNull Context context, @NonNull Type type,
                boolean isBackgroundTransparent) {
            this.context = context;
            this.type = type;
            this.duration = -1;
            mIsBackgroundTransparent = isBackgroundTransparent;
        }


        /**
         * Defaults to Type.NORMAL, the banner that shows plain text only.
         */
        public Builder(@NonNull Context context) {
            this(context, Type.NORMAL);
        }

        /**
         * Set the text color of the positive button
         */
        public Builder positiveTextColor(@ColorRes int color) {
            this.positiveTextColor = color;
            return this;
        }

        /**
         * Set the text color of the negative button
         */
        public Builder negativeTextColor(@ColorRes int color) {
            this.negativeTextColor = color;
            return this;
        }

        /**
         * Set the typeface of the positive button
         */
        public Builder positiveTextStyle(@NonNull Typeface type) {
            this.typeface = type;
            return this;
        }

        /**
         * The string is resolved immediately through ResourceHelper, at the time of this call.
         */
        public Builder content(@StringRes int contentRes) {
            content(ResourceHelper.getString(contentRes));
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * resource background
         *
         * @param backgroundRes resId for background
         * @return ClubHouseTopAlertDialog.Builder
         */
        public Builder backgroundRes(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            // Resource id 0 counts as no text and leaves any earlier positive text unchanged.
            if (positiveRes == 0) {
                return this;
            }
            positiveText(ResourceHelper.getString(positiveRes));
            return this;
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            // Resource id 0 leaves any earlier negative text unchanged; otherwise the resolved
            // string is stored through the CharSequence overload.
            if (negativeRes == 0) {
                return this;
            }
            return negativeText(ResourceHelper.getString(negativeRes));
        }

        public Builder negativeText(@NonNull CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        /**
         * Clears autoDismiss, after which the dialog's dismiss() override never closes it.
         */
        public Builder closeManually() {
            this.autoDismiss = false;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * FullScreen style
         *
         * @param fullScreen fullScreen style, default is translucent style
         * @return ClubHouseTopAlertDialog.Builder
         */
        public Builder isFullScreenStyle(boolean fullScreen) {
            this.isFullScreenStyle = fullScreen;
            return this;
        }

        public Builder showCloseButton(boolean closeButton) {
            this.showCloseButton = closeButton;
            return this;
        }

        /**
         * Set the color to be used for content
         */
        public Builder contentColor(@ColorRes int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        /**
         * control the alertDialog area touch control
         *
         * @param outSideCancelable true, clicking on the unfilled area will cause dialog to close
         * @return ClubHouseTopAlertDialog.Builder
         */
        public Builder outSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * cover image url
         */
        public Builder imageCoverURL(String imageCoverURL) {
            this.imageCoverURL = imageCoverURL;
            return this;
        }

        /**
         * invitation text
         */
        public Builder invitationText(@NonNull CharSequence invitationText) {
            this.invitationText = invitationText;
            return this;
        }

        /**
         * user name
         */
        public Builder userNameText(@NonNull CharSequence userNameText) {
            this.userNameText = userNameText;
            return this;
        }

        /**
         * toast no avatar message
         */
        public Builder toastNoAvatarMessage(@NonNull CharSequence toastNoAvatarMessage) {
            this.toastNoAvatarMessage = toastNoAvatarMessage;
            return this;
        }

        /**
         * 多少ms后主动dismiss弹窗
         */
        public Builder showTime(int duration) {
            // Delay in milliseconds, counted from onCreate; the default of -1 disables the timer.
            this.duration = duration;
            return this;
        }

        /**
         * Creates a new dialog that keeps a reference to this Builder rather than a copy.
         */
        public ClubHouseTopAlertDialog build() {
            return new ClubHouseTopAlertDialog(this);
        }
    }
}

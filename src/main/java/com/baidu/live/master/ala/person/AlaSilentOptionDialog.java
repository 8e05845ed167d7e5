/*
 * Shows a slide-up menu for one user in a live room that can ban the user for a session, a week or
 * forever, lift an existing ban, or grant or remove the manager role. The constructor stores the
 * page context, the user's current ban type and card data. onCreate uses banType to choose which
 * rows appear, and uses userData.isAdmin to label the manager row. A ban or unban tap opens a
 * non-cancelable ConfirmDialog and dismisses this menu, and only that dialog's positive button
 * calls OnBanConfirmListener. A manager tap calls the listener at once, and show() refuses to open
 * at all without user data.
 */
package com.baidu.live.master.ala.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.sdk.resources.R;

public class AlaSilentOptionDialog extends SlideDialog implements View.OnClickListener {
    private static final String TAG = "AlaSilentOptionDialog";
    /**
     * Ban types as numbered by this dialog; onCreate and onClick use the literals 1 to 3 directly,
     * so changing these values alone changes no behavior.
     */
    public static final int TYPE_SILENT_FOREVER = 3;
    public static final int TYPE_SILENT_ONE_WEEK = 2;
    public static final int TYPE_SILENT_SESSION = 1;
    private TbPageContext<?> context;
    private View silentForeverLayout;
    private View silentOneWeekLayout;
    private View silentSessionLayout;
    private TextView tvCancel;
    private TextView unbanTextView;
    /**
     * The user's current ban state: 0 shows the ban rows, 1 to 3 show the matching unban row, and
     * the value is also forwarded unchanged to onUnbanConfirm.
     */
    private int banType;
    /**
     * May stay null; every callback site checks it, so with no listener each tap only closes
     * dialogs.
     */
    private OnBanConfirmListener onBanConfirmListener;
    private TextView setManagerTextView;
    private View setManagerLayout;
    private AlaUserCardInfoData userData;

    /**
     * onBanConfirm receives 1 to 3 from the tapped ban row, onUnbanConfirm receives the banType
     * given to the constructor, and onSetManagerConfirm receives true to grant and false to
     * revoke.
     */
    public interface OnBanConfirmListener {
        void onBanConfirm(int banType);

        void onUnbanConfirm(int banType);

        void onSetManagerConfirm(boolean isSet);
    }

    /**
     * data may be null here; show() then logs an error and never displays the dialog.
     */
    public AlaSilentOptionDialog(TbPageContext<?> context, int banType, AlaUserCardInfoData data) {
        super(context.getPageActivity());
        this.context = context;
        this.banType = banType;
        this.userData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_ala_silent_option_dialog);
        this.setManagerLayout = findViewById(R.id.set_manager_layout);
        this.setManagerTextView = (TextView) findViewById(R.id.set_manager_textView);
        this.unbanTextView = (TextView) findViewById(R.id.unban_textView);
        this.silentSessionLayout = findViewById(R.id.silent_session_layout);
        this.silentOneWeekLayout = findViewById(R.id.silent_one_week_layout);
        this.silentForeverLayout = findViewById(R.id.silent_forever_layout);
        this.tvCancel = (TextView) findViewById(R.id.tv_cancel);
        this.silentSessionLayout.setOnClickListener(this);
        this.silentOneWeekLayout.setOnClickListener(this);
        this.silentForeverLayout.setOnClickListener(this);
        this.setManagerLayout.setOnClickListener(this);
        this.unbanTextView.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        // isAdmin equal to 1 turns the row into a removal action in a contrasting color, and any
        // other value offers promotion; with null data the row keeps its layout text.
        if (this.userData != null) {
            if (this.userData.isAdmin == 1) {
                this.setManagerTextView.setText(getString(R.string.ala_remove_manager));
                this.setManagerTextView.setTextColor(getContext().getResources().getColor(R.color.live_master_consult_tv_rejection));
            } else {
                this.setManagerTextView.setText(getString(R.string.ala_set_manager));
                this.setManagerTextView.setTextColor(getContext().getResources().getColor(R.color.ala_alc_53));
            }
        }
        // Type 0 shows the three ban rows. Types 1–3 show
        // only the matching unban entry. Any other value hides every ban and unban row, leaving
        // only the manager and cancel rows.
        if (this.banType == 0) {
            this.silentSessionLayout.setVisibility(View.VISIBLE);
            this.silentOneWeekLayout.setVisibility(View.VISIBLE);
            this.silentForeverLayout.setVisibility(View.VISIBLE);
            this.unbanTextView.setVisibility(View.GONE);
        } else if (this.banType == 1) {
            this.unbanTextView.setText("解除禁言本场");
            this.silentSessionLayout.setVisibility(View.GONE);
            this.silentOneWeekLayout.setVisibility(View.GONE);
            this.silentForeverLayout.setVisibility(View.GONE);
            this.unbanTextView.setVisibility(View.VISIBLE);
        } else if (this.banType == 2) {
            this.unbanTextView.setText("解除禁言一周");
            this.silentSessionLayout.setVisibility(View.GONE);
            this.silentOneWeekLayout.setVisibility(View.GONE);
            this.silentForeverLayout.setVisibility(View.GONE);
            this.unbanTextView.setVisibility(View.VISIBLE);
        } else if (this.banType == 3) {
            this.unbanTextView.setText("解除永久禁言");
            this.silentSessionLayout.setVisibility(View.GONE);
            this.silentOneWeekLayout.setVisibility(View.GONE);
            this.silentForeverLayout.setVisibility(View.GONE);
            this.unbanTextView.setVisibility(View.VISIBLE);
        } else {
            this.silentSessionLayout.setVisibility(View.GONE);
            this.silentOneWeekLayout.setVisibility(View.GONE);
            this.silentForeverLayout.setVisibility(View.GONE);
            this.unbanTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each action row opens its confirm dialog first and then dismisses this menu, so the
        // confirmation replaces the menu on screen.
        if (v == this.silentSessionLayout) {
            silentUserConfirm(1);
            dismiss();
        } else if (v == this.silentOneWeekLayout) {
            silentUserConfirm(2);
            dismiss();
        } else if (v == this.silentForeverLayout) {
            silentUserConfirm(3);
            dismiss();
        } else if (v == this.unbanTextView) {
            // Passes the stored banType, not a row-specific value, so the listener learns which of
            // the three bans is being lifted.
            unbanConfirm(this.banType);
            dismiss();
        } else if (v == this.setManagerLayout) {
            // Grant or revoke is chosen by the same isAdmin test that labeled the row in onCreate,
            // with no confirmation step in between.
            if (this.userData.isAdmin == 1) {
                if (this.onBanConfirmListener != null) {
                    this.onBanConfirmListener.onSetManagerConfirm(false);
                }
            } else if (this.onBanConfirmListener != null) {
                this.onBanConfirmListener.onSetManagerConfirm(true);
            }
            dismiss();
        } else if (v == this.tvCancel) {
            dismiss();
        }
    }

    /**
     * Resolves text through the dialog's own context; any formatArgs are applied by
     * Resources.getString.
     */
    private String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

    /**
     * Builds the ban confirmation: type 1, 2 or 3 picks the matching message template, while any
     * other type leaves title and message unset but still shows the buttons.
     */
    private void silentUserConfirm(int type) {
        ConfirmDialog dialog = new ConfirmDialog(this.context.getPageActivity());
        dialog.setCancelable(false);
        String userName = this.userData.displayname;
        if (userName != null) {
            // Long names are shortened by TextLengthUtils' own measure: a name measuring over 10
            // keeps its first 10 units plus "...", and a null name becomes empty so the message
            // never reads "null".
            userName = TextLengthUtils.getLength(userName) > 10 ? TextLengthUtils.subString(userName, 10) + "..." : userName;
        } else {
            userName = "";
        }
        switch (type) {
            case 1:
                dialog.setTitle(getString(R.string.ala_silent_user_title));
                // The template receives the shortened name as its single format argument.
                dialog.setMessage(String.format(getContext().getResources().getString(R.string.ala_silent_user_session_confirm_message), userName));
                break;
            case 2:
                dialog.setTitle(getString(R.string.ala_silent_user_title));
                dialog.setMessage(String.format(getContext().getResources().getString(R.string.ala_silent_user_one_week_confirm_message), userName));
                break;
            case 3:
                dialog.setTitle(getString(R.string.ala_silent_user_title));
                dialog.setMessage(String.format(getContext().getResources().getString(R.string.ala_silent_user_forever_confirm_message), userName));
                break;
            default:
                break;
        }
        // setCancelable(false) means the user must press a button; the positive one closes the
        // confirmation and then forwards the chosen type, the negative one only closes it.
        dialog.setPositiveButton(R.string.ala_silent_ban, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                if (AlaSilentOptionDialog.this.onBanConfirmListener != null) {
                    AlaSilentOptionDialog.this.onBanConfirmListener.onBanConfirm(type);
                }
            }
        });
        dialog.setNegativeButton(R.string.sdk_cancel, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        // create must run with the page context before show so the dialog is built.
        dialog.create(this.context);
        dialog.show();
    }

    /**
     * Same confirmation shape as silentUserConfirm, but the message is concatenated inline and the
     * forwarded type is the caller's banType.
     */
    private void unbanConfirm(int type) {
        ConfirmDialog dialog = new ConfirmDialog(this.context.getPageActivity());
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.ala_silent_user_title));
        String userName = this.userData.displayname;
        if (userName != null) {
            // Same truncation rule as for bans: over 10 units becomes the first 10 plus "...",
            // null becomes empty.
            userName = TextLengthUtils.getLength(userName) > 10 ? TextLengthUtils.subString(userName, 10) + "..." : userName;
        } else {
            userName = "";
        }
        dialog.setMessage("确认解除对 " + userName + " 的禁言？");
        dialog.setPositiveButton(R.string.sdk_confirm, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                if (AlaSilentOptionDialog.this.onBanConfirmListener != null) {
                    AlaSilentOptionDialog.this.onBanConfirmListener.onUnbanConfirm(type);
                }
            }
        });
        dialog.setNegativeButton(R.string.sdk_cancel, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.create(this.context);
        dialog.show();
    }

    /**
     * Returning true turns on the dimming option that SlideDialog reads.
     */
    @Override
    protected boolean obtainDimEnable() {
        return true;
    }

    /**
     * Guards every later use of userData by refusing to open when it is null.
     */
    @Override
    public void show() {
        if (this.userData == null) {
            Log.e(TAG, "未设置用户数据");
        } else {
            super.show();
        }
    }

    /**
     * Returns this so creation, listener setup and show can be chained.
     */
    public AlaSilentOptionDialog setOnBanConfirmListener(OnBanConfirmListener listener) {
        this.onBanConfirmListener = listener;
        return this;
    }
}

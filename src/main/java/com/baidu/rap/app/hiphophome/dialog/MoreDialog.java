/*
 * Bottom sheet of actions for a stored work: cancel, delete, re-edit and copy link. The
 * constructor captures the link and store type, onCreate sizes the window and then bindViews
 * decides which rows show, and onClick routes delete and re-edit to MoreDialogActions and copies
 * the link to the clipboard, dismissing the dialog after each handled row.
 */
package com.baidu.rap.app.hiphophome.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class MoreDialog extends Dialog implements View.OnClickListener,
        ConfirmDialogListener {
    private TextView cancelText;
    private TextView deleteText;
    private TextView copyLinkText;
    private View copyLinkDivider;
    private RelativeLayout cancelLayout;
    private MoreDialogActions actions;
    private final Context context;
    private TextView reworkText;
    private RapStoreType storeType;
    private View downloadDivider;
    private TextView downloadVideoText;
    private String link;
    private String videoUrl;

    public interface MoreDialogActions {
        void recreate();

        void delete();
    }

    /**
     * link and storeType are read only in onCreate, so they must be set before the first show; an
     * empty or null link hides the copy row.
     */
    public MoreDialog(Context context, MoreDialogActions moreDialogActions, RapStoreType storeType,
                      String link) {
        super(context, R.style.ugc_capture_dialog);
        this.context = context;
        actions = moreDialogActions;
        this.storeType = storeType;
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_dialog);
        setCanceledOnTouchOutside(true);
        // The window is anchored to the bottom at full screen width; when getWindow returns null
        // this sizing is skipped.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils2.getScreenWidth(context);
            // Height leaves room at the top: on a 2000-pixel-tall screen where 48dp converts to
            // 144 pixels, the window is 1856 pixels high.
            lp.height = ScreenUtils2.getScreenHeight(context) - ScreenUtils2.dp2px(context, 48.0f);
            window.setAttributes(lp);
        }
        // bindViews must run after setContentView and before bindClickListeners, which
        // dereferences every view it found, including cancelLayout.
        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        reworkText.setOnClickListener(this);
        copyLinkText.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        downloadVideoText.setOnClickListener(this);
    }

    private void bindViews() {
        cancelText = (TextView) findViewById(R.id.more_text_cancel);
        deleteText = (TextView) findViewById(R.id.more_text_delete);
        reworkText = (TextView) findViewById(R.id.more_text_rework);
        copyLinkText = (TextView) findViewById(R.id.more_text_copy_link);
        copyLinkDivider = findViewById(R.id.view_top);
        downloadDivider = findViewById(R.id.view_top1);
        downloadVideoText = (TextView) findViewById(R.id.more_text_download_video);
        // The copy row and its divider are shown or hidden together from the constructor's link.
        if (TextUtils.isEmpty(link)) {
            copyLinkText.setVisibility(View.GONE);
            copyLinkDivider.setVisibility(View.GONE);
        } else {
            copyLinkText.setVisibility(View.VISIBLE);
            copyLinkDivider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(videoUrl)) {
            downloadVideoText.setVisibility(View.GONE);
            downloadDivider.setVisibility(View.GONE);
        } else {
            downloadVideoText.setVisibility(View.VISIBLE);
            downloadDivider.setVisibility(View.VISIBLE);
        }
        //草稿不显示再编辑
        if (storeType == RapStoreType.DRAFT) {
            reworkText.setVisibility(View.GONE);
        } else {
            reworkText.setVisibility(View.VISIBLE);
        }
        // cancelLayout is looked up last but still before bindClickListeners attaches this dialog
        // to it.
        cancelLayout = (RelativeLayout) findViewById(R.id.more_back_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the cancel text and the outer layout only close the dialog.
            case R.id.more_text_cancel:
            case R.id.more_back_cancel:
                dismiss();
                break;
            case R.id.more_text_delete:
                // The action runs before dismiss, so the callback sees the dialog still showing.
                actions.delete();
                dismiss();
                break;
            case R.id.more_text_rework:
                actions.recreate();
                dismiss();
                break;
            case R.id.more_text_copy_link:
                // The toast and dismiss follow the copy; this row is only visible when link is
                // non-empty, so the copy has text to place.
                copyLinkToClipboard();
                ToastUtil2.showToastText("复制链接成功");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dialogConfirm() {

    }

    @Override
    public void dialogCancel() {

    }

    /**
     * Places link as plain text with an empty label as the clipboard's primary clip; an empty link
     * leaves the clipboard untouched.
     */
    private void copyLinkToClipboard() {
        if (!TextUtils.isEmpty(link)) {
            ClipboardManager clipboardManager =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", link);
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}

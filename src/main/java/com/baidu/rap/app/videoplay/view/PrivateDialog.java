/*
 * Shows a dialog anchored at the bottom with one privacy action for a video and a cancel entry.
 * The constructor inflates the layout, picks the action label from the current public flag, and
 * wires both texts to onClick. onClick forwards the flag, video id and callback to
 * VideoPrivacy.requestPrivacy.
 */
package com.baidu.rap.app.videoplay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.rap.R;
import com.baidu.rap.app.videoplay.manage.VideoPrivacy;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class PrivateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancle;
    private TextView privateText;
    private boolean misPublic;
    private String mNid;
    private VideoPrivacy.PrivacyCallback mCallBack;

    /**
     * Defaults to a public video with no id or callback.
     */
    public PrivateDialog(@NonNull Context context) {
        this(context, true, null, null);
    }

    public PrivateDialog(@NonNull Context context, boolean isPublic, String nid,
                         VideoPrivacy.PrivacyCallback callback) {
        super(context, R.style.ugc_capture_dialog);
        this.mContext = context;
        this.misPublic = isPublic;
        this.mNid = nid;
        this.mCallBack = callback;
        initView();
        // Must follow initView, which finds the two text views that receive listeners.
        initListener();
    }

    private void initListener() {
        cancle.setOnClickListener(this);
        privateText.setOnClickListener(this);
    }

    private void initView() {
        setContentView(R.layout.dialog_private);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchored at the bottom and as wide as the screen, with the dialog's own enter and
            // exit animation.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils2.getScreenWidth(mContext);
            window.setAttributes(lp);
        }

        cancle = (TextView) findViewById(R.id.private_text_cancel);
        privateText = (TextView) findViewById(R.id.private_text);
        // misPublic true shows set_public, otherwise set_private; the same flag is what
        // requestPrivacy receives on click.
        if (misPublic) {
            privateText.setText(R.string.set_public);
        } else {
            privateText.setText(R.string.set_private);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog. Only private_text also calls requestPrivacy, and it does
        // so before dismissing.
        switch (v.getId()) {
            case R.id.private_text:
                // requestPrivacy receives the flag as given at construction; the dialog itself
                // never changes it.
                VideoPrivacy.Companion.requestPrivacy(misPublic, mNid, mCallBack);
                dismiss();
                break;
            case R.id.private_text_cancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a progress dialog that cannot be canceled, styled with loading_dialog_style and a custom
 * loading layout, with its window sized to wrap the content. The layout and window size are
 * applied in onCreate, once the dialog's window exists.
 */
package com.baidu.live.master.bjh;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public class LiveLoadingDialog extends ProgressDialog {
    public LiveLoadingDialog(Context context) {
        super(context, com.baidu.live.res.core.R.style.loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialogLayout(getContext());
    }

    private void setupDialogLayout(Context context) {
        // setCancelable is overridden below to set touch-outside canceling as well, so the next
        // call repeats part of this one.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(com.baidu.live.res.core.R.layout.live_master_cp_live_view_loading);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Falls back to fresh params if the window has none, so width and height can still be set.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        // -2 is WRAP_CONTENT, so the window shrinks to the loading layout in both directions.
        layoutParams.width = -2;
        layoutParams.height = -2;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Ties touch-outside canceling to the cancelable flag, so one call controls both.
        setCanceledOnTouchOutside(flag);
    }
}

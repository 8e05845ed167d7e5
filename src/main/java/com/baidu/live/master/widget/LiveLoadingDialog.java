/*
 * Shows a wrap-content progress dialog with a custom style and layout that neither the back key
 * nor an outside touch can dismiss.
 */
package com.baidu.live.master.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.live.resources.core.R;

/**
 * Dialog for displaying loading state.
 */
public class LiveLoadingDialog extends ProgressDialog {

    /**
     * Constructor.
     * @param context host context
     */
    public LiveLoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog(getContext());
    }

    private void setupDialog(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.live_master_cp_live_view_loading);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Keeps outside-touch dismissal in step with cancelability, so a later setCancelable(true)
     * enables both, not only the back key.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        setCanceledOnTouchOutside(flag);
    }
}

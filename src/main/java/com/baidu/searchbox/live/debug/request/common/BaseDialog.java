package com.baidu.searchbox.live.debug.request.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.searchbox.live.debug.request.R;

/**
 * A transparent dialog at the bottom of the screen whose content sits in a rounded view. Subclasses
 * give that view, adapt to the orientation, and are told when the dialog goes away.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.live_debug_request_Transparent);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(dialog -> onDismiss());
    }

    protected abstract RoundRectRelativeLayout getRoundRectView();

    protected abstract void onUpdateDisplayAttributes(boolean landscape);

    protected abstract void onDismiss();

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        onUpdateDisplayAttributes(getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Closes the dialog; with animate the window animates out, otherwise it goes at once.
     */
    public void dismiss(boolean animate) {
        Window window = getWindow();
        if (!animate && window != null) {
            window.setWindowAnimations(0);
        }
        if (isShowing()) {
            dismiss();
        }
    }
}

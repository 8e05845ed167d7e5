/*
 * Creates a loading dialog through a builder. Callers set the message, whether to show it, and the
 * two cancel flags, then createDialog inflates the loading layout into a new LoadingDialog with
 * the loading theme.
 */
package com.baidu.sapi2.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.sdk.resources.R;
import com.baidu.sapi2.NoProguard;

public class LoadingDialog extends Dialog implements NoProguard {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements NoProguard {

        private Context context;

        private String message;

        /**
         * Defaults: the message is shown, and neither the back key nor an outside touch cancels
         * the dialog.
         */
        private boolean showMessage = true;

        private boolean cancelable = false;

        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog, so one builder can produce
         * several independent dialogs. Setter calls made afterwards do not affect dialogs already
         * created.
         */
        public LoadingDialog createDialog() {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View loadingView = inflater.inflate(R.layout.layout_sapi_sdk_loading_dialog, null);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.sapi_sdk_loading_dialog);
            TextView tipTextView = (TextView) loadingView.findViewById(R.id.tipTextView);

            // When the message is hidden the tip text is GONE and takes no space; otherwise it
            // shows message exactly as set.
            if (showMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(loadingView);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOutside);
            return loadingDialog;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }
    }
}

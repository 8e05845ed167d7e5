/*
 * Collects string resource ids and click listeners in a builder, then at show() hands them to a
 * platform AlertDialog built on the application's top activity. The activity is looked up only
 * when show() runs, so the dialog appears on whatever screen is in front at that moment. A builder
 * can be configured in any order before show().
 */
package com.baidu.searchbox.ugc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.rap.Application;

/**
 * A dialog shown over the screen in front, built without a context: title, message and two buttons.
 */
public class UGCBoxActivityDialog {

    /**
     * Each call returns a fresh builder, so settings never carry over from one dialog to the next.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The four int fields are string resource ids, passed unchanged to AlertDialog.Builder.
         */
        private int mTitle;
        private int mMessage;
        private int mPositive;
        private int mNegative;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder setTitle(int title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        /** Nothing shows while no screen is in front. */
        public void show() {
            Activity activity = Application.get().mTopActivity;
            // With no activity, or one already finishing, show returns quietly: nothing appears
            // and neither listener is called.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity).setTitle(mTitle).setMessage(mMessage)
                    .setPositiveButton(mPositive, mPositiveListener)
                    .setNegativeButton(mNegative, mNegativeListener).show();
        }
    }
}

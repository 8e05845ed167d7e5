/*
 * Shows a two-button alert on whatever activity Application.get().mTopActivity holds, passing each
 * button's click to the matching caller listener.
 */
package com.baidu.searchbox.ugc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.rap.Application;
import com.baidu.searchbox.ugc.R;

/**
 * Asks, over the screen in front, whether the unpublished post is kept as a draft.
 */
public class UgcDialogUtils {

    public static void showSaveDraftDialog(DialogInterface.OnClickListener save,
                                           DialogInterface.OnClickListener dontSave) {
        Activity activity = Application.get().mTopActivity;
        // With no activity, or one already finishing, nothing is shown and neither listener is
        // ever called, so the caller gets no answer.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ugc_save_draft_tips)
                .setPositiveButton(R.string.ugc_save_draft, save)
                .setNegativeButton(R.string.ugc_not_save_draft, dontSave)
                .show();
    }
}

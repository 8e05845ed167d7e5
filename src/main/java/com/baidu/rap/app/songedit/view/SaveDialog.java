package com.baidu.rap.app.songedit.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.songedit.callback.Refreshable;

/**
 * Asked when leaving a song edit screen with unsaved lyrics: "save" saves the draft (the screen's
 * Refreshable.refresh) and leaves, "don't save" leaves, "cancel" stays.
 */
public class SaveDialog extends Dialog {

    private final Activity activity;

    public SaveDialog(Activity activity) {
        super(activity, R.style.PicDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_lyric);
        findViewById(R.id.save_dialog_save).setOnClickListener(v -> {
            dismiss();
            if (activity instanceof Refreshable) {
                ((Refreshable) activity).refresh();
            }
            activity.finish();
        });
        findViewById(R.id.save_dialog_discard).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        TextView cancel = findViewById(R.id.save_dialog_cancel);
        cancel.setOnClickListener(v -> dismiss());
    }
}

/*
 * Bottom dialog with a done button and a toggleable "no more remind" view. The toggle's state
 * lives only in that view's selected flag, which starts unselected, and is passed to
 * ScreenChangeListener.onDone when done is tapped.
 */
package com.baidu.live.master.prepare;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.resources.StringRes2.ResourceIds;

public class ScreenChangeDialog extends AlertDialog {
    private Context context;
    private TextView doneView;
    private ScreenChangeListener listener;
    private TextView noMoreRemindView;

    public interface ScreenChangeListener {
        void onDone(boolean noMoreRemind);
    }

    public ScreenChangeDialog(@NonNull Context context, @NonNull ScreenChangeListener listener) {
        super(context, ResourceIds.Style.sdk_Transparent);
        this.context = context;
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this.context).inflate(ResourceIds.Layout2.live_master_ala_live_prepare_dialog_screen_change, null);
        this.doneView = (TextView) view.findViewById(ResourceIds.Id.btn_change_done);
        this.noMoreRemindView = (TextView) view.findViewById(ResourceIds.Id.custom_prepare_no_more_remind);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reset on every creation, so no earlier choice is restored here.
        this.noMoreRemindView.setSelected(false);
        this.noMoreRemindView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap flips the selected flag, which also serves as the stored choice.
                ScreenChangeDialog.this.noMoreRemindView.setSelected(!ScreenChangeDialog.this.noMoreRemindView.isSelected());
            }
        });
        this.doneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog does not dismiss itself here; what happens after done is left to the
                // listener.
                ScreenChangeDialog.this.listener.onDone(ScreenChangeDialog.this.noMoreRemindView.isSelected());
            }
        });
    }

    /**
     * Width and bottom gravity are applied after super.show(), once the window is set up, so the
     * dialog spans the screen width at the bottom.
     */
    public void show() {
        super.show();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}

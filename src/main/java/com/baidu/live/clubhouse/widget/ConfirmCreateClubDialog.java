/*
 * Hint dialog with its own fixed title and button labels. The left button dismisses the dialog.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class ConfirmCreateClubDialog extends AbsClubHintDialog {

    public ConfirmCreateClubDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupButtons() {
        // No listener is set on the right button in this class. Callers attach one through
        // setRightClickListener.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected String getRightText() {
        return "确定";
    }

    @Override
    protected String getLeftText() {
        return "取消";
    }

    @Override
    protected String getTitleText() {
        return "对所有人开放你的房间?";
    }
}

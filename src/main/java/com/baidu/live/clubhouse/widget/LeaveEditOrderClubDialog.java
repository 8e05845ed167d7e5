/*
 * Hint dialog that gives its fixed title and button labels to the shared layout. The left button
 * dismisses the dialog.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class LeaveEditOrderClubDialog extends AbsClubHintDialog {


    public LeaveEditOrderClubDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupButtons() {
        // Only cancel is wired here. The right button's action is supplied through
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
        return "确认";
    }

    @Override
    protected String getLeftText() {
        return "取消";
    }

    @Override
    protected String getTitleText() {
        return "还有消息未发布确认取消吗?";
    }
}

/*
 * Hint dialog with its own fixed title and button labels. The left button only dismisses the
 * dialog.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class LeaveCreateClubDialog extends AbsClubHintDialog {

    public LeaveCreateClubDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupButtons() {
        // The right button gets no listener in this class. Its action comes through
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
        return "是否退出当前房间创建新房间?";
    }
}

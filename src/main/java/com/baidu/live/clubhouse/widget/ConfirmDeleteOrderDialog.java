/*
 * Hint dialog whose left button dismisses it and whose right button opens CreateClubhouseActivity.
 * Both listeners are set in setupButtons, which the base constructor calls.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.live.clubhouse.activity.CreateClubhouseActivity;

public class ConfirmDeleteOrderDialog extends AbsClubHintDialog {

    public ConfirmDeleteOrderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupButtons() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the dialog's own context and carries no extras. After
                // starting the activity, the dialog dismisses itself.
                Intent intent = new Intent(getContext(), CreateClubhouseActivity.class);
                getContext().startActivity(intent);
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
        return "确定要删除预约吗?";
    }
}

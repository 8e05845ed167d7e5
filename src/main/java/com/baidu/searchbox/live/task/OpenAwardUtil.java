package com.baidu.searchbox.live.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.task.ui.TaskDragLayout;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

/**
 * Opens a task's award: the lottery page in a panel that slides up from the bottom (portrait) or
 * in from the right (landscape), and the opened red packet.
 */
public class OpenAwardUtil {

    /** The lottery page in a bottom panel of the given height. */
    public static Dialog openLottery(Context context, String url, int height) {
        return openPanel(context, url, height, TaskDragLayout.MODE_V, Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /** The lottery page in a right-hand panel of the given width. */
    public static Dialog openLotteryH(Context context, String url, int width) {
        return openPanel(context, url, width, TaskDragLayout.MODE_H, Gravity.END,
                width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static Dialog openPanel(Context context, String url, int size, int mode, int gravity, int width, int height) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new TaskDragLayout(context, url, size, dialog, mode));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
        dialog.show();
        return dialog;
    }

    /** Shows the opened red packet: who sent it, its title and the answer's message. */
    public static Dialog openRedPacket(Activity activity, String authorPhoto, String authorNickName, String title,
                                       JSONObject data) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = LiveUIUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        SimpleDraweeView photo = new SimpleDraweeView(activity);
        photo.setImageURI(authorPhoto);
        content.addView(photo, new LinearLayout.LayoutParams(LiveUIUtils.dp2px(48), LiveUIUtils.dp2px(48)));
        for (String text : new String[]{authorNickName, title, data == null ? null : data.optString("msg")}) {
            TextView line = new TextView(activity);
            line.setText(text);
            content.addView(line);
        }
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}

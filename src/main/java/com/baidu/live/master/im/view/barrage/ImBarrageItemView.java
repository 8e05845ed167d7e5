package com.baidu.live.master.im.view.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.data.UserData;

/**
 * One paid barrage: the sender's name and the text on a rounded plate. The throne's barrage
 * (type 16) has a gold plate, the others a dark one.
 */
public class ImBarrageItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView contentView;
    private final GradientDrawable plate = new GradientDrawable();
    private BarrageInfo barrageInfo;
    private UserData userData;

    public ImBarrageItemView(Context context) {
        this(context, null);
    }

    public ImBarrageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = dp(12);
        int padV = dp(4);
        setPadding(padH, padV, padH, padV);
        plate.setCornerRadius(dp(16));
        setBackground(plate);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        nameView.setSingleLine();
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.WHITE);
        contentView.setSingleLine();
        addView(nameView);
        addView(contentView);
        reset();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Back to an empty plate in the plain style. */
    public void reset() {
        barrageInfo = null;
        userData = null;
        nameView.setText("");
        contentView.setText("");
        applyStyle(false);
    }

    /** Drops what the view shows. */
    public void release() {
        reset();
        clearAnimation();
    }

    /**
     * Shows the style of this barrage (a preview when no text is set yet).
     */
    public void setBarrageInfo(BarrageInfo info, boolean switched) {
        barrageInfo = info;
        applyStyle(info != null && info.type == 16);
        if (switched && TextUtils.isEmpty(contentView.getText())) {
            contentView.setText(" ");
        }
    }

    /** Shows a barrage: its style, who sent it and what they wrote. */
    public void bind(BarrageInfo info, UserData user, String text) {
        setBarrageInfo(info, false);
        userData = user;
        String name = user == null ? "" : user.getDisplayName();
        nameView.setText(TextUtils.isEmpty(name) ? "" : name + "：");
        contentView.setText(text == null ? "" : text);
    }

    public BarrageInfo getBarrageInfo() {
        return barrageInfo;
    }

    public UserData getUserData() {
        return userData;
    }

    private void applyStyle(boolean throne) {
        plate.setColor(throne ? 0xCCB8860B : 0x99000000);
        nameView.setTextColor(throne ? 0xFFFFF3C4 : 0xFFFFEAAA);
    }
}

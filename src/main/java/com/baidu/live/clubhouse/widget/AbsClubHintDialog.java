/*
 * Base for two-button hint dialogs that share one layout. The constructor installs the layout,
 * then initViews finds the title and both buttons. It fills their text from the subclass's
 * getTitleText, getLeftText and getRightText, and lets setupButtons attach listeners. All of this
 * runs inside the superclass constructor, so subclass overrides run before subclass fields are
 * initialized and can rely only on constants and the protected views.
 */
package com.baidu.live.clubhouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.clubhouse.ClubhouseResources;

public abstract class AbsClubHintDialog extends Dialog {

    protected TextView titleView;
    protected TextView leftButton;
    protected TextView rightButton;

    public AbsClubHintDialog(@NonNull Context context) {
        super(context);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(ClubhouseResources.layout.cl_hint_dialog_layout);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Width is set after super.show(), once the window exists. It becomes 76% of the display
        // width: a 1080 px display gives 820 px, because the int cast drops the .8 of 820.8.
        updateWidth();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // Callable only after construction, since rightButton is bound in initViews.
        rightButton.setOnClickListener(listener);
    }

    protected void updateWidth() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.76d);
        getWindow().setAttributes(layoutParams);
    }

    private void initViews() {
        titleView = findViewById(ClubhouseResources.id.cl_hintdlg_tv_title);
        leftButton = findViewById(ClubhouseResources.id.cl_hintdlg_tv_leftbtn);
        rightButton = findViewById(ClubhouseResources.id.cl_hintdlg_tv_rightbtn);

        titleView.setText(getTitleText());
        leftButton.setText(getLeftText());
        rightButton.setText(getRightText());
        setupButtons();
    }

    protected abstract void setupButtons();

    protected abstract String getRightText();

    protected abstract String getLeftText();

    protected abstract String getTitleText();
}

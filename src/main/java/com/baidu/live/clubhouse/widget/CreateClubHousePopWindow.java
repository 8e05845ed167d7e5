/*
 * Bottom popup for typing a room title, with a text cancel label, a done button and a live
 * character count. The constructor inflates the layout, binds and labels the views, then sets the
 * window options. showAtBottom places the popup at the bottom of the screen. Cancel and done are
 * forwarded to a CreateClubListener, and done hands over the current text. Neither button
 * dismisses the popup here, and both do nothing while no listener is set.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.searchbox.live.sdk.R;

public class CreateClubHousePopWindow extends PopupWindow {

    private final int maxLength = 40;
    private CreateClubListener listener;
    private View contentView;
    private TextView confirmButton;
    private TextView countView;
    private EditText titleInput;
    private Context context;
    private ImageView backIcon;
    private TextView backLabel;
    private TextView titleView;

    public CreateClubHousePopWindow(Context context) {
        super(context);
        this.context = context;
        contentView = View.inflate(context, ClubhouseResources.layout.clubhouse_layout_club_create, null);
        setContentView(contentView);
        bindViews();
        setupWindow();
    }

    private void setupWindow() {
        // The bottom animation style plays when the popup slides in and out.
        setAnimationStyle(R.style.liverecord_layer_bottom_anim);
        // On older Android versions, a focusable PopupWindow needs a background drawable before it
        // will dismiss on an outside touch or the back key.
        setBackgroundDrawable(new ColorDrawable());
        // The popup is made focusable so the EditText can receive keyboard input.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input field
        // above the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private void bindViews() {
        backIcon = contentView.findViewById(ClubhouseResources.id.clubhouse_view_title_back);
        backLabel = contentView.findViewById(ClubhouseResources.id.clubhouse_view_tv_title_back);
        titleView = contentView.findViewById(ClubhouseResources.id.clubhouse_view_title_mid);
        confirmButton = contentView.findViewById(ClubhouseResources.id.clubhouse_view_title_right);
        countView = contentView.findViewById(ClubhouseResources.id.clubhouse_create_title_curlength);
        titleInput = contentView.findViewById(ClubhouseResources.id.clubhouse_create_title);

        // The layout's back arrow is hidden and replaced by a text label.
        backIcon.setVisibility(View.GONE);
        backLabel.setVisibility(View.VISIBLE);
        backLabel.setText("取消");

        titleView.setText("输入房间标题");
        confirmButton.setText("完成");

        backLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length after each edit; typing five characters shows 5. Nothing
                // here caps the input length.
                countView.setText("" + s.length());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the text exactly as typed, which may be empty. No trimming or
                    // checking happens here.
                    listener.onConfirm(titleInput.getText().toString());
                }
            }
        });

        // Posted so the focus and keyboard request run on a later pass of the message loop, after
        // construction has finished.
        confirmButton.post(new Runnable() {
            @Override
            public void run() {
                titleInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(titleInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void showAtBottom() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(CreateClubListener listener) {
        this.listener = listener;
    }

    public interface CreateClubListener {

        void onCancel();

        void onConfirm(String content);
    }
}

/*
 * Top-left header widget that shows either the click image or the login text, depending on
 * SapiLoginHelper.isLoggedIn(). It forwards clicks to an OnLeftTopClickListener. Login state is
 * read once, in initView, because updateLoginState is private and called only there. The view
 * therefore keeps its first layout when login state changes later.
 */
package com.baidu.rap.app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.login.SapiLoginHelper;

public class LeftTopView extends FrameLayout {
    private ImageView clickView;
    private ImageView remindView;
    private TextView loginView;
    private OnLeftTopClickListener listener;

    public LeftTopView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LeftTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LeftTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_left_top_layout, this);
        clickView = findViewById(R.id.left_top_click);
        remindView = findViewById(R.id.left_top_remind);
        loginView = findViewById(R.id.login);

        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again at click time, so the click is dropped when no listener
                // is set or the user is logged out.
                if (listener != null && SapiLoginHelper.isLoggedIn()) {
                    listener.onAvatarClick();
                }
            }
        });

        loginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded whatever the login state.
                if (listener != null) {
                    listener.onLoginClick();
                }
            }
        });

        updateLoginState();
    }

    private void updateLoginState() {
        if (SapiLoginHelper.isLoggedIn()) {
            clickView.setVisibility(VISIBLE);
            loginView.setVisibility(GONE);
            // remindView is GONE in both branches, and nothing shown here makes it visible.
            remindView.setVisibility(GONE);
        } else {
            clickView.setVisibility(GONE);
            loginView.setVisibility(VISIBLE);
            remindView.setVisibility(GONE);
        }
    }

    /**
     * Clicks that happen before a listener is set are dropped, not queued.
     */
    public void setLeftTopOnClickListener(OnLeftTopClickListener listener) {
        this.listener = listener;
    }

    public interface OnLeftTopClickListener {
        void onLoginClick();

        void onAvatarClick();
    }
}

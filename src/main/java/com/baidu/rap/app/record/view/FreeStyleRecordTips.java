/*
 * Shows a headset tip overlay whose image and texts depend on whether a headset is connected at
 * construction time. It hides itself after 3 seconds or when its root is tapped. One Handler
 * carries the delayed hide message, and cancelMessage drops it on tap or detach so it cannot fire
 * later.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.record.headset.HeadsetUtils;

public class FreeStyleRecordTips extends FrameLayout implements View.OnClickListener {

    private RelativeLayout mRoot;

    private ImageView ivHeadSet;

    private TextView tvBigTip;

    private TextView tvTip;

    private Handler handler;

    public FreeStyleRecordTips(@NonNull Context context) {
        this(context, null);
    }

    public FreeStyleRecordTips(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeStyleRecordTips(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this frame, binds the views and wires the root click before
     * scheduling the hide.
     */
    private void init() {
        inflate(getContext(), R.layout.freestyle_record_tips_layout, this);
        mRoot = findViewById(R.id.relat_root);
        ivHeadSet = findViewById(R.id.iv_headset);
        tvBigTip = findViewById(R.id.tv_big_tips);
        tvTip = findViewById(R.id.tv_tips);
        mRoot.setOnClickListener(this);
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                FreeStyleRecordTips.this.setVisibility(GONE);
            }
        };
        // The headset state is read only once, so the tip does not change if a headset is plugged
        // in later.
        if (HeadsetUtils.isHeadsetConnect(getContext())) {
            ivHeadSet.setImageResource(R.drawable.img_ip_record_remind_start);
            tvBigTip.setText(getContext().getResources().getString(R.string.freestyle_record_tips_connect_big));
            tvTip.setText(getContext().getResources().getString(R.string.freestyle_record_tips_connect));
        } else {
            ivHeadSet.setImageResource(R.drawable.img_ip_record_remind_holdon);
            tvBigTip.setText(getContext().getResources().getString(R.string.freestyle_record_tips_disconnect_big));
            tvTip.setText(getContext().getResources().getString(R.string.freestyle_record_tips_disconnect));
        }
        // handleMessage ignores the message code, so any message on this handler hides the view.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Removes every pending message, including the auto-hide.
     */
    private void cancelMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending hide so it does not run after the view leaves the window.
        cancelMessage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relat_root) {
            setVisibility(GONE);
            cancelMessage();
        }
    }
}

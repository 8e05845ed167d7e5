/*
 * Overlay shown over a video that failed, in one of two modes chosen by setErrorType. In
 * no-network mode a tap anywhere retries; in playback-error mode a restart button and icon are
 * shown instead. Both click paths return early on a fast click judged by ScreenUtils2 with a 500
 * ms window, then forward to the one RetryListener. Until setRetryListener is called that listener
 * is null and taps do nothing.
 */
package com.baidu.rap.app.editvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class VideoErrorView extends LinearLayout {

    /**
     * Modes for setErrorType; any value other than ERROR_NO_NET selects the restart-button layout.
     */
    public static final int ERROR_NO_NET = 0;
    public static final int ERROR_VIDEO_ERROR = 1;

    private TextView restartButton;
    private View netErrorView;
    private View restartIcon;
    private View clickScreenRestartView;

    private RetryListener retryListener;
    /**
     * error type
     */
    private int errorType = ERROR_NO_NET;

    public VideoErrorView(@NonNull Context context) {
        this(context, null);
    }

    public VideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.black_50);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflating with attach set to true adds the layout under this view and returns this view,
        // so the lookups below search this overlay.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.video_load_failed_layout, this, true);

        restartButton = (TextView)viewGroup.findViewById(R.id.restart_button);
        restartIcon = viewGroup.findViewById(R.id.restart_icon);
        netErrorView = viewGroup.findViewById(R.id.view_net_error);
        clickScreenRestartView = viewGroup.findViewById(R.id.click_screen_restart);

        // Restart controls start hidden to match the initial no-network mode.
        restartButton.setVisibility(GONE);
        restartIcon.setVisibility(GONE);

        restartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that ScreenUtils2 reports as fast within 500 ms returns here without
                // retrying.
                if (ScreenUtils2.isFastClick(500L)) {
                    return;
                }

                if (retryListener != null) {
                    retryListener.onRetry(view);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils2.isFastClick(500L)) {
                    return;
                }
                // Overlay taps act only in no-network mode, and only when a listener is set. If
                // the network is still down, a toast is shown instead of retrying. In the other
                // mode this tap does nothing; the restart button handles retries there.
                if (errorType == ERROR_NO_NET && retryListener != null) {
                    if (NetWorkUtils.isNetworkConnected(getContext())) {
                        retryListener.onRetry(view);
                    } else {
                        ToastUtil2.showToast(R.string.network_exception_tips);
                    }
                }
            }
        });
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        // The two modes show complementary views: no-network shows the network message and the
        // tap-to-restart hint, while the other mode shows only the restart button and icon.
        if (errorType == ERROR_NO_NET) {
            restartButton.setVisibility(GONE);
            restartIcon.setVisibility(GONE);
            netErrorView.setVisibility(VISIBLE);
            clickScreenRestartView.setVisibility(VISIBLE);
        } else {
            restartButton.setVisibility(VISIBLE);
            restartIcon.setVisibility(VISIBLE);
            netErrorView.setVisibility(GONE);
            clickScreenRestartView.setVisibility(GONE);
        }
    }

    public boolean isNoNetError() {
        return errorType == ERROR_NO_NET;
    }

    /**
     * Applies the drawable as the icon view's background, not as an image source.
     */
    public void setErrorImageResource(@DrawableRes int drawable) {
        restartIcon.setBackgroundResource(drawable);
    }

    public void setRestartMessage(String msg) {
        restartButton.setText(msg);
    }

    public void setRestartTextSize(float size) {
        restartButton.setTextSize(size);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public interface RetryListener {
        void onRetry(View view);
    }
}

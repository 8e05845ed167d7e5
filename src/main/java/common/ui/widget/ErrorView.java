/*
 * Shows the error state of a page, with an image, a description that triggers refresh when tapped,
 * and a network-settings button. Each time the view is set VISIBLE, it picks the no-network or
 * server-error text and image from the current connection and the showUfo flag; a non-empty
 * displayMsg then replaces the text. While attached, it listens on EventBus. On event type 10008
 * with a connection, it registers with NetworkRecovery, whose onRecovered call triggers refresh
 * and so the RefreshListener.
 */
package common.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.res.R;
import com.facebook.drawee.view.SimpleDraweeView;

import common.message.EventData;
import common.network.util.NetworkRecovery;
import common.share.common.base.image.ImageLoader2;
import common.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载错误状态
 */

public class ErrorView extends LinearLayout implements NetworkRecovery.Recoverable {
    /**
     * 点击错误页面，触发的刷新行为
     */
    private RefreshListener actionCallback;
    /**
     * When this is non-empty, it overrides the text chosen in setVisibility. It takes effect only
     * on the next setVisibility(VISIBLE).
     */
    private String displayMsg;

    /**
     * 是否进行提示
     */
    private boolean showSettingButton = true;

    /**
     * When true, setVisibility shows the server-error image and text even while offline.
     */
    private boolean showUfo;

    private SimpleDraweeView errorImage;
    private ShadeColorTextView checkNetworkButton;
    /**
     * 错误页面点击刷新的tip
     */
    private TextView descText;

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyleAttr, 0);
        // -1 means no error_img attribute was given.
        int imgRes = a.getResourceId(R.styleable.ErrorView_error_img, -1);
        a.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.widget_errorview, this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        errorImage = findViewById(R.id.errorview_img);
        checkNetworkButton = findViewById(R.id.errorview_check_network);
        descText = findViewById(R.id.errorview_desc);
        if (imgRes != -1) {
            setActualImageImage(imgRes);
        } else {
            // Without an attribute, the image is chosen by the connection state at construction
            // time; setVisibility(VISIBLE) chooses it again later.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                // 优先判断是否没网
                setActualImageImage(R.drawable.no_network);
            } else {
                setActualImageImage(R.drawable.error_data);
            }
        }
        bindListeners();
    }

    public void setActionCallback(RefreshListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setShowSettingButton(boolean notice) {
        showSettingButton = notice;
        if (!showSettingButton || NetworkUtils.isNetworkConnected(getContext())) {
            checkNetworkButton.setVisibility(View.GONE);
        } else {
            checkNetworkButton.setVisibility(View.GONE);
        }
    }

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setActualImageImage(int res) {
        if (res != -1) {
            // The image is loaded as a 98dp square. Resource id -1 is skipped.
            int size = DisplayUtils.dp2px(getContext(), 98.0f);
            ImageLoader2.loadImage(res, errorImage, size, size);
        }
    }

    protected void bindListeners() {
        descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap only shows a toast and the callback is not called.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtil2.showToast(R.string.no_network);
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.onRefreshClicked(v);
                }
            }
        });
        checkNetworkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the wireless settings screen is ignored, so a failed
                // launch leaves the view as it is.
                try {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    getContext().startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Text and image are chosen again on every show, so the state reflects the connection at
        // that moment, not at construction.
        if (visibility == VISIBLE) {
            if (showSettingButton && !NetworkUtils.isNetworkConnected(getContext())) {
                checkNetworkButton.setVisibility(View.GONE);
            } else {
                checkNetworkButton.setVisibility(View.GONE);
            }

            if (!NetworkUtils.isNetworkConnected(getContext()) && !showUfo) {
                descText.setText(R.string.network_invalid);
                setActualImageImage(R.drawable.no_network);
            } else {
                descText.setText(R.string.error_tips_server_error);
                setActualImageImage(R.drawable.error_data);
            }

            // A custom message replaces whichever text was chosen above.
            if (!TextUtils.isEmpty(displayMsg)) {
                descText.setText(displayMsg);
            }
        }

    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setShowUFOImg(boolean isUFOImg) {
        showUfo = isUFOImg;
    }

    /**
     * The description view is passed as the clicked view, so listeners see the same argument as
     * after a real tap.
     */
    public void refresh() {
        if (actionCallback != null) {
            actionCallback.onRefreshClicked(descText);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the bus from holding this view
        // after it leaves the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusArrive(EventData eventData) {
        // Only this event type is handled. Registration happens only when the network is back and
        // the error view is on screen.
        if (eventData.type == 10008) {
            if (NetworkUtils.isNetworkConnected(getContext()) && getVisibility() == VISIBLE) {
                NetworkRecovery.getInstance().register(this);
            }
        }
    }

    @Override
    public void onRecovered() {
        // This runs the same path as a manual refresh.
        refresh();
    }

    public interface RefreshListener {
        void onRefreshClicked(View v);
    }

}

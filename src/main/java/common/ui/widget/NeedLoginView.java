/*
 * Shows a not-logged-in state with an image, a description and a login button. The image comes
 * from the LoginView styleable's login_img and the text from the EmptyView styleable's empty_text,
 * each with a default. A tap on the login button checks the network and then calls the optional
 * LoginClickListener.
 */
package common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

import common.share.common.base.image.ImageLoader2;
import common.utils.DisplayUtils;

/**
 * 加载未登录错误状态
 */

public class NeedLoginView extends LinearLayout {
    /**
     * 点击登录，触发的登录行为
     */
    private LoginClickListener actionCallback;
    private SimpleDraweeView imageView;
    private ShadeColorTextView loginButton;
    private TextView descText;

    public NeedLoginView(Context context) {
        this(context, null);
    }

    public NeedLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeedLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoginView, defStyleAttr, 0);
        // -1 marks a missing login_img attribute.
        int imgRes = a.getResourceId(R.styleable.LoginView_login_img, -1);
        a.recycle();
        // The text is read from the EmptyView attribute set, so the same empty_text XML attribute
        // works on this view.
        TypedArray emptyAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0);
        CharSequence text = emptyAttrs.getText(R.styleable.EmptyView_empty_text);
        emptyAttrs.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.widget_login_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Unlike EmptyView's transparent background, this view fills its area with the common app
        // background.
        setBackgroundResource(R.color.app_common_bg_normal);
        imageView = findViewById(R.id.loginview_img);
        loginButton = findViewById(R.id.loginview_clicklogin);
        descText = findViewById(R.id.loginview_desc);
        // Without an image attribute, the default not-logged-in drawable is used.
        if (imgRes != -1) {
            setActualImageImage(imgRes);
        } else {
            setActualImageImage(R.drawable.feed_no_login);
        }

        // A null or empty text falls back to the default login prompt string.
        if (!TextUtils.isEmpty(text)) {
            descText.setText(text);
        } else {
            descText.setText(R.string.widget_login_to_show);
        }
        initClickListener();
    }

    public void setActionCallback(LoginClickListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setText(CharSequence text) {
        descText.setText(text);
    }

    public void setText(int text) {
        descText.setText(text);
    }

    public void setActualImageImage(int res) {
        if (res != -1) {
            // The image is loaded as a 180dp square; resource id -1 is skipped.
            int pic = DisplayUtils.dp2px(getContext(), 180.0f);
            ImageLoader2.loadImage(res, imageView, pic, pic);
        }
    }

    protected void initClickListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast; the callback is not called.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtil2.showToast(R.string.no_network);
                    return;
                }
                // The callback field is read on each tap, so it can be set after construction.
                if (actionCallback != null) {
                    actionCallback.onLoginClick(v);
                }
            }
        });
    }

    public interface LoginClickListener {
        void onLoginClick(View v);
    }
}

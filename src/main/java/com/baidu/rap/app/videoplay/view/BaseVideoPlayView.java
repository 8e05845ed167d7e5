package com.baidu.rap.app.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the player views (feed video, dynamic video, video head): inflates the subclass's layout
 * into itself, sets its views up once the view is inflated, and binds one item of type T.
 */
public abstract class BaseVideoPlayView<T> extends FrameLayout {
    private T data;
    private boolean viewInited;

    public BaseVideoPlayView(Context context) {
        this(context, null);
    }

    public BaseVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /**
     * initView runs once, after the subclass's constructor and fields are set up: here when
     * inflated from XML, else when first attached or bound.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureInitView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInitView();
    }

    private void ensureInitView() {
        if (!viewInited) {
            viewInited = true;
            initView();
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Stores the item, then shows it.
     */
    public void bindView(T data) {
        ensureInitView();
        setData(data);
        initViewData(data);
    }

    protected void initViewData(T data) {
        reset();
    }

    public void reset() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

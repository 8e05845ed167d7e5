/*
 * Stacks a loading placeholder, an ErrorView and an EmptyView in one FrameLayout and switches
 * between them with setLoadingState. Each state change first hides all three. Hiding a child runs
 * its own setVisibility logic, which cancels the loading animation and makes the error view choose
 * its content again when shown. Other setters change a child's image, text or position. Subclasses
 * can supply another layout through inflateLayout and findViews, as long as it holds views with
 * the same ids and types.
 */
package common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.res.R;

/**
 * 如果会经常遇到加载，空数据，错误处理，可以通过该类来进行统一管理
 */

public class PageLoadingView extends FrameLayout {

    private LoadingPlaceholderView loadingView;
    private ErrorView errorView;
    private EmptyView emptyView;

    public PageLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public PageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Views are looked up only after inflation, so findViews depends on this order.
        inflateLayout(LayoutInflater.from(context));
        findViews();
    }

    protected View inflateLayout(LayoutInflater inflater) {
        // The layout is attached to this view, so the child ids can be found with findViewById.
        return inflater.inflate(R.layout.load_container_layout, this);
    }

    protected void findViews() {
        loadingView = findViewById(R.id.drama_loading);
        errorView = findViewById(R.id.drama_error);
        emptyView = findViewById(R.id.drama_empty);
    }

    public void setLoadingImg(@DrawableRes int imgRes) {
        loadingView.setImageResource(imgRes);
    }

    public void startLoading() {
        loadingView.startAnimation();
    }

    public void setCenterAnimationMarginTop(int marginTop) {
        loadingView.setCenterAnimationMarginTop(marginTop);
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public void setEmptyContent(String content, int drawable) {
        // Zero means no new image, and an empty content means no new text; each part is updated on
        // its own.
        if (drawable != 0) {
            emptyView.setImageResource(drawable);
        }
        if (!TextUtils.isEmpty(content)) {
            emptyView.setText(content);
        }
    }

    public void setErrorViewToTop(int margin) {
        // The error view's layout params are changed in place: it is centered horizontally, with
        // the given top margin.
        final LayoutParams layoutParams = (LayoutParams) errorView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = margin;
    }

    public void setEmptyViewToTop(int margin) {
        // The same change as for the error view, applied to the empty view.
        final LayoutParams layoutParams = (LayoutParams) emptyView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = margin;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setLoadingState(int state) {

        // While the container is not visible, only state 0 is applied. So after state 2 hides it,
        // error or empty states are ignored until loading starts again.
        if (getVisibility() != View.VISIBLE && state != 0) {
            return;
        }

        // All children are hidden first, so at most one is shown after the switch. An unknown
        // state leaves all of them hidden while the container stays as it was.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        switch (state) {
            // loading
            case 0:
                // Only loading makes the container visible again after a previous state 2.
                setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            // error
            case -1:
                errorView.setVisibility(View.VISIBLE);
                break;
            // no data
            case 1:
                emptyView.setVisibility(View.VISIBLE);
                break;
            // loaded
            case 2:
                // The loaded state hides the whole container, and its children are already hidden.
                setVisibility(View.GONE);
                break;
        }
    }
}

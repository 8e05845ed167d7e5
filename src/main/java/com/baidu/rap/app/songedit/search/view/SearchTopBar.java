/*
 * Top bar for the search screen that inflates a back button and a SearchView, sizes itself to the
 * screen width and a 64dp height when wrap_content is used, and relays text, hint, focus and
 * listener calls to the inner SearchView. init must run before any method that touches the
 * SearchView, since that field is set only there. Back clicks are debounced and forwarded to the
 * BackListener.
 */
package com.baidu.rap.app.songedit.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.songedit.search.config.SearchConfig;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class SearchTopBar extends FrameLayout {
    private TextView backButton;

    private BackListener backListener;
    private FrameLayout.LayoutParams searchLayoutParams;

    private int barWidth;
    private int barHeight;
    private int verticalMargin;
    private int backWidth;
    private SearchView searchView;
    private LogProvider logProvider;

    public SearchTopBar(@NonNull Context context) {
        this(context, null);
    }

    public SearchTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }

    public void setAutoFocus(boolean autoFocus) {
        if (searchView != null) {
            searchView.setAutoFocus(autoFocus);
        }
    }

    /**
     * Replaces only AT_MOST dimensions: a wrap_content width becomes the screen width and a
     * wrap_content height becomes 64dp, while EXACTLY and UNSPECIFIED sizes pass through, and
     * super always receives EXACTLY specs. Before init, barWidth and barHeight are 0, so a
     * wrap_content bar measures as 0. Example: width AT_MOST 900 on a 1080px-wide screen gives
     * 1080, and height EXACTLY 200 stays 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        //如果父布局模式和子View布局模式都是wrap_content，则对其进行特别处理
        if (measureWidthMode == MeasureSpec.AT_MOST && measureHeightMode == MeasureSpec.AT_MOST) {
            measureWidth = barWidth;
            measureHeight = barHeight;
        } else if (measureWidthMode == MeasureSpec.AT_MOST) {
            measureWidth = barWidth;
        } else if (measureHeightMode == MeasureSpec.AT_MOST) {
            measureHeight = barHeight;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    public void init(String content, String hintText, boolean autoFocus) {
        barWidth = ScreenUtils2.getScreenWidth(getContext());
        barHeight = ScreenUtils2.dp2px(getContext(), 64.0F);
        verticalMargin = ScreenUtils2.dp2px(getContext(), 17.0F);
        backWidth = ScreenUtils2.dp2px(getContext(), 67.0F);

        //设置padding
        setPadding(0, 0, 0, 0);

        inflate(getContext(), R.layout.top_bar_search, this);
        searchView = findViewById(R.id.search_view);
        setAutoFocus(autoFocus);
        searchView.initViews();
        searchLayoutParams = (FrameLayout.LayoutParams) searchView.getLayoutParams();
        backButton = findViewById(R.id.search_back);
        backButton.setOnClickListener(backClickListener);

        if (null == content) {
            content = "";
        }
        setTextContent(content);

        // An empty hint falls back to the configured tip; if that is also empty or null,
        // setHintText does nothing and the layout's own hint stays.
        if (TextUtils.isEmpty(hintText)) {
            hintText = SearchConfig.getTips();
        }
        setHintText(hintText);

        // Without auto focus, the inner container is made focusable and focus is cleared, so the
        // edit text does not keep focus after setup.
        if (!autoFocus) {
            clearFocus();
        }

        // The provider is handed over only here, so setLogProvider must be called before init for
        // it to reach the SearchView.
        searchView.setLogProvider(logProvider);
    }

    public void setHintText(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            searchView.setHintText(hintText);
        }
    }

    public String getHintText() {
        String hint = searchView.getHintText();
        return hint == null ? "" : hint;
    }

    public void setSearchListener(SearchView.SearchListener searchListener) {
        searchView.setSearchListener(searchListener);
    }

    /**
     * Null listeners are ignored, so an already set focus or text listener cannot be removed
     * through these setters.
     */
    public void setSearchFocusListener(View.OnFocusChangeListener focusListener) {
        if (focusListener != null) {
            searchView.setFocusChangeListener(focusListener);
        }
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        if (textChangeListener != null) {
            searchView.setTextChangeListener(textChangeListener);
        }
    }

    public String getTextContent() {
        return searchView.getTextContent();
    }

    public void setTextContent(String text) {
        searchView.setTextContent(text);
    }

    public Editable getText() {
        return searchView.getText();
    }

    public void setMaxLength(int maxLength) {
        searchView.setMaxLength(maxLength);
    }

    /**
     * Resets the SearchView to the non-auto-focus state first, so its container is focusable again
     * once focus is dropped.
     */
    @Override
    public void clearFocus() {
        searchView.disableAutoFocus();
        searchView.clearFocus();
        super.clearFocus();
    }

    /**
     * Ignores clicks that come too fast after a previous one and clicks when no BackListener is
     * set; only clicks from backButton are forwarded.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ScreenUtils2.isFastDoubleClick() || backListener == null) return;
            if (v == backButton) {
                backListener.onBackClick(v);
            }
        }
    };

    public interface BackListener {
        void onBackClick(View v);
    }

    /**
     * Mirrors the three TextWatcher callbacks; SearchView forwards each edit-text change here with
     * the same arguments.
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}

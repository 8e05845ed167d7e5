/*
 * A clickable text tag for search screens. It inflates search_tag_view into itself, shows the text
 * from a TagInfo, and forwards clicks on the text to an OnTagClickListener. Clicks are debounced
 * through ScreenUtils2.isFastClick. The listener field is read at click time, so it can be set or
 * replaced at any point.
 */
package com.baidu.rap.app.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class TagView extends FrameLayout {

    private ImageView typeIcon;

    private TextView tagText;

    private OnTagClickListener clickListener;

    private LogProvider logProvider;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here, so the child views exist as soon as construction returns and
     * the setters can be called right away.
     */
    public TagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.search_tag_view, this);
        tagText = (TextView) findViewById(R.id.tag_view_text);
        typeIcon = (ImageView) findViewById(R.id.tag_view_type);
        tagText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes too soon after the previous one is dropped and never reaches
                // the listener.
                if (ScreenUtils2.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onTagClick(v);
                }
            }
        });
    }

    public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }


    public void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null info or empty text is ignored, and whatever text was shown before stays. Only the text
     * field of TagInfo is used here.
     */
    public void setTagInfo(TagInfo info) {
        if (info == null || TextUtils.isEmpty(info.text)) {
            return;
        }

        tagText.setText(info.text);

    }

    /**
     * Returns what the text view currently displays, which is whatever the layout set until
     * setTagInfo succeeds.
     */
    public String getTagText() {
        return tagText.getText().toString();
    }

    /**
     * Zero or negative values are ignored and the current limit is left in place.
     */
    public void setMaxEms(int maxEms) {
        if (maxEms > 0) {
            tagText.setMaxEms(maxEms);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A plain data holder. Callers fill the public fields directly or use the text-only
     * constructor.
     */
    public static class TagInfo {
        public String text;

        public String parentType;

        public String type;

        public String icon;

        public int resId;


        public TagInfo() {
        }

        public TagInfo(String text) {
            this.text = text;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view);
    }
}

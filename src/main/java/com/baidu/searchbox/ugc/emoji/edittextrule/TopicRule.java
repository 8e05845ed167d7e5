package com.baidu.searchbox.ugc.emoji.edittextrule;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.baidu.searchbox.ugc.model.TopicItem;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The topics written in the input as "#name#": each is drawn in the highlight colour, and the listener
 * hears how many there are whenever that changes. While tag input is off, only the topics already
 * written count; a newly typed "#name#" stays plain text.
 */
public class TopicRule implements TextWatcher {
    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");

    public interface TopicMapSizeChangeListener {
        void onSizeChange(int size);
    }

    private final Set<String> mTopics = new LinkedHashSet<String>();
    private TopicMapSizeChangeListener mSizeListener;
    private boolean mCallPatternTagInput = true;
    private int mHighLightColor = Color.BLUE;

    /** Watches the input from now on, starting with the text it holds. */
    public void attach(EditText input) {
        input.addTextChangedListener(this);
        afterTextChanged(input.getText());
    }

    public void setTopicMapSizeChangeListener(TopicMapSizeChangeListener listener) {
        mSizeListener = listener;
    }

    public void setIsCallPatternTagInput(boolean callPatternTagInput) {
        mCallPatternTagInput = callPatternTagInput;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    /** Adds the topics written in the text (name without the "#"). */
    public void obtainTopicList(List<TopicItem> topics) {
        for (String name : mTopics) {
            topics.add(new TopicItem(name, null));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            s.removeSpan(span);
        }
        Set<String> found = new LinkedHashSet<String>();
        Matcher m = TOPIC.matcher(s);
        while (m.find()) {
            String name = m.group(1);
            if (mCallPatternTagInput || mTopics.contains(name)) {
                found.add(name);
                s.setSpan(new ForegroundColorSpan(mHighLightColor), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!found.equals(mTopics)) {
            boolean sizeChanged = found.size() != mTopics.size();
            mTopics.clear();
            mTopics.addAll(found);
            if (sizeChanged && mSizeListener != null) {
                mSizeListener.onSizeChange(mTopics.size());
            }
        }
    }
}

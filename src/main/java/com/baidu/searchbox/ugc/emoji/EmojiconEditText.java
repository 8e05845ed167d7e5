/*
 * Registers a text watcher in its constructor, so it reports the length after every edit. The max
 * size defaults to Integer.MAX_VALUE, so until setMaxSize is called every change goes to
 * reduceChanged. The paste menu action notifies its own listener first, then still pastes through
 * the default handling.
 */
package com.baidu.searchbox.ugc.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pridatec.emoji.EmojiHelper;

/**
 * The publisher's input. Each change of the text tells the listener the new length: past the maximum
 * size as addChanged, within it as reduceChanged. A paste tells the paste listener first.
 */
public class EmojiconEditText extends AppCompatEditText {

    public interface TextNumbersChangedListener {
        void addChanged(int count);

        void reduceChanged(int count);
    }

    public interface OnPasteKeyEventListener {
        void onPasteClick();
    }

    private TextNumbersChangedListener mListener;
    private OnPasteKeyEventListener mPasteListener;
    /**
     * No length can exceed the default, so addChanged can fire only after setMaxSize lowers it.
     */
    private int mMaxSize = Integer.MAX_VALUE;

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths aren't stored, so a listener set later hears only the edits that follow.
            if (mListener == null) {
                return;
            }
            int length = s.length();
            // Strictly greater: with max 10, a length of 10 goes to reduceChanged and 11 goes to
            // addChanged.
            if (length > mMaxSize) {
                mListener.addChanged(length);
            } else {
                mListener.reduceChanged(length);
            }
        }
    };

    public EmojiconEditText(Context context) {
        // Chains to the two-argument constructor, so the watcher is added exactly once on either
        // path.
        this(context, null);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(mWatcher);
    }

    public void setListener(TextNumbersChangedListener listener) {
        mListener = listener;
    }

    /**
     * The watcher stays registered but returns early once mListener is null.
     */
    public void removeListener() {
        mListener = null;
        mPasteListener = null;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    public void setPasteKeyEventListener(OnPasteKeyEventListener listener) {
        mPasteListener = listener;
    }

    /** A draft's text holds its emoji as codes: they are shown as the emoji images again. */
    public void handleDraftEmojiDisplay() {
        // setText replaces the whole text, so the watcher fires again and the listener hears the
        // rebuilt text's length.
        setText(EmojiHelper.getInstance().buildEmojiText(getContext(), getText(), this));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The paste listener runs before the paste, while the old text is still in place; the
        // result of super is returned, so the paste still happens.
        if (id == android.R.id.paste && mPasteListener != null) {
            mPasteListener.onPasteClick();
        }
        return super.onTextContextMenuItem(id);
    }
}

/*
 * Search input that inflates an EditText and a clear button into itself and turns edit-text events
 * into callbacks. Enter runs a search with the trimmed text, text changes toggle the clear button
 * and are forwarded to a TextChangeListener, and focus changes show or hide the soft keyboard
 * before reaching a focus listener. initViews must be called before any method that uses the edit
 * text, since both child views are looked up only there.
 */
package com.baidu.rap.app.songedit.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.hao123.framework.handler.DeviceSupport;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;

import common.ui.widget.MyImageView;

public class SearchView extends LinearLayout {

    private EditText editText;
    private MyImageView cleanButton;

    private SearchListener searchListener;
    private View.OnClickListener cleanClickListener;
    private View.OnFocusChangeListener focusChangeListener;
    private SearchTopBar.TextChangeListener textChangeListener;
    private LogProvider logProvider;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the container itself focusable only when autoFocus is false, so it can hold focus in
     * place of the edit text; with autoFocus true it gives up focusability.
     */
    public void setAutoFocus(boolean autoFocus) {
        setFocusable(!autoFocus);
        setFocusableInTouchMode(!autoFocus);
    }

    public void disableAutoFocus() {
        setAutoFocus(false);
    }

    public void initViews() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.search_edit_bg));
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.search_view, this, true);
        editText = findViewById(R.id.search_edit_text);
        cleanButton = findViewById(R.id.search_clean);
        cleanButton.setVisibility(INVISIBLE);

        // Clearing the text also hides this button through onTextChanged; focus is requested only
        // when missing, which runs the focus handler below.
        cleanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(null);
                if (!editText.isFocused()) {
                    editText.requestFocus();
                }
                if (cleanClickListener != null) {
                    cleanClickListener.onClick(v);
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter triggers, so one key press searches once; clearing
                // focus first lets the focus handler hide the keyboard, and returning false leaves
                // the event to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    clearFocus();
                    if (searchListener != null) {
                        searchListener.onSearch(getTextContent());
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != textChangeListener) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button; any text shows it and sets the text color to
                // white on every change.
                if (s == null || s.length() == 0) {
                    cleanButton.setVisibility(INVISIBLE);
                } else {
                    if (cleanButton.getVisibility() == INVISIBLE) {
                        cleanButton.setVisibility(VISIBLE);
                    }
                    editText.setTextColor(editText.getContext().getResources().getColor(R.color.white));
                }
                if (null != textChangeListener) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != textChangeListener) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DeviceSupport.hideSoftInput(getContext(), v);
                } else {
                    // Gaining focus forces the edit text to be focusable and sets the window's
                    // soft input mode to always visible; getContext() must be an Activity here or
                    // the cast fails.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    ((Activity) getContext()).getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setHintText(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
    }

    /**
     * Expects a hint to be set, either from the layout or through setHintText; the result is
     * trimmed.
     */
    public String getHintText() {
        return editText.getHint().toString().trim();
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Null is ignored for this setter and the next two, so once set these listeners stay;
     * setSearchListener, by contrast, accepts null.
     */
    public void setCleanClickListener(OnClickListener cleanClickListener) {
        if (cleanClickListener != null) {
            this.cleanClickListener = cleanClickListener;
        }
    }

    public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        if (focusChangeListener != null) {
            this.focusChangeListener = focusChangeListener;
        }
    }

    public void setTextChangeListener(SearchTopBar.TextChangeListener textChangeListener) {
        if (textChangeListener != null) {
            this.textChangeListener = textChangeListener;
        }
    }

    public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }

    /**
     * Trimmed, so leading and trailing spaces never reach onSearch; getText returns the raw
     * Editable instead.
     */
    public String getTextContent() {
        return editText.getText().toString().trim();
    }

    public void setTextContent(String text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Replaces every existing input filter with a single length limit, so any filter set in the
     * layout is dropped.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(inputFilters);
    }

    /**
     * Empties the field, which through onTextChanged hides the clear button.
     */
    public void clearText() {
        editText.setText(null);
    }

    public interface SearchListener {
        void onSearch(String searchText);
    }
}

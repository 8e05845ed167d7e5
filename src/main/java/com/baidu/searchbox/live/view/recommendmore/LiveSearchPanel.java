/*
 * Builds a horizontal row in code: a single-line edit field with the search IME action, and a
 * clear button shown only while there is text. Listeners on the field forward submit, text change,
 * clear and focus to one OnQueryTextListener, and each callback checks for null. currentQueryHint
 * is what setQueryHintList last chose, and both the field's hint and the empty-text submit use it,
 * so the two agree.
 */
package com.baidu.searchbox.live.view.recommendmore;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The recommend-more search box: an edit field whose hint is the current hot word, submitted with
 * the keyboard's search key (an empty field searches the hint), and a clear button.
 */
public class LiveSearchPanel extends LinearLayout {

    /**
     * onShowHistory is sent when the field gains focus while empty; onCancelClick comes after the
     * clear button has emptied the field.
     */
    public interface OnQueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);

        void onCancelClick();

        void onShowHistory();
    }

    private final EditText editText;
    private final TextView clearView;
    private OnQueryTextListener queryListener;
    /**
     * Starts empty, so submitting an empty field before any hint is set sends nothing.
     */
    private String currentQueryHint = "";

    public LiveSearchPanel(Context context) {
        this(context, null);
    }

    public LiveSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackground(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new TextView(context);
        clearView.setText("\u00D7");
        clearView.setVisibility(GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Emptying the text fires the text watcher first, so the listener hears onQueryTextChange
        // with an empty string before onCancelClick.
        clearView.setOnClickListener(v -> {
            editText.setText("");
            if (queryListener != null) queryListener.onCancelClick();
        });
        // Only the search action is consumed; other editor actions return false so the default
        // handling goes on.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            // An empty field submits the current hint instead. If both are empty nothing is sent,
            // but the action is still consumed.
            String query = getText().isEmpty() ? currentQueryHint : getText();
            if (!query.isEmpty() && queryListener != null) queryListener.onQueryTextSubmit(query);
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text on every change, including setText calls from code.
                clearView.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
                if (queryListener != null) queryListener.onQueryTextChange(s == null ? null : s.toString());
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && getText().isEmpty() && queryListener != null) queryListener.onShowHistory();
        });
    }

    public void setQueryListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    /** Not editable, the panel only takes clicks (the result page opens the search page with it). */
    public void setEditable(boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setClickable(editable);
        // setOnClickListener makes the field clickable again, so taps reach the panel's
        // performClick.
        if (!editable) editText.setOnClickListener(v -> performClick());
    }

    /** Shows the given hint, or else the first hot word. */
    public void setQueryHintList(String showHint, List<String> hotWords) {
        // An explicit hint wins even when it is empty. Only a null hint falls back to the first
        // hot word, and with no hot words the hint becomes empty.
        currentQueryHint = showHint != null ? showHint : hotWords != null && !hotWords.isEmpty() ? hotWords.get(0) : "";
        editText.setHint(currentQueryHint);
    }

    public String getCurrentQueryHint() {
        return currentQueryHint;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Never null, so callers can test isEmpty directly.
     */
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.getText().length());
    }

    public void requestInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for the field after focusing it; nothing
        // happens when the service is unavailable.
        if (imm != null) imm.showSoftInput(editText, 0);
    }

    public void resetView() {
        // Clearing the text fires the watcher, which hides the clear button and sends an empty
        // change, before the focus is dropped.
        editText.setText("");
        editText.clearFocus();
    }
}

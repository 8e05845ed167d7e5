/*
 * Drives an editable search-history list of up to five records, followed by one text-input row,
 * inside a RecyclerView. Records arrive through setHistory or are committed from the input row,
 * either by its editor action or when it loses focus. Each history row edits its own record in
 * place, and its close button deletes that record. The shared history list is the only source of
 * rows. The pendingFocus flag decides whether binding the input row refocuses it and whether its
 * text is kept when focus leaves. Text longer than 40 units, as measured by TextLengthUtils, is
 * cut and a toast is shown.
 */
package com.baidu.live.master.replay.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.utils.ResourceUtils2;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.master.utils.KeyboardUtils;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private SearchListener listener;
    private ArrayList<String> history = new ArrayList<>();
    /**
     * Starts true so the first bind of the input row opens the keyboard; touching a history row
     * sets it false, which makes the input row commit its text on losing focus.
     */
    private boolean pendingFocus = true;

    public interface SearchListener {
        void onHistoryCountChanged(int num);
        void onFocusChanged(boolean isGetFocus);
    }

    public SearchHistoryAdapter setListener(SearchListener listener) {
        this.listener = listener;
        return this;
    }

    public ArrayList<String> getHistory() {
        return history;
    }

    /**
     * Replaces the contents of the existing list rather than the list object, so the reference
     * returned by getHistory stays current.
     */
    public void setHistory(ArrayList<String> data) {
        history.clear();
        history.addAll(data);
        listener.onHistoryCountChanged(history.size());
    }

    /**
     * Empty records are dropped, and nothing is added once five records exist, which keeps the
     * list within the five rows getItemCount can show.
     */
    public void addHistory(String record) {
        if (TextUtils.isEmpty(record)) {
            return;
        }
        if (history.size() >= 5) {
            return;
        }

        history.add(record);
        notifyDataSetChanged();
        listener.onHistoryCountChanged(history.size());
    }

    public SearchHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a history record; any other type gets the input row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R2.layout.live_replay_activity_search_item, parent, false);
            return new HistoryItemHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R2.layout.live_replay_activity_search_item_bottom, parent, false);
        return new InputHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryItemHolder) {
            final HistoryItemHolder historyHolder = (HistoryItemHolder) holder;
            historyHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, because earlier removals shift rows.
                    history.remove(historyHolder.getAdapterPosition());
                    if (listener != null) {
                        listener.onHistoryCountChanged(history.size());
                    }
                    notifyItemRemoved(historyHolder.getAdapterPosition());
                    // Rows from the removed index to the end are refreshed so each remaining
                    // holder's position matches its record.
                    notifyItemRangeChanged(historyHolder.getAdapterPosition(), getItemCount());
                }
            });
            historyHolder.editText.setText(history.get(position));
            // The first existing filter is kept (the EditText must already have at least one, or
            // index 0 throws) and the newline filter is added after it, so a record stays on one
            // line.
            historyHolder.editText.setFilters(new InputFilter[]{historyHolder.editText.getFilters()[0], newlineFilter});
            historyHolder.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on a history row means the user left the input row deliberately, so
                    // its pending text is committed when it loses focus.
                    pendingFocus = false;
                    return false;
                }
            });
            historyHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    hideKeyboard();
                    // Returning false lets the editor's default handling run after the keyboard is
                    // hidden.
                    return false;
                }
            });
            historyHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The cursor moves to the end of the record when the row gains focus.
                        historyHolder.editText.setSelection(historyHolder.editText.getText().length());
                        if (listener != null) {
                            listener.onFocusChanged(true);
                        }
                        // Records left empty by editing are removed whenever any row gains focus;
                        // the listener is told the new count and the rows are notified.
                        for (int i = 0; i < history.size(); i++) {
                            if (TextUtils.isEmpty(history.get(i))) {
                                history.remove(i);
                                if (listener != null) {
                                    listener.onHistoryCountChanged(history.size());
                                }
                                notifyItemRemoved(i);
                                notifyItemRangeChanged(i, getItemCount());
                            }
                        }
                    } else {
                        String editTextValue = ((TextView) v).getText().toString();
                        if (editTextValue != null) {
                            editTextValue = editTextValue.trim();
                            // The trimmed text is written back to this holder's record when
                            // editing ends.
                            history.set(historyHolder.getPosition(), editTextValue);
                        }
                    }
                }
            });
            historyHolder.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String editTextString = editable.toString().trim();
                    // A record over 40 units is cut to 40. Setting the cut text fires this watcher
                    // again, but that second pass sees text within the limit and stops.
                    if (TextLengthUtils.getTextLength(editTextString) > 40) {
                        String name = TextLengthUtils.cutToLength(editTextString, 40);
                        historyHolder.editText.setText(name);
                        historyHolder.editText.setSelection(name.length());
                        history.set(historyHolder.getPosition(), name);
                        BdUtilHelper.showToast(activity, ResourceUtils2.getString4(R2.StringRes2.live_replay_word_limited));
                    }
                }
            });
        } else if (position < 5) {
            // This branch runs only for the input row, which exists only while fewer than five
            // records are held, so its position is always below 5.
            final InputHolder inputHolder = (InputHolder) holder;
            if (pendingFocus) {
                // The keyboard opens only when pendingFocus is true; it is set back to true after
                // each submit, so the rebind triggered by addHistory refocuses the input row.
                showKeyboard(inputHolder.inputView);
            }
            inputHolder.inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFocusChanged(true);
                    }
                }
            });
            inputHolder.inputView.setFilters(new InputFilter[]{inputHolder.inputView.getFilters()[0], newlineFilter});
            inputHolder.inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only key-down is handled, so a down/up pair adds one record; the keyboard's
                    // done action comes without a key event. Returning true consumes every editor action.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String text = inputHolder.inputView.getText().toString().trim();
                        // Over-long text is cut to 40 before being stored; empty text passes to
                        // addHistory, which ignores it, but the field is still cleared below.
                        if (!TextUtils.isEmpty(text) && TextLengthUtils.getTextLength(text) > 40) {
                            String name = TextLengthUtils.cutToLength(text, 40);
                            addHistory(name);
                            BdUtilHelper.showToast(activity, ResourceUtils2.getString4(R2.StringRes2.live_replay_word_limited));
                        } else {
                            addHistory(text);
                        }
                        pendingFocus = true;
                        inputHolder.inputView.setText("");
                        // After clearing, the hint and cursor are anchored to the top-start
                        // corner.
                        inputHolder.inputView.setGravity(Gravity.START | Gravity.TOP);
                        if (listener != null) {
                            listener.onFocusChanged(true);
                        }
                    }
                    return true;
                }
            });
            inputHolder.inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // On gaining focus, empty records are removed the same way as in history
                        // rows, and the row is highlighted.
                        for (int i = 0; i < history.size(); i++) {
                            if (TextUtils.isEmpty(history.get(i))) {
                                history.remove(i);
                                if (listener != null) {
                                    listener.onHistoryCountChanged(history.size());
                                }
                                notifyItemRemoved(i);
                                notifyItemRangeChanged(i, getItemCount());
                            }
                        }
                        v.setBackgroundResource(R2.drawable.live_master_live_replay_search_item);
                    } else {
                        // On losing focus the highlight is removed; typed text is committed only
                        // when focus moved to a history row (pendingFocus false), and otherwise it
                        // is discarded.
                        v.setBackgroundResource(0);
                        if (!pendingFocus) {
                            // Unlike the editor-action path, this text is not trimmed before its
                            // length is checked and stored.
                            String text = inputHolder.inputView.getText().toString();
                            final int textLength = TextLengthUtils.getTextLength(text);
                            if (textLength > 40) {
                                String name = TextLengthUtils.cutToLength(text, 40);
                                addHistory(name);
                                BdUtilHelper.showToast(activity, ResourceUtils2.getString4(R2.StringRes2.live_replay_word_limited));
                            } else if (textLength > 0 && textLength <= 40) {
                                addHistory(text);
                            }
                            inputHolder.inputView.setText("");
                        } else {
                            inputHolder.inputView.setText("");
                        }
                    }
                }
            });
        }
    }

    /**
     * Nothing happens without an activity.
     */
    public void showKeyboard(final EditText editText) {
        if (activity == null) {
            return;
        }
        // Focus and the soft keyboard are requested in a posted runnable, so they run after the
        // bind in progress has finished.
        editText.post(new Runnable() {
            public void run() {
                editText.requestFocus();
                InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(editText, 0);
                }
            }
        });
    }

    /**
     * Nothing happens without an activity or a focused view. Clearing focus fires the focus
     * listeners above, which save or commit the edited text before the keyboard closes.
     */
    private void hideKeyboard() {
        if (activity == null) {
            return;
        }
        if (activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
            KeyboardUtils.hideSoftInput(activity.getCurrentFocus());
        }
    }

    @Override
    public int getItemCount() {
        if (history == null) {
            return 0;
        }

        // The input row follows the records while fewer than five exist. For example, three
        // records give four rows, with the input at position 3. Five records give five rows and no
        // input row.
        return history.size() < 5 ? history.size() + 1 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before history.size() are records (type 0); the single position after them is
        // the input row (type 1).
        return position < history.size() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change when a record is removed.
        return position;
    }

    /**
     * Holds the editable record text and its delete button for one history row.
     */
    public class HistoryItemHolder extends RecyclerView.ViewHolder {
        private EditText editText;
        private ImageView closeButton;

        public HistoryItemHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R2.id.search_text);
            closeButton = (ImageView) itemView.findViewById(R2.id.search_close);
        }
    }


    /**
     * Holds the EditText where new search records are typed.
     */
    public class InputHolder extends RecyclerView.ViewHolder {

        private EditText inputView;

        public InputHolder(View itemView) {
            super(itemView);
            inputView = (EditText) itemView.findViewById(R2.id.ala_live_search_edit);
        }
    }

    // Strips line breaks from entered text
    InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole incoming text is returned with every newline character removed.
            return source.toString().replace("\n", "");
        }
    };
}

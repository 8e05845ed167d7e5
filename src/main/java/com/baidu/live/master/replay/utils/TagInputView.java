/*
 * Turns a FlowLayout into a tag editor, where each tag is an inflated item with a delete area and
 * one EditText sits last to take new input. Tags come from the constructor list, from Enter, or
 * from the keyboard closing, all through addTag. They leave through a delete tap or Backspace on
 * empty input. Each change goes through rebuildViews, which posts a full rebuild of the layout to
 * the main thread and notifies TagsCallback right away, before that rebuild runs. The tags list
 * and deleteLayouts are kept index-aligned so each delete view maps to its tag.
 */
package com.baidu.live.master.replay.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.replay.R2;
import com.baidu.live.master.utils.TextHelper;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagInputView implements TextWatcher, View.OnFocusChangeListener {
    /**
     * When true and there are no tags, the hint switches to the default-tag text.
     */
    private boolean defaultHintEnabled;
    private Context context;
    private FlowLayout flowLayout;
    private TextView countView;
    private EditText editText;
    /**
     * Tag texts in display order; index i matches deleteLayouts index i after each
     * inflateTagViews.
     */
    private List<String> tags;
    //存放删除标签的布局
    private ArrayList<View> deleteLayouts;
    /**
     * Limit checks compare this with the FlowLayout child count, which includes the EditText. With
     * maxTags 3, three tags plus the field make 4 children, and 4 > 3 marks the layout as full.
     */
    private int maxTags;

    //内部通过Handler切换到主线程操作UI
    private Handler handler;

    public TagInputView(@NonNull FlowLayout target, TextView count, int max, List<String> tags) {
        this(target, count, max, tags, false);
    }

    public TagInputView(@NonNull FlowLayout target, TextView count, int max, List<String> tags, boolean defaultHintEnabled) {
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        // Inflated without a parent; refreshLayout and rebuildViews later add it to the
        // FlowLayout. The early return below leaves every other field unset.
        editText = (EditText) inflater.inflate(R2.layout.my_edit_text, null);
        if (editText == null) {
            return;
        }
        flowLayout = target;
        countView = count;
        maxTags = max;
        // The application context is kept for strings and system services, so this object holds no
        // activity reference.
        context = editText.getContext().getApplicationContext();
        this.tags = new ArrayList<>();
        deleteLayouts = new ArrayList<>();
        this.defaultHintEnabled = defaultHintEnabled;

        updateHint();
        // Each initial tag goes through addTag, which posts one rebuild per tag. refreshLayout
        // then shows only the EditText until those posted rebuilds run on the main thread.
        setTags(tags);
        // Listeners are attached after the initial tags, so the setText calls made synchronously
        // while adding them do not reach onTextChanged.
        setupListeners();
        setupFilters();
    }

    public void setCallback(TagsCallback callback) {
        this.callback = callback;
    }

    private void updateHint() {
        if (defaultHintEnabled && (tags == null || tags.size() == 0)) {
            editText.setHint(context.getString(R2.StringRes2.live_tag_default_hint));
        } else {
            editText.setHint(context.getString(R2.StringRes2.text_please_input_tag));
        }
    }

    public void watchKeyboard() {
        // The FlowLayout's context is cast to Activity, so the layout must have been created with
        // an Activity context.
        SoftKeyboardWatcher.attach((Activity) flowLayout.getContext(), new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // When the keyboard closes, pending text becomes a tag if there is room; otherwise
                // the field just loses focus.
                if (!TextUtils.isEmpty(getInputText()) && tags.size() < maxTags) {
                    commitInputText();
                } else {
                    editText.clearFocus();
                }
            }
        });
    }

    private String getInputText() {
        // Trimmed input, so whitespace-only text counts as empty everywhere it is checked.
        return editText.getText().toString().trim();
    }

    private void setTags(List<String> tags) {
        updateCount(tags != null ? tags.size() : 0);
        addAllTags(tags);
        refreshLayout();
    }

    private void refreshLayout() {
        // Removing children in layout skips a layout request; the addView below triggers one.
        flowLayout.removeAllViewsInLayout();
        // The EditText must leave any previous parent first, because adding a view that already
        // has a parent throws.
        if (editText.getParent() != null) {
            ((ViewGroup) editText.getParent()).removeView(editText);
        }
        flowLayout.addView(editText);
    }

    private void updateCount(int count) {
        if (countView != null) {
            countView.setText(context.getString(R2.StringRes2.video_tag_num, maxTags));
        }
    }

    private void setupFilters() {
        //长度过滤器
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10);
        //原样返回输入内容的Filter
        PassThroughFilter passThroughFilter = new PassThroughFilter();
        //逗号过滤器
        InputFilter invalidFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.toString();
                text = text.replace(",", "");
                return text;
            }
        };
        //无效字符Filter
        InputFilter invalidCharFilter = TextHelper.createInvalidCharFilter();

        // Filters run in array order, each on the previous one's output. Invalid characters are
        // stripped first, then the length cap of 10 applies, then the text passes through
        // unchanged, and finally commas are removed. Dropping commas last can only shorten text
        // that has already passed the cap.
        editText.setFilters(new InputFilter[]{invalidCharFilter, lengthFilter, passThroughFilter, invalidFilter});
    }

    private void setupListeners() {
        flowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping any empty part of the layout focuses the input and opens the keyboard.
                requestInputFocus();
            }
        });
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
    }

    private void requestInputFocus() {
        editText.requestFocus();
        // The keyboard is requested only if focus was actually granted, which does not happen for
        // a field that is invisible.
        if (editText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    private void addAllTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addTag(tag);
        }
    }

    private void commitInputText() {
        String result = getInputText();
        result = TextHelper.removeWhitespace(result);
        addTag(result);
    }

    private void addTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // The count includes the EditText. With maxTags 3, two tags plus the field (3
            // children) still admit a third tag, while three tags plus the field (4) show the
            // limit toast. The count reflects the last finished rebuild, not tags still waiting in
            // a posted one.
            if (flowLayout.getChildCount() <= maxTags) {
                this.tags.add(tag);
                rebuildViews();
            } else {
                ToastHelper.showAppToast(context.getString(R2.StringRes2.live_tag_num_prompt, maxTags));
            }
        }
        // The lines from here run even for empty input, so Enter on blank text still clears the
        // field and keeps focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        updateHint();
        this.editText.setText("");
        this.editText.requestFocus();

        // Once the layout is full, a blank hint replaces the prompt and the keyboard is hidden.
        if (flowLayout.getChildCount() > maxTags) {
            editText.setHint(" ");
            imm.hideSoftInputFromWindow(flowLayout.getWindowToken(), 0);
        }
    }

    private void rebuildViews() {
        if (handler == null) {
            // Created lazily on the main looper, so rebuilds run there in the order they were
            // posted, whichever thread asked for them.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                //从flowlayout里面移除所有view，然后重新添加删除标签和editext
                flowLayout.removeAllViewsInLayout();
                if (tags.size() > 0) {
                    inflateTagViews();
                    //设置删除标签的监听事件
                    bindDeleteListeners();
                }
                //如果editText已有父布局，先将其移除
                if (editText.getParent() != null) {
                    ((ViewGroup) editText.getParent()).removeView(editText);
                }
                flowLayout.addView(editText);

                if (tags.size() < maxTags) {
                    updateHint();
                }

                updateCount(tags.size());
                updateHint();
                editText.setText("");
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


                if (flowLayout.getChildCount() > maxTags) {
                    editText.setHint(" ");
                    imm.hideSoftInputFromWindow(flowLayout.getWindowToken(), 0);
                }
                // A full layout makes the field invisible, which also stops it taking focus until
                // a delete frees a slot.
                editText.setVisibility(flowLayout.getChildCount() > maxTags ? View.INVISIBLE : View.VISIBLE);
            }

        });
        // Runs synchronously with the tags field itself, before the posted rebuild has updated the
        // views.
        notifyCallback(tags);
    }

    /**
     * 为flowlayout填充标签和删除布局
     */
    private void inflateTagViews() {
        // deleteLayouts is rebuilt together with the views, so index i refers to the same tag in
        // deleteLayouts, in tags and among the FlowLayout children.
        flowLayout.removeAllViewsInLayout();
        this.deleteLayouts.clear();

        for (int i = 0; i < tags.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
            // Inflated with the FlowLayout as parent for layout params but not attached; the item
            // is added explicitly below.
            View tagItem = inflater.inflate(R2.layout.live_master_ala_layout_video_tag_item, flowLayout, false);
            TextView nameView = (TextView) tagItem.findViewById(R2.id.live_tag_name_tv);
            LinearLayout layout = (LinearLayout) tagItem.findViewById(R2.id.live_delete_tag_layout);
            nameView.setText(tags.get(i));
            flowLayout.addView(tagItem);
            deleteLayouts.add(layout);
        }
    }

    private void bindDeleteListeners() {
        for (int index = 0; index < this.tags.size(); index++) {
            // Relies on inflateTagViews having just placed the tag items as the first tags.size()
            // children.
            View v = flowLayout.getChildAt(index);
            LinearLayout deleteLayout = (LinearLayout) v.findViewById(R2.id.live_delete_tag_layout);
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < deleteLayouts.size(); j++) {
                        // The tapped delete view is found by identity, and the tag at the same
                        // index is removed from both lists so they stay aligned.
                        if (deleteLayout.equals(deleteLayouts.get(j))) {
                            deleteLayouts.remove(j);
                            tags.remove(j);
                        }
                    }
                    rebuildViews();
                }
            });
        }
    }

    //删除标签与添加标签
    public boolean handleKeyEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }
        // Keys are ignored unless the input has focus; the return value tells the caller whether
        // the key was consumed.
        if (this.editText != null && !editText.isFocused()) {
            return false;
        }
        // Enter acts on key up and is consumed. Backspace below acts on key down and returns
        // false, leaving the key to normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            commitInputText();
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isEmpty = TextUtils.isEmpty(this.editText != null ? getInputText() : null);
            // Backspace on empty input removes the last tag, but only while both lists have equal
            // sizes, so they cannot drift out of step.
            if (isEmpty && tags.size() > 0 && tags.size() == deleteLayouts.size()) {
                tags.remove(tags.size() - 1);
                deleteLayouts.remove(deleteLayouts.size() - 1);
                rebuildViews();
                if (editText != null && editText.getVisibility() == View.VISIBLE) {
                    editText.requestFocus();
                }
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //限制flowlayout最多只能有标签fullsize+1个View(其中一个是edittext)
        if (flowLayout.getChildCount() > maxTags && editText.getText().length() != 0) {
            // While the layout is full, typed text is erased at once. The watcher is removed
            // around setText so the clearing does not call this method again.
            editText.removeTextChangedListener(this);
            editText.setText("");
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the keyboard; losing focus does nothing here.
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    public interface TagsCallback {
        void onTagsChanged(List<String> tags);
    }

    /**
     * Set through setCallback; while it is null, tag changes are not reported.
     */
    private TagsCallback callback;

    private void notifyCallback(List<String> tags) {
        if (callback != null) {
            callback.onTagsChanged(tags);
        }
    }
}

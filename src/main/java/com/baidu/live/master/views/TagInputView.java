/*
 * Turns a FlowLayout into a tag editor. Typed text becomes a tag when the IME done action fires or
 * when the input loses focus, and each tag is shown as an inflated item ahead of the EditText in
 * the container. The tags list holds the strings, and tagViews holds each item's delete layout at
 * the same index, so every removal drops that index from both lists before refreshTagViews
 * rebuilds the container on a main-thread handler. The container's child count, which includes the
 * EditText, decides when the limit is reached. On an empty input, backspace first selects the last
 * tag and deletes it on a second press.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.resources.tags.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标签输入控制类
 */
public class TagInputView implements TextWatcher, View.OnFocusChangeListener {
    // 输入框
    private EditText inputEditText;
    // 标签
    private List<String> tags = new ArrayList<>();
    // 标签容器
    private FlowLayout tagLayout;
    // 标签布局上存在的删除按钮
    private ArrayList<View> tagViews = new ArrayList<>();
    // 输入文字变化监听器
    private OnInputTextChangeListener textChangeListener;
    // 标签变化监听器
    private OnTagChangeListener tagChangeListener;
    // 输入框有无焦点
    private boolean hasFocus;
    // 最大标签数
    private int maxTagCount;
    // 输入标签需要提供的背景
    private int backgroundResId = R.drawable.ala_live_bg_tag_edit;
    /**
     * Application context taken from the inflated input; it is used for the limit toast, the hint
     * strings and the input method service.
     */
    private Context context;
    /**
     * Created lazily on the main looper by refreshTagViews, so container rebuilds always run on
     * the UI thread.
     */
    private Handler handler;

    /**
     * Matches any character outside the listed ranges; onTextChanged drops a newly typed run that
     * contains one. Spaces pass this check and are stripped separately.
     */
    private final Pattern invalidCharPattern = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\r]]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * 标签有所改变时回调
     *
     */
    public interface OnTagChangeListener{

        /**
         * 监听标签的变化
         *
         * @param tags
         */
        void onTagChange(List<String> tags);
    }

    /**
     * 标签输入有所改变时回调
     *
     */
    public interface OnInputTextChangeListener{

        /**
         * 监听标签输入的变化
         *
         * @param inputText
         */
        void onInputTextChange(String inputText);
    }

    /**
     * 构造函数
     *
     * @param parentView 父view
     * @param maxCount 最大标签数目
     * @param tags 标签数组
     */
    public TagInputView(@NonNull FlowLayout parentView, int maxCount, String[] tags) {
        // Inflated with no parent so attachInputView can place it in the container itself; if
        // inflation yields null the constructor returns and every other field stays unset.
        inputEditText = (EditText) LayoutInflater.from(parentView.getContext()).inflate(R.layout.live_master_ala_my_edit_text, null);
        if(inputEditText == null){
            return;
        }
        tagLayout = parentView;
        maxTagCount = maxCount;
        context = inputEditText.getContext().getApplicationContext();
        // Adding the initial tags only posts a rebuild, so attachInputView first leaves the
        // container holding just the input, and the posted refresh later replaces that with the
        // tag items followed by the input.
        initTags(tags);
        bindListeners();
        reserved();
    }

    /**
     * 供外部调用
     * 返回标签数目
     *
     * @return int
     */
    public int getTagCount(){
        return tags.size();
    }

    /**
     * 设置输入文本
     *
     * @param text
     */
    public void setInputText(String text){
        // setText runs the text watcher first, so spaces and disallowed characters are stripped
        // before the text is committed; the commit then clears the input.
        inputEditText.setText(text);
        commitInput();
    }

    /**
     * 设置标签变化的回调函数
     * 也可以自行传一个回调函数进来实现回调
     *
     * @param listener 回调函数
     */
    public void setOnTagChangeListener(OnTagChangeListener listener){
        tagChangeListener = listener;
    }

    /**
     * 供外部调用通过分号拼接字符串的形式获得标签
     *
     * @return 拼接好的字符串
     */
    public String getTagsString() {
        // Joins with ";" and adds no trailing separator, e.g. ["music", "chat"] gives
        // "music;chat"; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0) {
                sb.append(tags.get(0));
            } else {
                sb.append(";");
                sb.append(tags.get(i));
            }
        }
        return sb.toString();
    }

    // 获取输入文本
    private String getInputText(){
        // Trimmed, so input made only of whitespace counts as empty in the commit checks.
        String text = inputEditText.getText().toString().trim();
        return text;
    }

    // 初始化标签 tags代表要加到标签容器里的字符串
    private void initTags(@Nullable String[] tags) {
        // 添加回标签
        addTags(tags);
        // 添加输入框
        attachInputView();
    }

    // 添加输入view
    private void attachInputView(){
        // Clears every child, tag items included, before the input is re-added.
        tagLayout.removeAllViewsInLayout();
        // 将edittext移除再加入到容器里
        if(inputEditText.getParent() != null){
            ((ViewGroup) inputEditText.getParent()).removeView(inputEditText);
        }
        tagLayout.addView(inputEditText);
    }

    // 各种需要绑定的监听器
    private void bindListeners(){
        // 给标签容器绑定点击事件，是为了让其感知到容器是否被点击
        tagLayout.setOnTouchListener(rootTouchListener);
        // 点击输入框时取消标签的选中状态
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });
        // 添加文字变化的监听器
        inputEditText.setOnFocusChangeListener(this);
        inputEditText.addTextChangedListener(this);
        // 监听输入法中回车键
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action with non-empty text under the limit is consumed; every
                // other case returns false so default editor handling still runs.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(!TextUtils.isEmpty(getInputText()) && tags.size() < maxTagCount){
                        commitInput();
                        return true;
                    }
                }
                return false;
            }
        });
        // 监听删除键
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            // Whether the input was already empty when delete went down; checking it on release
            // keeps the press that erases the last typed character from also selecting a tag.
            boolean wasEmptyOnDown = false;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        // 记录Action Up时的tag个数与文字数
                        int tagSize = tagViews.size();
                        // Example with tags [a, b] and empty input: the first delete selects b's
                        // delete layout, and the second removes index 1 from both lists and
                        // rebuilds.
                        if (TextUtils.isEmpty(inputEditText.getText().toString()) && wasEmptyOnDown && tagSize > 0) {
                            if (tagViews.get(tagSize - 1).isSelected()) {
                                // 删除被选中的标签
                                tagViews.remove(tagSize - 1);
                                tags.remove(tagSize - 1);
                                refreshTagViews();
                            } else {
                                // 将最后的标签设为被选中
                                tagViews.get(tagSize - 1).setSelected(true);
                            }
                            // The release is consumed only when a tag was selected or deleted;
                            // otherwise false lets the key reach the editor.
                            return true;
                        }
                    } else {
                        // 记录Action Down时的文字数
                        wasEmptyOnDown = TextUtils.isEmpty(inputEditText.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * 供外部调用
     * 获取输入框焦点
     */
    public void requestInputFocus() {
        inputEditText.requestFocus();
    }

    // 给标签容器绑定点击事件的监听器，是为了让其感知到容器是否被点击
    private View.OnTouchListener rootTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns false so the touch still reaches the container's own handling. The focus
            // request is posted to the input's queue instead of being made during dispatch, and
            // onFocusChange shows the keyboard once focus arrives.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!hasFocus) {
                    inputEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            inputEditText.requestFocus();
                        }
                    });
                } else {
                    showKeyboard();
                }
            }
            return false;
        }
    };

    // 加回之前标签
    private void addTags(@Nullable String[] tags){
        // A null or empty array adds nothing.
        if(tags != null && tags.length > 0){
            for(String tag: tags){
                addTag(tag);
            }
        }
    }

    // 提交输入框里的tag
    private void commitInput(){
        String inputText = getInputText();
        // addTag ignores an empty result but still clears the input.
        addTag(StringUtils.filterEnter(inputText));
    }

    // 添加标签
    private void addTag(String tag){
        if (!TextUtils.isEmpty(tag)) {
            // 判断是否达到上限
            if (tagLayout.getChildCount() <= maxTagCount) {
                // 添加标签
                tags.add(tag);
                // 刷新标签组件列表
                refreshTagViews();
            } else {
                Toast.makeText(context, "最大输入" + maxTagCount + "个", Toast.LENGTH_LONG).show();
            }
        }
        // The input is cleared whether or not a tag was added, so rejected or empty text is
        // discarded.
        inputEditText.setText("");
        // In the full state the hint is blanked and the keyboard hidden.
        if(tagLayout.getChildCount() > maxTagCount){
            inputEditText.setHint(" ");
            hideKeyboard();
        }
    }

    // 刷新标签容器里的每个item 并通知监听器
    private void refreshTagViews(){
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 移除所有视图
                tagLayout.removeAllViewsInLayout();
                // 添加回标签
                if (tags.size() > 0) {
                    rebuildTagViews();
                    // bindDeleteListeners finds tag items by child index, so it must run right
                    // after rebuildTagViews and before the input is appended.
                    bindDeleteListeners();
                }
                // 添加输入框
                if(inputEditText.getParent() != null){
                    ((ViewGroup) inputEditText.getParent()).removeView(inputEditText);
                }
                inputEditText.setHint(context.getString(R.string.ala_live_tag_common_tip));
                // Here the container holds only tag items, so the input is hidden exactly when
                // their count equals the limit. Once the input is appended, the count exceeds the
                // limit and the full-state handling below applies.
                inputEditText.setVisibility(tagLayout.getChildCount() == maxTagCount ? View.GONE : View.VISIBLE);
                tagLayout.addView(inputEditText);
                inputEditText.setText("");
                inputEditText.requestFocus();
                if(tagLayout.getChildCount() > maxTagCount){
                    inputEditText.setHint(" ");
                    hideKeyboard();
                }
            }
        });
        // 通知监听器
        notifyTagChange(tags);
    }

    // 重新构造每个标签的view 并添加到标签容器
    private void rebuildTagViews(){
        tagLayout.removeAllViewsInLayout();
        tagViews.clear();
        View tagView;
        ViewGroup deleteLayout;
        TextView tagNameTv;
        for (int i = 0; i < tags.size(); i++) {

            // attachToRoot is false so the item is added explicitly; each delete layout is stored
            // at the same index as its tag string.
            tagView = LayoutInflater.from(tagLayout.getContext()).inflate(R.layout.live_master_ala_layout_video_tag_item, tagLayout, false);
            tagNameTv = (TextView) tagView.findViewById(R.id.live_tag_name_tv);
            deleteLayout = (ViewGroup) tagView.findViewById(R.id.live_delete_tag_layout);

            tagNameTv.setText(tags.get(i));
            tagLayout.addView(tagView);
            tagViews.add(deleteLayout);
        }
    }

    // 给每个标签的view绑定删除标签的监听器
    private void bindDeleteListeners(){
        for (int i = 0; i < tags.size(); i++) {
            // Child i is tag i because the rebuild has just added items in tags order, and the
            // input is appended later.
            View tag = tagLayout.getChildAt(i);
            final ViewGroup deleteLayout = (ViewGroup) tag.findViewById(R.id.live_delete_tag_layout);
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time because earlier deletions shift
                    // positions; the same index removes the string from tags.
                    for (int i = 0; i < tagViews.size(); i++) {
                        if (deleteLayout.equals(tagViews.get(i))) {
                            tagViews.remove(i);
                            tags.remove(i);
                            refreshTagViews();
                            StatLogger.logEvent(tagLayout.getContext(), "before_tag_delete", "直播前-设置标签-删除标签");
                            break;
                        }
                    }
                }
            });
        }
    }

    // 清除所有标签的选中状态
    private void clearSelection() {
        // Selection lives on the delete layouts and is set by the backspace handler.
        for (View tagView : tagViews) {
            if (tagView.isSelected()) {
                tagView.setSelected(false);
            }
        }
    }

    // 输入文字变化的监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // 输入文字变化的监听
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only edits that grew the text by at least one character are checked; the deletions below
        // re-enter this watcher as shrinking edits, which this test skips.
        if (count - before >= 1) {
            // 新输入的内容中含有非法字符时将其删除
            String charSeq = s.subSequence(before + start, count + start).toString();
            Matcher matcher = invalidCharPattern.matcher(charSeq);
            if (matcher.find()) {
                ((SpannableStringBuilder) s).delete(before + start, count + start);
            }
            // 是否存在标签间分隔符
            while (s.toString().contains(" ")) {
                int n = s.toString().indexOf(" ");
                ((SpannableStringBuilder) s).delete(n, n + 1);
            }
        }
        // When full, any text is cleared. The watcher is removed around setText so the clearing
        // does not call this method again.
        if(tagLayout.getChildCount() > maxTagCount){
            if(inputEditText.getText().length() != 0){
                // 避免递归回调
                inputEditText.removeTextChangedListener(this);
                inputEditText.setText("");
                inputEditText.addTextChangedListener(this);
            }
        } else{
            // The hint shows only while the input is empty.
            if (inputEditText.getText().length() != 0) {
                inputEditText.setHint("");
            }else{
                inputEditText.setHint(context.getString(R.string.ala_live_tag_common_tip));
            }
        }
    }

    // 输入文字变化的监听
    @Override
    public void afterTextChanged(Editable s) {
        // Transparent while empty; the tag background drawable appears once there is text.
        if (TextUtils.isEmpty(s.toString())) {
            inputEditText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            inputEditText.setBackgroundResource(backgroundResId);
        }
        // 是否用外部传进来的改变监听
        if(textChangeListener != null){
            textChangeListener.onInputTextChange(s.toString());
        }
    }

    // 输入焦点变化的监听
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            showKeyboard();
        } else {
            // Losing focus commits pending text under the same conditions as the done action.
            if(!TextUtils.isEmpty(getInputText()) && tags.size() < maxTagCount){
                commitInput();
            }
        }
    }

    // 展示软键盘
    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
    }

    // 隐藏软键盘
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the container's window token, which is the same window as the input inside it.
        imm.hideSoftInputFromWindow(tagLayout.getWindowToken(), 0);
    }

    private void reserved() {
    }

    // 标签内容变化的监听
    private void notifyTagChange(List<String> data){
        // With no listener set, tag changes are not reported.
        if(tagChangeListener != null){
            tagChangeListener.onTagChange(data);
        }
    }

    /**
     * 设置输入文本变化的回调函数
     *
     * @param textChangeListener 回调函数
     */
    public void setOnInputTextChangeListener(OnInputTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
}

/*
 * Editable text field that highlights registered hot words and '#' topics, keeps the caret from
 * landing inside them, and reports '#' keyword searches. Callers register a bean with addHotWord
 * or addTopicWord, then insert its text with appendHot or appendTopic. Every text change reaches
 * afterTextChanged, which calls updatePosition to rescan the text for each registered key, record
 * each occurrence as a "start-end" string and rebuild the spans. A posted task then runs searchHot
 * and drops keys, with their beans, that no longer appear in the text. Selection changes and the
 * delete key read the same occurrence lists to snap the selection to whole tokens.
 */
package com.baidu.searchbox.live.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.live.master.audiolive.HotItemMasterBean;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.searchbox.live.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持热点和话题高亮的标题编辑框
 */

public class AudioRichEditText extends EditText implements TextWatcher, View.OnKeyListener {
    /**
     * Maps each registered hot word (a bean's tagged name) to its occurrences as "start-end"
     * strings with an exclusive end. updatePosition rebuilds the lists and the posted task in
     * afterTextChanged prunes absent keys.
     */
    private HashMap<String, List<String>> hotList = new HashMap<>();
    /**
     * Hot beans in registration order, used for click lookups and by getHotTitleHighLight.
     */
    private List<HotItemMasterBean> hotItemMasterBeanList = new ArrayList<>();
    /**
     * Same layout as hotList, but keyed by each bean's hashtag name.
     */
    private HashMap<String, List<String>> topicList = new HashMap<>();
    private List<HotItemMasterBean> topicItemBeanList = new ArrayList<>();
    /**
     * Must be set before Enter is pressed, because onKey calls it without a null check; the other
     * calls check for null.
     */
    private AudioRichEditTextListener listener;
    /**
     * Length of the token whose end matched the caret in the last isHotOrTopic call. onKey uses it
     * to select that token.
     */
    private int hotOrTopicLength = 0;
    /**
     * Selection last computed by setCurrentTopicOrHot. selectChanged compares against it so that
     * the setSelection it issues does not run the snapping again.
     */
    private int mNewSelStart;
    private int mNewSelEnd;
    /**
     * True while updatePosition replaces the text, so the afterTextChanged fired by its own
     * setText does not recurse into it.
     */
    private boolean isReDrawing = false;

    public AudioRichEditText(Context context) {
        super(context);
        init();
    }

    public AudioRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Registers the key with an empty occurrence list, which only the next text change fills, so
     * call this before appendHot inserts the word. A key that is already registered is ignored,
     * bean included.
     */
    public void addHotWord(HotItemMasterBean data) {
        String timerMarker = data.getTaggedName();
        if (!hotList.containsKey(timerMarker)) {
            if (!hotItemMasterBeanList.contains(data)) {
                hotItemMasterBeanList.add(data);
            }
            hotList.put(timerMarker, new ArrayList<String>());
        }
    }

    /**
     * 拼接热点
     */
    public void appendHot(String word) {
        // Replaces the current selection, or inserts at a collapsed caret; the resulting text
        // change triggers the rescan that highlights the word.
        getText().replace(getSelectionStart(), getSelectionEnd(), word);
    }

    public void addTopicWord(HotItemMasterBean data) {
        String timerMarker = data.getHashtagName();
        if (!topicList.containsKey(timerMarker)) {
            if (!topicItemBeanList.contains(data)) {
                topicItemBeanList.add(data);
            }
            topicList.put(timerMarker, new ArrayList<String>());
        }
    }

    /**
     * Replaces the text from the last '#' before the caret up to the caret with word, so a '#'
     * must precede the caret. Example: "hi #ab" with the caret at 6 and word "T" becomes "hi T".
     */
    public void appendTopic(String word) {
        int selectionStart = getSelectionStart();
        //获取光标前的字符串, 从最后一个"#"处替换到光标
        String beforeText = getText().subSequence(0, selectionStart).toString();
        int index = beforeText.lastIndexOf("#");
        getText().replace(index, selectionStart, word);
    }


    /**
     * The view is its own key listener and text watcher, so onKey and afterTextChanged below
     * receive its events.
     */
    private void init() {
        setOnKeyListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A delete with a collapsed caret right at the end of a token selects the whole token and
        // consumes the key, so the next delete removes it in one step. Example: token at 3-8 with
        // the caret at 8 gives selection 3..8.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isHotOrTopic() && getSelectionStart() == getSelectionEnd()) {
                int selectionStart = getSelectionStart();
                clearFocus();
                requestFocus();
                setSelection(selectionStart - hotOrTopicLength, selectionStart);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener is notified, but returning false lets the editor still handle Enter
            // itself.
            listener.onKeyEnter();
            return false;
        }
        return false;
    }

    /**
     * Compares only occurrence ends with the caret, checking hot words before topics. On a match
     * it stores the key's length in hotOrTopicLength as a side effect. That length equals end
     * minus start because updatePosition records start + key length.
     */
    public boolean isHotOrTopic() {
        int selectionStart = getSelectionStart();
        Iterator<Entry<String, List<String>>> iter = hotList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                int selValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selValue == selectionStart) {
                    hotOrTopicLength = entry.getKey().length();
                    return true;
                }
            }
        }
        iter = topicList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                int selValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selValue == selectionStart) {
                    hotOrTopicLength = entry.getKey().length();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Snapping parses the stored strings and calls setSelection; any exception is printed
        // instead of leaving the selection callback.
        try {
            selectChanged(selStart, selEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setSelection at the end calls back into onSelectionChanged. The second call matches
     * mNewSelStart/mNewSelEnd and returns, which ends the recursion. A selection at 0,0 is never
     * snapped.
     */
    private void selectChanged(int selStart, int selEnd) {
        // 防止该方法被执行多次
        if ((selStart == 0 && selEnd == 0) || (selStart == mNewSelStart && selEnd == mNewSelEnd)) {
            return;
        }

        // Fills mNewSelStart/mNewSelEnd, which the following setSelection applies.
        setCurrentTopicOrHot(selStart, selEnd);

        // 设置最新的选择内容.
        setSelection(mNewSelStart, mNewSelEnd);
    }

    /**
     * 限定选择区域包含热点和话题
     */
    private void setCurrentTopicOrHot(int selStart, int selEnd) {
        // Starts from the requested selection and widens each end that falls inside an occurrence.
        // A start in [s, e) moves to s, and an end in (s, e] moves to e.
        mNewSelStart = selStart;
        mNewSelEnd = selEnd;

        Iterator<Entry<String, List<String>>> iter = hotList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selStart >= selStartValue && selStart < selEndValue) {
                    mNewSelStart = selStartValue;
                }
                if (selEnd > selStartValue && selEnd <= selEndValue) {
                    mNewSelEnd = selEndValue;
                }
            }
        }
        iter = topicList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selStart >= selStartValue && selStart < selEndValue) {
                    mNewSelStart = selStartValue;
                }
                if (selEnd > selStartValue && selEnd <= selEndValue) {
                    mNewSelEnd = selEndValue;
                }
            }
        }
        // A collapsed caret inside a token moves to the nearer edge, with ties going to the start.
        // Example with a token at 3-8: caret 5 goes to 3 (distance 2 against 3), and caret 7 goes
        // to 8 (distance 4 against 1).
        if (selStart == selEnd) {
            if (selStart != mNewSelStart || selEnd != mNewSelEnd) {
                if (Math.abs(mNewSelStart - selStart) <= Math.abs(mNewSelEnd - selEnd)) {
                    mNewSelEnd = mNewSelStart;
                } else {
                    mNewSelStart = mNewSelEnd;
                }
            }
        }
    }

    /**
     * Recomputes every occurrence list from the current text, then swaps in a styled copy. Topics
     * get a click span and a fixed colour; hot words get those plus an icon.
     */
    private void updatePosition() {
        if (getText() == null) {
            return;
        }
        isReDrawing = true;
        String text = getText().toString();
        Iterator<Entry<String, List<String>>> iter = hotList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            String key = entry.getKey();
            List<String> poiList = entry.getValue();
            if (poiList == null) {
                poiList = new ArrayList<>();
            }
            poiList.clear();
            // The search restarts one character past each hit, so overlapping occurrences are all
            // recorded. Example: key "aa" in "aaa" gives 0-2 and 1-3.
            int selStart = text.indexOf(key);
            while (selStart != -1) {
                poiList.add(selStart + "-" + (selStart + key.length()));
                selStart = text.indexOf(key, selStart + 1);
            }

        }
        iter = topicList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            String key = entry.getKey();
            List<String> poiList = entry.getValue();
            if (poiList == null) {
                poiList = new ArrayList<>();
            }
            poiList.clear();
            int selStart = text.indexOf(key);
            while (selStart != -1) {
                poiList.add(selStart + "-" + (selStart + key.length()));
                selStart = text.indexOf(key, selStart + 1);
            }

        }

        // Spans are applied to a fresh copy of the plain string, and that copy replaces the text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        boolean needSet = false;
        for (final Entry<String, List<String>> entry : topicList.entrySet()) {
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                final int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                final int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                ssb.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (listener != null) {
                                    // The bean is looked up by key at click time, so it is null
                                    // once the key has been pruned.
                                    HotItemMasterBean markItemMasterBean = getTopicItemBean(topicItemBeanList, entry.getKey());
                                    listener.onClickTopic(markItemMasterBean);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the link colour but drops the underline.
                                ds.setUnderlineText(false);
                            }

                        },
                        selStartValue, selEndValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF4D6A")),
                        selStartValue, selEndValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                needSet = true;
            }
        }
        for (final Entry<String, List<String>> entry : hotList.entrySet()) {
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                final int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                final int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                int drawableId = R.drawable.liveshow_audio_hot_red;
                if (drawableId != 0) {
                    Drawable drawable = getResources().getDrawable(drawableId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    // The image span draws the icon in place of the spanned characters, and
                    // VerticalImageSpan centres it vertically on the line.
                    ImageSpan imageSpan = new VerticalImageSpan(drawable, text, ImageSpan.ALIGN_BOTTOM);
                    // The icon covers up to the first 5 chars of each hot occurrence, never past
                    // the end of the text.
                    ssb.setSpan(imageSpan, selStartValue, Math.min(selStartValue + 5, ssb.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (listener != null) {
                                    HotItemMasterBean hotItemBean = getHotItemBean(hotItemMasterBeanList, entry.getKey());
                                    listener.onClickHot(hotItemBean);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        },
                        selStartValue, selEndValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF4D6A")),
                        selStartValue, selEndValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                needSet = true;
            }
        }

        // setText is skipped when no occurrence exists at all.
        if (needSet) {
            // setText resets the caret, so the previous selection is saved and restored after it.
            int oldSelStart = getSelectionStart();
            int oldSelEnd = getSelectionEnd();
            setText(ssb);
            if (oldSelStart >= 0 && oldSelEnd >= 0) {
                setSelection(oldSelStart, oldSelEnd);
            }
        }
        isReDrawing = false;
    }

    /**
     * Linear search returning the first bean whose hashtag name equals text, or null if none does.
     */
    private HotItemMasterBean getTopicItemBean(List<HotItemMasterBean> topicItemBeanList, String text) {
        for (int i = 0; i < CollectionUtils.size(topicItemBeanList); i++) {
            if (TextUtils.equals(topicItemBeanList.get(i).getHashtagName(), text)) {
                return topicItemBeanList.get(i);
            }
        }
        return null;
    }

    /**
     * Linear search returning the first bean whose tagged name equals text, or null if none does.
     */
    private HotItemMasterBean getHotItemBean(List<HotItemMasterBean> hotItemMasterBeanList, String text) {
        for (int i = 0; i < CollectionUtils.size(hotItemMasterBeanList); i++) {
            if (TextUtils.equals(hotItemMasterBeanList.get(i).getTaggedName(), text)) {
                return hotItemMasterBeanList.get(i);
            }
        }
        return null;
    }

    /**
     * 区间内不包含热点或话题时才可以搜索
     */
    public boolean isCanSearch(int startIndex, int endIndex) {
        // Returns false when any occurrence's start or end lies inside [startIndex, endIndex]; for
        // topics, a start exactly at endIndex does not count. Example: '#' at 10, caret at 15 and
        // a topic at 10-15. Its start 10 is in range, so no search runs right after a completed
        // topic.
        Iterator<Entry<String, List<String>>> iter = hotList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                final int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                final int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selStartValue >= startIndex && selStartValue <= endIndex) {
                    return false;
                }
                if (selEndValue >= startIndex && selEndValue <= endIndex) {
                    return false;
                }
            }
        }
        iter = topicList.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            List<String> poiList = entry.getValue();
            for (int i = 0; i < CollectionUtils.size(poiList); i++) {
                final int selStartValue = Integer.parseInt(poiList.get(i).split("-")[0]);
                final int selEndValue = Integer.parseInt(poiList.get(i).split("-")[1]);
                if (selStartValue >= startIndex && selStartValue < endIndex) {
                    return false;
                }
                if (selEndValue >= startIndex && selEndValue <= endIndex) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener's boolean result is ignored.
        if (listener != null) {
            listener.afterTextChanged(s);
        }
        // updatePosition's own setText re-enters here with isReDrawing set, and the listener is
        // still notified for that call.
        if (!isReDrawing) {
            updatePosition();
        }
        // Runs on a later message-loop turn, after this callback and any updatePosition call have
        // finished.
        post(new Runnable() {

            @Override
            public void run() {
                searchHot();

                // Each registered key whose text no longer appears is removed together with the
                // beans of that name. This removes its click lookup, its future highlighting and
                // its JSON entry.
                Iterator<Entry<String, List<String>>> iterator = hotList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, List<String>> entry = iterator.next();
                    if (getText().toString().indexOf(entry.getKey()) == -1) {
                        for (int i = 0; i < CollectionUtils.size(hotItemMasterBeanList); i++) {
                            if (TextUtils.equals(entry.getKey(), hotItemMasterBeanList.get(i).getTaggedName())) {
                                hotItemMasterBeanList.remove(i);
                            }
                        }
                        iterator.remove();
                    }
                }
                iterator = topicList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, List<String>> entry = iterator.next();
                    if (getText().toString().indexOf(entry.getKey()) == -1) {
                        for (int i = 0; i < CollectionUtils.size(topicItemBeanList); i++) {
                            if (TextUtils.equals(entry.getKey(), topicItemBeanList.get(i).getHashtagName())) {
                                topicItemBeanList.remove(i);
                            }
                        }
                        iterator.remove();
                    }
                }

            }
        });
    }

    //热点和话题搜索
    private void searchHot() {
        // Reports the text between the last '#' before the caret and the caret as a search
        // keyword. Example: "hi #ab" with the caret at 6 sends "ab". A '#' directly before the
        // caret sends an empty keyword.
        int selectionStart = getSelectionStart();
        if (selectionStart < 0) {
            return;
        }
        CharSequence beforeText = getText().subSequence(0, selectionStart);
        int index = beforeText.toString().lastIndexOf("#");
        if (index < 0) {
            //不包含topic
            return ;
        }
        //是否包含
        if (!isCanSearch(index, selectionStart)) {
            //包含标签
            return ;
        }
        String keyword = beforeText.subSequence(index+1, selectionStart).toString();
        if (listener != null) {
            listener.onSearch(keyword);
        }
    }

    public void setListener(AudioRichEditTextListener listener) {
        this.listener = listener;
    }

    /**
     * 获取热点的拼接字符串
     */
    public String getHotTitleHighLight() {
        // Serialises every hot bean, in registration order, into a JSON array of objects with
        // label_id, word, scheme and type. Returns an empty string, not "[]", when no bean is
        // registered.
        if (CollectionUtils.size(hotItemMasterBeanList) == 0) {
            return "";
        }
        JSONArray lowerRights = new JSONArray();
        for (int i = 0; i < CollectionUtils.size(hotItemMasterBeanList); i++) {
            HotItemMasterBean hotItemMasterBean = hotItemMasterBeanList.get(i);
            JSONObject lowerRight = new JSONObject();
            try {
                lowerRight.put("label_id", hotItemMasterBean.getLableID());
                lowerRight.put("word", hotItemMasterBean.getTaggedName());
                lowerRight.put("scheme", hotItemMasterBean.getScheme());
                lowerRight.put("type", hotItemMasterBean.getType());
                lowerRights.put(lowerRight);
            } catch (JSONException e) {
                // A bean whose fields fail to serialise is left out of the array.
                e.printStackTrace();
            }
        }
        return lowerRights.toString();
    }

    /**
     * 图片占位固定
     */
    public class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable d, String source, int verticalAlignment) {
            super(d, source, verticalAlignment);
        }

        public VerticalImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Centres the drawable on the line's text. The target is the midpoint of
            // baseline+ascent and baseline+descent, less half the drawable's height. Example: y
            // 100, ascent -40 and descent 10 give a midpoint of 85; a drawable 30 high gives
            // transY 70, so it spans 70–100.
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2; // 计算y方向的位移
            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save();
            canvas.translate(x, transY);//绘制图片位移一段距离
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The click callbacks receive the bean found by name, which can be null, and onSearch receives
     * the '#' keyword. afterTextChanged sees every edit, including the editor's own span rebuild,
     * and onKeyEnter fires on each Enter key-down.
     */
    public interface AudioRichEditTextListener {

        void onClickTopic(HotItemMasterBean markItemMasterBean);
        void onSearch(String keyword);
        boolean afterTextChanged(Editable s);
        void onClickHot(HotItemMasterBean hotItemBean);
        void onKeyEnter();
    }
}

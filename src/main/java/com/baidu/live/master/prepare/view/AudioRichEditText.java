/*
 * An EditText that finds known hot words and hashtag words in its text, colours them and makes
 * them clickable, and keeps the cursor from stopping inside them. spanMap and schemeMap map each
 * word to its occurrence ranges, stored as "start-end" strings. After each edit highlightWords
 * rebuilds those ranges and the spans, onSelectionChanged moves selection ends to range edges, and
 * onKey turns a delete at the end of a word into selecting the whole word. A task posted after
 * each edit reports the text after the last '#' as a search keyword and drops words that no longer
 * occur; a HotWordListener receives edits, searches, clicks and the enter key.
 */
package com.baidu.live.master.prepare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.baidu.live.resource.StringResources;
import com.baidu.live.master.audiolive.HotItemBean;
import com.baidu.live.master.tbadk.core.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioRichEditText extends EditText implements TextWatcher, View.OnKeyListener {

    /**
     * The last selection applied by expandSelection; adjustSelection compares new selections with
     * it, so its own setSelection call, which re-enters onSelectionChanged, stops after one round.
     */
    private int selStart, selEnd;

    /**
     * Key is the word text; the value lists each occurrence as "start-end" with an exclusive end
     * (start plus word length), rebuilt on every highlightWords pass.
     */
    private HashMap<String, List<String>> spanMap = new HashMap<>();
    private List<HotItemBean> hotWords = new ArrayList<>();
    private HashMap<String, List<String>> schemeMap = new HashMap<>();
    private List<HotItemBean> schemeWords = new ArrayList<>();
    /**
     * The length of the word whose end isCursorInSpan last matched; onKey uses it to select back
     * over that word.
     */
    private int removedLength = 0;

    /**
     * Set while highlightWords calls setText, so the afterTextChanged that call triggers does not
     * run highlightWords again.
     */
    private boolean updating = false;

    private HotWordListener listener;

    public AudioRichEditText(Context context) {
        super(context);
        initListeners();
    }


    public AudioRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * A tagged name already in spanMap is ignored; a new one gets an empty range list that the
     * next highlightWords pass fills, and the bean is added to hotWords only if no equal bean is
     * already there.
     */
    public void addHotWord(HotItemBean hotItemBean) {
        if(!spanMap.containsKey(hotItemBean.getTaggedName())) {
            if(!hotWords.contains(hotItemBean)) {
                hotWords.add(hotItemBean);
            }
            spanMap.put(hotItemBean.getTaggedName(), new ArrayList<String>());
        }
    }

    /**
     * Replaces the current selection, or inserts at the caret when the selection is empty; the
     * change then flows through afterTextChanged like typed text.
     */
    public void insertText(String text) {
        getText().replace(getSelectionStart(), getSelectionEnd(), text);
    }

    private void initListeners(){
        setOnKeyListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the caret sits exactly at the end of a marked word, the first delete press only
            // selects that word and consumes the key, and a second press deletes the selection;
            // for a 4-character word ending at 6 the selection becomes 2..6.
            if(isCursorInSpan() && getSelectionStart() == getSelectionEnd()) {
                int cursorStart = getSelectionStart();
                clearFocus();
                requestFocus();
                setSelection(cursorStart - removedLength, cursorStart);
                return true;
            } else {
                return false;
            }
        } else if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Expects setListener to have been called; returning false lets the enter key still
            // reach the default handling.
            listener.onConfirm();
            return false;
        }
        return false;
    }

    /**
     * Despite the name, this is true only when the caret equals the end of some occurrence,
     * checking hot words before scheme words; as a side effect it stores that word's length in
     * removedLength.
     */
    public boolean isCursorInSpan() {
        int selectionStart = getSelectionStart();
        for(Map.Entry entry : spanMap.entrySet()) {
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                boolean isInside1 = Integer.parseInt(range.get(i).split("-")[1]) == selectionStart;
                if(isInside1) {
                    removedLength = ((String)entry.getKey()).length();
                    return true;
                }
            }
        }
        for(Map.Entry entry : schemeMap.entrySet()) {
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                boolean isInside1 = Integer.parseInt(range.get(i).split("-")[1]) == selectionStart;
                if(isInside1) {
                    removedLength = ((String)entry.getKey()).length();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception from selection adjustment, such as a range string that fails to parse, is
     * printed and swallowed so the selection change itself still completes.
     */
    @Override
    protected void onSelectionChanged(int start, int end) {
        try {
            adjustSelection(start, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustSelection(int start, int end) {
        // Skips the 0,0 selection that appears when the text is reset, and a selection equal to
        // the one just applied, which ends the recursion from setSelection.
        if((start == 0 && end == 0) || (start == selStart && end == selEnd)) return;
        expandSelection(start, end);
        setSelection(selStart, selEnd);
    }

    /**
     * Each selection end that falls inside an occurrence is moved out to that occurrence's edge;
     * with range 3-7, a selection 4..9 becomes 3..9, while a caret exactly at 3 or 7 stays put.
     */
    private void expandSelection(int start, int end) {
        this.selStart = start;
        this.selEnd = end;
        for(Object o : spanMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                int boundaryStart = Integer.parseInt(range.get(i).split("-")[0]);
                int boundaryEnd = Integer.parseInt(range.get(i).split("-")[1]);
                if(start >= boundaryStart && start < boundaryEnd) {
                    selStart = boundaryStart;
                }
                if(end > boundaryStart && end <= boundaryEnd) {
                    selEnd = boundaryEnd;
                }
            }
        }
        for(Object o : schemeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                int boundaryStart = Integer.parseInt(range.get(i).split("-")[0]);
                int boundaryEnd = Integer.parseInt(range.get(i).split("-")[1]);
                if(start >= boundaryStart && start < boundaryEnd) {
                    selStart = boundaryStart;
                }
                if(end > boundaryStart && end <= boundaryEnd) {
                    selEnd = boundaryEnd;
                }
            }
        }
        // A caret that was pushed to both edges collapses to the nearer one, with ties going to
        // the start: in range 3-7 a caret at 4 moves to 3 and a caret at 6 moves to 7.
        if(start == end && (start != selStart || end != selEnd)) {
            int difStart = Math.abs(selStart - start);
            int difEnd = Math.abs(selEnd - end);
            if (difStart <= difEnd) {
                selEnd = selStart;
            } else {
                selStart = selEnd;
            }
        }
    }

    /**
     * Runs in two passes: first it recomputes every range list from the plain text, then it builds
     * spans on a new builder made from that plain text, so spans from earlier passes are not
     * carried over.
     */
    private void highlightWords() {
        if(getText() == null){
            return;
        }
        updating = true;
        String text = getText().toString();
        for(Object o : spanMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String theme = (String) entry.getKey();
            List<String> ranges = (List<String>) entry.getValue();
            if(ranges == null) {
                ranges = new ArrayList<>();
            }
            ranges.clear();
            int index = text.indexOf(theme);
            while (index != -1) {
                ranges.add(index + "-" + (index + theme.length()));
                // Stepping forward by one character, rather than by the word length, also records
                // overlapping matches: the word "aa" in "aaa" gives 0-2 and 1-3.
                ++index;
                index = text.indexOf(theme, index);
            }
        }
        for(Object o : schemeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String theme = (String) entry.getKey();
            List<String> ranges = (List<String>) entry.getValue();
            if(ranges == null) {
                ranges = new ArrayList<>();
            }
            ranges.clear();
            int index = text.indexOf(theme);
            while (index != -1) {
                ranges.add(index + "-" + (index + theme.length()));
                ++index;
                index = text.indexOf(theme, index);
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        boolean shouldChange = false;
        // Scheme words get a click span and colour only; hot words in the next loop also get an
        // image over their first characters.
        for(Object o : schemeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> ranges = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(ranges); i++) {
                shouldChange = true;
                int start = Integer.parseInt(ranges.get(i).split("-")[0]);
                int end = Integer.parseInt(ranges.get(i).split("-")[1]);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(listener != null) {
                            // The listener receives the bean in schemeWords whose hashtag name
                            // equals this word, or null when none matches.
                            listener.onSchemeClick(findWordByScheme(schemeWords, (String) entry.getKey()));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D6A")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for(Object o : spanMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> ranges = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(ranges); i++) {
                shouldChange = true;
                int start = Integer.parseInt(ranges.get(i).split("-")[0]);
                int end = Integer.parseInt(ranges.get(i).split("-")[1]);
                // A resource id of 0 skips the image, so the word still gets its colour and click
                // handling.
                int round = StringResources.ResourceIds.DrawableIds.liveshow_audio_hot;
                if(round != 0) {
                    Drawable d = getResources().getDrawable(round);
                    d.setBounds(0, 0, d.getIntrinsicWidth(),d.getIntrinsicHeight());
                    // The image covers only the first five characters of the occurrence, never
                    // past the end of the text; the rest stays as coloured text.
                    ssb.setSpan(new CenteredImageSpan2(d, text, CenteredImageSpan2.ALIGN_BOTTOM), start, Math.min(start + 5, ssb.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(listener != null) {
                            listener.onNameClick(findWordByName(hotWords, (String) entry.getKey()));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D6A")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is replaced only when at least one occurrence was found; the caret is saved
        // first and restored afterwards because setText moves it, and the restore passes through
        // onSelectionChanged again.
        if (shouldChange) {
            int cursorStart = getSelectionStart();
            int cursorEnd = getSelectionEnd();
            setText(ssb);
            if (cursorStart >= 0 && cursorEnd >= 0) {
                setSelection(cursorStart, cursorEnd);
            }
        }
        updating = false;
    }

    /**
     * A linear search that returns the first bean with an equal hashtag name, or null when there
     * is none or the list is empty.
     */
    private HotItemBean findWordByScheme(List<HotItemBean> list, String word) {
        for(int i = 0; i < ListUtils.getCount(list); i++) {
            if(TextUtils.equals(list.get(i).getHashtagName(), word)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Same lookup as findWordByScheme, but matched against the tagged name.
     */
    private HotItemBean findWordByName(List<HotItemBean> list, String word) {
        for(int i = 0; i < ListUtils.getCount(list); i++) {
            if(TextUtils.equals(list.get(i).getTaggedName(), word)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Returns false when the start or end of any occurrence touches the interval; with an
     * occurrence 0-5, the query 5..8 is not free because that end equals 5.
     */
    public boolean isRangeFree(int start, int end) {
        for(Object o : spanMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                int boundaryStart = Integer.parseInt(range.get(i).split("-")[0]);
                int boundaryEnd = Integer.parseInt(range.get(i).split("-")[1]);
                if(boundaryStart >= start && boundaryStart <= end) {
                    return false;
                } else if(boundaryEnd >= start && boundaryEnd <= end) {
                    return false;
                }
            }
        }
        for(Object o : schemeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List<String> range = (List<String>) entry.getValue();
            for(int i = 0; i < ListUtils.getCount(range); i++) {
                int boundaryStart = Integer.parseInt(range.get(i).split("-")[0]);
                int boundaryEnd = Integer.parseInt(range.get(i).split("-")[1]);
                if(boundaryStart >= start && boundaryStart < end) {
                    return false;
                } else if(boundaryEnd >= start && boundaryEnd <= end) {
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
        // The listener is called on every change, including the one caused by highlightWords' own
        // setText.
        if(listener != null) {
            listener.onEditableChanged(s);
        }
        if(!updating) {
            highlightWords();
        }

        // Posted so it runs after the current change, including any setText from highlightWords,
        // has settled, and so it sees the final text and caret.
        post(new Runnable() {
            @Override
            public void run() {
                updateHotWordFromCursor();
                Iterator iterator = spanMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // A word with no occurrence left is removed from its map, and its bean is
                    // removed from its list, so getHotTitleHighLight and click lookups no longer
                    // include it.
                    boolean shouldDelete = getText().toString().indexOf((String) entry.getKey()) == -1;
                    if(shouldDelete) {
                        for(int i = 0; i < ListUtils.getCount(hotWords); i++) {
                            if(TextUtils.equals((CharSequence) entry.getKey(), hotWords.get(i).getTaggedName())) {
                                hotWords.remove(i);
                            }
                        }
                        iterator.remove();
                    }
                }
                iterator = schemeMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    boolean shouldDelete = getText().toString().indexOf((String) entry.getKey()) == -1;
                    if(shouldDelete) {
                        for(int i = 0; i < ListUtils.getCount(schemeWords); i++) {
                            if(TextUtils.equals((CharSequence) entry.getKey(), schemeWords.get(i).getHashtagName())) {
                                schemeWords.remove(i);
                            }
                        }
                        iterator.remove();
                    }
                }
            }
        });
    }


    /**
     * Takes the text before the caret and finds its last '#'; nothing is reported if there is no
     * '#' or a marked word touches the stretch from it to the caret. For "hi #ca" with the caret
     * at 6, the keyword is "ca", and a lone '#' right before the caret gives an empty keyword.
     */
    private void updateHotWordFromCursor() {
        int cursorStart = getSelectionStart();
        if (cursorStart < 0) return;
        CharSequence cursorWord = getText().subSequence(0,cursorStart);
        int index = cursorWord.toString().lastIndexOf("#");
        if(index < 0 || !isRangeFree(index, cursorStart)) {
            return;
        }
        index++;
        String result = cursorWord.subSequence(index, cursorStart).toString();
        if(listener != null) {
            listener.onTextSearch(result);
        }
    }

    public void setListener(HotWordListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a JSON array with label_id, word, scheme and type for each hot word still in the
     * text, skipping any bean whose values JSONObject rejects; with no hot words it returns an
     * empty string rather than "[]".
     */
    public String getHotTitleHighLight() {
        if(ListUtils.getCount(hotWords) == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < ListUtils.getCount(hotWords); i++) {
            HotItemBean bean = hotWords.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("label_id", bean.getLableID());
                object.put("word", bean.getTaggedName());
                object.put("scheme", bean.getScheme());
                object.put("type", bean.getType());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Callbacks from this view: every text change, the keyword typed after '#', clicks on hot
     * words and scheme words (with the matching bean or null), and the enter key.
     */
    public interface HotWordListener {
        boolean onEditableChanged(Editable s);
        void onTextSearch(String keyword);
        void onNameClick(HotItemBean itemBean);
        void onSchemeClick(HotItemBean itemBean);
        void onConfirm();
    }


    /**
     * An image span that ignores the alignment passed to it when drawing and centres the drawable
     * on the middle of the text line instead.
     */
    public class CenteredImageSpan2 extends ImageSpan {

        public CenteredImageSpan2(Drawable drawable, String source, int verticalAlignment) {
            super(drawable, source, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint between ascent and descent around the baseline
            // y: with y 100, ascent -30, descent 8 and a 40-pixel-high drawable, the midpoint is
            // 89 and the drawable is drawn from 69 to 109.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2); //计算y方向的位移
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}

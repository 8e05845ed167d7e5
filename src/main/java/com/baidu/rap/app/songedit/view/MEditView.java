package com.baidu.rap.app.songedit.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.rap.app.songedit.data.FlowEntity2;
import com.baidu.rap.app.songedit.data.SentenceEntity;
import com.baidu.rap.app.songedit.data.WordCountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyric editor of the song edit screen. Each line of the text is one sentence of the chosen
 * flow: on every change it counts the words of each line against the word count of the flow's
 * sentence at that index and reports the counts (FlowListener.onFlowChanged), and on every cursor
 * move it reports the current line's count and template count (FlowListener.onCursorMoved).
 */
public class MEditView extends AppCompatEditText {

    /** validateInput: the lyric may go to the studio. */
    public static final int INPUT_OK = 0;
    /** validateInput: there is no lyric. */
    public static final int INPUT_EMPTY = 1;
    /** validateInput: a line's word count differs from its sentence. */
    public static final int INPUT_WORD_MISMATCH = 2;
    /** validateInput: there are more lines than the flow has sentences. */
    public static final int INPUT_SENTENCE_MISMATCH = 3;

    public interface FlowListener {
        void onFlowChanged(ArrayList<WordCountInfo> wordCount, float totalCount, int wrongWordCount);

        void onCursorMoved(int index, int type, Rect rect);
    }

    public interface SoftKeyBoardListener {
        boolean isSoftKeyBoardShowing();

        void onSoftKeyBoardChanged(boolean showing);
    }

    private FlowListener flowListener;
    private SoftKeyBoardListener softKeyBoardListener;
    private FlowEntity2 flowData;
    private String beatId;
    private boolean editMode;

    public MEditView(Context context) {
        this(context, null);
    }

    public MEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyFlowChanged();
            }
        });
    }

    public void setFlowListener(FlowListener listener) {
        flowListener = listener;
    }

    public void setIShowSoftKeyBoardListener(SoftKeyBoardListener listener) {
        softKeyBoardListener = listener;
    }

    public SoftKeyBoardListener getKeySoftListener() {
        return softKeyBoardListener;
    }

    /**
     * The keyboard opened (edit mode) or closed: the counts are reported again for the new mode. The song edit calls
     * this on every layout pass, and a report lays the counts out again, so only a change of mode is reported.
     */
    public void onEditModeChanged(boolean showing) {
        if (editMode == showing) {
            return;
        }
        editMode = showing;
        notifyFlowChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** The flow whose sentences the lines are measured against, and the beat it belongs to. */
    public void setSongData(FlowEntity2 flow, String beatId) {
        this.flowData = flow;
        this.beatId = beatId;
        notifyFlowChanged();
    }

    public String getBeatId() {
        return beatId;
    }

    /** Inserts the text at the cursor (replacing a selection). A null text inserts nothing. */
    public void insertText(String text) {
        if (text == null) {
            return;
        }
        Editable editable = getEditableText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, text);
    }

    /** The index of the line (split at line breaks) that holds the cursor. */
    public int getCursorRowIndex() {
        CharSequence text = getText();
        int cursor = Math.max(0, getSelectionStart());
        int row = 0;
        for (int i = 0; i < cursor && text != null && i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                row++;
            }
        }
        return row;
    }

    /**
     * 0 when the lyric may go to the studio, 1 when it is empty, 2 when a line's word count differs
     * from its sentence, 3 when there are more lines than sentences. Without a flow only emptiness
     * is checked.
     */
    public int validateInput() {
        List<String> lines = lines();
        boolean empty = true;
        for (String line : lines) {
            if (countWords(line) > 0) {
                empty = false;
                break;
            }
        }
        if (empty) {
            return INPUT_EMPTY;
        }
        if (flowData == null) {
            return INPUT_OK;
        }
        List<SentenceEntity> sentences = flowData.getSentences();
        if (lines.size() > sentences.size()) {
            return INPUT_SENTENCE_MISMATCH;
        }
        for (int i = 0; i < lines.size(); i++) {
            if (countWords(lines.get(i)) != sentences.get(i).getWordCount()) {
                return INPUT_WORD_MISMATCH;
            }
        }
        return INPUT_OK;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (flowListener == null) {
            return;
        }
        int row = getCursorRowIndex();
        List<String> lines = lines();
        int count = row < lines.size() ? countWords(lines.get(row)) : 0;
        flowListener.onCursorMoved(count, templateCount(row), cursorRect(selStart));
    }

    private Rect cursorRect(int offset) {
        Rect rect = new Rect();
        Layout layout = getLayout();
        if (layout != null && offset >= 0) {
            int line = layout.getLineForOffset(offset);
            layout.getLineBounds(line, rect);
            int x = (int) layout.getPrimaryHorizontal(offset);
            rect.left = x;
            rect.right = x;
        }
        return rect;
    }

    private void notifyFlowChanged() {
        if (flowListener == null) {
            return;
        }
        List<String> lines = lines();
        ArrayList<WordCountInfo> infos = new ArrayList<>();
        int wrong = 0;
        float lineHeight = getLineHeight();
        float top = 0;
        Layout layout = getLayout();
        int offset = 0;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int count = countWords(line);
            int template = templateCount(i);
            float height = lineHeight;
            if (layout != null && offset <= getText().length()) {
                // A long line wraps over several layout lines: its height covers all of them.
                int first = layout.getLineForOffset(offset);
                int last = layout.getLineForOffset(offset + line.length());
                height = layout.getLineBottom(last) - layout.getLineTop(first);
            }
            infos.add(new WordCountInfo(height, count, template, flowData != null));
            if (flowData != null && count > 0 && count != template) {
                wrong++;
            }
            top += height;
            offset += line.length() + 1;
        }
        flowListener.onFlowChanged(infos, top, wrong);
    }

    private int templateCount(int row) {
        if (flowData == null || row < 0 || row >= flowData.getSentences().size()) {
            return 0;
        }
        return flowData.getSentences().get(row).getWordCount();
    }

    private List<String> lines() {
        List<String> lines = new ArrayList<>();
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return lines;
        }
        for (String line : text.toString().split("\n", -1)) {
            lines.add(line);
        }
        return lines;
    }

    /** Letters and digits count as words (each Chinese character is one); spaces and punctuation don't. */
    static int countWords(String line) {
        int count = 0;
        for (int i = 0; i < line.length(); i++) {
            if (Character.isLetterOrDigit(line.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}

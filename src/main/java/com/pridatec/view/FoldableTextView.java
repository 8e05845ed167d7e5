/*
 * Folds long text to a set number of lines, ending in an ellipsis and a clickable expand hint; in
 * the expanded state it can append a collapse hint instead. setText keeps the raw text in content
 * and bufferType. getFinalText then lays that text out at layoutWidth minus padding and picks
 * buildCollapsedText or buildShrinkText by textState. The result goes straight to the superclass
 * through setTextInternal, so content keeps the unfolded input. Folding is skipped until
 * layoutWidth is set through setEmojiText or setAtText. One shared TailSpan toggles the state,
 * CustomURLSpan marks @-names, and onTouch fires span clicks itself.
 */
package com.pridatec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.rap.data.main.DynamicItemModel;
import com.pridatec.R2;
import com.pridatec.emoji.EmojiHelper;

import common.utils.DimensionUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  展开收起文字控件
 */

public class FoldableTextView extends AppCompatTextView implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Values of textState: STATE_SHRINK shows the folded text with the expand tail, and
     * STATE_EXPAND shows the full text with the optional collapse tail.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * Raw text from the last setText; every fold is recomputed from it, while the view displays
     * only the folded result.
     */
    private CharSequence content;
    /** 字段内容对应的布局*/
    private Layout dynamicLayout;
    /** 长按选中文字高亮颜色 */
    private int highlightColor = 0x6633B5E5;
    /** 省略提示*/
    private String ellipsisHint = "...  ";
    /** 展开提示*/
    private String expandHint = "查看全部";
    /** 收起提示*/
    private String shrinkHint = "[收起]";
    /** 展开提示是否可见*/
    private boolean isExpandHintShow = true;
    /** 收起提示是否可见*/
    private boolean isShrinkHintShow = true;
    /** 文字状态点击切换*/
    private boolean stateSwitch = false;
    /** 收起状态展示最大行数， 默认5*/
    private int maxLineInShrink = 5;
    /** 展开文本颜色*/
    private int expandHintColor = 0xFF4B78B2;
    /** 收起文本颜色*/
    private int shrinkHintColor = 0xFF4B78B2;
    /** 是否展开 */
    private int textState = STATE_SHRINK;    //默认收缩
    /**
     * One instance serves as both the expand tail and the collapse tail; updateDrawState picks its
     * colour from textState when it is drawn.
     */
    private TailSpan tailSpan; //点击查看全部是一个textview，这里为它指定一个span
    /**
     * Kept from the last setText so toggleState can redisplay the text with the same buffer type.
     */
    private TextView.BufferType bufferType = TextView.BufferType.NORMAL;
    private int spanColor= 0xFFFF4141;
    private int spanPressedColor= 0xFFFF4141;

    /**
     * Starts in dp and is converted to pixels once in init.
     */
    private float lineSpacingExtra = 5;
    /** 用于记录初始化后的宽度*/
    private int layoutWidth = 0;

    private float lineSpacingMultiplier =1.0f;
    /**
     * Receives tail clicks, @-name clicks and plain clicks on the view.
     */
    private OnTextActionListener textActionListener;

    public FoldableTextView(Context context) {
        this(context, null);
    }

    public FoldableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init so that init can replace missing or non-positive values with
     * the defaults.
     */
    public FoldableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();


    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.styleable.FoldableTextView);
        if (typedArray == null) return;

        maxLineInShrink = typedArray.getInteger(R2.styleable.FoldableTextView_maxLineInShrink, 5);
        // TypedArray.getString returns null when the attribute is absent; init puts the default
        // hint back in that case.
        ellipsisHint = typedArray.getString(R2.styleable.FoldableTextView_ellipsisHint);
        expandHint = typedArray.getString(R2.styleable.FoldableTextView_expandHint);
        shrinkHint = typedArray.getString(R2.styleable.FoldableTextView_shrinkHint);
        isExpandHintShow = typedArray.getBoolean(R2.styleable.FoldableTextView_isExpandHintShow, true);
        isShrinkHintShow = typedArray.getBoolean(R2.styleable.FoldableTextView_isShrinkHintShow, true);
        expandHintColor = typedArray.getInteger(R2.styleable.FoldableTextView_expandHintColor, 0xFF4B78B2);
        shrinkHintColor = typedArray.getInteger(R2.styleable.FoldableTextView_shrinkHintColor, 0xFF4B78B2);
        textState = typedArray.getInteger(R2.styleable.FoldableTextView_textState, STATE_SHRINK); //默认收缩
        stateSwitch = typedArray.getBoolean(R2.styleable.FoldableTextView_stateSwitch, false);

        typedArray.recycle();
    }

    private void init() {
        tailSpan = new TailSpan();
        // 链接可以点击
        setMovementMethod(new LinkMovementMethod());

        // A limit of zero or less would let buildCollapsedText ask for line index -1, so it falls
        // back to 5.
        if (maxLineInShrink <= 0) {
            maxLineInShrink = 5;
        }
        if (TextUtils.isEmpty(ellipsisHint)) {
            ellipsisHint = "...  ";
        }
        if (TextUtils.isEmpty(expandHint)) {
            expandHint = "查看全部";
        }
        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint ="[收起]";
        }
        // The 5 dp default becomes pixels here; extra spacing changes line height only, not where
        // the measuring layout breaks lines.
        lineSpacingExtra = DimensionUtils.dp2px(getContext(), lineSpacingExtra);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // The view is its own touch, click and long-click listener; when onTouch consumes a
        // release over a span, onClick does not fire for it.
        setOnTouchListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 计算并获取展开收缩要显示的内容
     */
    private CharSequence getFinalText() {
        // Empty text or a layoutWidth of 0 returns content unchanged. Otherwise a new
        // DynamicLayout at layoutWidth minus the horizontal padding gives the line count that the
        // chosen builder uses. Any exception while cutting falls back to the unfolded content.
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        dynamicLayout = getLayout();
        if (layoutWidth == 0) {
            return content;
        }
        int width = layoutWidth - getPaddingLeft() - getPaddingRight();
        TextPaint paint = getPaint();
        dynamicLayout = new DynamicLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = dynamicLayout.getLineCount();
        try {
            if (textState == STATE_SHRINK) {
               return buildCollapsedText(paint, lineCount);
            } else if (textState == STATE_EXPAND){
                return buildShrinkText(lineCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
        return content;

    }

    /**
     * In the expanded state the full content is kept; the collapse hint is appended, with tailSpan
     * on it, only when the hint is enabled and the text needs more than maxLineInShrink lines.
     */
    private CharSequence buildShrinkText(int lineCount) {
      if (!isShrinkHintShow) {
            return content;
        }
      if (lineCount <= maxLineInShrink) {
          return content;
      }

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content).append(shrinkHint);

        // The span covers only the appended hint: with the default "[收起]" that is the last 4
        // characters.
        spanBuilder.setSpan(tailSpan, spanBuilder.length() - safeLength(shrinkHint), spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;

    }


    /**
     * Finds a cut on the last visible line (index maxLineInShrink - 1) that leaves room for
     * ellipsisHint plus expandHint, then returns the content up to the cut followed by the hints.
     * Example with the defaults (5 + 4 characters) and a last line spanning offsets 100 to 140:
     * default_end is 131, so the first guess cuts at 131 and the pixel loops below refine it.
     */
    private CharSequence buildCollapsedText(TextPaint paint, int lineCount) {
        if (lineCount <= maxLineInShrink) {
           return content;
        }
        int end = getValidLayout().getLineEnd(maxLineInShrink - 1);
        int start = getValidLayout().getLineStart(maxLineInShrink -1);
        int default_end = end - safeLength(ellipsisHint) - (isExpandHintShow ? safeLength(expandHint) : 0);
        if (start < 0) {
            start = 0;
        }

        // When the hints have more characters than the last line, default_end falls before the
        // line start and the first guess stays at the line end.
        if (start <= default_end) {
            end = default_end;
        }

        int moveUp;
        int moveDown;
        // First offset of the last visible line; the cut never moves before it.
        final int lineStart = start;

        CharSequence subSeq = content.subSequence(start, end);
        // width here is the free pixel room left on the last line after the text from its start to
        // the current cut.
        int width = getValidLayout().getWidth() - (int) (paint.measureText(subSeq.toString()) + 0.5);

        float ellipsisHintW = paint.measureText(nonEmptyString(ellipsisHint)+  (isExpandHintShow ? nonEmptyString(expandHint) : ""));
        // 调整截断位置，使最后一行剩余宽度刚好放下省略提示和展开提示
        if (width > ellipsisHintW) {
            // There is spare room, so the cut moves forward; moveUp is the pixel width of the
            // added characters, and the character that would crowd out the hints is dropped again.
            moveDown = 0;
            moveUp = 0;
            // Grows forward one character at a time until the next one would leave no room for the
            // hints, stopping at the end of content or just after the last line's line break.
            while (true) {
                moveDown++;
                if ((end + moveDown) > content.length()
                        || (end + moveDown - 2 >= lineStart && content.charAt(end + moveDown - 2) == '\n')) {
                    moveDown--;
                    break;
                }
                moveUp = (int) (paint.measureText(content.subSequence(end, end + moveDown).toString()) + 0.5);
                if (width  <= moveUp + ellipsisHintW) {
                    moveDown--;
                    break;
                }
            }

            start = end + moveDown;
        } else {
            // There is too little room, so the cut moves back one character at a time; moveUp is
            // the width freed. It stops once width plus moveUp covers the hints or the cut reaches
            // the line start.
            moveDown = 0;
            moveUp = 0;
            while ((width + moveUp) < ellipsisHintW) {
                moveDown--;
                if ((end + moveDown) <= start) {
                    break;
                }
                moveUp = (int) (paint.measureText(content.subSequence(end + moveDown, end).toString()) + 0.5);
            }

            start = end + moveDown;
        }

        // The cut moves back a further expandHint.length() + 1 characters; with the default hint
        // that is 5. It never moves into the line above the last visible one.
        int planA = start;
        for (int index = 0; index < expandHint.length() + 1; index++) {
            planA--;
        }
        planA = Math.max(planA, lineStart);
        // The prefix is copied together with its spans, so emoji and @-name spans before the cut
        // survive.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content, 0, planA).append(ellipsisHint);

        // With the expand hint hidden, the text simply ends in the ellipsis and has no clickable
        // tail.
        if (isExpandHintShow) {
            spannableStringBuilder.append(nonEmptyString(expandHint));
            spannableStringBuilder.setSpan(tailSpan, spannableStringBuilder.length() - safeLength(expandHint), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;

    }

    /**
     * Falls back to the view's own layout when no measuring layout exists; getFinalText assigns
     * one before either builder runs.
     */
    private Layout getValidLayout() {
        return dynamicLayout != null ? dynamicLayout : getLayout();
    }

    /**
     * Flips between the two states and recomputes from content. Any other textState value, which
     * only the XML attribute can supply, is kept and the content is shown unfolded.
     */
    public void toggleState() {
        switch (textState) {
            case STATE_SHRINK:
                textState = STATE_EXPAND;
                break;
            case STATE_EXPAND:
                textState = STATE_SHRINK;
                break;
            default:
                break;
        }
        setTextInternal(getFinalText(), bufferType);
    }

    /**
     * The new limit applies on the next setText or toggleState; the current text is not refolded
     * here.
     */
    public void setMaxLineInShrink(int maxLineInShrink) {
        if (maxLineInShrink <= 0) {
            this.maxLineInShrink  = 5;
        } else {
            this.maxLineInShrink = maxLineInShrink;
        }
    }

    /**
     * setText(CharSequence) also ends up here, so content and bufferType always hold the unfolded
     * input before folding.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.content = text;
        this.bufferType = type;
        setTextInternal(getFinalText(), type);
    }

    /**
     * The width is stored before setText because getFinalText skips folding while layoutWidth is
     * 0.
     */
    public void setEmojiText(String text, int layoutWidth) {
        this.layoutWidth = layoutWidth;
        if (TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            SpannableString spannableString = EmojiHelper.getInstance().buildEmojiText(getContext().getApplicationContext(), text, this);
            setText(spannableString);
        }
    }

    /**
     * Emoji conversion runs first when the text is non-empty; applyAtText then adds @-name spans
     * to that result.
     */
    public void setAtText(String text, List<DynamicItemModel.AtInfoModel> atInfoList, int layoutWidth) {
        this.layoutWidth = layoutWidth;
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(text)) {
            spannableString = EmojiHelper.getInstance().buildEmojiText(getContext(), text, this);
        }
        applyAtText(text, atInfoList, spannableString, layoutWidth);
    }

    private void applyAtText(String text, List<DynamicItemModel.AtInfoModel> atInfoList, SpannableString spannableString, int layoutWidth) {
        this.layoutWidth = layoutWidth;
        // With no @-names and no emoji result, the text is set as is.
        if (atInfoList == null || atInfoList.size() == 0) {
            if (spannableString == null) {
                setText(text);
                return;
            }
        }

        if (TextUtils.isEmpty(text)) {
            setText(text);
            return;
        }
        if (spannableString == null) {
            spannableString = new SpannableString(text);
        }
        // Every literal occurrence of each name gets its own CustomURLSpan carrying that entry's
        // cmd; the offsets come from matching the plain text.
        if (atInfoList != null && atInfoList.size() != 0) {
            for (DynamicItemModel.AtInfoModel atInfo : atInfoList) {
                String name = atInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    //为 name 创建按字面匹配的模式
                    Pattern pattern = Pattern.compile(Pattern.quote(name));
                    //创建 matcher 对象
                    Matcher m = pattern.matcher(text);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        CustomURLSpan span = new CustomURLSpan(atInfo.getCmd());
                        spannableString.setSpan(span,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
        // Remembers the current highlight colour so onLongClick and onTouch can restore it after
        // it has been set to 0.
        highlightColor = getHighlightColor();
    }


    /**
     * Bypasses the override so the folded text reaches the TextView without replacing content.
     */
    private void setTextInternal(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    private int safeLength(String text) {
        return !TextUtils.isEmpty(text) ? text.length() : 0;
    }

    private String nonEmptyString(String str) {
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public void onClick(View v) {
        // The cast to TextView holds because this view registers itself as its own click listener.
        if (textActionListener != null) {
            TextView tv = (TextView) v;
            textActionListener.onTextClick(tv);
        }

    }

    /**
     * Returning false leaves the long press unconsumed, so normal long-press handling such as text
     * selection goes on.
     */
    @Override
    public boolean onLongClick(View v) {
        setHighlightColor(highlightColor);
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press that starts while text is selected clears focus first, which drops the selection
        // before the touch is handled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && getSelectionStart() != getSelectionEnd() && isTextSelectable()) {
            clearFocus();
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Acts only when the displayed text is a SpannableString. A press over a span sets the
     * highlight to 0 so no selection tint shows; the release restores it and clicks the span under
     * the finger. Returning true on that release consumes it, and every other event returns false
     * and takes the normal path.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView tv = (TextView) v;
        CharSequence text = tv.getText();
        if (text instanceof SpannableString) {
            SpannableString spanString = (SpannableString) text;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClickableSpan[] clickableSpans = getClickableSpans(tv, spanString, event);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    //点击时去除高亮色
                    setHighlightColor(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //抬起时调用点击方法
                setHighlightColor(highlightColor);

                ClickableSpan[] clickableSpans = getClickableSpans(tv, spanString, event);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    // When several spans overlap the offset, only the first is clicked.
                    clickableSpans[0].onClick(tv);
                    v.setPressed(false);
                    v.cancelLongPress();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps the touch point to a text offset. For example, x = 120 with 20 px total left padding
     * and no scroll gives x = 100 in layout coordinates, which getOffsetForHorizontal turns into
     * the nearest character on the line at y.
     */
    private ClickableSpan[] getClickableSpans(TextView tv, CharSequence text, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();

        x -= tv.getTotalPaddingLeft();
        y -= tv.getTotalPaddingTop();

        x += tv.getScrollX();
        y += tv.getScrollY();

        Layout layout = tv.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        SpannableString spanString = (SpannableString) text;
        // Querying the empty range at off returns the clickable spans that touch that offset.
        return spanString.getSpans(off, off, ClickableSpan.class);
    }

    /**
     * Toggles the state only when stateSwitch is on; the listener hears of the tail click either
     * way.
     */
    private class TailSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (stateSwitch) {
                toggleState();
            }
            if (textActionListener != null) {
                textActionListener.onTailClick(widget);
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // In STATE_EXPAND the tail is the collapse hint, so it takes shrinkHintColor; in
            // STATE_SHRINK it is the expand hint and takes expandHintColor.
            switch (textState) {
                case STATE_EXPAND:
                    ds.setColor(shrinkHintColor);
                    break;
                case STATE_SHRINK:
                    ds.setColor(expandHintColor);
                    break;
                default:
                    break;
            }
            ds.setUnderlineText(false);
        }

    }


    public void setOnTextClickListener(OnTextActionListener textActionListener) {
        this.textActionListener = textActionListener;
    }


    public interface OnTextActionListener {
        void onTailClick(View v);
        void onAtTagClick(String url);
        void onTextClick(View v);
    }


    /**
     * Holds the @-name's cmd both as the URL and in uk. The overriding onClick refolds from
     * content and reports uk only when it is non-empty; URLSpan's own onClick never runs.
     */
    public class CustomURLSpan extends URLSpan {

        String uk;

        public CustomURLSpan(String uk) {
            super(uk);
            this.uk = uk;
        }

        @Override
        public void onClick(View widget) {
            setText(content);

            if (textActionListener != null) {
                if (!TextUtils.isEmpty(uk)) {
                    textActionListener.onAtTagClick(uk);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A fixed colour with no underline; super is not called, so the theme's link colour is
            // not applied.
            ds.setColor(Color.parseColor("#FFFFC95C"));
            ds.setUnderlineText(false);
        }
    }


}

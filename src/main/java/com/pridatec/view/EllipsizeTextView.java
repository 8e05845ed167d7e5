/*
 * Truncates a text view's content after measuring when its layout has more lines than the limit
 * given to setMaxLines, or is taller than the height inside the padding. onMeasure checks both
 * conditions, then applyEllipsis finds the last line that fits in height, cuts the text after it,
 * and appends the ellipsis and a suffix copied from the last suffixLength characters of the
 * original text. When that line plus these endings would be wider than the view, computeTrimLength
 * walks back code point by code point, removing any character style span as a whole, until enough
 * width is freed. The maxLines field is set only by setMaxLines.
 */
package com.pridatec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pridatec.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ellipsize textView
 */
public class EllipsizeTextView extends AppCompatTextView {

    private int suffixLength;
    /**
     * Extra width to leave free beside the ellipsis, counted in multiples of the text size and
     * read from the reservedCount style attribute.
     */
    private float reservedCount = 0;
    private boolean exactlyMeasured;//是否精确匹配测量宽高，除了wrap_content之外
    private int  maxLines;
    private CharSequence ellipsis;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (ellipsis == null) {
            ellipsis = "...";//默认省略符号
        }

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView);
            reservedCount = typedArray.getFloat(R.styleable.EllipsizeTextView_reservedCount, 0);//默认为0个字符
            typedArray.recycle();
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        // Kept so isExceedingMaxLines can compare against it; zero or less means no line limit.
        this.maxLines = maxlines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.exactlyMeasured = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

        final Layout layout = getLayout();
        // The layout exists only after the superclass has measured, and truncation depends on the
        // measured height.
        if (layout != null && (isExceedingMaxLines(layout) || isHeightExceeded(layout))) {
            applyEllipsis(layout);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private boolean isExceedingMaxLines(Layout layout) {
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    private boolean isHeightExceeded(Layout layout) {
        // Compares against getMeasuredHeight, so it is only meaningful after super.onMeasure has
        // run.
        return layout.getHeight() > (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
    }

    private void applyEllipsis(Layout layout) {
        final CharSequence text = getText();
        // Takes the last suffixLength characters of the current text; with suffixLength 0 the
        // suffix is empty.
        final CharSequence suffix = text.subSequence(text.length() - suffixLength, text.length());
        int lineWidth =layout.getWidth()-getPaddingLeft()-getPaddingRight();
        // Index of the last line whose bottom fits in the available height; a negative value means
        // not even the first line fits, so the text is left unchanged.
        int lastIndex = findLastVisibleLine(layout) - 1;
        if (lastIndex < 0) {
            return;
        }
        // Width needed after the kept text, rounded down and then increased by one pixel; for
        // example, an 18px ellipsis, an empty suffix and reservedCount 1 at text size 14 give
        // (int)32 + 1 = 33.
        int ellipsisTextWidth = (int) (Layout.getDesiredWidth(ellipsis, getPaint())
                + Layout.getDesiredWidth(suffix, getPaint())
                + reservedCount * getTextSize()) + 1;
        int textWidth = (int) layout.getLineWidth(lastIndex) + ellipsisTextWidth;

        // Character offset just past the last visible line, where the kept text ends.
        int lastCharBottom = layout.getLineEnd(lastIndex);
        if (textWidth > lineWidth) {//超出一行宽度
            // Removes just enough trailing characters to cover the overflow textWidth - lineWidth.
            setText(text.subSequence(0, lastCharBottom - computeTrimLength(textWidth - lineWidth, text.subSequence(0, lastCharBottom))));
            append(ellipsis);
            append(suffix);
        } else {
            setText(text.subSequence(0, lastCharBottom));
            append(ellipsis);
            append(suffix);
        }
    }

    /**
     * Returns the index of the first line whose bottom lies below the padded height, or the line
     * count when every line fits.
     */
    private int findLastVisibleLine(Layout layout) {
        final int textMeasureHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        final int count = layout.getLineCount();
        for (int i = 0; i < count; i++) {
            final int lineBottom = layout.getLineBottom(i);
            if (textMeasureHeight < lineBottom) {
                return i;
            }
        }
        return layout.getLineCount();
    }

    /**
     * 逐个截取文本尺寸（针对多字节）
     */
    private int computeTrimLength(final int ellipsisTextWidth, final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        // Spans are cut whole: if a step lands inside one, the offset jumps to the span's start.
        final List<Range<Integer>> ranges = getSpanRanges(text);

        final String textStr = text.toString();
        int index = text.length();
        int offset;
        int len = 0;

        index = textStr.codePointCount(0, text.length());

        // Each pass steps one code point back, so surrogate pairs stay together, and measures the
        // whole tail from there to the end, stopping once it is at least as wide as the requested
        // width; for example, with an overflow of 10 and 6px characters, one character gives 6 and
        // two give 12, so 2 characters are dropped.
        while (index > 0 && ellipsisTextWidth > len) {
            index--;

            offset = textStr.offsetByCodePoints(0, index);

            final Range<Integer> spanRange = findRangeContaining(ranges, offset);
            if (spanRange != null) {
                offset = spanRange.getLower();
                // Recounts index so the next step continues before the span's start.
                index = textStr.codePointCount(0, offset);
            }

            len = (int) Layout.getDesiredWidth(text.subSequence(offset, text.length()), getPaint());
        }
        // Converts the code point position back into a count of chars measured from the end.
        index = text.length() - textStr.offsetByCodePoints(0, index);
        return index;
    }

    /**
     * Returns the first range holding offset, or null when none does or the list is null or empty.
     */
    private Range<Integer> findRangeContaining(final List<Range<Integer>> ranges, final int offset) {
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }

        for (final Range<Integer> range : ranges) {
            if (range.contains(offset)) {
                return range;
            }
        }

        return null;
    }

    /**
     * Collects the start and end offsets of every CharacterStyle span in text.
     */
    private List<Range<Integer>> getSpanRanges(final CharSequence text) {
        final SpannableStringBuilder spanned = SpannableStringBuilder.valueOf(text);
        final int length = spanned.length();
        final CharacterStyle[] spans = spanned.getSpans(0, length, CharacterStyle.class);
        if (spans == null || spans.length == 0) {
            return Collections.emptyList();
        }
        final List<Range<Integer>> ranges = new ArrayList<>();
        for (final CharacterStyle cs : spans) {
            final Range<Integer> range = new Range<>(spanned.getSpanStart(cs), spanned.getSpanEnd(cs));
            ranges.add(range);
        }
        return ranges;
    }

    /**
     * An immutable pair of bounds whose constructor rejects a lower bound greater than the upper
     * one.
     */
    public static final class Range<T extends Comparable<? super T>> {
        private final T lower;
        private final T upper;

        public Range(final T lower, final T upper) {
            this.lower = lower;
            this.upper = upper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        public T getLower() {
            return lower;
        }

        /**
         * Half-open test: lower counts as inside, upper does not.
         */
        public boolean contains(final T value) {
            return value.compareTo(lower) >= 0 && value.compareTo(upper) < 0;
        }
    }
}

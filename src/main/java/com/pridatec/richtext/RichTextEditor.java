/*
 * Builds styled comment text and decides whether it needs collapsing. buildContent and
 * appendContent append the text and, when an image result is given, a colored label whose
 * ClickableSpan opens the image browser. appendAuthor adds a colored, clickable @name followed by
 * ": ". Each span covers the range just appended, measured back from the builder's end, with
 * exclusive bounds so later appends stay outside it. applyTextWhenReady and exceedsMaxLines
 * measure the text at the view's width against CONTENT_MAX_LINE.
 */
package com.pridatec.richtext;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pridatec.CommentManager;
import com.pridatec.R2;
import com.pridatec.data.CommentResult;
import com.pridatec.image.CommentHelper;
import com.pridatec.imagebrowser.ImageBrowserActivity;

/**
 * 处理 标签 超链接 类型的文本
 */
public class RichTextEditor {

    /**
     * Text that lays out in 5 or more lines counts as exceeding this limit.
     */
    public static final int CONTENT_MAX_LINE = 4;

    private Context context;

    public RichTextEditor(Context context) {
        this.context = context;
    }

    /**
     * 获取最后得到的文字
     *
     * @return 最终组合得到的文字
     */
    public SpannableStringBuilder buildContent(String orginText, CommentResult comment, String forShowDesc, boolean showImage) {

        SpannableStringBuilder content = new SpannableStringBuilder();

        content.append(orginText);

        // Both a result and showImage are needed; if either is missing, only the plain text is
        // returned.
        if (comment != null && showImage) {
            String IMAGE_STR = " [查看图片]查看图片";
            content.append(IMAGE_STR);
            int imageColor = context.getResources().getColor(R2.ColorRes2.white_40);
            // The range is measured back from the end: after a 2-character text, the 11-character
            // label covers 2..13.
            setColorSpan(content, content.length() - IMAGE_STR.length(), content.length(), imageColor);
            setImageSpan(content, comment, forShowDesc, content.length() - IMAGE_STR.length(), content.length(), context);
        }

        return content;
    }


    /**
     * 追加用户名
     *
     * @param content span string
     * @param userName 回复用户姓名
     * @param userId   回复用户id
     * @return span string
     */
    public SpannableStringBuilder appendAuthor(SpannableStringBuilder content, String userName, String userId) {
        // A null or empty name skips the mention, but ": " is still appended.
        if (!TextUtils.isEmpty(userName)) {
            content.append("  ");
            String name = "@" + userName;
            int userColor = context.getResources().getColor(R2.ColorRes2.white_40);
            content.append(name);
            // Example: "x", then two spaces, then "@ab" puts the span at 3..6; the ": " that
            // follows stays outside it.
            setColorSpan(content, content.length() - name.length(), content.length(), userColor);
            setUserSpan(content, userId, content.length() - name.length(), content.length());
        }
        content.append(": ");
        return content;
    }

    /**
     * 追加 text 到 span
     *
     * @param endSpannable span
     * @param orginText 需要追加的文字
     * @param comment   图片
     */
    public SpannableStringBuilder appendContent(SpannableStringBuilder endSpannable, String orginText, CommentResult comment, String forShowDesc) {
        endSpannable.append(orginText);
        // Unlike buildContent, any non-null result adds the label, and it uses a different color
        // resource.
        if (comment != null) {
            String IMAGE_STR = " [查看图片]查看图片";
            endSpannable.append(IMAGE_STR);
            int imageColor = context.getResources().getColor(R2.ColorRes2.color_2381D8);
            setColorSpan(endSpannable, endSpannable.length() - IMAGE_STR.length(), endSpannable.length(), imageColor);
            setImageSpan(endSpannable, comment, forShowDesc, endSpannable.length() - IMAGE_STR.length(), endSpannable.length(), context);
        }

        return endSpannable;
    }

    /**
     * 给指定区间设置文字颜色
     */
    private void setColorSpan(Spannable spannableString, int from, int end, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * for userName 可点击
     */
    private void setUserSpan(Spannable spannableString, String userId, int from, int end) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Taps that CommentHelper reports as rapid repeats are dropped.
                if (CommentHelper.isRapidRepeat()) {
                    return;
                }
                // Without an id the tap does nothing.
                if (!TextUtils.isEmpty(userId)) {
                    CommentManager.getInstance().submitComment(userId, context);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's link color never replaces the
                // ForegroundColorSpan color; the only change is turning off the underline.
                ds.setUnderlineText(false);
            }
        }, from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setImageSpan(Spannable spannableString, CommentResult comment, String forShowDesc, int from, int end, Context context) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommentHelper.isRapidRepeat()) {
                    return;
                }
                // Passes the user text and content of the result, together with the description
                // given when the span was built.
                ImageBrowserActivity.start(context, comment.getUser().getText(), comment.getContent(), forShowDesc, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 获得折叠结果
     */
    public static void applyTextWhenReady(final TextView textView, final CharSequence text, final CollapseResultListener listener) {
        if (textView == null) {
            return;
        }

        // Once the view is laid out its width is final, so the result is reported right away.
        if (textView.isLaidOut()) {
            boolean exceeds = exceedsMaxLines(textView, text);
            listener.onCollapseResult(exceeds);
        } else {
            textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the check runs only once, on the next
                    // pre-draw.
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);

                    boolean exceeds = exceedsMaxLines(textView, text);
                    listener.onCollapseResult(exceeds);
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }
    }

    public static boolean exceedsMaxLines(TextView textView, CharSequence text) {
        if (textView == null) {
            return false;
        }

        TextPaint paint = textView.getPaint();

        // 手动计算减去 Padding 后的真实可用宽度
        int width = textView.getWidth()
                - textView.getPaddingLeft()
                - textView.getPaddingRight();

        // 宽度不大于 0 时使用极大值
        int availableWidth = width > 0 ? width : Integer.MAX_VALUE;

        // Uses the view's paint and spacing so the count matches the view; it is not capped by the
        // view's own line limit.
        StaticLayout staticLayout = new StaticLayout(
                text,
                paint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding());

        // A null view returns false above; otherwise 5 lines or more gives true.
        return staticLayout.getLineCount() > CONTENT_MAX_LINE;
    }
}

/*
 * Renders question-and-answer chat messages in the live-room list as one styled line: a rounded
 * tag, the asker's name and a clickable question body that posts a framework message carrying a
 * target id. fillViewHolder sets the line limit, lets the base adapter fill the row, then installs
 * a touch listener that fires ClickableSpans itself. buildContent reads the service JSON and picks
 * one of three layouts by serviceType: "471" shows only rejection text, "710" shows user tag, name
 * and content, and any other type shows name, an ask tag and content. TagSpan is a ReplacementSpan
 * that reserves width for text plus padding and margin and paints a rounded background behind it.
 * It can also split the tag text on SPLITTER and draw the separators in their own colour.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.sdk.resources.R;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.utils.LiveSession;

import org.json.JSONObject;

public class QaMessageAdapter extends ImMessageAdapter {
    /**
     * Full-width separator used twice: appendUserTag turns commas into it, and TagSpan.draw splits
     * on it again so the separators can be drawn in their own colour.
     */
    private static final String SPLITTER = "丨";

    protected QaMessageAdapter(Context context) {
        // Registers this adapter with the base class under the QA message type.
        super(context, ChatMessage2.TYPE_QA);
    }

    @Override
    protected void applyStyle() {
        if (isNormalMode()) {
            applyNormalStyle();
        } else {
            applyDetailStyle();
        }
    }

    @Override
    protected int getBackgroundColor() {
        // This colour is also passed as the question-body text colour in buildContent, so the body
        // colour follows the mode as well.
        if (isNormalMode()) {
            return Color.WHITE;
        }
        return mContext.getResources().getColor(R.color.sdk_common_color_10034);
    }

    @ColorInt
    private int getColorRes(@ColorRes int resId) {
        return mContext.getResources().getColor(resId);
    }

    private int getDimenPixel(@DimenRes int resId) {
        return mContext.getResources().getDimensionPixelSize(resId);
    }

    @Override
    protected View fillViewHolder(int position, View convertView, ViewGroup parent, ImRoomData item, final ImMessageViewHolder holder) {
        // Details mode or live type three shows the whole question; every other case clips it to
        // two lines.
        if (isDetailsMode || LiveSession.getInstance().isLiveTypeThree()) {
            holder.contentView.setMaxLines(Integer.MAX_VALUE);   // qa 详情模式下不限制行数
        } else {
            holder.contentView.setMaxLines(2);
        }
        // 这里把消息填充到view里
        View view = super.fillViewHolder(position, convertView, parent, item, holder);
        // Must run after super.fillViewHolder, because it clears whatever compound drawables the
        // base adapter set for "710" service messages.
        if (isSpecialService(item)) {
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        /* 解决contentView的点击问题 */
        holder.contentView.setMovementMethod(null);
        holder.contentView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    TextView widget = (TextView) v;
                    CharSequence text = widget.getText();

                    // Only text held as a SpannableString is handled; any other text type falls
                    // through and returns false.
                    if (text instanceof SpannableString) {
                        if (action == MotionEvent.ACTION_DOWN) {
                            // Consuming ACTION_DOWN is what makes the view receive the matching
                            // ACTION_UP.
                            return true;
                        } else if (action == MotionEvent.ACTION_UP) {
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            // Converts the touch point to layout coordinates. For example, a touch
                            // at x=50 with 10px total left padding and no scroll gives layout
                            // x=40.
                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();

                            x += widget.getScrollX();
                            y += widget.getScrollY();

                            Layout layout = widget.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            // A zero-length range at off returns every ClickableSpan covering that
                            // character; all of them fire, and then the event is consumed.
                            ClickableSpan[] link = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
                            if (link != null && link.length > 0) {
                                for (ClickableSpan span : link) {
                                    span.onClick(v);
                                }
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as getLayout returning null before the first layout pass,
                    // is printed, and the touch is reported as not consumed.
                    e.printStackTrace();
                }

                return false;
            }
        });
        return view;
    }

    @Override
    protected SpannableStringBuilder buildContent(ImRoomData item, ImMessageViewHolder holder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final UserData userData = buildUserInfo(item);

        ImRoomData.ServiceEntry entry = item.getServiceData();
        if (entry != null && entry.serviceInfo != null) {
            // Type "471" appends only b_content in the rejection colour, with an empty target id
            // and source 0.
            if (TextUtils.equals(entry.serviceType, "471")) {
                appendClickableText(builder, entry.serviceInfo.getString("b_content"),
                        mContext.getResources().getColor(R.color.live_master_consult_im_rejection), "", 0);
            } else {
                final String content = entry.serviceInfo.getString("content");
                final String targetId;
                final int askSource;
                // Both branches read ask_source; only the key for the target id differs, aggr_id
                // for "710" and ask_id otherwise.
                if (isSpecialService(item)) {
                    targetId = entry.serviceInfo.getString("aggr_id");
                    askSource = entry.serviceInfo.getInt("ask_source");
                } else {
                    targetId = entry.serviceInfo.getString("ask_id");
                    askSource = entry.serviceInfo.getInt("ask_source");
                }
                // The order differs by type: "710" puts the user tag before the name, while other
                // types put the ask tag between the name and the content.
                if (isSpecialService(item)) {
                    // UI样式为：标签+用户名+内容
                    appendUserTag(builder, userData);

                    appendUserNameWithFlag(builder, userData, holder, false, true, true);
                    appendClickableText(builder, content, getBackgroundColor(), targetId, askSource);
                } else {
                    appendUserNameWithFlag(builder, userData, holder, false, true, false);

                    appendTag(builder, askSource);
                    appendClickableText(builder, content, getBackgroundColor(), targetId, askSource);
                }
            }
        }
        return builder;
    }

    @Override
    protected boolean shouldSkip(ImRoomData item) {
        ImRoomData.ServiceEntry entry = item.getServiceData();
        // Reports a skip only when the service data exists and its anonymity flag is exactly 1.
        if (entry != null && entry.serviceInfo != null && entry.serviceInfo.getInt("anonymity") == 1) {
            return true;
        }
        return false;
    }

    private void appendUserTag(SpannableStringBuilder builder, UserData userData) {
        // The literal "null" is treated like an empty tag, because org.json optString returns
        // "null" for a JSON null value.
        if (userData == null || TextUtils.isEmpty(userData.userTag) || "null".equals(userData.userTag)) {
            return;
        }
        final int start = builder.length();
        // For example, "a,b" becomes "a丨b"; draw later splits this back into "a" and "b" and
        // paints the bar in the split colour.
        builder.append(userData.userTag.replaceAll(",", SPLITTER));
        final int end = builder.length();
        // The left margin is 0, so the tag starts flush with the line and only a right margin
        // separates it from the name.
        builder.setSpan(
            new TagSpan()
                .setBackgroundColor(getColorRes(R.color.qa_ask_user_tag_bg))
                .setTextColor(getColorRes(R.color.qa_ask_tag_text))
                .setPadding(
                    getDimenPixel(R.dimen.qa_ask_user_tag_padding_horizontal),
                    getDimenPixel(R.dimen.qa_ask_user_tag_padding_vertical),
                    getDimenPixel(R.dimen.qa_ask_user_tag_padding_horizontal),
                    getDimenPixel(R.dimen.qa_ask_user_tag_padding_vertical))
                .setMargin(0, getDimenPixel(R.dimen.qa_ask_user_tag_margin_horizontal))
                .setTextScale(0.7f)
                .setSplitter(SPLITTER, getColorRes(R.color.qa_ask_user_tag_split_color))
                .setRadius(getDimenPixel(R.dimen.qa_ask_user_tag_radius))
            , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 缩小 Span
        builder.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private boolean isSpecialService(ImRoomData item) {
        // Null-safe check for service type "710".
        return item != null && item.getServiceData() != null && "710".equals(item.getServiceData().serviceType);
    }

    @Override
    protected String formatLabel(boolean isNormalMode, String userName) {
        // For example, "Tom" becomes "Tom提问：" in normal mode and "Tom " otherwise.
        return String.format(isNormalMode ? "%s提问：" : "%s ", userName);
    }

    private UserData buildUserInfo(ImRoomData item) {
        // A fresh UserData is filled from serviceInfo. Name, portrait and tag are set only when a
        // userinfo object is present, and anonymous askers get anonymity_name with no portrait.
        UserData userData = new UserData();
        ImRoomData.ServiceEntry entry = item.getServiceData();
        if (entry != null && entry.serviceInfo != null) {
            userData.userId = entry.serviceInfo.getString("uid");
            userData.anonymity = entry.serviceInfo.getInt("anonymity") == 1;
            JSONObject userInfo = entry.serviceInfo.getJsonObject("userinfo");
            if (userInfo != null) {
                if (userData.anonymity) {
                    userData.userName = entry.serviceInfo.getString("anonymity_name");
                    userData.portrait = null;
                } else {
                    userData.userName = userInfo.optString("nickname");
                    userData.portrait = userInfo.optString("avatar");
                }
                userData.userTag = userInfo.optString("user_tag");
            }
        }
        return userData;
    }

    protected void appendClickableText(SpannableStringBuilder builder, String content, final int color, final String targetId, final int askSource) {
        // A null builder or null content appends nothing, so no span is created.
        if (builder == null || content == null) {
            return;
        }
        int start = builder.length();
        builder.append(content);
        int end = builder.length();
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span.
        // updateDrawState removes the underline and applies the given colour.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (isSearchSource(askSource)) { // 搜索来源不可点击
                    return;
                }
                // Any question not from search posts custom message 2913170 with targetId through
                // MessageManager.
                MessageManager.getInstance()
                        .dispatchResponsedMessage(new CustomResponsedMessage<String>(2913170, targetId));
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    private boolean isSearchSource(int askSource) {
        // A question counts as search-sourced only in live type three with askSource 1.
        return LiveSession.getInstance().isLiveTypeThree() && askSource == 1;
    }

    private void appendTag(SpannableStringBuilder builder, int askSource) {
        final int start = builder.length();

        if (isSearchSource(askSource)) {
            builder.append("来自搜索");
        } else {
            builder.append("提问");
        }

        final int end = builder.length();
        // Unlike the user tag, this one has margins on both sides and no text scale, so draw
        // applies no centring shift.
        builder.setSpan(
                new TagSpan()
                        .setBackgroundColor(getColorRes(R.color.qa_ask_tag_bg))
                        .setTextColor(getColorRes(R.color.qa_ask_tag_text))
                        .setPadding(
                                getDimenPixel(R.dimen.qa_ask_tag_padding_horizontal),
                                getDimenPixel(R.dimen.qa_ask_tag_padding_vertical),
                                getDimenPixel(R.dimen.qa_ask_tag_padding_horizontal),
                                getDimenPixel(R.dimen.qa_ask_tag_padding_vertical))
                        .setMargin(
                                getDimenPixel(R.dimen.qa_ask_tag_margin_horizontal),
                                getDimenPixel(R.dimen.qa_ask_tag_margin_horizontal))
                        .setRadius(getDimenPixel(R.dimen.qa_ask_tag_radius))
                , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold and 0.7 size both change the paint handed to TagSpan, which affects its measured
        // width as well as how it is drawn.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * qa消息的可操作项目为ClickableSpan
     */
    @Override
    protected boolean hasActionable() {
        return true;
    }

    public static class TagSpan extends ReplacementSpan {

        /**
         * This paint draws only the rounded background; the text is drawn with the layout's paint
         * passed to draw.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final Rect textBounds = new Rect();
        private final RectF rect = new RectF();
        private int textColor = Color.BLACK;
        private int splitColor;
        private String splitter;
        private String text;
        private Rect margin;
        private Rect padding;
        private int radius;
        /** 文字缩放比例，仅在 0 到 1 之间时用于使文字居中 */
        private float textScale = 0;


        /**
         * Only the horizontal margin is set; top stays 0, so the "margin.top - 5" in draw moves
         * everything up by 5px.
         */
        public TagSpan setMargin(int left, int right) {
            if (this.margin == null) {
                this.margin = new Rect();
            }
            this.margin.set(left, 0, right, 0);
            return this;
        }

        public TagSpan setPadding(int left, int top, int right, int bottom) {
            if (this.padding == null) {
                this.padding = new Rect();
            }
            this.padding.set(left, top, right, bottom);
            return this;
        }

        public TagSpan setBackgroundColor(int backgroundColor) {
            paint.setColor(backgroundColor);
            return this;
        }

        public TagSpan setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TagSpan setSplitter(String splitter, int splitColor) {
            this.splitter = splitter;
            this.splitColor = splitColor;
            return this;
        }

        public TagSpan setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public TagSpan setTextScale(float scale) {
            this.textScale = scale;
            return this;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Widens top and bottom by the vertical padding and sets ascent and descent to match,
            // so the line is tall enough for the background. For example, top -30 with padding 4
            // becomes -34.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                if (padding != null) {
                    fm.top -= padding.top;
                    fm.bottom += padding.bottom;
                    fm.ascent = fm.top;
                    fm.descent = fm.bottom;
                }
            }
            TextPaint textPaint = new TextPaint(paint);
            // Width is measured with the incoming paint, which is already scaled by any
            // RelativeSizeSpan, then truncated. For example, 40.6 + 8 + 8 + 0 + 10 = 66.6 gives
            // 66.
            float width = Layout.getDesiredWidth(charSequence.toString(), start, end, textPaint);
            if (padding != null) {
                width = width + (padding.left + padding.right);
            }
            if (margin != null) {
                width = width + (margin.left + margin.right);
            }
            return (int) width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // 文字宽高
            paint.getTextBounds(charSequence.toString(), start, end, textBounds);

            if (textScale > 0 && textScale < 1) {
                // 使文字居中显示
                y -= (int) (((textBounds.height() / textScale) - textBounds.height()) / 2f);
            }
            // 文字所占矩形
            rect.set(textBounds);
            rect.offset(x, y);

            // 使矩形的宽高处理边距
            if (padding != null) {
                rect.top -= padding.top;
                // rect.left stays at the glyph start and the right side grows by both paddings.
                // The text then moves right by the left padding, leaving equal space on each side.
                rect.right += padding.left + padding.right;
                rect.bottom += padding.bottom;
                x += padding.left; // 使文字向右侧挪
            }
            if (margin != null) {
                x += margin.left; // 文字和矩形一起向右侧挪
                y += margin.top - 5; // 文字和矩形一起向下侧挪
                rect.offset(margin.left, margin.top - 5);// 矩形向右侧挪, 减去5
            }

            // The background is drawn before the text so the text sits on top.
            canvas.drawRoundRect(rect, radius, radius, this.paint);
            if (!TextUtils.isEmpty(splitter)) {
                text = charSequence.subSequence(start, end).toString();
                String[] texts = text.split(splitter);
                for (int i = 0; i < texts.length; i++) {
                    // Each part after the first is preceded by the separator in splitColor, and x
                    // advances by the separator's width.
                    if (i != 0) { // 非第一个文字，额外绘制splitter
                        paint.setColor(splitColor);
                        canvas.drawText(splitter, x, y, paint);
                        // Measures SPLITTER rather than the field, which matches because
                        // appendUserTag passes SPLITTER as the splitter.
                        x += paint.measureText(SPLITTER);
                    }
                    // The text colour is set again for every part because the separator changed
                    // the shared paint's colour.
                    paint.setColor(textColor);
                    canvas.drawText(texts[i], x, y, paint);
                    x += paint.measureText(texts[i]);
                }
            } else {
                paint.setColor(textColor);
                // With no splitter, the whole range is drawn in one call in the text colour.
                canvas.drawText(charSequence, start, end, x, y, paint);
            }

        }
    }

}

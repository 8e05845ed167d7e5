/*
 * Highlights registered hot words in a plain text view, always in red. addHotWord registers a bean
 * by its tagged name. updatePosition then finds each occurrence of every registered key in the
 * current text and rebuilds it as a spannable with color, click and icon spans. Ranges are written
 * as "start-end" strings into per-key lists and read back in the same call. A tap maps its key to
 * a bean and hands it to the listener. Call updatePosition only after the text is set, and call it
 * again whenever new plain text replaces it.
 */
package com.baidu.searchbox.live.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.live.master.audiolive.HotItemMasterBean;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.searchbox.live.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioTitleDetailRichTextView extends AppCompatTextView {


    /**
     * Keys are tagged names; values hold the ranges found by the most recent updatePosition.
     */
    private HashMap<String, List<String>> hotList = new HashMap<>();
    /**
     * Registration-ordered beans consulted by tagged name when a hot-word span is tapped.
     */
    private List<HotItemMasterBean> hotItemMasterBeanList = new ArrayList<>();
    /**
     * Keyed by text compared against bean hashtag names on topic taps.
     */
    private HashMap<String, List<String>> topicList = new HashMap<>();
    private List<HotItemMasterBean> topicItemBeanList = new ArrayList<>();
    /**
     * Null leaves spans clickable but without any effect.
     */
    private AudioRichTextViewListener listener;


    public AudioTitleDetailRichTextView(Context context) {
        this(context,  null);
    }

    public AudioTitleDetailRichTextView (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers a bean only if its tagged name is new; duplicates by name are dropped. Ranges stay
     * empty until updatePosition, and a null itemBean would fail on getTaggedName.
     */
    public void addHotWord(HotItemMasterBean itemBean) {
        if (!hotList.containsKey(itemBean.getTaggedName())) {
            if (!hotItemMasterBeanList.contains(itemBean)) {
                hotItemMasterBeanList.add(itemBean);
            }
            hotList.put(itemBean.getTaggedName(), new ArrayList<String>());
        }
    }


    /**
     * Plain delegation; a later plain setText discards the spans built below.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Recomputes ranges for both maps, builds a new spannable from the plain characters, then sets
     * it. Unlike the marquee variant, the color and icon are fixed to red.
     */
    public void updatePosition() {
        if (getText() != null && hotList != null && topicList != null) {
            String textContent = getText().toString();
            for (Map.Entry<String, List<String>> hotEntry :
                    hotList.entrySet()) {
                String key = hotEntry.getKey();
                List<String> value = hotEntry.getValue();
                if (value == null) {
                    value = new ArrayList<>();
                }
                // Reuses the list object stored in the map, emptied so no range from older text
                // survives.
                value.clear();
                int index = textContent.indexOf(key);
                while (index != -1) {
                    // For key "live" at index 2 this stores "2-6", end exclusive.
                    value.add(index + "-" + (index + key.length()));
                    // Stepping one character lets overlapping occurrences be recorded, e.g. "aa"
                    // in "aaaa" gives three ranges.
                    index++;
                    index = textContent.indexOf(key, index);
                }
            }
            for (Map.Entry<String, List<String>> topicEntry :
                    topicList.entrySet()) {
                String key = topicEntry.getKey();
                List<String> value = topicEntry.getValue();
                if (value == null) {
                    value = new ArrayList<>();
                }
                value.clear();
                int index = textContent.indexOf(key);
                while (index != -1) {
                    value.add(index + "-" + (index + key.length()));
                    index++;
                    index = textContent.indexOf(key, index);
                }
            }

            // Built from the plain string so spans from a previous call are not duplicated.
            SpannableStringBuilder ssb = new SpannableStringBuilder(textContent);
            int color = Color.parseColor("#FF4D6A");
            for (final Map.Entry<String, List<String>> topicEntry :
                    topicList.entrySet()) {
                List<String> list = topicEntry.getValue();
                for (int i = 0; i < CollectionUtils.size(list); i++) {
                    // Parses the "start-end" string written above back into two offsets.
                    int start = Integer.parseInt(list.get(i).split("-")[0]);
                    int end = Integer.parseInt(list.get(i).split("-")[1]);
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Looks up the topic bean at tap time by hashtag name, so the listener can
                    // receive null.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (listener != null) {
                                listener.onClickTopic(getTopicItemBean(topicItemBeanList, topicEntry.getKey()));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Drops the underline after super applies the link styling.
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            for (final Map.Entry<String, List<String>> hotEntry :
                    hotList.entrySet()) {
                List<String> list = hotEntry.getValue();
                for (int i = 0; i < CollectionUtils.size(list); i++) {
                    int start = Integer.parseInt(list.get(i).split("-")[0]);
                    int end = Integer.parseInt(list.get(i).split("-")[1]);
                    int RId = R.drawable.liveshow_audio_hot_red;

                    // Bounds from the intrinsic size decide both the space reserved for the span
                    // and the drawn size.
                    if (RId != 0) {
                        Drawable d = getResources().getDrawable(RId);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        VerticalImageSpan imageSpan = new VerticalImageSpan(d, textContent, DynamicDrawableSpan.ALIGN_BOTTOM);
                        // The icon spans five characters from the match start, regardless of the
                        // key length, but never past the end of the text.
                        ssb.setSpan(imageSpan, start, Math.min(start + 5, ssb.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The hot-word tap resolves its tagged name through getHotItemBean, and the
                    // listener may receive null.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (listener != null) {
                                listener.onClickHot(getHotItemBean(hotItemMasterBeanList, hotEntry.getKey()));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Red text is applied over the exact match range.
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The spannable is routed through the setText override.
            setText(ssb);
        }
    }

    /**
     * Returns the first bean whose hashtag name equals the key; an empty list or no match yields
     * null.
     */
    private HotItemMasterBean getTopicItemBean(List<HotItemMasterBean> topicItemBeanList, String key) {
        for (int i = 0; i < CollectionUtils.size(topicItemBeanList); i++) {
            if (TextUtils.equals(topicItemBeanList.get(i).getHashtagName(), key)) {
                return topicItemBeanList.get(i);
            }
        }
        return null;
    }

    /**
     * Same linear scan as the topic lookup, by tagged name.
     */
    private HotItemMasterBean getHotItemBean(List<HotItemMasterBean> hotItemMasterBeanList, String key) {
        for (int i = 0; i < CollectionUtils.size(hotItemMasterBeanList); i++) {
            if (TextUtils.equals(hotItemMasterBeanList.get(i).getTaggedName(), key)) {
                return hotItemMasterBeanList.get(i);
            }
        }
        return null;
    }


    /**
     * Replaces the previous listener; pass null to stop callbacks.
     */
    public void setListener(AudioRichTextViewListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the looked-up bean or null.
     */
    public interface AudioRichTextViewListener {
        void onClickTopic(HotItemMasterBean item);

        void onClickHot(HotItemMasterBean item);
    }

    /**
     * Centers its drawable on the text line's vertical midpoint instead of using the given
     * alignment.
     */
    public class VerticalImageSpan extends ImageSpan {

        /**
         *
         * @param drawable 需要对齐的图片
         * @param source 图片对应的来源字符串
         * @param verticalAlignment ALIGN_BOTTOM 最底端对齐
         *                          ALIGN_BASELINE 基线对齐
         *                          ALIGN_CENTER 居中
         */
        public VerticalImageSpan(Drawable drawable, String source, int verticalAlignment) {
            super(drawable, source, verticalAlignment);
        }

        public VerticalImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable d = getDrawable();
            // With baseline 60, ascent -24, descent 6, the midpoint is (120 - 18) / 2 = 51; a
            // 30-high icon is drawn from 51 - 15 = 36 to 66.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图片相对文字垂直居中绘制
            int top2 = (y + y + fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
            // Restoring the canvas stops the translation from affecting text drawn after the icon.
            canvas.save();
            canvas.translate(x, top2);
            d.draw(canvas);
            canvas.restore();
        }
    }
}

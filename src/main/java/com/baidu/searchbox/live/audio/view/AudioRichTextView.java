/*
 * Highlights registered hot words inside a scrolling marquee text. addHotWord registers a bean
 * under its tagged name. updatePosition then rescans the current text for every occurrence of each
 * registered key and rebuilds the text as a spannable with color, click and icon spans. Match
 * ranges are kept as "start-end" strings in per-key lists, which updatePosition fills and then
 * reads back within the same call. A click maps its key back to a bean and passes it to the
 * listener. Text must be set before updatePosition, and the method has to run again after any new
 * plain text is set.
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

import com.baidu.live.master.audiolive.HotItemMasterBean;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.view.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRichTextView extends MarqueeView {


    /**
     * Maps each hot word's tagged name to the "start-end" ranges found by the last updatePosition;
     * addHotWord inserts keys with empty lists.
     */
    private HashMap<String, List<String>> hotList = new HashMap<>();
    /**
     * Beans in registration order, searched by tagged name when a hot-word span is clicked.
     */
    private List<HotItemMasterBean> hotItemMasterBeanList = new ArrayList<>();
    /**
     * Same shape as hotList, but its keys are matched against bean hashtag names when a topic span
     * is clicked.
     */
    private HashMap<String, List<String>> topicList = new HashMap<>();
    private List<HotItemMasterBean> topicItemBeanList = new ArrayList<>();
    /**
     * May be null, in which case clicks on spans do nothing.
     */
    private AudioRichTextViewListener listener;


    public AudioRichTextView(Context context) {
        this(context,  null);
    }

    public AudioRichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tagged name already present is ignored, so a second bean with the same name is never
     * registered. The new key gets an empty range list until updatePosition runs. itemBean must be
     * non-null.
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
     * Only delegates; setting plain text replaces any spans built by updatePosition.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Works in three phases: recompute every key's ranges from the current characters, build a
     * fresh spannable, then set it as the text. isHighHot selects red text with a red icon, or
     * white text with a white icon.
     */
    public void updatePosition(boolean isHighHot) {
        if (getText() != null && hotList != null && topicList != null) {
            // toString drops spans left by an earlier call, so each call rebuilds from the plain
            // characters.
            String textContent = getText().toString();
            for (Map.Entry<String, List<String>> hotEntry :
                    hotList.entrySet()) {
                String key = hotEntry.getKey();
                List<String> value = hotEntry.getValue();
                if (value == null) {
                    value = new ArrayList<>();
                }
                // Clears the list held in the map so ranges from the previous text are discarded
                // before the rescan.
                value.clear();
                int index = textContent.indexOf(key);
                while (index != -1) {
                    // End is exclusive: the key "hot" found at index 4 is stored as "4-7".
                    value.add(index + "-" + (index + key.length()));
                    // Advancing by one instead of by key.length() also finds overlapping matches:
                    // "aa" in "aaa" gives "0-2" and "1-3".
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

            SpannableStringBuilder ssb = new SpannableStringBuilder(textContent);
            int color;
            if (isHighHot) {
                color = Color.parseColor("#FF4D6A");
            } else {
                color = Color.parseColor("#FFFFFF");
            }
            // Topic spans are added before hot-word spans; overlapping ranges from both maps all
            // receive their own spans.
            for (final Map.Entry<String, List<String>> topicEntry :
                    topicList.entrySet()) {
                List<String> list = topicEntry.getValue();
                for (int i = 0; i < CollectionUtils.size(list); i++) {
                    // Splitting "4-7" on the dash gives ["4", "7"], restoring the range written
                    // above.
                    int start = Integer.parseInt(list.get(i).split("-")[0]);
                    int end = Integer.parseInt(list.get(i).split("-")[1]);
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span captures the map entry and looks up the bean only when clicked, so
                    // the listener receives null if no topic bean has that hashtag name.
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
                            // Called after super so the link look it applies keeps no underline.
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
                    int RId = 0;
                    if (isHighHot) {
                        RId = R.drawable.liveshow_audio_hot_red;
                    } else {
                        RId = R.drawable.liveshow_audio_hot_white;
                    }
                    if (RId != 0) {
                        // Bounds are set to the intrinsic size because the span sizes and draws
                        // the drawable from its bounds.
                        Drawable d = getResources().getDrawable(RId);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        // ALIGN_BOTTOM is passed on, but the overridden draw computes its own
                        // vertical offset.
                        VerticalImageSpan imageSpan = new VerticalImageSpan(d, textContent, DynamicDrawableSpan.ALIGN_BOTTOM);
                        // The icon covers up to five characters from the match start, whatever the
                        // key length, and stops at the end of the text.
                        ssb.setSpan(imageSpan, start, Math.min(start + 5, textContent.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Resolves the tagged name to a bean at click time; a null bean is passed on
                    // unchanged.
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
                    // Colors the full match range; the icon span above covers only part or all of
                    // it.
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Goes through the setText override with the spannable, so later getText calls see
            // these spans.
            setText(ssb);
        }
    }

    /**
     * Linear search returning the first bean whose hashtag name equals the key, or null when none
     * matches or the list is empty.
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
     * Same search as for topics, but by tagged name, returning the first match or null.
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
     * Replaces any earlier listener; null turns click callbacks off.
     */
    public void setListener(AudioRichTextViewListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the bean looked up for the clicked key, which can be null.
     */
    public interface AudioRichTextViewListener {
        void onClickTopic(HotItemMasterBean item);

        void onClickHot(HotItemMasterBean item);
    }

    /**
     * Draws its drawable vertically centered on the text line, whatever alignment was given.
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
            // Worked example: baseline y = 100, ascent -30, descent 8 gives a text midpoint of
            // (200 + 8 - 30) / 2 = 89; an icon 40 high gets top 89 - 20 = 69 and spans 69 to 109.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图片相对文字垂直居中绘制
            int top2 = (y + y + fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
            // Save and restore keep the translation from shifting whatever is drawn after this
            // span.
            canvas.save();
            canvas.translate(x, top2);
            d.draw(canvas);
            canvas.restore();
        }
    }
}

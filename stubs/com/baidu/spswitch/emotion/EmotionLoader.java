/*
 * Stand-in for the soft-panel switch SDK's EmotionLoader (an outside SDK that no registry serves): turns each
 * classic emotion name in a text into its picture, sized to the text.
 */
package com.baidu.spswitch.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each bracketed name with no brackets inside it is looked up, and names with no picture stay as
 * plain text. Pictures are squared to the text view's text size, or to the bitmap's width when
 * there is no text view. Null text gives an empty result.
 */
public class EmotionLoader {
    private static final Pattern NAME = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static volatile EmotionLoader instance;

    public static EmotionLoader getInstance() {
        if (instance == null) {
            synchronized (EmotionLoader.class) {
                if (instance == null) {
                    instance = new EmotionLoader();
                }
            }
        }
        return instance;
    }

    public SpannableString parseEmotion(EmotionType type, Context context, CharSequence text, TextView textView) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = textView != null ? (int) textView.getTextSize() : 0;
        Matcher matcher = NAME.matcher(spannable);
        while (matcher.find()) {
            Bitmap bitmap = EmotionUtils.getInstance().getEmotionBitmapByName(type, matcher.group());
            if (bitmap == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            int side = size > 0 ? size : bitmap.getWidth();
            drawable.setBounds(0, 0, side, side);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

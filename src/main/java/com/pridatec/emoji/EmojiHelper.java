package com.pridatec.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the rap emotions of a text ("[愉快]", ... as EMOTION_CLASSIC_MAP names them) as their pictures,
 * sized to the text of the view that shows them. Spans the text already carries are kept, and an
 * emotion already shown as a picture is left as it is.
 */
public class EmojiHelper {

    private static final Pattern EMOTION_NAME = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static volatile EmojiHelper instance;

    public static EmojiHelper getInstance() {
        if (instance == null) {
            synchronized (EmojiHelper.class) {
                if (instance == null) {
                    instance = new EmojiHelper();
                }
            }
        }
        return instance;
    }

    public SpannableString buildEmojiText(Context context, CharSequence text, TextView textView) {
        SpannableString spannable = text instanceof SpannableString ? (SpannableString) text
                : new SpannableString(text == null ? "" : text);
        int size = textView != null ? (int) (textView.getTextSize() * 1.2f) : 0;
        Matcher matcher = EMOTION_NAME.matcher(spannable);
        while (matcher.find()) {
            int resId = EmotionManager.getEmotionResId(matcher.group());
            if (resId <= 0 || spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            int side = size > 0 ? size : drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, side, side);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

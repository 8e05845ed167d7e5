package com.baidu.hao123.framework.widget.fontinator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

/**
 * Loads a font from the app's assets for a text view (setFont("fonts/x.ttf")). Fonts are cached
 * by path; a font that can't be loaded leaves the view's typeface as it is.
 */
public class TypefaceLoader {

    private static final java.util.HashMap<String, Typeface> CACHE = new java.util.HashMap<String, Typeface>();

    private final TextView view;
    private final Context context;

    private TypefaceLoader(TextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public static TypefaceLoader create(TextView view, Context context, AttributeSet attrs) {
        return new TypefaceLoader(view, context);
    }

    /**
     * Text passes unchanged; the loader may be null while the view is still being built.
     */
    public static Pair<CharSequence, TextView.BufferType> prepareText(TypefaceLoader loader,
            CharSequence text, TextView.BufferType type) {
        return new Pair<CharSequence, TextView.BufferType>(text, type);
    }

    public void setFont(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Typeface typeface;
        synchronized (CACHE) {
            typeface = CACHE.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                    CACHE.put(path, typeface);
                } catch (RuntimeException e) {
                    return;
                }
            }
        }
        view.setTypeface(typeface);
    }
}

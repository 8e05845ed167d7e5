/*
 * Resolves a colour or drawable resource and applies it to a view, an edit field's highlight or a
 * topic rule; each method does nothing when its target is null.
 */
package com.baidu.searchbox.ugc.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.searchbox.ugc.emoji.edittextrule.TopicRule;

/**
 * Sets the publisher's images and colours from resources.
 */
public class UgcUiUtils {

    public static void setImageResource(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }

    public static void setViewColor(View view, int colorRes) {
        if (view != null) {
            // The colour is resolved once here; a later resource change needs another call.
            view.setBackgroundColor(view.getResources().getColor(colorRes));
        }
    }

    /** The colour behind selected text. */
    public static void setEditTextSelectedColor(EditText input, int colorRes) {
        if (input != null) {
            input.setHighlightColor(input.getResources().getColor(colorRes));
        }
    }

    /** The colour topics are written in. */
    public static void setTopicHighLightColor(TopicRule rule, int colorRes) {
        if (rule != null) {
            // A rule is not a view, so its colour is resolved through the application context's
            // resources instead of a view's own.
            rule.setHighLightColor(com.baidu.searchbox.common.runtime.AppRuntime.getAppContext()
                    .getResources().getColor(colorRes));
        }
    }
}

/*
 * Stand-in for the host framework's toast widget UniversalToast (an outside SDK that no registry
 * serves): a plain platform toast of the given text.
 */
package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class UniversalToast {
    private final Context context;
    private final CharSequence text;

    private UniversalToast(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public static UniversalToast makeText(Context context, int resId) {
        return new UniversalToast(context, context.getText(resId));
    }

    public static UniversalToast makeText(Context context, CharSequence text) {
        return new UniversalToast(context, text);
    }

    public void showToast() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

/*
 * A clickable text span that shows its message as a short toast when tapped and draws the spanned
 * text in blue without the usual link underline. It keeps the Context it is given so it can build
 * the toast.
 */
package com.im.impush.im.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class ToastSpan extends ClickableSpan {
    private String message = "";
    private Context context;

    public ToastSpan(Context context, String message) {
        this.message = message;
        this.context = context;
    }

    public void onClick(@NonNull View widget) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}

/*
 * AppCompatTextView that sets the typeface from TypefaceCache.loadNotoSansTypeface in each
 * constructor; it runs after super has applied any XML attributes, so it replaces a typeface given
 * there.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.live.master.utils.TypefaceCache;

public class MediumBoldTextView extends AppCompatTextView {

  public MediumBoldTextView(Context context) {
    super(context, null);
    applyBoldTypeface(context);
  }

  public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    applyBoldTypeface(context);
  }

  public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyBoldTypeface(context);
  }

  private void applyBoldTypeface(Context context) {
    // A null context skips the change and keeps the default typeface.
    if (context == null) {
      return;
    }
    setTypeface(TypefaceCache.loadNotoSansTypeface(context));
  }
}

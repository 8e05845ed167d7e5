/*
 * A TextView whose click can be switched off: while spannedClick is true, performClick returns
 * true without calling super, so the click listener is not notified.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SpannedTextview extends AppCompatTextView {
    public  SpannedTextview(Context context) {
        super(context);
    }

    public  SpannedTextview(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }


    public SpannedTextview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }

    public void setIsspannedClick(boolean flag){
        spannedClick=flag;
    }
    public boolean getIsspannerClick(){
        return spannedClick;
    }

    /**
     * Defaults to false, so clicks pass through until the flag is set.
     */
    boolean spannedClick;

    @Override
    public boolean performClick() {

        if(spannedClick){
            return true;
        }
        return super.performClick();
    }
}

/*
 * A RelativeLayout that passes two kinds of events on to one listener each. Configuration changes
 * are forwarded after the superclass has handled them. Soft-input board show/hide changes are
 * pushed in from outside through setSoftInputBoardChange. Each setter replaces any earlier
 * listener.
 */
package com.baidu.live.giftshow;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AlaGiftShowPanel extends RelativeLayout{
    private ConfigurationListener configurationListener;
    private SoftInputBoardListener softInputListener;

    public AlaGiftShowPanel(Context context) {
        super(context);
    }

    public AlaGiftShowPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlaGiftShowPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no listener set, the change is handled only by the superclass.
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged2(newConfig);
        }
    }

    public void setConfigurationChangedListener(ConfigurationListener l) {
        configurationListener = l;
    }

    /**
     * The registered listener is called directly, so setSoftInputBoardChangeChangedListener must
     * have been called before this.
     */
    public void setSoftInputBoardChange(boolean isSoftInputBoardShowing) {
        softInputListener.onSoftInputBoardChanged(isSoftInputBoardShowing);
    }

    public void setSoftInputBoardChangeChangedListener(SoftInputBoardListener l) {
        softInputListener = l;
    }

    public interface ConfigurationListener {
        public void onConfigurationChanged2(Configuration newConfig);
    }

    public interface SoftInputBoardListener {
        public void onSoftInputBoardChanged(boolean isSoftInputBoardShowing);
    }

}

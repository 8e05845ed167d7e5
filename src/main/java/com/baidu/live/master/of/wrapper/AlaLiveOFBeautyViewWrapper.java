/*
 * Puts one beauty panel inside a FrameLayout and sits between it and the host. The constructor
 * picks a vertical or horizontal panel from the real screen orientation, adds it as the only child
 * and registers itself as the panel's listener. Host calls such as setData, notifyAdapters or
 * showArGuide go down to the panel, and every panel callback goes up to the listener set through
 * setBeautyViewListener. Dismissal and the back key also act on the wrapper itself: dismissal
 * removes it from its parent, and the back key finishes the panel.
 */
package com.baidu.live.master.of.wrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.view.AlaLiveOFBaseBeautyView;
import com.baidu.live.master.of.view.AlaLiveOFHorizontalBeautyView;
import com.baidu.live.master.of.view.AlaLiveOFVerticalBeautyView;
import com.baidu.live.master.of.view.BeautyViewListener;
import com.baidu.live.master.tbadk.core.util.UtilHelper;

public class AlaLiveOFBeautyViewWrapper extends FrameLayout implements BeautyViewListener {
    
    private AlaLiveOFBaseBeautyView beautyView;
    private Context context;
    /**
     * Outer listener; until it is set, the null checks below drop each callback from the panel.
     */
    private BeautyViewListener beautyViewListener;
    
    public AlaLiveOFBeautyViewWrapper(Context context) {
        this(context, null);
    }
    
    public AlaLiveOFBeautyViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AlaLiveOFBeautyViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        
        // createBeautyView must run before setupListener, which uses beautyView without a null
        // check.
        createBeautyView();
        setupListener();
    }
    
    public void setBeautyViewListener(BeautyViewListener listener) {
        this.beautyViewListener = listener;
    }

    public void setBdPageContext(BdPageContext pageContext) {
        if (beautyView != null) {
            beautyView.setBdPageContext(pageContext);
        }
    }
    
    private void createBeautyView() {
        // Every orientation except landscape, including portrait and an undefined value, selects
        // the vertical panel. The choice is made once here, so a later rotation keeps the panel
        // built now.
        boolean isVertical = UtilHelper.getRealScreenOrientation(context) != Configuration.ORIENTATION_LANDSCAPE;
        if (isVertical) {
            beautyView = new AlaLiveOFVerticalBeautyView(context);
        } else {
            beautyView = new AlaLiveOFHorizontalBeautyView(context);
        }
        
        addView(beautyView);
    }
    
    private void setupListener() {
        beautyView.setBeautyViewListener(this);
    }
    
    public void setData(AlaLiveOFBeautyData data) {
        if (beautyView != null) {
            beautyView.setData(data);
        }
    }
    
    public void notifyAdapters() {
        if (beautyView != null) {
            beautyView.notifyAdapters();
        }
    }
    
    public void pauseBeautyEffect() {
        if (beautyView != null) {
            beautyView.pauseBeautyEffect();
        }
    }

    public void setBeautyAvailable(boolean available) {
        if (beautyView != null) {
            beautyView.setBeautyAvailable(available);
        }
    }
    
    @Override
    public void onDismiss() {
        // The wrapper removes itself from its parent before it notifies the outer listener, so the
        // listener sees it already detached.
        ViewParent parentView = getParent();
        if (parentView instanceof ViewGroup) {
            ((ViewGroup) parentView).removeView(this);
        }
        if (beautyViewListener != null) {
            beautyViewListener.onDismiss();
        }
    }
    
    @Override
    public void onFilterItemClick(AlaLiveOFBeautyData.FilterEffectData filterItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onFilterItemClick(filterItem);
        }
    }
    
    @Override
    public void onFilterItemDownload(AlaLiveOFBeautyData.FilterEffectData filterItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onFilterItemDownload(filterItem);
        }
    }
    
    @Override
    public void onFilterItemUnload(AlaLiveOFBeautyData.FilterEffectData filterItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onFilterItemUnload(filterItem);
        }
    }
    
    @Override
    public void onStickerItemClick(AlaLiveOFBeautyData.BeautyItem stickerItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onStickerItemClick(stickerItem);
        }
    }
    
    @Override
    public void onEffectParamsChanged(AlaLiveOFBeautyData.OFEffectData effectData, AlaLiveOFBeautyData.OFEffectParams effect) {
        if (beautyViewListener != null) {
            beautyViewListener.onEffectParamsChanged(effectData, effect);
        }
    }
    
    @Override
    public void onStickerItemDownload(AlaLiveOFBeautyData.BeautyItem stickerItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onStickerItemDownload(stickerItem);
        }
    }
    
    @Override
    public void onStickerItemUnload(AlaLiveOFBeautyData.BeautyItem stickerItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onStickerItemUnload(stickerItem);
        }
    }
    
    @Override
    public void onFilterItemRequest(AlaLiveOFBeautyData.FilterEffectData filterItem) {
        if (beautyViewListener != null) {
            beautyViewListener.onFilterItemRequest(filterItem);
        }
    }
    
    @Override
    public void onFilterItemCancel(AlaLiveOFBeautyData.FilterEffectData originalFilter) {
        if (beautyViewListener != null) {
            beautyViewListener.onFilterItemCancel(originalFilter);
        }
    }
    
    @Override
    public void onBeautyEnabledChanged(boolean enabled) {
        if (beautyViewListener != null) {
            beautyViewListener.onBeautyEnabledChanged(enabled);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the wrapper has a ViewGroup parent. After onDismiss has
        // removed it, false is returned so the key can reach other handlers.
        if(keyCode == KeyEvent.KEYCODE_BACK && hasParentView()){
            if (beautyView != null) {
                // The panel is asked to finish instead of the wrapper removing itself here. true
                // is returned whether or not beautyView exists.
                beautyView.onBeautyFinished();
            }
            return true;
        }
        return false;
    }
    
    private boolean hasParentView() {
        ViewParent parentView = getParent();
        return parentView instanceof ViewGroup;
    }
    
    public void showArGuide() {
        if (beautyView != null) {
            beautyView.showArGuide();
        }
    }
    
    /**
     * This plain public method does not override a View detach callback, so the host must call it
     * to pass the detach on to the panel.
     */
    public void onDetach() {
        if (beautyView != null) {
            beautyView.onDetach();
        }
    }
}

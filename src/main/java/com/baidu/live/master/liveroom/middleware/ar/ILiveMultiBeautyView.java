package com.baidu.live.master.liveroom.middleware.ar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.tbadk.core.data.BaseData2;

/**
 * The AR (DuMix) beauty panel as the room drives it: its data, its availability, and what the user picks in it.
 */
public abstract class ILiveMultiBeautyView extends FrameLayout {

    /** What the user does in the panel. */
    public interface OnEffectSelectedListener {
        /** The panel closed: the room shows its full recorder view again. */
        void onShowFullRecorder();

        /** A beauty item set to value (0..1). */
        void onBeautyValueChanged(float value, AlaFilterAndBeautyData.BeautyAdjustKey key);

        /** Every item back to its default. */
        void onResetDefault();

        /** The original picture: every item at its neutral value. */
        void onClearBeauty();

        void onFilterPageShow();

        void onFilterSelected(String filter, String filterRes, float intensity);

        void onBeautySwitchChanged(boolean beauty);
    }

    public ILiveMultiBeautyView(Context context) {
        super(context);
    }

    public ILiveMultiBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ILiveMultiBeautyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setOnEffectSelectedListener(OnEffectSelectedListener listener);

    public abstract void setBdPageContext(BdPageContext pageContext);

    public abstract void setLiveRoomModel(BdBaseModel liveRoomModel);

    public abstract void setBeautyAvailable(boolean beautyAvailable);

    public abstract void saveBeautyConfig();

    public abstract void setViewData(BaseData2... data);

    public abstract void refreshAdapters(BaseData2... data);

    /** The panel shows its items afresh. */
    public void resetEffects() {
        refreshAdapters();
    }

    /** The panel's settings are kept for the next time. */
    public void reset() {
        saveBeautyConfig();
    }
}

/*
 * Places one beauty panel view in a host container and turns its sticker, filter and parameter
 * events into effect calls on the live recorder. The panel wrapper is created once in the
 * constructor, and showBeauty and hideBeauty move it in and out of the container instead of
 * rebuilding it. The beauty on/off switch and the names of the last chosen group and filter are
 * saved in AlaSettings, and the switch is read back at construction. Most event handlers do
 * nothing when the recorder or the item is null.
 */
package com.baidu.live.master.of.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.view.BeautyViewListener;
import com.baidu.live.master.of.wrapper.AlaLiveOFBeautyViewWrapper;
import com.baidu.live.master.command.AlaSettings;

import java.util.List;

public class OfBeautyPresenter implements BeautyViewListener, OfBeautyCallback {
    private AlaLiveOFBeautyViewWrapper beautyView;
    private Context context;
    /**
     * Host view that showBeauty adds the panel to.
     */
    private ViewGroup container;
    private boolean landscape;
    private AlaMasterLiveContext liveContext;
    /**
     * Public, and checked for null in each event handler that uses it.
     */
    public AlaLiveRecorder mLiveRecorder;

    /**
     * alaMasterLiveContext and its pageContext must be non-null, since both are dereferenced here.
     * Initial availability comes from "ala_beauty_ar_switch" and is true when that key was never
     * saved.
     */
    public OfBeautyPresenter(ViewGroup viewGroup, AlaMasterLiveContext alaMasterLiveContext, AlaLiveRecorder alaLiveRecorder) {
        this.container = viewGroup;
        this.liveContext = alaMasterLiveContext;
        this.mLiveRecorder = alaLiveRecorder;
        AlaMasterLiveContext alaMasterLiveContext2 = this.liveContext;
        this.context = alaMasterLiveContext2.pageContext.getPageActivity();
        // Created once and reused by every show and hide.
        this.beautyView = new AlaLiveOFBeautyViewWrapper(this.context);
        this.beautyView.setBeautyViewListener(this);
        this.beautyView.setBdPageContext(this.liveContext.pageContext);
        this.beautyView.setBeautyAvailable(AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true));
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void showBeauty(AlaLiveVideoConfig alaLiveVideoConfig, boolean isLandscape) {
        if (this.beautyView == null) {
            return;
        }
        // Only stored; the placement below reads the device configuration instead of this flag.
        this.landscape = isLandscape;
        // A View that already has a parent cannot be added to another, so it is detached first and
        // repeated calls move it rather than fail.
        if (this.beautyView.getParent() != null) {
            ((ViewGroup) this.beautyView.getParent()).removeView(this.beautyView);
        }
        // Without an Activity context the view is not added to the container, though it is still
        // made visible below.
        if (this.context instanceof Activity) {
            FrameLayout.LayoutParams layoutParams;
            // Portrait gives a full-width panel at the bottom. Otherwise the panel is full-height
            // at the right. The orientation is read from the Application's resources.
            if (((Activity) this.context).getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.RIGHT;
            }
            // Added with the params chosen above, so its placement follows the orientation at the
            // time of each show.
            this.container.addView(this.beautyView, layoutParams);
        }
        this.beautyView.setVisibility(View.VISIBLE);
        // The guide is shown until "of_beauty_guide_key" has been set to 1
        boolean guideShown = AlaSettings.getInstance().getInt("of_beauty_guide_key", 0) == 1;
        if (!guideShown) {
            this.beautyView.showArGuide();
        }
        this.beautyView.onDetach();
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void resetBeautyState() {
        // Saves the user's current beauty settings through the manager; the view itself is not
        // touched.
        BeautyEffectManager.getInstance().saveUserBeautyConfig();
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void refreshBeautyData(AlaLiveVideoConfig alaLiveVideoConfig, boolean redrawOnly) {
        if (this.beautyView != null) {
            // When redrawOnly is true, the current view is only redrawn. When it is false, manager data is
            // pushed, but only once the manager isReady; otherwise the view is left unchanged.
            if (redrawOnly) {
                this.beautyView.notifyAdapters();
            } else if (BeautyEffectManager.getInstance().isReady()) {
                this.beautyView.setData(BeautyEffectManager.getInstance().getBeautyData());
            }
        }
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void setVisibility(int visibility) {
        if (this.beautyView != null) {
            // Only forwards visibility; the view stays attached to its current parent.
            this.beautyView.setVisibility(visibility);
        }
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public boolean dispatchKeyDown(int keyCode, KeyEvent keyEvent) {
        // False when there is no view or the view does not consume the key.
        return this.beautyView != null && this.beautyView.onKeyDown(keyCode, keyEvent);
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void hideBeauty(boolean pauseEffect) {
        if (this.beautyView != null) {
            if (pauseEffect) {
                // The view is released only when pauseEffect is true, but it is detached either way.
                this.beautyView.pauseBeautyEffect();
            }
            // Removing the view from its parent lets a later showBeauty add it again.
            if (this.beautyView.getParent() != null) {
                ((ViewGroup) this.beautyView.getParent()).removeView(this.beautyView);
            }
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onDismiss() {
        // Broadcasts a bare custom message with no data to any registered listener of that id.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2913147));
    }

    @Override // com.baidu.live.master.of.beauty.OfBeautyCallback
    public void onBeautyReady() {
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onBeautyEnabledChanged(boolean enabled) {
        // The switch is saved before the recorder changes type, so the constructor restores it
        // next time. Enabling refreshes with redrawOnly false, so manager data reaches the view
        // only if the manager is ready.
        if (this.mLiveRecorder != null && this.beautyView != null) {
            if (enabled) {
                AlaSettings.getInstance().setBoolean("ala_beauty_ar_switch", true);
                this.mLiveRecorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_OF);
                refreshBeautyData(this.mLiveRecorder.getVideoConfig(), false);
                this.beautyView.setBeautyAvailable(true);
                this.beautyView.notifyAdapters();
                return;
            }
            // Disabling switches the recorder to BEAUTY_NONE and only redraws; the view's data is
            // left as it was.
            AlaSettings.getInstance().setBoolean("ala_beauty_ar_switch", false);
            this.mLiveRecorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_NONE);
            this.beautyView.setBeautyAvailable(false);
            this.beautyView.notifyAdapters();
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onStickerItemClick(AlaLiveOFBeautyData.BeautyItem beautyItem) {
        if (beautyItem != null && this.mLiveRecorder != null) {
            // Each part gets its type code (0 for beauty, 3 for shape) and the manager's path
            // before loading. prepareParams works on the list that copyParams returns, not on
            // mEffectParamsList itself, and the result of convertParams goes to loadEffect.
            if (beautyItem.beautyEffectData != null) {
                beautyItem.beautyEffectData.effectType = 0;
                beautyItem.beautyEffectData.path = BeautyEffectManager.getInstance().getBeautyEffectPath();
                List<AlaLiveOFBeautyData.OFEffectParams> beautyParams = AlaLiveOFBeautyData.copyParams(beautyItem.beautyEffectData.mEffectParamsList);
                AlaLiveOFBeautyData.prepareParams(beautyParams);
                this.mLiveRecorder.loadEffect(beautyItem.beautyEffectData, AlaLiveOFBeautyData.convertParams(beautyParams));
            }
            if (beautyItem.shapeEffectData != null) {
                beautyItem.shapeEffectData.effectType = 3;
                beautyItem.shapeEffectData.path = BeautyEffectManager.getInstance().getShapeEffectPath();
                List<AlaLiveOFBeautyData.OFEffectParams> shapeParams = AlaLiveOFBeautyData.copyParams(beautyItem.shapeEffectData.mEffectParamsList);
                AlaLiveOFBeautyData.prepareParams(shapeParams);
                this.mLiveRecorder.loadEffect(beautyItem.shapeEffectData, AlaLiveOFBeautyData.convertParams(shapeParams));
            }
            // The group name is saved even when the item carries neither beauty nor shape data.
            AlaSettings.getInstance().setString("last_select_group", beautyItem.name);
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onStickerItemUnload(AlaLiveOFBeautyData.BeautyItem beautyItem) {
        if (beautyItem != null && this.mLiveRecorder != null) {
            // Same type and path setup as a click, but each part is loaded through loadEffect
            // without parameters.
            if (beautyItem.beautyEffectData != null) {
                beautyItem.beautyEffectData.effectType = 0;
                beautyItem.beautyEffectData.path = BeautyEffectManager.getInstance().getBeautyEffectPath();
                this.mLiveRecorder.loadEffect(beautyItem.beautyEffectData);
            }
            if (beautyItem.shapeEffectData != null) {
                beautyItem.shapeEffectData.effectType = 3;
                beautyItem.shapeEffectData.path = BeautyEffectManager.getInstance().getShapeEffectPath();
                this.mLiveRecorder.loadEffect(beautyItem.shapeEffectData);
            }
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onStickerItemDownload(AlaLiveOFBeautyData.BeautyItem beautyItem) {
        if (beautyItem != null && this.mLiveRecorder != null) {
            // Same type and path setup as a click, then each part is passed to unloadEffect with
            // false.
            if (beautyItem.beautyEffectData != null) {
                beautyItem.beautyEffectData.effectType = 0;
                beautyItem.beautyEffectData.path = BeautyEffectManager.getInstance().getBeautyEffectPath();
                this.mLiveRecorder.unloadEffect(beautyItem.beautyEffectData, false);
            }
            if (beautyItem.shapeEffectData != null) {
                beautyItem.shapeEffectData.effectType = 3;
                beautyItem.shapeEffectData.path = BeautyEffectManager.getInstance().getShapeEffectPath();
                this.mLiveRecorder.unloadEffect(beautyItem.shapeEffectData, false);
            }
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onFilterItemClick(AlaLiveOFBeautyData.FilterEffectData filterEffectData) {
        if (filterEffectData != null && filterEffectData.filterEffectData != null && this.mLiveRecorder != null) {
            // Unlike the sticker path, prepareParams runs directly on the item's own parameter
            // list, and the filter name is saved after loading.
            AlaLiveOFBeautyData.prepareParams(filterEffectData.filterEffectData.mEffectParamsList);
            this.mLiveRecorder.loadEffect(filterEffectData.filterEffectData, AlaLiveOFBeautyData.convertParams(filterEffectData.filterEffectData.mEffectParamsList));
            AlaSettings.getInstance().setString("last_select_filter", filterEffectData.name);
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onFilterItemRequest(AlaLiveOFBeautyData.FilterEffectData filterEffectData) {
        if (filterEffectData != null && this.mLiveRecorder != null) {
            // Passes the inner filter data to unloadEffect with false; the filter name is not
            // saved here.
            this.mLiveRecorder.unloadEffect(filterEffectData.filterEffectData, false);
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onFilterItemUnload(AlaLiveOFBeautyData.FilterEffectData filterEffectData) {
        // Only saves the filter name; the recorder is not called, so this works without one.
        if (filterEffectData != null) {
            AlaSettings.getInstance().setString("last_select_filter", filterEffectData.name);
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onFilterItemDownload(AlaLiveOFBeautyData.FilterEffectData filterEffectData) {
        // The original filter is skipped, and mEffectParamsList must hold at least one entry,
        // since only its first entry is prepared and applied.
        if (filterEffectData != null && filterEffectData.filterEffectData != null && this.mLiveRecorder != null && !filterEffectData.isOriginal()) {
            AlaLiveOFBeautyData.prepareParam(filterEffectData.filterEffectData.mEffectParamsList.get(0));
            this.mLiveRecorder.applyEffectParams(filterEffectData.filterEffectData, filterEffectData.filterEffectData.mEffectParamsList.get(0));
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onFilterItemCancel(AlaLiveOFBeautyData.FilterEffectData filterEffectData) {
        if (filterEffectData != null && this.mLiveRecorder != null) {
            // Loads the inner filter data with no parameters.
            this.mLiveRecorder.loadEffect(filterEffectData.filterEffectData);
        }
    }

    @Override // com.baidu.live.master.of.view.BeautyViewListener
    public void onEffectParamsChanged(AlaLiveOFBeautyData.OFEffectData oFEffectData, AlaLiveOFBeautyData.OFEffectParams oFEffectParams) {
        if (oFEffectData != null && this.mLiveRecorder != null && oFEffectParams != null) {
            // A "shape" type sets code 3 and the shape path, a "beauty" type sets code 0 and the
            // beauty path, and any other type keeps oFEffectData's own path and code.
            if ("shape".equals(oFEffectParams.type)) {
                oFEffectData.path = BeautyEffectManager.getInstance().getShapeEffectPath();
                oFEffectData.effectType = 3;
            } else if ("beauty".equals(oFEffectParams.type)) {
                oFEffectData.path = BeautyEffectManager.getInstance().getBeautyEffectPath();
                oFEffectData.effectType = 0;
            }
            // Nothing is applied when the resulting path is empty, for example when the manager
            // returns an empty path.
            if (!TextUtils.isEmpty(oFEffectData.path)) {
                AlaLiveOFBeautyData.prepareParam(oFEffectParams);
                this.mLiveRecorder.applyEffectParams(oFEffectData, oFEffectParams);
            }
        }
    }
}

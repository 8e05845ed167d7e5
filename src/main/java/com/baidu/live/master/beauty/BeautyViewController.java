/*
 * Drives the beauty and filter panel for the live recorder: it builds the panel when AR beauty is
 * enabled, places it in a container, and turns the panel's callbacks into recorder calls and
 * statistics events. Saved settings JSON is parsed into the shared DataFlagUtil.sUserData, which
 * refreshBeautyData pushes into the panel and onBeautyReady replays into the recorder. Each beauty
 * value and filter choice, whether it comes from the user or is replayed, reaches the recorder
 * through effectListener. isBeforeLive, set by showBeauty, chooses between pre-live and live event
 * names. When AR is off, beautyView stays null and the view methods do nothing.
 */
package com.baidu.live.master.beauty;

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
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.ArBeautyConfig;
import com.baidu.live.master.data.DataFlagUtil;
import com.baidu.live.master.liveroom.middleware.ar.ILiveMultiBeautyView;
import com.baidu.live.master.liveroom.middleware.ar.LiveMultiBeautyViewCreator;
import com.baidu.live.master.of.beauty.OfBeautyCallback;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.views.AlaLiveMultiBeautyArView;
import com.baidu.live.resources.ResourceIds;
import com.baidu.minivideo.arface.ArFaceSdk;
import com.baidu.minivideo.arface.DuArResConfig;

import org.json.JSONObject;

public class BeautyViewController implements OfBeautyCallback {
    /**
     * The page activity, used for statistics, for inflating the guide and for the orientation
     * check in showBeauty.
     */
    private Context context;
    private ViewGroup container;
    /**
     * Null unless AR beauty was enabled at construction; each controller method outside
     * effectListener checks it for null before use.
     */
    private ILiveMultiBeautyView beautyView;
    /**
     * May be null; every recorder call is skipped when it is.
     */
    public AlaLiveRecorder mLiveRecorder;
    private AlaMasterLiveContext liveContext;
    /**
     * True until the filter page has been shown once; reportPageShow uses it to choose between
     * beauty-page and filter-page events.
     */
    private boolean isFirstPageShow = true;

    /**
     * Set on each showBeauty call; chooses the pre-live or the live statistics events.
     */
    private boolean isBeforeLive;
    /**
     * Loaded from the saved ala_beauty_ar_switch setting in the constructor, defaulting to true.
     */
    private boolean beautyArSwitchOn = true;

    /**
     * The single path from the panel to the recorder; onBeautyReady and the reset and clear
     * handlers call it too, so changes made by the code log the same adjust events as user
     * changes.
     */
    private ILiveMultiBeautyView.OnEffectSelectedListener effectListener = new ILiveMultiBeautyView.OnEffectSelectedListener() {
        @Override
        public void onShowFullRecorder() {
            CustomResponsedMessage msg = new CustomResponsedMessage(2913147);
            MessageManager.getInstance().dispatchResponsedMessage(msg);
        }

        @Override
        public void onBeautyValueChanged(float beautyValue, AlaFilterAndBeautyData.BeautyAdjustKey key) {
            // Live adjustments log a general event plus one for the current screen orientation.
            if(isBeforeLive){
                StatLogger.logEvent(context, "before_beauty_adjust", "直播前-美颜-调节");
            }else{
                StatLogger.logEvent(context, "live_beauty_adjust", "直播中-美颜-调节");
                if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    StatLogger.logEvent(context, "horiz_beauty_adjust", "横屏直播中-美颜-调节");
                } else {
                    StatLogger.logEvent(context, "vert_beauty_adjust", "竖屏直播中-美颜-调节");
                }
            }
            // Forwards only when the recorder exists and the key has an adjust entry, whose param
            // type tells the recorder which parameter the value sets.
            if (mLiveRecorder != null && AlaFilterAndBeautyData.mAdjustBeauty != null
                    && AlaFilterAndBeautyData.mAdjustBeauty.get(key) != null) {
                mLiveRecorder.onBeautyParamsChanged(beautyValue, AlaFilterAndBeautyData.mAdjustBeauty.get(key).getParamType());
            }
        }

        @Override
        public void onResetDefault() {
            // Sends each key's default back through onBeautyValueChanged as a fraction of 100;
            // keys without an adjust entry are skipped.
            AlaFilterAndBeautyData.BeautyAdjustKey[] keys = AlaFilterAndBeautyData.BeautyAdjustKey.values();
            for (AlaFilterAndBeautyData.BeautyAdjustKey key : keys) {
                if (AlaFilterAndBeautyData.mAdjustBeauty != null && AlaFilterAndBeautyData.mAdjustBeauty.get(key) != null) {
                    String jsonKey = key.getJsonKey();
                    if (key.equals(AlaFilterAndBeautyData.BeautyAdjustKey.chin)) {
                        // Chin is offset by 50: a stored value of 0 becomes (50 + 0) / 100 = 0.5,
                        // and 20 becomes 0.7.
                        onBeautyValueChanged((50 + AlaFilterAndBeautyData.mAdjustBeauty.get(key).getValue()) * 1.0f / 100, key);
                    } else if (TextUtils.equals(jsonKey, AlaFilterAndBeautyData.BeautyAdjustKey.whiten.getJsonKey()) || TextUtils.equals(jsonKey, AlaFilterAndBeautyData.BeautyAdjustKey.smooth.getJsonKey())) {
                        // whiten and smooth take their defaults from the default config json
                        String data = DataFlagUtil.sDefData.toJsonString();
                        try {
                            // Example: a default of 30 is sent as 0.3. If parsing fails or the key
                            // is missing, getInt throws and the stored adjust value is used
                            // instead.
                            int beautyValue = new JSONObject(data).getInt(jsonKey);
                            onBeautyValueChanged(beautyValue * 1.0f / 100, key);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onBeautyValueChanged(AlaFilterAndBeautyData.mAdjustBeauty.get(key).getValue() * 1.0f / 100, key);
                        }
                    } else {
                        onBeautyValueChanged(AlaFilterAndBeautyData.mAdjustBeauty.get(key).getValue() * 1.0f / 100, key);
                    }
                }
            }
        }

        @Override
        public void onClearBeauty() {
            // Chin is sent 0.5, the value onResetDefault sends for a stored chin value of 0; every
            // other key with an adjust entry is sent 0.
            AlaFilterAndBeautyData.BeautyAdjustKey[] keys = AlaFilterAndBeautyData.BeautyAdjustKey.values();
            for (AlaFilterAndBeautyData.BeautyAdjustKey key : keys) {
                if (AlaFilterAndBeautyData.mAdjustBeauty != null && AlaFilterAndBeautyData.mAdjustBeauty.get(key) != null) {
                    if (key.equals(AlaFilterAndBeautyData.BeautyAdjustKey.chin)) {
                        onBeautyValueChanged(0.5f, key);
                    } else {
                        onBeautyValueChanged(0, key);
                    }
                }
            }
        }

        @Override
        public void onFilterPageShow() {
            // Cleared here so later reportPageShow calls log filter-page events instead of
            // beauty-page ones.
            isFirstPageShow = false;
            if (isBeforeLive) {
                StatLogger.logEvent(context, "before_filter_page", "直播前-滤镜页面-展现") ;
            } else {
                StatLogger.logEvent(context, "live_filter_page", "直播中-滤镜页面-展现");
            }
            final View guideView = View.inflate(context,
                    ResourceIds.Layout.live_master_filter_guide_layout,
                    null);
            // The guide is added only while ala_filter_ar_guide is false; tapping it removes it
            // and stores true, so it keeps appearing until the first tap.
            if (!AlaSettings.getInstance().getBoolean("ala_filter_ar_guide", false)) {
                container.addView(guideView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the guide only if it is still attached to a parent.
                        if (guideView.getParent() != null) {
                            ((ViewGroup) guideView.getParent()).removeView(guideView);
                        }
                        AlaSettings.getInstance().putBoolean("ala_filter_ar_guide", true);
                    }
                });
            }
        }

        @Override
        public void onFilterSelected(String filter, String filterRes, float defaultIntensity) {
            // Forwards first, then logs; the change is still logged when there is no recorder.
            if (mLiveRecorder != null) {
                mLiveRecorder.onFilterSelected(filter, filterRes, defaultIntensity);
            }
            if(isBeforeLive){
                StatLogger.logEvent(context, "before_filter_change", "直播前-滤镜-切换滤镜");
            }else{
                StatLogger.logEvent(context, "live_filter_change", "直播中-滤镜-切换滤镜");
                if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    StatLogger.logEvent(context, "horiz_filter_change", "横屏直播中-滤镜-切换滤镜");
                } else {
                    StatLogger.logEvent(context, "vert_filter_change", "竖屏直播中-滤镜-切换滤镜");
                }
            }
        }

        @Override
        public void onBeautySwitchChanged(boolean beauty) {
            if (mLiveRecorder != null) {
                // Only two transitions act: on while no beauty type is set switches to AR, and off
                // while AR is active switches to none; any other pairing, such as on while AR is
                // already active, does nothing.
                if (beauty
                        && mLiveRecorder.getBeautyType() == VideoBeautyType.BEAUTY_NONE) {
                    //开启ar
                    mLiveRecorder.onBeautyTypeChanged(VideoBeautyType.DUMIX_AR);
                    // refreshBeautyData parses the saved settings into sUserData before
                    // onBeautyReady reads them, so this order matters.
                    refreshBeautyData(mLiveRecorder.getVideoConfig(), false);
                    onBeautyReady();
                    beautyView.setBeautyAvailable(true);
                    // Persisted so the next controller starts with the same switch state.
                    AlaSettings.getInstance().putBoolean(
                            "ala_beauty_ar_switch",
                            true);
                } else if (!beauty
                        && mLiveRecorder.getBeautyType() == VideoBeautyType.DUMIX_AR) {
                    //关闭ar
                    mLiveRecorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_NONE);
                    beautyView.setBeautyAvailable(false);
                    AlaSettings.getInstance().putBoolean(
                            "ala_beauty_ar_switch",
                            false);
                }
            }
        }
    };


    /**
     * Builds the panel only when ArBeautyConfig.isArEnabled(); otherwise beautyView stays null.
     */
    public BeautyViewController(ViewGroup container, AlaMasterLiveContext liveContext, AlaLiveRecorder liveRecorder) {
        this.liveContext = liveContext;
        this.context = liveContext.pageContext.getPageActivity();
        this.container = container;
        this.mLiveRecorder = liveRecorder;
        if (ArBeautyConfig.isArEnabled()) {
            // A view from the registered creator is preferred; AlaLiveMultiBeautyArView is the
            // fallback when none is returned.
            ILiveMultiBeautyView beautyView = createBeautyView(this.liveContext.pageContext.getPageActivity());
            if (beautyView != null) {
                this.beautyView = beautyView;
            } else {
                this.beautyView = new AlaLiveMultiBeautyArView(context);
            }
            this.beautyView.setLiveRoomModel(liveContext.liveModel);
            this.beautyView.setBdPageContext(this.liveContext.pageContext);
            this.beautyView.setOnEffectSelectedListener(effectListener);
            beautyArSwitchOn = AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true);
            this.beautyView.setBeautyAvailable(beautyArSwitchOn);
        }
    }

    private ILiveMultiBeautyView createBeautyView(Context context){
        // Runs the task registered under this command through MessageManager; returns null when
        // nothing answers or the answer carries no data.
        CustomResponsedMessage msg = MessageManager.getInstance().runTask(2913148, LiveMultiBeautyViewCreator.class, null);
        if(msg != null && msg.getData() != null){
            return ((LiveMultiBeautyViewCreator)msg.getData()).create(context);
        }
        return null;
    }

    @Override
    public void refreshBeautyData(AlaLiveVideoConfig videoConfig, boolean resetEffects) {
        if (beautyView == null) {
            return;
        }
        if (ArBeautyConfig.isArEnabled()) {
            // When true, only the panel's effects are reset; otherwise sUserData is re-parsed from
            // the saved ala_beauty_config_ar string (empty by default) and pushed along with the
            // room's filter beauty data.
            if (resetEffects) {
                beautyView.resetEffects();
            } else {
                String data = AlaSettings.getInstance().getString("ala_beauty_config_ar", "");
                DataFlagUtil.sUserData.parseJson(data, false);
                // An empty filter name is filled from DuArResConfig.getFilterYuanTuPath(), but
                // only once ArFaceSdk has a resource config.
                if (TextUtils.isEmpty(DataFlagUtil.sUserData.mFilterFileName) && ArFaceSdk.getResConfig() != null) {
                    DataFlagUtil.sUserData.mFilterFileName = DuArResConfig.getFilterYuanTuPath();
                }
                beautyView.setViewData(DataFlagUtil.sUserData, liveContext.liveModel.getFilterBeautyData());
            }
        }
    }

    @Override
    public void onBeautyReady() {
        // Needs only the recorder, not the panel, because values go through effectListener.
        if (mLiveRecorder == null) {
            return;
        }
        if (ArBeautyConfig.isArEnabled()) {
            if (TextUtils.isEmpty(DataFlagUtil.sUserData.mFilterFileName) && ArFaceSdk.getResConfig() != null) {
                DataFlagUtil.sUserData.mFilterFileName = DuArResConfig.getFilterYuanTuPath();
            }
            AlaFilterAndBeautyData.BeautyAdjustKey[] keys = AlaFilterAndBeautyData.BeautyAdjustKey.values();
            for (AlaFilterAndBeautyData.BeautyAdjustKey key : keys) {
                // Each stored value is divided by 100, so 40 becomes 0.4.
                int progress = DataFlagUtil.sUserData.getBeautyValue(key.getJsonKey());
                effectListener.onBeautyValueChanged(progress * 1.0f / 100, key);
            }
            // The filter is applied after all beauty values, using the name, file and intensity
            // held in sUserData.
            effectListener.onFilterSelected(DataFlagUtil.sUserData.getFilterName(),
                    DataFlagUtil.sUserData.mFilterFileName,
                    DataFlagUtil.sUserData.getFilterIntensity());
        }
    }

    @Override
    public void resetBeautyState() {
        if (beautyView != null) {
            beautyView.reset();
        }
    }

    @Override
    public void setVisibility(int visible) {
        if (beautyView != null) {
            beautyView.setVisibility(visible);
        }
    }

    @Override
    public void showBeauty(AlaLiveVideoConfig videoConfig, boolean isBeforeLive) {
        if (beautyView == null) {
            return;
        }
        // Set before reportPageShow so the page event matches the mode.
        this.isBeforeLive = isBeforeLive;
        reportPageShow();
        // Detached first because Android's addView throws if the child already has a parent; this
        // also lets a repeat call re-add it with new layout params.
        if (beautyView.getParent() != null) {
            ((ViewGroup) beautyView.getParent()).removeView(beautyView);
        }
        // Added only when the context is an Activity; the orientation is read from the
        // application's resources.
        if (context instanceof Activity) {
            FrameLayout.LayoutParams beautyLayoutParams;
            if (((Activity) context).getApplication().getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait gives a full-width strip at the bottom; landscape gives a full-height
                // column on the right.
                beautyLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                beautyLayoutParams.gravity = Gravity.BOTTOM;
            } else {
                beautyLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                beautyLayoutParams.gravity = Gravity.RIGHT;
            }
            container.addView(beautyView, beautyLayoutParams);
        }
        // Undoes any earlier setVisibility call that hid the panel.
        beautyView.setVisibility(View.VISIBLE);
    }

    private void reportPageShow(){
        // Logs beauty-page events until onFilterPageShow has run once, then filter-page events;
        // live mode adds an orientation-specific event.
        if (isFirstPageShow) {
            if(isBeforeLive){
                StatLogger.logEvent(context, "before_beauty_page", "直播前-美颜页面-展现");
            }else {
                StatLogger.logEvent(context, "live_beauty_page", "直播中-美颜页面-展现");
                if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    StatLogger.logEvent(context, "horiz_beauty_page", "横屏直播中-美颜页面-展现");
                } else {
                    StatLogger.logEvent(context, "vert_beauty_page", "竖屏直播中-美颜页面-展现");
                }
            }
        }else {
            if(isBeforeLive){
                StatLogger.logEvent(context, "before_filter_page", "直播前-滤镜页面-展现");
            }else {
                StatLogger.logEvent(context, "live_filter_page", "直播中-滤镜页面-展现");
                if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    StatLogger.logEvent(context, "horiz_filter_page", "横屏直播中-滤镜页面-展现");
                } else {
                    StatLogger.logEvent(context, "vert_filter_page", "竖屏直播中-滤镜页面-展现");
                }
            }
        }
    }

    @Override
    public void hideBeauty(boolean reset) {
        if (beautyView != null) {
            // The reset is optional, so the panel can keep its state between openings.
            if (reset) {
                beautyView.reset();
            }
            if (beautyView.getParent() != null) {
                ((ViewGroup) beautyView.getParent()).removeView(beautyView);
            }
            // Sets the shared selected-beauty key back to whiten's json key on every hide.
            DataFlagUtil.sUserData.mBeatySeleced = AlaFilterAndBeautyData.BeautyAdjustKey.whiten.getJsonKey();
        }
    }

    @Override
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        if (beautyView != null) {
            // Returns the panel's answer; false without a panel, so the caller handles the key.
            return beautyView.onKeyDown(keyCode, event);
        }
        return false;
    }

}

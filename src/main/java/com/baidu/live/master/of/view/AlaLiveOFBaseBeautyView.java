/*
 * Abstract bottom panel for live-stream beauty settings with a filter tab, a beauty-group tab and
 * a detail list of one group's adjustable parameters, all sharing one 0..100 seek bar. The
 * constructor runs a fixed chain: initViews inflates the layout and finds the shared views,
 * initRootView and the three create*Panel hooks let a subclass build its panels, setupListeners
 * wires touch and seek events, and setTabSelected opens the beauty tab. The fields tabMode,
 * selectedFilter, selectedGroup and selectedParams, with their indices, are shared by every
 * handler: the seek bar, the swipe area and the compare image each act on whichever one the
 * current tab makes relevant. User actions are turned into calls on BeautyViewListener, and
 * setData restores the last chosen filter and group by name from AlaSettings.
 */
package com.baidu.live.master.of.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.filter.BeautyAdapter;
import com.baidu.live.master.of.filter.EffectAdapter;
import com.baidu.live.master.of.filter.ResourceAdapter;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.storage.RangeMapper;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.views.TopTipSeekBar;
import com.baidu.live.resources.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout and the three panels, and are expected to assign filterAdapter,
 * groupAdapter and effectParamsAdapter; every use of those adapters is null-checked, so a subclass
 * that leaves one null simply loses that list's updates.
 */
public abstract class AlaLiveOFBaseBeautyView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab modes stored in tabMode. setTabSelected also accepts 3, which is not a stored mode: it
     * leaves the detail view and stores TAB_MODE_BEAUTY.
     */
    protected final static int TAB_MODE_FILTER = 0;
    protected final static int TAB_MODE_BEAUTY = 1;
    protected final static int TAB_MODE_MORE = 2;

    protected BeautyViewListener beautyListener;

    protected View rootView;
    protected FrameLayout blankSpace;
    protected TextView filterNameTips;
    protected TopTipSeekBar seekBar;
    private TextView progressText;
    private View progressLayout;
    protected ImageView effectDiffImage;
    protected LinearLayout beautyDetailTab;
    protected View filterTab;
    protected TextView filterTabButton;
    protected View filterTabLine;
    protected View beautyTab;
    protected TextView beautyTabButton;
    protected View beautyTabLine;
    protected Switch beautySwitch;
    private TextView closeBeautyText;
    private View arGuideView;
    private ObjectAnimator tipAnimator;
    private ConfirmDialog resetDialog;
    /**
     * Gates swipe-based filter switching, adapter clickability and the progress row; it is kept in
     * step with beautySwitch by setBeautyAvailable.
     */
    protected boolean beautyAvailable = true;
    /**
     * Only briefly FILTER: the constructor ends by selecting TAB_MODE_BEAUTY.
     */
    protected int tabMode = TAB_MODE_FILTER;
    protected AlaLiveOFBeautyData beautyData;
    protected AlaLiveOFBeautyData.FilterEffectData selectedFilter;
    protected AlaLiveOFBeautyData.BeautyItem selectedGroup;
    protected AlaLiveOFBeautyData.OFEffectParams selectedParams;
    protected ResourceAdapter filterAdapter;
    protected BeautyAdapter groupAdapter;
    protected EffectAdapter effectParamsAdapter;
    protected BdPageContext pageContext;
    private View filterPanel;
    private View beautyPanel;
    private View detailPanel;
    /**
     * -1 means nothing selected; setData and selectFilter set it, and the swipe handler steps it
     * by one in either direction.
     */
    protected int filterIndex = -1;
    protected int groupIndex = -1;
    protected int paramIndex = -1;
    /**
     * Horizontal positions of the last ACTION_DOWN and ACTION_UP on blankSpace, compared to tell a
     * swipe from a tap.
     */
    private float touchDownX;
    private float touchUpX;

    public AlaLiveOFBaseBeautyView(Context context) {
        this(context, null);
    }

    public AlaLiveOFBaseBeautyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. Later steps use views found by initViews, and setTabSelected needs the
     * three panels to be non-null. The abstract hooks run from this super constructor, so any
     * subclass field initializers have not yet run when they are called.
     */
    public AlaLiveOFBaseBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initRootView(rootView);
        initTabViews();
        setupListeners();
        initTipAnimator();
        setTabSelected(TAB_MODE_BEAUTY);
    }


    protected abstract int getLayoutId();

    protected abstract void initRootView(View rootView);

    protected abstract View createFilterPanel();

    protected abstract View createBeautyPanel();

    protected abstract View createDetailPanel();

    /**
     * View.inflate with this as root attaches the layout to this view and returns this view, so
     * rootView is this LinearLayout and rootView.findViewById matches the plain findViewById calls
     * below.
     */
    protected void initViews() {
        rootView = View.inflate(getContext(), getLayoutId(), this);

        // 初始化基础View
        blankSpace = rootView.findViewById(R.id.fl_blank_space);
        filterNameTips = rootView.findViewById(R.id.tv_filter_name_tips);
        progressLayout = rootView.findViewById(R.id.ll_beauty_progress);
        seekBar = rootView.findViewById(R.id.view_seek_bar);
        progressText = rootView.findViewById(R.id.tv_beauty_progress);
        TextView seekBarThumb = (TextView)rootView.findViewById(R.id.tv_thumb);
        seekBar.setTipView(progressText);
        seekBar.setDefThumb(seekBarThumb);
        // The bar works in 0..100 only; every conversion to or from a parameter's own range maps
        // through this scale.
        seekBar.setMax(100);
        effectDiffImage = rootView.findViewById(R.id.iv_effect_diff);
        beautyDetailTab = rootView.findViewById(R.id.ll_beauty_detail_tab);

        // Tab相关View
        filterTab = rootView.findViewById(R.id.rl_filter_tab);
        filterTabButton = rootView.findViewById(R.id.btn_select_filter);
        filterTabLine = rootView.findViewById(R.id.view_filter_tab_line);
        beautyTab = rootView.findViewById(R.id.rl_beauty_tab);
        beautyTabButton = rootView.findViewById(R.id.btn_select_beauty);
        beautyTabLine = rootView.findViewById(R.id.view_beauty_tab_line);
        beautySwitch = rootView.findViewById(R.id.switch_beauty_ability);
        // arGuideView may be missing from a layout and is null-checked wherever it is used;
        // closeBeautyText is not, so any layout that reaches the detail modes must contain it.
        closeBeautyText = findViewById(R.id.tv_close_beauty_text);
        arGuideView = findViewById(R.id.ala_ar_beauty_info_guide);
    }

    protected void setupListeners() {
        bindTabClickListeners();
        bindBeautySwitchListener();
        bindEffectDiffTouch();
        bindSwipeTouchListener();
        bindSeekBarListener();
    }

    protected void initTabViews() {
        filterPanel = createFilterPanel();
        beautyPanel = createBeautyPanel();
        detailPanel = createDetailPanel();
    }

    public void setBeautyViewListener(BeautyViewListener listener) {
        beautyListener = listener;
    }

    /**
     * Does nothing when the value is unchanged. The progress row shows only when beauty is
     * available and the beauty tab is not open. setChecked fires the switch listener when the
     * state changes, so this also reaches onBeautyEnabledChanged if a listener is set.
     */
    public void setBeautyAvailable(boolean available) {
        if (available != beautyAvailable) {
            beautyAvailable = available;
            if (filterAdapter != null) {
                filterAdapter.setClickable(beautyAvailable);
            }
            if (groupAdapter != null) {
                groupAdapter.setClickable(beautyAvailable);
            }
            boolean showProgress = beautyAvailable && tabMode != TAB_MODE_BEAUTY;
            progressLayout.setVisibility(showProgress ? VISIBLE : GONE);
            beautySwitch.setChecked(beautyAvailable);
        }
    }

    /**
     * This view is also registered as its own click listener, so taps on its background land here
     * and only dismiss the guide and refresh the adapters. dismissArGuide runs for every click,
     * including the guide branch, where the second call finds the guide already hidden.
     */
    @Override
    public void onClick(View v) {
        if (v == filterTab) {
            setTabSelected(TAB_MODE_FILTER);
            onDetach();
        } else if (v == beautyTab) {
            setTabSelected(TAB_MODE_BEAUTY);
            onDetach();
        } else if (v == beautyDetailTab) {
            // The detail header works as a back button: mode 3 restores the beauty tab's header
            // views that TAB_MODE_MORE hid.
            setTabSelected(3);
        } else if (v == arGuideView) {
            dismissArGuide();
        }
        dismissArGuide();
        notifyAdapters();
    }

    /**
     * Empty hook; onClick calls it after each filter or beauty tab switch, so an override runs on
     * every such switch.
     */
    public void onDetach() {

    }

    /**
     * Uses only the first parameter of the selected filter. prepareParam runs before the value and
     * default are read, and both are mapped from [minValue, maxValue] onto the bar's 0..100.
     */
    protected void refreshFilterProgress() {
        if (selectedFilter == null || selectedFilter.isInvalid()) {
            return;
        }

        AlaLiveOFBeautyData.OFEffectParams params =
                ListUtils.getItem(selectedFilter.filterEffectData.mEffectParamsList, 0);
        if (params == null) {
            return;
        }

        AlaLiveOFBeautyData.prepareParam(params);
        float originalValue = params.value;
        float mappedValue = RangeMapper.mapRange(originalValue,
                params.minValue, params.maxValue, 0.0f, 100.0f);
        float mappedDefVal = RangeMapper.mapRange(params.defValue,
                params.minValue, params.maxValue, 0.0f, 100.0f);

        // A mapped value of -1000 skips the update and leaves the bar as it was; -1000 is also the
        // value resetAllEffects writes into params.
        if (mappedValue != -1000.0f) {
            // The int cast truncates: a mapped value of 35.9 becomes 35.
            updateProgress((int)mappedValue, (int)mappedDefVal);
        }
    }

    /**
     * Same flow as refreshFilterProgress, but for the parameter picked in the detail list rather
     * than a filter's first parameter.
     */
    protected void refreshEffectProgress() {
        if (selectedParams == null) {
            return;
        }

        AlaLiveOFBeautyData.OFEffectParams params = selectedParams;

        AlaLiveOFBeautyData.prepareParam(params);
        float originalValue = params.value;
        float mappedValue = RangeMapper.mapRange(originalValue, params.minValue, params.maxValue, 0, 100);
        float mappedDefVal = RangeMapper.mapRange(params.defValue, params.minValue, params.maxValue, 0, 100);
        if (mappedValue != -1000.0f) {
            updateProgress((int)mappedValue, (int)mappedDefVal);
        }
    }

    /**
     * SeekBar.setProgress(int, boolean) exists only from API 24 (N), hence the version check for
     * the animated form. setProgress also fires onProgressChanged with fromUser false, so every
     * refresh writes the mapped value back and notifies the listener again.
     */
    private void updateProgress(int curValue, int defValue) {
        progressText.setText(String.valueOf(curValue));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(curValue, true);
        } else {
            seekBar.setProgress(curValue);
        }
        seekBar.setDefThumbPos(defValue);
    }

    protected void bindTabClickListeners() {
        beautyDetailTab.setOnClickListener(this);
        beautyTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        if (arGuideView != null) {
            arGuideView.setOnClickListener(this);
        }
        // Registers the whole panel too, so onClick also sees taps that no child consumed.
        setOnClickListener(this);
    }

    /**
     * Returns early when no listener is set, so the switch then changes state without saving
     * config or disabling itself.
     */
    protected void bindBeautySwitchListener() {
        beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dismissArGuide();
                if (beautyListener == null) {
                    return;
                }

                // Disabled for 200 ms so rapid toggles cannot stack; the user config is saved
                // before the listener learns the new state.
                beautySwitch.setEnabled(false);
                pauseBeautyEffect();
                beautyListener.onBeautyEnabledChanged(isChecked);

                SafeHandler.getInst().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (beautySwitch != null) {
                            beautySwitch.setEnabled(true);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * Pressing the compare image sends the "request"/"download" call and releasing sends the
     * matching "cancel"/"unload" call, for the filter tab or the detail mode. The beauty tab gets
     * no calls.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindEffectDiffTouch() {
        effectDiffImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissArGuide();
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (tabMode == TAB_MODE_FILTER) {
                            if (beautyListener != null) {
                                beautyListener.onFilterItemRequest(selectedFilter);
                            }
                        } else if (tabMode == TAB_MODE_MORE) {
                            if (beautyListener != null) {
                                beautyListener.onStickerItemDownload(selectedGroup);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        if (tabMode == TAB_MODE_FILTER) {
                            if (beautyListener != null) {
                                beautyListener.onFilterItemCancel(selectedFilter);
                            }
                        } else if (tabMode == TAB_MODE_MORE) {
                            if (beautyListener != null) {
                                beautyListener.onStickerItemUnload(selectedGroup);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning true on ACTION_DOWN is what makes Android deliver the later ACTION_UP
                // or ACTION_CANCEL to this listener, so every press gets its release call.
                return true;
            }
        });
    }

    /**
     * Swipes over the blank area above the controls change filter on the filter tab; any other
     * release there, such as a short tap or a swipe on another tab, closes the panel via
     * onBeautyFinished.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindSwipeTouchListener() {
        blankSpace.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissArGuide();
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpX = event.getX();
                        // More than 50 px to the right selects the previous filter. For example,
                        // down at 300 and up at 420 gives +120, so filterIndex - 1. Down at 300
                        // and up at 320 gives +20, which is too short and falls through to
                        // onBeautyFinished.
                        if (touchUpX - touchDownX > 0 && Math.abs(touchUpX - touchDownX) > 50
                            && tabMode == TAB_MODE_FILTER) {
                            // With beauty unavailable, a swipe on the filter tab does nothing at
                            // all; it neither switches filters nor closes the panel.
                            if (!beautyAvailable) {
                                break;
                            }
                            selectFilter(filterIndex - 1);
                        } else if (touchUpX - touchDownX < 0 && Math.abs(touchUpX - touchDownX) > 50
                            && tabMode == TAB_MODE_FILTER) {
                            if (!beautyAvailable) {
                                break;
                            }
                            selectFilter(filterIndex + 1);
                        } else {
                            onBeautyFinished();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Maps the bar's 0..100 back into the active parameter's range, stores it in params.value and
     * notifies the listener. fromUser is not checked, so programmatic updates from updateProgress
     * are reported as well.
     */
    protected void bindSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dismissArGuide();
                if (tabMode == TAB_MODE_FILTER) {
                    if (selectedFilter == null || selectedFilter.isInvalid()) {
                        return;
                    }

                    AlaLiveOFBeautyData.OFEffectParams params =
                            ListUtils.getItem(selectedFilter.filterEffectData.mEffectParamsList, 0);
                    if (params == null) {
                        return;
                    }

                    float mappedValue = RangeMapper.mapRange((float)progress,
                            0.0f, 100.0f, params.minValue, params.maxValue);

                    if (mappedValue != -1000.0f) {
                        params.value = mappedValue;

                        if (beautyListener != null) {
                            beautyListener.onFilterItemDownload(selectedFilter);
                        }
                    }
                } else if (tabMode == TAB_MODE_MORE) {
                    if (selectedGroup == null || selectedParams == null) {
                        return;
                    }

                    AlaLiveOFBeautyData.OFEffectData effectData = null;
                    // The parameter's type decides which group effect it belongs to; any type
                    // other than "beauty" or "shape" sends a null effectData to the listener.
                    if ("beauty".equals(selectedParams.type)) {
                        effectData = selectedGroup.beautyEffectData;
                    } else if ("shape".equals(selectedParams.type)) {
                        effectData = selectedGroup.shapeEffectData;
                    }

                    float mappedValue = RangeMapper.mapRange((float)progress,
                            0.0f, 100.0f, selectedParams.minValue, selectedParams.maxValue);

                    if (mappedValue != -1000.0f) {
                        selectedParams.value = mappedValue;

                        if (beautyListener != null) {
                            beautyListener.onEffectParamsChanged(effectData, selectedParams);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the filter tab pairs the drag's end with an unload call; detail-mode changes
            // get no end-of-drag call.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (tabMode == TAB_MODE_FILTER) {
                    if (selectedFilter != null && beautyListener != null) {
                        beautyListener.onFilterItemUnload(selectedFilter);
                    }
                }
            }
        });
    }

    /**
     * Restores the filter and group whose names were saved under last_select_filter and
     * last_select_group. On null or empty data it returns before touching the adapters, so they
     * keep their previous items.
     */
    public void setData(AlaLiveOFBeautyData data) {
        beautyData = data;

        String saveFilter = AlaSettings.getInstance().getString("last_select_filter", "");
        String saveGroup = AlaSettings.getInstance().getString("last_select_group", "");
        if (beautyData == null || beautyData.isEmpty()) {
            return;
        }

        if (beautyData.mFilterEffectDataList != null && !beautyData.mFilterEffectDataList
                .isEmpty()) {

            // The loop has no break, so if names repeat, the last match wins. If nothing matches,
            // selectedFilter and filterIndex keep their earlier values, which start as null and
            // -1.
            for (int i = 0; i < beautyData.mFilterEffectDataList.size(); i++) {
                AlaLiveOFBeautyData.FilterEffectData data1 =
                        ListUtils.getItem(beautyData.mFilterEffectDataList, i);
                if (data1 != null && !data1.isInvalid() && TextUtils.equals(saveFilter, data1.name)) {
                    selectedFilter = data1;
                    filterIndex = i;
                }
            }
        }

        if (beautyData.mGroupEffectDataList != null && !beautyData.mGroupEffectDataList
                .isEmpty()) {

            for (int i = 0; i < beautyData.mGroupEffectDataList.size(); i++) {
                AlaLiveOFBeautyData.BeautyItem data1 =
                        ListUtils.getItem(beautyData.mGroupEffectDataList, i);
                if (data1 != null && !data1.isInvalid() && TextUtils.equals(saveGroup, data1.name)) {
                    selectedGroup = data1;
                    groupIndex = i;
                }
            }
        }

        // When the ala_beauty_ar_switch setting is true (the default), the restored selections are
        // re-sent to the listener; either one may be null if nothing matched.
        boolean showArGuide = AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true);
        if (beautyListener != null && showArGuide) {
            beautyListener.onFilterItemClick(selectedFilter);
            beautyListener.onStickerItemClick(selectedGroup);
        }

        if (data != null && !ListUtils.isEmpty(data.mFilterEffectDataList) && filterAdapter != null) {
            filterAdapter.setItems(data.mFilterEffectDataList);
            // filterIndex may be -1 here when no saved filter matched.
            filterAdapter.setSelectedPosition(filterIndex);
            filterAdapter.setClickable(beautyAvailable);
        }

        if (data != null && !ListUtils.isEmpty(data.mGroupEffectDataList) && groupAdapter != null) {
            groupAdapter.setItems(data.mGroupEffectDataList);
            groupAdapter.setSelectedPosition(groupIndex);
            groupAdapter.setClickable(beautyAvailable);
        }
    }

    public void notifyAdapters() {
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
        if (effectParamsAdapter != null) {
            effectParamsAdapter.notifyDataSetChanged();
        }

    }

    public void setBdPageContext(BdPageContext context) {
        pageContext = context;
    }

    // Tip动画相关方法
    private void initTipAnimator() {
        tipAnimator = ObjectAnimator.ofFloat(filterNameTips, "alpha", 0f, 1f, 0f);
        tipAnimator.setDuration(1600L);
        filterNameTips.setVisibility(GONE);
    }

    /**
     * hideTip runs first to cancel any fade in progress, so a quick second call restarts the fade
     * rather than overlapping it. Repeat count 0 plays the fade once.
     */
    public void showTip() {
        hideTip();

        if (tipAnimator != null) {
            tipAnimator.setRepeatCount(0);
            tipAnimator.start();
        }

        if (filterNameTips != null) {
            filterNameTips.setVisibility(VISIBLE);
        }
    }

    /**
     * Cancels the tip fade and hides the tip label.
     */
    public void hideTip() {
        if (tipAnimator != null) {
            tipAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tipAnimator.cancel();
            clearAnimation();
        }

        if (filterNameTips != null) {
            filterNameTips.setVisibility(GONE);
        }
    }

    /**
     * Persists the user's current beauty configuration through BeautyEffectManager; called before
     * the switch is reported and when the panel closes.
     */
    public void pauseBeautyEffect() {
        BeautyEffectManager.getInstance().saveUserBeautyConfig();
    }

    /**
     * Closing path: save the config, tell the listener to dismiss, then stop and hide the tip.
     */
    public void onBeautyFinished() {
        pauseBeautyEffect();
        if (beautyListener != null) {
            beautyListener.onDismiss();
        }
        hideTip();
    }

    /**
     * Sets which headers and panels show and whether the progress row is visible; the filter and
     * detail cases also reload the bar from the current selection. Values other than 0..3 change
     * nothing.
     */
    protected void setTabSelected(int mode) {
        switch (mode) {
            case TAB_MODE_FILTER:
                tabMode = TAB_MODE_FILTER;
                setTabStyle(beautyTabButton, beautyTabLine, false);
                setTabStyle(filterTabButton, filterTabLine, true);
                filterPanel.setVisibility(View.VISIBLE);
                detailPanel.setVisibility(View.INVISIBLE);
                beautyPanel.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(
                        beautyAvailable ? View.VISIBLE : View.GONE);
                refreshFilterProgress();
                break;

            case TAB_MODE_BEAUTY:
                tabMode = TAB_MODE_BEAUTY;
                setTabStyle(filterTabButton, filterTabLine, false);
                setTabStyle(beautyTabButton, beautyTabLine, true);
                filterPanel.setVisibility(View.INVISIBLE);
                detailPanel.setVisibility(View.INVISIBLE);
                beautyPanel.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                break;

            // Detail mode hides both tab headers, the close text and the switch, and shows
            // beautyDetailTab as the way back (handled as mode 3 in onClick).
            case TAB_MODE_MORE:
                tabMode = TAB_MODE_MORE;
                beautyTab.setVisibility(View.GONE);
                filterTab.setVisibility(View.GONE);
                closeBeautyText.setVisibility(View.GONE);
                beautySwitch.setVisibility(View.GONE);
                beautyDetailTab.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.INVISIBLE);
                detailPanel.setVisibility(View.VISIBLE);
                beautyPanel.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                refreshEffectProgress();
                break;

            // Undoes the header changes of TAB_MODE_MORE and returns to the beauty panel.
            case 3:
                tabMode = TAB_MODE_BEAUTY;
                beautyTab.setVisibility(View.VISIBLE);
                filterTab.setVisibility(View.VISIBLE);
                closeBeautyText.setVisibility(View.VISIBLE);
                beautySwitch.setVisibility(View.VISIBLE);
                beautyDetailTab.setVisibility(View.GONE);
                filterPanel.setVisibility(View.INVISIBLE);
                detailPanel.setVisibility(View.INVISIBLE);
                beautyPanel.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Ignores indices outside the adapter's items. With 5 filters the valid range is 0..4, so
     * swiping right on index 0 asks for -1 and is dropped. The adapter's handleSelect is left to
     * apply the choice.
     */
    protected void selectFilter(int index) {
        if (filterAdapter != null) {
            if (index < 0 ||
                    index > (ListUtils.getCount(filterAdapter.getItems()) - 1)) {
                return;
            }

            AlaLiveOFBeautyData.FilterEffectData clickData =
                    ListUtils.getItem(filterAdapter.getItems(), index);

            if (clickData != null) {
                selectedFilter = clickData;
                filterIndex = index;
                filterAdapter.handleSelect(clickData, index, null, null);
            }
        }
    }

    /**
     * Opens detail mode for the selected group. It lists the group's non-null visible parameters
     * and preselects the first one whose type is not "reset". If the list is null or empty it
     * returns before switching tabs.
     */
    protected void showEffectList() {
        if (effectParamsAdapter == null || selectedGroup == null) {
            return;
        }
        if (selectedGroup.allEffectData == null
                || ListUtils.isEmpty(selectedGroup.allEffectData.mEffectParamsList)) {
            return;
        }

        setTabSelected(TAB_MODE_MORE);

        List<AlaLiveOFBeautyData.OFEffectParams> items = new ArrayList<>();
        for (AlaLiveOFBeautyData.OFEffectParams param : selectedGroup.allEffectData.mEffectParamsList) {
            if (param == null) {
                continue;
            }
            if (param.visible) {
                items.add(param);
            }
        }

        // For example, visible items [reset, smooth, white] give paramIndex 1 and smooth. If only
        // "reset" items exist, paramIndex and selectedParams keep their previous values.
        for (int i = 0; i < items.size(); i++) {
            AlaLiveOFBeautyData.OFEffectParams param =
                    ListUtils.getItem(items, i);
            if (param == null || "reset".equals(param.type)) {
                continue;
            }

            if (param.visible) {
                paramIndex = i;
                selectedParams = param;
                break;
            }
        }
        effectParamsAdapter.setItems(items);
        effectParamsAdapter.setSelectedPosition(paramIndex);
        refreshEffectProgress();
    }

    /**
     * Writes -1000 into every visible parameter of the selected group, reloads the list, re-sends
     * the group to the listener through onStickerItemClick and refreshes the bar. Hidden
     * parameters keep their values.
     */
    protected void resetAllEffects() {
        if (effectParamsAdapter == null || selectedGroup == null) {
            return;
        }
        if (selectedGroup.allEffectData == null
                || ListUtils.isEmpty(selectedGroup.allEffectData.mEffectParamsList)) {
            return;
        }

        List<AlaLiveOFBeautyData.OFEffectParams> items = new ArrayList<>();
        for (AlaLiveOFBeautyData.OFEffectParams param : selectedGroup.allEffectData.mEffectParamsList) {
            if (param == null) {
                continue;
            }
            if (!param.visible) {
                continue;
            }

            param.value = -1000.0f;
            items.add(param);
        }

        effectParamsAdapter.setItems(items);
        // paramIndex is reused, so the previously selected row stays highlighted after the reset.
        effectParamsAdapter.setSelectedPosition(paramIndex);
        if (beautyListener != null) {
            beautyListener.onStickerItemClick(selectedGroup);
        }
        refreshEffectProgress();
    }

    /**
     * Marks a tab as selected (bold text, highlight color, selected underline) or deselected; null
     * views are skipped.
     */
    private void setTabStyle(TextView tabButton, View tabLine, boolean selected) {
        if (tabButton != null) {
            tabButton.setSelected(selected);
            tabButton.setTextColor(selected ?
                    getResources().getColor(R.color.sdk_cp_cont_g) : getResources().getColor(R.color.sdk_common_color_10106));
            tabButton.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
        if (tabLine != null) {
            tabLine.setSelected(selected);
        }
    }

    /**
     * Hiding the guide records of_beauty_guide_key = 1 in AlaSettings; nothing is written when the
     * guide is already hidden or absent. Almost every touch handler calls this.
     */
    protected void dismissArGuide() {
        if (arGuideView != null && arGuideView.getVisibility() == VISIBLE) {
            arGuideView.setVisibility(GONE);
            AlaSettings.getInstance().putInt("of_beauty_guide_key", 1);
        }
    }

    /**
     * Shows the guide after a 200 ms delay rather than at once; a null arGuideView makes this a
     * no-op.
     */
    public void showArGuide() {
        SafeHandler.getInst().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (arGuideView != null) {
                    arGuideView.setVisibility(VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * Any dialog already open is closed first, so at most one reset dialog exists. The context
     * must be an Activity for the cast. The dialog cannot be dismissed by back or an outside tap,
     * so only its two buttons close it, and OK runs resetAllEffects.
     */
    protected void showResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        String message = getContext().getString(com.baidu.live.resources.text.R.string.ar_beauty_is_reset);

        resetDialog = new ConfirmDialog((Activity) getContext());
        resetDialog.setAutoNight(false);
        resetDialog.setMessage(message);
        resetDialog.setPositiveButton(getContext().getString(com.baidu.live.resources.text.R.string.sdk_dialog_ok), new ConfirmDialog
                .DialogButtonListener() {

            @Override
            public void onClick(ConfirmDialog dialog) {
                resetAllEffects();
                dismissResetDialog();
            }
        });
        resetDialog.setNegativeButton(getContext().getString(com.baidu.live.resources.text.R.string.sdk_dialog_cancel), new ConfirmDialog
                .DialogButtonListener() {

            @Override
            public void onClick(ConfirmDialog dialog) {
                dismissResetDialog();
            }
        });
        resetDialog.setCancelable(false);
        resetDialog.setCanceledOnTouchOutside(false);
        resetDialog.setTitleShowCenter(true);
        resetDialog.setMessageShowCenter(true);
        resetDialog.isShowTitleAndMessage();
        resetDialog.create(pageContext);
        resetDialog.show();
    }

    /**
     * Dismisses and forgets the reset dialog; safe to call when none is showing.
     */
    private void dismissResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        resetDialog = null;
    }
}

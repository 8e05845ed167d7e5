/*
 * Builds a bottom panel for choosing beauty adjustments and colour filters. It inflates a portrait
 * or landscape layout and binds whichever list or grid views that layout contains to a
 * FilterAdapter and a BeautyAdapter. User choices are written into a DataFlagUtil record
 * (beautyData) and forwarded to the OnEffectSelectedListener, which applies them, and
 * saveBeautyConfig stores the record as JSON in AlaSettings. Tab buttons switch between the filter
 * and beauty pages, tracked in currentTab, and slide an indicator under the chosen tab.
 * setBdPageContext must be called before the filter tab is clicked, a list scrolls to a selection,
 * or the reset dialog opens, because all of these read pageContext.
 */
package com.baidu.live.master.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.ar.ArFilterLoaderApi;
import com.baidu.live.master.ar.ArFilter;
import com.baidu.live.master.beauty.BeautyAdapter;
import com.baidu.live.master.beauty.FilterAdapter;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.DataFlagUtil;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.liveroom.middleware.ar.ILiveMultiBeautyView;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.sticker.download.ResourceUrlChecker;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.BaseData2;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.tieba.horizonallist.widget.AbsHListView;
import com.baidu.live.master.tieba.horizonallist.widget.HListView;
import com.baidu.live.resources.ResourceIds;
import com.baidu.minivideo.arface.ArFaceSdk;

public class AlaLiveMultiBeautyArView extends ILiveMultiBeautyView implements View.OnClickListener {
    /**
     * Pixel sizes read once, when the class loads. calcThumbX uses them to estimate where list
     * items sit, so they must stay equal to the spacing given to the adapters (sdk_ds28) and the
     * dividers given to the lists (sdk_ds20) in initViews.
     */
    private static final int itemWidth = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds120);
    private static final int edgePadding = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds28);
    private static final int itemSpacing = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds20);

    /**
     * Extra offset used only in the beauty branch of calcThumbX's estimate of an item's left edge.
     */
    private static final int selectionInset = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds3);
    /**
     * Receives every effect change. Each call site checks it for null, so without a listener the
     * panel still reacts to input but applies nothing.
     */
    private ILiveMultiBeautyView.OnEffectSelectedListener effectListener;

    private HListView beautyListView;

    /**
     * X of the last ACTION_DOWN on the backing view. It is compared with lastTouchX on release to
     * tell a swipe from a tap.
     */
    private float downX;
    private View filterTabIndex;

    /**
     * Visible window of the filter list as last reported by its scroll listener. Both are -1 until
     * the first report, and filter selections skip scrolling while the count is not positive.
     */
    private int filterFirstVisible = -1;
    private int filterVisibleCount = -1;

    /**
     * Same window for the beauty list. Beauty selections call calcThumbX even while these still
     * hold -1.
     */
    private int beautyFirstVisible = -1;
    private int beautyVisibleCount = -1;

    private TextView defThumbText;
    private View navView;
    private GridView beautyGridView;
    private GridView filterGridView;
    private Button beautyLevelButton;
    private View beautyLevelTabIndex;
    private BeautyAdapter beautyAdapter;
    private FilterAdapter filterAdapter;
    private HListView filterListView;
    private Button filterTabButton;
    private Button faceShapeButton;
    private LinearLayout faceLevelLayout;
    private TextView filterSelectText;
    private float lastTouchX;
    private BdPageContext pageContext;
    private BdBaseModel liveRoomModel;
    private ArFilterLoaderApi arResource;//滤镜资源管理类
    private ConfirmDialog resetDialog;
    private ObjectAnimator filterAnimator;
    /**
     * Lets onLayout place the tab indicator exactly once, on the first pass where the tab buttons
     * have a measured width.
     */
    private boolean firstLayout = true;
    private TopTipSeekBar valueSeekBar;
    private View effectDiffButton;
    private Switch closeBeautySwitch;
    private TextView closeBeautyText;
    private TextView progressText;

    private FrameLayout beautyProgressLayout;
    /**
     * Starts as the shared sUserData record. setViewData can point it at the record it is passed,
     * and confirming a reset points it back at sUserData.
     */
    private DataFlagUtil beautyData = DataFlagUtil.sUserData;
    /**
     * Index of the current filter in filterAdapter. Taps set it, and swipes use it as the starting
     * point for stepping.
     */
    private int filterSelectedIndex = 0;
    //0 filter  ,1 beauty
    private int currentTab = 1;
    /**
     * Mirrors the beauty switch. Because it starts true, calling setBeautyAvailable(true) before
     * any false call changes nothing.
     */
    private boolean beautyAvailable = true;

    /**
     * Each constructor inflates and wires the whole panel at once, so every child view and adapter
     * exists as soon as the view is created.
     */
    public AlaLiveMultiBeautyArView(Context context) {
        super(context);
        initViews();
    }

    public AlaLiveMultiBeautyArView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AlaLiveMultiBeautyArView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setOnEffectSelectedListener(ILiveMultiBeautyView.OnEffectSelectedListener listener) {
        this.effectListener = listener;
    }

    @Override
    public void setBdPageContext(BdPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Picks the layout by the current orientation, read through the Application resources when the
     * context is an Activity. Views used below without a null check (the seek bar, compare button,
     * tab buttons and indicators, nav view, backing view, filter name text and switch) must exist
     * in every layout this can inflate.
     */
    protected void initViews() {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                inflate(getContext(), ResourceIds.Layout2.live_master_ala_live_beauty_ar_hor_layout, this);
            } else {
                inflate(getContext(), ResourceIds.Layout2.live_master_ala_live_beauty_new_ver_layout, this);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                inflate(getContext(), ResourceIds.Layout2.live_master_ala_live_beauty_ar_hor_layout, this);
            } else {
                inflate(getContext(), ResourceIds.Layout2.live_master_ala_live_beauty_new_ver_layout, this);
            }
        }
        this.filterListView = (HListView) this.findViewById(ResourceIds.Id.filter_list_view);
        // The item spacing given to the adapter and the divider width given to the list are the
        // same dimensions calcThumbX reads as edgePadding and itemSpacing.
        if (this.filterListView != null) {
            this.filterAdapter = new FilterAdapter(filterListView);
            this.filterAdapter.setItemSpacing(getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds28));
            this.filterListView.setDividerWidth(getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds20));
            this.filterListView.setAdapter(this.filterAdapter);
            this.filterListView.setSelector(getResources().getDrawable(ResourceIds.Drawable2.sdk_transparent_bg));
        }
        this.filterGridView = (GridView) this.findViewById(ResourceIds.Id.filter_grid_view);
        // When the layout also has a grid, the grid's adapter replaces the list's in
        // filterAdapter, and it is that adapter that gets the selection listener below.
        if (filterGridView != null) {
            this.filterAdapter = new FilterAdapter(this.filterGridView);
            this.filterGridView.setAdapter(this.filterAdapter);
        }

        if (this.filterListView != null) {
            // Only the visible window is recorded. Changes in scroll state are ignored.
            this.filterListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsHListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    filterFirstVisible = firstVisibleItem;
                    filterVisibleCount = visibleItemCount;
                }
            });
        }

        // Handles filter selections from taps and from the swipe stepping below, which calls
        // selectFilter with null arguments.
        this.filterAdapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(final int position, final int[] mThumbCoor) {
                filterSelectedIndex = position;
                // With no thumb coordinates the scroll is posted 300 ms later; with coordinates it
                // is posted with no delay. Either way it runs after this method returns and reads
                // the scroll window at that moment.
                int delay = mThumbCoor == null ? 300 : 0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (filterVisibleCount > 0 && filterListView != null) {
                            int thumPositionX = calcThumbX(position, filterFirstVisible, filterVisibleCount, mThumbCoor, filterAdapter.getCount(), false);
                            filterListView.smoothScrollBy(thumPositionX, 300);
                        }
                    }
                }, delay);
                ArFilter filter = (ArFilter) filterAdapter.getFilters().get(position);
                // The name toast is shown only when the stored file name is empty or differs from
                // this filter's local path, so picking the filter already in use shows nothing.
                if (TextUtils.isEmpty(beautyData.mFilterFileName) || !beautyData.mFilterFileName.equals(ResourceUrlChecker.getLocalPath(filter.getFileUrl()))) {
                    if (filterSelectText != null) {
                        filterSelectText.setText(filter.getName());
                        showFilterName();
                    }

                }
                // The filter whose name equals the beauty_yuantu string maps to the built-in path
                // from the face SDK's resource config instead of a downloaded file.
                if (getContext().getString(ResourceIds.StringIds.beauty_yuantu).equals(filter.getName())) {
                    beautyData.mFilterFileName = ArFaceSdk.getResConfig().getFilterYuanTuPath();
                } else {
                    beautyData.mFilterFileName = ResourceUrlChecker.getLocalPath(filter.getFileUrl());
                }
                // The level and display name are stored together with the file, so the listener
                // and a later saveBeautyConfig see one consistent choice.
                beautyData.mFilterLevle = filter.getLevel();
                beautyData.mDisplayName = filter.getName();
                if (effectListener != null) {
                    effectListener.onFilterSelected(beautyData.getFilterName(), beautyData.mFilterFileName, beautyData.getFilterLevel());
                }
            }
        });

        beautyProgressLayout = (FrameLayout) this.findViewById(ResourceIds.Id.rl_beauty_progress);
        progressText = (TextView) this.findViewById(ResourceIds.Id.progress_tv);
        defThumbText = (TextView) this.findViewById(ResourceIds.Id.def_thumb_tv);

        valueSeekBar = (TopTipSeekBar) this.findViewById(ResourceIds.Id.value_seekbar);
        effectDiffButton = findViewById(ResourceIds.Id.effect_diff_btn);
        this.beautyListView = (HListView) this.findViewById(ResourceIds.Id.beauty_list_view);
        this.beautyGridView = (GridView) this.findViewById(ResourceIds.Id.beauty_grid_view);
        // As with filters, if both a grid and a list exist, the list's adapter below replaces this
        // one and gets the selection listener.
        if (beautyGridView != null) {
            beautyAdapter = new BeautyAdapter(this.beautyGridView, true);
            this.beautyGridView.setAdapter(beautyAdapter);
        }
        // The slider works in 0 to 100. Listeners get progress divided by 100, so 40 is sent as
        // 0.4.
        valueSeekBar.setMax(100);
        valueSeekBar.setTipView(progressText);
        valueSeekBar.setDefThumb(defThumbText);


        if (beautyListView != null) {
            this.beautyAdapter = new BeautyAdapter(beautyListView, false);
            this.beautyAdapter.setItemSpacing(getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds28));
            this.beautyListView.setDividerWidth(getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds20));
            this.beautyListView.setAdapter(this.beautyAdapter);
            this.beautyListView.setSelector(getResources().getDrawable(ResourceIds.Drawable2.sdk_transparent_bg));
            this.beautyListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsHListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    beautyFirstVisible = firstVisibleItem;
                    beautyVisibleCount = visibleItemCount;
                }
            });
        }

        // Position 0 acts as the reset entry and opens the confirm dialog instead of selecting a
        // type. Other positions index BEAUTY_ITEM_ARRAY directly, so adapter positions must line
        // up with that array.
        this.beautyAdapter.setOnBeautySelectedListener(new BeautyAdapter.OnBeautySelectedListener() {
            @Override
            public void onBeautySelected(int position, int[] mThumbCoor) {
                if (position == 0) {
                    showResetDialog();
                } else {
                    if (beautyListView != null) {
                        int thumPositionX = calcThumbX(position, beautyFirstVisible, beautyVisibleCount, mThumbCoor, beautyAdapter.getCount(), true);
                        beautyListView.smoothScrollBy(thumPositionX, 300);
                    }
                    beautyData.mBeatySeleced = beautyAdapter.BEAUTY_ITEM_ARRAY[position].mBeautyType;
                    // Loads the stored value of the new type into the slider. When it differs from
                    // the current progress, setProgress fires onProgressChanged, which writes the
                    // value back and notifies the listener.
                    updateBeautySeekBar(beautyData.getBeautyValue(beautyData.mBeatySeleced));
                }
            }
        });
        this.valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            // Fires for user drags and for setProgress calls alike. Each call stores the value
            // under the selected type and sends it on, so progress 65 stores 65 and sends 0.65.
            // Only user drags set the ala_beauty_changed_by_user flag.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                beautyData.setBeautyValue(beautyData.mBeatySeleced, progress);

                if (effectListener != null) {
                    effectListener.onBeautyValueChanged((float) progress * 1.0f / 100f, AlaFilterAndBeautyData.toAdjustKey(beautyData.mBeatySeleced));
                }

                if (fromUser) {
                    AlaSettings.getInstance().putBoolean("ala_beauty_changed_by_user", true);
                }
            }
        });

        // Press-and-hold comparison. Pressing clears every effect, and release, cancel or an
        // outside touch re-sends each BeautyAdjustKey's stored value from beautyData. Returning
        // true keeps the whole gesture here, so the release arrives and the effects come back.
        this.effectDiffButton.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Masking drops the pointer index bits, so a multi-touch event still
                        // matches by its action alone.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                if (effectListener != null) {
                                    effectListener.onClearBeauty();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_OUTSIDE:
                            case MotionEvent.ACTION_CANCEL:
                                if (effectListener != null) {
                                    for (AlaFilterAndBeautyData.BeautyAdjustKey key : AlaFilterAndBeautyData.BeautyAdjustKey.values()) {
                                        int value = beautyData.getBeautyValue(key.getJsonKey());
                                        effectListener.onBeautyValueChanged((float) value * 1.0f / 100f, key);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }
        );

        this.beautyLevelButton = (Button) this.findViewById(ResourceIds.Id.btn_choose_beauty_level);
        this.beautyLevelTabIndex = findViewById(ResourceIds.Id.live_master_beauty_dialog_bottom_beauty_level_tab_index);
        // Both tab buttons route through onClick, which compares the clicked view against these
        // fields.
        this.beautyLevelButton.setOnClickListener(this);

        this.filterTabButton = (Button) this.findViewById(ResourceIds.Id.btn_choose_filter);
        this.filterTabIndex = findViewById(ResourceIds.Id.live_master_beauty_dialog_bottom_filter_tab_index);
        this.filterTabButton.setOnClickListener(this);


        this.faceShapeButton = (Button) this.findViewById(ResourceIds.Id.btn_choose_face_shape);
        if (faceShapeButton != null) {
            faceShapeButton.setOnClickListener(this);
        }


        this.faceLevelLayout = (LinearLayout) this.findViewById(ResourceIds.Id.face_beauty_level_select_layout);

        navView = findViewById(ResourceIds.Id.ala_live_new_beauty_nav_view);

        // Backing area under the pickers. Returning true claims the whole gesture so the release
        // is seen.
        findViewById(ResourceIds.Id.beauty_viewStub).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        lastTouchX = event.getX();
                        // On the filter page, a release more than 50 px from the press steps one
                        // filter: moving right goes to the previous filter, left to the next. For
                        // example, a press at 100 and a release at 180 steps back, while a release
                        // at 130 closes the panel. Swipes at either end, or while beauty is off,
                        // do nothing. Any other release closes the panel, including any swipe on
                        // the beauty page.
                        if (lastTouchX - downX > 0 && Math.abs(lastTouchX - downX) > 50 && currentTab == 0) {
                            // 向右滑动
                            if (beautyAvailable) {
                                if (filterSelectedIndex > 0) {
                                    // The index changes before the adapter is told, so a selection
                                    // reported back by the adapter finds it already current.
                                    filterSelectedIndex--;
                                    ArFilter filter = (ArFilter) filterAdapter.getFilters().get(filterSelectedIndex);
                                    filterAdapter.selectFilter(filter, filterSelectedIndex, null, null);
                                }
                            }
                        } else if (lastTouchX - downX < 0 && Math.abs(lastTouchX - downX) > 50 && currentTab == 0) {
                            // 向左滑动
                            if (beautyAvailable) {
                                if (filterSelectedIndex < filterAdapter.getFilters().size() - 1) {
                                    filterSelectedIndex++;
                                    ArFilter filter = (ArFilter) filterAdapter.getFilters().get(filterSelectedIndex);
                                    filterAdapter.selectFilter(filter, filterSelectedIndex, null, null);
                                }
                            }
                        } else {
                            closeView();
                        }
                        break;
                }
                return true;
            }
        });

        filterSelectText = (TextView) findViewById(ResourceIds.Id.filter_select_anim);
        // The animator is created before the tab click, so the name text is hidden from the start.
        initFilterAnim();
        // Opens the beauty page at startup. It must run after every tab view and
        // beautyProgressLayout have been found, because onClick and selectTab use them all.
        this.beautyLevelButton.performClick();

        closeBeautyText = (TextView) this.findViewById(ResourceIds.Id.tv_choose_close_beauty);
        closeBeautySwitch = (Switch) this.findViewById(ResourceIds.Id.sw_choose_close_beauty);
        // setBeautyAvailable's setChecked also reaches this listener whenever it changes the
        // checked state. The config is saved before the listener hears the new state, and the
        // switch is disabled for one second after each change so it cannot be toggled again at
        // once. Without a listener, the switch only flips on screen.
        closeBeautySwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                        if (null != effectListener) {
                            closeBeautySwitch.setEnabled(false);
                            saveBeautyConfig();
                            effectListener.onBeautySwitchChanged(isChecked);
                            SafeHandler.getInst().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != closeBeautySwitch) {
                                        closeBeautySwitch.setEnabled(true);
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
        );
    }

    private void initFilterAnim() {
        // The alpha goes from 0 to 1 and back to 0 over 1.6 s, so one run fades the filter name in
        // and out.
        filterAnimator = ObjectAnimator.ofFloat(filterSelectText, "alpha", 0.0f, 1.0f, 0.0f);
        filterAnimator.setDuration(1600);
        filterSelectText.setVisibility(GONE);
    }

    /**
     * Restarts the fade from the beginning. Any running fade is cancelled first, then a single run
     * is started and the text is made visible.
     */
    public void showFilterName() {
        hideFilterName();
        if (filterAnimator != null) {
            filterAnimator.setRepeatCount(0);
            filterAnimator.start();
        }
        if (filterSelectText != null)
            filterSelectText.setVisibility(VISIBLE);
    }

    /**
     * Cancel stops the fade where it is. showFilterName resets the repeat count to 0 before each
     * start, so the value set here does not carry into the next run.
     */
    public void hideFilterName() {
        if (filterAnimator != null) {
            filterAnimator.setRepeatCount(-1);
            filterAnimator.cancel();
            clearAnimation();
        }
        if (filterSelectText != null) {
            filterSelectText.setVisibility(GONE);
        }
    }

    @Override
    public void saveBeautyConfig() {
        if (beautyData != null) {
            AlaSettings.getInstance().putString("ala_beauty_config_ar", beautyData.toJsonString());
        }
    }

    @Override
    public void setLiveRoomModel(BdBaseModel liveRoomModel) {
        this.liveRoomModel = liveRoomModel;
    }

    @Override
    public void setBeautyAvailable(boolean beautyAvailable) {
        // Acts only on an actual change. It fades and hides the slider and compare button, syncs
        // the switch and its label, and passes the new state to both adapters.
        if (beautyAvailable != this.beautyAvailable) {
            this.beautyAvailable = beautyAvailable;
            filterAdapter.setBeautyAvailable(beautyAvailable);
            beautyAdapter.setBeautyAvailable(beautyAvailable);
            valueSeekBar.setAlpha((beautyAvailable) ? 1f : 0.5f);
            valueSeekBar.setVisibility(beautyAvailable ? VISIBLE : INVISIBLE);
            effectDiffButton.setVisibility(beautyAvailable ? VISIBLE : INVISIBLE);
            closeBeautySwitch.setChecked(beautyAvailable);
            if (beautyAvailable) {
                closeBeautyText.setText(getContext().getString(ResourceIds.StringIds.ala_live_new_beauty_sw_close));
            } else {
                closeBeautyText.setText(getContext().getString(ResourceIds.StringIds.ala_live_new_beauty_sw_open));
            }
            boolean isPort = false;
            if (getContext() instanceof Activity) {
                isPort = ((Activity) getContext()).getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            } else {
                isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            }
            // In landscape, the progress row collapses to height 0 when beauty is off and returns
            // to sdk_ds114 when it is on. The cast requires that row to sit in a LinearLayout.
            if (isPort) {
                if (beautyAvailable) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) beautyProgressLayout.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds114);
                    beautyProgressLayout.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) beautyProgressLayout.getLayoutParams();
                    layoutParams.height = 0;
                    beautyProgressLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void updateBeautySeekBar(int value) {
        // On API 24 and up the slider animates to the new value. Below that, it jumps.
        if (Build.VERSION.SDK_INT >= 24) {
            valueSeekBar.setProgress(value, true);
        } else {
            valueSeekBar.setProgress(value);
        }

        // The default marker is placed at the default value of the selected type from sDefData,
        // whatever value was passed in.
        valueSeekBar.setDefThumbPos(DataFlagUtil.sDefData.getBeautyValue(beautyData.mBeatySeleced));

    }


    /**
     * Returns the horizontal distance to pass to smoothScrollBy so that the chosen item moves
     * toward the middle of the screen.
     */
    private int calcThumbX(int position, int firsVisible, int visibleItemCount,
                           int[] thumbCoord, int count, boolean isBeauty) {
        int positionX = 0;
        // Without thumb coordinates, the distance is estimated from the visible window. For
        // example, first 2 and count 5 give a centre of 4. Position 8 lies past the window (8 >=
        // 7) and gives 5 * itemWidth + edgePadding. Position 5 is inside it and gives itemWidth +
        // edgePadding + itemWidth / 2.
        int centerPostion = visibleItemCount / 2 + firsVisible;
        if (position >= firsVisible + visibleItemCount) {
            positionX = (position - centerPostion + 1) * itemWidth + edgePadding;
        } else {
            positionX = (position - centerPostion) * itemWidth + edgePadding + itemWidth / 2;
        }
        int screenWidth = BdUtilHelper.getScreenSize(pageContext.getPageActivity()).widthPixels;
        if (thumbCoord != null) {
            // With coordinates, the distance is how far the item's left edge sits from the spot
            // that would centre it. For example, a 1080 px screen and a 120 px item give a
            // centring spot of 480, so a thumb at x = 200 gives -280.
            positionX = thumbCoord[0] - (screenWidth - itemWidth) / 2;

            // Estimates the space before the item. For filters it is one item-plus-spacing per
            // earlier position plus edgePadding. For beauty items it counts one slot fewer and
            // adds selectionInset and itemSpacing. itemRPos is the space taken by the items after
            // it.
            int itemLPos = (isBeauty) ? (position - 1) * (itemWidth + itemSpacing) + edgePadding + selectionInset + itemSpacing : (itemWidth + itemSpacing) * position + edgePadding;

            int itemRPos = (count - position - 1) * (itemWidth + itemSpacing);
            // Near either end, the offset is adjusted by the shortfall. With the numbers above,
            // filter position 1 has itemLPos 168 (140 + 28), which is below 480, so 312 is added
            // and the result is 32.
            if ((screenWidth - itemWidth) / 2 > itemLPos) {
                positionX += (screenWidth - itemWidth) / 2 - itemLPos;
            } else if ((screenWidth - itemWidth) / 2 > itemRPos) {
                positionX -= (screenWidth - itemWidth) / 2 - itemRPos;
            }
        }
        return positionX;
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is held. The dialog needs an Activity
     * context and cannot be dismissed with back or an outside tap, so only its buttons close it.
     */
    private void showResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        String message = getContext().getString(ResourceIds.StringIds.ar_beauty_is_reset);
        resetDialog = new ConfirmDialog((Activity) getContext());
        resetDialog.setAutoNight(false);
        resetDialog.setMessage(message);
        resetDialog.setPositiveButton(getContext().getString(ResourceIds.StringIds.sdk_dialog_ok),
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        if (effectListener != null) {
                            effectListener.onResetDefault();
                        }
                        // The selected type is saved and put back around parseJson, so the reset
                        // restores default values without changing which type is selected.
                        String selectedType = DataFlagUtil.sUserData.mBeatySeleced;
                        String configData = DataFlagUtil.sDefData.toJsonString();
                        DataFlagUtil.sUserData.parseJson(configData, true);
                        DataFlagUtil.sUserData.mBeatySeleced = selectedType;
                        // Reassigned because setViewData may have pointed beautyData at another
                        // record. The slider then shows the default for the selected type.
                        beautyData = DataFlagUtil.sUserData;
                        updateBeautySeekBar(beautyData.getBeautyValue(beautyData.mBeatySeleced));
                        dismissResetDialog();
                    }
                });
        resetDialog.setNegativeButton(getContext().getString(ResourceIds.StringIds.sdk_dialog_cancel),
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dismissResetDialog();
                    }
                }
        );
        resetDialog.setCancelable(false);
        resetDialog.setCanceledOnTouchOutside(false);

        resetDialog.setTitleShowCenter(true);
        resetDialog.setMessageShowCenter(true);
        resetDialog.isShowTitleAndMessage();
        resetDialog.create(pageContext);
        resetDialog.show();
    }

    private void dismissResetDialog() {
        // Clearing the field lets showResetDialog start fresh next time.
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        resetDialog = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Layout can run before the buttons are measured, so it waits for a nonzero filter tab
        // width. It then places the indicator under the current tab without animation, once.
        if (firstLayout && filterTabButton.getWidth() != 0) {
            moveNavIndicator(currentTab == 0 ? filterTabButton : beautyLevelButton, false);
            firstLayout = false;
        }
    }

    /**
     * True only when the panel is attached to a ViewGroup, which closeView needs in order to
     * remove it.
     */
    private boolean hasParentGroup() {
        ViewParent parent = getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return false;
        } else {
            return true;
        }
    }

    private void closeView() {
        // Detaches the panel, saves the config, asks the listener to show the full recorder view,
        // and stops the filter name fade.
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this);
        }
        saveBeautyConfig();
        if (effectListener != null) {
            effectListener.onShowFullRecorder();
        }
        hideFilterName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the panel only while it is attached to a ViewGroup. Otherwise the key is not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasParentGroup()) {
            closeView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The filter tab logs a click plus a landscape or portrait variant by real screen
        // orientation. It shows the filter list (or the grid when there is no list), hides the
        // slider row and sets currentTab to 0.
        if (v == filterTabButton) {
            StatLogger.logEvent(pageContext.getPageActivity(), "live_filter_click", "直播中-点击滤镜tab");
            if (UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                StatLogger.logEvent(pageContext.getPageActivity(), "horiz_filter_click", "横屏直播中-点击滤镜tab");
            } else {
                StatLogger.logEvent(pageContext.getPageActivity(), "vert_filter_click", "竖屏直播中-点击滤镜tab");
            }
            moveNavIndicator(filterTabButton, true);
            selectTab(filterTabButton, filterTabIndex);
            if (this.filterListView != null) {
                setEffectFilterBeautyChooseBlock(filterListView);
            } else if (this.filterGridView != null) {
                setEffectFilterBeautyChooseBlock(filterGridView);
            }
            beautyProgressLayout.setVisibility(GONE);
            if (effectListener != null) {
                effectListener.onFilterPageShow();
            }
            currentTab = 0;
        } else if (v == faceShapeButton) {
            moveNavIndicator(faceShapeButton, true);
            selectTab(faceShapeButton, null);
        } else if (v == beautyLevelButton) {
            moveNavIndicator(beautyLevelButton, true);
            selectTab(beautyLevelButton, beautyLevelTabIndex);
            if (beautyListView != null) {
                setEffectFilterBeautyChooseBlock(beautyListView);
            } else if (beautyGridView != null) {
                setEffectFilterBeautyChooseBlock(beautyGridView);
            }
            beautyProgressLayout.setVisibility(VISIBLE);
            if (effectListener != null) {
                effectListener.onFilterPageShow();
            }
            currentTab = 1;
        }
    }

    /**
     * Hides all four pickers and the face-level layout, then shows only v. faceLevelLayout is used
     * without a null check, so it must exist in the layout.
     */
    private void setEffectFilterBeautyChooseBlock(View v) {
        if (filterListView != null) {
            filterListView.setVisibility(INVISIBLE);
        }
        if (filterGridView != null) {
            filterGridView.setVisibility(INVISIBLE);
        }
        if (beautyListView != null) {
            beautyListView.setVisibility(INVISIBLE);
        }
        if (beautyGridView != null) {
            beautyGridView.setVisibility(INVISIBLE);
        }

        faceLevelLayout.setVisibility(INVISIBLE);
        v.setVisibility(VISIBLE);
    }

    /**
     * Clears the selected style on all three tabs and both index views, then marks the given
     * button and its index view, if it has one.
     */
    private void selectTab(Button button, View index) {
        updateTabStyle(filterTabButton, false);
        filterTabIndex.setSelected(false);

        updateTabStyle(faceShapeButton, false);

        updateTabStyle(beautyLevelButton, false);
        beautyLevelTabIndex.setSelected(false);

        updateTabStyle(button, true);
        // the face shape tab has no index view
        if (index != null) {
            index.setSelected(true);
        }
    }

    private void updateTabStyle(Button button, boolean select) {
        // Null buttons are skipped, which covers a layout without the face shape tab.
        if (button != null) {
            button.setSelected(select);
            button.setTextColor(select ? getResources().getColor(ResourceIds.Color2.sdk_bjh_primary) : getResources().getColor(ResourceIds.Color2.sdk_white_alpha70));
            button.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
        }

    }

    /**
     * Moves navView for real by setting its left margin so that its centre lines up with the
     * button's centre. The cast requires a LinearLayout parent.
     */
    private void moveNavIndicator(View button, boolean anim) {
        navView.clearAnimation();
        int oriX = navView.getLeft() + navView.getWidth() / 2;
        int newX = button.getLeft() + button.getWidth() / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navView.getLayoutParams();
        layoutParams.leftMargin = newX - navView.getWidth() / 2;
        navView.setLayoutParams(layoutParams);
        if (anim) {
            // The animation starts at the old offset and ends at zero, so the view appears to
            // slide. For example, an old centre of 100 and a new centre of 300 start it at -200
            // and move it right over 200 ms.
            TranslateAnimation animation = new TranslateAnimation(oriX - newX, 0, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            navView.startAnimation(animation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel itself, so it does not pass to views behind
        // it.
        return true;
    }

    /**
     * 根据本地数据设置adapter
     *
     * @param dataFlag DataFlagUtil\ AlaFilterAndBeautyData
     */
    @Override
    public void setViewData(BaseData2... dataFlag) {
        // When the LIVE_AR_FUC config value is true, the filter loader is taken from the live-room
        // model's beauty manager, or else from a message task, and its filters fill filterAdapter.
        if (ObjectStore.getValue(LiveConfigKeys.LIVE_AR_FUC).booleanValue()) {
            if (liveRoomModel != null && liveRoomModel instanceof LiveRoomModel && ((LiveRoomModel) liveRoomModel).getBeautyManager() != null) {
                arResource = ((LiveRoomModel) liveRoomModel).getBeautyManager();
            }
            // arResource is kept between calls, so the message task runs only while no loader has
            // been found.
            if (arResource == null) {
                CustomResponsedMessage res = MessageManager.getInstance().runTask(2913168, ArFilterLoaderApi.class);
                if (res != null) {
                    arResource = (ArFilterLoaderApi) res.getData();
                }
            }
            if (arResource != null) {
                filterAdapter.setFilters(arResource.loadFilters(getContext()));
            }
        }
        // Each argument is applied by type, in order. A DataFlagUtil becomes beautyData and
        // restores the slider, the selected filter file and the selected beauty type. An
        // AlaFilterAndBeautyData replaces the filter list when it has one. Where two arguments set
        // the same thing, the later one wins.
        if (dataFlag != null && dataFlag.length > 0) {
            for (BaseData2 data2 : dataFlag) {
                if (data2 instanceof DataFlagUtil) {
                    DataFlagUtil dataFlagUtil = (DataFlagUtil) data2;
                    beautyData = dataFlagUtil;
                    updateBeautySeekBar(dataFlagUtil.getBeautyValue(dataFlagUtil.mBeatySeleced));

                    filterAdapter.setSelectedFile(dataFlagUtil.mFilterFileName);
                    beautyAdapter.setSelectedBeauty(dataFlagUtil.mBeatySeleced);
                    beautyAdapter.notifyDataSetChanged();
                } else if (data2 instanceof AlaFilterAndBeautyData) {
                    AlaFilterAndBeautyData data = (AlaFilterAndBeautyData) data2;
                    if (data.filterList != null) {
                        filterAdapter.setFilters(data.filterList);
                    }
                }

            }
        }
    }

    /**
     * Asks both adapters to redraw from the data they already hold. The null checks let it run
     * even when an adapter was never created.
     */
    @Override
    public void refreshAdapters(BaseData2... dataFlag) {

        if (beautyAdapter != null) {
            beautyAdapter.notifyDataSetChanged();
        }
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }
}

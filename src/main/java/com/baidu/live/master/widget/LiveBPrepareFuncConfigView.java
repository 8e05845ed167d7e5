/*
 * Shows the pre-broadcast function entries as a grid and keeps them in step with the broadcast
 * state. setupFuncList must run first. It picks the span count, builds the entry list for the
 * session's live type through buildFuncList, and creates the adapter that the other public methods
 * read. Later calls do one of two things. They rebuild the list for the test-camera or date-live
 * modes and change the span count, or they look up one entry by its type number, change it and
 * pass it back through updateItem. For some live-type-three sessions, a one-time bubble guide is
 * anchored to the entry of type 110 once layout has placed it.
 */
package com.baidu.live.master.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.resource.StringResources;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bubble.BubbleTip;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.prepare.PrepareActionListener;
import com.baidu.live.master.prepare.PrepareFuncAdapter;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.util.ArrayList;

public class LiveBPrepareFuncConfigView extends RecyclerView {

    /**
     * Created only by setupFuncList and null until then. So every lookup method below except
     * setOnlyTest needs setupFuncList to have run first.
     */
    private PrepareFuncAdapter adapter;
    private BubbleTip guideBubble;
    /**
     * Together with compact, this lets setupFuncList skip a repeat call that passes the same
     * useColumn3 value.
     */
    private boolean initialized;
    /**
     * Holds the useColumn3 value of the last completed setupFuncList call.
     */
    private boolean compact;

    public LiveBPrepareFuncConfigView(Context context) {
        this(context, null);
    }

    public LiveBPrepareFuncConfigView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBPrepareFuncConfigView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With useColumn3 true the grid has 2 columns and a fixed 100dp width. With false it has 5
     * columns and a divider drawable between rows. Calling again with the other value replaces the
     * layout manager and the adapter on this same view.
     */
    public void setupFuncList(boolean useColumn3, @NonNull final PrepareActionListener listener) {
        if (initialized && compact == useColumn3) {
            return;
        }

        final Context context = getContext();
        final GridLayoutManager layoutManager = new GridLayoutManager(context, useColumn3 ? 2 : 5, GridLayoutManager.VERTICAL, false);
        boolean isGuideEnabled = LiveSession.getInstance().getLiveConfig().isGuideEnabled();
        // The guide is set up only when three things hold: the live config enables guides, the
        // session is live type three, and the stored flag is still false. Once the bubble text
        // opens a page or the bubble is dismissed, the flag is stored and the guide is never
        // registered again.
        if (isGuideEnabled && LiveSession.getInstance().isLiveTypeThree() && !AlaSettings.getInstance().getBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", false)) {
            // 类型三主播类型
            try {
                // The listener runs on each layout pass until the type 110 entry has a laid-out
                // view. Only then is the bubble built, shown and reported. If the observer is no
                // longer alive, adding the listener throws IllegalStateException, which is
                // swallowed, so no guide appears.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Guards a layout pass that arrives before the adapter exists; a later
                        // pass tries again.
                        if (adapter == null) {
                            return;
                        }
                        // findViewByPosition returns null while that row is not laid out, and the
                        // null check below then ends this pass.
                        int mPosition = adapter.indexOfType(110);
                        View targetView = layoutManager.findViewByPosition(mPosition);
                        if (targetView == null) {
                            return;
                        }
                        // The anchor's root is the window decor view of the Activity, so this
                        // view's context must be an Activity for the cast to succeed.
                        guideBubble = BubbleTip.newBuilder()
                                .setAnchor(targetView, (ViewGroup) ((Activity) getContext()).getWindow().getDecorView())
                                .setText("\u6dfb\u52a0\u6d4b\u8bc4\u9898 \u63d0\u5347\u76f4\u64ad\u95f4\u4eba\u6c14")
                                .backgroundColor(getContext().getResources().getColor(StringResources.ResourceIds.ColorRes2.sdk_black_alpha100))
                                .padding(0, getContext().getResources().getDimensionPixelSize(StringResources.ResourceIds.DimenIds.ds28))
                                .setCancelable(false)
                                .showArrow(true)
                                .showCloseIcon(false)
                                .setListener(new BubbleTip.BubbleListener() {
                                    @Override
                                    public void onTextClick() {
                                        // The situation page opens only when the config holds a
                                        // non-empty URL, and only then is the flag stored. The
                                        // click report is sent either way.
                                        String url = LiveSession.getInstance().getLiveConfig().getSituationUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            new LiveSchemeWebView.Builder()
                                                    .setActivityContext((Activity) context)
                                                    .setFullScreen(true)
                                                    .isShowTitle(false)
                                                    .setH5Url(url)
                                                    .build().show();
                                            AlaSettings.getInstance().setBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", true);
                                        }
                                        ReportData reportData = new ReportData("3765", "click", "open_live", "toast_tip_clk");
                                        IndicatorManager.getInstance().report(reportData);
                                    }

                                    @Override
                                    public void onBubbleClick() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        // Closing the bubble also stores the flag, so the guide is
                                        // not registered on later setups.
                                        AlaSettings.getInstance().setBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", true);
                                        ReportData reportData = new ReportData("3765", "click", "open_live", "toast_tip_close");
                                        IndicatorManager.getInstance().report(reportData);
                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onCloseClick() {

                                    }
                                })
                                .borderColor("#FFFFFFFF")
                                .build();
                        guideBubble.show();
                        ReportData visibleData = new ReportData("3764", "display", "open_live", "toast_tip_show");
                        IndicatorManager.getInstance().report(visibleData);
                        // Removing the listener makes the bubble one-shot per registration;
                        // otherwise every later layout pass would build another bubble.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } catch (IllegalStateException e) {
            }
        }
        // Set after the guide listener is registered and before the adapter, which is attached
        // last.
        setLayoutManager(layoutManager);

        if (useColumn3) {
            // Compact mode needs layout params already assigned by a parent. The 100dp width is
            // converted to pixels for the current density.
            getLayoutParams().width = BdUtilHelper.dip2px(context, 100f);

        } else {
            // Only the five-column grid gets a divider drawable between rows.
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(
                    context.getResources()
                            .getDrawable(StringResources.ResourceIds.DrawableIds.live_master_rv_divider_dp_12)
            );
            addItemDecoration(decoration);
        }

        initialized = true;

        // Updated before the adapter is created, so the next call compares against this value.
        compact = useColumn3;
        adapter = new PrepareFuncAdapter(context, useColumn3, listener);
        // The first list is always the normal, non-test list.
        adapter.setItems(buildFuncList(false, false));
        setAdapter(adapter);
    }


    /**
     * The type 107 entry is changed and redrawn only when its selection differs from isTestCamera,
     * which avoids a redundant update. A missing entry is ignored.
     */
    public void setFuncTestStatus(boolean isTestCamera) {
        TabEntry func = adapter.findItem(107);

        if (func != null && func.isSelected() != isTestCamera) {
            func.setSelected(isTestCamera);

            adapter.updateItem(func);
        }
    }

    /**
     * Unlike setFuncTestStatus, this updates the type 101 entry even when its selection is
     * unchanged.
     */
    public void setScreenOrientation(boolean isLandscape) {
        TabEntry func = adapter.findItem(101);

        if (func != null) {
            func.setSelected(isLandscape);

            adapter.updateItem(func);
        }
    }

    /**
     * Answers from the adapter's selection state for the given type.
     */
    public boolean isFuncEnabled(int funcTye) {
        return adapter.isSelected(funcTye);
    }

    /**
     * Sets the enabled flag of one entry and refreshes it. A type that is not in the current list
     * is ignored.
     */
    public void setFuncEnabled(int funcTye, boolean enabled) {
        TabEntry func = adapter.findItem(funcTye);

        if (func != null) {
            func.setEnabled(enabled);

            adapter.updateItem(func);
        }
    }

    /**
     * True only when the type is in the current list and its entry is selected.
     */
    public boolean hasFunc(int funcType) {
        return adapter.findItem(funcType) != null && adapter.findItem(funcType).isSelected();
    }

    /**
     * Stores count on the type 100 entry through setPosition. The two setters below do the same
     * for types 105 and 102.
     */
    public void setFuncGoodsCount(int count) {
        TabEntry func = adapter.findItem(100);

        if (func != null) {
            func.setPosition(count);

            adapter.updateItem(func);
        }
    }

    public void setFuncVoteCount(int count) {
        TabEntry func = adapter.findItem(105);

        if (func != null) {
            func.setPosition(count);

            adapter.updateItem(func);
        }
    }

    public void setFuncBeautyCount(int count) {
        TabEntry func = adapter.findItem(102);

        if (func != null) {
            func.setPosition(count);

            adapter.updateItem(func);
        }
    }

    /**
     * Does nothing before setupFuncList. With isTestCamera true the grid becomes one column
     * holding only the type 107 entry. With false it becomes five columns with the normal list,
     * replacing a compact two-column manager.
     */
    public void setOnlyTest(boolean isTestCamera) {
        if (adapter == null) {
            return;
        }

        Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, isTestCamera ? 1 : 5, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);

        adapter.setItems(buildFuncList(isTestCamera, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 1 is the test-camera list, 0 the normal list and 2 the date-live list. Any other mode
     * leaves list null and changes nothing. All of this requires the layout manager installed by
     * setupFuncList.
     */
    public void switchFuncMode(int mode, boolean isTestCameraOpened) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            ArrayList<TabEntry> list = null;
            if (mode == 1) {
                // With the camera open, the three test entries 107, 112 and 111 fill one row of 3
                // spans. When it is closed, the single 107 entry gets 1 span.
                list = buildFuncList(true, isTestCameraOpened);
                ((GridLayoutManager) getLayoutManager()).setSpanCount(isTestCameraOpened? 3 : 1);
            } else if (mode == 0) {
                // isTestCameraOpened has no effect here, because buildFuncList ignores it when
                // isTestCamera is false.
                list = buildFuncList(false, isTestCameraOpened);
                ((GridLayoutManager) getLayoutManager()).setSpanCount(5);
            } else if (mode == 2) {
                list = getDateLiveFuncList();
                ((GridLayoutManager) getLayoutManager()).setSpanCount(5);
            }
            if (list != null) {
                adapter.setItems(list);
                // The adapter receives the mode as well as the items before it is told to redraw.
                adapter.setMode(mode);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 构造功能组件列表
     */
    private ArrayList<TabEntry> buildFuncList(boolean isTestCamera, boolean isTestCameraOpened) {
        // Test lists return early: just 107, or 107, 112 and 111 when the camera is open.
        // Otherwise live types three and two get the same order: 100 with the goods icon, 106 with
        // a title, 110, optional 108 and 109, then 104, 101, optional 102, 107 and optional 900.
        // Other live types put 105 in place of 110 and keep the default icon and title.
        ArrayList<TabEntry> list = new ArrayList<>();
        if (isTestCamera) {
            if (isTestCameraOpened) {
                list.add(new TabEntry(107));
                list.add(new TabEntry(112));
                list.add(new TabEntry(111));
            } else {
                list.add(new TabEntry(107));
            }
            return list;
        }

        // Type three is checked before type two, so a session reporting both takes this branch.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            TabEntry goodsTab = new TabEntry(100);
            goodsTab.setIconRes(StringResources.ResourceIds.DrawableIds.ala_live_ic_prepare_func_goods);
            // The goods entry starts enabled or disabled according to the live config's default-on
            // setting.
            goodsTab.setEnabled(isFuncDefaultOn());

            TabEntry setTab = new TabEntry(106);
            setTab.setTitle("\u8bbe\u7f6e");

            TabEntry situationTab = new TabEntry(110);
            list.add(goodsTab);
            list.add(setTab);
            list.add(situationTab);

            // 108 is added only when the config has a non-empty interaction URL, and 109 only when
            // subscribe is enabled.
            if (!TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getInteractionUrl())) {
                list.add(new TabEntry(108));
            }

            if (LiveSession.getInstance().getLiveConfig().isSubscribeEnabled()) {
                list.add(new TabEntry(109));
            }

            list.add(new TabEntry(104));
            list.add(new TabEntry(101));

            TabEntry beautyTab = new TabEntry(102);
            // Type 102 is included only when the stream config's videoEncodeArType is 1.
            if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 1) {
                list.add(beautyTab);
            }
            list.add(new TabEntry(107));

            // 900 is added only when the debug tools report a compiled request. Example: with no
            // interaction URL, subscribe on, videoEncodeArType 1 and no debug, the list is 100,
            // 106, 110, 109, 104, 101, 102, 107. That is eight entries, which a five-column grid
            // lays out as 5 plus 3.
            if (LiveDebugTools.INSTANCE.getRequest().compiled()) {
                list.add(new TabEntry(900));
            }
        } else if (LiveSession.getInstance().isLiveTypeTwo()) {
            TabEntry goodsTab = new TabEntry(100);
            goodsTab.setIconRes(StringResources.ResourceIds.DrawableIds.ala_live_ic_prepare_func_goods);
            goodsTab.setEnabled(isFuncDefaultOn());

            TabEntry setTab = new TabEntry(106);
            setTab.setTitle("\u8bbe\u7f6e");

            TabEntry situationTab = new TabEntry(110);
            list.add(goodsTab);
            list.add(setTab);
            list.add(situationTab);

            if (!TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getInteractionUrl())) {
                list.add(new TabEntry(108));
            }

            if (LiveSession.getInstance().getLiveConfig().isSubscribeEnabled()) {
                list.add(new TabEntry(109));
            }

            list.add(new TabEntry(104));
            list.add(new TabEntry(101));

            TabEntry beautyTab = new TabEntry(102);
            if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 1) {
                list.add(beautyTab);
            }
            list.add(new TabEntry(107));

            if (LiveDebugTools.INSTANCE.getRequest().compiled()) {
                list.add(new TabEntry(900));
            }
        } else {
            // In this branch the goods entry keeps its default icon and 106 gets no custom title.
            TabEntry goodsTab = new TabEntry(100);
            goodsTab.setEnabled(isFuncDefaultOn());
            list.add(goodsTab);
            list.add(new TabEntry(106));
            list.add(new TabEntry(105));

            if (!TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getInteractionUrl())) {
                list.add(new TabEntry(108));
            }

            if (LiveSession.getInstance().getLiveConfig().isSubscribeEnabled()) {
                list.add(new TabEntry(109));
            }

            list.add(new TabEntry(104));
            list.add(new TabEntry(101));

            TabEntry beautyTab = new TabEntry(102);
            if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 1) {
                list.add(beautyTab);
            }
            list.add(new TabEntry(107));

            if (LiveDebugTools.INSTANCE.getRequest().compiled()) {
                list.add(new TabEntry(900));
            }

        }

        return list;

    }

    /**
     * Live type two gets 110 and every other type, type three included, gets 105. Then come
     * optional 102, 104, optional 109 and 107. There are no goods or settings entries here.
     */
    private ArrayList<TabEntry> getDateLiveFuncList() {
        ArrayList<TabEntry> dataList = new ArrayList<>();
        if (LiveSession.getInstance().isLiveTypeTwo()) {
            dataList.add(new TabEntry(110));
        } else {
            dataList.add(new TabEntry(105));
        }
        TabEntry beautyTab = new TabEntry(102);
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 1) {
            dataList.add(beautyTab);
        }
        dataList.add(new TabEntry(104));

        if (LiveSession.getInstance().getLiveConfig().isSubscribeEnabled()) {
            dataList.add(new TabEntry(109));
        }

        dataList.add(new TabEntry(107));

        return dataList;
    }

    /**
     * Reads the config on every call, so each rebuilt list uses the current value.
     */
    private boolean isFuncDefaultOn() {
        return LiveSession.getInstance().getLiveConfig().isDefaultOn();
    }
}

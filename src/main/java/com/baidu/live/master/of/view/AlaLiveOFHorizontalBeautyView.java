/*
 * Builds the landscape beauty panel from three grids: filters, effect groups and the parameters of
 * the current group. initRootView looks up the grids, and the create*Panel methods read those
 * fields, so they must run after it. Each create*Panel method installs an adapter and a selection
 * listener that stores the tapped index and item in inherited state (filterIndex and
 * selectedFilter, groupIndex and selectedGroup, paramIndex and selectedParams). Filter and group
 * picks are passed on to beautyListener. onDetach restores the scroll position of the active tab
 * 200 ms later.
 */
package com.baidu.live.master.of.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.baidu.areffect.utils.MainThreadHandler;
import com.baidu.live.master.of.filter.BeautyAdapter;
import com.baidu.live.master.of.filter.EffectAdapter;
import com.baidu.live.master.of.filter.OnItemSelectListener;
import com.baidu.live.master.of.filter.ResourceAdapter;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.sdk.res.R;

/**
 * 横屏美颜布局
 */
public class AlaLiveOFHorizontalBeautyView extends AlaLiveOFBaseBeautyView {

    public AlaLiveOFHorizontalBeautyView(Context context) {
        super(context);
    }

    public AlaLiveOFHorizontalBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlaLiveOFHorizontalBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_master_ala_live_of_beauty_hor_layout;
    }

    /**
     * These fields stay null until initRootView assigns them; each create*Panel method
     * dereferences one of them.
     */
    private GridView filterGridView;
    private GridView beautyGridView;
    private GridView detailGridView;

    @Override
    protected void initRootView(View view) {
        filterGridView = (GridView) view.findViewById(R.id.filter_grid_view);
        beautyGridView = (GridView) view.findViewById(R.id.beauty_grid_view);
        detailGridView = (GridView) view.findViewById(R.id.beauty_detail_grid_view);
    }

    @Override
    protected View createFilterPanel() {
        filterAdapter = new ResourceAdapter(filterGridView, true);
        filterGridView.setAdapter(filterAdapter);

        filterAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, int[] offsets) {
                filterIndex = position;
                // selectedFilter can be null here. The tip is shown only for a non-null filter,
                // but beautyListener is still called, possibly with null.
                selectedFilter = ListUtils.getItem(filterAdapter.getItems(), filterIndex);

                if (selectedFilter != null) {
                    filterNameTips.setText(selectedFilter.name);
                    showTip();
                }

                if (beautyListener != null) {
                    beautyListener.onFilterItemClick(selectedFilter);
                }

                // Runs after filterIndex and selectedFilter are stored, so the progress refresh
                // reads the filter just chosen.
                refreshFilterProgress();
            }
        });

        return filterGridView;
    }

    @Override
    protected View createBeautyPanel() {
        groupAdapter = new BeautyAdapter(beautyGridView, true);
        beautyGridView.setAdapter(groupAdapter);

        groupAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, int[] offsets) {
                // Runs on every group tap, including a repeat tap on the current group.
                dismissArGuide();
                // Tapping the group that is already selected does not notify the listener again.
                // It opens that group's effect list and scrolls that list back to its first item
                // instead.
                if (position == groupIndex) {
                    showEffectList();
                    detailGridView.setSelection(0);
                    return;
                }

                // Stored before the listener call, so beautyListener sees groupIndex and
                // selectedGroup already updated.
                groupIndex = position;
                selectedGroup = ListUtils.getItem(groupAdapter.getItems(), groupIndex);

                if (beautyListener != null) {
                    beautyListener.onStickerItemClick(selectedGroup);
                }
            }
        });

        return beautyGridView;
    }

    @Override
    protected View createDetailPanel() {
        effectParamsAdapter = new EffectAdapter(detailGridView, false);
        detailGridView.setAdapter(effectParamsAdapter);
        effectParamsAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, int[] offsets) {
                AlaLiveOFBeautyData.OFEffectParams params = ListUtils.getItem(effectParamsAdapter.getItems(), position);
                // A "reset" entry opens the reset dialog and returns before paramIndex and
                // selectedParams are written, so it never becomes the selected parameter.
                if (params != null && "reset".equals(params.type)) {
                    showResetDialog();
                    return;
                }

                paramIndex = position;
                selectedParams = params;
                refreshEffectProgress();
            }
        });

        return detailGridView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The post runs 200 ms after super.onDetach. It scrolls the filter grid when tabMode is 0
        // and the group grid when tabMode is 1; any other value leaves both grids as they are.
        MainThreadHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabMode == 0) {
                    filterGridView.setSelection(filterIndex);
                } else if (tabMode == 1) {
                    beautyGridView.setSelection(groupIndex);
                }
            }
        }, 200L);
    }
}

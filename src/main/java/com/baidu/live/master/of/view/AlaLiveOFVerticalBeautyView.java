/*
 * Builds the portrait beauty panel from three horizontal HListViews: filters, effect groups and
 * group parameters. The selection state and listener calls follow the same flow as the landscape
 * view. In addition, each list's scroll listener records its first visible position and visible
 * count. Each selection also posts a runnable that uses computeItemOffset to smooth-scroll the
 * tapped item toward the screen centre. The scroll runs at once when the adapter passes item
 * offsets and after 300 ms when it passes null. onDetach re-centres the selected filter or group
 * 300 ms later.
 */
package com.baidu.live.master.of.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.areffect.utils.MainThreadHandler;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.of.filter.BeautyAdapter;
import com.baidu.live.master.of.filter.EffectAdapter;
import com.baidu.live.master.of.filter.OnItemSelectListener;
import com.baidu.live.master.of.filter.ResourceAdapter;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tieba.horizonallist.widget.AbsHListView;
import com.baidu.live.master.tieba.horizonallist.widget.HListView;
import com.baidu.live.sdk.res.R;

/**
 * 竖屏美颜布局
 */
public class AlaLiveOFVerticalBeautyView extends AlaLiveOFBaseBeautyView {
    /**
     * These pixel sizes are read from the application's resources in a static initializer when the
     * class is first loaded. TbadkCoreApplication.getInst() must therefore already return a live
     * instance before this view is first used.
     */
    private static final int itemWidth = TbadkCoreApplication.getInst().getResources()
            .getDimensionPixelSize(R.dimen.sdk_ds120);
    private static final int leftPadding = TbadkCoreApplication.getInst().getResources()
            .getDimensionPixelSize(R.dimen.sdk_ds28);
    private static final int itemSpacing = TbadkCoreApplication.getInst().getResources()
            .getDimensionPixelSize(R.dimen.sdk_ds20);
    private static final int smallSpacing = TbadkCoreApplication.getInst().getResources()
            .getDimensionPixelSize(R.dimen.sdk_ds3);
    private static final int dividerWidth = TbadkCoreApplication.getInst().getResources()
            .getDimensionPixelSize(R.dimen.sdk_ds18);

    private HListView filterListView;
    private HListView beautyListView;
    private HListView detailListView;

    /**
     * These are -1 until the list first reports onScroll. Each scroll runnable requires a visible
     * count above 0, so no scroll is attempted before then.
     */
    private int filterFirstVisible = -1;
    private int filterVisibleCount = -1;

    private int beautyFirstVisible = -1;
    private int beautyVisibleCount = -1;

    private int detailFirstVisible = -1;
    private int detailVisibleCount = -1;

    /**
     * The one-argument constructor passes null attrs to the two-argument form, which passes
     * defStyleAttr 0 to the three-argument form.
     */
    public AlaLiveOFVerticalBeautyView(Context context) {
        super(context, null);
    }

    public AlaLiveOFVerticalBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AlaLiveOFVerticalBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_master_ala_live_of_beauty_ver_layout;
    }

    @Override
    protected void initRootView(View contentView) {
        filterListView = (HListView) contentView.findViewById(R.id.filter_list_view);
        beautyListView = (HListView) contentView.findViewById(R.id.beauty_list_view);
        detailListView = (HListView) contentView.findViewById(R.id.beauty_detail_list_view);
    }

    @Override
    protected View createFilterPanel() {
        filterAdapter = new ResourceAdapter(filterListView, false);
        // Same dimension as dividerWidth, which onDetach subtracts when it re-centres an item.
        filterListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.sdk_ds18));
        filterListView.setAdapter(filterAdapter);
        filterListView.setSelector(getResources().getDrawable(R.drawable.sdk_transparent_bg));

        filterAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(final int position, final int[] positions) {
                filterIndex = position;
                selectedFilter = ListUtils.getItem(filterAdapter.getItems(), filterIndex);

                // With adapter-supplied positions the scroll is posted at once; with null it waits
                // 300 ms before reading the visible range.
                int delay = positions == null ? 300 : 0;
                MainThreadHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing scrolls when the list has not yet reported a visible range or
                        // when the tapped item is the adapter's last position.
                        if (filterVisibleCount > 0 && filterListView != null && position < filterAdapter.getCount() - 1) {
                            int offset = computeItemOffset(position, filterFirstVisible, filterVisibleCount, positions, filterAdapter.getCount(), false);
                            filterListView.smoothScrollBy(offset, 300);
                        }
                    }
                }, delay);

                if (selectedFilter != null) {
                    filterNameTips.setText(selectedFilter.name);
                    showTip();
                }

                if (beautyListener != null) {
                    beautyListener.onFilterItemClick(selectedFilter);
                }

                refreshFilterProgress();
            }
        });

        filterListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
                filterFirstVisible = firstVisibleItem;
                filterVisibleCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
            }
        });

        return filterListView;
    }

    @Override
    protected View createBeautyPanel() {
        groupAdapter = new BeautyAdapter(beautyListView, false);
        beautyListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.sdk_ds18));
        beautyListView.setAdapter(groupAdapter);
        beautyListView.setSelector(getResources().getDrawable(R.drawable.sdk_transparent_bg));

        groupAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(final int position, final int[] positions) {
                dismissArGuide();
                // A repeat tap on the current group opens that group's effect list and jumps it to
                // the start. It skips the scroll and the listener call.
                if (position == groupIndex) {
                    showEffectList();
                    detailListView.setSelection(0);
                    return;
                }

                groupIndex = position;
                selectedGroup = ListUtils.getItem(groupAdapter.getItems(), groupIndex);

                int delay = positions == null ? 300 : 0;
                MainThreadHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses beautyFirstVisible and beautyVisibleCount as of when the runnable
                        // runs, not as of the tap.
                        if (beautyVisibleCount > 0 && beautyListView != null && position < groupAdapter.getCount() - 1) {
                            int offset = computeItemOffset(position, beautyFirstVisible, beautyVisibleCount, positions, groupAdapter.getCount(), false);
                            beautyListView.smoothScrollBy(offset, 300);
                        }
                    }
                }, delay);

                if (beautyListener != null) {
                    // Called right after the scroll is posted, before that scroll runs.
                    beautyListener.onStickerItemClick(selectedGroup);
                }
            }
        });

        beautyListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
                beautyFirstVisible = firstVisibleItem;
                beautyVisibleCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
            }
        });

        return beautyListView;
    }

    @Override
    protected View createDetailPanel() {
        effectParamsAdapter = new EffectAdapter(detailListView, false);
        detailListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.sdk_ds18));
        detailListView.setAdapter(effectParamsAdapter);
        detailListView.setSelector(getResources().getDrawable(R.drawable.sdk_transparent_bg));

        effectParamsAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(final int position, final int[] positions) {
                AlaLiveOFBeautyData.OFEffectParams params = ListUtils.getItem(effectParamsAdapter.getItems(), position);
                // A "reset" entry shows the dialog and returns before the index, the scroll and
                // the progress refresh.
                if (params != null && "reset".equals(params.type)) {
                    showResetDialog();
                    return;
                }

                paramIndex = position;
                selectedParams = params;

                int delay = positions == null ? 300 : 0;
                MainThreadHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the other lists: a reported visible count, a list view,
                        // and a position before the adapter's last one.
                        if (detailVisibleCount > 0 && detailListView != null && position < effectParamsAdapter.getCount() - 1) {
                            int offset = computeItemOffset(position, detailFirstVisible, detailVisibleCount, positions, effectParamsAdapter.getCount(), false);
                            detailListView.smoothScrollBy(offset, 300);
                        }

                    }
                }, delay);

                refreshEffectProgress();
            }
        });

        detailListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
                detailFirstVisible = firstVisibleItem;
                detailVisibleCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
            }
        });

        return detailListView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Runs 300 ms after super.onDetach. setSelectionFromLeft places the chosen item's left
        // edge at the centred left position minus one divider. With a 1080 px screen, 120 px items
        // and an 18 px divider, that is (1080 - 120) / 2 - 18 = 462.
        MainThreadHandler.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                int screenWidth = BdUtilHelper.getScreenSize(pageContext.getPageActivity()).widthPixels;
                if (tabMode == 0) {
                    filterListView.setSelectionFromLeft(filterIndex, (screenWidth - itemWidth) / 2 - dividerWidth);
                } else if (tabMode == 1) {
                    beautyListView.setSelectionFromLeft(groupIndex, (screenWidth - itemWidth) / 2 - dividerWidth);
                }
            }
        }, 300L);
    }

    /**
     * 计算把选中项滚动到屏幕中间所需的距离
     */
    private int computeItemOffset(int position, int firstVisible, int visibleCount, int[] offsets, int itemCount, boolean ignore) {
        int standardCenter = firstVisible + visibleCount / 2;
        int offset;
        if (position >= firstVisible + visibleCount) {
            offset = (position - standardCenter + 1) * itemWidth + leftPadding;
        } else {
            offset = (position - standardCenter) * itemWidth + leftPadding + itemWidth / 2;
        }
        int screenWidth = BdUtilHelper.getScreenSize(pageContext.getPageActivity()).widthPixels;
        if (offsets != null) {
            offset = offsets[0] - (screenWidth - itemWidth) / 2;

            // horizontalDiff is the item's left edge measured from the list start; reverseDiff is
            // the total width of the items after it.
            int horizontalDiff;
            if (ignore) {
                horizontalDiff = (position - 1) * (itemWidth + itemSpacing) + leftPadding + smallSpacing + itemSpacing;
            } else {
                horizontalDiff = position * (itemWidth + itemSpacing) + leftPadding;
            }
            int reverseDiff = (itemCount - position - 1) * (itemWidth + itemSpacing);
            // Near either end the list can't scroll far enough to centre the item, so the offset
            // is cut by the shortfall. For example, take screenWidth 1080, itemWidth 120,
            // itemSpacing 20, leftPadding 28 and position 1. The centred left edge is 480 and
            // horizontalDiff is 168. With offsets[0] at 168, the offset is 168 - 480 + 312 = 0.
            if ((screenWidth - itemWidth) / 2 > horizontalDiff) {
                offset += (screenWidth - itemWidth) / 2 - horizontalDiff;
            } else if ((screenWidth - itemWidth) / 2 > reverseDiff) {
                offset -= (screenWidth - itemWidth) / 2 - reverseDiff;
            }
        }

        return offset;
    }
}

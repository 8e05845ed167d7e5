/*
 * Builds and runs the paged gift grid of a gift panel. populatePages splits each gift group into
 * pages of 8 or 12 items and wraps each page in a FrameLayout that holds either a 4-column grid or
 * an empty/status view, then gives the views to a ViewPager. The per-category page counts in
 * pagesPerGroup convert between category indexes and pager positions, and setCurrentGroup,
 * selectGroup and updateIndicator all depend on them. A requested category and gift id decide the
 * starting page and the preselected item, while savedPage and selectedItemPosition keep the
 * highlight on the page where a gift was last picked. Download events, balance updates and a
 * one-second countdown are pushed into each page's grid adapter by walking the page views.
 */
package com.baidu.live.giftpanel.container;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.component.res.live.gift.Colors;
import com.baidu.live.component.res.live.gift.Drawables;
import com.baidu.live.component.res.live.gift.Ids;
import com.baidu.live.component.res.live.gift.Strings;
import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.ui.emptyview.CommonEmptyView;
import com.baidu.live.ui.gridview.BdGridView;
import com.baidu.live.ui.pager.BaseViewPager;
import com.baidu.live.ui.pager.RoundRectPageIndicator;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.live.utils.MainHandler;
import com.baidu.live.utils.NetworkUtils;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.download.DownloadEvent;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.ubc.UbcStatisticItem;
import com.baidu.searchbox.live.ubc.UbcStatisticManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered as the pager's page-change listener in bindViews. bindViews must run before
 * populatePages or setCurrentGroup, because both use viewPager and pageIndicator without null
 * checks.
 */
public class GiftPagerController implements ViewPager.OnPageChangeListener {

    /**
     * Same value as the 86400 used in the tick arithmetic of startExpireTimer.
     */
    public static final int BACKPACK_EXPIRE_COUNTDOWN = 86400;
    /**
     * Item lists, one per pager page in page order, with an empty category adding one empty list,
     * so an index here is also a pager position. populatePages fills them and restoreSelection
     * clears them again.
     */
    private ArrayList<List<GiftItem>> pageGroups;
    private GiftPanelData dataSource;
    private BaseViewPager viewPager;
    private RoundRectPageIndicator pageIndicator;
    private CountDownTimer expireTimer;
    private boolean loadingPending = false;
    private List<View> pageViews;
    private PageContext runtime;
    private LiveBean liveBean;
    private int panelType;
    /**
     * Created lazily when the first grid adapter reports itself through
     * GridCallback.onAdapterAttached. The expiry timer refreshes only grids whose adapter is in
     * this set, and cancelTimers empties it.
     */
    private Set<TrackedGridAdapter> attachedAdapters;
    /**
     * Pager position the controller treats as showing. onPageSelected, setPageForGroup and
     * restoreSelection set it, and populatePages and setCurrentGroup push it to the pager.
     */
    private int currentPage = 0;
    /**
     * Page count per category, keyed by category index in order. Summing the counts for indexes
     * 0..k-1 gives the first pager position of category k. Every category counts at least one
     * page.
     */
    private SparseIntArray pagesPerGroup;
    /**
     * Pager position that owns the selection highlight. onPageSelected clears the selection on
     * other pages and restores selectedItemPosition when this page is shown again.
     */
    private int savedPage = 0;
    private int selectedItemPosition = 0;
    /**
     * Requested category and gift set by setCategoryAndGift, where any value ≤ 0 means none.
     * giftId is compared with gift ids as a decimal string and is rewritten when a gift is
     * clicked.
     */
    private int categoryId = -1;
    private int giftId = -1;
    /**
     * Together with initialTabId and hideBadge, copied into each new grid adapter by
     * createGridPage as compact mode, focus position and throne flag.
     */
    private boolean refreshing = false;
    private int initialTabId = -1;
    private boolean hideBadge = false;
    private List<GiftListAdapter> gridAdapters;
    private GiftSelectionListener selectionListener;
    private PanelListener panelListener;
    /**
     * Registered in the constructor and removed in onAttached. For event statuses 1, 2, 5 and 6
     * with download data present, it forwards the item's id and url to updateGiftDownload.
     */
    private MessageCallback downloadListener = new MessageCallback(2913078) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
            if (message == null || message.getValue() == null || !(message.getValue() instanceof DownloadEvent)) {
                return;
            }
            DownloadEvent download = (DownloadEvent) message.getValue();
            if ((download.mCurrentStatus == 1 || download.mCurrentStatus == 2 || download.mCurrentStatus == 5 || download.mCurrentStatus == 6) && download.mDownloadData != null) {
                GiftPagerController.this.updateGiftDownload(download.mDownloadData.getId(), download.mDownloadData.getUrl());
            }
        }
    };

    /**
     * Panel callbacks. onDefaultGiftSelected comes from populatePages, onGiftRestored from
     * restoreSelection, onGroupChanged from updateIndicator, onPageChanged from onPageSelected,
     * onAdapterSelected from selectGroup, onGiftItemClick from the grid click listeners, and
     * onRetryClick from a status view's refresh button.
     */
    public interface GiftSelectionListener {
        void onAdapterSelected(GiftListAdapter giftListAdapter);

        void onDefaultGiftSelected(GiftItem giftItem);

        void onGiftItemClick(GiftListAdapter giftListAdapter, int position, boolean longClick);

        void onGiftRestored(GiftItem giftItem);

        void onGroupChanged(int groupIndex);

        void onPageChanged(int position);

        void onRetryClick();
    }

    /**
     * onDataUpdated follows the balance and selected-gift refreshes. onHongbaoClicked follows a
     * click on a gift whose isRedEnvelope is true.
     */
    public interface PanelListener {
        void onDataUpdated();

        void onHongbaoClicked();
    }

    /**
     * Has no members; it only types the entries of attachedAdapters.
     */
    public interface TrackedGridAdapter {
    }

    /**
     * Given to each GiftListAdapter in createGridPage. Attach reports fill attachedAdapters, and
     * gift selection reports trigger updateSelectedGift.
     */
    public interface GridCallback {
        void onAdapterAttached(TrackedGridAdapter trackedGridAdapter);

        void onGiftSelected(String giftId);
    }

    /**
     * Scrolling needs no work; only onPageSelected reacts to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The lists and sparse array start empty, so the refresh walks can iterate before any data
     * arrives. The download listener registered here stays until onAttached removes it.
     */
    public GiftPagerController(PageContext runtime, GiftPanelData dataSource) {
        this.runtime = runtime;
        this.dataSource = dataSource;
        this.pageGroups = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.gridAdapters = new ArrayList<>();
        this.pagesPerGroup = new SparseIntArray();
        MessageDispatcher.getInstance().addListener(this.downloadListener);
    }

    public void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * The found views are cast without checks, so the root must hold a BaseViewPager and a
     * RoundRectPageIndicator under these ids.
     */
    public void bindViews(ViewGroup root) {
        this.viewPager = (BaseViewPager) root.findViewById(Ids.gift_viewpager);
        this.viewPager.setOnPageChangeListener(this);
        this.pageIndicator = (RoundRectPageIndicator) root.findViewById(Ids.gift_tab_indicator);
    }

    /**
     * Returns paging to the first page and drops the page views. It keeps categoryId, giftId and
     * gridAdapters, so a later populatePages still honours the requested gift.
     */
    public void reset() {
        this.currentPage = 0;
        this.savedPage = 0;
        this.selectedItemPosition = 0;
        if (this.pagesPerGroup != null) {
            this.pagesPerGroup.clear();
        }
        if (this.pageViews != null) {
            this.pageViews.clear();
        }
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
        }
    }

    /**
     * A null bean is ignored and the stored bean is kept. The stored bean is also given to
     * adapters that createGridPage makes later.
     */
    public void setLiveBean(LiveBean bean) {
        if (bean == null) {
            return;
        }
        this.liveBean = bean;
        for (GiftListAdapter adapter : this.gridAdapters) {
            adapter.setLiveBean(bean);
        }
    }

    /**
     * Each page is a container whose first GridView child, if any, carries that page's adapter.
     * The break stops after that grid, and status pages without a grid are passed over.
     */
    public void refreshGridAdapters() {
        for (View page : this.pageViews) {
            if (page instanceof ViewGroup) {
                ViewGroup pageContainer = (ViewGroup) page;
                for (int i = 0; i < pageContainer.getChildCount(); i++) {
                    View childView = pageContainer.getChildAt(i);
                    if (childView instanceof GridView) {
                        GridView grid = (GridView) childView;
                        if (grid.getAdapter() instanceof GiftListAdapter) {
                            ((GiftListAdapter) grid.getAdapter()).refreshFreeGiftItem(grid);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all pages from the data source's gift list, using restorePairs as the keepSelection
     * flag of populatePages.
     */
    public void onDataChanged(boolean restorePairs, boolean resetLoading, int targetGroupIndex) {
        populatePages(this.dataSource.mGiftList, restorePairs);
    }

    /**
     * Stores position as the highlight index that onPageSelected restores on savedPage and that a
     * long press must land on.
     */
    public void setSelectedPosition(GiftListAdapter adapter, int position) {
        this.selectedItemPosition = position;
    }

    /**
     * Rebuilds everything in one pass. It clears the old state, resolves a default giftId from
     * categoryId, builds one view per page, installs a new GiftPagerAdapter, restores the
     * requested page, syncs the indicator and restarts the expiry timer. When data is null only
     * gridAdapters is cleared, so the old pages stay in place.
     */
    public void populatePages(ArrayList<GiftGroup> data, boolean keepSelection) {
        this.gridAdapters.clear();
        if (data == null) {
            return;
        }
        this.pagesPerGroup.clear();
        this.pageViews.clear();
        this.viewPager.setAdapter(null);
        this.pageGroups.clear();
        // Runs before the loop so the page matching below already sees a giftId derived from a
        // requested category.
        initSelectedGift(data);
        for (int categoryIndex = 0; categoryIndex < data.size(); categoryIndex++) {
            GiftGroup group = data.get(categoryIndex);
            int catId = group.getCategoryId();
            List<GiftItem> gifts = group.getGifts();
            int itemCount = gifts != null ? gifts.size() : 0;
            // A category with no gifts still takes one page, which keeps the running page sums
            // aligned with pageViews.
            int pagesInCategory = 1;
            if (itemCount <= 0) {
                ArrayList<GiftItem> emptyList = new ArrayList<>();
                this.pageGroups.add(emptyList);
                // Picks the page for an empty category. The backpack gets the empty-backpack view,
                // a category flagged in mTabInfos gets the retry status view, and any other
                // category gets an empty grid with nothing selected.
                if (group.isBackpack()) {
                    this.pageViews.add(createEmptyBackpackView());
                } else if (this.dataSource.mTabInfos.get(categoryIndex)) {
                    this.pageViews.add(createStatusView(true));
                } else {
                    this.pageViews.add(createGridPage(emptyList, -1, categoryIndex));
                }
            } else {
                boolean isLandscape = 2 == ScreenUtils2.getOrientation(this.runtime.getPageActivity());
                // Pages hold 12 items (three rows of the grid's four columns) in orientation 2 and
                // 8 items otherwise. For example, 19 gifts at 8 per page give ceil(19/8) = 3
                // pages, sliced as [0,8), [8,16) and [16,19).
                int pageSize = isLandscape ? 12 : 8;
                pagesInCategory = (int) Math.ceil((double) itemCount / pageSize);
                for (int page = 0; page < pagesInCategory; page++) {
                    List<GiftItem> pageItems;
                    // Only the last page can be short. With 17 gifts it starts at 16 and holds a
                    // single gift, which the start == itemCount - 1 branch copies directly. Slices
                    // are copied into new lists, so each page owns its own list.
                    if (page == pagesInCategory - 1) {
                        int start = page * pageSize;
                        if (start == itemCount - 1) {
                            pageItems = new ArrayList<>();
                            pageItems.add(gifts.get(itemCount - 1));
                        } else {
                            pageItems = new ArrayList<>(gifts.subList(start, itemCount));
                        }
                    } else {
                        pageItems = new ArrayList<>(gifts.subList(page * pageSize, (page + 1) * pageSize));
                    }
                    this.pageGroups.add(pageItems);
                    // Applies to every page except the first page of the first category when
                    // keepSelection is set. Such a page highlights the requested gift if it holds
                    // it, and otherwise highlights nothing (-1).
                    if (categoryIndex != 0 || page != 0 || !keepSelection) {
                        int selectionIndex = -1;
                        if (!CollectionUtils.isEmpty(pageItems)) {
                            int i = 0;
                            while (true) {
                                if (i >= pageItems.size()) {
                                    break;
                                }
                                GiftItem item = pageItems.get(i);
                                if (item == null || !item.getId().equals(String.valueOf(this.giftId))) {
                                    i++;
                                } else {
                                    selectionIndex = i;
                                    // A match on any page also becomes the controller's
                                    // selectedItemPosition, the index that onPageSelected restores
                                    // later.
                                    this.selectedItemPosition = selectionIndex;
                                    break;
                                }
                            }
                        }
                        this.pageViews.add(createGridPage(pageItems, selectionIndex, categoryIndex));
                    } else {
                        // The first page selects the requested gift, or its first item when it isn't found
                        int selectionIndex = 0;
                        GiftItem selectedItem = null;
                        int i = 0;
                        while (true) {
                            if (i >= pageItems.size()) {
                                break;
                            }
                            GiftItem item = pageItems.get(i);
                            if (item == null || item.getId() == null || !item.getId().equals(String.valueOf(this.giftId))) {
                                i++;
                            } else {
                                selectionIndex = i;
                                selectedItem = item;
                                this.selectedItemPosition = i;
                                break;
                            }
                        }
                        // Without a match, the first item becomes the default, which agrees with
                        // selectionIndex 0.
                        if (selectedItem == null && pageItems.size() > 0) {
                            selectedItem = pageItems.get(0);
                        }
                        this.pageViews.add(createGridPage(pageItems, selectionIndex, categoryIndex));
                        if (this.selectionListener != null) {
                            this.selectionListener.onDefaultGiftSelected(selectedItem);
                        }
                    }
                }
            }
            // append keeps the keys in index order, which the summing loops depend on.
            this.pagesPerGroup.append(categoryIndex, pagesInCategory);
        }
        GiftPagerAdapter adapter = new GiftPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(adapter);
        // restoreSelection has to run before setCurrentItem, because it moves currentPage to the
        // requested gift's page or category.
        restoreSelection();
        this.viewPager.setCurrentItem(this.currentPage);
        updateIndicator();
        // Restarting on each rebuild resets the elapsed-seconds count, so it starts again from 1.
        startExpireTimer();
    }

    /**
     * Pushes the balance type, amount and per-gift status list into each page's grid adapter, then
     * notifies the panel once.
     */
    public void updateGiftStatus(String balanceType, int balance, List<BalanceGiftInfo.GiftStatusInfo> statusList) {
        if (this.pageViews == null) {
            return;
        }
        for (View page : this.pageViews) {
            if (page instanceof ViewGroup) {
                ViewGroup pageContainer = (ViewGroup) page;
                for (int i = 0; i < pageContainer.getChildCount(); i++) {
                    View childView = pageContainer.getChildAt(i);
                    if (childView instanceof GridView) {
                        GridView grid = (GridView) childView;
                        if (grid.getAdapter() instanceof GiftListAdapter) {
                            ((GiftListAdapter) grid.getAdapter()).updateBalance(balanceType, balance, statusList);
                        }
                        break;
                    }
                }
            }
        }
        if (this.panelListener != null) {
            this.panelListener.onDataUpdated();
        }
    }

    /**
     * Runs when an adapter reports a selected gift id. Each grid refreshes its expiry info for
     * that id, then the panel is notified.
     */
    private void updateSelectedGift(String giftId) {
        if (this.pageViews == null) {
            return;
        }
        for (View page : this.pageViews) {
            if (page instanceof ViewGroup) {
                ViewGroup pageContainer = (ViewGroup) page;
                for (int i = 0; i < pageContainer.getChildCount(); i++) {
                    View childView = pageContainer.getChildAt(i);
                    if (childView instanceof GridView) {
                        GridView grid = (GridView) childView;
                        if (grid.getAdapter() instanceof GiftListAdapter) {
                            ((GiftListAdapter) grid.getAdapter()).refreshExpireInfo(giftId);
                        }
                        break;
                    }
                }
            }
        }
        if (this.panelListener != null) {
            this.panelListener.onDataUpdated();
        }
    }

    public void release() {
        cancelTimers();
    }

    /**
     * Undoes the constructor's registration and stops the timer, so download events no longer
     * reach the grids after this.
     */
    public void onAttached() {
        MessageDispatcher.getInstance().removeListener(this.downloadListener);
        release();
    }

    /**
     * Finds the first pager position of the category by summing earlier page counts; counts {2, 3,
     * 1} with index 2 give 5. It records that position as savedPage and reports the page's grid
     * adapter, or null when the category has no gifts. Nothing happens when the index is past the
     * pages or the gift list, or when that page isn't a ViewGroup.
     */
    public void selectGroup(int categoryIndex) {
        // The min keeps the loop within the recorded counts when the index is larger than the
        // category count.
        int steps = Math.min(categoryIndex, this.pagesPerGroup.size());
        int startPage = 0;
        for (int idx = 0; idx < steps; idx++) {
            startPage += this.pagesPerGroup.get(idx);
        }
        if (this.pageViews.size() > startPage && this.dataSource.mGiftList.size() > categoryIndex && (this.pageViews.get(startPage) instanceof ViewGroup)) {
            this.savedPage = startPage;
            GiftGroup group = this.dataSource.mGiftList.get(categoryIndex);
            if (group == null || group.getGifts() == null || group.getGifts().isEmpty()) {
                if (this.selectionListener != null) {
                    this.selectionListener.onAdapterSelected(null);
                    return;
                }
                return;
            }
            ViewGroup pageContainer = (ViewGroup) this.pageViews.get(startPage);
            int i = 0;
            while (i < pageContainer.getChildCount()) {
                View child = pageContainer.getChildAt(i);
                if (!(child instanceof GridView)) {
                    i++;
                } else {
                    GridView grid = (GridView) child;
                    // The cast relies on every grid holding a GiftListAdapter, as all grids made
                    // by createGridPage do.
                    GiftListAdapter adapter = (GiftListAdapter) grid.getAdapter();
                    if (adapter != null && this.selectionListener != null) {
                        this.selectionListener.onAdapterSelected(adapter);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public void notifyAllAdapters() {
        for (GiftListAdapter adapter : this.gridAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the pager to the category's first page and then syncs the indicator, which also
     * reports onGroupChanged.
     */
    public void setCurrentGroup(int categoryIndex) {
        setPageForGroup(categoryIndex);
        this.viewPager.setCurrentItem(this.currentPage);
        updateIndicator();
    }

    /**
     * With no requested gift, or no page lists left, a requested categoryId is looked up in
     * mCategoryList and the pager jumps to that category's first page. Otherwise the page lists
     * are scanned in pager order for the gift, stopping at the first match.
     */
    public void restoreSelection() {
        boolean found = false;
        if (this.giftId <= 0 || CollectionUtils.isEmpty(this.pageGroups)) {
            if (this.categoryId > 0) {
                for (int i = 0; i < this.dataSource.mCategoryList.size(); i++) {
                    GiftCategory category = this.dataSource.mCategoryList.get(i);
                    if (category != null && this.categoryId == category.getId()) {
                        setPageForGroup(i);
                        break;
                    }
                }
                // savedPage follows currentPage, so that page keeps the highlight. When categoryId
                // isn't found, currentPage stays as it was.
                this.savedPage = this.currentPage;
                return;
            }
            return;
        }
        // Jump to the page that holds the requested gift
        for (int groupIdx = 0; groupIdx < this.pageGroups.size() && !found; groupIdx++) {
            List<GiftItem> pageItems = this.pageGroups.get(groupIdx);
            for (GiftItem item : pageItems) {
                if (item != null && item.getId() != null && item.getId().equals(String.valueOf(this.giftId))) {
                    // The list index equals the pager position, because populatePages adds exactly
                    // one list for each page view.
                    this.currentPage = groupIdx;
                    // Parsing the matched id gives back the same number. Ids must be decimal
                    // integers, or Integer.valueOf throws.
                    this.giftId = Integer.valueOf(item.getId()).intValue();
                    if (this.selectionListener != null) {
                        this.selectionListener.onGiftRestored(item);
                    }
                    found = true;
                    break;
                }
            }
        }
        this.savedPage = this.currentPage;
        // After clearing, a second call without a new populatePages takes the category branch
        // above.
        this.pageGroups.clear();
    }

    /**
     * Acts only when a category is requested without a gift. The first gift of the first group
     * with a matching category id becomes giftId; for example, categoryId 7 with gifts [12, 15]
     * gives giftId 12. An empty matching group leaves giftId unchanged.
     */
    private void initSelectedGift(List<GiftGroup> list) {
        if (list == null || this.categoryId <= 0 || this.giftId > 0) {
            return;
        }
        for (GiftGroup group : list) {
            if (group.getCategoryId() == this.categoryId) {
                List<GiftItem> gifts = group.getGifts();
                if (gifts != null && !gifts.isEmpty() && gifts.get(0) != null) {
                    this.giftId = Integer.valueOf(gifts.get(0).getId()).intValue();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Sets currentPage to the category's first pager position by the same summing as selectGroup;
     * counts {2, 3} with index 5 are clamped to 2 steps and give 5.
     */
    private void setPageForGroup(int categoryIndex) {
        int accumulatedPages = 0;
        int stepCount = Math.min(categoryIndex, this.pagesPerGroup.size());
        for (int k = 0; k < stepCount; k++) {
            accumulatedPages += this.pagesPerGroup.get(k);
        }
        this.currentPage = accumulatedPages;
    }

    /**
     * Finds the category whose page range holds currentPage; with counts {2, 3} and currentPage 3,
     * that is category 1, local page 1 of 3. The indicator is made INVISIBLE for single-page
     * categories so it keeps its layout space, and VISIBLE otherwise.
     */
    private void updateIndicator() {
        int cumulative = 0;
        int groupIndex = 0;
        while (true) {
            if (groupIndex >= this.pagesPerGroup.size()) {
                break;
            }
            int size = this.pagesPerGroup.get(groupIndex);
            for (int page = 0; page < size; page++) {
                // If currentPage lies past every category, the loop ends without touching the
                // indicator or the listener.
                if (cumulative + page == this.currentPage) {
                    if (this.pagesPerGroup.get(groupIndex) <= 1) {
                        this.pageIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        this.pageIndicator.setVisibility(View.VISIBLE);
                    }
                    this.pageIndicator.setCount(this.pagesPerGroup.get(groupIndex));
                    this.pageIndicator.onPageSelected(page);
                    if (this.selectionListener != null) {
                        this.selectionListener.onGroupChanged(groupIndex);
                        return;
                    }
                    return;
                }
            }
            cumulative += this.pagesPerGroup.get(groupIndex);
            groupIndex++;
        }
    }

    /**
     * Any running timer is cancelled before a new one replaces it, so only one timer ticks at a
     * time.
     */
    private void startExpireTimer() {
        if (this.expireTimer != null) {
            this.expireTimer.cancel();
            this.expireTimer = null;
        }
        // Ticks every second so attached adapters can refresh backpack expiry times
        this.expireTimer = new CountDownTimer(86399900L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the walk until some adapter has attached and pages exist.
                if (GiftPagerController.this.attachedAdapters == null || GiftPagerController.this.attachedAdapters.isEmpty() || GiftPagerController.this.pageViews == null || GiftPagerController.this.pageViews.isEmpty()) {
                    return;
                }
                for (View page : GiftPagerController.this.pageViews) {
                    if (page instanceof ViewGroup) {
                        ViewGroup pageContainer = (ViewGroup) page;
                        for (int i = 0; i < pageContainer.getChildCount(); i++) {
                            View childView = pageContainer.getChildAt(i);
                            if (childView instanceof GridView) {
                                GridView grid = (GridView) childView;
                                ListAdapter gridAdapter = grid.getAdapter();
                                // The second argument is the number of seconds since start. The
                                // first tick sees about 86399900 ms left, which is 86399 whole
                                // seconds, so it passes 86400 - 86399 = 1, and later ticks pass 2,
                                // 3 and so on.
                                if (gridAdapter instanceof GiftListAdapter && GiftPagerController.this.attachedAdapters.contains(gridAdapter)) {
                                    ((GiftListAdapter) gridAdapter).refreshExpireTimes(grid, 86400L - (millisUntilFinished / 1000L));
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        this.expireTimer.start();
    }

    /**
     * The listener is told before currentPage moves, and the indicator follows. Example: savedPage
     * 2 with item 5 selected. Moving to page 3 clears any highlight on page 3's grid, and
     * returning to page 2 puts item 5 back if its highlight was lost.
     */
    @Override
    public void onPageSelected(int position) {
        View childView;
        if (this.selectionListener != null) {
            this.selectionListener.onPageChanged(position);
        }
        this.currentPage = position;
        updateIndicator();
        // Positions out of range, and pages without a container, skip the grid step after the
        // indicator update.
        if (position < 0 || position >= this.pageViews.size() || !(this.pageViews.get(position) instanceof ViewGroup)) {
            return;
        }
        ViewGroup pageContainer = (ViewGroup) this.pageViews.get(position);
        int i = 0;
        while (true) {
            if (i < pageContainer.getChildCount()) {
                childView = pageContainer.getChildAt(i);
                if (!(childView instanceof GridView)) {
                    i++;
                } else {
                    break;
                }
            } else {
                return;
            }
        }
        GridView grid = (GridView) childView;
        if (grid.getAdapter() != null) {
            GiftListAdapter adapter = (GiftListAdapter) grid.getAdapter();
            if (adapter.getSelectedPosition() >= 0 && position != this.savedPage) {
                adapter.setSelectedPosition(-1);
            }
            if (adapter.getSelectedPosition() < 0 && position == this.savedPage) {
                adapter.setSelectedPosition(this.selectedItemPosition);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the no-data image when the network is available and the no-network image otherwise.
     * The refresh button forwards to onRetryClick.
     */
    private View createStatusView(boolean fixedHeight) {
        FrameLayout container = new FrameLayout(this.runtime.getPageActivity());
        CommonEmptyView emptyView = new CommonEmptyView(this.runtime.getPageActivity());
        emptyView.setTitle(Strings.sdk_net_fail_tip_rank);
        if (NetworkUtils.isNetworkAvailable()) {
            emptyView.setup(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK);
        } else {
            emptyView.setup(CommonEmptyView.ImgType.NO_NET, CommonEmptyView.StyleType.DARK);
        }
        emptyView.setRefreshButton(Strings.sdk_click_refresh_net_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GiftPagerController.this.selectionListener != null) {
                    GiftPagerController.this.selectionListener.onRetryClick();
                }
            }
        });
        emptyView.attachTo(container);
        return container;
    }

    /**
     * Page with a fixed title and the backpack-empty drawable but no grid, so the grid walks pass
     * over it.
     */
    private View createEmptyBackpackView() {
        FrameLayout container = new FrameLayout(this.runtime.getPageActivity());
        CommonEmptyView emptyView = new CommonEmptyView(this.runtime.getPageActivity());
        emptyView.setTitle("空空如也");
        emptyView.setImageView(Drawables.live_gift_backpack_empty);
        emptyView.attachTo(container);
        return container;
    }

    /**
     * Builds one adapter per page and hooks its callbacks to this controller. The grid uses 4
     * columns, which matches the 8- and 12-item page sizes.
     */
    private FrameLayout createGridPage(List<GiftItem> list, int selectedPosition, int categoryIndex) {
        FrameLayout container = new FrameLayout(this.runtime.getPageActivity());
        final GiftListAdapter adapter = new GiftListAdapter(this.runtime, this.panelType);
        adapter.setListener(new GridCallback() {
            @Override
            public void onAdapterAttached(TrackedGridAdapter attachedAdapter) {
                if (GiftPagerController.this.attachedAdapters == null) {
                    GiftPagerController.this.attachedAdapters = new HashSet<>();
                }
                GiftPagerController.this.attachedAdapters.add(attachedAdapter);
            }

            @Override
            public void onGiftSelected(String giftId) {
                GiftPagerController.this.updateSelectedGift(giftId);
            }
        });
        adapter.setCompact(this.refreshing);
        adapter.setGifts(list);
        adapter.setFocusPosition(this.initialTabId);
        adapter.setThroneUnlocked(this.hideBadge);
        // A selectedPosition of -1 means no highlight.
        adapter.setSelectedPosition(selectedPosition);
        if (this.liveBean != null) {
            adapter.setLiveBean(this.liveBean);
        }
        // Kept in gridAdapters so setLiveBean and notifyAllAdapters reach it; populatePages clears
        // this list on each rebuild.
        this.gridAdapters.add(adapter);
        boolean isLandscape = 2 == ScreenUtils2.getOrientation(this.runtime.getPageActivity());
        if (isLandscape) {
            // Landscape grids have three rows, so each cell is a third of the pager's height.
            // Before layout that height is 0, so the sizing is posted to run after layout and then
            // the grid is redrawn.
            if (this.viewPager.getHeight() > 0) {
                adapter.updateSizes(this.viewPager.getHeight() / 3);
            } else {
                this.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateSizes(GiftPagerController.this.viewPager.getHeight() / 3);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        BdGridView grid = new BdGridView(this.runtime.getPageActivity());
        grid.setNumColumns(4);
        grid.setVerticalScrollBarEnabled(false);
        grid.setSelector(Colors.sdk_transparent);
        grid.setAdapter((ListAdapter) adapter);
        grid.setOnItemClickListener(new GridItemClickListener());
        grid.setOnItemLongClickListener(new GridItemLongClickListener());
        // Resets a view holder when its row is scrapped, so a recycled row starts clean for its
        // next gift.
        grid.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                Object tag = view.getTag();
                if (tag instanceof GiftListAdapter.GiftViewHolder) {
                    GiftListAdapter.GiftViewHolder holder = (GiftListAdapter.GiftViewHolder) tag;
                    holder.reset();
                }
            }
        });
        // The -1 values are MATCH_PARENT, so the grid fills the page.
        container.addView(grid, new FrameLayout.LayoutParams(-1, -1));
        return container;
    }

    /**
     * A red-envelope gift is handled by the panel and logged as a statistics event, and the normal
     * selection path is skipped.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GiftListAdapter adapter = (GiftListAdapter) parent.getAdapter();
            GiftItem gift = adapter.getGift(position);
            if (gift != null && gift.isRedEnvelope()) {
                if (GiftPagerController.this.panelListener != null) {
                    GiftPagerController.this.panelListener.onHongbaoClicked();
                }
                UbcStatisticManager.getInstance().logEvent(new UbcStatisticItem("3750", "click", "live", "hongbao_icon"));
                return;
            }
            // Marks this page as the one that keeps the highlight, which onPageSelected uses when
            // pages change.
            GiftPagerController.this.savedPage = GiftPagerController.this.currentPage;
            if (GiftPagerController.this.selectionListener != null) {
                if (gift != null) {
                    // giftId changes only when a selection listener is set, and the id must parse
                    // as an integer.
                    GiftPagerController.this.giftId = Integer.valueOf(gift.getId()).intValue();
                }
                GiftPagerController.this.selectionListener.onGiftItemClick(adapter, position, false);
            }
        }
    }

    /**
     * Only the position already highlighted (selectedItemPosition) reacts, and red-envelope gifts
     * don't. Every other long press returns false.
     */
    private class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (position != GiftPagerController.this.selectedItemPosition) {
                return false;
            }
            GiftListAdapter adapter = (GiftListAdapter) parent.getAdapter();
            GiftItem gift = adapter.getGift(position);
            if (gift != null && gift.isRedEnvelope()) {
                return false;
            }
            boolean inHuaweiFullscreen = 2 == ScreenUtils2.getOrientation(GiftPagerController.this.runtime.getPageActivity());
            GiftPagerController.this.savedPage = GiftPagerController.this.currentPage;
            if (GiftPagerController.this.selectionListener != null) {
                if (gift != null) {
                    GiftPagerController.this.giftId = Integer.valueOf(gift.getId()).intValue();
                }
                GiftPagerController.this.selectionListener.onGiftItemClick(adapter, position, true);
            }
            if (gift != null) {
                // Returning true consumes the long press, so AdapterView doesn't also deliver a
                // click. That happens only outside orientation 2, with switchOpen on and a
                // non-empty activityJumpUrl.
                return (inHuaweiFullscreen || !gift.switchOpen || TextUtils.isEmpty(gift.activityJumpUrl)) ? false : true;
            }
            return false;
        }
    }

    /**
     * Does nothing without pages or an id. Otherwise it posts the walk to MainHandler's handler,
     * so the grid refreshes run there rather than on the thread that dispatched the event.
     */
    private void updateGiftDownload(final String giftId, final String localPath) {
        if (CollectionUtils.isEmpty(this.pageViews) || TextUtils.isEmpty(giftId)) {
            return;
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (View page : GiftPagerController.this.pageViews) {
                    if (page instanceof ViewGroup) {
                        ViewGroup tabView = (ViewGroup) page;
                        for (int i = 0; i < tabView.getChildCount(); i++) {
                            View child = tabView.getChildAt(i);
                            if (child instanceof GridView) {
                                GridView grid = (GridView) child;
                                if (grid.getAdapter() instanceof GiftListAdapter) {
                                    ((GiftListAdapter) grid.getAdapter()).refreshDownloadedGift(grid, giftId, localPath);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the indicator's layout space, and a missing indicator is ignored.
     * updateIndicator sets the visibility again on the next page change.
     */
    public void setIndicatorVisible(boolean visible) {
        if (visible) {
            if (this.pageIndicator != null) {
                this.pageIndicator.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (this.pageIndicator != null) {
            this.pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    /**
     * Takes effect on the next populatePages, where values ≤ 0 mean none. A category given without
     * a gift makes initSelectedGift pick that category's first gift.
     */
    public void setCategoryAndGift(int categoryId, int giftId) {
        this.categoryId = categoryId;
        this.giftId = giftId;
    }

    public void setSelectionListener(GiftSelectionListener l) {
        this.selectionListener = l;
    }

    /**
     * Clearing attachedAdapters means a restarted timer refreshes nothing until adapters report
     * attached again.
     */
    private void cancelTimers() {
        if (this.expireTimer != null) {
            this.expireTimer.cancel();
        }
        if (this.attachedAdapters != null) {
            this.attachedAdapters.clear();
        }
    }
}

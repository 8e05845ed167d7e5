/*
 * Shows a set of coupons in two reorderable lists, one for coupons that carry a task and one for
 * coupons that carry none. Callers pass ids through setCouponIds, then getCouponList fetches the
 * coupons and merges them into the lists shown. The merge keeps the order of the current lists, or
 * of the JSON that publishCoupons last saved in LiveSession, so a saved order survives a new
 * fetch. The edit button backs up both lists and puts both adapters into edit mode, where the two
 * ItemTouchHelpers reorder items by drag; exitSortMode then keeps the new order or restores the
 * backup. The view registers with EventBus in init, a CouponTaskEvent moves a shop coupon into the
 * task list, and onDetach unregisters.
 */
package com.baidu.live.master.bjhlive.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.adapter.CouponAdapter;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.event.CouponTaskEvent;
import com.baidu.live.master.bjhlive.event.DefaultEvent;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.bjhlive.widget.LoadingLayout;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.stat.StatUtils;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveLoadingDialog;
import com.baidu.live.sdk.res.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveCouponView extends LinearLayout {
    /**
     * Latest list from the server, holding coupons of both kinds. Its size drives the title count,
     * the empty view and the stat payloads, and a successful fetch turns it into the cache for the
     * next merge.
     */
    private ArrayList<LiveCouponData> couponList;
    private RecyclerView shopListView;
    private RecyclerView taskListView;


    // 任务篮列表
    private ArrayList<LiveCouponData> taskCoupons;
    // 小店列表
    private ArrayList<LiveCouponData> shopCoupons;
    // 任务篮列表备份
    private ArrayList<LiveCouponData> backupTaskCoupons = new ArrayList<>();
    // 小店列表备份
    private ArrayList<LiveCouponData> backupShopCoupons = new ArrayList<>();
    private TextView shopListTitle;
    private TextView taskListTitle;

    private int addedCount;
    private LoadingLayout loadingLayout;
    private View emptyView;
    /**
     * Ids set by setCouponIds. getCouponList does nothing while this is null or empty, and
     * getNumIds turns it into the request string.
     */
    private ArrayList<String> couponIds;
    private ViewGroup titleBar;
    private ImageView questionMark;
    private TextView titleText;
    private LiveLoadingDialog loadingDialog;
    /**
     * Only the DefaultEvent handler reads this.
     */
    private int removeIndex = -1;
    private CouponAdapter shopAdapter;
    private CouponAdapter taskAdapter;
    private TextView editButton;
    /**
     * True from an edit-button click until exitSortMode or a successful fetch; read through
     * isSorting().
     */
    private boolean isSorting = false;
    /**
     * Comma-joined task ids gathered from each CouponTaskEvent that matched a shop coupon.
     */
    private StringBuilder taskIds = new StringBuilder();
    private BaiJiaHaoDialog tipsDialog;
    private View.OnClickListener sortClickListener;
    private String liveId;
    private String roomId;
    private LinearLayoutManager shopLayoutManager;
    /**
     * Previous coupon list used by diffCachedCoupons. The diff removes every matched entry from
     * it, so after a merge it holds only the coupons that disappeared.
     */
    private ArrayList<LiveCouponData> cachedCoupons = new ArrayList<>();
    /**
     * The lists are built before init because init hands shopCoupons and taskCoupons to the
     * adapters it creates. The two touch helpers are declared below, but as field initializers
     * they already exist when init attaches them.
     */
    public LiveCouponView(Context context) {
        super(context);
        couponList = new ArrayList<>();
        taskCoupons = new ArrayList<>();
        shopCoupons = new ArrayList<>();
        init(context);
    }

    public LiveCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shopCoupons = new ArrayList<>();
        taskCoupons = new ArrayList<>();
        couponList = new ArrayList<>();
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Registers both onEventMainThread handlers. onDetach is the matching unregister, and
        // without it the bus keeps a reference to this view.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_live_coupon_view, this);
        taskListTitle = view.findViewById(R.id.live_coupon_task_list_title);
        shopListTitle = view.findViewById(R.id.live_coupon_shop_list_title);
        initTaskList(view, context);
        initShopList(view, context);

        loadingLayout = view.findViewById(R.id.live_coupon_loading);
        emptyView = view.findViewById(R.id.live_coupon_list_empty);
        // Retry repeats the whole fetch, including its early returns when there are no ids, no
        // network or no helper.
        loadingLayout.setOnRetryLoadListener(new LoadingLayout.OnRetryLoadListener() {
            @Override
            public void onRetryLoad() {
                getCouponList();
            }
        });
        titleBar = view.findViewById(R.id.live_coupon_title_bar);
        titleText = view.findViewById(R.id.live_coupon_title);
        questionMark = view.findViewById(R.id.live_coupon_question_mark);
        editButton = view.findViewById(R.id.live_coupon_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort mode needs both adapters. The backups copy the list order at entry, which
                // exitSortMode(false) copies back to undo any drag.
                if (shopAdapter != null && taskAdapter != null) {
                    if (sortClickListener != null) {
                        sortClickListener.onClick(v);
                    }
                    backupTaskCoupons.clear();
                    backupTaskCoupons.addAll(taskCoupons);
                    backupShopCoupons.clear();
                    backupShopCoupons.addAll(shopCoupons);
                    isSorting = true;
                    shopAdapter.setEditMode(true);
                    taskAdapter.setEditMode(true);
                    editButton.setVisibility(GONE);
                }
                // Both stat events are sent on every click, even when sort mode could not start,
                // with the JSON and size of couponList.
                StatUtils.sendEvent(new QueryParams("3284_page_click"),
                        roomId,
                        liveId,
                        false,
                        new Gson().toJson(couponList),
                        couponList.size() + "");
                StatUtils.sendEvent(new QueryParams("3284_page_show"),
                        roomId,
                        liveId,
                        false,
                        new Gson().toJson(couponList),
                        couponList.size() + "");
            }
        });
        questionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    /**
     * A true isExit keeps the dragged order and sends the confirm stat; false puts back the order
     * saved when the edit button was pressed. Either way both adapters get the current lists again
     * and leave edit mode, and the edit button reappears.
     */
    public void exitSortMode(boolean isExit) {
        editButton.setVisibility(VISIBLE);
        isSorting = false;
        if (!isExit) {
            shopCoupons.clear();
            shopCoupons.addAll(backupShopCoupons);
            taskCoupons.clear();
            taskCoupons.addAll(backupTaskCoupons);
        } else {
            StatUtils.sendEvent(new QueryParams("3284_page_click_confirm"),
                    roomId,
                    liveId,
                    false,
                    new Gson().toJson(couponList),
                    couponList.size() + "");
        }
        shopAdapter.setNewData(shopCoupons);
        taskAdapter.setNewData(taskCoupons);
        if (shopAdapter != null) {
            shopAdapter.setEditMode(false);

        }
        if (taskAdapter != null) {
            taskAdapter.setEditMode(false);
        }
    }

    /**
     * 初始化任务篮列表
     *
     * @param view    根视图
     * @param context 上下文
     */
    private void initTaskList(View view, Context context) {
        taskListView = view.findViewById(R.id.live_coupon_task_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        taskListView.setLayoutManager(layoutManager);
        // Matches the shop list's divider and 15 dp side padding.
        DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(this.getResources().getDrawable(R.drawable.live_bjh_coupon_list_divider));
        taskListView.addItemDecoration(decoration);
        int padding = ScreenUtils2.dpToPx(context, 15);
        taskListView.setPadding(padding, 0, padding, 0);
        // The adapter is built over taskCoupons and receives taskTouchHelper. Because that helper
        // turns long-press drag off, a drag can only begin through the helper's startDrag.
        taskAdapter = new CouponAdapter(R.layout.live_master_live_coupon_list_item, taskCoupons, false, taskTouchHelper, new CouponAdapter.EditCallback() {

        });
        taskAdapter.setParams(0, roomId, liveId);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        taskListView.setAdapter(taskAdapter);
        taskTouchHelper.attachToRecyclerView(taskListView);
    }

    /**
     * 初始化小店列表
     *
     * @param view    根视图
     * @param context 上下文
     */
    private void initShopList(View view, Context context) {
        shopListView = view.findViewById(R.id.live_coupon_list);
        shopLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        shopListView.setLayoutManager(shopLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(this.getResources().getDrawable(R.drawable.live_bjh_coupon_list_divider));
        shopListView.addItemDecoration(decoration);
        int padding = ScreenUtils2.dpToPx(context, 15);
        shopListView.setPadding(padding, 0, padding, 0);
        shopAdapter = new CouponAdapter(R.layout.live_master_live_coupon_list_item, shopCoupons, false, shopTouchHelper, new CouponAdapter.EditCallback() {

        });
        shopAdapter.setParams(0, roomId, liveId);
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        shopListView.setAdapter(shopAdapter);
        shopTouchHelper.attachToRecyclerView(shopListView);
    }

    public boolean isSorting() {
        return isSorting;
    }

    /**
     * With no ids this returns at once and leaves the UI as it is. When offline or with no service
     * helper, it shows the empty state only if nothing was loaded before and otherwise keeps the
     * old content. Both of those early exits also close the loading dialog.
     */
    public void getCouponList() {
        if (couponIds == null || couponIds.size() <= 0) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(getContext());
            if (couponList == null || couponList.size() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
            dismissLoadingDialog();
            return;
        }

        if (ServiceRegistry.getInstance().getHelper() == null) {
            if (couponList == null || couponList.size() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
            dismissLoadingDialog();
            return;
        }

        loadingLayout.showLoading();
        emptyView.setVisibility(GONE);
        ServiceRegistry.getInstance().getHelper().fetchCouponList(
                ServiceRegistry.getInstance().getAccountId(),
                getNumIds(), "live", "bd_live_c", "bjhcms",
                new ResultCallback<LiveCouponListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponListResponse response) {
                        loadingLayout.showContent();
                        dismissLoadingDialog();
                        if (response != null && response.isSuccess()
                                && response.getCouponList() != null) {
                            // The old list must be saved before couponList is replaced, since
                            // diffCachedCoupons compares the new list against it.
                            cachedCoupons = couponList;
                            couponList = response.getCouponList() == null ? new ArrayList<LiveCouponData>() : new ArrayList<>(response.getCouponList());
                            // When earlier content exists, splitCouponsByTask merges into the
                            // lists shown instead of rebuilding them.
                            splitCouponsByTask();
                            // A fresh list clears the sort flag and resets the edit button's
                            // label.
                            isSorting = false;
                            editButton.setText("排序");
                            refreshLists();
                        } else {
                            ToastUtils2.showFetchErrorToast(getContext());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveCouponListResponse response, String errMsg) {
                        // On failure the old lists stay and the error text is shown as a toast.
                        loadingLayout.showContent();
                        ToastUtils2.showToastWithFallback(getContext(), errMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Coupons whose getTask() is null or empty go to the shop list, all others to the task list.
     * This full rebuild only happens when loadCachedCoupons returns true; when it returns false,
     * the new list has already been merged into the current lists.
     */
    private void splitCouponsByTask() {
       if (!loadCachedCoupons()) {
           return;
       }
        shopCoupons.clear();
        taskCoupons.clear();

        for (int i = 0; i < couponList.size(); i++) {
            LiveCouponData coupon = couponList.get(i);
            if (coupon.getTask() == null || coupon.getTask().size() == 0) {
                shopCoupons.add(coupon);
            } else {
                taskCoupons.add(coupon);
            }
        }
    }

    /**
     * Returns true when a plain rebuild is wanted: an empty new list, or no current lists and no
     * usable saved JSON. Otherwise it keeps or seeds the shown lists, merges through
     * diffCachedCoupons and returns false. Current lists win over the saved JSON, so the saved
     * order is used only by a fetch that finds both lists empty.
     */
    private boolean loadCachedCoupons() {
        if (couponList == null || couponList.size() == 0) {
            return true;
        }
        if (shopCoupons.size() > 0 || taskCoupons.size() > 0) {
            diffCachedCoupons();
            return false;
        }
        // This JSON is what publishCoupons writes, so the last published order is restored.
        String cachedJson = LiveSession.getInstance().getTagName();
        if (TextUtils.isEmpty(cachedJson)) {
            return true;
        }

        LiveCouponListResponse cachedResponse = new Gson().fromJson(cachedJson, LiveCouponListResponse.class);
        if (cachedResponse == null || cachedResponse.getCouponList() == null || cachedResponse.getCouponList().size() == 0) {
            return true;
        }

        // The saved list is both the seed for the two lists and the cache that the diff consumes.
        cachedCoupons = (ArrayList<LiveCouponData>) cachedResponse.getCouponList();
        for (int i = 0; i < cachedCoupons.size(); i++) {
            LiveCouponData coupon = cachedCoupons.get(i);
            if (coupon.getTask() == null || coupon.getTask().size() == 0) {
                shopCoupons.add(coupon);
            } else {
                taskCoupons.add(coupon);
            }
        }
        diffCachedCoupons();
        return false;
    }

    /**
     * Merges couponList into the shown lists by coupon id. Kept coupons keep their place, new ones
     * are appended by task state, and ones no longer in couponList are dropped. Example: with shop
     * [A, B], task [C], cache [A, B, C] and new [B, C, D], where D has no task, B and C match and
     * leave the cache. D is appended to give shop [A, B, D], then the leftover A is removed,
     * giving shop [B, D] and task [C].
     */
    private void diffCachedCoupons() {
        // A kept coupon is matched by id only, so it stays in the list it was in even if its task
        // state changed.
        for (int i = 0; i < couponList.size(); i++) {
            boolean submit = true;
            for (int j = 0; j < cachedCoupons.size(); j++) {
                if (TextUtils.equals(couponList.get(i).getCouponId(), cachedCoupons.get(j).getCouponId())) {
                    submit = false;
                    // Removing the matched entry leaves in the cache only the coupons gone from
                    // the new list, and makes a repeated id match one cached entry each time.
                    cachedCoupons.remove(j);
                    break;
                }
            }
            if (submit) {
                LiveCouponData coupon = couponList.get(i);
                if (coupon.getTask() == null || coupon.getTask().size() == 0) {
                    shopCoupons.add(coupon);
                } else {
                    taskCoupons.add(coupon);
                }
            }
        }

        // Each leftover removes only the first coupon with its id from each list.
        for (int i = 0; i < cachedCoupons.size(); i++) {
            for(int j = 0; j < shopCoupons.size(); j++) {
                if (TextUtils.equals(cachedCoupons.get(i).getCouponId(), shopCoupons.get(j).getCouponId())) {
                    shopCoupons.remove(j);
                    break;
                }
            }
        }

        for (int i = 0; i < cachedCoupons.size(); i++) {
            for(int j = 0; j < taskCoupons.size(); j++) {
                if (TextUtils.equals(cachedCoupons.get(i).getCouponId(), taskCoupons.get(j).getCouponId())) {
                    taskCoupons.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Returns shop coupons first, then task coupons, each in the adapters' current order;
     * publishCoupons saves and sends this order.
     */
    public ArrayList<LiveCouponData> getData() {
        ArrayList<LiveCouponData> coupons = new ArrayList<>();
        coupons.addAll(shopAdapter.getData());
        coupons.addAll(taskAdapter.getData());
        return coupons;
    }

    /**
     * Counts only the shop adapter's items, not the task list.
     */
    public int getCouponNum() {
        return shopAdapter.getItemCount();
    }

    /**
     * With no ids, the empty view replaces the shop list right away, since getCouponList will
     * return without fetching.
     */
    public void setCouponIds(ArrayList<String> ids) {
        couponIds = ids;

        if (couponIds == null || couponIds.size() <= 0) {
            loadingLayout.showContent();
            dismissLoadingDialog();
            emptyView.setVisibility(VISIBLE);
            shopListView.setVisibility(GONE);
        }
    }

    /**
     * Example: ids [a, b] give 0_a,0_b, while null or empty ids give an empty string.
     */
    private String getNumIds() {
        // numIds=0_item_id1,0_item_id2,0_itemid3
        StringBuilder ids = new StringBuilder();
        if (couponIds != null && couponIds.size() > 0) {
            for (int i = 0; i < couponIds.size(); i++) {
                if (i == couponIds.size() - 1) {
                    ids.append("0_").append(couponIds.get(i));
                } else {
                    ids.append("0_").append(couponIds.get(i)).append(",");
                }
            }
        }
        Log.d("LiveCouponView", "getNumIds:" + ids.toString());
        return ids.toString();
    }

    /**
     * 刷新列表
     */
    private void refreshLists() {
        // The title count, the empty view and the title bar all follow couponList, which holds
        // both kinds, not the two split lists.
        updateAddedCount();
        shopAdapter.setNewData(shopCoupons);
        taskAdapter.setNewData(taskCoupons);
        updateVisibility();

        emptyView.setVisibility(couponList.size() == 0 ? VISIBLE : GONE);
        titleBar.setVisibility(couponList.size() == 0 ? GONE : VISIBLE);
    }

    /**
     * Each list and its title are hidden while that list is empty. This also runs after a
     * CouponTaskEvent moves a coupon.
     */
    public void updateVisibility() {
        shopListView.setVisibility(shopCoupons.size() == 0 ? GONE : VISIBLE);
        shopListTitle.setVisibility(shopCoupons.size() == 0 ? GONE : VISIBLE);
        taskListView.setVisibility(taskCoupons.size() == 0 ? GONE : VISIBLE);
        taskListTitle.setVisibility(taskCoupons.size() == 0 ? GONE : VISIBLE);
    }

    /**
     * 显示说明弹窗
     */
    private void showTipsDialog() {
        // The dialog is built once, but the button listeners are set again on every show.
        if (tipsDialog == null) {
            tipsDialog = new BaiJiaHaoDialog(getContext());
            tipsDialog.setButtonMode(1);
            tipsDialog.setTitleText(getResources().getString(R.string.hint_title));
            tipsDialog.setMessage(getResources().getString(R.string.live_coupon_tips_message));
        }

        tipsDialog.setLeftButton(getContext().getString(R.string.live_bjh_coupon_tips_cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });

        tipsDialog.setRightButtonStyled(getContext().getString(R.string.live_bjh_coupon_tips_copy_url),
                getResources().getColor(R.color.live_coupon_copy_url), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast appears only when copyToClipboard returns true; the dialog
                        // closes either way.
                        if (copyToClipboard(getContext(), getContext().getString(R.string.live_coupon_tips_message_url))) {
                            ToastUtils2.showToast(getContext(), getContext().getString(R.string.live_coupon_tips_copy_success));
                        }
                        tipsDialog.dismiss();
                    }
                });
        tipsDialog.show();

        // The dialog width is a screen dimension minus a 32 dp margin on each side. It uses the
        // screen height in landscape and the width otherwise, and it is applied after show().
        int result = UtilHelper.getRealScreenOrientation(getContext());
        int rootViewWidth;
        // 2 is the landscape orientation value
        if (result == 2) {
            rootViewWidth = ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dpToPx(getContext(), 32) * 2;
        } else {
            rootViewWidth = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 32) * 2;
        }

        tipsDialog.setRootWidth(rootViewWidth);
    }

    /**
     * Dismisses only when the dialog is showing and the context is an Activity that is neither
     * finishing nor destroyed.
     */
    public void dismissLoadingDialog() {
        if (getContext() instanceof Activity && loadingDialog != null && loadingDialog.isShowing()
                && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 复制链接
     *
     * @param text      要复制的链接
     * @param mActivity 上下文
     */
    public boolean copyToClipboard(@NonNull final Context mActivity, String text) {
        // Returns true whenever no exception is thrown, including when the clipboard service is
        // missing and nothing is copied. A null text is copied as an empty string.
        try {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                if (text == null) {
                    text = "";
                }
                ClipData clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drag-only helper for the shop list: no swipe directions, and long press does not start a
     * drag, so drags begin only through startDrag. With the LinearLayoutManager used here, only up
     * and down moves are allowed.
     */
    private ItemTouchHelper shopTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Moves the item by swapping neighbours one step at a time, so the items in between
            // shift by one. Example: a move from 1 to 3 swaps 1 and 2, then 2 and 3, so the
            // dragged item lands at 3 and the old items 2 and 3 move up to 1 and 2.
            if (fromPosition < shopAdapter.getData().size() &&
                    toPosition < shopAdapter.getData().size()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        //往下拖数据移动顺序
                        Collections.swap(shopAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        //往上拖数据交换顺序
                        Collections.swap(shopAdapter.getData(), i, i - 1);
                    }
                }
                shopAdapter.notifyItemMoved(fromPosition, toPosition);
                // shopCoupons is pointed at the adapter's list, so later uses of shopCoupons see
                // the dragged order.
                shopCoupons = (ArrayList<LiveCouponData>) shopAdapter.getData();
            }
            // Returns true even when a position is out of range and nothing moved.
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    });

    /**
     * Same drag rules as shopTouchHelper, applied to the task list and to taskAdapter's data.
     */
    private ItemTouchHelper taskTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < taskAdapter.getData().size() &&
                    toPosition < taskAdapter.getData().size()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        //往下拖数据移动顺序
                        Collections.swap(taskAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        //往上拖数据交换顺序
                        Collections.swap(taskAdapter.getData(), i, i - 1);
                    }
                }
                taskAdapter.notifyItemMoved(fromPosition, toPosition);
                taskCoupons = (ArrayList<LiveCouponData>) taskAdapter.getData();
            }
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    });

    /**
     * This does nothing while removeIndex is -1. When it acts, couponList becomes the shop
     * adapter's data alone.
     */
    // The app's EventBus (de.greenrobot 2.4) delivers an event on the main thread to a method of this name.
    public void onEventMainThread(DefaultEvent event) {
        if (removeIndex != -1 && shopAdapter != null) {
            shopAdapter.remove(removeIndex);
            couponList = (ArrayList<LiveCouponData>) shopAdapter.getData();
            refreshLists();
        }
    }

    // The app's EventBus (de.greenrobot 2.4) delivers an event on the main thread to a method of this name.
    public void onEventMainThread(CouponTaskEvent event) {

        // Finds the event's coupon in the shop adapter's data by id and binds the event's task to
        // it as its only task. Events for coupons not in the shop list are ignored.
        if (taskAdapter == null || shopAdapter == null) {
            return;
        }
        shopCoupons = (ArrayList<LiveCouponData>) shopAdapter.getData();
        // This local index shadows the removeIndex field, which stays unchanged.
        int removeIndex = -1;
        LiveCouponData removeItem = null;
        for(int i = 0; i < shopCoupons.size(); i++) {
            if (shopCoupons.get(i).getCouponId().equals(event.couponId)) {
                removeItem = shopCoupons.get(i);
                removeIndex = i;
                break;
            }
        }

        if (removeItem == null) {
            return;
        }
        // Ids accumulate across events; for example, t1 and then t2 give t1,t2.
        if (TextUtils.isEmpty(taskIds.toString())) {
            taskIds.append(event.taskData.getTaskId());
        } else {
            taskIds.append("," + event.taskData.getTaskId());
        }
        List<LiveCouponTaskData> taskDatas = new ArrayList<>();
        taskDatas.add(event.taskData);
        // The task is attached before the canBindTask check, so a coupon whose canBindTask is not
        // 1 keeps the task yet stays in the shop list.
        removeItem.setTask(taskDatas);
        if (removeItem.getCanBindTask() == 1) {
            // A bindable coupon moves to the head of the task list.
            shopCoupons.remove(removeIndex);
            taskCoupons.add(0, removeItem);
            taskAdapter.notifyDataSetChanged();
            shopAdapter.notifyDataSetChanged();
            updateVisibility();
        }
    }

    /**
     * The title is set only once shopAdapter exists.
     */
    private void updateAddedCount() {
        if (shopAdapter != null) {
            addedCount = couponList.size();
            titleText.setText(getResources().getString(R.string.live_bjh_coupon_added_count, addedCount));
        }
    }

    /**
     * The owner must call this when the view goes away; the isRegistered check makes repeated
     * calls harmless.
     */
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Saves the shown order as JSON in LiveSession, where loadCachedCoupons reads it back on a
     * later fetch. It then sends the same coupons in an AlaLiveFuncConfigMsg through
     * MessageManager.
     */
    public void publishCoupons() {
        LiveCouponListResponse response = new LiveCouponListResponse();
        response.setCouponList(getData());
        LiveSession.getInstance().setTagName(new Gson().toJson(response));

        // 发送透传消息
        AlaLiveFuncConfigMsg message = new AlaLiveFuncConfigMsg();
        message.setCouponData(getData());
        MessageManager.getInstance().dispatchResponsedMessage(message);
    }

    /**
     * This listener runs on each edit-button click before sort mode starts, and only when both
     * adapters exist.
     */
    public void setOnSortClickListener(View.OnClickListener listener) {
        sortClickListener = listener;
    }
}

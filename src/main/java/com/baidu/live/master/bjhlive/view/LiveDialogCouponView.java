/*
 * Shows a live room's coupons in two reorderable lists: coupons that carry tasks, and all others
 * (the shop list). loadCouponList fetches the room's coupons through the registry helper, splits
 * them by whether they have tasks, and refreshList pushes each half into its own CouponAdapter.
 * Tapping the edit button snapshots both lists. finishEdit(false) restores the snapshots;
 * finishEdit(true) submits the current order, shop coupons first. Goods coupons given through
 * setGoodsCoupons that are not yet bound can be bound from a confirm dialog, which then triggers a
 * reload through CouponHandler. setPageParams must run before initView, and unregisterEventBus
 * undoes the EventBus registration made in initView.
 */
package com.baidu.live.master.bjhlive.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.sdk.resources.R;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.adapter.CouponAdapter;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.event.CouponTaskEvent;
import com.baidu.live.master.bjhlive.event.DefaultEvent;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponBindRequestData;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponOrderRequestData;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.stat.StatUtils;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered in initView as the shop adapter's item-child click listener; its onItemChildClick
 * body ignores the click.
 */
public class LiveDialogCouponView extends LinearLayout implements BaseQuickAdapter.OnItemChildClickListener {
    public static final boolean DEBUG = true;

    /**
     * Holds the view only weakly, so a queued message does not keep the view reachable. A message
     * that arrives after the view is collected matches neither branch and is dropped.
     */
    private static class CouponHandler extends Handler {
        /**
         * Message codes checked in handleMessage; any other what value is ignored.
         */
        public static final int MSG_REQUEST_BIND_COUPON = 2;
        public static final int MSG_REQUEST_COUPON_LIST = 1;
        private WeakReference<LiveDialogCouponView> viewRef;

        public CouponHandler(LiveDialogCouponView footerView) {
            viewRef = new WeakReference<>(footerView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A queued list reload always passes false, so it never reopens the add-coupon tips
            // dialog.
            if (msg.what == MSG_REQUEST_COUPON_LIST && viewRef != null && viewRef.get() != null) {
                viewRef.get().loadCouponList(false);
            } else if (msg.what == MSG_REQUEST_BIND_COUPON && viewRef != null && viewRef.get() != null) {
                // A bind message must carry the bind position in arg1, 1 in arg2 to mean a shop
                // bind, and an ArrayList of LiveCouponData in obj; the cast on obj is unchecked.
                viewRef.get().bindCoupons(msg.arg1, msg.arg2 == 1, (ArrayList<LiveCouponData>) msg.obj);
            }
        }
    }

    private ProgressBar loadingBar;
    private View loadingView;
    private RecyclerView couponRecyclerView;
    private CouponHandler handler;
    /**
     * Whole coupon set from the last load. getData refills it in place (shop list, then task
     * list), and failed binds replace it with a copy of the shop adapter's data.
     */
    private ArrayList<LiveCouponData> currentCoupons = new ArrayList<>();
    /**
     * Coupons supplied by the caller through setGoodsCoupons; filterNewCoupons compares them by
     * couponId against boundCoupons.
     */
    private ArrayList<LiveCouponData> goodsCoupons;
    private TextView titleText;
    private TextView shopListTitle;
    private TextView taskListTitle;
    private View emptyView;
    private BaiJiaHaoDialog tipsDialog;
    private BaiJiaHaoDialog addTipsDialog;
    private LinearLayoutManager couponLayoutManager;
    private CouponAdapter couponAdapter;
    private ImageView questionMark;
    private TextView editButton;
    private String sourceId;
    private String liveRoomId;
    /**
     * Caches currentCoupons.size() from the last updateCountText call, which is the number shown
     * in the title.
     */
    private int couponCount = 0;
    private boolean editMode = false;
    /**
     * Only read when initView builds the shop adapter, so changing it afterwards has no effect on
     * that adapter. The task adapter is always built with false.
     */
    private boolean editable;
    /**
     * -1 means no pending removal; the DefaultEvent handler acts only when this holds a real
     * position.
     */
    private int removePosition = -1;
    /**
     * Makes the "all received" toast one-shot for the lifetime of this view instance.
     */
    private boolean receivedOverToastShown = false;
    /**
     * Set right after the add-tips dialog is shown and cleared by that dialog's dismiss listener,
     * so overlapping loads cannot stack a second dialog.
     */
    private boolean addTipsShowing = false;
    private String selectedGoodsId;
    /**
     * Replaced with a fresh builder on every getChoseIds call, so ids never carry over between
     * calls.
     */
    private StringBuilder chosenIdsBuilder = new StringBuilder();
    private VisibilityCallback visibilityCallback;
    private CouponAdapter taskAdapter;
    private RecyclerView taskRecyclerView;

    /**
     * Copy of currentCoupons taken after each successful load; it is the baseline that decides
     * which goods coupons count as new.
     */
    private ArrayList<LiveCouponData> boundCoupons = new ArrayList<>();
    private ViewGroup titleBar;
    /**
     * Drag-finished callback for the shop adapter; it does nothing with the dropped item.
     */
    private CouponAdapter.EditCallback adapterListener = new CouponAdapter.EditCallback() {

        @Override
        public void onDragFinished(LiveCouponData data) {
        }
    };

    /**
     * taskCoupons and plainCoupons are the lists handed to the adapters through setNewData. The
     * drag handlers and the CouponTaskEvent handler reassign them to the adapters' own data lists,
     * so later in-place edits change what the adapter shows.
     */
    private ArrayList<LiveCouponData> taskCoupons = new ArrayList<>();
    private ArrayList<LiveCouponData> plainCoupons = new ArrayList<>();
    /**
     * Copies taken when editing starts. finishEdit(false) copies them back, so they must stay
     * separate lists and must not alias the live ones.
     */
    private ArrayList<LiveCouponData> savedTaskCoupons = new ArrayList<>();
    private ArrayList<LiveCouponData> savedPlainCoupons = new ArrayList<>();

    /**
     * Drag helper for the task list. Long-press dragging is off, so drags start only when the
     * helper is triggered directly; the helper is handed to the task adapter for that.
     */
    private ItemTouchHelper taskTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Grid layouts may drag in all four directions, linear layouts only up and down. Swipe
            // flags are 0, so swipe-to-dismiss is disabled and onSwiped is never needed.
            if (manager instanceof GridLayoutManager) {
                //如果是网格布局
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Positions at or past the adapter's data size are skipped, but true is still
            // returned. The nested loops swap neighbours one step at a time, so the other items
            // keep their relative order. For example, moving from 1 to 3 in [A,B,C,D] swaps (1,2)
            // and then (2,3), giving [A,C,D,B].
            if (fromPosition < taskAdapter.getData().size() && toPosition < taskAdapter.getData().size()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(taskAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(taskAdapter.getData(), i, i - 1);
                    }
                }
                taskAdapter.notifyItemMoved(fromPosition, toPosition);
                // Points taskCoupons at the adapter's own list, so the edit snapshot and
                // getChoseIds see the dragged order.
                taskCoupons = (ArrayList<LiveCouponData>) taskAdapter.getData();
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // Returning false leaves drag start to the adapter holding this helper, which stops an
        // accidental long press from reordering the list.
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    });

    /**
     * Same drag handling as the task helper, but applied to the shop list; it keeps plainCoupons
     * pointed at the shop adapter's list after every move.
     */
    private ItemTouchHelper couponTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                //如果是网格布局
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < couponAdapter.getData().size() && toPosition < couponAdapter.getData().size()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(couponAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(couponAdapter.getData(), i, i - 1);
                    }
                }
                couponAdapter.notifyItemMoved(fromPosition, toPosition);
                // After a move, plainCoupons and the shop adapter share one list, so
                // finishEdit(false) restores that same list in place.
                plainCoupons = (ArrayList<LiveCouponData>) couponAdapter.getData();
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    });

    public LiveDialogCouponView(Context context) {
        super(context);
    }

    public LiveDialogCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before initView: initView reads all three values when it builds and
     * configures both adapters.
     */
    public void setPageParams(String liveRoomId, String sourceId, boolean editable) {
        this.editable = editable;
        this.sourceId = sourceId;
        this.liveRoomId = liveRoomId;
    }

    /**
     * Must run once before any load or edit call, because it creates the handler, both adapters
     * and every child view the other methods use.
     */
    public void initView(Context context) {
        handler = new CouponHandler(this);
        // Registers this view for the two onEventMainThread handlers; pair it with
        // unregisterEventBus when the view goes away.
        EventBus.getDefault().register(this);
        // Inflates into this LinearLayout, so the returned view is this same view and lookups
        // through it find the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_live_dialog_coupon_view, this);
        loadingBar = (ProgressBar) view.findViewById(R.id.live_dialog_coupon_loading);
        loadingView = view.findViewById(R.id.live_dialog_coupon_loading_view);
        loadingBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.good_coupon_progress_bar));
        emptyView = view.findViewById(R.id.live_dialog_coupon_list_empty);
        titleBar = (ViewGroup) view.findViewById(R.id.live_dialog_coupon_title_bar);
        titleText = (TextView) view.findViewById(R.id.live_dialog_coupon_title);
        questionMark = (ImageView) view.findViewById(R.id.live_dialog_coupon_question_mark);
        taskListTitle =
                (TextView) view.findViewById(R.id.live_coupon_task_list_title);
        shopListTitle =
                (TextView) view.findViewById(R.id.live_coupon_shop_list_title);
        editButton =
                (TextView) view.findViewById(R.id.live_dialog_coupon_edit);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode starts only when both adapters exist. The snapshots are copies taken
                // before editing, so finishEdit(false) can put back the order as it was before any
                // drag.
                if (couponAdapter != null && taskAdapter != null) {
                    if (visibilityCallback != null) {
                        visibilityCallback.onShow();
                    }
                    savedTaskCoupons.clear();
                    savedTaskCoupons.addAll(taskCoupons);
                    savedPlainCoupons.clear();
                    savedPlainCoupons.addAll(plainCoupons);
                    editMode = true;
                    couponAdapter.setEditMode(true);
                    taskAdapter.setEditMode(true);
                    // The edit button stays hidden for the whole edit session; both finishEdit
                    // paths that leave edit mode make it visible again.
                    editButton.setVisibility(GONE);
                }


                // Both stat events are sent on every tap, even when edit mode was not entered.
                // Each carries the JSON of currentCoupons and its count as a string.
                StatUtils.sendStat(new QueryParams("3284_page_click"), liveRoomId, sourceId,
                        true, new Gson().toJson(currentCoupons), currentCoupons.size() + "");
                StatUtils.sendStat(new QueryParams("3284_page_show"), liveRoomId, sourceId,
                        true, new Gson().toJson(currentCoupons), currentCoupons.size() + "");
            }
        });
        questionMark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipsDialog();
            }
        });
        couponRecyclerView = (RecyclerView) view.findViewById(R.id.live_dialog_coupon_list);
        couponLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        couponRecyclerView.setLayoutManager(couponLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.live_bjh_coupon_list_divider));
        couponRecyclerView.addItemDecoration(dividerItemDecoration);
        // Both lists get 15dp of horizontal padding, converted to pixels with the current context.
        int pandding = ScreenUtils2.dpToPx(context, 15f);
        couponRecyclerView.setPadding(pandding, 0, pandding, 0);

        // Starts with an empty list; refreshList fills it after each successful load.
        couponAdapter = new CouponAdapter(
                R.layout.live_master_live_coupon_list_item, new ArrayList<>(),
                editable, couponTouchHelper, adapterListener);
        couponAdapter.setParams(0, liveRoomId, sourceId);
        couponAdapter.setOnItemChildClickListener(this);
        couponRecyclerView.setAdapter(couponAdapter);
        // Attaching the helper is what lets the adapter's drags move items in this list.
        couponTouchHelper.attachToRecyclerView(couponRecyclerView);

        // Builds the task list the same way as the shop list, with its own divider and its own
        // drag helper.
        initTaskList(context, view, dividerItemDecoration);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * With false, edit mode is cancelled by copying the snapshots back into the live lists and
     * rebinding both adapters. With true, the combined order is submitted, and the view leaves
     * edit mode only if the server reports success.
     */
    public void finishEdit(boolean isSubmit) {
        // plainCoupons may be the shop adapter's own list after a drag, so clear and addAll
        // restore its contents in place before setNewData rebinds it.
        if (!isSubmit) {
            editButton.setVisibility(VISIBLE);
            editMode = false;
            plainCoupons.clear();
            plainCoupons.addAll(savedPlainCoupons);
            taskCoupons.clear();
            taskCoupons.addAll(savedTaskCoupons);
            couponAdapter.setNewData(plainCoupons);
            taskAdapter.setNewData(taskCoupons);
            if (couponAdapter != null) {
                couponAdapter.setEditMode(false);
            }
            if (taskAdapter != null) {
                taskAdapter.setEditMode(false);
            }
            if (visibilityCallback != null) {
                visibilityCallback.onHide();
            }
        } else {
            // getData rebuilds currentCoupons as shop coupons followed by task coupons, and that
            // is the order sent to the server.
            ArrayList<LiveCouponData> data = getData();
            // submitCouponOrder shows its own toast on failure, so this failure callback only
            // leaves the view in edit mode. When the network or helper check fails early, neither
            // callback runs and edit mode stays on.
            submitCouponOrder(data, new ResultCallback<LiveBaseResponse>() {
                @Override
                public void onSuccess(LiveBaseResponse liveBaseResponse) {
                    if (visibilityCallback != null) {
                        visibilityCallback.onHide();
                    }
                    editButton.setVisibility(VISIBLE);
                    editMode = false;
                    if (couponAdapter != null) {
                        couponAdapter.setEditMode(false);
                    }
                    if (taskAdapter != null) {
                        taskAdapter.setEditMode(false);
                    }

                }

                @Override
                public void onFailure(@Nullable LiveBaseResponse liveBaseResponse, String failureInfo) {

                }
            });
            // Sent right after the request is dispatched, before any result is known.
            StatUtils.sendStat(new QueryParams("3284_page_click_confirm"),
                    liveRoomId, sourceId, true, new Gson().toJson(currentCoupons), currentCoupons.size() + "");
        }
    }

    /**
     * The task list uses its own divider instance and its own drag helper. Its adapter is built
     * with editable set to false, whatever value setPageParams received.
     */
    private void initTaskList(Context context, View view, DividerItemDecoration dividerItemDecoration) {
        taskRecyclerView =
                (RecyclerView) view.findViewById(R.id.live_coupon_task_list);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration1 =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration1.setDrawable(getResources().getDrawable(R.drawable.live_bjh_coupon_list_divider));
        taskRecyclerView.addItemDecoration(dividerItemDecoration1);
        int pandding = ScreenUtils2.dpToPx(context, 15f);
        taskRecyclerView.setPadding(pandding, 0, pandding, 0);
        // Same item layout as the shop list. Its drag-finished callback and item-child click
        // listener do nothing.
        taskAdapter = new CouponAdapter(R.layout.live_master_live_coupon_list_item, new ArrayList<>(),
                false, taskTouchHelper, new CouponAdapter.EditCallback() {

            @Override
            public void onDragFinished(LiveCouponData data) {
            }
        });
        taskAdapter.setParams(0, liveRoomId, sourceId);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        taskRecyclerView.setAdapter(taskAdapter);
        taskTouchHelper.attachToRecyclerView(taskRecyclerView);
    }

    /**
     * With showTip true, a successful load also offers to bind any goods coupons that are not yet
     * bound. The reload after a bind passes false, so the dialog is not offered again right after
     * a bind.
     */
    public void loadCouponList(boolean showTip) {
        Log.d("COUPON", "getCouponList living");
        // Each early return hides the loading view, in case a caller showed it before calling in.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(getContext());
            hideLoading();
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            hideLoading();
            return;
        }
        // The empty view stays hidden while loading; refreshList decides afterwards whether to
        // show it.
        showLoading();
        emptyView.setVisibility(GONE);
        ServiceRegistry.getInstance().getHelper().requestCouponList(
                ServiceRegistry.getInstance().getAccountId(),
                liveRoomId, "live", "bd_live_c", "bjhcms", new ResultCallback<LiveCouponListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponListResponse liveCouponListResponse) {
                        hideLoading();
                        if (liveCouponListResponse != null && liveCouponListResponse.isSuccess()
                                && liveCouponListResponse.getCouponList() != null) {
                            // Copies the response list, so getData's in-place refill of
                            // currentCoupons never changes the response object.
                            currentCoupons = liveCouponListResponse.getCouponList() == null ? new ArrayList<>()
                                    : new ArrayList<>(liveCouponListResponse.getCouponList());
                            splitCoupons();
                            // Sets a new baseline of bound coupons, so filterNewCoupons offers
                            // only goods coupons missing from this latest load.
                            boundCoupons.clear();
                            boundCoupons.addAll(currentCoupons);
                            // A fresh load resets the edit flag and the button label; it does not
                            // call setEditMode on the adapters.
                            editMode = false;
                            editButton.setText("排序");
                            // Runs before the lists are rebound, so the toast reflects the data
                            // just received.
                            checkAllReceived();
                            // The tips dialog runs before refreshList, using boundCoupons as it
                            // was just set.
                            if (showTip) {
                                showAddTipsDialog();
                            }
                            Log.d("COUPON", "getCouponList living:success");
                            refreshLists();
                        } else {
                            // Covers a null response, an unsuccessful one, or a missing coupon
                            // list; the loading view is already hidden at this point.
                            ToastUtils2.showFetchErrorToast(getContext());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveCouponListResponse liveCouponListResponse, String failureInfo) {
                        // Transport failure: the given failure text is shown, and the lists keep
                        // whatever they last showed.
                        ToastUtils2.showToastWithFallback(getContext(), failureInfo);
                        hideLoading();
                    }
                });

    }

    /**
     * Clears both lists in place, then sorts currentCoupons in order. For example, [A with no
     * task, B with tasks, C with an empty task list] gives plain [A, C] and task [B].
     */
    private void splitCoupons() {
        plainCoupons.clear();
        taskCoupons.clear();
        // 有任务的优惠券放入任务列表，其余放入店铺列表
        for (int i = 0; i < currentCoupons.size(); i++) {
            LiveCouponData data = currentCoupons.get(i);
            // A null task list and an empty one are treated alike: the coupon goes to the shop
            // list.
            if (data.getTask() == null || data.getTask().size() == 0) {
                plainCoupons.add(data);
            } else {
                taskCoupons.add(data);
            }
        }
    }

    /**
     * The title bar and the empty view depend on the total count; each list section's visibility
     * depends on its own size.
     */
    private void refreshLists() {
        updateCountText();
        couponAdapter.setNewData(plainCoupons);
        taskAdapter.setNewData(taskCoupons);
        // The title bar hides when the total count is 0, and the empty view shows in exactly that
        // case.
        if (currentCoupons.size() == 0) {
            titleBar.setVisibility(GONE);
        } else {
            titleBar.setVisibility(VISIBLE);
        }
        if (currentCoupons.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
        updateListVisibility();
        scrollToSelectedCoupon();
    }

    /**
     * Scrolls the shop list to the first coupon whose couponId equals selectedGoodsId. It does
     * nothing when no id is set, the shop list is empty, or the list view does not exist yet.
     */
    private void scrollToSelectedCoupon() {
        if (TextUtils.isEmpty(selectedGoodsId) || plainCoupons == null || plainCoupons.isEmpty() || couponRecyclerView == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < plainCoupons.size(); i++) {
            if (selectedGoodsId.equals(plainCoupons.get(i).getCouponId())) {
                index = i;
                break;
            }
        }
        // A match at index 0, or no match (-1), leaves the scroll position unchanged.
        if (index > 0) {
            couponRecyclerView.smoothScrollToPosition(index);
        }
    }

    /**
     * Each list and its heading are shown or hidden together, based only on that list's size.
     */
    public void updateListVisibility() {
        couponRecyclerView.setVisibility(plainCoupons.size() == 0 ? GONE : VISIBLE);
        shopListTitle.setVisibility(plainCoupons.size() == 0 ? GONE : VISIBLE);
        taskRecyclerView.setVisibility(taskCoupons.size() == 0 ? GONE : VISIBLE);
        taskListTitle.setVisibility(taskCoupons.size() == 0 ? GONE : VISIBLE);
    }

    /**
     * Returns the goods coupons whose couponId appears nowhere in boundCoupons, keeping the goods
     * order. TextUtils.equals is null-safe, so two null ids count as equal. For example, goods [X,
     * Y] with bound [Y] gives [X]; a null or empty goods list gives an empty list.
     */
    private ArrayList<LiveCouponData> filterNewCoupons() {
        ArrayList<LiveCouponData> newCoupons = new ArrayList<>();
        if (goodsCoupons != null && goodsCoupons.size() > 0) {
            for (LiveCouponData goodsData : goodsCoupons) {
                boolean isNewCoupon = true;
                for (LiveCouponData boundData : boundCoupons) {
                    if (TextUtils.equals(boundData.getCouponId(), goodsData.getCouponId())) {
                        isNewCoupon = false;
                        break;
                    }
                }
                if (isNewCoupon) {
                    newCoupons.add(goodsData);
                }
            }
        }
        Log.d("COUPON", "filterAddCouponData:" + newCoupons.size());
        return newCoupons;
    }


    /**
     * Shows the "all received" toast at most once, and only if every coupon has totalNum above 0,
     * sendNum above 0, and sendNum at least totalNum. For example, 10 of 10 passes, while 9 of 10
     * or a total of 0 stops the check at that coupon.
     */
    private void checkAllReceived() {
        if (receivedOverToastShown) {
            return;
        }
        // An empty or null currentCoupons leaves this false, so no toast is shown.
        boolean allReceived = false;
        if (currentCoupons != null && currentCoupons.size() > 0) {
            for (LiveCouponData couponData : currentCoupons) {
                if (couponData.getTotalNum() <= 0
                        || couponData.getSendNum() <= 0
                        || couponData.getSendNum() < couponData.getTotalNum()) {
                    allReceived = false;
                    break;
                }
                allReceived = true;
            }
            // This can be true only if the loop reached its last coupon without breaking, meaning
            // every coupon passed.
            if (allReceived) {
                receivedOverToastShown = true;
                ToastUtils2.showAppMessage(getResources().getString(R.string.live_bjh_coupon_received_over_toast));
            }
        }
    }


    /**
     * Stores the caller's list reference; it is read later by filterNewCoupons. Null is allowed
     * and counts as no goods coupons.
     */
    public void setGoodsCoupons(ArrayList<LiveCouponData> couponData) {
        if (couponData != null) {
            Log.d("COUPON", "mCouponFromGoodsData:" + couponData.size());
        }
        this.goodsCoupons = couponData;
    }

    /**
     * Builds the dialog once and reuses it; the two buttons are rebound on every show. After show,
     * the width is set to the chosen screen dimension minus 32dp on each side. For example, if
     * 32dp converts to 96px on a 1080px side, the width is 1080 - 192 = 888px.
     */
    private void showTipsDialog() {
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
        tipsDialog.setRightButtonStyled(getContext().getString(R.string.live_bjh_coupon_tips_copy_url), getResources().getColor(R.color.live_coupon_copy_url), new OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponHelpUrl = getContext().getString(R.string.live_coupon_tips_message_url);
                // The success toast depends on copyToClipboard returning true; the dialog closes
                // either way.
                if (copyToClipboard(getContext(), couponHelpUrl)) {
                    ToastUtils2.showToast(getContext(), getContext().getString(R.string.live_coupon_tips_copy_success));
                }
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
        // In landscape the screen height is used as the base size, otherwise the screen width.
        int screenWidth;
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = ScreenUtils2.getScreenHeight(getContext());
        } else {
            screenWidth = ScreenUtils2.getScreenWidth(getContext());
        }
        int width = screenWidth - ScreenUtils2.dpToPx(getContext(), 32f) * 2;
        tipsDialog.setRootWidth(width);
    }

    /**
     * Offers to bind goods coupons that are not yet bound. It returns early if the dialog is
     * already up or nothing is new.
     */
    private void showAddTipsDialog() {
        Log.d("COUPON", "showCouponAddTipsDialog:");
        if (addTipsShowing) {
            return;
        }
        final ArrayList<LiveCouponData> newCoupons = filterNewCoupons();
        if (newCoupons.size() > 0) {
            if (addTipsDialog == null) {
                addTipsDialog = new BaiJiaHaoDialog(getContext());
                addTipsDialog.setButtonMode(1);
                addTipsDialog.setTitleText(getResources().getString(R.string.hint_title));
                addTipsDialog.setMessage(getResources().getString(R.string.live_bjh_coupon_add_tips_message));
                // The dismiss listener is set only when the dialog is created; since the dialog is
                // reused, it still clears addTipsShowing on later shows.
                addTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        addTipsShowing = false;
                    }
                });
            }
            addTipsDialog.setLeftButton(getContext().getString(R.string.live_bjh_coupon_tips_cancel),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addTipsDialog.dismiss();
                        }
                    });
            // The confirm listener is rebound on each show, so it captures this call's newCoupons.
            // Position -1 with a non-shop bind sends the whole list.
            addTipsDialog.setRightButton(getContext().getString(R.string.confirm), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindCoupons(-1, false, newCoupons);
                    addTipsDialog.dismiss();
                }
            });
            addTipsDialog.show();
            // Set only after show returns, and cleared again by the dismiss listener.
            addTipsShowing = true;
            Log.d("COUPON", "showCouponAddTipsDialog:ok");
            int screenWidth;
            if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = ScreenUtils2.getScreenHeight(getContext());
            } else {
                screenWidth = ScreenUtils2.getScreenWidth(getContext());
            }
            int width = screenWidth - ScreenUtils2.dpToPx(getContext(), 32f) * 2;
            addTipsDialog.setRootWidth(width);
        }
    }

    /**
     * When the list is null, the network is down, or the helper is missing, it returns without
     * calling the callback. Otherwise loading shows until the request finishes, and the callback
     * gets onSuccess only for a non-null response that reports success.
     */
    private void submitCouponOrder(List<LiveCouponData> couponDataList,
                                   final ResultCallback<LiveBaseResponse> callback) {
        if (couponDataList == null)
            return;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(getContext());
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null)
            return;

        // Converts the coupons into the request body in the order given.
        LiveCouponOrderRequestData requestData = new LiveCouponOrderRequestData();
        requestData.convert(couponDataList);
        showLoading();
        ServiceRegistry.getInstance().getHelper().requestCouponOrder(
                ServiceRegistry.getInstance().getAccountId(),
                liveRoomId, "live", "bd_live_c", "bjhcms", requestData,
                new ResultCallback<LiveBaseResponse>() {
                    @Override
                    public void onSuccess(LiveBaseResponse liveBaseResponse) {
                        // A response that arrives but is null or unsuccessful is handled as a
                        // failure, with the generic operation-failed message.
                        boolean success = liveBaseResponse != null && liveBaseResponse.isSuccess();
                        hideLoading();
                        if (!success) {
                            ToastUtils2.showToastWithFallback(getContext(),
                                    getContext().getString(R.string.live_good_opera_failed));
                            if (callback != null) {
                                callback.onFailure(liveBaseResponse,
                                        getContext().getString(R.string.live_good_opera_failed));
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(liveBaseResponse);
                            }
                        }
                    }

                    // The loading view is hidden before the caller's failure callback runs.
                    @Override
                    public void onFailure(@Nullable LiveBaseResponse liveBaseResponse, String failureInfo) {
                        hideLoading();
                        ToastUtils2.showToastWithFallback(getContext(), failureInfo);
                        if (callback != null) {
                            callback.onFailure(liveBaseResponse, failureInfo);
                        }
                    }
                });
    }


    /**
     * When isBindShop is true, the entry at bindPos is left out and all others are sent. For
     * example, [A, B, C] with bindPos 1 sends [A, C]. When isBindShop is false, the whole list is
     * sent. An empty or null list sends nothing.
     */
    private void bindCoupons(int bindPos, boolean isBindShop, ArrayList<LiveCouponData> bindList) {
        if (bindList == null || bindList.size() == 0)
            return;
        Log.d("COUPON", "bindCoupon");
        ArrayList<LiveCouponData> sortedList = new ArrayList<>();
        // A bindPos outside the list, such as -1, skips nothing, so both branches then send the
        // same list.
        if (isBindShop) {
            for (int i = 0; i < bindList.size(); i++) {
                if (i != bindPos) {
                    sortedList.add(bindList.get(i));
                }
            }
        } else {
            sortedList.addAll(bindList);
        }
        LiveCouponBindRequestData bindRequestData = new LiveCouponBindRequestData();
        bindRequestData.convert(sortedList);
        // The comma-joined ids, the first coupon flagged as shown, and the converted request body
        // all come from the same filtered list.
        ServiceRegistry.getInstance().getHelper().requestCouponBind(
                ServiceRegistry.getInstance().getAccountId(),
                joinCouponIds(sortedList),
                "live", "bd_live_c", "bjhcms", liveRoomId, getShownCouponId(sortedList),
                "5.1.5.0", bindRequestData,
                new ResultCallback<LiveBaseResponse>() {
                    @Override
                    public void onSuccess(LiveBaseResponse liveBaseResponse) {
                        hideLoading();
                        boolean success = liveBaseResponse != null && liveBaseResponse.isSuccess();
                        // A null or unsuccessful response is treated like a transport failure.
                        if (!success) {
                            // Falls back to a copy of the shop adapter's list, so later edits to
                            // currentCoupons do not touch the adapter.
                            currentCoupons = new ArrayList<>(couponAdapter.getData());
                            ToastUtils2.showToastWithFallback(getContext(),
                                    getContext().getString(R.string.live_good_opera_failed));
                        } else {
                            Log.d("COUPON", "bindCoupon:success");
                            // A successful bind reloads the list through the handler queue with
                            // showTip set to false, so the tips dialog is not offered again.
                            Message msg = handler.obtainMessage(CouponHandler.MSG_REQUEST_COUPON_LIST);
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveBaseResponse liveBaseResponse, String failureInfo) {
                        // Same fallback as the unsuccessful-response path: currentCoupons is
                        // rebuilt as a copy of the shop adapter's data only.
                        currentCoupons = new ArrayList<>(couponAdapter.getData());
                        ToastUtils2.showToastWithFallback(getContext(), failureInfo);
                        hideLoading();
                    }
                });
    }

    /**
     * Joins the coupon ids with commas and no trailing comma. For example, [A, B, C] gives
     * "A,B,C", and a null or empty list gives "".
     */
    private String joinCouponIds(ArrayList<LiveCouponData> couponList) {
        StringBuilder idStrBuilder = new StringBuilder();
        if (couponList != null && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                // Only the last item is appended without a trailing comma.
                if (i == couponList.size() - 1) {
                    idStrBuilder.append(couponList.get(i).getCouponId());
                } else {
                    idStrBuilder.append(couponList.get(i).getCouponId());
                    idStrBuilder.append(",");
                }
            }
        }
        return idStrBuilder.toString();
    }

    /**
     * Returns the id of the first coupon whose isShow() is true, or null when there is none or the
     * list is null or empty.
     */
    private String getShownCouponId(ArrayList<LiveCouponData> couponList) {
        if (couponList != null && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                if (couponList.get(i).isShow()) {
                    return couponList.get(i).getCouponId();
                }
            }
        }
        return null;
    }

    /**
     * Collects the first task id of each coupon, in getData order, skipping coupons with no tasks
     * or a first task id of 0. For example, task ids 7, none and 9 give "7,9". Calling getData
     * also refills currentCoupons.
     */
    private String getChoseIds() {
        ArrayList<LiveCouponData> data = getData();
        chosenIdsBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTask() == null || data.get(i).getTask().size() <= 0 ||
                    data.get(i).getTask().get(0).getTaskId() == 0) {
                continue;
            }
            // The builder is still empty only before the first accepted id, so only later ids get
            // a leading comma.
            if (TextUtils.isEmpty(chosenIdsBuilder.toString())) {
                chosenIdsBuilder.append(data.get(i).getTask().get(0).getTaskId() + "");
            } else {
                chosenIdsBuilder.append("," + data.get(i).getTask().get(0).getTaskId());
            }
        }
        return chosenIdsBuilder.toString();
    }

    /**
     * Refills currentCoupons in place and returns that same field, so callers share it with this
     * view. The order is shop coupons first, then task coupons.
     */
    public ArrayList<LiveCouponData> getData() {
        currentCoupons.clear();
        currentCoupons.addAll(couponAdapter.getData());
        currentCoupons.addAll(taskAdapter.getData());
        return currentCoupons;
    }

    /**
     * Both methods switch the overlay and the spinner together, and both do nothing before
     * initView has found the views.
     */
    public void showLoading() {
        if (loadingBar != null && loadingBar.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
            loadingBar.setVisibility(VISIBLE);
        }
    }

    public void hideLoading() {
        // The spinner's current visibility is the guard, so calling hide repeatedly has no further
        // effect.
        if (loadingBar != null && loadingBar.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
        }
    }

    /**
     * Returns false only if an exception is thrown; a missing clipboard service still returns
     * true. Null data is copied as an empty string.
     */
    public boolean copyToClipboard(@NonNull Context activity,
                                   String data) {
        try {
            ClipboardManager myClipboard =
                    (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service, nothing is copied.
            if (myClipboard != null) {
                ClipData myClip = ClipData.newPlainText("text", data != null ? data : "");
                myClipboard.setPrimaryClip(myClip);
            }
        } catch (Exception ex) {
            // The exception is swallowed; the caller only sees false.
            return false;
        }
        return true;
    }

    /**
     * Switches only the shop adapter and the edit button label. It does nothing before initView
     * has created the shop adapter.
     */
    public void setEditModel(boolean isEdit) {
        if (couponAdapter != null) {
            if (!isEdit) {
                editMode = isEdit;
                couponAdapter.setEditMode(isEdit);
                editButton.setText("编辑");
            } else {
                editMode = isEdit;
                couponAdapter.setEditMode(isEdit);
                editButton.setText("确定");
            }
        }
    }

    // The app's EventBus (de.greenrobot 2.4) delivers an event on the main thread to a method of this name.
    public void onEventMainThread(DefaultEvent event) {
        // Removes the item at removePosition from the shop adapter, rebuilds currentCoupons from
        // the shop list alone, and then refreshes both lists and the counts.
        if (removePosition != -1 && couponAdapter != null) {
            couponAdapter.remove(removePosition);
            // Only the shop adapter's data is copied here, so after this step currentCoupons no
            // longer includes the task coupons.
            currentCoupons = new ArrayList<>(couponAdapter.getData());
            refreshLists();
        }
    }

    // The app's EventBus (de.greenrobot 2.4) delivers an event on the main thread to a method of this name.
    public void onEventMainThread(CouponTaskEvent event) {
        // Attaches the event's task to the coupon in the shop list whose couponId matches. The
        // coupon moves to the head of the task list only when getCanBindTask() returns 1.
        if (taskAdapter == null || couponAdapter == null)
            return;
        // Pointing plainCoupons at the shop adapter's own list makes the remove below act directly
        // on the data that adapter shows.
        plainCoupons = (ArrayList<LiveCouponData>) couponAdapter.getData();
        LiveCouponData couponData = null;
        int pos = -1;
        // There is no break, so if several coupons share the id, the last match wins.
        for (int i = 0; i < plainCoupons.size(); i++) {
            if (plainCoupons.get(i).getCouponId().equals(event.couponId)) {
                couponData = plainCoupons.get(i);
                pos = i;
            }
        }
        if (couponData == null)
            return;
        List<LiveCouponTaskData> taskList = new ArrayList<>();
        taskList.add(event.taskData);
        couponData.setTask(taskList);
        // If the coupon cannot take a task, it keeps the new task but stays in the shop list.
        if (couponData.getCanBindTask() == 1) {
            plainCoupons.remove(pos);
            taskCoupons.add(0, couponData);
            couponAdapter.setNewData(plainCoupons);
            taskAdapter.setNewData(taskCoupons);
            updateListVisibility();
        }
    }

    /**
     * The title count is the size of currentCoupons, which after a normal load covers both lists.
     */
    private void updateCountText() {
        if (couponAdapter != null) {
            // Only updated while the shop adapter exists; before initView the title stays
            // unchanged.
            couponCount = currentCoupons.size();
            titleText.setText(getResources().getString(R.string.live_bjh_coupon_added_count, couponCount));
        }
    }

    /**
     * The isRegistered check makes repeated calls harmless.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * The callback is used by the edit session: onShow when editing starts, onHide when it is
     * cancelled or a submit succeeds.
     */
    public void setOnSortContainerVisibilityCallback(VisibilityCallback callback) {
        this.visibilityCallback = callback;
    }

    /**
     * Read on the next refreshList, which scrolls the shop list to the matching coupon.
     */
    public void setSelectedGoodsId(String selectedGoodsId) {
        this.selectedGoodsId = selectedGoodsId;
    }

    /**
     * onShow runs when the edit button starts a session; onHide runs when finishEdit cancels or a
     * submitted order succeeds.
     */
    public interface VisibilityCallback {
        void onShow();

        void onHide();
    }
}

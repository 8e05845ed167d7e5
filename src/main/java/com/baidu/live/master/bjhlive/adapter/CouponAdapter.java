/*
 * Binds coupon rows and routes taps from each row to other screens. Coupons that can take a task
 * show the first task's value and open LiveCouponTaskActivity with the ids of all their tasks.
 * Edit mode is kept on each item rather than in the adapter. It shows a drag handle that starts an
 * ItemTouchHelper drag, and it blocks the tap that opens details. setParams supplies the origin,
 * room and nid the task screen needs, and these are read only when the row is tapped.
 */
package com.baidu.live.master.bjhlive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.baidu.live.sdk.resources.R;
import com.baidu.live.master.bjhlive.activity.LiveCouponDetailActivity;
import com.baidu.live.master.bjhlive.activity.LiveCouponTaskActivity;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<LiveCouponData, BaseViewHolder> {

    private boolean editMode;
    private ItemTouchHelper itemTouchHelper;
    private EditCallback editCallback;
    /**
     * Read inside click listeners at tap time, so values set by setParams after binding still
     * apply. Until they are set, from is 0 (FROM_CREATEROOM) and room and nid are null.
     */
    private int from;
    private String roomId;
    private String nid;
    private boolean loaded = false;

    /**
     * Optional: the drag handle skips the call when the callback is null, and the default does
     * nothing.
     */
    public interface EditCallback {
        /** A row that was dragged is let go. */
        default void onDragFinished(LiveCouponData data) {
        }
    }

    public CouponAdapter(int layoutResId, @Nullable List<LiveCouponData> data, boolean editMode, ItemTouchHelper itemTouchHelper, EditCallback editCallback) {
        super(layoutResId, data);
        this.editMode = editMode;
        this.itemTouchHelper = itemTouchHelper;
        this.editCallback = editCallback;
    }

    /**
     * Writes the flag into every item and redraws; convert reads it back from each item to show
     * the handle and block detail taps.
     */
    public void setEditMode(boolean editMode) {
        for (LiveCouponData tem : getData()) {
            tem.setEditModel(editMode);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<LiveCouponData> data) {
        // 切换数据前，重置loaded的值
        loaded = false;
        super.setNewData(data);
    }

    public void setParams(int from, String roomId, String nid){
        this.from = from;
        this.roomId = roomId;
        this.nid = nid;
    }

    /**
     * A row shows the coupon's name, value, validity and how many were taken; in edit mode its
     * drag handle moves it. A tap opens the coupon's detail screen; a coupon that takes a task
     * shows its task, and a tap on it opens the task screen with the adapter's origin, room and
     * nid and the task already chosen.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(final BaseViewHolder helper, final LiveCouponData item) {
        final Context context = helper.itemView.getContext();
        helper.setText(R.id.live_coupon_list_item_title, item.getName());
        helper.setText(R.id.live_coupon_list_item_title_dollar, String.valueOf(item.getCouponSalePrice()));
        // A full price above zero shows the threshold text with that amount; zero or less shows
        // the no-threshold text.
        helper.setText(R.id.live_coupon_list_item_title_fullprice, item.getCouponFullPrice() > 0
                ? context.getString(R.string.live_coupon_item_full_price, item.getCouponFullPrice())
                : context.getString(R.string.live_coupon_item_no_threshold));
        helper.setText(R.id.live_coupon_list_item_term_validity, validity(context, item));
        helper.setText(R.id.live_coupon_list_item_received_num,
                context.getString(R.string.live_coupon_received_numbers, item.getSendNum(), item.getTotalNum()));
        helper.setText(R.id.live_coupon_list_item_source, item.getTypeName());
        View giveOutTag = helper.getView(R.id.live_coupon_list_item_giveout_tag);
        giveOutTag.setVisibility(item.getCouponStatus() == LiveCouponData.COUPON_STATUS_GIVEOUT_START ? View.VISIBLE : View.GONE);

        View taskContainer = helper.getView(R.id.live_coupon_list_item_task_container);
        // Only a value of exactly 1 shows the task row; any other value hides it.
        if (item.getCanBindTask() == 1) {
            taskContainer.setVisibility(View.VISIBLE);
            helper.setText(R.id.live_coupon_list_item_task, taskText(context, item.getTask()));
            taskContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveCouponTaskActivity.class);
                    intent.putExtra(LiveCouponTaskActivity.KEY_PARAMS_FROM, from);
                    intent.putExtra(LiveCouponTaskActivity.KEY_PARAMS_COUPONID, item.getCouponId());
                    // The ids come from the coupon's current tasks, so the task screen can flag
                    // them as already chosen.
                    intent.putExtra(LiveCouponTaskActivity.KEY_PARAMS_CHOSED_TASKIDS, taskIds(item.getTask()));
                    intent.putExtra(LiveCouponTaskActivity.KEY_PARAMS_ROOMID, roomId);
                    intent.putExtra(LiveCouponTaskActivity.KEY_PARAMS_NID, nid);
                    context.startActivity(intent);
                }
            });
        } else {
            taskContainer.setVisibility(View.GONE);
        }

        View drag = helper.getView(R.id.live_coupon_list_item_drag);
        drag.setVisibility(item.isEditModel() ? View.VISIBLE : View.GONE);
        drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the handle starts the drag at once, and a lift or cancel reports the
                // item to editCallback. Returning true consumes every event on the handle.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(helper);
                } else if ((event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && editCallback != null) {
                    editCallback.onDragFinished(item);
                }
                return true;
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored in edit mode, so rearranging rows does not open details.
                if (item.isEditModel()) {
                    return;
                }
                Intent intent = new Intent(context, LiveCouponDetailActivity.class);
                intent.putExtra("coupon_id", item.getCouponId());
                context.startActivity(intent);
            }
        });
        loaded = true;
    }

    private static String validity(Context context, LiveCouponData item) {
        // With both dates present it gives "start - end"; if either is empty, it falls back to the
        // days-valid text with getCouponTimeVal.
        if (!TextUtils.isEmpty(item.getCouponStartTime()) && !TextUtils.isEmpty(item.getCouponEndTime())) {
            return item.getCouponStartTime() + " - " + item.getCouponEndTime();
        }
        return context.getString(R.string.live_coupon_item_days_valid, item.getCouponTimeVal());
    }

    private static String taskText(Context context, List<LiveCouponTaskData> tasks) {
        // Only the first task is shown; a null or empty list, or a first task without a value,
        // shows the add-task prompt.
        if (tasks == null || tasks.isEmpty() || TextUtils.isEmpty(tasks.get(0).getTaskValues())) {
            return context.getString(R.string.live_coupon_item_add_task);
        }
        return tasks.get(0).getTaskValues();
    }

    /** The ids of the coupon's tasks, as the task screen reads them: "3,7". */
    private static String taskIds(List<LiveCouponTaskData> tasks) {
        // A null or empty list gives "", which the task screen treats as no ids to mark.
        StringBuilder ids = new StringBuilder();
        if (tasks != null) {
            for (LiveCouponTaskData task : tasks) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(task.getTaskId());
            }
        }
        return ids.toString();
    }

}

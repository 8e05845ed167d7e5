/*
 * Fills a list of coupon task choices, one row per LiveCouponTaskData. Each row gets a title
 * looked up from the task's id, an optional value line and a checked mark read from the item's
 * chosen flag. Every string is resolved through the context given at construction.
 */
package com.baidu.live.master.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.baidu.live.sdk.resources.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponTaskAdapter extends BaseQuickAdapter<LiveCouponTaskData, BaseViewHolder> {
    private Listener listener;
    private int statusCode;
    private String label;
    private String tip;
    private Context context;
    public interface Listener {
    }

    /**
     * The context stored here is used for every string lookup in convert, so it must stay usable
     * for as long as rows are bound.
     */
    public CouponTaskAdapter(int layoutResId, @Nullable List<LiveCouponTaskData> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Passes straight to the base adapter, which replaces the whole list being shown.
     */
    @Override
    public void setNewData(@Nullable List<LiveCouponTaskData> data) {
        super.setNewData(data);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces all three values at once.
     */
    public void setTaskInfo(int status, String label, String tip) {
        this.statusCode = status;
        this.label = label;
        this.tip = tip;
    }

    /**
     * A row shows the task's name and, for a real task, its target value; the row chosen on the
     * screen is checked.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveCouponTaskData item) {
        holder.setText(R.id.live_coupon_task_content_title, context.getString(taskTitle(item.getTaskId())));
        // The value line is empty for the no-task id or when the task has no values. Otherwise the
        // values are formatted into the sub-title string, e.g. a like task with values "10" gets
        // the sub-title built around "10".
        holder.setText(R.id.live_coupon_task_content_value, item.getTaskId() == LiveCouponTaskData.TASKID_NON
                || TextUtils.isEmpty(item.getTaskValues()) ? "" : context.getString(R.string.live_coupon_task_sub_title, item.getTaskValues()));
        holder.getView(R.id.live_coupon_task_content_check).setSelected(item.isChose());
    }

    /**
     * Maps a task id to its title string resource. Any id other than like, share, see and follow
     * falls to the non-task title.
     */
    private static int taskTitle(int taskId) {
        switch (taskId) {
            case LiveCouponTaskData.TASKID_LIKE:
                return R.string.live_coupon_task_like_title;
            case LiveCouponTaskData.TASKID_SHARE:
                return R.string.live_coupon_task_share_title;
            case LiveCouponTaskData.TASKID_SEE:
                return R.string.live_coupon_task_see_title;
            case LiveCouponTaskData.TASKID_FOLLOW:
                return R.string.live_coupon_task_follow_title;
            default:
                return R.string.live_coupon_task_non_title;
        }
    }

}

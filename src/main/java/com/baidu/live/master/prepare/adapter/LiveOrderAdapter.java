/*
 * Binds the booked-live list, whose rows are live entries, headers and empty rows chosen by each
 * item's type, to the layouts registered in the constructor. For a live row it works out the
 * time-based state from the current time in seconds and stores it back on the item. From that
 * state it picks the status text, the bottom bar and the bar's text. When the state will change
 * within LiveOrderHelper.LIVE_TIME_CHANGE_TO_IN_BORDER_TIME, it posts a delayed full refresh on
 * its own Handler. cancelPendingCallbacks removes those refreshes. Clicks are only registered here
 * and reach the adapter's item-child click listener.
 */
package com.baidu.live.master.prepare.adapter;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.res.core.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约直播列表
 */
public class LiveOrderAdapter extends BaseMultiItemQuickAdapter<OrderLivingData, BaseViewHolder> {

    private LiveOrderHelper prepareHelper;
    /**
     * Milliseconds per second: divides System.currentTimeMillis() into seconds and turns a delay
     * in seconds back into milliseconds.
     */
    public static final int DEFAULT_TIME = 1000;
    /**
     * Bound to the Looper of the thread that builds the adapter; the refreshes it posts call
     * notifyDataSetChanged on that thread.
     */
    private Handler handler;

    public LiveOrderAdapter(List<OrderLivingData> list) {
        super(list);
        // Maps item types 1 to 5 to their layouts; countBjhItems counts types 4 and 5.
        addItemType(1, R.layout.item_b_act_pre_live_list);
        addItemType(2, R.layout.item_b_act_pre_live_list_empty);
        addItemType(3, R.layout.item_b_act_pre_live_list_header);
        addItemType(5, R.layout.item_b_act_pre_live_list_bjh_empty);
        addItemType(4, R.layout.item_b_act_pre_live_list_bjh_header);
        prepareHelper = new LiveOrderHelper();
        handler = new Handler();
    }

    /**
     * Counts items of types 4 and 5, the two bjh layouts; an empty list gives 0.
     */
    public int countBjhItems(List<OrderLivingData> dataList) {
        int count = 0;
        for (OrderLivingData orderLiveData : dataList) {
            switch (orderLiveData.getItemType()) {
                case 5:
                case 4:
                    count++;
                    break;
            }

        }
        return count;
    }

    public void cancelPendingCallbacks() {
        if (handler != null) {
            // A null token removes every pending refresh posted by bindLive.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds a row by its type: a booked live (its cover, title, start time, state and actions), the
     * list's header (start now / new preview) or the empty row (new preview). A booked live's state
     * (setLiveStatusType: LiveOrderHelper's border states, 3 when closed) is taken from the time
     * left to its start; a row whose state changes within the hour is redrawn when it does.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderLivingData data) {
        switch (data.getItemType()) {
            case OrderLivingData.NORMAL_TYPE:
                bindLive(holder, data);
                break;
            case OrderLivingData.HEADER_BJH_TYPE:
                holder.addOnClickListener(R.id.llayout_play_live_new, R.id.llayout_pre_live_new);
                break;
            case OrderLivingData.EMPTY_TYPE:
            case OrderLivingData.EMPTY_BJH_TYPE:
                holder.addOnClickListener(R.id.txt_bottom_new_live);
                break;
            default:
                break;
        }
    }

    private void bindLive(BaseViewHolder holder, OrderLivingData data) {
        // Start times are compared in seconds, so now is truncated to whole seconds.
        long now = System.currentTimeMillis() / DEFAULT_TIME;
        int statusType = statusTypeOf(data, now);
        // Written back on each bind, so the item's stored state matches the row shown.
        data.setLiveStatusType(statusType);

        TbImageView cover = holder.getView(R.id.img_pre_live_cover);
        cover.setDefaultResource(R.drawable.ala_live_goods_list_ic_empty);
        cover.startLoad(data.getCoverImage(), 10, false);
        holder.setText(R.id.txt_pre_live_title, data.getTitle());
        holder.setText(R.id.txt_pre_live_time, prepareHelper.formatTimeText(data.getLiveStartTime(), "开播"));
        holder.setText(R.id.txt_pre_live_subscribe, data.getSubscribeNum() + "人预约");
        holder.setText(R.id.txt_pre_live_status, statusText(data, statusType));
        // States 1 and 2, inside the border before or after the start, allow entering the room;
        // the other states show the wait hint.
        holder.setText(R.id.txt_pre_live_bottom, statusType == 1 || statusType == 2 ? "进入直播间" : "开播前30分钟可进入直播间");
        // setGone takes a visibility flag, so the bottom bar shows unless the row is closed (3).
        holder.setGone(R.id.rlayout_pre_live_list_bottom, statusType != 3);
        holder.addOnClickListener(R.id.llayout_share, R.id.llayout_edit, R.id.llayout_cancel_play, R.id.rlayout_pre_live_list_bottom);

        long nextChange = nextChangeOf(data, statusType);
        // Schedules only future changes that fall within the change window, and a 0 from
        // nextChangeOf never passes. For example, now 1000 and nextChange 1090 post a refresh
        // after 90000 ms, and the rebind it causes works out the state again.
        if (nextChange > now && nextChange - now <= LiveOrderHelper.LIVE_TIME_CHANGE_TO_IN_BORDER_TIME) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, (nextChange - now) * DEFAULT_TIME);
        }
    }

    /**
     * 0 or 4 before the border (4 within the hour before it), 1 inside the border before the
     * start, 2 after the start inside the border (or on air), 3 past it or ended.
     */
    static int statusTypeOf(OrderLivingData data, long now) {
        String status = data.getStatus();
        // Ended or failed lives are closed whatever the time, and a live on air counts as inside
        // the border whatever the time.
        if (OrderLivingData.TYPE_END.equals(status) || OrderLivingData.TYPE_FAIL.equals(status)) {
            return LiveOrderHelper.AFTER_LIVE_BEYOND_BORDER_TIME;
        }
        if (OrderLivingData.TYPE_LIVING.equals(status)) {
            return LiveOrderHelper.AFTER_LIVE_IN_BORDER_TIME;
        }
        long start = data.getLiveStartTime();
        // With start S and border B seconds: before S-B the state is 4 if S-B is no more than the
        // change window away, else 0; from S-B up to S it is 1; from S up to S+B it is 2; from S+B
        // on it is 3.
        long border = start - LiveOrderHelper.LIVE_TIME_BOARDER_TIME;
        if (now < border) {
            return border - now <= LiveOrderHelper.LIVE_TIME_CHANGE_TO_IN_BORDER_TIME
                    ? LiveOrderHelper.PRE_LIVE_CHANGE_TO_IN_BORDER_TIME : LiveOrderHelper.PRE_LIVE_BEYOND_BORDER_TIME;
        }
        if (now < start) {
            return LiveOrderHelper.PRE_LIVE_IN_BORDER_TIME;
        }
        if (now < start + LiveOrderHelper.LIVE_TIME_BOARDER_TIME) {
            return LiveOrderHelper.AFTER_LIVE_IN_BORDER_TIME;
        }
        return LiveOrderHelper.AFTER_LIVE_BEYOND_BORDER_TIME;
    }

    /** The time (seconds) at which the row's state next changes; 0 when it changes no more. */
    private static long nextChangeOf(OrderLivingData data, int statusType) {
        long start = data.getLiveStartTime();
        switch (statusType) {
            case LiveOrderHelper.PRE_LIVE_BEYOND_BORDER_TIME:
                return start - LiveOrderHelper.LIVE_TIME_BOARDER_TIME - LiveOrderHelper.LIVE_TIME_CHANGE_TO_IN_BORDER_TIME;
            case LiveOrderHelper.PRE_LIVE_CHANGE_TO_IN_BORDER_TIME:
                return start - LiveOrderHelper.LIVE_TIME_BOARDER_TIME;
            case LiveOrderHelper.PRE_LIVE_IN_BORDER_TIME:
                return start;
            case LiveOrderHelper.AFTER_LIVE_IN_BORDER_TIME:
                // A row on air has no time-based end, so nothing is scheduled for it.
                return OrderLivingData.TYPE_LIVING.equals(data.getStatus()) ? 0 : start + LiveOrderHelper.LIVE_TIME_BOARDER_TIME;
            default:
                return 0;
        }
    }

    private static String statusText(OrderLivingData data, int statusType) {
        String status = data.getStatus();
        // Review and on-air statuses take priority over the time-based state, so a row under
        // review inside the border still shows the review text.
        if (OrderLivingData.TYPE_AUDIT.equals(status) || OrderLivingData.TYPE_MODIFY_AUDIT.equals(status)) {
            return "审核中";
        }
        if (OrderLivingData.TYPE_REJECT.equals(status)) {
            return TextUtils.isEmpty(data.getAuditMsg()) ? "审核未通过" : "审核未通过：" + data.getAuditMsg();
        }
        if (OrderLivingData.TYPE_ANALYZE.equals(status)) {
            return "审核未完成";
        }
        if (OrderLivingData.TYPE_LIVING.equals(status)) {
            return "直播中";
        }
        // States 0 and 4 both fall to the default preview text.
        switch (statusType) {
            case LiveOrderHelper.PRE_LIVE_IN_BORDER_TIME:
            case LiveOrderHelper.AFTER_LIVE_IN_BORDER_TIME:
                return "可开播";
            case LiveOrderHelper.AFTER_LIVE_BEYOND_BORDER_TIME:
                return "已关闭";
            default:
                return "预告中";
        }
    }
}

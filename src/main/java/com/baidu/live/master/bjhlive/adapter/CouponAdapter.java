package com.baidu.live.master.bjhlive.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Coupon list adapter. It holds the edit mode, the drag helper and the room parameters set by the
 * host.
 */
public class CouponAdapter extends BaseQuickAdapter<LiveCouponData, BaseViewHolder> {

    private boolean editMode;
    private ItemTouchHelper itemTouchHelper;
    private EditCallback editCallback;
    private int from;
    private String roomId;
    private String nid;
    private boolean loaded = false;

    public interface EditCallback {
    }

    public CouponAdapter(int layoutResId, @Nullable List<LiveCouponData> data, boolean editMode, ItemTouchHelper itemTouchHelper, EditCallback editCallback) {
        super(layoutResId, data);
        this.editMode = editMode;
        this.itemTouchHelper = itemTouchHelper;
        this.editCallback = editCallback;
    }

    /**
     * Only each item's flag is updated. The editMode field keeps its constructor value.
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

    /**
     * Stores the origin, room id and nid, in the same order as CouponTaskAdapter.setTaskInfo.
     */
    public void setParams(int from, String roomId, String nid){
        this.from = from;
        this.roomId = roomId;
        this.nid = nid;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCouponData item) {
        throw new AbstractMethodError();
    }

}

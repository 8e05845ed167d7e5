/*
 * Binds a two-level task list: group header rows and task rows, each drawn with the layout
 * registered for the item's type code. The base multi-item adapter picks the layout from the
 * item's type, then convert fills that row from whichever entity the item is.
 */
package com.baidu.live.master.adapter;

import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.sdk.master.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class BTaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BTaskAdapter(ArrayList<MultiItemEntity> datas) {
        super(datas);
        // Items must report type 257 to get the title layout or 258 to get the content layout.
        addItemType(257, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.item_b_task_rv_title);
        addItemType(258, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.item_b_task_rv_content);
    }

    /**
     * A group's row shows its title; a task's row its title, its name and how far it is (or that it is done).
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // An item that is neither a group nor a group's task is left unbound.
        if (item instanceof TaskGroup) {
            holder.setText(R.id.item_b_task_tv_title, ((TaskGroup) item).getTitle());
        } else if (item instanceof TaskGroup.TaskGroupItem) {
            TaskGroup.TaskGroupItem task = (TaskGroup.TaskGroupItem) item;
            holder.setText(R.id.item_b_task_tv_title, task.getTitle());
            holder.setText(R.id.item_b_task_tv_desc, task.getName());
            // A task with progress 3 and target 5 shows "3/5". Once it is complete, the done
            // string replaces the count.
            holder.setText(R.id.item_b_task_tv_progress, task.isComplete()
                    ? holder.itemView.getContext().getString(R.string.live_b_task_done)
                    : task.getProgress() + "/" + task.getTarget());
        }
    }
}

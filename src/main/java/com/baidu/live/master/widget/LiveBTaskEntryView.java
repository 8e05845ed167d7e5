/*
 * A banner that shows every displayable item from a list of task groups in a horizontally paged
 * view and advances one page every 3000 ms on the main thread. With more than one item the adapter
 * reports Integer.MAX_VALUE pages and maps each page back to an item by modulo, so scrolling moves
 * forward without a visible end. setTasks replaces the list only when its contents differ, while
 * updateTaskProgress updates one item in place and drops it once complete. Both end by updating
 * visibility, and the overridden setVisibility notifies the visibility listener only on an actual
 * change. The repeating scroll callback is cancelled only by stopAutoScroll.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.sdk.master.R;

import java.util.ArrayList;

public class LiveBTaskEntryView extends ConstraintLayout
{

    private CustomViewPager viewPager;

    /**
     * The single list shared by the adapter, the auto-scroll task and progress updates; all reads
     * and writes happen through this view's methods.
     */
    private final ArrayList<TaskGroup.TaskGroupItem> taskList = new ArrayList<>();

    private Handler handler;
    private Runnable autoScrollTask;

    private TaskPagerAdapter adapter;

    private OnTaskClickListener onTaskClickListener;
    private OnTaskVisibilityListener visibilityListener;

    public LiveBTaskEntryView(Context context) {
        this(context, null);
    }

    public LiveBTaskEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.custom_b_task_entry_view, this, true);

        viewPager = rootView.findViewById(R.id.custom_b_task_entry_vp);
        viewPager.setScanScroll(false);
        viewPager.setWrapItemWidth(true);
        viewPager.setOffscreenPageLimit(1);

        // Bound to the main looper, so the scroll task always runs on the UI thread, where the
        // pager may be touched.
        handler = new Handler(Looper.getMainLooper());
        adapter = new TaskPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns whether the banner ends up visible, i.e. whether any displayable task remains.
     */
    public boolean setTasks(@NonNull ArrayList<TaskGroup> taskGroups) {
        ArrayList<TaskGroup.TaskGroupItem> resultList = new ArrayList<>();
        for (TaskGroup taskGroup : taskGroups) {
            for (TaskGroup.TaskGroupItem taskItem : taskGroup.getTaskItems()) {
                if (taskItem.isDisplayable()) {
                    resultList.add(taskItem);
                }
            }
        }
        // With nothing to show, scrolling stops and the list is emptied; the view is then hidden
        // below.
        if (resultList.size() <= 0) {
            stopAutoScroll();
            taskList.clear();
        } else if (!isSameTasks(resultList)) {
            taskList.clear();
            taskList.addAll(resultList);
            adapter.notifyDataSetChanged();
            startAutoScroll();
        }
        boolean showView = taskList.size() > 0;
        setVisibility(showView ? VISIBLE : GONE);
        return showView;
    }

    public void updateTaskProgress(TaskGroup.TaskEvent task) {
        if (task != null) {
            String taskId = task.getTaskId();
            for (TaskGroup.TaskGroupItem item : taskList) {
                if (item.getTaskId().equals(taskId)) {
                    item.setProgress(task.getProgress());
                    item.setTotal(task.getTotal());
                    if (item.isComplete()) {
                        // Removing during the for-each is followed straight away by return, so the
                        // iterator is never advanced after the change.
                        taskList.remove(item);
                        BdUtilHelper.showToast(getContext(), getContext().getString(R.string.congratulation_task_complete_add_s_exp, item.getName()));
                    }
                    adapter.notifyDataSetChanged();
                    // A completed last task leaves the list empty, which hides the view here.
                    setVisibility(taskList.size() > 0 ? VISIBLE : GONE);
                    return;
                }
            }
        }
        setVisibility(taskList.size() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Skipping unchanged values keeps the listener from being called repeatedly with the same
        // state.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visibility == VISIBLE);
            }
        }
    }

    public void stopAutoScroll() {
        if (handler != null && autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    public LiveBTaskEntryView setOnTaskClickListener(OnTaskClickListener listener) {
        this.onTaskClickListener = listener;
        return this;
    }

    public LiveBTaskEntryView setVisibilityListener(OnTaskVisibilityListener listener) {
        this.visibilityListener = listener;
        return this;
    }

    private void startAutoScroll() {
        // The runnable is created once and reused, so removeCallbacks can always find the pending
        // instance.
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    // Cancels any other pending copy before rescheduling, so only one post is ever
                    // queued.
                    handler.removeCallbacks(autoScrollTask);
                    if (taskList.size() > 1) {
                        // With more than one item the count is Integer.MAX_VALUE, e.g. page 5
                        // moves to page 6; the modulo wraps only at that limit.
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                    }
                    // Reposts even when one item or none is shown, so scrolling resumes by itself
                    // if the list grows again.
                    handler.postDelayed(autoScrollTask, 3000);
                }
            };
        }
        // Removing first means repeated starts restart the 3000 ms delay instead of queuing extra
        // runs.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    /**
     * Compares element by element in order with equals, so the same tasks in a different order
     * count as a change.
     */
    private boolean isSameTasks(@NonNull ArrayList<TaskGroup.TaskGroupItem> newList) {
        if (newList.size() != taskList.size()) {
            return false;
        }
        for (int i = 0; i < newList.size(); i++) {
            TaskGroup.TaskGroupItem newItem = newList.get(i);
            TaskGroup.TaskGroupItem oldItem = taskList.get(i);
            if (!newItem.equals(oldItem)) {
                return false;
            }
        }
        return true;
    }

    private class TaskPagerAdapter extends ViewRecyclePagerAdapter {
        @Override
        public int getCount() {
            // Zero or one item is shown as a plain page without looping.
            if (taskList.size() <= 1) {
                return taskList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TaskEntryViewHolder holder = null;
            if (convertView != null) {
                // Each recycled page is itself its holder, since a new holder is stored as its own
                // tag.
                holder = (TaskEntryViewHolder) convertView.getTag();
            } else {
                holder = new TaskEntryViewHolder(parent.getContext());
                convertView = holder;
                holder.setTag(holder);
            }
            if (getCount() > 1) {
                // Maps the virtual page to a real item, e.g. with 3 tasks page 7 shows item 1.
                position %= taskList.size();
            }

            final TaskGroup.TaskGroupItem item = taskList.get(position);
            if (item != null) {
                holder.tvTitle.setText(item.getTitle());
                holder.tvValue.setText(item.getProgress() + "/" + item.getTarget());
                // The click listener receives the wrapped item index, not the virtual page number.
                final int index = position;
                holder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item == null) {
                            return;
                        }
                        if (onTaskClickListener != null) {
                            onTaskClickListener.onTaskClick(index, item);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    public interface OnTaskVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface OnTaskClickListener {
        void onTaskClick(int position, TaskGroup.TaskGroupItem task);
    }
}

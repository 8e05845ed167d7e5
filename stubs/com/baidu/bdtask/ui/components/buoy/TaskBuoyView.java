/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): its standard buoy view. */
package com.baidu.bdtask.ui.components.buoy;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;
import com.baidu.bdtask.model.info.TaskInfo;

/**
 * The task's title, its progress as text and as a bar, and a close mark. A click on the buoy goes
 * to the component click listener; the close mark hides the buoy and tells the extra close listener.
 */
public class TaskBuoyView extends BaseBuoyView {
    private final TextView titleView;
    private final TextView progressView;
    private final ProgressBar progressBar;
    private final TextView closeView;
    private DefaultTaskBuoyViewClickListener clickListener;
    private View.OnClickListener closeExtraClickListener;
    private TaskInfo taskInfo;
    private TaskBuoyViewData data;

    public TaskBuoyView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        progressView = new TextView(context);
        progressView.setTextColor(Color.WHITE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        column.addView(titleView);
        column.addView(progressView);
        column.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column);
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        addView(closeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && taskInfo != null && data != null) {
                    clickListener.onViewClick(TaskBuoyView.this, taskInfo, data);
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (closeExtraClickListener != null) {
                    closeExtraClickListener.onClick(v);
                }
            }
        });
    }

    public void setComponentClickListener(DefaultTaskBuoyViewClickListener listener) {
        clickListener = listener;
    }

    public void setComponentCloseExtraClickListener(View.OnClickListener listener) {
        closeExtraClickListener = listener;
    }

    @Override
    public void render(TaskInfo taskInfo, TaskBuoyViewData data) {
        this.taskInfo = taskInfo;
        this.data = data;
        titleView.setText(taskInfo.getTitle());
        progressView.setText(data.getProgressText());
        progressBar.setProgress(Math.round(data.getRate() * 100));
        // a paused buoy is dimmed
        setAlpha(data.isPaused() ? 0.6f : 1f);
    }
}

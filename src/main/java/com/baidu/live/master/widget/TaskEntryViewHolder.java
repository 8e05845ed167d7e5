/*
 * FrameLayout that inflates the item_b_task_entry_vp layout into itself when built and exposes its
 * title and value TextViews as public fields for callers to fill.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TaskEntryViewHolder extends FrameLayout {

  public TextView tvTitle;
  public TextView tvValue;
  private Context context;

  public TaskEntryViewHolder(Context context) {
    super(context);
    this.context = context;
    initViews(context);
  }

  private void initViews(Context context) {
    // attachToRoot is true, so the inflated views become children of this FrameLayout and
    // findViewById below can reach them.
    LayoutInflater.from(context).inflate(
        com.baidu.live.res.StringResources.ResourceIds.LayoutIds.item_b_task_entry_vp, this, true);
    tvTitle = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.item_b_task_entry_tv_title);
    tvValue = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.item_b_task_entry_tv_value);
  }
}

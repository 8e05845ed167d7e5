/*
 * Slide-up dialog that shows task groups in one RecyclerView by flattening each TaskGroup into a
 * header entry followed by its task items, the multi-item list BTaskAdapter takes. The flat list
 * is built in the constructor and rebuilt in place by updateItems, so the adapter keeps pointing
 * at the same ArrayList. A help icon, shown only when a question URL is given, sends a UBC event
 * through MessageManager and then opens that URL in the browser.
 */
package com.baidu.live.master.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adapter.BTaskAdapter;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.events.QueryParams;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class TaskListDialog extends SlideDialog {

  private BdPageContext<?> pageContext;
  private RecyclerView recyclerView;
  /**
   * Shared with the adapter; flattenItems clears and refills this one instance, so it must never
   * be reassigned.
   */
  private ArrayList<MultiItemEntity> items = new ArrayList<>();
  private BTaskAdapter mAdapter;
  private ImageView questionIcon;
  private String questionUrl;

  public TaskListDialog(BdPageContext<?> pageContext, @NonNull ArrayList<TaskGroup> items, String questionUrl) {
    super(pageContext.getPageActivity());
    this.pageContext = pageContext;
    this.questionUrl = questionUrl;
    flattenItems(items);
  }

  private void flattenItems(ArrayList<TaskGroup> groupItems) {
    // Groups A with two tasks and B with none flatten to [A, a1, a2, B]; a group with no tasks
    // still gets its header row.
    this.items.clear();
    for (TaskGroup group : groupItems) {
      items.add(group);
      items.addAll(group.getTaskItems());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_b_task_list_dialog);
    initViews();
  }

  private void initViews() {
    recyclerView = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.dialog_b_task_recycler);
    mAdapter = new BTaskAdapter(items);
    mAdapter.setEnableLoadMore(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(mAdapter);
    questionIcon = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.dialog_b_task_iv_question);
    // A null or empty URL hides the icon, so its click handler only runs with a URL set.
    questionIcon.setVisibility(TextUtils.isEmpty(questionUrl) ? View.GONE : View.VISIBLE);
    questionIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CustomMessage message = new CustomMessage<>(CommandIds.CMD_UBC_EVENT, new
            QueryParams("2668"));
        MessageManager.getInstance().sendMessage(message);
        BrowserLauncher.openUrl(getContext(), questionUrl);
      }
    });
  }

  /**
   * Needs onCreate to have run first, because mAdapter is created in initViews.
   */
  public void updateItems(ArrayList<TaskGroup> list) {
    flattenItems(list);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected int obtainPortraitContentHeightMode() {
    return 3;
  }
}

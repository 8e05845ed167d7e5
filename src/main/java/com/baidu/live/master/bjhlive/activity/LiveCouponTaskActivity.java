/*
 * Lets the user pick one task for a coupon from a list fetched from the server, then hands the
 * pick back. Intent extras are read first, then the list and its adapter are built and the list is
 * requested. On a successful load the first row is an empty task with id 0, selected by default. A
 * tap moves the single selection, and ids passed in by the caller mark the tasks already bound to
 * the coupon. On submit, a screen opened from room creation posts a CouponTaskEvent and closes at
 * once, while any other origin first sends the pick to the server and posts the event only after
 * it succeeds.
 */
package com.baidu.live.master.bjhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.core.res.ResourceIds;
import com.baidu.live.master.adapter.CouponTaskAdapter;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.event.CouponTaskEvent;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskListResponse;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.bjhlive.widget.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCouponTaskActivity extends LiveBaseActivity {

    public static final String KEY_PARAMS_FROM = "KEY_PARAMS_FROM";
    public static final String KEY_PARAMS_COUPONID = "KEY_PARAMS_COUPONID";
    public static final String KEY_PARAMS_CHOSED_TASKIDS = "KEY_PARAMS_CHOSED_TASKIDS";
    public static final String KEY_PARAMS_ROOMID = "KEY_PARAMS_ROOMID";
    public static final String KEY_PARAMS_NID = "KEY_PARAMS_NID";

    private RecyclerView taskList;
    private CouponTaskAdapter adapter;
    /**
     * Once the adapter is built, this list is only cleared and refilled, never reassigned, so the
     * list handed to the adapter stays the one updated before each notifyDataSetChanged.
     */
    private List<LiveCouponTaskData> tasks = new ArrayList<>();
    private TextView submitButton;
    private View scrollContent;
    private int from;
    private String couponId;
    private String chosenTaskIds;
    private String roomId;
    private String nid;
    private LoadingLayout loadingLayout;
    /**
     * The current single pick. It is set to the empty id-0 task after each successful load and to
     * the tapped row on each tap. It stays null until the first load succeeds: submitCoupon then
     * sends nothing, while the room-creation path posts the null as is.
     */
    private LiveCouponTaskData selectedTask;

    /**
     * Origin values for KEY_PARAMS_FROM; any value other than FROM_CREATEROOM takes the
     * server-submit path on submit.
     */
    public static final int FROM_CREATEROOM = 0;
    public static final int FROM_LIVING = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.live_master_activity_coupon_task_layout);
        // Must run before initViews, because the adapter is given from, roomId and nid there and
        // the first load reads chosenTaskIds.
        fixFragmentStateNotSaved();
        initViews();
    }

    @Override
    protected boolean initBackgroundColor() {
        applyBackgroundColor(getResources().getColor(ResourceIds.ColorRes2.live_goods_coupon_bg));
        return true;
    }

    private void fixFragmentStateNotSaved(){
        // A missing origin defaults to FROM_CREATEROOM, so submit then skips the server call.
        from = getIntent().getIntExtra(KEY_PARAMS_FROM, FROM_CREATEROOM);
        couponId = getIntent().getStringExtra(KEY_PARAMS_COUPONID);
        chosenTaskIds = getIntent().getStringExtra(KEY_PARAMS_CHOSED_TASKIDS);
        roomId = getIntent().getStringExtra(KEY_PARAMS_ROOMID);
        nid = getIntent().getStringExtra(KEY_PARAMS_NID);
    }

    private void initViews() {
        loadingLayout = findViewById(ResourceIds.ViewIds.live_coupon_task_loading);
        loadingLayout.setOnRetryLoadListener(new LoadingLayout.OnRetryLoadListener() {
            @Override
            public void onRetryLoad() {
                loadTasks();
            }
        });
        // Content stays shown until loadTasks switches to the loading state; a retry from the
        // error state reloads the list.
        loadingLayout.showContent();
        submitButton = findViewById(ResourceIds.ViewIds.live_coupon_task_submit);
        submitButton.setOnClickListener(submitListener);
        scrollContent = findViewById(ResourceIds.ViewIds.live_coupon_task_scroll_content);
        findViewById(ResourceIds.ViewIds.live_coupon_task_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taskList = findViewById(ResourceIds.ViewIds.live_coupon_task_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        taskList.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(ResourceIds.DrawableIds.live_bjh_coupon_list_divider));
        taskList.addItemDecoration(decoration);
        tasks = new ArrayList<>();
        adapter = new CouponTaskAdapter(ResourceIds.LayoutIds.live_master_activity_coupon_task_item, tasks, this);
        adapter.setTaskInfo(from, roomId, nid);
        taskList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the tapped task is the one chosen
                for (LiveCouponTaskData task : tasks) {
                    // Clearing every flag first keeps exactly one row chosen. Position indexes
                    // tasks directly, so position 0 is the empty task.
                    task.setChose(false);
                }
                selectedTask = tasks.get(position);
                selectedTask.setChose(true);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setListener(new CouponTaskAdapter.Listener() {
        });
        loadTasks();
    }


    private void loadTasks(){
        // With no network or no helper the request is skipped and the loading state hidden; only
        // the network case shows a toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
            hideLoading();
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            hideLoading();
            return;
        }
        showLoading();
        // Requests the list with the account id and fixed string parameters; the callback then
        // fills the list or shows the retryable error state.
        ServiceRegistry.getInstance().getHelper().getCouponTaskList(
                ServiceRegistry.getInstance().getAccountId(),
                "",
                "live",
                "bd_live_c",
                "bjhcms", new ResultCallback<LiveCouponTaskListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponTaskListResponse response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            loadingLayout.showContent();
                            scrollContent.setVisibility(View.VISIBLE);
                            // 首项为默认选中的空任务（taskId 为 0）
                            LiveCouponTaskData emptyData = new LiveCouponTaskData();
                            emptyData.setTaskId(0);
                            emptyData.setChose(true);
                            selectedTask = emptyData;
                            // Clearing and refilling in place means a retry replaces rows rather
                            // than appending them, and any earlier tap selection is dropped.
                            tasks.clear();
                            tasks.add(emptyData);
                            if (response.getTaskList() != null && response.getTaskList().size() > 0) {
                                tasks.addAll(response.getTaskList());
                                // Runs after the server rows are added so their ids can be
                                // matched; with no server rows only the empty task is listed.
                                markChosenTasks();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A response that arrives but reports failure is handled like a
                            // transport failure: the list is hidden and the retry view shown.
                            scrollContent.setVisibility(View.GONE);
                            loadingLayout.showError();
                            ToastUtils2.showFetchErrorToast(LiveCouponTaskActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveCouponTaskListResponse response, String errMsg) {
                        ToastUtils2.showToastWithFallback(LiveCouponTaskActivity.this, errMsg);
                        hideLoading();
                        scrollContent.setVisibility(View.GONE);
                        loadingLayout.showError();

                    }
                });
    }


    private void submitCoupon() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
            hideLoading();
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            hideLoading();
            return;
        }
        // Without a pick or a room id nothing is sent.
        if (selectedTask == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        // The body is a JSON array holding one object. For example, coupon "c1" with task 5 and
        // value "v" gives [{"couponId":"c1","taskNo":5,"taskValue":"v"}].
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("couponId", couponId);
            object.put("taskNo", selectedTask.getTaskId());
            object.put("taskValue", selectedTask.getTaskValues());
            array.put(object);
        }catch (Exception e){

        }
        showLoading();
        ServiceRegistry.getInstance().getHelper().submitCouponTask(
                ServiceRegistry.getInstance().getAccountId(),
                roomId,
                nid,
                "live",
                "bd_live_c",
                "bjhcms",
                array.toString(),
                new ResultCallback<LiveCouponTaskListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponTaskListResponse response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            // Only after the server accepts the pick is it broadcast and the
                            // screen closed; on a failed response the screen stays open for
                            // another try.
                            EventBus.getDefault().post(new CouponTaskEvent(couponId, selectedTask));
                            finish();
                        } else {
                            ToastUtils2.showFetchErrorToast(LiveCouponTaskActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveCouponTaskListResponse response, String errMsg) {
                        ToastUtils2.showToastWithFallback(LiveCouponTaskActivity.this, "失败：" + errMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 根据选中taskId，标记task
     */
    private void markChosenTasks(){
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(chosenTaskIds)) {
            return;
        }
        // For "3,7", tasks with ids 3 and 7 get the already-chosen flag, which is separate from
        // setChose, the current pick. An id that is not a number, as in "3,x", is skipped by the
        // catch while the others are still marked.
        String[] ids = chosenTaskIds.split(",");
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int i = 0; i < ids.length; i++) {
            try{
                int id = Integer.parseInt(ids[i]);
                for (int j = 0; j < tasks.size(); j++) {
                    // Every task with a matching id is marked, so duplicate ids are all flagged.
                    if (tasks.get(j).getTaskId() == id) {
                        tasks.get(j).setHasChosed(true);
                    }
                }
            }catch (Exception e){

            }
        }
    }

    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // From room creation the pick is only posted locally before the screen closes; any
            // other origin sends it to the server first.
            if (from == FROM_CREATEROOM) {
                EventBus.getDefault().post(new CouponTaskEvent(couponId, selectedTask));
                finish();
            } else {
                submitCoupon();
            }
        }
    };

}

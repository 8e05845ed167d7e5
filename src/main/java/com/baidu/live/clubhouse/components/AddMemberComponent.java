/*
 * Lets the user pick up to 20 followed users and hands the choice back to the hosting activity as
 * a JSON array. The follow list arrives page by page through the store. onCreate dispatches the
 * first FetchFollowList, and onStateChanged appends each FollowListResult page to unselectedItems
 * behind a single trailing footer row. The bottom-load and footer-retry listeners dispatch further
 * pages. Taps in either list change selectedMembers and then notify both adapters. A
 * RestoreSelectedMembers action refills selectedMembers from JSON, and the OK button serializes it
 * into the activity result.
 */
package com.baidu.live.clubhouse.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.frame.FrameState;
import com.baidu.live.arch.frame.FrameStore;
import com.baidu.live.arch.frame.FrameSubscriber;
import com.baidu.live.arch.frame.Subscriber;
import com.baidu.live.clubhouse.activity.AddMemberActivity;
import com.baidu.live.clubhouse.ClubhouseActions;
import com.baidu.live.clubhouse.ClubhouseState;
import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.live.clubhouse.data.bean.FollowListWrapper;
import com.baidu.live.clubhouse.data.bean.UserInfo;
import com.baidu.live.clubhouse.view.ClEmptyView;
import com.baidu.live.clubhouse.view.adapter.SelectedMemberListAdapter;
import com.baidu.live.clubhouse.view.adapter.UnselectedMemberListAdapter;
import com.baidu.live.utils.ListUtils;
import com.baidu.searchbox.live.widget.LoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberComponent extends UiComponent implements View.OnClickListener, FrameSubscriber {

    /**
     * Subscribing in onCreate routes every state change through subscribe into onStateChanged.
     */
    private FrameStore<ClubhouseState> store;

    private View rootView;
    private ImageView backButton;
    private TextView okButton;
    private RecyclerView selectedMemberList;
    private LoadRecyclerView unselectedMemberList;

    /**
     * Membership is tested with List.contains and remove, so it follows UserInfo's equals.
     */
    private List<UserInfo> selectedMembers;
    /**
     * Holds the users from every page loaded so far, then one footer row (itemType 100) that is
     * re-appended after each result.
     */
    private List<UserInfo> unselectedItems;

    private SelectedMemberListAdapter selectedAdapter;
    private UnselectedMemberListAdapter unselectedAdapter;

    /**
     * Latest page result, null until the first FollowListResult; while it is null, bottom loading
     * does nothing.
     */
    private FollowListWrapper followList;
    private TextView addMemberTip;
    private ClEmptyView emptyView;

    /**
     * One-based number of the page last requested. It is raised before a next-page request and
     * lowered by one when a result fails while it is above 1.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void subscribe(FrameState state) {
        onStateChanged((ClubhouseState) state);
    }

    @Override
    public void onCreate() {
        store = (FrameStore<ClubhouseState>) getManager().<ClubhouseState>getStore();
        if (store != null) {
            store.subscribe((Subscriber) this);
        }
        // The lists are created before the first fetch is dispatched because the result handler
        // appends to unselectedItems.
        selectedMembers = new ArrayList<>();
        unselectedItems = new ArrayList<>();

        store.dispatch(new ClubhouseActions.FetchFollowList(String.valueOf(page), String.valueOf(pageSize)));
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context)
                .inflate(ClubhouseResources.ClubhouseLayouts.cl_add_member_component_layout, null);

        backButton = rootView.findViewById(ClubhouseResources.ClubhouseIds.tv_back);
        okButton = rootView.findViewById(ClubhouseResources.ClubhouseIds.tv_ok);

        selectedMemberList = rootView.findViewById(ClubhouseResources.ClubhouseIds.selected_member_list);
        unselectedMemberList = rootView.findViewById(ClubhouseResources.ClubhouseIds.unselected_member_list);

        emptyView = rootView.findViewById(ClubhouseResources.ClubhouseIds.cl_empty_view);
        addMemberTip = rootView.findViewById(ClubhouseResources.ClubhouseIds.add_member_tip);

        // onClick tells the two buttons apart by comparing view identity with these fields.
        bindClickListeners();

        setupRecyclerViews();

        return rootView;
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Turning off change animations lets rows redrawn after a toggle update in place without a
     * cross-fade.
     */
    private void setupRecyclerViews() {
        ((SimpleItemAnimator) selectedMemberList.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedMemberList.setLayoutManager(horizontalLayoutManager);
        selectedAdapter = new SelectedMemberListAdapter(context);
        selectedMemberList.setAdapter(selectedAdapter);

        // Removing a chip also refreshes the unselected list, because that adapter was handed the
        // same selection list.
        selectedAdapter.setItemClickListener(new SelectedMemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserInfo item, int position) {
                selectedMembers.remove(item);
                unselectedAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                refreshState();
            }
        });

        ((SimpleItemAnimator) unselectedMemberList.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
        unselectedMemberList.setLayoutManager(verticalLayoutManager);
        unselectedAdapter = new UnselectedMemberListAdapter(context);
        unselectedMemberList.setAdapter(unselectedAdapter);
        unselectedMemberList.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoadBottom(boolean forcibly) {
                // Loading stops when no page has arrived yet or when the last page reported no
                // more.
                if (followList == null || !followList.isHasMore()) {
                    // 最后一页，不需要加载更多
                    return;
                }
                // 底部状态：1 可加载，2 加载中
                if (unselectedAdapter.getFooterState() != 1) {
                    return;
                }
                // Switching the footer from 1 to 2 stops further bottom loads until the result
                // sets it again.
                unselectedAdapter.setFooterState(2);
                unselectedAdapter.notifyDataSetChanged();
                // The pre-increment builds the request from the new value; with page at 1, the
                // request asks for page 2.
                store.dispatch(new ClubhouseActions.FetchFollowList(String.valueOf(++page), String.valueOf(pageSize)));
            }

            @Override
            public void onLoadTop(boolean forcibly) {

            }
        });
        unselectedAdapter.setItemListener(new UnselectedMemberListAdapter.OnMemberActionListener() {
            @Override
            public void onFooterClick() {
                // 底部状态：4 加载失败，点击重试
                if (unselectedAdapter.getFooterState() != 4) {
                    return;
                }
                unselectedAdapter.setFooterState(2);
                unselectedAdapter.notifyDataSetChanged();
                store.dispatch(new ClubhouseActions.FetchFollowList(String.valueOf(page), String.valueOf(pageSize)));
            }

            @Override
            public void onItemClick(UserInfo item, int position) {
                // The cap only blocks adding. With 20 selected, tapping a user who is already
                // selected removes them and leaves 19.
                if (!selectedMembers.contains(item) &&(ListUtils.getCount(selectedMembers) >= 20)) {
                    Toast.makeText(context, "最多选择20位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!selectedMembers.contains(item)) {
                    selectedMembers.add(item);
                } else {
                    selectedMembers.remove(item);
                }

                unselectedAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();

                refreshState();
            }
        });
        unselectedAdapter.setSelectedMembers(selectedMembers);
    }

    /**
     * The OK text turns dark once at least one member is selected and grey otherwise. The tip
     * follows the selected adapter's item count rather than the list size.
     */
    private void refreshState() {
        okButton.setTextColor(Color.parseColor(
                ListUtils.getCount(selectedMembers) > 0 ? "#050505" : "#999999"));
        addMemberTip.setVisibility(
                selectedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }


    /**
     * Only RestoreSelectedMembers and FollowListResult are handled; any other action leaves the
     * screen unchanged.
     */
    public void onStateChanged(ClubhouseState state) {
        if (state == null) {
            return;
        }

        if (state.getAction() instanceof ClubhouseActions.RestoreSelectedMembers) {
            // restore selected member list
            ClubhouseActions.RestoreSelectedMembers action = (ClubhouseActions.RestoreSelectedMembers) state.getAction();
            String selectedListStr = action.getSelectedJson();
            // The list is cleared and refilled in place, then passed to both adapters again.
            restoreSelected(selectedListStr);

            selectedAdapter.setMembers(selectedMembers);
            unselectedAdapter.setSelectedMembers(selectedMembers);
            refreshState();
            return;
        } else if (state.getAction() instanceof ClubhouseActions.FollowListResult) {
            ClubhouseActions.FollowListResult action = (ClubhouseActions.FollowListResult) state.getAction();
            followList = action.getFollowList();
            // A failed result puts the footer into the retry state 4. A success sets 3 when it is
            // the last page, or otherwise ends the load and returns to 1.
            if (!followList.isSuccess) {
                if (page > 1) {
                    // 加载下一页失败，当前页重置
                    --page;
                }
                unselectedAdapter.setFooterState(4);
            } else {
                if (!followList.isHasMore()) {
                    unselectedAdapter.setFooterState(3);
                } else {
                    unselectedMemberList.loadBottomFinish();
                    unselectedAdapter.setFooterState(1);
                }
            }
            // Even a failed result is merged, so its list is appended if it is non-empty. The
            // order matters: drop the old footer, append the page, then add a new footer.
            addFollowList(followList);
            appendFooterItem();
            unselectedAdapter.setMembers(unselectedItems);
            refreshState();
            // A count of one or less is treated as empty. After a first page with no users,
            // unselectedItems holds only the footer row, so the empty view shows.
            emptyView.setVisibility(ListUtils.getCount(unselectedAdapter.getMembers()) <= 1
                    ? View.VISIBLE : View.GONE);
        }
    }

    private void appendFooterItem() {
        UserInfo temp = new UserInfo();
        // Type 100 marks the footer row; the rest of the UserInfo stays unset.
        temp.itemType = 100;
        unselectedItems.add(temp);
    }

    /**
     * The last element is removed unconditionally, which relies on it being the footer added by
     * the previous result.
     */
    private void addFollowList(FollowListWrapper followListWrapper) {
        // 先移除上次追加的底部项
        if (ListUtils.getCount(unselectedItems) > 0) {
            ListUtils.remove(unselectedItems, unselectedItems.size() - 1);
        }
        if (followListWrapper != null && ListUtils.getCount(followListWrapper.list) > 0) {
            List<UserInfo> subFollowList = followListWrapper.list;
            for (int i = 0; i < ListUtils.getCount(subFollowList); i++) {
                UserInfo item = subFollowList.get(i);
                if (item != null) {
                    // Type 1 marks a member row. Null entries are left untyped but are still
                    // appended.
                    item.itemType = 1;
                }
            }
            unselectedItems.addAll(followListWrapper.list);
        }
    }

    /**
     * Expects a JSON array of objects; entries that are not objects are skipped. If the string
     * does not parse as an array, the exception is printed and the list stays empty after the
     * clear.
     */
    private void restoreSelected(String selectedListStr) {
        selectedMembers.clear();
        if (TextUtils.isEmpty(selectedListStr)) {
            return;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(selectedListStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                UserInfo userInfo = new UserInfo();
                userInfo.loadFromJSON(jsonObject);
                selectedMembers.add(userInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches cast context to AddMemberActivity, so this component only works hosted in
        // that activity.
        if (v == backButton) {
            ((AddMemberActivity) context).finish();
        } else if (v == okButton) {
            // The json value stays null when nothing is selected, so "selected_member" carries
            // null while RESULT_OK is still returned.
            String json = null;
            if (ListUtils.getCount(selectedMembers) > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < ListUtils.getCount(selectedMembers); i++) {
                    array.put(selectedMembers.get(i).toJson());
                }
                json = array.toString();
            }
            Intent intent = new Intent();
            intent.putExtra("selected_member", json);
            ((AddMemberActivity) context).setResult(Activity.RESULT_OK, intent);
            ((AddMemberActivity) context).finish();
        }
    }
}

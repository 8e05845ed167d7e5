/*
 * Shows the room's people in one 12-span grid list: speakers, a title row, the audience, then a
 * footer row. onStateChanged drives it. A different state bean rebuilds combinedItems, an
 * AudienceListResult merges a loaded page into audienceItems, and MembersUpdated patches hand-up
 * status in place. submitAdapterItems joins these lists plus a footer into adapterItems, whose
 * indices match adapter positions. Bottom loading and footer retry dispatch FetchAudienceList with
 * a cursor, and taps and long presses dispatch ShowPanel with menu or audience parameters.
 */
package com.baidu.live.clubhouse.components;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.frame.FrameState;
import com.baidu.live.arch.frame.FrameStore;
import com.baidu.live.arch.frame.FrameSubscriber;
import com.baidu.live.arch.frame.Subscriber;
import com.baidu.live.clubhouse.ClubhouseActions;
import com.baidu.live.clubhouse.ClubhouseState;
import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.live.clubhouse.data.bean.AudienceInfo;
import com.baidu.live.clubhouse.data.bean.AudienceListWrapper;
import com.baidu.live.clubhouse.data.bean.UserInfo;
import com.baidu.live.clubhouse.data.bean.ClStateBean;
import com.baidu.live.clubhouse.data.bean.MemberMenuParams;
import com.baidu.live.clubhouse.view.ClChatListAdapter;
import com.baidu.live.utils.DisplayUtils2;
import com.baidu.live.utils.ListUtils;
import com.baidu.searchbox.live.widget.LoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:聊天室列表（主持人、嘉宾、听众的列表）Component
 */
public class ClContentComponent extends UiComponent implements FrameSubscriber {

    private FrameStore<ClubhouseState> store;
    private ClChatListAdapter chatAdapter;
    /**
     * Last state bean seen. It is compared by reference, so a rebuild happens only when the store
     * supplies a different bean object.
     */
    private ClStateBean roomState;
    private List<UserInfo> adapterItems;
    private View rootView;

    /**
     * Speakers, title row and the bean's first audience page, recomputed by rebuildItems.
     */
    public List<UserInfo> combinedItems;
    /**
     * Audience users added from AudienceListResult pages, kept apart from the bean's own list.
     */
    public List<UserInfo> audienceItems;
    /**
     * Last page merged from a result. Its hasMore and cursor take over from the bean's wrapper
     * once set.
     */
    public AudienceListWrapper audienceWrapper;

    private LoadRecyclerView contentList;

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
        adapterItems = new ArrayList<>();
        combinedItems = new ArrayList<>();
        audienceItems = new ArrayList<>();
    }


    @Override
    public View createView() {
        rootView = LayoutInflater.from(context)
                .inflate(ClubhouseResources.ClubhouseLayouts.cl_content_component_layout, null);
        contentList = rootView.findViewById(ClubhouseResources.ClubhouseIds.cl_content_list);
        ((SimpleItemAnimator) contentList.getItemAnimator()).setSupportsChangeAnimations(false);
        // GridLayoutManager实现标题和底部占满一行, 主持人/嘉宾每行3个, 听众每行4个
        GridLayoutManager layoutManager = new GridLayoutManager(context, 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position with no item, or an unknown item type, gets span 0.
                UserInfo item = ListUtils.getItem(chatAdapter.getItems(), position);
                if (item == null) {
                    return 0;
                }
                // 0 标题, 1 主持人/嘉宾, 2 听众, 100 底部
                switch (item.itemType) {
                    case 0:
                        return 12;
                    case 1:
                        return 4;
                    case 2:
                        return 3;
                    case 100:
                        return 12;
                    default:
                        return 0;
                }
            }
        });
        contentList.setLayoutManager(layoutManager);
        contentList.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoadBottom(boolean forcibly) {
                // Two hasMore checks apply: the bean's wrapper covers the first page, and
                // audienceWrapper covers pages merged since.
                ClStateBean stateBean = store.getState().getStateBean();
                if (stateBean == null || stateBean.audienceListWrapper == null
                        || !stateBean.audienceListWrapper.isHasMore()) {
                    // 听众列表最后一页，不需要加载更多
                    return;
                }
                if (audienceWrapper != null && !audienceWrapper.isHasMore()) {
                    // 最后一页，不需要加载更多
                    return;
                }
                // 底部状态：1 可加载，2 加载中
                if (chatAdapter.getFooterState() != 1) {
                    return;
                }
                // Setting 2 (loading) before dispatch blocks repeat requests. The cursor comes from
                // the last appended page, or from the state bean's wrapper before any page.
                chatAdapter.setFooterState(2);
                chatAdapter.notifyDataSetChanged();
                // 加载更多听众列表
                store.dispatch(new ClubhouseActions.FetchAudienceList(
                        stateBean.liveRoomDetailInfo.roomId,
                        (audienceWrapper != null ? audienceWrapper : stateBean.audienceListWrapper)
                                .getAudienceCursor()));
            }

            @Override
            public void onLoadTop(boolean forcibly) {

            }
        });
        // The span lookup reads chatAdapter, which is only consulted during layout after
        // setAdapter, so the field is set by then.
        chatAdapter = new ClChatListAdapter(context);
        chatAdapter.setItemListener(new ClChatListAdapter.ItemActionListener() {
            @Override
            public void onFooterClick() {
                // 底部状态：4 加载失败，点击重试
                if (chatAdapter.getFooterState() != 4) {
                    return;
                }
                chatAdapter.setFooterState(2);
                chatAdapter.notifyDataSetChanged();

                // 加载更多听众列表
                ClStateBean stateBean = store.getState().getStateBean();
                if (stateBean == null || stateBean.audienceListWrapper == null) {
                    return;
                }
                store.dispatch(new ClubhouseActions.FetchAudienceList(
                        stateBean.liveRoomDetailInfo.roomId,
                        stateBean.audienceListWrapper.getAudienceCursor()));
            }

            @Override
            public void onItemClick(UserInfo item, int position, int type) {
                showMemberMenu(item);
            }

            @Override
            public void onItemLongClick(UserInfo item, int position, int type) {
                // A long press on oneself, or where either uk is empty, does nothing; otherwise
                // the audience panel is requested.
                ClStateBean state = store.getState().getStateBean();
                if (TextUtils.equals(state.loginUserInfo.uk, item.uk)
                        || TextUtils.isEmpty(state.loginUserInfo.uk)
                        || TextUtils.isEmpty(item.uk)) {
                    return;
                }
                AudienceInfo params = new AudienceInfo(item, store.getState().getStateBean());
                store.dispatch(new ClubhouseActions.ShowPanel(params));
            }
        });
        contentList.setAdapter(chatAdapter);

        return rootView;
    }

    public void onStateChanged(ClubhouseState state) {
        if (state == null) {
            return;
        }

        // The view stays hidden while there is no state bean. The label flag follows whether the
        // logged-in member is host.
        if (state.getStateBean() == null) {
            rootView.setVisibility(View.GONE);
        } else {
            if (chatAdapter != null) {
                chatAdapter.setShowLabel(state.getStateBean().getLoginMember().isHost);
            }
            rootView.setVisibility(View.VISIBLE);
        }

        // Both action branches return early, so these states never trigger a rebuild even when the
        // bean changed.
        if (state.getAction() instanceof ClubhouseActions.MembersUpdated) {
            applyItemUpdates(((ClubhouseActions.MembersUpdated) state.getAction()).getMembers());
            return;
        } else if (state.getAction() instanceof ClubhouseActions.AudienceListResult) {
            // The footer returns to state 1 before the page is merged and the items are
            // resubmitted. updateAudienceList reads roomState, so a bean must already have been
            // seen.
            contentList.loadBottomFinish();
            chatAdapter.setFooterState(1);
            updateAudienceList(state);
            submitAdapterItems();
            return;
        }

        if (roomState != state.getStateBean()) {
            roomState = state.getStateBean();
            rebuildItems();
            submitAdapterItems();
        }
    }

    /**
     * Marks each speaker as type 1 with isSpeaker set and each audience entry as type 2, changing
     * the bean's own objects. The title row is always added. With 2 speakers and 5 audience, the
     * result is speakers at 0–1, the title at 2 and the audience at 3–7.
     */
    private void rebuildItems() {
        combinedItems.clear();
        final int DEFAULT_POSITION = 0;

        for (int i = DEFAULT_POSITION; i < ListUtils.getCount(roomState.memberList); i++) {
            UserInfo mem = roomState.memberList.get(i);
            if (mem != null) {
                mem.itemType = 1;
                mem.isSpeaker = true;
            }
        }
        if (ListUtils.getCount(roomState.memberList) > DEFAULT_POSITION) {
            combinedItems.addAll(roomState.memberList);
        }

        // 插入标题
        UserInfo mem = new UserInfo();
        mem.itemType = 0;
        mem.title = "听众朋友们";
        combinedItems.add(mem);

        // 插入听众列表
        List<UserInfo> audienceList = roomState.audienceListWrapper != null
                ? roomState.audienceListWrapper.audienceList : null;

        if (roomState.audienceListWrapper != null) {
            for (int i = DEFAULT_POSITION; i < ListUtils.getCount(audienceList); i++) {
                UserInfo audience = audienceList.get(i);
                if (audience != null) {
                    audience.itemType = 2;
                }
            }
        }

        if (roomState.audienceListWrapper != null
                && ListUtils.getCount(audienceList) > DEFAULT_POSITION) {
            combinedItems.addAll(audienceList);
        }
    }


    /**
     * Checks only the bean's audience list, so merged pages do not affect the title.
     */
    private boolean hasAudienceList() {
        return roomState.audienceListWrapper != null
                && ListUtils.getCount(roomState.audienceListWrapper.audienceList) > 0;
    }

    /**
     * Acts only while the bean's wrapper reports more pages; otherwise every merged audience user
     * is dropped. If the previously merged page was the last one, its users are removed with
     * removeAll before the new page is added. A result with a null wrapper or list changes
     * nothing.
     */
    private void updateAudienceList(ClubhouseState state) {
        AudienceListWrapper newWrapper = roomState.audienceListWrapper;
        if (newWrapper != null && newWrapper.isHasMore()) {
            if (audienceWrapper != null && !audienceWrapper.isHasMore()) {
                // 移除上一次追加的听众列表
                audienceItems.removeAll(audienceWrapper.audienceList);
            }
            ClubhouseActions.AudienceListResult action = (ClubhouseActions.AudienceListResult) state.getAction();
            AudienceListWrapper wrapper = action.getAudienceList();
            if (wrapper == null || wrapper.audienceList == null) {
                return;
            }
            final int TYPE_AUDIENCE = 2;
            List<UserInfo> audienceList = wrapper.audienceList;
            for (int i = 0; i < ListUtils.getCount(audienceList); i++) {
                UserInfo audience = audienceList.get(i);
                if (audience != null) {
                    audience.itemType = TYPE_AUDIENCE;
                }
            }
            audienceItems.addAll(audienceList);
            audienceWrapper = wrapper;
        } else {
            audienceItems.clear();
        }
    }

    /**
     * Type 100 makes the footer take a full 12-span row.
     */
    private void appendFooterItem() {
        UserInfo temp = new UserInfo();
        temp.itemType = 100;
        adapterItems.add(temp);
    }


    /**
     * Each update sets hand-up status by userId and then refreshes the row found by indexOfUser.
     * An exception in any step is printed and skips the remaining updates.
     */
    private void applyItemUpdates(List<UserInfo> userInfos) {
        if (ListUtils.isEmpty(userInfos)) {
            return;
        }
        try {
            for (int i = 0; i < ListUtils.getCount(userInfos); i++) {
                UserInfo userInfo = userInfos.get(i);
                // 直接用传过来的数据更新
                chatAdapter.updateHandUp(userInfo.userId, userInfo.handUpStatus);
                chatAdapter.notifyItemChanged(indexOfUser(userInfo.userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches adapterItems by userId and returns 0 when nothing matches, which refreshes the first
     * row. Indices in adapterItems equal adapter positions.
     */
    private int indexOfUser(String uk) {
        int position = 0;
        for (int i = 0; i < ListUtils.getCount(adapterItems); i++) {
            UserInfo userInfo = adapterItems.get(i);
            if (userInfo != null && TextUtils.equals(uk, userInfo.userId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * The items are joined in a fixed order: combinedItems, merged audience, then the footer. The
     * column offset is the speaker count plus the title row, which is the position of the first
     * audience row; with 2 speakers it is 3.
     */
    private void submitAdapterItems() {
        adapterItems.clear();
        adapterItems.addAll(combinedItems);
        adapterItems.addAll(audienceItems);
        appendFooterItem();
        chatAdapter.setTitleVisible(hasAudienceList());
        chatAdapter.setColumnOffset(ListUtils.getCount(roomState.memberList) + 1);
        chatAdapter.setItems(adapterItems);
    }

    /**
     * The panel height depends on roles. A host viewing another non-host speaker gets 443dp. A
     * non-host speaker viewing someone else gets 338dp. Any other case where the viewer is speaker
     * or host, such as viewing oneself, gets 390dp. A plain audience member gets 338dp.
     */
    private void showMemberMenu(UserInfo userInfo) {
        if (userInfo == null
                || store == null || store.getState() == null
                || store.getState().getStateBean() == null
                || store.getState().getStateBean().liveRoomDetailInfo == null) {
            return;
        }
        UserInfo loginUser = store.getState().getStateBean().getLoginMember();
        String roomId = store.getState().getStateBean().liveRoomDetailInfo.roomId;
        if (loginUser == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        int popHeight = DisplayUtils2.dp2px(context, 338.0F);
        boolean isSelf = TextUtils.equals(loginUser.uk, userInfo.uk);
        if (loginUser.isHost && !userInfo.isHost && userInfo.isSpeaker && !isSelf) {
            popHeight = DisplayUtils2.dp2px(context, 443.0F);
        } else if (!loginUser.isHost && loginUser.isSpeaker && !isSelf) {
            popHeight = DisplayUtils2.dp2px(context, 338.0F);
        } else if (loginUser.isSpeaker || loginUser.isHost) {
            popHeight = DisplayUtils2.dp2px(context, 390.0F);
        }
        MemberMenuParams params = new MemberMenuParams(popHeight, store.getState().getStateBean(), userInfo);
        store.dispatch(new ClubhouseActions.ShowPanel(params));
    }
}

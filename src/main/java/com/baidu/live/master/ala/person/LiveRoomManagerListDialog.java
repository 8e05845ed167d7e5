/*
 * Shows a sliding dialog that pages through the session user's room manager list and lets them
 * grant or revoke manager status row by row. onStart registers the paging HTTP helper and two
 * response listeners, calls RoomManageTasks.register(), then requests the first page; onStop
 * undoes the registrations and broadcasts a data-update message. Page callbacks on apiManagerList
 * share one adapter, using needClearAdapter to swap a loading or empty placeholder row for real
 * rows. They also append a load-more row while pages remain. Set and delete responses flip
 * isManager on the matching managerList entry and redraw the rows.
 */
package com.baidu.live.master.ala.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.RoomManagerInfo;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.message.LiveDelRoomManagerRequestMessage;
import com.baidu.live.master.message.LiveDelRoomManagerResponseMessage;
import com.baidu.live.master.message.LiveGetRoomManagerListRequestMessage;
import com.baidu.live.master.message.LiveGetRoomManagerListResponseMessage;
import com.baidu.live.master.message.LiveSetRoomManagerRequestMessage;
import com.baidu.live.master.message.LiveSetRoomManagerResponseMessage;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.utils.HolderAdapter;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.sdk.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 房间管理员管理
 */
public class LiveRoomManagerListDialog extends SlideDialog implements View.OnClickListener {

    /**
     * Kept for its page activity, which is used both to open a user's details and as the host for
     * every toast.
     */
    private final BdPageContext<?> context;

    /**
     * One adapter holds rows of four holder kinds: loading, manager, load-more and empty.
     */
    private final HolderAdapter adapter = new HolderAdapter(this);

    private View layoutBody;
    private View layoutHead;
    private View backImageView;
    private TextView managerNumTextView;

    private RecyclerView recycler;

    /**
     * Collects every manager row received across all pages, apart from the adapter. Its size
     * drives the title counter, and both response listeners search it by userId.
     */
    private List<RoomManagerInfo> managerList = new ArrayList<>();

    /**
     * True while the adapter holds only a placeholder row (loading or empty) that has to be wiped
     * before any other rows are shown.
     */
    private boolean needClearAdapter = false;

    public LiveRoomManagerListDialog(@NonNull BdPageContext<?> context) {
        super(context.getPageActivity());
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_ala_room_manager_list_dialog);
        layoutBody = findViewById(R.id.layout_body);
        layoutHead = findViewById(R.id.layout_head);
        backImageView = findViewById(R.id.back_imageView);
        managerNumTextView = findViewById(R.id.managerNum_textView);
        recycler = findViewById(R.id.view_recycler);
        layoutHead.setOnClickListener(this);
        if (backImageView != null) {
            backImageView.setOnClickListener(this);
        }
        initLayoutBody();
        initRecycler();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    /**
     * In portrait the body is 70% of the screen width tall, so a 1080 px wide screen gives 756 px;
     * in landscape it takes the screen width and the full height.
     */
    private void initLayoutBody() {
        ViewGroup.LayoutParams lp = layoutBody.getLayoutParams();
        // 竖屏，按比例显示
        if (isWindowPortrait()) {
            lp.height = (int) (ScreenUtils2.getScreenWidth(getContext()) * 0.7);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = ScreenUtils2.getScreenWidth(getContext());
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        layoutBody.setLayoutParams(lp);
    }

    private int lastPageId = 0;
    /**
     * Pages start at 1 and advance only when a response reports more data; each request asks for
     * pageSize (20) entries.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int total;

    @Override
    protected void onStart() {
        super.onStart();
        // Registration comes before the first request so the callbacks are in place when its
        // response arrives.
        apiManagerList.register();
        RoomManageTasks.register();
        MessageManager.getInstance().registerListener(setRoomManagerListener);
        MessageManager.getInstance().registerListener(delRoomManagerListener);
        requestNextPageData();
    }

    /**
     * Asks for page pageIndex of the session user's managers. It is called once from onStart and
     * again each time the load-more row reaches the window.
     */
    private void requestNextPageData() {
        apiManagerList.request(new LiveGetRoomManagerListRequestMessage(
                LiveSession.getInstance().getUserId(),
                pageIndex,
                pageSize));
    }

    private HttpApiHelper<LiveGetRoomManagerListRequestMessage, LiveGetRoomManagerListResponseMessage> apiManagerList =
            new HttpApiHelper<LiveGetRoomManagerListRequestMessage, LiveGetRoomManagerListResponseMessage>(
                    LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_LIST,
                    "live/get_room_manager_list",LiveGetRoomManagerListRequestMessage.class, LiveGetRoomManagerListResponseMessage.class) {
                // For the first page the adapter is empty, so a loading row is added and flagged;
                // later pages already have rows and get no loading row. A flagged placeholder left
                // from earlier is cleared first.
                @Override
                public void onStart(LiveGetRoomManagerListRequestMessage request) {
                    Log.i("roomManagerListDialog", "@@ roomManagerListDialog onStart");
                    if (needClearAdapter) {
                        needClearAdapter = false;
                        adapter.clear();
                    }
                    if (adapter.getItemCount() == 0) {
                        adapter.addItem(LoadingHolder.class, null);
                        needClearAdapter = true;
                    }
                }

                @Override
                public void onResponse(LiveGetRoomManagerListRequestMessage request) {
                    if (needClearAdapter) {
                        needClearAdapter = false;
                        adapter.clear();
                    }
                }

                @Override
                public void onSuccess(LiveGetRoomManagerListRequestMessage request, LiveGetRoomManagerListResponseMessage resp) {
                    Log.i("roomManagerListDialog", "@@ roomManagerListDialog onSuccess");
                    adapter.addItems(ManagerHolder.class, resp.managerList);
                    managerList.addAll(resp.managerList);
                    if (resp.isHasMore()) {
                        pageIndex++;
                        adapter.addItem(LoadMoreHolder.class, null);
                    }
                    String title = "已设置管理员（"+managerList.size()+"/3）";
                    managerNumTextView.setText(title);
                }

                @Override
                public void onFinish(LiveGetRoomManagerListRequestMessage request) {
                    Log.i("roomManagerListDialog", "@@ roomManagerListDialog onFinish");
                    if (needClearAdapter) {
                        needClearAdapter = false;
                        adapter.clear();
                    }
                    if (adapter.getItemCount() == 0) {
                        adapter.addItem(EmptyHolder.class, null);
                        needClearAdapter = true;
                    }else {
                        layoutHead.setVisibility(View.VISIBLE);
                    }
                    String title = "已设置管理员（"+managerList.size()+"/3）";
                    managerNumTextView.setText(title);
                }

                @Override
                protected void onFailure(LiveGetRoomManagerListRequestMessage request, int error, String message) {
                    Log.i("roomManagerListDialog", "@@ roomManagerListDialog onFailure");
                }
            };

    @Override
    protected void onStop() {
        super.onStop();
        apiManagerList.unregister();
        MessageManager.getInstance().unRegisterListener(setRoomManagerListener);
        MessageManager.getInstance().unRegisterListener(delRoomManagerListener);
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<Object>(CommandIds.CMD_LIVE_ROOM_MANAGER_DATA_UPDATE));
    }

    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (v == layoutHead){
            // the header only consumes the click
        }else if (v == backImageView){
            dismiss();
        }
    }

    /**
     * One row per RoomManagerInfo. The button's label and style follow isManager, and the avatar
     * opens the user's details.
     */
    private class ManagerHolder extends HolderAdapter.ItemHolder<RoomManagerInfo> implements View.OnClickListener {

        private final HeadImageView avatarHeadImageView;
        private final TextView usernameTextView;
        private TextView btnTextView;

        public ManagerHolder(ViewGroup parent) {
            super(parent, R.layout.live_master_ala_room_manager_list_holder);
            avatarHeadImageView = this.findViewById(R.id.avatar_headImageView);
            usernameTextView = this.findViewById(R.id.username_textView);
            btnTextView = this.findViewById(R.id.btn_textView);
            avatarHeadImageView.setDefaultResource(R.drawable.sdk_pic_mycenter_avatar_def);
            avatarHeadImageView.setDefaultErrorResource(R.drawable.sdk_pic_mycenter_avatar_def);
            avatarHeadImageView.setIsRound(true);
            avatarHeadImageView.setDrawBorder(true);
            avatarHeadImageView.setAutoChangeStyle(false);
            avatarHeadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarHeadImageView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarHeadImageView.setBorderColor(0);
            avatarHeadImageView.setBorderWidth(0);
            btnTextView.setOnClickListener(this);
            avatarHeadImageView.setOnClickListener(this);
        }

        @Override
        protected void onDataAttached(int position, RoomManagerInfo data) {
            avatarHeadImageView.reset();
            ImageLoadUtils.loadImage(avatarHeadImageView, data.avatar, true, !StringUtils.isNull(data.avatar));
            usernameTextView.setText(data.nickname);
            if (data.isManager){
                btnTextView.setText(R.string.ala_room_manager_remove);
                btnTextView.setTextColor(LiveRoomManagerListDialog.this.getContext().getResources().getColor(R.color.ala_alc_53));
                btnTextView.setBackgroundResource(R.drawable.ala_room_manager_remove_btn_bg);
            }else {
                btnTextView.setText(R.string.ala_room_manager_add);
                btnTextView.setTextColor(LiveRoomManagerListDialog.this.getContext().getResources().getColor(R.color.white));
                btnTextView.setBackgroundResource(R.drawable.ala_room_manager_add_btn_bg);
            }
        }

        @Override
        protected void onDataDetached() {
            avatarHeadImageView.reset();
        }

        @Override
        public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            RoomManagerInfo data = getData();
            if (data == null) {
                return;
            }
            if (v == btnTextView) {
                requestManager(data);
            } else if (v == avatarHeadImageView){
                showUserDetails(data);
            }
        }

        /**
         * Sends the row's userId and the page activity as a UserInfoData through MessageManager
         * under command 2002001.
         */
        private void showUserDetails(RoomManagerInfo managerDetail) {
            UserInfoData userInfoData = new UserInfoData(context.getPageActivity(), managerDetail.userId);
            MessageManager.getInstance().sendMessage(new CustomMessage<UserInfoData>(2002001, userInfoData));
        }

        /**
         * Toggles status: a current manager gets a delete request and anyone else a set request,
         * each carrying the session user id, the target id and the room id. Nothing changes in the
         * UI here; the matching response listener updates the row on success.
         */
        private void requestManager(RoomManagerInfo managerDetail) {
            if (managerDetail != null) {
                if (managerDetail.isManager){
                    LiveDelRoomManagerRequestMessage requestMessage = new LiveDelRoomManagerRequestMessage(
                            LiveSession.getInstance().getUserId(),
                            managerDetail.userId,
                            LiveSession.getInstance().getRoomId());
                    MessageManager.getInstance().sendMessage(requestMessage);
                }else {
                    LiveSetRoomManagerRequestMessage requestMessage = new LiveSetRoomManagerRequestMessage(
                            LiveSession.getInstance().getUserId(),
                            managerDetail.userId,
                            LiveSession.getInstance().getRoomId());
                    MessageManager.getInstance().sendMessage(requestMessage);
                }
            }
        }
    }


    /**
     * A blank 1 px high row used as a pagination trigger. Once it is attached to the window it
     * removes itself and asks for the next page.
     */
    private class LoadMoreHolder extends HolderAdapter.ItemHolder<Object> {

        public LoadMoreHolder(ViewGroup parent) {
            super(new View(parent.getContext()));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        @Override
        protected void onWindowAttached() {
            // Posting moves the removal out of the attach callback, since RecyclerView does not
            // allow adapter changes during layout.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.removeItem(getAdapterPosition());
                    requestNextPageData();
                }
            });
        }
    }

    /**
     * Placeholder row shown when a load finishes with nothing in the adapter.
     */
    private class EmptyHolder extends HolderAdapter.ItemHolder<Object> {

        public EmptyHolder(ViewGroup parent) {
            super(parent, R.layout.live_master_ala_room_manager_list_dialog_empty_holder);
        }
    }

    /**
     * Placeholder row shown while the first page is loading.
     */
    private static class LoadingHolder extends HolderAdapter.ItemHolder<Object> {

        public LoadingHolder(ViewGroup parent) {
            super(parent, R.layout.live_master_ala_silent_manager_dialog_loading_holder);
        }
    }

    /**
     * Ignores null responses, other commands and other message types. On error it toasts the
     * server's error string, if there is one, and changes nothing.
     */
    private final HttpMessageListener setRoomManagerListener = new HttpMessageListener(LiveCommands.CMD_LIVE_SET_ROOM_MANAGER) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null) {
                return;
            }
            if (responsedMessage.getCmd() != LiveCommands.CMD_LIVE_SET_ROOM_MANAGER) {
                return;
            }
            if (!(responsedMessage instanceof LiveSetRoomManagerResponseMessage)) {
                return;
            }
            if (responsedMessage.getError() != 0 || !responsedMessage.isSuccess()) {
                if (!TextUtils.isEmpty(responsedMessage.getErrorString())) {
                    BdUtilHelper.showToast(context.getPageActivity(), responsedMessage.getErrorString());
                }
                return;
            }


            // The target user comes from the original request, because the response is matched
            // back to the row by that userId.
            LiveSetRoomManagerRequestMessage requestMessage = (LiveSetRoomManagerRequestMessage) responsedMessage.getOrginalMessage();
            String nickname = null;
            for (int i=0;i<managerList.size();i++){
                RoomManagerInfo managerDetail = managerList.get(i);
                // Only the first entry with that userId is changed; the whole list is then redrawn
                // so the button switches to remove.
                if (TextUtils.equals(managerDetail.userId,requestMessage.userId)){
                    managerDetail.isManager = true;
                    nickname = managerDetail.nickname;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // A nickname longer than 10 by TextLengthUtils.getLength is cut to 10 and "..." is
            // appended. A 14-unit name, for example, shows its first 10 then "...".
            if (!TextUtils.isEmpty(nickname)){
                if (nickname != null) {
                    if (TextLengthUtils.getLength(nickname) > 10) {
                        nickname = TextLengthUtils.subString(nickname, 10) + "...";
                    }
                } else {
                    nickname = "";
                }
                String toastMessage = "用户"+nickname+"已被设置为管理员";
                BdUtilHelper.showToast(context.getPageActivity(), toastMessage);
            }else {
                // Generic message used when the user is not in managerList or has an empty
                // nickname.
                BdUtilHelper.showToast(context.getPageActivity(), "设置管理员成功");
            }
        }
    };

    /**
     * Mirrors the set listener for removals: on success the matching entry's isManager becomes
     * false and the row stays in the list with its add button.
     */
    private final HttpMessageListener delRoomManagerListener = new HttpMessageListener(LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null) {
                return;
            }
            if (responsedMessage.getCmd() != LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER) {
                return;
            }
            if (!(responsedMessage instanceof LiveDelRoomManagerResponseMessage)) {
                return;
            }
            if (responsedMessage.getError() != 0 || !responsedMessage.isSuccess()) {
                if (!TextUtils.isEmpty(responsedMessage.getErrorString())) {
                    BdUtilHelper.showToast(context.getPageActivity(), responsedMessage.getErrorString());
                }
                return;
            }


            LiveDelRoomManagerRequestMessage requestMessage = (LiveDelRoomManagerRequestMessage) responsedMessage.getOrginalMessage();
            String nickname = null;
            for (int i=0;i<managerList.size();i++){
                RoomManagerInfo managerDetail = managerList.get(i);
                // The match uses the userId from the original delete request; only the first
                // matching entry is changed.
                if (TextUtils.equals(managerDetail.userId,requestMessage.userId)){
                    managerDetail.isManager = false;
                    nickname = managerDetail.nickname;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // Truncation follows the same rule as the set listener: over 10 by
            // TextLengthUtils.getLength keeps 10 and appends "...".
            if (!TextUtils.isEmpty(nickname)){
                if (nickname != null) {
                    if (TextLengthUtils.getLength(nickname) > 10) {
                        nickname = TextLengthUtils.subString(nickname, 10) + "...";
                    }
                } else {
                    nickname = "";
                }
                String toastMessage = "用户"+nickname+"已被移除管理员";
                BdUtilHelper.showToast(context.getPageActivity(), toastMessage);
            }else {
                // Generic message used when the user is not in managerList or has an empty
                // nickname.
                BdUtilHelper.showToast(context.getPageActivity(), "移除管理员成功");
            }
        }
    };
}

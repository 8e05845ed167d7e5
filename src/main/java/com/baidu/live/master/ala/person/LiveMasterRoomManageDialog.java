/*
 * Shows the host's room-management panel with the manager count, the banned-user count and a
 * switch that bans all chat. onStart registers the count request helper and two message listeners
 * and then fetches counts; onStop unregisters them, so replies only touch the UI while the dialog
 * is started. The count reply fills both labels and sets the switch. Toggling the switch sends a
 * forbid request and disables the switch until the forbid reply arrives. Rows dispatch messages
 * carrying the page context so other handlers can open the lists.
 */
package com.baidu.live.master.ala.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.message.AlaSwitchForbidMsgRequestMessage;
import com.baidu.live.master.message.AlaSwitchForbidMsgResponseMessage;
import com.baidu.live.master.message.LiveGetRoomManagerNumRequestMessage;
import com.baidu.live.master.message.LiveGetRoomManagerNumResponseMessage;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.sdk.resources.R;

public class LiveMasterRoomManageDialog extends SlideDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The last all-ban state reported by the server; a toggle asks for its inverse rather than for
     * the switch's new checked value.
     */
    private boolean isAllBan;
    private Switch askAnswerSwitch;
    private TextView blockCountTextView;
    private View blockListLayout;
    private final BdPageContext<?> context;
    private View layout_body;
    private View layout_head;
    private TextView managerCountTextView;
    private View managerListLayout;
    /**
     * Any manager-data update broadcast while the dialog is started triggers a fresh count
     * request.
     */
    private CustomMessageListener liveRoomManagerDataUpdateListener = new CustomMessageListener(CommandIds.CMD_LIVE_ROOM_MANAGER_DATA_UPDATE) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            LiveMasterRoomManageDialog.this.requestData();
        }
    };
    /**
     * A reply of another type only re-enables the switch. A failed reply leaves isAllBan
     * unchanged, so the switch snaps back to the prior state. The listener is detached around
     * setChecked so this programmatic change does not fire onCheckedChanged and send another
     * request.
     */
    private HttpMessageListener mSwitchForbidMsgListener = new HttpMessageListener(1021184) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            if (!(message instanceof AlaSwitchForbidMsgResponseMessage)) {
                LiveMasterRoomManageDialog.this.askAnswerSwitch.setEnabled(true);
                return;
            }
            // Status 1 means all-ban is on; any other status means off.
            boolean responseAllBan = ((AlaSwitchForbidMsgResponseMessage) message).getStatus() == 1;
            if (!message.hasError() && message.getError() == 0) {
                LiveMasterRoomManageDialog.this.isAllBan = responseAllBan;
            }
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setOnCheckedChangeListener(null);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setChecked(LiveMasterRoomManageDialog.this.isAllBan);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setOnCheckedChangeListener(LiveMasterRoomManageDialog.this);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setEnabled(true);
        }
    };
    private HttpApiHelper<LiveGetRoomManagerNumRequestMessage, LiveGetRoomManagerNumResponseMessage> getRoomManageRequest = new HttpApiHelper<LiveGetRoomManagerNumRequestMessage, LiveGetRoomManagerNumResponseMessage>(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_NUM, "live/get_live_manager_info", LiveGetRoomManagerNumRequestMessage.class, LiveGetRoomManagerNumResponseMessage.class) {
        @Override
        public void onSuccess(LiveGetRoomManagerNumRequestMessage liveGetRoomManagerNumRequestMessage, LiveGetRoomManagerNumResponseMessage liveGetRoomManagerNumResponseMessage) {
            Log.i("roomManage", "@@ roomManageDialog onSuccess");
            int liveNum = liveGetRoomManagerNumResponseMessage.roomManagerNum;
            // A positive count shows the number with a suffix (3 gives "3人"); zero or below shows
            // "无".
            if (liveNum > 0) {
                LiveMasterRoomManageDialog.this.managerCountTextView.setText(liveNum + "人");
            } else {
                LiveMasterRoomManageDialog.this.managerCountTextView.setText("无");
            }
            int blockNum = liveGetRoomManagerNumResponseMessage.banUserNum;
            if (blockNum > 0) {
                LiveMasterRoomManageDialog.this.blockCountTextView.setText(blockNum + "人");
            } else {
                LiveMasterRoomManageDialog.this.blockCountTextView.setText("无");
            }
            // Server state overrides the local flag. The switch becomes visible here for the first
            // time, so it cannot be toggled before a known state exists.
            LiveMasterRoomManageDialog.this.isAllBan = liveGetRoomManagerNumResponseMessage.isAllBan;
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setOnCheckedChangeListener(null);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setChecked(LiveMasterRoomManageDialog.this.isAllBan);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setOnCheckedChangeListener(LiveMasterRoomManageDialog.this);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setVisibility(View.VISIBLE);
            LiveMasterRoomManageDialog.this.askAnswerSwitch.setEnabled(true);
        }
    };

    public LiveMasterRoomManageDialog(@NonNull BdPageContext<?> context) {
        super(context.getPageActivity());
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_ala_room_manage_dialog);
        this.layout_body = findViewById(R.id.layout_body);
        this.layout_head = findViewById(R.id.layout_head);
        this.blockListLayout = findViewById(R.id.block_list_layout);
        this.blockCountTextView = (TextView) findViewById(R.id.blockCount_textView);
        this.managerListLayout = findViewById(R.id.manager_list_layout);
        this.managerCountTextView = (TextView) findViewById(R.id.managerCount_textView);
        this.askAnswerSwitch = (Switch) findViewById(R.id.all_forbid_switch);
        // Hidden until the first count reply arrives; see onSuccess.
        this.askAnswerSwitch.setVisibility(View.GONE);
        initLayoutBody();
        this.layout_head.setOnClickListener(this);
        this.blockListLayout.setOnClickListener(this);
        this.managerListLayout.setOnClickListener(this);
    }

    /**
     * In portrait the body wraps its height (-2) and fills the width (-1); otherwise it takes the
     * full screen width and fills the height.
     */
    private void initLayoutBody() {
        ViewGroup.LayoutParams params = this.layout_body.getLayoutParams();
        if (isWindowPortrait()) {
            params.height = -2;
            params.width = -1;
        } else {
            params.width = ScreenUtils2.getScreenWidth(getContext());
            params.height = -1;
        }
        this.layout_body.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("roomManage", "@@ roomManageDialog onStart");
        // The helper and both listeners are registered before requestData so the reply has a
        // receiver.
        this.getRoomManageRequest.register();
        MessageManager.getInstance().registerListener(this.liveRoomManagerDataUpdateListener);
        MessageManager.getInstance().registerListener(this.mSwitchForbidMsgListener);
        requestData();
    }

    private void requestData() {
        this.getRoomManageRequest.request(new LiveGetRoomManagerNumRequestMessage(LiveSession.getInstance().getUserId(), LiveSession.getInstance().getRoomId()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("roomManage", "@@ roomManageDialog onStop");
        // Mirrors onStart; replies arriving after this point no longer update the views.
        this.getRoomManageRequest.unregister();
        MessageManager.getInstance().unRegisterListener(this.liveRoomManagerDataUpdateListener);
        MessageManager.getInstance().unRegisterListener(this.mSwitchForbidMsgListener);
    }

    @Override
    public void onClick(View v) {
        // Taps that the helper treats as a fast double click are dropped, and a tap on the header
        // is consumed with no action.
        if (!UtilHelper.isFastDoubleClick500()) {
            if (v == this.layout_head) {
                return;
            }
            if (v == this.blockListLayout) {
                // Hands the page context to whichever handler listens for message id 2913190.
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913190, this.context));
            } else if (v == this.managerListLayout) {
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ROOM_MANAGER_LIST_DIALOG, this.context));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The requested value is the inverse of isAllBan (false sends 1, true sends 0), whatever
        // isChecked is. The switch stays disabled until mSwitchForbidMsgListener re-enables it.
        MessageManager.getInstance().sendMessage(new AlaSwitchForbidMsgRequestMessage(LiveSession.getInstance().getUserId(), LiveSession.getInstance().getRoomId(), !this.isAllBan ? 1 : 0));
        this.askAnswerSwitch.setEnabled(false);
    }
}

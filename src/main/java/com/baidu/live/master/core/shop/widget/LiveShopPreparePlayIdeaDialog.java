/*
 * A SlideDialog shown while preparing a live stream, listing play options in a four-column grid
 * backed by ShopItemAdapter. The items shown depend on the remind flag in LiveSession. A flag of
 * -1 runs a permission request, whose result is saved to the session and chooses between basic and
 * all items; 1 loads all items. Tapping an item dispatches on its type code: the auction and
 * flash-sale items open their pages, and every recognised item notifies the optional listener and
 * sends a statistics event when a room id is known. The auction and flash pages go through the
 * room operator's add-goods controller when isWindowPortrait() is true and a controller exists;
 * otherwise they launch a scheme. Dismissing the dialog calls PermissionUtil.cleanup.
 */
package com.baidu.live.master.core.shop.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.android.imsdk.utils.Utility;
import com.baidu.live.master.apis.ApiRequestSwanDebugScheme;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveFlashAuthResponse;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.core.shop.adapter.ShopItemAdapter;
import com.baidu.live.master.core.shop.model.ShopItem;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.model.PermissionUtil;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.StringRes2.ResourceIds;

/**
 * 开播准备阶段的玩法弹框
 */
public class LiveShopPreparePlayIdeaDialog extends SlideDialog {

    private GridView gridView;
    private LinearLayout contentLayout;
    private ShopItemAdapter adapter;
    private String roomId;
    private String roomName;
    /**
     * Optional; when it is absent, the auction and flash pages always go through the scheme
     * launch.
     */
    private AlaMasterLiveRoomOpearator operator;

    private Context context;
    private PlayIdeaActionListener listener;

    public interface PlayIdeaActionListener {
        void onSetupClick();

        void onAuctionClick();

        void onFlashSaleClick();

        void onRedPacketClick();
    }

    public LiveShopPreparePlayIdeaDialog(Context context) {
        // With an empty room id and name, statistics events are skipped and no nid parameter is
        // added.
        this(context, "", "", false);
    }

    public LiveShopPreparePlayIdeaDialog(Context context, String roomId, String roomName, boolean isLandspace) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.roomName = roomName;

        // Created in the constructor so that setStatus works before the dialog is first created.
        adapter = new ShopItemAdapter(getContext(), isLandspace);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout =
                (LinearLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.live_b_playidea_dialog,
                        null);

        gridView = (GridView) contentLayout.findViewById(ResourceIds.Id.ala_master_operation_grid);
        // Both branches set four columns, so the column count does not depend on orientation.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(4);
        }

        gridView.setAdapter(adapter);
        setContentView(contentLayout);

        // Basic items are loaded first; a flag of 1 or a later permission result may replace them.
        adapter.loadBasicItems();
        int remindFlag = LiveSession.getInstance().getRemindFlag();
        // onCreate runs inside the first super.show(), and show() then checks the flag again. On a
        // first show with a flag of -1, loadAuthState is reached from both places.
        if (remindFlag == -1) {
            loadAuthState();
        } else if (remindFlag == 1) {
            adapter.loadAllItems();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type codes 100, 102, 101 and 103 mean setup, auction, flash sale and red packet;
                // any other type is ignored.
                if (((ShopItem) adapter.getItem(position)).getType() == 100) {
                    if (listener != null) {
                        listener.onSetupClick();
                    }
                } else if (((ShopItem) adapter.getItem(position)).getType() == 102) {
                    // 拍卖
                    openAuctionPage();
                    // The page is opened before the listener is notified.
                    if (listener != null) {
                        listener.onAuctionClick();
                    }
                    if (!TextUtils.isEmpty(roomId)) {
                        StatisticsHelper.sendWanfaEvent(new QueryParams("3622_click_paimai"), roomId, roomName);
                    }
                } else if (((ShopItem) adapter.getItem(position)).getType() == 101) {
                    // 闪电购
                    openFlashPage();
                    if (listener != null) {
                        listener.onFlashSaleClick();
                    }
                    if (!TextUtils.isEmpty(roomId)) {
                        StatisticsHelper.sendWanfaEvent(new QueryParams("3622_click_shandiangou"), roomId, roomName);
                    }
                } else if (((ShopItem) adapter.getItem(position)).getType() == 103) {
                    // 红包
                    if (listener != null) {
                        listener.onRedPacketClick();
                    }
                    if (!TextUtils.isEmpty(roomId)) {
                        StatisticsHelper.sendWanfaEvent(new QueryParams("3622_click_hongbao"), roomId, roomName);
                    }
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Called on every dismiss, including when a permission request started by this
                // dialog is still pending.
                PermissionUtil.cleanup();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so the grid is reloaded each time. Unlike onCreate, flags other than
        // -1 and 1 explicitly reload basic items here.
        int remindFlag = LiveSession.getInstance().getRemindFlag();
        if (remindFlag == -1) {
            loadAuthState();
        } else if (remindFlag == 1) {
            adapter.loadAllItems();
        } else {
            adapter.loadBasicItems();
        }
    }

    public void setStatus(int live_status) {
        // Passes the live status through unchanged; the adapter decides what the first item shows.
        adapter.setFirstItemFlag(live_status);
    }

    /**
     * Sends a permission request. A successful response saves hasFlashAuth as the remind flag, and
     * while the dialog is showing, hasFlashAuth 0 loads basic items and any other value loads all.
     * A saved value of 0 or 1 skips the request on later shows, while any value other than -1 or 1
     * makes show() load basic items. A failure only shows errMsg in a toast.
     */
    private void loadAuthState() {
        PermissionUtil.requestPermission(new ResultCallback<LiveFlashAuthResponse>() {
            @Override
            public void onSuccess(LiveFlashAuthResponse data) {
                if (data.isSuccess()) {
                    LiveSession.getInstance().setRemindFlag(data.hasFlashAuth);
                } else {
                    return;
                }

                // The result is saved before this check, so a response that arrives after
                // dismissal still affects the next show.
                if (!isShowing()) {
                    return;
                }

                if (data.hasFlashAuth == 0) {
                    adapter.loadBasicItems();
                } else {
                    adapter.loadAllItems();
                }
            }

            @Override
            public void onFailure(@Nullable LiveFlashAuthResponse data, String errMsg) {
                ToastUtils2.showToastWithFallback(getContext(), errMsg);
            }
        });
    }

    public void setListener4(PlayIdeaActionListener listener) {
        this.listener = listener;
    }

    public void setRoomOperator(AlaMasterLiveRoomOpearator roomOpearator) {
        this.operator = roomOpearator;
    }

    /**
     * In portrait, with an operator and controller available, the controller handles the auction.
     * Otherwise a parameter string is built, each part starting with "&". For example, uk "abc"
     * and room "123" give "&uk=abc&nid=123&type=auction"; an empty uk or room id omits its part.
     */
    private void openAuctionPage() {
        if (isWindowPortrait() && operator != null && operator.getAddGoodsController() != null) {
            operator.getAddGoodsController().onAuctionConfirmed(this, roomId);
        } else {
            StringBuilder paramStr = new StringBuilder();

            String uk = Utility.transBDUID(String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
            if (!TextUtils.isEmpty(uk)) {
                paramStr.append("&uk=").append(uk);
            }
            if (!TextUtils.isEmpty(roomId)) {
                paramStr.append("&nid=").append(roomId);
            }
            paramStr.append("&type=auction");
            ApiRequestSwanDebugScheme.getInstance().launchScheme(paramStr, context);
        }
    }

    /**
     * Same routing as openAuctionPage, but the controller's flash handler is used and the type
     * parameter is "flash".
     */
    private void openFlashPage() {
        if (isWindowPortrait() && operator != null && operator.getAddGoodsController() != null) {
            operator.getAddGoodsController().onFlashConfirmed(this, roomId);
        } else {
            StringBuilder paramStr = new StringBuilder();

            String uk = Utility.transBDUID(String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
            if (!TextUtils.isEmpty(uk)) {
                paramStr.append("&uk=").append(uk);
            }
            if (!TextUtils.isEmpty(roomId)) {
                paramStr.append("&nid=").append(roomId);
            }
            paramStr.append("&type=flash");
            ApiRequestSwanDebugScheme.getInstance().launchScheme(paramStr, context);
        }
    }
}

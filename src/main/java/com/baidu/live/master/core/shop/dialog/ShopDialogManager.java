/*
 * Shows three auction popups (bid, price and offer), each created on first use and reused after
 * that, and closes each one 2000 ms after its latest show. Every show method reads the same fields
 * from a LiveActivityInfo, divides the stored price by 100, binds the dialog and queues a delayed
 * message whose what-code (101 price, 102 bid, 103 offer) names that dialog. The Handler turns the
 * message into a dismiss, and each dialog's dismiss listener removes its own pending message so a
 * closed dialog leaves no timer behind. cancelPendingMessages drops all timers at once.
 */
package com.baidu.live.master.core.shop.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.live.master.core.shop.widget.LiveMasterAuctionBidDialog;
import com.baidu.live.master.core.shop.widget.LiveMasterAuctionOfferDialog;
import com.baidu.live.master.core.shop.widget.LiveMasterAuctionSuccessDialog;
import com.baidu.live.master.im.data.ImRoomData;

public class ShopDialogManager {
    private Context context;
    /**
     * Passed only to the price dialog's constructor.
     */
    private boolean isHost;
    private LiveMasterAuctionBidDialog bidDialog;
    private LiveMasterAuctionSuccessDialog priceDialog;
    private LiveMasterAuctionOfferDialog offerDialog;

    public ShopDialogManager(Context context, boolean isHost) {
        this.context = context;
        this.isHost = isHost;
    }

    public void showBidDialog(ImRoomData.LiveActivityInfo info) {
        if (bidDialog == null) {
            bidDialog = new LiveMasterAuctionBidDialog(context);
            // The listener runs after the dialog closes, whether from a touch outside, the timer
            // or showDialog's own cancel; in the last case the dialog is already visible again, so
            // the isShowing check keeps the newly queued timer.
            bidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!bidDialog.isShowing()) {
                        dismissHandler.removeMessages(102);
                    }
                }
            });
        }
        // showDialog cancels a visible instance first. The old timer is cleared below before a
        // new one is queued, so each call restarts the 2000 ms countdown.
        bidDialog.showDialog();
        String userPortrait = info.getString("user_portrait");
        String userName = info.getString("user_nickname");
        // Missing JSON falls back to 0; otherwise e.g. a stored 1999 becomes 19.99.
        double userPrice = info.getJson() == null ? 0 : info.getJson().optDouble("price") / 100;
        String goodsPortrait = info.getString("goods_icon");
        String goodsTitle = info.getString("goods_title");
        bidDialog.bindData(userPortrait, userName, userPrice, goodsPortrait, goodsTitle);
        dismissHandler.removeMessages(102);
        Message message = new Message();
        message.what = 102;
        dismissHandler.sendMessageDelayed(message, 2000L);
    }

    /**
     * Same flow as showBidDialog, using the price dialog and message 101.
     */
    public void showPriceDialog(ImRoomData.LiveActivityInfo info) {
        if (priceDialog == null) {
            priceDialog = new LiveMasterAuctionSuccessDialog(context, isHost);
            priceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!priceDialog.isShowing()) {
                        dismissHandler.removeMessages(101);
                    }
                }
            });
        }
        priceDialog.showDialog();
        String userPortrait = info.getString("user_portrait");
        String userName = info.getString("user_nickname");
        double userPrice = info.getJson() == null ? 0 : info.getJson().optDouble("price") / 100;
        String goodsPortrait = info.getString("goods_icon");
        String goodsTitle = info.getString("goods_title");
        priceDialog.bindData(userPortrait, userName, userPrice, goodsPortrait, goodsTitle);
        dismissHandler.removeMessages(101);
        Message message = new Message();
        message.what = 101;
        dismissHandler.sendMessageDelayed(message, 2000L);
    }

    /**
     * Unlike the other two show methods, a null info is ignored here; the offer dialog also
     * receives delay_time as the raw string.
     */
    public void showOfferDialog(ImRoomData.LiveActivityInfo info) {
        if (info == null) {
            return;
        }
        if (offerDialog == null) {
            offerDialog = new LiveMasterAuctionOfferDialog(context);
            offerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!offerDialog.isShowing()) {
                        dismissHandler.removeMessages(103);
                    }
                }
            });
        }
        offerDialog.showDialog();
        String userPortrait = info.getString("user_portrait");
        String userName = info.getString("user_nickname");
        double userPrice = info.getJson() == null ? 0 : info.getJson().optDouble("price") / 100;
        String goodsPortrait = info.getString("goods_icon");
        String goodsTitle = info.getString("goods_title");
        String delayTime = info.getString("delay_time");
        offerDialog.bindData(userPortrait, userName, userPrice, goodsPortrait, goodsTitle, delayTime);
        // Removing first keeps at most one pending 103 message, however often offers arrive.
        dismissHandler.removeMessages(103);
        Message message = new Message();
        message.what = 103;
        dismissHandler.sendMessageDelayed(message, 2000L);
    }


    /**
     * Removes every queued message of this handler, so no pending auto-dismiss fires; dialogs
     * already visible stay open until closed some other way or until a show method queues a new
     * timer.
     */
    public void cancelPendingMessages(){
        dismissHandler.removeCallbacksAndMessages(null);
    }
    /**
     * 队列消逝消息
     * 101: price dialog, 102: bid dialog, 103: offer dialog
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    // The null and isShowing checks make a stale message harmless, e.g. one
                    // arriving after the user has already closed the dialog.
                    if (bidDialog != null && bidDialog.isShowing()) {
                        bidDialog.dismiss();
                    }
                    break;
                case 101:
                    if (priceDialog != null && priceDialog.isShowing()) {
                        priceDialog.dismiss();
                    }
                    break;
                case 103:
                    if (offerDialog != null && offerDialog.isShowing()) {
                        offerDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}

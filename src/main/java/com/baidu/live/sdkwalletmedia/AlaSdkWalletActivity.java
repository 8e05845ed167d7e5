/*
 * Runs a wallet and payment page as a live-room plugin. onCreate registers the NUOMI and WALLET
 * pay channels from the pay channel service, creates a controller and wires its callbacks to open
 * a PayPanel and to finish on a pay result. Store actions carrying a wallet or pay router config
 * install that config's intent, rebuild the shared PayConfig from its extras and dispatch an
 * open-wallet action. Cancelling, an end-view message or a pay result ends the page, and finish
 * forwards any result set through setResult to the store as a recharge result.
 */
package com.baidu.live.sdkwalletmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.live.msgext.router.PageDialogHelper;
import com.baidu.live.msgext.router.PayRouterConfig;
import com.baidu.live.msgext.router.WalletRouterConfig;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.sdkwalletmedia.controller.WalletController;
import com.baidu.live.sdkwalletmedia.controller.WalletControllerFactory;
import com.baidu.live.tbadk.paymedia.PayConfig;
import com.baidu.live.tbadk.paymedia.channel.PayChannelManager;
import com.baidu.live.tbadk.paymedia.channel.PayChannels;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.component.ActivityPlugin;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.action.RechargeAction;
import com.baidu.searchbox.live.interfaces.pay.IPayChannel;
import com.baidu.searchbox.live.interfaces.pay.PayChannelType;
import com.baidu.searchbox.live.interfaces.service.PayChannelService;


public class AlaSdkWalletActivity extends ActivityPlugin {
    /**
     * Created by the factory in onCreate; every path that finds it null finishes the page instead
     * of continuing, and onDestroy releases it.
     */
    private WalletController walletController;
    private boolean isPayAvailable = false;
    private PayPanel payPanel;
    /**
     * Self reference so the anonymous controller callback can hand this page to a new PayPanel.
     */
    private AlaSdkWalletActivity activity;
    private Context pageActivity;
    private boolean isStarted = false;
    /**
     * Shared by the controller and each PayPanel; rebuilt by initPayConfig from intent extras or
     * from the JSON kept in saved state.
     */
    private PayConfig payConfig;

    /**
     * Bridges PayPanel buttons to the controller: cancel returns the controller's result intent
     * with RESULT_CANCELED and closes the page, pay confirms the chosen channel.
     */
    private PayPanel.OnPayListener payListener = new PayPanel.OnPayListener() {
        @Override
        public void onCancel() {
            // With no controller, cancel does nothing and the page stays open.
            if (walletController != null) {
                Intent intent = walletController.createResultIntent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        }

        @Override
        public void onPay(String channel) {
            if (walletController != null) {
                walletController.confirmPay(channel);
                // Dispatched after the controller has confirmed, so the store sees the same
                // channel string the controller is paying with.
                getStore().dispatch(new LiveAction.BuyTBeanAction.confirmPay(channel, false));
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // If the service lookup returns null, no channels are registered but the page still goes
        // on to build its controller.
        PayChannelService payChannelservice = (PayChannelService) ServiceManager.getService(PayChannelService.SERVICE_REFERENCE);
        if (payChannelservice != null) {
            // Each channel is built once here and its provider hands back that same instance on
            // every get().
            final IPayChannel nuoMiChannel = payChannelservice.buildPayChannel(PayChannelType.NUOMI);
            if (nuoMiChannel != null) {
                PayChannelManager.getInstance().register(PayChannelType.NUOMI, new PayChannels.Provider() {
                    @Override
                    public IPayChannel get() {
                        return nuoMiChannel;
                    }
                });
            }

            final IPayChannel walletCh = payChannelservice.buildPayChannel(PayChannelType.WALLET);

            if (walletCh != null) {
                PayChannelManager.getInstance().register(PayChannelType.WALLET, new PayChannels.Provider() {
                    @Override
                    public IPayChannel get() {
                        return walletCh;
                    }
                });
            }

        }
        // Registered before the controller check, so the listener is already in place even when
        // the page finishes early below; onDestroy removes it.
        registerMessageListener();
        pageActivity = getPageContext().getPageActivity();
        activity = this;
        walletController = WalletControllerFactory.create(this);
        if (walletController == null) {
            finish();
            return;
        }
        // Each onShowPayPanel call builds a fresh PayPanel with whatever payConfig holds at that
        // moment, so a config refreshed by a router action reaches later panels.
        walletController.setCallback(new WalletController.Callback() {
            @Override
            public void onShowPayPanel(String payType) {
                payPanel = new PayPanel(activity, payListener, payConfig);
                payPanel.setPayType(payType);
                payPanel.initView();
                payPanel.show();
            }

            @Override
            public void onPayResult(boolean success, Intent intent) {
                // A result can arrive without a panel ever shown; the page still finishes.
                if (payPanel != null) {
                    payPanel.onPayResult(success);
                }
                finish();
            }
        });
        // refreshPayConfig hands the controller the rebuilt config again once a router action
        // arrives.
        walletController.setPayConfig(payConfig);
    }


    /**
     * The argument is not used: initPayConfig(null) always takes the intent branch, so the caller
     * must install the intent first, as subscribe does.
     */
    public void refreshPayConfig(Bundle savedInstanceState) {
        initPayConfig(null);
        isPayAvailable = payConfig.isPayAvailable();
        if (walletController == null) {
            finish();
            return;
        }
        walletController.setPayConfig(payConfig);
    }

    @Override
    public void subscribe(LiveState state) {
        super.subscribe(state);
        // Wallet and pay router configs are handled the same way: adopt the config's intent,
        // rebuild the pay config, then tell the store the wallet opened.
        if (state.getAction() instanceof LiveAction.RouterActivityConfigAction.startGo) {
            LiveAction.RouterActivityConfigAction.startGo startGoAction = (LiveAction.RouterActivityConfigAction.startGo) state.getAction();
            if (startGoAction.getConfig() instanceof WalletRouterConfig) {
                WalletRouterConfig config = (WalletRouterConfig) startGoAction.getConfig();
                // Must come before refreshPayConfig, which reads its extras from getIntent().
                setIntent(config.getIntent());
                this.refreshPayConfig(null);

                if (getStore() != null) {
                    getStore().dispatch(new LiveAction.BuyTBeanAction.openWallet(0, true, false));
                }

            } else if (startGoAction.getConfig() instanceof PayRouterConfig) {
                PayRouterConfig config = (PayRouterConfig) startGoAction.getConfig();
                setIntent(config.getIntent());
                this.refreshPayConfig(null);

                if (getStore() != null) {
                    getStore().dispatch(new LiveAction.BuyTBeanAction.openWallet(0, true, false));
                }
            }
        } else if (state.getAction() instanceof LiveAction.CoreAction.Detach) {
            closeLoading();
        } else if (state.getAction() instanceof LiveAction.IMAction.IMPushLiveClose) {
            // 房间主动断开的消息
            dismissPanel();
        }

    }

    /**
     * Builds the pay config from the saved state, or from the intent extras when there is none.
     */
    private void initPayConfig(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes, so the config round-trips
            // through JSON.
            String payConfigJson = savedInstanceState.getString("pay_config");
            payConfig = new PayConfig();
            payConfig.fromJson(payConfigJson);
        } else {
            Intent intent = getIntent();
            // With no intent, payConfig keeps its previous value, which may still be null.
            if (intent == null) {
                return;
            }
            // Missing extras fall back to defaults: pay_type 2, booleans false, strings null,
            // pay_from -1.
            int payType = intent.getIntExtra("pay_type", 2);
            String is_left = intent.getStringExtra("is_left");
            String props_id = intent.getStringExtra("props_id");
            String money = intent.getStringExtra("money");
            String props_mon = intent.getStringExtra("props_mon");
            boolean isPay = intent.getBooleanExtra("isPay", false);
            String tbeamCount = intent.getStringExtra("tbean_num");
            boolean isPayDialog = intent.getBooleanExtra("is_pay_dialog", false);

            int payFrom = intent.getIntExtra("pay_from", -1);
            String from = intent.getStringExtra("from");
            PageDialogHelper.PayForm payForm = PageDialogHelper.PayForm.NOT_SET;
            // Maps pay_from to a form: 1 gives DIALOG, 2 gives NORMAL, and 0, the default -1 or
            // any other value give NOT_SET.
            switch (payFrom) {
                case 0:
                    payForm = PageDialogHelper.PayForm.NOT_SET;
                    break;
                case 1:
                    payForm = PageDialogHelper.PayForm.DIALOG;
                    break;
                case 2:
                    payForm = PageDialogHelper.PayForm.NORMAL;
                    break;
                default:
                    payForm = PageDialogHelper.PayForm.NOT_SET;
                    break;
            }
            String referPage = intent.getStringExtra("refer_page");

            // Stays 0 unless the store, its state, the live bean and its room detail info are all
            // present.
            int roomType = 0;
            if (getStore() != null && getStore().getState() != null
                    && null != ((LiveState) getStore().getState()).getLiveBean()
                    && null != ((LiveState) getStore().getState()).getLiveBean().liveRoomDetailInfo) {
                roomType = ((LiveState) getStore().getState()).getLiveBean().liveRoomDetailInfo.roomType;
            }
            String clickZone = intent.getStringExtra("click_zone");

            // Arguments are positional, so their order must match the PayConfig constructor
            // exactly.
            payConfig = new PayConfig(payType, is_left,
                    props_id, money, props_mon, isPay, tbeamCount,
                    isPayDialog, payForm, referPage, clickZone, from, "", roomType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fresh Bundle only gives toJson a target here; it is what super receives, not the
        // caller's.
        if (outState == null) {
            outState = new Bundle();
        }
        if (payConfig != null) {
            outState.putString("pay_config", payConfig.toJson());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Finishes the page with RESULT_OK and the controller's result intent when the message value
     * is the string "into_end_view"; any other value is ignored.
     */
    MessageCallback messageListener = new MessageCallback(2913097) {
        @Override
        public void onMessage(ParsedMessage<?> responsedMessage) {
            if (responsedMessage.getValue() != null && responsedMessage.getValue() instanceof String) {
                if (TextUtils.equals((String) responsedMessage.getValue(), "into_end_view")) {
                    if (walletController != null) {
                        Intent intent = walletController.createResultIntent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    };

    private void registerMessageListener() {
        // The unique id limits delivery to messages carrying this page's id.
        messageListener.setUniqueId(getUniqueId());
        MessageDispatcher.getInstance().registerListener(messageListener);
    }


    /**
     * Shared by the Detach action and onDestroy.
     */
    private void closeLoading() {
        closeLoadingDialog();
    }


    @Override
    public void onDestroy() {
        // Undoes onCreate's setup: the loading dialog, the controller and the message listener
        // registered there.
        super.onDestroy();
        closeLoading();
        if (walletController != null) {
            walletController.release();
        }
        MessageDispatcher.getInstance().removeListener(messageListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Read after super.finish, so this picks up whatever setResult stored; the store only
        // hears of a result when an intent was set, as on the cancel and end-view paths.
        final Intent intent = getResultIntent();
        final int resultCode = getResultCode();
        if (intent != null) {
            getStore().dispatch(new RechargeAction.Result(resultCode, intent));
        }
    }
}

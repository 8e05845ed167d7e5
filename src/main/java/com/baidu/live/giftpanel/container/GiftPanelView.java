/*
 * Builds the live-room gift panel and routes its selection, balance and send events. The
 * constructor creates four helpers (GiftSendPanel, GiftPanelPlaceholder, GiftTabController,
 * GiftPagerController) that all share one GiftPanelData model, then inflates the layout and binds
 * each helper to it. onGiftDataLoaded fills the model, picks a tab and restores a gift. Pager
 * callbacks then flow through bindGiftAdapter and setSelectedGift to update the send bar and the
 * host's GiftPanelListener. Every button click goes through listeners from createClickListener,
 * which dispatch send, follow, fans-group and recharge actions to the public store field, so store
 * must be set before the user can click. Message callbacks are registered in the constructor and
 * removed in release.
 */
package com.baidu.live.giftpanel.container;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.live.arch.frame.Store;
import com.baidu.live.component.gift.panel.R;
import com.baidu.live.giftdata.GiftPackage;
import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.GiftAction;
import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftData;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftdata.GiftNumItem;
import com.baidu.live.giftmanager.GiftDownloadManager;
import com.baidu.live.giftpanel.view.GiftUserViewHolder;
import com.baidu.live.giftpanel.view.adapter.GiftUserAdapter;
import com.baidu.live.msgext.router.BuyTBeanActivityConfig;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.ui.dialog.ConfirmDialog;
import com.baidu.live.ui.emptyview.CommonEmptyView;
import com.baidu.live.ui.imageview.TbImageView;
import com.baidu.live.ui.input.InputPanel;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.live.utils.DisplayUtils;
import com.baidu.live.utils.AppLog2;
import com.baidu.live.utils.NetworkUtils;
import com.baidu.live.utils.NumberUtils2;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.download.DownloadEvent;
import com.baidu.livegift.GiftEvent;
import com.baidu.livegift.data.GiftSendInfo;
import com.baidu.livegift.giftmanager.LiveGiftManager;
import com.baidu.searchbox.live.consult.action.FansGroupAction;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.action.ActivityGiftAction;
import com.baidu.searchbox.live.frame.action.ConsultRoomAction;
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction;
import com.baidu.searchbox.live.ubc.UbcStatisticItem;
import com.baidu.searchbox.live.ubc.UbcStatisticManager;
import com.baidu.searchbox.live.utils.AccountManager;
import com.baidu.searchbox.live.utils.FastClickHelper;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.LiveUbc;
import com.baidu.searchbox.live.utils.NumberUtils;
import com.baidu.searchbox.live.utils.ToastUtils;
import com.baidu.searchbox.live.view.NoBottomItemDecoration;
import com.baidu.searchbox.live.widget.LiveDisallowInterceptRecyclerView;
import com.baidu.searchbox.live.widget.LivePageLoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InputPanel.InputCallback so that a count typed into an input panel comes back through
 * onSendConfirm and becomes the send count.
 */
public class GiftPanelView implements InputPanel.InputCallback {
    /**
     * Upper send count for ordinary gifts; setCurrentTab writes the same 9999 into maxSendNum as a
     * literal rather than reading this constant.
     */
    public static final int SEND_NUM_MAX_GALLERY = 9999;
    public static final int SEND_NUM_MAX_PACKAGE = 999;
    /**
     * Balances arrive in hundredths when the room uses YY coins; setYyCoinBalance divides by the
     * same 100 to show one decimal place.
     */
    public static final float YY_COIN_UNIT = 100.0f;
    private OnCloseListener closeListener;
    private TextView moneyText;
    private TextView flowerText;
    private GiftItem selectedGift;
    private TextView rechargeText;
    LiveUserInfo anchorUser;
    private boolean toastEnabled;
    private FrameLayout giftTagContainer;
    private SimpleDraweeView giftTagIcon;
    /**
     * Turned on by the keyboard-open message and read in that same callback; nothing in this class
     * turns it off again.
     */
    private boolean autoSendEnabled;
    /**
     * Recipient passed with every send event. It is set only when a user is tapped in the anchor
     * list, so it stays null in rooms that never show that list.
     */
    private LiveUserInfo selectedUser;
    private ConfirmDialog dialog;
    private GiftUserAdapter anchorAdapter;
    private ViewGroup anchorListContainer;
    public LiveBean liveBean;
    private TextView paddleCoinsText;
    /**
     * Passed to GiftPanelListener.onSendNumChanged each time the tab page changes.
     */
    private int maxSendNum;
    private RelativeLayout rootLayout;
    private LiveDisallowInterceptRecyclerView anchorList;
    private GiftPanelListener panelListener;
    private TbImageView officialIcon;
    private TextView convertPopText;
    public Store store;
    private View convertPopContainer;
    private LivePageLoadingView loadingView;
    private TextView guideText;
    private int currentTab;
    private View convertPopClicker;
    /**
     * Uid kept across anchor-list refreshes; setAnchorList marks the matching user as selected
     * when the list holds more than one user.
     */
    private String selectedUid;
    private CommonEmptyView emptyView;
    private OnRetryListener retryListener;
    /**
     * When true, setChargeVisibility hides both the balance text and the flower text, whatever tab
     * is active.
     */
    private boolean isHidden;
    private boolean isLandscape = false;
    private boolean hasLoaded = false;
    /**
     * Keyed by category id; selectTab marks each category the first time its tab is selected.
     */
    private SparseBooleanArray reportedTabs = new SparseBooleanArray();
    private Set<String> giftIdSet = new HashSet<>();
    private boolean sending = false;
    private boolean autoSendDefault = false;
    private int lastTabIndex = -1;
    /**
     * These two flags together with hasShown gate the panel-show report in onGiftDataLoaded, so it
     * fires at most once per instance.
     */
    private boolean pendingFirstShow = false;
    private boolean firstShowDone = false;
    private boolean firstLoad = true;
    /**
     * Set true after a successful data load and cleared in onHide, so a host can tell whether the
     * panel currently holds loaded content.
     */
    public boolean hasShown = false;
    /**
     * Handles command 2913120. Auto-send is enabled before the null check on the selected gift, so
     * the flag is set even when no gift is selected.
     */
    private MessageCallback keyboardOpenListener = new MessageCallback(2913120) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
            GiftPanelView.this.setAutoSendEnabled(true);
            if (GiftPanelView.this.selectedGift == null) {
                return;
            }
            if (GiftPanelView.this.shouldShowKeyboard(GiftPanelView.this.selectedGift) && GiftPanelView.this.autoSendEnabled) {
                GiftPanelView.this.panelPresenter.setDonateStyle(GiftPanelView.this.selectedGift, true);
                GiftPanelView.this.panelPresenter.setKeyboardVisible(true);
            }
        }
    };
    private MessageCallback emptyMessageListener = new MessageCallback(2913082) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
        }
    };
    /**
     * Handles command 2913179. It resets the donate style for the current gift, hides the keyboard
     * and clears the host's hint. The command is checked again here, in addition to the id given
     * to the constructor.
     */
    private MessageCallback closeMessageListener = new MessageCallback(2913179) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
            if (message != null && message.getCmd() == 2913179) {
                GiftPanelView.this.onKeyboardHidden();
                GiftPanelView.this.panelPresenter.setDonateStyle(GiftPanelView.this.selectedGift, false);
                GiftPanelView.this.panelPresenter.setKeyboardVisible(false);
                if (GiftPanelView.this.panelListener != null) {
                    GiftPanelView.this.panelListener.showHint(false, null);
                }
            }
        }
    };
    /**
     * Handles download events (command 2913078). Only events whose status equals 5 and that carry
     * download data reach the host through onDownloadProgress; all other statuses are dropped.
     */
    private MessageCallback downloadListener = new MessageCallback(2913078) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
            if (message != null && message.getValue() instanceof DownloadEvent) {
                DownloadEvent downloadEvent = (DownloadEvent) message.getValue();
                if (downloadEvent == null || downloadEvent.mDownloadData == null) {
                    return;
                }
                if (downloadEvent.mCurrentStatus == 5 && GiftPanelView.this.panelListener != null) {
                    GiftPanelView.this.panelListener.onDownloadProgress(downloadEvent);
                }
            }
        }
    };
    /**
     * Single model shared by reference with all four helpers. Data written here by
     * onGiftDataLoaded is what the tabs, the grid and the send bar read.
     */
    public GiftPanelData modelController = new GiftPanelData();
    private GiftSendPanel panelPresenter;
    private GiftPanelPlaceholder bagController;
    private GiftTabController pagerController;
    private GiftPagerController gridController;
    private PageContext runtimeContext;
    private String sourceFrom;
    private View.OnClickListener clickListener;
    private ViewGroup rootView;

    /**
     * The helpers are created first because initViews calls bindViews on each of them. The click
     * listeners built before runtimeContext is assigned are safe, because they read the outer
     * fields only when a click happens. setCurrentTab runs last because it needs both
     * gridController and panelPresenter.
     */
    public GiftPanelView(PageContext pageContext, View.OnClickListener onClickListener, boolean isThirdPartyGiftList, String sfrom) {
        this.panelPresenter = new GiftSendPanel(pageContext, this.modelController, createClickListener());
        this.bagController = new GiftPanelPlaceholder(pageContext, this.modelController);
        this.pagerController = new GiftTabController(pageContext, this.modelController);
        GiftTabController giftTabController = this.pagerController;
        // Set on the tab controller before initViews binds it to the views.
        giftTabController.mIsThirdPartyGiftList = isThirdPartyGiftList;
        giftTabController.setTabSelectListener(new GiftTabController.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                GiftPanelView.this.onPageSelected(position);
            }
        });
        this.gridController = new GiftPagerController(pageContext, this.modelController);
        // The pager reports data updates here so the send bar can recheck the balance against the
        // gift currently shown.
        this.gridController.setPanelListener(new GiftPagerController.PanelListener() {
            @Override
            public void onDataUpdated() {
                if (GiftPanelView.this.panelPresenter != null) {
                    GiftPanelView.this.panelPresenter.checkCaseBalance();
                }
            }

            @Override
            public void onHongbaoClicked() {
                if (GiftPanelView.this.store != null) {
                    GiftPanelView.this.store.dispatch(RedEnvelopeAction.RedEnvelopeSendPanel.INSTANCE);
                }
            }
        });
        this.gridController.setSelectionListener(new GiftPagerController.GiftSelectionListener() {
            @Override
            public void onPageChanged(int currentPage) {
                // Each page change refreshes the gift tip and activity tag, and logs a fresh
                // panel-show event for the selected tab.
                GiftPanelView.this.updateGiftInfo();
                GiftPanelView.this.reportPanelShow();
            }

            @Override
            public void onGiftItemClick(GiftListAdapter adapter, int itemPosition, boolean longClick) {
                GiftPanelView.this.bindGiftAdapter(adapter, itemPosition);
                GiftPanelView.this.updateGuideVisibility();
                GiftPanelView.this.isLandscape = 2 == ScreenUtils2.getOrientation(GiftPanelView.this.runtimeContext.getPageActivity());
                // A long press opens the activity web page only in portrait, and only when the
                // gift has switchOpen set and a non-empty jump URL.
                if (longClick && !GiftPanelView.this.isLandscape && GiftPanelView.this.selectedGift != null && GiftPanelView.this.selectedGift.switchOpen && !TextUtils.isEmpty(GiftPanelView.this.selectedGift.activityJumpUrl)) {
                    GiftPanelView.this.store.dispatch(new LiveAction.CommonWebAction("", 1, GiftPanelView.this.selectedGift.activityJumpUrl, true, false));
                }
                if (longClick && GiftPanelView.this.selectedGift != null) {
                    // Every long press on a selected gift is logged. The second field is
                    // "free_url" when the jump URL is empty and "add_url" otherwise.
                    GiftPanelView.this.store.dispatch(new ActivityGiftAction.GiftConfigUBCAction("press", TextUtils.isEmpty(GiftPanelView.this.selectedGift.activityJumpUrl) ? "free_url" : "add_url", GiftPanelView.this.selectedGift));
                }
            }

            @Override
            public void onRetryClick() {
                if (GiftPanelView.this.retryListener != null) {
                    GiftPanelView.this.retryListener.onRetry();
                }
            }

            @Override
            public void onGiftRestored(GiftItem giftItem) {
                // A restored gift updates the selection and the guide, but, unlike
                // onDefaultGiftSelected, it does not rebind the placeholder.
                GiftPanelView.this.setSelectedGift(giftItem);
                GiftPanelView.this.updateGuideVisibility();
            }

            @Override
            public void onGroupChanged(int newTabIndex) {
                GiftPanelView.this.selectTab(newTabIndex);
                if (GiftPanelView.this.modelController.isRedEnvelopeOnly(GiftPanelView.this.pagerController.getSelectedIndex())) {
                    GiftPanelView.this.setChargeVisibility(false);
                } else {
                    GiftPanelView.this.setChargeVisibility(true);
                }
            }

            @Override
            public void onAdapterSelected(GiftListAdapter adapter) {
                // Treats a newly chosen adapter as a tap on its first item. The pending refresh
                // then makes the next selectTab re-select the group even if the tab index has not
                // changed.
                onGiftItemClick(adapter, 0, false);
                if (GiftPanelView.this.pagerController != null) {
                    GiftPanelView.this.pagerController.setPendingRefresh(true);
                }
            }

            @Override
            public void onDefaultGiftSelected(GiftItem giftItem) {
                // Besides selecting the gift, this binds it to the placeholder helper so the
                // placeholder matches the default choice.
                GiftPanelView.this.setSelectedGift(giftItem);
                GiftPanelView.this.bagController.bindGift(giftItem);
                GiftPanelView.this.updateGuideVisibility();
            }
        });
        this.runtimeContext = pageContext;
        this.sourceFrom = sfrom;
        this.clickListener = onClickListener;
        // Inflated without a parent, so the root element's layout attributes give no LayoutParams
        // until the view is attached by the host.
        this.rootView = (ViewGroup) LayoutInflater.from(this.runtimeContext.getPageActivity()).inflate(R.layout.liveshow_live_gift_panel_fragment, null);
        initViews();
        registerListeners();
        setCurrentTab(0);
    }

    /**
     * Pushes the tab to the grid and to the send limit. maxSendNum is 9999 for every tab.
     */
    public void setCurrentTab(int tab) {
        this.currentTab = tab;
        this.gridController.setPanelType(tab);
        this.panelPresenter.setSendLimit(tab);
        this.maxSendNum = 9999;
    }

    public void setOnGiftPanelListener(GiftPanelListener listener) {
        this.panelListener = listener;
    }

    public View getRootView() {
        return this.rootView;
    }

    private void initViews() {
        this.rootLayout = (RelativeLayout) this.rootView.findViewById(R.id.gift_panel_root_view);
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallows clicks so they do not reach the root view's close handling
            }
        });
        // Clicks on the outer root reach the view == rootView branch of the shared listener and
        // close the panel. rootLayout above swallows its own clicks, so only taps outside the
        // panel body close it.
        this.rootView.setOnClickListener(createClickListener());
        this.anchorListContainer = (ViewGroup) this.rootView.findViewById(R.id.gift_panel_anchor_list_view);
        this.anchorList = (LiveDisallowInterceptRecyclerView) this.rootView.findViewById(R.id.gift_panel_anchor_list);
        // Tapping a user makes it the gift recipient for later sends and keeps the list visible.
        this.anchorAdapter = new GiftUserAdapter(this.runtimeContext.getPageActivity(), new GiftUserViewHolder.OnUserSelectListener() {
            @Override
            public void onUserSelected(LiveUserInfo user) {
                GiftPanelView.this.selectedUid = user.uid;
                GiftPanelView.this.selectedUser = user;
                GiftPanelView.this.anchorList.setVisibility(View.VISIBLE);
            }
        });
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so users scroll sideways in one row.
        this.anchorList.setLayoutManager(new LinearLayoutManager(this.runtimeContext.getPageActivity(), 0, false));
        this.anchorList.setAdapter(this.anchorAdapter);
        NoBottomItemDecoration decoration = new NoBottomItemDecoration(this.runtimeContext.getPageActivity(), 0);
        decoration.setDrawable(this.runtimeContext.getResources().getDrawable(R.drawable.live_date_gift_anchor_item_divider));
        this.anchorList.addItemDecoration(decoration);
        this.bagController.bindViews(this.rootView, createClickListener());
        this.gridController.bindViews(this.rootView);
        this.pagerController.bindViews(this.rootView);
        this.moneyText = (TextView) this.rootView.findViewById(R.id.current_money);
        // One square size is used for the coin, arrow and bear icons. setCompoundDrawables needs
        // bounds set beforehand, which is why each drawable gets setBounds.
        int iconSize = this.runtimeContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds28);
        Drawable coinDrawable = this.runtimeContext.getResources().getDrawable(R.drawable.sdk_icon_huobi_tdou18);
        Drawable arrowDrawable = this.runtimeContext.getResources().getDrawable(R.drawable.liveshow_icon_live_arrow_right_red);
        coinDrawable.setBounds(0, 0, iconSize, iconSize);
        arrowDrawable.setBounds(0, 0, iconSize, iconSize);
        this.moneyText.setCompoundDrawables(coinDrawable, null, null, null);
        this.moneyText.setOnClickListener(createClickListener());
        this.flowerText = (TextView) this.rootView.findViewById(R.id.current_flower);
        this.flowerText.setOnClickListener(createClickListener());
        this.rechargeText = (TextView) this.rootView.findViewById(R.id.current_recharge);
        this.rechargeText.setCompoundDrawables(null, null, arrowDrawable, null);
        this.rechargeText.setOnClickListener(createClickListener());
        Drawable bearDrawable = this.runtimeContext.getResources().getDrawable(R.drawable.sdk_icon_bear);
        this.runtimeContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds8);
        bearDrawable.setBounds(0, 0, iconSize, iconSize);
        this.paddleCoinsText = (TextView) this.rootView.findViewById(R.id.paddle_coins);
        this.paddleCoinsText.setCompoundDrawables(bearDrawable, null, arrowDrawable, null);
        this.paddleCoinsText.setOnClickListener(createClickListener());
        this.guideText = (TextView) this.rootView.findViewById(R.id.layout_gift_panel_guide);
        this.giftTagContainer = (FrameLayout) this.rootView.findViewById(R.id.layout_gift_tag_container);
        this.giftTagIcon = (SimpleDraweeView) this.rootView.findViewById(R.id.gift_tag_icon);
        FrameLayout errorLayout = (FrameLayout) this.rootView.findViewById(R.id.layout_error);
        // The error container is forced to the full screen width so the empty or error view spans
        // the whole panel.
        errorLayout.getLayoutParams().width = LiveUIUtils.getScreenWidth();
        this.emptyView = new CommonEmptyView(this.runtimeContext.getPageActivity());
        this.emptyView.setVisibility(View.GONE);
        this.emptyView.attachTo(errorLayout);
        this.panelPresenter.bindViews(this.rootView, this.clickListener);
        this.officialIcon = (TbImageView) this.rootView.findViewById(R.id.iv_official);
        this.convertPopText = (TextView) this.rootView.findViewById(R.id.sdk_yb_convert_pop);
        this.convertPopContainer = this.rootView.findViewById(R.id.convert_pop_container);
        this.convertPopClicker = this.rootView.findViewById(R.id.convert_pop_clicker);
        // The conversion bubble stays hidden once the stored flag reaches 1. The tap handler below
        // writes that flag.
        if (LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference().getInt("showed_yb_convert_pop", 0) >= 1) {
            this.convertPopContainer.setVisibility(View.GONE);
        }
        this.convertPopClicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftPanelView.this.convertPopContainer.setVisibility(View.GONE);
                LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference().putInt("showed_yb_convert_pop", 1);
            }
        });
    }

    public void refreshGifts() {
        if (this.gridController != null) {
            this.gridController.notifyAllAdapters();
        }
    }

    public void refreshBalance() {
        if (this.panelPresenter != null) {
            this.panelPresenter.refreshDonateText();
        }
    }

    /**
     * INVISIBLE keeps the guide's space. The guide is restored only from INVISIBLE, so after
     * hideGuide sets it GONE it stays hidden here.
     */
    private void updateGuideVisibility() {
        // In the full horizontal screen the guide is always made INVISIBLE, whatever gift is
        // selected.
        if (this.store != null && this.store.getState() != null && this.store.getState() instanceof LiveState && ((LiveState) this.store.getState()).getScreen() == Screen.HFull.INSTANCE) {
            this.guideText.setVisibility(View.INVISIBLE);
            return;
        }
        if (this.selectedGift == null) {
            if (this.guideText != null) {
                this.guideText.setVisibility(View.INVISIBLE);
            }
        } else if (this.selectedGift != null && this.selectedGift.isGuideHidden()) {
            this.guideText.setVisibility(View.INVISIBLE);
        } else if (this.guideText.getVisibility() == View.INVISIBLE) {
            this.guideText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text restores the default string without touching visibility. Non-empty text also
     * forces the guide VISIBLE, even after hideGuide.
     */
    public void setGuideText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.guideText.setText(R.string.gift_panel_guide_text);
        } else {
            this.guideText.setText(text);
            this.guideText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter is unboxed, so it must not be null. The label written here is compared against
     * the first-charge string in the click listener to decide whether onFirstChargeClick fires.
     */
    public void setFirstCharge(Boolean isFirstCharge) {
        if (isFirstCharge) {
            this.rechargeText.setText(this.runtimeContext.getResources().getString(R.string.live_gift_first_charge_text));
            if (this.panelListener != null) {
                this.panelListener.onFirstChargeShown();
            }
        } else {
            this.rechargeText.setText(this.runtimeContext.getResources().getString(R.string.live_gift_charge_text));
        }
    }

    /**
     * An empty uid is ignored, so the previous choice survives.
     */
    public void setSelectedUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            this.selectedUid = uid;
        }
    }

    /**
     * A null bean is ignored and the previous bean kept. Otherwise the bean goes to the grid, the
     * send bar and the model in that order.
     */
    public void setLiveBean(LiveBean bean) {
        if (bean == null) {
            return;
        }
        this.liveBean = bean;
        if (this.gridController != null) {
            this.gridController.setLiveBean(bean);
            // The conversion bubble is shown when the room uses YY coins and the bean carries
            // non-empty bubble text; the bubble text replaces the label.
            if (bean.liveMoneyChangeData != null && bean.isUseYYCoin() && !TextUtils.isEmpty(bean.liveMoneyChangeData.bubble)) {
                this.convertPopContainer.setVisibility(View.VISIBLE);
                this.convertPopText.setText(bean.liveMoneyChangeData.bubble);
            }
        }
        if (this.panelPresenter != null) {
            this.panelPresenter.setLiveBean(bean);
        }
        if (this.modelController != null) {
            this.modelController.setRedEnvelopeInfo(bean.redEnvelopeSendEntranceInfo);
        }
    }

    public void hideGuide() {
        this.guideText.setVisibility(View.GONE);
    }

    public void setAutoSendEnabled(boolean isEnabled) {
        this.autoSendEnabled = isEnabled;
    }

    /**
     * Reports the page's send limit to the host before switching groups, then refreshes the tip
     * and tag for whatever gift is still selected.
     */
    private void onPageSelected(int index) {
        if (this.panelListener != null) {
            this.panelListener.onSendNumChanged(false, this.maxSendNum);
        }
        this.gridController.setCurrentGroup(index);
        updateGiftInfo();
    }

    private void updateGiftInfo() {
        // Without a host listener the method returns before touching the tag container, so the tag
        // keeps its previous state.
        if (this.panelListener == null) {
            return;
        }
        // Toast gifts show their own tip text and jump URL; any other case clears the tip with two
        // nulls.
        if (this.selectedGift != null && this.selectedGift.isToastGift) {
            this.panelListener.showGiftTip(this.selectedGift.toastGiftText, this.selectedGift.toastGiftJumpUrl);
        } else {
            this.panelListener.showGiftTip(null, null);
        }
        this.isLandscape = 2 == ScreenUtils2.getOrientation(this.runtimeContext.getPageActivity());
        // The activity tag appears only in portrait for a switchOpen gift that has an icon. Each
        // time it is shown, a "show" event is logged.
        if (!this.isLandscape && this.selectedGift != null && this.selectedGift.switchOpen) {
            if (!TextUtils.isEmpty(this.selectedGift.activityIcon)) {
                this.giftTagContainer.setVisibility(View.VISIBLE);
                this.giftTagIcon.setImageURI(this.selectedGift.activityIcon);
                this.store.dispatch(new ActivityGiftAction.GiftConfigUBCAction("show", TextUtils.isEmpty(this.selectedGift.activityJumpUrl) ? "free_url" : "add_url", this.selectedGift));
                if (!TextUtils.isEmpty(this.selectedGift.activityJumpUrl)) {
                    // A click handler is attached only when a jump URL exists. Tapping the tag
                    // opens the web page and logs a "click" event.
                    this.giftTagContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GiftPanelView.this.store.dispatch(new LiveAction.CommonWebAction("", 1, GiftPanelView.this.selectedGift.activityJumpUrl, true, false));
                            GiftPanelView.this.store.dispatch(new ActivityGiftAction.GiftConfigUBCAction("click", TextUtils.isEmpty(GiftPanelView.this.selectedGift.activityJumpUrl) ? "free_url" : "add_url", GiftPanelView.this.selectedGift));
                        }
                    });
                }
            } else {
                this.giftTagContainer.setVisibility(View.GONE);
            }
        } else {
            this.giftTagContainer.setVisibility(View.GONE);
        }
    }

    public void refreshCurrentPage() {
        this.gridController.refreshGridAdapters();
    }

    /**
     * The grid records the position even when the adapter is null; the send bar is then cleared.
     * If the item at the position is null, the send bar is cleared but selectedGift keeps its old
     * value.
     */
    public void bindGiftAdapter(GiftListAdapter adapter, int position) {
        this.gridController.setSelectedPosition(adapter, position);
        if (adapter != null) {
            GiftItem item = adapter.getGift(position);
            if (item != null) {
                setSelectedGift(item);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                this.panelPresenter.updateGift(this.selectedGift);
                this.bagController.bindGift(this.selectedGift);
                // The send bar is shown only when the adapter has at least one item.
                this.panelPresenter.setPanelVisible(adapter.getCount() > 0);
                // Unavailable gifts clear the hint and may toast their tip, then return before the
                // tag, tip and default style are refreshed.
                if (this.selectedGift.isUnavailable()) {
                    if (this.panelListener != null) {
                        this.panelListener.showHint(false, null);
                    }
                    if (!TextUtils.isEmpty(this.selectedGift.getUnavailableTip()) && this.toastEnabled) {
                        this.runtimeContext.showToast(this.selectedGift.getUnavailableTip());
                    }
                    return;
                }
                updateGiftInfo();
                if (this.selectedGift.shouldHideHint() && this.panelListener != null) {
                    this.panelListener.showHint(false, null);
                }
                // The default style is applied only on the available-gift path, after the hint
                // check.
                applyDefaultStyle();
                return;
            }
            this.panelPresenter.updateGift(null);
            return;
        }
        this.panelPresenter.updateGift(null);
    }

    @Override
    public void onSendConfirm(String message) {
        // Any input whose parsed value is not positive falls back to "1". For example, "0" or "-3"
        // become "1", while "12" is passed through as "12".
        String num = NumberUtils2.parseInt(message, 0) <= 0 ? "1" : message;
        this.panelPresenter.setGiftCount(num);
    }

    /**
     * The loading view is looked up lazily. showEmptyView runs only for its side effects (reset
     * helpers, hidden indicator and send bar); hideEmptyView then removes the empty view itself,
     * so loading starts from a blank panel.
     */
    public void showLoadingView() {
        if (this.loadingView == null) {
            this.loadingView = (LivePageLoadingView) this.rootView.findViewById(R.id.layout_loading);
        }
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
        showEmptyView(false, 0);
        hideEmptyView();
    }

    private void hideLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.hideLoading();
        }
    }

    /**
     * Picks one of three looks. Not empty with the network up gives the server-error look.
     * isEmptyData gives the no-data look. Not empty with the network down gives the no-network
     * look. The retry button checks the network again before calling the retry listener.
     */
    private void showEmptyView(boolean isEmptyData, int errorCode) {
        resetControllers();
        this.gridController.setIndicatorVisible(false);
        this.panelPresenter.setPanelVisible(false);
        this.emptyView.reset();
        String title;
        if (!isEmptyData && NetworkUtils.isNetworkAvailable()) {
            title = this.runtimeContext.getPageActivity().getString(R.string.sdk_net_fail_tip_mobilebaidu);
            this.emptyView.setup(CommonEmptyView.ImgType.SERVER_ERROR, CommonEmptyView.StyleType.DARK_MOBILE);
            this.emptyView.setImageView(R.drawable.liveshow_recommend_more_error_no_network);
        } else if (isEmptyData) {
            title = this.runtimeContext.getPageActivity().getString(R.string.sdk_empty_data_mobilebaidu);
            this.emptyView.setup(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK_MOBILE);
            this.emptyView.setImageView(R.drawable.liveshow_recommend_more_error_no_data);
        } else {
            title = this.runtimeContext.getPageActivity().getString(R.string.sdk_net_fail_tip_mobilebaidu);
            this.emptyView.setup(CommonEmptyView.ImgType.NO_NET, CommonEmptyView.StyleType.DARK_MOBILE);
            this.emptyView.setImageView(R.drawable.liveshow_recommend_more_error_no_network);
        }
        this.emptyView.setTitle(title);
        this.emptyView.setRefreshButton(R.string.sdk_net_refresh_btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    com.baidu.live.utils.ToastUtils.showToastRes(GiftPanelView.this.runtimeContext.getPageActivity(), R.string.liveshow_net_work_error);
                    return;
                }
                if (GiftPanelView.this.retryListener != null) {
                    GiftPanelView.this.retryListener.onRetry();
                }
            }
        });
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        this.emptyView.setVisibility(View.GONE);
    }

    public boolean isEmptyViewShowing() {
        return this.emptyView.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the anchor users, resets the send bar and releases the grid, but leaves the message
     * listeners registered; release removes them.
     */
    public void onHide() {
        this.anchorAdapter.clearUsers();
        this.anchorList.setVisibility(View.GONE);
        this.panelPresenter.reset();
        if (this.gridController != null) {
            this.gridController.release();
        }
        this.hasShown = false;
    }

    /**
     * A failed or incomplete load keeps any gifts already in the model on screen. Only with no
     * gifts does it show an error or empty view: success false gives the network or server look,
     * and success true with null lists gives the no-data look. An empty group list always shows
     * no-data.
     */
    public void onGiftDataLoaded(boolean isPanelShowing, ArrayList<GiftGroup> groups, ArrayList<GiftCategory> categories, ArrayList<GiftNumItem> numOptions, ArrayList<GiftNumItem> comboOptions, ArrayList<GiftItem> placeholderGifts, ArrayList<LiveUserInfo> anchors, boolean success, int errorCode, String giftId) {
        hideLoadingView();
        hideEmptyView();
        if (!success || groups == null || categories == null) {
            if (!this.modelController.hasGifts()) {
                showEmptyView(success, errorCode);
            }
            return;
        }
        hideEmptyView();
        if (groups.size() == 0) {
            showEmptyView(true, 0);
            return;
        }
        setAnchorList(anchors);
        this.isLandscape = 2 == ScreenUtils2.getOrientation(this.runtimeContext.getPageActivity());
        // The model must be filled before the tab refresh and indexOfGift, because both read from
        // it.
        this.modelController.setGiftData(groups, categories, this.isLandscape);
        this.pagerController.refresh();
        this.bagController.setGiftList(placeholderGifts);
        int categoryIndex = this.modelController.indexOfGift(giftId);
        this.pagerController.setSelectedIndex(categoryIndex);
        // A non-numeric giftId parses to -1, which is passed as the gift to restore.
        this.gridController.setCategoryAndGift(NumberUtils.parseInt(giftId, -1), -1);
        this.panelPresenter.setGiftList(numOptions);
        this.panelPresenter.setBalanceGiftList(comboOptions);
        this.gridController.onDataChanged(isPanelShowing, success, errorCode);
        this.panelPresenter.setPanelVisible(true);
        // Each successful load resets the send count to 1 and then syncs the balance-versus-flower
        // display with the chosen tab.
        this.panelPresenter.setGiftCount("1");
        updateChargeVisibility();
        selectTab(this.pagerController.getSelectedIndex());
        // The panel-show report fires only while the panel is showing, and only once, guarded by
        // firstShowDone.
        if (isPanelShowing && !this.firstShowDone && this.pendingFirstShow) {
            this.firstShowDone = true;
            reportPanelShow();
        }
        this.hasShown = true;
    }

    /**
     * Forwards a new remaining count and its batch list for one package gift to the grid;
     * sendPackageGift calls it after deducting locally.
     */
    public void updatePackageGift(String giftId, int num, List<BalanceGiftInfo.GiftStatusInfo> expireInfos) {
        if (this.gridController != null) {
            this.gridController.updateGiftStatus(giftId, num, expireInfos);
        }
    }

    /**
     * Does nothing outside date rooms. A single user is always selected. With several users, only
     * the one whose uid equals selectedUid is selected. An empty or null list is replaced by one
     * entry built from the bean's anchor, which needs anchorUserInfo and its portraitInfo to be
     * non-null.
     */
    public void setAnchorList(ArrayList<LiveUserInfo> list) {
        if (this.liveBean != null && this.liveBean.isDateLive()) {
            if (list != null && list.size() > 0) {
                for (LiveUserInfo info : list) {
                    if (list.size() == 1) {
                        info.isSelected = true;
                        continue;
                    }
                    info.isSelected = TextUtils.equals(this.selectedUid, info.uid);
                }
                this.anchorAdapter.setUsers(list);
            } else {
                LiveUserInfo info = new LiveUserInfo();
                info.uid = this.liveBean.anchorUserInfo.uid;
                info.isSelected = true;
                info.userName = this.liveBean.anchorUserInfo.userName;
                info.isAnchor = true;
                info.portraitInfo.image33 = this.liveBean.anchorUserInfo.portraitInfo.image33;
                if (this.liveBean != null && this.liveBean.jsonData != null) {
                    // The scene source comes from the bean's raw JSON under "gift"/"scene_from";
                    // when either key is absent, sceneFrom is left unset.
                    JSONObject giftObject = this.liveBean.jsonData.optJSONObject("gift");
                    if (giftObject != null) {
                        info.sceneFrom = giftObject.optString("scene_from");
                    }
                }
                ArrayList<LiveUserInfo> anchors = new ArrayList<>();
                anchors.add(info);
                this.anchorAdapter.setUsers(anchors);
            }
            this.anchorList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same balance-versus-flower rule as onGroupChanged, applied to the tab currently selected in
     * the tab controller.
     */
    private void updateChargeVisibility() {
        if (this.modelController.isRedEnvelopeOnly(this.pagerController.getSelectedIndex())) {
            setChargeVisibility(false);
        } else {
            setChargeVisibility(true);
        }
    }

    private void resetControllers() {
        this.pagerController.reset();
        this.gridController.reset();
    }

    @SuppressLint("ResourceAsColor")
    private void selectTab(int index) {
        // The grid re-selects its group only when the index changes or a refresh is pending, and
        // only for an index with a non-null category. For example, with tab 2 selected and no
        // pending refresh, selectTab(2) updates just the tab strip.
        if ((this.pagerController.getSelectedIndex() != index || this.pagerController.getPendingRefresh()) && this.modelController.mCategoryList.size() > index && this.modelController.mCategoryList.get(index) != null) {
            this.gridController.selectGroup(index);
        }
        // Records the category id the first time its tab is seen; repeated selections leave the
        // entry unchanged.
        if (this.modelController.mCategoryList.size() > index && this.modelController.mCategoryList.get(index) != null) {
            int categoryId = this.modelController.mCategoryList.get(index).getCategoryId();
            if (!this.reportedTabs.get(categoryId)) {
                this.reportedTabs.put(categoryId, true);
            }
        }
        if (this.pagerController != null) {
            this.pagerController.selectTab(index);
        }
    }

    // Shows the balance when visible is true, otherwise the flower count
    private void setChargeVisibility(boolean isVisible) {
        if (this.moneyText != null) {
            this.moneyText.setVisibility(isVisible && !this.isHidden ? View.VISIBLE : View.GONE);
        }
        if (this.flowerText != null) {
            this.flowerText.setVisibility(!isVisible && !this.isHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Without a bean, or in a room that does not use YY coins, the value is shown as a plain
     * count.
     */
    public void setBalance(long balance) {
        if (this.liveBean != null && this.liveBean.isUseYYCoin()) {
            setYyCoinBalance(balance);
        } else {
            setTdouBalance(balance);
        }
    }

    /**
     * isAtYbState is static, so this flag is shared by every GiftListAdapter, not just the
     * adapters of this panel.
     */
    public void setTdouBalance(long balance) {
        if (this.moneyText != null) {
            this.moneyText.setText(String.valueOf(balance));
        }
        this.modelController.setTdouNum(balance);
        this.panelPresenter.refreshDonateText();
        GiftListAdapter.isAtYbState = false;
    }

    public void setYyCoinBalance(long balance) {
        // The raw value is divided by 100 and shown with one decimal in the device locale. For
        // example, 250 becomes "2.5", and in a comma-decimal locale "2,5". Zero is always written
        // as "0.0" with a dot.
        String text = String.format(Locale.getDefault(), "%.1f", balance / 100.0F);
        if (balance == 0L) {
            text = "0.0";
        }
        if (this.moneyText != null) {
            this.moneyText.setText(text);
            int iconSize = this.runtimeContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds28);
            Drawable drawable = this.runtimeContext.getResources().getDrawable(R.drawable.sdk_icon_huobi_ybi);
            drawable.setBounds(0, 0, iconSize, iconSize);
            this.moneyText.setCompoundDrawables(drawable, null, null, null);
        }
        // The model keeps the raw hundredths value, so addBalance adds deltas in the same unit.
        this.modelController.setTdouNum(balance);
        this.panelPresenter.refreshDonateText();
        GiftListAdapter.isAtYbState = true;
    }

    /**
     * Visibility follows isVisible, but the text and the model's bear-paw count are updated either
     * way.
     */
    public void setPaddleCoins(long coins, boolean isVisible) {
        if (isVisible) {
            if (this.paddleCoinsText != null) {
                this.paddleCoinsText.setVisibility(View.VISIBLE);
            }
        } else if (this.paddleCoinsText != null) {
            this.paddleCoinsText.setVisibility(View.GONE);
        }
        if (this.paddleCoinsText != null) {
            this.paddleCoinsText.setText(String.valueOf(coins));
        }
        this.modelController.setBearPawNum(coins);
    }

    /**
     * Adds to the model's stored raw balance and re-renders through setBalance. For example, 500
     * plus -100 shows 400, or "4.0" in a YY-coin room.
     */
    public void addBalance(long delta) {
        setBalance(this.modelController.tdouNum + delta);
    }

    public void setFlowerCount(long count) {
        if (this.flowerText != null) {
            this.flowerText.setText(String.valueOf(count));
        }
    }

    /**
     * The tab id and name are added only when a category exists at the selected index; otherwise
     * the event goes out with an empty extension object.
     */
    private void reportPanelShow() {
        JSONObject object = new JSONObject();
        GiftCategory category = CollectionUtils.getItem(this.modelController.mCategoryList, this.pagerController.getSelectedIndex());
        if (category != null) {
            try {
                object.put("tabid", category.getCategoryId());
                object.put("tabname", category.getCategoryName());
            } catch (JSONException e) {
                AppLog2.logException(e);
            }
        }
        UbcStatisticManager.getInstance().logEvent(new UbcStatisticItem("1394", "display", "live", "giftpanel_show").setContentExt(null, "giftpanel", object));
    }

    public GiftItem getSelectedGift() {
        return this.selectedGift;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * In date rooms the anchor container is shown but the list inside stays hidden until
     * setAnchorList or a user tap shows it. Landscape uses the shorter screen side as width and
     * MATCH_PARENT (-1) as height. Portrait uses full width with a fixed height of 412dp for date
     * rooms and 333dp for others.
     */
    public void updateLayout(Boolean isHorizontal, LiveBean liveBean) {
        this.liveBean = liveBean;
        if (liveBean != null && liveBean.isDateLive()) {
            this.anchorList.setVisibility(View.GONE);
            this.anchorListContainer.setVisibility(View.VISIBLE);
        } else {
            this.anchorListContainer.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rootLayout.getLayoutParams();
        if (layoutParams != null) {
            if (isHorizontal) {
                layoutParams.width = Math.min(LiveUIUtils.getScreenWidth(), LiveUIUtils.getScreenHeight());
                layoutParams.height = -1;
            } else {
                layoutParams.width = -1;
                if (liveBean != null && liveBean.isDateLive()) {
                    layoutParams.height = LiveUIUtils.dp2px(412.0F);
                } else {
                    layoutParams.height = LiveUIUtils.dp2px(333.0F);
                }
            }
            this.rootLayout.setLayoutParams(layoutParams);
        }
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE.
        drawable.setShape(0);
        drawable.setColor(this.runtimeContext.getResources().getColor(R.color.live_gift_panel_primary));
        float radius = this.runtimeContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds48);
        if (isHorizontal) {
            // The radii come in pairs for the top-left, top-right, bottom-right and bottom-left
            // corners. Landscape rounds the two left corners; portrait rounds the two top corners.
            drawable.setCornerRadii(new float[]{radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius});
        } else {
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        }
        this.rootLayout.setBackgroundDrawable(drawable);
        // Lets the placeholder helper show or hide itself for the current gift and orientation.
        this.bagController.updateVisibility(this.selectedGift, isHorizontal);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    private void registerListeners() {
        // Removes the callbacks first, so that calling this again does not register them twice.
        unregisterListeners();
        MessageDispatcher.getInstance().registerListener(this.downloadListener);
        MessageDispatcher.getInstance().registerListener(this.keyboardOpenListener);
        MessageDispatcher.getInstance().registerListener(this.emptyMessageListener);
        MessageDispatcher.getInstance().registerListener(this.closeMessageListener);
    }

    /**
     * Only gifts that need the keyboard are restyled, and both the donate style and the keyboard
     * visibility follow autoSendDefault.
     */
    private void applyDefaultStyle() {
        if (this.selectedGift != null && this.selectedGift.needsKeyboard()) {
            this.panelPresenter.setDonateStyle(this.selectedGift, this.autoSendDefault);
            this.panelPresenter.setKeyboardVisible(this.autoSendDefault);
        }
    }

    public void release() {
        // The host listener is dropped first, so callbacks fired while the helpers reset no longer
        // reach the host.
        this.panelListener = null;
        unregisterListeners();
        resetControllers();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.gridController.release();
    }

    private void unregisterListeners() {
        MessageDispatcher.getInstance().removeListener(this.downloadListener);
        MessageDispatcher.getInstance().removeListener(this.keyboardOpenListener);
        MessageDispatcher.getInstance().removeListener(this.emptyMessageListener);
        MessageDispatcher.getInstance().removeListener(this.closeMessageListener);
    }

    /**
     * The host and the send bar are told about every selection, null included. For dynamic gifts
     * this also makes sure the animation resource exists; the checks below run only when giftItem
     * is not null.
     */
    public void setSelectedGift(GiftItem giftItem) {
        this.selectedGift = giftItem;
        if (this.panelListener != null) {
            this.panelListener.onGiftSelected(giftItem);
        }
        this.panelPresenter.setGift(giftItem);
        if (giftItem != null && giftItem.isDynamicGift()) {
            if (LiveGiftManager.getInstance().hasGift(giftItem.getGiftId())) {
                // A known gift whose resource is not ready is looked up again. If it is missing
                // from the manager, the gift list is re-requested, a failure toast is shown and an
                // error is reported.
                if (!GiftData.isResourceReady(giftItem.getGiftId())) {
                    GiftPackage dynamicGift = LiveGiftManager.getInstance().findGiftData(this.selectedGift.getGiftId());
                    if (dynamicGift == null) {
                        LiveGiftManager.getInstance().requestGiftList();
                        com.baidu.live.utils.ToastUtils.showToastRes(TbadkCoreApplication.getInstance(), com.baidu.live.component.gift.common.R.string.ala_gift_download_fail_toast);
                        reportDynamicGiftError(this.selectedGift.getGiftId(), this.selectedGift.getGiftName());
                        return;
                    }
                    // When offline, the user sees a network toast, but the download is still
                    // started.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        com.baidu.live.utils.ToastUtils.showToastRes(this.runtimeContext.getPageActivity(), R.string.sdk_net_fail_tip);
                    }
                    GiftDownloadManager.getInstance().downloadGift(dynamicGift.mAlaDynamicGift, true);
                }
            } else {
                // A gift the manager does not know triggers the same re-request, toast and report
                // as a missing package.
                LiveGiftManager.getInstance().requestGiftList();
                com.baidu.live.utils.ToastUtils.showToastRes(TbadkCoreApplication.getInstance(), com.baidu.live.component.gift.common.R.string.ala_gift_download_fail_toast);
                reportDynamicGiftError(giftItem.getGiftId(), this.selectedGift.getGiftName());
            }
        }
    }

    private void reportDynamicGiftError(String giftId, String giftName) {
        // Builds {"preDownload":{"error":..., "giftId":..., "giftName":...}} and sends it as a
        // resource-download event.
        JSONObject object = new JSONObject();
        JSONObject content = new JSONObject();
        try {
            content.put("error", "Query DynamicGiftList Error");
            content.put("giftId", giftId);
            content.put("giftName", giftName);
            object.put("preDownload", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcStatisticManager.getInstance().logSendRequest(new UbcStatisticItem("1542", "res_down", "live", null).setContentExt(object));
    }

    /**
     * Each call returns a new stateless listener. Every view shares the same routing, which is
     * chosen only by view id, tag, or identity with rootView.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paddle-coin text opens the bear-paw panel and logs a click. A fast repeat
                // click is ignored.
                if (view.getId() == R.id.paddle_coins && GiftPanelView.this.canOperate()) {
                    if (FastClickHelper.isFastClick()) {
                        return;
                    }
                    GiftPanelView.this.store.dispatch(LiveAction.LiveBearPawAction.OpenBearPawPanelAction.INSTANCE);
                    LiveUbc.getInstance().reportCommonEvent("1395", LiveUbc.UBC_CLICK, "treasure_icon", null, (LiveState) GiftPanelView.this.store.getState());
                } else {
                    int id = view.getId();
                    long defaultAmount = 0L;
                    // current_money and current_recharge skip this whole chain and fall to the
                    // final else branch, which starts a recharge. Every other id is matched inside
                    // this chain.
                    if (id != R.id.current_money && view.getId() != R.id.current_recharge || !GiftPanelView.this.canOperate()) {
                        if (view.getId() == R.id.current_flower && GiftPanelView.this.canOperate()) {
                            // The flower text answers command 2913220 only when a task for 2913219
                            // is registered.
                            if (MessageDispatcher.getInstance().getTask(2913219) != null) {
                                MessageDispatcher.getInstance().dispatchResponse(new ParsedMessage<>(2913220));
                            }
                        } else if (view.getId() == R.id.donate && GiftPanelView.this.canOperate()) {
                            GiftItem gift = GiftPanelView.this.getSelectedGift();
                            if (gift == null) {
                                return;
                            }
                            // The invest report is dispatched for every donate tap that has a
                            // selected gift, before the gift type is checked.
                            GiftPanelView.this.store.dispatch(new LiveAction.InvestReport(86));
                            if (gift instanceof BalanceGiftInfo) {
                                // In date rooms, package gifts can be sent only when no user is
                                // picked or the picked user is the anchor; otherwise a toast
                                // blocks the send.
                                if (GiftPanelView.this.liveBean != null && GiftPanelView.this.liveBean.isDateLive() && GiftPanelView.this.selectedUser != null && !GiftPanelView.this.selectedUser.isAnchor) {
                                    ToastUtils.show(R.string.live_date_gift_backpack_toast);
                                    return;
                                }
                                GiftPanelView.this.sendPackageGift((BalanceGiftInfo) gift);
                                return;
                            }
                            if (gift.isFollowGift()) {
                                // When isFollow is 0 or 2 and the room's follow status is 0, the
                                // anchor is followed first, provided its follow id, uk and type
                                // are all present. The free gift is then sent with remark "1"
                                // whether or not the follow ran.
                                if ((GiftPanelView.this.selectedGift.isFollow == 0 || GiftPanelView.this.selectedGift.isFollow == 2) && GiftPanelView.this.liveBean != null && GiftPanelView.this.liveBean.liveRelationInfo != null && GiftPanelView.this.liveBean.liveRelationInfo.followStatus == 0) {
                                    if (GiftPanelView.this.liveBean != null) {
                                        GiftPanelView.this.anchorUser = GiftPanelView.this.liveBean.anchorUserInfo;
                                    }
                                    if (GiftPanelView.this.anchorUser != null && GiftPanelView.this.anchorUser.followId != null && GiftPanelView.this.anchorUser.uk != null && GiftPanelView.this.anchorUser.followType != null) {
                                        GiftPanelView.this.store.dispatch(new LiveAction.FollowAction.Follow(GiftPanelView.this.anchorUser.followId, GiftPanelView.this.anchorUser.uk, GiftPanelView.this.anchorUser.followType, true));
                                        GiftPanelView.this.store.dispatch(new ConsultRoomAction.ConsultCommonUbcClick("dsfocus"));
                                    }
                                }
                                GiftPanelView.this.sendFollowGift(gift, "1");
                                return;
                            }
                            if (gift.isFansGroupGift()) {
                                // A true tag leads to the fans-group checks. A false tag opens a
                                // recharge with the amount stored under TAG_GIFT_AMOUNT, or 0 when
                                // that tag is absent. A non-Boolean tag does nothing.
                                if (view.getTag() instanceof Boolean) {
                                    if ((Boolean) view.getTag()) {
                                        LiveBean currentLiveBean = ((LiveState) GiftPanelView.this.store.getState()).getLiveBean();
                                        if (currentLiveBean != null && currentLiveBean.hasOpenFansGroup() && currentLiveBean.hasJoinedFansGroup()) {
                                            // Levels are parsed as longs, with unparsable values
                                            // read as 0. For example, member level "5" against
                                            // gift level "3" sends with remark "3"; member level
                                            // "2" shows a toast naming level 3.
                                            if (currentLiveBean.liveFansGroup != null && NumberUtils.parseLong(currentLiveBean.liveFansGroup.level, 0L) >= NumberUtils.parseLong(gift.getFansLevel(), 0L)) {
                                                GiftPanelView.this.sendGift("3");
                                                GiftPanelView.this.store.dispatch(new FansGroupAction.SendFansGroupGift(gift));
                                            } else {
                                                ToastUtils.show(String.format(GiftPanelView.this.runtimeContext.getResources().getString(R.string.live_gift_fans_level), gift.getFansLevel()));
                                            }
                                        } else {
                                            // A viewer who has not joined an open fans group, or a
                                            // room without one, gets the join panel instead of a
                                            // send.
                                            GiftPanelView.this.store.dispatch(FansGroupAction.ShowJoinFansGroupPanel.INSTANCE);
                                        }
                                    } else {
                                        Object tag = view.getTag(R.id.TAG_GIFT_AMOUNT);
                                        long amount = tag instanceof Long ? ((Long) tag).longValue() : defaultAmount;
                                        GiftPanelView.this.startRecharge("sendgift", false, amount);
                                    }
                                }
                                return;
                            }
                            if (view.getTag() instanceof Boolean) {
                                // A true tag sends with remark "2" and hides the guide for good.
                                if ((Boolean) view.getTag()) {
                                    GiftPanelView.this.sendGift("2");
                                    GiftPanelView.this.hideGuide();
                                    // The combo event is logged for combo gifts with no limit, or
                                    // for limited combo gifts sent one at a time. A limited combo
                                    // gift sent with count 10 logs nothing.
                                    if (GiftPanelView.this.selectedGift != null && GiftPanelView.this.store != null && GiftPanelView.this.store.getState() instanceof LiveState && GiftPanelView.this.selectedGift.isComboGift() && (GiftPanelView.this.selectedGift.hasComboLimit() && GiftPanelView.this.panelPresenter.getGiftCount() == 1 || !GiftPanelView.this.selectedGift.hasComboLimit())) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.putOpt("gift_name", GiftPanelView.this.selectedGift.getGiftName());
                                            object.putOpt("gift_id", GiftPanelView.this.selectedGift.getGiftId());
                                            object.putOpt("gift_value", GiftPanelView.this.selectedGift.getPrice());
                                        } catch (Exception e) {
                                        }
                                        LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "combosend", object, (LiveState) GiftPanelView.this.store.getState());
                                    }
                                } else if (gift.isBearPawGift()) {
                                    // Bear-paw gifts with a false tag only show a "not enough"
                                    // toast; any other gift with a false tag opens a recharge.
                                    com.baidu.live.utils.ToastUtils.showToastRes(GiftPanelView.this.runtimeContext.getPageActivity(), R.string.liveshow_bear_paw_not_enough);
                                } else {
                                    Object tag = view.getTag(R.id.TAG_GIFT_AMOUNT);
                                    long amount = tag instanceof Long ? ((Long) tag).longValue() : defaultAmount;
                                    GiftPanelView.this.startRecharge("sendgift", false, amount);
                                }
                            }
                        } else if (view.getId() == R.id.combo_layout && GiftPanelView.this.canOperate()) {
                            // The combo button always sends with remark "2", then logs a show
                            // event and a click event with the same gift fields.
                            GiftPanelView.this.sendGift("2");
                            GiftPanelView.this.hideGuide();
                            if (GiftPanelView.this.selectedGift != null && GiftPanelView.this.store != null && GiftPanelView.this.store.getState() instanceof LiveState) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("gift_name", GiftPanelView.this.selectedGift.getGiftName());
                                    object.putOpt("gift_id", GiftPanelView.this.selectedGift.getGiftId());
                                    object.putOpt("gift_value", GiftPanelView.this.selectedGift.getPrice());
                                    object.putOpt("livesdk", "5.1.5");
                                } catch (Exception e) {
                                }
                                LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "combosend_show", object, (LiveState) GiftPanelView.this.store.getState());
                            }
                            if (GiftPanelView.this.selectedGift != null && GiftPanelView.this.store != null && GiftPanelView.this.store.getState() instanceof LiveState) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("gift_name", GiftPanelView.this.selectedGift.getGiftName());
                                    object.putOpt("gift_id", GiftPanelView.this.selectedGift.getGiftId());
                                    object.putOpt("gift_value", GiftPanelView.this.selectedGift.getPrice());
                                    object.putOpt("livesdk", "5.1.5");
                                } catch (Exception e) {
                                }
                                LiveUbc.getInstance().reportCommonEvent("1396", LiveUbc.UBC_CLICK, "combosend_clk", object, (LiveState) GiftPanelView.this.store.getState());
                            }
                        } else if (view.getId() == R.id.gift_panel_placeholder) {
                            // The placeholder carries its gift as the view tag; any other tag is
                            // ignored.
                            if (view.getTag() instanceof GiftItem) {
                                GiftPanelView.this.onPlaceholderClick((GiftItem) view.getTag());
                            }
                        } else if (view == GiftPanelView.this.rootView && GiftPanelView.this.closeListener != null) {
                            GiftPanelView.this.closeListener.onClose();
                        }
                    } else {
                        if (GiftPanelView.this.panelListener != null) {
                            // onFirstChargeClick fires only while the recharge label still reads
                            // the first-charge string set by setFirstCharge(true); onRechargeClick
                            // fires on every such click.
                            if (GiftPanelView.this.rechargeText != null && GiftPanelView.this.rechargeText.getText() != null && TextUtils.equals(GiftPanelView.this.rechargeText.getText().toString(), GiftPanelView.this.runtimeContext.getResources().getString(R.string.live_gift_first_charge_text))) {
                                GiftPanelView.this.panelListener.onFirstChargeClick();
                            }
                            GiftPanelView.this.panelListener.onRechargeClick();
                        }
                        String source = "";
                        if (view.getId() == R.id.current_recharge) {
                            // The source string depends on which text was tapped and on the
                            // app-wide gift-source switch.
                            source = TbadkCoreApplication.getInstance().isGiftSourceEnabled() ? "gift_one" : "recharge";
                        } else if (view.getId() == R.id.current_money) {
                            source = TbadkCoreApplication.getInstance().isGiftSourceEnabled() ? "gift_two" : "tdou";
                        }
                        GiftPanelView.this.startRecharge(source, true, 0L);
                    }
                }
            }
        };
    }

    /**
     * The send info uses the selected gift and the send bar's current count, with remark "1". It
     * is wrapped in a free-gift action instead of being dispatched directly as sendGift does.
     */
    private void sendFollowGift(GiftItem giftItem, String sendSource) {
        GiftSendInfo sendInfo = new GiftSendInfo(getSelectedGift(), this.panelPresenter.getGiftCount(), this.sourceFrom, System.currentTimeMillis(), System.currentTimeMillis(), "", "", null);
        sendInfo.setRemark(sendSource);
        GiftEvent.ReceiveGiftForPanel sendEvent = new GiftEvent.ReceiveGiftForPanel(sendInfo, this.selectedUser);
        this.store.dispatch(new GiftAction.SendFreeGift(giftItem, sendEvent));
    }

    /**
     * Dispatches the send event directly to the store with the current count and the selected
     * recipient, which may be null.
     */
    private void sendGift(String sendSource) {
        GiftSendInfo sendInfo = new GiftSendInfo(getSelectedGift(), this.panelPresenter.getGiftCount(), this.sourceFrom, System.currentTimeMillis(), System.currentTimeMillis(), "", "", null);
        sendInfo.setRemark(sendSource);
        this.store.dispatch(new GiftEvent.ReceiveGiftForPanel(sendInfo, this.selectedUser));
    }

    /**
     * Deducts locally before dispatching, so the grid shows the new count right away. The send
     * info still carries the full count from the send bar, because only the local copy remaining
     * is reduced.
     */
    private void sendPackageGift(BalanceGiftInfo packageGift) {
        if (packageGift != null && this.panelPresenter != null) {
            int remaining = this.panelPresenter.getGiftCount();
            List<BalanceGiftInfo.GiftStatusInfo> expireInfos = packageGift.expireInfos;
            if (expireInfos != null && !expireInfos.isEmpty()) {
                // Example: batches [expired 3, 2, 5] with count 4. The expired batch goes to 0,
                // the 2 is used up leaving 2 to deduct, and the 5 drops to 3, so the total is 3.
                // If the count exceeds all unexpired stock, every batch ends at 0.
                int total = 0;
                boolean deducted = false;
                // Deduct the sent count from unexpired batches in list order; expired batches are emptied
                for (BalanceGiftInfo.GiftStatusInfo expireInfo : expireInfos) {
                    if (expireInfo.expireTime < packageGift.getCurrentTime()) {
                        expireInfo.num = 0;
                        continue;
                    }
                    if (!deducted) {
                        if (expireInfo.num >= remaining) {
                            expireInfo.num -= remaining;
                            deducted = true;
                        } else {
                            remaining -= expireInfo.num;
                            expireInfo.num = 0;
                        }
                    }
                    // Batches after the one that absorbed the deduction still count fully toward
                    // the total.
                    total += expireInfo.num;
                }
                updatePackageGift(packageGift.getGiftId(), total, expireInfos);
            }
            GiftSendInfo sendInfo = new GiftSendInfo(getSelectedGift(), this.panelPresenter.getGiftCount(), this.sourceFrom, System.currentTimeMillis(), System.currentTimeMillis(), "", "", null);
            sendInfo.setRemark("4");
            this.store.dispatch(new GiftEvent.ReceiveGiftForPanel(sendInfo, this.selectedUser));
        }
    }

    /**
     * Opens the graffiti panel with the placeholder list, or with just the clicked gift when that
     * list is empty or null, then closes this panel.
     */
    private void onPlaceholderClick(GiftItem giftItem) {
        if (giftItem != null) {
            ArrayList<GiftItem> list = this.bagController.getGiftList();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (CollectionUtils.isEmpty(list)) {
                list.add(giftItem);
            }
            this.store.dispatch(new GiftAction.ShowGraffitiPanel(list, giftItem.getGiftId()));
            if (this.closeListener != null) {
                this.closeListener.onClose();
            }
        }
    }

    /**
     * Fast repeat clicks are dropped. A full horizontal screen is forced to portrait before the
     * purchase page opens. The config's last argument is the inverse of isFromBalance, so
     * balance-text clicks pass false and send-button clicks pass true.
     */
    private void startRecharge(String source, boolean isFromBalance, long amount) {
        if (FastClickHelper.isFastClick()) {
            return;
        }
        if (this.store != null && this.store.getState() != null && this.store.getState() instanceof LiveState && ((LiveState) this.store.getState()).getScreen() == Screen.HFull.INSTANCE) {
            this.store.dispatch(LiveAction.LayoutAction.forcePortrait.INSTANCE);
        }
        BuyTBeanActivityConfig router = new BuyTBeanActivityConfig(this.runtimeContext.getPageActivity(), amount, "", true, source, !isFromBalance);
        this.store.dispatch(new LiveAction.BuyTBeanAction.startBuy(router.getIntent()));
    }

    /**
     * Returns true in both branches, so every click it gates goes ahead whatever the login state.
     */
    private boolean canOperate() {
        if (AccountManager.isLogin()) {
            return true;
        }
        return true;
    }

    /**
     * View height is 0 until the panel has been laid out, so this is meaningful only after the
     * first layout pass.
     */
    public int getPanelHeight() {
        return this.rootLayout.getHeight();
    }

    @SuppressLint("ResourceType")
    private void onKeyboardHidden() {
    }

    private boolean shouldShowKeyboard(GiftItem giftItem) {
        return false;
    }

    /**
     * Callbacks the host implements to follow selection, tips, hints, downloads and recharge
     * clicks.
     */
    public interface GiftPanelListener {
        void onFirstChargeShown();

        void onGiftSelected(GiftItem giftItem);

        void onDownloadProgress(DownloadEvent downloadEvent);

        void showGiftTip(String text, String jumpUrl);

        /**
         * Called from onPageSelected with false and the current send limit.
         */
        void onSendNumChanged(boolean z, int maxNum);

        /**
         * Every call in this class passes false with a null text.
         */
        void showHint(boolean z, String str);

        void onRechargeClick();

        void onFirstChargeClick();
    }

    /**
     * Called when the user taps outside the panel or opens the graffiti panel from a placeholder.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Called from the pager's retry callback and from the empty view's refresh button; the
     * empty-view path calls it only when the network is up.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}

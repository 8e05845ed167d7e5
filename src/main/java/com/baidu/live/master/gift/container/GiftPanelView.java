/*
 * Builds and drives a gift-picking panel: it inflates one layout, splits each gift group into grid
 * pages inside a ViewPager, keeps a tab strip in step with those pages, and tracks the selected
 * gift, the send count and the style of the send button. Data enters through setGiftData, which
 * calls refreshPages, which in turn calls filterTabs, buildTabs and buildPages. Paging moves
 * through onPageSelected to updateIndicator, then to selectTab and onGridItemSelected. The shared
 * fields pageCounts (pages per group, keyed by group index) and pageViews (one view per pager
 * page) map tab positions to pager positions. The constructor registers four message-bus
 * listeners, and release() removes them. Panel type, user level, throne flag and package or gift
 * targets are read during buildPages, so they should be set before data arrives.
 */
package com.baidu.live.master.gift.container;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.atomdata.LiveRoomConfig;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.data.CountOption;
import com.baidu.live.master.data.GiftTab;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.OfficialInfo;
import com.baidu.live.master.download.DownloadEvent;
import com.baidu.live.master.gift.Gift;
import com.baidu.live.master.gift.GiftGroup;
import com.baidu.live.master.gift.widget.panel.GiftPanelNumRoundRectView;
import com.baidu.live.master.gift.widget.panel.GiftPanelOperationSendView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.sharedpref.PreferenceStore;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.BaseViewPager;
import com.baidu.live.master.tbadk.core.view.BdGridView;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.tbadk.widget.CommonEmptyView;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.tieba.view.GradientTextView;
import com.baidu.live.master.view.RoundRectPageIndicator;
import com.baidu.live.master.view.input.NumInputView;
import com.baidu.live.sdk.res.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pager's page-change listener, so paging reaches onPageSelected. It also receives
 * typed counts through onNumChanged.
 */
public class GiftPanelView implements ViewPager.OnPageChangeListener, NumInputView.OnNumChangedListener {
    private TbPageContext pageContext;
    public GiftPanelOperationSendView donate;
    private ViewGroup rootView;
    private GiftPanelNumRoundRectView countRoundView;
    public TextView gift_count_input;
    private BaseViewPager giftViewPager;
    private RoundRectPageIndicator tabIndicator;
    private LinearLayout tabLayout;
    private HorizontalScrollView tabScrollView;
    private int selectedTabColor;
    private TextView moneyView;
    private TextView flowerView;
    private TextView rechargeView;
    private TbImageView officialIconView;
    private CommonEmptyView emptyView;
    private AlaComboBtnAnimView comboView;
    public ArrayList<GiftGroup> mGiftList;
    private ArrayList<GiftTab> tabs;
    private ArrayList<CountOption> countOptions;
    /**
     * Maps each group index to the number of pager pages that group produced. Summing the entries
     * before a tab gives the pager position of that tab's first page.
     */
    private SparseIntArray pageCounts;
    /**
     * Holds a pager page position, not a tab index. It is set by paging, tab clicks and
     * selectPendingGift.
     */
    private int currentTabIndex = 0;
    /**
     * Pager position of the page whose grid holds the selected gift. onPageSelected uses it to
     * restore or clear the grid highlight.
     */
    private int lastTabIndex = 0;
    /**
     * When the entry for an empty group is true, buildPages gives that group a retry page instead
     * of an empty grid. Missing keys read as false.
     */
    private SparseBooleanArray emptyTabFlags;
    private View countLayout;
    private View donateLayout;
    private boolean hideTabBar;
    private Gift selectedGift;
    private View.OnClickListener onClickListener;
    /**
     * Number of items to send. setGiftCount fixes it at 1 unless the selected gift is a highlight
     * gift.
     */
    private int sendCount;
    private ConfirmDialog confirmDialog;
    private String liveId;
    private String anchorId;
    private boolean landscape;
    /**
     * Gates every toast this class shows, so nothing pops up while the panel is hidden.
     */
    private boolean panelShown;
    /**
     * Stops a second join-guard dialog from opening while one is on screen.
     */
    private boolean joinGuardShowing;
    /**
     * One view per pager page, in pager order. Every page is a FrameLayout, and grid pages hold a
     * single GridView, which the lookup loops find and then stop at.
     */
    private List<View> pageViews;
    private GiftPanelCallback callback;
    private boolean flag;
    /**
     * -1 means no target package. Only values above 0 are acted on in resolveTargetGiftId and
     * selectPendingGift.
     */
    private int packageId = -1;
    /**
     * Gift id to preselect on rebuild. It starts at -1, is set by setPackageAndGift or
     * resolveTargetGiftId, and is overwritten by each setSelectedGift call.
     */
    private int targetGiftId = -1;
    private boolean compactBalance;
    /**
     * Starts at -1, which is below every level threshold checked here. Until setUserLevel is
     * called, every level-limited gift counts as locked.
     */
    private int userLevel = -1;
    private boolean tabSelectDone;
    private int tabMargin;
    /**
     * Gift lists per pager page, filled in buildPages and consumed and cleared by
     * selectPendingGift.
     */
    private ArrayList<List<Gift>> pagedGifts;
    private NumInputPopup numInputPopup;
    private int requestCode;
    /**
     * Keyed by tab id, so each tab is logged at most once per panel instance.
     */
    private SparseBooleanArray reportedTabs;
    private String source;
    /**
     * Index of the selected gift inside its own grid page, not across the whole group.
     */
    private int selectedGridIndex = 0;
    private OfficialTipPopup tipDialog;
    /**
     * Recharge tip ids already logged, so showFirstRechargeTip logs each id once.
     */
    private Set<String> shownTipIds;
    private boolean enabledFlag;
    private boolean throneFlag;
    private boolean currencyHidden;
    private int guardClubLevel;
    private boolean loggedIn;
    private boolean autoShowTip;
    /**
     * Upper bound for the send count. It stays 0 until setPanelType is called with type 0 or 1.
     */
    private int maxCount;
    /**
     * Type 0 applies restriction, level and throne checks. Type 1 works with gifts that carry
     * package info and per-gift counts.
     */
    private int panelType;
    /**
     * Index of the highlighted child in the tab strip.
     */
    private int selectedTab = 0;
    private RetryListener retryListener;

    // Gift ids already seen on lockable tabs are stored per account.
    private final String privilegeTabKey = "live_key_privilege_tab_unlock_giftid_array_" + (TbadkCoreApplication.getCurrentAccountInfo() == null ? "" : TbadkCoreApplication.getCurrentAccountInfo().getID());

    /**
     * Type 0 caps counts at 9999 and type 1 at 999. Any other value leaves maxCount as it was.
     */
    public void setPanelType(int type) {
        panelType = type;
        switch (panelType) {
            case 0:
                maxCount = 9999;
                break;
            case 1:
                maxCount = 999;
                break;
        }
    }

    /**
     * Stores a custom color for the selected tab and repaints only the tab at selectedTab right
     * away. Later selectTab calls reuse the stored color; while it is 0 they fall back to the
     * default pair.
     */
    public void setSelectedTab(int selectedTabColor) {
        this.selectedTabColor = selectedTabColor;
        if (tabLayout == null) {
            return;
        }
        int tabCount = tabLayout.getChildCount();
        if (tabCount <= 0) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            if (i == selectedTab) {
                ViewGroup tabViewGroup = ((ViewGroup) tabLayout.getChildAt(i));
                GradientTextView tabView = (GradientTextView) tabViewGroup.findViewById(R.id.text_view);
                tabView.setColors(this.selectedTabColor, this.selectedTabColor);
            }
        }
    }

    public void setCallback(GiftPanelCallback callback) {
        this.callback = callback;
    }

    public void setLiveInfo(String liveId, String anchorId) {
        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    public void setPanelShown(boolean panelShown) {
        this.panelShown = panelShown;
    }
    public void updatePanelShown(boolean shown) {
        setPanelShown(shown);
    }

    public View getView() {
        return rootView;
    }

    /**
     * The layout must be inflated before initViews looks up its children. Registering listeners
     * here means release() must be called to detach them from the message bus. A real orientation
     * value of 2 matches Android's landscape constant, which switches to 12-gift pages and drops
     * graffiti gifts.
     */
    public GiftPanelView(TbPageContext context, View.OnClickListener onClickListener, boolean hideTabBar, String refer) {
        pageViews = new ArrayList<>();
        pageCounts = new SparseIntArray();
        emptyTabFlags = new SparseBooleanArray();
        pageContext = context;
        source = refer;
        this.onClickListener = onClickListener;
        this.hideTabBar = hideTabBar;
        rootView = (ViewGroup) LayoutInflater.from(pageContext.getPageActivity()).
                inflate(R.layout.live_master_live_gift_panel_fragment, null);
        landscape = UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == 2;
        initViews();
        registerListeners();
        tabMargin = BdUtilHelper.getDimens(pageContext.getPageActivity(), R.dimen.sdk_ds36);
        pagedGifts = new ArrayList<>();
        reportedTabs = new SparseBooleanArray();
        shownTipIds = new HashSet<>();
    }

    /**
     * Looks up and wires every child view once. The count box starts at "1" with the larger font,
     * and the error frame is widened to the full screen so the empty view centers across it.
     */
    private void initViews() {
        countLayout = rootView.findViewById(R.id.gift_count_layout);
        countLayout.setOnClickListener(countClickListener);
        countRoundView = (GiftPanelNumRoundRectView) rootView.findViewById(R.id.gift_count_round);
        gift_count_input = (TextView) rootView.findViewById(R.id.gift_count_input);
        gift_count_input.setText("1");
        gift_count_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageContext.getResources().getDimensionPixelSize(R.dimen.sdk_fontsize24));
        giftViewPager = (BaseViewPager) rootView.findViewById(R.id.gift_viewpager);
        giftViewPager.setOnPageChangeListener(this);
        tabIndicator = (RoundRectPageIndicator) rootView.findViewById(R.id.gift_tab_indicator);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.gift_tab_layout);
        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.gift_tab_scrollview);
        if (hideTabBar) {
            tabScrollView.setVisibility(View.GONE);
        }

        moneyView = (TextView) rootView.findViewById(R.id.current_money);
        moneyView.setOnClickListener(onClickListener);
        flowerView = (TextView) rootView.findViewById(R.id.current_flower);
        flowerView.setOnClickListener(onClickListener);

        donate = (GiftPanelOperationSendView) rootView.findViewById(R.id.donate);
        rechargeView = (TextView) rootView.findViewById(R.id.current_recharge);
        rechargeView.setOnClickListener(onClickListener);
        donate.setOnClickListener(onClickListener);

        FrameLayout layoutError = (FrameLayout) rootView.findViewById(R.id.layout_error);
        layoutError.getLayoutParams().width = DimensionUtil.getScreenWidth(pageContext.getPageActivity());
        emptyView = new CommonEmptyView(pageContext.getPageActivity());
        emptyView.setVisibility(View.GONE);
        emptyView.attachTo(layoutError);

        donateLayout = rootView.findViewById(R.id.donate_layout);

        comboView = (AlaComboBtnAnimView) rootView.findViewById(R.id.combo_layout);
        comboView.setComboClickListener(onClickListener);
        // When the combo animation reports a combo, the send button is shown again.
        comboView.setComboListener(new AlaComboBtnAnimView.ComboListener() {
            @Override
            public void onCombo() {
                setDonateVisible(true);
            }
        });

        officialIconView = (TbImageView) rootView.findViewById(R.id.iv_official);
    }

    /**
     * Also sets currencyHidden, so later setTipVisibility calls keep both currency views hidden.
     */
    public void hideCurrencyViews() {
        currencyHidden = true;
        moneyView.setVisibility(View.GONE);
        flowerView.setVisibility(View.GONE);
        rechargeView.setVisibility(View.GONE);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Does nothing until the sync manager reports synced data. Passing show=false leaves the
     * recharge text as it is. The log call fires once per tipId for the life of this view.
     */
    public void showFirstRechargeTip(boolean show, String tipId, String tipName, String extraInfo) {
        if (!LiveSyncManager.getInstance().isSynced()) {
            return;
        }
        if (show) {
            rechargeView.setText(pageContext.getPageActivity().getString(R.string.first_recharge_text));
            if (!shownTipIds.contains(tipId)) {
                ImLoggerFactory.createJoinLogger().log(tipId, tipName, extraInfo, source);
                shownTipIds.add(tipId);
            }
        }
    }

    public void setGuardClubLevel(int guardClubLevel) {
        this.guardClubLevel = guardClubLevel;
    }

    /**
     * When logged in with tabs already present, reports the current tab and sets autoShowTip, so
     * buildPages does not report again on its next reset.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (loggedIn && !ListUtils.isEmpty(tabs)) {
            reportTabShown();
            autoShowTip = true;
        }
    }

    /**
     * The popup is created lazily and shared with showOfficialTip. Its body is the dialog content
     * followed by the copy text, and the copy text is also passed on its own.
     */
    private void showOfficialDialog(OfficialInfo info) {
        if (info == null) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new OfficialTipPopup(pageContext);
        }
        tipDialog.show(info.dialogTitle, info.dialogContent + info.dialogContentCopy, info.dialogContentCopy);
    }

    private void showOfficialTip(View anchor) {
        if (tipDialog == null) {
            tipDialog = new OfficialTipPopup(pageContext);
        }
        tipDialog.show(anchor);
    }

    public void setEnabledFlag(boolean b) {
        enabledFlag = b;
    }
    public void setRequestCode(int code) {
        requestCode = code;
    }

    public void setThroneFlag(boolean b) {
        throneFlag = b;
    }

    /**
     * Only acts when value is true and the pager uses margin layout params. It sets the top margin
     * to the sum of two dimension resources; calling it again sets the same sum rather than adding
     * more.
     */
    public void setTopMargin(boolean value) {
        if (!value) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = giftViewPager.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds72)+pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds24);
            giftViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the tab's index in the tabs list, which buildTabs assumes matches the child position
     * in the strip.
     */
    private class TabClickListener implements View.OnClickListener {
        private int position;

        public TabClickListener (int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onTabSelected(position);
        }
    }

    /**
     * Hides number input, turns the tab index into the pager position of its first page, and moves
     * the pager there. The indicator and tab styling are then refreshed directly, so they stay
     * right even when the pager does not change page.
     */
    private void onTabSelected(int position) {
        if (callback != null) {
            callback.onNumInputVisibleChanged(false, maxCount);
        }
        computeTabOffset(position);
        giftViewPager.setCurrentItem(currentTabIndex);
        updateIndicator();
        updateToast();
    }

    /**
     * Sums the page counts of all tabs before position, clamped to the number of known groups.
     * Example: pageCounts {0:2, 1:1, 2:3} with position 2 gives 2 + 1 = 3, so tab 2 starts at
     * pager page 3.
     */
    private void computeTabOffset(int position) {
        int index = Math.min(position, pageCounts.size());
        int count = 0;

        for (int i = 0; i < index; i++) {
            count += pageCounts.get(i);
        }
        currentTabIndex = count;
    }

    /**
     * Sends the selected gift's toast text and link to the callback, or nulls to clear any toast
     * when the gift has none.
     */
    private void updateToast() {
        if (callback == null) {
            return;
        }
        if (selectedGift != null && selectedGift.isToastGift) {
            callback.onShowCurrentToastView(selectedGift.toastGiftText, selectedGift.toastGiftJumpUrl);
        } else {
            callback.onShowCurrentToastView(null, null);
        }
    }

    /**
     * Central selection path, used by grid clicks and selectTab. It records the in-page index,
     * highlights the cell, resets the count to 1 and restyles the send button. Styles 1 and 2 mark
     * a sendable gift and 3 and 4 a blocked one, with the even style used for highlight gifts. A
     * null adapter or an empty cell only sets style 3.
     */
    public void onGridItemSelected(GiftGridAdapter adapter, int position) {
        selectedGridIndex = position;
        if (callback != null) {
            callback.onNumInputVisibleChanged(false, maxCount);
        }

        if (adapter != null) {
            Gift gift = adapter.getGift(position);
            if (gift != null) {
                setSelectedGift(gift);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                int visibility = adapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE;
                donateLayout.setVisibility(visibility);
                setGiftCount("1");
                int limitLevel = -1;
                if (panelType == 0) {
                    // Restricted gifts return early with a blocked style and show their reason
                    // directly. Graffiti state and showSendHint are skipped for them.
                    if (selectedGift.isRestricted()) {
                        int style = selectedGift.isHighlight() ? 4 : 3;
                        donate.setStyle(style);
                        countRoundView.setStyleEnabled(false);
                        if (callback != null) {
                            callback.onUpdateGraffiti(false, null);
                        }
                        if (!TextUtils.isEmpty(selectedGift.getRestrictReason()) && panelShown) {
                            pageContext.showToast(selectedGift.getRestrictReason());
                        }
                        return;
                    }
                    updateToast();
                    donate.setEnabled(true);
                    // Level-limited gifts need the user's level to reach the threshold of the gift's level.
                    if (selectedGift.isLevelLimited()) {
                        if (callback != null) {
                            callback.onUpdateGraffiti(false, null);
                        }
                        // Example: a requirement of 9 with userLevel 20 gives limitLevel 22 and a
                        // blocked style. At userLevel 25 no branch matches, limitLevel stays -1
                        // and sending is enabled. These thresholds match those in isGiftAvailable.
                        if (selectedGift.getLevelRequirement() == 6 && userLevel < 3) {
                            limitLevel = 3;
                        } else if (selectedGift.getLevelRequirement() == 7 && userLevel < 7) {
                            limitLevel = 7;
                        } else if (selectedGift.getLevelRequirement() == 8 && userLevel < 13) {
                            limitLevel = 13;
                        } else if (selectedGift.getLevelRequirement() == 9 && userLevel < 22) {
                            limitLevel = 22;
                        } else if (selectedGift.getLevelRequirement() == 10 && userLevel < 29) {
                            limitLevel = 29;
                        } else if (selectedGift.getLevelRequirement() == 11 && userLevel < 39) {
                            limitLevel = 39;
                        } else if (selectedGift.getLevelRequirement() == 12 && userLevel < 47) {
                            limitLevel = 47;
                        }
                    }
                    boolean enabled = limitLevel == -1;
                    if (enabled) {
                        int style = selectedGift.isHighlight() ? 2 : 1;
                        donate.setStyle(style);
                    } else {
                        int style = selectedGift.isHighlight() ? 4 : 3;
                        donate.setStyle(style);
                    }
                    countRoundView.setStyleEnabled(enabled);
                    // For throne gifts this may override the style just set, using throneFlag.
                    updateSendButton();
                } else {
                    int style = selectedGift.isHighlight() ? 2 : 1;
                    donate.setStyle(style);
                    // Package items whose itemType is "20" get a "use" label; others get a "give"
                    // label.
                    if (selectedGift.mPackageInfo != null && selectedGift.mPackageInfo.itemType != null && selectedGift.mPackageInfo.itemType.equals("20")) {
                        donate.setText("使用");
                    } else {
                        donate.setText("赠送");
                    }
                    countRoundView.setStyleEnabled(true);
                }
                // Graffiti handling runs after styling because updateGraffitiState may force style
                // 1 and hide the count box. A non-graffiti gift gets its count reset again so the
                // count box matches the new gift.
                if (selectedGift.isGraffiti()) {
                    updateGraffitiState(true);
                } else {
                    updateGraffitiState(false);
                    setGiftCount("1");
                }
                showSendHint(false, limitLevel);
            } else {
                donate.setStyle(3);
            }
        } else {
            donate.setStyle(3);
        }
    }

    /**
     * Shows at most one toast, checked in order: throne gift without throne rights, then
     * restriction reason (unless the caller already showed it), then level limit with the required
     * level, then the broadcast notice. On type 1 it instead shows where the package item was last
     * gained, when that is known.
     */
    private void showSendHint(boolean restrictedChecked, int limitLevel) {
        if (!panelShown || selectedGift == null) {
            return;
        }
        if (panelType == 0) {
            if (selectedGift.isThroneGift() && !throneFlag) {
                pageContext.showToast(R.string.sdk_throne_disabled_alert);
                return;
            }
            if (!TextUtils.isEmpty(selectedGift.getRestrictReason()) && selectedGift.isRestricted() && !restrictedChecked) {
                pageContext.showToast(selectedGift.getRestrictReason());
                return;
            }
            if (selectedGift.isLevelLimited() && limitLevel != -1) {
                pageContext.showToast(String.format(pageContext.getString(R.string.send_family_level_gift_toast_live), limitLevel));
                return;
            }
            if (selectedGift.isBroadcast()) {
                BdUtilHelper.showLongToast(pageContext.getPageActivity(), pageContext.getString(R.string.send_broadcast_gift_toast));
            }
        } else if (panelType == 1) {
            Gift.PackageInfo info = selectedGift.mPackageInfo;
            if (info != null && !TextUtils.isEmpty(info.recentGainChannel)) {
                pageContext.showToast(info.recentGainChannel);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch, so only its two buttons clear
     * joinGuardShowing. The positive button also dispatches a message for other components to act
     * on.
     */
    private void showJoinGuardDialog() {
        if (joinGuardShowing) {
            return;
        }
        confirmDialog = new ConfirmDialog(pageContext.getPageActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle(pageContext.getPageActivity().getString(R.string.need_join_guard_club_title));
        confirmDialog.setMessage(String.format(pageContext.getPageActivity().getString(R.string.need_join_guard_club_content), guardClubLevel));
        confirmDialog.setPositiveButtonTextColor(0xFFFF1E66);
        confirmDialog.setNagetiveButtonTextColor(0xFF000000);
        confirmDialog.setPositiveButton(pageContext.getPageActivity().getString(R.string.ala_gift_join_now), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                joinGuardShowing = false;
                CustomResponsedMessage responsedMessage = new CustomResponsedMessage(2913119);
                MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);
                dialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(pageContext.getPageActivity().getString(R.string.ala_gift_think), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                joinGuardShowing = false;
                dialog.dismiss();
            }
        });
        confirmDialog.create(pageContext).show();
        joinGuardShowing = true;
        ImLoggerFactory.createMessageLogger().log(null, null, null, source);
    }

    /**
     * Graffiti mode needs both a graffiti gift and the sync switch. In that mode the count box is
     * hidden and style 1 is forced. Otherwise the count box shows only for highlight gifts. The
     * callback always receives the final state and the gift's graffiti text.
     */
    private void updateGraffitiState(boolean graffiti) {
        boolean giftGraffiti = graffiti && LiveSyncManager.getInstance().mSyncData.enableGraffitiGift;
        if (giftGraffiti) {
            countLayout.setVisibility(View.INVISIBLE);
            donate.setStyle(1);
        } else {
            countLayout.setVisibility(selectedGift != null && selectedGift.isHighlight() ? View.VISIBLE : View.INVISIBLE);
        }
        if (callback != null) {
            callback.onUpdateGraffiti(giftGraffiti, selectedGift != null ? selectedGift.getGraffitiText() : null);
        }
    }

    public void showNumInput() {
        if (callback != null) {
            callback.onNumInputVisibleChanged(true, maxCount);
        }
    }

    /**
     * Non-numeric or non-positive input becomes "1": "0" gives "1", and "abc" parses to the
     * default 0 and also gives "1".
     */
    @Override
    public void onNumChanged(String curNum) {
        if (JavaTypesHelper.toInt(curNum, 0) <= 0) {
            curNum = "1";
        }
        setGiftCount(curNum);
    }

    /**
     * Four or more characters switch to the smaller font, so "1000" uses fontsize20 and "999" uses
     * fontsize24. Only highlight gifts take the shown number as sendCount, with 1 if parsing
     * fails. For other gifts the box is hidden and sendCount is 1, whatever the text.
     */
    public void setGiftCount(String count) {
        gift_count_input.setText(count);
        int textSizeId = count.length() >= 4 ? R.dimen.sdk_fontsize20 : R.dimen.sdk_fontsize24;
        gift_count_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageContext.getResources().getDimensionPixelOffset(textSizeId));
        setCountArrow(false);
        if (selectedGift != null && selectedGift.isHighlight()) {
            countLayout.setVisibility(View.VISIBLE);
            sendCount = JavaTypesHelper.toInt(gift_count_input.getText().toString(), 1);
        } else {
            countLayout.setVisibility(View.INVISIBLE);
            sendCount = 1;
        }
    }

    /**
     * Shows the down arrow while the count popup is open and the up arrow otherwise. Gravity is
     * reset each time so the text stays centered next to the drawable.
     */
    private void setCountArrow(boolean down) {
        gift_count_input.setGravity(Gravity.CENTER);
        if (down) {
            gift_count_input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sdk_icon_tabbar_arrow_down, 0);
        } else {
            gift_count_input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sdk_icon_tabbar_arrow_up, 0);
        }
    }

    /**
     * Once a non-empty list is held, a failed or empty reload is ignored, so the panel keeps the
     * old gifts. The tabs list is kept by reference, and filterTabs later removes entries from
     * that same caller-owned list. tabSelectDone is cleared so the next selectTab restores the
     * saved selection.
     */
    public void setGiftData(boolean isReset, ArrayList<GiftGroup> giftList, ArrayList<GiftTab> tabs, ArrayList<CountOption> countOptions, boolean giftListGot, int errorNo) {
        if (mGiftList != null && !mGiftList.isEmpty()) {
            if (!giftListGot || giftList == null || giftList.isEmpty()) {
                return;
            }
        }

        if (mGiftList == null) {
            mGiftList = new ArrayList<>();
        }

        mGiftList.clear();
        if (giftList != null) {
            mGiftList.addAll(giftList);
        }
        this.tabs = tabs;
        this.countOptions = countOptions;
        tabSelectDone = false;
        if (this.tabs == null || this.tabs.isEmpty()) {
            tabScrollView.setVisibility(View.GONE);
        }
        refreshPages(isReset, giftListGot, errorNo);
    }

    /**
     * Only type 1 panels track per-gift counts. Every grid adapter receives the update, since the
     * gift may sit on any page.
     */
    public void updateGiftCount(String giftId, int count) {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        if (panelType != 1) {
            return;
        }
        if (pageViews == null) {
            return;
        }
        for (View page : pageViews) {
            if (!(page instanceof ViewGroup)) {
                continue;
            }
            ViewGroup pageView = (ViewGroup) page;
            for (int i = 0; i < pageView.getChildCount(); i++) {
                View view = pageView.getChildAt(i);
                if (view instanceof GridView) {
                    GridView grid = (GridView) view;
                    if (grid.getAdapter() instanceof GiftGridAdapter) {
                        GiftGridAdapter adapter = (GiftGridAdapter) grid.getAdapter();
                        adapter.updateCount(giftId, count);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Invalid tabs and groups are pruned before any views are built. The tab strip is rebuilt only
     * when resetTabs is set, but pages are always rebuilt. On failure all pages are dropped and a
     * full-width empty view explains why.
     */
    public void refreshPages(boolean resetTabs, boolean giftListGot, int errorNo) {
        filterTabs();
        if (mGiftList != null && mGiftList.size() > 0 && giftListGot) {
            emptyView.setVisibility(View.GONE);
            if (resetTabs) {
                buildTabs(tabs);
            }
            buildPages(mGiftList, resetTabs);
            setGiftCount("1");
        } else {
            resetPages();
            if (tabIndicator != null) {
                tabIndicator.setVisibility(View.INVISIBLE);
            }
            donateLayout.setVisibility(View.INVISIBLE);
            emptyView.clear();
            String tip;
            // Three cases: no list with a network gives a server-error image; a list that arrived
            // empty gives no-data and forces errorNo to -1100; no list and no network gives the
            // no-network text. With the sync error switch on, a nonzero code is appended, for
            // example "(-1100)".
            if (!giftListGot && BdNetTypeUtil.isNetWorkAvailable()) {
                tip = pageContext.getPageActivity().getString(R.string.sdk_net_fail_tip_rank);
                emptyView.setType(CommonEmptyView.ImgType.SERVER_ERROR, CommonEmptyView.StyleType.DARK);
            } else if (giftListGot) {
                tip = pageContext.getPageActivity().getString(R.string.sdk_net_fail_tip_rank);
                errorNo = -1100;
                emptyView.setType(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK);
            } else {
                tip = pageContext.getPageActivity().getString(R.string.sdk_net_no);
                emptyView.setType(CommonEmptyView.ImgType.NO_NET, CommonEmptyView.StyleType.DARK);
            }
            if (LiveSyncManager.getInstance().mSyncData.giftPanelErrorSwitch && errorNo != 0) {
                tip = tip + "(" + errorNo + ")";
            }
            emptyView.setText(tip);
            emptyView.setButton(R.string.sdk_click_refresh_net_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns every position to zero and detaches the pager adapter, so no stale page views stay
     * reachable from the pager.
     */
    private void resetPages() {
        currentTabIndex = 0;
        lastTabIndex = 0;
        selectedGridIndex = 0;
        selectedTab = 0;
        if (pageCounts != null) {
            pageCounts.clear();
        }
        if (pageViews != null) {
            pageViews.clear();
        }
        if (giftViewPager != null) {
            giftViewPager.setAdapter(null);
        }
    }

    /**
     * Uses the same level thresholds as onGridItemSelected. Example: requirement 12 with userLevel
     * 40 returns false, since 47 is needed. Throne gifts are available only while throneFlag is
     * set, and null is never available.
     */
    private boolean isGiftAvailable(Gift gift) {
        if (gift == null) {
            return false;
        }
        if (gift.isLevelLimited()) {
            if (gift.getLevelRequirement() == 6 && userLevel < 3) {
                return false;
            }
            if (gift.getLevelRequirement() == 7 && userLevel < 7) {
                return false;
            }
            if (gift.getLevelRequirement() == 8 && userLevel < 13) {
                return false;
            }
            if (gift.getLevelRequirement() == 9 && userLevel < 22) {
                return false;
            }
            if (gift.getLevelRequirement() == 10 && userLevel < 29) {
                return false;
            }
            if (gift.getLevelRequirement() == 11 && userLevel < 39) {
                return false;
            }
            if (gift.getLevelRequirement() == 12 && userLevel < 47) {
                return false;
            }
        }
        if (gift.isThroneGift()) {
            return throneFlag;
        }
        return true;
    }

    /**
     * A missing icon hides the view. With no current account the method returns and leaves the
     * icon's visibility unchanged. The first-time tip is keyed per account and marked only when it
     * actually shows, so a logged-out call leaves it pending.
     */
    public void setOfficialInfo(OfficialInfo officialInfo) {
        if (officialInfo == null || TextUtils.isEmpty(officialInfo.iconUrl)) {
            officialIconView.setVisibility(View.GONE);
            return;
        }
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (TextUtils.isEmpty(currentAccount)) {
            return;
        }
        officialIconView.setVisibility(View.VISIBLE);
        officialIconView.load(officialInfo.iconUrl, 10, false);
        officialIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOfficialDialog(officialInfo);
            }
        });

        String key = "key_live_official_tip" + currentAccount;
        if (AlaSettings.getInstance().getInt(key, 0) == 0 && this.loggedIn) {
            showOfficialTip(officialIconView);
            AlaSettings.getInstance().putInt(key, 1);
        }
    }

    /**
     * Tabs with no name, or with no gift ids on type 0, are dropped along with the first group
     * whose id equals the tab id. Removals are collected and applied after the loops so the lists
     * are not changed while being iterated. In landscape, graffiti gifts are removed in place from
     * every group's own list.
     */
    private void filterTabs() {
        if (ListUtils.getCount(tabs) == 0 || ListUtils.getCount(mGiftList) == 0) {
            return;
        }
        List<GiftTab> invalidTabs = new ArrayList<>();
        List<GiftGroup> invalidGroups = new ArrayList<>();
        for (GiftTab tab : tabs) {
            if (tab != null &&
                    (TextUtils.isEmpty(tab.getTabName()) ||
                            (panelType == 0 && ListUtils.getCount(tab.getGiftIds()) == 0))) {
                invalidTabs.add(tab);
                for (GiftGroup group : mGiftList) {
                    if (group == null) {
                        continue;
                    }
                    if (group.getGroupId() == tab.getTabId()) {
                        invalidGroups.add(group);
                        break;
                    }
                }
            }
        }

        if (landscape) {
            for (GiftGroup group : mGiftList) {
                ListIterator<Gift> iterator = group.getGifts().listIterator();
                while (iterator.hasNext()) {
                    Gift gift = iterator.next();
                    if (gift == null) {
                        continue;
                    }
                    if (gift.isGraffiti()) {
                        iterator.remove();
                    }
                }
            }
        }

        if (invalidTabs.size() > 0) {
            tabs.removeAll(invalidTabs);
        }
        if (invalidGroups.size() > 0) {
            mGiftList.removeAll(invalidGroups);
        }
    }

    /**
     * Rebuilds all pager pages from scratch. Groups keep their order, and each one records its
     * page count in pageCounts under its index. A type 1 panel whose groups are all empty gets one
     * empty grid page per group and leaves pagedGifts unfilled.
     */
    private void buildPages(ArrayList<GiftGroup> giftList, boolean reset) {
        if (giftList == null) {
            return;
        }
        pageCounts.clear();
        pageViews.clear();
        giftViewPager.setAdapter(null);

        // Package panel where every group is empty: one empty page per group.
        boolean isOneKeyHide = false;

        if (panelType == 1) {
            isOneKeyHide = true;
            for (int i = 0; i < giftList.size(); i++) {
                GiftGroup group = giftList.get(i);
                if (group == null) {
                    continue;
                }
                List<Gift> gifts = group.getGifts();
                if (gifts == null || gifts.isEmpty()) {
                    continue;
                }
                isOneKeyHide = false;
                break;
            }
        }

        pagedGifts.clear();
        resolveTargetGiftId(giftList);
        for (int i = 0; i < giftList.size(); i++) {
            if (isOneKeyHide) {
                FrameLayout emptyLayout = createEmptyGridPage(i);
                pageViews.add(emptyLayout);
                pageCounts.append(i, 1);
                continue;
            }
            GiftGroup group = giftList.get(i);
            List<Gift> gifts = group.getGifts();
            int count = gifts != null ? gifts.size() : 0;
            int pageCount;
            if (count <= 0) {
                ArrayList<Gift> pageGifts = new ArrayList<>();
                pageCount = 1;
                pagedGifts.add(pageGifts);
                if (emptyTabFlags.get(i)) {
                    View emptyLayout = createEmptyPage(true);
                    pageViews.add(emptyLayout);
                } else {
                    FrameLayout layout = createGridPage(pageGifts, -1, i);
                    pageViews.add(layout);
                }

            } else {
                if (gifts != null) {
                    // Grids have 4 columns, so portrait pages hold 2 rows of 8 and landscape pages
                    // 3 rows of 12. Example: 19 gifts in portrait gives ceil(19 / 8) = 3 pages
                    // covering indices 0-7, 8-15 and 16-18.
                    int pageSize = landscape ? 12 : 8;
                    pageCount = (int)Math.ceil((double)count / pageSize);
                    for (int j = 0; j < pageCount; j++) {
                        List<Gift> pageGifts;
                        if (j == pageCount - 1) {
                            // A final page with a single gift left, such as index 16 of 17 gifts,
                            // is built as a one-element list. Any larger remainder is copied from
                            // a subList.
                            if (j * pageSize == count - 1) {
                                pageGifts = new ArrayList<>();
                                pageGifts.add(gifts.get(count - 1));
                            } else {
                                pageGifts = new ArrayList<>(gifts.subList(j * pageSize, count));
                            }
                        } else {
                            pageGifts = new ArrayList<>(gifts.subList(j * pageSize, (j + 1) * pageSize));
                        }
                        // pagedGifts receives one entry per pager page, empty for an empty group,
                        // in pager order. selectPendingGift searches it and then clears it.
                        pagedGifts.add(pageGifts);
                        int selectedIndex = -1;
                        // Only on a reset build does the first page of the first group preselect a
                        // cell: the target gift if it is there, otherwise index 0.
                        if (i == 0 && j == 0 && reset) {
                            Gift gift = null;
                            for (int m = 0; m < pageGifts.size(); m++) {
                                Gift candidate = pageGifts.get(m);
                                if (candidate != null && candidate.getGiftId() != null && candidate.getGiftId().equals(String.valueOf(targetGiftId))) {
                                    gift = candidate;
                                    selectedIndex = m;
                                    selectedGridIndex = selectedIndex;
                                    break;
                                }
                            }
                            if (gift == null) {
                                selectedIndex = 0;
                            }

                            if (gift == null && pageGifts.size() > 0) {
                                gift = pageGifts.get(0);
                            }

                            FrameLayout layout = createGridPage(pageGifts, selectedIndex, i);
                            pageViews.add(layout);

                            donate.removeCallbacks(null);
                            // The restyle is delayed so it runs after selectPendingGift and
                            // updateIndicator have set selectedGift. It reads selectedGift when it
                            // runs, not when it is posted.
                            donate.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (selectedGift == null) {
                                        return;
                                    }
                                    boolean graffiti = selectedGift.isGraffiti();
                                    updateGraffitiState(graffiti);
                                    if (!graffiti) {
                                        boolean available = isGiftAvailable(selectedGift);
                                        if (available) {
                                            donate.setStyle(selectedGift.isHighlight() ? 2 : 1);
                                        } else {
                                            donate.setStyle(selectedGift.isHighlight() ? 4 : 3);
                                        }
                                        countRoundView.setStyleEnabled(available);
                                    }
                                }
                            }, 100);
                        } else {
                            // Later pages only mark the target gift's cell. selectedGridIndex is
                            // overwritten by the last page that contains it.
                            if (!ListUtils.isEmpty(pageGifts)) {
                                for (int m = 0; m < pageGifts.size(); m++) {
                                    Gift gift = pageGifts.get(m);
                                    if (gift != null && gift.getGiftId().equals(String.valueOf(targetGiftId))) {
                                        selectedIndex = m;
                                        selectedGridIndex = selectedIndex;
                                        break;
                                    }
                                }
                            }
                            pageViews.add(createGridPage(pageGifts, selectedIndex, i));
                        }
                    }
                } else {
                    pageCount = 0;
                }
            }
            pageCounts.append(i, pageCount);

        }
        GiftPagerAdapter adapter = new GiftPagerAdapter(pageViews);
        giftViewPager.setAdapter(adapter);

        // Order matters: selectPendingGift picks the pager position, setCurrentItem moves there,
        // and updateIndicator then selects the matching tab and gift.
        selectPendingGift();
        giftViewPager.setCurrentItem(currentTabIndex);
        updateIndicator();
        if (reset && !autoShowTip && loggedIn) {
            autoShowTip = true;
            reportTabShown();
        }
    }

    /**
     * With a target gift, pages are scanned in pager order and the first match decides
     * currentTabIndex and the selected gift. Because pagedGifts is cleared afterwards, a second
     * call falls to the package branch. When nothing matches, a toast shows only for request code
     * 111 while the panel is visible. Without a target, a positive packageId jumps to that tab's
     * first page.
     */
    private void selectPendingGift() {
        if (targetGiftId > 0 && !ListUtils.isEmpty(pagedGifts)) {
            boolean found = false;
            for (int i = 0; i < pagedGifts.size() && !found; i++) {
                List<Gift> page = pagedGifts.get(i);
                for (Gift gift : page) {
                    if (gift != null && gift.getGiftId() != null && gift.getGiftId().equals(String.valueOf(targetGiftId))) {
                        found = true;
                        currentTabIndex = i;
                        setSelectedGift(gift);
                        break;
                    }
                }
            }
            if (requestCode == 111 && !found && panelShown) {
                BdUtilHelper.showToast(pageContext.getPageActivity(), R.string.ala_not_find_gift_toast);
            }
            lastTabIndex = currentTabIndex;
            pagedGifts.clear();
        } else {
            if (packageId > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    GiftTab tab = tabs.get(i);
                    if (tab != null && packageId == tab.getTabId()) {
                        computeTabOffset(i);
                        break;
                    }
                }
                lastTabIndex = currentTabIndex;
            }
        }
    }

    /**
     * Runs only when a package is given and no gift is targeted. It then takes the first gift of
     * the matching group as the target. Integer.valueOf throws NumberFormatException for a
     * non-numeric id.
     */
    private void resolveTargetGiftId(List<GiftGroup> list) {
        if (list == null || packageId <= 0 || targetGiftId > 0) {
            return;
        }
        for (GiftGroup item : list) {
            if (item.getGroupId() == packageId) {
                List<Gift> gifts = item.getGifts();
                if (gifts != null && !gifts.isEmpty() && gifts.get(0) != null) {
                    targetGiftId = Integer.valueOf(gifts.get(0).getGiftId());
                }
                break;
            }
        }
    }

    /**
     * The image type is chosen from network state at build time and is not refreshed afterwards.
     * Its retry button forwards to retryListener.
     */
    private View createEmptyPage(boolean loadFailed) {
        FrameLayout layout = new FrameLayout(pageContext.getPageActivity());
        CommonEmptyView emptyView = new CommonEmptyView(pageContext.getPageActivity());
        emptyView.setText(R.string.sdk_net_fail_tip_rank);
        if (BdNetTypeUtil.isNetWorkAvailable()) {
            emptyView.setType(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK);
        } else {
            emptyView.setType(CommonEmptyView.ImgType.NO_NET, CommonEmptyView.StyleType.DARK);
        }
        emptyView.setButton(R.string.sdk_click_refresh_net_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        emptyView.attachTo(layout);
        return layout;
    }

    /**
     * Each grid page is a FrameLayout holding one 4-column BdGridView; the lookup loops elsewhere
     * rely on this single child. In landscape each cell is a third of the pager height. If the
     * pager is not laid out yet (height 0), this is deferred with post until after layout.
     */
    private FrameLayout createGridPage(List<Gift> gifts, int selectedIndex, int index) {
        FrameLayout layout = new FrameLayout(pageContext.getPageActivity());
        final GiftGridAdapter adapter = new GiftGridAdapter(pageContext, panelType);
        adapter.setCompactBalance(compactBalance);
        adapter.setGifts(gifts);
        adapter.setUserLevel(userLevel);
        adapter.setThroneFlag(throneFlag);
        adapter.setSelectedPosition(selectedIndex);
        if (landscape) {
            if (giftViewPager.getHeight() > 0) {
                adapter.setItemHeight(giftViewPager.getHeight() / 3);
            } else {
                giftViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItemHeight(giftViewPager.getHeight() / 3);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        BdGridView gridView = new BdGridView(pageContext.getPageActivity());
        gridView.setNumColumns(4);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setSelector(R.color.sdk_transparent);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GiftItemClickListener());
        // Lets each cell's view holder release its resources when the grid moves the cell to the
        // scrap heap.
        gridView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                Object tag = view.getTag();
                if (tag instanceof GiftGridAdapter.ViewHolder) {
                    ((GiftGridAdapter.ViewHolder) tag).recycle();
                }
            }
        });
        layout.addView(gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Builds a grid with no gifts and attaches an empty view to the same frame.
     * AdapterView.setEmptyView then shows that view in place of the empty grid.
     */
    private FrameLayout createEmptyGridPage(int index) {
        FrameLayout layout = createGridPage(null, -1, index);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof GridView) {
                CommonEmptyView emptyView = new CommonEmptyView(pageContext.getPageActivity());
                emptyView.setText(R.string.ala_package_empty);
                emptyView.setType(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK);
                ((GridView) layout.getChildAt(i)).setEmptyView(emptyView);
                emptyView.attachTo(layout);
                break;
            }
        }
        return layout;
    }

    /**
     * Recreates one tab view per entry in the tabs list. filterTabs has normally removed invalid
     * tabs already, so child positions line up with list indices, which TabClickListener and
     * selectTab depend on.
     */
    @SuppressLint("ResourceAsColor")
    private void buildTabs(ArrayList<GiftTab> tabs) {
        if (tabs == null || tabs.size() <= 0) {
            return;
        }
        if (!hideTabBar) {
            tabScrollView.setVisibility(View.VISIBLE);
        }
        tabLayout.removeAllViews();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            GiftTab tab = tabs.get(i);
            if (TextUtils.isEmpty(tab.getTabName()) ||
                    (panelType == 0 && (tab.getGiftIds() == null || tab.getGiftIds().size() <= 0))) {
                continue;
            }
            ViewGroup tabItem = (ViewGroup) LayoutInflater.from(pageContext.getPageActivity()).inflate(R.layout.live_master_ala_gift_tab_item, null);
            GradientTextView tabView = (GradientTextView) tabItem.findViewById(R.id.text_view);
            tabView.setCheckStrEquals(false);
            tabView.setText(tab.getTabName());
            tabItem.setOnClickListener(new TabClickListener(i));
            if (i != 0)
                params.leftMargin = tabMargin;
            // The tag is true when the group has no gift of a type other than 6. selectTab reads
            // it to choose between the money and flower balances.
            boolean pageEmpty = true;
            if (mGiftList.size() > i && mGiftList.get(i) != null) {
                List<Gift> gifts = mGiftList.get(i).getGifts();
                for (Gift gift : gifts) {
                    if (gift != null && gift.getType() != 6) {
                        pageEmpty = false;
                        break;
                    }
                }
            }
            tabItem.setTag(pageEmpty);
            tabLayout.addView(tabItem, params);
        }
        selectTab(selectedTab);
    }

    /**
     * Applies a tab selection in three steps: select a gift on the tab's first page when the tab
     * changed or no selection has been made since the last data load, log the tab once per id,
     * then restyle every tab and update its new-gift badge.
     */
    @SuppressLint("ResourceAsColor")
    private void selectTab(int position) {
        int tabCount = tabLayout.getChildCount();
        if (position < 0 || position >= tabCount) {
            return;
        }
        if (selectedTab != position || !tabSelectDone) {
            if (tabs.size() > position && tabs.get(position) != null) {
                int tabIndex = Math.min(position, pageCounts.size());
                int pageIndex = 0;
                for (int i = 0; i < tabIndex; i++) {
                    pageIndex += pageCounts.get(i);
                }
                if (pageViews.size() > pageIndex && mGiftList.size() > position && pageViews.get(pageIndex) instanceof ViewGroup) {
                    lastTabIndex = pageIndex;
                    GiftGroup group = mGiftList.get(position);
                    if (group != null && group.getGifts() != null && !group.getGifts().isEmpty()) {
                        ViewGroup gridPage = (ViewGroup) pageViews.get(pageIndex);
                        for (int i = 0; i < gridPage.getChildCount(); i++) {
                            View view = gridPage.getChildAt(i);
                            if (view instanceof GridView) {
                                GridView gridView = (GridView) view;
                                GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                                if (adapter != null) {
                                    int pageSize = landscape ? 12 : 8;
                                    // Until tabSelectDone is set, a saved selection is restored.
                                    // Example: portrait with selectedGridIndex 3 on pager page 0
                                    // gives 3 + 8 × 0 = 3. After that, switching tabs selects cell
                                    // 0. tabSelectDone is only set while the panel is shown.
                                    int selectedIndex = tabSelectDone ? 0 : selectedGridIndex + pageSize * currentTabIndex;
                                    onGridItemSelected(adapter, selectedIndex);
                                    if (panelShown) {
                                        tabSelectDone = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (tabs.size() > position && tabs.get(position) != null) {
            int id = tabs.get(position).getTabId();
            if (!reportedTabs.get(id)) {
                ImLoggerFactory.createMcastLogger().log(null, source, String.valueOf(id));
                reportedTabs.put(id, true);
            }
        }
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tab = (ViewGroup)tabLayout.getChildAt(i);
            GradientTextView tabView = (GradientTextView) tab.findViewById(R.id.text_view);
            ImageView newUnlockIcon = (ImageView) tab.findViewById(R.id.icon_new_unlock_gift);
            newUnlockIcon.setVisibility(View.GONE);
            GiftGroup currentGroup = mGiftList.get(i);

            // For lockable groups, the ids of non-restricted gifts not yet in the stored
            // per-account set mark a new unlock. Other tabs show a badge for them; on the selected
            // tab they are appended to the stored JSON array so the badge will not appear again.
            // Malformed stored JSON is reported and treated as empty, and the next save replaces
            // it.
            if (currentGroup.isLockable()) {
                Set<String> sets = new HashSet<>();
                String previousGiftIds = PreferenceStore.getInstance().getString(privilegeTabKey, "");
                JSONArray jsonArray = null;
                if (!TextUtils.isEmpty(previousGiftIds)) {
                    try {
                        jsonArray = new JSONArray(previousGiftIds);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            sets.add(jsonArray.optString(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                List<Gift> giftList = currentGroup.getGifts();
                if (giftList != null) {
                    List<String> unlockIds = new ArrayList<>();
                    for (int j = 0; j < giftList.size(); j++) {
                        Gift gift = giftList.get(j);
                        if (!gift.isRestricted() && !sets.contains(gift.getGiftId())) {
                            unlockIds.add(gift.getGiftId());
                        }
                    }
                    if (!unlockIds.isEmpty()) {
                        if (i != position) {
                            newUnlockIcon.setVisibility(View.VISIBLE);
                        } else {
                            if (jsonArray == null) {
                                jsonArray = new JSONArray();
                            }
                            for (int j = 0; j < unlockIds.size(); j++) {
                                jsonArray.put(unlockIds.get(j));
                            }
                            PreferenceStore.getInstance().putString(privilegeTabKey, jsonArray.toString());
                        }
                    }
                }
            }

            if (i != position) {
                tabView.setColors(0x80FFFFFF, 0x80FFFFFF);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                if (newUnlockIcon.getVisibility() == View.VISIBLE) {
                    newUnlockIcon.setVisibility(View.GONE);
                }
                // Uses the custom color from setSelectedTab when one is set. Otherwise it uses the
                // default two-color pair.
                if (selectedTabColor != 0) {
                    tabView.setColors(selectedTabColor, selectedTabColor);
                } else {
                    tabView.setColors(0xFFFF1E66, 0xFFFF6619);
                }
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                checkTabGifts(position);
                selectedTab = position;
                tabScrollView.scrollTo(tab.getLeft(), 0);
            }

            // A tab whose group is all type 6 shows the flower balance. Any other tab, or one with
            // no Boolean tag, shows the money balance.
            if (i == position) {
                if (tab.getTag() instanceof Boolean) {
                    if ((boolean) tab.getTag()) {
                        setTipVisibility(false);
                    } else {
                        setTipVisibility(true);
                    }
                } else {
                    setTipVisibility(true);
                }
            }
        }
    }

    /**
     * Shows exactly one of the two balances, or neither once hideCurrencyViews has set
     * currencyHidden.
     */
    private void setTipVisibility(boolean isEnabledChecked) {
        if (moneyView != null) {
            moneyView.setVisibility(isEnabledChecked && !currencyHidden ? View.VISIBLE : View.GONE);
        }
        if (flowerView != null) {
            flowerView.setVisibility(!isEnabledChecked && !currencyHidden ? View.VISIBLE : View.GONE);
        }
    }

    private void checkTabGifts(int position) {
        int tabCount = tabLayout.getChildCount();
        if (position < 0 || position >= tabCount) {
            return;
        }
        if (mGiftList == null || mGiftList.size() <= position || mGiftList.get(position) == null) {
            return;
        }

        emptyTabFlags.get(position);
    }

    /**
     * Both values are read during the next buildPages. Values of 0 or below turn that kind of
     * targeting off.
     */
    public void setPackageAndGift(int packageId, int giftId) {
        this.packageId = packageId;
        this.targetGiftId = giftId;
    }

    /**
     * At 100 or more, and with compact mode or the sync strategy switch on, the balance is shown
     * in thousands with a literal K and up to three decimals. Examples: 1500 gives "1.5K", 123456
     * gives "123.456K", 100 gives "0.1K". Below 100 it is printed as is.
     */
    public void setBalance(long balance) {
        if (moneyView == null) {
            return;
        }
        if (balance >= 100 && (compactBalance || LiveSyncManager.getInstance().mSyncData.isNewGiftTDouStrategy)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.###K");
            double value = JavaTypesHelper.toDouble(String.valueOf(balance), 0);
            moneyView.setText(decimalFormat.format(value / 1000));
        } else {
            moneyView.setText(String.valueOf(balance));
        }
    }

    public void setSecondaryBalance(long balance) {
        if (flowerView != null) {
            flowerView.setText(String.valueOf(balance));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * position is a pager page. updateIndicator maps it back to a tab before the grid highlight is
     * fixed. A grid keeps its highlight only on lastTabIndex; arriving there restores
     * selectedGridIndex and leaving clears it. The send area hides on pages with no gifts.
     */
    @Override
    public void onPageSelected(int position) {
        currentTabIndex = position;
        updateIndicator();
        updateToast();
        if (position < 0 || position >= pageViews.size()) {
            return;
        }
        if (!(pageViews.get(position) instanceof ViewGroup)) {
            return;
        }
        reportTabShown();
        ViewGroup gridPage = (ViewGroup) pageViews.get(position);
        for (int i = 0; i < gridPage.getChildCount(); i++) {
            View view = gridPage.getChildAt(i);
            if (view instanceof GridView) {
                GridView gridView = (GridView) view;
                if (gridView != null && gridView.getAdapter() != null) {
                    GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                    if (adapter.getSelectedPosition() >= 0 && position != lastTabIndex) {
                        adapter.setSelectedPosition(-1);
                    }
                    if (adapter.getSelectedPosition() < 0 && position == lastTabIndex) {
                        adapter.setSelectedPosition(selectedGridIndex);
                    }
                    adapter.notifyDataSetChanged();
                    donateLayout.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Collects the selected tab's id and name when a tab exists at selectedTab. A JSON failure is
     * logged, not thrown.
     */
    private void reportTabShown() {
        JSONObject extInfo = new JSONObject();
        GiftTab tab = ListUtils.getItem(tabs, selectedTab);
        if (tab != null) {
            try {
                extInfo.put("tabid", tab.getTabId());
                extInfo.put("tabname", tab.getTabName());
            } catch (JSONException e) {
                BdLog.e(e);
            }
        }
    }

    /**
     * Walks the groups to find the one holding currentTabIndex and the page's offset within it.
     * Example: pageCounts {0:2, 1:3} with currentTabIndex 3 gives group 1 at offset 1, so the
     * indicator shows 3 dots with the second active and tab 1 is selected. The indicator hides for
     * single-page groups. A position past the last page changes nothing.
     */
    private void updateIndicator() {
        int tabCount = 0;
        for (int i=0; i < pageCounts.size(); i++) {
            for (int j =0; j < pageCounts.get(i); j++) {
                if (tabCount + j == currentTabIndex) {
                    if (pageCounts.get(i) <= 1) {
                        tabIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        tabIndicator.setVisibility(View.VISIBLE);
                    }
                    tabIndicator.setCount(pageCounts.get(i));
                    tabIndicator.onPageSelected(j);
                    selectTab(i);
                    return;
                }
            }
            tabCount += pageCounts.get(i);
        }
    }

    /**
     * Gifts that need a redirect send a room-opening message with the current live and anchor ids,
     * then finish the activity. Other clicks first record the current page as lastTabIndex so
     * paging back restores this highlight.
     */
    private class GiftItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            GiftGridAdapter adapter = (GiftGridAdapter) adapterView.getAdapter();
            Gift gift = adapter.getGift(i);
            if (gift != null && gift.needsRedirect()) {
                LiveRoomConfig config = new LiveRoomConfig(pageContext, liveId, anchorId);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
                pageContext.getPageActivity().finish();
            } else {
                lastTabIndex = currentTabIndex;
                onGridItemSelected((GiftGridAdapter) adapterView.getAdapter(), i);
            }
        }
    }

    public Gift getSelectedGift() {
        return selectedGift;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
    
    /**
     * Ignored while the combo animation runs. The popup is created once with the panel type, and
     * the arrow points down while it is open and back up on dismiss.
     */
    private View.OnClickListener countClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (comboView == null || !comboView.isAnimating()) {
                if (numInputPopup == null) {
                    numInputPopup = new NumInputPopup(pageContext, panelType, onGiftItemClickListener);
                }
                setCountArrow(true);
                numInputPopup.show(countLayout, countOptions, landscape, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setCountArrow(false);
                    }
                });
            }
        }
    };

    /**
     * Positions 0 to size-1 pick a preset count. The extra row at position size opens free number
     * input. On type 1 an option value of -1 means the item's whole balance, and any value is
     * capped at maxCount. Example: balance 1500 with maxCount 999 gives 999. With no options the
     * count resets to "1".
     */
    AdapterView.OnItemClickListener onGiftItemClickListener  = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            numInputPopup.dismiss();
            if (countOptions == null || countOptions.size() <= 0) {
                setGiftCount("1");
            } else {
                if (position == countOptions.size()) {
                    showNumInput();
                } else {
                    CountOption option = countOptions.get(position);
                    if (option != null) {
                        int value = option.getValue();
                        if (panelType == 1) {
                            Gift.PackageInfo info = selectedGift.mPackageInfo;
                            if (info != null) {
                                value = value == -1 ? info.balance : value;
                                value = value > maxCount ? maxCount : value;
                            }
                        }
                        setGiftCount(String.valueOf(value));
                    }
                }
            }
        }
    };

    /**
     * Only the four listed download statuses trigger a refresh, and only when the event carries
     * download data.
     */
    private CustomMessageListener downloadListener = new CustomMessageListener(2913078) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null && responsedMessage.getData() != null &&
                    responsedMessage.getData() instanceof DownloadEvent) {
                DownloadEvent event = (DownloadEvent) responsedMessage.getData();
                if (event.mCurrentStatus == 1 ||
                        event.mCurrentStatus == 2 ||
                        event.mCurrentStatus == 5 ||
                        event.mCurrentStatus == 6) {
                    if (event.mDownloadData != null) {
                        updateDownloadState(event.mDownloadData.getId(), event.mDownloadData.getUrl());
                    }
                }
            }
        }
    };

    /**
     * Sets flag and then restyles the current gift as sendable when isGiftSendable accepts it.
     */
    private CustomMessageListener enterRoomListener = new CustomMessageListener(2913120) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            setFlag(true);
            if (selectedGift == null)
                return;
            if (isGiftSendable(selectedGift) && flag) {
                int style = selectedGift.isHighlight() ? 2 : 1;
                donate.setStyle(style);
                countRoundView.setStyleEnabled(true);
            }
        }
    };

    /**
     * Works only on type 0 panels. The user holds throne rights when the current account equals
     * the room's throne uid. Nothing happens unless that changes. On a change, the send button and
     * every grid adapter are updated to the new flag.
     */
    private CustomMessageListener throneListener = new CustomMessageListener(2913082) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (panelType != 0) {
                return;
            }
            if (responsedMessage == null || !(responsedMessage.getData() instanceof LiveRoomData)) {
                return;
            }
            LiveRoomData roomData = (LiveRoomData) responsedMessage.getData();
            if (roomData == null || roomData.mLoginUserInfo == null) {
                return;
            }
            String account = TbadkCoreApplication.getCurrentAccount();
            String throneUid = roomData.mLoginUserInfo.throneUid;
            boolean isThrone = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(throneUid) && account.equals(throneUid);
            if (throneFlag == isThrone) {
                return;
            }
            throneFlag = isThrone;
            updateSendButton();
            refreshEnterRoomState();
        }
    };

    /**
     * On this message a type 0 panel opens the join-guard dialog, blocks sending for the selected
     * gift and turns graffiti off in the callback.
     */
    private CustomMessageListener graffitiListener = new CustomMessageListener(2913175) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage == null || responsedMessage.getCmd() != 2913175) {
                return;
            }
            if (panelType != 0) {
                return;
            }
            showJoinGuardDialog();
            donate.setStyle(selectedGift.isHighlight() ? 4 : 3);
            countRoundView.setStyleEnabled(false);
            if (callback != null) {
                callback.onUpdateGraffiti(false, null);
            }
        }
    };

    /**
     * Each listener registered here is unregistered in release().
     */
    private void registerListeners() {
        MessageManager.getInstance().registerListener(downloadListener);
        MessageManager.getInstance().registerListener(enterRoomListener);
        MessageManager.getInstance().registerListener(throneListener);
        MessageManager.getInstance().registerListener(graffitiListener);
    }

    /**
     * The refresh is posted, so it runs later over whatever pageViews holds at that moment. The
     * list is cleared and refilled in place on rebuilds, not replaced.
     */
    public void notifyGridAdapters() {
        if (ListUtils.isEmpty(pageViews)) {
            return;
        }
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                for (View page : pageViews) {
                    if (!(page instanceof ViewGroup)) {
                        continue;
                    }
                    ViewGroup gridPage = (ViewGroup) page;
                    for (int i = 0; i < gridPage.getChildCount(); i++) {
                        View view = gridPage.getChildAt(i);
                        if (view instanceof GridView) {
                            GridView gridView = (GridView) view;
                            if (gridView != null && gridView.getAdapter() instanceof GiftGridAdapter) {
                                GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted like notifyGridAdapters. Every grid adapter is given its own GridView so it can find
     * the cell for that gift id and url.
     */
    private void updateDownloadState(final String giftId, final String giftUrl) {
        if (ListUtils.isEmpty(pageViews) || TextUtils.isEmpty(giftId)) {
            return;
        }
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                for (View page : pageViews) {
                    if (!(page instanceof ViewGroup)) {
                        continue;
                    }
                    ViewGroup gridPage = (ViewGroup) page;
                    for (int i = 0; i < gridPage.getChildCount(); i++) {
                        View view = gridPage.getChildAt(i);
                        if (view instanceof GridView) {
                            GridView gridView = (GridView) view;
                            if (gridView != null && gridView.getAdapter() instanceof GiftGridAdapter) {
                                GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                                adapter.updateDownload(gridView, giftId, giftUrl);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Pushes the current throneFlag to every grid adapter in a posted task, so cells can redraw
     * their throne state.
     */
    private void refreshEnterRoomState() {
        if (ListUtils.isEmpty(pageViews)) {
            return;
        }
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                for (View page : pageViews) {
                    if (!(page instanceof ViewGroup)) {
                        continue;
                    }
                    ViewGroup gridPage = (ViewGroup) page;
                    for (int i = 0; i < gridPage.getChildCount(); i++) {
                        View view = gridPage.getChildAt(i);
                        if (view instanceof GridView) {
                            GridView gridView = (GridView) view;
                            if (gridView != null && gridView.getAdapter() instanceof GiftGridAdapter) {
                                GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                                adapter.updateThroneState(gridView, throneFlag);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Only throne gifts are restyled here: sendable with throneFlag, blocked without it. Other
     * gifts keep their current style.
     */
    private void updateSendButton() {
        if (selectedGift == null) {
            return;
        }
        if (selectedGift.isThroneGift()) {
            countRoundView.setStyleEnabled(throneFlag);
            if (throneFlag) {
                donate.setStyle(selectedGift.isHighlight() ? 2 : 1);
            } else {
                donate.setStyle(selectedGift.isHighlight() ? 4 : 3);
            }
        }
    }

    /**
     * Clears the callback first so posted tasks that run later cannot reach the caller. It then
     * detaches all four bus listeners, drops every page and closes any open join-guard dialog.
     */
    public void release() {
        this.callback = null;
        MessageManager.getInstance().unRegisterListener(downloadListener);
        MessageManager.getInstance().unRegisterListener(enterRoomListener);
        MessageManager.getInstance().unRegisterListener(throneListener);
        MessageManager.getInstance().unRegisterListener(graffitiListener);
        resetPages();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    public void setCompactBalance(boolean compactBalance) {
        this.compactBalance = compactBalance;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Setting the gift also makes its id the target, so the next buildPages reselects it. The
     * combo view is refreshed only for a gift that reports it lacks full info.
     */
    public void setSelectedGift(final Gift gift) {
        this.selectedGift = gift;
        this.targetGiftId = Integer.valueOf(this.selectedGift.getGiftId());
        if (callback != null) {
            callback.onSetDrawPanelGiftItem(gift);
        }
        if (gift == null || gift.hasFullInfo()) {
            return;
        }

        this.comboView.refreshState();
    }

    public void onResumeCombo() {
        if (comboView != null) {
            comboView.resume();
        }
    }

    public void onPauseCombo() {
        if (comboView != null) {
            comboView.pause();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the send button keeps its space in the layout.
     */
    public void setDonateVisible(boolean visible) {
        if (donate != null) {
            donate.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private boolean isGiftSendable(Gift gift) {
        return false;
    }

    /**
     * Implemented by the host. It receives each newly selected gift, graffiti on or off with its
     * text, toast text with a link (nulls to clear), and number-input visibility with the current
     * count cap.
     */
    public interface GiftPanelCallback {
        void onSetDrawPanelGiftItem(Gift gift);
        void onUpdateGraffiti(boolean graffiti, String text);
        void onShowCurrentToastView(String toast, String url);
        void onNumInputVisibleChanged(boolean visible, int maxNum);
    }

    /**
     * Called from the retry buttons on the panel's error view and on failed group pages.
     */
    public interface RetryListener {
        void onRetry();
    }
}

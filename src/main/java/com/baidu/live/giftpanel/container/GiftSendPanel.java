/*
 * Drives the bottom send bar of a gift panel: the gift count selector, the send button and the
 * combo button. Selecting a gift through setGift or updateGift restyles the button in updateStyle
 * and resets the count through setGiftCount, which reruns the balance checks that set the button's
 * text, enabled state and tags. Counts come from a popup list or a numeric keyboard and all funnel
 * into setGiftCount; send and combo clicks are forwarded to the send listener given to the
 * constructor. Prices are checked against balances kept in the GiftPanelData, whose listener also
 * mirrors the balance into a local field. bindViews must run before any method that touches views,
 * and setLiveBean before follow-related checks.
 */
package com.baidu.live.giftpanel.container;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.live.component.sdk.res.R;
import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.GiftNumItem;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftpanel.widget.panel.GiftPanelOperationSendView;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.ui.input.InputPanel;
import com.baidu.live.utils.NumberUtils2;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.searchbox.live.data.pojo.LiveBean;

import java.util.ArrayList;

public class GiftSendPanel {
    /**
     * Send button; hasEnoughBalance stores a Boolean tag on it saying whether the balance covers
     * the cost, and when it does not, the needed amount under TAG_GIFT_AMOUNT.
     */
    public  GiftPanelOperationSendView donate;
    /**
     * Read only by showGiftError; while false, selecting a throne gift shows the disabled toast.
     */
    private boolean throneAllowed = false;
    private ArrayList<GiftNumItem> giftList;
    /**
     * The list the count popup shows; updateGift points it at balanceGiftList for BalanceGiftInfo
     * gifts and at giftList for all others.
     */
    private ArrayList<GiftNumItem> currentList;
    private ArrayList<GiftNumItem> balanceGiftList;
    private PageContext pageContext;
    private AlaComboBtnAnimView comboView;
    /**
     * Upper bound handed to the numeric keyboard; setSendLimit sets it to 9999.
     */
    private int countCap;
    private LiveBean liveBean;
    private GiftItem selectedGift;
    private GiftNumPopup countPopup;
    private View donateLayout;
    private View donateContainer;
    private View giftCountLayout;
    private View giftCountRound;
    public TextView gift_count_input;
    /**
     * Always holds the parsed value of gift_count_input, falling back to 1 when the text is not a
     * number.
     */
    private int giftCount;
    /**
     * Passed to GiftNumPopup only when the popup is first created, so later setSendLimit calls do
     * not reach an existing popup.
     */
    private int sendLimit;
    /**
     * Mirror of the balance pushed through the listener installed in the constructor; the bear paw
     * combo also lowers it locally after each send.
     */
    private long balance;
    private GiftNumInputPopup numberKeyboard;
    private GiftPanelData balanceSource;
    public interface PriceChangeListener {
        void onCountChanged(long count);

        void onBalanceChanged(long balance);
    }
    /**
     * Starts at -1, which is below every threshold in updateStyle, so while it holds that value
     * any family-level gift of level 6 to 12 takes the alert path.
     */
    private int familyLevelIndex = -1;
    private View.OnClickListener sendListener;
    /**
     * Ignores taps while a combo is running so the count cannot change mid-combo; the popup is
     * built lazily on the first tap and reused afterwards.
     */
    private View.OnClickListener countClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (comboView == null || !comboView.isComboRunning()) {
                if (countPopup == null) {
                    countPopup = new GiftNumPopup(pageContext, sendLimit, countItemListener);
                }
                setArrowIcon(true);
                boolean isHorizontal = Configuration.ORIENTATION_LANDSCAPE == ScreenUtils2.getOrientation(pageContext.getPageActivity());
                // The dismiss callback restores the arrow icon whether the popup closes by
                // selection or by tapping outside.
                countPopup.showPopup(giftCountLayout, currentList, isHorizontal, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setArrowIcon(false);
                    }
                });
            }
        }
    };
    /**
     * Position equal to the list size is the extra "more" entry after the last count item and
     * opens the keyboard instead of setting a count.
     */
    AdapterView.OnItemClickListener countItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            countPopup.dismissPopup();
            if (currentList != null && currentList.size() > 0) {
                // click more view
                if (position == currentList.size()) {
                    numberKeyboard.setInputVisible(true, countCap);
                } else {
                    GiftNumItem countItem = currentList.get(position);
                    if (countItem != null) {
                        // A max count of -1 on a balance gift means "send everything left": with a
                        // remaining balance of 5 the count becomes 5. Any result of zero or below,
                        // including -1 on an ordinary gift, falls back to 1.
                        int count = countItem.getMaxCount();
                        if (count == -1 && selectedGift instanceof BalanceGiftInfo) {
                            count = ((BalanceGiftInfo) selectedGift).balance;
                        }
                        if (count <= 0) {
                            count = 1;
                        }
                        setGiftCount(String.valueOf(count));
                    }
                }
            } else {
                // With a null or empty list every tap resets the count to 1.
                setGiftCount("1");
            }
        }
    };

    public GiftSendPanel(PageContext pageContext, GiftPanelData balanceSource, View.OnClickListener sendListener) {
        this.pageContext = pageContext;
        this.balanceSource = balanceSource;
        this.sendListener = sendListener;
        // Created here rather than in bindViews so it is non-null for updateGift and the popup
        // listener; confirming applies the typed count and then hides the keyboard.
        numberKeyboard = new GiftNumInputPopup(pageContext);
        numberKeyboard.setEditConfirmCallback(new InputPanel.InputCallback() {
            @Override
            public void onSendConfirm(String input) {
                setGiftCount(input);
                numberKeyboard.setInputVisible(false, countCap);
            }
        });

        // Assigning the field replaces any listener already set on the data object; only balance
        // changes are kept, count changes are ignored.
        this.balanceSource.mPreCheckValueChanged = new PriceChangeListener() {
            @Override
            public void onCountChanged(long count) {}

            @Override
            public void onBalanceChanged(long balance) {
                GiftSendPanel.this.balance = balance;
            }
        };
    }

    public void bindViews(ViewGroup root, View.OnClickListener clickListener) {
        donateLayout = root.findViewById(R.id.donate_layout);
        giftCountLayout = root.findViewById(R.id.gift_count_layout);
        giftCountLayout.setOnClickListener(countClickListener);
        giftCountRound = root.findViewById(R.id.gift_count_round);
        donateContainer = root.findViewById(R.id.donate_container);
        gift_count_input = (TextView) root.findViewById(R.id.gift_count_input);
        // The bar starts at a count of 1 with the larger font, matching what setGiftCount uses for
        // short values.
        gift_count_input.setText("1");
        gift_count_input
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, pageContext.getResources().getDimensionPixelSize(R.dimen.sdk_fontsize24));
        donate = (GiftPanelOperationSendView) root.findViewById(R.id.donate);
        // Three paths: balance gifts are sent only when checkCaseBalance passes; single-send
        // stackable gifts and bear paws are always forwarded, with the bar hidden first only when
        // hasEnoughBalance passes; every other gift is forwarded directly.
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftItem gift = selectedGift;
                if (gift==null){
                    return;
                }
                if (selectedGift instanceof BalanceGiftInfo) {
                    if (checkCaseBalance()) {
                        // Send balance case type gift
                        if (sendListener != null) {
                            sendListener.onClick(donate);
                        }
                    }
                } else {
                    // && binds tighter than ||, so this holds for a non-batch stackable gift, or a
                    // batch stackable gift whose count is exactly 1.
                    if (gift.isStackable() && (gift.isBatch() && giftCount == 1 || !gift.isBatch())) {
                        if (hasEnoughBalance()) {
                            dismissPanel();
                        }
                        if (sendListener != null) {
                            sendListener.onClick(donate);
                        }
                    }else if(gift.isBearPaw()){
                        if (hasEnoughBalance()) {
                            dismissPanel();
                        }
                        if (sendListener != null) {
                            sendListener.onClick(donate);
                        }
                    } else {
                        if (sendListener != null) {
                            sendListener.onClick(donate);
                        }
                    }
                }
            }
        });

        donate.setText(R.string.donate);

        comboView = (AlaComboBtnAnimView) root.findViewById(R.id.combo_layout);
        comboView.setComboClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The combo only sends when the shared balance covers price times count.
                if (hasEnoughBalance()) {
                    //小熊爪需求-连击小熊抓： 做连击的时候在原点击动画的界面直接减掉余额
                    if (selectedGift.isBearPaw()) {
                        // Bear paw cost is the parsed price times the count; for a price of 10 and
                        // a count of 3 with a balance of 50, 30 is deducted leaving 20, and a cost
                        // above the local balance sends nothing.
                        long giftNum = NumberUtils2.parseLong(selectedGift.getTdouKey(), -1) * giftCount;
                        if (giftNum <= balance) {
                            balance -= giftNum;
                            resetCombo();
                            dismissPanel();
                            if (sendListener != null) {
                                sendListener.onClick(donate);
                            }
                        }
                    } else { //其余礼物不需要减
                        resetCombo();
                        dismissPanel();
                        if (sendListener != null) {
                            sendListener.onClick(donate);
                        }

                    }

                }
            }
        });

        // Each finished combo brings the button and count selector back.
        comboView.setComboListener(new AlaComboBtnAnimView.OnComboListener() {
            @Override
            public void onCombo() {
                setPanelVisible(true);
            }
        });
    }

    /* Set operation attached to selected gift */
    public void setGift(GiftItem selectedGift) {
        // A non-stackable gift cannot continue a combo, so any running one is stopped before
        // restyling; the count then resets to 1, which reruns the balance checks.
        this.selectedGift = selectedGift;
        if (selectedGift!=null&&!selectedGift.isStackable()) {
            comboView.stopCombo();
        }
        updateStyle();
        setGiftCount("1");
    }

    /* Hide combo view and reset */
    public boolean dismissPanel() {
        if (comboView != null) {
            comboView.hideCombo();
        }
        setPanelVisible(false);

        return true;
    }

    /* Show and reset combo view if possible */
    public void resetCombo() {
        if (comboView != null) {
            comboView.showCombo();
        }
    }

    /* Set gift panel bottom bar visibility */
    public void setPanelVisible(boolean panelVisible) {
        // Restyling runs on every visibility change, so it can raise the toasts from
        // showGiftError; INVISIBLE keeps the bar's layout space.
        updateStyle();
        if (donate != null) {
            donate.setVisibility(panelVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (giftCountLayout != null) {
            giftCountLayout.setVisibility(panelVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setDonateLayoutVisible(boolean visible) {
        if(donateLayout != null){
            donateLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /* Update donate button status and gift info */
    public void updateGift(GiftItem gift) {
        // Any gift change closes the keyboard and stops the combo first, even when the new gift is
        // null.
        numberKeyboard.setInputVisible(false, countCap);
        comboView.stopCombo();
        if (gift == null) {
            donate.setAlpha(0.3f);
            donate.setEnabled(false);
            giftCountLayout.setVisibility(View.INVISIBLE);
            return;
        }
        selectedGift = gift;
        // Special gifts get the disabled style and return early, so the count, the tags and
        // currentList keep their previous values.
        if (gift.isSpecial()) {
            setDonateStyle(gift,false);
            return;
        }
        // liveBean is dereferenced here whenever the gift needs a follow and isFollow is 0, so
        // setLiveBean must have been called by then.
        if (gift.needsFollow() && gift.isFollow==0 && liveBean.isFollowGuideFreeGiftOpen()) {
            donate.setText(gift.btnTipsText);
        } else {
            donate.setText(R.string.donate);
        }


        // Marks the button as sendable; hasEnoughBalance, called through updateStyle and
        // setGiftCount below, overwrites this tag.
        donate.setTag(new Boolean(true));
        donate.setAlpha(1);
        donate.setEnabled(true);
        updateStyle();
        setGiftCount("1");
        if(gift instanceof BalanceGiftInfo){
            currentList = balanceGiftList;
        }else{
            currentList = giftList;
        }

    }

    /* 刷新按钮文字 */
    public void refreshDonateText(){

        if(selectedGift==null){
            return;
        }

      if(selectedGift.needsFollow() &&liveBean.liveRelationInfo!=null && liveBean.liveRelationInfo.followStatus ==0 && liveBean.isFollowGuideFreeGiftOpen()){
          donate.setText(selectedGift.btnTipsText);
      }else{
          donate.setText(R.string.donate);
      }

    }

    /* Update donate button to alert status if necessary */
    private void updateStyle() {
        if(selectedGift == null){
            return;
        }
        boolean showAlert = false;
        int interval = -1;
        if(selectedGift.isFamilyLevelGift()){
            // 需要给予特殊的toast提示
            if (selectedGift.getFamilyLevel() == 6  && familyLevelIndex < 3) {
                showAlert = true;
                interval = 3;
            } else if (selectedGift.getFamilyLevel() == 7  && familyLevelIndex < 7) {
                showAlert = true;
                interval = 7;
            } else if (selectedGift.getFamilyLevel() == 8  && familyLevelIndex < 13) {
                showAlert = true;
                interval = 13;

            }else if (selectedGift.getFamilyLevel() == 9  && familyLevelIndex < 22) {
                showAlert = true;
                interval = 22;
            }else if (selectedGift.getFamilyLevel() == 10  && familyLevelIndex < 29) {
                showAlert = true;
                interval = 29;
            } else if (selectedGift.getFamilyLevel() == 11  && familyLevelIndex < 39) {
                showAlert = true;
                interval = 39;
            }else if (selectedGift.getFamilyLevel() == 12  && familyLevelIndex < 47) {
                showAlert = true;
                interval = 47;
            }
        }

        // styles: 1 normal, 2 normal batch, 3 disabled, 4 disabled batch
        if(interval == -1){
            // Later setStyle calls overwrite this one: the free-gift branch forces style 1, and
            // the countable branch then sets the final style from showAlert.
            donate.setStyle(selectedGift.isBatch() ? 2 : 1);
        }else{
            donate.setStyle(selectedGift.isBatch() ? 4 : 3);
        }
        if (selectedGift.isFreeGift()) {
            updateCountLayout(true);
        } else {
            updateCountLayout(false);
        }
        if (selectedGift.isCountable()) {
            giftCountRound.setVisibility(View.VISIBLE);
            donateContainer.setBackground(pageContext.getResources().getDrawable(R.drawable.sdk_gift_donate_btn_bg));
            donate.setStyle(showAlert ? 4 : 2);
        } else {
            giftCountRound.setVisibility(View.GONE);
            donateContainer.setBackground(null);
            donate.setStyle(showAlert ? 3 : 1);
        }
        // The balance toast is never requested from here; the interval reaches the toast only for
        // family-level gifts with a threshold.
        showGiftError(false,interval);
        hasEnoughBalance();
    }

    /* Check whether balance is enough and show balance message if any */
    public boolean hasEnoughBalance() {
        boolean isEnough = false;
        long needCount = 0;
        if (selectedGift != null) {
            String tdouStr = (liveBean == null || !liveBean.isUseYYCoin()) ? selectedGift.getTdouKey() : selectedGift.getYyKey();
            long balance = selectedGift.isBearPaw()? balanceSource.bearPawNum : balanceSource.tdouNum;
            long tdou = NumberUtils2.parseLong(tdouStr, -1) * giftCount;
            isEnough = tdou <= balance;
            needCount = tdou;
        }
        // Gifts needing a follow never take this branch, so they fall to the follow prompt or the
        // plain text with a false tag.
        if (isEnough && selectedGift!=null&& !selectedGift.needsFollow()) {
            donate.setText(R.string.donate);
            donate.setTag(new Boolean(true));
        } else if(selectedGift != null && selectedGift.needsFollow() && selectedGift.isFollow != 1 && liveBean != null && liveBean.liveRelationInfo != null && liveBean.liveRelationInfo.followStatus == 0 && liveBean.isFollowGuideFreeGiftOpen()){
            donate.setText(selectedGift.btnTipsText);
            donate.setTag(new Boolean(true));
        } else {
            donate.setText(R.string.donate);
            donate.setTag(new Boolean(false));
            donate.setTag(R.id.TAG_GIFT_AMOUNT,needCount);
        }
        // A combo cannot keep running once the cost exceeds the balance.
        if(!isEnough && comboView.isComboRunning()){
            comboView.stopCombo();
        }
        return isEnough;
    }

    /**
     * Returns false for non-balance gifts without touching the button; otherwise enables it only
     * while the remaining balance covers the count, so a balance of 3 with a count of 5 disables
     * it at 0.3 alpha.
     */
    public boolean checkCaseBalance() {
        if (!(selectedGift instanceof BalanceGiftInfo)) {
            return false;
        }
        if (((BalanceGiftInfo) selectedGift).balance >= giftCount) {
            donate.setAlpha(1f);
            donate.setEnabled(true);
            return true;
        } else {
            donate.setAlpha(0.3f);
            donate.setEnabled(false);
            return false;
        }
    }

    private void showGiftError(boolean showBalanceError,int familyLevelThreshold) {
        if(selectedGift == null){
            return;
        }
        // Only the first matching case toasts: throne restriction, then the special gift's own
        // text, then the family-level threshold formatted into the message.
        if (selectedGift.isThroneGift() && !throneAllowed) {
            pageContext.showToast(R.string.sdk_throne_disabled_alert);
        } else if (!TextUtils.isEmpty(selectedGift.getToastText())
            && selectedGift.isSpecial() && !showBalanceError) {
            pageContext.showToast(selectedGift.getToastText());
        }else if(selectedGift.isFamilyLevelGift() && familyLevelThreshold != -1){
            pageContext.showToast(String.format(pageContext.getString(R.string.send_family_level_gift_toast_live),familyLevelThreshold));
        }
    }

    public void setGiftCount(String giftCount) {
        gift_count_input.setText(giftCount);
        // Four or more characters, such as "9999", switch to the smaller font so the number fits
        // the round badge.
        gift_count_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageContext.getResources().getDimensionPixelOffset(
            giftCount.length() >= 4 ? R.dimen.sdk_fontsize20 : R.dimen.sdk_fontsize24));
        setArrowIcon(false);
        // Reparsing the displayed text keeps giftCount equal to what the user sees, with 1 as the
        // fallback.
        this.giftCount = NumberUtils2.parseInt(gift_count_input.getText().toString(), 1);
        if (selectedGift != null && selectedGift.isCountable()) {
            giftCountLayout.setVisibility(View.VISIBLE);
        } else {
            giftCountLayout.setVisibility(View.INVISIBLE);
        }
        // Both checks rerun after each count change; checkCaseBalance runs last, so for balance
        // gifts it has the final say on whether the button is enabled.
        hasEnoughBalance();

        // 更新donate状态
        checkCaseBalance();
    }

    private void setArrowIcon(boolean isUp) {
        gift_count_input.setGravity(Gravity.CENTER);
        if(isUp){
        // true is passed while the count popup is open and sets the arrow_down drawable; false
        // sets arrow_up.
        gift_count_input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sdk_icon_tabbar_arrow_down,0);
        }else {
            gift_count_input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sdk_icon_tabbar_arrow_up,0);
        }
    }

    /**
     * true gives the normal styles (2 for batch, 1 otherwise); false gives the disabled styles (4
     * for batch, 3 otherwise).
     */
    public void setDonateStyle(GiftItem selectedGift, boolean showDialog) {
        if(showDialog){
            donate.setStyle(selectedGift.isBatch() ? 2 : 1);
        }else {
            donate.setStyle(selectedGift.isBatch() ? 4 : 3);
        }

    }

    /**
     * Free gifts hide the count selector and force the plain style; other gifts show it only when
     * they are batch gifts.
     */
    private void updateCountLayout(boolean isFreeGift) {
        if (isFreeGift) {
            giftCountLayout.setVisibility(View.INVISIBLE);
            donate.setStyle(1);
        } else {
            giftCountLayout.setVisibility(selectedGift!=null&&selectedGift.isBatch() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setGiftList(ArrayList<GiftNumItem> giftList) {
        this.giftList = giftList;
    }
    public void setBalanceGiftList(ArrayList<GiftNumItem> balanceGiftList) {
        this.balanceGiftList = balanceGiftList;
    }

    public void setSendLimit(int sendLimit) {
        this.sendLimit = sendLimit;
        // The argument only affects the popup; the keyboard cap is always set to 9999.
        countCap = 9999;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Closes the popup and the keyboard without changing the count, the combo or the selected
     * gift.
     */
    public void reset() {
        if (countPopup != null) {
            countPopup.dismissPopup();
        }
        if (numberKeyboard != null) {
            numberKeyboard.setInputVisible(false, 0);
        }
    }

    public void setKeyboardVisible(boolean visible) {
    }

    /**
     * Needed before updateGift or refreshDonateText meets a gift that requires a follow, since
     * both read it without a null check.
     */
    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }
}

/*
 * Builds the horizontal row of gift category tabs from the shared GiftPanelData and styles the
 * selected one. refresh adds one tab child per category, keeping a hidden child for each nameless
 * one, so child positions match category and group indices. selectTab walks every child and
 * highlights the chosen index. For privilege and backpack groups it also compares their gifts with
 * ids saved in PrefsStore to decide whether to show a new-gift icon. Tab clicks only report the
 * index to OnTabSelectListener; no styling changes until selectTab is called.
 */
package com.baidu.live.giftpanel.container;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.live.component.base.res.values.Dimens;
import com.baidu.live.component.base.res.values.Ids;
import com.baidu.live.component.base.res.values.Layouts;
import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.ui.textview.GradientTextView;
import com.baidu.live.utils.UiUtils;
import com.baidu.live.utils.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 标签tab
 */

public class GiftTabController {
    /**
     * When set before bindViews, the tab strip stays hidden even when categories exist.
     */
    public boolean mIsThirdPartyGiftList = false;
    private PageContext runtimeContext;
    private GiftPanelData dataSource;
    private LinearLayout tabLayout;
    private HorizontalScrollView tabScrollView;
    private int selectedTextColor;
    private int tabMarginPx;
    private int selectedIndex = 0;
    /**
     * Only stored and cleared here: refresh sets it false, and callers read it through
     * getPendingRefresh.
     */
    private boolean pendingRefresh;
    private OnTabSelectListener tabSelectListener;
    /**
     * Key of one JSON array of privilege gift ids already seen, shared by every privilege group.
     */
    private final String unlockGiftIdsKey = "live_key_privilege_tab_unlock_giftid_array_";

    public GiftTabController(PageContext runtimeContext, GiftPanelData dataSource) {
        this.runtimeContext = runtimeContext;
        this.dataSource = dataSource;
        this.tabMarginPx = UiUtils.getDimensionPx(this.runtimeContext.getPageActivity(), Dimens.sdk_ds36);
    }

    public void bindViews(View rootView) {
        this.tabLayout = (LinearLayout) rootView.findViewById(Ids.gift_tab_layout);
        this.tabScrollView = (HorizontalScrollView) rootView.findViewById(Ids.gift_tab_scrollview);
        if (mIsThirdPartyGiftList) {
            this.tabScrollView.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"ResourceAsColor"})
    private void renderTabs(ArrayList<GiftCategory> category) {
        // A null or empty list leaves the existing tabs untouched; refresh hides the strip in that
        // case.
        if (category != null && category.size() > 0) {
            if (!this.mIsThirdPartyGiftList) {
                tabScrollView.setVisibility(View.VISIBLE);
            }
            tabLayout.removeAllViews();

            int count = category.size();
            for (int i = 0; i < count; i++) {

                LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GiftCategory item = category.get(i);

                if (!TextUtils.isEmpty(item.getName())) {

                    ViewGroup tab = (ViewGroup) LayoutInflater.from(runtimeContext.getPageActivity()).inflate(Layouts.liveshow_ala_gift_tab_item, null);
                    GradientTextView tabView = (GradientTextView) tab.findViewById(Ids.text_view);
                    tabView.setCheckStrEquals(false);
                    tabView.setText(item.getName());

                    tab.setOnClickListener(new TabClickListener(i));

                    // Spacing goes only between tabs, never before the first.
                    if (i != 0) {
                        linearLp.leftMargin = this.tabMarginPx;
                    }

                    // Tags the tab with the data source's red-envelope-only flag for the same
                    // category index.
                    tab.setTag(this.dataSource.isRedEnvelopeOnly(i));

                    tabLayout.addView(tab, linearLp);

                } else {
                    // A nameless category keeps a hidden tab so child positions match category indices.
                    View hiddenTab = LayoutInflater.from(runtimeContext.getPageActivity()).inflate(Layouts.liveshow_ala_gift_tab_item, null);
                    hiddenTab.setVisibility(View.GONE);
                    tabLayout.addView(hiddenTab, linearLp);
                }
            }
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int tabindex);
    }

    private class TabClickListener implements View.OnClickListener {
        private int tabIndex;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        public void onClick(View view) {
            if (GiftTabController.this.tabSelectListener != null) {
                GiftTabController.this.tabSelectListener.onTabSelected(this.tabIndex);
            }
        }
    }

    public void refresh() {
        this.pendingRefresh = false;

        // With no categories the strip is hidden; otherwise it is shown only for a list that is
        // not third-party, which keeps the bindViews choice in force.
        if (this.dataSource.mCategoryList == null || this.dataSource.mCategoryList.isEmpty()) {
            tabScrollView.setVisibility(View.GONE);
        } else if (!this.mIsThirdPartyGiftList) {
            tabScrollView.setVisibility(View.VISIBLE);
        }

        renderTabs(this.dataSource.mCategoryList);
    }

    public void selectTab(int selectedIndex) {
        int tabCount = this.tabLayout.getChildCount();
        // An index outside the current tab children does nothing. Each child i is matched with
        // dataSource.mGiftList.get(i), so the group list needs at least as many entries as there
        // are tabs.
        if (selectedIndex >= 0 && selectedIndex < tabCount) {
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tab = (ViewGroup) this.tabLayout.getChildAt(i);
                GradientTextView tabView = (GradientTextView) tab.findViewById(Ids.text_view);
                View line = tab.findViewById(Ids.indicator_line);
                ImageView unlockIcon = (ImageView) tab.findViewById(Ids.icon_new_unlock_gift);
                // Every icon starts hidden; only the privilege and backpack checks below can turn
                // it on, and only for unselected tabs.
                unlockIcon.setVisibility(View.GONE);

                GiftGroup group = this.dataSource.mGiftList.get(i);
                if (group.isPrivilegeTab()) {
                    Set<String> localUnLockGiftIdList = new HashSet<>();
                    // Loads the seen privilege ids; a value that fails to parse is logged and
                    // treated as an empty set, leaving giftIds null.
                    String unLockGiftIds = PrefsStore.getInstance().getString(unlockGiftIdsKey, "");
                    JSONArray giftIds = null;
                    if (!TextUtils.isEmpty(unLockGiftIds)) {
                        try {
                            giftIds = new JSONArray(unLockGiftIds);
                            for (int k = 0; k < giftIds.length(); k++) {
                                localUnLockGiftIdList.add(giftIds.optString(k));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    List<GiftItem> privilegeGifts = group.getGifts();

                    if (privilegeGifts != null) {
                        List<String> unLockGiftIdList = new ArrayList<>();
                        for (int k = 0; k < privilegeGifts.size(); k++) {
                            GiftItem giftItem = privilegeGifts.get(k);
                            // A gift counts as newly unlocked when it is not private and its id is
                            // not in the seen set: seen ["1"] and non-private gifts 1 and 2 give
                            // ["2"].
                            if (!giftItem.isPrivate() && !localUnLockGiftIdList.contains(giftItem.getGiftId())) {
                                //新解锁的礼物
                                unLockGiftIdList.add(giftItem.getGiftId());
                            }
                        }
                        if (!unLockGiftIdList.isEmpty()) {
                            // An unselected tab only shows the icon; the selected tab appends the
                            // new ids to the saved array so they are not reported again.
                            if (i != selectedIndex) {
                                unlockIcon.setVisibility(View.VISIBLE);
                            } else {
                                if (giftIds == null) {
                                    giftIds = new JSONArray();
                                }
                                for (int k = 0; k < unLockGiftIdList.size(); k++) {
                                    giftIds.put(unLockGiftIdList.get(k));
                                }
                                PrefsStore.getInstance().putString(unlockGiftIdsKey, giftIds.toString());
                            }
                        }
                    }
                }

                if (group.isBackpackTab()) {
                    //与本地记录的礼物id对比，有新礼物时显示图标
                    List<GiftItem> giftItems = group.getGifts();
                    boolean needShowUnlock = false;
                    if (giftItems != null && !giftItems.isEmpty()) {
                        // Backpack ids are saved per group id and hold the gift ids present the
                        // last time that tab was selected.
                        String unOwnIdsKey = "live_key_backpack_tab_own_giftid_array_" + group.getGroupId();
                        String unOwnIds = PrefsStore.getInstance().getString(unOwnIdsKey, "");
                        if (!TextUtils.isEmpty(unOwnIds)) {
                            try {
                                JSONArray giftIds = new JSONArray(unOwnIds);
                                List<String> unOwnList = new ArrayList<>();
                                for (int k = 0; k < giftIds.length(); k++) {
                                    unOwnList.add(giftIds.optString(k));
                                }
                                // New gifts are assumed when fewer ids were saved than gifts exist
                                // now (2 saved for 3 current), or else when any current id is
                                // missing from the saved list. A parse failure leaves
                                // needShowUnlock false.
                                if (unOwnList.size() < giftItems.size()) {
                                    needShowUnlock = true;
                                } else {
                                    for (GiftItem giftItem : giftItems) {
                                        String giftId = giftItem.getGiftId();
                                        if (!unOwnList.contains(giftId)) {
                                            //新解锁的礼物
                                            needShowUnlock = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Nothing saved yet means every gift is treated as new.
                            needShowUnlock = true;
                        }

                        // Selecting the tab overwrites the record with the current ids, so the
                        // icon stays off until the backpack gains a gift.
                        if (i == selectedIndex) {
                            JSONArray giftIds = new JSONArray();
                            for (GiftItem item : giftItems) {
                                giftIds.put(item.getGiftId());
                            }
                            PrefsStore.getInstance().putString(unOwnIdsKey, giftIds.toString());
                        }
                    } else {
                        // An empty backpack clears the record, so the next non-empty backpack
                        // shows the icon again.
                        needShowUnlock = false;
                        String unOwnIdsKey = "live_key_backpack_tab_own_giftid_array_" + group.getGroupId();
                        PrefsStore.getInstance().putString(unOwnIdsKey, "");
                    }
                    if (needShowUnlock && i != selectedIndex) {
                        unlockIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Unselected tabs get fixed normal-weight colours and no indicator; the selected
                // tab gets bold text and its unlock icon hidden.
                if (i != selectedIndex) {
                    tabView.setColors(-8026747, -8026747);
                    tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    line.setVisibility(View.GONE);
                } else {
                    if (unlockIcon.getVisibility() == View.VISIBLE) {
                        unlockIcon.setVisibility(View.GONE);
                    }
                    // With a custom selected colour the indicator line is left as it was; with the
                    // default colour it shows only when there is more than one tab.
                    if (selectedTextColor != 0) {
                        tabView.setColors(selectedTextColor, selectedTextColor);
                    } else {
                        tabView.setColors(-1, -1);
                        if (tabCount > 1) {
                            line.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.GONE);
                        }
                    }
                    tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // selectedIndex changes only here, after the bounds check, and the strip
                    // scrolls so the selected tab starts at its left edge.
                    this.selectedIndex = selectedIndex;
                    tabScrollView.scrollTo(tab.getLeft(), 0);
                }
            }
        }
    }

    /**
     * Stores the index without restyling any tab; selectTab is what applies a selection.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public boolean getPendingRefresh() {
        return this.pendingRefresh;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * Clears the selection and the pending flag without touching the views.
     */
    public void reset() {
        selectedIndex = 0;
        pendingRefresh = false;
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }
}

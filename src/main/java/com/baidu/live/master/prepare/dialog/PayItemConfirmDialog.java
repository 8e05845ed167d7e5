/*
 * Builds the confirmation dialog where a host reviews paid consult services before going live: a
 * text Q&A price row, a list of mic prices and a one-to-one row, each with a switch. The
 * constructor reads the live config from LiveSession to decide which sections, margins and tips
 * show. setConfirmListener must then be called to attach the Q&A, mic and confirm handlers, which
 * call the listener directly. Prices arrive through setQaPrice and setMicPrices, and price updates
 * and handled toggles recompute the confirm button, which stays blocked until at least one priced
 * service is on. Edit screens are started with request code 12025 for the Q&A price and 12026 for
 * mic prices.
 */
package com.baidu.live.master.prepare.dialog;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.res.StringResources.ResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.onetoone.LiveBConfigConfirmOneToOneItemView;
import com.baidu.live.master.onetoone.LiveOneToOneIntroduceDialog;
import com.baidu.live.master.prepare.LiveBMicPriceEditActivity;
import com.baidu.live.master.prepare.LiveBQATextPriceEditActivity;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.prepare.view.LiveBConfigConfirmPayItemView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.DividerDecoration;
import com.baidu.live.start.widget.AnimatedDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PayItemConfirmDialog extends AnimatedDialog {

    private final TbPageContext pageContext;

    private final TextView gaokaoTipsView;
    private final TextView qaTitleView;
    private final Switch qaSwitch;
    private final TextView micTitleView;
    private final Switch micSwitch;
    private final LiveBConfigConfirmPayItemView payItemView;
    private final RecyclerView micRecyclerView;
    private final TextView confirmButton;
    private ViewGroup oneToOneRootView;
    private ImageView oneToOneInfoIcon;
    private Switch oneToOneSwitch;
    private LiveBConfigConfirmOneToOneItemView oneToOneItemView;
    private LiveOneToOneIntroduceDialog introduceDialog;

    private LiveBConfigConfirmPayItemView emptyHeaderView;
    private final PayItemAdapter adapter;
    /**
     * Read once in the constructor; updateMicVisibility shows or hides the whole mic section from
     * it, and nothing changes it later.
     */
    private final boolean micEnabled;

    /**
     * Null until setQaPrice supplies a price; while null, the Q&A row keeps its empty style and
     * the Q&A switch does not count toward the confirm rule.
     */
    private AskQuestionFee qaPrice;
    /**
     * This is the list handed to the adapter, which renders it; setMicPrices refills it in place
     * rather than replacing it.
     */
    private final ArrayList<SpeechConnectInfo> micPriceList = new ArrayList<>();
    /**
     * Captured in the constructor and read by refreshConfirmButton, while the click handlers fetch
     * the config from LiveSession again at click time.
     */
    private ConsultConfig liveConfig;

    private ConfirmListener listener;

    public PayItemConfirmDialog(TbPageContext pageContext, String form, LiveRoomData liveRoomData) {
        super(pageContext.getPageActivity(), ResourceIds.LayoutIds.live_b_dialog_pay_item_confirm);
        this.pageContext = pageContext;
        liveConfig = LiveSession.getInstance().getLiveConfig();

        micEnabled = LiveSession.getInstance().getLiveConfig().isMicEnabled();

        gaokaoTipsView = (TextView) findViewById(ResourceIds.ViewIds.dialog_b_tv_gaokao_tips);
        qaTitleView = (TextView) findViewById(ResourceIds.ViewIds.dialog_b_pay_item_confirm_tv_qa_title);
        qaSwitch = (Switch) findViewById(ResourceIds.ViewIds.dialog_b_pay_item_confirm_switch_qa);
        micTitleView = (TextView) findViewById(ResourceIds.ViewIds.dialog_b_pay_item_confirm_tv_mic_title);
        micSwitch = (Switch) findViewById(ResourceIds.ViewIds.dialog_b_pay_item_confirm_switch_mic);
        payItemView = (LiveBConfigConfirmPayItemView) findViewById(
                ResourceIds.ViewIds.dialog_b_pay_item_confirm_pay_item_view);
        micRecyclerView = (RecyclerView) findViewById(
                ResourceIds.ViewIds.dialog_b_pay_item_confirm_recycler_mic_item);
        confirmButton = (TextView) findViewById(
                ResourceIds.ViewIds.dialog_b_pay_item_confirm_tv_confirm);

        oneToOneRootView = (ViewGroup) findViewById(ResourceIds.ViewIds.dialog_b_consult_config_root_onetoone);
        oneToOneInfoIcon = (ImageView) findViewById(ResourceIds.ViewIds.dialog_b_consult_config_iv_onetoone_info);
        oneToOneSwitch = (Switch) findViewById(ResourceIds.ViewIds.dialog_b_consult_config_switch_onetoone);
        oneToOneItemView = (LiveBConfigConfirmOneToOneItemView) findViewById(
                ResourceIds.ViewIds.dialog_b_consult_config_tv_onetoone_item_view);
        oneToOneItemView.setSettingTvColor(getContext().getResources().getColor(
                ResourceIds.ColorRes2.ala_alc_82));
        oneToOneItemView.setForm(form);
        oneToOneItemView.setLiveShowData(liveRoomData);
        // The info icon opens the introduce dialog; taps that isFastDoubleClick500 flags are
        // skipped.
        oneToOneItemView.setOneToOneIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                showOneToOneIntroduce();
            }
        });

        oneToOneItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The listener is told first. A recommend event is then sent, and its key depends
                // on whether the config, re-read at click time, is already recommended; no event
                // is sent when the config is null.
                if (listener != null) {
                    listener.onOneToOneClicked();
                }
                ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
                if (liveConfig != null) {
                    if (liveConfig.isRecommended()) {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_RECOMMENDED"),
                                liveRoomData, form);
                    } else {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_TO_RECOMMEND"),
                                liveRoomData, form);
                    }
                }
            }
        });

        // When one-to-one is open, its switch starts checked and stays checked because its
        // listener reverts every toggle, and that alone lets refreshConfirmButton enable confirm.
        // When it is closed, the whole row is hidden.
        if (liveConfig.isOneToOneOpen()) {
            oneToOneSwitch.setChecked(liveConfig.isOneToOneOpen());
            oneToOneRootView.setVisibility(View.VISIBLE);
        } else {
            oneToOneRootView.setVisibility(View.GONE);
        }

        // The setting label shows the set-up text for a recommended config and the to-recommend
        // text otherwise; updateSettingText makes the same choice later.
        if (liveConfig.isRecommended()) {
            oneToOneItemView.setSettingTvText(
                    getString(ResourceIds.StringRes2.live_b_tv_one_to_one_consult_set_up_text));
        } else {
            oneToOneItemView.setSettingTvText(
                    getString(ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        }

        int padding = BdUtilHelper.dip2px(getContext(), 15f);
        payItemView.setPadding(padding, 0, padding, 0);
        payItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
                // When isGaokaoOpen() is true, the Q&A price can't be edited here and a tip toast
                // shows instead; otherwise the price editor opens with the current qaPrice, which
                // may be null.
                if (liveConfig != null && liveConfig.isGaokaoOpen()) {
                    String tipsText = pageContext.getPageActivity().getResources().getString(
                            ResourceIds.StringRes2.live_b_tv_gaokao_qa_tips_text);
                    BdUtilHelper.showToast(pageContext.getPageActivity(), tipsText);
                } else {
                    LiveBQATextPriceEditActivity.start(
                            pageContext.getPageActivity(), qaPrice, 12025);
                }
            }
        });

        // Mic prices appear as a vertical list with a custom divider drawable between rows.
        micRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration decoration = new DividerDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(
                ResourceIds.DrawableIds.divider_b_consult_mic_confirm_item));
        micRecyclerView.addItemDecoration(decoration);

        adapter = new PayItemAdapter(micPriceList);
        micRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        findViewById(ResourceIds.ViewIds.dialog_b_pay_item_confirm_iv_info).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrowserLauncher.openUrl(getContext(), "https://activity.example/rule_3");
                    }
                });

        // Both run after every view is bound and depend only on the config and micEnabled.
        updateMicVisibility();
        adjustQaTitleMargin();

        
        ConsultConfig liveBConfig = LiveSession.getInstance().getLiveConfig();
        // The tips line shows only when a config exists and isGaokaoOpen() is true.
        if (liveBConfig != null && liveBConfig.isGaokaoOpen()) {
            gaokaoTipsView.setVisibility(View.VISIBLE);
        } else {
            gaokaoTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the dialog is used, because until then no switch or confirm listener
     * is attached. setQaChecked or setMicChecked called earlier neither reaches the listener nor
     * refreshes the button.
     */
    public PayItemConfirmDialog setConfirmListener(@NonNull ConfirmListener listener) {
        this.listener = listener;
        
        final ConsultConfig liveBConfig = LiveSession.getInstance().getLiveConfig();
        // There are two sets of switch handlers. Outside gaokao mode, a switch turns on freely and
        // opens its price editor when no price exists yet. In gaokao mode, or when the config is
        // null, turning a switch on is gated by isQaEnabled or isMicAvailable.
        if (liveBConfig != null && !liveBConfig.isGaokaoOpen()) {
                qaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        
                        // Turning Q&A on with no price yet opens the editor with null; the switch
                        // stays on, but confirm stays blocked until setQaPrice delivers a price.
                        if (isChecked && qaPrice == null) {
                            LiveBQATextPriceEditActivity.start(pageContext.getPageActivity(), null,
                                    12025);
                        }
                        PayItemConfirmDialog.this.listener.onQaToggled(isChecked);
                        refreshConfirmButton();
                    }
                });
                micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Mic follows the same rule: turning it on with an empty price list opens
                        // the mic price editor.
                        if (isChecked && micPriceList.size() <= 0) {
                            LiveBMicPriceEditActivity.start(pageContext.getPageActivity(), null, false,
                                    12026);
                        }
                        PayItemConfirmDialog.this.listener.onMicToggled(isChecked);
                        refreshConfirmButton();
                    }
                });

        } else {
            qaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Gaokao mode: changes arriving within 500 ms of the previous click are
                    // undone.
                    if (UtilHelper.isFastDoubleClick500()) {
                        qaSwitch.setChecked(!isChecked);
                        return;
                    }
                    // If the config does not enable Q&A, the switch is flipped back, the listener
                    // also receives the reverted value, and a toast explains that the service
                    // can't be opened.
                    if (liveBConfig != null && liveBConfig.isQaEnabled()) {
                        PayItemConfirmDialog.this.listener.onQaToggled(isChecked);
                    } else {
                        qaSwitch.setChecked(!isChecked);
                        PayItemConfirmDialog.this.listener.onQaToggled(!isChecked);
                        String tipsText = pageContext.getPageActivity().getResources().getString(
                                ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text);
                        BdUtilHelper.showToast(pageContext.getPageActivity(), tipsText);
                    }
                    refreshConfirmButton();
                }
            });
            micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        micSwitch.setChecked(!isChecked);
                        return;
                    }
                    // Mic handling mirrors the Q&A handling above, gated on isMicAvailable().
                    if (liveBConfig != null && liveBConfig.isMicAvailable()) {
                        PayItemConfirmDialog.this.listener.onMicToggled(isChecked);
                    } else {
                        micSwitch.setChecked(!isChecked);
                        PayItemConfirmDialog.this.listener.onMicToggled(!isChecked);
                        String tipsText = pageContext.getPageActivity().getResources().getString(
                                ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text);
                        BdUtilHelper.showToast(pageContext.getPageActivity(), tipsText);
                    }
                    refreshConfirmButton();
                }
            });
        }
        oneToOneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The one-to-one switch can't be toggled here: revert it and explain why.
                oneToOneSwitch.setChecked(!isChecked);
                String toastStr = pageContext.getResources().getString(
                        ResourceIds.StringRes2.live_b_mic_one_to_one_click_toast_tx);
                ToastUtils2.showAppMessage(toastStr);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected works as the blocked flag set by refreshConfirmButton: while it is set,
                // a tap only shows a toast saying at least one service must be on, and onConfirm
                // is not called.
                if (confirmButton.isSelected()) {
                    pageContext.showToast("咨询主播需至少开启一项服务才能开播");
                } else {
                    PayItemConfirmDialog.this.listener.onConfirm();
                }
            }
        });

        return this;
    }

    public PayItemConfirmDialog setQaPrice(AskQuestionFee qaPrice) {
        this.qaPrice = qaPrice;
        // A null price shows the empty Q&A style and a non-null one shows the settled price; the
        // button is recomputed either way because qaPrice feeds its rule.
        if (this.qaPrice == null) {
            payItemView.setStyleEmpty("文字咨询价格");
        } else {
            payItemView.setStyleQaSettled(qaPrice);
        }
        refreshConfirmButton();
        return this;
    }

    public PayItemConfirmDialog setMicPrices(ArrayList<SpeechConnectInfo> prices) {
        micPriceList.clear();
        // Non-empty prices remove the empty header and fill the list, while null or empty input
        // shows the empty header instead. For example, passing two prices leaves micPriceList at
        // size 2, so a checked mic switch enables confirm.
        if (prices != null && prices.size() > 0) {
            adapter.removeAllHeaderView();
            micPriceList.addAll(prices);
        } else {
            showEmptyMicHeader();
        }
        adapter.notifyDataSetChanged();
        refreshConfirmButton();
        return this;
    }

    public PayItemConfirmDialog setQaChecked(boolean checked) {
        // Once setConfirmListener has run, this can trigger the switch handlers it attached, with
        // the same gating and button refresh.
        qaSwitch.setChecked(checked);
        return this;
    }

    public PayItemConfirmDialog setMicChecked(boolean checked) {
        micSwitch.setChecked(checked);
        return this;
    }

    private void refreshConfirmButton() {
        // Confirm is enabled when one-to-one is open and checked, when Q&A is checked and has a
        // price, or when mic is checked with at least one price; otherwise the button is selected
        // (blocked) and shows the at-least-one label. For example, with qaPrice set, Q&A off, two
        // mic prices and mic on, confirm is enabled; with no mic prices and one-to-one closed, Q&A
        // off blocks it.
        if (liveConfig.isOneToOneOpen() && oneToOneSwitch.isChecked()) {
            confirmButton.setSelected(false);
            confirmButton.setText("确认开播");
        }else if ((qaPrice != null && qaSwitch.isChecked()) || ((micPriceList.size() > 0) && micSwitch.isChecked())) {
            confirmButton.setSelected(false);
            confirmButton.setText("确认开播");
        } else {
            confirmButton.setText("确认开播(至少开启一项)");
            confirmButton.setSelected(true);
        }
    }
    /**
     * Called from outside when the recommend state changes, and makes the same text choice as the
     * constructor.
     */
    public void updateSettingText(boolean isRecommend) {
        if (isRecommend) {
            oneToOneItemView.setSettingTvText(
                    getString(ResourceIds.StringRes2.live_b_tv_one_to_one_consult_set_up_text));
        } else {
            oneToOneItemView.setSettingTvText(
                    getString(ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        }
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void updateMicVisibility() {
        // The title, switch and list of the mic section always share one visibility.
        micTitleView.setVisibility(micEnabled ? View.VISIBLE : View.GONE);
        micSwitch.setVisibility(micEnabled ? View.VISIBLE : View.GONE);
        micRecyclerView.setVisibility(micEnabled ? View.VISIBLE : View.GONE);
    }
    
    private void adjustQaTitleMargin() {
        ConsultConfig liveBConfig = LiveSession.getInstance().getLiveConfig();
        ViewGroup.LayoutParams layoutParams = qaTitleView.getLayoutParams();
        // In gaokao mode the Q&A title gets a 17 dp top margin, otherwise 25 dp; layout params
        // without margins are left unchanged.
        if (liveBConfig != null && liveBConfig.isGaokaoOpen()) {
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.topMargin = ScreenUtils2.dpToPx(getContext(), 17f);
                qaTitleView.setLayoutParams(params);
            }
        } else {
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.topMargin = ScreenUtils2.dpToPx(getContext(), 25f);
                qaTitleView.setLayoutParams(params);
            }
        }
    }

    private void showEmptyMicHeader() {
        // The header is inflated once and reused, and the getParent() check keeps it from being
        // added twice when empty prices arrive repeatedly.
        if (emptyHeaderView == null) {
            emptyHeaderView = (LiveBConfigConfirmPayItemView) LayoutInflater.from(getContext())
                    .inflate(ResourceIds.LayoutIds.item_b_pay_item_confirm_view,
                            adapter.getHeaderLayout(), false);
            emptyHeaderView.setStyleEmpty("连麦咨询价格");
            emptyHeaderView.setMinHeight(BdUtilHelper.dip2px(getContext(), 80f));
        }

        if (emptyHeaderView.getParent() == null) {
            adapter.addHeaderView(emptyHeaderView);
        }

        emptyHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                ConsultConfig liveBConfig = LiveSession.getInstance().getLiveConfig();
                if (liveBConfig != null && liveBConfig.isGaokaoOpen()) {
                    String tipsText = pageContext.getPageActivity().getResources().getString(
                            ResourceIds.StringRes2.live_b_tv_gaokao_mic_tips_text);
                    BdUtilHelper.showToast(pageContext.getPageActivity(), tipsText);
                } else {
                    // The editor opens only when there is at most one price, receiving null for an
                    // empty list or the single existing price otherwise; because the header is
                    // present only after an empty list was set, this passes null in that case.
                    if (micPriceList.size() <= 1) {
                        LiveBMicPriceEditActivity.start(pageContext.getPageActivity(),
                                micPriceList.size() <= 0 ? null : micPriceList.get(0),
                                false, 12026);
                    }
                }
            }
        });
    }

    /**
     * The introduce dialog is created once and reused. show() and updateContent() run before the
     * width is set.
     */
    private void showOneToOneIntroduce() {
        if (introduceDialog == null) {
            introduceDialog = new LiveOneToOneIntroduceDialog(getContext());
        }
        introduceDialog.show();
        introduceDialog.updateContent();
        // The dialog width is the screen width minus 36 dp on each side, using screen height
        // instead in landscape; for example, a 1080 px portrait screen at density 3 gives 1080 − 2
        // × 108 = 864 px.
        int width;
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            width = ScreenUtils2.getScreenHeight(getContext())
                    - ScreenUtils2.dpToPx(getContext(), 36f) * 2;
        } else {
            width = ScreenUtils2.getScreenWidth(getContext())
                    - ScreenUtils2.dpToPx(getContext(), 36f) * 2;
        }
        introduceDialog.setDialogWidth(width);
    }

    /**
     * Rows reuse the pay item layout, while the empty state is a header rather than a row, so it
     * goes away once setMicPrices fills the list.
     */
    private static class PayItemAdapter extends BaseQuickAdapter<SpeechConnectInfo, BaseViewHolder> {

        public PayItemAdapter(@NonNull List<SpeechConnectInfo> data) {
            super(ResourceIds.LayoutIds.item_b_pay_item_confirm_view, data);
        }

        /** Each row is a pay item view showing the mic price (as the consult settings list shows it). */
        @Override
        protected void convert(BaseViewHolder helper, SpeechConnectInfo item) {
            ((LiveBConfigConfirmPayItemView) helper.itemView).setStyleMicSettled(item);
        }
    }

    /**
     * Called from the handlers attached in setConfirmListener and from the one-to-one row click;
     * onQaToggled and onMicToggled can carry the reverted value when a toggle is refused.
     */
    public interface ConfirmListener {

        void onQaToggled(boolean isChecked);

        void onMicToggled(boolean isChecked);

        void onOneToOneClicked();

        void onConfirm();
    }
}

/*
 * Renders the consult pricing section of a live-room preparation screen: a text Q&A price row and
 * a mic-link price list, each with a switch, plus one-to-one consult, baike and gaokao rows shown
 * according to the session's ConsultConfig. The host inflates it from XML and calls bind with a
 * page context. It then feeds prices and flags through the setters and calls refreshQaState or
 * refreshMicState to push them into the switches and rows. Tapping a price row, or switching on
 * with no price, starts a price editor for a request code; the host must forward results to
 * onActivityResult, which parses them and refreshes. Switch changes and price updates are reported
 * through OperatorListener, including whether submit should be enabled, and the getParams methods
 * turn the stored prices into request JSON.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.resources.StringResources;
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
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.DividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the checked-change listener for all four switches itself; onCheckedChanged tells them
 * apart by view id.
 */
public class LiveBConsultInfoLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private ImageView baikeImage;
    private Switch baikeSwitch;
    private ViewGroup baikeLayout;
    private TextView gaokaoTips;
    /**
     * When false, the Q&A and mic switches become unclickable and are restyled, and row taps show
     * a locked toast instead of opening editors; starts true.
     */
    private boolean canEdit;
    /**
     * Decides whether the mic section and its list are visible; set from the config in bind or
     * through setCanMicLink.
     */
    private boolean canMicLink;
    private ConsultConfig consultInfo;
    /**
     * Passed to the recommend statistics events and to the one-to-one item view; starts as
     * "reverse".
     */
    private String form;
    /**
     * Wanted mic switch state that refreshMicState applies; onActivityResult sets it from the mic
     * editor result.
     */
    private boolean isMicOn;
    /**
     * Wanted Q&A switch state that refreshQaState applies; onActivityResult sets it from the Q&A
     * editor result.
     */
    private boolean isQaOn;
    /**
     * Package-visible; replaced in the constructor by a subclass that measures the list at a fixed
     * row height.
     */
    LinearLayoutManager layoutManager;
    private OperatorListener operatorListener;
    /**
     * Current Q&A price, null when none is set; while null, switching Q&A on opens the empty
     * editor and the Q&A side cannot enable submit.
     */
    private AskQuestionFee qaPriceData;
    private Switch qaSwitch;
    private ViewGroup qaLayout;
    private ImageView oneToOneImage;
    private Switch oneToOneSwitch;
    private ViewGroup oneToOneLayout;
    private LiveOneToOneIntroduceDialog oneToOneDialog;
    private LiveRoomData liveShowData;
    private ViewGroup micLayout;
    private Switch micSwitch;
    /**
     * Owned list that micAdapter holds by reference, so it is cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<SpeechConnectInfo> micPayList;
    /**
     * Placeholder row inflated lazily and shown as the adapter header while no mic price exists.
     */
    private LiveBConfigConfirmPayItemView micHeaderView;
    private MicItemAdapter micAdapter;
    private RecyclerView micRecyclerView;
    private LiveBConfigConfirmPayItemView qaPayItemView;
    private TbPageContext pageContext;
    private LiveBConfigConfirmOneToOneItemView oneToOneItemView;

    public interface OperatorListener {
        /**
         * Gets the mic state after handling, which in gaokao rooms can be the reverted state
         * rather than the tapped one.
         */
        void onMicChanged(boolean isOn);

        /**
         * Gets the Q&A state after handling, which in gaokao rooms can be the reverted state
         * rather than the tapped one.
         */
        void onQaChanged(boolean isOn);

        /**
         * Fired when the one-to-one item is tapped, before the recommend statistic is sent.
         */
        void onRecommendClick();

        /**
         * Receives the result of updateOperatorEnabled after each switch change or price update.
         */
        void onSubmitEnabledChanged(boolean enabled);
    }

    public LiveBConsultInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBConsultInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The editable flag is read only when a row binds, so a change shows only after the rows are
     * rebound, as notifyDataSetChanged in setPayMicData does.
     */
    private static class MicItemAdapter extends BaseQuickAdapter<SpeechConnectInfo, BaseViewHolder> {
        private boolean editable = true;

        public MicItemAdapter(@NonNull List<SpeechConnectInfo> data) {
            super(StringResources.ResourceIds.LayoutIds.item_live_order_consult_info_recycler_mic_view, data);
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SpeechConnectInfo item) {
            // Each row is a pay item view showing the mic price, in the locked colour while
            // editing is locked, as the Q&A row is.
            ((LiveBConfigConfirmPayItemView) helper.itemView).bindMicSettled(item, this.editable);
        }
    }

    /**
     * Inflates the layout into this view; view lookups happen in onFinishInflate, which the
     * framework calls when this view itself is inflated from XML, so a view created with new keeps
     * null view fields.
     */
    public LiveBConsultInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.canMicLink = false;
        this.isQaOn = false;
        this.isMicOn = false;
        this.canEdit = true;
        this.form = "reverse";
        // The list height is 54dp times the item count, header included: three rows at 2x density
        // give 108 × 3 = 324px. initViews turns auto-measure off so this override decides the
        // height.
        this.layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // every mic item row is 54dp high
                setMeasuredDimension(widthSpec, BdUtilHelper.dip2px(LiveBConsultInfoLayout.this.getContext(), 54.0f) * state.getItemCount());
            }
        };
        this.micPayList = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.live_b_order_consult_info, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before bind and the refresh methods, which all use the views looked up here.
        initViews();
        // Vertical, with dividers drawn only between sections.
        setBackgroundResource(StringResources.ResourceIds.DrawableIds.ala_live_order_common_block_bg);
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(StringResources.ResourceIds.DrawableIds.divider_consult_prepare_info));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Needs onFinishInflate to have run. Reads the session's ConsultConfig once into consultInfo,
     * which updateOperatorEnabled later checks. Without a config canMicLink keeps its previous
     * value and the one-to-one, baike and gaokao rows are hidden.
     */
    public void bind(TbPageContext pageContext) {
        this.pageContext = pageContext;
        this.consultInfo = LiveSession.getInstance().getLiveConfig();
        ConsultConfig consultConfig = this.consultInfo;
        if (consultConfig != null) {
            this.canMicLink = LiveSession.getInstance().getLiveConfig().isMicLinkEnabled();
        }
        updateMicLayoutVisibility();
        // The one-to-one switch is only set, and the row only shown, when the config has the
        // feature on.
        if (this.consultInfo != null && consultConfig.isOneToOneOn()) {
            this.oneToOneSwitch.setChecked(this.consultInfo.isOneToOneOn());
            this.oneToOneLayout.setVisibility(View.VISIBLE);
        } else {
            this.oneToOneLayout.setVisibility(View.GONE);
        }
        if (this.consultInfo != null && consultConfig.isBaikeOn()) {
            this.baikeLayout.setVisibility(View.VISIBLE);
        } else {
            this.baikeLayout.setVisibility(View.GONE);
        }
        if (this.consultInfo != null && consultConfig.isGaokao()) {
            this.gaokaoTips.setVisibility(View.VISIBLE);
        } else {
            this.gaokaoTips.setVisibility(View.GONE);
        }
        // Chooses the one-to-one caption: the set-up text when already recommended, otherwise the
        // to-recommend text.
        if (this.consultInfo != null && consultConfig.isRecommended()) {
            updateOneToOneText(true);
        } else {
            updateOneToOneText(false);
        }
    }

    /**
     * Looks up views and wires listeners; most click handlers read pageContext, so they expect
     * bind to have been called before the user taps.
     */
    private void initViews() {
        this.gaokaoTips = (TextView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_tv_gaokao_tips);
        this.qaSwitch = (Switch) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_qa_switch);
        this.micSwitch = (Switch) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_mic_switch);
        this.qaPayItemView = (LiveBConfigConfirmPayItemView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_pay_item_view_layout);
        this.micRecyclerView = (RecyclerView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_recycler_mic_item);
        this.qaLayout = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_qa_layout);
        this.micLayout = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_mic_layout);
        // Section taps only show the locked toast; while canEdit is true they do nothing and leave
        // input to the switch inside.
        this.qaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LiveBConsultInfoLayout.this.canEdit) {
                    return;
                }
                BdUtilHelper.showToast(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_consult_info_click_toast_tx));
            }
        });
        this.micLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LiveBConsultInfoLayout.this.canEdit) {
                    return;
                }
                BdUtilHelper.showToast(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_consult_info_click_toast_tx));
            }
        });
        this.qaSwitch.setOnCheckedChangeListener(this);
        this.micSwitch.setOnCheckedChangeListener(this);
        this.oneToOneLayout = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_onetoone);
        this.oneToOneImage = (ImageView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_onetoone_image);
        this.oneToOneSwitch = (Switch) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_onetoone_switch);
        this.oneToOneItemView = (LiveBConfigConfirmOneToOneItemView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_tv_onetoone_item_view);
        this.oneToOneItemView.setSettingTvText(getContext().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        this.oneToOneItemView.setSettingTvColor(getContext().getResources().getColor(StringResources.ResourceIds.ColorRes2.ala_alc_82));
        // The info icon opens the introduce dialog; the fast-double-click guard drops repeated
        // taps.
        this.oneToOneItemView.setOneToOneIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                LiveBConsultInfoLayout.this.showOneToOneIntroduce();
            }
        });
        // Notifies the host first, then logs whichever recommend event matches the current session
        // config; nothing is logged when there is no config.
        this.oneToOneItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                if (LiveBConsultInfoLayout.this.operatorListener != null) {
                    LiveBConsultInfoLayout.this.operatorListener.onRecommendClick();
                }
                ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                if (consultConfig != null) {
                    if (consultConfig.isRecommended()) {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_RECOMMENDED"), LiveBConsultInfoLayout.this.liveShowData, LiveBConsultInfoLayout.this.form);
                    } else {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_TO_RECOMMEND"), LiveBConsultInfoLayout.this.liveShowData, LiveBConsultInfoLayout.this.form);
                    }
                }
            }
        });
        // Opens the help page with a fixed title only when the config has a non-empty help URL.
        this.oneToOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig info = LiveSession.getInstance().getLiveConfig();
                if (info != null && !TextUtils.isEmpty(info.getHelpUrl())) {
                    BrowserLauncher.openUrlWithTitle(LiveBConsultInfoLayout.this.getContext(), "1v1\u54a8\u8be2\u4f7f\u7528\u987b\u77e5", info.getHelpUrl());
                }
            }
        });
        this.oneToOneSwitch.setOnCheckedChangeListener(this);
        this.baikeLayout = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_baike_layout);
        this.baikeImage = (ImageView) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_baike_image);
        this.baikeSwitch = (Switch) findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_baike_switch);
        this.baikeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveBConsultInfoLayout.this.showBaikeDialog();
            }
        });
        this.baikeSwitch.setOnCheckedChangeListener(this);
        int padding = BdUtilHelper.dip2px(getContext(), 15.0f);
        this.qaPayItemView.setPadding(padding, 0, padding, 0);
        // Checks in order: gaokao rooms get a tip toast, locked editing gets the locked toast,
        // otherwise the Q&A editor opens on the current price under request code 12025.
        this.qaPayItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig info = LiveSession.getInstance().getLiveConfig();
                if (info != null && info.isGaokao()) {
                    BdUtilHelper.showToast(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_qa_tips_text));
                } else if (!LiveBConsultInfoLayout.this.canEdit) {
                    BdUtilHelper.showToast(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_consult_info_click_toast_tx));
                } else {
                    LiveBQATextPriceEditActivity.start(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.qaPriceData, 12025);
                }
            }
        });
        // Auto-measure is off so the fixed-height onMeasure above sets the list height.
        this.layoutManager.setAutoMeasureEnabled(false);
        this.micRecyclerView.setHasFixedSize(false);
        this.micRecyclerView.setLayoutManager(this.layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), 1);
        dividerDecoration.setDrawable(getContext().getResources().getDrawable(StringResources.ResourceIds.DrawableIds.divider_b_consult_mic_confirm_item));
        this.micRecyclerView.addItemDecoration(dividerDecoration);
        this.micAdapter = new MicItemAdapter(this.micPayList);
        this.micRecyclerView.setAdapter(this.micAdapter);
        this.micAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Changes only the caption; the recommended flag in the config is updated in onActivityResult.
     */
    public void updateOneToOneText(boolean isSet) {
        if (isSet) {
            this.oneToOneItemView.setSettingTvText(getContext().getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_set_up_text));
        } else {
            this.oneToOneItemView.setSettingTvText(getContext().getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        }
    }

    /**
     * Android fires this for programmatic setChecked calls too, such as those from refreshQaState
     * and refreshMicState, so host callbacks and editor launches follow those as well.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == StringResources.ResourceIds.ViewIds.live_order_consult_info_qa_switch) {
            ConsultConfig info = LiveSession.getInstance().getLiveConfig();
            // Normal room: switching on with no Q&A price starts the editor with no data, and the
            // new state is passed on unchanged. A missing config falls through to the gaokao
            // handling below.
            if (info != null && !info.isGaokao()) {
                if (isChecked && this.qaPriceData == null) {
                    LiveBQATextPriceEditActivity.start(this.pageContext.getPageActivity(), null, 12025);
                }
                OperatorListener operatorListener = this.operatorListener;
                if (operatorListener != null) {
                    operatorListener.onQaChanged(isChecked);
                }
            } else if (UtilHelper.isFastDoubleClick500()) {
                return;
            } else {
                // Not allowed: the switch is flipped back, the host hears the restored state and a
                // toast explains; the setChecked call re-enters this method.
                if (info == null || !info.isQaAllowed()) {
                    this.qaSwitch.setChecked(!isChecked);
                    OperatorListener listener = this.operatorListener;
                    if (listener != null) {
                        listener.onQaChanged(!isChecked);
                    }
                    BdUtilHelper.showToast(this.pageContext.getPageActivity(), this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text));
                } else {
                    OperatorListener listener = this.operatorListener;
                    if (listener != null) {
                        listener.onQaChanged(isChecked);
                    }
                }
            }
            // Recomputes submit availability after every Q&A outcome except the guarded return.
            updateOperatorEnabled();
        } else if (buttonView.getId() == StringResources.ResourceIds.ViewIds.live_order_consult_info_mic_switch) {
            ConsultConfig info = LiveSession.getInstance().getLiveConfig();
            // Same flow as Q&A: in a normal room an empty mic price list makes switching on start
            // the mic editor under request code 12026.
            if (info != null && !info.isGaokao()) {
                if (isChecked && this.micPayList.size() <= 0) {
                    LiveBMicPriceEditActivity.start(this.pageContext.getPageActivity(), null, false, 12026);
                }
                OperatorListener listener = this.operatorListener;
                if (listener != null) {
                    listener.onMicChanged(isChecked);
                }
            } else if (UtilHelper.isFastDoubleClick500()) {
                return;
            } else {
                if (info == null || !info.isMicAllowed()) {
                    this.micSwitch.setChecked(!isChecked);
                    OperatorListener listener = this.operatorListener;
                    if (listener != null) {
                        listener.onMicChanged(!isChecked);
                    }
                    BdUtilHelper.showToast(this.pageContext.getPageActivity(), this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text));
                } else {
                    OperatorListener listener = this.operatorListener;
                    if (listener != null) {
                        listener.onMicChanged(isChecked);
                    }
                }
            }
            updateOperatorEnabled();
        } else if (buttonView.getId() == StringResources.ResourceIds.ViewIds.live_order_consult_info_baike_switch) {
            // Only shows an info toast when turned on; no state is kept for this switch.
            if (isChecked) {
                ToastUtils2.showAppMessage("百科展示已在资料页展示");
            }
        } else if (buttonView.getId() == StringResources.ResourceIds.ViewIds.live_order_consult_info_onetoone_switch) {
            // The one-to-one switch is not changed from here: it is set back to its previous state
            // and a toast is shown.
            this.oneToOneSwitch.setChecked(!isChecked);
            ToastUtils2.showAppMessage(this.pageContext.getResources().getString(StringResources.ResourceIds.StringRes2.live_b_mic_one_to_one_click_toast_tx));
        }
    }

    public void setOperatorListener(OperatorListener l) {
        this.operatorListener = l;
    }

    /**
     * A null price shows the empty placeholder row; otherwise the price is shown, styled by
     * canEdit. Ends by recomputing submit state.
     */
    public void setPayQaData(AskQuestionFee data) {
        if (data == null) {
            this.qaPayItemView.bindEmpty("文字咨询价格", true);
        } else {
            this.qaPayItemView.bindQaSettled(data, this.canEdit);
        }
        updateOperatorEnabled();
    }

    /**
     * Non-empty data only removes the placeholder header, since the rows come from micPayList,
     * which the adapter already holds; empty or null data shows the header and clears micPayList.
     */
    public void setPayMicData(ArrayList<SpeechConnectInfo> data) {
        if (data != null && data.size() > 0) {
            this.micAdapter.removeAllHeaderView();
        } else {
            addMicHeaderView();
            this.micPayList.clear();
        }
        this.micAdapter.notifyDataSetChanged();
        updateOperatorEnabled();
    }

    /**
     * canEdit decides clickability; when locked, the thumb and track drawables are swapped on API
     * 16 and later, where those setters exist. Setting the checked state last fires
     * onCheckedChanged if the state changes.
     */
    public void setSwitchQaStatus(boolean isON) {
        if (this.canEdit) {
            this.qaSwitch.setClickable(true);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                this.qaSwitch.setThumbResource(StringResources.ResourceIds.DrawableIds.ala_live_prepare_config_onetoone_switch_thumb);
                this.qaSwitch.setTrackResource(StringResources.ResourceIds.DrawableIds.ala_live_prepare_config_onetoone_switch_track);
            }
            this.qaSwitch.setClickable(false);
        }
        this.qaSwitch.setChecked(isON);
    }

    /**
     * Same as the Q&A switch: canEdit decides clickability and locked styling, and the checked
     * state is applied last.
     */
    public void setSwitchMicStatus(boolean isON) {
        if (this.canEdit) {
            this.micSwitch.setClickable(true);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                this.micSwitch.setThumbResource(StringResources.ResourceIds.DrawableIds.ala_live_prepare_config_onetoone_switch_thumb);
                this.micSwitch.setTrackResource(StringResources.ResourceIds.DrawableIds.ala_live_prepare_config_onetoone_switch_track);
                this.micSwitch.setChecked(isON);
            }
            this.micSwitch.setClickable(false);
        }
        this.micSwitch.setChecked(isON);
    }

    /**
     * Submit is enabled when the one-to-one feature is configured and its switch is on, or Q&A is
     * on with a price, or mic is on with at least one price. Mic on with an empty list and Q&A off
     * gives false. Nothing is sent without a listener.
     */
    private void updateOperatorEnabled() {
        ConsultConfig consultConfig = this.consultInfo;
        if (consultConfig != null && consultConfig.isOneToOneOn() && this.oneToOneSwitch.isChecked()) {
            OperatorListener operatorListener = this.operatorListener;
            if (operatorListener != null) {
                operatorListener.onSubmitEnabledChanged(true);
            }
        } else if (((this.qaPriceData != null && this.qaSwitch.isChecked()) || (this.micPayList.size() > 0 && this.micSwitch.isChecked())) && this.operatorListener != null) {
            this.operatorListener.onSubmitEnabledChanged(true);
        } else {
            OperatorListener listener = this.operatorListener;
            if (listener != null) {
                listener.onSubmitEnabledChanged(false);
            }
        }
    }

    /**
     * Only bind calls this, so a later setCanMicLink changes visibility only after the next bind.
     */
    private void updateMicLayoutVisibility() {
        // The mic section and its list are shown or hidden together.
        findViewById(StringResources.ResourceIds.ViewIds.live_order_consult_info_mic_layout).setVisibility(this.canMicLink ? View.VISIBLE : View.GONE);
        this.micRecyclerView.setVisibility(this.canMicLink ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the header once and re-adds it only while it is detached, so repeated empty
     * refreshes don't stack headers.
     */
    private void addMicHeaderView() {
        if (this.micHeaderView == null) {
            this.micHeaderView = (LiveBConfigConfirmPayItemView) LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.item_live_order_consult_info_recycler_mic_header_view, this.micAdapter.getHeaderLayout(), false);
            this.micHeaderView.bindEmpty("连麦咨询价格", true);
            this.micHeaderView.setMinHeight(BdUtilHelper.dip2px(getContext(), 54.0f));
        }
        if (this.micHeaderView.getParent() == null) {
            this.micAdapter.addHeaderView(this.micHeaderView);
        }
        // The click listener is replaced on each call. Gaokao rooms get a tip. Otherwise, with
        // zero or one price the mic editor opens on that entry or empty, and with two or more the
        // tap does nothing.
        this.micHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig info = LiveSession.getInstance().getLiveConfig();
                if (info != null && info.isGaokao()) {
                    BdUtilHelper.showToast(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_mic_tips_text));
                } else if (LiveBConsultInfoLayout.this.micPayList.size() <= 1) {
                    LiveBMicPriceEditActivity.start(LiveBConsultInfoLayout.this.pageContext.getPageActivity(), LiveBConsultInfoLayout.this.micPayList.size() <= 0 ? null : (SpeechConnectInfo) LiveBConsultInfoLayout.this.micPayList.get(0), false, 12026);
                }
            }
        });
    }

    /**
     * The host must forward results with the intent first, then the request code, then the result
     * code, unlike Activity's own order; resultCode -1 is Activity.RESULT_OK.
     */
    public void onActivityResult(Intent data, int requestCode, int resultCode) {
        if (resultCode == -1) {
            if (requestCode == 12025) {
                // Q&A editor result: the delete flag clears the price and turns Q&A off. Otherwise
                // the returned JSON is parsed, and a failed parse keeps the previous price and
                // state. Either way the Q&A views are refreshed.
                if (data.getBooleanExtra("RET_DELETE", false)) {
                    this.qaPriceData = null;
                    this.isQaOn = false;
                } else {
                    String jsonString = data.getStringExtra("RET_DATA");
                    AskQuestionFee bean = new AskQuestionFee();
                    if (bean.parseJsonString(jsonString)) {
                        this.qaPriceData = bean;
                        this.isQaOn = true;
                    }
                }
                refreshQaState();
            } else if (requestCode == 12026) {
                // Mic editor result: entries that fail to parse are dropped, and malformed JSON
                // leaves the list and views untouched. For example, three entries with one bad one
                // give a two-row list with mic on.
                String resString = data.getStringExtra("RES_DATA");
                try {
                    JSONArray array = new JSONArray(resString);
                    ArrayList<SpeechConnectInfo> resultMicPriceList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        SpeechConnectInfo item = new SpeechConnectInfo();
                        if (item.parseFromString(array.getJSONObject(i).toString())) {
                            resultMicPriceList.add(item);
                        }
                    }
                    this.micPayList.clear();
                    this.micPayList.addAll(resultMicPriceList);
                    this.isMicOn = this.micPayList.size() > 0;
                    refreshMicState();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 12029) {
                ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                int isSet = data.getIntExtra("RESULT_RECOMMEND_STATUS", -1);
                if (isSet == 1) {
                    updateOneToOneText(true);
                    consultConfig.setRecommended(true);
                } else if (isSet == 0) {
                    updateOneToOneText(false);
                    consultConfig.setRecommended(false);
                }
            }
        } else if (requestCode == 12025) {
            if (this.qaPriceData == null) {
                this.isQaOn = false;
                refreshQaState();
            }
        } else if (requestCode == 12026 && this.micPayList.size() <= 0) {
            this.isMicOn = false;
            refreshMicState();
        }
    }

    /**
     * Switch first, then price row: setting the switch may fire onCheckedChanged, and setPayQaData
     * then recomputes submit state from the final data.
     */
    public void refreshQaState() {
        setSwitchQaStatus(this.isQaOn);
        setPayQaData(this.qaPriceData);
    }

    public void refreshMicState() {
        setSwitchMicStatus(this.isMicOn);
        setPayMicData(this.micPayList);
    }

    private void showBaikeDialog() {
        new ConfirmDialog(this.pageContext.getPageActivity()).setTitle("百科展示说明").setMessage("开启后百科资料会展示在你的个人资料页面中，可以加强用户对你的了解").setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        }).create(this.pageContext).show();
    }

    /**
     * Builds a one-element array with title, fee, sp_fee clamped to at least 0 (so -1 becomes 0)
     * and is_sp as 1 or 0, or returns null without a price. If a put throws, the object has not
     * been added yet, so an empty array is returned.
     */
    public JSONArray getParamsQaPayJSONArray() {
        AskQuestionFee askQuestionFee = this.qaPriceData;
        if (askQuestionFee == null) {
            return null;
        }
        JSONArray qaPayJsonArray = new JSONArray();
        JSONObject qaPayJson = new JSONObject();
        try {
            qaPayJson.put("title", askQuestionFee.getTitle());
            qaPayJson.put("fee", this.qaPriceData.getFee());
            qaPayJson.put("sp_fee", Math.max(this.qaPriceData.getSpFee(), 0));
            qaPayJson.put("is_sp", this.qaPriceData.isSpEnabled() ? 1 : 0);
            qaPayJsonArray.put(qaPayJson);
            return qaPayJsonArray;
        } catch (JSONException e) {
            e.printStackTrace();
            return qaPayJsonArray;
        }
    }

    /**
     * Builds one object per mic price with the same clamping of the sp fee; an entry whose put
     * throws is left out while the rest are kept, and an empty list gives null.
     */
    public JSONArray getParamsMicPayJSONArray() {
        ArrayList<SpeechConnectInfo> list = this.micPayList;
        if (list != null && list.size() > 0) {
            JSONArray micPaysJsonArray = new JSONArray();
            Iterator<SpeechConnectInfo> it = this.micPayList.iterator();
            while (it.hasNext()) {
                SpeechConnectInfo item = it.next();
                JSONObject micPayJson = new JSONObject();
                try {
                    micPayJson.put("speech_connect_title", item.getTitle());
                    micPayJson.put("speech_connect_fee", item.getFee());
                    micPayJson.put("speech_connect_time", item.getTimeMinutes());
                    micPayJson.put("speech_connect_sp_fee", Math.max(item.getSpFee(), 0));
                    micPayJson.put("speech_connect_is_sp", item.isSp() ? 1 : 0);
                    micPaysJsonArray.put(micPayJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return micPaysJsonArray;
        }
        return null;
    }

    public boolean hasQaPay() {
        ConsultConfig consultConfig = this.consultInfo;
        return consultConfig != null && consultConfig.isOneToOneOn();
    }

    public boolean hasSpeechPay() {
        ConsultConfig consultConfig = this.consultInfo;
        return consultConfig != null && consultConfig.isBaikeOn();
    }

    /**
     * Only stores the flag; refreshQaState shows it.
     */
    public void setIsSwitchQaOn(boolean isOn) {
        this.isQaOn = isOn;
    }

    /**
     * Only stores the flag; refreshMicState shows it.
     */
    public void setIsSWitchMicOn(boolean isOn) {
        this.isMicOn = isOn;
    }

    /**
     * Visibility follows only on the next bind.
     */
    public void setCanMicLink(boolean canMicLink) {
        this.canMicLink = canMicLink;
    }

    /**
     * Copies into the adapter's own list without notifying it, so refreshMicState is needed to
     * update the rows; a null argument throws from addAll.
     */
    public void setMicPayList(ArrayList<SpeechConnectInfo> micPayList) {
        this.micPayList.clear();
        this.micPayList.addAll(micPayList);
    }

    public void setQaPriceBean(AskQuestionFee qaPriceData) {
        this.qaPriceData = qaPriceData;
    }

    /**
     * Call before the refresh methods, because switch styling and the Q&A row read canEdit when
     * they are applied; the adapter flag shows only once the rows rebind.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        MicItemAdapter micItemAdapter = this.micAdapter;
        if (micItemAdapter != null) {
            micItemAdapter.setEditable(canEdit);
        }
    }

    /**
     * Reuses one dialog. The width is the screen height when the orientation helper reports 2,
     * else the screen width, less 36dp on each side: 1080px at 3x density gives 1080 − 216 =
     * 864px.
     */
    private void showOneToOneIntroduce() {
        if (this.oneToOneDialog == null) {
            this.oneToOneDialog = new LiveOneToOneIntroduceDialog(getContext());
        }
        this.oneToOneDialog.show();
        this.oneToOneDialog.updateContent();
        int width = UtilHelper.getRealScreenOrientation(getContext()) == 2 ? ScreenUtils2.getScreenHeight(getContext()) - (ScreenUtils2.dpToPx(getContext(), 36.0f) * 2) : ScreenUtils2.getScreenWidth(getContext()) - (ScreenUtils2.dpToPx(getContext(), 36.0f) * 2);
        this.oneToOneDialog.setDialogWidth(width);
    }

    /**
     * Also forwarded to the one-to-one item view; used as context for the recommend statistics
     * events.
     */
    public void setLiveShowData(LiveRoomData liveShowData) {
        this.liveShowData = liveShowData;
        this.oneToOneItemView.setLiveShowData(liveShowData);
    }

    /**
     * Also forwarded to the one-to-one item view; replaces the "reverse" default sent with
     * recommend statistics.
     */
    public void setForm(String form) {
        this.form = form;
        this.oneToOneItemView.setForm(form);
    }
}

/*
 * Builds the play-options block of an order live setup screen: question, audio chat, vote,
 * feeling-assessment and fans-group rows, stacked vertically with a divider between children.
 * Callers inject an OrderLivingData and the edit flag, then call bind with the page context. bind
 * wires both switches to this view's onCheckedChanged, which records the question flag in that
 * data and sets hasChanged. Each visibility choice first asks the LiveSession singleton, and when
 * it reports live type three the question and audio-chat rows stay hidden. updateAudioChatInfo
 * fills the connect-type label from room data or from stored preferences.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.fans.widget.LiveBFansConfigEntryView;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.model.AlaLiveRoomData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.sdk.res.ResourceIds;

public class LiveBOrderPlayInfoLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Whether bind was told audio chat may be offered; it decides whether the audio-chat row and
     * its divider start visible.
     */
    private boolean audioChatAvailable;
    private OrderLivingData orderLivingData;

    /**
     * Edit mode forces the mic panel hidden in onCheckedChanged, and it stops bind from preloading
     * the assessment count from config.
     */
    private boolean isEdit;
    private boolean micChatEnabled;
    private TbPageContext pageContext;
    private View questLayout;
    private LinearLayout audioChatLayout;
    private View audioChatDivider;

    public LinearLayout mAudioChatMicPannel;
    public Switch mLiveAudioChatSwitch;
    public Switch mLiveQuestSwitch;
    public TextView mLiveVoteShowText;
    public LinearLayout mLiveVoteLayout;
    public TextView mFeelingAssessShowText;
    public LinearLayout mFeelingAssessLayout;
    public View mLiveAudioChatTypeDivider;
    public TextView mAudioChatPromptValue;
    public TextView mFeeItemValue;
    public ConstraintLayout mAudioChatPromptImageLayout;
    public ConstraintLayout mFreeTimeLayout;
    public ConstraintLayout mFeeItemLayot;
    public TextView mFreeTimeTv;
    private TextView connectTypeText;

    private LiveBFansConfigEntryView fansConfigEntryView;

    /**
     * Set to true by any flip of either switch after bind registers the listener, including
     * programmatic setChecked calls; nothing here resets it.
     */
    public boolean hasChanged = false;

    public LiveBOrderPlayInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBOrderPlayInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBOrderPlayInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so findViewById in initViews can reach them.
        LayoutInflater.from(getContext()).inflate(
                ResourceIds.LayoutIds.live_b_order_play_info, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Android calls onFinishInflate only when this layout is itself inflated from XML. The
        // view fields are filled here, so a layout built in code alone would have them null.
        initViews();
        setBackgroundResource(ResourceIds.DrawableIds.ala_live_order_common_block_bg);
        setOrientation(VERTICAL);
        // SHOW_DIVIDER_MIDDLE draws this drawable only between visible children, never before the
        // first or after the last.
        setDividerDrawable(getResources().getDrawable(ResourceIds.DrawableIds.divider_consult_prepare_info));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Needs setOrderLivingData first, because the quest flag is written into orderLivingData here.
     * setIsEdit should also come first, since isEdit is read at the end.
     */
    public void bind(TbPageContext pageContext, boolean audioChatAvailable) {
        this.audioChatAvailable = audioChatAvailable;
        this.pageContext = pageContext;
        mLiveQuestSwitch.setOnCheckedChangeListener(this);
        // A listener does not fire for the switch's existing state, so the current checked value
        // is copied into the data once by hand. For example, a checked switch stores 1.
        orderLivingData.setIsQuestLive(mLiveQuestSwitch.isChecked() ? 1 : 0);
        mLiveAudioChatSwitch.setOnCheckedChangeListener(this);
        if (this.audioChatAvailable) {
            setAudioChatVisible(true);
        } else {
            setAudioChatVisible(false);
        }
        updateFansEntryVisibility();
        // Also needs pageContext, which is why it is assigned above. setVoteShowText and
        // setFeelingAssessShowText likewise read pageContext, so they must not run before bind.
        fansConfigEntryView.withFansEditListener(this.pageContext.getPageActivity());

        // The assessment row shows only when the config flag is on and the session is live type
        // three. This is the reverse of the question and audio-chat rows, which type three hides.
        boolean isFeelingAssessEnabled = LiveSession.getInstance().getLiveConfig().isFeelingAssessEnabled()
                && LiveSession.getInstance().isLiveTypeThree();
        mFeelingAssessLayout.setVisibility(isFeelingAssessEnabled ? VISIBLE : GONE);

        if (!isEdit) {
            ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
            if (consultConfig != null) {
                setFeelingAssessShowText(consultConfig.getFeelingAssessCount());
            }
        }
    }

    private void initViews() {
        questLayout = findViewById(ResourceIds.ViewIds.live_quest_layout);
        mLiveQuestSwitch = (Switch) findViewById(ResourceIds.ViewIds.live_quest_switch);
        audioChatLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_audio_chat_layout);
        mLiveAudioChatSwitch = (Switch) findViewById(ResourceIds.ViewIds.live_audio_chat_switch);
        mAudioChatMicPannel = (LinearLayout) findViewById(ResourceIds.ViewIds.live_master_setting_order_audiochat_panel);
        connectTypeText = (TextView) findViewById(ResourceIds.ViewIds.live_audio_chat_connect_type);
        mLiveAudioChatTypeDivider = findViewById(ResourceIds.ViewIds.audio_chat_type_divider);
        audioChatDivider = findViewById(ResourceIds.ViewIds.audio_chat_divider);
        mLiveVoteLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_vote_layout);
        mLiveVoteShowText =  (TextView) findViewById(ResourceIds.ViewIds.live_vote_show_text);
        mFeelingAssessLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_feeling_assess_layout);
        mFeelingAssessShowText =  (TextView) findViewById(ResourceIds.ViewIds.live_feeling_assess_show_text);
        fansConfigEntryView = (LiveBFansConfigEntryView) findViewById(ResourceIds.ViewIds.reserve_b_consult_play_config_fans_view);
        fansConfigEntryView.setPadding(0, fansConfigEntryView.getPaddingTop(), 0, 0);
    }

    /**
     * Kept apart from initViews and public, so every fee-related field stays null until a caller
     * runs this.
     */
    public void initFeeViews() {
        mFreeTimeTv = (TextView) findViewById(ResourceIds.ViewIds.ala_order_live_setting_free_duration);
        mFreeTimeLayout = (ConstraintLayout) findViewById(ResourceIds.ViewIds.live_master_setting_order_freetime_layout);
        mFeeItemLayot = (ConstraintLayout) findViewById(ResourceIds.ViewIds.live_master_setting_order_fee_layout);
        mFeeItemValue = (TextView) findViewById(ResourceIds.ViewIds.ala_order_live_setting_fee_item_value);
        mAudioChatPromptImageLayout = (ConstraintLayout) findViewById(ResourceIds.ViewIds.live_master_order_setting_prompt_image_layout);
        mAudioChatPromptValue = (TextView) findViewById(ResourceIds.ViewIds.ala_live_order_setting_prompt_image_value);
    }

    public void setQuestVisible(boolean visible) {
        // Live type three hides the question row whatever the caller passes.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            questLayout.setVisibility(GONE);
        } else {
            questLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setAudioChatVisible(boolean visible) {
        // In live type three all four audio-chat views are hidden. Otherwise only the row and its
        // divider follow visible, and the mic panel and type divider keep their state.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            audioChatLayout.setVisibility(GONE);
            audioChatDivider.setVisibility(GONE);
            mAudioChatMicPannel.setVisibility(GONE);
            mLiveAudioChatTypeDivider.setVisibility(GONE);
        } else {
            audioChatLayout.setVisibility(visible ? VISIBLE : GONE);
            audioChatDivider.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void updateFansEntryVisibility() {
        if (LiveSession.getInstance().getLiveConfig().getFansGroupInfo().isSwitchOn()) {
            fansConfigEntryView.setVisibility(VISIBLE);
            // A statistics event is logged each time the entry is shown, so every call to this
            // method with the switch on logs again.
            StatisticsHelper.onEventReceive(
                    new QueryParams("3764_RESERVE_DISPLAY_FANS_ENTRY"));
        } else {
            fansConfigEntryView.setVisibility(GONE);
        }
    }

    public void setFansGroupName(String fansGroupName) {
        // An empty or null name leaves both the label and the visibility unchanged.
        if (fansConfigEntryView != null && !TextUtils.isEmpty(fansGroupName)) {
            fansConfigEntryView.setFansName(fansGroupName);
            fansConfigEntryView.setVisibility(
                    LiveSession.getInstance().getLiveConfig().getFansGroupInfo().isSwitchOn()
                            ? VISIBLE : GONE);
        }
    }

    /**
     * A null info changes nothing. Otherwise the name goes through setFansGroupName, so an empty
     * name keeps the old label while the checked state is still applied.
     */
    public void setFansGroupData(FansGroupInfo data) {
        if (data == null) {
            return;
        }
        setFansGroupName(data.getName());
        fansConfigEntryView.setFansChecked(data.isStatusOn());
    }

    public void setFansChecked(boolean isOpen) {
        if (fansConfigEntryView != null) {
            fansConfigEntryView.setFansChecked(isOpen);
        }
    }

    public boolean isFansChecked() {
        // Reports false when the entry view was not found, rather than throwing.
        return fansConfigEntryView != null && fansConfigEntryView.isFansChecked();
    }

    public void setOrderLivingData(OrderLivingData data) {
        this.orderLivingData = data;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == ResourceIds.ViewIds.live_quest_switch) {
            hasChanged = true;
            orderLivingData.setIsQuestLive(isChecked ? 1 : 0);
        } else if (buttonView.getId() == ResourceIds.ViewIds.live_audio_chat_switch) {
            hasChanged = true;
            // In edit mode the mic panel stays hidden and the type divider shows, whatever the
            // switch says. Outside edit mode the panel shows only while the switch is on, and the
            // divider takes the opposite state.
            if (isEdit) {
                mAudioChatMicPannel.setVisibility(GONE);
                mLiveAudioChatTypeDivider.setVisibility(VISIBLE);
            } else if (!isChecked) {
                mAudioChatMicPannel.setVisibility(GONE);
                mLiveAudioChatTypeDivider.setVisibility(VISIBLE);
            } else {
                mAudioChatMicPannel.setVisibility(VISIBLE);
                mLiveAudioChatTypeDivider.setVisibility(GONE);
            }
        }
    }

    public void setVoteShowText (int voteShowText) {
        // A count of zero shows the placeholder string in light gray. Any other count, such as 3,
        // is formatted into the tag string and drawn in black.
        if (voteShowText == 0) {
            mLiveVoteShowText.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_vote_no_create));
            mLiveVoteShowText.setTextColor(ContextCompat.getColor(pageContext.getPageActivity(), ResourceIds.ColorRes2.light_gray_textcolor));
        } else {
            mLiveVoteShowText.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_select_vote_tag, voteShowText));
            mLiveVoteShowText.setTextColor(ContextCompat.getColor(pageContext.getPageActivity(), ResourceIds.ColorRes2.black_text));
        }
    }

    public void setFeelingAssessShowText (int feelingAssessShowText) {
        // Follows the same zero-or-count rule as setVoteShowText, with the assessment strings.
        if (feelingAssessShowText == 0) {
            mFeelingAssessShowText.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_no_add));
            mFeelingAssessShowText.setTextColor(ContextCompat.getColor(pageContext.getPageActivity(), ResourceIds.ColorRes2.light_gray_textcolor));
        } else {
            mFeelingAssessShowText.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_select_assess_tag, feelingAssessShowText));
            mFeelingAssessShowText.setTextColor(ContextCompat.getColor(pageContext.getPageActivity(), ResourceIds.ColorRes2.black_text));
        }
    }

    public void updateAudioChatInfo(boolean micChatEnabled, AlaLiveRoomData liveRoomData) {
        // Live type three returns before micChatEnabled is stored, so the field keeps its earlier
        // value.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            return;
        }
        this.micChatEnabled = micChatEnabled;
        if (!micChatEnabled) {
            setAudioChatVisible(false);
            return;
        }
        // Past the early return micChatEnabled is true, so the panel is shown and the type divider
        // hidden.
        mAudioChatMicPannel.setVisibility(this.micChatEnabled ? View.VISIBLE : View.GONE);
        mLiveAudioChatTypeDivider.setVisibility(this.micChatEnabled ? View.GONE : View.VISIBLE);
        // With no room data, the type and price come from the values stored by LiveSpUtils. Only
        // the type "1" gets the priced label; any other value, null included, gets the second
        // fixed label.
        String mMicType = liveRoomData == null ? LiveSpUtils.getMicType() : liveRoomData.getSpeechConnectType();
        String mMicPrice = liveRoomData == null ? LiveSpUtils.getMicPrice() : liveRoomData.paySpeechFee;
        if ("1".equals(mMicType)) {
            if (!TextUtils.isEmpty(mMicPrice)) {
                try {
                    // The price is divided by 100 and truncated by the int cast. For example,
                    // "1050" gives 10.5, which becomes 10 and then the text "¥10/次". A non-numeric
                    // price throws, and the catch falls back to the label with no price.
                    int price = (int) (Float.parseFloat(mMicPrice) / 100);
                    SpannableString micTypeStr = new SpannableString("¥" + price + "/次");
                    // The span runs from 0 to length minus 2, so only "¥10" takes the parsed color
                    // and the trailing two characters keep the default color.
                    micTypeStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ed6e2d")), 0, micTypeStr.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    connectTypeText.setText(TextUtils.concat("付费连麦 ", micTypeStr));
                } catch (Exception ignored) {
                    connectTypeText.setText("付费连麦");
                }
            } else {
                connectTypeText.setText("付费连麦");
            }
        } else {
            connectTypeText.setText("免费连麦");
        }
    }

    public void setLiveAudioChatTypeLayoutVisible(boolean visible) {
        // Live type three leaves the panel untouched.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            return;
        }
        // The one caller (EditOrderLiveActivity.updateLiveView) runs in edit mode, where the mic
        // panel stays hidden whatever visible says.
        mAudioChatMicPannel.setVisibility(GONE);
    }
}

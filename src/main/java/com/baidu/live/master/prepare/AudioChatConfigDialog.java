/*
 * Bottom dialog where a host switches mic linking and Q&A on or off. When the pay flag
 * LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH is set, it also edits free time, fee, prompt image
 * and anonymity. The caller passes the starting switch states and fan-group info to the
 * constructor, and onCreate binds views, applies that state and wires listeners. User actions go
 * to AudioChatListener, while free-time and anonymity choices are also written to the
 * AlaLivePrepareAudioChatConfig singleton. The caller can refresh the dialog later through
 * updateFanBaseBinding, updateFansGroup, updateMicState and updatePaySettings.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.fans.widget.LiveBFansConfigEntryView;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.picker.OptionPicker;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.resources.StringRes2.ResourceIds;

import java.util.Arrays;
import java.util.List;

/**
 * Also serves as the checked-change listener for both the mic and the Q&A switch; see
 * onCheckedChanged.
 */
public class AudioChatConfigDialog extends AlertDialog implements CompoundButton.OnCheckedChangeListener {
    private Activity activity;
    private LinearLayout anonymousLayout;
    private Switch anonymousSwitch;
    private LinearLayout audioChatPanel;
    /**
     * Fan-base name set by updateFanBaseBinding; null or empty shows the unbound status.
     */
    private String boundName;
    private AudioChatListener listener;
    private Switch micSwitch;
    private TextView feeValueView;
    private TextView freeDurationView;
    private ConstraintLayout freeTimeLayout;
    private ConstraintLayout feeLayout;
    private ConstraintLayout promptImageLayout;
    private TextView promptImageValueView;
    private TextView micModifyView;
    private TextView qaNameView;
    private boolean micContainerVisible;
    private View micContainer;
    private TextView micStatusView;
    private TextView priceView;
    /**
     * Current mic switch state, kept in step by updateMicState.
     */
    private boolean micEnabled;
    private boolean qaEnabled;
    private Switch qaSwitch;
    private TextView qaTipView;
    private boolean searchQuestion;
    private ViewGroup fanBaseLayout;
    private ImageView fanBaseRemindIcon;
    private TextView fanBaseStatusView;
    private boolean fanBaseEnabled;
    private LiveBFansConfigEntryView fansConfigEntryView;
    private FansGroupInfo fansGroup;
    /**
     * Free-time picker, built on the first tap of the free-time row and reused on later taps.
     */
    private OptionPicker timePicker;

    public interface AudioChatListener {
        void onAudioChatToggled(boolean checked);

        void onFansBaseClick();

        void onFeeClick();

        void onFreeTimeClick();

        void onMicModifyClick();

        /**
         * type is 0 for the Q&A switch and 1 for the mic switch, as sent from onCheckedChanged.
         */
        void onMicTypeChanged(@IntRange(from = 0, to = 1) int type, boolean checked);

        void onPromptImageClick();
    }

    /**
     * Only stores its arguments; no views exist until onCreate runs, so all view work waits until
     * then.
     */
    public AudioChatConfigDialog(@NonNull Activity context, boolean qaEnabled, boolean micEnabled, boolean micContainerVisible, boolean searchQuestion, boolean fanBaseEnabled, FansGroupInfo fansGroup, @NonNull AudioChatListener listener) {
        super(context, ResourceIds.Style.sdk_Transparent);
        this.activity = context;
        this.listener = listener;
        this.micEnabled = micEnabled;
        this.qaEnabled = qaEnabled;
        this.micContainerVisible = micContainerVisible;
        this.searchQuestion = searchQuestion;
        this.fanBaseEnabled = fanBaseEnabled;
        this.fansGroup = fansGroup;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found on the inflated tree because the dialog has no content view yet;
        // onPostCreate runs before setContentView, so subclasses can adjust these views first.
        View view = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        this.micSwitch = (Switch) view.findViewById(ResourceIds.Id.ala_live_config_mic_lick_switch);
        this.qaSwitch = (Switch) view.findViewById(ResourceIds.Id.ala_live_config_qa_switch);
        this.micStatusView = (TextView) view.findViewById(ResourceIds.Id.live_master_config_mic_tv);
        this.priceView = (TextView) view.findViewById(ResourceIds.Id.live_master_config_mic_tv_price);
        this.micModifyView = (TextView) view.findViewById(ResourceIds.Id.live_master_config_mic_tv_modify);
        this.audioChatPanel = (LinearLayout) view.findViewById(ResourceIds.Id.live_master_setting_prepare_audiochat_panel);
        this.anonymousLayout = (LinearLayout) view.findViewById(ResourceIds.Id.live_master_prepare_config_wachter_annymous);
        this.qaNameView = (TextView) view.findViewById(ResourceIds.Id.ala_live_config_qa_name);
        this.qaTipView = (TextView) view.findViewById(ResourceIds.Id.ala_live_config_qa_tip);
        this.fanBaseLayout = (ViewGroup) view.findViewById(ResourceIds.Id.live_master_prepare_config_fan_base);
        this.fanBaseRemindIcon = (ImageView) view.findViewById(ResourceIds.Id.live_master_config_fan_base_remind);
        this.fanBaseStatusView = (TextView) view.findViewById(ResourceIds.Id.live_master_config_fan_base_status);
        this.fansConfigEntryView = (LiveBFansConfigEntryView) view.findViewById(ResourceIds.Id.live_master_prepare__config_fans_group);
        this.fansConfigEntryView.setFansIconVisible(true);
        onPostCreate();
        // Full width and content height.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starting states are applied before the listeners below are attached, so restoring them
        // does not fire onMicTypeChanged.
        this.micSwitch.setChecked(this.micEnabled);
        this.qaSwitch.setChecked(this.qaEnabled);
        // Both branches set the same title; only the hint text differs.
        if (this.searchQuestion) {
            this.qaNameView.setText(ResourceIds.StringIds.live_question_title);
            this.qaTipView.setText(ResourceIds.StringIds.live_search_question_hint);
        } else {
            this.qaNameView.setText(ResourceIds.StringIds.live_question_title);
            this.qaTipView.setText(ResourceIds.StringIds.live_question_hint);
        }
        this.micSwitch.setOnCheckedChangeListener(this);
        this.qaSwitch.setOnCheckedChangeListener(this);
        this.micModifyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioChatConfigDialog.this.listener.onMicModifyClick();
            }
        });
        // Order matters: initPayViews uses the dialog's own findViewById, which needs the content
        // view set above, and updatePaySettings then reads the views it bound.
        updateMicState(this.micEnabled);
        initPayViews();
        updatePaySettings(this.micEnabled);
        this.micContainer = view.findViewById(ResourceIds.Id.live_master_config_mic_container);
        if (!this.micContainerVisible) {
            this.micContainer.setVisibility(View.GONE);
        } else {
            this.micContainer.setVisibility(View.VISIBLE);
        }
        if (this.fanBaseEnabled) {
            this.fanBaseLayout.setVisibility(View.VISIBLE);
            this.fanBaseLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AudioChatConfigDialog.this.onFanBaseClicked();
                    if (AudioChatConfigDialog.this.listener != null) {
                        AudioChatConfigDialog.this.listener.onFansBaseClick();
                    }
                }
            });
            // boundName is non-null here only if updateFanBaseBinding ran before creation, because
            // that method only stores the name while the views are still null.
            if (TextUtils.isEmpty(this.boundName)) {
                this.fanBaseStatusView.setSelected(false);
                this.fanBaseStatusView.setText(ResourceIds.StringIds.live_b_fan_base_no_bind);
            } else {
                this.fanBaseStatusView.setSelected(true);
                this.fanBaseStatusView.setText(ResourceIds.StringIds.live_b_fan_base_bound);
            }
            // The remind icon shows until the host taps the fan-base row once; the persisted flag
            // then keeps it hidden on later openings too.
            if (LiveSpUtils.isFanManagerRemind()) {
                this.fanBaseRemindIcon.setVisibility(View.GONE);
            } else {
                this.fanBaseRemindIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.fanBaseLayout.setVisibility(View.GONE);
        }
        // The edit listener is attached only when the group is switched on at creation; false
        // marks this as initial setup, so no toast can appear.
        if (this.fansGroup != null && this.fansGroup.isSwitchOn()) {
            this.fansConfigEntryView.withFansEditListener(this.activity);
            updateFansGroup(this.fansGroup, false);
        }
        // Subclass hook that runs once all views, listeners and starting states are in place.
        onLayoutReady();
    }

    /**
     * Hides the remind icon and persists the flag the first time only; later taps find the flag
     * set and do nothing.
     */
    private void onFanBaseClicked() {
        if (!LiveSpUtils.isFanManagerRemind()) {
            this.fanBaseRemindIcon.setVisibility(View.GONE);
            LiveSpUtils.markFanManagerRemind();
        }
    }

    private void initPayViews() {
        // With the pay flag off, the pay and anonymity rows are hidden and none of their views are
        // bound, so later pay updates must also test the flag, as updatePaySettings does.
        if (!LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            this.audioChatPanel.setVisibility(View.GONE);
            this.anonymousLayout.setVisibility(View.GONE);
            return;
        }
        this.freeDurationView = (TextView) findViewById(ResourceIds.Id.ala_live_setting_free_duration);
        this.freeTimeLayout = (ConstraintLayout) findViewById(ResourceIds.Id.live_master_setting_prepare_freetime_layout);
        this.feeLayout = (ConstraintLayout) findViewById(ResourceIds.Id.live_master_setting_prepare_fee_layout);
        this.feeValueView = (TextView) findViewById(ResourceIds.Id.ala_live_setting_fee_item_value);
        this.promptImageLayout = (ConstraintLayout) findViewById(ResourceIds.Id.live_master_setting_prompt_image_layout);
        this.promptImageValueView = (TextView) findViewById(ResourceIds.Id.ala_live_setting_prompt_image_value);
        this.anonymousSwitch = (Switch) findViewById(ResourceIds.Id.ala_live_config_watcher_is_anny);
        this.freeTimeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AudioChatConfigDialog.this.listener != null) {
                    AudioChatConfigDialog.this.listener.onFreeTimeClick();
                }
                try {
                    if (AudioChatConfigDialog.this.timePicker == null) {
                        // The label and value lists line up by index, 13 entries each: index 0
                        // pairs the prompt label with 0, and index 3 pairs "15分钟" with 15.
                        AudioChatConfigDialog.this.timePicker = new OptionPicker(AudioChatConfigDialog.this.getContext(), new OptionPicker.DataSource2() {
                            public List<String> getLabels() {
                                return Arrays.asList("请选择", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟", "45分钟", "50分钟", "55分钟", "60分钟");
                            }

                            public List<Integer> getValues() {
                                return Arrays.asList(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60);
                            }
                        });
                    }
                    AudioChatConfigDialog.this.timePicker.onViewClick(AudioChatConfigDialog.this.getWindow().getDecorView());
                    // The select listener is replaced on every tap. A single-level confirm stores
                    // the matching minute value and refreshes the pay rows as if the mic switch
                    // were on; the two-level callback does nothing.
                    AudioChatConfigDialog.this.timePicker.setOnSelectListener(new WheelPopupWindow.TwoLevelConfirmListener() {
                        public void onConfirm(int position1, int position2) {
                        }

                        public void onConfirm(int position) {
                            AlaLivePrepareAudioChatConfig.getInstance().setFreeChatTime(AudioChatConfigDialog.this.timePicker.getValue(position));
                            AudioChatConfigDialog.this.updatePaySettings(true);
                        }
                    });
                } catch (Exception e) {
                    // Any failure while building or showing the picker is printed, and the tap has
                    // no further effect.
                    e.printStackTrace();
                }
            }
        });
        this.feeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AudioChatConfigDialog.this.listener != null) {
                    AudioChatConfigDialog.this.listener.onFeeClick();
                }
            }
        });
        this.promptImageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AudioChatConfigDialog.this.listener != null) {
                    AudioChatConfigDialog.this.listener.onPromptImageClick();
                }
            }
        });
        // The listener is attached before the stored value is applied at the end. If that value
        // differs from the switch's current state, it fires once, reports onAudioChatToggled and
        // writes the same value back.
        this.anonymousSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (AudioChatConfigDialog.this.listener != null) {
                    AudioChatConfigDialog.this.listener.onAudioChatToggled(isChecked);
                }
                AlaLivePrepareAudioChatConfig.getInstance().setWatcherInfoAnonymous(isChecked);
            }
        });
        this.anonymousSwitch.setChecked(AlaLivePrepareAudioChatConfig.getInstance().isIsAnonymous());
    }

    /**
     * Subclasses may return another layout, which must contain the same view ids that onCreate and
     * initPayViews look up.
     */
    protected int getLayoutId() {
        return ResourceIds.Layout2.live_master_ala_live_prepare_dialog_config;
    }

    /**
     * Size and bottom gravity are set after super.show() so the dialog's own window setup
     * does not replace them.
     */
    public void show() {
        super.show();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    protected void onPostCreate() {
    }

    protected void onLayoutReady() {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any button other than qaSwitch reports type 1. Only the mic switch also refreshes the
        // mic row and the pay panel.
        int type = buttonView == this.qaSwitch ? 0 : 1;
        this.listener.onMicTypeChanged(type, isChecked);
        if (buttonView == this.micSwitch) {
            updateMicState(isChecked);
            updatePaySettings(isChecked);
        }
    }

    /**
     * Shows the pay panel only when both isChecked and the pay flag are true, and only then
     * reloads the prompt image, fee and free-time titles from the config singleton.
     */
    public void updatePaySettings(boolean isChecked) {
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            if (isChecked) {
                this.audioChatPanel.setVisibility(View.VISIBLE);
            } else {
                this.audioChatPanel.setVisibility(View.GONE);
            }
            if (isChecked) {
                this.promptImageValueView.setText(AlaLivePrepareAudioChatConfig.getInstance().getPromptImageTitle());
                this.feeValueView.setText(AlaLivePrepareAudioChatConfig.getInstance().getSelectedAudioChatTitle());
                this.freeDurationView.setText(AlaLivePrepareAudioChatConfig.getInstance().getFreeChatTimeTitle());
            }
        }
    }

    /**
     * Later blocks override earlier ones. With the second pay flag on, the row always reads "连麦"
     * with no modify button or price. With both pay flags off, it always reads "免费连麦". The stored
     * mic type and price show only when ALA_LINK_MIC_PAY_SWITCH alone is on.
     */
    public void updateMicState(boolean isChecked) {
        this.micEnabled = isChecked;
        if (isChecked) {
            this.micModifyView.setVisibility(View.VISIBLE);
            String type = LiveSpUtils.getMicType();
            String micPrice = LiveSpUtils.getMicPrice();
            // Type "1" picks the paid label; any other value, null included, falls to the free
            // label.
            if ("1".equals(type)) {
                this.micStatusView.setText("付费连麦");
                // Clears the old price text; when micPrice is empty the view keeps its earlier
                // visibility, but with blank text.
                this.priceView.setText("");
                if (!TextUtils.isEmpty(micPrice)) {
                    try {
                        // The stored price is divided by 100 and truncated: "1250" gives 12.5,
                        // then 12, so the text is "¥12/次".
                        int price = (int) (Float.parseFloat(micPrice) / 100.0f);
                        SpannableString priceText = new SpannableString("¥" + price + "/次");
                        // Colors everything but the last two characters: for "¥12/次" that is
                        // "¥12".
                        priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#ed6e2d")), 0, priceText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.priceView.setText(priceText);
                        this.priceView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // a malformed price leaves the price view empty
                    }
                }
            } else {
                this.micStatusView.setText("免费连麦");
                this.priceView.setVisibility(View.GONE);
            }
        } else {
            this.micStatusView.setText("连麦");
            this.micModifyView.setVisibility(View.GONE);
            this.priceView.setVisibility(View.GONE);
        }
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            this.micModifyView.setVisibility(View.GONE);
            this.micStatusView.setText("连麦");
            this.priceView.setVisibility(View.GONE);
        }
        if (!LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && !LiveApiPaths.ALA_LINK_MIC_PAY_SWITCH) {
            this.micModifyView.setVisibility(View.GONE);
            this.micStatusView.setText("免费连麦");
            this.priceView.setVisibility(View.GONE);
        }
    }

    /**
     * Can run before onCreate; it then only stores the name for onCreate to apply. Afterwards it
     * updates the row directly.
     */
    public void updateFanBaseBinding(String boundName) {
        this.boundName = boundName;
        if (this.fanBaseLayout != null) {
            if (this.fanBaseEnabled) {
                this.fanBaseLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(boundName)) {
                    this.fanBaseStatusView.setSelected(false);
                    this.fanBaseStatusView.setText(ResourceIds.StringIds.live_b_fan_base_no_bind);
                } else {
                    this.fanBaseStatusView.setSelected(true);
                    this.fanBaseStatusView.setText(ResourceIds.StringIds.live_b_fan_base_bound);
                }
            } else {
                this.fanBaseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the entry view or fansGroup is null. If the change comes from live and the
     * entry was not checked, a toast shows before the new status is applied; a group that is
     * switched off hides the entry.
     */
    public void updateFansGroup(FansGroupInfo fansGroup, boolean isChangedFromLive) {
        if (this.fansConfigEntryView != null && fansGroup != null) {
            this.fansGroup = fansGroup;
            if (fansGroup.isSwitchOn()) {
                this.fansConfigEntryView.setVisibility(View.VISIBLE);
                this.fansConfigEntryView.setFansName(fansGroup.getName());
                if (isChangedFromLive && !this.fansConfigEntryView.isFansChecked()) {
                    BdUtilHelper.showToast(this.activity, ResourceIds.StringIds.live_b_fans_group_edit_open_txt);
                }
                this.fansConfigEntryView.setFansChecked(fansGroup.isStatusOn());
                return;
            }
            this.fansConfigEntryView.setVisibility(View.GONE);
        }
    }
}

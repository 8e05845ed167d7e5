/*
 * Builds and drives a bottom or side sheet where the host configures consult options for a live
 * room: paid text Q&A, paid mic connection with its price list, encyclopedia display, anonymous
 * mode, one-to-one consult, fan group and fan base manager. The constructor finds every view,
 * wires the clicks that need no caller, and then applies the current session config through
 * refreshConsultState. The caller then chains the setters and calls bindListener, which routes
 * every switch change to a ConfigCallback as an integer type code (1 Q&A, 2 mic, 3 encyclopedia, 4
 * anonymous) and the fan base row as item 8. Switches set by the caller after bindListener has run
 * are reported to the callback too, so the order of these calls matters. Config is always read
 * fresh from the LiveSession singleton rather than kept in a field.
 */
package com.baidu.live.master.prepare.dialog;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.res.StringResources;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.fans.widget.LiveBFansConfigEntryView;
import com.baidu.live.master.onetoone.LiveBConfigConfirmOneToOneItemView;
import com.baidu.live.master.onetoone.LiveOneToOneIntroduceDialog;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.prepare.view.LiveBConfigConfirmPayItemView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.views.DividerDecoration;
import com.baidu.live.start.widget.AnimatedDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播咨询相关配置的弹窗
 */
public class ConsultConfigDialog extends AnimatedDialog {
    private final TextView qaTitleView;
    private final Switch qaSwitch;
    private final LiveBConfigConfirmPayItemView payItemView;
    private final TextView micTitleView;
    private final Switch micSwitch;
    private final RecyclerView micRecycler;
    private final LiveBFansConfigEntryView fansConfigView;
    private final ViewGroup fanBaseRoot;
    private final ImageView fanBaseRemindIcon;
    private final TextView fanBaseStatus;
    /**
     * Backing list for micAdapter; the adapter is built on this same list, so setMicList mutates
     * it in place and then notifies rather than handing over a new list.
     */
    private final ArrayList<SpeechConnectInfo> micList = new ArrayList<>();
    /**
     * Placeholder row shown as the adapter header when the mic list is empty; inflated lazily and
     * reused.
     */
    private LiveBConfigConfirmPayItemView payItemHeader;
    private final TbPageContext pageContext;
    private final TextView gaokaoTipsView;

    private ViewGroup baikeRoot;
    private ImageView baikeInfoIcon;
    private Switch baikeSwitch;
    private ViewGroup oneToOneRoot;
    private ImageView oneToOneInfoIcon;
    private Switch oneToOneSwitch;
    private ViewGroup anonymousRoot;
    private Switch anonymousSwitch;
    private LiveBConfigConfirmOneToOneItemView oneToOneItemView;
    private MicListAdapter micAdapter;
    private View split04Divider;
    private LiveOneToOneIntroduceDialog introDialog;
    private ConfigCallback callback;
    /**
     * Last value passed to setQaInfo; null means no Q&A price is set yet, and it is what
     * onQaSelected receives on click.
     */
    private AskQuestionFee qaInfo;
    private View rootView;
    private View split02Divider;
    private View split03Divider;

    /**
     * from and liveRoomData are only forwarded to the one-to-one item view and to the statistics
     * events; they are not stored in fields.
     */
    public ConsultConfigDialog(TbPageContext pageContext, String from, LiveRoomData liveRoomData) {
        super(pageContext.getPageActivity(), StringResources.ResourceIds.LayoutIds.live_b_dialog_consult_config);
        this.pageContext = pageContext;

        // 高考模式下的提示文案
        this.gaokaoTipsView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_tv_gaokao_tips);
        this.qaTitleView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_tv_qa_title);
        this.qaSwitch = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_switch_qa);
        this.rootView = findViewById(StringResources.ResourceIds.ViewIds.root_view);
        this.micTitleView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_tv_mic_title);
        this.micSwitch = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_switch_mic);
        this.payItemView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_pay_item_view);
        this.micRecycler = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_recycler_mic_item);
        this.fansConfigView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_fans_view);
        this.fansConfigView.withFansEditListener(this.pageContext.getPageActivity());
        this.fanBaseRoot = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_root_fan_base_manager);
        this.fanBaseRemindIcon = findViewById(StringResources.ResourceIds.ViewIds.live_master_config_fan_base_remind);
        this.fanBaseStatus = findViewById(StringResources.ResourceIds.ViewIds.live_master_config_fan_base_status);

        // 15dp converted to pixels for the current density, e.g. 45px at density 3, applied as
        // left and right padding only.
        int padding = BdUtilHelper.dip2px(getContext(), 15);
        payItemView.setPadding(padding, 0, padding, 0);
        payItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onQaSelected(qaInfo);
                }
            }
        });
        // Vertical list with a 1px-style divider drawable between mic price rows.
        micRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration divider = new DividerDecoration(getContext(), 1);
        divider.setDrawable(getContext().getResources().getDrawable(StringResources.ResourceIds.DrawableIds.divider_b_consult_mic_confirm_item));
        micRecycler.addItemDecoration(divider);

        micAdapter = new MicListAdapter(micList);
        micRecycler.setAdapter(micAdapter);
        // Row clicks are deliberately ignored; only the empty-state header reacts to clicks.
        micAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        this.baikeRoot = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_root_baike);
        this.baikeInfoIcon = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_iv_baike_info);
        this.baikeSwitch = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_switch_baike);

        this.oneToOneRoot = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_root_onetoone);
        this.oneToOneInfoIcon = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_iv_onetoone_info);
        this.oneToOneSwitch = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_switch_onetoone);
        this.oneToOneItemView = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_tv_onetoone_item_view);
        // Starts with the "to recommend" text; refreshConsultState at the end of the constructor
        // replaces it according to the config's recommended flag.
        oneToOneItemView.setSettingTvText(getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        oneToOneItemView.setForm(from);
        oneToOneItemView.setLiveShowData(liveRoomData);
        oneToOneItemView.setSettingTvColor(getContext().getResources().getColor(StringResources.ResourceIds.ColorRes2.ala_alc_82));
        oneToOneItemView.setOneToOneIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500ms of the previous one are dropped so the intro dialog is not
                // opened twice.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                showOneToOneIntro();
            }
        });
        oneToOneItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The callback is only set by bindListener, so a click before that still sends the
                // statistics event below but notifies nobody.
                if (callback != null) {
                    callback.onOneToOneClick();
                }


                ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                if (consultConfig != null) {
                    // The event key depends on whether the session config already marks the room
                    // as recommended; with no config no event is sent.
                    if (consultConfig.isRecommended()) {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_RECOMMENDED"), liveRoomData, from);
                    } else {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_TO_RECOMMEND"), liveRoomData, from);
                    }
                }
            }
        });
        this.oneToOneInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                // The config's tip text is used as the page address opened under a fixed title;
                // when it is empty or the config is missing, the tap does nothing.
                if (consultConfig != null && !TextUtils.isEmpty(consultConfig.getTipText())) {
                    BrowserLauncher.openUrlWithTitle(getContext(), "1v1咨询使用须知", consultConfig.getTipText());
                }
            }
        });

        this.anonymousRoot = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_root_anonymous);
        this.anonymousSwitch = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_switch_anonymous);
        this.split04Divider = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_split04);
        this.split02Divider = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_split02);
        this.split03Divider = findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_split03);

        // The info icon of the Q&A section opens a fixed rules page in the in-app browser.
        findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_iv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserLauncher.openUrl(getContext(), "https://activity.example/mbox/rule_3");
            }
        });

        // Portrait uses a background rounded on the top edge, landscape one rounded on the left
        // edge, matching where the sheet is placed.
        if (isWindowPortrait()) {
            rootView.setBackground(getContext().getResources().getDrawable(StringResources.ResourceIds.DrawableIds.bg_dialog_top_radius_18));
        } else {
            rootView.setBackground(getContext().getResources().getDrawable(StringResources.ResourceIds.DrawableIds.bg_dialog_left_radius_18));
        }

        baikeInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBaikeDialog();
            }
        });
        // Runs after every view above is found, because it toggles visibility of the encyclopedia,
        // one-to-one and tips rows and the Q&A and mic sections.
        refreshConsultState();

        // The red remind dot on the fan base row stays until the preference flag is set, which
        // happens the first time the row is tapped.
        if (LiveSpUtils.isFanManagerRemind()) {
            fanBaseRemindIcon.setVisibility(View.GONE);
        } else {
            fanBaseRemindIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called once after construction; it replaces all switch listeners, and the Q&A and
     * mic behaviour depends on the exam mode flag read at this moment, not at tap time.
     */
    public ConsultConfigDialog bindListener(@NonNull final ConfigCallback callback) {
        this.callback = callback;
        // 非高考模式下的监听
        final ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        // Outside exam mode the Q&A (1) and mic (2) switches report every change straight to the
        // callback.
        if (consultConfig != null && !consultConfig.isGaokaoMode()) {
            qaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    callback.onSwitchChanged(1, isChecked);
                }
            });
            micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    callback.onSwitchChanged(2, isChecked);
                }
            });
        } else {
            // 若是高考模式，需改为关闭模式
            qaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A second toggle within 500ms is undone; since CompoundButton does not
                    // re-broadcast a setChecked made inside its own listener, the callback never
                    // hears about it.
                    if (UtilHelper.isFastDoubleClick500()) {
                        qaSwitch.setChecked(!isChecked);
                        return;
                    }
                    // In exam mode turning a switch off is always passed on, while turning it on
                    // is allowed only when the config permits Q&A; otherwise the switch is flipped
                    // back, the callback is told it stays off and a toast explains why.
                    if (!isChecked || (consultConfig != null && consultConfig.isQaAllowed())) {
                        callback.onSwitchChanged(1, isChecked);
                    } else {
                        qaSwitch.setChecked(!isChecked);
                        // Reported explicitly because the setChecked above, made during the
                        // listener, does not reach the callback.
                        callback.onSwitchChanged(1, !isChecked);
                        BdUtilHelper.showToast(pageContext.getPageActivity(), pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text));
                    }
                }
            });
            micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        micSwitch.setChecked(!isChecked);
                        return;
                    }
                    // Same rule as the Q&A switch, gated by the config's mic permission and
                    // reported as type 2.
                    if (!isChecked || (consultConfig != null && consultConfig.isMicAllowed())) {
                        callback.onSwitchChanged(2, isChecked);
                    } else {
                        micSwitch.setChecked(!isChecked);
                        callback.onSwitchChanged(2, !isChecked);
                        BdUtilHelper.showToast(pageContext.getPageActivity(), pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_unable_open_tips_text));
                    }
                }
            });
        }
        baikeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.onSwitchChanged(3, isChecked);
            }
        });
        // The one-to-one switch cannot be changed here: every toggle is reverted at once and a
        // toast is shown, and the callback is never called.
        oneToOneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                oneToOneSwitch.setChecked(!isChecked);
                ToastUtils2.showAppMessage(pageContext.getResources().getString(StringResources.ResourceIds.StringRes2.live_b_mic_one_to_one_click_toast_tx));
            }
        });
        anonymousSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.onSwitchChanged(4, isChecked);
            }
        });

        // Tapping the fan base row clears the first-time remind dot and reports item type 8, the
        // same code getItemViewByType uses for that row.
        fanBaseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFanBaseIfNotBound();
                callback.onItemClick(8);
            }
        });

        return this;
    }

    /**
     * Marks the remind as seen only once; later taps find the flag already set and skip both the
     * view change and the preference write.
     */
    private void hideFanBaseIfNotBound() {
        if (!LiveSpUtils.isFanManagerRemind()) {
            fanBaseRemindIcon.setVisibility(View.GONE);
            LiveSpUtils.markFanManagerRemind();
        }
    }

    /**
     * Switches the one-to-one row between the "set up" text for a recommended room and the "to
     * recommend" text otherwise.
     */
    public void updateOneToOneText(boolean isRecommended) {
        if (isRecommended) {
            oneToOneItemView.setSettingTvText(getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_set_up_text));
        } else {
            oneToOneItemView.setSettingTvText(getString(StringResources.ResourceIds.StringRes2.live_b_tv_one_to_one_consult_to_recommend_text));
        }

    }

    /**
     * When on, the fan base row is shown with a bound or not-bound label, selected state true only
     * for a non-empty bindName; when off, the row is hidden. Divider 02 always follows isOn.
     */
    public ConsultConfigDialog setFanBaseState(boolean isOn, String bindName) {

        if (fanBaseStatus == null) {
            return this;
        }

        if (isOn) {
            fanBaseRoot.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bindName)) {
                fanBaseStatus.setSelected(false);
                fanBaseStatus.setText(StringResources.ResourceIds.StringRes2.live_b_fan_base_no_bind);
            } else {
                fanBaseStatus.setSelected(true);
                fanBaseStatus.setText(StringResources.ResourceIds.StringRes2.live_b_fan_base_bound);
            }
        } else {
            fanBaseRoot.setVisibility(View.GONE);
        }
        setSplit02Visible(isOn);
        return this;
    }

    /**
     * A null or empty name leaves the fans view untouched; otherwise the name is set and the view
     * is shown only if the session's fan group switch is on.
     */
    public ConsultConfigDialog bindFansData(String fansName) {
        if (fansConfigView != null && !TextUtils.isEmpty(fansName)) {
            fansConfigView.setFansName(fansName);
            fansConfigView.setVisibility(LiveSession.getInstance().getLiveConfig().getFansGroupInfo().isSwitchOn() ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Null info is ignored; otherwise the name is bound first, then the checked state follows the
     * group's status flag.
     */
    public ConsultConfigDialog bindFansInfo(FansGroupInfo info) {
        if (info == null) {
            return this;
        }
        bindFansData(info.getName());
        fansConfigView.setFansChecked(info.isStatusOn());
        return this;
    }

    public void setFansChecked(boolean isSelected) {
        if (fansConfigView != null) {
            fansConfigView.setFansChecked(isSelected);
        }
    }

    /**
     * False when the fans view is absent or not checked.
     */
    public boolean isFansEnabled() {
        return fansConfigView != null && fansConfigView.isFansChecked();
    }

    /**
     * type must be one of the switch codes 1 to 5; after bindListener the change is also reported
     * to the callback, except for type 5, which reverts itself.
     */
    public ConsultConfigDialog setSwitchChecked(int type, boolean isChecked) {
        getSwitchByType(type).setChecked(isChecked);
        return this;
    }

    /**
     * type must be one of the item codes 3 to 8 handled by getItemViewByType.
     */
    public ConsultConfigDialog setItemVisible(int type, boolean isVisible) {
        getItemViewByType(type).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConsultConfigDialog setSwitchVisible(int type, boolean isVisible) {
        getSwitchByType(type).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the space of each icon so the rows keep their layout.
     */
    public ConsultConfigDialog hideInfoIcons() {
        findViewById(StringResources.ResourceIds.ViewIds.dialog_b_pay_item_confirm_iv_info).setVisibility(View.INVISIBLE);
        findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_iv_onetoone_info).setVisibility(View.INVISIBLE);
        findViewById(StringResources.ResourceIds.ViewIds.dialog_b_consult_config_iv_baike_info).setVisibility(View.INVISIBLE);
        oneToOneItemView.setOneToOneIvVisible(false);
        return this;
    }

    /**
     * With no fee the item shows an empty style with a fixed text-consult price label; otherwise
     * it shows the settled fee.
     */
    public ConsultConfigDialog setQaInfo(AskQuestionFee qaInfo) {
        this.qaInfo = qaInfo;
        if (this.qaInfo == null) {
            payItemView.setStyleEmpty("文字咨询价格");
        } else {
            payItemView.setStyleQaSettled(qaInfo);
        }
        return this;
    }

    /**
     * A non-empty list removes the placeholder header and fills the rows; a null or empty list
     * leaves no rows and shows the placeholder header instead. Either way the adapter is notified
     * once at the end.
     */
    public ConsultConfigDialog setMicList(ArrayList<SpeechConnectInfo> infoList) {
        micList.clear();
        if (infoList != null && infoList.size() > 0) {
            micAdapter.removeAllHeaderView();
            micList.addAll(infoList);
        } else {
            ensurePayItemHeader();
        }
        micAdapter.notifyDataSetChanged();
        return this;
    }

    // 1 文字咨询，2 连麦，3 百科，4 匿名，5 一对一
    private Switch getSwitchByType(int type) {
        // Codes without a switch, such as 0 or 6, return null.
        Switch switchView = null;
        switch (type) {
            case 1:
                switchView = qaSwitch;
                break;
            case 2:
                switchView = micSwitch;
                break;
            case 3:
                switchView = baikeSwitch;
                break;
            case 5:
                switchView = oneToOneSwitch;
                break;
            case 4:
                switchView = anonymousSwitch;
                break;
            default:
                break;
        }
        return switchView;
    }

    // 3 百科，4 匿名，5 一对一，6 粉丝团，7 高考提示，8 粉丝群管理
    private View getItemViewByType(int type) {
        // Codes outside 3 to 8 return null.
        View item = null;
        switch (type) {
            case 8:
                item = fanBaseRoot;
                break;
            case 6:
                item = fansConfigView;
                break;
            case 3:
                item = baikeRoot;
                break;
            case 5:
                item = oneToOneRoot;
                break;
            case 4:
                item = anonymousRoot;
                break;
            case 7:
                item = gaokaoTipsView;
                break;
            default:
                break;
        }
        return item;
    }

    @Override
    public Float getOverrideDimAmount() {
        // Dims the content behind the dialog to half opacity.
        return 0.5f;
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }


    /**
     * Shows or hides the mic title, switch and price list together; isQaOn only matters when the
     * section is shown.
     */
    public ConsultConfigDialog setMicSectionVisible(boolean showAll, boolean isQaOn) {
        int vis = showAll ? View.VISIBLE : View.GONE;
        micTitleView.setVisibility(vis);
        micSwitch.setVisibility(vis);
        micRecycler.setVisibility(vis);
        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
            // With Q&A off the mic title's top margin is reset, 17dp in exam mode and 24dp
            // otherwise; with Q&A on, or the section hidden, the margin is left as it was. The
            // margin is only changed when the layout params carry margins.
            if (showAll && !isQaOn) {
                // 文字咨询关闭时，连麦部分顶部需要适当调整（占位复原）
                ViewGroup.LayoutParams layoutParamsPayItem = micTitleView.getLayoutParams();
                if (consultConfig != null && consultConfig.isGaokaoMode()) {
                    if (layoutParamsPayItem instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams) layoutParamsPayItem;
                        rect.topMargin = ScreenUtils2.dpToPx(getContext(), 17);
                        micTitleView.setLayoutParams(rect);
                    }
                } else {
                    if (layoutParamsPayItem instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams) layoutParamsPayItem;
                        rect.topMargin = ScreenUtils2.dpToPx(getContext(), 24);
                        micTitleView.setLayoutParams(rect);
                    }
                }
            }
        return this;
    }

    public ConsultConfigDialog setSplit04Visible(boolean isVisible) {
        split04Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConsultConfigDialog setSplit02Visible(boolean isVisible) {
        split02Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConsultConfigDialog setSplit03Visible(boolean isVisible) {
        split03Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows or hides the Q&A title, switch and price item together, and on show sets the title's
     * top margin to 17dp in exam mode or 25dp otherwise; hiding leaves the margin unchanged.
     */
    public ConsultConfigDialog setQaSectionVisible(boolean showAll) {
        int vis = showAll ? View.VISIBLE : View.GONE;
        qaTitleView.setVisibility(vis);
        qaSwitch.setVisibility(vis);
        payItemView.setVisibility(vis);
        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        if (showAll) {
            // 显示时按是否高考模式调整文字咨询标题的上边距
            ViewGroup.LayoutParams layoutParamsPayItem = qaTitleView.getLayoutParams();
            if (consultConfig != null && consultConfig.isGaokaoMode()) {
                if (layoutParamsPayItem instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams) layoutParamsPayItem;
                    rect.topMargin = ScreenUtils2.dpToPx(getContext(), 17);
                    qaTitleView.setLayoutParams(rect);
                }
            } else {
                if (layoutParamsPayItem instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams) layoutParamsPayItem;
                    rect.topMargin = ScreenUtils2.dpToPx(getContext(), 25);
                    qaTitleView.setLayoutParams(rect);
                }
            }
        }
        return this;
    }

    /**
     * Inflated with the header layout as parent only for layout params, then added just when it
     * has no parent, so repeated calls for an empty list never attach it twice.
     */
    private void ensurePayItemHeader() {
        if (payItemHeader == null) {
            payItemHeader = (LiveBConfigConfirmPayItemView) LayoutInflater.from(getContext())
                    .inflate(StringResources.ResourceIds.LayoutIds.item_b_pay_item_confirm_view, micAdapter.getHeaderLayout(), false);
            payItemHeader.setStyleEmpty("连麦咨询价格");
            payItemHeader.setMinHeight(BdUtilHelper.dip2px(getContext(), 80));
        }
        if (payItemHeader.getParent() == null) {
            micAdapter.addHeaderView(payItemHeader);
        }
        // The click listener is set again on every call; each call replaces the previous one.
        payItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                // In exam mode the header only shows a tip toast. Otherwise a click is ignored
                // when more than one mic price exists, and the callback receives the current list.
                if (consultConfig != null && consultConfig.isGaokaoMode()) {
                    BdUtilHelper.showToast(pageContext.getPageActivity(), pageContext.getPageActivity().getResources().getString(StringResources.ResourceIds.StringRes2.live_b_tv_gaokao_mic_tips_text));
                } else {
                    if (micList.size() > 1) {
                        return;
                    }
                    if (callback != null) {
                        callback.onEmptyMicClick(micList);
                    }
                }
            }
        });
    }

    /**
     * Each row reuses the same pay item layout as the placeholder header and renders one mic price
     * in its settled style.
     */
    private static class MicListAdapter extends BaseQuickAdapter<SpeechConnectInfo, BaseViewHolder> {

        public MicListAdapter(@NonNull List<SpeechConnectInfo> data) {
            super(StringResources.ResourceIds.LayoutIds.item_b_pay_item_confirm_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpeechConnectInfo item) {
            LiveBConfigConfirmPayItemView itemView = (LiveBConfigConfirmPayItemView) helper.itemView;
            itemView.setStyleMicSettled(item);
        }
    }

    /**
     * Type codes in onSwitchChanged match getSwitchByType (1 Q&A, 2 mic, 3 encyclopedia, 4
     * anonymous); onItemClick currently receives 8 for the fan base row.
     */
    public interface ConfigCallback {
        void onSwitchChanged(int type, boolean isChecked);

        void onQaSelected(AskQuestionFee qaInfo);

        void onItemClick(int type);

        void onEmptyMicClick(ArrayList<SpeechConnectInfo> micList);

        void onOneToOneClick();
    }


    /**
     * A single-button info dialog explaining that the encyclopedia appears on the host's profile
     * page; the button only dismisses it.
     */
    private void showBaikeDialog() {
        new ConfirmDialog(pageContext.getPageActivity())
                .setTitle("百科展示说明")
                .setMessage("开启后百科资料会展示在你的个人资料页面中，可以加强用户对你的了解")
                .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(pageContext)
                .show();
    }

    /**
     * The intro dialog is created once and reused; its content is refreshed after each show.
     */
    private void showOneToOneIntro() {
        if (introDialog == null) {
            introDialog = new LiveOneToOneIntroduceDialog(getContext());
        }
        introDialog.show();
        introDialog.updateContent();
        int width = 0;
        // The width is taken from the shorter screen side, height in landscape and width in
        // portrait, minus 36dp on each side; e.g. a 1080px-wide portrait screen at density 3 gives
        // 1080 - 2 * 108 = 864px.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            width = ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dpToPx(getContext(), 36) * 2;
        } else {
            width = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 36) * 2;
        }
        introDialog.setDialogWidth(width);
    }

    /**
     * 根据直播配置，更新弹窗状态
     */
    private void refreshConsultState() {

        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();

        // With no session config nothing is changed and every view keeps its layout default.
        if (consultConfig != null) {

            setItemVisible(3, consultConfig.isBaikeOpen());
            // Divider 03 shows only when the encyclopedia row is shown and a fan group row can
            // follow it, either because the fan group is open or because its status is on.
            setSplit03Visible(consultConfig.isBaikeOpen() && (consultConfig.isFansGroupOpen() || consultConfig.getFansGroupInfo().isStatusOn()));
            setItemVisible(5, consultConfig.isOneToOneOpen());
            setItemVisible(7, consultConfig != null && consultConfig.isGaokaoMode());

            // The Q&A section is always shown here, and isQaOn is passed as true, so the mic title
            // margin is left at its layout value.
            setQaSectionVisible(true);
            setMicSectionVisible(consultConfig.isMicOpen(), true);


            updateOneToOneText(consultConfig.isRecommended());

        }
    }

}

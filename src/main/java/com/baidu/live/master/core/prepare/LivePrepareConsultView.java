/*
 * Drives the preparation screen for a consult-style live broadcast. It gathers title, horizontal
 * and vertical covers, tags, category, good-at text, the paid text-question price and the mic-link
 * prices, checks them before start, and fills the request parameters. The constructor builds the
 * views, restores the last session's choices from LiveSpUtils and registers funcConfigListener,
 * which clearData unregisters. Editor screens opened with request codes 12025, 12026, 12027 and
 * 12029 report back through handleResult, which updates the shared consult fields, refreshes
 * whichever consult dialog is showing and saves the prices. Starting runs isConnected, then
 * isCancelled, and ends in eventListener.startLive(buildRoomParams()) after syncVideoConfig.
 */
package com.baidu.live.master.core.prepare;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.apis.ApiLiveBQueryOrderInfo;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.consult.settings.api.ApiGetPaymentListInfo;
import com.baidu.live.master.core.consult.settings.model.ConsultSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.prepare.AlaLiveGoodsView;
import com.baidu.live.master.prepare.AlaLiveVoteEditActivity;
import com.baidu.live.master.prepare.AlaLiveVoteListActivity;
import com.baidu.live.master.prepare.FanBaseManagerDialog;
import com.baidu.live.master.prepare.LiveBMicPriceEditActivity;
import com.baidu.live.master.prepare.LiveBMicPriceListActivity;
import com.baidu.live.master.prepare.LiveBQATextPriceEditActivity;
import com.baidu.live.master.prepare.LiveMasterPrepareOneToOneActivity;
import com.baidu.live.master.prepare.ScreenChangeDialog;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.dialog.ConsultConfigDialog;
import com.baidu.live.master.prepare.dialog.PayItemConfirmDialog;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveRoomData;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.utils.LiveGoodsUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.views.dialog.PlayIdeaDialog;
import com.baidu.live.master.views.dialog.PlayIdeaModel;
import com.baidu.live.master.widget.LiveBConsultPrepareInfoLayout;
import com.baidu.live.master.widget.LiveBLocateView;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveBPrepareFuncConfigView;
import com.baidu.live.master.widget.LiveBPrepareProtocolView;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.resources.StringRes2;
import android.animation.AnimatorListenerAdapter;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to funcConfigView.setupFuncList, and the onItem* overrides below implement the
 * TabEntry callbacks it declares. The consult fields are shared by the start path, the two consult
 * dialogs, the activity-result handler and the two network queries, and each of these may
 * overwrite them.
 */
public class LivePrepareConsultView extends BaseLivePrepareView {

    /**
     * Holds the category, tags, good-at text, intro, match-person data and location view for video
     * rooms. Audio rooms read the matching values from audioBgView instead, so getters such as
     * getCategory and getTagsString choose between the two by room type.
     */
    private LiveBConsultPrepareInfoLayout infoLayout;

    /**
     * Title input for video rooms and reservations. getSummary reads this view except for audio
     * rooms that are not reservations.
     */
    private TextView titleView2;

    /**
     * Becomes true the first time onItemCollapse sees test live switched on. After that, each
     * later collapse shows the lock toast instead of the first-time hint. Nothing shown here sets
     * it back to false.
     */
    private boolean isRoomLocked;

    /**
     * Set by a tap on the cover view and consumed by onVideoStop once the recorder has stopped, so
     * the picker opens only after the camera is released. refreshUi clears it.
     */
    private boolean pendingCoverUpload = false;

    /**
     * The single paid text-question price. Only the first entry of any stored or fetched list is
     * kept. When it is null, the text-consult switch shows as off and getParams sends ask_answer
     * 0, whatever isAskAnswer holds.
     */
    private AskQuestionFee payQuestion;
    /**
     * Sent inverted as users_look_at_each_other: true sends "0" and false sends "1".
     */
    private boolean forbidMutualLook = false;
    private boolean showBaike = false;
    /**
     * Final, so it is refilled in place with clear and addAll. An empty list counts as no mic
     * prices: the mic switch shows as off and buildSpeechConnectJson returns null.
     */
    private final ArrayList<SpeechConnectInfo> speechPriceList = new ArrayList<>();
    private boolean speechConsultEnabled = false;
    /**
     * Fan group id restored from LiveSpUtils and replaced when the fan group dialog saves. It is
     * sent as group_id only while isAskAnswerOn2() is true.
     */
    private String groupId = null;
    /**
     * Goods id returned by the one-to-one screen (request 12029). When set, it takes precedence
     * over getTitleText() for delay_consult_rec_goods_id.
     */
    private String delayConsultGoodsId = null;
    /**
     * Kept so handleResult, applyConsultState and refreshSpeechState can update this dialog when a
     * price editor returns while it is still showing.
     */
    private PayItemConfirmDialog consultDialog;
    /**
     * Created on each onItemReset. It is also hidden and reshown around the fan group dialog, and
     * results 12025, 12026, 12027 and 12029 refresh it while it is showing.
     */
    private ConsultConfigDialog consultConfigDialog;
    /**
     * Created in onItemClick. Its own onDone callback cancels it.
     */
    private ScreenChangeDialog loadingDialog;
    /**
     * Set by the payment-list query: true on success, even when the data is null, and false on
     * failure. isCancelled starts a reservation directly only when it is true. Otherwise it
     * queries first.
     */
    private boolean payQueryLoaded;
    private boolean orderQueryLoaded;
    /**
     * Replaced whole by config-type-3 messages. Its size drives the vote badge, the PlayIdeaDialog
     * and the choice between the vote list and the vote editor. getRoomId serializes it.
     */
    private ArrayList<AlaLiveVoteBean> voteList = new ArrayList<>();
    /**
     * Replaced whole by config-type-2 messages. Its size is the goods badge count, and
     * getTitleValue joins it with commas.
     */
    private ArrayList<String> goodIds = new ArrayList<>();

    // 优惠券列表缓存
    private List<LiveCouponData> couponList = new ArrayList<>();

    /**
     * Sets isAskAnswer to false before initViews, and initViews then restores the saved value
     * through startCountDownIfNeeded. The listener registered here stays until clearData, so
     * clearData must run once the view is discarded. Audio-chat prepare data is loaded only when
     * the paid mic-link switch in LiveApiPaths is on.
     */
    public LivePrepareConsultView(TbPageContext tbPageContext, ViewGroup parentView) {
        super(tbPageContext, parentView);
        this.isAskAnswer = false;
        // Views are bound before the listener is registered, so a config message handled right
        // away finds infoLayout and funcConfigView already set.
        this.initViews();
        MessageManager.getInstance().registerListener(this.funcConfigListener);
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            AlaLivePrepareAudioChatConfig.getInstance().loadLiveAudioChatPrepareData();
        }
    }

    @Override
    public int getLayoutId() {
        return StringRes2.ResourceIds.Layout2.live_b_prepare_consult_view;
    }

    /**
     * When the info layout was expanded, the call only collapses it and returns false, and the
     * mode stays as it was. Otherwise the mode goes to infoLayout and funcConfigView, and the
     * goods count, vote count and test flag are pushed again so the switched function list shows
     * the current state.
     */
    @Override
    protected boolean setRoomMode(int roomMode2) {
        if (this.infoLayout.collapseIfExpanded()) {
            return false;
        }
        this.infoLayout.setLiveMode(roomMode2);
        this.funcConfigView.switchFuncMode(roomMode2, this.hasReservePermission());
        this.funcConfigView.setFuncGoodsCount(this.goodIds.size());
        this.funcConfigView.setFuncVoteCount(this.voteList.size());
        this.funcConfigView.setFuncTestStatus(this.isTestLive);
        return true;
    }

    /**
     * Order matters. The four views are found first because showGuideOverlay attaches click
     * listeners to them and startCountDownIfNeeded writes title, protocol and cover state into
     * them. funcConfigView is bound by refreshReservationText before the expand listener in
     * hideGuide can fade it.
     */
    private void initViews() {
        this.titleView2 = (TextView) this.findView(StringRes2.ResourceIds.Id.ala_liveroom_prepare_title_tv);
        this.protocolView = (LiveBPrepareProtocolView) this.findView(StringRes2.ResourceIds.Id.live_b_prepare_protocol_view);
        this.startButton = (TextView) this.findView(StringRes2.ResourceIds.Id.live_master_prepare_live_btn_start);
        this.coverView = (LiveBPrepareCoverView) this.findView(StringRes2.ResourceIds.Id.live_b_prepare_cover_view);
        this.refreshReservationText();
        this.hideGuide();
        this.showGuideOverlay();
        this.startCountDownIfNeeded();
    }

    /**
     * Binds infoLayout and hands it the page context. The locate view is hidden when there is no
     * location manager. Otherwise it is bound and location is turned on. Expanding an info item
     * fades the function list out, and collapsing fades it back in.
     */
    private void hideGuide() {
        this.infoLayout = (LiveBConsultPrepareInfoLayout) this.findView(StringRes2.ResourceIds.Id.live_b_consult_prepare_info_layout);
        this.infoLayout.init(pageContext);
        final LiveBLocateView locateView = this.infoLayout.getLocateView();
        if (this.getLocationManager() == null) {
            locateView.setVisibility(View.GONE);
        } else {
            locateView.setVisibility(View.VISIBLE);
            this.getLocationManager().bindView(locateView);
            this.getLocationManager().setLocationEnabled(true);
        }
        infoLayout.setOnItemExpandListener(new LiveBConsultPrepareInfoLayout.OnItemExpandListener() {
            @Override
            public void onExpandChanged(final boolean isExpand) {
                // For isExpand true, alpha runs from 1.0 to 0.0 over 200 ms and the view becomes
                // GONE at the end. For false, it becomes VISIBLE at the start and alpha runs from
                // 0.0 to 1.0, so the fade-in is seen.
                ObjectAnimator animator = ObjectAnimator.ofFloat(funcConfigView, "alpha", isExpand ? 1.0f : 0.0f,
                        !isExpand ? 1.0f : 0.0f);
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        if (!isExpand) {
                            funcConfigView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        if (isExpand) {
                            funcConfigView.setVisibility(View.GONE);
                        }
                    }
                });
                animator.start();
            }
        });
    }

    @Override
    public void setTitle(final String title) {
        // Writes only the video title view. The audio title in audioBgView is not touched here.
        this.titleView2.setText(title);
    }

    /**
     * Audio rooms that are not reservations take the title from audioBgView. Every other case
     * takes it from titleView2. The result is untrimmed, and isConnected trims it before checking
     * its length.
     */
    @Override
    public String getSummary() {
        if (this.isAudioRoom() && !this.isReservation() && !this.isReservation()) {
            return this.audioBgView.getTitleView().getText().toString();
        } else {
            return this.titleView2.getText().toString();
        }
    }

    /**
     * Reads the agreement checkbox. isConnected refuses to start and shows the licence dialog
     * while it is unchecked.
     */
    public boolean isProtocolChecked() {
        return this.protocolView.isProtocolChecked();
    }

    /**
     * Restores the previous session from LiveSpUtils. A saved title is applied only when it is
     * non-empty, so the layout's default title stays otherwise. The payQuestion is taken from the
     * first saved entry, and an empty saved list leaves it null. The mic prices replace
     * speechPriceList in place.
     */
    private void startCountDownIfNeeded() {
        String title = LiveSpUtils.getLastLiveTitle();
        if (!TextUtils.isEmpty(title)) {
            this.setTitle(title);
        }
        // The protocol checkbox starts in whatever state the user accepted last time.
        this.protocolView.setChecked(LiveSpUtils.isLiveProtocolAccepted());
        // Both covers are passed through their setters so the cover view shows the values the base
        // class already holds.
        this.setCoverPath(this.getStartCover());
        this.setVerticalCover(this.getVerticalCover());
        //设置上一次选择的数据
        isAskAnswer = LiveSpUtils.isQaFuncEnabled();
        speechConsultEnabled = LiveSpUtils.isMicLinkEnabled();
        forbidMutualLook = LiveSpUtils.isAnonymous();
        showBaike = LiveSpUtils.isBaike();
        ArrayList<AskQuestionFee> askQuestionList = LiveSpUtils.getPayQuestionList();
        if (askQuestionList.size() > 0) {
            payQuestion = askQuestionList.get(0);
        }
        ArrayList<SpeechConnectInfo> speechConnectArray = LiveSpUtils.getPaySpeechList();
        speechPriceList.clear();
        speechPriceList.addAll(speechConnectArray);
        this.groupId = LiveSpUtils.getFanManagerBound();
    }

    /**
     * Binds the function list and registers this view as its item callback receiver. It must run
     * before any code that reads funcConfigView, which includes setRoomMode, onItemCollapse and
     * the expand animation.
     */
    private void refreshReservationText() {
        this.funcConfigView = (LiveBPrepareFuncConfigView) this.findView(StringRes2.ResourceIds.Id.ala_live_prepare_func_config_recycler);
        this.funcConfigView.setupFuncList(false, this);
    }

    /**
     * Wires the title, start, cover and close buttons to the listeners the base class provides,
     * apart from the cover click.
     */
    private void showGuideOverlay() {
        this.titleView2.setOnClickListener(editTitleListener);
        this.startButton.setOnClickListener(startLiveListener);
        this.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The flag is set before the recorder is stopped so onVideoStop, which runs after
                // stopping, knows it should open a picker.
                pendingCoverUpload = true;
                if (recorder != null) {
                    recorder.stopRecord();
                } else {
                    // With no recorder there is nothing to stop, so onVideoStop is called directly
                    // and the picker still opens.
                    onVideoStop();
                }
            }
        });
        this.findView(StringRes2.ResourceIds.Id.live_b_prepare_iv_close).setOnClickListener(closeLiveListener);
    }

    /**
     * After the base settings are applied, a non-empty label is copied into both the video info
     * layout and the audio background, so the tags survive a change of room type. For a
     * reservation with a room id, the payment list is fetched ahead of time with startRoom false,
     * so it does not start the broadcast.
     */
    @Override
    public void setSettings(final RoomConfig settings) {
        super.setSettings(settings);
        if (!TextUtils.isEmpty(this.label)) {
            this.infoLayout.setTagsString(this.label);
            this.audioBgView.setTagsString(this.label);
        }
        if (this.shouldQueryPayment()) {
            this.queryPaymentList(this.roomId, false);
        }
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // Drops any cover tap still pending, so a later recorder stop does not open a picker.
        this.pendingCoverUpload = false;
    }

    /**
     * Checks in two passes. The first pass counts the missing fields. When two or more are
     * missing, it shows one combined toast that lists them. With exactly one, the second pass
     * shows that field's own message in a fixed order: title, cover, vertical cover, tags,
     * category, good-at, then network and protocol. Audio rooms then hand over to
     * reservationManager.requestPrecheck and return false. Video rooms return whatever isCancelled
     * returns.
     */
    @Override
    public boolean isConnected() {
        if (!this.checkCanStart()) {
            return false;
        }
        final String text = this.getSummary().trim();
        // The title is trimmed before measuring. A video title needs at least 8 characters, while
        // an audio title only has to be non-empty.
        final boolean summarySizeInvalid = text.length() < 8;
        final boolean coverEmpty = TextUtils.isEmpty(this.getStartCover());
        final boolean coverVerticalEmpty = TextUtils.isEmpty(this.getVerticalCover());
        final boolean tagEmpty = TextUtils.isEmpty(this.getTagsString());
        final boolean recommendEmpty = this.isInfoIncomplete();
        // Good-at text is required only outside reservations and only while its field is visible.
        // It is checked only for video rooms.
        final boolean categoryEmpty = !isReservation() && this.infoLayout.isGoodAtVisible()
                && TextUtils.isEmpty(this.infoLayout.getGoodAtStr());
        int errCount = 0;
        final StringBuilder errInfo = new StringBuilder();
        errInfo.append("请填写");
        // An audio room needs a cover only when audioBgView says one is required. A video room
        // always needs one.
        if (coverEmpty && (!this.isAudioRoom() || this.audioBgView.isCoverRequired())) {
            errInfo.append("封面、");
            ++errCount;
        }
        // The vertical cover counts only for video rooms whose live config asks for it
        // (isUploadVarticalCover == 1).
        if (coverVerticalEmpty && !this.isAudioRoom()) {
            //配置要求上传竖版封面时需要填写
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config != null && config.isUploadVarticalCover == 1) {
                errInfo.append("竖版封面、");
                ++errCount;
            }
        }
        // For an audio room the short-title case counts only when the title is empty. A
        // 3-character audio title passes, while the same title in a video room is counted.
        if (summarySizeInvalid) {
            if (this.isAudioRoom() && text.length() <= 0) {
                errInfo.append("标题、");
                ++errCount;
            } else if (!this.isAudioRoom()) {
                errInfo.append("标题、");
                ++errCount;
            }
        }
        if (recommendEmpty) {
            errInfo.append("分类、");
            ++errCount;
        }
        if (tagEmpty) {
            errInfo.append("标签、");
            ++errCount;
        }
        if (!this.isAudioRoom() && categoryEmpty) {
            errInfo.append("擅长描述、");
            ++errCount;
        }
        // Each listed field ends in a separator character, so deleteCharAt removes the last one.
        // For example, a video room missing cover and tags produces the prefix, then the cover
        // entry, then the tags entry with its separator removed, and the method returns false.
        if (errCount > 1) {
            errInfo.deleteCharAt(errInfo.length() - 1);
            this.pageContext.showToast(errInfo.toString());
            return false;
        }
        //输入一项错也会提示
        if (this.isAudioRoom()) {
            if (text.length() <= 0) {
                this.pageContext.showToast(this.pageContext.getString(
                        StringRes2.ResourceIds.StringIds.ala_live_prepare_title_alert_audio));
                return false;
            }
        } else {
            // The toast gives how many characters are still needed. A 3-character title formats
            // the message with 8 - 3 = 5.
            if (summarySizeInvalid) {
                this.pageContext.showToast(
                        String.format(Locale.getDefault(), this.pageContext.getString(
                                StringRes2.ResourceIds.StringIds.ala_live_prepare_title_alert), 8 - text.length()));
                return false;
            }
        }
        if (coverEmpty) {
            if (!this.isAudioRoom()) {
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.hk_live_upload_cover);
                return false;
            } else if (this.audioBgView.isCoverRequired()) {
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.hk_audio_live_upload_cover);
                return false;
            }
        }
        if (!this.isAudioRoom() && coverVerticalEmpty) {
            //配置要求上传竖版封面时需要填写
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config != null && config.isUploadVarticalCover == 1) {
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.hk_live_upload_vertical_cover);
                return false;
            }
        }
        if (tagEmpty) {
            this.pageContext.showToast(StringRes2.ResourceIds.StringIds.hk_live_input_tag);
            return false;
        }
        if (recommendEmpty) {
            if (this.isAudioRoom()) {
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.ala_audio_live_prepare_please_select_category);
            } else {
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.ala_live_prepare_please_select_category);
            }
            return false;
        }
        if (!this.isAudioRoom() && categoryEmpty) {
            this.pageContext.showToast(StringRes2.ResourceIds.StringIds.live_prepare_please_input_good_at);
            return false;
        }
        // Network is checked only after every field check passes, so missing fields are reported
        // even when offline.
        if (!BdNetTypeUtil.isNetWorkAvailable()) {
            this.pageContext.showToast(StringRes2.ResourceIds.StringIds.ala_create_to_retry);
            return false;
        }
        if (!this.isProtocolChecked()) {
            this.showNotAgreeLicenceDialog();
            return false;
        }
        // Audio rooms stop here and return false. The start request then runs through
        // reservationManager's precheck, not through isCancelled.
        if (this.isAudioRoom()) {
            this.reservationManager.requestPrecheck();
            return false;
        }
        return this.isCancelled();
    }

    /**
     * Picks the start path. Audio rooms start right away and return true. Reservations with a room
     * id start only once the payment list has loaded, and otherwise query it with startRoom true
     * so the success callback starts the room. Other rooms start directly for live type seven, or
     * else first show the paid-item confirm dialog. Every non-audio path returns false.
     */
    @Override
    public boolean isCancelled() {
        if (this.isAudioRoom()) {
            this.openTitleEditor();
            return true;
        } else if (this.shouldQueryPayment()) {
            if (payQueryLoaded) {
                syncVideoConfig();
                eventListener.startLive(buildRoomParams());
            } else {
                queryPaymentList(roomId, true);
            }
        } else {
            if (LiveSession.getInstance().isLiveTypeSeven()) {
                this.openTitleEditor();
            } else {
                this.loadAudioRights();
            }
        }
        return false;
    }

    /**
     * Starts the live only when an eventListener is attached. Otherwise it does nothing.
     * syncVideoConfig runs first so the room params are built from the synced video settings.
     */
    private void openTitleEditor() {
        if (this.eventListener != null) {
            syncVideoConfig();
            this.eventListener.startLive(this.buildRoomParams());
        }
    }

    /**
     * Builds the paid-item confirm dialog shown before a normal start. Each switch shows as on
     * only when its flag is set and a price exists. The toggles update the flags. The on/off toast
     * appears only when the matching price exists. Confirm starts the live before dismissing. The
     * dialog is kept in consultDialog so results from the one-to-one and price screens can update
     * it.
     */
    private void loadAudioRights() {
        consultDialog = new PayItemConfirmDialog(pageContext, "start", null)
                .setQaChecked(isAskAnswer && payQuestion != null)
                .setMicChecked(speechConsultEnabled && speechPriceList.size() > 0)
                .setMicPrices(speechPriceList)
                .setQaPrice(payQuestion)
                .setConfirmListener(new PayItemConfirmDialog.ConfirmListener() {
                    @Override
                    public void onQaToggled(boolean checked) {
                        isAskAnswer = checked;
                        if (payQuestion != null) {
                            pageContext.showToast(isAskAnswer ? "文字咨询已开启" : "文字咨询已关闭");
                        }
                    }

                    @Override
                    public void onMicToggled(boolean checked) {
                        speechConsultEnabled = checked;
                        if (speechPriceList.size() > 0) {
                            pageContext.showToast(speechConsultEnabled ? "连麦咨询已开启" : "连麦咨询已关闭");
                        }
                    }

                    @Override
                    public void onConfirm() {
                        openTitleEditor();
                        consultDialog.dismiss();
                    }

                    @Override
                    public void onOneToOneClicked() {
                        openOneToOne();
                    }
                });
        consultDialog.show();
    }

    /**
     * Does anything only after a cover tap. When the config asks for a vertical cover
     * (isUploadVarticalCover == 1) and both covers are already set, it opens the cover picker with
     * request 12030, aspect ratio 0.5625 (9/16), minimum ratio 0.8 and one image. In every other
     * case it opens the single-image picker. The pending flag is cleared on both paths.
     */
    @Override
    protected void onVideoStop() {
        if (this.pendingCoverUpload) {
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config != null && config.isUploadVarticalCover == 1 &&
                    !TextUtils.isEmpty(getStartCover()) && !TextUtils.isEmpty(getVerticalCover())) {
                pendingCoverUpload = false;
                CoverPickerConfig coverConfig = new CoverPickerConfig(pageContext.getPageActivity(), 12030);
                coverConfig.setAspectRatio(0.5625f);
                coverConfig.setMinRatio(0.8f);
                coverConfig.setMaxCount(1);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, coverConfig));
            } else {
                this.openImagePicker();
                this.pendingCoverUpload = false;
            }
        }
    }

    @Override
    protected void updateRecorderState(final boolean result) {
        // The enabled state of function 102 follows the recorder result passed in.
        this.funcConfigView.setFuncEnabled(102, result);
    }

    @Override
    protected AlaLiveCategory2ndBean getCategory() {
        // The category comes from the audio background for audio rooms and from the info layout
        // otherwise, as with the tags.
        return this.isAudioRoom() ? this.audioBgView.getCategory() : this.infoLayout.getCategoryBean();
    }

    /**
     * Requests one non-original image with request code 12001 through the same message id the
     * cover picker uses. The cut model is taken from the config's isUploadVarticalCover value and
     * is left at the picker default when no live config exists.
     */
    private void openImagePicker() {
        ImageChooseConfig config = new ImageChooseConfig(this.pageContext.getPageActivity(),
                "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        config.setRequestCode(12001);
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig != null) {
            config.setCutModel(liveConfig.isUploadVarticalCover);
        }
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    public void showMessage(String coverPath) {
        // Stores the returned horizontal cover and logs a stat event tagged with the current
        // account id.
        this.setCoverPath(coverPath);
        String uid = TbadkCoreApplication.getCurrentAccount();
        TiebaInitialize.log(new StatEventBuilder("c11868").put("uid", uid));
    }

    @Override
    public void showToast(String coverPath) {
        // The path given here is stored as the vertical cover, not shown as a toast.
        this.setVerticalCover(coverPath);
    }

    @Override
    public String getSubtitle() {
        // Returns the horizontal cover path. getHint below returns the vertical one.
        return this.getStartCover();
    }

    @Override
    public String getHint() {
        return this.getVerticalCover();
    }

    @Override
    public String getTagsString() {
        // Returns the raw tag string from whichever layout matches the room type. isConnected
        // treats an empty value as missing tags.
        return this.isAudioRoom() ? this.audioBgView.getTagsStringOrigin() : this.infoLayout.getTagsStringOrigin();
    }

    /**
     * Fills the shared commonParams map in place and returns that same map, so entries placed
     * elsewhere, such as coupon_list from the config listener, go out with these. The room title,
     * tags, covers, intro and good-at text come from the live views. Location is added only when a
     * location manager has a non-empty city name.
     */
    @Override
    public HashMap<String, String> getParams() {
        this.commonParams.put("is_test_live", String.valueOf(this.isTestLive ? 1 : 0));
        this.commonParams.put("title", this.getSummary());
        this.commonParams.put("label", this.getTagsString());
        this.commonParams.put("cover", this.getStartCover());
        this.commonParams.put("cover_vertical", this.getVerticalCover());
        this.commonParams.put("description", this.infoLayout.getLiveIntro());
        if (this.getLocationManager() != null && !TextUtils.isEmpty(this.getLocationManager().getCityName())) {
            this.commonParams.put("location", this.getLocationManager().getCityName());
        }
        this.commonParams.put("be_good_at", this.infoLayout.getGoodAtStr());
        this.commonParams.put("is_show_baike", String.valueOf(showBaike ? 1 : 0));
        // Inverted flag: forbidMutualLook true sends "0", meaning users cannot see each other.
        this.commonParams.put("users_look_at_each_other", String.valueOf(forbidMutualLook ? 0 : 1));
        boolean isTypeSeven = LiveSession.getInstance().isLiveTypeSeven();
        if (!isTypeSeven) {
            // ask_answer is 1 only when a price exists and text consult is on. The price list is
            // then sent as a one-element JSON array. In any other case ask_answer is 0.
            if (buildPayQuestionJson() != null && isAskAnswer) {
                this.commonParams.put("pay_question_list", buildPayQuestionJson().toString());
                this.commonParams.put("ask_answer", String.valueOf(1));
            } else {
                this.commonParams.put("ask_answer", String.valueOf(0));
            }
            // Mic consult is reported only when it is enabled, isCategoryChecked() holds and at
            // least one price exists. speech_connect_type is then fixed to "1" and the full price
            // list is attached.
            if (!isTypeSeven && speechConsultEnabled && isCategoryChecked() && buildSpeechConnectJson() != null) {
                this.commonParams.put("speech_connect_type", "1");
                this.commonParams.put("pay_speech_list", buildSpeechConnectJson().toString());
                this.commonParams.put("has_speech_connect", String.valueOf(1));
            } else {
                this.commonParams.put("has_speech_connect", String.valueOf(0));
            }
        } else {
            // Live type seven reports both paid consult features as off, whatever the local
            // switches hold.
            this.commonParams.put("ask_answer", String.valueOf(0));
            this.commonParams.put("has_speech_connect", String.valueOf(0));
        }
        // has_delay_consult follows hasCoverImage(), the same value shown as switch 5 in the
        // consult settings dialog.
        this.commonParams.put("has_delay_consult", this.hasCoverImage() ? "1" : "0");
        if (isAskAnswerOn2()) {
            this.commonParams.put("group_id", groupId);
        }
        // A goods id from the one-to-one screen wins. Otherwise getTitleText() is used. The key is
        // written only when the chosen value is non-empty.
        String consultGoodsId = !TextUtils.isEmpty(delayConsultGoodsId) ? delayConsultGoodsId : getTitleText();
        if (!TextUtils.isEmpty(consultGoodsId)) {
            this.commonParams.put("delay_consult_rec_goods_id", consultGoodsId);
        }
        return this.commonParams;
    }

    /**
     * Returns null only when there is no price. Otherwise it returns a one-element array. A
     * negative special fee is sent as 0 because of Math.max: getSpFee() of -1 gives sp_fee 0. If a
     * put throws, the array comes back empty, not null.
     */
    private JSONArray buildPayQuestionJson() {
        if (payQuestion == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("title", payQuestion.getTitle());
            object.put("fee", payQuestion.getFee());
            object.put("sp_fee", Math.max(payQuestion.getSpFee(), 0));
            object.put("is_sp", payQuestion.isSpEnabled() ? 1 : 0);
            list.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Null for an empty list, which getParams reads as "no mic consult". Each price becomes one
     * object with title, fee, minutes, special fee clamped at 0 and a 0/1 special flag. An entry
     * whose put throws is left out while the others are kept.
     */
    private JSONArray buildSpeechConnectJson() {
        if (speechPriceList.size() <= 0) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (SpeechConnectInfo price : speechPriceList) {
            JSONObject object = new JSONObject();
            try {
                object.put("speech_connect_title", price.getTitle());
                object.put("speech_connect_fee", price.getFee());
                object.put("speech_connect_time", price.getTimeMinutes());
                object.put("speech_connect_sp_fee", Math.max(price.getSpFee(), 0));
                object.put("speech_connect_is_sp", price.isSp() ? 1 : 0);
                list.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void refreshState() {
        // Goods for the video room are requested only when function 100 is enabled in the list.
        if (this.funcConfigView.isFuncEnabled(100)) {
            LiveGoodsUtils.requestVideoGoods("", 0L);
        }
    }

    @Override
    public void setVisible(final boolean visible) {
        // Only the start button's clickability follows the flag. No view visibility changes.
        this.startButton.setClickable(visible);
    }

    @Override
    public void clearData() {
        super.clearData();
        // Pairs with the registration in the constructor. Without it, the static MessageManager
        // keeps delivering config messages to this view.
        MessageManager.getInstance().unRegisterListener(this.funcConfigListener);
    }

    @Override
    public String getTitleValue() {
        // Joins the goods ids with commas and removes the trailing comma. ["a","b"] gives "a,b",
        // and an empty list gives "".
        StringBuilder buffer = new StringBuilder();
        for (String id : goodIds) {
            buffer.append(id).append(",");
        }
        return buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
    }

    // 将优惠券转成json
    public String couponsToJson(List<LiveCouponData> couponList) {
        // A null list gives "", and an empty list gives "[]". Each coupon becomes one object whose
        // keys match the LiveCouponData getters.
        if (couponList == null) {
            return "";
        }
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < couponList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("name", couponList.get(i).getName());
                object.put("couponType", couponList.get(i).getCouponType());
                object.put("couponUseType", couponList.get(i).getCouponUseType());
                object.put("couponStartTime", couponList.get(i).getCouponStartTime());
                object.put("couponEndTime", couponList.get(i).getCouponEndTime());
                object.put("couponTimeUnit", couponList.get(i).getCouponTimeUnit());
                object.put("couponTimeVal", couponList.get(i).getCouponTimeVal());
                object.put("sendNum", couponList.get(i).getSendNum());
                object.put("totalNum", couponList.get(i).getTotalNum());
                object.put("couponId", couponList.get(i).getCouponId());
                object.put("offerType", couponList.get(i).getOfferType());
                object.put("couponFullPrice", couponList.get(i).getCouponFullPrice());
                object.put("couponSalePrice", couponList.get(i).getCouponSalePrice());
                object.put("isShow", couponList.get(i).isShow());
                result.put(object);
            }
        } catch (JSONException e) {
            // Any JSONException drops the whole result and returns "", not a partial array.
            e.printStackTrace();
            return "";
        }
        return result.toString();
    }

    // 功能配置监听
    private final CustomMessageListener
            funcConfigListener = new CustomMessageListener(2913188) {
        // Casts to CustomResponsedMessage and passes it on. handleMessage ignores anything that is
        // not an AlaLiveFuncConfigMsg.
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        // Routes by config type: 1 suitable groups, 2 goods ids, 3 votes, 4 intro, 5 category, 6
        // tags, 7 coupons. Any other type is ignored. Types 2 and 3 replace the field with the
        // message's list and refresh the matching badge count.
        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof AlaLiveFuncConfigMsg) {
                AlaLiveFuncConfigMsg msg = (AlaLiveFuncConfigMsg) customResponsedMessage;
                switch (msg.getConfigType()) {
                    case 1:
                        infoLayout.setSuitable(msg.getSuitableList());
                        break;
                    case 2:
                        //获取商品列表
                        goodIds = msg.getGoodIds();
                        funcConfigView.setFuncGoodsCount(goodIds.size());
                        break;
                    case 3:
                        //获取投票列表
                        voteList = msg.getVoteList();
                        funcConfigView.setFuncVoteCount(voteList.size());
                        break;
                    case 4:
                        //配置简介
                        infoLayout.setLiveIntro(msg.getIntroInfo());
                        break;
                    case 5:
                        //配置分类
                        AlaLiveCategory2ndBean bean = msg.getCategorySelect();
                        infoLayout.setCategoryBean(bean);
                        break;
                    case 6:
                        //配置标签
                        String tagName = msg.getTags();
                        // An empty tag string keeps the tags already set.
                        if (!TextUtils.isEmpty(tagName)) {
                            infoLayout.setTagsString(tagName);
                        }
                        break;
                    case 7:
                        // 优惠券
                        couponList = msg.getCouponData();
                        // The coupons are serialized into commonParams right away, so getParams
                        // sends them without rebuilding. A null coupon list stores an empty
                        // string.
                        commonParams.put("coupon_list", couponsToJson(couponList));
                        break;
                }
            }
        }
    };

    @Override
    public void onItemEdit(final TabEntry item) {
        // Opens the goods screen and logs an empty state entry.
        AlaLiveGoodsView.startGoodsActivity(pageContext.getPageActivity());
        ImLoggerFactory.createStateLogger().log("");
    }

    @Override
    public boolean canItemChange(TabEntry item) {
        // The landscape flag becomes the opposite of the item's current selection. When the beauty
        // config reports beauty off, the recorder switches to the DUMIX_AR beauty type. The change
        // is always allowed.
        isLandscape = !item.isSelected();
        // 美颜未开启时把美颜类型切换为 DUMIX_AR
        if (!StreamConfigManager.getInstance().mBeautyConfigData.isOfBeautyEnabled()) {
            recorder.onBeautyTypeChanged(VideoBeautyType.DUMIX_AR);
        }
        return true;
    }

    @Override
    public void onItemShow(TabEntry item) {
        if (eventListener != null) {
            // Forwards the tap to the listener's beauty handler only when a listener is attached.
            eventListener.onBeautyClick();
        }
    }

    @Override
    public void onItemSelect(TabEntry item) {
        // Switches between front and back camera on the recorder.
        recorder.switchCamera();
    }

    @Override
    public void onItemAdd(TabEntry item) {
        // Opens the interaction picker with the current vote count and the live config params.
        // Idea 100 opens the vote list when votes exist and the vote editor when there are none.
        // Idea 104 opens the configured H5 page full screen without a title. Each handled idea
        // dismisses the dialog and reports a panel click tagged with its own clk_info.
        final PlayIdeaDialog dialog = new PlayIdeaDialog(pageContext.getPageActivity(),
                new PlayIdeaModel.PlayIdeaIntProvider(voteList.size(), LiveSession.getInstance().getLiveConfig().getParams()));
        dialog.setOnPlayIdeaSelectedListener(new PlayIdeaDialog.OnPlayIdeaSelectedListener() {
            @Override
            public void onIdeaSelected(int idea) {
                if (idea == 100) {
                    if (voteList.size() > 0) {
                        AlaLiveVoteListActivity.start(pageContext.getPageActivity(), voteList);
                    } else {
                        AlaLiveVoteEditActivity.startAdd(pageContext.getPageActivity());
                    }
                    dialog.dismiss();
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("screen", 1);
                        ext.put("clk_info", "vote");
                    } catch (JSONException e) {

                    }
                    IndicatorManager.getInstance().report(new ReportData(
                            "3765",
                            "click",
                            "open_live",
                            "interact_panel_clk")
                            .setExt(ext));
                } else if (idea == 104) {
                    // While recording, idea 104 shows a toast and returns before dismiss, so the
                    // picker stays open and no click is reported.
                    if (isRecording()) {
                        // 横屏开播状态
                        ToastHelper.showAppToast(pageContext.getPageActivity().getString(StringRes2.ResourceIds.StringIds.live_b__assess_nosupport_land));
                        return;
                    }
                    String h5Url = LiveSession.getInstance().getLiveConfig().getH5Url();
                    // With an empty H5 URL no page opens, but the dialog is still dismissed and
                    // the click still reported.
                    if (!TextUtils.isEmpty(h5Url)) {
                        LiveSchemeWebView.Builder builder = new LiveSchemeWebView.Builder();
                        builder.setActivityContext(pageContext.getPageActivity())
                                .setFullScreen(true)
                                .isShowTitle(false)
                                .setH5Url(h5Url).build().show();
                    }
                    dialog.dismiss();
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("screen", 1);
                        ext.put("clk_info", "test");
                    } catch (JSONException e) {

                    }
                    IndicatorManager.getInstance().report(new ReportData(
                            "3765",
                            "click",
                            "open_live",
                            "interact_panel_clk")
                            .setExt(ext));
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The display event is reported from onShow, when the dialog actually appears,
                // while the icon click below is reported right after show() is called.
                IndicatorManager.getInstance().report(new ReportData(
                        "3764",
                        "display",
                        "open_live",
                        "interact_panel_show"));
            }
        });
        dialog.show();
        IndicatorManager.getInstance().report(new ReportData(
                "3765",
                "click",
                "open_live",
                "interact_icon_clk"));
    }

    @Override
    public void onItemRemove(TabEntry item) {
        // Uses the same routing as idea 100 in onItemAdd: the vote list when votes exist,
        // otherwise a new vote.
        if (voteList.size() > 0) {
            AlaLiveVoteListActivity.start(pageContext.getPageActivity(), voteList);
        } else {
            AlaLiveVoteEditActivity.startAdd(pageContext.getPageActivity());
        }
    }

    @Override
    public void onItemReset(final TabEntry wrapView) {
        // Builds the consult settings dialog from the current state. Switches 1 and 2 show as on
        // only when a price exists. Items 6 and 7 and the dividers depend on the live config and
        // are hidden when no config exists. The fan group state comes from isAskAnswerOn2() and
        // groupId.
        final ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        consultConfigDialog = new ConsultConfigDialog(pageContext, "start", null)
                .setSwitchChecked(1, isAskAnswer && payQuestion != null)
                .setSwitchChecked(2, speechConsultEnabled && speechPriceList.size() > 0)
                .setSwitchChecked(3, showBaike)
                .setSwitchChecked(4, forbidMutualLook)
                .setSwitchChecked(5, this.hasCoverImage())
                .setItemVisible(6, consultConfig != null && consultConfig.getRoomConfig().isSwitchOn())
                .setItemVisible(7, consultConfig != null && consultConfig.isGaokaoEnabled())
                .setMicList(speechPriceList)
                .setQaInfo(payQuestion)
                .setSplit02Visible(consultConfig != null && consultConfig.getRoomConfig().isSwitchOn())
                .setSplit04Visible(forbidMutualLook && consultConfig != null
                        && (consultConfig.isFloatEnabled()
                        || consultConfig.getRoomConfig().isOpen()
                        || consultConfig.isDelayEnabled()
                ))
                .bindFansInfo(consultConfig != null ? consultConfig.getRoomConfig() : null)
                .setFanBaseState(this.isAskAnswerOn2(), this.groupId)
                .bindListener(new ConsultConfigDialog.ConfigCallback() {

                    @Override
                    public void onSwitchChanged(final int type, final boolean isChecked) {
                        // Turning text consult on with no price opens the price editor without
                        // setting the flag. handleResult for 12025 turns it on once a price is
                        // saved. With a price, it turns on at once.
                        if (type == 1) {
                            if (isChecked) {
                                //当付费问题没有数据的时候就跳转过去添加数据
                                //如果有数据就不跳转而且将仅有的数据作为默认添加
                                if (payQuestion == null) {
                                    openQaPriceEdit();
                                } else {
                                    isAskAnswer = true;
                                    pageContext.showToast("文字咨询已开启");
                                }
                            } else {
                                isAskAnswer = false;
                                //高考配置下关闭时不提示
                                if (consultConfig != null && consultConfig.isGaokaoEnabled() && !consultConfig.isQaEnabled()) {
                                    return;
                                }
                                pageContext.showToast("文字咨询已关闭");
                            }
                        } else if (type == 2) {
                            // Mic consult follows the same rule: with an empty list it opens the
                            // mic editor and waits for result 12026, and otherwise it turns on at
                            // once. The gaokao check below likewise suppresses the off toast.
                            if (isChecked) {
                                if (speechPriceList.size() <= 0) {
                                    showMicPriceEdit();
                                } else {
                                    speechConsultEnabled = true;
                                    pageContext.showToast("连麦咨询已开启");
                                }
                            } else {
                                speechConsultEnabled = false;
                                //高考配置下关闭时不提示
                                if (consultConfig != null && consultConfig.isGaokaoEnabled() && !consultConfig.isMicEnabled()) {
                                    return;
                                }
                                pageContext.showToast("连麦咨询已关闭");
                            }
                        } else if (type == 3) {
                            showBaike = isChecked;
                            if (showBaike) {
                                pageContext.showToast("百科展示已在资料页展示");
                            }
                        } else if (type == 4) {
                            // The mutual-look switch only stores the flag and shows no toast.
                            forbidMutualLook = isChecked;
                        }
                    }

                    @Override
                    public void onItemClick(final int type) {
                        // Item 8 opens the fan group binding dialog. Other item types are ignored
                        // here.
                        if (8 == type) {
                            showGroupBindDialog();
                        }
                    }

                    @Override
                    public void onQaSelected(final AskQuestionFee askQuestion) {
                        // Repeated taps inside the guard's window are dropped. Under the gaokao
                        // config the price editor is replaced by a tips toast.
                        if (UtilHelper.isFastDoubleClick500()) {
                            return;
                        }
                        if (consultConfig != null && consultConfig.isGaokaoEnabled()) {
                            BdUtilHelper.showToast(pageContext.getPageActivity(),
                                    pageContext.getPageActivity().getResources().getString(StringRes2.ResourceIds.StringIds.live_b_tv_gaokao_qa_tips_text));
                        } else {
                            LiveBQATextPriceEditActivity.start(pageContext.getPageActivity(), askQuestion, 12025);
                        }
                    }

                    @Override
                    public void onEmptyMicClick(ArrayList<SpeechConnectInfo> priceList) {
                        if (UtilHelper.isFastDoubleClick500()) {
                            return;
                        }
                        if (consultConfig != null && consultConfig.isGaokaoEnabled()) {
                            BdUtilHelper.showToast(pageContext.getPageActivity(),
                                    pageContext.getPageActivity().getResources().getString(StringRes2.ResourceIds.StringIds.live_b_tv_gaokao_mic_tips_text));
                        } else {
                            // Edits the first mic price, or opens a blank editor when the list is
                            // empty, with request code 12026.
                            LiveBMicPriceEditActivity.start(pageContext.getPageActivity(), priceList.size() <= 0 ? null : priceList.get(0), false, 12026);
                        }
                    }

                    @Override
                    public void onOneToOneClick() {
                        openOneToOne();
                    }
                });
        consultConfigDialog.show();
    }

    @Override
    public void onItemClick(final TabEntry item) {
        // Once a screen choice has been stored, the tap does nothing. Otherwise the dialog stores
        // the user's answer through setScreenChanged in its onDone callback.
        if (LiveSpUtils.isScreenChanged()) {
            return;
        }
        loadingDialog = new ScreenChangeDialog(pageContext.getPageActivity(), new ScreenChangeDialog.ScreenChangeListener() {
            @Override
            public void onDone(boolean screenChanged) {
                loadingDialog.cancel();
                LiveSpUtils.setScreenChanged(screenChanged);
            }
        });
        loadingDialog.show();
        // Taps outside the dialog are turned off only after show, so they cannot close it without
        // a choice being made.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onItemExpand(TabEntry item) {
        // Broadcasts a debug request message through MessageManager.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_DEBUG_REQUEST));
    }

    @Override
    public void onItemHide(TabEntry item) {

    }

    /**
     * Hides the consult settings dialog while the fan group dialog is open. Dismissing the fan
     * group dialog reshows the settings dialog, and so does saving, because saving also dismisses.
     * A save with a group stores the group id, updates the settings dialog, persists the id and
     * confirms with a toast.
     */
    private void showGroupBindDialog() {
        this.consultConfigDialog.dismiss();
        final FanBaseManagerDialog dialog = new FanBaseManagerDialog(
                this.pageContext.getPageActivity(), this.groupId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (consultConfigDialog != null) {
                    consultConfigDialog.show();
                }
            }
        });
        dialog.setOnSaveListener((FanBaseManagerDialog dialog1, FanBaseBean fanBase) -> {
            if (fanBase != null && consultConfigDialog != null) {
                this.groupId = fanBase.getGroupId();
                this.consultConfigDialog.setFanBaseState(this.isAskAnswerOn2(), this.groupId);
                LiveSpUtils.setFanManagerBound(this.groupId);
                this.pageContext.showToast(StringRes2.ResourceIds.StringIds.live_b_fan_base_bind_save);
            }
            dialog1.dismiss();
            // The save callback returns null as its required result.
            return null;
        }).show();
    }

    private void openQaPriceEdit() {
        // Sends the stat event first, then opens the text price editor with the current price,
        // which may be null for a new one. The result comes back as request 12025.
        StatisticsHelper.onEventReceive(new QueryParams("3118_qa"));
        LiveBQATextPriceEditActivity.start(this.pageContext.getPageActivity(), payQuestion, 12025);
    }

    private void openOneToOne() {
        // The result comes back as request 12029, which handleResult uses for the goods id and the
        // one-to-one state.
        LiveMasterPrepareOneToOneActivity.start(this.pageContext.getPageActivity(), 12029, "start");
    }

    /**
     * Opens the single-price editor for an empty list and the price list screen otherwise. Both
     * report back under request 12026 with the full list as JSON.
     */
    public void showMicPriceEdit() {
        StatisticsHelper.onEventReceive(new QueryParams("3118_mic"));
        if (speechPriceList.size() <= 0) {
            LiveBMicPriceEditActivity.start(this.pageContext.getPageActivity(), null, false, 12026);
        } else {
            LiveBMicPriceListActivity.start(pageContext.getPageActivity(), speechPriceList, 12026);
        }
    }

    @Override
    public void onItemCollapse(TabEntry item) {
        // Test mode follows whether function 107 is in the list. The start button text is chosen
        // by room type and test mode.
        isTestLive = funcConfigView.hasFunc(107);
        if (isAudioRoom()) {
            startButton.setText(isTestLive ? StringRes2.ResourceIds.StringIds.ala_live_start_audio_test :
                    StringRes2.ResourceIds.StringIds.ala_live_start_audio);
        } else {
            startButton.setText(isTestLive ? StringRes2.ResourceIds.StringIds.ala_live_start_test :
                    StringRes2.ResourceIds.StringIds.ala_live_start);
        }
        // The first collapse with test mode on shows the lock hint and sets isRoomLocked. Every
        // later collapse shows the lock toast, whether test mode is on or not.
        if (isRoomLocked) {
            showRoomLockToast();
        }
        if (!isRoomLocked && isTestLive) {
            showHostLockedHint();
            isRoomLocked = true;
            return;
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports the same function-107 check that sets isTestLive in onItemCollapse.
        return this.funcConfigView.hasFunc(107);
    }

    @Override
    public String getRoomId() {
        // Serializes the vote list as a JSON array of each vote's JSON object. No votes gives
        // "[]".
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < voteList.size(); i++) {
            AlaLiveVoteBean bean = voteList.get(i);
            jsonArray.put(bean.getJSONObject());
        }
        return jsonArray.toString();
    }

    @Override
    public String getErrorMessage() {
        // The speech JSON from the live config is returned only when not recording and not live
        // type seven. In every other case the result is "".
        if (!isRecording() && !LiveSession.getInstance().isLiveTypeSeven()) {
            return LiveSession.getInstance().getLiveConfig().getSpeechJson();
        }
        return "";
    }

    @Override
    public String getMatchPerson() {
        // Passes through the match-person JSON built by the info layout.
        return infoLayout.getMatchPersonJsonStr();
    }

    @Override
    public void handleResult(final Intent data, int requestCode, int resultCode) {
        // The info layout sees every result before the codes below are checked, including
        // cancelled ones, so its own request codes are handled there.
        this.infoLayout.handleActivityResult(data, requestCode, resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12025) {
                // A delete result clears the price and turns text consult off. A saved result
                // replaces the price and turns it on only when the JSON parses. A parse failure
                // keeps the previous price and flag, and applyConsultState still runs and saves
                // the unchanged state.
                if (data.getBooleanExtra("RET_DELETE", false)) {
                    payQuestion = null;
                    isAskAnswer = false;
                } else {
                    String jsonString = data.getStringExtra("RET_DATA");
                    AskQuestionFee fee = new AskQuestionFee();
                    //如果加载json成功的话赋值操作
                    if (fee.parseJsonString(jsonString)) {
                        payQuestion = fee;
                        isAskAnswer = true;
                    }
                }
                applyConsultState();
            } else if (requestCode == 12026) {
                // The returned array replaces the whole mic list, skipping entries that fail to
                // parse. The mic switch is on exactly when at least one entry survives. Malformed
                // JSON is caught before the list is touched, so the previous prices stay.
                String extraData = data.getStringExtra("RES_DATA");
                try {
                    JSONArray dataArray = new JSONArray(extraData);
                    ArrayList<SpeechConnectInfo> list = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        SpeechConnectInfo info = new SpeechConnectInfo();
                        if (info.parseFromString(dataArray.getJSONObject(i).toString())) {
                            list.add(info);
                        }
                    }
                    speechPriceList.clear();
                    speechPriceList.addAll(list);
                    speechConsultEnabled = speechPriceList.size() > 0;
                    refreshSpeechState();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 12027) {
                //粉丝群
                String groupName = data.getStringExtra("fans_group_name");
                // A non-empty fan group name is bound into the settings dialog only when that
                // dialog exists. A toast is shown when its fans option was off, and the option is
                // then switched on.
                if (this.consultConfigDialog != null && !TextUtils.isEmpty(groupName)) {
                    this.consultConfigDialog.bindFansData(groupName);
                    if (!consultConfigDialog.isFansEnabled()) {
                        BdUtilHelper.showToast(pageContext.getPageActivity(),
                                StringRes2.ResourceIds.StringIds.live_b_fans_group_edit_open_txt);
                    }
                    this.consultConfigDialog.setFansChecked(true);
                }
            } else if (requestCode == 12029) {
                ConsultConfig config = LiveSession.getInstance().getLiveConfig();
                //一对一状态
                int isFollow = data.getIntExtra("RESULT_RECOMMEND_STATUS", -1);
                //商品id
                String goodId = data.getStringExtra("RESULT_RECOMMEND_GOODS_ID");
                if (!TextUtils.isEmpty(goodId)) {
                    delayConsultGoodsId = goodId;
                }
                if (consultConfigDialog != null && consultConfigDialog.isShowing()) {
                    if (isFollow == 1) {
                        consultConfigDialog.updateOneToOneText(true);
                        config.setConsultOpen(true);
                    } else if (isFollow == 0) {
                        consultConfigDialog.updateOneToOneText(false);
                        config.setConsultOpen(false);
                    }
                }

                if (consultDialog != null && consultDialog.isShowing()) {
                    if (isFollow == 1) {
                        consultDialog.updateSettingText(true);
                        config.setConsultOpen(true);
                    } else if (isFollow == 0) {
                        consultDialog.updateSettingText(false);
                        config.setConsultOpen(false);
                    }
                }
            }
        } else {
            //取消选择状态码就关闭设置
            if (requestCode == 12025) {
                //如果没有数据就关闭文字咨询
                if (payQuestion == null) {
                    isAskAnswer = false;
                    applyConsultState();
                }
            } else if (requestCode == 12026) {
                if (speechPriceList.size() <= 0) {
                    speechConsultEnabled = false;
                    refreshSpeechState();
                }
            }
        }
    }

    /**
     * Updates the text-consult switch and price in whichever dialog is showing, then saves a list
     * of zero or one price. A null price saves an empty list, which startCountDownIfNeeded reads
     * back as no price.
     */
    private void applyConsultState() {
        if (this.consultConfigDialog != null && this.consultConfigDialog.isShowing()) {
            consultConfigDialog.setSwitchChecked(1, isAskAnswer);
            consultConfigDialog.setQaInfo(payQuestion);
        }
        if (consultDialog != null && consultDialog.isShowing()) {
            consultDialog.setQaPrice(payQuestion).setQaChecked(isAskAnswer && payQuestion != null);
        }
        ArrayList<AskQuestionFee> saveList = new ArrayList<>();
        if (payQuestion != null) {
            saveList.add(payQuestion);
        }
        LiveSpUtils.setPayQuestionList(saveList);
    }

    /**
     * Mirrors applyConsultState for mic consult: updates the dialog that is showing and saves the
     * current list, even when it is empty.
     */
    private void refreshSpeechState() {
        if (consultConfigDialog != null && consultConfigDialog.isShowing()) {
            consultConfigDialog.setSwitchChecked(2, speechConsultEnabled);
            consultConfigDialog.setMicList(speechPriceList);
        }
        if (consultDialog != null && consultDialog.isShowing()) {
            consultDialog.setMicPrices(speechPriceList).setMicChecked(speechConsultEnabled && speechPriceList.size() > 0);
        }
        LiveSpUtils.setPaySpeechList(speechPriceList);
    }

    private boolean shouldQueryPayment() {
        // Only a reservation that has a room id fetches its paid items from the server.
        return isReservation() && !TextUtils.isEmpty(roomId);
    }

    /**
     * On success the load flag becomes true and both flags are reset. Each feature is re-enabled
     * only when the server enables it and sends a non-empty list, and that list is saved. When
     * startRoom is set, the live starts even if the data was null. On failure the flag is cleared
     * and a toast is shown only when starting. Order info is queried alongside, and it writes the
     * same fields, so the response that arrives later sets them.
     */
    private void queryPaymentList(String roomId, final boolean startRoom) {
        ApiGetPaymentListInfo.requestPaymentList(roomId, new ResultCallback<ConsultSettings>() {
            @Override
            public void onSuccess(ConsultSettings data) {
                payQueryLoaded = true;
                if (data != null) {
                    isAskAnswer = false;
                    speechConsultEnabled = false;
                    if (data.askEnable && data.askQuestionList.size() > 0) {
                        payQuestion = data.askQuestionList.get(0);
                        isAskAnswer = true;
                        LiveSpUtils.setPayQuestionList(data.askQuestionList);
                    }
                    if (data.speechEnable && data.paySpeechList.size() > 0) {
                        speechPriceList.clear();
                        speechPriceList.addAll(data.paySpeechList);
                        speechConsultEnabled = true;
                        LiveSpUtils.setPaySpeechList(data.paySpeechList);
                    }
                } else {
                    pageContext.showToast("付费项接口数据解析为空");
                }
                if (startRoom) {
                    syncVideoConfig();
                    eventListener.startLive(buildRoomParams());
                }
            }

            @Override
            public void onFailure(@Nullable ConsultSettings data, String msg) {
                payQueryLoaded = false;
                if (startRoom) {
                    pageContext.showToast(msg);
                }
            }
        });
        queryOrderInfo(roomId);
    }

    /**
     * On success both flags are reset, then each feature is turned on when its list is non-empty,
     * with no server enable flag checked and nothing saved to LiveSpUtils. A null result only
     * shows a toast. A failure just clears orderQueryLoaded.
     */
    private void queryOrderInfo(String roomId) {
        ApiLiveBQueryOrderInfo.create().requestOrderInfo(roomId, new DataListener<AlaLiveRoomData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AlaLiveRoomData roomData) {
                orderQueryLoaded = true;
                if (roomData != null) {
                    isAskAnswer = false;
                    speechConsultEnabled = false;
                    if (roomData.askQuestionList.size() > 0) {
                        payQuestion = roomData.askQuestionList.get(0);
                        isAskAnswer = true;
                    }
                    if (roomData.paySpeechList.size() > 0) {
                        speechPriceList.clear();
                        speechPriceList.addAll(roomData.paySpeechList);
                        speechConsultEnabled = true;
                    }
                } else {
                    pageContext.showToast("预约付费项接口数据解析为空");
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                orderQueryLoaded = false;
            }
        });
    }

    @Override
    public void resetInput() {
    }
}

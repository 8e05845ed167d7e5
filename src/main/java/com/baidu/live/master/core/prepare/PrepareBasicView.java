/*
 * Drives the basic pre-broadcast setup screen. Here a host sets title, covers, tags, category,
 * audience, intro, goods, votes, coupons and interaction options before going live. Values come
 * from saved preferences read at construction, from child views and dialogs, and from
 * function-config messages caught by a registered listener, and they are kept in fields that the
 * callbacks share. A cover tap stops the preview and sets a flag, and onVideoStop then opens an
 * image picker; showMessage and showToast store the chosen cover paths. isConnected checks the
 * form in a fixed order, and once every check passes, isCancelled hands the built room params to
 * the event listener.
 */
package com.baidu.live.master.core.prepare;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.prepare.AlaLiveGoodsView;
import com.baidu.live.master.prepare.AlaLiveMasterAudioChatConfigActivity;
import com.baidu.live.master.prepare.AlaLiveMasterPromptImageSettingActivity;
import com.baidu.live.master.prepare.AlaLiveVoteEditActivity;
import com.baidu.live.master.prepare.AlaLiveVoteListActivity;
import com.baidu.live.master.prepare.AudioChatConfigDialog;
import com.baidu.live.master.prepare.FanBaseManagerDialog;
import com.baidu.live.master.prepare.MasterMicTypeChooseActivity;
import com.baidu.live.master.prepare.PrepareActionListener;
import com.baidu.live.master.prepare.ScreenChangeDialog;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveGoodsUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.widget.LiveBConsultPrepareInfoLayout;
import com.baidu.live.master.widget.LiveBLocateView;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveBPrepareFuncConfigView;
import com.baidu.live.master.widget.LiveBPrepareProtocolView;
import com.baidu.live.sdk.resources.R;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PrepareActionListener for the function bar (initFuncConfig passes this view in).
 * Each TabEntry callback maps to one feature: edit opens goods, show opens beauty, select switches
 * camera, remove opens votes, reset opens the interaction dialog, and collapse reads the test-live
 * state.
 */
public class PrepareBasicView extends BaseLivePrepareView implements PrepareActionListener {
    private ScreenChangeDialog confirmDialog;
    private LiveBConsultPrepareInfoLayout consultInfoLayout;
    /**
     * True between a cover tap and the next onVideoStop or refreshUi. onVideoStop only opens a
     * picker while this is set, so a preview stop not caused by a cover tap opens nothing.
     */
    private boolean coverUploadPending = false;
    private final View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap inside the fast-double-click window is ignored, so one tap leads to one
            // picker.
            if (!UtilHelper.isFastDoubleClick500()) {
                if (v.getId() == R.id.live_b_prepare_cover_view) {
                    String account = TbadkCoreApplication.getCurrentAccount();
                    TiebaInitialize.log(new StatEventBuilder("c11867").addParam("uid", account));
                    // Set before the recorder is stopped so that onVideoStop, whenever it runs,
                    // sees the stop came from a cover tap. Without a recorder onVideoStop is
                    // called directly, so the picker path still runs.
                    PrepareBasicView.this.coverUploadPending = true;
                    if (PrepareBasicView.this.recorder != null) {
                        PrepareBasicView.this.recorder.stopRecord();
                    } else {
                        PrepareBasicView.this.onVideoStop();
                    }
                    // The current cover URL only picks the log action: empty means a first cover
                    // is being added ("add_clk"), otherwise one is being changed
                    // ("changecover_clk").
                    String action = PrepareBasicView.this.coverView.getCoverUrl();
                    if (TextUtils.isEmpty(action)) {
                        ImLoggerFactory.createStateLogger().logCoverAdd("");
                        action = "add_clk";
                    } else {
                        ImLoggerFactory.createStateLogger().logCoverChange("");
                        action = "changecover_clk";
                    }
                    StatLogger.logEvent(PrepareBasicView.this.pageContext.getPageActivity(), "before_cover", "直播前-设置封面");
                    // The ext payload carries is_audio=1 only for audio rooms; for other rooms an
                    // empty object is reported.
                    JSONObject ext = new JSONObject();
                    if (PrepareBasicView.this.isAudioRoom()) {
                        try {
                            ext.put("is_audio", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    IndicatorManager.getInstance().report(new ReportData("3880", "click", "author_live", action).setExt(ext));
                }
            }
        }
    };
    /**
     * Interaction dialog, rebuilt on each onItemReset and kept so that handleResult and the fan
     * base flow can update or reshow it.
     */
    private AudioChatConfigDialog micTypeDialog;
    /**
     * Fans group id: loaded from preferences in hideGuide, replaced when the fan base dialog
     * saves, and sent as group_id only when isFansGroupEnabled().
     */
    private String groupId = null;
    /**
     * Live description: filled from preferences in hideGuide or by a type-4 config message, and
     * sent as "description" by getParams.
     */
    private String intro = "";
    /**
     * Listens on command 2913188. Only AlaLiveFuncConfigMsg instances are handled, and config
     * types outside 1 to 7 are ignored.
     */
    private CustomMessageListener funcConfigListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage msg) {
            handleMessage((CustomResponsedMessage) msg);
        }

        public void handleMessage(CustomResponsedMessage<?> msg) {
            if (msg instanceof AlaLiveFuncConfigMsg) {
                AlaLiveFuncConfigMsg configMsg = (AlaLiveFuncConfigMsg) msg;
                // Each type stores a field and updates the view that shows it. For example, type 2
                // stores the goods ids and puts their count on the goods function, so three ids
                // show a count of 3. Type 6 keeps the current tags when the new string is empty.
                switch (configMsg.getConfigType()) {
                    case 1:
                        PrepareBasicView.this.suitableList = configMsg.getSuitableList();
                        PrepareBasicView.this.consultInfoLayout.setSuitable(configMsg.getSuitableList());
                        break;
                    case 2:
                        PrepareBasicView.this.goodIds = configMsg.getGoodIds();
                        PrepareBasicView.this.funcConfigView.setFuncGoodsCount(PrepareBasicView.this.goodIds.size());
                        break;
                    case 3:
                        PrepareBasicView.this.voteList = configMsg.getVoteList();
                        PrepareBasicView.this.funcConfigView.setFuncVoteCount(PrepareBasicView.this.voteList.size());
                        break;
                    case 4:
                        PrepareBasicView.this.intro = configMsg.getIntroInfo();
                        PrepareBasicView.this.consultInfoLayout.setLiveIntro(configMsg.getIntroInfo());
                        break;
                    case 5:
                        PrepareBasicView.this.consultInfoLayout.setCategoryBean(configMsg.getCategorySelect());
                        break;
                    case 6:
                        String tags = configMsg.getTags();
                        if (!TextUtils.isEmpty(tags)) {
                            PrepareBasicView.this.consultInfoLayout.setTagsString(tags);
                            break;
                        }
                        break;
                    case 7:
                        // Coupons are serialized into commonParams straight away, so getParams
                        // does not add them again. A null coupon list is written as "".
                        PrepareBasicView.this.couponList = configMsg.getCouponData();
                        PrepareBasicView.this.commonParams.put("coupon_list", PrepareBasicView.this.couponsToJson(PrepareBasicView.this.couponList));
                        break;
                }
            }
        }
    };
    /**
     * Selected goods ids; getTitleValue joins them and the function bar shows their count.
     */
    private ArrayList<String> goodIds = new ArrayList();
    private List<LiveCouponData> couponList = new ArrayList();
    /**
     * Mic-link switch. Like isAskAnswer, it is restored from preferences in hideGuide and changed
     * through the interaction dialog.
     */
    private boolean speechConnectEnabled = true;
    /**
     * Becomes true the first time test live is switched on in onItemCollapse. This makes the
     * host-locked hint appear once; later calls show the room-lock toast instead.
     */
    private boolean testStatusApplied;
    private TextView titleTextView;
    /**
     * Audience choices: restored from saved JSON in hideGuide, replaced by config type 1, and
     * turned back into JSON by getMatchPerson.
     */
    private ArrayList<AlaLiveSuitableBean> suitableList = new ArrayList();
    private ArrayList<AlaLiveVoteBean> voteList = new ArrayList();

    /**
     * isAskAnswer starts true, but hideGuide, run from initViews, overwrites it from preferences.
     * The listener registered here is removed again in clearData. When the paid mic-link switch is
     * on, the audio chat config is loaded here, ahead of getParams reading it.
     */
    public PrepareBasicView(TbPageContext context, ViewGroup parent) {
        super(context, parent);
        this.isAskAnswer = true;
        initViews();
        MessageManager.getInstance().registerListener(this.funcConfigListener);
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            AlaLivePrepareAudioChatConfig.getInstance().loadLiveAudioChatPrepareData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_b_prepare_new_basic_view;
    }

    /**
     * Order matters. updateTestStatus binds startButton and consultInfoLayout, and the start
     * listener and hideGuide's category restore then use those fields. hideGuide runs last, so its
     * saved values replace the defaults set before it.
     */
    private void initViews() {
        updateTestStatus();
        this.startButton.setOnClickListener(this.startLiveListener);
        // coverView must be bound before setCoverPath and before startCountDownIfNeeded attaches
        // the cover click listener.
        this.coverView = (LiveBPrepareCoverView) findView(R.id.live_b_prepare_cover_view);
        setCoverPath(getStartCover());
        setVerticalCover(getVerticalCover());
        findView(R.id.live_b_prepare_iv_close).setOnClickListener(this.closeLiveListener);
        initFuncConfig(isReservation());
        startCountDownIfNeeded();
        // Page-open events: a start timestamp in milliseconds for stay-time measurement, then an
        // access event.
        EventParams eventParams = new EventParams("staytime_openstartlive_page_begin");
        eventParams.addParam("start_time", "" + System.currentTimeMillis());
        EventDispatcher.getInstance().dispatch(eventParams);
        eventParams = new EventParams("access_open_startlive_page");
        EventDispatcher.getInstance().dispatch(eventParams);
        hideGuide();
    }

    @Override
    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    /**
     * The title comes from the main title view, except in an audio room that is not a reservation,
     * where the audio background view holds the title.
     */
    @Override
    public String getSummary() {
        if (!isAudioRoom() || isReservation()) {
            return this.titleTextView.getText().toString();
        }
        return this.audioBgView.getTitleView().getText().toString();
    }

    public boolean isProtocolChecked() {
        return this.protocolView.isProtocolChecked();
    }

    /**
     * Binds the title, info layout, protocol and start views and restores the last live title and
     * the protocol check state. An empty saved title leaves the view's text as it is.
     */
    protected void updateTestStatus() {
        this.titleTextView = (TextView) findView(R.id.ala_liveroom_prepare_title_tv);
        this.titleTextView.setOnClickListener(this.editTitleListener);
        String lastTitle = LiveSpUtils.getLastLiveTitle();
        if (!TextUtils.isEmpty(lastTitle)) {
            setTitle(lastTitle);
        }
        this.consultInfoLayout = (LiveBConsultPrepareInfoLayout) findView(R.id.live_b_basic_prepare_info_layout);
        this.consultInfoLayout.init(this.pageContext);
        this.consultInfoLayout.setOnItemExpandListener(new LiveBConsultPrepareInfoLayout.OnItemExpandListener() {
            @Override
            public void onExpandChanged(final boolean expand) {
                // Fade the function bar out while an info item is expanded, back in when collapsed
                ObjectAnimator anim = ObjectAnimator.ofFloat(PrepareBasicView.this.funcConfigView, "alpha", expand ? 1.0f : 0.0f, expand ? 0.0f : 1.0f);
                anim.setDuration(200);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The bar is made VISIBLE before it fades in. At the end of a fade out it
                        // is set to GONE, so it stops taking space and touches.
                        if (!expand) {
                            PrepareBasicView.this.funcConfigView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (expand) {
                            PrepareBasicView.this.funcConfigView.setVisibility(View.GONE);
                        }
                    }
                });
                anim.start();
            }
        });
        // The location row is hidden when there is no location manager. Otherwise the row is bound
        // to the manager, whose city name getParams sends as "location".
        LiveBLocateView locateView = this.consultInfoLayout.getLocateView();
        if (getLocationManager() == null) {
            locateView.setVisibility(View.GONE);
        } else {
            locateView.setVisibility(View.VISIBLE);
            getLocationManager().bindView(locateView);
        }
        this.protocolView = (LiveBPrepareProtocolView) findView(R.id.live_b_prepare_protocol_view);
        this.startButton = (TextView) findView(R.id.live_master_prepare_live_btn_start);
        this.protocolView.setChecked(LiveSpUtils.isLiveProtocolAccepted());
    }

    /**
     * Restores the host's saved settings: the Q&A and mic-link switches, category, audience, intro
     * and fans group id.
     */
    private void hideGuide() {
        AlaLiveCategory2ndBean categoryBean;
        this.isAskAnswer = LiveSpUtils.isQaFuncEnabled();
        this.speechConnectEnabled = LiveSpUtils.isMicLinkEnabled();
        String category = LiveSpUtils.getLiveCategory();
        if (!TextUtils.isEmpty(category)) {
            // Stored as "parent;child"
            String[] categoryArray = category.split(";");
            // Only a value with exactly two parts is used; a value without ';' or with extra parts
            // is ignored and the layout keeps its category. For example, "Education;Math" becomes
            // child "Math" under parent "Education", with "" as the first constructor argument.
            if (categoryArray.length == 2) {
                categoryBean = new AlaLiveCategory2ndBean("", categoryArray[1]);
                categoryBean.setParentName(categoryArray[0]);
                this.consultInfoLayout.setCategoryBean(categoryBean);
            }
        }
        // The saved audience is a JSON object whose values are arrays or single strings. For
        // example, {"age":["18-24","25-30"],"city":"Beijing"} gives two beans, the second with the
        // one-item list ["Beijing"].
        String matchPerson = LiveSpUtils.getMatchPerson();
        if (!TextUtils.isEmpty(matchPerson)) {
            List<AlaLiveSuitableBean> list = new ArrayList();
            try {
                JSONObject jsonObject = new JSONObject(matchPerson);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    AlaLiveSuitableBean bean = new AlaLiveSuitableBean();
                    String key = it.next();
                    bean.setParamName(key);
                    List<String> selectedChildren = new ArrayList();
                    JSONArray jsonArray = jsonObject.optJSONArray(key);
                    if (jsonArray == null) {
                        selectedChildren.add(jsonObject.optString(key));
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            selectedChildren.add(jsonArray.optString(i));
                        }
                    }
                    bean.setChildrenSelected(selectedChildren);
                    list.add(bean);
                }
                // The saved list replaces the current one only when it has at least one entry. A
                // parse error leaves the current list as it was.
                if (list.size() > 0) {
                    this.suitableList.clear();
                    this.suitableList.addAll(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.intro = LiveSpUtils.getPrepareIntro();
        this.groupId = LiveSpUtils.getFanManagerBound();
    }

    private void initFuncConfig(boolean isReservation) {
        this.funcConfigView = (LiveBPrepareFuncConfigView) findView(R.id.ala_live_prepare_func_config_recycler);
        this.funcConfigView.setupFuncList(isReservation, this);
    }

    /**
     * Only attaches the cover click listener; nothing is counted down here.
     */
    private void startCountDownIfNeeded() {
        this.coverView.setOnClickListener(this.coverClickListener);
    }

    /**
     * After the base settings load, a non-empty label is copied into both tag views, so the tags
     * appear whichever room type is active.
     */
    @Override
    public void setSettings(RoomConfig rc) {
        super.setSettings(rc);
        if (!TextUtils.isEmpty(this.label)) {
            this.consultInfoLayout.setTagsString(this.label);
            this.audioBgView.setTagsString(this.label);
        }
    }

    /**
     * Clears coverUploadPending, so a later preview stop does not open a cover picker.
     */
    @Override
    public void refreshUi() {
        super.refreshUi();
        this.coverUploadPending = false;
    }

    /**
     * The timer is cancelled and dropped, so a second call does nothing.
     */
    @Override
    public void resetInput() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Validates the form and, if every check passes, starts the live. It returns true only when
     * isCancelled hands params to the event listener. Audio rooms never return true here; they end
     * by asking reservationManager for a precheck.
     */
    @Override
    public boolean isConnected() {
        if (!checkCanStart()) {
            return false;
        }
        // The title is trimmed before the length checks, so spaces alone do not count. Non-audio
        // rooms need at least 8 characters; audio rooms only need a non-empty title.
        String title = getSummary().trim();
        boolean isShortTitleError = title.length() < 8;
        boolean isCoverError = TextUtils.isEmpty(getStartCover());
        boolean isVerticalCoverError = TextUtils.isEmpty(getVerticalCover());
        boolean isTextError = TextUtils.isEmpty(getTagsString());
        boolean isInfoIncomplete = isInfoIncomplete();
        // count tallies the missing fields, and two or more produce one combined toast. For
        // example, a missing cover and missing tags give "请填写封面、标签" once the trailing separator is
        // removed.
        int count = 0;
        StringBuilder message = new StringBuilder();
        message.append("请填写");
        // A missing cover counts for every non-audio room, and for an audio room only when its
        // background view requires a cover.
        if (isCoverError && (!isAudioRoom() || this.audioBgView.isCoverRequired())) {
            count = 0 + 1;
            message.append("封面、");
        }
        // A vertical cover counts as missing only for non-audio rooms whose live config asks for
        // one (isUploadVarticalCover == 1).
        if (isVerticalCoverError && !isAudioRoom()) {
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config != null && config.isUploadVarticalCover == 1) {
                count++;
                message.append("竖版封面、");
            }
        }
        if (isShortTitleError) {
            // Audio rooms only require a non-empty title
            if (isAudioRoom() && TextUtils.isEmpty(title)) {
                count++;
                message.append("标题、");
            } else if (!isAudioRoom()) {
                count++;
                message.append("标题、");
            }
        }
        if (isInfoIncomplete) {
            count++;
            message.append("分类、");
        }
        if (isTextError) {
            count++;
            message.append("标签、");
        }
        // With at most one missing field, the checks below run one by one in this order: title,
        // cover, vertical cover, tags, category, network, protocol. Only the first failure is
        // reported.
        if (count > 1) {
            message.deleteCharAt(message.length() - 1);
            this.pageContext.showToast(message.toString());
            return false;
        } else if (isAudioRoom()) {
            if (TextUtils.isEmpty(title)) {
                this.pageContext.showToast(this.pageContext.getString(R.string.ala_live_prepare_title_alert_audio));
                return false;
            }
        } else if (isShortTitleError) {
            // The toast shows how many characters are still needed; for example, a 5-character
            // title gives 8 - 5 = 3.
            this.pageContext.showToast(String.format(Locale.getDefault(), this.pageContext.getString(R.string.ala_live_prepare_title_alert), 8 - title.length()));
            return false;
        }
        if (isCoverError) {
            if (!isAudioRoom()) {
                this.pageContext.showToast(R.string.hk_live_upload_cover);
                return false;
            } else if (this.audioBgView.isCoverRequired()) {
                this.pageContext.showToast(R.string.hk_audio_live_upload_cover);
                return false;
            }
        }
        if (!isAudioRoom() && isVerticalCoverError) {
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config != null && config.isUploadVarticalCover == 1) {
                this.pageContext.showToast(R.string.hk_live_upload_vertical_cover);
                return false;
            }
        }
        if (isTextError) {
            this.pageContext.showToast(R.string.hk_live_input_tag);
            return false;
        } else if (isInfoIncomplete) {
            if (isAudioRoom()) {
                this.pageContext.showToast(R.string.ala_audio_live_prepare_please_select_category);
            } else {
                this.pageContext.showToast(R.string.ala_live_prepare_please_select_category);
            }
            return false;
        } else if (!BdNetTypeUtil.isNetWorkAvailable()) {
            this.pageContext.showToast(R.string.ala_create_to_retry);
            return false;
        } else if (!isProtocolChecked()) {
            // An unchecked protocol opens the licence dialog instead of a toast.
            showNotAgreeLicenceDialog();
            return false;
        } else if (isAudioRoom()) {
            // Audio rooms return false after asking reservationManager for a precheck; isCancelled
            // is not called for them here.
            this.reservationManager.requestPrecheck();
            return false;
        } else {
            return isCancelled();
        }
    }

    /**
     * Returns false when there is no event listener or buildRoomParams gives null. Otherwise it
     * syncs the video config and passes freshly built room params to startLive. buildRoomParams
     * runs twice, once for the test and once for the call.
     */
    @Override
    public boolean isCancelled() {
        if (this.eventListener == null || buildRoomParams() == null) {
            return false;
        }
        syncVideoConfig();
        this.eventListener.startLive(buildRoomParams());
        return true;
    }

    @Override
    protected void updateRecorderState(boolean isStarted) {
        // Function 102 on the bar is enabled or disabled to follow the recorder's started state.
        this.funcConfigView.setFuncEnabled(102, isStarted);
    }

    /**
     * Opens a picker only after a cover tap. If no config is loaded, the vertical cover is not
     * required, or either cover is still empty, the image chooser opens through
     * refreshReservationText. Only when both covers exist and the config asks for a vertical one
     * does the cropping picker (request 12030) open directly. The flag is cleared on both paths.
     */
    @Override
    protected void onVideoStop() {
        if (this.coverUploadPending) {
            ConsultConfig config = LiveSession.getInstance().getLiveConfig();
            if (config == null || config.isUploadVarticalCover != 1 || TextUtils.isEmpty(getStartCover()) || TextUtils.isEmpty(getVerticalCover())) {
                refreshReservationText();
                this.coverUploadPending = false;
                return;
            }
            this.coverUploadPending = false;
            // The crop picker gets aspect ratio 0.5625, crop scale 0.8 and crop type 1, and is
            // sent through command 2002001, the same command used for the image chooser.
            CoverPickerConfig imagePickerConfig = new CoverPickerConfig(this.pageContext.getPageActivity(), 12030);
            imagePickerConfig.setAspectRatio(0.5625f);
            imagePickerConfig.setCropScale(0.8f);
            imagePickerConfig.setCropType(1);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, imagePickerConfig));
        }
    }

    private void refreshReservationText() {
        // Opens a single-image chooser with request code 12001 through command 2002001. The cut
        // model follows the config's isUploadVarticalCover value and keeps the chooser's default
        // when no config is loaded.
        ImageChooseConfig imageChooseConfig = new ImageChooseConfig(this.pageContext.getPageActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        imageChooseConfig.setRequestCode(12001);
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if (config != null) {
            imageChooseConfig.setCutModel(config.isUploadVarticalCover);
        }
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, imageChooseConfig));
    }

    @Override
    public void showMessage(String message) {
        // Stores a new main cover path, then logs the cover-set event for the current account.
        setCoverPath(message);
        String account = TbadkCoreApplication.getCurrentAccount();
        TiebaInitialize.log(new StatEventBuilder("c11868").addParam("uid", account));
    }

    @Override
    public void showToast(String message) {
        // Stores a new vertical cover path.
        setVerticalCover(message);
    }

    @Override
    public String getSubtitle() {
        return getStartCover();
    }

    @Override
    public String getHint() {
        return getVerticalCover();
    }

    @Override
    public String getTagsString() {
        // Audio rooms read tags from the audio background view and other rooms from the info
        // layout; isConnected treats an empty result as missing tags.
        if (isAudioRoom()) {
            return this.audioBgView.getTagsStringOrigin();
        }
        return this.consultInfoLayout.getTagsStringOrigin();
    }

    @Override
    public AlaLiveCategory2ndBean getCategory() {
        if (isAudioRoom()) {
            return this.audioBgView.getCategory();
        }
        return this.consultInfoLayout.getCategoryBean();
    }

    @Override
    public HashMap<String, String> getParams() {
        // Writes the current form into the commonParams map and returns that same map, so repeated
        // calls overwrite earlier values. Keys put in by config messages, such as coupon_list,
        // stay in the map.
        this.commonParams.put("ask_answer", String.valueOf(this.isAskAnswer ? 1 : 0));
        // Mic link is reported off when it is disabled or no category is checked. When it is on,
        // the saved mic type is sent, and a fee is sent only for type "1"; any other type sends
        // fee "0".
        if (!this.speechConnectEnabled || !isCategoryChecked()) {
            this.commonParams.put("has_speech_connect", String.valueOf(0));
        } else {
            String type = LiveSpUtils.getMicType();
            this.commonParams.put("speech_connect_type", type);
            this.commonParams.put("speech_connect_fee", "1".equals(type) ? LiveSpUtils.getMicPrice() : "0");
            this.commonParams.put("has_speech_connect", String.valueOf(1));
        }
        this.commonParams.put("is_test_live", String.valueOf(this.isTestLive ? 1 : 0));
        this.commonParams.put("title", getSummary());
        this.commonParams.put("label", getTagsString());
        this.commonParams.put("cover", getStartCover());
        this.commonParams.put("cover_vertical", getVerticalCover());
        this.commonParams.put("description", this.intro);
        // location is added only when a location manager exists and gives a non-empty city name.
        if (!(getLocationManager() == null || TextUtils.isEmpty(getLocationManager().getCityName()))) {
            this.commonParams.put("location", getLocationManager().getCityName());
        }
        // Paid mic-link details need the mic-link switch, the paid switch and a checked category.
        // pay_speech_list and ad_img_url are added only when that data is present.
        if (this.speechConnectEnabled && LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && isCategoryChecked()) {
            AlaLivePrepareAudioChatConfig audioChatConfig = AlaLivePrepareAudioChatConfig.getInstance();
            this.commonParams.put("speech_connect_time", String.valueOf(audioChatConfig.getFreeChatTime()));
            if (audioChatConfig.getItemInfos() != null && audioChatConfig.getItemInfos().size() > 0) {
                this.commonParams.put("pay_speech_list", audioChatConfig.getPaySpeechList());
            }
            if (!TextUtils.isEmpty(audioChatConfig.getPromotionImagePath())) {
                this.commonParams.put("ad_img_url", audioChatConfig.getPromotionImagePath());
            }
        }
        if (isFansGroupEnabled()) {
            this.commonParams.put("group_id", this.groupId);
        }
        return this.commonParams;
    }

    @Override
    public void refreshState() {
        // Requests video goods only while function 100 is enabled on the bar.
        if (this.funcConfigView.isFuncEnabled(100)) {
            LiveGoodsUtils.requestVideoGoods("", 0L);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Only changes whether the start button takes clicks; its visibility is not touched.
        this.startButton.setClickable(visible);
    }

    @Override
    public void clearData() {
        super.clearData();
        // Unregisters the listener registered in the constructor, so config messages stop reaching
        // this view.
        MessageManager.getInstance().unRegisterListener(this.funcConfigListener);
    }

    /** Selected goods ids, comma separated. */
    @Override
    public String getTitleValue() {
        // For example, ids ["11","12"] give "11,12", and an empty list gives "". The trailing
        // comma is cut off by the substring.
        Iterator<String> it = this.goodIds.iterator();
        StringBuilder temp = new StringBuilder();
        while (it.hasNext()) {
            temp.append(it.next());
            temp.append(",");
        }
        return temp.length() > 0 ? temp.substring(0, temp.length() - 1) : "";
    }

    /**
     * Builds a JSON array string with one object per coupon. Null input and a JSON error both give
     * "", and an empty list gives "[]".
     */
    public String couponsToJson(List<LiveCouponData> couponList) {
        if (couponList == null) {
            return "";
        }
        int i = 0;
        JSONArray array = new JSONArray();
        try {
            while (i < couponList.size()) {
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
                array.put(object);
                i++;
            }
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public void onItemEdit(TabEntry item) {
        // Opens the goods screen, then logs the goods action.
        AlaLiveGoodsView.startGoodsActivity(this.pageContext.getPageActivity());
        ImLoggerFactory.createStateLogger().logGoods("");
    }

    @Override
    public boolean canItemChange(TabEntry item) {
        // Allows the screen-direction switch only when there is a recorder and the room is not a
        // reservation. On success, isLandscape becomes the opposite of the tab's current
        // selection.
        if (this.recorder == null) {
            return false;
        }
        if (isReservation()) {
            this.pageContext.showToast(R.string.reservation_order_not_support_change_type);
            return false;
        }
        this.isLandscape = !item.isSelected();
        StatLogger.logEvent(this.pageContext.getPageActivity(), "before_change_direct", "直播前-切换横竖屏幕模式");
        return true;
    }

    @Override
    public void onItemShow(TabEntry item) {
        StatLogger.logEvent(this.pageContext.getPageActivity(), "before_beauty_click", "直播前-美颜按钮-点击");
        TiebaInitialize.log(new StatEventBuilder("c11983"));
        // The beauty click is forwarded only when an event listener is set; the stat logs run
        // either way.
        if (this.eventListener != null) {
            this.eventListener.onBeautyClick();
        }
        ImLoggerFactory.createStateLogger().logBeauty("");
        StatLogger.logEvent(this.pageContext.getPageActivity(), "before_beauty", "直播前-美颜");
    }

    @Override
    public void onItemHide(TabEntry item) {
    }

    @Override
    public void onItemSelect(TabEntry item) {
        // Switches camera only when a recorder exists; the logs after this block run either way.
        if (this.recorder != null) {
            this.recorder.switchCamera();
            String currentAccount = TbadkCoreApplication.getCurrentAccount();
            TiebaInitialize.log(new StatEventBuilder("c11878").addParam("uid", currentAccount));
        }
        StatLogger.logEvent(this.pageContext.getPageActivity(), "before_rotate_camera", "直播前-旋转摄像头");
        ImLoggerFactory.createStateLogger().logRotateCamera("");
    }

    @Override
    public void onItemRemove(TabEntry item) {
        // If votes already exist, the vote list opens; otherwise the editor opens to add a first
        // vote.
        if (this.voteList.size() > 0) {
            AlaLiveVoteListActivity.start(this.pageContext.getPageActivity(), this.voteList);
        } else {
            AlaLiveVoteEditActivity.startAdd(this.pageContext.getPageActivity());
        }
    }

    @Override
    public void onItemReset(TabEntry item) {
        // Builds a new interaction dialog each time from the current Q&A, mic-link, category and
        // fans-group state. Its sub-screens use request codes 12022, 12023 and 12024, which
        // handleResult matches to refresh this dialog. getLiveConfig() has to be non-null here,
        // since getRoomConfig is called on it directly.
        this.micTypeDialog = new AudioChatConfigDialog(this.pageContext.getPageActivity(), this.isAskAnswer, this.speechConnectEnabled, isCategoryChecked(), false, isFansGroupEnabled(), LiveSession.getInstance().getLiveConfig().getRoomConfig(), new AudioChatConfigDialog.AudioChatListener() {
            @Override
            public void onMicTypeChanged(int type, boolean enable) {
                // type 0 is Q&A, anything else is mic link
                if (type == 0) {
                    PrepareBasicView.this.isAskAnswer = enable;
                } else {
                    PrepareBasicView.this.speechConnectEnabled = enable;
                }
            }

            @Override
            public void onMicModifyClick() {
                MasterMicTypeChooseActivity.startForResult(PrepareBasicView.this.pageContext.getPageActivity(), 12022);
            }

            @Override
            public void onFeeClick() {
                AlaLiveMasterAudioChatConfigActivity.startForResult(PrepareBasicView.this.pageContext.getPageActivity(), 12023);
            }

            @Override
            public void onPromptImageClick() {
                AlaLiveMasterPromptImageSettingActivity.startForResult(PrepareBasicView.this.pageContext.getPageActivity(), 12024);
            }

            @Override
            public void onFansBaseClick() {
                PrepareBasicView.this.showGuideOverlay();
            }

            @Override
            public void onAudioChatToggled(boolean isOpen) {
            }

            @Override
            public void onFreeTimeClick() {
            }
        });
        // The dialog is given the current fans group binding before it is shown.
        this.micTypeDialog.updateFanBaseBinding(this.groupId);
        this.micTypeDialog.show();
    }

    /**
     * Swaps the interaction dialog for the fan base dialog and shows the interaction dialog again
     * when the fan base dialog is dismissed.
     */
    private void showGuideOverlay() {
        this.micTypeDialog.dismiss();
        FanBaseManagerDialog fanBaseDialog = new FanBaseManagerDialog(this.pageContext.getPageActivity(), this.groupId);
        fanBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PrepareBasicView.this.micTypeDialog != null) {
                    PrepareBasicView.this.micTypeDialog.show();
                }
            }
        });
        fanBaseDialog.setOnSaveListener(new Function2<FanBaseManagerDialog, FanBaseBean, Unit>() {
            @Override
            public Unit invoke(FanBaseManagerDialog dialog, FanBaseBean bean) {
                // A save with a bean updates groupId, the open interaction dialog and preferences.
                // The fan base dialog is dismissed in every case, and its dismiss listener then
                // reshows the interaction dialog.
                if (!(bean == null || PrepareBasicView.this.micTypeDialog == null)) {
                    PrepareBasicView.this.groupId = bean.getGroupId();
                    PrepareBasicView.this.micTypeDialog.updateFanBaseBinding(PrepareBasicView.this.groupId);
                    LiveSpUtils.setFanManagerBound(PrepareBasicView.this.groupId);
                    PrepareBasicView.this.pageContext.showToast(R.string.live_b_fan_base_bind_save);
                }
                dialog.dismiss();
                return null;
            }
        }).show();
    }

    @Override
    public void onItemClick(TabEntry item) {
        // The screen-change notice appears until the host saves noMoreShow as true; tapping
        // outside does not close it.
        if (!LiveSpUtils.isScreenChanged()) {
            this.confirmDialog = new ScreenChangeDialog(this.pageContext.getPageActivity(), new ScreenChangeDialog.ScreenChangeListener() {
                @Override
                public void onDone(boolean noMoreShow) {
                    PrepareBasicView.this.confirmDialog.cancel();
                    LiveSpUtils.setScreenChanged(noMoreShow);
                }
            });
            this.confirmDialog.show();
            this.confirmDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onItemExpand(TabEntry item) {
        // Dispatches the debug request command with no payload.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_DEBUG_REQUEST));
    }

    @Override
    public void onItemCollapse(TabEntry item) {
        // Reads test-live state from function 107 and sets the start button text for the room
        // type.
        this.isTestLive = this.funcConfigView.hasFunc(107);
        if (isAudioRoom()) {
            this.startButton.setText(this.isTestLive ? R.string.ala_live_start_audio_test : R.string.ala_live_start_audio);
        } else {
            this.startButton.setText(this.isTestLive ? R.string.ala_live_start_test : R.string.ala_live_start);
        }
        // Order matters: the room-lock check runs before the flag is set. So the first switch to
        // test live shows only the host-locked hint, and every later call shows the room-lock
        // toast.
        if (this.testStatusApplied) {
            showRoomLockToast();
        }
        if (!this.testStatusApplied && this.isTestLive) {
            showHostLockedHint();
            this.testStatusApplied = true;
        }
    }

    @Override
    public boolean isEnabled() {
        // Mirrors isTestLive as set in onItemCollapse, both read from function 107.
        return this.funcConfigView.hasFunc(107);
    }

    @Override
    public boolean setRoomMode(int mode) {
        // Returns false without changing mode when the info layout had an expanded item to
        // collapse, so that call only closes it. Otherwise it switches both views to the mode and
        // then re-applies the goods and vote counts and the test-live state.
        if (this.consultInfoLayout.collapseIfExpanded()) {
            return false;
        }
        this.consultInfoLayout.setLiveMode(mode);
        this.funcConfigView.switchFuncMode(mode, hasReservePermission());
        this.funcConfigView.setFuncGoodsCount(this.goodIds.size());
        this.funcConfigView.setFuncVoteCount(this.voteList.size());
        this.funcConfigView.setFuncTestStatus(this.isTestLive);
        return true;
    }

    @Override
    public String getRoomId() {
        // Serializes the vote list to a JSON array string; an empty list gives "[]".
        JSONArray list = new JSONArray();
        Iterator<AlaLiveVoteBean> it = this.voteList.iterator();
        while (it.hasNext()) {
            list.put(it.next().getJSONObject());
        }
        return list.toString();
    }

    @Override
    public String getMatchPerson() {
        // Turns audience choices back into the JSON shape that hideGuide reads, always with array
        // values. A bean whose put fails is left out.
        JSONObject object = new JSONObject();
        Iterator<AlaLiveSuitableBean> it = this.suitableList.iterator();
        while (it.hasNext()) {
            AlaLiveSuitableBean bean = it.next();
            try {
                object.put(bean.getParamName(), new JSONArray(bean.getChildrenSelected()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    @Override
    public void handleResult(Intent data, int requestCode, int resultCode) {
        // The info layout sees every result first, including cancelled ones; everything after the
        // result check runs only for RESULT_OK (-1).
        if (this.consultInfoLayout != null) {
            this.consultInfoLayout.handleActivityResult(data, requestCode, resultCode);
        }
        if (resultCode != -1) {
            return;
        }
        // 12023 and 12024 refresh the open dialog's pay settings. 12027 stores the returned fans
        // group name in the room config and marks the group enabled.
        if (requestCode != 12022) {
            if (requestCode == 12023) {
                if (this.micTypeDialog != null && this.micTypeDialog.isShowing()) {
                    this.micTypeDialog.updatePaySettings(true);
                    return;
                }
                return;
            } else if (requestCode == 12024) {
                if (this.micTypeDialog != null && this.micTypeDialog.isShowing()) {
                    this.micTypeDialog.updatePaySettings(true);
                    return;
                }
                return;
            } else if (requestCode == 12027) {
                String groupName = data.getStringExtra("fans_group_name");
                if (this.micTypeDialog != null && !TextUtils.isEmpty(groupName)) {
                    LiveSession.getInstance().getLiveConfig().getRoomConfig().setFanGroupName(groupName);
                    LiveSession.getInstance().getLiveConfig().getRoomConfig().setFanGroupEnabled(true);
                    this.micTypeDialog.updateFansGroup(LiveSession.getInstance().getLiveConfig().getRoomConfig(), true);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (this.speechConnectEnabled && isCategoryChecked() && this.micTypeDialog != null && this.micTypeDialog.isShowing()) {
            // Request 12022 refreshes the dialog's mic state only when mic link is on, a category
            // is checked and the dialog is showing.
            this.micTypeDialog.updateMicState(true);
        }
    }
}

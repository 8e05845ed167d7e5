/*
 * Drives the pre-live setup screen: it binds the title, cover, info, protocol and function-list
 * views, restores earlier choices from LiveSpUtils, and checks that the required fields are filled
 * before a broadcast starts. The constructor calls initPanelViews, which must bind views in
 * updateTestStatus before the other steps use them. It also registers funcConfigListener on the
 * message bus, and clearData unregisters it. That listener and the dialogs opened from the
 * function list update shared fields such as suitableList, goodIds, voteList, introInfo,
 * couponList and groupId. getParams later writes these into commonParams. Picking a cover works in
 * two steps: a click sets coverPending, and onVideoStop reads that flag and opens the right
 * picker.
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

import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.core.shop.widget.LiveShopPreparePlayIdeaDialog;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.model.PermissionUtil;
import com.baidu.live.master.prepare.AlaLiveGoodsView;
import com.baidu.live.master.prepare.AlaLiveMasterAudioChatConfigActivity;
import com.baidu.live.master.prepare.AlaLiveMasterPromptImageSettingActivity;
import com.baidu.live.master.prepare.AlaLiveVoteEditActivity;
import com.baidu.live.master.prepare.AlaLiveVoteListActivity;
import com.baidu.live.master.prepare.FanBaseManagerDialog;
import com.baidu.live.master.prepare.MasterMicTypeChooseActivity;
import com.baidu.live.master.prepare.PrepareActionListener;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.AudioChatConfigDialog;
import com.baidu.live.master.prepare.ScreenChangeDialog;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.log.LogHelper;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.LiveGoodsUtils;
import com.baidu.live.master.widget.LiveBConsultPrepareInfoLayout;
import com.baidu.live.master.widget.LiveBLocateView;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveBPrepareFuncConfigView;
import com.baidu.live.master.widget.LiveBPrepareProtocolView;
import com.baidu.live.sdk.res.R;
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
 * 直播准备页面。
 */
public class LivePreparePanel extends BaseLivePrepareView implements PrepareActionListener {

    /**
     * Bound in updateTestStatus. Its text is the title for video rooms and for reservations, as
     * getSummary shows.
     */
    private TextView titleTextView;
    /**
     * Holds the category, tags, location view and suitable-audience data for video rooms. It can
     * also block a mode switch while one of its items is expanded.
     */
    private LiveBConsultPrepareInfoLayout infoLayout;
    /**
     * A new dialog is made each time onItemClick shows the screen-change tip.
     */
    private ScreenChangeDialog tipDialog;
    /**
     * Becomes true once the test-live hint has been shown. From then on, onItemCollapse shows
     * showRoomLockToast instead.
     */
    private boolean testHintShown;
    /**
     * Created lazily by onItemAdd or onItemRemove and reused after that. Vote-list updates in
     * funcConfigListener refresh its status.
     */
    private LiveShopPreparePlayIdeaDialog playIdeaDialog;
    /**
     * Replaced on every onItemReset call. handleResult and showFanBaseDialog act on the latest
     * instance.
     */
    private AudioChatConfigDialog speechDialog;

    /**
     * isAskAnswer is set here, but loadSavedState inside initPanelViews then overwrites it with
     * the stored value. The listener registered here stays active until clearData. Audio-chat
     * prepare data loads only under the same switch that getParams checks before adding
     * paid-speech fields.
     */
    public LivePreparePanel(TbPageContext pageContext, ViewGroup rootView) {
        super(pageContext, rootView);
        isAskAnswer = true;
        initPanelViews();
        MessageManager.getInstance().registerListener(funcConfigListener);
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
            AlaLivePrepareAudioChatConfig.getInstance().loadLiveAudioChatPrepareData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_b_prepare_shop_view;
    }

    /**
     * updateTestStatus runs first because it assigns startButton, titleTextView, infoLayout and
     * protocolView, and the next lines use them.
     */
    private void initPanelViews() {
        updateTestStatus();
        startButton.setOnClickListener(startLiveListener);
        coverView = (LiveBPrepareCoverView) findView(R.id.live_b_prepare_cover_view);
        setCoverPath(getStartCover());
        setVerticalCover(getVerticalCover());
        findView(R.id.live_b_prepare_iv_close).setOnClickListener(closeLiveListener);
        actionLayout = findView(R.id.layout_action);
        initFuncConfigView(isReservation());
        bindCoverClick();
        // 计时 + 打开页面统计
        EventParams pageBeginEvent = new EventParams("staytime_openstartlive_page_begin");
        // The start time is wall-clock milliseconds, sent as a string.
        pageBeginEvent.addParam("start_time", String.valueOf(System.currentTimeMillis()));
        EventDispatcher.getInstance().dispatch(pageBeginEvent);
        EventParams pageAccessEvent = new EventParams("access_open_startlive_page");
        EventDispatcher.getInstance().dispatch(pageAccessEvent);
        // Runs after infoLayout and funcConfigView are bound, because the restored category is
        // written straight into infoLayout.
        loadSavedState();
        // Paired with PermissionUtil.cleanup in clearData.
        PermissionUtil.requestPermission(null);
    }

    @Override
    public void setTitle(String text) {
        titleTextView.setText(text);
    }

    /**
     * The title comes from the audio background view only for an audio room that is not a
     * reservation. Otherwise it comes from titleTextView. isConnected measures this value and
     * getParams sends it as "title".
     */
    @Override
    public String getSummary() {
        return isAudioRoom() && !isReservation()
                ? audioBgView.getTitleView().getText().toString()
                : titleTextView.getText().toString();
    }

    public boolean isProtocolChecked() {
        return protocolView.isProtocolChecked();
    }

    /**
     * If the info layout had an expanded item, the first call only collapses it and returns false
     * without switching modes. Otherwise the new mode and the current goods count, vote count and
     * test flag are pushed into funcConfigView, so the badges match after the switch.
     */
    @Override
    protected boolean setRoomMode(int whiteList) {
        if (infoLayout.collapseIfExpanded()) return false;
        infoLayout.setLiveMode(whiteList);
        funcConfigView.switchFuncMode(whiteList, hasReservePermission());
        funcConfigView.setFuncGoodsCount(goodIds.size());
        funcConfigView.setFuncVoteCount(voteList.size());
        funcConfigView.setFuncTestStatus(isTestLive);
        return true;
    }

    /**
     * Despite its name, this binds the title, info layout, locate view, protocol view and start
     * button, and restores the stored title and protocol choice. A stored title is applied only
     * when it is non-empty, so the layout's default text stays otherwise.
     */
    protected void updateTestStatus() {
        titleTextView = (TextView) findView(R.id.ala_liveroom_prepare_title_tv);
        titleTextView.setOnClickListener(editTitleListener);
        String persistedTitle = LiveSpUtils.getLastLiveTitle();
        if (!TextUtils.isEmpty(persistedTitle)) setTitle(persistedTitle);
        infoLayout = (LiveBConsultPrepareInfoLayout) findView(R.id.live_b_basic_prepare_info_layout);
        infoLayout.init(this.pageContext);
        infoLayout.setOnItemExpandListener(new LiveBConsultPrepareInfoLayout.OnItemExpandListener() {
            @Override
            public void onExpandChanged(final boolean expanded) {
                // Expanding fades the function list from 1 to 0, and collapsing fades it from 0 to
                // 1, over 200 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(funcConfigView, "alpha", new float[]{expanded ? 1.0f : 0.0f, expanded ? 0.0f : 1.0f});
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // On collapse the view is made visible when the fade starts, so the
                        // fade-in can be seen. On expand it is set to GONE only after the fade-out
                        // ends, which also frees its layout space.
                        if (!expanded) {
                            LivePreparePanel.this.funcConfigView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (expanded) {
                            LivePreparePanel.this.funcConfigView.setVisibility(View.GONE);
                        }
                    }
                });
                animator.start();
            }
        });
        LiveBLocateView locateView = infoLayout.getLocateView();
        // Without a location manager the locate view is hidden. Otherwise the manager is bound to
        // the view and fills it.
        if (getLocationManager() == null) {
            locateView.setVisibility(View.GONE);
        } else {
            locateView.setVisibility(View.VISIBLE);
            getLocationManager().bindView(locateView);
        }
        protocolView = (LiveBPrepareProtocolView) findView(R.id.live_b_prepare_protocol_view);
        startButton = (TextView) findView(R.id.live_master_prepare_live_btn_start);
        protocolView.setChecked(LiveSpUtils.isLiveProtocolAccepted());
    }

    /**
     * Restores the Q&A flag, mic-link flag, category, suitable audience, intro and fan group. The
     * category is stored as "parent;child": for example "A;B" gives parent A and child B. Any
     * string with a different number of ";"-separated parts, such as "A" or "A;B;C", is ignored.
     */
    private void loadSavedState() {
        isAskAnswer = LiveSpUtils.isQaFuncEnabled();
        speechConnectEnabled = LiveSpUtils.isMicLinkEnabled();
        String categoryStr = LiveSpUtils.getLiveCategory();
        if (!TextUtils.isEmpty(categoryStr)) {
            String[] parts = categoryStr.split(";");
            if (parts.length == 2) {
                AlaLiveCategory2ndBean categoryBean = new AlaLiveCategory2ndBean("", parts[1]);
                categoryBean.setParentName(parts[0]);
                infoLayout.setCategoryBean(categoryBean);
            }
        }
        String matchPersonStr = LiveSpUtils.getMatchPerson();
        // Each JSON key becomes one audience parameter. An array value gives one selected string
        // per element, and any other value becomes a single string. For example,
        // {"k":["x","y"],"m":"z"} yields two beans, with [x, y] and [z].
        if (!TextUtils.isEmpty(matchPersonStr)) {
            ArrayList<AlaLiveSuitableBean> list = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(matchPersonStr);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    AlaLiveSuitableBean suitable = new AlaLiveSuitableBean();
                    String key = it.next();
                    suitable.setParamName(key);
                    List<String> selected = new ArrayList<>();
                    JSONArray array = jsonObject.optJSONArray(key);
                    if (array == null) {
                        String value = jsonObject.optString(key);
                        selected.add(value);
                    } else {
                        for (int i = 0; i < array.length(); i++) {
                            selected.add(array.optString(i));
                        }
                    }
                    suitable.setChildrenSelected(selected);
                    list.add(suitable);
                }
                // suitableList is replaced only when at least one key was parsed. If the JSON is
                // invalid, the exception is caught and the list stays as it was.
                if (list.size() > 0) {
                    suitableList.clear();
                    suitableList.addAll(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // groupId stays null unless a fan group was saved earlier. getParams sends it when the
        // fans group is enabled.
        introInfo = LiveSpUtils.getPrepareIntro();
        groupId = LiveSpUtils.getFanManagerBound();
    }

    /**
     * Passing this as the listener means the function list's item actions arrive in the onItem*
     * methods below.
     */
    private void initFuncConfigView(boolean isReserve) {
        funcConfigView = (LiveBPrepareFuncConfigView) findView(R.id.ala_live_prepare_func_config_recycler);
        funcConfigView.setupFuncList(isReserve, this);
    }

    private void bindCoverClick() {
        this.coverView.setOnClickListener(coverClickListener);
    }

    /**
     * Tags are pushed to both the video and audio layouts only when label is non-empty, so an
     * empty label does not clear tags already shown.
     */
    @Override
    public void setSettings(RoomConfig settings) {
        super.setSettings(settings);
        if (!TextUtils.isEmpty(label)) {
            infoLayout.setTagsString(label);
            audioBgView.setTagsString(label);
        }
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // Clears the cover flag so a refresh cannot later trigger a cover picker nobody asked for.
        coverPending = false;
    }

    @Override
    public void resetInput() {
        // The timer is cancelled and set to null, so a second call does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Acts as the start gate. When two or more required items are missing, one combined toast
     * lists them. Otherwise specific checks run in this order: title, cover, vertical cover,
     * label, category, network, protocol. Audio rooms end with a precheck request and return
     * false. Video rooms start through isCancelled.
     */
    @Override
    public boolean isConnected() {
        if (!checkCanStart()) return false;
        // The title is trimmed before counting. Video rooms need at least 8 characters, and audio
        // rooms only need a non-empty title.
        int titleLen = getSummary().trim().length();
        boolean titleTooShort = titleLen < 8;
        boolean missingCover = TextUtils.isEmpty(getStartCover());
        boolean missingVerticalCover = TextUtils.isEmpty(getVerticalCover());
        boolean missingLabel = TextUtils.isEmpty(getTagsString());
        boolean missingCategory = isInfoIncomplete();

        StringBuilder missing = new StringBuilder();
        missing.append("请填写");
        int count = 0;
        // A missing cover always counts for video rooms. For audio rooms it counts only when
        // audioBgView requires one.
        if (missingCover && (!isAudioRoom() || audioBgView.isCoverRequired())) {
            missing.append("封面、");
            count++;
        }
        if (missingVerticalCover && !isAudioRoom()) {
            ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
            // The vertical cover is required only for video rooms, and only when the session
            // config flag equals 1.
            if (liveConfig != null && liveConfig.isUploadVarticalCover == 1) {
                count++;
                missing.append("竖版封面、");
            }
        }
        // Example: a 2-character title is not counted for an audio room, but is counted for a
        // video room.
        if (titleTooShort) {
            if (isAudioRoom()) {
                if (titleLen <= 0) {
                    count++;
                    missing.append("标题、");
                }
            } else {
                count++;
                missing.append("标题、");
            }
        }
        if (missingCategory) {
            count++;
            missing.append("分类、");
        }
        if (missingLabel) {
            count++;
            missing.append("标签、");
        }
        // 缺多项时合并成一条提示，去掉末尾的顿号
        if (count > 1) {
            missing.deleteCharAt(missing.length() - 1);
            // Example: missing cover and label gives count 2 and the toast "请填写封面、标签". With a
            // count of exactly 1, the built prefix is discarded and the specific toast below is
            // shown instead.
            pageContext.showToast(missing.toString());
            return false;
        }

        if (isAudioRoom()) {
            if (titleLen <= 0) {
                pageContext.showToast(pageContext.getString(R.string.ala_live_prepare_title_alert_audio));
                return false;
            }
        } else if (titleTooShort) {
            // Example: a 5-character title passes 8 - 5 = 3, the number of characters still
            // needed, into the format string.
            pageContext.showToast(String.format(Locale.getDefault(), pageContext.getString(R.string.ala_live_prepare_title_alert), 8 - titleLen));
            return false;
        }

        if (missingCover) {
            if (!isAudioRoom()) {
                pageContext.showToast(R.string.hk_live_upload_cover);
                return false;
            } else if (audioBgView.isCoverRequired()) {
                pageContext.showToast(R.string.hk_audio_live_upload_cover);
                return false;
            }
        }
        if (!isAudioRoom() && missingVerticalCover) {
            ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
            if (liveConfig != null && liveConfig.isUploadVarticalCover == 1) {
                pageContext.showToast(R.string.hk_live_upload_vertical_cover);
                return false;
            }
        }
        if (missingLabel) {
            pageContext.showToast(R.string.hk_live_input_tag);
            return false;
        }
        if (missingCategory) {
            if (isAudioRoom()) {
                pageContext.showToast(R.string.ala_audio_live_prepare_please_select_category);
            } else {
                pageContext.showToast(R.string.ala_live_prepare_please_select_category);
            }
            return false;
        }
        // Network availability is checked only after every field check has passed.
        if (!BdNetTypeUtil.isNetWorkAvailable()) {
            pageContext.showToast(R.string.ala_create_to_retry);
            return false;
        }
        // The protocol dialog is shown instead of starting, and false is returned.
        if (!isProtocolChecked()) {
            showNotAgreeLicenceDialog();
            return false;
        }
        if (isAudioRoom()) {
            // Audio rooms hand off to the reservation manager's precheck. This method returns
            // false for them, so nothing starts here.
            reservationManager.requestPrecheck();
            return false;
        }
        return isCancelled();
    }

    @Override
    public boolean isCancelled() {
        // Returns true only after startLive has been sent. That needs an event listener and
        // non-null room params; buildRoomParams runs once for the check and again for the
        // argument. Video config is synced before the start call.
        if (eventListener != null && buildRoomParams() != null) {
            syncVideoConfig();
            eventListener.startLive(buildRoomParams());
            return true;
        }
        return false;
    }

    @Override
    protected void updateRecorderState(boolean flag) {
        // Enables or disables function item 102 according to the flag.
        funcConfigView.setFuncEnabled(102, flag);
    }

    @Override
    protected void onVideoStop() {
        // Does nothing unless a cover click set coverPending. If the config requires vertical
        // covers and both covers are already set, a cover picker opens with request code 12030. It
        // uses a width-to-height ratio of 0.5625 (9:16) and a compression of 0.8. Otherwise the
        // single-image chooser opens. The flag is cleared on both paths.
        if (coverPending) {
            ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
            if (liveConfig != null && liveConfig.isUploadVarticalCover == 1) {
                String cover = getStartCover();
                String verticalCover = getVerticalCover();
                // 横竖封面都已设置时打开封面裁剪页
                if (!TextUtils.isEmpty(cover) && !TextUtils.isEmpty(verticalCover)) {
                    coverPending = false;
                    CoverPickerConfig config = new CoverPickerConfig(this.pageContext.getPageActivity(), 12030);
                    config.setAspectRatio(0.5625f);
                    config.setCompressRatio(0.8f);
                    config.setSelectMode(1);
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
                    return;
                }
            }
            openCoverPicker();
            coverPending = false;
        }
    }

    /**
     * Asks for exactly one non-original image under request code 12001. When a session config
     * exists, its vertical-cover flag also sets the cut model.
     */
    private void openCoverPicker() {
        ImageChooseConfig imageChooseConfig = new ImageChooseConfig(this.pageContext.getPageActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        imageChooseConfig.setRequestCode(12001);
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig != null) {
            imageChooseConfig.setCutModel(liveConfig.isUploadVarticalCover);
        }
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, imageChooseConfig));
    }

    @Override
    public void showMessage(String value) {
        // The value is stored as the horizontal cover path. Stat c11868 is logged with the current
        // account.
        setCoverPath(value);
        String uid = TbadkCoreApplication.getCurrentAccount();
        TiebaInitialize.log(new StatEventBuilder("c11868").addParam("uid", uid));
    }

    @Override
    public void showToast(String value) {
        // The value is stored as the vertical cover.
        setVerticalCover(value);
    }

    @Override
    public String getSubtitle() {
        // Returns the horizontal cover path.
        return getStartCover();
    }

    @Override
    public String getHint() {
        // Returns the vertical cover path.
        return getVerticalCover();
    }

    @Override
    public String getTagsString() {
        // Tags come from the audio view or the info layout, depending on room type. getCategory
        // below uses the same split.
        if (isAudioRoom()) {
            return audioBgView.getTagsStringOrigin();
        }
        return infoLayout.getTagsStringOrigin();
    }

    @Override
    protected AlaLiveCategory2ndBean getCategory() {
        return isAudioRoom() ? audioBgView.getCategory() : infoLayout.getCategoryBean();
    }

    /**
     * Writes into the shared commonParams map and returns that same map. Keys not written in a
     * call keep their earlier values, including coupon_list, which funcConfigListener sets.
     * Speech-connect fields are added only when the mic link is on and the category check passes.
     * The fee is the stored mic price only when the mic type is "1", otherwise "0".
     */
    @Override
    public HashMap<String, String> getParams() {
        commonParams.put("ask_answer", String.valueOf(isAskAnswer ? 1 : 0));
        if (speechConnectEnabled && isCategoryChecked()) {
            String type = LiveSpUtils.getMicType();
            commonParams.put("speech_connect_type", type);
            commonParams.put("speech_connect_fee", "1".equals(type) ? LiveSpUtils.getMicPrice() : "0");
            commonParams.put("has_speech_connect", String.valueOf(1));
        } else {
            commonParams.put("has_speech_connect", String.valueOf(0));
        }
        commonParams.put("is_test_live", String.valueOf(isTestLive ? 1 : 0));
        commonParams.put("title", getSummary());
        commonParams.put("label", getTagsString());
        commonParams.put("cover", getStartCover());
        commonParams.put("cover_vertical", getVerticalCover());
        commonParams.put("description", introInfo);
        if (getLocationManager() != null && !TextUtils.isEmpty(getLocationManager().getCityName())) {
            commonParams.put("location", getLocationManager().getCityName());
        }
        // Paid-speech details also need the global switch. pay_speech_list is added only when
        // items exist, and ad_img_url only when the image path is non-empty.
        if (speechConnectEnabled && LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && isCategoryChecked()) {
            AlaLivePrepareAudioChatConfig audioChatConfig = AlaLivePrepareAudioChatConfig.getInstance();
            commonParams.put("speech_connect_time", String.valueOf(audioChatConfig.getFreeChatTime()));
            if (audioChatConfig.getItemInfos() != null && audioChatConfig.getItemInfos().size() > 0) {
                commonParams.put("pay_speech_list", audioChatConfig.getPaySpeechList());
            }
            if (!TextUtils.isEmpty(audioChatConfig.getPromotionImagePath())) {
                commonParams.put("ad_img_url", audioChatConfig.getPromotionImagePath());
            }
        }
        if (isFansGroupEnabled()) {
            // groupId can still be null here if no fan group was ever saved or loaded.
            commonParams.put("group_id", groupId);
        }
        return this.commonParams;
    }

    @Override
    public void refreshState() {
        // Video goods are requested only when function item 100 is enabled.
        if (funcConfigView.isFuncEnabled(100)) {
            LiveGoodsUtils.requestVideoGoods("", 0L);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Changes only whether the start button accepts clicks, not whether it is visible.
        startButton.setClickable(visible);
    }

    @Override
    public void clearData() {
        super.clearData();
        // Undoes the registration made in the constructor.
        MessageManager.getInstance().unRegisterListener(funcConfigListener);
        PermissionUtil.cleanup();
    }

    @Override
    public String getTitleValue() {
        // Joins the goods ids with commas, for example ["11","22"] gives "11,22". An empty list
        // returns "".
        StringBuilder sb = new StringBuilder();
        for (String goodId : goodIds) {
            sb.append(goodId);
            sb.append(",");
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * A null list gives "" and an empty list gives "[]". If any coupon fails to serialize, "" is
     * returned instead of a partial array.
     */
    public String couponsToJson(List<LiveCouponData> list) {
        if (list == null) return "";
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("name", list.get(i).getName());
                jSONObject.put("couponType", list.get(i).getCouponType());
                jSONObject.put("couponUseType", list.get(i).getCouponUseType());
                jSONObject.put("couponStartTime", list.get(i).getCouponStartTime());
                jSONObject.put("couponEndTime", list.get(i).getCouponEndTime());
                jSONObject.put("couponTimeUnit", list.get(i).getCouponTimeUnit());
                jSONObject.put("couponTimeVal", list.get(i).getCouponTimeVal());
                jSONObject.put("sendNum", list.get(i).getSendNum());
                jSONObject.put("totalNum", list.get(i).getTotalNum());
                jSONObject.put("couponId", list.get(i).getCouponId());
                jSONObject.put("offerType", list.get(i).getOfferType());
                jSONObject.put("couponFullPrice", list.get(i).getCouponFullPrice());
                jSONObject.put("couponSalePrice", list.get(i).getCouponSalePrice());
                jSONObject.put("isShow", list.get(i).isShow());
                jsonArray.put(jSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonArray.toString();
    }

    @Override
    public void onItemEdit(TabEntry item) {
        // Opens the goods activity and logs the click.
        AlaLiveGoodsView.startGoodsActivity(this.pageContext.getPageActivity());
        ImLoggerFactory.createStateLogger().logGoodsClick("");
    }

    @Override
    public boolean canItemChange(TabEntry item) {
        // The change is refused with no recorder or for a reservation (with a toast). Otherwise
        // isLandscape becomes the opposite of the item's current selection. The recorder moves to
        // DUMIX_AR beauty when the beauty config reports that mode disabled. Returning true lets
        // the item change.
        if (recorder == null) return false;
        if (isReservation()) {
            pageContext.showToast(R.string.reservation_order_not_support_change_type);
            return false;
        }
        isLandscape = !item.isSelected();
        if (!StreamConfigManager.getInstance().mBeautyConfigData.isOfBeautyEnabled()) {
            this.recorder.onBeautyTypeChanged(VideoBeautyType.DUMIX_AR);
        }
        LogHelper.logEvent(this.pageContext.getPageActivity(), "before_change_direct", "直播前-切换横竖屏幕模式");
        return true;
    }

    @Override
    public void onItemShow(TabEntry item) {
        // Logs the beauty click, then forwards it to eventListener when one is set.
        LogHelper.logEvent(this.pageContext.getPageActivity(), "before_beauty_click", "直播前-美颜按钮-点击");
        TiebaInitialize.log(new StatEventBuilder("c11983"));
        if (eventListener != null) eventListener.onBeautyClick();
        ImLoggerFactory.createStateLogger().logBeautyClick("");
        LogHelper.logEvent(this.pageContext.getPageActivity(), "before_beauty", "直播前-美颜");
    }

    @Override
    public void onItemSelect(TabEntry item) {
        // The camera switch and its stat need a recorder. The two log events below run either way.
        if (recorder != null) {
            recorder.switchCamera();
            String uid = TbadkCoreApplication.getCurrentAccount();
            TiebaInitialize.log(new StatEventBuilder("c11878").addParam("uid", uid));
        }
        LogHelper.logEvent(this.pageContext.getPageActivity(), "before_rotate_camera", "直播前-旋转摄像头");
        ImLoggerFactory.createStateLogger().logCameraRotate("");
    }

    @Override
    public void onItemAdd(TabEntry item) {
        // The dialog is built once and reused. Its setup action opens the vote list when votes
        // exist, or else the add-vote editor. The red-packet, flash-sale and auction actions do
        // nothing.
        if (playIdeaDialog == null) {
            playIdeaDialog = new LiveShopPreparePlayIdeaDialog(this.pageContext.getPageActivity());
            playIdeaDialog.setListener4(new LiveShopPreparePlayIdeaDialog.PlayIdeaActionListener() {
                @Override
                public void onSetupClick() {
                    if (voteList.size() > 0) {
                        AlaLiveVoteListActivity.start(LivePreparePanel.this.pageContext.getPageActivity(), voteList);
                    } else {
                        AlaLiveVoteEditActivity.startAdd(LivePreparePanel.this.pageContext.getPageActivity());
                    }
                }

                @Override
                public void onRedPacketClick() {
                }

                @Override
                public void onFlashSaleClick() {
                }

                @Override
                public void onAuctionClick() {
                }
            });
        }
        playIdeaDialog.show();
    }

    @Override
    public void onItemRemove(TabEntry item) {
        // Behaves exactly like onItemAdd and shares the same playIdeaDialog field, so whichever
        // runs first creates the dialog.
        if (playIdeaDialog == null) {
            playIdeaDialog = new LiveShopPreparePlayIdeaDialog(this.pageContext.getPageActivity());
            playIdeaDialog.setListener4(new LiveShopPreparePlayIdeaDialog.PlayIdeaActionListener() {
                @Override
                public void onSetupClick() {
                    if (voteList.size() > 0) {
                        AlaLiveVoteListActivity.start(LivePreparePanel.this.pageContext.getPageActivity(), voteList);
                    } else {
                        AlaLiveVoteEditActivity.startAdd(LivePreparePanel.this.pageContext.getPageActivity());
                    }
                }

                @Override
                public void onRedPacketClick() {
                }

                @Override
                public void onFlashSaleClick() {
                }

                @Override
                public void onAuctionClick() {
                }
            });
        }
        playIdeaDialog.show();
    }

    @Override
    public void onItemReset(TabEntry item) {
        // Without a session config, nothing is shown. Each call builds a new dialog from the
        // current Q&A, mic-link, category, label and fans-group state. Request codes 12022, 12023
        // and 12024 launched from it are the ones handleResult checks.
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig == null) return;
        speechDialog = new AudioChatConfigDialog(this.pageContext.getPageActivity(),
                isAskAnswer, speechConnectEnabled, isCategoryChecked(),
                isLabelSet(), isFansGroupEnabled(),
                liveConfig.getRoomConfig(),
                new AudioChatConfigDialog.AudioChatListener() {
                    @Override
                    public void onMicTypeChanged(int type, boolean checked) {
                        // Type 0 toggles Q&A. Any other type toggles the mic link. getParams later
                        // reads both flags.
                        if (type == 0) {
                            isAskAnswer = checked;
                        } else {
                            speechConnectEnabled = checked;
                        }
                    }

                    @Override
                    public void onMicModifyClick() {
                        MasterMicTypeChooseActivity.startForResult(
                                LivePreparePanel.this.pageContext.getPageActivity(), 12022);
                    }

                    @Override
                    public void onFeeClick() {
                        AlaLiveMasterAudioChatConfigActivity.startForResult(
                                LivePreparePanel.this.pageContext.getPageActivity(), 12023);
                    }

                    @Override
                    public void onPromptImageClick() {
                        AlaLiveMasterPromptImageSettingActivity.startForResult(
                                LivePreparePanel.this.pageContext.getPageActivity(), 12024);
                    }

                    @Override
                    public void onFansBaseClick() {
                        showFanBaseDialog();
                    }

                    @Override
                    public void onAudioChatToggled(boolean isFansFreeChatEnabled) {
                    }

                    @Override
                    public void onFreeTimeClick() {
                    }
                });
        // Shows the currently bound fan group before the dialog appears.
        speechDialog.updateFanBaseBinding(groupId);
        speechDialog.show();
    }

    private void showFanBaseDialog() {
        // The mic-link dialog is dismissed while the fan-group dialog is open.
        speechDialog.dismiss();
        FanBaseManagerDialog dialog = new FanBaseManagerDialog(
                this.pageContext.getPageActivity(), groupId);
        // 粉丝团弹窗关闭后重新显示连麦设置弹窗
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (speechDialog != null) {
                    speechDialog.show();
                }
            }
        });
        dialog.setOnSaveListener(new Function2<FanBaseManagerDialog, FanBaseBean, Unit>() {
            @Override
            public Unit invoke(FanBaseManagerDialog fanBaseDialog, FanBaseBean fanBaseBean) {
                // A null result leaves groupId unchanged. A saved group is stored in LiveSpUtils
                // so loadSavedState restores it next time. The fan dialog is dismissed in both
                // cases, and null is returned for Kotlin's Unit.
                if (fanBaseBean != null && speechDialog != null) {
                    groupId = fanBaseBean.getGroupId();
                    speechDialog.updateFanBaseBinding(groupId);
                    LiveSpUtils.setFanManagerBound(groupId);
                    pageContext.showToast(R.string.live_b_fan_base_bind_save);
                }
                fanBaseDialog.dismiss();
                return null;
            }
        }).show();
    }

    @Override
    public void onItemClick(TabEntry item) {
        // The tip appears only while no screen-change flag is stored. onDone cancels the dialog
        // and stores the chosen flag, so a true choice stops it from appearing again.
        boolean screenSelected = LiveSpUtils.isScreenChanged();
        if (screenSelected) return;
        tipDialog = new ScreenChangeDialog(this.pageContext.getPageActivity(), new ScreenChangeDialog.ScreenChangeListener() {
            @Override
            public void onDone(boolean flag) {
                LivePreparePanel.this.tipDialog.cancel();
                LiveSpUtils.setScreenChanged(flag);
            }
        });
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onItemExpand(TabEntry item) {
        // Sends a debug-request response message with no payload.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Object>(CommandIds.CMD_DEBUG_REQUEST));
    }

    @Override
    public void onItemCollapse(TabEntry item) {
        // The test-live flag comes from whether function item 107 is present. The button text is
        // chosen from four strings by room type and that flag.
        isTestLive = funcConfigView.hasFunc(107);
        if (isAudioRoom()) {
            startButton.setText(isTestLive ? R.string.ala_live_start_audio_test : R.string.ala_live_start_audio);
        } else {
            startButton.setText(isTestLive ? R.string.ala_live_start_test : R.string.ala_live_start);
        }
        // Trace: the first call with test live on shows the host-locked hint and sets
        // testHintShown. Every later call shows the room-lock toast, whether test live is on or
        // off. Calls with test off before that show nothing.
        if (testHintShown) showRoomLockToast();
        if (testHintShown || !isTestLive) return;
        showHostLockedHint();
        testHintShown = true;
    }

    @Override
    public boolean isEnabled() {
        // Reports whether function item 107 is present, the same check onItemCollapse uses for
        // test live.
        return funcConfigView.hasFunc(107);
    }

    @Override
    public String getRoomId() {
        // Serializes voteList as a JSON array of each vote's object. An empty list gives "[]".
        JSONArray jSONArray = new JSONArray();
        for (AlaLiveVoteBean vote : voteList) {
            jSONArray.put(vote.getJSONObject());
        }
        return jSONArray.toString();
    }

    @Override
    public String getMatchPerson() {
        // Produces the same shape that loadSavedState parses, with every value written as an array
        // even if it was loaded from a single string. Entries that fail to serialize are skipped.
        JSONObject json = new JSONObject();
        for (AlaLiveSuitableBean suitable : suitableList) {
            try {
                json.put(suitable.getParamName(), new JSONArray(suitable.getChildrenSelected()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    // ─── Handle result ───

    @Override
    public void handleResult(Intent data, int requestCode, int resultCode) {
        // infoLayout sees every result first, whatever the request code.
        if (infoLayout != null) {
            infoLayout.handleActivityResult(data, requestCode, resultCode);
        }
        // -1 is Activity.RESULT_OK, so cancelled results reach only infoLayout.
        if (resultCode == -1) {
            // The mic state is refreshed only when the mic link is on, the category check passes
            // and the dialog is showing.
            if (requestCode == 12022) {
                if (speechConnectEnabled && isCategoryChecked()
                        && speechDialog != null && speechDialog.isShowing()) {
                    speechDialog.updateMicState(true);
                }
            } else if (requestCode == 12023) {
                if (speechDialog != null && speechDialog.isShowing()) {
                    speechDialog.updatePaySettings(true);
                }
            } else if (requestCode == 12024) {
                if (speechDialog != null && speechDialog.isShowing()) {
                    speechDialog.updatePaySettings(true);
                }
            } else if (requestCode == 12027) {
                // The name is written into the session room config and the fans group is turned
                // on. This happens only when a dialog exists and the name is non-empty.
                String groupName = data.getStringExtra("fans_group_name");
                if (speechDialog != null && !TextUtils.isEmpty(groupName)) {
                    LiveSession.getInstance().getLiveConfig().getRoomConfig().setFansGroupName(groupName);
                    LiveSession.getInstance().getLiveConfig().getRoomConfig().setFansGroupEnabled(true);
                    speechDialog.updateFansGroup(LiveSession.getInstance().getLiveConfig().getRoomConfig(), true);
                }
            }
        }
    }

    @Override
    public void onItemHide(TabEntry item) {
    }

    @Override
    public String getErrorMessage() {
        // Always returns null.
        return null;
    }

    // ─── 内部字段 ───

    private boolean coverPending = false;
    /**
     * Sent as "description". Replaced by loadSavedState and by config type 4.
     */
    private String introInfo = "";
    /**
     * Reassigned from the message on config type 3. Sent by getRoomId and counted on the function
     * list.
     */
    private ArrayList<AlaLiveVoteBean> voteList = new ArrayList<>();
    /**
     * Reassigned on config type 1 or by loadSavedState. Serialized back by getMatchPerson.
     */
    private ArrayList<AlaLiveSuitableBean> suitableList = new ArrayList<>();
    /**
     * Reassigned on config type 2. Joined by getTitleValue.
     */
    private ArrayList<String> goodIds = new ArrayList<>();
    /**
     * Reassigned on config type 7 and serialized into commonParams right away.
     */
    private List<LiveCouponData> couponList = new ArrayList<>();

    /**
     * Its default is replaced by the stored value in loadSavedState. The mic-link dialog can also
     * toggle it.
     */
    private boolean speechConnectEnabled = true;
    private String groupId = null;

    /**
     * Clicks that UtilHelper.isFastDoubleClick500 flags are dropped. coverPending is set before
     * the recorder is stopped, so onVideoStop sees it. Without a recorder, onVideoStop is called
     * directly. The log records "set" or "change" depending on whether a cover URL already exists.
     */
    private final View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UtilHelper.isFastDoubleClick500()) return;
            if (view.getId() == R.id.live_b_prepare_cover_view) {
                String uid = TbadkCoreApplication.getCurrentAccount();
                TiebaInitialize.log(new StatEventBuilder("c11867").addParam("uid", uid));
                coverPending = true;
                if (recorder != null) {
                    recorder.stopRecord();
                } else {
                    onVideoStop();
                }
                if (TextUtils.isEmpty(coverView.getCoverUrl())) {
                    ImLoggerFactory.createStateLogger().logCoverSet("");
                } else {
                    ImLoggerFactory.createStateLogger().logCoverChange("");
                }
                LogHelper.logEvent(pageContext.getPageActivity(), "before_cover", "直播前-设置封面");
            }
        }
    };

    /**
     * Listens on command 2913188 and ignores any message that is not an AlaLiveFuncConfigMsg.
     * Types 1 to 7 each update one field or view, and unknown types are ignored.
     */
    private CustomMessageListener funcConfigListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleFuncConfig((CustomResponsedMessage) responsedMessage);
        }

        public void handleFuncConfig(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof AlaLiveFuncConfigMsg) {
                AlaLiveFuncConfigMsg config = (AlaLiveFuncConfigMsg) customResponsedMessage;
                switch (config.getConfigType()) {
                    case 1:
                        suitableList = config.getSuitableList();
                        infoLayout.setSuitable(config.getSuitableList());
                        return;
                    case 2:
                        goodIds = config.getGoodIds();
                        funcConfigView.setFuncGoodsCount(goodIds.size());
                        return;
                    case 3:
                        voteList = config.getVoteList();
                        funcConfigView.setFuncVoteCount(voteList.size());
                        if (playIdeaDialog != null) playIdeaDialog.setStatus(voteList.size());
                        return;
                    case 4:
                        introInfo = config.getIntroInfo();
                        infoLayout.setLiveIntro(config.getIntroInfo());
                        return;
                    case 5:
                        // The category is held only in infoLayout. No field here stores it.
                        infoLayout.setCategoryBean(config.getCategorySelect());
                        return;
                    case 6:
                        String tags = config.getTags();
                        // Empty tags are ignored, so the layout keeps its current tags.
                        if (!TextUtils.isEmpty(tags)) {
                            infoLayout.setTagsString(tags);
                            return;
                        }
                        return;
                    case 7:
                        couponList = config.getCouponData();
                        // Serialized now so that the next getParams call sends the coupons as they
                        // are.
                        commonParams.put("coupon_list", couponsToJson(couponList));
                        return;
                    default:
                        return;
                }
            }
        }
    };
}

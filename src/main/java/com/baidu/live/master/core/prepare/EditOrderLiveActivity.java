/*
 * Builds the form a host uses to schedule a new live session or to change or cancel an existing
 * one, and submits it to the server. On create, it first requests the user's rights. Only when
 * that request succeeds does it build the form from the prepare, play, basic and consult layouts
 * and, in edit mode, load the stored order from the server. Every layout shares the single
 * OrderLivingData model, and edits flow back into it from clicks, activity results and config
 * messages received by mConfigListener. Publishing validates with checkContent, then calls
 * reserveLive with type 1 for a new order or type 2 for a change. After that it may bind coupons,
 * and it finishes with result code 22, 33 or 44. The page flag hasChanged and the layouts' own
 * flags decide whether leaving the page asks for confirmation.
 */
package com.baidu.live.master.core.prepare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.activity.LiveAudioCHatTypeChoseActivity;
import com.baidu.live.master.activity.LivePriceSettingActivity;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.apis.ApiLiveBQueryOrderInfo;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponBindRequestData;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.model.SaleStatusResponse;
import com.baidu.live.master.order.LiveArticleResponse;
import com.baidu.live.master.order.LiveRoomInfo;
import com.baidu.live.master.order.SimpleDataResponse;
import com.baidu.live.master.prepare.AlaLiveGoodsView;
import com.baidu.live.master.prepare.AlaLiveMasterAudioChatConfigActivity;
import com.baidu.live.master.prepare.AlaLiveMasterPromptImageSettingActivity;
import com.baidu.live.master.prepare.AlaLiveVoteEditActivity;
import com.baidu.live.master.prepare.AlaLiveVoteListActivity;
import com.baidu.live.master.prepare.LiveMasterPrepareOneToOneActivity;
import com.baidu.live.master.prepare.picker.OptionPicker;
import com.baidu.live.master.prepare.TitleInputDialog;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.http.ApiLiveEditOrderPublish;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListCanCloseLive;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListCloseLive;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveRoomData;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.scheme.action.SchemeActionRegistrar;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.FileUtils2;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.PermissionHelper;
import com.baidu.live.master.tbadk.core.util.PermissionResults;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveBConsultInfoLayout;
import com.baidu.live.master.widget.LiveBLocateView;
import com.baidu.live.master.widget.LiveBOrderBasicInfoLayout;
import com.baidu.live.master.widget.LiveBOrderPlayInfoLayout;
import com.baidu.live.master.widget.LiveBOrderPrepareInfoLayout;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveLoadingDialog;
import com.baidu.live.master.widget.MediumBoldTextView;
import com.baidu.live.res.master.R;
import com.baidu.live.start.common.tip.TipDefinitions.TipSpecs.TipConfig;
import com.baidu.live.start.common.tip.TipManager.TipPopup;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the right-hand top button and the publish button;
 * initView attaches both, so clicks only reach onClick once the rights request has succeeded.
 */
public class EditOrderLiveActivity extends BaseActivity<EditOrderLiveActivity> implements View.OnClickListener {
    /**
     * mOnTouchListener compares the order's edit count with this limit. With 2 edits so far a
     * touch on the title, intro or cover goes through; with 3 it is swallowed and a toast is
     * shown.
     */
    private static final int EDIT_TITLE_INTRO_COVER_TIMES = 3;
    /**
     * Request code given to LivePriceSettingActivity. onActivityResult has no branch of its own
     * for it, but it forwards every result to the three layouts, which receive this one too.
     */
    private static final int PRICE_SETTING = 100;
    /**
     * The three values below are result codes passed to setResult. The add code is used after a
     * new order (directly or after coupon binding), the edit code after a change, and the cancel
     * code after a successful cancel.
     */
    private static final int EDIT_LIVE_TYPE_ADD = 22;
    private static final int EDIT_LIVE_TYPE_EDIT = 33;
    private static final int EDIT_LIVE_TYPE_CANCEL = 44;
    /**
     * Bitmap file names used by downLoadImg: the horizontal cover is saved under the first name,
     * the vertical cover under the second.
     */
    public static final String PERSON_HEAD_FILE = "tieba_head_image";
    public static final String PERSON_HEAD_FILE_VERTICAL = "tieba_vertical_head_image";
    /**
     * Intent key for the caller's origin. In startNewActivity only EXTRA_FROM_EDIT_PRE changes
     * behaviour, making the launch wait for a result.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_FROM_CREATE_LIVE = "extra_from_create_live";
    public static final String EXTRA_FROM_CREATE_PRE = "extra_from_create_pre";
    public static final String EXTRA_FROM_EDIT_DRAFT = "extra_from_edit_draft";
    public static final String EXTRA_FROM_EDIT_PRE = "extra_from_edit_pre";
    /**
     * checkContent trims the title and compares its length with this minimum. A 5-character title
     * is rejected, and the toast is formatted with 8 - 5 = 3 as the number of characters missing.
     */
    private static final int TITLE_MINLENGTH = 8;
    /**
     * Last category received from a config message of type 5; it is also pushed into the prepare
     * layout.
     */
    protected AlaLiveCategory2ndBean mParamsCategoryBean;
    protected boolean mIsLandModeToLive;
    protected boolean isConfigTestOn;
    protected HashMap<String,String> mCommonParams = new HashMap<>();
    /**
     * Starts true, so pages that are not in consult mode always pass the Q&A-or-mic check in
     * publishPreLive. initConsultInfo sets it to false in consult mode, and the consult layout's
     * listener updates it afterwards.
     */
    protected boolean mIsConfigQaOn = true;
    /**
     * Mic-link switch state. It is updated by the consult layout's listener or restored from
     * LiveSpUtils, and copied into LiveRoomInfo on publish.
     */
    private boolean mIsConfigMicLinkOn = false;
    private boolean mIsConfigAnonymousOff = false;
    private boolean mIsConfigBaiKeOn = false;
    /**
     * Q&A fee restored by restoreLastSaveStatusFromSp (the first saved entry only). It is applied
     * only when creating an order while the live config reports isClosed.
     */
    private AskQuestionFee mParamQaPriceBean;
    /**
     * Mic price list restored from LiveSpUtils. The final reference is cleared and refilled, never
     * replaced.
     */
    private final ArrayList<SpeechConnectInfo> mParamMicPriceList = new ArrayList<>();
    private TextView mTvTitle;
    private MediumBoldTextView mFlTitle;
    protected LiveBPrepareCoverView mPrepareCoverView;
    private TextView mPublishTextView;
    private TextView mCancelTextView;
    private View mPublishRootView;
    private TextView mCancelOrder;
    /**
     * Set to true when the cover view is clicked and back to false once choosePhoto has started a
     * chooser or download.
     */
    private boolean mIsSetCover = false;
    private boolean mHasShowRichDescDialog = false;
    private boolean mCoverUploading = false;
    /**
     * Chosen in handleIntent: true when PrepareDataStore holds an order or the intent carries a
     * room_id. It switches labels, locks fields and picks changeLive over orderLive.
     */
    private boolean mIsEdit;
    /**
     * Title, intro and cover captured when an edit starts. publishPreLive compares them with the
     * model to decide whether a confirmation dialog is needed before changeLive.
     */
    private String mOldTitle = "";
    private String mOldDes = "";
    private String mOldCover = "";
    /**
     * Filled in updateOrderLivingData with the text decoded from an HTML entity.
     */
    private String mPrefix = "";
    /**
     * The three coupon maps below are filled only by saveCouponList after a successful coupon
     * bind: coupon lists keyed by room id, room ids keyed by start time in seconds, and the start
     * times in bind order. updateTimeList reads them.
     */
    protected HashMap<String, List<LiveCouponData>> mCouponList = new HashMap<>();
    protected HashMap<Long, String> mStartTime = new HashMap<>();
    protected ArrayList<Long> startTimeList = new ArrayList<>();
    /**
     * Dialogs are created lazily on first use and then reused; each show method sets its changing
     * text again before showing.
     */
    private BaiJiaHaoDialog mCloseDialog;
    private BaiJiaHaoDialog mChangeDialog;
    private BaiJiaHaoDialog mAge16CheckDialog;
    private BaiJiaHaoDialog mAge18CheckDialog;
    private BaiJiaHaoDialog mRetryDialog;
    private BaiJiaHaoDialog mRightCloseDialog;
    /**
     * Stops initOrderData from requesting the order twice once a request has succeeded. The
     * failure callback resets it so a later call can try again.
     */
    private boolean mOrderInfoRequested = false;
    /**
     * Free-time wheel picker, built on the first tap of the free-time row and reused afterwards.
     */
    private OptionPicker mTimerPicker;
    /**
     * Room id passed in the intent as "room_id". When present, it puts the page into edit mode
     * even without a stored order.
     */
    private String roomIdFromH5;

    private LiveLoadingDialog loadingDialog;

    /**
     * Passes the order through the PrepareDataStore singleton rather than through intent extras,
     * and handleIntent reads it back. A null activity returns before the store is touched. Passing
     * null data clears the store, so the page opens in create mode.
     */
    public static void startNewActivity(Activity activity, OrderLivingData orderLivingData, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditOrderLiveActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        PrepareDataStore.getInstance().setOrderData(orderLivingData);
        if (EXTRA_FROM_EDIT_PRE.equals(from)) {
            activity.startActivityForResult(intent, EDIT_ORDER_LIVE_ACTIVITY_REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Swipe-back is turned off before super.onCreate, and the loading dialog is shown before the
     * layout is set. handleIntent must run before initRightData, because the view built in the
     * rights callback reads mIsEdit and mOrderLivingData. The config listener registered here is
     * removed in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        showBaseLoading();
        setContentView(R.layout.live_master_activity_order_live_page);

        handleIntent();

        initRightData();

        MessageManager.getInstance().registerListener(mConfigListener);
        SchemeActionRegistrar.registerSchemeActions(this);
    }

    /**
     * The form is built only in onSuccess. Until then the layout fields stay null, which is why
     * onClick, onKeyDown and onActivityResult check them before use. On failure only a toast is
     * shown and the page has no form.
     */
    private void initRightData() {
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onStart() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ConsultConfig dataUserRights) {
                dismissLoading();
                // The rights are stored in LiveSession first. The next lines read them back from
                // there, so mDataUserRights is the session's config object rather than the
                // callback argument.
                LiveSession.getInstance().setConsultConfig(dataUserRights);
                AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages(dataUserRights.getRenderImages(), dataUserRights.getExampleImages());
                mDataUserRights = LiveSession.getInstance().getLiveConfig();
                // initView dereferences mDataUserRights without a null check, so it must stay
                // after the assignment above.
                initView();
                initFansGroupData();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissLoading();
                ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, message);
            }
        });
    }

    /**
     * Copies the session's fans-group data into the play layout. The null check covers calls made
     * before initOrderPlayInfo has run.
     */
    private void initFansGroupData() {
        if(mOrderPlayInfoLayout != null) {
            mOrderPlayInfoLayout.setFansGroupData(LiveSession.getInstance().getLiveConfig().getFansGroupData());
        }
    }

    /**
     * Takes one of three paths. With no stored order and a closed config, it restores the last
     * saved Q&A and mic settings. With no stored order otherwise, it only refreshes the consult
     * layout. With a stored order, it fetches that room's data from the server.
     */
    private void initOrderData() {
        if (mOrderInfoRequested) {
            return;
        }
        if(PrepareDataStore.getInstance().getOrderData() == null) {
            ConsultConfig dataUserRights = LiveSession.getInstance().getLiveConfig();
            if(dataUserRights != null && dataUserRights.isClosed()) {
                restoreLastSaveStatusFromSp();
                // The list field is never null, so the size check decides. With saved mic entries
                // the switch follows the saved flag; with none it is forced off.
                if(mParamMicPriceList != null && mParamMicPriceList.size() > 0) {
                    mOrderConsultInfoLayout.setIsSWitchMicOn(mIsConfigMicLinkOn);
                    mOrderConsultInfoLayout.setMicPayList(mParamMicPriceList);
                } else {
                    mOrderConsultInfoLayout.setIsSWitchMicOn(false);
                }
                mOrderConsultInfoLayout.refreshMicState();
                // The Q&A switch follows the saved flag only if a saved fee exists; otherwise it
                // is forced off.
                if(mParamQaPriceBean != null) {
                    mOrderConsultInfoLayout.setIsSwitchQaOn(mIsConfigQaOn);
                    mOrderConsultInfoLayout.setQaPriceBean(mParamQaPriceBean);
                } else {
                    mOrderConsultInfoLayout.setIsSwitchQaOn(false);
                }
                mOrderConsultInfoLayout.refreshQaState();
            } else {
                mOrderConsultInfoLayout.refreshMicState();
                mOrderConsultInfoLayout.refreshQaState();
            }
            return;
        }
        // PrepareDataStore holds an order here, either the one passed to startNewActivity or the
        // empty one handleIntent created for an intent room id.
        String roomId = PrepareDataStore.getInstance().getOrderData().getRoomId();

        ApiLiveBQueryOrderInfo.create().requestOrderInfo(roomId, new DataListener<AlaLiveRoomData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AlaLiveRoomData orderLivingData) {
                // Any paid speech entry or any question fee on the server locks consult editing
                // with setCanEdit(false). Only the first question fee is shown.
                mOrderInfoRequested = true;
                ArrayList<SpeechConnectInfo> paySpeechList = orderLivingData.paySpeechList;
                if (paySpeechList != null && paySpeechList.size() > 0) {
                    mOrderConsultInfoLayout.setCanEdit(false);
                    mOrderConsultInfoLayout.setIsSWitchMicOn(true);
                    mOrderConsultInfoLayout.setMicPayList(paySpeechList);
                } else {
                    mOrderConsultInfoLayout.setIsSWitchMicOn(false);
                }
                ArrayList<AskQuestionFee> askQuestionList = orderLivingData.askQuestionList;
                if (askQuestionList != null && askQuestionList.size() > 0) {
                    mOrderConsultInfoLayout.setCanEdit(false);
                    mOrderConsultInfoLayout.setIsSwitchQaOn(true);
                    mOrderConsultInfoLayout.setQaPriceBean(askQuestionList.get(0));
                } else {
                    mOrderConsultInfoLayout.setIsSwitchQaOn(false);
                }
                mOrderConsultInfoLayout.refreshMicState();
                mOrderConsultInfoLayout.refreshQaState();

                // The rest of the form (title, cover, times, switches, cancel button) is filled
                // from the same response.
                updateOrderLivingData(orderLivingData);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The layouts are still refreshed so the switches show their default state.
                mOrderInfoRequested = false;
                mOrderConsultInfoLayout.refreshMicState();
                mOrderConsultInfoLayout.refreshQaState();
            }
        });
    }

    /**
     * Builds a new policy on each call. Denial or permanent denial closes the whole page. Returns
     * true when camera or external-storage write permission is missing and has been asked for; the
     * answer comes back to onRequestPermissionsResult.
     */
    private boolean requestPermission() {
        Activity pageActivity = getPageContext().getPageActivity();
        permissionJudgePolicy = new PermissionHelper.PermissionJudgePolicy();
        permissionJudgePolicy.setCallback(new PermissionHelper.PermissionJudgePolicy.PermissionCallback2() {

            @Override
            public void onDenied(String s) {
                finish();
            }

            @Override
            public void onPermanentDenied(String s) {
                finish();
            }
        });
        // The policy is new on each call, so reset starts from an empty permission list before
        // camera and storage permissions are added.
        permissionJudgePolicy.reset();
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.CAMERA");
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
        return permissionJudgePolicy.startRequestPermission(pageActivity);
    }

    /**
     * Only request code 25040 is handled. The photo chooser opens only when every requested
     * permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (25040 == requestCode) {
            ArrayMap<String, Boolean> permissionMap = PermissionResults.toPermissionMap(permissions, grantResults);
            if (permissionMap != null && permissionMap.size() > 0) {
                if (permissionMap.containsKey("android.permission.CAMERA") || permissionMap.containsKey("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    int grantedCount = 0;
                    // Counting stops at the first denial, so grantedCount equals the array length
                    // only when all results are granted. For example, [granted, denied] gives 1 of
                    // 2 and no chooser.
                    for (int i = 0; i < permissions.length; i++) {
                        int grantResult = grantResults[i];
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            ++grantedCount;
                        } else {
                            break;
                        }
                    }
                    if (grantedCount == permissions.length) {
                        choosePhoto();
                    }
                }
            }
        }
    }

    private PermissionHelper.PermissionJudgePolicy permissionJudgePolicy;

    /**
     * Either re-crops the existing covers or opens the image chooser. The chooser result comes
     * back to onActivityResult under request code 12001.
     */
    private void choosePhoto() {
        boolean cutVarticalCover = false;
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig != null && liveConfig.isUploadVarticalCover == 1) {
            cutVarticalCover = true;
        }
        if (cutVarticalCover) {//需要竖版封面时，下载已有封面重新裁剪
            // Both URLs must be present. If either is empty, the code falls through to the normal
            // chooser even when a vertical cover is required.
            String coverUrl = mOrderLivingData.getCoverImage();
            String verticalCoverUrl = mOrderLivingData.getVerticalCoverImage();
            if(!TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(verticalCoverUrl)) {
                Uri coverUrlImage = Uri.parse(coverUrl);
                Uri verticalCoverUrlImage = Uri.parse(verticalCoverUrl);
                downLoadImg(coverUrlImage, false);
                downLoadImg(verticalCoverUrlImage, true);
                mIsSetCover = false;
                return;
            }
        }

        // Chooser set up for a single image that is not the original file; the two boolean flags
        // are passed as given.
        ImageChooseConfig imageChooseConfig = new ImageChooseConfig(getPageContext().getPageActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        imageChooseConfig.setRequestCode(12001);
        if (liveConfig != null) {
            // The cut model is the config's isUploadVarticalCover value. The crop result's
            // cut_model extra later picks single or paired handling in dealEditImage.
            imageChooseConfig.setCutModel(liveConfig.isUploadVarticalCover);
        }

        // Message 2002001 carries every chooser and crop config this class starts; the receiver
        // opens the page described by the config.
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, imageChooseConfig));
        mIsSetCover = false;
    }

    /**
     * Fetches the decoded bitmap through Fresco's image pipeline and writes it to a fixed file
     * name. For the horizontal cover it then starts the cover crop page with request code 12030.
     * The two calls from choosePhoto run independently, so their completion order is not fixed.
     */
    private void downLoadImg(Uri uri, boolean isVertical) {
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, this);
        // The subscriber runs on CallerThreadExecutor, so the callback can arrive off the main
        // thread. Starting the crop page is therefore posted to the handler field.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Saved at quality 100. The vertical file is only saved; only the horizontal
                // download starts the crop.
                if(isVertical) {
                    FileUtils2.saveBitmap(null, EditOrderLiveActivity.PERSON_HEAD_FILE_VERTICAL, bitmap, 100);
                } else {
                    FileUtils2.saveBitmap(null, EditOrderLiveActivity.PERSON_HEAD_FILE, bitmap, 100);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //启动图片裁剪
                            {
                                CoverPickerConfig config = new CoverPickerConfig(getPageContext().getPageActivity(), 12030);
                                // Crop ratio 0.5625 (9/16), compression 0.8 and a single image;
                                // the result returns as 12030 and is handled together with 12009.
                                config.setRatio(0.5625f);
                                config.setCompressQuality(0.8f);
                                config.setMaxCount(1);
                                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
        // A drawee holder and controller are built for the same request and the controller's
        // onClick is invoked; nothing else in this class refers to them.
        DraweeHolder mHierarchyHolder;
        Resources mResources = getResources();
        GenericDraweeHierarchy hier = new GenericDraweeHierarchyBuilder(mResources).build();
        mHierarchyHolder = DraweeHolder.create(hier, this);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mHierarchyHolder.getController())
                .setImageRequest(imageRequest)
                .build();
        PipelineDraweeController pipeline = (PipelineDraweeController)controller;
        pipeline.onClick();
    }

    /**
     * Page-level dirty flag set by title, cover, audio-chat and config-message changes. It is
     * never reset. Together with the three layouts' flags, it decides whether back or the right
     * button shows the discard dialog.
     */
    private boolean hasChanged = false;

    /**
     * Assigned only in the rights success callback. initView, initOrderPlayInfo,
     * initOrderBasicInfo and the publish paths rely on it being set.
     */
    protected ConsultConfig mDataUserRights;

    /**
     * Request code used by startNewActivity when opening an existing order for editing.
     */
    public static final int EDIT_ORDER_LIVE_ACTIVITY_REQUEST_CODE = 10001;

    /**
     * Chooses between modes. With no stored order and no room_id, it is create mode with a fresh
     * model. With a stored order, it is edit mode and snapshots title, intro and cover. With only
     * room_id "123", it is edit mode with a new empty model put into the store and its room id set
     * to "123".
     */
    private void handleIntent() {
        if (getIntent() != null) {
            roomIdFromH5 = getIntent().getStringExtra("room_id");
            if(PrepareDataStore.getInstance().getOrderData() == null && TextUtils.isEmpty(roomIdFromH5)) {
                mIsEdit = false;
                if (mOrderLivingData == null) {
                    mOrderLivingData = new OrderLivingData();
                }
            } else {
                mIsEdit = true;
                mOrderLivingData = PrepareDataStore.getInstance().getOrderData();
                if(mOrderLivingData != null) {
                    mOldTitle = mOrderLivingData.getTitle();
                    mOldDes = mOrderLivingData.getIntroduction();
                    mOldCover = mOrderLivingData.getCoverImage();
                } else {
                    mOrderLivingData = new OrderLivingData();
                    // Storing the new model lets initOrderData find the room id and request the
                    // order from the server.
                    PrepareDataStore.getInstance().setOrderData(mOrderLivingData);
                }
                if(!TextUtils.isEmpty(roomIdFromH5)) {
                    mOrderLivingData.setRoomId(roomIdFromH5);
                }
            }
        }
    }

    /**
     * Called from the rights callback. The consult layout is set up first because it changes
     * mIsConfigQaOn. initOrderData comes after the three other layouts because its success path
     * writes into all of them.
     */
    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.ala_liveroom_order_title_tv);
        mFlTitle = (MediumBoldTextView) findViewById(R.id.live_edit_page_title);
        mCancelOrder = (TextView) findViewById(R.id.order_right_button);
        mCancelOrder.setOnClickListener(this);
        mPrepareCoverView = (LiveBPrepareCoverView) findViewById(R.id.live_b_order_edit_cover_view);
        mPublishTextView = (TextView) findViewById(R.id.btn_base_publish);
        mPublishRootView = findViewById(R.id.publish_root_view);
        mPublishTextView.setOnClickListener(this);
        mCancelTextView = (TextView) findViewById(R.id.btn_cancel_order);

        // initConsultInfo can install a scroll listener and look up mScrollView itself, because
        // the lookup below runs later.
        initConsultInfo();
        initOrderPrepareInfo();//初始化基本信息
        initOrderPlayInfo();//初始化新增开关信息
        initOrderBasicInfo();//初始化开播设置信息
        initOrderData();//初始化老用户配置信息

        setListener();
        initAudioChatView();

        mScrollView = (ScrollView) findViewById(R.id.scrollview_layout);
        // Scrolls back to the top 300 ms after layout setup; the null check covers the view being
        // cleared in the meantime.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
            }
        }, 300);

        addListener();

        // Without an intent, the mode-specific setup, the rights-based visibility and the
        // certification checks below are skipped.
        if (getIntent() == null) {
            return;
        }
        // The question switch row is hidden for orders marked as coming from PC.
        mOrderPlayInfoLayout.setQuestVisible(!mOrderLivingData.isFromPC());
        if (mDataUserRights.hasPriceRights()) {
            mOrderBasicInfoLayout.mBuySetShowView.setVisibility(View.VISIBLE);
        } else {
            mOrderBasicInfoLayout.mBuySetShowView.setVisibility(View.GONE);
        }
        // The divider copies the price row's visibility so both appear or disappear together.
        mOrderBasicInfoLayout.mPriceSettingDivider.setVisibility(mOrderBasicInfoLayout.mBuySetShowView.getVisibility());
        if (mIsEdit) {
            mFlTitle.setText(R.string.order_pre_live_change_text);
            mPublishTextView.setText(R.string.save_and_change);
            mCancelTextView.setVisibility(View.VISIBLE);

            mOrderBasicInfoLayout.mLiveTypeView.setVisibility(View.VISIBLE);
            // In edit mode the live type and the test switch stay visible but cannot be changed;
            // tapping them only shows a fixed toast.
            mOrderBasicInfoLayout.mLiveTypeView.setClickable(false);
            mOrderBasicInfoLayout.mLiveTypeShowTextView.setTextColor(ContextCompat.getColor(EditOrderLiveActivity.this, R.color.live_unclickable_color));
            mOrderBasicInfoLayout.mLiveTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils2.showMessage(getBaseContext(), "暂不支持修改");
                }
            });
            mOrderBasicInfoLayout.mLiveTypeDivider.setVisibility(mOrderBasicInfoLayout.mLiveTypeView.getVisibility());

            mOrderBasicInfoLayout.mLiveTestLayout.setClickable(false);
            mOrderBasicInfoLayout.mLiveTestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils2.showMessage(getBaseContext(), "暂不支持修改");
                }
            });

            // Exposure report for the edit page. The source is 1 or 2 depending on
            // LiveOrderHelper's app check, and order_type falls back to 0 when there is no session
            // config.
            try {
                JSONObject param = new JSONObject();
                param.put("uid", TbadkCoreApplication.getCurrentAccount());
                param.put("source", !LiveOrderHelper.isBaiduApp() ? 2 : 1);
                param.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
                ReportData data = new ReportData("3646", "show", "order_edit", "order_edit").setExt(param);
                IndicatorManager.getInstance().report(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // A new order starts with both cover paths empty, so checkContent rejects it until the
            // user picks a cover.
            setLiveCover("");
            setLiveVerticalCover("");
            mPublishTextView.setText(R.string.publish_live_order);
            mCancelTextView.setVisibility(View.GONE);

            mOrderBasicInfoLayout.mLiveTypeView.setVisibility(View.VISIBLE);
            mOrderBasicInfoLayout.mLiveTypeDivider.setVisibility(mOrderBasicInfoLayout.mLiveTypeView.getVisibility());
            mOrderBasicInfoLayout.mLiveTestLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject param = new JSONObject();
                param.put("uid", TbadkCoreApplication.getCurrentAccount());
                param.put("source", !LiveOrderHelper.isBaiduApp() ? 2 : 1);
                param.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
                ReportData data = new ReportData("3644", "show", "order_live", "live_order").setExt(param);
                IndicatorManager.getInstance().report(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Goods row and its divider are shown only with goods rights.
        if (mDataUserRights.hasGoodRights()) {
            mOrderBasicInfoLayout.mLiveGoodView.setVisibility(View.VISIBLE);
            mOrderBasicInfoLayout.mGoodSetDivider.setVisibility(View.VISIBLE);
        } else {
            mOrderBasicInfoLayout.mLiveGoodView.setVisibility(View.GONE);
            mOrderBasicInfoLayout.mGoodSetDivider.setVisibility(View.GONE);
        }

        // Certification status 1 shows a toast and closes the page. Status 2 or 3 shows a blocking
        // dialog when compType is "pop", otherwise just a toast. Status 0 and any other value
        // pass.
        if (mDataUserRights != null && mDataUserRights.userCert != null){
            switch (mDataUserRights.userCertStatus) {
                case 1:
                    getPageContext().showToast(mDataUserRights.compMessage);
                    EditOrderLiveActivity.this.finish();
                    break;
                case 2:
                    if(mDataUserRights.compType.equals("pop")) {
                        showAge16CheckDialog(mDataUserRights.compMessage);
                    } else {//弱弹窗
                        getPageContext().showToast(mDataUserRights.compMessage);
                    }
                    break;
                case 3:
                    if(mDataUserRights.compType.equals("pop")) {
                        showAge18CheckDialog(mDataUserRights.compMessage);
                    } else {//弱弹窗
                        getPageContext().showToast(mDataUserRights.compMessage);
                    }
                    break;
                case 0:
                default:
                    break;
            }
        }
    }
    /**
     * The dialog cannot be dismissed by outside touch or back. Its only button closes it and
     * leaves the page through onBackPressed.
     */
    private void showAge16CheckDialog(String message) {
        if (mAge16CheckDialog == null) {
            mAge16CheckDialog = new BaiJiaHaoDialog(getPageContext().getPageActivity());
            mAge16CheckDialog.setCanceledOnTouchOutside(false);
            mAge16CheckDialog.setCancelable(false);
            mAge16CheckDialog.setButtonMode(0);
            mAge16CheckDialog.setContentMode(2);
            mAge16CheckDialog.setMessage(TextUtils.isEmpty(message) ? getPageContext().getString(R.string.live_age_16_check_hint) : message);
            mAge16CheckDialog.setMessageGravity("center");
            mAge16CheckDialog.setTitleText(getPageContext().getString(R.string.hint_title));
            mAge16CheckDialog.setLeftButton(getPageContext().getString(R.string.live_age_16_done), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAge16CheckDialog.dismiss();
                    onBackPressed();
                }
            });
        }

        // The message is set again on every show, because a cached dialog would otherwise keep the
        // first call's text. An empty message falls back to the default hint.
        mAge16CheckDialog.setMessage(TextUtils.isEmpty(message) ? getPageContext().getString(R.string.live_age_16_check_hint) : message);
        mAge16CheckDialog.show();
    }

    /**
     * Same blocking setup as the 16 check, but the button opens the guardian page with request
     * code 12032. onActivityResult finishes this page when that page returns needClose.
     */
    private void showAge18CheckDialog(String message) {
        if (mAge18CheckDialog == null) {
            mAge18CheckDialog = new BaiJiaHaoDialog(getPageContext().getPageActivity());
            mAge18CheckDialog.setCanceledOnTouchOutside(false);
            mAge18CheckDialog.setCancelable(false);
            mAge18CheckDialog.setButtonMode(0);
            mAge18CheckDialog.setContentMode(2);
            mAge18CheckDialog.setMessage(TextUtils.isEmpty(message) ? getPageContext().getString(R.string.live_age_18_check_hint) : message);
            mAge18CheckDialog.setMessageGravity("center");
            mAge18CheckDialog.setTitleText(getPageContext().getString(R.string.hint_title));
            mAge18CheckDialog.setLeftButton(getPageContext().getString(R.string.live_age_18_done), new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转到添加监护人界面
                    mAge18CheckDialog.dismiss();
                    LiveBPrepareAddGuardianActivity.startNewActivity(EditOrderLiveActivity.this, 12032);
                }
            });
        }

        mAge18CheckDialog.setMessage(TextUtils.isEmpty(message) ? getPageContext().getString(R.string.live_age_18_check_hint) : message);
        mAge18CheckDialog.show();
    }

    /**
     * Wires the play layout's audio-chat rows: the free-time picker, the fee item page (12023) and
     * the prompt image page (12024). Both pages report back through onActivityResult, which calls
     * updateAudioChatMicConfig(true).
     */
    private void initAudioChatView() {
        mOrderPlayInfoLayout.initFeeViews();

        mOrderPlayInfoLayout.mFreeTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The labels and values are parallel lists of 13 entries, so a position maps
                    // straight to minutes. For example, position 3 selects value 15, and position
                    // 0 is the placeholder with value 0.
                    if (mTimerPicker == null) {
                        mTimerPicker = new OptionPicker(getPageContext().getPageActivity(), new OptionPicker.DataSource2() {
                            @Override
                            public List<String> getLabels() {
                                return Arrays.asList("请选择", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟", "45分钟", "50分钟", "55分钟", "60分钟");
                            }

                            @Override
                            public List<Integer> getValues() {
                                return Arrays.asList(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60);
                            }
                        });
                    }

                    // The picker is reused, but the select listener is set again on every tap.
                    // Only the single-level confirm stores the free chat time and refreshes the
                    // panel.
                    mTimerPicker.onViewClick(getWindow().getDecorView());
                    mTimerPicker.setOnSelectListener(new WheelPopupWindow.TwoLevelConfirmListener() {
                        @Override
                        public void onConfirm(int position) {
                            AlaLivePrepareAudioChatConfig.getInstance().setFreeChatTime(mTimerPicker.getValue(position));
                            updateAudioChatMicConfig(true);
                        }

                        @Override
                        public void onConfirm(int firstPos, int secondPos) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mOrderPlayInfoLayout.mFeeItemLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlaLiveMasterAudioChatConfigActivity.startForResult(getPageContext().getPageActivity(), 12023);
            }
        });

        mOrderPlayInfoLayout.mAudioChatPromptImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlaLiveMasterPromptImageSettingActivity.startForResult(getPageContext().getPageActivity(), 12024);
            }
        });
    }

    /**
     * The mic panel is shown only when checkHasChanged is true and the page is creating an order.
     * In edit mode, or with false, it is hidden and its texts are left as they are.
     */
    public void updateAudioChatMicConfig(boolean checkHasChanged) {
        if (checkHasChanged && !mIsEdit) {
            mOrderPlayInfoLayout.mAudioChatMicPannel.setVisibility(View.VISIBLE);
        } else {
            mOrderPlayInfoLayout.mAudioChatMicPannel.setVisibility(View.GONE);
        }

        if (checkHasChanged && !mIsEdit) {
            // The three config titles are compared with the texts shown before they are copied in.
            // If any differs, for example after a new free-time pick, hasChanged is set.
            if (!AlaLivePrepareAudioChatConfig.getInstance().getPromptImageTitle().equals(mOrderPlayInfoLayout.mAudioChatPromptValue.getText().toString())
                    || !AlaLivePrepareAudioChatConfig.getInstance().getSelectedAudioChatTitle().equals(mOrderPlayInfoLayout.mFeeItemValue.getText().toString())
                    || !AlaLivePrepareAudioChatConfig.getInstance().getFreeChatTimeTitle().equals(mOrderPlayInfoLayout.mFreeTimeTv.getText().toString())) {
                hasChanged = true;
            }
            mOrderPlayInfoLayout.mAudioChatPromptValue.setText(AlaLivePrepareAudioChatConfig.getInstance().getPromptImageTitle());
            mOrderPlayInfoLayout.mFeeItemValue.setText(AlaLivePrepareAudioChatConfig.getInstance().getSelectedAudioChatTitle());
            mOrderPlayInfoLayout.mFreeTimeTv.setText(AlaLivePrepareAudioChatConfig.getInstance().getFreeChatTimeTitle());
        }
    }

    /**
     * hasPay picks the cancel hint for paid or unpaid orders; confirming calls cancelLive, and the
     * other button only closes the dialog.
     */
    private void getCancelDialog(boolean hasPay) {
        if (mCloseDialog == null) {
            mCloseDialog = new BaiJiaHaoDialog(this);
            mCloseDialog.setCanceledOnTouchOutside(false);
            mCloseDialog.setButtonMode(1);
            mCloseDialog.setContentMode(2);
            mCloseDialog.setMessage(getString(hasPay ? R.string.live_order_pay_cancel_hint : R.string.live_order_cancel_hint));
            mCloseDialog.setMessageGravity("center");
            mCloseDialog.setTitleText(getString(R.string.hint_title));
            mCloseDialog.setRightButton(getString(R.string.live_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLive();
                    mCloseDialog.dismiss();
                }
            });
            mCloseDialog.setLeftButton(getString(R.string.live_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseDialog.dismiss();
                }
            });
        }
        // The message is set again on each call so a reused dialog shows the text for this hasPay
        // value.
        mCloseDialog.setMessage(getString(hasPay ? R.string.live_order_pay_cancel_hint : R.string.live_order_cancel_hint));
        mCloseDialog.show();
    }

    /**
     * The one model object handed to every layout in the init methods; edits and server data
     * written into it are what orderLive and changeLive send.
     */
    private OrderLivingData mOrderLivingData;

    /**
     * Needs a model and a network. The server call is passed the room id and article id. On
     * success the page returns the cancel result code and closes; on failure it stays open with a
     * toast.
     */
    private void cancelLive() {
        if (mOrderLivingData == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(EditOrderLiveActivity.this);
            return;
        }
        showBaseLoading();
        ApiLivePreLiveListCloseLive.requestCloseLive(mOrderLivingData.getRoomId(), mOrderLivingData.getArticleId(), false, new ResultCallback<SimpleDataResponse>() {
            @Override
            public void onSuccess(SimpleDataResponse data) {
                dismissLoading();
                // Success needs a response whose isSuccess is true and whose boolean data is also
                // true; any other response only shows the failure toast.
                boolean isSuccess = data != null && data.isSuccess() && data.data;
                ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, getString(isSuccess ? R.string.live_order_cancel_success : R.string.live_order_cancel_failed));
                if (isSuccess) {
                    Intent intent = new Intent();
                    setResult(EDIT_LIVE_TYPE_CANCEL, intent);
                    EditOrderLiveActivity.this.finish();
                }
            }

            @Override
            public void onFailure(@Nullable SimpleDataResponse data, String errorMessage) {
                dismissLoading();
                ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, errorMessage);
            }
        });
    }

    /**
     * Opens the title dialog prefilled with the current title; a confirmed title goes through
     * setLiveTitle so the change is tracked.
     */
    private void showTitleEditDialog() {
        new TitleInputDialog(getPageContext(), false, new TitleInputDialog.TitleInputListener() {
            @Override
            public void onTitleConfirmed(String title) {
                setLiveTitle(title);
            }
        }).showWithTitle(getLiveTitle());
    }

    /**
     * hasChanged is set only when the text actually differs; the view and the model are then both
     * updated.
     */
    public void setLiveTitle(String title) {
        if(!title.equals(getLiveTitle())) {
            hasChanged = true;
        }
        mTvTitle.setText(title);
        mOrderLivingData.setTitle(title);
    }

    public String getLiveTitle() {
        return mTvTitle.getText().toString();
    }

    /**
     * The horizontal cover path goes to both the cover view and the model. The vertical one below
     * goes to the model only, as it has no preview here.
     */
    protected void setLiveCover(String path) {
        mPrepareCoverView.setCoverPath(path);
        mOrderLivingData.setCoverImage(path);
    }

    protected void setLiveVerticalCover(String path) {
        mOrderLivingData.setVerticalCoverImage(path);
    }

    private LiveBOrderPrepareInfoLayout mPrepareOrderInfoLayout;
    /**
     * The controller is created lazily and only while LOCATION_ENABLE is on. Once created it is
     * returned even if the flag later changes; before that, null tells callers to hide location.
     */
    @Nullable
    protected LiveLocationController getLocateMgr() {
        if (ObjectStore.getValue(LiveConfigKeys.LOCATION_ENABLE)) {
            if (mLocateMgr == null) {
                mLocateMgr = new LiveLocationController(getPageContext());
            }
        }
        return mLocateMgr;
    }

    private LiveLocationController mLocateMgr;
    /**
     * Gives the prepare layout the mode, the shared model and the page context, then sets up
     * location without fetching yet.
     */
    private void initOrderPrepareInfo() {
        mPrepareOrderInfoLayout = (LiveBOrderPrepareInfoLayout) findViewById(R.id.live_b_order_prepare_info_layout);
        mPrepareOrderInfoLayout.setIsEdit(mIsEdit);
        mPrepareOrderInfoLayout.setOrderLivingData(mOrderLivingData);
        mPrepareOrderInfoLayout.setPageContext(getPageContext());
        initLocation(false);
    }

    /**
     * With no location controller the locate view is hidden. Otherwise the view is enabled and
     * bound, and its current location is copied into the model at this moment.
     */
    private void initLocation(boolean getLocateImmediate) {
        LiveBLocateView locateView = mPrepareOrderInfoLayout.getLocateView();
        // 根据开关决定是否开启定位功能
        if (getLocateMgr() == null) {
            locateView.setVisibility(View.GONE);
        } else {
            // Passing true calls onResume on the controller first; updateLiveView does this after
            // loading an existing order.
            if (getLocateImmediate) {
                getLocateMgr().onResume();
            }
            locateView.enableLocation();
            locateView.setVisibility(View.VISIBLE);
            getLocateMgr().bindView(locateView);
            getLocateMgr().setReady(true);
            mOrderLivingData.setLocation(locateView.getLocation());
        }
    }

    private LiveBConsultInfoLayout mOrderConsultInfoLayout;
    private RelativeLayout mOrderConsultTitleLayout;
    /**
     * The consult section is shown only for the third live type. There Q&A starts off and the
     * listener keeps the page's Q&A and mic flags and the publish button label in step with the
     * layout. For other types both views are hidden.
     */
    private void initConsultInfo() {
        mOrderConsultInfoLayout = (LiveBConsultInfoLayout) findViewById(R.id.live_b_order_consult_info_layout);
        mOrderConsultTitleLayout = (RelativeLayout) findViewById(R.id.consult_title_layout);
        if (LiveSession.getInstance().isLiveTypeThree()) {
            mIsConfigQaOn = false;
            mOrderConsultTitleLayout.setVisibility(View.VISIBLE);
            mOrderConsultInfoLayout.setVisibility(View.VISIBLE);
            mOrderConsultInfoLayout.bind(getPageContext());
            mOrderConsultInfoLayout.setForm("reverse");
            mOrderConsultInfoLayout.setLiveShowData(null);
            mOrderConsultInfoLayout.setOperatorListener(new LiveBConsultInfoLayout.OperatorListener() {
                @Override
                public void onQaChanged(boolean isOn) {
                    mIsConfigQaOn = isOn;
                }

                @Override
                public void onMicChanged(boolean isOn) {
                    mIsConfigMicLinkOn = isOn;
                }

                // When submitting is disabled, the button is marked selected and shows the consult
                // prompt text, matching what publishPreLive shows when it blocks.
                @Override
                public void onSubmitEnabledChanged(boolean isEnabled) {
                    if (isEnabled) {
                        mPublishTextView.setSelected(false);
                        if(mIsEdit) {
                            mPublishTextView.setText(R.string.save_and_change);
                        } else {
                            mPublishTextView.setText(getResources().getString(R.string.publish_live_order));
                        }
                    } else {
                        mPublishTextView.setSelected(true);
                        mPublishTextView.setText(getResources().getString(R.string.publish_consult_order));
                    }
                }

                @Override
                public void onRecommendClick() {
                    String msg = getResources().getString(R.string.live_b_one_to_one_consult_recommend_tips_text);
                    BdUtilHelper.showToast(EditOrderLiveActivity.this, msg);
                }
            });

            // The situation-assessment tip is shown only when assessment is enabled and the
            // KEY_SP_SITUATION_ASSESSMENT_GUILD setting is still false. Closing it by button or by
            // scrolling stores true, so it is not shown again.
            if(LiveSession.getInstance().getLiveConfig().isAssessmentEnabled() &&  LiveSession.getInstance().isLiveTypeThree() &&
                    !AlaSettings.getInstance().getBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", false)) {
                TipConfig config = new TipConfig(mPublishRootView, R.layout.live_start_consult_order_situation_assessment_bubble_tip,
                        50000L, R.id.bubble_tip_arrow, R.id.bubble_tip_content, false);
                TipPopup bubbleTip = new TipPopup(config);
                // The close button stores the flag, hides the tip and reports a close with
                // close_info "click".
                bubbleTip.get_tip().findViewById(R.id.bubble_close_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlaSettings.getInstance().putBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", true);
                        bubbleTip.hide();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("close_info", "click");
                        } catch (JSONException e) {
                        }
                        IndicatorManager.getInstance().report(new ReportData("3765", "click",
                                "author_order_live", "toast_tip_close").setExt(jsonObject));
                    }
                });
                // An empty listener makes the content clickable, so taps on it do nothing.
                bubbleTip.get_tip().findViewById(R.id.bubble_tip_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // This method runs before initView assigns mScrollView, so the view is looked up
                // here if it is still null.
                if (mScrollView == null){
                    mScrollView = (ScrollView) findViewById(R.id.scrollview_layout);
                }
                // The scroll listener API needs SDK 23; on older devices only the close button
                // dismisses the tip.
                if (Build.VERSION.SDK_INT >= 23) {
                    mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Only scrolling down by more than 25 px closes the tip. For example,
                            // scrollY 130 from 100 gives 30 and closes it, while 120 from 100
                            // gives 20 and does not. A close report is sent only if the tip was
                            // still showing.
                            int dY = scrollY-oldScrollY;
                            if (dY > 0&&Math.abs(dY) > 25) {
                                AlaSettings.getInstance().putBoolean("KEY_SP_SITUATION_ASSESSMENT_GUILD", true);
                                if (bubbleTip.isShowing()) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("close_info", "disapper");
                                    } catch (JSONException e) {
                                    }
                                    IndicatorManager.getInstance().report(new ReportData("3765", "click",
                                            "author_order_live", "toast_tip_close").setExt(jsonObject));
                                }
                                bubbleTip.hide();
                            }
                        }
                    });
                }
                bubbleTip.show(false);
                IndicatorManager.getInstance().report(new ReportData("3764", "display",
                        "author_order_live", "toast_tip_show"));
            }
        } else {
            mOrderConsultTitleLayout.setVisibility(View.GONE);
            mOrderConsultInfoLayout.setVisibility(View.GONE);
        }
    }

    private LiveBOrderBasicInfoLayout mOrderBasicInfoLayout;
    private LiveBOrderPlayInfoLayout mOrderPlayInfoLayout;
    private ScrollView mScrollView;
    /**
     * Binds the play layout with the shared model and mode; audio-chat rows depend on the rights
     * loaded before initView.
     */
    private void initOrderPlayInfo() {
        mOrderPlayInfoLayout = (LiveBOrderPlayInfoLayout) findViewById(R.id.live_b_order_play_info_layout);
        mOrderPlayInfoLayout.setOrderLivingData(mOrderLivingData);
        mOrderPlayInfoLayout.setIsEdit(mIsEdit);
        mOrderPlayInfoLayout.bind(getPageContext(), mDataUserRights.hasAudioChatRights());
    }

    /**
     * The basic layout gets the mode and model before bindPage, which receives the fan-base rights
     * flag.
     */
    private void initOrderBasicInfo() {
        mOrderBasicInfoLayout = (LiveBOrderBasicInfoLayout) findViewById(R.id.live_b_order_basic_info_layout);
        mOrderBasicInfoLayout.setIsEdit(mIsEdit);
        mOrderBasicInfoLayout.setOrderLivingData(mOrderLivingData);
        mOrderBasicInfoLayout.bindPage(getPageContext(), mDataUserRights.hasFanBaseRights());
    }

    /**
     * The vote, feeling-assess and goods listeners set here are replaced in edit mode by
     * updateLiveView and updateOrderLivingData with toast-only listeners.
     */
    private void setListener() {
        mTvTitle.setOnClickListener(onTitleClickListener);
        mPrepareCoverView.setOnClickListener(mViewClickedListener);
        mOrderPlayInfoLayout.mLiveVoteLayout.setOnClickListener(onVoteClickListener);
        mOrderPlayInfoLayout.mFeelingAssessLayout.setOnClickListener(onFeelingAssessClickListener);
        mOrderBasicInfoLayout.mLiveGoodView.setOnClickListener(onGoodClickListener);
        mOrderBasicInfoLayout.mBuySetShowView.setOnClickListener(onBuySetClickListener);
    }

    /**
     * Copies a loaded order into the model and the layouts. Empty cover, title, category, tag and
     * intro values leave the current ones in place. It then locks the vote, feeling-assess and
     * goods rows with a toast-only listener.
     */
    private void updateLiveView(final AlaLiveRoomData roomData) {
        mOrderLivingData.setHasEditTimes(roomData.has_edit_times);
        mOrderLivingData.setGoodSize(roomData.goods_num);
        mOrderLivingData.setVotesSize(roomData.vote_num);
        mOrderLivingData.setSoldNum(roomData.pay_sales_num);
        if (!TextUtils.isEmpty(roomData.cover)) {
            setLiveCover(roomData.cover);
        }

        if (!TextUtils.isEmpty(roomData.verticalCover)) {
            setLiveVerticalCover(roomData.verticalCover);
        }

        if (!TextUtils.isEmpty(roomData.title)) {
            // Set directly rather than through setLiveTitle, so loading does not set hasChanged.
            mTvTitle.setText(roomData.title);
            mOrderLivingData.setTitle(roomData.title);
        }

        // A category is rebuilt only when both names are present; the bean gets an empty id and
        // carries just the names.
        if(!TextUtils.isEmpty(roomData.categoryName) && !TextUtils.isEmpty(roomData.categoryParentName)) {
            AlaLiveCategory2ndBean categoryBean = new AlaLiveCategory2ndBean("", roomData.categoryName);
            categoryBean.setParentName(roomData.categoryParentName);
            mPrepareOrderInfoLayout.setCategoryBean(categoryBean);
        }

        if(!TextUtils.isEmpty(roomData.tag)) {
            mPrepareOrderInfoLayout.setTagsString(roomData.tag);
        }

        if(!TextUtils.isEmpty(roomData.intro)) {
            mPrepareOrderInfoLayout.setLiveIntro(roomData.intro);
        }
        // Start and end times are formatted for display and stored in the model as received;
        // checkContent later multiplies the start by 1000 to compare it with milliseconds.
        mPrepareOrderInfoLayout.mStartTimeShowText.setText(DateFormatUtils.formatTimestamp(roomData.startTime));
        mPrepareOrderInfoLayout.mEndTimeShowText.setText(DateFormatUtils.formatTimestamp(roomData.endTime));
        mOrderLivingData.setLiveStartTime(roomData.startTime);
        mOrderLivingData.setLiveEndTime(roomData.endTime);
        // Location is set up again with an immediate fetch now that an order is loaded.
        initLocation(true);
        if(roomData.dataSuitableList != null) {
            mPrepareOrderInfoLayout.setSuitable(roomData.dataSuitableList);
        }

        updateTimeList(roomData);

        mOrderPlayInfoLayout.mLiveQuestSwitch.setChecked(roomData.isAskAnswer);
        mOrderPlayInfoLayout.mLiveAudioChatSwitch.setChecked(roomData.isSpeechOpen);
        mOrderPlayInfoLayout.setLiveAudioChatTypeLayoutVisible(roomData.isSpeechOpen);
        ArrayList<SpeechConnectInfo> paySpeechList = roomData.paySpeechList;
        // The stored audio-chat config is loaded and shown only when the order has paid speech
        // entries; the panel is visible only if speech is on and the page is not in edit mode.
        if(paySpeechList != null && paySpeechList.size() > 0) {
            AlaLivePrepareAudioChatConfig.getInstance().loadLiveAudioChatPrepareData();
            updateAudioChatMicConfig(roomData.isSpeechOpen);
        }
        mOrderPlayInfoLayout.mLiveAudioChatTypeDivider.setVisibility(View.VISIBLE);
        // Marks the basic layout as editing whatever mIsEdit is, since this path runs only for a
        // loaded order.
        mOrderBasicInfoLayout.setIsEdit(true);
        mOrderBasicInfoLayout.mLiveTestSwitch.setChecked(roomData.isTestLive);
        // The vote list from the server replaces the cached one; the vote row is then locked, so
        // the normal vote listener is no longer reachable.
        mDataVoteList = roomData.getVoteList();
        mOrderPlayInfoLayout.setVoteShowText(roomData.vote_num);
        mOrderPlayInfoLayout.mLiveVoteLayout.setClickable(false);
        mOrderPlayInfoLayout.mLiveVoteShowText.setTextColor(ContextCompat.getColor(EditOrderLiveActivity.this, R.color.live_unclickable_color));
        mOrderPlayInfoLayout.mLiveVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.showMessage(getBaseContext(), "暂不支持修改");
            }
        });

        // The loaded assessment data is written into the shared session config, which
        // getAssessListParams and the assess count read.
        LiveSession.getInstance().getLiveConfig().setAssessData(roomData.feelingAssessStringData);
        mOrderPlayInfoLayout.setFeelingAssessShowText(roomData.getFeelingAssessCount());
        mOrderPlayInfoLayout.mFeelingAssessLayout.setClickable(false);
        mOrderPlayInfoLayout.mFeelingAssessShowText.setTextColor(ContextCompat.getColor(EditOrderLiveActivity.this, R.color.live_unclickable_color));
        mOrderPlayInfoLayout.mFeelingAssessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.showMessage(getBaseContext(), "暂不支持修改");
            }
        });

        // The screen value is used as the key into the live type map to show its label, but only
        // while the live type row is visible.
        if (mOrderBasicInfoLayout.mLiveTypeView.getVisibility() == View.VISIBLE) {
            mOrderBasicInfoLayout.mLiveTypeShowTextView.setText(mOrderBasicInfoLayout.mLiveType.get(roomData.screen));
        }
    }

    /**
     * Does nothing until saveCouponList has recorded entries. Start times are in seconds, so each
     * is multiplied by 1000 before comparing with the clock. A start recorded as 1000 s (1,000,000
     * ms) has passed, and its room goes to updateCouponList.
     */
    private void updateTimeList(AlaLiveRoomData responseData) {
        if (mStartTime == null || mStartTime.isEmpty()) {
            return;
        }
        if (startTimeList.isEmpty()){
            return;
        }
        for (int i = 0; i < startTimeList.size(); i++) {
            if (startTimeList.get(i) * 1000 < System.currentTimeMillis()) {
                updateCouponList(responseData, mStartTime.get(startTimeList.get(i)));
            }
        }
    }

    /**
     * Removes the coupon list stored for the given room, then sets the model's coupons to whatever
     * is stored for the response's room id, which is null when nothing is stored for it.
     */
    private void updateCouponList(AlaLiveRoomData responseData, String roomId) {
        if (mCouponList == null || mCouponList.isEmpty()) {
            return;
        }
        mCouponList.remove(roomId);
        mOrderLivingData.setCouponList(mCouponList.get(responseData.roomId));
    }

    /**
     * Main-looper handler created in updateOrderLivingData; onDestroy removes its pending work.
     */
    private Handler mHandler;
    /**
     * Runs after a successful order fetch. It fills the views, wires the cancel button, applies
     * price and goods info when the user has those rights, and locks the goods row.
     */
    private void updateOrderLivingData(final AlaLiveRoomData responseData) {
        // Html.fromHtml turns the "&yen" entity into the yen sign.
        mPrefix = Html.fromHtml("&yen").toString();
        mHandler = new Handler(Looper.getMainLooper());
        // Any exception while filling the views is swallowed so the cancel button and price setup
        // below still run.
        try {
            updateLiveView(responseData);
        } catch (Exception e) {

        }
        // The cancel button is wired only here, so only an order loaded from the server can be
        // cancelled. It reports a click with type 2.
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrentOrder(responseData);
                try {
                    JSONObject param = new JSONObject();
                    param.put("uid", TbadkCoreApplication.getCurrentAccount());
                    param.put("type", 2);
                    param.put("source", LiveOrderHelper.isBaiduApp() ? 1 : 2);
                    param.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
                    ReportData data = new ReportData("3646", "click", "order_edit", "order_edit").setExt(param);
                    IndicatorManager.getInstance().report(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Pay flag and price data are copied from the response only with price rights, then shown
        // by the basic layout.
        if (mDataUserRights.hasPriceRights()) {
            mOrderLivingData.setIsPay(responseData.isPay);
            mOrderLivingData.setPayInfo(responseData.orderLivingPriceData);
            mOrderBasicInfoLayout.updatePriceInfo(mOrderLivingData, true);
        }
        if (mDataUserRights.hasGoodRights()) {
            // The coupon count falls back to 0 when the model has no coupon list.
            if (mOrderLivingData.getCouponListData() != null) {
                mOrderBasicInfoLayout.updateGoodShowText(responseData.goods_num, mOrderLivingData.getCouponListData().size());
            } else {
                mOrderBasicInfoLayout.updateGoodShowText(responseData.goods_num, 0);
            }
        }
        mOrderBasicInfoLayout.mLiveGoodView.setClickable(false);
        mOrderBasicInfoLayout.mLiveGoodShowText.setTextColor(ContextCompat.getColor(EditOrderLiveActivity.this, R.color.live_unclickable_color));
        mOrderBasicInfoLayout.mLiveGoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.showMessage(getBaseContext(), "暂不支持修改");
            }
        });
    }

    /**
     * Unpaid orders show the plain cancel dialog. Paid orders with sales recorded locally show the
     * paid warning directly. Paid orders with 0 sold ask the server first through getIsHasSaled.
     */
    private void closeCurrentOrder(final AlaLiveRoomData responseData) {
        if (responseData == null) {
            return;
        }
        if (responseData.isPay) {
            if (mOrderLivingData.getSoldNum() == 0) {
                getIsHasSaled(mOrderLivingData);
            } else {
                getCancelDialog(true);
            }
        } else {
            getCancelDialog(false);
        }
    }

    /**
     * Opens the one-to-one setup page in reverse mode with request code 12029.
     */
    private void startActivityOneToOneSet() {
        LiveMasterPrepareOneToOneActivity.start(this, 12029, "reverse");
    }

    /**
     * Asks the server whether the room has sold anything. is_been_saled == 1 picks the paid cancel
     * warning; missing data counts as not sold; an unsuccessful response only shows a toast.
     */
    private void getIsHasSaled(final OrderLivingData orderLivingData) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(EditOrderLiveActivity.this);
            return;
        }
        showBaseLoading();
        ApiLivePreLiveListCanCloseLive.requestCanCloseLive(orderLivingData.getRoomId(), new ResultCallback<SaleStatusResponse>() {
            @Override
            public void onSuccess(SaleStatusResponse data) {
                dismissLoading();
                if (data != null && data.isSuccess()) {
                    boolean hasSaled = data.data != null && data.data.is_been_saled == 1;
                    getCancelDialog(hasSaled);
                } else {
                    ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, getString(R.string.live_good_opera_failed));
                }
            }

            @Override
            public void onFailure(@Nullable SaleStatusResponse data, String errorMessage) {
                ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, errorMessage);
                dismissLoading();
            }
        });
    }

    /**
     * Attached to the title, intro and cover views. Returning true on ACTION_DOWN consumes the
     * touch, so once the edit limit is reached the click listener never fires and only the toast
     * appears.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && (R.id.custom_b_order_prepare_info_root_intro == id
                    || R.id.ala_liveroom_order_title_tv == id
                    || R.id.live_b_order_edit_cover_view == id)) {
                if (mOrderLivingData.getHasEditTimes() >= EDIT_TITLE_INTRO_COVER_TIMES) {
                    ToastUtils2.showMessage(EditOrderLiveActivity.this, getString(R.string.live_for_edit_times));
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Touch guards must be attached after setListener and the layout setup, since they use views
     * those steps created.
     */
    private void addListener() {
        setOnTouchListener();
    }

    private void setOnTouchListener() {
        mTvTitle.setOnTouchListener(mOnTouchListener);
        mPrepareOrderInfoLayout.mTvIntro.setOnTouchListener(mOnTouchListener);
        mPrepareCoverView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Taps within 500 ms of the previous one are dropped. The right button leaves directly before
     * the layouts exist, or when nothing changed; otherwise it asks first.
     */
    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.order_right_button) {
            if(mPrepareOrderInfoLayout == null || mOrderPlayInfoLayout == null || mOrderBasicInfoLayout == null) {
                onBackPressed();
            } else {
                if (hasChanged || mPrepareOrderInfoLayout.hasChanged || mOrderPlayInfoLayout.hasChanged || mOrderBasicInfoLayout.hasChanged){
                    getRightCancelDialog();
                } else {
                    onBackPressed();
                }
            }
        } else if (id == R.id.btn_base_publish) {
            // The report below is sent whether or not validation in publishPreLive passed: type 1
            // on the edit report, no type on the create report.
            publishPreLive();
            if (mIsEdit) {
                try {
                    JSONObject param = new JSONObject();
                    param.put("uid", TbadkCoreApplication.getCurrentAccount());
                    param.put("type", 1);
                    param.put("source", LiveOrderHelper.isBaiduApp() ? 1 : 2);
                    param.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
                    ReportData data = new ReportData("3646", "click", "order_edit", "order_edit").setExt(param);
                    IndicatorManager.getInstance().report(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject param = new JSONObject();
                    param.put("uid", TbadkCoreApplication.getCurrentAccount());
                    param.put("source", LiveOrderHelper.isBaiduApp() ? 1 : 2);
                    param.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
                    ReportData data = new ReportData("3644", "click", "order_live", "live_order").setExt(param);
                    IndicatorManager.getInstance().report(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Discard dialog; confirming closes it and leaves through onBackPressed, and the other button
     * only closes it. The message is set again before each show.
     */
    private void getRightCancelDialog() {
        if (mRightCloseDialog == null) {
            mRightCloseDialog = new BaiJiaHaoDialog(this);
            mRightCloseDialog.setCanceledOnTouchOutside(false);
            mRightCloseDialog.setButtonMode(1);
            mRightCloseDialog.setContentMode(1);
            mRightCloseDialog.setMessage(getString(R.string.live_order_right_cancel_hint));
            mRightCloseDialog.setMessageGravity("center");
            mRightCloseDialog.setRightButtonStyled(getString(R.string.ala_live_confirm), ContextCompat.getColor(this, R.color.color_light_blue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRightCloseDialog.dismiss();
                    onBackPressed();
                }
            });
            mRightCloseDialog.setLeftButton(getString(R.string.ala_live_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRightCloseDialog.dismiss();
                }
            });
        }
        mRightCloseDialog.setMessage(getString(R.string.live_order_right_cancel_hint));
        mRightCloseDialog.show();
    }

    /**
     * Back is intercepted only when the layouts exist and something has changed; returning true
     * keeps the page open while the discard dialog is shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mPrepareOrderInfoLayout == null || mOrderPlayInfoLayout == null || mOrderBasicInfoLayout == null) {
                return super.onKeyDown(keyCode, event);
            }
            if (hasChanged || mPrepareOrderInfoLayout.hasChanged || mOrderPlayInfoLayout.hasChanged || mOrderBasicInfoLayout.hasChanged){
                getRightCancelDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A category counts as empty when the bean is null or its parent name or name is empty.
     */
    public boolean isCategoryEmpty() {
        final AlaLiveCategory2ndBean categoryBean = mPrepareOrderInfoLayout.getCategoryBean();
        boolean empty;
        if (categoryBean == null) {
            empty = true;
        } else if (TextUtils.isEmpty(categoryBean.getParentName())) {
            empty = true;
        } else if (TextUtils.isEmpty(categoryBean.getName())){
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }


    /**
     * After validation, it blocks when Q&A and mic are both off and consult is not enabled,
     * switching the button to its consult state. In edit mode, unchanged title, intro and cover go
     * straight to changeLive; otherwise a confirmation dialog comes first. New orders go to
     * orderLive.
     */
    private void publishPreLive() {
        if (checkContent()) {
            if (!mIsConfigQaOn && !mIsConfigMicLinkOn && !LiveSession.getInstance().getLiveConfig().isConsultEnabled()) {
                mPublishTextView.setSelected(true);
                mPublishTextView.setText(getResources().getString(R.string.publish_consult_order));
                getPageContext().showToast(R.string.publish_consult_order);
            } else {
                if (mIsEdit) {
                    if (TextUtils.equals(mOldTitle, mOrderLivingData.getTitle())
                            && TextUtils.equals(mOldDes, mOrderLivingData.getIntroduction())
                            && TextUtils.equals(mOldCover, mOrderLivingData.getCoverImage())) {
                        changeLive();
                    } else {
                        getChangeDialog();
                    }
                } else {
                    orderLive();
                }
            }
        }
    }

    /**
     * Built once and reused; confirming runs changeLive before closing the dialog.
     */
    private void getChangeDialog() {
        if (mChangeDialog == null) {
            mChangeDialog = new BaiJiaHaoDialog(this);
            mChangeDialog.setCanceledOnTouchOutside(false);
            mChangeDialog.setButtonMode(1);
            mChangeDialog.setContentMode(2);
            mChangeDialog.setMessage(getString(R.string.change_hint));
            mChangeDialog.setTitleText(getString(R.string.hint_title));
            mChangeDialog.setRightButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLive();
                    mChangeDialog.dismiss();
                }
            });
            mChangeDialog.setLeftButton(getString(R.string.abolish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChangeDialog.dismiss();
                }
            });
        }
        mChangeDialog.show();
    }

    /**
     * The returned intent carries no extras; the edited model is handed back through
     * PrepareDataStore instead.
     */
    private Intent getIntentData() {
        Intent intent = new Intent();
        PrepareDataStore.getInstance().setOrderData(mOrderLivingData);
        return intent;
    }

    /**
     * The checks run in a fixed order and the first failure shows its toast and returns false. The
     * order is: cover, required vertical cover, title length, category, tag, intro, good-at in
     * consult mode, start time, end time, network.
     */
    private boolean checkContent() {
        int length = getLiveTitle().trim().length();
        boolean isTitleLessMin = length < TITLE_MINLENGTH;
        boolean isEmptyCover = TextUtils.isEmpty(mOrderLivingData.getCoverImage());
        boolean isVerticalCoverEmpty = TextUtils.isEmpty(mOrderLivingData.getVerticalCoverImage());
        boolean isTagEmpty = TextUtils.isEmpty(mOrderLivingData.getTag());
        boolean isCategoryEmpty = isCategoryEmpty();
        boolean isIntroEmpty = TextUtils.isEmpty(mOrderLivingData.getIntroduction());
        boolean isBeginTimeEmpty = TextUtils.isEmpty(getBeginTime());
        boolean isEndTimeEmpty = TextUtils.isEmpty(getEndTime());
        final boolean isHavingGoodAtAndEmpty;
        // Good-at is required only for the third live type and only when the prepare layout has
        // that field.
        if (LiveSession.getInstance().isLiveTypeThree() && mPrepareOrderInfoLayout.hasGoodAt()) {
            final String goodAtStr = mPrepareOrderInfoLayout.getGoodAtStr();
            isHavingGoodAtAndEmpty = TextUtils.isEmpty(goodAtStr);
        } else {
            isHavingGoodAtAndEmpty = false;
        }

        if (isEmptyCover) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.hk_live_upload_cover);
            return false;
        }
        // A missing vertical cover blocks only when the config asks for one with
        // isUploadVarticalCover == 1.
        if(isVerticalCoverEmpty) {
            ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
            if(liveConfig != null && liveConfig.isUploadVarticalCover == 1) {
                getPageContext().showToast(com.baidu.live.res.common.R.string.hk_live_upload_vertical_cover);
                return false;
            }
        }
        // The toast shows how many characters are missing, e.g. 8 - 6 = 2 for a 6-character title.
        if (isTitleLessMin) {
            getPageContext().showToast(String.format(Locale.getDefault(), getPageContext().getString(com.baidu.live.res.common.R.string.ala_live_prepare_title_alert), (TITLE_MINLENGTH - length)));
            return false;
        } else if (isCategoryEmpty) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.ala_live_prepare_please_select_category);
            return false;
        } else if (isTagEmpty) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.hk_live_input_tag);
            return false;
        } else if (isIntroEmpty) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.live_prepare_please_input_intro);
            return false;
        } else if (isHavingGoodAtAndEmpty) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.live_prepare_please_input_good_at);
            return false;
        } else if (isBeginTimeEmpty || mOrderLivingData.getLiveStartTime() * 1000 < System.currentTimeMillis()) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.ala_live_prepare_please_select_begin_time);
            return false;
        } else if (isEndTimeEmpty || mOrderLivingData.getLiveStartTime() >= mOrderLivingData.getLiveEndTime()) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.ala_live_prepare_please_select_end_time);
            return false;
        } else if (!BdNetTypeUtil.isNetWorkAvailable()) {
            getPageContext().showToast(com.baidu.live.res.common.R.string.ala_create_to_retry);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the soft keyboard whenever the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ScreenUtils2.hideSoftInput(this);
    }

    /**
     * Screen value 1 sends an empty assessment list; any other screen sends the session's list.
     */
    public String getAssessListParams() {
        if(mOrderLivingData.getScreen() == 1) {//is horizontal screen
            return "";
        }
        return LiveSession.getInstance().getLiveConfig().getAssessListString();
    }

    /**
     * Starts the crop page for a chosen file, but only with a logged-in account object. The crop
     * is built with ratio 0.5625 and the caller's cut model, and its result returns under request
     * code 12009.
     */
    private void editLiveCoverFromCamera(String path, int cutModel) {
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }

        CameraCropConfig dealPhotoImageActivityConfig = new CameraCropConfig(getPageContext().getPageActivity(), 12002, 12009,
                null, 3, path, 0.5625f, false);

        dealPhotoImageActivityConfig.setRatio(0.5625f);
        dealPhotoImageActivityConfig.setCutModel(cutModel);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, dealPhotoImageActivityConfig));
    }

    private void dealPhotoImageFromCamera(String originalUrl, int cutModel) {
        editLiveCoverFromCamera(originalUrl, cutModel);
    }

    /**
     * Parses the album_result JSON and returns the first chosen file's path. A null intent, a
     * missing extra or an empty selection returns null, which is still passed on to the crop page.
     */
    private String dealAlbumFromImages(Intent data) {
        if (data == null) {
            return null;
        }
        String originalUrl = null;
        String extra = data.getStringExtra("album_result");
        WriteImagesInfo info = new WriteImagesInfo();
        if (extra != null) {
            info.parseJson(extra);
            LinkedList<ImageFileInfo> infos = info.getChosedFiles();
            if (!ListUtils.isEmpty(infos) && infos.get(0) != null) {
                originalUrl = infos.get(0).getFilePath();
            }
        }
        return originalUrl;
    }

    /**
     * 处理编辑后的图片
     */
    private void dealEditImage(Intent data) {
        if (data == null) {
            return;
        }
        // Cut model 0 returns one picture: it becomes the horizontal cover and the vertical cover
        // is cleared.
        int cutModel = data.getIntExtra("cut_model", 0);
        if(cutModel == 0) {//普通模式只会返回一个
            PhotoUrlData localData = PhotoUrlData.fromJson(data.getStringExtra(CameraCropConfig.PIC_INFO));
            if (localData != null) {
                updateUserImageBg(localData.getBigurl());
                updateUserVerticalImageBg("");
            }
        } else {
            // Any other cut model expects at least two entries, with [0] the horizontal and [1]
            // the vertical cover. With fewer than two, the result is ignored.
            String[] picsInfoArrays = data.getStringArrayExtra("pics_info");
            if(picsInfoArrays == null || picsInfoArrays.length < 2) {
                return;
            }
            PhotoUrlData localData = PhotoUrlData.fromJson(picsInfoArrays[0]);
            if (localData != null) {
                updateUserImageBg(localData.getBigurl());
            }
            localData = PhotoUrlData.fromJson(picsInfoArrays[1]);
            if (localData != null) {
                updateUserVerticalImageBg(localData.getBigurl());
            }
        }
    }

    /**
     * Handles this page's request codes first, then forwards every result to the prepare, consult
     * and basic layouts so they can handle their own codes, such as the price setting result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked album image goes on to the crop page, together with the chooser's cut model.
        if (requestCode == 12001) {
            if (resultCode == Activity.RESULT_OK) {
                // 相册里选择
                dealPhotoImageFromCamera(dealAlbumFromImages(data), data.getIntExtra("cut_model", 0));
            }
        } else if (requestCode == 12009 || requestCode == 12030) {// 相机的照片更改完之后回来的
            // Any successful crop result marks the form changed. is_single_choose reopens the
            // chooser in single mode with the returned cut model; otherwise the cropped images are
            // applied.
            if (resultCode == RESULT_OK) {
                hasChanged = true;
                if(data.getBooleanExtra("is_single_choose", false)) {
                    int cutModel = data.getIntExtra("cut_model", 0);
                    ImageChooseConfig dealPhotoImageActivityConfig = new ImageChooseConfig(getActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
                    dealPhotoImageActivityConfig.setRequestCode(12001);
                    dealPhotoImageActivityConfig.setCutModel(cutModel);
                    dealPhotoImageActivityConfig.setSingleChoose(true);
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, dealPhotoImageActivityConfig));
                } else {
                    dealEditImage(data);
                }
            }
        } else if(requestCode == 12027) { //粉丝群信息修改
            if (resultCode == RESULT_OK) {
                // A returned fans-group name turns the fans switch on. If the switch was off
                // before, a toast is shown first; an empty name changes nothing.
                String fansGroupName = data.getStringExtra("fans_group_name");
                if(mOrderPlayInfoLayout != null && !TextUtils.isEmpty(fansGroupName)) {
                    mOrderPlayInfoLayout.setFansGroupName(fansGroupName);
                    if(!mOrderPlayInfoLayout.isFansChecked()){
                        BdUtilHelper.showToast(this, R.string.live_b_fans_group_edit_open_txt);
                    }
                    mOrderPlayInfoLayout.setFansChecked(true);
                }
            }
        } else if(requestCode == 12023) {
            // The fee page (12023) and the prompt image page (12024) both refresh the mic panel
            // from the shared audio-chat config.
            if (resultCode == RESULT_OK) {
                updateAudioChatMicConfig(true);
            }
        } else if(requestCode == 12024) {
            if (resultCode == RESULT_OK) {
                updateAudioChatMicConfig(true);
            }
        } else if (requestCode == 12032) {
            // The guardian page can ask to close this page through its needClose extra.
            if (resultCode == RESULT_OK && data.getBooleanExtra("needClose", false)) {
                this.finish();
            }
        }
        if(mPrepareOrderInfoLayout != null) {
            mPrepareOrderInfoLayout.onActivityResult(data, requestCode, resultCode);
        }
        if(mOrderConsultInfoLayout != null) {
            mOrderConsultInfoLayout.onActivityResult(data, requestCode, resultCode);
        }
        if(mOrderBasicInfoLayout != null) {
            mOrderBasicInfoLayout.onActivityResult(data, requestCode, resultCode);
        }
    }

    /**
     * Clears work posted to mHandler, removes the config listener registered in onCreate, releases
     * the scheme actions and drops the rights request's callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        MessageManager.getInstance().unRegisterListener(mConfigListener);
        mConfigListener = null;
        SchemeActionMannager.INSTANCE.release();
        ApiLiveBQueryRights.getInstance().clearCallback();
    }

    /**
     * On a cover tap it logs, marks the cover as being set and asks for permissions. When nothing
     * needs asking (false), the chooser opens at once; otherwise onRequestPermissionsResult opens
     * it. An empty or non-empty cover is then logged either way.
     */
    private final View.OnClickListener mViewClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }

            int id = v.getId();

            if (id == com.baidu.live.res.common.R.id.live_b_order_edit_cover_view) {
                String currentAccount = TbadkCoreApplication.getCurrentAccount();
                TiebaInitialize.log(new StatEventBuilder("c11867")
                        .addParam("uid", currentAccount));
                mIsSetCover = true;
                if(!requestPermission()) {
                    choosePhoto();
                }

                if (TextUtils.isEmpty(mPrepareCoverView.getCoverUrl())) {
                    ImLoggerFactory.createStateLogger().logEmptyCover("");
                } else {
                    ImLoggerFactory.createStateLogger().logCover("");
                }
            }
        }
    };

    /**
     * Created with the activity, on the main thread; downLoadImg posts the crop start to it.
     */
    Handler handler = new Handler();


    /**
     * Reuses one loading dialog for the whole page.
     */
    public void showBaseLoading() {
        if(loadingDialog == null) {
            loadingDialog = new LiveLoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only while the dialog is showing and the activity is neither finishing nor
     * destroyed.
     */
    public void dismissLoading() {
        if(loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Submits a new order (type 1) with an empty room id. It needs a network and a registered
     * helper. It fills speech, fan-base, free-time, paid-speech and promotion-image values from
     * their sources, then calls reserveLive.
     */
    private void orderLive() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(EditOrderLiveActivity.this);
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }
        showBaseLoading();
        // A null article id is sent as an empty string.
        if (mOrderLivingData.getArticleId() == null) {
            mOrderLivingData.setArticleId("");
        }
        mOrderLivingData.setType(1);
        mOrderLivingData.setHasSpeechConnect(mOrderPlayInfoLayout.mLiveAudioChatSwitch.isChecked() ? 1 : 0);
        mOrderLivingData.setSpeechConnectType(LiveSpUtils.getMicType());
        mOrderLivingData.setSpeechConnectFee(LiveSpUtils.getMicPrice());
        // The fan-base id bound in the basic layout is copied into the model only for new orders;
        // changeLive sends whatever the model already holds.
        mOrderLivingData.setBindFanBaseId(mOrderBasicInfoLayout.mBoundFanBaseId);

        AlaLivePrepareAudioChatConfig audioChatConfigInstance = AlaLivePrepareAudioChatConfig.getInstance();
        mOrderLivingData.setFreeChatTime(audioChatConfigInstance.getFreeChatTimeForOrder());
        // Paid speech entries and the promotion image replace the model's values only when the
        // audio-chat config has them.
        if(audioChatConfigInstance.getItemInfos() != null && audioChatConfigInstance.getItemInfos().size() > 0) {
            mOrderLivingData.setPaySpeechList(audioChatConfigInstance.getPaySpeechList());
        }
        if (!TextUtils.isEmpty(audioChatConfigInstance.getPromotionImagePath())) {
            mOrderLivingData.setAdImagePath(audioChatConfigInstance.getPromotionImagePath());
        }
        // Non-consult pages send an empty LiveRoomInfo. Consult pages fill it with the fee arrays,
        // switch states, rights and good-at text, with template id 3.
        LiveRoomInfo liveRoomInfo = new LiveRoomInfo();
        if (LiveSession.getInstance().isLiveTypeThree() && mOrderConsultInfoLayout != null) {
            liveRoomInfo.qaPayJSONArray = mOrderConsultInfoLayout.getParamsQaPayJSONArray();
            liveRoomInfo.micPayJSONArray = mOrderConsultInfoLayout.getParamsMicPayJSONArray();
            liveRoomInfo.mIsConfigQaOn = mIsConfigQaOn;
            liveRoomInfo.mIsConfigMicLinkOn = mIsConfigMicLinkOn;
            liveRoomInfo.isMicHasRights = mDataUserRights.hasAudioChatRights();
            liveRoomInfo.isOneToOneRights = mOrderConsultInfoLayout.hasQaPay();
            liveRoomInfo.isShowBaiKe = mOrderConsultInfoLayout.hasSpeechPay();
            liveRoomInfo.mGoodAt = mPrepareOrderInfoLayout.getGoodAtStr();
            liveRoomInfo.mTemplateId = 3;
        }
        ApiLiveEditOrderPublish.reserveLive(
                    mOrderLivingData.getArticleId(),
                    mOrderLivingData.getType(), mOrderLivingData.getTitle(), mOrderLivingData.getIntroduction(), mOrderLivingData.getCoverImage(),mOrderLivingData.getVerticalCoverImage(),
                    mOrderLivingData.getTag(), mOrderLivingData.getFirstSort(),
                    mOrderLivingData.getSecondSort(), mOrderLivingData.getScreen(),
                    mOrderLivingData.getIsTest(),
                    mOrderLivingData.getIsQuestLive(), mOrderLivingData.getHasSpeechConnect(), mOrderLivingData.getSpeechConnectType(),
                    mOrderLivingData.getSpeechConnectFee(), mOrderLivingData.getLiveStartTime(),
                    mOrderLivingData.getLiveEndTime(), mOrderLivingData.getGoodListString(), mOrderLivingData.getVoteListJsonString(),
                    getAssessListParams(), mOrderLivingData.getIsPay(), mOrderLivingData.getPayInfoListJsonString(), liveRoomInfo,
                    "", mOrderLivingData.getLocation(), mOrderLivingData.getMatchPersonJsonString(), mOrderLivingData.getBindFanBaseId(),
                    mOrderLivingData.getFreeChatTime(), mOrderLivingData.getPaySpeechList(), mOrderLivingData.getAdImagePath(), "",
                    new ResultCallback<LiveArticleResponse>() {
                        @Override
                        public void onSuccess(LiveArticleResponse response) {
                            dismissLoading();
                            // Any non-null response counts as success. The article id is stored,
                            // and the page closes either here or after coupon binding.
                            boolean isSuccess = response != null;
                            ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, getString(isSuccess ? R.string.live_order_success : R.string.live_order_failed));
                            if (isSuccess) {
                                mOrderLivingData.setArticleId(response.articalId);
                                // With coupons and a returned room id, bindCoupon sets the result
                                // and closes the page. Otherwise the add result code is set here
                                // with isFromChatRoom true.
                                if (mOrderLivingData.getCouponListData() != null
                                        && mOrderLivingData.getCouponListData().size() > 0
                                        && !TextUtils.isEmpty(response.roomId)) {
                                    bindCoupon(response.roomId);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("isFromChatRoom", true);
                                    setResult(EDIT_LIVE_TYPE_ADD, intent);
                                    EditOrderLiveActivity.this.finish();
                                }
                                // Runs after finish() in both branches, since finish does not stop
                                // the callback. It saves category, tag and match-person values for
                                // next time.
                                saveLiveInfo(mOrderLivingData);
                            }
                        }

                        @Override
                        public void onFailure(@Nullable LiveArticleResponse data, String errorMessage) {
                            dismissLoading();
                            ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, errorMessage);
                        }
                    }
        );
    }

    /**
     * Binds the model's coupons to the room. A non-null response records the coupons, sets the
     * result for the current mode and closes the page. A null response or a failure opens the
     * retry dialog. Without a network it only shows a toast.
     */
    private void bindCoupon( final String roomId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(EditOrderLiveActivity.this);
            return;
        }
        LiveCouponBindRequestData liveCouponBindRequestData = new LiveCouponBindRequestData();
        liveCouponBindRequestData.convert(mOrderLivingData.getCouponListData());
        // The coupon ids go as one comma-joined string, plus the first coupon marked to show in
        // shop, or null if none is.
        ServiceRegistry.getInstance().getHelper().requestCouponBind(ServiceRegistry.getInstance().getAccountId(),
                getCouponIdList(mOrderLivingData.getCouponListData()),
                "live", "bd_live_c", "bjhcms",
                String.valueOf(roomId),
                getShowInShopCouponIdList(mOrderLivingData.getCouponListData()),
                "5.1.5.0", liveCouponBindRequestData,
                new ResultCallback<LiveBaseResponse>() {
                    @Override
                    public void onSuccess(LiveBaseResponse response) {
                        if (response != null) {
                            saveCouponList(roomId, mOrderLivingData.getCouponListData(), mOrderLivingData.getLiveStartTime());
                            if (mIsEdit) {
                                setResult(EDIT_LIVE_TYPE_EDIT, getIntentData());
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("isFromChatRoom", true);
                                setResult(EDIT_LIVE_TYPE_ADD, intent);
                            }
                            EditOrderLiveActivity.this.finish();
                        } else {
                            getRetryDialog(roomId);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveBaseResponse data, String errorMessage) {
                        getRetryDialog(roomId);
                    }
                });
    }

    /**
     * The start time (in seconds) and room id are appended to the lookup maps that updateTimeList
     * later walks.
     */
    private void saveCouponList(String roomId, List<LiveCouponData> couponListData, long liveStartTime) {
        startTimeList.add(liveStartTime);
        mStartTime.put(liveStartTime, roomId);
        mCouponList.put(roomId, couponListData);
    }

    /**
     * Built once, so its buttons keep the room id passed on the first call. Retry binds again;
     * abandon finishes the page without setting a result. Outside taps can close it.
     */
    private void getRetryDialog(final String roomId) {
        if (mRetryDialog == null) {
            mRetryDialog = new BaiJiaHaoDialog(this);
            mRetryDialog.setCanceledOnTouchOutside(true);
            mRetryDialog.setButtonMode(1);
            mRetryDialog.setContentMode(2);
            mRetryDialog.setMessage(getString(R.string.live_retry_bound_coupon));
            mRetryDialog.setTitleText(getString(R.string.hint_title));
            mRetryDialog.setRightButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindCoupon(roomId);
                    mRetryDialog.dismiss();
                }
            });
            mRetryDialog.setLeftButton(getString(R.string.abolish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    mRetryDialog.dismiss();

                }
            });
        }
        mRetryDialog.show();
    }

    /**
     * Joins coupon ids with commas and no trailing comma, e.g. ids A, B, C give "A,B,C". A null or
     * empty list gives "".
     */
    private String getCouponIdList(List<LiveCouponData> couponListData) {
        StringBuilder couponIdStringBuilder = new StringBuilder();
        if (couponListData != null && couponListData.size() > 0) {
            for (int i = 0; i < couponListData.size(); i++) {
                if (i == couponListData.size() - 1) {
                    couponIdStringBuilder.append(couponListData.get(i).getCouponId());
                } else {
                    couponIdStringBuilder.append(couponListData.get(i).getCouponId());
                    couponIdStringBuilder.append(",");
                }
            }
        }
        return couponIdStringBuilder.toString();
    }

    /**
     * Returns the id of the first coupon whose isShow is true, or null when there is none or the
     * list is null or empty.
     */
    private String getShowInShopCouponIdList(List<LiveCouponData> couponListData) {
        if (couponListData != null && couponListData.size() > 0) {
            for (int i = 0; i < couponListData.size(); i++) {
                if (couponListData.get(i).isShow()) {
                    return couponListData.get(i).getCouponId();
                }
            }
        }
        return null;
    }

    /**
     * Submits a change (type 2) for the model's room id, with the same network, helper, speech and
     * consult handling as orderLive. It does not default the article id or copy the fan-base id.
     */
    private void changeLive() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(EditOrderLiveActivity.this);
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }
        mOrderLivingData.setType(2);
        mOrderLivingData.setHasSpeechConnect(mOrderPlayInfoLayout.mLiveAudioChatSwitch.isChecked() ? 1 : 0);
        mOrderLivingData.setSpeechConnectType(LiveSpUtils.getMicType());
        mOrderLivingData.setSpeechConnectFee(LiveSpUtils.getMicPrice());

        AlaLivePrepareAudioChatConfig audioChatConfigInstance = AlaLivePrepareAudioChatConfig.getInstance();
        mOrderLivingData.setFreeChatTime(audioChatConfigInstance.getFreeChatTimeForOrder());

        if(audioChatConfigInstance.getItemInfos() != null && audioChatConfigInstance.getItemInfos().size() > 0) {
            mOrderLivingData.setPaySpeechList(audioChatConfigInstance.getPaySpeechList());
        }

        if (!TextUtils.isEmpty(audioChatConfigInstance.getPromotionImagePath())) {
            mOrderLivingData.setAdImagePath(audioChatConfigInstance.getPromotionImagePath());
        }
        showBaseLoading();
        LiveRoomInfo liveRoomInfo = new LiveRoomInfo();
        if (LiveSession.getInstance().isLiveTypeThree() && mOrderConsultInfoLayout != null) {
            liveRoomInfo.qaPayJSONArray = mOrderConsultInfoLayout.getParamsQaPayJSONArray();
            liveRoomInfo.micPayJSONArray = mOrderConsultInfoLayout.getParamsMicPayJSONArray();
            liveRoomInfo.mIsConfigQaOn = mIsConfigQaOn;
            liveRoomInfo.mIsConfigMicLinkOn = mIsConfigMicLinkOn;
            liveRoomInfo.isMicHasRights = mDataUserRights.hasAudioChatRights();
            liveRoomInfo.isOneToOneRights = mOrderConsultInfoLayout.hasQaPay();
            liveRoomInfo.isShowBaiKe = mOrderConsultInfoLayout.hasSpeechPay();
            liveRoomInfo.mGoodAt = mPrepareOrderInfoLayout.getGoodAtStr();
            liveRoomInfo.mTemplateId = 3;
        }
        ApiLiveEditOrderPublish.reserveLive(mOrderLivingData.getArticleId(),
                    mOrderLivingData.getType(), mOrderLivingData.getTitle(), mOrderLivingData.getIntroduction(), mOrderLivingData.getCoverImage(), mOrderLivingData.getVerticalCoverImage(),
                    mOrderLivingData.getTag(), mOrderLivingData.getFirstSort(),
                    mOrderLivingData.getSecondSort(), mOrderLivingData.getScreen(),
                    mOrderLivingData.getIsTest(),
                    mOrderLivingData.getIsQuestLive(), mOrderLivingData.getHasSpeechConnect(), mOrderLivingData.getSpeechConnectType(),
                    mOrderLivingData.getSpeechConnectFee(), mOrderLivingData.getLiveStartTime(),
                    mOrderLivingData.getLiveEndTime(), mOrderLivingData.getGoodListString(), mOrderLivingData.getVoteListJsonString(),
                    getAssessListParams(), mOrderLivingData.getIsPay(), mOrderLivingData.getPayInfoListJsonString(), liveRoomInfo,
                    mOrderLivingData.getRoomId(), mOrderLivingData.getLocation(), mOrderLivingData.getMatchPersonJsonString(),
                    mOrderLivingData.getBindFanBaseId(), mOrderLivingData.getFreeChatTime(), mOrderLivingData.getPaySpeechList(), mOrderLivingData.getAdImagePath(),
                    "",
                new ResultCallback<LiveArticleResponse>() {
                    @Override
                    public void onSuccess(LiveArticleResponse response) {
                        dismissLoading();
                        boolean isSuccess = response != null;
                        ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, getString(isSuccess ? R.string.live_order_change_success : R.string.live_order_change_failed));
                        if (isSuccess) {
                            // Coupon binding takes over the result and closing when there are
                            // coupons and a room id; otherwise the edit result is returned with
                            // the model in PrepareDataStore.
                            if (mOrderLivingData.getCouponListData() != null
                                    && mOrderLivingData.getCouponListData().size() > 0
                                    && !TextUtils.isEmpty(response.roomId)) {
                                bindCoupon(response.roomId);
                            } else {
                                setResult(EDIT_LIVE_TYPE_EDIT, getIntentData());
                                EditOrderLiveActivity.this.finish();
                            }
                            saveLiveInfo(mOrderLivingData);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveArticleResponse data, String errorMessage) {
                        dismissLoading();
                        ToastUtils2.showToastWithFallback(EditOrderLiveActivity.this, errorMessage);
                    }
                }
        );
    }

    /**
     * The three getters read the intro, begin time and end time from the prepare layout;
     * checkContent treats an empty begin or end time as unset.
     */
    public String getLiveIntro() {
        return mPrepareOrderInfoLayout.getLiveIntro();
    }

    public String getBeginTime() {
        return mPrepareOrderInfoLayout.getBeginTime();
    }

    public String getEndTime() {
        return mPrepareOrderInfoLayout.getEndTime();
    }

    protected View.OnClickListener onTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showTitleEditDialog();
        }
    };

    /**
     * Opens the audio chat type page with request code 12022.
     */
    protected View.OnClickListener onAudioChatTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            LiveAudioCHatTypeChoseActivity.start(getPageContext().getPageActivity(), 12022);
        }
    };

    /**
     * With votes present it opens the vote list, otherwise the add-vote page.
     */
    protected View.OnClickListener onVoteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (mDataVoteList.size() > 0) {
                AlaLiveVoteListActivity.start(getPageContext().getPageActivity(), mDataVoteList);
            } else {
                AlaLiveVoteEditActivity.startAdd(getPageContext().getPageActivity());
            }
        }
    };

    /**
     * Screen value 1 shows a not-supported toast and stops. Otherwise it opens the configured
     * assessment page full screen when a URL exists, and reports the entry click either way.
     */
    protected View.OnClickListener onFeelingAssessClickListener = new View.OnClickListener(){
        @Override
        public void onClick(final View view) {
            if(mOrderLivingData.getScreen() == 1) {//is horizontal screen
                ToastUtils2.showAppMessage(getString(R.string.live_b__assess_nosupport_land));
                return;
            }
            String assessH5WebAddress = LiveSession.getInstance().getLiveConfig().getAssessH5Url();
            if(!TextUtils.isEmpty(assessH5WebAddress)) {
                new LiveSchemeWebView.Builder()
                        .setActivityContext(getPageContext().getPageActivity())
                        .setFullScreen(true)
                        .isShowTitle(false)
                        .setH5Url(assessH5WebAddress)
                        .build()
                        .show();
            }
            IndicatorManager.getInstance().report(new ReportData("3765", "click",
                    "author_order_live", "test_entry_clk"));

        }
    };

    protected View.OnClickListener onGoodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            AlaLiveGoodsView.startGoodsActivity(getPageContext().getPageActivity());
        }
    };

    /**
     * Opens price settings with the shared model; the result comes back under PRICE_SETTING and
     * reaches the basic layout through onActivityResult.
     */
    protected View.OnClickListener onBuySetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            LivePriceSettingActivity.start(getPageContext().getPageActivity(), mOrderLivingData, true, PRICE_SETTING);
        }
    };

    /**
     * Sets the horizontal cover in the view and the model, then logs event c11868 with the current
     * account.
     */
    public void updateUserImageBg(String newBg) {
        setLiveCover(newBg);
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        TiebaInitialize.log(new StatEventBuilder("c11868")
                .addParam("uid", currentAccount));
    }

    public void updateUserVerticalImageBg(String newBg) {
        setLiveVerticalCover(newBg);
    }

    /**
     * Latest values received from config messages; the vote list is also read by
     * onVoteClickListener.
     */
    private ArrayList<AlaLiveVoteBean> mDataVoteList = new ArrayList<>();
    private ArrayList<AlaLiveSuitableBean> mDataSuitableList = new ArrayList<>();
    private List<String> mDataGoodsList = new ArrayList<>();
    private List<LiveCouponData> mDataCouponList = new ArrayList<>();
    /**
     * Listens for message 2913188 and switches on the config type. Each case compares the new
     * value with the current one to set hasChanged before applying it. Type 3 falls through to the
     * vote update after the switch; type 10 updates the assessment count and also reaches it.
     * Unknown types are ignored.
     */
    private CustomMessageListener mConfigListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleConfigMessage((CustomResponsedMessage) responsedMessage);
        }

        public void handleConfigMessage(final CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage instanceof AlaLiveFuncConfigMsg) {
                AlaLiveFuncConfigMsg funcConfigMsg = (AlaLiveFuncConfigMsg) responsedMessage;
                switch (funcConfigMsg.getConfigType()) {
                    case 1: {
                        mDataSuitableList = funcConfigMsg.getSuitableList();
                        mPrepareOrderInfoLayout.setSuitable(funcConfigMsg.getSuitableList());
                        return;
                    }
                    // Goods change is detected by comparing the id list's toString, for example
                    // "[a, b]", with the model's goods string; the goods row then shows goods and
                    // coupon counts.
                    case 2: {
                        mDataGoodsList = funcConfigMsg.getGoodIds();
                        String markString = mOrderLivingData.getGoodListString();
                        if (!mDataGoodsList.toString().equals(markString)) {
                            hasChanged = true;
                        }
                        mOrderLivingData.setGoodListData(mDataGoodsList);
                        mOrderBasicInfoLayout.updateGoodShowText(mDataGoodsList.size(), mOrderLivingData.getCouponListData().size());
                        return;
                    }
                    case 3:
                        // 投票信息，在 switch 之后统一处理
                        break;
                    // The intro counts as changed when the message text differs from what the
                    // prepare layout shows.
                    case 4: {
                        String tempIntro = funcConfigMsg.getIntroInfo();
                        String introInputText = mPrepareOrderInfoLayout.getLiveIntro();
                        if (!tempIntro.equals(introInputText)) {
                            hasChanged = true;
                        }
                        mPrepareOrderInfoLayout.setLiveIntro(funcConfigMsg.getIntroInfo());
                        return;
                    }
                    case 5: {
                        mParamsCategoryBean = funcConfigMsg.getCategorySelect();
                        if (!mParamsCategoryBean.equals(mPrepareOrderInfoLayout.getCategoryBean())) {
                            hasChanged = true;
                        }
                        mPrepareOrderInfoLayout.setCategoryBean(mParamsCategoryBean);
                        return;
                    }
                    // Tags are compared with the layout's original tag string. An empty tag string
                    // can still set hasChanged, but it does not replace the shown tags.
                    case 6: {
                        String tags = funcConfigMsg.getTags();
                        if (!tags.equals(mPrepareOrderInfoLayout.getTagsStringOrigin())) {
                            hasChanged = true;
                        }
                        if (!TextUtils.isEmpty(tags)) {
                            mPrepareOrderInfoLayout.setTagsString(tags);
                        }
                        return;
                    }
                    // Coupons are compared as the list's toString against the model's coupon JSON
                    // string, then stored and counted next to the goods count.
                    case 7: {
                        mDataCouponList = funcConfigMsg.getCouponData();
                        if(!mDataCouponList.toString().equals(mOrderLivingData.getCouponListJsonString())) {
                            hasChanged = true;
                        }
                        mOrderLivingData.setCouponList(mDataCouponList);
                        mOrderBasicInfoLayout.updateGoodShowText(mOrderLivingData.getGoodListData().size(), mDataCouponList.size());
                        return;
                    }
                    case 8: {
                        mOrderBasicInfoLayout.updatePriceInfo(funcConfigMsg.getPayData(), false);
                        return;
                    }
                    case 9: {
                        mOrderPlayInfoLayout.updateAudioChatInfo(true, null);
                        return;
                    }
                    case 10:{
                        LiveSession.getInstance().getLiveConfig().setAssessData(funcConfigMsg.getAssessData());
                        mOrderPlayInfoLayout.setFeelingAssessShowText(LiveSession.getInstance().getLiveConfig().getFeelingAssessCount());
                        break;
                    }
                    default:
                        return;
                }
                // A model with no vote list always counts as changed; otherwise the lists are
                // compared with equals before the new list is stored and its size shown.
                mDataVoteList = funcConfigMsg.getVoteList();
                if(mOrderLivingData.getVoteList() != null) {

                    if (!mDataVoteList.equals(mOrderLivingData.getVoteList())) {
                        hasChanged = true;
                    }
                } else {
                    hasChanged = true;
                }
                mOrderLivingData.setVoteList(mDataVoteList);
                mOrderPlayInfoLayout.setVoteShowText(mDataVoteList.size());
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restores the switch states, the first saved Q&A fee and the full mic price list from
     * LiveSpUtils; initOrderData applies them to the consult layout.
     */
    private void restoreLastSaveStatusFromSp() {
        mIsConfigQaOn = LiveSpUtils.isQaFuncEnabled();
        mIsConfigMicLinkOn = LiveSpUtils.isMicLinkEnabled();
        ArrayList<AskQuestionFee> askQuestionFees = LiveSpUtils.getPayQuestionList();
        if (askQuestionFees.size() > 0) {
            mParamQaPriceBean = askQuestionFees.get(0);
        }
        ArrayList<SpeechConnectInfo> speechConnectInfos = LiveSpUtils.getPaySpeechList();
        mParamMicPriceList.clear();
        mParamMicPriceList.addAll(speechConnectInfos);
    }

    /**
     * Remembers values for the next form. The category is saved as "first;second" only when both
     * parts exist, and the tag and match-person values only when non-empty. A null model does
     * nothing.
     */
    private void saveLiveInfo(OrderLivingData orderLivingData) {
        if (orderLivingData == null){
            return;
        }
        if (!TextUtils.isEmpty(orderLivingData.getSecondSort()) && !TextUtils.isEmpty(orderLivingData.getFirstSort())){
            LiveSpUtils.setLiveCategory(orderLivingData.getFirstSort() + ";" + orderLivingData.getSecondSort());
        }
        if (!TextUtils.isEmpty(orderLivingData.getTag())){
            LiveSpUtils.setLastLiveTag(orderLivingData.getTag());
        }
        if (!TextUtils.isEmpty(orderLivingData.getMatchPersonArrayString())){
            LiveSpUtils.setMatchPerson(TextUtils.isEmpty(orderLivingData.getMatchPersonArrayString()) ? "" : orderLivingData.getMatchPersonArrayString());
        }
    }

}

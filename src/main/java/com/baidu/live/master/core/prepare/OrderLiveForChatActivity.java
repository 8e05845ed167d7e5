/*
 * A form screen that creates, edits or cancels a scheduled audio live session. It collects a
 * cover, title, intro, category, tags and start and end times, then sends them through
 * ApiLiveEditOrderPublish.reserveLive with type 1 for a new entry or type 2 for an edit. Callers
 * hand the order data over through the PrepareDataStore singleton, and the presence of that data
 * is what switches the page into edit mode. Startup runs in a fixed chain: onCreate reads the
 * stored data, the rights reply builds the views, and only then is the room's current data fetched
 * and shown. Field edits arrive from dialogs, bus messages and the picker and crop screens, and
 * the outcome returns to the caller as result code 22, 33 or 44.
 */
package com.baidu.live.master.core.prepare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.baidu.live.res.master.ResourceIds.ColorRes2;
import com.baidu.live.res.master.ResourceIds.LayoutIds;
import com.baidu.live.res.master.ResourceIds.StringRes2;
import com.baidu.live.res.master.ResourceIds.ViewIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.apis.ApiLiveBQueryOrderInfo;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.order.LiveArticleResponse;
import com.baidu.live.master.order.SimpleDataResponse;
import com.baidu.live.master.prepare.TitleInputDialog;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.http.ApiLiveEditOrderPublish;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListCloseLive;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveRoomData;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.PermissionResults;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveBOrderChatRoomInfoLayout;
import com.baidu.live.master.widget.LiveBOrderChatRoomOptionalLayout;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveLoadingDialog;
import com.baidu.live.master.widget.MediumBoldTextView;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Serves as the click listener only for the top-right button and the publish button; the title and
 * cover use their own listener fields.
 */
public class OrderLiveForChatActivity extends BaseActivity<OrderLiveForChatActivity> implements View.OnClickListener {
    /**
     * Request code that startNewActivity uses in edit mode, so that the caller receives the result
     * codes set by changeLive and cancelLive.
     */
    public static final int EDIT_ORDER_LIVE_ACTIVITY_REQUEST_CODE = 10001;
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_FROM_CREATE_LIVE = "extra_from_create_live";
    public static final String EXTRA_FROM_CREATE_PRE = "extra_from_create_pre";
    public static final String EXTRA_FROM_EDIT_PRE = "extra_from_edit_pre";
    /**
     * Result codes passed to setResult: 22 after a new reservation in orderLive, 33 after a saved
     * edit in changeLive, and 44 after a cancellation in cancelLive.
     */
    private static final int EDIT_LIVE_TYPE_ADD = 22;
    private static final int EDIT_LIVE_TYPE_CANCEL = 44;
    private static final int EDIT_LIVE_TYPE_EDIT = 33;
    /**
     * Edit limit; the touch listener compares against the literal 3, which equals this value.
     */
    private static final int EDIT_TITLE_INTRO_COVER_TIMES = 3;
    private static final int TITLE_MINLENGTH = 6;
    private TextView mCancelOrder;
    private TextView mCancelTextView;
    private BaiJiaHaoDialog mChangeDialog;
    private BaiJiaHaoDialog mCloseDialog;
    private MediumBoldTextView mFlTitle;
    private BaiJiaHaoDialog mForbiddenDialog;
    private Handler mHandler;
    /**
     * True when PrepareDataStore held order data at startup. It selects the page texts, whether
     * the cancel button is visible, and whether publishing edits or creates.
     */
    private boolean mIsEdit;
    /**
     * Working copy of the order. The two sub-layouts receive this same reference in initView, and
     * the setters on this page write into it as well.
     */
    private OrderLivingData mOrderLivingData;
    protected AlaLiveCategory2ndBean mParamsCategoryBean;
    protected LiveBPrepareCoverView mPrepareCoverView;
    private LiveBOrderChatRoomOptionalLayout mPrepareOptionalLayout;
    private LiveBOrderChatRoomInfoLayout mPrepareOrderInfoLayout;
    private TextView mPublishTextView;
    private BaiJiaHaoDialog mRightCloseDialog;
    private ScrollView mScrollView;
    private TextView mTvTitle;
    private PermissionJudgePolicy permissionJudgePolicy;
    protected ConsultConfig mDataUserRights = null;
    private boolean mIsSetCover = false;
    private boolean mHasShowRichDescDialog = false;
    private boolean mCoverUploading = false;
    /**
     * Snapshots of title, intro and cover taken in handleIntent. publishPreLive compares them with
     * the current values to decide whether a confirmation dialog is needed before saving.
     */
    private String mOldTitle = "";
    private String mOldDes = "";
    private String mOldCover = "";
    private String mPrefix = "";
    /**
     * Set when this page sees a real change to the title, intro, category, tags or a newly cropped
     * cover. Together with the two layouts' own flags, it decides whether leaving asks for
     * confirmation.
     */
    private boolean hasChanged = false;
    private LiveLoadingDialog loadingDialog;
    /**
     * Cover tap handler. It logs a stat event, opens the picker at once when no permission request
     * is pending, and reports either a first cover or a cover change, depending on whether a cover
     * URL is already set.
     */
    private final View.OnClickListener mViewClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that arrive within 500 ms of a previous one are dropped, so the picker is not
            // opened twice.
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            if (v.getId() == ViewIds.live_b_order_chatroom_cover_view) {
                String uk = TbadkCoreApplication.getCurrentAccount();
                TiebaInitialize.log(new StatEventBuilder("c11867").addParam("uid", uk));
                OrderLiveForChatActivity.this.mIsSetCover = true;
                // A false return means no permission dialog is shown, so the picker opens
                // directly. Otherwise, choosePhoto runs later from onRequestPermissionsResult.
                if (!OrderLiveForChatActivity.this.requestPermission()) {
                    OrderLiveForChatActivity.this.choosePhoto();
                }
                if (TextUtils.isEmpty(OrderLiveForChatActivity.this.mPrepareCoverView.getCoverUrl())) {
                    ImLoggerFactory.createStateLogger().onSetCover("");
                } else {
                    ImLoggerFactory.createStateLogger().onChangeCover("");
                }
            }
        }
    };
    /**
     * Title tap handler; it opens the title input dialog prefilled with the current title.
     */
    protected View.OnClickListener onTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderLiveForChatActivity.this.showTitleEditDialog();
        }
    };
    /**
     * Guards initOrderData so that the room data is fetched and applied only once after a success.
     * A failure resets it and closes the page.
     */
    private boolean mOrderInfoRequested = false;
    /**
     * Attached in setOnTouchListener to the title, intro and cover views. It enforces the limit of
     * three edits that the server reports as has_edit_times.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            // Returning true consumes the whole gesture, so once the edit
            // count reaches 3 the title, intro and cover clicks never fire. Returning false lets
            // normal click handling run.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (ViewIds.custom_b_order_chatroom_info_root_intro == id || ViewIds.ala_chatroom_order_title_tv == id || ViewIds.live_b_order_chatroom_cover_view == id)) {
                // has_edit_times is copied into mOrderLivingData by updateLiveView. Until the room
                // data arrives, this reads whatever the data object already held.
                if (OrderLiveForChatActivity.this.mOrderLivingData.getHasEditTimes() >= 3) {
                    ToastUtils2.showMessage(OrderLiveForChatActivity.this, OrderLiveForChatActivity.this.getString(StringRes2.live_for_edit_times));
                    return true;
                }
                return false;
            }
            return false;
        }
    };
    /**
     * Bus listener registered in onCreate and removed in onDestroy. It applies results from the
     * intro, category and tag editors to the layouts and marks the page as changed when the new
     * value differs.
     */
    private CustomMessageListener mConfigListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleConfigMessage((CustomResponsedMessage) responsedMessage);
        }

        public void handleConfigMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Only AlaLiveFuncConfigMsg instances carry a config type; any other message on this
            // id is ignored.
            if (customResponsedMessage instanceof AlaLiveFuncConfigMsg) {
                AlaLiveFuncConfigMsg configMsg = (AlaLiveFuncConfigMsg) customResponsedMessage;
                switch (configMsg.getConfigType()) {
                    // Type 4 carries the intro. getIntroInfo must not be null, because equals is
                    // called on it before the value is stored.
                    case 4:
                        if (!configMsg.getIntroInfo().equals(OrderLiveForChatActivity.this.mPrepareOptionalLayout.getLiveIntro())) {
                            OrderLiveForChatActivity.this.hasChanged = true;
                        }
                        OrderLiveForChatActivity.this.mPrepareOptionalLayout.setLiveIntro(configMsg.getIntroInfo());
                        return;
                    // Type 5 carries the selected category. It is kept in mParamsCategoryBean and
                    // compared with the layout's current bean before replacing it.
                    case 5:
                        OrderLiveForChatActivity.this.mParamsCategoryBean = configMsg.getCategorySelect();
                        if (!OrderLiveForChatActivity.this.mParamsCategoryBean.equals(OrderLiveForChatActivity.this.mPrepareOrderInfoLayout.getCategoryBean())) {
                            OrderLiveForChatActivity.this.hasChanged = true;
                        }
                        OrderLiveForChatActivity.this.mPrepareOrderInfoLayout.setCategoryBean(OrderLiveForChatActivity.this.mParamsCategoryBean);
                        return;
                    // Type 6 carries tags. An empty string can still set hasChanged when the
                    // layout had tags, but it is never written to the layout.
                    case 6:
                        String tags = configMsg.getTags();
                        if (!tags.equals(OrderLiveForChatActivity.this.mPrepareOrderInfoLayout.getTagsStringOrigin())) {
                            OrderLiveForChatActivity.this.hasChanged = true;
                        }
                        if (!TextUtils.isEmpty(tags)) {
                            OrderLiveForChatActivity.this.mPrepareOrderInfoLayout.setTags(tags);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    };

    /**
     * Entry point for other screens. The order data goes through the PrepareDataStore singleton
     * rather than the intent, and a null data object starts the page in create mode.
     */
    public static void startNewActivity(Activity activity, OrderLivingData data, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OrderLiveForChatActivity.class);
        intent.putExtra("extra_from", from);
        PrepareDataStore.getInstance().setOrderData(data);
        // Only the edit source is started for a result; the create sources use a plain start and
        // do not receive the 22, 33 or 44 codes.
        if ("extra_from_edit_pre".equals(from)) {
            activity.startActivityForResult(intent, 10001);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a new policy on every call, asking for camera and external storage write. Denial or a
     * never-ask-again answer closes the whole page rather than just skipping the cover.
     */
    private boolean requestPermission() {
        Activity pageActivity = getPageContext().getPageActivity();
        this.permissionJudgePolicy = new PermissionJudgePolicy();
        this.permissionJudgePolicy.setCallback(new PermissionJudgePolicy.PermissionCallback2() {
            @Override
            public void onDenied(String permissionName) {
                OrderLiveForChatActivity.this.finish();
            }

            @Override
            public void onNeverAskAgain(String permissionName) {
                OrderLiveForChatActivity.this.finish();
            }
        });
        this.permissionJudgePolicy.clearRequestPermissionList();
        this.permissionJudgePolicy.appendRequestPermission(pageActivity, "android.permission.CAMERA");
        this.permissionJudgePolicy.appendRequestPermission(pageActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
        return this.permissionJudgePolicy.startRequestPermission(pageActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ArrayMap<String, Boolean> permissionState;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 25040 is the only one handled here; results with no entries are ignored.
        if (25040 == requestCode && (permissionState = PermissionResults.toResultMap(permissions, grantResults)) != null && permissionState.size() > 0) {
            if (permissionState.containsKey("android.permission.CAMERA") || permissionState.containsKey("android.permission.WRITE_EXTERNAL_STORAGE")) {
                // count the leading granted results; all must be granted to continue
                int index = 0;
                int i = 0;
                while (true) {
                    // For example, grant results [0, -1] stop the loop at i = 1 with index 1,
                    // which is not equal to length 2, so the picker stays closed.
                    if (i >= permissions.length) {
                        break;
                    } else if (grantResults[i] != 0) {
                        break;
                    } else {
                        index++;
                        i++;
                    }
                }
                if (index == permissions.length) {
                    choosePhoto();
                }
            }
        }
    }

    /**
     * Opens the image picker through the message bus with a config allowing one image. The
     * picker's answer returns to onActivityResult under request code 12001.
     */
    private void choosePhoto() {
        ImageChooseConfig config = new ImageChooseConfig(getPageContext().getPageActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        config.setRequestCode(12001);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        this.mIsSetCover = false;
    }

    /**
     * The loading dialog shown here is the one that the rights request callbacks dismiss.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        showBaseLoading();
        setContentView(LayoutIds.live_master_activity_order_chatroom_live_page);
        // handleIntent must run before initView, which is triggered later by the rights reply,
        // because the layouts are given mOrderLivingData in initView.
        handleIntent();
        initRightData();
        MessageManager.getInstance().registerListener(this.mConfigListener);
    }

    /**
     * Fetches the user's rights. Views are built only on success, and the stored config is read
     * back from LiveSession into mDataUserRights. On failure, a toast is shown and the page
     * closes.
     */
    private void initRightData() {
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onStart() {
                OrderLiveForChatActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ConsultConfig data) {
                OrderLiveForChatActivity.this.dismissLoading();
                LiveSession.getInstance().setLiveConfig(data);
                OrderLiveForChatActivity.this.mDataUserRights = LiveSession.getInstance().getLiveConfig();
                OrderLiveForChatActivity.this.initView();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                OrderLiveForChatActivity.this.dismissLoading();
                ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, errorMsg);
                OrderLiveForChatActivity.this.finish();
            }
        });
    }

    /**
     * Loads the room's current details by the room id of the stored order and hands them to
     * updateOrderLivingData. Create mode, with no stored data, skips the request, so the form
     * starts empty.
     */
    private void initOrderData() {
        if (this.mOrderInfoRequested) {
            return;
        }
        if (PrepareDataStore.getInstance().getOrderData() == null) {
            return;
        }
        String roomId = PrepareDataStore.getInstance().getOrderData().getRoomId();
        ApiLiveBQueryOrderInfo.create().requestOrderInfo(roomId, new DataListener<AlaLiveRoomData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AlaLiveRoomData dataResponse) {
                OrderLiveForChatActivity.this.mOrderInfoRequested = true;
                OrderLiveForChatActivity.this.updateOrderLivingData(dataResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                OrderLiveForChatActivity.this.mOrderInfoRequested = false;
                ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, errorMsg);
                OrderLiveForChatActivity.this.finish();
            }
        });
    }

    /**
     * Decides edit versus create mode from whether PrepareDataStore holds order data; the
     * EXTRA_FROM extra is not read here.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            OrderLivingData orderLivingData = PrepareDataStore.getInstance().getOrderData();
            if (orderLivingData != null) {
                this.mIsEdit = true;
                this.mOrderLivingData = PrepareDataStore.getInstance().getOrderData();
                if (this.mOrderLivingData != null) {
                    this.mOldTitle = this.mOrderLivingData.getTitle();
                    this.mOldDes = this.mOrderLivingData.getIntroduction();
                    this.mOldCover = this.mOrderLivingData.getCoverImage();
                    return;
                }
                this.mOrderLivingData = new OrderLivingData();
                PrepareDataStore.getInstance().setOrderData(this.mOrderLivingData);
                return;
            }
            // Create mode: a fresh data object is made. Unlike the edit branch, it is not written
            // back to PrepareDataStore here.
            this.mIsEdit = false;
            if (this.mOrderLivingData == null) {
                this.mOrderLivingData = new OrderLivingData();
            }
        }
    }

    /**
     * Runs from the rights success callback. It binds the views and layouts, starts the room data
     * request, and then applies the mode-specific texts.
     */
    private void initView() {
        this.mTvTitle = (TextView) findViewById(ViewIds.ala_chatroom_order_title_tv);
        this.mFlTitle = (MediumBoldTextView) findViewById(ViewIds.chatroom_live_edit_page_title);
        this.mCancelOrder = (TextView) findViewById(ViewIds.order_chatroom_right_button);
        this.mCancelOrder.setOnClickListener(this);
        this.mPrepareCoverView = (LiveBPrepareCoverView) findViewById(ViewIds.live_b_order_chatroom_cover_view);
        this.mPublishTextView = (TextView) findViewById(ViewIds.btn_chatroom_publish);
        this.mPublishTextView.setOnClickListener(this);
        this.mCancelTextView = (TextView) findViewById(ViewIds.btn_cancel_chatroom_order);
        // Both layouts must be set up before initOrderData, because updateLiveView writes into
        // them when the room data arrives.
        initOrderPrepareInfo();
        initOrderOptionalInfo();
        initOrderData();
        setListener();
        this.mScrollView = (ScrollView) findViewById(ViewIds.scrollview_layout);
        // Resets the scroll position 300 ms later, after this setup has run. It does nothing if
        // the scroll view reference is gone.
        this.mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (OrderLiveForChatActivity.this.mScrollView != null) {
                    OrderLiveForChatActivity.this.mScrollView.scrollTo(0, 0);
                }
            }
        }, 300L);
        addListener();
        if (getIntent() == null) {
            return;
        }
        if (this.mIsEdit) {
            this.mFlTitle.setText(StringRes2.order_pre_live_change_text);
            this.mPublishTextView.setText(StringRes2.save_and_change);
            // The cancel-order button exists only in edit mode.
            this.mCancelTextView.setVisibility(View.VISIBLE);
            return;
        }
        // Create mode begins with an empty cover, which is also written into mOrderLivingData.
        setLiveCover("");
        this.mPublishTextView.setText(StringRes2.publish_live_order);
        this.mCancelTextView.setVisibility(View.GONE);
    }

    /**
     * Builds the cancel confirmation once and reuses it. The message is set again on each show,
     * because isOrderAndPay can differ between calls. Confirming calls cancelLive.
     */
    private void getCancelDialog(boolean isOrderAndPay) {
        if (this.mCloseDialog == null) {
            this.mCloseDialog = new BaiJiaHaoDialog(this);
            this.mCloseDialog.setCanceledOnTouchOutside(false);
            this.mCloseDialog.setButtonMode(1);
            this.mCloseDialog.setContentMode(2);
            this.mCloseDialog.setMessage(getString(isOrderAndPay ? StringRes2.live_order_pay_cancel_hint : StringRes2.live_order_chatroom_cancel_hint));
            this.mCloseDialog.setMessageGravity("center");
            this.mCloseDialog.setTitleText(getString(StringRes2.hint_title));
            this.mCloseDialog.setRightButton(getString(StringRes2.live_sure), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.cancelLive();
                    OrderLiveForChatActivity.this.mCloseDialog.dismiss();
                }
            });
            this.mCloseDialog.setLeftButton(getString(StringRes2.live_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.mCloseDialog.dismiss();
                }
            });
        }
        this.mCloseDialog.setMessage(getString(isOrderAndPay ? StringRes2.live_order_pay_cancel_hint : StringRes2.live_order_chatroom_cancel_hint));
        this.mCloseDialog.show();
    }

    /**
     * Asks the server to close the reserved session by room id and article id. The page closes
     * with result code 44 only on a confirmed success.
     */
    private void cancelLive() {
        if (this.mOrderLivingData == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
            return;
        }
        showBaseLoading();
        ApiLivePreLiveListCloseLive.requestCloseLive(this.mOrderLivingData.getRoomId(), this.mOrderLivingData.getArticleId(), true, new ResultCallback<SimpleDataResponse>() {
            @Override
            public void onSuccess(SimpleDataResponse response) {
                OrderLiveForChatActivity.this.dismissLoading();
                // Success requires a non-null response that reports success and whose data flag is
                // true; any other reply shows the failure toast and keeps the page open.
                boolean isSuccess = response != null && response.isSuccess() && response.data;
                ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, OrderLiveForChatActivity.this.getString(isSuccess ? StringRes2.live_order_cancel_success : StringRes2.live_order_cancel_failed));
                if (isSuccess) {
                    OrderLiveForChatActivity.this.setResult(44, new Intent());
                    OrderLiveForChatActivity.this.finish();
                }
            }

            @Override
            public void onFailure(@Nullable SimpleDataResponse response, String message) {
                OrderLiveForChatActivity.this.dismissLoading();
                ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, message);
            }
        });
    }

    /**
     * The dialog is prefilled with the current title, and the confirmed text goes through
     * setLiveTitle, so the change flag and the data object are updated together.
     */
    private void showTitleEditDialog() {
        TitleInputDialog dialog = new TitleInputDialog(getPageContext(), true, new TitleInputDialog.TitleInputListener() {
            @Override
            public void onTitleConfirmed(String text) {
                OrderLiveForChatActivity.this.setLiveTitle(text);
            }
        });
        dialog.showWithTitle(getLiveTitle());
    }

    /**
     * liveTitle must not be null, since equals is called on it. The comparison runs before setText
     * so that it sees the old text.
     */
    public void setLiveTitle(String liveTitle) {
        if (!liveTitle.equals(getLiveTitle())) {
            this.hasChanged = true;
        }
        this.mTvTitle.setText(liveTitle);
        this.mOrderLivingData.setTitle(liveTitle);
    }

    /**
     * Reads the title from the TextView, not from mOrderLivingData. updateLiveView sets only the
     * view, so the two can differ after the room data loads.
     */
    public String getLiveTitle() {
        return this.mTvTitle.getText().toString();
    }

    /**
     * Keeps the cover view and the data object in step. An empty string clears both.
     */
    protected void setLiveCover(String liveCover) {
        this.mPrepareCoverView.setCoverPath(liveCover);
        this.mOrderLivingData.setCoverImage(liveCover);
    }

    /**
     * Hands the shared data object, mode and page context to the layout holding category, tags and
     * times.
     */
    private void initOrderPrepareInfo() {
        this.mPrepareOrderInfoLayout = (LiveBOrderChatRoomInfoLayout) findViewById(ViewIds.live_b_order_chatroom_info_layout);
        this.mPrepareOrderInfoLayout.setIsEdit(this.mIsEdit);
        this.mPrepareOrderInfoLayout.setOrderLivingData(this.mOrderLivingData);
        this.mPrepareOrderInfoLayout.setPageContext(getPageContext());
    }

    /**
     * Hands the same data object to the layout holding the intro, whose mTvIntro view later gets
     * the edit-limit touch listener.
     */
    private void initOrderOptionalInfo() {
        this.mPrepareOptionalLayout = (LiveBOrderChatRoomOptionalLayout) findViewById(ViewIds.live_b_order_chatroom_optinal_layout);
        this.mPrepareOptionalLayout.setOrderLivingData(this.mOrderLivingData);
        this.mPrepareOptionalLayout.setIsEdit(this.mIsEdit);
        this.mPrepareOptionalLayout.setPageContext(getPageContext());
    }

    private void setListener() {
        this.mTvTitle.setOnClickListener(this.onTitleClickListener);
        this.mPrepareCoverView.setOnClickListener(this.mViewClickedListener);
    }

    /**
     * Copies server room data onto the form. Empty text fields leave the current values untouched,
     * and the category is applied only when both its name and its parent name are present.
     */
    private void updateLiveView(AlaLiveRoomData data) {
        this.mOrderLivingData.setHasEditTimes(data.has_edit_times);
        if (!TextUtils.isEmpty(data.cover)) {
            setLiveCover(data.cover);
        }
        if (!TextUtils.isEmpty(data.title)) {
            this.mTvTitle.setText(data.title);
        }
        if (!TextUtils.isEmpty(data.categoryName) && !TextUtils.isEmpty(data.categoryParentName)) {
            // The category bean is built with an empty first argument and the server's name, and
            // its parent name is set afterwards. Only the names come from the room data.
            AlaLiveCategory2ndBean categoryBean = new AlaLiveCategory2ndBean("", data.categoryName);
            categoryBean.setParentName(data.categoryParentName);
            this.mPrepareOrderInfoLayout.setCategoryBean(categoryBean);
        }
        if (!TextUtils.isEmpty(data.tag)) {
            this.mPrepareOrderInfoLayout.setTags(data.tag);
        }
        if (!TextUtils.isEmpty(data.intro)) {
            this.mPrepareOptionalLayout.setLiveIntro(data.intro);
        }
        // Start and end times are always overwritten with formatted server timestamps, even when
        // other fields were skipped.
        this.mPrepareOrderInfoLayout.mStartTimeShowText.setText(DateFormatUtils.formatTimestamp(data.startTime));
        this.mPrepareOrderInfoLayout.mEndTimeShowText.setText(DateFormatUtils.formatTimestamp(data.endTime));
    }

    /**
     * Runs once the room data has loaded. It creates the main-thread handler that onDestroy
     * clears, fills the form, and only then wires the cancel button, so taps before loading do
     * nothing.
     */
    private void updateOrderLivingData(final AlaLiveRoomData data) {
        this.mPrefix = Html.fromHtml("&yen").toString();
        this.mHandler = new Handler(Looper.getMainLooper());
        updateLiveView(data);
        this.mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderLiveForChatActivity.this.closeCurrentOrder(data);
            }
        });
    }

    /**
     * A null room object makes the cancel button do nothing; otherwise, the cancel confirmation
     * opens with its non-pay message.
     */
    private void closeCurrentOrder(AlaLiveRoomData data) {
        if (data == null) {
            return;
        }
        getCancelDialog(false);
    }

    private void addListener() {
        setOnTouchListener();
    }

    /**
     * Called from initView after the layouts exist, because it reaches into the optional layout's
     * intro view.
     */
    private void setOnTouchListener() {
        this.mTvTitle.setOnTouchListener(this.mOnTouchListener);
        this.mPrepareOptionalLayout.mTvIntro.setOnTouchListener(this.mOnTouchListener);
        this.mPrepareCoverView.setOnTouchListener(this.mOnTouchListener);
    }

    /**
     * The top-right button leaves directly when nothing changed and asks for confirmation first
     * when this page or either layout reports a change.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.order_chatroom_right_button) {
            if (this.hasChanged || this.mPrepareOrderInfoLayout.hasChanged || this.mPrepareOptionalLayout.hasChanged) {
                getRightCancelDialog();
                return;
            } else {
                onBackPressed();
                return;
            }
        } else if (id == ViewIds.btn_chatroom_publish) {
            publishPreLive();
        }
    }

    /**
     * Built once and reused. Confirming dismisses the dialog and runs the normal back action,
     * which discards unsaved changes.
     */
    private void getRightCancelDialog() {
        if (this.mRightCloseDialog == null) {
            this.mRightCloseDialog = new BaiJiaHaoDialog(this);
            this.mRightCloseDialog.setCanceledOnTouchOutside(false);
            this.mRightCloseDialog.setButtonMode(1);
            this.mRightCloseDialog.setContentMode(1);
            this.mRightCloseDialog.setMessage(getString(StringRes2.live_order_right_cancel_hint));
            this.mRightCloseDialog.setMessageGravity("center");
            this.mRightCloseDialog.setRightButtonStyled(getString(StringRes2.ala_live_confirm), ContextCompat.getColor(this, ColorRes2.color_light_blue), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.mRightCloseDialog.dismiss();
                    OrderLiveForChatActivity.this.onBackPressed();
                }
            });
            this.mRightCloseDialog.setLeftButton(getString(StringRes2.ala_live_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.mRightCloseDialog.dismiss();
                }
            });
        }
        this.mRightCloseDialog.setMessage(getString(StringRes2.live_order_right_cancel_hint));
        this.mRightCloseDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True when no category is set or either its parent name or its own name is empty;
     * checkContent uses it.
     */
    public boolean isCategoryEmpty() {
        AlaLiveCategory2ndBean prepareCategoryInfo = this.mPrepareOrderInfoLayout.getCategoryBean();
        return prepareCategoryInfo == null || TextUtils.isEmpty(prepareCategoryInfo.getParentName()) || TextUtils.isEmpty(prepareCategoryInfo.getName());
    }

    /**
     * Validates first. In edit mode, changeLive runs directly when title, intro and cover match
     * the startup snapshot; otherwise, a confirmation dialog comes first. Create mode calls
     * orderLive.
     */
    private void publishPreLive() {
        if (checkContent()) {
            if (this.mIsEdit) {
                if (TextUtils.equals(this.mOldTitle, this.mOrderLivingData.getTitle()) && TextUtils.equals(this.mOldDes, this.mOrderLivingData.getIntroduction()) && TextUtils.equals(this.mOldCover, this.mOrderLivingData.getCoverImage())) {
                    changeLive();
                    return;
                } else {
                    getChangeDialog();
                    return;
                }
            }
            orderLive();
        }
    }

    /**
     * Built once and reused. Confirming runs changeLive and then dismisses the dialog, and
     * cancelling only dismisses it.
     */
    private void getChangeDialog() {
        if (this.mChangeDialog == null) {
            this.mChangeDialog = new BaiJiaHaoDialog(this);
            this.mChangeDialog.setCanceledOnTouchOutside(false);
            this.mChangeDialog.setButtonMode(1);
            this.mChangeDialog.setContentMode(2);
            this.mChangeDialog.setMessage(getString(StringRes2.change_hint));
            this.mChangeDialog.setTitleText(getString(StringRes2.hint_title));
            this.mChangeDialog.setRightButton(getString(StringRes2.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.changeLive();
                    OrderLiveForChatActivity.this.mChangeDialog.dismiss();
                }
            });
            this.mChangeDialog.setLeftButton(getString(StringRes2.abolish), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.mChangeDialog.dismiss();
                }
            });
        }
        this.mChangeDialog.show();
    }

    /**
     * Writes the current data back to PrepareDataStore. The returned Intent carries no extras, so
     * the caller has to read the updated order from the store.
     */
    private Intent getIntentData() {
        Intent intent = new Intent();
        PrepareDataStore.getInstance().setOrderData(this.mOrderLivingData);
        return intent;
    }

    /**
     * Runs the form checks in a fixed order: cover, title, category, tags, start time, end time,
     * then network. The first failing check shows its toast and returns false.
     */
    private boolean checkContent() {
        int textLength = getLiveTitle().trim().length();
        // The title length counts the trimmed text. For example, "  abcdefg " trims to 7
        // characters, which is below 8 and fails.
        boolean isTitleError = textLength < 8;
        boolean isCoverError = TextUtils.isEmpty(this.mOrderLivingData.getCoverImage());
        boolean isTagError = TextUtils.isEmpty(this.mOrderLivingData.getTag());
        boolean isCategoryError = isCategoryEmpty();
        boolean isBeginTimeError = TextUtils.isEmpty(getBeginTime());
        boolean isEndTimeError = TextUtils.isEmpty(getEndTime());
        if (isCoverError) {
            getPageContext().showToast("请选择封面");
            return false;
        } else if (isTitleError) {
            getPageContext().showToast("请填写话题");
            return false;
        } else if (isCategoryError) {
            getPageContext().showToast("请选择话题分类");
            return false;
        } else if (isTagError) {
            getPageContext().showToast("请填写话题标签");
            return false;
        } else if (isBeginTimeError || this.mOrderLivingData.getLiveStartTime() * 1000L < System.currentTimeMillis()) {
            getPageContext().showToast("请选择讨论时间");
            return false;
        } else if (isEndTimeError || this.mOrderLivingData.getLiveStartTime() * 1000L >= this.mOrderLivingData.getLiveEndTime() * 1000L) {
            getPageContext().showToast("请选择讨论时间");
            return false;
        } else if (isTitleError) {
            getPageContext().showToast(String.format(Locale.getDefault(), getPageContext().getString(com.baidu.live.res.common.ResourceIds.StringRes2.ala_live_chatroom_title_alert), 8 - textLength));
            return false;
        } else if (isCoverError) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.hk_live_upload_cover);
            return false;
        } else if (isTagError) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.hk_live_input_tag);
            return false;
        } else if (isCategoryError) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.ala_live_prepare_please_select_category);
            return false;
        } else if (isBeginTimeError) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.ala_live_chatroom_please_select_time);
            return false;
        } else if (isEndTimeError) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.ala_live_chatroom_please_select_time);
            return false;
        } else if (!BdNetTypeUtil.isNetWorkAvailable()) {
            getPageContext().showToast(com.baidu.live.res.common.ResourceIds.StringRes2.ala_create_to_retry);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard whenever the page loses focus, for example while the picker or crop
     * screen is open.
     */
    @Override
    public void onPause() {
        super.onPause();
        ScreenUtils2.hideSoftInput(this);
    }

    /**
     * Sends the chosen photo to the crop screen through the bus with request codes 12002 and 12009
     * and a crop ratio of 0.5625 (9 divided by 16). The crop result arrives in onActivityResult as
     * 12009. It does nothing when no account object exists.
     */
    private void editLiveCoverFromCamera(String coverPath) {
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }
        CameraCropConfig config = new CameraCropConfig(getPageContext().getPageActivity(), 12002, 12009, null, 3, coverPath, 0.5625f, false);
        config.setCropRatio(0.5625f);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    private void dealPhotoImageFromCamera(String photoPath) {
        editLiveCoverFromCamera(photoPath);
    }

    /**
     * Pulls the first chosen file path out of the picker's "album_result" JSON. It returns null
     * when the intent is null, the extra is missing, or the list or its first entry is empty.
     */
    private String dealAlbumFromImages(Intent data) {
        String photoPath = null;
        if (data == null) {
            return null;
        }
        String images = data.getStringExtra("album_result");
        WriteImagesInfo info = new WriteImagesInfo();
        if (images != null) {
            info.parseJson(images);
            LinkedList<ImageFileInfo> imageFileInfoList = info.getChosedFiles();
            if (!ListUtils.isEmpty(imageFileInfoList) && imageFileInfoList.get(0) != null) {
                photoPath = imageFileInfoList.get(0).getFilePath();
            }
        }
        return photoPath;
    }

    /**
     * Parses the crop screen's PIC_INFO JSON and uses its big URL as the new cover. A parse that
     * yields null leaves the cover unchanged.
     */
    private void dealEditImage(Intent data) {
        if (data == null) {
            return;
        }
        String callbackData = data.getStringExtra(CameraCropConfig.PIC_INFO);
        PhotoUrlData photoData = PhotoUrlData.fromJson(callbackData);
        if (photoData != null) {
            updateUserImageBg(photoData.getBigurl());
        }
    }

    /**
     * Chains the two cover steps: picker result 12001 goes to the crop screen, and crop result
     * 12009 sets the cover. Each step runs only on RESULT_OK (-1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12001) {
            if (resultCode == -1) {
                dealPhotoImageFromCamera(dealAlbumFromImages(data));
            }
        } else if (requestCode == 12009 && resultCode == -1) {
            // Any successful crop marks the page as changed, even when the image matches the
            // previous cover.
            this.hasChanged = true;
            dealEditImage(data);
        }
    }

    /**
     * Removes pending work on the handler made in updateOrderLivingData, unregisters the bus
     * listener from onCreate, and calls clearCallback on the rights singleton used by
     * initRightData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        MessageManager.getInstance().unRegisterListener(this.mConfigListener);
        finish();
        ApiLiveBQueryRights.getInstance().clearCallback();
    }

    /**
     * Reuses one loading dialog for the whole page, creating it on first use.
     */
    public void showBaseLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LiveLoadingDialog(this);
        }
        this.loadingDialog.show();
    }

    /**
     * Skips the dismiss when the dialog is not showing or the activity is finishing or destroyed,
     * because network callbacks can arrive after the page has closed.
     */
    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Creates a new reservation with type 1 and an empty article id when none is set. With no
     * network, it shows a toast; with no registered helper, it returns without any message.
     */
    private void orderLive() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
        } else if (ServiceRegistry.getInstance().getHelper() == null) {
        } else {
            showBaseLoading();
            if (this.mOrderLivingData.getArticleId() == null) {
                this.mOrderLivingData.setArticleId("");
            }
            this.mOrderLivingData.setType(1);
            // The request is tagged "media_audio", and the start and end times from the data
            // object are sent as they are.
            ApiLiveEditOrderPublish.reserveLive(this.mOrderLivingData.getArticleId(), this.mOrderLivingData.getType(), this.mOrderLivingData.getTitle(), this.mOrderLivingData.getIntroduction(), this.mOrderLivingData.getCoverImage(), this.mOrderLivingData.getVerticalCoverImage(), this.mOrderLivingData.getTag(), this.mOrderLivingData.getFirstSort(), this.mOrderLivingData.getSecondSort(), 0, 0, 0, 1, "", "", this.mOrderLivingData.getLiveStartTime(), this.mOrderLivingData.getLiveEndTime(), "", "", "", 0L, "", null, "", "", "", "", 0, "", "", "media_audio", new ResultCallback<LiveArticleResponse>() {
                @Override
                public void onSuccess(LiveArticleResponse response) {
                    OrderLiveForChatActivity.this.dismissLoading();
                    // Any non-null response counts as success. The returned article id is stored,
                    // and the page closes with result 22 and an isFromChatRoom flag.
                    boolean isSuccess = response != null;
                    ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, OrderLiveForChatActivity.this.getString(isSuccess ? StringRes2.live_order_success : StringRes2.live_order_failed));
                    if (isSuccess) {
                        OrderLiveForChatActivity.this.mOrderLivingData.setArticleId(response.articalId);
                        Intent intent = new Intent();
                        intent.putExtra("isFromChatRoom", true);
                        OrderLiveForChatActivity.this.setResult(22, intent);
                        OrderLiveForChatActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(@Nullable LiveArticleResponse response, String message) {
                    OrderLiveForChatActivity.this.dismissLoading();
                    // Error number 3158 shows the server's message in the single-button forbidden
                    // dialog; other failures show it as a toast.
                    if (response != null && response.errno == 3158) {
                        OrderLiveForChatActivity.this.getForbiddenDialog(message);
                    } else {
                        ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, message);
                    }
                }
            });
        }
    }

    public void getForbiddenDialog(String message) {
        // The dialog is built once and its message is set again on every show.
        if (this.mForbiddenDialog == null) {
            this.mForbiddenDialog = new BaiJiaHaoDialog(this);
            this.mForbiddenDialog.setCanceledOnTouchOutside(false);
            this.mForbiddenDialog.setButtonMode(0);
            this.mForbiddenDialog.setContentMode(2);
            this.mForbiddenDialog.setMessage(message);
            this.mForbiddenDialog.setMessageGravity("center");
            this.mForbiddenDialog.setTitleText(getString(StringRes2.hint_title));
            this.mForbiddenDialog.setLeftButton(getString(StringRes2.chatroom_forbidden_order_dialog_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderLiveForChatActivity.this.mForbiddenDialog.dismiss();
                }
            });
        }
        this.mForbiddenDialog.setMessage(message);
        this.mForbiddenDialog.show();
    }

    /**
     * Saves edits with type 2, sending the room id in addition to the create fields. On success,
     * the updated data goes back through getIntentData with result code 33.
     */
    private void changeLive() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
        } else if (ServiceRegistry.getInstance().getHelper() == null) {
        } else {
            this.mOrderLivingData.setType(2);
            showBaseLoading();
            ApiLiveEditOrderPublish.reserveLive(this.mOrderLivingData.getArticleId(), this.mOrderLivingData.getType(), this.mOrderLivingData.getTitle(), this.mOrderLivingData.getIntroduction(), this.mOrderLivingData.getCoverImage(), this.mOrderLivingData.getVerticalCoverImage(), this.mOrderLivingData.getTag(), this.mOrderLivingData.getFirstSort(), this.mOrderLivingData.getSecondSort(), 0, 0, 0, 1, "0", "", this.mOrderLivingData.getLiveStartTime(), this.mOrderLivingData.getLiveEndTime(), "", "", "", 0L, "", null, this.mOrderLivingData.getRoomId(), "", "", "", 0, "", "", "media_audio", new ResultCallback<LiveArticleResponse>() {
                @Override
                public void onSuccess(LiveArticleResponse response) {
                    OrderLiveForChatActivity.this.dismissLoading();
                    boolean isSuccess = response != null;
                    ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, OrderLiveForChatActivity.this.getString(isSuccess ? StringRes2.live_order_change_success : StringRes2.live_order_change_failed));
                    if (isSuccess) {
                        OrderLiveForChatActivity.this.setResult(33, OrderLiveForChatActivity.this.getIntentData());
                        OrderLiveForChatActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(@Nullable LiveArticleResponse response, String message) {
                    OrderLiveForChatActivity.this.dismissLoading();
                    ToastUtils2.showToastWithFallback(OrderLiveForChatActivity.this, message);
                }
            });
        }
    }

    public String getBeginTime() {
        return this.mPrepareOrderInfoLayout.getBeginTime();
    }

    public String getEndTime() {
        return this.mPrepareOrderInfoLayout.getEndTime();
    }

    /**
     * Called with the cropped image's URL. It sets the cover and logs the stat event for the
     * current account.
     */
    public void updateUserImageBg(String imageUrl) {
        setLiveCover(imageUrl);
        String uk = TbadkCoreApplication.getCurrentAccount();
        TiebaInitialize.log(new StatEventBuilder("c11868").addParam("uid", uk));
    }
}

/*
 * Lets the signed-in user edit their profile: avatar, nickname, signature, city, birthday and sex.
 * Each field appears as a row that opens a dialog, a picker or a child screen. Profile data comes
 * from a UserInfoEntity in the launching intent and from a MineDataLoader whose callbacks feed
 * refreshInfoViews. Each non-avatar field is saved with one EditProfileApi.editProfile call; on
 * success the row and userInfo are updated and an EventBus event is posted. The avatar path chains
 * album or camera, a clip screen, background compression and an account-SDK upload, then waits
 * about four seconds through timeoutHandler before reloading data behind a shared, non-cancelable
 * loading dialog.
 */
package com.baidu.rap.app.mine.userinfoedit;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.baidu.drama.app.mine.data.UserInfoEntity;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedLayoutConfig;
import com.baidu.rap.app.feed.framework.FeedLoader;
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener;
import com.baidu.rap.app.hiphophome.dialog.NormalDialog;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.mine.data.MineDataLoader;
import com.baidu.rap.app.mine.data.MineDataloaderManager;
import com.baidu.rap.app.mine.data.UserInfoCity;
import com.baidu.rap.app.mine.dialog.ButtonDialogListener;
import com.baidu.rap.app.mine.dialog.NormalButtomDialog;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.DatePickDialog;
import com.baidu.rap.infrastructure.widget.EditInfoItemView;
import com.baidu.rap.infrastructure.widget.dialog.PublishInputDialog;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SetPortraitCallback;
import com.baidu.sapi2.result.SetPortraitResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import common.album.RapAlbumActivity;
import common.album.model.RapAlbumSchemeModel;
import common.message.EventData;
import common.theme.StatusBarStyle;
import common.ui.widget.ErrorView;
import common.ui.widget.PageLoadingView;
import common.utils.UriPathUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@RouteOption(module = "/userEdit", page = "author")
public class UserInfoEditActivity extends BaseSwipeActivity implements View.OnClickListener,
         FeedLoader.DataLoaderListener, StatusBarStyle {

    /**
     * Intent extra key; its string value is copied into editData during onApplyData when the
     * intent carries it.
     */
    public static final String KEY_DATA_UK = "user_edit_info";
    /**
     * Static, so initDefaultStrings loads it once per process and later instances of this activity
     * reuse the cached string.
     */
    private static String nicknameNoneditableText;
    private static boolean enabled = true;
    @BindView(viewId = R.id.title_view)
    private TextView titleView;
    @BindView(viewId = R.id.back_view)
    private ImageView backView;
    @BindView(viewId = R.id.siv_user_nick)
    private EditInfoItemView nickItem;
    @BindView(viewId = R.id.siv_user_name)
    private EditInfoItemView userNameItem;
    @BindView(viewId = R.id.user_pic)
    private SimpleDraweeView userPic;
    @BindView(viewId = R.id.user_sign)
    private EditInfoItemView signItem;
    @BindView(viewId = R.id.user_city)
    private EditInfoItemView cityItem;
    @BindView(viewId = R.id.user_birth)
    private EditInfoItemView birthItem;
    @BindView(viewId = R.id.user_sex)
    private EditInfoItemView sexItem;
    /**
     * Raw value of the KEY_DATA_UK extra; stays null when the intent lacks that extra.
     */
    private String editData;
    // 头像上传后已刷新过数据，不再覆盖信息栏
    private boolean infoUpdated;
    /**
     * Created lazily by showLoading and reused for every request; closed by hideLoading and by
     * onDestroy.
     */
    private Dialog loadingDialog;
    @BindView(viewId = R.id.change_pic)
    private TextView changePicView;
    /**
     * Built on the first tap and kept, so its footer, hint, length limit and listener are set only
     * once for the life of the activity.
     */
    private PublishInputDialog nicknameDialog;
    /**
     * Latest text reported through onEditInput of the nickname dialog; read when OK is tapped, so
     * it holds whatever was typed last.
     */
    private CharSequence nicknameInput;
    private PublishInputDialog signDialog;
    private CharSequence signInput;
    private NormalButtomDialog pickDialog;
    @BindView(viewId = R.id.root_container)
    private ViewGroup rootContainer;
    @BindView(viewId = R.id.bottom_line_view)
    private View bottomLineView;
    /**
     * Content of loadingDialog; its state is set to 0 each time the dialog shows and to 2 just
     * before it is dismissed.
     */
    private PageLoadingView loadingView;
    @BindView(viewId = R.id.user_error_view)
    private ErrorView errorView;
    private Context appContext;
    /**
     * Static like nicknameNoneditableText, filled from a string resource only while it is still
     * empty.
     */
    private static String defaultNickname;
    /**
     * Created in initDataLoader for the current user's uk, with this activity registered as its
     * data listener.
     */
    protected MineDataLoader dataLoader;
    /**
     * Taken from the "UserInfo" intent extra. While it is null, refreshInfoViews draws nothing and
     * each picker skips its not-editable check.
     */
    private UserInfoEntity userInfo;
    /**
     * 1 after the sex dialog's first button, 0 after its second; read by updateSex and again
     * inside its success callback.
     */
    private int selectedSex;
    /**
     * Holds the first argument passed by DatePickDialog; this is the value sent as "birthday" and
     * shown on the row.
     */
    private String birthday;
    // 头像上传成功后，等待一段时间再刷新用户数据
    private Handler timeoutHandler = new Handler() {

        // Time in milliseconds of the last message 1; message 2 measures its wait from this stamp.
        private long startTime;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                startTime = System.currentTimeMillis();
                break;
            case 2:
                // Negative means the four seconds are not up. If message 2 runs 10 ms after
                // message 1, this is 10 - 4000 = -3990, so it is re-posted 3990 ms later, when the
                // value reaches about 0 and the refresh runs.
                long elapsedTime = System.currentTimeMillis() - startTime - 4000;
                if (elapsedTime >= 0) {
                    refreshUserData();
                } else {
                    sendEmptyMessageDelayed(2, -elapsedTime);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Reloads profile data once an avatar upload has succeeded. It installs a refresh listener on
     * dataLoader and calls refresh; a non-null result hides the loading dialog opened at upload
     * start and sets infoUpdated, so later refreshInfoViews calls stop rewriting the text rows. It
     * then reports "avatar" = "1" through EditProfileApi before posting the user-info event.
     */
    private void refreshUserData() {
        if (dataLoader != null) {
            dataLoader.setRefreshListener(new MineDataLoader.MineDataLoaderListener() {
                @Override
                public void onRefreshSuccess(JSONObject object) {
                    // A null payload is handled exactly like a failed refresh: the dialog is
                    // hidden and the upload-failed toast is shown.
                    if (object != null) {
                        infoUpdated = true;
                        hideLoading();
                        ToastUtil2.showToast(R.string.sapi_user_profile_upload_success);
                        List updateNickname = new ArrayList();
                        updateNickname.add(Pair.create("avatar", "1"));
                        // The user-info event goes out only after this second request succeeds; on
                        // its failure nothing is posted or shown.
                        EditProfileApi.editProfile(Application.getApplicationInstance(),
                                updateNickname, new EditProfileApi.EditProfileCallback() {
                                    @Override
                                    public void onSuccess3(String response) {
                                        postUserInfoEvent();
                                    }

                                    @Override
                                    public void onFailure3(String reason) {

                                    }
                                });
                    } else {
                        onRefreshFailed();
                    }
                }

                @Override
                public void onRefreshFailed() {
                    hideLoading();
                    ToastUtil2.showToast(R.string.sapi_user_profile_upload_failed);
                }
            });
            dataLoader.refresh();
        }
    }

    /**
     * Keeps the application context for the string lookups in refreshInfoViews and showSexHint;
     * logPage is an inherited field naming this page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        logPage = "profile_edit";
        setContentView(R.layout.activity_user_info);
    }

    /**
     * Sends taps on every row and both avatar views to onClick. The error view's retry reruns
     * onApplyData, which rereads the intent and builds a new data loader.
     */
    @Override
    protected void onBindListener() {
        super.onBindListener();
        backView.setOnClickListener(this);
        signItem.setOnClickListener(this);
        userPic.setOnClickListener(this);
        nickItem.setOnClickListener(this);
        birthItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        cityItem.setOnClickListener(this);
        userNameItem.setOnClickListener(this);
        changePicView.setOnClickListener(this);
        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View v) {
                onApplyData();
            }
        });
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        setPaddingStatusBar(rootContainer);
    }

    /**
     * Reads both intent extras first, then fills the static default strings, then creates the
     * loader, and finally sets up the title bar.
     */
    @Override
    protected void onApplyData() {
        super.onApplyData();
        if (getIntent() != null && getIntent().hasExtra(KEY_DATA_UK)) {
            editData = getIntent().getStringExtra(KEY_DATA_UK);
        }

        if (getIntent() != null && getIntent().hasExtra("UserInfo")) {
            userInfo = (UserInfoEntity) getIntent()
                    .getSerializableExtra("UserInfo");
        }
        initDefaultStrings();

        // Each call builds a fresh loader and clears infoUpdated, so after a retry
        // refreshInfoViews may rewrite the text rows again.
        initDataLoader();

        titleView.setText(R.string.edit_user_info);
        titleView.setVisibility(View.VISIBLE);
        // Fake bold makes the title look bold through the paint rather than through a bold
        // typeface.
        titleView.getPaint().setFakeBoldText(true);
        backView.setVisibility(View.VISIBLE);
        bottomLineView.setVisibility(View.INVISIBLE);
        signItem.setRightTextSingleLine(true);
    }

    /**
     * Keys the loader by the uk of the current UserEntity; the second argument is passed as true.
     */
    public void initDataLoader() {
        infoUpdated = false;
        MineDataloaderManager.Companion companion = MineDataloaderManager.Companion;
        String uk = UserEntity.get().uk;
        dataLoader = companion.createDataLoader(uk, true);
        dataLoader.setDataLoaderListener(this);
        Log.e("UserInfoEditActivity", "setDataLoader: 加载DataLoaderListener");
    }

    /**
     * Removing pending message 2 stops refreshUserData from firing after the activity is gone;
     * message 1 is never queued with a delay, so it needs no removal. Dismissing the loading
     * dialog avoids leaking its window from a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(2);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Drops taps that ScreenUtils2 judges too close to the previous one, so a double tap cannot
     * open two dialogs. The user name row has a listener but no case here, so its taps reach
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (ScreenUtils2.isFastClick()) {
            return;
        }
        switch (v.getId()) {
        case R.id.back_view:
            finish();
            break;
        case R.id.user_pic:
        // The avatar image and the change-picture text open the same pick sheet.
        case R.id.change_pic:
            showAvatarPickDialog();
            break;
        case R.id.siv_user_nick:
            showNicknameDialog();
            break;
        case R.id.user_sex:
            showSexPicker();
            break;
        case R.id.user_birth:
            showBirthPicker();
            break;
        case R.id.user_city:
            openCityPicker();
            break;
        case R.id.user_sign:
            showSignDialog();
            break;
        default:
            break;
        }
    }

    /**
     * Request code 101 brings the chosen province and city back through onActivityResult into
     * handleCityResult.
     */
    private void openCityPicker() {
        Intent intent = new Intent(this, UserinfoEditCityActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a new three-button sheet on every tap and keeps it in pickDialog so each button
     * callback can dismiss it.
     */
    private void showAvatarPickDialog() {
        pickDialog = new NormalButtomDialog(this);
        String buttonText1 = getResources().getString(R.string.pick_from_photo);
        String buttonText2 = getResources().getString(R.string.pick_from_camera);
        String buttonText3 = getResources().getString(R.string.cancel);
        pickDialog.setButtonTexts(buttonText1, buttonText2, buttonText3);
        pickDialog.setButtonDialogListener(new ButtonDialogListener() {
            // Activity.requestPermissions exists only from API 23, which this annotation declares
            // for the callback.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onFirstButtonClick() {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Without write-storage permission the request goes out with code 2; the album is
                // then opened from onRequestPermissionsResult rather than here.
                if (ContextCompat.checkSelfPermission(UserInfoEditActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                        .PERMISSION_GRANTED) {
                    UserInfoEditActivity.this.requestPermissions(PERMISSIONS_STORAGE, 2);
                    pickDialog.dismiss();
                    return;
                }
                // 如果权限全部申请了，那就直接选图片了
                RapAlbumSchemeModel model = new RapAlbumSchemeModel();
                // Single selection limited to one image. onActivityResult accepts request 4 only
                // with result code 5, reading the chosen URIs from the "result" extra.
                model.from = 0;
                model.supportSingleSelect = true;
                model.maxSelected = 1;
                Intent intent = new Intent(UserInfoEditActivity.this, RapAlbumActivity.class);
                intent.putExtra("data", model);
                UserInfoEditActivity.this.startActivityForResult(intent, 4);
                pickDialog.dismiss();
            }

            @Override
            public void onSecondButtonClick() {
                // Capture is handed to ImagePicker with this activity as the result target.
                ImagePicker.getInstance().openCamera(UserInfoEditActivity.this);
                pickDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                pickDialog.dismiss();
            }
        });
        pickDialog.show();
    }

    /**
     * Rows marked non-editable show the info text of their entity as a toast instead of opening a
     * picker; the birthday, nickname and sign rows use the same gate.
     */
    private void showSexPicker() {
        if (userInfo != null && userInfo.getSexInfo() != null && !userInfo.getSexInfo().isEdit()) {
            ToastUtil2.showToastText(userInfo.getSexInfo().getInfo());
            return;
        }
        final NormalButtomDialog buttonDialog = new NormalButtomDialog(this);
        buttonDialog.setButtonDialogListener(new ButtonDialogListener() {
            @Override
            public void onFirstButtonClick() {
                // The first button maps to 1, which showSexHint renders with the male string.
                selectedSex = 1;
                buttonDialog.dismiss();
                updateSex();
            }

            @Override
            public void onSecondButtonClick() {
                // The second button maps to 0, which showSexHint renders with the female string.
                selectedSex = 0;
                buttonDialog.dismiss();
                updateSex();
            }

            @Override
            public void onCancelClick() {
                buttonDialog.dismiss();
            }
        });

        buttonDialog.setButtonTexts("男", "女", "取消");
        buttonDialog.show();
    }

    /**
     * Sends "sex" as "1" or "0". Without network it shows the timeout toast and sends nothing. On
     * success it updates the hint, both sex fields of userInfo and posts the user-info event; on
     * failure it toasts the server's reason.
     */
    private void updateSex() {
        if (NetworkUtils.isNetworkAvailable(Application.getApplicationInstance())) {
            showLoading();
            List param = new ArrayList();
            param.add(Pair.create("sex", String.valueOf(selectedSex)));
            EditProfileApi.editProfile(Application.getApplicationInstance(), param,
                    new EditProfileApi.EditProfileCallback() {
                        @Override
                        public void onSuccess3(String response) {
                            hideLoading();
                            ToastUtil2.showToast(R.string.edit_sex);
                            showSexHint(selectedSex);
                            if (userInfo != null) {
                                userInfo.setSex(selectedSex);
                                if (userInfo.getSexInfo() != null) {
                                    userInfo.getSexInfo().setValue(String.valueOf(selectedSex));
                                }
                            }
                            postUserInfoEvent();
                        }

                        @Override
                        public void onFailure3(String reason) {
                            hideLoading();
                            ToastUtil2.showToastText(reason);
                        }
                    });
        } else {
            ToastUtil2.showToast(R.string.updating_timeout);
        }
    }

    /* 设置sexItem */
    private void showSexHint(int sex) {
        // Maps 0 and 1 to the female and male strings and 2 to the not-set string the other rows
        // also use; any other value leaves the current hint unchanged.
        switch (sex) {
        case 0:
            sexItem.setRightHint(appContext.getString(R.string.user_sex_female));
            break;
        case 1:
            sexItem.setRightHint(appContext.getString(R.string.user_sex_male));
            break;
        case 2:
            sexItem.setRightHint(appContext.getString(R.string.no_set_city));
            break;
        default:
            break;
        }
    }

    /**
     * Follows the same gate as the sex picker. The chosen value is saved at once, with the same
     * network check, loading dialog and toasts as the other fields.
     */
    private void showBirthPicker() {
        if (userInfo != null && userInfo.getBirthdayInfo() != null && !userInfo.getBirthdayInfo()
                .isEdit()) {
            ToastUtil2.showToastText(userInfo.getBirthdayInfo().getInfo());
            return;
        }
        DatePickDialog datePickDialog = new DatePickDialog(this);
        datePickDialog.setOnDateSelectedListener(
                new DatePickDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String year, String month) {
                        birthday = year;
                        if (NetworkUtils.isNetworkAvailable(Application
                                .getApplicationInstance())) {
                            showLoading();
                            List param = new ArrayList();
                            param.add(Pair.create("birthday", String.valueOf(birthday)));
                            EditProfileApi.editProfile(Application
                                            .getApplicationInstance(), param,
                                    new EditProfileApi.EditProfileCallback() {
                                        @Override
                                        public void onSuccess3(String response) {
                                            hideLoading();
                                            // Besides setting the row directly, reloads the
                                            // profile so onItemLoaded can redraw every row from
                                            // fresh server data.
                                            dataLoader.refresh();
                                            ToastUtil2.showToast(R.string.edit_birth);
                                            // 刷新信息页面
                                            birthItem.setRightHint(birthday);
                                            if (userInfo != null
                                                    && userInfo.getBirthdayInfo() != null) {
                                                userInfo.getBirthdayInfo().setValue(birthday);
                                            }
                                            postUserInfoEvent();
                                        }

                                        @Override
                                        public void onFailure3(String reason) {
                                            hideLoading();
                                            ToastUtil2.showToastText(reason);
                                        }
                                    });
                        } else {
                            ToastUtil2.showToast(R.string.updating_timeout);
                        }
                    }
                }
        );
        datePickDialog.show();
    }

    /**
     * Opens the nickname editor unless the row is locked or an editor is already up. Saving
     * happens later in nicknameEditCallback, not here.
     */
    private void showNicknameDialog() {
        if (userInfo != null && userInfo.getNicknameInfo() != null && !userInfo
                .getNicknameInfo().isEdit()) {
            ToastUtil2.showToastText(userInfo.getNicknameInfo().getInfo());
            return;
        }
        // 如果弹窗已经显示出来了，则不重复弹窗
        if (nicknameDialog != null && nicknameDialog.isAdded()) {
            return;
        }
        // Also checks the fragment manager by tag, which catches an editor under this tag that is
        // not the instance held in nicknameDialog.
        if (getSupportFragmentManager().findFragmentByTag("eiditnickname") != null) {
            return;
        }

        if (nicknameDialog == null) {
            nicknameDialog = PublishInputDialog.newInstance();
            // The footer shows the server's nickname info text when present, otherwise a default
            // string resource.
            String footerContent = "";
            if (userInfo != null && userInfo.getNicknameInfo() != null
                    && !TextUtils.isEmpty(userInfo.getNicknameInfo().getInfo())) {
                footerContent = userInfo.getNicknameInfo().getInfo();
            } else {
                footerContent = getResources().getString(R.string.publish_dialog_footer_test);
            }
            nicknameDialog.setFooter(true, footerContent);
            nicknameDialog.setHintText(getText(R.string.user_edit_nickname_hint_text));
            // The nickname is limited to 20 characters inside the dialog; the sign dialog allows
            // 30.
            nicknameDialog.setMaxLength(20);
            nicknameDialog.setShowButtons(true);
            nicknameDialog.setEditListener(nicknameEditCallback);

        }
        nicknameDialog.show(getSupportFragmentManager(), "eiditnickname");
        // DialogFragment.show commits asynchronously, so the 200 ms delay gives the dialog time to
        // attach before the keyboard is toggled.
        nickItem.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 200);
    }

    /**
     * Same flow as the nickname editor under tag "eiditusersign", but with no footer and a
     * 30-character limit; input is handled by signEditCallback.
     */
    private void showSignDialog() {
        if (userInfo != null && userInfo.getSignInfo() != null && !userInfo.getSignInfo().isEdit
                ()) {
            ToastUtil2.showToastText(userInfo.getSignInfo().getInfo());
            return;
        }
        // 如果弹窗已经显示出来了，则不重复弹窗
        if (signDialog != null && signDialog.isAdded()) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("eiditusersign") != null) {
            return;
        }

        if (signDialog == null) {
            signDialog = PublishInputDialog.newInstance();
            signDialog.setHintText(getText(R.string.user_edit_sign_hint_text));
            signDialog.setMaxLength(30);
            signDialog.setShowButtons(true);
            signDialog.setEditListener(signEditCallback);
        }
        signDialog.show(getSupportFragmentManager(), "eiditusersign");
        signItem.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 200);
    }

    /**
     * Toggles rather than forces the keyboard, so if it is already open this call closes it.
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The dialog and its loading view are built once; later calls only show it again and restart
     * the animation.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.AlertDialogStyle);
            loadingView = new PageLoadingView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            loadingDialog.setContentView(loadingView, params);
            // Neither back nor an outside tap can close it, so it stays until hideLoading or
            // onDestroy dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        loadingView.startLoading();
        loadingView.setLoadingState(0);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so callbacks may call it more
     * than once.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingView != null) {
                loadingView.setLoadingState(2);
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera image is read back from a fixed temp file in the app's external "photo"
        // directory and sent to clipping.
        if (requestCode == 1004) { // 拍摄
            if (resultCode != RESULT_OK) {
                return;
            }
            startImageClip(Uri.fromFile(new File(getExternalFilesDir("photo"),
                    "mini_camera_temp_image.jpg")));
        } else if (requestCode == 1005) { // 相册
            if (resultCode != RESULT_OK && requestCode != 200) {
                return;
            }
            // Only a result carrying a content URI goes on to clipping.
            if (data != null && data.getData() != null) {
                startImageClip(data.getData());
            }
        } else if (requestCode == 1006) { // 裁剪
            // 删除临时图片
            File tmpFile = new File(getExternalFilesDir("photo"),
                    "mini_camera_temp_image.jpg");
            // The temp camera file is deleted whatever the crop outcome, including a cancelled
            // crop.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            if (resultCode == RESULT_OK) {
                handleCroppedImage(data);
            }
        } else if (requestCode == 101) { // 修改所在地
            // A cancelled picker or missing data leaves the city row untouched.
            if (resultCode != RESULT_OK || null == data) {
                return;
            }
            handleCityResult(data);
        } else if (requestCode == 4 && resultCode == 5) {
            // The album returns a list of image URI strings; each starts a crop, and the album was
            // opened with at most one selection.
            Serializable selectedImages = data.getSerializableExtra("result");
            List<String> resultImages = (List<String>) selectedImages;
            for (String imageUrl : resultImages) {
                UriPathUtils.startCropActivity(this, Uri.parse(imageUrl));
            }
        }
    }

    /**
     * Runs on every return to the screen, such as after the city picker or clip screen closes,
     * redrawing rows from userInfo.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshInfoViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 2 comes from the album button; once granted, the album opens with the same
        // single-image settings used there.
        if ((requestCode == 2) && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager
                .PERMISSION_GRANTED) {
            // 如果权限全部申请了，那就直接选图片了
            RapAlbumSchemeModel model = new RapAlbumSchemeModel();
            model.from = 0; // 相册
            model.supportSingleSelect = true;
            model.maxSelected = 1;
            Intent intent = new Intent(this, RapAlbumActivity.class);
            intent.putExtra("data", model);
            this.startActivityForResult(intent, 4);
        } else if (grantResults != null && requestCode == 2 && grantResults.length > 0
                && grantResults[0] ==
                PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Denied while shouldShowRequestPermissionRationale returns false; rather than asking
            // again, this dialog offers to open the app's settings page.
            final NormalDialog dialog = new NormalDialog(this);
            dialog.setListener(new ConfirmDialogListener() {
                                   @Override
                                   public void dialogConfirm() {
                                       openAppSettings();
                                   }

                                   @Override
                                   public void dialogCancel() {

                                   }
                               }
            );
            dialog.setTitle(this.getResources().getString(R.string
                    .should_open_alubm_permission_first));
            dialog.show();
        } else if (grantResults != null && requestCode == 1003) {
            // For codes 1003 and 1002 the arrays are walked in parallel; read-storage granted (0
            // equals PERMISSION_GRANTED) opens the gallery or the camera through ImagePicker.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && result == 0) {
                    ImagePicker.getInstance().openGallery(this);
                }

            }
        } else if (grantResults != null && requestCode == 1002) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && result == 0) {
                    ImagePicker.getInstance().openCamera(this);
                }
            }
        }
    }

    /**
     * NEW_TASK is added to the intent before it is started.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app-details settings page is opened for this package through a "package:"
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // 2.2及以下
            intent.setAction(Intent.ACTION_VIEW);
            // Older systems get an explicit component with the package name passed as an extra.
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        this.startActivity(intent);
    }

    /**
     * Reads the province and city returned by the picker, then saves only the city's local id as
     * "citycode"; the joined name is used for display.
     */
    private void handleCityResult(Intent data) {
        UserInfoCity province = (UserInfoCity) data.getSerializableExtra("province");
        UserInfoCity city = (UserInfoCity) data.getSerializableExtra("city");
        // Display text joins both local names with a hyphen: province "A" and city "B" give "A-B".
        final String cityName = province.getLocalName() + "-" +
                city.getLocalName();
        if (NetworkUtils.isNetworkAvailable(Application.getApplicationInstance())) {
            // A city without a local id is not sent and triggers the no_autograph toast instead.
            if (!TextUtils.isEmpty(city.getLocalId())) {
                showLoading();
                List param = new ArrayList();
                param.add(Pair.create("citycode", String.valueOf(city.getLocalId())));
                EditProfileApi.editProfile(Application.getApplicationInstance(), param,
                        new EditProfileApi.EditProfileCallback() {
                            @Override
                            public void onSuccess3(String response) {
                                hideLoading();
                                ToastUtil2.showToast(R.string.edit_city);
                                cityItem.setRightHint(cityName);
                                if (userInfo != null) {
                                    userInfo.setCityName(cityName);
                                    if (userInfo.getCityInfo() != null) {
                                        userInfo.getCityInfo().setValue(cityName);
                                    }
                                }
                                postUserInfoEvent();
                            }

                            @Override
                            public void onFailure3(String reason) {
                                hideLoading();
                                ToastUtil2.showToastText(reason);
                            }
                        });
            } else {
                ToastUtil2.showToast(R.string.no_autograph);
            }
        } else {
            ToastUtil2.showToast(R.string.updating_timeout);
        }
    }

    private void startImageClip(Uri uri) {
        if (uri == null) {
            return;
        }

        // The path is resolved only to confirm the image exists; the clip screen receives the URI
        // itself, and its result returns on 1006.
        String path = ImagePicker.getInstance().getPathFromUri(this, uri);
        if (TextUtils.isEmpty(path)) {
            // 图片不存在，直接退出界面
            finish();
            return;
        }

        Intent clipIntent = new Intent(this, ClipImageActivity.class);
        clipIntent.setData(uri);
        startActivityForResult(clipIntent, 1006);
    }

    /**
     * AsyncTask splits the upload: onPreExecute and onPostExecute run on the main thread, while
     * compression in doInBackground runs on a worker thread.
     */
    class AvatarUploadTask extends AsyncTask<Bitmap, Void, byte[]> {

        Bitmap bitmap;
        /**
         * Local path of the cropped file; on success it becomes the UserEntity icon and the
         * payload of the avatar event.
         */
        String filePath;

        public AvatarUploadTask(String path) {
            this.filePath = path;
        }

        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected byte[] doInBackground(Bitmap... params) {
            return compressBitmap(params);
        }

        @Override
        protected void onPostExecute(byte[] jpgData) {
            uploadAvatar(jpgData);
        }

        /**
         * Scales the bitmap through ImagePicker, then compresses it to bytes; returns null when no
         * bitmap was passed.
         */
        protected byte[] compressBitmap(Bitmap... params) {
            if (params == null || params[0] == null) {
                return null;
            }
            bitmap = params[0];
            Bitmap tempBitmap = ImagePicker.getInstance().scaleBitmap(bitmap);
            return ImagePicker.getInstance().compressBitmap(tempBitmap);
        }

        /**
         * Runs on the main thread with the compressed bytes; null input returns at once without
         * contacting the account service.
         */
        protected void uploadAvatar(byte[] jpgData) {
            if (jpgData == null) {
                return;
            }
            // A missing session ends the flow with a login toast and hides the loading dialog.
            SapiAccount session = SapiLoginHelper.getSession2();

            if (session == null) {
                ToastUtil2.showToastText(getString(R.string.to_login));
                hideLoading();
                return;
            }
            SetPortraitCallback callback = new SetPortraitCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(SetPortraitResult result) {
                    handleSuccess(result);
                }

                @Override
                public void onFailure(SetPortraitResult result) {
                    handleFailure(result);
                }

                @Override
                public void onBdussExpired(SetPortraitResult result) {
                    handleBdussExpired(result);
                }

                // Queues 1 before 2 because message 2 measures its wait from the time message 1
                // stamps. The loading dialog stays up until refreshUserData's callbacks hide it.
                public void handleSuccess(SetPortraitResult result) {
                    if (timeoutHandler != null) {
                        timeoutHandler.sendEmptyMessage(1);
                        timeoutHandler.sendEmptyMessage(2);
                    }
                    UserEntity.get().icon = filePath;
                    postAvatarUpdateEvent(filePath);
                }

                public void handleFailure(SetPortraitResult result) {
                    hideLoading();
                    ToastUtil2.showToastMessage(result.getResultMsg(), Toast.LENGTH_SHORT);
                }

                public void handleBdussExpired(SetPortraitResult result) {
                    hideLoading();
                    ToastUtil2.showToastMessage(result.getResultMsg(), Toast.LENGTH_SHORT);
                }
            };

            // Uploads with the session's bduss; the last argument is passed as null.
            SapiAccountManager.getInstance().getAccountService()
                    .setPortrait(callback, session.bduss, jpgData, null);
        }
    }

    /**
     * Decodes the cropped file and starts the upload task. A missing URI, an undecodable file or a
     * recycled bitmap stops the flow quietly.
     */
    private void handleCroppedImage(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String path = ImagePicker.getPathFromUri(getApplicationContext(), uri);
        Bitmap croppedBitmap = BitmapFactory.decodeFile(path);
        if (croppedBitmap == null || croppedBitmap.isRecycled()) {
            return;
        }

        new AvatarUploadTask(path).execute(croppedBitmap);
    }

    /**
     * Posts a type 10006 event with no payload after each successful field save.
     */
    private void postUserInfoEvent() {
        EventData data = new EventData().setType(10006);
        EventBus.getDefault().post(data);
    }

    /**
     * Posts a type 100011 event whose obj carries the local avatar path.
     */
    private void postAvatarUpdateEvent(String path) {
        EventData data = new EventData().setType(100011);
        data.obj = path;
        EventBus.getDefault().post(data);
    }

    @Override
    public void onLoadStart(int type) {

    }

    /**
     * Null data is ignored. Otherwise the old big avatar is dropped from Fresco's cache, the JSON
     * is loaded into UserInfoEntity.INSTANCE and the rows are redrawn.
     */
    @Override
    public void onItemLoaded(int type, JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // 清除使用大图的缓存
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getBigAvatar())) {
                // Eviction makes the redraw fetch the avatar URI again instead of reusing the
                // cached image.
                Fresco.getImagePipeline().evictFromCache(Uri.parse(userInfo.getBigAvatar()));
            }
            UserInfoEntity.INSTANCE.loadFromJSON(jsonObject);
            refreshInfoViews();
            Logger2.debug("UserInfoEditActivity", "data: " + jsonObject.toString());

        }
    }

    @Override
    public void onItemLoadedAt(int type, int position, JSONObject data) throws JSONException {

    }

    @Override
    public void onEmpty(int type, String errorMsg, int errorNo) {

    }

    /**
     * On a load error the rows are still drawn from the userInfo passed in the intent.
     */
    @Override
    public void onError(int type, String errorMsg) {
        refreshInfoViews();

    }

    @Override
    public void onLoadEnd(int type, boolean hasmore, JSONObject lastJSON) {

    }

    @Override
    public void onLayoutLoaded(FeedLayoutConfig feedLayoutConfig) {

    }

    @Override
    public void onNeedLogin(int type, String errorMsg) {

    }

    /**
     * The avatar is set whenever a big avatar URI exists, even after infoUpdated, while text rows
     * are skipped once it is set. Each row shows its title when non-empty and its value, or a
     * fallback string, as the right hint.
     */
    private void refreshInfoViews() {
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getBigAvatar())) {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri
                    (userInfo.getBigAvatar()).build();
            userPic.setController(draweeController);
        }
        // 头像上传后已刷新过，不再重设信息栏
        if (infoUpdated) {
            return;
        }

        if (userInfo.getNicknameInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getNicknameInfo().getTitle())) {
                nickItem.setLeftText(userInfo.getNicknameInfo().getTitle());
            }
            if (!TextUtils.isEmpty(userInfo.getNicknameInfo().getValue())) {
                nickItem.setRightHint(userInfo.getNicknameInfo().getValue());
            } else {
                nickItem.setRightHint(appContext.getString(R.string.user_edit_nickname_hint_text));
            }
        }

        // The user name row has no fallback, so an empty value keeps whatever hint the row already
        // shows.
        if (userInfo.getUsernameInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getUsernameInfo().getTitle())) {
                userNameItem.setLeftText(userInfo.getUsernameInfo().getTitle());
            }
            if (!TextUtils.isEmpty(userInfo.getUsernameInfo().getValue())) {
                userNameItem.setRightHint(userInfo.getUsernameInfo().getValue());
            }
        }

        if (userInfo.getSexInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getSexInfo().getTitle())) {
                sexItem.setLeftText(userInfo.getSexInfo().getTitle());
            }
            try {
                if (!TextUtils.isEmpty(userInfo.getSexInfo().getValue())) {
                    // The stored value is text; "1" parses to 1 and shows the male string through
                    // showSexHint.
                    int sex = Integer.valueOf(userInfo.getSexInfo().getValue());
                    // 设置sexItem
                    showSexHint(sex);
                } else {
                    sexItem.setRightHint(appContext.getString(R.string.no_set_city));
                }
            } catch (ClassCastException e) {

            }
        }

        if (userInfo.getBirthdayInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getBirthdayInfo().getTitle())) {
                birthItem.setLeftText(userInfo.getBirthdayInfo().getTitle());
            }
            if (!TextUtils.isEmpty(userInfo.getBirthdayInfo().getValue())) {
                birthItem.setRightHint(userInfo.getBirthdayInfo().getValue());
            } else {
                birthItem.setRightHint(appContext.getString(R.string.no_set_city));
            }
        }

        if (userInfo.getSignInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getSignInfo().getTitle())) {
                signItem.setLeftText(userInfo.getSignInfo().getTitle());
            }
            if (!TextUtils.isEmpty(userInfo.getSignInfo().getValue())) {
                signItem.setRightHint(userInfo.getSignInfo().getValue());
            } else {
                signItem.setRightHint(appContext.getString(R.string.user_edit_sign_hint_text));
            }
        }

        if (userInfo.getCityInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getCityInfo().getTitle())) {
                cityItem.setLeftText(userInfo.getCityInfo().getTitle());
            }

            if (!TextUtils.isEmpty(userInfo.getCityInfo().getValue())) {
                cityItem.setRightHint(userInfo.getCityInfo().getValue());
            } else {
                cityItem.setRightHint(appContext.getString(R.string.no_set_city));
            }
        }
    }

    /**
     * Tracks typed text and, on OK, saves a non-empty nickname with the same network check,
     * loading dialog and toasts as the other fields.
     */
    private PublishInputDialog.EditListener nicknameEditCallback = new PublishInputDialog
            .EditListener() {
        @Override
        public void onEditInput(CharSequence edited) {
            nicknameInput = edited;
        }

        @Override
        public void onEditOkClick() {
            if (NetworkUtils.isNetworkAvailable(Application
                    .getApplicationInstance())) {
                if (!TextUtils.isEmpty(nicknameInput)) {
                    showLoading();
                    List param = new ArrayList();
                    param.add(Pair.create("nickname", String.valueOf(nicknameInput)));
                    EditProfileApi.editProfile(Application.getApplicationInstance(), param,
                            new EditProfileApi.EditProfileCallback() {
                                @Override
                                public void onSuccess3(String response) {
                                    hideLoading();
                                    ToastUtil2.showToast(R.string.edit_nickname);
                                    nickItem.setRightHint(String.valueOf(nicknameInput));
                                    if (userInfo != null && userInfo.getNicknameInfo() != null) {
                                        // Marks the nickname non-editable locally, so the next tap
                                        // on the row shows the info toast instead of the editor.
                                        userInfo.getNicknameInfo().setEdit(false);
                                        userInfo.setNick(String.valueOf(nicknameInput));
                                        userInfo.getNicknameInfo().setValue(String.valueOf
                                                (nicknameInput));
                                    }
                                    postUserInfoEvent();
                                }

                                @Override
                                public void onFailure3(String reason) {
                                    hideLoading();
                                    ToastUtil2.showToastText(reason);
                                }
                            });
                } else {
                    ToastUtil2.showToast(R.string.no_autograph);
                }
            } else {
                ToastUtil2.showToast(R.string.updating_timeout);
            }
        }

        @Override
        public void onEditCancelClick() {

        }
    };

    /**
     * Same flow as the nickname callback for "sign", also updating the describe field of userInfo
     * on success.
     */
    private PublishInputDialog.EditListener signEditCallback = new PublishInputDialog
            .EditListener() {
        @Override
        public void onEditInput(CharSequence edited) {
            signInput = edited;
        }

        @Override
        public void onEditOkClick() {
            if (NetworkUtils.isNetworkAvailable(Application.getApplicationInstance())) {
                // Emptiness is judged on trimmed text, so "   " is rejected, yet the untrimmed
                // text is what gets sent and displayed.
                if (signInput != null && !TextUtils.isEmpty(signInput.toString().trim())) {
                    showLoading();
                    List param = new ArrayList();
                    param.add(Pair.create("sign", String.valueOf(signInput)));
                    EditProfileApi.editProfile(Application.getApplicationInstance(), param,
                            new EditProfileApi.EditProfileCallback() {
                                @Override
                                public void onSuccess3(String response) {
                                    hideLoading();
                                    ToastUtil2.showToast(R.string.edit_autograph);
                                    signItem.setRightHint(String.valueOf(signInput));
                                    if (userInfo != null) {
                                        userInfo.setDescribe(String.valueOf(signInput));
                                        if (userInfo.getSignInfo() != null) {
                                            userInfo.getSignInfo().setValue(String.valueOf(signInput));
                                        }
                                    }
                                    postUserInfoEvent();
                                }

                                @Override
                                public void onFailure3(String reason) {
                                    hideLoading();
                                    ToastUtil2.showToastText(reason);
                                }
                            });
                } else {
                    ToastUtil2.showToast(R.string.no_autograph);
                }
            } else {
                ToastUtil2.showToast(R.string.updating_timeout);
            }
        }

        @Override
        public void onEditCancelClick() {

        }
    };

    /**
     * Fills each static string only while it is empty, so the first activity instance loads them
     * and later ones reuse them.
     */
    private void initDefaultStrings() {
        if (TextUtils.isEmpty(defaultNickname)) {
            defaultNickname = this.getString(R.string.publish_dialog_footer_test);
        }
        if (TextUtils.isEmpty(nicknameNoneditableText)) {
            nicknameNoneditableText = this.getString(R.string.nickname_noneditable_text);
        }
    }

    /**
     * Answers StatusBarStyle: dark mode is reported as false and the tint colour resource is
     * supplied below.
     */
    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }
}

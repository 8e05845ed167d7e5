/*
 * Creates a fan group name or renames an existing one, with the mode chosen by an intent flag.
 * startForResult packs the mode, current name and group id into the intent; onCreate reads them,
 * then builds the navigation bar and the name editor. Saving submits a non-empty name through
 * FansGroupApi. On success it updates the fan group kept in LiveSession's live config and returns
 * the name to the caller with RESULT_OK; on failure it shows an error in the editor and stays
 * open.
 */
package com.baidu.live.master.fans;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.command.FansGroupApi;
import com.baidu.live.master.command.FansGroupCallback;
import com.baidu.live.master.bjh.fansgroup.FansNameResult;
import com.baidu.live.master.bjh.fansgroup.LiveBFansNameEditView;
import com.baidu.live.master.prepare.helper.NavBarHelper;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

public class LiveBFansNameEditActivity extends BaseActivity<LiveBFansNameEditActivity> {
    /**
     * FANS_GROUP_NAME and IS_CREATE_FANS_GROUP match the literals used in startForResult,
     * handleIntent and pushDone, so changing a key means changing every use.
     */
    private static final String ARG_FANS_ID = "ARG_FANS_ID";
    public static final String FANS_GROUP_NAME = "fans_group_name";
    private static final String IS_CREATE_FANS_GROUP = "is_create_fans_group";
    private String mArgFansId;
    private boolean mArgIsCreateNew;
    private String mFansGroupName;
    private LiveBFansNameEditView mFansNameEditView;
    private TextView mHeaderTvRight;

    /**
     * isCreate selects create mode, fansGroupName is the current name and fansGroupId is the fan
     * group id used when editing. Request code 12027 must match the caller's onActivityResult
     * check.
     */
    public static void startForResult(Activity activity, boolean isCreate, String fansGroupName, String fansGroupId) {
        Intent intent = new Intent(activity, LiveBFansNameEditActivity.class);
        intent.putExtra("is_create_fans_group", isCreate);
        intent.putExtra(ARG_FANS_ID, fansGroupId);
        intent.putExtra("fans_group_name", fansGroupName);
        activity.startActivityForResult(intent, 12027);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.live_b_activity_fans_name_edit);
        // handleIntent must run first, since initView reads the mode and the current name.
        handleIntent();
        initView();
    }

    private void handleIntent() {
        this.mFansGroupName = getIntent().getStringExtra("fans_group_name");
        // Defaults to edit mode when the flag is absent.
        this.mArgIsCreateNew = getIntent().getBooleanExtra("is_create_fans_group", false);
        this.mArgFansId = getIntent().getStringExtra(ARG_FANS_ID);
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.ala_live_include_header_nav);
        navigationBar.setBottomLineColor(R.color.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        TextView titleView = navigationBar.setCenterTextTitle(getString(this.mArgIsCreateNew ? R.string.live_b_fans_create_fans_name : R.string.live_b_edit_fans_group_name));
        // BOLD keeps any existing typeface family.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // The activity itself is the click listener; onClick tells the save button apart by
        // reference.
        this.mHeaderTvRight = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        this.mHeaderTvRight.setText(R.string.ala_live_commit);
        NavBarHelper.setupCancelButton(navigationBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveBFansNameEditActivity.this.onBackPressed();
            }
        });
        this.mHeaderTvRight.setOnClickListener(this);
        this.mFansNameEditView = (LiveBFansNameEditView) findViewById(R.id.act_b_fans_name_edit_view);
        // Prefilled only when renaming and a name was passed; create mode starts empty.
        if (!TextUtils.isEmpty(this.mFansGroupName) && !this.mArgIsCreateNew) {
            this.mFansNameEditView.setNameInput(this.mFansGroupName);
        }
        // In edit mode a missing name is concatenated as the text "null".
        this.mFansNameEditView.setInputHint(this.mArgIsCreateNew ? "请输入粉丝团名称，3个字以内" : "当前名称：" + this.mFansGroupName);
        this.mFansNameEditView.setOnInputChangeListener(new LiveBFansNameEditView.OnNameChangeListener() {
            @Override
            public void onNameChanged(String name) {
                // Selected marks the save button as having nothing to submit: empty input sets it
                // and any text clears it.
                LiveBFansNameEditActivity.this.mHeaderTvRight.setSelected(TextUtils.isEmpty(name));
            }
        });
        // Sets the first state from a prefilled name before the user types anything.
        this.mHeaderTvRight.setSelected(TextUtils.isEmpty(this.mFansNameEditView.getNameInput()));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.mHeaderTvRight) {
            String nameInput = this.mFansNameEditView.getNameInput();
            // Empty input does nothing, so no request is sent and the screen stays open.
            if (!TextUtils.isEmpty(nameInput)) {
                commit(nameInput);
            }
        }
    }

    private void pushDone(String groupName) {
        Intent intent = new Intent();
        intent.putExtra("fans_group_name", groupName);
        // The caller reads the new name from the FANS_GROUP_NAME extra of this result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void commit(final String groupName) {
        if (this.mArgIsCreateNew) {
            if (!TextUtils.isEmpty(groupName)) {
                // The constant 1 and the live type as a string are passed to createFansGroup as
                // they are.
                FansGroupApi.createFansGroup(1, String.valueOf(LiveSession.getInstance().getLiveType()), groupName, new FansGroupCallback<FansNameResult>() {
                    @Override
                    public void onSuccess(FansNameResult fansNameResult) {
                        if (fansNameResult != null && fansNameResult.isSuccess()) {
                            // The returned data replaces the fan group in the live config before
                            // the screen closes.
                            LiveSession.getInstance().getLiveConfig().setFansGroup(fansNameResult.getData());
                            LiveBFansNameEditActivity.this.mFansNameEditView.showErrorHint("");
                            LiveBFansNameEditActivity.this.pushDone(groupName);
                            return;
                        }
                        LiveBFansNameEditView liveBFansNameEditView = LiveBFansNameEditActivity.this.mFansNameEditView;
                        // A rejected request shows the result's errmsg; a null result falls back
                        // to the request-failed text.
                        String errorMsg = "请求失败";
                        if (fansNameResult != null) {
                            errorMsg = fansNameResult.errmsg;
                        }
                        liveBFansNameEditView.showErrorHint(errorMsg);
                    }

                    @Override
                    public void onFailure(@Nullable FansNameResult fansNameResult, String errorMsg) {
                        LiveBFansNameEditActivity.this.mFansNameEditView.showErrorHint(errorMsg);
                    }
                });
            }
        } else if (!TextUtils.isEmpty(groupName)) {
            // Renaming uses the group id from the intent; if startForResult got no id, null is
            // sent.
            FansGroupApi.editFansGroup(groupName, this.mArgFansId, new FansGroupCallback<FansNameResult>() {
                @Override
                public void onSuccess(FansNameResult fansNameResult) {
                    if (fansNameResult != null && fansNameResult.isSuccess()) {
                        // Requires the live config to already hold a fan group. After a successful
                        // rename the name is marked as no longer editable and updated locally.
                        LiveSession.getInstance().getLiveConfig().getFansGroup().setNameEditable(false);
                        LiveSession.getInstance().getLiveConfig().getFansGroup().setName(groupName);
                        LiveBFansNameEditActivity.this.mFansNameEditView.showErrorHint("");
                        LiveBFansNameEditActivity.this.pushDone(groupName);
                        return;
                    }
                    LiveBFansNameEditView liveBFansNameEditView = LiveBFansNameEditActivity.this.mFansNameEditView;
                    String errorMsg = "请求失败";
                    if (fansNameResult != null) {
                        errorMsg = fansNameResult.errmsg;
                    }
                    liveBFansNameEditView.showErrorHint(errorMsg);
                }

                @Override
                public void onFailure(@Nullable FansNameResult fansNameResult, String errorMsg) {
                    LiveBFansNameEditActivity.this.mFansNameEditView.showErrorHint(errorMsg);
                }
            });
        }
    }
}

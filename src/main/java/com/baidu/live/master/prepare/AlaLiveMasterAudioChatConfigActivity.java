/*
 * Shows the saved paid-service items from the AlaLivePrepareAudioChatConfig singleton as one row
 * per item, lets the host add or edit items in AlaLiveMasterAudioChatItemEditActivity, and writes
 * the rows back to that singleton on confirm. Each row view carries its AlaPayServiceItemInfo as
 * its tag. Renaming, updating, deleting and saving all find items through these tags, so the
 * container's children are the working copy of the list. Results from the edit page come back
 * through onActivityResult, and the item itself is handed over through PrepareDataStore rather
 * than the intent. Any add or edit result sets isUpdate, so cancelling afterwards asks whether to
 * save first.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.config.AlaPayServiceItemInfo;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveMasterAudioChatConfigActivity extends BaseActivity<AlaLiveMasterAudioChatConfigActivity> {
    /**
     * The two request codes differ so onActivityResult can tell an add result from an edit result;
     * both go to the same edit activity.
     */
    private static final int REQUEST_ADD_ITEM = 0x101;
    private static final int REQUEST_EDIT_ITEM = 0x100;

    private TextView mAddAudioChatItem;
    private LinearLayout mAudioChatConfigContainer;
    private ConfirmDialog mSureCloseDialog;
    /**
     * Set only in onActivityResult after an add, edit or delete comes back with RESULT_OK. It
     * decides whether cancelling shows the save prompt.
     */
    private boolean isUpdate;
    /**
     * A single params object is shared by every row built in buildItemView, so each row gets the
     * same bottom margin.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * The second argument is passed as the request code, so the caller's onActivityResult sees
     * RESULT_OK only after saveConfig ran.
     */
    public static void startForResult(Activity activity, int resCode) {
        Intent intent = new Intent(activity, AlaLiveMasterAudioChatConfigActivity.class);
        activity.startActivityForResult(intent, resCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout2.live_master_ala_master_audiochat_config_layout);
        setupHeadBottom();
        mAudioChatConfigContainer = (LinearLayout) findViewById(ResourceIds.Id.ala_live_master_audiochat_container);
        initAudioChatConfigItem();
        // With no saved items the add page opens at once, so a first-time host starts by creating
        // an item.
        if (AlaLivePrepareAudioChatConfig.getInstance().getItemInfos().size() == 0) {
            gotoAudioChatConfigAddPage();
        }
    }

    /**
     * 初始化头部
     */
    private void setupHeadBottom() {
        NavigationBar navigationBar = (NavigationBar) findViewById(ResourceIds.Id.ala_live_include_header_nav);
        navigationBar.setBottomLine(ResourceIds.Color2.scan_text_divider);
        TextView navCenterTx = navigationBar.addCenterTextButton("设置付费连麦");
        navCenterTx.setTypeface(navCenterTx.getTypeface(), Typeface.BOLD);
        navCenterTx.setTextColor(0xFF1F1F1F);
        TextView navSaveTx = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                ResourceIds.Layout2.live_master_ala_live_header_tv_save, this);
        navSaveTx.setText("确定");
        TextView navCancelTx = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                ResourceIds.Layout2.live_master_ala_live_header_tv_cancel, this);
        navCancelTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCancelCloseDialog();
            }
        });

        navSaveTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();

            }
        });

        mAddAudioChatItem = (TextView) findViewById(ResourceIds.Id.ala_live_audiochat_add_item);
        mAddAudioChatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three items is the cap: at three or more rows a limit toast shows instead of
                // opening the add page.
                if (mAudioChatConfigContainer.getChildCount() >= 3) {
                    BdUtilHelper.showToast(getApplicationContext(),
                            ResourceIds.StringIds.live_audio_chat_config_fee_limit);
                } else {
                    gotoAudioChatConfigAddPage();
                }
            }
        });
    }

    /**
     * 初始化Item
     */
    private void initAudioChatConfigItem() {
        // Clearing first keeps rows from doubling if this is called again.
        mAudioChatConfigContainer.removeAllViews();
        for (AlaPayServiceItemInfo serviceItemInfo : AlaLivePrepareAudioChatConfig
                .getInstance().getItemInfos()) {
            mAudioChatConfigContainer.addView(buildItemView(serviceItemInfo));
        }
        updateAudioChatFeeName();
        updateAddItemButton();
    }

    /**
     * Passes null as the item, so the edit page starts empty; onActivityResult treats its result
     * as an addition.
     */
    private void gotoAudioChatConfigAddPage() {
        AlaLiveMasterAudioChatItemEditActivity.startForResult(AlaLiveMasterAudioChatConfigActivity.this, REQUEST_ADD_ITEM, null);
    }

    private void gotoAudioChatConfigEditPage(AlaPayServiceItemInfo audioChatInfo) {
        AlaLiveMasterAudioChatItemEditActivity.startForResult(AlaLiveMasterAudioChatConfigActivity.this, REQUEST_EDIT_ITEM, audioChatInfo);
    }

    /**
     * 更新增加连麦item
     */
    private void updateAddItemButton() {
        // Row count drives both the button position and its label.
        int itemCount = mAudioChatConfigContainer.getChildCount();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddAudioChatItem.getLayoutParams();
        // A second addRule with anchor 0 removes that rule, and -1 is RelativeLayout.TRUE. At
        // three rows the button follows the list; below that it is pinned to the parent bottom.
        if (itemCount >= 3) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.BELOW, ResourceIds.Id.ala_live_master_audiochat_container);
        } else {
            params.addRule(RelativeLayout.BELOW, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        }
        // The label format gets the current count, e.g. "2" with two rows.
        mAddAudioChatItem.setText(String.format(
                getResources().getString(ResourceIds.StringIds.live_master_audiochat_config_additem), itemCount));
    }

    private View buildItemView(AlaPayServiceItemInfo itemInfo) {
        View itemView = LayoutInflater.from(AlaLiveMasterAudioChatConfigActivity.this)
                .inflate(ResourceIds.Layout2.live_master_ala_master_audiochat_config_item, null);
        // The tag is the link every later lookup uses, so it must be set before the row is added.
        itemView.setTag(itemInfo);
        // The row is not yet in the container here, so updateItem names it with the current child
        // count. That count is the index it will get once appended, e.g. 2 when two rows exist.
        updateItem(itemInfo, itemView);
        // Converts 6dp to pixels for the current screen density.
        params.bottomMargin = BdUtilHelper.dip2px(this, 6.0f);
        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * 检测取消关闭dialog
     */
    private void checkCancelCloseDialog() {
        // Without any add or edit result there is nothing unsaved, so the screen closes directly.
        if (isUpdate) {
            // The dialog is created once and reused, but it is reconfigured on every call.
            if (mSureCloseDialog == null) {
                mSureCloseDialog = new ConfirmDialog(AlaLiveMasterAudioChatConfigActivity.this);
            }
            mSureCloseDialog.setCanceledOnTouchOutside(false).setMessageId(ResourceIds.StringIds
                    .live_audio_chat_config_save_remind)
                    .setPositiveButtonTextColor(getResources()
                            .getColor(ResourceIds.Color2.color_3855D5))
                    .setNagetiveButtonTextColor(getResources()
                            .getColor(ResourceIds.Color2.color_333333))
                    .setPositiveButton(ResourceIds.StringIds.live_audio_chat_config_save, new ConfirmDialog.
                            DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog) {
                            confirmDialog.dismiss();
                            // Saving from the prompt sets RESULT_OK and closes, like the confirm
                            // button.
                            saveConfig();
                        }
                    })
                    .setNegativeButton(ResourceIds.StringIds.live_audio_chat_config_cancel, new ConfirmDialog.
                            DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog) {
                            confirmDialog.dismiss();
                            // Leaves without saving; the singleton keeps its earlier list.
                            onBackPressed();
                        }
                    }).create(IScrollableHelper.getBbPageContext(AlaLiveMasterAudioChatConfigActivity.this));
            mSureCloseDialog.getRealView().setBackgroundResource(ResourceIds.Drawable2.sdk_dialog_background);
            mSureCloseDialog.setButtonDividColor(ResourceIds.Color2.sdk_common_color_10266);
            mSureCloseDialog.show();
        } else {
            onBackPressed();
        }
    }

    /**
     * The new row goes last. The button is refreshed before the names, and renaming then numbers
     * rows by position.
     */
    private void addAudioChatConfigItemView(AlaPayServiceItemInfo serviceItemInfo) {
        mAudioChatConfigContainer.addView(buildItemView(serviceItemInfo));
        updateAddItemButton();
        updateAudioChatFeeName();
    }

    /**
     * Matches rows by fee item id and swaps in the returned object, so later saves use the edited
     * values.
     */
    private void updateAudioChatConfigItemView(AlaPayServiceItemInfo serviceItemInfo) {
        int childCount = mAudioChatConfigContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAudioChatConfigContainer.getChildAt(i);
            // Only ConstraintLayout children with a tag are treated as item rows; other children
            // are skipped.
            if (view instanceof ConstraintLayout && view.getTag() != null) {
                if (((AlaPayServiceItemInfo) view.getTag()).getFeeItemId().equals(serviceItemInfo.getFeeItemId())) {
                    view.setTag(serviceItemInfo);
                    // updateItem names the row by child count, not by position, so the renaming
                    // call below sets the name again from the row index.
                    updateItem((AlaPayServiceItemInfo) view.getTag(), view);
                }
            }
        }
        updateAudioChatFeeName();
    }

    /**
     * Names follow display order: each row's name is rebuilt from its index, so deleting the first
     * of three renames the others to 0 and 1.
     */
    private void updateAudioChatFeeName() {
        int childCount = mAudioChatConfigContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAudioChatConfigContainer.getChildAt(i);
            if (view instanceof ConstraintLayout && view.getTag() != null) {
                TextView nameTv = (TextView) view.findViewById(ResourceIds.Id.live_master_audiochat_name);
                AlaPayServiceItemInfo item = (AlaPayServiceItemInfo) view.getTag();
                item.setFeeItemName(i);
                nameTv.setText(item.getFeeItemName());
            }
        }
    }


    /**
     * The edit page returns the fee item id in an extra named del_index, and rows are matched on
     * that id, not on a position.
     */
    private void delAudioChatConfigItemView(String feeItemId) {
        int childCount = mAudioChatConfigContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAudioChatConfigContainer.getChildAt(i);
            if (view instanceof ConstraintLayout && view.getTag() != null) {
                if (((AlaPayServiceItemInfo) view.getTag()).getFeeItemId().equals(feeItemId)) {
                    mAudioChatConfigContainer.removeView(view);
                }
            }
        }
        // Remaining rows are renumbered and the add button can return to the bottom once fewer
        // than three rows remain.
        updateAudioChatFeeName();
        updateAddItemButton();
    }

    /**
     * 更新连麦item
     */
    private void updateItem(final AlaPayServiceItemInfo itemInfo, final View itemView) {
        ((TextView) itemView.findViewById(ResourceIds.Id.live_master_audiochat_edit_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoAudioChatConfigEditPage(itemInfo);
                    }
                });
        TextView nameTv = (TextView) itemView.findViewById(ResourceIds.Id.live_master_audiochat_name);
        // Sets the name from the container's child count; callers that need names by position run
        // updateAudioChatFeeName afterwards.
        itemInfo.setFeeItemName(mAudioChatConfigContainer.getChildCount());
        nameTv.setText(itemInfo.getFeeItemName());
        TextView priceTv = (TextView) itemView.findViewById(ResourceIds.Id.live_master_audiochat_price);
        priceTv.setText(itemInfo.getChatPriceTitle());
        TextView timeTv = (TextView) itemView.findViewById(ResourceIds.Id.live_master_audiochat_time);
        timeTv.setText(itemInfo.getChatDurationTitle());
        TextView promptPriceTv = (TextView) itemView.findViewById(ResourceIds.Id.live_master_audiochat_prompt_price);
        promptPriceTv.setText(itemInfo.getAudioChatPromptTitle());

        Switch anAudioChat = (Switch) itemView.findViewById(ResourceIds.Id.ala_live_config_watcher_is_anny);
        // The switch writes straight into the tagged item as 1 or 0, so the choice is kept only if
        // the list is saved.
        anAudioChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemInfo.setIsOpenPrompt(isChecked ? 1 : 0);
            }
        });
        // The listener is attached first, so this initial check also runs it and writes back the
        // same 1 or 0.
        anAudioChat.setChecked(itemInfo.isOpenPrompt() == 1 ? true : false);

        View item4View = itemView.findViewById(ResourceIds.Id.live_master_audiochat_item4);
        // The fourth row section is always hidden on this screen.
        item4View.setVisibility(View.GONE);
    }

    private void saveConfig() {
        // Collects tagged items in display order. The order and count in the singleton match the
        // rows on screen, at most three through the add button.
        List<AlaPayServiceItemInfo> audioChatConfigList = new ArrayList<>();
        int childCount = mAudioChatConfigContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAudioChatConfigContainer.getChildAt(i);
            if (view instanceof ConstraintLayout && view.getTag() != null) {
                audioChatConfigList.add((AlaPayServiceItemInfo) view.getTag());
            }
        }
        // Replaces the stored list with this snapshot, then reports RESULT_OK to the caller before
        // closing.
        AlaLivePrepareAudioChatConfig.getInstance().saveOrUpdateAlaPayServiceItemConfigList(audioChatConfigList);
        setResult(Activity.RESULT_OK);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing and leave isUpdate as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_ITEM) {
                isUpdate = true;
                // A non-empty del_index means the edit page deleted the item; otherwise the edited
                // item is read from PrepareDataStore.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("del_index"))) {
                    delAudioChatConfigItemView(data.getStringExtra("del_index"));
                } else {
                    updateAudioChatConfigItemView(PrepareDataStore.getInstance().getPayInfo());
                    // The shared store is cleared after use so a later result cannot pick up the
                    // same item again.
                    PrepareDataStore.getInstance().setPayInfo(null);
                }
            } else if (requestCode == REQUEST_ADD_ITEM) {
                isUpdate = true;
                // For additions the new item is also taken from PrepareDataStore, which the edit
                // page is expected to fill before returning RESULT_OK.
                addAudioChatConfigItemView(PrepareDataStore.getInstance().getPayInfo());
                PrepareDataStore.getInstance().setPayInfo(null);
            }
        }
    }
}

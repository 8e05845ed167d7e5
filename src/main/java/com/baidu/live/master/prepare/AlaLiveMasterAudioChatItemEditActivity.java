/*
 * Runs the screen that adds or edits one paid audio-chat fee item: its price, special (prompt)
 * price, duration and prompt switch. The item travels through the PrepareDataStore singleton in
 * both directions. startForResult stores it before launch, onCreate reads it and clears the store,
 * and saving writes the edited object back with RESULT_OK. Deleting instead returns RESULT_OK with
 * the item's fee id under "del_index". Prices typed as decimals are kept in hundredths. A hashCode
 * snapshot taken after setup decides whether cancelling asks to save first.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.config.AlaPayServiceItemInfo;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.picker.OptionPicker;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.resources.StringRes2;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 连麦收费项目编辑
 */
public class AlaLiveMasterAudioChatItemEditActivity extends BaseActivity<AlaLiveMasterAudioChatItemEditActivity> {

    /**
     * Upper price limit in hundredths: 10000 * 100 = 1,000,000, the 10000 shown by the status 1
     * warning.
     */
    public static final int AUDIO_CHAT_MAX_PRICE = 10000 * 100;

    /**
     * 这里是默认的-1，而不是0
     */
    private int mPreFeeItemHashCode = -1;
    /**
     * The item being edited, changed in place by every input listener. Whatever getPayInfo
     * returned in edit mode, otherwise a newly obtained item.
     */
    private AlaPayServiceItemInfo mCurrentInfo;
    private OptionPicker mTimerPicker;
    private TextView mDuraton;
    private EditText mPriceView;
    private EditText mPromptPriceView;
    /**
     * True when no item was waiting in PrepareDataStore at onCreate. It selects the title and
     * whether the bottom button saves or deletes.
     */
    private boolean isAdd;
    private ConfirmDialog mDeleteConfirmDialog;
    private ConfirmDialog mModifyConfirmDialog;

    private TextView mLiveAudioChatPayConvertDescribeTv;
    private TextView mPriceSymbol;
    private TextView mPromptSymbol;

    /**
     * The item is handed over through PrepareDataStore rather than the Intent. A null item leaves
     * the store untouched.
     */
    public static void startForResult(Activity activity, int requestCode, AlaPayServiceItemInfo item) {
        Intent intent = new Intent(activity, AlaLiveMasterAudioChatItemEditActivity.class);
        if (item != null) {
            PrepareDataStore.getInstance().setPayInfo(item);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(StringRes2.ResourceIds.Layout2.live_master_ala_master_audiochat_config_item_edit);

        AlaPayServiceItemInfo info = PrepareDataStore.getInstance().getPayInfo();

        // A stored item means edit mode. Otherwise a fresh item is named from the current count of
        // configured items.
        if (info != null) {
            mCurrentInfo = info;
            isAdd = false;
        } else {
            isAdd = true;
            mCurrentInfo = AlaPayServiceItemInfo.obtain();
            mCurrentInfo.setFeeItemName(AlaLivePrepareAudioChatConfig.getInstance().getItemInfos().size());
        }
        View root = findViewById(StringRes2.ResourceIds.Id.ala_master_audiochat_item_edit_root_view);
        // These symbol and warning views must be found before updateItem runs, because its initial
        // setText calls fire the text watchers, which use them.
        mLiveAudioChatPayConvertDescribeTv = (TextView)findViewById(StringRes2.ResourceIds.Id.live_audio_chat_pay_waring_title);
        mPriceSymbol = (TextView)findViewById(StringRes2.ResourceIds.Id.live_audio_chat_pay_price_symbol_tv);
        mPromptSymbol = (TextView)findViewById(StringRes2.ResourceIds.Id.live_audio_chat_pay_prompt_price_symbol_tv);

        setupHeadBottom(mCurrentInfo, isAdd);
        updateItem(mCurrentInfo, root);
        // Clearing the store here means that only saveConfig's later setPayInfo puts an item back
        // for the caller.
        PrepareDataStore.getInstance().setPayInfo(null);
        // Taken after updateItem, so watcher writes caused by prefilling the fields are part of
        // the baseline and not counted as user edits.
        mPreFeeItemHashCode = mCurrentInfo.hashCode();

    }

    /**
     * Builds the title bar and its save and cancel controls, and turns the bottom button into a
     * save button in add mode or a delete button in edit mode.
     */
    private void setupHeadBottom(final AlaPayServiceItemInfo info, final boolean isAdd) {
        final NavigationBar mNavigationBar = (NavigationBar) findViewById(StringRes2.ResourceIds.Id.ala_live_include_header_nav);
        mNavigationBar.setDividerColor(StringRes2.ResourceIds.Color2.scan_text_divider);

        TextView textView = mNavigationBar.setTitle(isAdd ? "新增付费连麦" : ("编辑" + info.getFeeItemName()));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(0xff1f1f1f);

        TextView saveView = (TextView) mNavigationBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                StringRes2.ResourceIds.Layout2.live_master_ala_live_header_tv_save, this);
        saveView.setText("保存");

        TextView cancelView = (TextView) mNavigationBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                StringRes2.ResourceIds.Layout2.live_master_ala_live_header_tv_cancel, this);

        // In add mode this bottom button saves like the header save control. In edit mode it asks
        // for confirmation before deleting.
        TextView deleteO = (TextView) findViewById(StringRes2.ResourceIds.Id.ala_live_audiochat_del_item);
        if (isAdd) {
            deleteO.setBackgroundResource(StringRes2.ResourceIds.Drawable2.ala_live_master_audiochat_add_item);
            deleteO.setTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.sdk_white_alpha100));
            deleteO.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            deleteO.setText(StringRes2.ResourceIds.StringIds.live_master_fee_save);
        } else {
            deleteO.setTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.live_price_red_textcolor));
            deleteO.setText(StringRes2.ResourceIds.StringIds.live_master_fee_del);
        }

        deleteO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    saveConfig();
                } else {
                    confirmDeleteDialog();
                }
            }
        });

        // Cancel asks to save only when the item's hashCode has moved away from the snapshot.
        // Otherwise it simply goes back.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDiff()) {
                    confirmModifyDialog();
                } else {
                    onBackPressed();
                }
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
    }

    /**
     * Binds every editor to info: both price fields, the duration picker and the prompt switch.
     * Each listener writes straight into info and refreshes the warnings.
     */
    private void updateItem(final AlaPayServiceItemInfo info, final View newItem) {
        newItem.setTag(info);

        final TextView warningView = (TextView) newItem.findViewById(StringRes2.ResourceIds.Id.live_audiochat_prompt_edit_warning);
        mPriceView = (EditText) newItem.findViewById(StringRes2.ResourceIds.Id.live_audiochat_edit_price);
        mPriceView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text only restores the hint and hides the symbol. inputChatPrice is not
                // called, so the item keeps its previous price.
                String valueText = s.toString().trim();
                if (!TextUtils.isEmpty(valueText)) {
                    mPriceView.setHint("");
                    mPriceSymbol.setVisibility(View.VISIBLE);
                    int value = -1;
                    try {
                        // Moves the decimal point two places and truncates. "12.34" becomes 1234,
                        // and "12.345" becomes 1234.5, cast to 1234. Text BigDecimal cannot parse,
                        // such as ".", leaves value at -1, which is still passed on.
                        value = (int) new BigDecimal(valueText).movePointRight(2).doubleValue();
                    } catch (NumberFormatException e) {
                        // DO NOTHING
                    }
                    info.inputChatPrice(value);
                } else {
                    mPriceSymbol.setVisibility(View.GONE);
                    mPriceView.setHint("请输入价格");
                }

                updatePromptPriceWarning();

                // The check reads the item, not the parsed value. For example "10000.01" gives
                // 1000001, above 1,000,000, so status 1 applies. A price of zero or below gives
                // status -1.
                if (info.getChatPrice() > AUDIO_CHAT_MAX_PRICE) {
                    setLiveAudioChatPayConvertDescribeStatus(1);
                } else if (info.getChatPrice() <= 0) {
                    setLiveAudioChatPayConvertDescribeStatus(-1);
                } else {
                    setLiveAudioChatPayConvertDescribeStatus(0);
                }
            }
        });
        mPriceView.setHint(StringRes2.ResourceIds.StringIds.live_master_audiochat_price_hint);

        // The field is prefilled only for a valid price, and the cursor is then moved to the end
        // of the text. The hint set just above stays otherwise.
        if (info.isAvailablePrice()) {
            mPriceSymbol.setVisibility(View.VISIBLE);
            mPriceView.setText(info.getDisplayValue(info.getChatPrice()));
            mPriceView.setSelection(mPriceView.getText().length());
        } else {
            mPriceSymbol.setVisibility(View.GONE);
        }

        mDuraton = (TextView) newItem.findViewById(StringRes2.ResourceIds.Id.live_master_audiochat_time);
        mDuraton.setText(info.getChatDurationTitle());
        View itemDuration = findViewById(StringRes2.ResourceIds.Id.live_master_audiochat_item2);
        itemDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Built lazily once and reused. Labels and values pair by index: position 1
                    // maps to 5 minutes, position 0 ("please select") to 0, and the last
                    // ("unlimited duration") to -1.
                    if (mTimerPicker == null) {
                        mTimerPicker = new OptionPicker(v.getContext(),
                                new OptionPicker.DataSource2() {
                                    @Override
                                    public List<String> getLabels() {
                                        return Arrays.asList("请选择", "5分钟", "10分钟", "15分钟",
                                                "20分钟", "25分钟", "30分钟",
                                                "35分钟", "40分钟", "45分钟",
                                                "50分钟", "55分钟", "60分钟", "不限时长");
                                    }

                                    @Override
                                    public List<Integer> getValues() {
                                        return Arrays.asList(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60,
                                                -1);
                                    }
                                });
                    }
                    mTimerPicker.onViewClick(getWindow().getDecorView());
                    // The listener is set again on every click. It writes the value at the chosen
                    // position into mCurrentInfo, which is the same object as info, and refreshes
                    // the duration text.
                    mTimerPicker.setOnSelectListener(new WheelPopupWindow.TwoLevelConfirmListener() {
                        @Override
                        public void onConfirm(int position) {
                            mCurrentInfo.setAudioChatDuration(mTimerPicker.getValue(position));
                            mDuraton.setText(mCurrentInfo.getChatDurationTitle());
                        }

                        @Override
                        public void onConfirm(int mainPosition, int subPosition) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        mPromptPriceView = (EditText) newItem.findViewById(StringRes2.ResourceIds.Id.live_audiochat_prompt_edit_price);
        mPromptPriceView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parsing as the price field, feeding inputAudioChatPrompt. No upper-limit
                // status is shown for the special price.
                String valueText = s.toString().trim();
                if (!TextUtils.isEmpty(valueText)) {
                    mPromptPriceView.setHint("");
                    mPromptSymbol.setVisibility(View.VISIBLE);
                    int value = -1;
                    try {
                        value = (int) new BigDecimal(valueText).movePointRight(2).doubleValue();
                    } catch (NumberFormatException e) {
                    }
                    info.inputAudioChatPrompt(value);
                } else {
                    mPromptSymbol.setVisibility(View.GONE);
                    mPromptPriceView.setHint("请输入价格");
                }

                updatePromptPriceWarning();
            }
        });
        mPromptPriceView.setHint(StringRes2.ResourceIds.StringIds.live_master_audiochat_price_hint);
        if (info.isAvailablePromptPrice()) {
            mPromptSymbol.setVisibility(View.VISIBLE);
            mPromptPriceView.setText(info.getDisplayValue(info.getAudioChatPrompt()));
            mPromptPriceView.setSelection(mPromptPriceView.getText().length());
        } else {
            mPromptSymbol.setVisibility(View.GONE);
        }

        // Evaluated once here because the watchers fire only when a prefill actually sets text.
        updatePromptPriceWarning();

        final Switch watcherSwitch = (Switch) newItem.findViewById(StringRes2.ResourceIds.Id.ala_live_config_watcher_is_anny);
        // The item stores the switch state as an int, 1 for on and 0 for off.
        watcherSwitch.setChecked(info.isOpenPrompt() == 1);
        watcherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final int isOpen = isChecked ? 1 : 0;
                info.setIsOpenPrompt(isOpen);
                // Re-reads the stored value so the switch shows what the item kept. CompoundButton
                // notifies only on a real change, so an equal value does not call back.
                watcherSwitch.setChecked(info.isOpenPrompt() == 1);
            }
        });
        View item4 = newItem.findViewById(StringRes2.ResourceIds.Id.live_master_audiochat_item4);
        // This row is always hidden on this screen.
        item4.setVisibility(View.GONE);

        // Focus is requested now, and again after 150 ms together with the soft keyboard, giving
        // the freshly created window time before the keypad is asked for.
        mPriceView.requestFocus();
        mPriceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPriceView.requestFocus();
                BdUtilHelper.showSoftKeyPad(getActivity(), mPriceView);
            }
        }, 150);
    }

    /**
     * 保存连麦收费配置
     */
    private void saveConfig() {
        // Invalid input returns early, so the activity stays open and the caller gets no result.
        if (!checkInputValueAvailable()) {
            return;
        }
        // Save and delete both finish with RESULT_OK. Save hands the item back through
        // PrepareDataStore and adds no del_index extra.
        if (mCurrentInfo != null) {
            PrepareDataStore.getInstance().setPayInfo(mCurrentInfo);
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * The first rule applies when both prices are valid and the special price is not below the
     * price. For example, price 1000 with special 1000 gives a difference of 0, so "special price
     * must be less than the paid price" is shown. Otherwise a valid special price of 0 or less
     * shows "price cannot be 0".
     */
    private void updatePromptPriceWarning() {
        TextView warningView = (TextView) findViewById(StringRes2.ResourceIds.Id.live_audiochat_prompt_edit_warning);
        if (mCurrentInfo != null) {
            boolean normalItem = mCurrentInfo.isAvailablePrice() && mCurrentInfo.isAvailablePromptPrice();
            if (mCurrentInfo.getAudioChatPrompt() - mCurrentInfo.getChatPrice() >= 0 && normalItem) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("特价价格需小于付费价格");
            } else if (mCurrentInfo.getAudioChatPrompt() <= 0 && mCurrentInfo.isAvailablePromptPrice()) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("价格不允许为0");
            } else {
                warningView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 价格提示的显示状态
     *
     * @param status -1：价格不允许为0；1：超出最大金额；0：隐藏提示
     */
    private void setLiveAudioChatPayConvertDescribeStatus(@IntRange(from = -1L, to = 1L) int status) {
        // Any status other than -1 or 1 hides the message.
        switch (status) {
            case -1:
                mLiveAudioChatPayConvertDescribeTv.setVisibility(View.VISIBLE);
                mLiveAudioChatPayConvertDescribeTv.setText("价格不允许为0");
                mLiveAudioChatPayConvertDescribeTv.setTextColor(Color.parseColor("#FF3333"));
                break;
            case 1:
                mLiveAudioChatPayConvertDescribeTv.setVisibility(View.VISIBLE);
                mLiveAudioChatPayConvertDescribeTv.setText("最大支持金额为10000元");
                mLiveAudioChatPayConvertDescribeTv.setTextColor(Color.parseColor("#FF3333"));
                break;
            default:
                mLiveAudioChatPayConvertDescribeTv.setVisibility(View.GONE);
                break;
        }
    }

    private void deleteAudioChatItem() {
        // The fee item id is attached to the launching Intent and returned with it.
        // PrepareDataStore is not written on this path.
        if (mCurrentInfo != null) {
            setResult(Activity.RESULT_OK, getIntent().putExtra("del_index",
                    mCurrentInfo.getFeeItemId()));
        }

        finish();
    }

    private void confirmDeleteDialog() {
        // The dialog is created once but configured and created again on each call. Only the
        // positive button deletes.
        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new ConfirmDialog(this);
        }
        mDeleteConfirmDialog.setCanceledOnTouchOutside(false)
                .setMessageId(StringRes2.ResourceIds.StringIds.live_audio_chat_config_delete_item)
                .setPositiveButtonTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.color_3855D5))
                .setNagetiveButtonTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.color_333333))
                .setPositiveButton(StringRes2.ResourceIds.StringIds.live_audio_chat_config_del_image_confirm,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                deleteAudioChatItem();
                            }
                        })
                .setNegativeButton(StringRes2.ResourceIds.StringIds.live_audio_chat_config_del_image_cancel,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        }).create(
                IScrollableHelper.getBbPageContext(this));
        mDeleteConfirmDialog.getRealView().setBackgroundResource(StringRes2.ResourceIds.Drawable2.sdk_dialog_background);
        mDeleteConfirmDialog.setButtonDividColor(StringRes2.ResourceIds.Color2.sdk_common_color_10266);
        mDeleteConfirmDialog.show();
    }

    private void confirmModifyDialog() {
        if (mModifyConfirmDialog == null) {
            mModifyConfirmDialog = new ConfirmDialog(this);
        }
        // Confirming runs saveConfig, which can leave the screen open if the input is invalid.
        // Declining clears the store and goes back without a result.
        mModifyConfirmDialog.setCanceledOnTouchOutside(false)
                .setMessageId(StringRes2.ResourceIds.StringIds.live_audio_chat_config_save_remind)
                .setPositiveButtonTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.color_3855D5))
                .setNagetiveButtonTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.color_333333))
                .setPositiveButton(StringRes2.ResourceIds.StringIds.live_audio_chat_config_save,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                saveConfig();
                            }
                        })
                .setNegativeButton(StringRes2.ResourceIds.StringIds.live_audio_chat_config_cancel,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                PrepareDataStore.getInstance().setPayInfo(null);
                                onBackPressed();
                            }
                        }).create(
                IScrollableHelper.getBbPageContext(this));
        mModifyConfirmDialog.getRealView().setBackgroundResource(StringRes2.ResourceIds.Drawable2.sdk_dialog_background);
        mModifyConfirmDialog.setButtonDividColor(StringRes2.ResourceIds.Color2.sdk_common_color_10266);
        mModifyConfirmDialog.show();
    }

    /**
     * The item counts as changed only when its current hashCode differs from the snapshot taken in
     * onCreate.
     */
    private boolean isDiff() {
        if (mCurrentInfo == null) {
            return false;
        } else {
            final boolean diff = mCurrentInfo.hashCode() != mPreFeeItemHashCode;
            return diff;
        }
    }

    private boolean checkInputValueAvailable() {
        // An invalid price only turns the price hint red. The full decision follows below.
        if (!mCurrentInfo.isAvailablePrice()) {
            mPriceView.setHintTextColor(getResources().getColor(StringRes2.ResourceIds.Color2.color_FFFF3333));
        }
        // All of these must hold: a valid price, a nonzero price above the special price, a
        // nonzero special price, and isBeyondLimit false. For example, price 5000 with special
        // 3000 passes, while special 0 or special 5000 fails.
        if (mCurrentInfo.isAvailablePrice() && (mCurrentInfo.getChatPrice() > mCurrentInfo.getAudioChatPrompt()
                && !mCurrentInfo.isBeyondLimit() && (mCurrentInfo.getAudioChatPrompt() != 0)) && (mCurrentInfo.getChatPrice() != 0)) {
            return true;
        }
        return false;
    }
}

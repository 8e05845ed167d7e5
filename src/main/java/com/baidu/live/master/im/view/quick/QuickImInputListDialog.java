/*
 * Bottom-anchored, full-width dialog that lists quick-input phrases in a flex layout and lets the
 * user attach barrage styling to a chosen phrase. Toggling the barrage switch goes through
 * onBarrageSwitched, which enables the option list and refreshes the preview through
 * updateBarrage. Picking an option refreshes the preview again. Tapping a phrase collects the
 * selected BarrageInfo only while the barrage row is visible and switched on, then hands the
 * position, text and info to Callback2. Showing the dialog calls onBarrageHide on the callback;
 * dismissing it releases the preview and calls onBarrageShow.
 */
package com.baidu.live.master.im.view.quick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.im.ImMarkManager;
import com.baidu.live.master.im.view.barrage.ImBarrageItemView;
import com.baidu.live.master.im.view.barrage.ImBarrageOptionListView;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.widget.flex.FlexAdapter2;
import com.baidu.live.master.tbadk.widget.flex.FlexLayout;
import com.baidu.live.master.view.Switch;

public class QuickImInputListDialog extends Dialog {
    private View contentView;
    private ImBarrageItemView barragePreview;
    private View barrageLayout;
    private Switch barrageSwitch;
    private ImBarrageOptionListView optionList;
    private FlexLayout flexLayout;

    private OptionAdapter optionAdapter;
    private Callback2 callback;

    public QuickImInputListDialog(@NonNull Context context) {
        super(context, ResIds.StyleIds.sdk_TransparentDialog);
        initDialog();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * The window is configured before the content view is inflated and set. Listeners are attached
     * last, after the views they touch exist.
     */
    private void initDialog() {
        setupWindow();
        initViews();
        initListeners();
    }

    private void setupWindow() {
        Window window = getWindow();
        // With no window there is nothing to size, so the dialog keeps the defaults of its style.
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width, together with the zeroed decor padding, lets the content span the
        // screen from edge to edge at the bottom.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        contentView = LayoutInflater.from(getContext())
                .inflate(ResIds.LayoutIds.live_master_ala_im_quick_input_list, null);
        setContentView(contentView);

        barragePreview = findViewById(ResIds.IdIds.barrage_preview);
        barrageLayout = findViewById(ResIds.IdIds.layout_barrage);
        barrageSwitch = findViewById(ResIds.IdIds.switch_barrage);
        optionList = findViewById(ResIds.IdIds.hlv_barrage_option);
        flexLayout = findViewById(ResIds.IdIds.flex);

        barrageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onBarrageSwitched(isChecked);
            }
        });

        // Options start unselectable and become selectable only when the switch is turned on.
        optionList.setSelectEnabled(false);
        optionList.setCallback(new ImBarrageOptionListView.OptionSelectCallback() {
            @Override
            public boolean isSelectAllowed() {
                // Without a callback, no option can be selected.
                return callback != null && callback.hasBarrageSelection();
            }

            @Override
            public void onOptionSelected(int selectType) {
                updateBarrage(false);
            }
        });

        flexLayout.setHorizontalSpacing(getContext().getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds20));
        flexLayout.setVerticalSpacing(getContext().getResources().getDimensionPixelOffset((ResIds.DimenRes2.sdk_ds24)));
        flexLayout.setOnItemClickListener(new FlexLayout.FlexItemClickListener() {
            @Override
            public void onItemClick(FlexLayout layout, View v, int position) {
                if (callback == null) {
                    return;
                }

                BarrageInfo barrageInfo = null;
                // barrageInfo stays null, meaning a plain phrase, unless the barrage row is
                // visible and the switch is on.
                if (barrageLayout.getVisibility() == View.VISIBLE && barrageSwitch.isChecked()) {
                    barrageInfo = optionList.getSelectInfo();
                    // A selected option of type 16 is refused with a toast when the callback
                    // reports no barrage selection, and onItemSelected is not called.
                    if (barrageInfo != null && barrageInfo.type == 16
                            && (callback == null || !callback.hasBarrageSelection())) {
                        BdUtilHelper.showToast(getContext().getApplicationContext(), ResIds.StringIds.sdk_throne_disabled_alert);
                        return;
                    }
                }

                callback.onItemSelected(
                        position,
                        optionAdapter.getItem(position),
                        barrageInfo);
            }
        });
    }

    private void initListeners() {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onBarrageHide();
                }
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The preview is released on every dismissal, whatever the state of the switch.
                if (barragePreview != null) {
                    barragePreview.release();
                }
                if (callback != null) {
                    callback.onBarrageShow();
                }
            }
        });
    }

    private void onBarrageSwitched(boolean isChecked) {
        // Turning the switch on is reverted when the callback reports barrage as disabled. With no
        // callback this check is skipped and the switch stays on.
        if (isChecked && callback != null && !callback.isBarrageEnabled()) {
            barrageSwitch.setChecked(false, false);
            return;
        }

        if (isChecked) {
            optionList.setSwitchStatus(true);
            // A non-empty mark text from ImMarkManager preselects the matching option. Otherwise
            // the first option is selected, so the preview has an option to show.
            if (!TextUtils.isEmpty(ImMarkManager.getInstance().getMarkText())) {
                optionList.setSelectId(ImMarkManager.getInstance().getMarkText());
            } else {
                optionList.setSelectPos(0);
            }
            optionList.setSelectEnabled(true);
            updateBarrage(true);
        } else {
            optionList.setSwitchStatus(false);
            optionList.setSelectEnabled(false);
            // Turning the switch off hides the preview but keeps its space in the layout.
            barragePreview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * isSwitched is true only when called from the switch, which resets the preview first. Option
     * picks pass false and only swap the info.
     */
    private void updateBarrage(boolean isSwitched) {
        if (isSwitched) {
            barragePreview.reset();
        }
        barragePreview.setBarrageInfo(optionList.getSelectInfo(), isSwitched);
        // Landscape keeps the preview invisible. In portrait the preview is shown only while the
        // switch is on; otherwise its visibility is left as it was.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            barragePreview.setVisibility(View.INVISIBLE);
        } else if (barrageSwitch != null && barrageSwitch.isChecked()) {
            barragePreview.setVisibility(View.VISIBLE);
        }
    }

    // -----------------------------------------Adapter-----------------------------------------------
    private static class OptionAdapter extends FlexAdapter2<String> {
        /**
         * Starts with no data. createItemView wraps each phrase in a QuickInputFlexTextView chip.
         */
        protected OptionAdapter() {
            super(null);
        }

        @Override
        public View createItemView(int position, ViewGroup parent) {
            TextView text = new QuickInputFlexTextView(parent.getContext());
            text.setText(getItem(position));
            return text;
        }
    }

    // -----------------------------------------CallBack-----------------------------------------------
    public interface Callback2 {
        /**
         * isBarrageEnabled controls whether the switch may be turned on. hasBarrageSelection
         * controls both selecting options and sending type 16 barrage info.
         */
        boolean isBarrageEnabled();
        boolean hasBarrageSelection();
        void onItemSelected(int position, String text, BarrageInfo barrageInfo);
        void onBarrageShow();
        void onBarrageHide();
    }
}

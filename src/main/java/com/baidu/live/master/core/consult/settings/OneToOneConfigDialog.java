/*
 * Shows the one-to-one consulting settings inside the live room, where they can be viewed but not
 * changed. The constructor finds the views, sets up the item view with the `form` and room data,
 * and wires the click handlers. Tapping the item tells the recommend callback and logs a
 * statistics event. The switch turns back any change the user makes and shows a toast. Only
 * `setSwitchChecked` can move it, by raising `settingSwitchState` around the call. The `set...`
 * methods return the dialog, so callers can chain them after construction.
 */
package com.baidu.live.master.core.consult.settings;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.widget.CenteredImageSpan;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.onetoone.LiveBConfigConfirmOneToOneItemView;
import com.baidu.live.master.onetoone.LiveOneToOneIntroduceDialog;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.widget.CommonEmptyView;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.common.R;
import com.baidu.live.start.widget.AnimatedDialog;

public class OneToOneConfigDialog extends AnimatedDialog {
    private final TextView descriptionText;

    /**
     * `form` is passed both to the item view and to every statistics event sent from the item
     * click.
     */
    public OneToOneConfigDialog(TbPageContext context, String form, LiveRoomData liveRoomData) {
        super(context.getPageActivity(), R.layout.live_living_b_dialog_consult_config_only_onetoone);

        // These fields are declared below the constructor, but Java gives them their defaults
        // before this body runs, so assigning them here is fine.
        rootView = findViewById(R.id.root_view);
        descriptionText = findViewById(R.id.question_description_tv);

        oneToOneRootLayout = findViewById(R.id.dialog_b_consult_config_root_onetoone);
        oneToOneSwitch = (Switch) findViewById(R.id.dialog_b_consult_config_switch_onetoone);
        // The info icon, item view and their strings and colors come from the extra resources `R`,
        // while the layout and root views come from the common one.
        infoIcon = (ImageView) findViewById(com.baidu.live.resources.extra.R.id.dialog_b_consult_config_iv_onetoone_info);
        oneToOneItemView = (LiveBConfigConfirmOneToOneItemView) findViewById(com.baidu.live.resources.extra.R.id.dialog_b_consult_config_tv_onetoone_item_view);
        oneToOneItemView.setSettingTvText(getString(com.baidu.live.resources.extra.R.string.live_b_tv_one_to_one_consult_to_recommend_text));
        oneToOneItemView.setForm(form);
        oneToOneItemView.setLiveShowData(liveRoomData);
        // The item view's own info icon is hidden here, but its listener is still set below and
        // would open the introduce dialog if the icon were shown.
        oneToOneItemView.setOneToOneIvVisible(false);
        oneToOneItemView.setSettingTvColor(getContext().getResources().getColor(com.baidu.live.resources.extra.R.color.ala_alc_82));
        oneToOneItemView.setOneToOneIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                showIntroduceDialog();
            }
        });
        oneToOneItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The callback runs before the statistics event and does not depend on the config
                // being loaded.
                if (listener != null) {
                    listener.onRecommendClick();
                }

                // The event name depends on whether recommending is already on; if the session has
                // no config yet, no event is sent.
                ConsultConfig vo = LiveSession.getInstance().getLiveConfig();
                if (vo != null) {
                    if (vo.isRecommendEnabled()) {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_RECOMMENDED"), liveRoomData, form);
                    } else {
                        StatisticsHelper.sendRecommendEvent(new QueryParams("3765_LIVE_CLICK_TO_RECOMMEND"), liveRoomData, form);
                    }
                }
            }
        });
        infoIcon.setVisibility(View.GONE);

        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                ConsultConfig vo = LiveSession.getInstance().getLiveConfig();
                // The help page, titled "1v1 consulting usage notes", opens only when the session
                // config has a non-empty help URL.
                if (vo != null && !TextUtils.isEmpty(vo.getHelpUrl())) {
                    BrowserLauncher.openUrlWithTitle(getContext(), "1v1咨询使用须知", vo.getHelpUrl());
                }
            }
        });
        oneToOneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While `setSwitchChecked` is running, the change is accepted as is. Any other
                // change is turned back at once and a toast explains why. `CompoundButton` does
                // not notify listeners again from inside its own callback, so the revert does not
                // loop.
                if (settingSwitchState) {
                    return;
                }
                OneToOneConfigDialog.this.oneToOneSwitch.setChecked(!isChecked);
                ToastUtils2.showAppMessage(getContext().getResources().getString(com.baidu.live.resources.extra.R.string.live_b_mic_one_to_one_click_toast_tx));
            }
        });

        if (isWindowPortrait()) {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_dialog_top_radius_18));
        } else {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_dialog_left_radius_18));
        }

        // The icon is sized to a square the size of the text, so it lines up with the description
        // line.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_live_b_task_question_description);
        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sdk_ds24);
        drawable.setBounds(0, 0, textSize, textSize);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // The two leading spaces make room for the icon: the span covers only the first one, and
        // the second gives a gap before the text. The text says these services must be turned on
        // from the start-broadcast page.
        SpannableString spannableString = new SpannableString("  " + "文字和连麦咨询服务需要在开播页面进行开启，直播间暂不支持设置");
        spannableString.setSpan(imageSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setText(spannableString);
    }

    private LiveBConfigConfirmOneToOneItemView oneToOneItemView;

    private LiveOneToOneIntroduceDialog introduceDialog;

    private Switch oneToOneSwitch;

    private ImageView infoIcon;

    private CommonEmptyView errorView;

    private View oneToOneRootLayout;

    private View rootView;

    private RecommendClickCallback listener;

    private boolean settingSwitchState;

    public interface RecommendClickCallback {
        void onRecommendClick();
    }

    /**
     * The callback is read only when the item is clicked, so setting it after the dialog is shown
     * still works.
     */
    public OneToOneConfigDialog setRecommendClickCallback(@NonNull RecommendClickCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The label shows "set up" text once consulting is configured, and otherwise shows the prompt
     * to recommend.
     */
    public OneToOneConfigDialog setSettingTextState(boolean isConsultSetUp) {
        if (isConsultSetUp) {
            oneToOneItemView.setSettingTvText(getString(com.baidu.live.resources.extra.R.string.live_b_tv_one_to_one_consult_set_up_text));
        } else {
            oneToOneItemView.setSettingTvText(getString(com.baidu.live.resources.extra.R.string.live_b_tv_one_to_one_consult_to_recommend_text));
        }
        return this;
    }

    /**
     * The flag must be raised before `setChecked` and lowered after it; otherwise the listener
     * would treat the change as a user toggle and turn it back.
     */
    public OneToOneConfigDialog setSwitchChecked(boolean isChecked) {
        settingSwitchState = true;
        oneToOneSwitch.setChecked(isChecked);
        settingSwitchState = false;
        return this;
    }

    /**
     * `i` is used directly as a `View` visibility value; the error view is looked up again and
     * restyled as dark "no data" on every call.
     */
    public OneToOneConfigDialog setErrorViewVisibility(int i) {
        errorView = (CommonEmptyView) findViewById(R.id.errorView);
        errorView.setVisibility(i);
        errorView.setup(CommonEmptyView.ImgType.NO_DATA, CommonEmptyView.StyleType.DARK);
        return this;
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 显示一对一介绍弹窗
     */

    private void showIntroduceDialog() {
        // One introduce dialog is created on first use and reused for later clicks.
        if (introduceDialog == null) {
            introduceDialog = new LiveOneToOneIntroduceDialog(getContext());
        }
        introduceDialog.show();
        introduceDialog.updateContent();
        int dialogWidth;
        // The width is the screen size minus a 36 dp margin on each side; in landscape the screen
        // height is used instead of the width. Example: a 1080 px screen at density 3 gives 1080 -
        // 108 × 2 = 864 px.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            dialogWidth = ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dpToPx(getContext(), 36.0f) * 2;
        } else {
            dialogWidth = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 36.0f) * 2;
        }
        introduceDialog.setDialogWidth(dialogWidth);
    }
}

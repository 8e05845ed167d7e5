/*
 * Shows an editor for the paid mic-connect price and duration, and saves it to the server. The
 * constructor finds the header buttons, then sets up the price view, so `setPriceBean` must come
 * after construction to fill the view and record the original values. The right button and the
 * "save" choice both go through `submitPrice`. That method checks the edited bean, tells
 * `priceListener`, sends a payment-edit request for `roomId`, and closes the dialog whether the
 * request succeeds or fails. The left button and the back key compare the edited bean with the
 * original and ask before throwing away a valid change.
 */
package com.baidu.live.master.core.consult.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.core.consult.settings.api.ApiGetPaymentEdit;
import com.baidu.live.master.core.consult.settings.model.PaymentEditParams;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.BdToast;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.widget.LiveBMicPriceSetView;
import com.baidu.live.resources.common.R;
import com.baidu.live.start.widget.AnimatedDialog;

import org.json.JSONObject;

public class MicPriceEditDialog extends AnimatedDialog implements View.OnClickListener {

    private View rootView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    private MicPriceCallback priceListener;
    private SpeechConnectInfo priceBean;
    private LiveBMicPriceSetView micPriceSetView;
    private TbPageContext pageContext;
    private String roomId;

    /**
     * The dialog is only built from this package or from subclasses; `roomId` is sent as `room_id`
     * on every submit.
     */
    protected MicPriceEditDialog(TbPageContext pageContext,String roomId) {
        super(pageContext.getPageActivity(), R.layout.live_b_act_mic_price_edit_popup, R.style.sdk_Transparent_SoftInputMod);

        this.roomId = roomId;
        this.pageContext = pageContext;
        initViews();
        initPriceSetView();
    }

    private void initViews() {
        leftButton = findViewById(R.id.live_popup_head_left);
        rightButton = findViewById(R.id.live_popup_head_right);
        titleView = findViewById(R.id.live_popup_head_titile);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setPriceListener(MicPriceCallback priceListener) {
        this.priceListener = priceListener;
    }

    private void initPriceSetView() {
        micPriceSetView = findViewById(R.id.act_b_mic_price_set_view);
        rootView = findViewById(R.id.act_b_mic_price_root);
        // The background is picked once, from the window orientation at construction, and does not
        // change if the screen rotates later.
        if (isWindowPortrait()) {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.ala_live_liveing_popup_normal_bg));
        } else {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.ala_live_liveing_popup_normal_land_bg));
        }
        // `init` runs before any `setPriceBean` call, so the view is bound to the page before it
        // gets data.
        micPriceSetView.init(pageContext);
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    @Nullable
    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The bean is kept as the baseline that `onBackPressed` compares against, and it is also
     * handed to the view to edit.
     */
    public void setPriceBean(SpeechConnectInfo priceBean) {
        this.priceBean = priceBean;
        micPriceSetView.setPriceBean(priceBean);
    }

    @Override
    public void dismiss() {
        // The price inputs live in `micPriceSetView`, so the keyboard is hidden through that view
        // before the window closes.
        BdUtilHelper.hideSoftKeyPad(getContext(), micPriceSetView);
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        SpeechConnectInfo bean = micPriceSetView.getPriceBean();
        // `&&` binds tighter than `||`, so the dialog closes at once if the edited price or
        // duration is invalid, or if an original exists and the minutes, fee and special fee all
        // match it. Example: original 30 min, fee 10, special fee 5, edited the same, so it closes
        // with no prompt. With no original bean, any valid edit opens the confirm prompt.
        if (!isPriceValid(bean) || !isDurationValid(bean) || priceBean != null && (bean.getTimeMinutes() == priceBean.getTimeMinutes() && bean.getFee() == priceBean.getFee() && bean.getSpFee() == priceBean.getSpFee())) {
            super.onBackPressed();
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(pageContext.getPageActivity());
        confirmDialog.setMessage("保存此次修改");
        // "Don't save" closes the prompt and this dialog, dropping the edit.
        confirmDialog.setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {

            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                MicPriceEditDialog.this.dismiss();
            }
        });
        // "Save" leaves this dialog open; `submitPrice` closes it once the request returns, or
        // leaves it open with a tip or toast if validation fails.
        confirmDialog.setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {

            @Override
            public void onClick(ConfirmDialog dialog) {
                submitPrice();
                dialog.dismiss();
            }
        });
        confirmDialog.create(pageContext).show();
        return;
    }

    @Override
    public void onClick(View v) {
        // Clicks that the helper reports as rapid repeats are ignored, so one tap cannot submit
        // twice.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        // Both buttons hide the keyboard, using `leftButton` only as the view handle.
        BdUtilHelper.hideSoftKeyPad(getContext(), leftButton);

        if (v == leftButton) {
            // The left button follows the same unsaved-change check as the back key.
            onBackPressed();
        } else if (v == rightButton) {
            submitPrice();
        }
    }

    private void submitPrice() {
        SpeechConnectInfo bean = micPriceSetView.getPriceBean();
        // Price is checked before duration: a bad price shows the inline tip on the view, and a
        // bad duration shows the "please choose a mic-connect duration" toast.
        if (!isPriceValid(bean)) {

            micPriceSetView.setOriPriceValidTips(true);
            return;
        } else if (!isDurationValid(bean)) {
            BdToast.makeText(getContext(), "请选择连麦时长").show();
            return;
        }

        if (bean != null) {

            // The listener hears the new price before the request is sent, so it is told even if
            // the server later rejects the change.
            if (priceListener != null) {
                priceListener.onPriceSelected(bean);
            }
            PaymentEditParams paymentParams = new PaymentEditParams();
            paymentParams.fee = bean.getFee() + "";
            paymentParams.is_sp = bean.isSp() ? "1" : "0";
            paymentParams.item_id = bean.getPayModel();
            paymentParams.room_id = roomId;
            paymentParams.sp_end_time = bean.getSpEndTime() + "";
            paymentParams.sp_start_time = bean.getSpStartTime() + "";
            paymentParams.time = bean.getTimeMinutes() + "";
            // A negative special fee is sent as zero; for example, -1 becomes "0". A special fee
            // of 8 is sent as "8".
            paymentParams.sp_fee = Math.max(bean.getSpFee(), 0) + "";
            ApiGetPaymentEdit.requestPaymentEdit(paymentParams, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The user may have closed the dialog while the request was in flight, so it
                    // is dismissed only if still showing.
                    if (isShowing()) {
                        MicPriceEditDialog.this.dismiss();
                    }
                    // The toast is tied to the page activity rather than the dialog, so it still
                    // shows after the dialog closes.
                    BdToast.makeText(pageContext.getPageActivity(), "修改成功 ").show();
                }

                @Override
                public void onFailure(@Nullable JSONObject result, String msg) {
                    if (isShowing()) {
                        MicPriceEditDialog.this.dismiss();
                    }
                    BdToast.makeText(pageContext.getPageActivity(), "修改失败 ").show();
                }

            });
        } else {
            dismiss();
        }

    }

    /**
     * A fee of zero or below fails, which blocks both submitting and leaving quietly with a
     * changed value.
     */
    private boolean isPriceValid(SpeechConnectInfo bean) {
        return bean.getFee() > 0;
    }

    private boolean isDurationValid(SpeechConnectInfo bean) {
        // -1 is accepted as its own value next to any positive minute count; 0 and other negatives
        // are rejected.
        return bean.getTimeMinutes() == -1 || bean.getTimeMinutes() > 0;
    }

    interface MicPriceCallback {
        void onPriceSelected(SpeechConnectInfo bean);
    }
}

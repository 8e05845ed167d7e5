/*
 * Edits the fee for paid text Q&A and returns the result only through `QaPriceCallback`; nothing
 * is sent to the server here. The constructor sets up the header buttons and the background, then
 * binds the price view; `setPriceBean` then supplies both the view's data and the baseline for the
 * back check. A valid edit is handed to `priceListener` from the right button or from the "save"
 * prompt. Closing the dialog clears that listener, so later saves reach no one.
 */
package com.baidu.live.master.core.consult.settings;

import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.widget.LiveBQaTextPriceSetView;
import com.baidu.live.resources.common.R;
import com.baidu.live.start.widget.AnimatedDialog;

public class QaPriceEditDialog extends AnimatedDialog implements View.OnClickListener {
    private View rootView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    private QaPriceCallback priceListener;
    private AskQuestionFee priceBean;
    private LiveBQaTextPriceSetView priceSetView;
    private TbPageContext pageContext;

    /**
     * The dialog is only built from this package or from subclasses.
     */
    protected QaPriceEditDialog(TbPageContext pageContext) {
        super(pageContext.getPageActivity(), R.layout.live_b_dialog_consult_config_popup, R.style.sdk_Transparent_SoftInputMod);

        this.pageContext = pageContext;
        initViews();
        initPriceView();
    }

    public void setPriceListener(QaPriceCallback priceListener) {
        this.priceListener = priceListener;
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        leftButton = findViewById(R.id.live_popup_head_left);
        rightButton = findViewById(R.id.live_popup_head_right);
        titleView = findViewById(R.id.live_popup_head_titile);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The background is picked from the orientation at construction: the landscape drawable
        // when not portrait.
        if (!isWindowPortrait()) {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.ala_live_liveing_popup_normal_land_bg));
        } else {
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.ala_live_liveing_popup_normal_bg));
        }
    }

    private void initPriceView() {
        priceSetView = (LiveBQaTextPriceSetView) findViewById(R.id.act_b_qa_text_price_set_layout);
        // The inputs are bound to the page before `setPriceBean` fills them.
        priceSetView.bindPriceInputs(pageContext);
    }

    public void setPriceBean(AskQuestionFee priceBean) {
        this.priceBean = priceBean;
        priceSetView.setPriceBean(priceBean);
    }

    /**
     * @return 背景变暗的透明度
     */
    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void onBackPressed() {
        AskQuestionFee bean = priceSetView.getPriceBean();
        // Only the fee and the special fee are compared; if either changed and the fee is still
        // positive, the save prompt opens.
        if (!isPriceValid(bean) || priceBean != null && (bean.getFee() == priceBean.getFee() && bean.getSpFee() == priceBean.getSpFee())) {
            super.onBackPressed();
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(pageContext.getPageActivity());
        confirmDialog.setMessage("保存此次修改");
        confirmDialog.setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                QaPriceEditDialog.this.dismiss();
            }
        });

        confirmDialog.setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                // "Save" checks the price again: if it is not valid, the tip shows and the prompt
                // stays open. With no listener, the prompt just closes and the edit dialog stays
                // open.
                if (priceListener != null && priceSetView != null) {
                    if (!isPriceValid(priceSetView.getPriceBean())) {

                        priceSetView.setOriPriceValidTips(true);
                        return;
                    }
                    priceListener.onPriceSelected(priceSetView.getPriceBean());
                }
                dialog.dismiss();
            }
        });
        confirmDialog.create(pageContext).show();
        return;
    }

    @Override
    public void dismiss() {
        BdUtilHelper.hideSoftKeyPad(getContext(), priceSetView);
        // The listener is dropped on every dismiss, so it must be set again before reusing this
        // instance.
        priceListener = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        // `leftButton` is used only as the view handle for hiding the keyboard, whichever button
        // was tapped.
        BdUtilHelper.hideSoftKeyPad(getContext(), leftButton);

        if (v == leftButton) {
            onBackPressed();
            return;
        } else if (v == rightButton) {
            // Without a listener the right button does nothing. When it does pass a price on, this
            // dialog does not close itself; that is left to the listener.
            if (priceListener == null || priceSetView == null) {
                return;
            }

            if (!isPriceValid(priceSetView.getPriceBean())) {

                priceSetView.setOriPriceValidTips(true);
                return;
            } else {
                priceListener.onPriceSelected(priceSetView.getPriceBean());
            }

            return;
        }
    }

    private boolean isPriceValid(AskQuestionFee bean) {
        // Only a strictly positive fee counts as valid; 0 is rejected the same way as a negative
        // fee.
        return bean.getFee() > 0;
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    interface QaPriceCallback {
        void onPriceSelected(AskQuestionFee bean);
    }
}

/*
 * A price editor that inflates its own layout with an original-price input and a discount input,
 * and keeps the discount strictly below the original price. bindPriceInputs must run before
 * setPriceBean, getPriceBean or setOriPriceValidTips, because it is what finds the child views and
 * wires their listeners. setPriceBean fills the inputs from a separate copy of the given fee.
 * getPriceBean writes the current inputs and the discount time window back into that copy. The
 * registered OnPriceValidListener is told whether an original price is present each time that
 * input changes.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.sdk.master.R;

public class LiveBQaTextPriceSetView extends ConstraintLayout implements View.OnClickListener
{
    private TbPageContext pageContext;
    private LiveBPriceInputView oriPriceInput;
    private LiveBPriceInputView discountInput;

    private View splitLine;

    /**
     * Compared with 1 in getPriceBean, where 1 writes a zero time window instead of validStart and
     * validEnd.
     */
    private int validType;
    /**
     * Both ends of the window default to construction time, in milliseconds, until setPriceBean
     * supplies positive times.
     */
    private long validStart = System.currentTimeMillis();
    private long validEnd = validStart;

    private AskQuestionFee priceBean;
    private OnPriceValidListener priceValidListener;
    /**
     * Stays -1 until the original price first changes, so the discount's over-maximum toast is
     * suppressed before then.
     */
    private int maxPriceLimit = -1;

    public LiveBQaTextPriceSetView(Context context) {
        this(context, null);
    }

    public LiveBQaTextPriceSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBQaTextPriceSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_b_qa_text_price_set_layout, this);
    }

    public LiveBPriceInputView getEtOriPrice() {
        return oriPriceInput;
    }

    public void bindPriceInputs(TbPageContext pageContext) {
        this.pageContext = pageContext;
        oriPriceInput = findViewById(R.id.act_b_qa_text_price_et_price);
        splitLine = findViewById(R.id.act_b_qa_text_split01);
        // Passing false means the original price may not be zero.
        oriPriceInput.setValueZeroEnable(false);

        discountInput = findViewById(R.id.widget_b_price_input_et_discount);
        discountInput.setInputHint(getResources().getString(R.string.live_b_should_less_than_qa_text_price));

        oriPriceInput.setOnPriceInputListener(new LiveBPriceInputView.PriceInputListener() {
            @Override
            public void onPriceChanged(String content) {
                /* ====  特价限制 start ==== */

                // 计算特价最大值
                maxPriceLimit = TextUtils.isEmpty(content) ? 0 : Integer.parseInt(content) - 1;

                // 动态修改特价最大值
                discountInput.setMaxPrice(maxPriceLimit);
                discountInput.setAutoModifyToMaxPrice(false);

                // A negative value stands for an empty discount, the same rule getPriceBean uses
                // for enabling the discount, so only an entered discount is checked against the
                // new original price.
                int discount = discountInput.getPricePenny();
                if (discount >= 0) {
                    int originPrice = oriPriceInput.getPricePenny();
                    if (originPrice <= discount) {
                        discountInput.setPrice("");
                        pageContext.showToast("特价价格需小于付费价格");
                    }
                }

                /* ====  特价限制 end ==== */

                boolean valid = false;

                // Only a non-empty original price counts as valid; the discount does not affect
                // validity.
                if (!TextUtils.isEmpty(content)) {
                    valid = true;
                }

                if (priceValidListener != null) {
                    priceValidListener.onPriceValid(valid);
                }

                if (valid) {
                    // Clears the selected-state highlight that setOriPriceValidTips(true) would
                    // have set on the original input and split line.
                    setOriPriceValidTips(false);
                }
            }

            @Override
            public void onMaxPriceExceeded() {
                pageContext.showToast("最大输入10000元");
            }
        });

        // 特价的最大价格不能超过原价
        discountInput.setMaxPrice(0);
        discountInput.setOnPriceInputListener(new LiveBPriceInputView.PriceInputListener() {
            @Override
            public void onPriceChanged(String content) {
                // 当原价为空, 但是又输入了特价, 视为错误输入
                if (oriPriceInput.getPricePenny() < 0 && !TextUtils.isEmpty(content)) {
                    discountInput.setPrice("");
                }
            }

            @Override
            public void onMaxPriceExceeded() {
                // 原价输入过后才toast提示
                if (maxPriceLimit >= 0) {
                    pageContext.showToast("特价价格需小于付费价格");
                }
            }
        });
    }

    public void setPriceBean(AskQuestionFee priceBean) {
        if (priceBean != null) {
            // Round-trips through toJson and parseJson into a new instance, so later writes in
            // getPriceBean change this object and not the caller's.
            this.priceBean = new AskQuestionFee();
            this.priceBean.parseJson(priceBean.toJson());
            // Stored times are multiplied by 1000 to get milliseconds; a value of 0 is ignored by
            // setValidStart, which keeps the default start time.
            setValidStart(this.priceBean.getSpStartTime() * 1000L);
            setValidEnd(this.priceBean.getSpEndTime() * 1000L);

            if (this.priceBean.isSpEnabled()) {
                onValidTypeChanged(this.priceBean.isSpInvalid() ? 1 : 2);
            }

            oriPriceInput.setPrice(this.priceBean.getFeeText());
            // Set after the original price, so the original-price listener has already raised the
            // discount's maximum before this value is applied.
            discountInput.setPrice(this.priceBean.isSpEnabled() ? this.priceBean.getSpFeeText() : "");
        } else {
            if (priceValidListener != null) {
                priceValidListener.onPriceValid(false);
            }
        }
    }

    public void setOnPriceValidListener(OnPriceValidListener listener) {
        priceValidListener = listener;
    }

    public AskQuestionFee getPriceBean() {
        if (priceBean == null) {
            priceBean = new AskQuestionFee();
        }
        // Milliseconds are divided back to seconds, e.g. validEnd 1500000 becomes 1500.
        priceBean.setSpEndTime(validType == 1 ? 0L : (validEnd / 1000));
        priceBean.setSpStartTime(validType == 1 ? 0L : (validStart / 1000));

        priceBean.setFee(oriPriceInput.getPricePenny());
        priceBean.setSpFee(discountInput.getPricePenny());
        // The discount counts as enabled only when its input holds a non-negative amount, so an
        // empty discount saves as disabled.
        priceBean.setSpEnabled(discountInput.getPricePenny() >= 0);
        return priceBean;
    }

    public void onValidTypeChanged(int type) {
    }

    /**
     * Uses the selected state of the original input and split line as the visual warning, so
     * passing true marks a missing price.
     */
    public void setOriPriceValidTips(boolean showTips) {
        oriPriceInput.setSelected(showTips);
        splitLine.setSelected(showTips);
    }

    private void setValidEnd(long ms) {
        // Non-positive times leave the previous value in place.
        if (ms > 0) {
            validEnd = ms;
            DateFormatUtils.formatTime(validEnd, "MM月dd日 HH:mm");
        }
    }

    private void setValidStart(long ms) {
        if (ms > 0) {
            validStart = ms;
            DateFormatUtils.formatTime(validStart, "MM月dd日 HH:mm");
        }
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnPriceValidListener {
        void onPriceValid(boolean isValid);
    }
}

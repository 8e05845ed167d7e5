/*
 * Renders one price row of a confirmation list: a title, a price and an optional struck-through
 * original price, all inflated from one layout in the constructor. Callers pick one of three
 * states per bind: an empty "set up" prompt, a text-consultation fee, or a mic-connection fee. The
 * two fee binders share applyTextStyles and color the price by whether the connection is open.
 * When a special price applies, they move the regular fee into the discount view. Each bind sets
 * the discount view's visibility and the title's weight itself, so one instance can be rebound
 * from any state to any other.
 */
package com.baidu.live.master.prepare.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.sdk.resource.R;

public class LiveBConfigConfirmPayItemView extends ConstraintLayout {
    /**
     * Looked up once in initViews. Every bind method assumes they are non-null, so the layout must
     * contain all three ids.
     */
    private TextView titleView, priceView, discountPriceView;

    public LiveBConfigConfirmPayItemView(Context context) {
        this(context, null);
    }

    public LiveBConfigConfirmPayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so inflation and view lookup happen once
     * whatever the entry point.
     */
    public LiveBConfigConfirmPayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this view.
        // initViews must follow, since findViewById before inflation would leave the fields null.
        LayoutInflater.from(context)
                .inflate(R.layout.custom_b_pay_item_confirm, this);

        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.custom_b_pay_item_confirm_tv_title);
        priceView = findViewById(R.id.custom_b_pay_item_confirm_tv_price);
        discountPriceView = findViewById(R.id.custom_b_pay_item_confirm_tv_discount_price);
    }


    /*******************************************************************************************************************
     ******************************************************样式******************************************************
     *******************************************************************************************************************/

    /**
     * 空数据样式
     *
     * @param title 标题
     */
    public void setStyleEmpty(String title) {
        // Resets the title to normal weight, undoing the bold that the fee binders apply through
        // applyTextStyles.
        titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.NORMAL));
        priceView.setTextColor(getResources().getColor(R.color.live_content_tv_black_333));
        // Hidden rather than cleared, so the strike-through flag left by an earlier fee bind does
        // not show.
        discountPriceView.setVisibility(GONE);

        titleView.setText(title);
        priceView.setText("去设置");
    }

    /**
     * 空数据样式，可选用空数据提示色
     */
    public void bindEmpty(String title, boolean useEmptyColor) {
        setStyleEmpty(title);
        // Overrides the black set by setStyleEmpty only when asked; with false the row keeps the
        // default empty-state color.
        if (useEmptyColor) {
            priceView.setTextColor(getResources().getColor(R.color.live_order_consult_empty_color));
        }
    }

    /*******************************************************************************************************************
     ******************************************************文本咨询价格******************************************************
     *******************************************************************************************************************/

    /**
     * 设置文本咨询价格
     */
    public void setStyleQaSettled(AskQuestionFee askQuestionFee) {
        // Same as binding with the connection treated as open, so the price takes the open color.
        bindQaSettled(askQuestionFee, true);
    }

    /**
     * 绑定文本咨询价格
     */
    public void bindQaSettled(AskQuestionFee askQuestionFee, boolean isConnectionOpen) {
        applyTextStyles();
        titleView.setText("文字咨询价格");
        // Written first with the regular fee. If a special price is enabled below, this text is
        // replaced, while the color chosen next still applies to whichever text ends up shown.
        priceView.setText(getResources().getString(R.string.live_b_rmb_s_every_time, askQuestionFee.getFeeText()));

        if (isConnectionOpen) {
            priceView.setTextColor(getResources().getColor(R.color.live_start_alc_10));
        } else {
            priceView.setTextColor(getResources().getColor(R.color.live_consult_list_offline_color));
        }

        // With a special price enabled, the price line shows getSpFeeText() and the discount line
        // shows getFeeText() through the original-price string, struck through. Otherwise only the
        // regular fee is shown and the discount line is hidden.
        if (askQuestionFee.isSpEnabled()) {
            discountPriceView.setVisibility(VISIBLE);
            priceView.setText(getResources().getString(R.string.live_b_rmb_s_every_time, askQuestionFee.getSpFeeText()));
            discountPriceView.setText(getResources().getString(R.string.live_b_rmb_original_s, askQuestionFee.getFeeText()));
        } else {
            discountPriceView.setVisibility(GONE);
        }
    }

    /*******************************************************************************************************************
     ******************************************************连麦费用******************************************************
     *******************************************************************************************************************/

    /**
     * 设置连麦费用
     */
    public void setStyleMicSettled(SpeechConnectInfo speechConnectInfo) {
        bindMicSettled(speechConnectInfo, true);
    }

    /**
     * 连麦费用
     */
    public void bindMicSettled(SpeechConnectInfo speechConnectInfo, boolean isConnectionOpen) {
        applyTextStyles();

        // The title carries the session length from getTimeText(), and the price uses the plain
        // amount string rather than the per-time one used for text consultation.
        titleView.setText(getResources().getString(R.string.live_b_mic_d_minute, speechConnectInfo.getTimeText()));
        priceView.setText(getResources().getString(R.string.live_b_rmb_s, speechConnectInfo.getFeeText()));

        if (isConnectionOpen) {
            priceView.setTextColor(getResources().getColor(R.color.live_start_alc_10));
        } else {
            priceView.setTextColor(getResources().getColor(R.color.live_consult_list_offline_color));
        }

        // Same swap as the text-consultation row, keyed on isSp() instead of isSpEnabled().
        if (speechConnectInfo.isSp()) {
            discountPriceView.setVisibility(VISIBLE);
            priceView.setText(getResources().getString(R.string.live_b_rmb_s, speechConnectInfo.getSpFeeText()));
            discountPriceView.setText(getResources().getString(R.string.live_b_rmb_original_s, speechConnectInfo.getFeeText()));
        } else {
            discountPriceView.setVisibility(GONE);
        }
    }

    private void applyTextStyles() {
        // Bold is requested on top of the current typeface; setStyleEmpty is what restores normal
        // weight.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // OR-ing in the flag keeps the other paint flags and makes repeated calls harmless. The
        // flag is never cleared, so the discount line is struck through whenever it is visible.
        discountPriceView.setPaintFlags(discountPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

/*
 * A form for editing a paid mic-connection price: original price, optional special price, and a
 * duration chosen from a wheel popup. The constructor only inflates the layout, so init must run
 * before any other method to look up children and wire listeners. setPriceBean loads a copy of an
 * existing SpeechConnectInfo, and getPriceBean writes the current inputs back into that copy.
 * Price listeners keep the special price below the original price, and original-price or duration
 * changes report validity to the PriceValidListener.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.sdk.res.ResourceIds;

import java.util.Arrays;
import java.util.List;

public class LiveBMicPriceSetView extends ConstraintLayout implements View.OnClickListener, WheelPopupWindow.TwoLevelConfirmListener {
    /**
     * Index 0 is a placeholder, indices 1 to 12 stand for index times 5 minutes, and the last
     * index, 13, means unlimited. getPriceBean and setPriceBean convert between indices and
     * minutes using this layout.
     */
    private static final List<String> durationOptions = Arrays.asList("请选择", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟", "45分钟", "50分钟", "55分钟", "60分钟", "不限时长");
    private LiveBPriceInputView discountPriceInput;
    private View divider;
    private TextView durationText;
    private LiveBPriceInputView oriPriceInput;
    private TbPageContext pageContext;
    private PriceValidListener priceValidListener;
    private SpeechConnectInfo priceBean;
    /**
     * 0 means no duration has been chosen, which keeps the form invalid.
     */
    private int selectedDurationIndex = 0;
    private long validStart = System.currentTimeMillis();
    /**
     * Both start at construction time and change only when setPriceBean supplies positive times.
     */
    private long validEnd = this.validStart;
    private WheelPopupWindow wheelPicker;
    /**
     * Highest allowed special price, set to the original price minus one. It stays -1 until the
     * original price first changes, and while it is -1 the exceeded-price toast is suppressed.
     */
    private int maxDiscountPrice = -1;
    private int mode;

    public LiveBPriceInputView getEtOriPrice() {
        return this.oriPriceInput;
    }

    public LiveBMicPriceSetView(Context context) {
        this(context, null);
    }

    public LiveBMicPriceSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBMicPriceSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.custom_b_mic_price_set_layout, this);
    }

    public void init(TbPageContext pageContext) {
        this.pageContext = pageContext;
        this.oriPriceInput = (LiveBPriceInputView) findViewById(ResourceIds.ViewIds.custom_b_mic_et_price);
        this.divider = findViewById(ResourceIds.ViewIds.custom_b_mic_split00);
        // The original-price field is configured before any listener is attached, so its later
        // callbacks run with every field in place.
        this.oriPriceInput.setValueZeroEnable(false);
        this.discountPriceInput = (LiveBPriceInputView) findViewById(ResourceIds.ViewIds.custom_b_mic_et_discount_price);
        this.durationText = (TextView) findViewById(ResourceIds.ViewIds.custom_b_mic_tv_duration);
        this.discountPriceInput.setInputHint(getResources().getString(ResourceIds.StringRes2.live_b_please_input_special_price_should_less_than_mic));
        this.durationText.setOnClickListener(this);
        this.durationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Bold when a duration is shown, normal when empty.
                LiveBMicPriceSetView.this.durationText.setTypeface(null, TextUtils.isEmpty(s) ? Typeface.NORMAL : Typeface.BOLD);
            }
        });
        this.oriPriceInput.setOnPriceInputListener(new LiveBPriceInputView.PriceInputListener() {
            @Override
            public void onPriceChanged(String originPrice) {
                // An original price of "50" gives a cap of 49, and an empty original gives 0.
                // Integer.parseInt throws on text that is not an integer.
                LiveBMicPriceSetView.this.maxDiscountPrice = TextUtils.isEmpty(originPrice) ? 0 : Integer.parseInt(originPrice) - 1;
                LiveBMicPriceSetView.this.discountPriceInput.setMaxPrice(LiveBMicPriceSetView.this.maxDiscountPrice);
                LiveBMicPriceSetView.this.discountPriceInput.setAutoModifyToMaxPrice(false);
                int discountPricePenny = LiveBMicPriceSetView.this.discountPriceInput.getPricePenny();
                // A negative penny value is treated as no special price. An existing special price
                // that is not below the new original price is cleared, and a toast tells the user.
                if (discountPricePenny >= 0 && LiveBMicPriceSetView.this.oriPriceInput.getPricePenny() <= discountPricePenny) {
                    LiveBMicPriceSetView.this.discountPriceInput.setPrice("");
                    LiveBMicPriceSetView.this.pageContext.showToast("特价价格需小于付费价格");
                }
                // Runs after any clearing, so the listener sees the final state of the inputs.
                LiveBMicPriceSetView.this.updatePriceValidity();
            }

            @Override
            public void onMaxPriceExceeded() {
                LiveBMicPriceSetView.this.pageContext.showToast("最大输入10000元");
            }
        });
        // Until an original price is entered, the special-price cap is 0.
        this.discountPriceInput.setMaxPrice(0);
        this.discountPriceInput.setOnPriceInputListener(new LiveBPriceInputView.PriceInputListener() {
            @Override
            public void onPriceChanged(String discountPrice) {
                // A special price typed while the original price is unset (negative penny) is
                // cleared at once.
                if (LiveBMicPriceSetView.this.oriPriceInput.getPricePenny() < 0 && !TextUtils.isEmpty(discountPrice)) {
                    LiveBMicPriceSetView.this.discountPriceInput.setPrice("");
                }
            }

            @Override
            public void onMaxPriceExceeded() {
                if (LiveBMicPriceSetView.this.maxDiscountPrice >= 0) {
                    LiveBMicPriceSetView.this.pageContext.showToast("特价价格需小于付费价格");
                }
            }
        });
    }

    public void setPriceBean(SpeechConnectInfo bean) {
        if (bean != null) {
            // Works on a copy built through a JSON round trip, so later writes in getPriceBean go
            // to this copy, not to the caller's object.
            this.priceBean = new SpeechConnectInfo();
            this.priceBean.parseFromJson(bean.toJson());
            if (this.priceBean.isSp()) {
                setValidTimeVisible(true);
                // Mode 1 when the special-price time is invalid, otherwise 2. setMode maps these
                // to the visibility of the valid-time section.
                setMode(this.priceBean.isSpTimeInvalid() ? 1 : 2);
                // Times arrive in seconds and are stored in milliseconds.
                setValidStart(this.priceBean.getSpStartTime() * 1000L);
                setValidEnd(this.priceBean.getSpEndTime() * 1000L);
            }
            this.oriPriceInput.setPrice(this.priceBean.getFeeText());
            this.discountPriceInput.setPrice(this.priceBean.isSp() ? this.priceBean.getSpFeeText() : "");
            int minutes = this.priceBean.getTimeMinutes();
            // 15 minutes builds the label "15分钟", which maps to index 3. A value that is not a
            // listed step, such as 7, matches no index and leaves the selection unchanged.
            if (minutes > 0) {
                String label = minutes + "分钟";
                int index = durationOptions.indexOf(label);
                if (index > 0) {
                    this.selectedDurationIndex = index;
                    this.durationText.setText(label);
                }
            } else if (minutes == -1) {
                this.selectedDurationIndex = durationOptions.size() - 1;
                this.durationText.setText(durationOptions.get(this.selectedDurationIndex));
            }
        } else if (this.priceValidListener != null) {
            this.priceValidListener.onValidityChanged(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.durationText) {
            showDurationPicker();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode values other than 1 and 2 are stored without changing visibility.
        if (this.mode == 2) {
            setValidTimeVisible(true);
        } else if (this.mode == 1) {
            setValidTimeVisible(false);
        }
    }

    public SpeechConnectInfo getPriceBean() {
        // Creates an empty bean if none was loaded. Every call overwrites the fee, special fee,
        // special flag and minutes from the current inputs.
        if (this.priceBean == null) {
            this.priceBean = new SpeechConnectInfo();
        }
        this.priceBean.setFee(this.oriPriceInput.getPricePenny());
        this.priceBean.setSpFee(this.discountPriceInput.getPricePenny());
        // The special flag is true whenever the special input yields a penny value of 0 or more.
        this.priceBean.setSp(this.discountPriceInput.getPricePenny() >= 0);
        // Last option means unlimited, index 0 is the placeholder, others are steps of 5 minutes
        if (this.selectedDurationIndex == durationOptions.size() - 1) {
            this.priceBean.setTimeMinutes(-1);
        } else if (this.selectedDurationIndex > 0) {
            this.priceBean.setTimeMinutes(this.selectedDurationIndex * 5);
        } else {
            this.priceBean.setTimeMinutes(0);
        }
        return this.priceBean;
    }

    @Override
    public void onConfirm(int index) {
        this.selectedDurationIndex = index;
        // Choosing the placeholder clears the text, which the watcher turns back to normal weight,
        // and the form becomes invalid.
        if (index == 0) {
            this.durationText.setText("");
        } else {
            this.durationText.setText(durationOptions.get(this.selectedDurationIndex));
        }
        updatePriceValidity();
    }

    @Override
    public void onConfirm(int mainIndex, int subIndex) {
    }

    public void setOnPriceValidListener(PriceValidListener priceValidListener) {
        this.priceValidListener = priceValidListener;
    }

    public void setOriPriceValidTips(boolean isValid) {
        this.oriPriceInput.setSelected(isValid);
        this.divider.setSelected(isValid);
    }

    private void updatePriceValidity() {
        // Valid requires a chosen duration and an original price above 0 penny; the special price
        // does not affect validity.
        boolean isValid = this.selectedDurationIndex != 0 && this.oriPriceInput.getPricePenny() > 0;
        if (this.priceValidListener != null) {
            this.priceValidListener.onValidityChanged(isValid);
        }
        // A valid state deselects the original-price input and divider. An invalid state leaves
        // them as they are, so callers mark them with setOriPriceValidTips(true).
        if (isValid) {
            setOriPriceValidTips(false);
        }
    }

    private void showDurationPicker() {
        // A new popup is built on each open, starting at the current selection. Its single-level
        // confirm arrives in onConfirm(int).
        this.wheelPicker = new WheelPopupWindow(getContext(), durationOptions);
        this.wheelPicker.setTwoLevelListener(this);
        this.wheelPicker.setMainPosition(this.selectedDurationIndex);
        this.wheelPicker.show();
    }

    private void setValidTimeVisible(boolean visible) {
    }

    private void setValidEnd(long validEnd) {
        // Non-positive times are ignored, so the previous value is kept.
        if (validEnd > 0) {
            this.validEnd = validEnd;
            DateFormatUtils.formatTime(this.validEnd, "MM月dd日 HH:mm");
        }
    }

    private void setValidStart(long validStart) {
        if (validStart > 0) {
            this.validStart = validStart;
            DateFormatUtils.formatTime(this.validStart, "MM月dd日 HH:mm");
        }
    }

    public interface PriceValidListener {
        void onValidityChanged(boolean isValid);
    }
}

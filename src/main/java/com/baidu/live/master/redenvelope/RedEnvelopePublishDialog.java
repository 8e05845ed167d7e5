/*
 * A sliding dialog in which the host picks how many red packets to send and their total amount.
 * onCreate builds the views and asks RedEnvelopeConfigModel for configuration, and onConfigLoaded
 * stores the bounds and rule URL and fills RedEnvelopeAdapter. Each input change comes back
 * through AmountChangeListener, which records the selected count and amount and enables or
 * disables the publish button. Tapping publish hands those values and the adapter's child adapters
 * to PublishCallback. A rule page overlay and keyboard dismissal on touch complete the dialog, and
 * back closes the overlay before the dialog.
 */
package com.baidu.live.master.redenvelope;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.redenvelope.adapter.LiveRedEnvelopeConfigChildAdapter;
import com.baidu.live.master.redenvelope.adapter.RedEnvelopeAdapter;
import com.baidu.live.master.redenvelope.model2.RedEnvelopeConfigModel;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeConfigResponseMessage;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.master.view.web.CommonWebLayout;
import com.baidu.live.resources.ResourceIds;

import java.util.List;

/**
 * 发红包的弹窗
 */
public class RedEnvelopePublishDialog extends SlideDialog implements RedEnvelopeConfigModel.ConfigCallback {

    /**
     * onConfigFailed fires when the config response lacks data or items; onPublish carries the
     * last count and amount the inputs reported.
     */
    public interface PublishCallback {
        void onConfigFailed();

        void onPublish(int packetNum, int packetAmount, List<LiveRedEnvelopeConfigChildAdapter> publishConfigList);
    }

    /**
     * Stays null when the protected no-argument constructor is used; it is the context for the
     * rule web layout.
     */
    private Activity activity;

    private RedEnvelopeConfigModel presenter;
    private String pageId;

    private RecyclerView amountList;
    private RedEnvelopeAdapter amountAdapter;

    private int selectedCount;  // 选中的红包个数
    private int selectedAmount; // 选中的红包额度
    /**
     * Bounds from the config that onValueChanged checks the packet count against; both stay 0
     * until config arrives, so only a count of 0 passes, and the amount check then fails because
     * it must not exceed 0.
     */
    private int maxAmount;
    private int minAmount;
    private String ruleUrl;

    private LinearLayout ruleWebContainer;
    private CommonWebLayout ruleWebLayout;

    /**
     * The input that last reported focus; hideKeyboard closes the soft keyboard for it and clears
     * its focus.
     */
    private View focusedView;

    private PublishCallback publishListener;

    public void setPublishListener(PublishCallback publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open rule overlay and only dismisses the dialog when the overlay is
        // hidden.
        if (ruleWebContainer != null && ruleWebContainer.getVisibility() == View.VISIBLE) {
            ruleWebContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views come first so amountAdapter already exists when the config callback fills it.
        initViews();
        loadPublishConfig();
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Clearing both flags lets the dialog window take focus and interact with the soft
            // keyboard for the amount inputs.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Releases the config model and destroys the rule web layout.
     */
    public void resetViews() {
        if (presenter != null) {
            presenter.release();
        }

        if (ruleWebLayout != null) {
            ruleWebLayout.destroy();
        }
    }

    private void initViews() {
        setContentView(ResourceIds.Layout.ala_live_master_publish_red_packet_dialog_layout);

        TextView rule = (TextView) findViewById(ResourceIds.Id.txt_publish_rule);
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the overlay only while it is hidden and a rule URL has been loaded, so
                // repeated taps do not reload the page.
                if (ruleWebContainer != null && ruleWebContainer.getVisibility() == View.GONE && ruleWebLayout != null &&
                        !TextUtils.isEmpty(ruleUrl)) {
                    ruleWebContainer.setVisibility(View.VISIBLE);
                    ruleWebLayout.loadUrl(ruleUrl);
                }
                hideKeyboard();
            }
        });

        final TextView publishBtn = (TextView) findViewById(ResourceIds.Id.txt_publish_btn);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountAdapter == null) {
                    return;
                }

                if (publishListener != null) {
                    // Passes the last values reported by onValueChanged, not values read from the
                    // inputs at tap time.
                    publishListener.onPublish(selectedCount, selectedAmount, amountAdapter.getChildAdapters());
                }
            }
        });
        // Must come after setOnClickListener, which makes the view clickable; taps are ignored
        // until onValueChanged reports valid input.
        publishBtn.setClickable(false);
        amountList = (RecyclerView) findViewById(ResourceIds.Id.rv_publish_data_list);
        amountAdapter = new RedEnvelopeAdapter(getContext(), new LiveRedPacketAmountCountView.AmountChangeListener() {
            @Override
            public void onValueChanged(int num, int amount) {
                selectedCount = num;
                selectedAmount = amount;

                // With bounds 1 to 100, 5 packets and an amount of 50 are valid, while an amount
                // of 51 fails because it exceeds 5 times 10.
                boolean countRightFlag = num >= minAmount && num <= maxAmount;
                boolean amountRightFlag = countRightFlag && amount != 0 && amount <= num * 10;
                if (countRightFlag && amountRightFlag) {
                    // 按钮可点击
                    publishBtn.setClickable(true);
                    publishBtn.setBackgroundResource(ResourceIds.Drawable2.ala_live_master_publish_red_packet_btn_bg);
                } else {
                    // 按钮不可点击
                    publishBtn.setClickable(false);
                    publishBtn.setBackgroundResource(ResourceIds.Drawable2.ala_live_master_publish_red_packet_btn_unclickable_bg);
                }
            }

            @Override
            public void onInputFocused(View view) {
                focusedView = view;
            }

            @Override
            public void onInputReset() {
                hideKeyboard();
            }
        });
        amountList.setLayoutManager(new LinearLayoutManager(getContext()));
        amountList.setAdapter(amountAdapter);
        // 消失键盘（拖动红包列表、点击头部时）
        findViewById(ResourceIds.Id.fl_publish_title_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the touch continue to normal handling, so the header and
                // the list still react after the keyboard closes.
                return false;
            }
        });

        amountList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        // 圆角
        RoundRectRelativeLayout roundRelativeLayout = (RoundRectRelativeLayout) findViewById(ResourceIds.Id.rl_round_root_view);
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape and portrait round different corners of the root, each with a 21dp radius.
            roundRelativeLayout.setCornerRadii(dpToPx(getContext(), 21), 0f, 0f, dpToPx(getContext(), 21));
        } else {
            roundRelativeLayout.setCornerRadii(dpToPx(getContext(), 21), dpToPx(getContext(), 21), 0f, 0f);
        }
        // 规则弹层
        ruleWebContainer = (LinearLayout) findViewById(ResourceIds.Id.ll_rule_web_container);
        ruleWebLayout = new CommonWebLayout(activity);
        // A mostly opaque black backdrop behind the rule page.
        ruleWebLayout.setBackgroundColor(Color.parseColor("#D8000000"));
        ruleWebContainer.addView(ruleWebLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(ResourceIds.Id.img_rule_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleWebContainer.setVisibility(View.GONE);
            }
        });
    }

    private void loadPublishConfig() {
        if (presenter == null) {
            presenter = new RedEnvelopeConfigModel(this);
        }
        // The model is created once and reused on later calls.
        presenter.requestConfig(pageId);
    }

    private void hideKeyboard() {
        if (focusedView != null) {
            BdUtilHelper.hideSoftKeyPad(getContext(), focusedView);
            focusedView.clearFocus();
        }
    }

    private float dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // 21dp at density 3.0 gives 63.5; the value stays a float.
        return dp * density + 0.5f;
    }

    @Override
    public void onConfigLoaded(LiveRedEnvelopeConfigResponseMessage config) {
        // Any missing part of the response reports failure and leaves the bounds, rule URL and
        // list untouched.
        if (config == null || config.configData == null || config.configItemList == null || config.configItemList.size() == 0) {
            if (publishListener != null) {
                publishListener.onConfigFailed();
            }
            return;
        }
        ruleUrl = config.configData.ruleUrl;
        maxAmount = config.configData.maxAmount;
        minAmount = config.configData.minAmount;
        if (amountAdapter != null) {
            amountAdapter.setData(config.configItemList, maxAmount, minAmount);
        }
    }

    @Override
    protected int obtainPortraitContentHeightMode() {
        return 4;
    }

    protected RedEnvelopePublishDialog() {
        super(null);
    }

    public RedEnvelopePublishDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

}

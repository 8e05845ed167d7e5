/*
 * Adds an optional introduction row to a chat-room live order form. After setPageContext installs
 * the click handler, a tap on the row records a statistics event and opens the intro editor for a
 * result, passing in the current intro. setLiveIntro keeps the shown text, the stored intro and
 * the OrderLivingData in step, so setOrderLivingData has to be called before setLiveIntro.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.AlaLiveIntroActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.sdk.res.R;

public class LiveBOrderChatRoomOptionalLayout extends LinearLayout {
    private ViewGroup introRoot;
    private String liveIntro;
    public boolean hasChanged;
    private boolean isEdit;
    private OrderLivingData orderLivingData;
    private TbPageContext pageContext;
    public TextView mTvIntro;

    public LiveBOrderChatRoomOptionalLayout(Context context) {
        this(context, null);
    }

    public LiveBOrderChatRoomOptionalLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBOrderChatRoomOptionalLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hasChanged = false;
        // Starts as an empty string so the editor always receives non-null text, even before
        // setLiveIntro runs.
        this.liveIntro = "";
        LayoutInflater.from(getContext()).inflate(R.layout.live_b_order_chatroom_optional, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        setBackgroundResource(R.drawable.ala_live_order_common_block_bg);
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_consult_prepare_info));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setPageContext(TbPageContext pageContext) {
        this.pageContext = pageContext;
        this.introRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!UtilHelper.isFastDoubleClick500()) {
                    // The statistics event is sent before the activity starts, and only for taps
                    // that pass the double-click filter.
                    StatisticsHelper.onEventReceive(new QueryParams("3118_intro"));
                    // 12021 is the request code for the result; the stored intro is passed so the
                    // editor opens with the existing text, and the two true flags are passed
                    // through unchanged.
                    AlaLiveIntroActivity.startForResult(LiveBOrderChatRoomOptionalLayout.this.pageContext.getPageActivity(), LiveBOrderChatRoomOptionalLayout.this.liveIntro, 12021, true, true);
                }
            }
        });
    }

    public void setLiveIntro(String liveIntro) {
        // The view, the field and the order data all receive the same untrimmed value.
        this.mTvIntro.setText(liveIntro);
        this.liveIntro = liveIntro;
        this.orderLivingData.setIntroduction(liveIntro);
    }

    public String getLiveIntro() {
        // Returns the trimmed shown text, so it may differ from the stored liveIntro when the
        // intro has leading or trailing spaces.
        return this.mTvIntro.getText().toString().trim();
    }

    public void setOrderLivingData(OrderLivingData orderLivingData) {
        this.orderLivingData = orderLivingData;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private void initViews() {
        this.introRoot = (ViewGroup) findViewById(R.id.custom_b_order_chatroom_info_root_intro);
        this.mTvIntro = (TextView) findViewById(R.id.custom_b_order_chatroom_info_tv_intro);
    }
}

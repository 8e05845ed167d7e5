/*
 * Tip bar showing the content of the Q&A item being answered, taken from a service message.
 * setAnsweringMessage keeps the message only when its service info has non-empty content, so the
 * stored message and the bar's visibility always change together. Tapping the bar dispatches that
 * item's "ask_id" as a custom responsed message.
 */
package com.baidu.live.master.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.sdk.resources.ResIds;

public class AlaLiveQaAnsweringTipView extends AbstractLayoutInflaterFrameLayout implements View.OnClickListener {
    private final TextView contentText;
    private ImRoomData answeringMessage;

    public AlaLiveQaAnsweringTipView(@NonNull Context context) {
        this(context, null);
    }

    public AlaLiveQaAnsweringTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, ResIds.LayoutIds.live_master_ala_live_qa_answering_tip_layout);
        contentText = findViewById(ResIds.IdIds.tv_content);
        setOnClickListener(this);
    }

    public void setAnsweringMessage(@Nullable ImRoomData answeringMessage) {
        // Cleared and hidden first, so a null message or one without content leaves the bar hidden
        // and its click inert.
        this.answeringMessage = null;
        setVisibility(View.GONE);
        if (answeringMessage != null) {
            ImRoomData.ServiceEntry serviceEntry = answeringMessage.getServiceData();
            String content;
            if (serviceEntry != null
                    && serviceEntry.serviceInfo != null
                    && !TextUtils.isEmpty(content = serviceEntry.serviceInfo.getString("content"))) {
                this.answeringMessage = answeringMessage;
                setVisibility(View.VISIBLE);
                contentText.setText(content);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A stored message always passed the check in setAnsweringMessage, so its service data and
        // info are non-null here.
        if (answeringMessage != null) {
            String askId = answeringMessage.getServiceData().serviceInfo.getString("ask_id");
            MessageManager
                    .getInstance()
                    .dispatchResponsedMessage(new CustomResponsedMessage<String>(2913170,
                                                                                 askId));
        }
    }

    /**
     * Resizes only the direct TextView children of the tips container, to 14 sp in details mode
     * and 12 sp otherwise; nested text views keep their size.
     */
    public void setDetailsMode(boolean isDetails) {
        View container = findViewById(ResIds.IdIds.live_master_qa_tips);
        if (container instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) container;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof TextView) {
                    TextView textView = (TextView) childView;
                    textView.setTextSize(isDetails ? 14 : 12);
                }
            }
        }
    }
}

/*
 * Shows a dialog with three tappable text options and forwards each tap to the
 * ChatRoomOrderListener given at construction. The views are found and wired inside the
 * constructor, so the listener must be ready before the dialog is built. No tap dismisses the
 * dialog by itself; that is left to the listener.
 */
package com.baidu.live.master.prepare;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.core.ResourceIds;
import com.baidu.live.start.widget.AnimatedDialog;

public class ChatRoomOrderDialog extends AnimatedDialog {
    private ChatRoomOrderListener listener;
    private RoundRectRelativeLayout roundRectLayout;
    private TextView editOrderText;
    private TextView chatroomOrderText;
    private TextView cancelText;
    private Context context;
    /**
     * Runs the view lookups right after super(...) with the layout id passed there, so each id
     * below must be present in that layout and have the view type it is cast to.
     */
    public ChatRoomOrderDialog(@NonNull Context context, @NonNull ChatRoomOrderListener listener) {
        super(context, ResourceIds.Layout2.live_master_ala_live_prepare_dialog_for_chatroom);
        this.context = context;
        this.listener = listener;

        this.roundRectLayout = (RoundRectRelativeLayout) findViewById(ResourceIds.Id.chat_room_dialog_root);
        this.editOrderText = (TextView) findViewById(ResourceIds.Id.edit_order_text);
        this.chatroomOrderText = (TextView) findViewById(ResourceIds.Id.chatroom_order_text);
        this.cancelText = (TextView) findViewById(ResourceIds.Id.cancel_for_chatroom_dialog);

        // Only the first two corner arguments get the sdk_ds36 dimension, in pixels; the last two
        // are 0, so those corners stay square.
        roundRectLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36),
                getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36),0,0);

        editOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditOrderClick();
            }
        });

        chatroomOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChatRoomOrderClick();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelClick();
            }
        });
    }

    /**
     * 0.5 on Android's 0-to-1 window dim scale darkens the content behind the dialog by half.
     */
    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 1;
    }

    /**
     * Callbacks for the three options; each one is called from the click handler of its matching
     * view.
     */
    public interface ChatRoomOrderListener {
        public void onEditOrderClick();

        public void onCancelClick();

        public void onChatRoomOrderClick();
    }

}

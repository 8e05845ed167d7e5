/*
 * Shows one tappable entry line whose visibility is also the state the owner reads through
 * getPopWheelVisibility. setMessage sets the text and a click handler bound to that message, and
 * clearMessage empties and hides the line. A tap finds a user id in the message and sends it
 * inside a custom message carrying user info. In details mode the line is hidden and its text is
 * enlarged.
 */
package com.baidu.live.master.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.sdk.resources.ResIds;

import java.util.List;

/**
 * 入场特效view
 */

public class AlaImPopWheelView extends FrameLayout {

    private LiveMasterImTextView textView;

    public AlaImPopWheelView(@NonNull Context context) {
        this(context, null);
    }

    public AlaImPopWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResIds.LayoutIds.live_master_ala_master_im_pop_wheel_vehicle,
                                             this,
                                             true);

        textView = findViewById(ResIds.IdIds.ala_master_pop_wheel_vehicle_text);
        // Stays hidden until setMessage receives non-empty text.
        textView.setVisibility(GONE);
    }

    public void setMessage(CharSequence text, ImRoomData pendantLoopData) {
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        textView.setText(text);
        // A new handler is set on each call and captures that call's message, so a tap always
        // refers to the latest entry.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickId = "";
                ImRoomData.LiveRoomStats ext = pendantLoopData.getRoomStats();
                List<ImRoomData.OnlineUser> users;
                // The first online user's uid is tried first; for example, uid 123 becomes "123".
                // Only if that gives nothing is the service info's "user_id" read.
                if (ext != null
                        && (users = ext.onlineUsers) != null
                        && !users.isEmpty()) {
                    clickId = users.get(0).uid + "";
                }
                if (TextUtils.isEmpty(clickId)) {
                    ImRoomData.ServiceEntry serviceEntry = pendantLoopData.getServiceData();
                    if (serviceEntry != null && serviceEntry.serviceType != null
                            && serviceEntry.serviceInfo != null) {
                        clickId = serviceEntry.serviceInfo.getString("user_id");
                    }
                }
                // If no id was found, the tap does nothing.
                if (!TextUtils.isEmpty(clickId)) {
                    final UserInfoData userData = new UserInfoData(getContext(), clickId);
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, userData));
                }
            }
        });
    }

    public LiveMasterImTextView getText() {
        return textView;
    }

    public void setDetailsMode(boolean isDetails) {
        // Details mode always hides the line. Leaving it shows the line again only if text is
        // still set, so after clearMessage it stays hidden.
        textView.setVisibility(isDetails || TextUtils.isEmpty(textView.getText().toString())
                       ? GONE
                       : VISIBLE);
        // Sizes are in sp: 15 in details mode, 14 otherwise.
        textView.setTextSize(isDetails ? 15 : 14);
        textView.setDetailsMode(isDetails);
    }

    public void clearMessage() {
        textView.setVisibility(GONE);
        textView.setText("");
    }

    public int getPopWheelVisibility() {
        return textView.getVisibility();
    }

}

/*
 * Shows one asker inside a question row: a round, bordered avatar, the nickname, a new-user tag
 * and a source line. initViews inflates the layout and styles the avatar once. bind then fills
 * every field from a Question.UserInfo2 and starts the avatar load. The two setters let a caller
 * restyle the nickname and resize the avatar after construction.
 */
package com.baidu.live.master.liveanswer.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.resources.ResourceIds;

public class LiveEcUserInfoItemView extends FrameLayout {
    // 对应 XML 中的控件ID
    private HeadImageView avatarView;
    private TextView nickText;
    private TextView newUserTag;
    private TextView sourceText;

    public LiveEcUserInfoItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LiveEcUserInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveEcUserInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // 使用 LayoutInflater 加载 XML
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.ala_master_ec_user_item_layout, this, true);

        avatarView = findViewById(ResourceIds.Id.user_avatar);
        nickText = findViewById(ResourceIds.Id.user_nick);
        newUserTag = findViewById(com.baidu.live.sdk.res.R.id.new_user_tag);
        sourceText = findViewById(ResourceIds.Id.user_source);

        // Both the placeholder and the failure image are the same default avatar.
        avatarView.setDefaultResource(ResourceIds.Drawable.sdk_pic_mycenter_avatar_def);
        avatarView.setDefaultErrorResource(ResourceIds.Drawable.sdk_pic_mycenter_avatar_def);
        avatarView.setIsRound(true);
        avatarView.setDrawBorder(true);
        avatarView.setAutoChangeStyle(false);
        avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setBorderWidth(BdUtilHelper.getDimens(getContext(), ResourceIds.Dimen.sdk_ds3));
        avatarView.setBorderColor(getContext().getResources().getColor(ResourceIds.Color.sdk_white_alpha100));
    }

    /**
     * All four fields are set on every call, so a reused instance carries nothing over from its
     * previous asker.
     */
    public void bind(Question.UserInfo2 userData) {
        // 1. 设置昵称
        nickText.setText(userData.nickname);

        // 2. 设置新用户标签
        if (userData.isNewUser) {
            newUserTag.setVisibility(VISIBLE);
        } else {
            newUserTag.setVisibility(GONE);
        }

        // 3. 设置来源
        sourceText.setText(userData.fromType);

        avatarView.startLoad(userData.avatar, 12, false);
    }

    /**
     * Sets the size in dp units and also forces the nickname color to black.
     */
    public void setNickNameSize(int fontSize) {
        nickText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        nickText.setTextColor(Color.parseColor("#000000"));
    }

    public void setNickIconSize(int dpWidth) {
        // Builds new square params of dpWidth converted to pixels. Any margins or layout rules the
        // avatar had from the XML are replaced rather than kept.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(dpWidth), dpToPx(dpWidth));
        avatarView.setLayoutParams(params);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 10dp at density 1.5 is exactly 15.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

}

package com.baidu.rap.app.news.view.holder;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.main.utils.CommonUtils;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.news.data.model.BattleTipMessage;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.widget.SimpleDraweeView;

/**
 * Battle message view holder.
 *
 */
public class BattleMessageViewHolder extends BaseViewHolder {
    /**
     * Shows a battle tip with an unread badge. The red dot is hidden in every branch.
     */
    private TextView titleView;
    private TextView descriptionView;
    private TextView timeView;
    private SimpleDraweeView iconView;
    private ImageView unreadDotView;
    private TextView unreadCountView;

    private LogProvider logProvider;

    @Override
    public void onBindViewHolder(Object model, int index) {
        bindData((BattleTipMessage) model, index);
    }

    public BattleMessageViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public BattleMessageViewHolder(View itemView, LogProvider logProvider) {
        super(itemView);
        initViews();
        this.logProvider = logProvider;
    }

    private void initViews() {
        iconView = (SimpleDraweeView) findViewById(R.id.notice_message_item_icon);
        titleView = (TextView) findViewById(R.id.notice_message_item_name);
        timeView = (TextView) findViewById(R.id.notice_message_item_time);
        descriptionView = (TextView) findViewById(R.id.notice_message_item_description);
        unreadDotView = (ImageView) findViewById(R.id.unread_notification);
        unreadCountView = (TextView) findViewById(R.id.unread_message);
    }

    /**
     * Only a null message is tolerated. Every field is rebound on each call.
     */
    public void bindData(final BattleTipMessage message, int index) {
        if (message == null) {
            return;
        }

        titleView.setText(message.getTitle());
        descriptionView.setText(message.getDescribe());
        timeView.setText(message.getFormattedTime());

        if (!TextUtils.isEmpty(message.getIcon())) {
            iconView.setImageURI(message.getIcon());
        }

        // The badge is shown only for a non-empty count other than "0". Counts longer than one
        // character get 3dp side padding and the flat background. Single digits use the round one.
        if (!TextUtils.isEmpty(message.getUnreadNum())
                && !message.getUnreadNum().equals("0")) {
            unreadCountView.setText(CommonUtils.formatBadgeCount(message.getUnreadNum()));
            if (message.getUnreadNum().length() > 1) {
                unreadCountView.setPadding(ScreenUtils2.dp2px(3.0F),
                        0, ScreenUtils2.dp2px(3.0F), 0);
                unreadCountView.setBackground(getResources().getDrawable(R.drawable.unread_message_flat_bg));
            } else {
                unreadCountView.setBackground(getResources().getDrawable(R.drawable.unread_message_bg));
            }
            unreadCountView.setVisibility(View.VISIBLE);
            unreadDotView.setVisibility(View.GONE);
        } else {
            unreadCountView.setVisibility(View.GONE);
            unreadDotView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(view -> onItemClick(message, view));
    }

    /**
     * Does nothing when cmd is empty, and then the unread state is kept.
     */
    private void onItemClick(BattleTipMessage message, View view) {
        if (!TextUtils.isEmpty(message.getCmd())) {
            SchemeBuilder builder = new SchemeBuilder(message.getCmd());
            builder.dispatch(itemView.getContext());
            unreadDotView.setVisibility(View.GONE);
            unreadCountView.setVisibility(View.GONE);
            // The count is subtracted from the activity total before it is reset to "0". Reversing
            // the order would subtract zero.
            if (itemView.getContext() instanceof MainActivity) {
                ((MainActivity) itemView.getContext()).subtractUnread(message.getUnreadNum());
            }
            message.setUnreadNum("0");
            // Logs with a fresh LogProvider rather than the constructor's.
            LogProvider logProvider = LogProvider.Companion.create("message", "", "", "", "yinci");
            AppLog.with(logProvider).asClick().value("battle_msg_clk").send("3100");
        }
    }
}

/*
 * Binds one QuestionItem to a question row. The row shows the content, the asker's name and
 * avatar, an answer button whose label and action depend on the item's status, and a praise toggle
 * with a count. A nonzero countdownTime switches the row into a greyed, non-clickable state with a
 * countdown notice. Clicks are reported through QuestionActionListener. Every bind resets each
 * view, because holders are reused across items.
 */
package com.baidu.live.master.liveanswer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.liveanswer.data.QuestionItem;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.resources.ResourceIds;

public class QuestionViewHolder extends TypeAdapter.ViewHolder {
    public View mView;
    private Context context;
    private TextView contentView;
    private TextView nameView;
    private TextView answerButton;
    private TextView countdownView;
    private TextView praiseCountView;
    private View splitLine;
    private ImageView praiseIcon;
    private HeadImageView avatarView;
    private View bottomSpace;
    /**
     * May be null; in that case clicks on the button and on the praise icon do nothing.
     */
    private QuestionActionListener actionListener;

    public QuestionViewHolder(Context context,View mView,QuestionActionListener actionListener) {
        super(mView);
        this.mView = mView;
        this.context = context;
        this.actionListener = actionListener;
        contentView = (TextView) mView.findViewById(ResourceIds.Id.question_content);
        nameView = (TextView) mView.findViewById(ResourceIds.Id.q_user_name);
        answerButton = (TextView) mView.findViewById(ResourceIds.Id.q_answer_btn);
        praiseCountView = (TextView) mView.findViewById(ResourceIds.Id.q_answer_praise_count);
        praiseIcon = (ImageView) mView.findViewById(ResourceIds.Id.q_answer_praise_icon);
        bottomSpace = mView.findViewById(ResourceIds.Id.question_bottom_space);
        splitLine = mView.findViewById(ResourceIds.Id.question_split_line);
        countdownView = (TextView) mView.findViewById(ResourceIds.Id.question_countdoen_space);
        avatarView = (HeadImageView) mView.findViewById(ResourceIds.Id.q_user_avatar);
        // The avatar is round with a border, and the same default picture is used while loading
        // and on error.
        avatarView.setDefaultResource(ResourceIds.Drawable.sdk_pic_mycenter_avatar_def);
        avatarView.setDefaultErrorResource(ResourceIds.Drawable.sdk_pic_mycenter_avatar_def);
        avatarView.setIsRound(true);
        avatarView.setDrawBorder(true);
        avatarView.setAutoChangeStyle(false);
        avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setBorderWidth(BdUtilHelper.getDimens(context, ResourceIds.Dimen.sdk_ds3));
        avatarView.setBorderColor(context.getResources().getColor(ResourceIds.Color.sdk_white_alpha100));
    }

    public void bind(boolean isLastItem,QuestionItem item) {

        if(isLastItem){
            bottomSpace.setVisibility(View.VISIBLE);
        }else{
            bottomSpace.setVisibility(View.GONE);
        }
        //问题内容.
        contentView.setText(item.content);

        if(item.userInfo != null){
            nameView.setText(item.userInfo.nickname);
            // An empty avatar string is swapped for a fixed URL instead of being passed on. A null
            // userInfo also clears the name, so a reused row does not keep the previous user's
            // name.
            String portrait = TextUtils.isEmpty(item.userInfo.avatar) ? "https://error" : item.userInfo.avatar;
            ImageLoadUtils.loadImage(avatarView,portrait,false,false);
        }else{
            nameView.setText(null);
            ImageLoadUtils.loadImage(avatarView,"https://error",false,false);
        }

        //回答按钮.
        int status = 0;
        if(item.countdownTime == 0){
            GradientDrawable drawable = (GradientDrawable) answerButton.getBackground().mutate();
            // The background is recoloured blue here and grey in the countdown branch, so
            // recycled rows never keep the other colour.
            drawable.setColor(Color.argb(255,78,110,242));
            if(2 == item.status){
                answerButton.setVisibility(View.GONE);
                status = 0;
            } else if(1 == item.status) {
                answerButton.setVisibility(View.VISIBLE);
                answerButton.setText(context.getString(ResourceIds.StringIds.bjh_answer_btn_finish_tip));
                status = 2;
            }else if(item.status == 0){
                answerButton.setVisibility(View.VISIBLE);
                answerButton.setText(context.getString(ResourceIds.StringIds.bjh_answer_btn_start_tip));
                status = 1;
            }
        }

        final int actionType = status; //0 无操作 1开始 2结束
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countdownTime is read when the click happens, not when the row was bound.
                if(item.countdownTime != 0){
                    return;
                }
                if(actionListener != null){
                    actionListener.onAnswerClick(item.askId,actionType);
                }
            }
        });

        //点赞
        String praiseText = item.totalMembers <= 0 ? context.getString(ResourceIds.StringIds.bjh_answer_praise_logan) : PriceFormatter.formatNumber(item.totalMembers);
        // A count of zero or less shows a fixed resource string instead of a number.
        praiseCountView.setText(praiseText);

        // This clears the grey filter the countdown branch may have set on a reused row.
        praiseIcon.clearColorFilter();
        if(item.canChecked){
            praiseIcon.setImageResource(ResourceIds.Drawable.live_master_praised);
            praiseCountView.setTextColor(0xFFFF274B);
        }else{
            praiseIcon.setImageResource(ResourceIds.Drawable.live_master_unpraise);
            praiseCountView.setTextColor(0xFF1F1F1F);
        }
        praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null && item.countdownTime == 0){
                    // Sends 0 when canChecked is true and 1 otherwise, read at click time. Nothing
                    // is sent during a countdown.
                    actionListener.onPraiseClick(item.askId,item.canChecked ? 0 : 1);
                }
            }
        });

        // This block must come after the praise and button setup, because in the countdown case it
        // overwrites their colours with grey. For example, a countdownTime of 5 shows the notice
        // with 5 seconds.
        if(item.countdownTime == 0){
            splitLine.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }else {
            splitLine.setVisibility(View.VISIBLE);
            String content = String.format("该提问未通过审核,平台将自动驳回 (%s秒)",item.countdownTime);
            countdownView.setText(content);
            countdownView.setVisibility(View.VISIBLE);
            praiseIcon.setImageResource(ResourceIds.Drawable.live_master_praised_grey);
            praiseIcon.setColorFilter(Color.argb(255,185,185,185));
            praiseCountView.setTextColor(0xFFB9B9B9);
            GradientDrawable drawable = (GradientDrawable) answerButton.getBackground().mutate();
            drawable.setColor(Color.argb(255,185,185,185));
        }
    }

    /**
     * actionType for onAnswerClick is 0, 1 or 2 as set in bind; for onPraiseClick it is 0 or 1.
     */
    public interface QuestionActionListener{
        void onAnswerClick(String askId,int actionType);

        void onPraiseClick(String askId,int actionType);
    }
}

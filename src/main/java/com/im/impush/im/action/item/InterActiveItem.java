/*
 * Renders an interaction notification in a chat list. obtain either reuses the item stored as a
 * recycled view's tag or inflates a new layout. bindData then turns the message into a
 * SecondLevelInterActiveDataModel and fills the header, source, first-level text and second-level
 * text in that order, while the message's template number picks whether a cover and a video badge
 * show. Both text levels can build spans over the user's own name and an optional picture label,
 * each showing its text as a toast when tapped. Every bind step and the click listener read the
 * model kept in interActiveData, so bindData must set it before they run.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.InterActiveMsg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.Resources2.ResString;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.model.InterActiveDataModel;
import com.im.impush.im.model.SecondLevelInterActiveDataModel;
import com.im.impush.im.ui.common.LinkTouchMovementMethod;
import com.im.impush.im.ui.common.ToastSpan;
import com.im.impush.im.util.AppUtil;

public class InterActiveItem extends BaseGraphicItem {

    private Context context;
    private int templateId;

    public View mConvertView;
    public View mUserLayout;
    public ImageView mHeadView;
    public TextView mNickName;
    public TextView mUserCount;
    public TextView mTimetxt;

    private View coverLayout;
    public View mSourceLayout;
    public ImageView mSourceCover;
    public ImageView mIsVideo;
    public TextView mSourceTitle;
    public LinearLayout mFirstContentView;
    public TextView mFirstContent;

    private View secondaryLayout;
    private TextView secondLevelText;

    /**
     * Set by bindData and read by every bind step and by itemClickListener; it is null until the
     * first bind.
     */
    SecondLevelInterActiveDataModel interActiveData;

    /**
     * One listener serves the four clickable regions and tells them apart by view id. Each branch
     * only shows a toast naming the page for that region, and the user region picks its text by
     * whether the notification merges several users.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int vId = v.getId();

            if (vId == ResId.bd_im_active_user_layout) {
                if (interActiveData.isMerged()) {
                    Toast.makeText(context, ResString.bd_im_user_setting_merge_page,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, ResString.bd_im_user_setting_userpage,Toast.LENGTH_SHORT).show();
                }
            } else if (vId == ResId.bd_im_active_source_layout) {
                Toast.makeText(context, ResString.bd_im_interactivate_source_page,Toast.LENGTH_SHORT).show();
            } else if (vId == ResId.bd_im_active_content_first_level_layout) {
                Toast.makeText(context, ResString.bd_im_interactivate_details_page,Toast.LENGTH_SHORT).show();
            } else if (vId == ResId.bd_im_chating_active_secondary) {
                Toast.makeText(context, ResString.bd_im_interactivate_details_page,Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The message is cast to InterActiveMsg without a check, so callers must pass only that type.
     * On reuse only the template is refreshed; the views keep their old content until bindData
     * overwrites them.
     */
    public static InterActiveItem obtain(Context c, LayoutInflater layoutInflater, ChatMsg chatMsg, View convertView) {
        if (convertView != null && convertView.getTag() instanceof InterActiveItem) {
            InterActiveItem item = (InterActiveItem) convertView.getTag();
            item.templateId = item.normalizeTemplate(((InterActiveMsg) chatMsg).getTemplate());
            return item;
        }
        return new InterActiveItem(c, layoutInflater, ((InterActiveMsg) chatMsg).getTemplate());
    }

    /**
     * The template is normalized first, so bindSourceTitle only ever sees 11, 20, 21 or 22. Views
     * are looked up once here and kept in fields for every later bind.
     */
    InterActiveItem(Context context, LayoutInflater inflater, int template) {
        this.context = context;
        templateId = normalizeTemplate(template);
        mConvertView = inflater.inflate(ResLayout.bd_im_chating_receive_interactive_template_second_level, null);
        mSourceLayout = mConvertView.findViewById(ResId.bd_im_active_source_layout);
        mSourceCover = (ImageView) mConvertView.findViewById(ResId.bd_im_active_cover);
        mIsVideo = (ImageView) mConvertView.findViewById(ResId.bd_im_active_video_cover);
        mSourceTitle = (TextView) mConvertView.findViewById(ResId.bd_im_active_source_title);
        coverLayout = mConvertView.findViewById(ResId.bd_im_active_cover_layout);
        mFirstContent = (TextView) mConvertView.findViewById(ResId.bd_im_active_content_first_level);
        mFirstContentView = (LinearLayout) mConvertView.findViewById(ResId.bd_im_active_content_first_level_layout);

        secondaryLayout = mConvertView.findViewById(ResId.bd_im_chating_active_secondary);
        secondLevelText = (TextView) mConvertView.findViewById(ResId.bd_im_active_content_secondary_level);

        mUserLayout = mConvertView.findViewById(ResId.bd_im_active_user_layout);
        mHeadView = (ImageView) mConvertView.findViewById(ResId.bd_im_portrait);
        mNickName = (TextView) mConvertView.findViewById(ResId.bd_im_user_nicknames);
        mUserCount = (TextView) mConvertView.findViewById(ResId.bd_im_user_count);
        mTimetxt = (TextView) mConvertView.findViewById(ResId.bd_im_show_time);
    }

    @Override
    public void bindData(Context context, ChatMsg message) {
        super.bindData(context, message);

        // The cast relies on createModel returning the second-level model for this message.
        interActiveData = (SecondLevelInterActiveDataModel) InterActiveDataModel.createModel(message);
        bindHeader();
        bindSourceTitle();
        bindFirstContent();
        bindSecondContent();
        bindClickListeners();
    }

    private void bindHeader() {
        bindUserInfo();
        bindAvatar();
        mTimetxt.setText(AppUtil.formatTime(context, interActiveData.getMtime()));
    }

    private void bindUserInfo() {
        StringBuilder nickNameBuilder = new StringBuilder();
        // A merged entry prefers the aggregate nickname. Without one, every user's nickname is
        // joined with "、" and the substring drops the final separator, so users A and B give
        // "A、B". A null or empty user list leaves the previous text in place.
        if (interActiveData.isMerged()) {
            if (!TextUtils.isEmpty(interActiveData.getAggregateNickname())) {
                mNickName.setText(interActiveData.getAggregateNickname());
            } else {
                if (interActiveData.getUserInfoList() != null && interActiveData.getUserInfoList().size() > 0) {
                    for (InterActiveDataModel.UserInfo2 ui : interActiveData.getUserInfoList()) {
                        nickNameBuilder.append(ui.getNickname()).append("、");
                    }
                    mNickName.setText(nickNameBuilder.substring(0, nickNameBuilder.length() - 1));
                }
            }
        } else {
            // A single-user entry shows only the first user's nickname.
            if (interActiveData.getUserInfoList() != null && interActiveData.getUserInfoList().size() > 0) {
                mNickName.setText(nickNameBuilder.append(interActiveData.getUserInfoList().get(0).getNickname()));
            }
        }

        // The count line appears only above three users: 4 users show the formatted count, while 3
        // or fewer hide it.
        if (interActiveData.getFuidsCount() > 3) {
            mUserCount.setVisibility(View.VISIBLE);
            mUserCount.setText(String.format(context.getString(ResString.bd_im_interactivate_user_count), interActiveData.getFuidsCount()));
        } else {
            mUserCount.setVisibility(View.GONE);
        }
    }

    private void bindAvatar() {
        // Merged entries use the aggregate portrait and others use the first user's portrait.
        // Either falls back to the default login image when missing, so each branch sets the
        // avatar and a reused view does not keep the previous one.
        if (interActiveData.isMerged()) {
            if (interActiveData.getAggregatePortrait() != null){
                ImageLoader.getInstance().displayImage(interActiveData.getAggregatePortrait(), mHeadView, ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
            } else {
                mHeadView.setImageDrawable(context.getDrawable(ResDrawable.bd_im_account_user_login_img));
            }
        } else {
            if (interActiveData.getUserInfoList() != null && interActiveData.getUserInfoList().size() > 0) {
                ImageLoader.getInstance().displayImage(interActiveData.getUserInfoList().get(0).getPortrait(), mHeadView, ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
            } else {
                mHeadView.setImageDrawable(context.getDrawable(ResDrawable.bd_im_account_user_login_img));
            }
        }
    }

    private void bindSourceTitle() {
        String source = TextUtils.isEmpty(interActiveData.getSourceTitle()) ? "" : interActiveData.getSourceTitle();
        mSourceTitle.setText(source);

        // The template's last digit picks the cover. 22 ends in 2 and shows the cover plus the
        // video badge; 21 and the default 11 end in 1 and show the cover alone; 20 ends in 0 and
        // hides both.
        if (templateId % 10 == 2) {
            coverLayout.setVisibility(View.VISIBLE);
            mIsVideo.setVisibility(View.VISIBLE);
        } else if (templateId % 10 == 1) {
            coverLayout.setVisibility(View.VISIBLE);
            mIsVideo.setVisibility(View.GONE);
        } else {
            coverLayout.setVisibility(View.GONE);
            mIsVideo.setVisibility(View.GONE);
        }
    }

    private void bindFirstContent() {
        String content1 = interActiveData.getTextLevel1();

        // Only the three comment-related actions get the styled form; any other action shows the
        // plain first-level text.
        if (interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.comment_reply
                || interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.zan_comment
                || interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.zan_comment_reply) {

            // The text is the user's own name, a full-width colon, then the content. The name span
            // runs from 0 to the name's length, so for the name "Tom" it covers "Tom" but not the
            // colon.
            String userName = AppUtil.getSelfName() + "：";
            String first = userName + content1;
            SpannableString commentContentSpanable ;
            if (!TextUtils.isEmpty(interActiveData.getImgUrl())) {
                String picture = context.getString(ResString.bd_im_interactivate_show_picture);
                int start = first.length();
                // The picture label follows the content and gets its own toast span from start to
                // start plus the label length. The zero-width space appended after it means that
                // span does not end the text.
                first = first + picture + "\u200B";
                commentContentSpanable = new SpannableString(first);
                commentContentSpanable.setSpan(new ToastSpan(this.context, picture), start, start + picture.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                commentContentSpanable = new SpannableString(first);
            }

            String tuid = context.getString(ResString.bd_im_user_setting_userpage) + interActiveData.getTuid();
            commentContentSpanable.setSpan(new ToastSpan(this.context, tuid), 0, AppUtil.getSelfName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mFirstContent.setText(commentContentSpanable);
            // setMovementMethod makes a TextView focusable and clickable, so those flags are
            // switched back off after it, and the TextView itself takes neither focus nor plain
            // clicks.
            mFirstContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
            mFirstContent.setFocusable(false);
            mFirstContent.setClickable(false);
            mFirstContent.setLongClickable(false);
        } else {
            mFirstContent.setText(content1);
        }
    }

    private void bindSecondContent() {
        String content2 = interActiveData.getTextLevel2();

        // Only a comment reply gets the styled "回复" line. Span index 2 skips the two characters of
        // "回复", so for the name "Tom" the line "回复Tom：hi" gets its name span over 2 to 5.
        if (interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.comment_reply) {
            String comment = "回复" + AppUtil.getSelfName() + "：" + content2;
            SpannableString replyToName;
            if (!TextUtils.isEmpty(interActiveData.getImgUrl())) {
                String picture = context.getString(ResString.bd_im_interactivate_show_picture);
                int start = comment.length();
                comment = comment + picture + "\u200B";
                replyToName = new SpannableString(comment);
                replyToName.setSpan(new ToastSpan(this.context, picture), start, start + picture.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                replyToName = new SpannableString(comment);
            }

            int end = 2 + AppUtil.getSelfName().length();
            String tuid = context.getString(ResString.bd_im_user_setting_userpage) + interActiveData.getTuid();
            replyToName.setSpan(new ToastSpan(this.context, tuid), 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            secondLevelText.setText(replyToName);
            secondLevelText.setMovementMethod(LinkTouchMovementMethod.getInstance());
            secondLevelText.setFocusable(false);
            secondLevelText.setClickable(false);
            secondLevelText.setLongClickable(false);
        } else {
            // When there is no second-level text, a like on a comment or on a reply shows a fixed
            // phrase for that action; other actions keep the empty text.
            if (TextUtils.isEmpty(content2)) {
                if (interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.zan_comment) {
                    content2 = context.getResources().getString(ResString.bd_im_interactivate_zan_commit);
                } else if (interActiveData.getAction4() == InterActiveDataModel.InterActiveAction.zan_comment_reply) {
                    content2 = context.getResources().getString(ResString.bd_im_interactivate_zan_commit_reply);
                }
            }
            secondLevelText.setText(content2);
        }
    }

    /**
     * Attached on every bind with the same shared instance, so repeated binds just set the same
     * listener again.
     */
    private void bindClickListeners() {
        mUserLayout.setOnClickListener(itemClickListener);
        mSourceLayout.setOnClickListener(itemClickListener);
        mFirstContentView.setOnClickListener(itemClickListener);
        secondaryLayout.setOnClickListener(itemClickListener);
    }

    /**
     * Content view and convert view are the same inflated root, so the whole item counts as
     * content.
     */
    @Override
    public View getContentView() {
        return mConvertView;
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    // 模板不是20、21、22时使用默认模板11
    private int normalizeTemplate(int template) {
        if(template==20 || template==21 || template==22) {
            return template;
        }
        return 11;
    }
}

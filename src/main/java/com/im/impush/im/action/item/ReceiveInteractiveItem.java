/*
 * Builds and fills one row of a first-level interaction message: the source title and cover, the
 * interacting users' names and avatar, a time label, and the first-level text with tappable spans.
 * getOrCreate returns a new item or the one stored as a convertView tag, and normalizes the
 * template from the message each time. bindData converts the message to a
 * FirstLevelInterActiveDataModel and keeps it in mModel. It then fills the user and time parts,
 * the source, the text and the click listeners, in that order. Every helper and the click listener
 * read mModel, so they depend on bindData having run first.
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
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.model.FirstLevelInterActiveDataModel;
import com.im.impush.im.model.InterActiveDataModel;
import com.im.impush.im.ui.common.LinkTouchMovementMethod;
import com.im.impush.im.ui.common.ToastSpan;
import com.im.impush.im.util.AppUtil;

import java.util.HashMap;
import java.util.Set;

/**
 * 一级互动页面显示控件，包含头像，昵称，图片
 */
public class ReceiveInteractiveItem extends BaseGraphicItem {

    //模板类型，个位为1显示封面，为2显示封面和视频标识
    private int mTemplate;
    private Context mContext;

    public View mConvertView;
    //source_content
    public View mSourceLayout;
    public TextView mSourceTitle;
    public ImageView mSourceCover;
    public ImageView mIsVideo;
    private View mCoverLayout;

    //first_content
    public TextView mFirstContent;
    public LinearLayout mFirstContentView;
    public View mUserLayout;
    public ImageView mHeadView;//头像
    public TextView mNickName; //昵称
    public TextView mUserCount;//总共有多少人参与

    //内容为时间
    public TextView mTimetxt;
    /**
     * Model for the message last bound; it stays null until bindData runs, and the click listener
     * reads it.
     */
    FirstLevelInterActiveDataModel mModel;

    /**
     * Inflates the layout without a parent and caches its child views; the template is clamped by
     * normalizeTemplate before any bind uses it.
     */
    public ReceiveInteractiveItem(Context context, LayoutInflater inflater, int template) {
        this.mContext = context;
        // Set at construction and again when getOrCreate reuses the item.
        mTemplate = normalizeTemplate(template);

        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_interactive_template_first_level, null);
        //page_first_template
        mSourceLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_source_layout);
        mSourceCover = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_active_cover);
        mIsVideo = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_active_video_cover);
        mSourceTitle = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_source_title);
        mCoverLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_cover_layout);
        //first_content
        mFirstContent = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_content_first_level);
        mFirstContentView = (LinearLayout) mConvertView.findViewById(Resources2.ResId.bd_im_active_content_first_level_layout);
        //user_content
        mUserLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_user_layout);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_portrait);
        mNickName = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_nicknames);
        mUserCount = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_count);
        //time_content
        mTimetxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_show_time);
    }

    @Override
    public void bindData(Context context, ChatMsg message) {
        super.bindData(context, message);
        // The cast expects createModel to return the first-level model for messages routed to this
        // item; any other subtype throws ClassCastException.
        mModel = (FirstLevelInterActiveDataModel) InterActiveDataModel.createModel(message);
        // bindTime also binds the nickname and avatar before it sets the time text.
        bindTime();
        bindSource();
        bindFirstContent();
        bindClicks();
    }


    @Override
    public View getConvertView() {
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mConvertView;
    }

    /**
     * Reuses the convertView's item only when its tag is this class, otherwise inflates a new one;
     * both paths cast msg to InterActiveMsg to read its template, so msg must be that type.
     */
    public static ReceiveInteractiveItem getOrCreate(Context context, LayoutInflater inflater, ChatMsg msg, View convertView) {
        if (convertView == null || !(convertView.getTag() instanceof ReceiveInteractiveItem)) {
            return new ReceiveInteractiveItem(context, inflater, ((InterActiveMsg) msg).getTemplate());
        } else {
            ReceiveInteractiveItem item = (ReceiveInteractiveItem) convertView.getTag();
            // A reused item keeps its views but takes the new message's template, so bindSource
            // shows the right cover state for this message.
            item.mTemplate = item.normalizeTemplate(((InterActiveMsg) msg).getTemplate());
            return item;
        }
    }

    private void bindTime() {
        bindNickName();
        bindHead();
        mTimetxt.setText(AppUtil.formatTime(mContext, mModel.getMtime()));
    }

    /**
     * Merged rows prefer the aggregate nickname, otherwise they join all user nicknames;
     * non-merged rows show only the first user's nickname. If neither source has data, the text
     * view keeps whatever it held before.
     */
    private void bindNickName() {
        StringBuilder nicknames = new StringBuilder();
        if (mModel.isMerged()) {
            //合并
            if (!TextUtils.isEmpty(mModel.getAggregateNickname())) {
                mNickName.setText(mModel.getAggregateNickname());
            } else if (mModel.getUserInfoList() != null && mModel.getUserInfoList().size() > 0) {
                for (InterActiveDataModel.UserInfo2 userInfo : mModel.getUserInfoList()) {
                    nicknames.append(userInfo.getNickname()).append("、");
                }
                // Drops the trailing separator left by the loop: users A and B give "A、B、", which
                // is trimmed to "A、B".
                String names = nicknames.substring(0, nicknames.length() - 1);
                mNickName.setText(names);
            }

        } else {
            //非合并
            if (mModel.getUserInfoList() != null && mModel.getUserInfoList().size() > 0) {
                nicknames.append(mModel.getUserInfoList().get(0).getNickname());
                mNickName.setText(nicknames);
            }
        }

        // The participant count is shown only above three ids: a count of 4 is formatted into the
        // count string, while 3 or fewer hides the view.
        if (mModel.getFuidsCount() > 3) {
            mUserCount.setVisibility(View.VISIBLE);
            mUserCount.setText(String.format(mContext.getString(Resources2.ResString.bd_im_interactivate_user_count), mModel.getFuidsCount()));
        } else {
            mUserCount.setVisibility(View.GONE);
        }
    }

    /**
     * Merged rows use the aggregate portrait URL and non-merged rows use the first user's
     * portrait. With no URL or no users the default account drawable is shown. Images load through
     * ImageLoader with the shared loading options.
     */
    private void bindHead() {
        if (mModel.isMerged()) {
            //合并
            if (mModel.getAggregatePortrait() != null) {
                ImageLoader.getInstance().displayImage(mModel.getAggregatePortrait(),
                        mHeadView, ImageLoaderManager2.getInstance(mContext.getApplicationContext()).getLoadingOptions());
            } else {
                mHeadView.setImageDrawable(mContext.getDrawable(Resources2.ResDrawable.bd_im_account_user_login_img));
            }
        } else {
            //非合并
            if (mModel.getUserInfoList() != null && mModel.getUserInfoList().size() > 0) {
                ImageLoader.getInstance().displayImage(mModel.getUserInfoList().get(0).getPortrait(),
                        mHeadView, ImageLoaderManager2.getInstance(mContext.getApplicationContext()).getLoadingOptions());
            } else {
                mHeadView.setImageDrawable(mContext.getDrawable(Resources2.ResDrawable.bd_im_account_user_login_img));
            }
        }
    }

    private void bindSource() {
        String sourceTitle = TextUtils.isEmpty(mModel.getSourceTitle()) ? "" : mModel.getSourceTitle();
        mSourceTitle.setText(sourceTitle);
        // Uses the template's ones digit: 12 shows the cover and the video badge, 11 shows the
        // cover only, and 10 hides both. Any other input was already mapped to 11 by
        // normalizeTemplate.
        if (mTemplate % 10 == 2) {
            mCoverLayout.setVisibility(View.VISIBLE);
            mIsVideo.setVisibility(View.VISIBLE);
        } else if (mTemplate % 10 == 1) {
            mCoverLayout.setVisibility(View.VISIBLE);
            mIsVideo.setVisibility(View.GONE);
        } else {
            mCoverLayout.setVisibility(View.GONE);
            mIsVideo.setVisibility(View.GONE);
        }
    }

    /**
     * For at and comment_at messages, names found in the text get ToastSpans; for other actions an
     * empty text falls back to an action-specific default. In both branches a non-empty image URL
     * appends the show-picture label as a span.
     */
    private void bindFirstContent() {
        String title = mModel.getTextLevel1();
        if (mModel.getAction4() == InterActiveDataModel.InterActiveAction.at
                || mModel.getAction4() == InterActiveDataModel.InterActiveAction.comment_at) {
            //at类型消息
            if (TextUtils.isEmpty(title)) {
                title = mContext.getResources().getString(Resources2.ResString.bd_im_interactivate_at_default);
                mFirstContent.setText(title);
            } else {
                //at有人名类型消息
                HashMap<String, String> atMap = mModel.getTargetMap();
                // With no target map, a non-empty at text leaves the text view unchanged.
                if (atMap != null) {
                    SpannableString spannableString;
                    //at类型消息
                    if (!TextUtils.isEmpty(mModel.getImgUrl())) {
                        String show_pic = mContext.getString(Resources2.ResString.bd_im_interactivate_show_picture);
                        // endPoint is the old length, so the span covers exactly the appended
                        // label: a 5-character title and a 4-character label give a span from 5 to
                        // 9, and the zero-width space after it lies outside the span.
                        int endPoint = title.length();
                        title += show_pic + "\u200B";
                        spannableString = new SpannableString(title);
                        spannableString.setSpan(new ToastSpan(mContext, show_pic), endPoint, endPoint + show_pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString = new SpannableString(title);
                    }
                    Set<String> ats = atMap.keySet();
                    for (String at : ats) {
                        // Only the first occurrence of each name gets a span, and names absent
                        // from the text are skipped. Each span's toast text is the userpage string
                        // followed by the map value for that name.
                        int startPoint = title.indexOf(at);
                        if (startPoint == -1) {
                            continue;
                        }
                        int endPoint = startPoint + at.length();
                        String prefix = mContext.getString(Resources2.ResString.bd_im_user_setting_userpage);
                        spannableString.setSpan(new ToastSpan(mContext, prefix + atMap.get(at)), startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // 结尾追加一个零宽空格
                    mFirstContent.setText(TextUtils.concat(spannableString, "\u200B"));
                    // setMovementMethod turns on the TextView's focus and click flags, so they are
                    // switched off again right after; taps on the spans go through the movement
                    // method instead.
                    mFirstContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
                    mFirstContent.setFocusable(false);
                    mFirstContent.setClickable(false);
                    mFirstContent.setLongClickable(false);
                }

            }
        } else {
            if (TextUtils.isEmpty(title)) {
                // Only zan, vote and community_reply have a default text; other actions keep the
                // empty title.
                if (mModel.getAction4() == InterActiveDataModel.InterActiveAction.zan) {
                    title = mContext.getResources().getString(Resources2.ResString.bd_im_interactivate_zan);
                } else if (mModel.getAction4() == InterActiveDataModel.InterActiveAction.vote) {
                    title = mContext.getResources().getString(Resources2.ResString.bd_im_interactivate_vote_default);
                } else if (mModel.getAction4() == InterActiveDataModel.InterActiveAction.community_reply) {
                    title = mContext.getResources().getString(Resources2.ResString.bd_im_interactivate_community_reply_default);
                }
            }
            // Same label-and-span step as the at branch, but without any name spans.
            if (!TextUtils.isEmpty(mModel.getImgUrl())) {
                String show_pic = mContext.getString(Resources2.ResString.bd_im_interactivate_show_picture);
                int endPoint = title.length();
                title += show_pic + "\u200B";
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ToastSpan(mContext, show_pic), endPoint, endPoint + show_pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mFirstContent.setText(spannableString);
                mFirstContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
                mFirstContent.setFocusable(false);
                mFirstContent.setClickable(false);
                mFirstContent.setLongClickable(false);
            } else {
                mFirstContent.setText(title);
            }

        }
    }

    /**
     * One shared listener serves all three areas and tells them apart by view id.
     */
    private void bindClicks() {
        mUserLayout.setOnClickListener(mClickListener);
        mSourceLayout.setOnClickListener(mClickListener);
        mFirstContentView.setOnClickListener(mClickListener);
    }

    /**
     * Keeps 10, 11 and 12 and maps every other value to 11, so an unknown template shows the cover
     * without the video badge.
     */
    private int normalizeTemplate(int template) {
        switch (template) {
            case 10:
            case 11:
            case 12:
                return template;
            default:
                return 11;
        }
    }

    /**
     * 点击时展示对应页面的toast
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A merged user area shows the merge-page toast and a single user shows the userpage
            // toast; the source and content areas show their own page toasts. mModel is read
            // without a null check, so bindData must have run before any tap.
            int id = v.getId();
            if (id == Resources2.ResId.bd_im_active_user_layout) {
                if (mModel.isMerged()) {
                    Toast.makeText(mContext, Resources2.ResString.bd_im_user_setting_merge_page, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, Resources2.ResString.bd_im_user_setting_userpage, Toast.LENGTH_SHORT).show();
                }
            } else if (id == Resources2.ResId.bd_im_active_source_layout) {
                Toast.makeText(mContext, Resources2.ResString.bd_im_interactivate_source_page, Toast.LENGTH_SHORT).show();
            } else if (id == Resources2.ResId.bd_im_active_content_first_level_layout) {
                Toast.makeText(mContext, Resources2.ResString.bd_im_interactivate_details_page, Toast.LENGTH_SHORT).show();
            }
        }
    };
}

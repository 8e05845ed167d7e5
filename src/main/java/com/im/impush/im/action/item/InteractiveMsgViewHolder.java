/*
 * Binds one received interactive message to a reusable list-row view. create either builds a
 * holder, which inflates the single multi-source layout and looks up its child views, or takes the
 * holder from a recycled view's tag and only recomputes the template type. bindData then turns the
 * message into a MultSourceInterActiveDataModel and fills, in order, the time together with
 * nickname and portrait, the source block, the first-level text and the click listeners. Every one
 * of those steps reads the model stored in dataModel, so it must be assigned first. The template
 * type decides whether the source cover and video marker appear, and each tapped area shows a
 * toast.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.im.impush.im.model.InterActiveDataModel;
import com.im.impush.im.model.MultSourceInterActiveDataModel;
import com.im.impush.im.ui.common.LinkTouchMovementMethod;
import com.im.impush.im.ui.common.ToastSpan;
import com.im.impush.im.util.AppUtil;

public class InteractiveMsgViewHolder extends BaseGraphicItem {

    /**
     * Replaced on every bindData call; all bind helpers and the click listener read this model.
     */
    MultSourceInterActiveDataModel dataModel;
    public View mConvertView;

    public TextView mTimetxt;

    public View mUserLayout;
    public ImageView mHeadView;
    public TextView mNickName;

    public View mSourceLayout;
    public ImageView mSourceCover;
    public TextView mSourceTitle;
    private LinearLayout secondaryTextLayout;
    private View coverLayout;
    private TextView secondaryText;
    public ImageView mIsVideo;

    public LinearLayout mFirstContentView;
    public TextView mFirstContent;

    /**
     * Always 40, 41, 42 or 11 after checkTemplateType; binding uses only its last digit.
     */
    private int templateType;
    /**
     * Context captured at construction; the bind helpers and toasts use this one, not the context
     * passed to bindData.
     */
    private Context context;

    /**
     * When convertView's tag holds a holder, that holder is reused and its views are not inflated
     * again. Only the template type is refreshed here; everything else comes from bindData. The
     * cast to InterActiveMsg requires callers to pass only interactive messages.
     */
    public static InteractiveMsgViewHolder create(Context context,LayoutInflater inflater, ChatMsg msg, View convertView) {
        InteractiveMsgViewHolder holder = null;
        if (convertView == null || !(convertView.getTag() instanceof InteractiveMsgViewHolder)) {
            holder = new InteractiveMsgViewHolder(context,inflater, ((InterActiveMsg)msg).getTemplate());
        } else {
            holder = (InteractiveMsgViewHolder) convertView.getTag();
            holder.templateType = holder.checkTemplateType(((InterActiveMsg) msg).getTemplate());
        }
        return holder;
    }

    public InteractiveMsgViewHolder(Context context, LayoutInflater inflater, int templateType) {
        this.context = context;
        this.templateType = checkTemplateType(templateType);
        // The same layout is inflated for every template type; binding shows or hides parts of it
        // instead.
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_interactive_template_mult_source, null);
        mSourceLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_source_layout);
        mSourceCover = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_active_cover);
        mIsVideo = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_active_video_cover);
        mSourceTitle = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_source_title);
        coverLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_cover_layout);
        secondaryText = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_source_secondary_text);
        secondaryTextLayout = (LinearLayout) mConvertView.findViewById(Resources2.ResId.bd_im_active_source_secondary_text_layout);

        mFirstContent = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_content_first_level);
        mFirstContentView = (LinearLayout) mConvertView.findViewById(Resources2.ResId.bd_im_active_content_first_level_layout);

        mUserLayout = mConvertView.findViewById(Resources2.ResId.bd_im_active_user_layout);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_portrait);
        mNickName = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_nicknames);
        mTimetxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_show_time);
    }



    @Override
    public void bindData(Context context, ChatMsg msg) {
        super.bindData(context, msg);

        // The cast requires createModel to return the multi-source model for this message,
        // otherwise it throws ClassCastException.
        dataModel = (MultSourceInterActiveDataModel) InterActiveDataModel.createModel(msg);

        bindTime();
        bindSourceContent();
        bindFirstContent();
        bindClickListeners();
    }

    /**
     * Nickname and portrait are filled here before the time, all from the same model.
     */
    private void bindTime() {
        bindNickName();
        bindHeadPortrait();
        mTimetxt.setText(AppUtil.formatTime(context,dataModel.getMtime()));
    }

    private void bindNickName() {
        StringBuilder builder = new StringBuilder();
        // Only the first user in the list is shown. With a null or empty list the nickname text is
        // cleared.
        if(dataModel.getUserInfoList() != null && dataModel.getUserInfoList().size() > 0){
            mNickName.setText(builder.append(dataModel.getUserInfoList().get(0).getNickname()));
        } else {
            mNickName.setText("");
        }
    }

    /**
     * Loads the first user's portrait URL through the shared ImageLoader. With no users, a default
     * drawable is set so that a recycled row does not keep the previous portrait.
     */
    private void bindHeadPortrait() {
        if(dataModel.getUserInfoList() != null && dataModel.getUserInfoList().size() > 0){
            String tag = dataModel.getUserInfoList().get(0).getPortrait();
            ImageLoader.getInstance().displayImage(tag, mHeadView,
                    ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
        } else {
            mHeadView.setImageDrawable(context.getDrawable(Resources2.ResDrawable.bd_im_account_user_login_img));
        }
    }

    private void bindSourceContent() {
        String level1 = dataModel.getSourceLevel1();
        String level2 = dataModel.getSourceLevel2();
        // An empty secondary text clears the view's current text.
        if (!TextUtils.isEmpty(level2)) {
            secondaryText.setText(level2);
        } else {
            secondaryText.setText("");
        }
        mSourceTitle.setText(level1);
        // Only the last digit matters. 42 shows the cover and the video marker. 41 and the
        // fallback 11 show the cover only. 40 hides both.
        if(templateType%10 == 2){
            coverLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dataModel.getSourceCover(),
                    mSourceCover, ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
            mIsVideo.setVisibility(View.VISIBLE);
        } else if(templateType%10 == 1){
            coverLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dataModel.getSourceCover(),
                    mSourceCover, ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
            mIsVideo.setVisibility(View.GONE);
        } else{
            coverLayout.setVisibility(View.GONE);
            mIsVideo.setVisibility(View.GONE);
        }
    }

    /**
     * For the wenda action the text is built as a span string with a name prefix; for any other
     * action level1 is shown as is.
     */
    private void bindFirstContent() {
        String level1 = dataModel.getTextLevel1();

        if (dataModel.getAction4() == InterActiveDataModel.InterActiveAction.wenda) {
            SpannableString ss1;
            // Example: display name "abc", level1 "hi" and a picture label "[img]" give
            // "abc：hi[img]" plus a zero-width space. start is 6, so the label span covers 6 to 11
            // and the name span below covers 0 to 3.
            String formatText1 = AppUtil.getDisplayName() + "：";
            formatText1 += level1;
            if (!TextUtils.isEmpty(dataModel.getImgUrl())) {
                String text1 = context.getString(Resources2.ResString.bd_im_interactivate_show_picture);
                int start = formatText1.length();
                // The zero-width space means the label span does not end at the last character of
                // the text.
                formatText1 += text1 + "\u200B";
                ss1 = new SpannableString(formatText1);
                ss1.setSpan(new ToastSpan(
                                context,
                                text1),
                        start, start + text1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss1 = new SpannableString(formatText1);
            }
            // The name span carries the user-page text followed by the target uid.
            final String prompt1 = context.getString(Resources2.ResString.bd_im_user_setting_userpage) + dataModel.getTuid();
            ss1.setSpan(new ToastSpan(
                            context,
                            prompt1),
                    0, AppUtil.getDisplayName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFirstContent.setText(ss1);
            // Setting a movement method can make a TextView focusable and clickable, so those
            // flags are cleared right after it.
            mFirstContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
            mFirstContent.setFocusable(false);
            mFirstContent.setClickable(false);
            mFirstContent.setLongClickable(false);
        } else {
            mFirstContent.setText(level1);
        }

    }

    /**
     * All four areas share one listener, which tells them apart by view id; each
     * setOnClickListener call replaces the listener set on the previous bind.
     */
    private void bindClickListeners() {
        mUserLayout.setOnClickListener(clickListener);
        mSourceLayout.setOnClickListener(clickListener);
        mFirstContentView.setOnClickListener(clickListener);
        secondaryTextLayout.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == Resources2.ResId.bd_im_active_user_layout) {
                // A merged entry shows the merge-page text instead of the user-page text.
                if(dataModel.isMerged()) {
                    Toast.makeText(context, Resources2.ResString.bd_im_user_setting_merge_page, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, Resources2.ResString.bd_im_user_setting_userpage, Toast.LENGTH_SHORT).show();
                }
            } else if (id == Resources2.ResId.bd_im_active_source_layout) {
                Toast.makeText(context, Resources2.ResString.bd_im_interactivate_source_page, Toast.LENGTH_SHORT).show();
            } else if (id == Resources2.ResId.bd_im_active_content_first_level_layout) {
                Toast.makeText(context, Resources2.ResString.bd_im_interactivate_details_page, Toast.LENGTH_SHORT).show();
            } else if (id == Resources2.ResId.bd_im_active_source_secondary_text_layout) {
                Toast.makeText(context, Resources2.ResString.bd_im_interactivate_source_page, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Both accessors return the same inflated root view.
     */
    @Override
    public View getContentView() {
        return mConvertView;
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    // Unsupported template types fall back to 11
    private int checkTemplateType(int templateType) {
        switch (templateType) {
            case 40:
            case 41:
            case 42:
                return templateType;
            default:
                return 11;

        }
    }
}

/*
 * Shows one question with the users attached to it in a slide-in dialog, and lets the host act on
 * that question. The constructor picks a landscape or portrait theme, and onCreate builds the
 * question view, the user list, the corner shape and the back button. The question view's explain
 * action goes to the QuestionListModel created in onCreate. A successful answer comes back through
 * onAnswerSuccess, which rebinds the question with its new status. The closedByBack flag is shared
 * by the back button, dismiss and dismissAnimate: it decides whether the parent LiveAnswerDialog
 * is closed too and whether a portrait close is animated.
 */
package com.baidu.live.master.liveanswer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.liveanswer.message.AlaAnswerResponseMessage;
import com.baidu.live.master.liveanswer.message.LiveEcQuestionResponseMessage;
import com.baidu.live.master.liveanswer.question.QuestionListModel;
import com.baidu.live.master.liveanswer.template.LiveEcQuestionItemView;
import com.baidu.live.master.liveanswer.template.LiveEcUserInfoItemView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.HolderAdapter;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.sdk.res.R;
import com.baidu.tieba.compatible.DialogCompat;

public class QuestionListDialog extends SlideDialog implements QuestionListModel.ListCallback {
    private LiveEcQuestionItemView questionView;
    /**
     * Set only by the back button, before it calls dismiss. While false, dismiss also closes
     * dismissCallback.
     */
    private boolean closedByBack = false;
    private final Question answerInfo;
    private final String roomId;
    private final LiveAnswerDialog dismissCallback;
    private QuestionListModel presenter;

    public QuestionListDialog(TbPageContext context,String roomId,Question answerInfo,LiveAnswerDialog dismissCallback) {
        super(context.getPageActivity());
        // This writes to the caller's Question object, so the user-list flag is reset on the
        // shared instance and not on a copy.
        answerInfo.isUserListExpansion = false;
        this.roomId = roomId;
        this.dismissCallback = dismissCallback;
        this.answerInfo = answerInfo;
        // The theme is applied in the constructor, before onCreate inflates any views, so the
        // views pick up the orientation-specific style.
        if(UtilHelper.getRealScreenOrientation(context.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE){
            getContext().setTheme(ResourceIds.Style.live_theme_operation_landscape_dialog);
        }else{
            getContext().setTheme(ResourceIds.Style.live_theme_operation_portrait_dialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCompat.with(this).setEnabled(true).apply();
        setContentView(ResourceIds.Layout.ala_master_ec_user_list_dailog_layout);
        questionView = (LiveEcQuestionItemView) findViewById(ResourceIds.Id.q_answer_view);
        RecyclerView mUserList = (RecyclerView) findViewById(ResourceIds.Id.q_user_list);
        questionView.setQuestionInfo(true);
        // The dialog holds a single question, so it is always bound at position 0.
        questionView.bind(answerInfo,0);

        final HolderAdapter adapter = new HolderAdapter(this);
        // Each entry of answerInfo.userInfoList becomes one row bound by UserInfoViewHolder.
        // Entries of any other type fail its cast.
        adapter.setItems(UserInfoViewHolder.class, answerInfo.userInfoList);
        mUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        mUserList.setAdapter(adapter);
        mUserList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, including the first, gets 12 dp above it. At density 2.625 that is
                // 2.625 × 12 + 0.5 = 32 px.
                outRect.top = dpToPx(getContext(),12);
            }
        });
        RoundRectRelativeLayout mRootView = (RoundRectRelativeLayout) findViewById(R.id.answer_root_layout);
        boolean isLandscape = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the radius goes to the first and last corner arguments of
        // RoundRectRelativeLayout; in portrait it goes to the first two. The remaining corners
        // stay square.
        if (isLandscape) {
            mRootView.setCornerRadii(
                    getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36),
                    0f, 0f,
                    getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36)
            );
        } else {
            mRootView.setCornerRadii(
                    getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36),
                    getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36),
                    0f,
                    0f
            );
        }
        View mBackButton = findViewById(R.id.back_iv);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before dismiss() runs, because dismiss and dismissAnimate
                // both read it.
                closedByBack = true;
                dismiss();
            }
        });
        presenter = new QuestionListModel(this);
        questionView.setCallbackListener(new LiveEcQuestionItemView.QuestionActionListener() {
            @Override
            public void onExplainAction(Question question, int actionType) {
                if(presenter == null)return;
                presenter.sendAnswer(roomId,question.firstAskId,question.aggrId,actionType);
                // Action type 1 closes the dialog right after the request is sent. Because
                // closedByBack is still false here, the parent dialog closes too. Other types keep
                // the dialog open so onAnswerSuccess can show the new status.
                if(actionType == 1){
                    dismiss();
                }
            }

            @Override
            public void onToggleUserList(String aggrId,int status) {

            }

            @Override
            public void onViewAllClick(Question question) {

            }
        });
    }


    @Override
    public void onQuestionList(LiveEcQuestionResponseMessage message) {

    }

    @Override
    public void onAnswerSuccess(AlaAnswerResponseMessage message) {
        // A reply that arrives after the dialog has closed is dropped, so neither answerInfo nor
        // the view changes.
        if(isShowing()) {
            answerInfo.status = message.getStatus();
            questionView.bind(answerInfo,0);
        }
    }

    private  static class UserInfoViewHolder extends HolderAdapter.ItemHolder{

        protected UserInfoViewHolder() {
            super(null);
        }

        @Override
        protected void onDataAttached(int position, @NonNull Object data) {
            // The cast assumes every item comes from userInfoList, as set in onCreate.
            this.bindUserInfo(position, (Question.UserInfo2) data);
        }

        protected void bindUserInfo(int position, @NonNull Question.UserInfo2 model) {
            super.onDataAttached(position, model);
            // Rows whose view is not a LiveEcUserInfoItemView are left unbound. Nickname and icon
            // sizes are set after bind, for each row.
            if (itemView instanceof LiveEcUserInfoItemView) {
                ((LiveEcUserInfoItemView) itemView).bind(model);
                ((LiveEcUserInfoItemView) itemView).setNickNameSize(14);
                ((LiveEcUserInfoItemView) itemView).setNickIconSize(21);
            }
        }
    }

    @Override
    public void dismiss() {
        // Any close path other than the back button also closes the parent LiveAnswerDialog.
        if(dismissCallback != null && !closedByBack){
            dismissCallback.dismiss();
        }
        super.dismiss();
    }

    @Override
    protected void setAnimate() {
        // Landscape windows skip this entirely, so they get neither the super setup nor the
        // right-slide animation style.
        if (this.isWindowPortrait()) {
            super.setAnimate();
            Window window = this.getWindow();
            if (window != null) {
                window.setWindowAnimations(ResourceIds.Style.anim_right_out_in);
            }
        }
    }

    @Override
    protected void showAnimate() {
        if (this.isWindowPortrait()) {
            Window window = this.getWindow();
            if (window != null) {
                // Portrait: full width, the computed content height, anchored at the bottom.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.obtainPortraitContentHeight());
                window.setGravity(Gravity.BOTTOM);
            }
        } else {
            super.showAnimate();
        }
    }

    @Override
    protected void dismissAnimate() {
        // A portrait close that also closes the parent clears the window animation and runs
        // SlideDialog's own dismiss animation. A back-button close in portrait, or a close with no
        // parent, happens at once with no animation.
        if (this.isWindowPortrait()) {
            if (this.dismissCallback != null && !closedByBack) {
                if (this.getWindow() != null) {
                    this.getWindow().setWindowAnimations(0);
                }
                super.dismissAnimate();
            } else {
                this.dismissImmediately();
            }
        } else {
            super.dismissAnimate();
        }

    }

    @Override
    protected int obtainPortraitContentHeightMode() {
        return 3;
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.5 × 12 = 18.0 +
        // 0.5 gives 18, and 2.625 × 12 = 31.5 + 0.5 gives 32.
        return (int)(density * dp + 0.5);
    }
}

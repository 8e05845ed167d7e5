/*
 * Task dialog for the comment task. It adds the comment text and, until the task is finished, a
 * button that copies that text to the clipboard and closes the dialog. Once the task is finished
 * it shows the base class's award entry instead.
 */
package com.baidu.searchbox.live.task.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.di.LiveSdkRuntime;

public class TaskCommentDialog extends TaskCommonDialog {
    private TextView mCopyComment;
    private TextView mCommentView;

    public TaskCommentDialog(Builder builder) {
        super(builder);
    }

    @Override
    protected void initView() {
        // The base views must be bound first; the comment views come from the same inflated
        // layout.
        super.initView();
        mCopyComment = mRootView.findViewById(R.id.task_dialog_comment);
        mCommentView = mRootView.findViewById(R.id.task_dialog_comment_content);
    }

    @Override
    protected void updateView() {
        // The base class fills the title, subtitles and night mask before the comment-specific
        // parts are set.
        super.updateView();
        if (!TextUtils.isEmpty(mTaskInfoHolder.getTaskText().commentText)) {
            mCommentView.setText(mTaskInfoHolder.getTaskText().commentText);
            mCommentView.setVisibility(View.VISIBLE);
        }
        // A finished task swaps the copy button for the red packet or lottery entry.
        if (mTaskInfoHolder.isTaskFinished()) {
            super.updateFinishTask();
        } else {
            mCopyComment.setVisibility(View.VISIBLE);
            mCopyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) LiveSdkRuntime.INSTANCE.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //将要复制的文本内容放在系统剪贴板里。
                    ClipData data = ClipData.newPlainText(mTaskInfoHolder.getTaskText().commentText, mTaskInfoHolder.getTaskText().commentText);
                    cmb.setPrimaryClip(data);
                    dismiss();
                }
            });
        }
    }

    public static class Builder extends TaskCommonDialog.Builder {
        @Override
        public TaskCommentDialog build() {
            return new TaskCommentDialog(this);
        }
    }
}

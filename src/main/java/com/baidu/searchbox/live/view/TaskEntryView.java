/*
 * Runs a floating task pendant in the live room: an icon loaded through Fresco, a close button and
 * a state label, with all content read from the bound TaskInfoHolder. Callers pick one show method
 * for the task's state, and the duration variant follows countdown ticks until the finished label
 * replaces them. A tap on the icon passes holder, double-click, network and login checks, then
 * opens either a lottery page or the task-center dialog. Every visibility change is sent to the
 * pendant system through the manager's store. bindInfoHolder must come before any show method,
 * since those read the holder without a null check.
 */
package com.baidu.searchbox.live.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.utils.AvatarViewUtils;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.lib.NetWorkUtils;
import com.baidu.searchbox.live.task.OpenAwardUtil;
import com.baidu.searchbox.live.task.TaskInfoHolder;
import com.baidu.searchbox.live.task.ui.TaskDialogAssist;
import com.baidu.searchbox.live.utils.FastDoubleClickUtils;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.LiveUbc;
import com.baidu.searchbox.live.utils.LiveUtils;
import com.baidu.searchbox.live.utils.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class TaskEntryView extends RelativeLayout implements View.OnClickListener, IPriorityPendant {
    private ImageView mClose;
    private SimpleDraweeView mTaskIcon;
    /**
     * Latest countdown fraction, written by the duration callback on each tick.
     */
    private float mRation;

    private Context mContext;

    private TextView mTaskState;

    private TaskInfoHolder mTaskInfoHolder;

    private TaskDialogAssist mDialogAssist;

    /**
     * Optional; while it is null, visibility changes send no pendant refresh.
     */
    private ComponentArchManager manager;

    public TaskEntryView(Context context) {
        super(context);
        this.mContext = context;

        init();
    }

    public TaskEntryView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        init();
    }

    public void setManager(ComponentArchManager manager) {
        this.manager = manager;
    }

    public void bindInfoHolder(TaskInfoHolder infoHolder) {
        mTaskInfoHolder = infoHolder;
    }

    /**
     * Both constructors call this, so the dialog helper and child views exist before any show
     * method runs. The color filter is cleared after the avatar style is applied, so the task icon
     * is drawn without one.
     */
    private void init() {
        mDialogAssist = new TaskDialogAssist(mContext);

        inflate(getContext(), R.layout.liveshow_task_entry, this);

        mTaskIcon = (SimpleDraweeView) findViewById(R.id.task_entry_icon);
        AvatarViewUtils.applyAvatarStyle(mTaskIcon, false);
        mTaskIcon.getDrawable().setColorFilter(null);
        mClose = (ImageView) findViewById(R.id.task_entry_close);
        mTaskState = (TextView) findViewById(R.id.task_entry_state);
        mTaskIcon.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    /**
     * Shows the unfinished background first, and each tick then replaces the label text with the
     * time string. When the countdown ends, updateFinishState swaps in the finish background or
     * hides the label. Each call passes a new callback to addDurationCallback.
     */
    public void showTaskEntryDuration() {
        loadIcon();
        mClose.setVisibility(VISIBLE);
        mTaskState.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
        mTaskState.setBackground(getResources().getDrawable(R.drawable.liveshow_task_entry_state_unfinish));
        mTaskInfoHolder.addDurationCallback(new TaskInfoHolder.DurationEventCallback() {
            @Override
            public void onTimeChange(String time, float percent) {
                mTaskState.setText(time);
                mRation = percent;
            }

            @Override
            public void onCountDownFinish() {
                updateFinishState();
            }
        });
    }

    public void showTaskEntryCommon() {
        loadIcon();
        mClose.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
        updateFinishState();
    }

    /**
     * Unlike showTaskEntryCommon, this and showTaskEntryUnLogin make only the children visible,
     * not the view itself.
     */
    public void showFinished() {
        mClose.setVisibility(VISIBLE);
        loadIcon();
        updateFinishState();
    }


    public void showTaskEntryUnLogin() {
        mClose.setVisibility(VISIBLE);
        loadIcon();
        updateFinishState();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing description hides the label
     * instead of showing blank text.
     */
    private void updateFinishState() {
        if (!TextUtils.isEmpty(mTaskInfoHolder.getEntryIconDesc())) {
            mTaskState.setText(mTaskInfoHolder.getEntryIconDesc());
            mTaskState.setVisibility(VISIBLE);
            mTaskState.setBackground(getResources().getDrawable(R.drawable.liveshow_task_entry_state_finish));
        } else {
            mTaskState.setVisibility(GONE);
        }
    }

    /**
     * The icon is decoded at 52 by 57 dp converted to pixels. Passing the old controller lets
     * Fresco reuse it, and animated icons play on their own.
     */
    private void loadIcon() {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mTaskInfoHolder.getTaskInfoIcon()))
                .setResizeOptions(ResizeOptions.forDimensions(LiveUIUtils.dp2px(52), LiveUIUtils.dp2px(57)))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mTaskIcon.getController())
                .setAutoPlayAnimations(true)
                .setImageRequest(imageRequest)
                .build();
        mTaskIcon.setController(controller);
        mTaskIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button only hides the entry; it does not touch the holder.
        if (id == R.id.task_entry_close) {
            setVisibility(GONE);
        } else if (id == R.id.task_entry_icon) {
            entryIconClick();
        }
    }

    /**
     * The checks run in order, and each one stops the click. The click is reported before the
     * store and login checks, so it is still reported when the store is missing or login is
     * needed.
     */
    private void entryIconClick() {
        if (mTaskInfoHolder == null) {
            this.setVisibility(GONE);
            return;
        }

        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        if (NetWorkUtils.isNetworkConnected(mContext) == false) {
            ToastUtils.show(R.string.liveshow_lucky_money_get_money_tips_token_error);
            return;
        }

        LiveUbc.getInstance().reportTask(mTaskInfoHolder.getLiveBean(), "click", mTaskInfoHolder.getAwardType(), mTaskInfoHolder.getTaskId(), mTaskInfoHolder.getTaskType());

        if (null == mTaskInfoHolder.getStore() || mTaskInfoHolder.getStore().getState() == null) {
            return;
        }

        if (((LiveState) mTaskInfoHolder.getStore().getState()).isLogin() == false) {
            // A user who is not logged in gets a login request instead of the task; the tap must
            // be repeated after login.
            mTaskInfoHolder.getStore().dispatch(new LiveAction.Login() {});
            return;
        }

        // Full horizontal screen uses a fixed 466 dp height. Otherwise the height is 65% of the
        // display, so a 2000 px display gives 1300 px. Only that dialog is handed to
        // setShowingDialog.
        if (mTaskInfoHolder.isTaskFinished() && mTaskInfoHolder.isLotteryTask()) {
            // 展示抽奖页
            if (((LiveState) mTaskInfoHolder.getStore().getState()).getScreen() instanceof Screen.HFull) {
                OpenAwardUtil.openLotteryH(mContext, mTaskInfoHolder.getLotteryUrl(), LiveUIUtils.dp2px(466));
            } else {
                int height = (int) (LiveUtils.getDisplayHeight() * 0.65F);
                Dialog dialog = OpenAwardUtil.openLottery(mContext, mTaskInfoHolder.getLotteryUrl(), height);
                mTaskInfoHolder.setShowingDialog(dialog);
            }
        } else {
            // 显示任务中心弹层
            mDialogAssist.openDialog(mTaskInfoHolder);
        }

    }

    /**
     * Clears the image with an empty URI and hides everything; the setVisibility(GONE) call also
     * sends a pendant refresh.
     */
    public void reset() {
        mTaskIcon.setImageURI("");
        mTaskIcon.setVisibility(GONE);
        setVisibility(GONE);
        mClose.setVisibility(GONE);
        mTaskState.setVisibility(GONE);
    }

    /**
     * Sends PendantRefresh for the FIRST position on every call, even when the visibility does not
     * change. During construction manager is still null, so nothing is sent.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (manager != null && manager.getStore() != null) {
            manager.getStore().dispatch(new LiveAction.PendantAction.PendantRefresh(getPosition()));
        }
    }

    @Override
    public List<View> getView() {
        List<View> list = new ArrayList<>(1);
        list.add(this);

        return list;
    }

    /**
     * Ignores the state and depends only on this view's own visibility.
     */
    @Override
    public boolean needShow(LiveState state) {
        return getVisibility() == VISIBLE;
    }

    @Override
    public IPriorityPendant.PendantPosition getPosition() {
        return IPriorityPendant.PendantPosition.FIRST.INSTANCE;
    }

    /**
     * Fixed priority, used alongside the FIRST position when pendants are ordered.
     */
    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public boolean needCarousel(LiveState state) {
        return true;
    }
}

/*
 * Shows the live room's question list in a slide-up dialog whose theme and corner rounding follow
 * the real screen orientation. QuestionListModel loads the list, and onQuestionList copies it into
 * the questions list, which the adapter also holds, so rows are changed in place and then rebound.
 * Row callbacks update the isLoading and isUserListExpansion flags on single questions, and
 * selectedIndex lets the expanded question survive a reload. requestRefresh throttles reloads
 * through a handler, and release stops the presenter and drops pending reload messages.
 */
package com.baidu.live.master.liveanswer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.liveanswer.adapter.QuestionListAdapter;
import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.liveanswer.message.AlaAnswerResponseMessage;
import com.baidu.live.master.liveanswer.message.LiveEcQuestionResponseMessage;
import com.baidu.live.master.liveanswer.question.QuestionListModel;
import com.baidu.live.master.liveanswer.template.LiveEcQuestionItemView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.sdk.res.R;
import com.baidu.tieba.compatible.CompatHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveAnswerDialog extends SlideDialog implements QuestionListModel.ListCallback, Question.QuestionCallback, LiveEcQuestionItemView.QuestionActionListener {
    private final TbPageContext pageContext;
    private final String liveId;
    private final String targetAskId;

    /**
     * Set by requestRefresh and cleared when the handler issues a reload, so several requests made
     * while a reload is pending become one reload.
     */
    private boolean needsRefresh = false;
    /**
     * Position of the question whose user list is open, or -1 for none; onQuestionList uses it to
     * carry the expansion across a reload.
     */
    private int selectedIndex = -1;
    /**
     * The adapter gets this same instance in initAdapter, so it is only cleared and refilled,
     * never reassigned.
     */
    private final List<Question> questions = new ArrayList<>();

    private TextView titleView;
    private LinearLayout noDataLayout;

    private ImageView noDataImage;

    private TextView noDataText;

    private TextView refreshButton;
    private RecyclerView listView;
    private QuestionListAdapter adapter;
    private QuestionListModel presenter;
    // Reloads the list at most once every 3 seconds while refreshes are being requested.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1000 re-posts itself 3 seconds later only after it has run a reload, so a
            // tick with nothing pending ends the chain. For example, requests at 0s, 0.5s and 1s
            // produce one load at 0s and one at 3s.
            if (needsRefresh) {
                needsRefresh = false;
                if (presenter != null) {
                    presenter.requestQuestionList(liveId);
                }
                handler.sendEmptyMessageDelayed(1000, 3000);
            }
            return false;
        }
    });
    /**
     * Set in initViews and read by showEmptyView to place the empty-state layout.
     */
    private boolean isLandscape;
    /**
     * At most one detail dialog is kept open from here; onViewAllClick dismisses the previous one
     * first.
     */
    private QuestionListDialog currentDialog;

    public LiveAnswerDialog(TbPageContext pageContext, String liveId, String askId) {
        super(pageContext.getPageActivity());
        this.pageContext = pageContext;
        this.liveId = liveId;
        this.targetAskId = askId;
        // The theme is chosen here, before onCreate inflates the content, so that it applies to
        // the dialog's views.
        if (UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            getContext().setTheme(R.style.live_theme_operation_landscape_dialog);
        } else {
            getContext().setTheme(R.style.live_theme_operation_portrait_dialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before the list request starts, because onQuestionList and
        // showEmptyView write into them.
        initViews();
        initPresenter();
        initAdapter();
    }

    private void initViews() {
        CompatHelper.attach(this)
                .enable(true)
                .apply();
        setContentView(R.layout.ala_master_ec_question_dailog_layout);
        this.titleView = (TextView) findViewById(R.id.answer_top_title);
        this.noDataLayout = (LinearLayout) findViewById(R.id.answer_no_data_layout);
        this.noDataText = (TextView) findViewById(R.id.answer_no_data_tv);
        this.noDataImage = (ImageView) findViewById(R.id.answer_no_data_img);
        this.refreshButton = (TextView) findViewById(R.id.answer_no_data_refresh_btn);
        RoundRectRelativeLayout rootLayout = (RoundRectRelativeLayout) findViewById(R.id.answer_root_layout);
        this.listView = (RecyclerView) findViewById(R.id.answer_list);
        // Turning off change animations lets notifyItemChanged rebind a row that changes loading
        // or expansion state without a cross-fade.
        if (listView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        isLandscape = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        // The same sdk_ds36 radius is applied to a different pair of corners in each orientation.
        if (isLandscape) {
            rootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36), 0f,
                    0f, getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36));
        } else {
            rootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36),
                    getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36), 0f, 0f);
        }
    }

    private void initPresenter() {
        this.presenter = new QuestionListModel(this);
        presenter.requestQuestionList(this.liveId);
    }

    @Override
    public void onQuestionList(LiveEcQuestionResponseMessage data) {
        // A null response counts as a network failure, so the error view with its refresh button
        // is shown.
        if (data == null) {
            showEmptyView(true);
            return;
        }
        if (this.titleView == null) {
            return;
        }
        String titleText = String.format(pageContext.getString(R.string.bjh_answer_title_desc), data.dataList.size());
        titleView.setText(titleText);
        if (!ListUtils.isEmpty(data.dataList)) {
            noDataLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // The expanded question is captured before the list is replaced, because selectedIndex
            // points into the old list.
            Question expanded = null;
            if (selectedIndex >= 0 && questions.size() > selectedIndex) {
                expanded = questions.get(selectedIndex);
            }
            selectedIndex = -1;
            questions.clear();
            questions.addAll(data.dataList);
            adapter.notifyDataSetChanged();
            int position = 0;
            // With a target ask id, the list scrolls to that question. Its expansion is restored
            // only if the question open before the reload is that same question. Otherwise the
            // previously open question is reopened wherever it now sits: if it moves from index 2
            // to index 4, selectedIndex becomes 4 and it keeps its loaded user list.
            if (!TextUtils.isEmpty(targetAskId)) {
                int targetPosition = adapter.findPositionByAggrId(targetAskId);
                position = targetPosition;
                if (targetPosition >= 0 && expanded != null && targetAskId.equals(expanded.aggrId) && questions.size() > position) {
                    selectedIndex = position;
                    questions.get(position).isUserListExpansion = true;
                    questions.get(position).setUserInfoList(expanded.userInfoList);
                }
            } else if (expanded != null) {
                int expandedPosition = adapter.findPositionByAggrId(expanded.aggrId);
                position = expandedPosition;
                if (expandedPosition >= 0 && questions.size() > position) {
                    selectedIndex = position;
                    questions.get(position).isUserListExpansion = true;
                    questions.get(position).setUserInfoList(expanded.userInfoList);
                }
            }
            // Only a positive position scrolls and rebinds: 0 is already at the top, and -1 means
            // the question was not found.
            if (position > 0) {
                // A height of 0 means the list has not been laid out yet, so the scroll is
                // deferred.
                if (listView.getHeight() > 0) {
                    listView.smoothScrollToPosition(position);
                } else {
                    // Wait for the first layout before scrolling.
                    final ViewTreeObserver observer2 = listView.getViewTreeObserver();
                    final int finalOrder = position;
                    observer2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (observer2.isAlive()) {
                                observer2.removeOnPreDrawListener(this);
                                listView.smoothScrollToPosition(finalOrder);
                            }
                            // Returning false cancels this one draw pass; the scroll is already
                            // started and the next frame draws it.
                            return false;
                        }
                    });
                }
                // Rebinds the target row so its restored expansion appears.
                adapter.notifyItemChanged(position);
                return;
            }
            return;
        }
        // A response with an empty list shows the "no question" state without a refresh button.
        showEmptyView(false);
    }

    @Override
    public void onAnswerSuccess(AlaAnswerResponseMessage message) {
        if (message == null) {
            pageContext.showToast(R.string.sdk_net_fail_tip);
        } else if (presenter != null && message.isFinishAnswer()) {
            presenter.requestQuestionList(liveId);
        }
    }

    private void initAdapter() {
        // This dialog is passed as both listeners, and the adapter shares the questions list.
        adapter = new QuestionListAdapter(R.layout.ala_master_ec_question_adapter_layout, questions, this, this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 9dp gap below every row.
                outRect.bottom = dpToPx(getContext(), 9);
            }
        });
    }

    @Override
    public void onExplainAction(Question question, int action) {
        if (presenter == null) {
            return;
        }
        presenter.sendAnswer(liveId, question.firstAskId, question.aggrId, action);
        // Action 1 closes the dialog after the answer is sent; any other action leaves it open.
        if (action == 1) {
            dismiss();
        }
    }

    @Override
    public void onToggleUserList(String queId, int index) {
        selectedIndex = index;
        // An empty queId with a valid index means collapse: the selection is cleared and that row
        // is rebound.
        if (TextUtils.isEmpty(queId) && index >= 0) {
            selectedIndex = -1;
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onLoadStart() {
        // Cancels the first question found loading and stops there, so at most one load is cut off
        // per call.
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            if (question != null && question.isLoading) {
                question.cancelLoad();
                question.isLoading = false;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onBind(Question question) {
        question.isLoading = true;
        // indexOf returns -1 if a reload has replaced this question object, and then no row is
        // rebound.
        int order = questions.indexOf(question);
        if (order >= 0) {
            adapter.notifyItemChanged(order);
        }
    }

    @Override
    public void onUserListShown() {
        // Collapses only the first expanded question it finds.
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            if (question != null && question.isUserListExpansion) {
                question.isUserListExpansion = false;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onUserListReady(Question question) {
        question.isLoading = false;
        question.isUserListExpansion = true;
        int order = questions.indexOf(question);
        if (order >= 0) {
            adapter.notifyItemChanged(order);
        }
    }

    @Override
    public void onEmpty(Question question) {
        question.isLoading = false;
        int order = questions.indexOf(question);
        if (order >= 0) {
            adapter.notifyItemChanged(order);
        }
    }

    @Override
    public void onViewAllClick(Question question) {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = new QuestionListDialog(pageContext, liveId, question, this);
        currentDialog.show();
    }

    public void requestRefresh() {
        needsRefresh = true;
        // If a message is already queued, the flag alone is enough, because the queued tick will
        // pick it up.
        if (!handler.hasMessages(1000)) {
            handler.sendEmptyMessage(1000);
        }
    }

    private void showEmptyView(boolean isNetError) {
        LinearLayout linearLayout = this.noDataLayout;
        if (linearLayout == null) {
            return;
        }
        // A failed reload leaves a list that is already shown in place instead of hiding it.
        if (this.questions.size() > 0) {
            return;
        }
        this.titleView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
        if (this.isLandscape) {
            // Centred in landscape; centred horizontally below, with a large top padding in
            // portrait.
            this.noDataLayout.setGravity(Gravity.CENTER);
            this.noDataLayout.setPadding(this.noDataLayout.getPaddingLeft(), 0, this.noDataLayout.getPaddingRight(), this.noDataLayout.getPaddingBottom());
        } else {
            this.noDataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            this.noDataLayout.setPadding(this.noDataLayout.getPaddingLeft(), getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds330), this.noDataLayout.getPaddingRight(), this.noDataLayout.getPaddingBottom());
        }
        // A network error offers a refresh button that hides the empty view and requests the list
        // again.
        if (isNetError) {
            this.noDataText.setText(R.string.sdk_net_fail_tip);
            this.noDataImage.setImageResource(R.drawable.icon_no_network);
            this.refreshButton.setVisibility(View.VISIBLE);
            this.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noDataLayout.setVisibility(View.GONE);
                    presenter.requestQuestionList(liveId);
                }
            });
            return;
        }
        this.refreshButton.setVisibility(View.GONE);
        this.noDataText.setText(R.string.bjh_answer_no_question_tip);
        this.noDataImage.setImageResource(R.drawable.live_master_no_question);
    }

    private int dpToPx(Context context, int dpValue) {
        float density =  context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 9dp at density 2.75 gives 24.75 + 0.5 =
        // 25.25, which becomes 25.
        return (int) ((dpValue * density) + 0.5);
    }

    @Override
    protected int obtainPortraitContentHeightMode() {
        return 3;
    }

    public void release() {
        // Stops the presenter, then removes every pending handler message and drops the handler so
        // no further reload fires.
        if (presenter != null) {
            presenter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

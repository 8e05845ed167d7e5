/*
 * Shows the live-answer question list as a dialog: a bottom sheet in portrait, a right-side panel
 * in landscape. The constructor picks a theme by orientation. onCreate binds the views, sizes the
 * window, creates the list controller and the AnswerModel, requests the list for ownerId, and
 * registers a message-bus listener. Model results return through dataCallback, which updates the
 * title, the list or the empty/error state. Row clicks arrive through dialogListener, which
 * confirms the action and then sends an answer or a vote through the model. The owner must call
 * release(), because dismissing the dialog does not free the model or unregister the listener.
 */
package com.baidu.live.master.liveanswer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.adp.widget.listview.BdTypeListView;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.liveanswer.adapter.QuestionViewHolder;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.liveanswer.data.QuestionList;
import com.baidu.live.master.liveanswer.message.AlaAnswerResponseMessage;
import com.baidu.live.master.liveanswer.message.AlaPraiseResponseMessage;
import com.baidu.live.master.liveanswer.question.AnswerModel;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.TbListCommonPullView;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.sdk.res.R;
import com.baidu.tieba.compatible.StatusBar;

/**
 * 直播答题问题列表
 */
public class AnswerDialog extends Dialog {

    private TbPageContext pageContext;
    private String ownerId;
    private String roomId;
    private LiveAnswerListController mAdapterManager; // 问题列表

    private RoundRectRelativeLayout rootLayout;
    private TextView topTitle; // title
    private BdTypeListView answerListView; // 列表
    private AlaAnswerPullView pullView;
    private LinearLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private TextView noDataRefreshButton;
    /**
     * This value comes from the latest list load. It decides whether a reason-1 answer click gets
     * an OK-only notice or a confirm/cancel dialog.
     */
    private boolean hasAnsweringQuestion;
    private AnswerModel controller;
    /**
     * Holds the askId of the vote in flight, or null. It is cleared on vote success or error. Only
     * one id is held, so voting on a second question replaces the first.
     */
    private String pendingPraiseAskId;

    /**
     * The flag is never reset here, so the vote-failure toast appears at most once per dialog
     * instance.
     */
    public boolean isAnswerPraiseFailToastShown; //点赞失败的toast只显示一次


    private boolean landscape; //直播间是否横屏

    private AnswerModel.AnswerCallback dataCallback = new AnswerModel.AnswerCallback() {

        @Override
        public void onQuestionListLoaded(QuestionList list) {
            // This ends the pull spinner for pull-triggered loads, the initial load and
            // retry-button loads alike.
            answerListView.completePullRefresh();
            hasAnsweringQuestion = list.hasAnsweringQ;

            // 更新title，题目个数
            String title = String.format(pageContext.getString(R.string.bjh_answer_title_desc),
                    list.questionCount);
            topTitle.setText(title);

            // 无题目
            if (ListUtils.isEmpty(list.dataList)) {
                // An empty list hides the title and list and shows the non-error "no question"
                // state, without a retry button.
                topTitle.setVisibility(View.GONE);
                answerListView.setVisibility(View.GONE);
                showNoData(false);
            } else {
                // 正常显示问题列表
                mAdapterManager.showData(list.dataList, roomId);
            }
        }

        @Override
        public void onListError(int errorCode, String errMsg) {
            // Any list error shows the network-failure state with a retry button, whatever the
            // error code.
            answerListView.completePullRefresh();
            // 网络错误
            showNoData(true);
        }

        @Override
        public void onAnswerSuccess(AlaAnswerResponseMessage message) {
            // The list is reloaded only after the answer finishes. Other successful answers leave
            // the list as it is.
            if (message.isFinishAnswer()) {
                // 答题结束后刷新问题列表
                controller.requestQuestionList(ownerId);
            }
        }

        @Override
        public void onAnswerError(int errorCode, String errMsg) {
            pageContext.showToast(R.string.sdk_net_fail_tip);
        }

        @Override
        public void onVoteSuccess(AlaPraiseResponseMessage message) {
            // Clearing the pending id first lets the same question be voted on again once this
            // result is applied.
            pendingPraiseAskId = null;
            mAdapterManager.updateCheckedState(message.getAskId(), message.isPraise());
        }

        @Override
        public void onVoteError(int errorCode, String errMsg) {
            pendingPraiseAskId = null;
            if (isAnswerPraiseFailToastShown) return;
            isAnswerPraiseFailToastShown = true;
            pageContext.showToast(R.string.sdk_net_fail_tip);
        }

        @Override
        public void onQuestionDialog(String askId, int reason) {
            // The row for askId is marked with the server-supplied reason.
            mAdapterManager.markIntercepted(askId, reason);
        }
    };

    private QuestionViewHolder.QuestionActionListener dialogListener = new QuestionViewHolder.QuestionActionListener() {

        @Override
        public void onAnswerClick(final String askId, final int reason) {
            // The reason chooses the text and the buttons. Reason 1 with an answering question
            // gives content_1 and OK only, so nothing is sent. Reason 1 otherwise gives content_2
            // with OK/Cancel. Reason 2 gives content_3 with OK/Cancel. Any other reason gets an
            // empty message with OK/Cancel.
            String message = "";
            boolean singleButton = false;
            if (reason == 1) {
                if (hasAnsweringQuestion) {
                    message = pageContext.getString(R.string.bjh_answer_dialog_content_1);
                    singleButton = true;
                } else {
                    message = pageContext.getString(R.string.bjh_answer_dialog_content_2);
                    singleButton = false;
                }
            } else if (reason == 2) {
                message = pageContext.getString(R.string.bjh_answer_dialog_content_3);
                singleButton = false;
            }
            // 弹出对话框
            ConfirmDialog dialog = new ConfirmDialog(
                    pageContext.getPageActivity());
            dialog.setAutoNight(false);
            dialog.setTitle(null);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            if (singleButton) {
                dialog.setPositiveButton(R.string.sdk_dialog_ok,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                dialog.setPositiveButton(R.string.sdk_dialog_ok,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                // controller is null only before onCreate. After that, OK always
                                // sends the answer.
                                if (controller != null) {
                                    controller.sendAnswer(ownerId, askId, reason);
                                }
                                // A reason-1 answer also closes the question list, and the confirm
                                // dialog closes in every case.
                                if (reason == 1) {
                                    AnswerDialog.this.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                dialog.setNegativeButton(R.string.sdk_dialog_cancel,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
            dialog.create(pageContext).show();
        }

        @Override
        public void onPraiseClick(final String askId, final int reason) {
            if (StringUtils.isNull(askId)) return;
            // The comparison ignores case and blocks a repeat tap on the question whose vote is
            // still pending. A tap on a different question goes through.
            if (askId.equalsIgnoreCase(pendingPraiseAskId)) return; // 重复点击

            if (controller != null) {
                // The pending id is set only when a request is actually sent, so a missing
                // controller does not block later taps.
                pendingPraiseAskId = askId; // 屏蔽重复点击
                controller.sendVote(ownerId, askId, reason);
            }
        }
    };

    /**
     * Listens on the global message bus for question-count changes. A count of zero switches to
     * the "no question" state. Any other count only rewrites the title text.
     */
    private final CustomMessageListener refreshListener = new CustomMessageListener(
            CommandIds.CMD_LIVE_DISPLAY_QUESTION_NUM_REFRESH) {

        @Override
        public void onMessage(ResponsedMessage message) {
            onQuestionNumChanged((CustomResponsedMessage<?>) message);
        }

        public void onQuestionNumChanged(CustomResponsedMessage<?> customResponsedMessage) {
            // The instanceof check also rejects null data, so nothing changes unless a
            // QuestionDetail arrives.
            if (customResponsedMessage != null && customResponsedMessage.getData() instanceof QuestionDetail) {
                QuestionDetail question = (QuestionDetail) customResponsedMessage.getData();
                String title = String.format(pageContext.getString(R.string.bjh_answer_title_desc),
                        question.size);
                topTitle.setText(title);
                if (question.size == 0) {
                    topTitle.setVisibility(View.GONE);
                    answerListView.setVisibility(View.GONE);
                    showNoData(false);
                }
            }
        }
    };

    public AnswerDialog(TbPageContext pageContext, String ownerId, String roomId) {
        super(pageContext.getPageActivity());
        this.pageContext = pageContext;
        this.ownerId = ownerId;
        this.roomId = roomId;
        // The theme is chosen here, before onCreate inflates the layout, so the layout is styled
        // for the current orientation.
        if(UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE){
            getContext().setTheme(R.style.live_theme_operation_landscape_dialog);
        } else {
            getContext().setTheme(R.style.live_theme_operation_portrait_dialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.live_master_ala_live_master_answer_layout);
        rootLayout = (RoundRectRelativeLayout) findViewById(R.id.answer_root_layout);
        // configureWindow sets corner radii on rootLayout, so it must run after rootLayout is
        // found.
        configureWindow();
        topTitle = (TextView) findViewById(R.id.answer_top_title);
        noDataLayout = (LinearLayout) findViewById(R.id.answer_no_data_layout);
        noDataText = (TextView) findViewById(R.id.answer_no_data_tv);
        noDataImage = (ImageView) findViewById(R.id.answer_no_data_img);
        noDataRefreshButton = (TextView) findViewById(R.id.answer_no_data_refresh_btn);
        pullView = new AlaAnswerPullView(getContext());
        answerListView = (BdTypeListView) findViewById(R.id.answer_listview);
        // The pull view has to be attached before its listener is set. Each pull reloads the whole
        // list for ownerId.
        answerListView.setPullRefresh(pullView);
        pullView.setOnPullRefreshListener(new TbListCommonPullView.PullRefreshListener() {
            @Override
            public void onPullRefresh(boolean isPullRefreshing) {
                controller.requestQuestionList(ownerId);
            }
        });


        mAdapterManager = new LiveAnswerListController(pageContext, answerListView, dialogListener);

        controller = new AnswerModel(pageContext);
        controller.setCallback(dataCallback);
        // This is the initial load, and its result arrives through dataCallback.
        controller.requestQuestionList(ownerId);

        // This registration is undone only in release().
        MessageManager.getInstance().registerListener(refreshListener);
    }

    private void configureWindow() {

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The orientation is cached here so that showNoData can lay out the empty state without
        // checking again.
        landscape = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            // In landscape the panel is a square whose side equals the display height, aligned to
            // the right edge.
            p.height = display.getHeight();
            p.width = p.height;
            getWindow().setGravity(Gravity.RIGHT);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setAttributes(p);
            // Only two corners are rounded with sdk_ds36, and portrait rounds a different pair.
            rootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36), 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36));

        } else {
            p.width = display.getWidth();
            // In portrait the sheet spans the full width and 65% of the height, aligned to the
            // bottom. A 2000px-tall display gives a 1300px sheet.
            p.height = (int) (display.getHeight() * 0.65);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setAttributes(p);
            rootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36), getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds36), 0, 0);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void show() {
        if(UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the window is shown while not focusable, so the system bars can be
            // hidden before it takes focus. The flag is then cleared so the dialog can receive
            // touches and keys.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            hideSystemBars(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }else {
            super.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI flags can be reset when focus changes, so the bars are hidden again each time
        // the window regains focus.
        if(hasFocus){
            Window window = getWindow();
            if (window != null) {
                hideSystemBars(window.getDecorView());
            }
        }
    }

    public void release() {
        if (controller != null) {
            controller.release();
        }
        MessageManager.getInstance().unRegisterListener(refreshListener);
    }

    private void hideSystemBars(View decorView) {
        // IMMERSIVE_STICKY exists only from KitKat, so older devices skip hiding the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * In landscape the empty state is centered with no top padding. In portrait it is centered
     * horizontally and pushed down by sdk_ds330. An error shows the network icon and a retry
     * button, while a non-error shows the no-question image with no retry button.
     */
    private void showNoData(boolean error) {
        noDataLayout.setVisibility(View.VISIBLE);
        if(landscape){
            noDataLayout.setGravity(Gravity.CENTER);
            noDataLayout.setPadding(noDataLayout.getPaddingLeft(), 0, noDataLayout.getPaddingRight(), noDataLayout.getPaddingBottom());
        } else {
            noDataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            noDataLayout.setPadding(noDataLayout.getPaddingLeft(), getContext().getResources().getDimensionPixelOffset(R.dimen.sdk_ds330), noDataLayout.getPaddingRight(), noDataLayout.getPaddingBottom());
        }
        if (error) {
            noDataText.setText(R.string.sdk_net_fail_tip);
            noDataImage.setImageResource(R.drawable.icon_no_network);
            noDataRefreshButton.setVisibility(View.VISIBLE);
            // Setting the listener replaces the previous one, so repeated errors do not stack
            // handlers. A retry hides the empty state and reloads the list.
            noDataRefreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noDataLayout.setVisibility(View.GONE);
                    controller.requestQuestionList(ownerId);
                }
            });
        } else {
            noDataRefreshButton.setVisibility(View.GONE);
            noDataText.setText(R.string.bjh_answer_no_question_tip);
            noDataImage.setImageResource(R.drawable.live_master_no_question);
        }
    }


}

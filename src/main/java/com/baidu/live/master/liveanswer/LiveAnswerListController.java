/*
 * Fills a typed list view with question rows and section titles through two delegate adapters, and
 * scrolls so a chosen question is centred. Each update copies the view's data list, edits the
 * shared item objects, and passes the copy back through setData. An intercepted question is moved
 * to the top of the waiting section and gets a countdown. One CountDownTimer ticks every second,
 * lowers each countdown, removes expired intercepted items and rebuilds the waiting header. A
 * close-timedown message cancels that timer.
 */
package com.baidu.live.master.liveanswer;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.widget.listview.AbsDelegateAdapter;
import com.baidu.live.master.adp.widget.listview.BdTypeListView;
import com.baidu.live.master.adp.widget.listview.IAdapterData;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.liveanswer.adapter.QuestionAdapter;
import com.baidu.live.master.liveanswer.adapter.QuestionViewHolder;
import com.baidu.live.master.liveanswer.adapter.SectionAdapter;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.liveanswer.data.QuestionItem;
import com.baidu.live.master.liveanswer.data.QuestionTitle;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.sdk.res.R;

import java.util.ArrayList;
import java.util.List;

public class LiveAnswerListController {
    private TbPageContext pageContext;
    private BdTypeListView listView;
    private List<AbsDelegateAdapter> adapters;
    private QuestionAdapter questionAdapter;
    /**
     * Height of a title row (80dp), used to centre a scrolled-to question vertically.
     */
    private int titleHeightPx;
    private CountDownTimer countDownTimer;
    boolean isTicking;

    /**
     * Registered in the constructor; cancels the running countdown and clears the field so that
     * the next markIntercepted starts a new timer.
     */
    private CustomMessageListener closeTimerListener = new CustomMessageListener(CommandIds.CMD_LIVE_DISPLAY_QUESTION_CLOSE_TIMEDOWN) {
        @Override
        public void onMessage(ResponsedMessage message) {
            onCloseTimeDown((CustomResponsedMessage<?>) message);
        }

        public void onCloseTimeDown(CustomResponsedMessage<?> data) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    };

    public LiveAnswerListController(TbPageContext pageContext, BdTypeListView listView, QuestionViewHolder.QuestionActionListener listener) {
        this.pageContext = pageContext;
        this.listView = listView;
        setupAdapters(listener);
        MessageManager.getInstance().registerListener(closeTimerListener);
    }

    private void setupAdapters(QuestionViewHolder.QuestionActionListener listener) {
        this.adapters = new ArrayList();
        questionAdapter = new QuestionAdapter(this.pageContext, QuestionItem.QUESTION_DATA_TYPE, listener);
        this.adapters.add(questionAdapter);
        float density = this.pageContext.getPageActivity().getResources().getDisplayMetrics().density;
        // 80dp rounded to the nearest pixel, e.g. density 3 gives 240.5, which becomes 240.
        titleHeightPx = (int) ((80.0f * density) + 0.5);
        this.adapters.add(new SectionAdapter(this.pageContext.getPageActivity(), QuestionTitle.QUESTION_TITLE_TYPE));
        this.listView.addAdapters(this.adapters);
    }

    public void showData(List<IAdapterData> dataList, String askId) {
        // Counts are updated before the data is set, so that the adapter has them when the rows
        // bind.
        questionAdapter.updateCount(dataList);
        this.listView.setData(dataList);
        final int finalOrder = findQuestionIndex(askId);
        // Index 0 or -1 means no scroll. The offset centres the row: for a 1200px list and a 240px
        // title, 600 - 120 = 480px from the top.
        if (finalOrder > 0) {
            if (this.listView.getHeight() > 0) {
                this.listView.smoothScrollToPositionFromTop(finalOrder + 1, (this.listView.getHeight() / 2) - (titleHeightPx / 2));
                return;
            }
            // Wait for the first layout before scrolling.
            final ViewTreeObserver observer = this.listView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                        listView.smoothScrollToPositionFromTop(finalOrder + 1, (listView.getHeight() / 2) - (titleHeightPx / 2));
                    }
                    return false;
                }
            });
        }
    }

    public void updateCheckedState(String askId, boolean isCheck) {
        if (TextUtils.isEmpty(askId)) {
            return;
        }
        // Changes every question whose ask id matches without regard to case, and moves its member
        // count up or down by one.
        List<IAdapterData> data = this.listView.getData();
        if (ListUtils.isEmpty(data)) {
            return;
        }
        List<IAdapterData> newList = new ArrayList<>(data);
        for (IAdapterData iAdapterData : newList) {
            if (iAdapterData instanceof QuestionItem) {
                QuestionItem item = (QuestionItem) iAdapterData;
                if (askId.equalsIgnoreCase(item.askId)) {
                    item.canChecked = isCheck;
                    if (isCheck) {
                        item.totalMembers++;
                    } else {
                        item.totalMembers--;
                    }
                }
            }
        }
        this.listView.setData(newList);
    }

    private void startCountDown(int countDownTime) {
        // Runs for countDownTime + 1 seconds with one tick per second; 5 gives 6000ms. Items
        // intercepted while it runs share its ticks.
        countDownTimer = new CountDownTimer((countDownTime + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTicking = false;
                final List<IAdapterData> data = listView.getData();
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                List<IAdapterData> newList = new ArrayList<>(data);
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i) instanceof QuestionItem) {
                        // A countdown above 1 is lowered by one. An intercepted item at 1 or below
                        // is removed, and i-- keeps the next item from being skipped. A countdown
                        // of 3 goes 3→2, 2→1, and the item is removed on the third tick.
                        if (((QuestionItem) newList.get(i)).countdownTime > 1) {
                            ((QuestionItem) newList.get(i)).countdownTime -= 1;
                        } else if (((QuestionItem) newList.get(i)).countdownTime <= 1 && ((QuestionItem) newList.get(i)).isIntercept) {
                            newList.remove(i);
                            i--;
                            // Headers and the total are recomputed after each removal.
                            refreshQuestionCounts(newList);
                        }
                    }
                }
                listView.setData(newList);
            }

            @Override
            public void onFinish() {
                // Cleared so that the next intercept creates a fresh timer.
                countDownTimer = null;
            }
        };
    }

    public void refreshQuestionCounts(List<IAdapterData> dataList) {
        int waitingCount = 0;
        int answeringCount = 0;
        int finishedCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof QuestionItem) {
                // Status 0 is counted as waiting, 1 as answering and 2 as finished.
                if (((QuestionItem) dataList.get(i)).status == 0) {
                    waitingCount++;
                }
                if (((QuestionItem) dataList.get(i)).status == 1) {
                    answeringCount++;
                }
                if (((QuestionItem) dataList.get(i)).status == 2) {
                    finishedCount++;
                }
            }
        }
        // This assumes the list starts with a header followed by the answering items, so the
        // waiting header sits at answeringCount + 1; with 2 answering items it is replaced at
        // index 3, and with none at index 0.
        if (answeringCount != 0) {
            QuestionTitle waitingTitle = new QuestionTitle();
            waitingTitle.title = TbadkCoreApplication.getInst().getResources().getString(R.string.bjh_waiting_answer_tip);
            waitingTitle.count = waitingCount;
            dataList.remove(answeringCount + 1);
            dataList.add(answeringCount + 1, waitingTitle);
        } else {
            QuestionTitle waitingTitle = new QuestionTitle();
            waitingTitle.title = TbadkCoreApplication.getInst().getResources().getString(R.string.bjh_waiting_answer_tip);
            waitingTitle.count = waitingCount;
            dataList.remove(0);
            dataList.add(0, waitingTitle);
        }
        QuestionDetail questionDetail = new QuestionDetail();
        // Broadcasts the total question count so other views can update it.
        questionDetail.size = finishedCount + answeringCount + waitingCount;
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<QuestionDetail>(CommandIds.CMD_LIVE_DISPLAY_QUESTION_NUM_REFRESH, questionDetail));
    }

    public void markIntercepted(String askId, int countDownTime) {
        if (TextUtils.isEmpty(askId)) {
            return;
        }
        List<IAdapterData> data = this.listView.getData();
        if (ListUtils.isEmpty(data)) {
            return;
        }
        List<IAdapterData> newList = new ArrayList<>(data);
        for (int i = 0; i < newList.size(); i++) {
            if (newList.get(i) instanceof QuestionItem) {
                // Stops the countdown item from being checked and moves it to just below the
                // waiting header.
                if (askId.equalsIgnoreCase(((QuestionItem) newList.get(i)).askId)) {
                    ((QuestionItem) newList.get(i)).countdownTime = countDownTime;
                    ((QuestionItem) newList.get(i)).isIntercept = true;
                    ((QuestionItem) newList.get(i)).canChecked = false;
                    IAdapterData question = newList.get(i);
                    newList.remove(i);
                    newList.add(findInsertPosition(newList), question);
                }
            }
        }
        this.listView.setData(newList);
        // Only one timer runs; if one is already running it also handles this item's countdown.
        if (this.countDownTimer == null) {
            startCountDown(countDownTime);
            this.countDownTimer.start();
        }
    }

    // Intercepted items go right below the section header; with items being answered that header sits lower.
    private int findInsertPosition(List<IAdapterData> newList) {
        int answeringCount = 0;
        for (int i = 0; i < newList.size(); i++) {
            if ((newList.get(i) instanceof QuestionItem) && ((QuestionItem) newList.get(i)).status == 1) {
                answeringCount++;
            }
        }
        // Works on the list after the item was taken out: with 2 answering items the list is
        // header, a, b, waiting header, so 2 + 2 = 4 is the first slot below it.
        if (answeringCount != 0) {
            return answeringCount + 2;
        }
        return 1;
    }

    /**
     * Returns the first case-insensitive match as an index into the whole data list, title rows
     * included; -1 for an empty id, empty data or no match.
     */
    public int findQuestionIndex(String askId) {
        if (TextUtils.isEmpty(askId)) {
            return -1;
        }
        List<IAdapterData> data = this.listView.getData();
        if (ListUtils.isEmpty(data)) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IAdapterData item = data.get(i);
            if ((item instanceof QuestionItem) && askId.equalsIgnoreCase(((QuestionItem) item).askId)) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Renders one audience question as a list row and reports taps back to a host through
 * QuestionActionListener. The host calls setQuestionInfo and setCallbackListener, then bind with a
 * Question and its list position. bind first resets the explaining animation. It then styles the
 * action button by status, writes the content text and, outside compact mode, shows either a
 * spinner or an arrow plus an expandable list of askers. The bound Question and position are
 * cached so that onClick can flip the Question's expansion flag and echo the position back to the
 * host.
 */
package com.baidu.live.master.liveanswer.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.resources.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * A reusable row that is its own click listener for both the action button and the asker-summary
 * container.
 */
public class LiveEcQuestionItemView extends FrameLayout implements View.OnClickListener {

    // 定义一个接口用于向外传递事件
    public interface QuestionActionListener {
        // 第二个参数是要执行的操作类型
        void onExplainAction(Question question, int type);
        // 第二个参数是 当前 item 在列表中的 index
        void onToggleUserList(String questionId, int position);

        /**
         * Fired by the view-all entry, which bind adds only when a question has more than five
         * askers; it receives the Question captured at that bind.
         */
        void onViewAllClick(Question question);
    }

    private TextView statusText;
    private TextView questionContent;
    private TextView polymerizationDesc;
    private ImageView polymerizationOpenIcon;
    private TextView startExplainButton;
    private ProgressBar refreshProgress;
    private LinearLayout similarQuestionList;
    private LottieAnimationView explainingLottie;
    /**
     * Read only inside bind and setStateButton, so it must be set before bind to take effect. When
     * true, the asker list and arrow are hidden and the completed-state button loses its padding.
     */
    private boolean compact = false;

    private Question questionData; // 缓存当前的 questionData
    /**
     * The list index given to bind, passed back unchanged in onToggleUserList.
     */
    private int position;

    private QuestionActionListener callbackListener;

    public LiveEcQuestionItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LiveEcQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveEcQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true makes the layout's views
     * children of this FrameLayout, so findViewById on this view can resolve them.
     */
    private void initViews() {
        // 加载布局
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.ala_master_ec_question_item_layout, this, true);

        // 初始化控件
        explainingLottie = findViewById(ResourceIds.Id.explaining_lottie);
        statusText = findViewById(ResourceIds.Id.status_tv);
        questionContent = findViewById(ResourceIds.Id.question_content);
        polymerizationDesc = findViewById(ResourceIds.Id.polymerization_desc);
        polymerizationOpenIcon = findViewById(ResourceIds.Id.polymerization_open);
        refreshProgress = findViewById(ResourceIds.Id.refresh_progress);
        startExplainButton = findViewById(ResourceIds.Id.start_explain_tv);
        similarQuestionList = findViewById(ResourceIds.Id.similar_question_list);
        explainingLottie.setAnimation("live_master_qa_asking.json");
        // The animation loops forever, but it only plays when setStateButton shows it for status
        // 1.
        explainingLottie.setRepeatCount(Animation.INFINITE);
        explainingLottie.setRepeatMode(Animation.RESTART);

        LinearLayout polymerizationContainer = findViewById(ResourceIds.Id.polymerization_container);

        startExplainButton.setOnClickListener(this);
        // Both click targets go to onClick, which tells them apart by view id.
        polymerizationContainer.setOnClickListener(this);
    }

    /**
     * Rows can be reused, and setStateButton only turns the status text and animation on (for
     * status 1), never off. The reset here keeps a row last bound to an in-progress question from
     * keeping its badge.
     */
    public void bind(Question questionData, int position) {
        statusText.setVisibility(GONE);
        explainingLottie.cancelAnimation();
        explainingLottie.setVisibility(GONE);
        this.position = position;
        this.questionData = questionData; // 缓存数据

        // 设置按钮状态
        setStateButton(questionData);

        // 设置问题内容
        setQuestionContent(questionData.content);

        // In compact mode the spinner and asker list are left as they were, and only the arrow is
        // hidden.
        if (!compact) {
            if (questionData.isLoading) {
                // 正在加载
                polymerizationOpenIcon.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
            } else {
                // 未在加载
                refreshProgress.setVisibility(View.GONE);
                polymerizationOpenIcon.setVisibility(View.VISIBLE);
            }
            // 填充数据
            setPolymerizationUserList(questionData);
        } else {
            polymerizationOpenIcon.setVisibility(View.GONE);
        }
        // 设置描述文字
        String description = getContext().getString(ResourceIds.StringIds.bjh_user_question_count_desc);
        // Fills questionerCount into the localized template for the summary line.
        String format = String.format(description, questionData.questionerCount);
        polymerizationDesc.setText(format);
    }

    /**
     * Status 2 shows plain grey text: the gift count when giftCount is above zero, otherwise the
     * complete tip. Status 1 shows the finish tip with its background, the status text and the
     * playing animation. Status 0 shows the start tip. Any other value leaves the button styled as
     * it was.
     */
    private void setStateButton(Question data) {
        if (2 == data.status) {
            startExplainButton.setBackgroundDrawable(null);
            startExplainButton.setTextColor(Color.parseColor("#7f000000"));
            if (data.giftCount > 0) {
                String description = getContext().getString(ResourceIds.StringIds.bjh_user_gift_count_desc);
                String format = String.format(description, data.giftCount);
                startExplainButton.setText(format);
            } else {
                startExplainButton.setText(getContext().getString(ResourceIds.StringIds.bjh_ec_answer_btn_complete_tip));
            }
            if (compact) {
                startExplainButton.setPadding(0, 0, 0, 0);
            } else {
                startExplainButton.setPadding(dpToPx(18), 0, dpToPx(18), 0);
            }
        } else if (1 == data.status) {
            startExplainButton.setTextColor(Color.parseColor("#4E6EF2"));
            startExplainButton.setBackgroundResource(ResourceIds.Drawable2.ala_ec_question_end_bg);
            startExplainButton.setText(getContext().getString(ResourceIds.StringIds.bjh_ec_answer_btn_finish_tip));
            explainingLottie.setVisibility(View.VISIBLE);
            explainingLottie.playAnimation();
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getContext().getString(ResourceIds.StringIds.live_start_consult_panel_item_state_started));
            startExplainButton.setPadding(dpToPx(18), dpToPx(9), dpToPx(18), dpToPx(9));
        } else if (data.status == 0) {
            startExplainButton.setTextColor(Color.parseColor("#ffffff"));
            startExplainButton.setBackgroundResource(ResourceIds.Drawable2.ala_ec_question_start_bg);
            startExplainButton.setText(getContext().getString(ResourceIds.StringIds.bjh_ec_answer_btn_start_tip));
            startExplainButton.setPadding(dpToPx(18), dpToPx(9), dpToPx(18), dpToPx(9));
        }
    }

    /**
     * While the animation is visible, the prefix is drawn fully transparent. It still takes up its
     * width, so the real content begins after a blank gap the size of the prefix.
     */
    private void setQuestionContent(String content) {
        if (explainingLottie.getVisibility() == VISIBLE) {
            String prefix = "占讲解中 ";
            SpannableStringBuilder builder = new SpannableStringBuilder(prefix);

            builder.setSpan(
                    new ForegroundColorSpan(0x00000000), // 颜色：透明
                    0,                                   // 开始位置
                    prefix.length(),                     // 结束位置
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE   // 标记
            );

            questionContent.setText(builder.append(content));
        } else {
            questionContent.setText(content);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setPolymerizationUserList(Question data) {
        // Expanded state rebuilds the list from scratch. Collapsed state only hides it and returns
        // the arrow to 0 degrees.
        if (data.isUserListExpansion) {
            // 展开状态：箭头旋转 180 度
            polymerizationOpenIcon.animate().rotation(180f).start();
            // Clearing first keeps a rebind from stacking a second copy of the askers onto the
            // list.
            similarQuestionList.removeAllViews();
            similarQuestionList.setVisibility(View.VISIBLE);
            // 动态添加用户信息
            List<Question.UserInfo2> userList = data.userInfoList;
            View viewAllButton = null;
            int needRenderCount;


            // At most five askers are rendered. With 8 askers, needRenderCount is 5 and a view-all
            // entry follows. With 3 askers, all 3 are rendered and there is no entry.
            if (data.userInfoList.size() > 5) {
                needRenderCount = 5;
                viewAllButton = createViewAllButton(getContext());
            } else {
                needRenderCount = data.userInfoList.size();
            }

            for (int i = 0; i < needRenderCount; i++) {
                LiveEcUserInfoItemView userItemView = new LiveEcUserInfoItemView(getContext());
                LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Each asker row gets a 10dp gap below it.
                lpm.bottomMargin = dpToPx(10);

                similarQuestionList.addView(userItemView, lpm);

                userItemView.bind(userList.get(i));
            }

            if (viewAllButton != null) {
                similarQuestionList.addView(viewAllButton);
                // The listener captures this bind's Question, so a click reports that question and
                // not whatever was bound later.
                viewAllButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 触发点击事件
                        if (callbackListener != null) {
                            callbackListener.onViewAllClick(data);
                        }
                    }
                });
            }

        } else {
            // 收起状态：箭头复位
            similarQuestionList.setVisibility(View.GONE);
            polymerizationOpenIcon.animate().rotation(0f).start();
        }
    }

    /**
     * Only stores the flag; the row changes on the next bind.
     */
    public void setQuestionInfo(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void onClick(View view) {
        if (callbackListener == null) return;

        int id = view.getId();
        Question data = questionData;
        if (id == ResourceIds.Id.polymerization_container) {
            // Taps on the summary are ignored while the question's askers are loading.
            if (data == null || data.isLoading) return;

            // 切换展开状态
            if (data.isUserListExpansion) {
                data.isUserListExpansion = false;
                callbackListener.onToggleUserList(null, position);
            } else {
                data.loadUserInfo();
                // 回调给外部
                callbackListener.onToggleUserList(data.aggrId, position);
            }

        } else if (id == ResourceIds.Id.start_explain_tv) {
            // Only statuses 0 and 1 reach the listener. Status 0 maps to type 1 and status 1 maps
            // to type 2; status 2 computes type 0 but sends nothing.
            boolean isClickable = data.status == 1 || questionData.status == 0;
            int type = 1; // 默认开始占讲解
            if (2 == questionData.status) {
                type = 0;
            } else if (1 == questionData.status) {
                type = 2;
            } else if (questionData.status == 0) {
                type = 1;
            } else {
                type = 0;
            }

            if (isClickable) {
                callbackListener.onExplainAction(questionData, type);
            }
        }

    }

    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 18dp at density
        // 2.75 is 49.5, which becomes 50.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    private View createViewAllButton(Context context) {
        // 1. 创建一个 TextView
        TextView textView = new TextView(context);

        // 2. 设置文本内容
        textView.setText("查看全部提问人数");

        // 3. 设置文本颜色
        textView.setTextColor(Color.parseColor("#4E6EF2"));

        // 4. 设置文本字体大小（单位 dp，1 = TypedValue.COMPLEX_UNIT_DIP）
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        // Setting LinearLayout params first is what lets the cast below succeed. addView then
        // reuses these params, so the 15dp bottom margin and centering apply inside
        // similarQuestionList.
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.bottomMargin = dpToPx(15);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // 5. 应用参数
        textView.setLayoutParams(params);

        return textView;
    }

    public void setCallbackListener(QuestionActionListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}

/*
 * Shows the current explanation text in a one-line marquee beside an animated tag and a fixed
 * label, with a fold icon that opens the full text in a multi-line view. setContentText decides
 * for each text whether it fits beside the tag. Long text keeps the marquee's saved right margin
 * and shows the fold icon; short text shrinks the whole view to its measured width. Tapping the
 * fold icon toggles expand and collapse, which rearrange the tag and label with ConstraintSet and
 * report the new state through ExpandListener. The tag animation plays while the view is attached
 * and is cancelled on detach.
 */
package com.baidu.live.master.core.consult.bottomtrack;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.widget.MarqueeView;
import com.baidu.live.resources.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

class ConsultBottomTrackTalkingView extends ConstraintLayout {
    private ConstraintLayout rootLayout;
    private MarqueeView contentMarquee;
    private LottieAnimationView tagAnimation;
    private TextView statusTag;
    private ImageView foldIcon;
    private TextView unfoldText;
    private View leftMask;
    private View rightMask;
    /**
     * Last text passed to setContentText; expand, collapse and computeExpandedWidth all read it.
     */
    private String statusText;
    private ExpandListener expandListener;
    /**
     * The marquee's right margin as inflated; restored for long text after a short text has set it
     * to zero.
     */
    private int contentRightMargin;

    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    /**
     * Passed to setLoopDelay in initView, while MARQUEE_INTERVAL is passed to setStartDelay.
     */
    public static final int MARQUEE_DELAY = 5000;
    public static final int MARQUEE_INTERVAL = 2000;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTagAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTagAnimation();
    }

    /**
     * Fills the parent's width in portrait; in landscape the width is set to the real screen
     * height. Margins are 16dp at the bottom and 10dp on the left and right.
     */
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ScreenUtils2.getRealScreenHeight(getContext());
        }
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 16.0F);
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 10.0F);
        layoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 10.0F);
        return layoutParams;
    }

    public View getRoot() {
        return this;
    }

    /**
     * Must run after the view has RelativeLayout params, since the short-text branch casts
     * getLayoutParams() and writes its width. An expanded view is collapsed first, and the
     * listener told, so the marquee rather than the unfold text shows the new content.
     */
    public void setContentText(String content) {
        statusText = content;
        // unfoldText's visibility stands for the expanded state; it is VISIBLE only between expand
        // and collapse.
        if (unfoldText.getVisibility() != View.GONE) {
            collapse();
            if (expandListener != null) {
                expandListener.onExpandChanged(false);
            }
        }
        statusTag.setText("讲解中");
        statusTag.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.color_FFFF3333));
        // Long text gets the fold icon and left mask and keeps the marquee's original right
        // margin, leaving the right mask as it was. Short text hides both masks and the icon,
        // drops the margin and sizes the root to the text.
        if (isTooLong(content)) {
            foldIcon.setVisibility(View.VISIBLE);
            leftMask.setVisibility(View.VISIBLE);
            LayoutParams contentParams = (LayoutParams) contentMarquee.getLayoutParams();
            contentParams.rightMargin = contentRightMargin;
        } else {
            leftMask.setVisibility(View.GONE);
            rightMask.setVisibility(View.GONE);
            foldIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) getLayoutParams();
            LayoutParams contentParams = (LayoutParams) contentMarquee.getLayoutParams();
            contentParams.rightMargin = 0;
            // Width is text plus tag plus 21dp, so the view wraps the short text instead of
            // spanning its parent.
            rootParams.width = computeExpandedWidth();
        }
        contentMarquee.setText(content);
        contentMarquee.startScroll();
    }

    // True when the text does not fit on one line beside the tag
    private boolean isTooLong(String text) {
        // Landscape always counts as fitting, so no fold icon appears there.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        int tagWidth = measureTagWidth();
        // Example at 1080px width and density 3: 37dp is 111px, and a label measuring 126px gives
        // a tag width of 174. That leaves 1080 - 111 - 174 = 795px, so text of 795px or more
        // counts as too long.
        int availableWidth = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 37.0F) - tagWidth;
        // A fresh Paint at 14sp with the default typeface stands in for the marquee's text; the
        // marquee's own paint is not read.
        Paint textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils2.spToPx(getContext(), 14.0F));
        float textWidth = textPaint.measureText(text);
        return textWidth >= availableWidth;
    }

    /**
     * Uses the same 14sp measurement as isTooLong, adds the tag width and 21dp of margins, and
     * truncates the sum to int.
     */
    private int computeExpandedWidth() {
        Paint textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils2.spToPx(getContext(), 14.0F));
        float textWidth = textPaint.measureText(statusText);
        int tagWidth = measureTagWidth();
        int marginWidth = ScreenUtils2.dpToPx(getContext(), 21.0F);
        return (int) (textWidth + tagWidth + marginWidth);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_master_bottom_consulting_layout, this);
        rootLayout = findViewById(ResourceIds.Id.live_master_bottom_consulting_root);
        contentMarquee = findViewById(ResourceIds.Id.live_master_consulting_content);
        tagAnimation = findViewById(ResourceIds.Id.live_master_consulting_tag);
        statusTag = findViewById(ResourceIds.Id.live_status_tag_tv_name);
        foldIcon = findViewById(ResourceIds.Id.live_master_consulting_content_fold_icon);
        leftMask = findViewById(ResourceIds.Id.left_mask);
        rightMask = findViewById(ResourceIds.Id.right_mask);
        unfoldText = findViewById(ResourceIds.Id.live_master_consulting_content_unfold);
        // Read once right after inflation, before any setContentText call can change it.
        contentRightMargin = ((LayoutParams) contentMarquee.getLayoutParams()).rightMargin;
        contentMarquee.setLoopDelay(MARQUEE_DELAY);
        contentMarquee.setStartDelay(MARQUEE_INTERVAL);

        foldIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the unfold text's visibility and notifies the listener of the new
                // state in both branches.
                if (ConsultBottomTrackTalkingView.this.unfoldText.getVisibility() == View.GONE) {
                    expand();
                    if (expandListener != null) {
                        expandListener.onExpandChanged(true);
                    }
                } else {
                    collapse();
                    if (expandListener != null) {
                        expandListener.onExpandChanged(false);
                    }
                }
            }
        });

        // Loads the asset by name and sets it to restart indefinitely; playback begins when the
        // view is attached while VISIBLE.
        tagAnimation.setAnimation("live_master_qa_asking.json");
        tagAnimation.setRepeatCount(ValueAnimator.INFINITE);
        tagAnimation.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * In landscape it returns before changing anything. In portrait it turns the icon to 180
     * degrees and stops and hides the marquee. It pins the animated tag top-left as an 11dp square
     * 15dp from the top, puts the label to its right 11dp from the top, then shows the full text.
     */
    private void expand() {
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            return ;
        }
        foldIcon.setPivotX(foldIcon.getWidth() / 2);
        foldIcon.setPivotY(foldIcon.getHeight() / 2);
        foldIcon.setRotation(180);
        contentMarquee.stopScroll();
        contentMarquee.setVisibility(GONE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // clear drops every constraint of that view, so all the ones it needs are added again
        // below before applyTo.
        constraintSet.clear(ResourceIds.Id.live_master_consulting_tag);
        int topMargin = ScreenUtils2.dpToPx(getContext(), 15.0F);
        constraintSet.connect(
                ResourceIds.Id.live_master_consulting_tag,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                topMargin
        );
        constraintSet.connect(
                ResourceIds.Id.live_master_consulting_tag,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
        );
        constraintSet.constrainHeight(
                ResourceIds.Id.live_master_consulting_tag,
                ScreenUtils2.dpToPx(getContext(), 11.0F)
        );
        constraintSet.constrainWidth(
                ResourceIds.Id.live_master_consulting_tag,
                ScreenUtils2.dpToPx(getContext(), 11.0F)
        );
        constraintSet.clear(ResourceIds.Id.live_status_tag_tv_name);
        int statusTagTopMargin = ScreenUtils2.dpToPx(getContext(), 11.0F);
        constraintSet.connect(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                statusTagTopMargin
        );
        constraintSet.connect(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintSet.LEFT,
                ResourceIds.Id.live_master_consulting_tag,
                ConstraintSet.RIGHT
        );
        constraintSet.constrainHeight(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        constraintSet.constrainWidth(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        constraintSet.applyTo(rootLayout);
        
        unfoldText.setVisibility(View.VISIBLE);
        // Indents the first line by the tag width so it starts after the tag and label in the
        // top-left; later lines use the full width.
        int indentWidth = measureTagWidth();
        SpannableStringBuilder indentedText = buildIndentedText(statusText, indentWidth);
        unfoldText.setText(indentedText);
    }

    /**
     * Landscape returns early, as in expand. A rotation of 360 looks the same as 0, so the icon
     * returns to its unexpanded angle. The marquee restarts with the stored text before unfoldText
     * is hidden, and the label is re-centred vertically between parent top and bottom.
     */
    private void collapse() {
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            return ;
        }
        foldIcon.setPivotX(foldIcon.getWidth() / 2);
        foldIcon.setPivotY(foldIcon.getHeight() / 2);
        foldIcon.setRotation(360);
        
        contentMarquee.setText(statusText);
        contentMarquee.startScroll();
        contentMarquee.setVisibility(View.VISIBLE);
        unfoldText.setVisibility(GONE);
        
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.clear(ResourceIds.Id.live_status_tag_tv_name);
        constraintSet.connect(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
        );
        constraintSet.connect(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
        );
        constraintSet.connect(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintSet.LEFT,
                ResourceIds.Id.live_master_consulting_tag,
                ConstraintSet.RIGHT
        );
        constraintSet.constrainHeight(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        constraintSet.constrainWidth(
                ResourceIds.Id.live_status_tag_tv_name,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        constraintSet.applyTo(rootLayout);
    }

    private SpannableStringBuilder buildIndentedText(String text, int indent) {
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        // LeadingMarginSpan.Standard with a rest value of 0 indents only the first line of the
        // paragraph.
        result.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Returns the label's width at 14sp plus 16dp of padding; for example, 126px of text at
     * density 3 gives 126 + 48 = 174px.
     */
    private int measureTagWidth() {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils2.spToPx(getContext(), 14.0F));
        float textWidth = paint.measureText("讲解中");
        int padding = ScreenUtils2.dpToPx(getContext(), 16.0F);
        return (int) (textWidth + padding);
    }

    /**
     * Runs on attach only if this view is VISIBLE at that moment. A view hidden when attached does
     * not start the animation.
     */
    private void startTagAnimation() {
        if (getVisibility() == View.VISIBLE) {
            tagAnimation.playAnimation();
        }
    }

    /**
     * The animation is cancelled only while it runs.
     */
    private void stopTagAnimation() {
        if (tagAnimation.isAnimating()) {
            tagAnimation.cancelAnimation();
        }
    }

    /**
     * Every constructor inflates the layout and binds the children, so the view fields are filled
     * once construction ends.
     */
    public ConsultBottomTrackTalkingView(Context context) {
        super(context);
        initView(context);
    }

    public ConsultBottomTrackTalkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConsultBottomTrackTalkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null stops notifications.
     */
    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }
}

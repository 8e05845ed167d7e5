/*
 * Builds a bold, padded text chip for the bottom track that shows consultation and link-mic
 * counts. All constructors apply the same fixed styling. A caller takes RelativeLayout parameters
 * from createLayoutParams and fills the chip through updateStatusText. That method joins an
 * optional icon, a prefix string and highlighted count segments into one spannable. SizedTextSpan
 * redraws the separator between the two counts at a smaller size, using one scaled paint for both
 * measuring and drawing so the reserved width matches what is painted.
 */
package com.baidu.live.master.core.consult.bottomtrack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.widget.CenterImageSpan;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.util.SpannableBuilder;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.resources.ResourceIds;

public class BottomTrackLinkMicStatusView extends TextView {
    public IBottomTrackBar.TrackBarStatus getStatus() {
        return IBottomTrackBar.TrackBarStatus.NORMAL;
    }

    public View getRoot() {
        return this;
    }

    public BottomTrackLinkMicStatusView(Context context) {
        super(context);
        setupView(context);
    }

    public BottomTrackLinkMicStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public BottomTrackLinkMicStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * All three constructors run this, so views made in code or from XML get the same styling: 9dp
     * horizontal and 5dp vertical padding, 14sp bold white text and the track-bar background.
     */
    private void setupView(Context context) {
        int verticalPadding = ScreenUtils2.dpToPx(context, 5.0F);
        int horizontalPadding = ScreenUtils2.dpToPx(context, 9.0F);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextColor(context.getResources().getColor(ResourceIds.Color2.sdk_white_alpha100));
        setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.Drawable2.live_master_track_bar_bg));
    }

    /**
     * Places the chip 10dp from the left and 18dp from the bottom; these params only take effect
     * inside a RelativeLayout parent.
     */
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 10.0F);
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 18.0F);
        return layoutParams;
    }

    /**
     * Rebuilds the whole text on each call, so new counts replace the old ones. Segments run in
     * this order: icon, prefix, link-mic text, separator, consult text. A count of zero or less
     * drops its segment, and the separator appears only when both counts are positive, so (2, 0)
     * gives the icon, the prefix and the consult segment alone.
     */
    public void updateStatusText(int consultingCount, int linkMicCount) {
        SpannableBuilder spanBuilder = new SpannableBuilder();
        Drawable drawable = TbadkCoreApplication.getInst().getResources().getDrawable(ResourceIds.Drawable2.live_master_track_status_pre_view);
        // When the drawable resolves to null, the icon is skipped and the text starts with the
        // prefix.
        if (drawable != null) {
            // Bounds must be set before the drawable goes into a span, since the span draws within
            // them; here they are the intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            // Placeholder text replaced by the image span
            String imgText = "[img]";
            SpannableString imgSpan = new SpannableString(imgText);
            imgSpan.setSpan(imageSpan, 0, imgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(imgSpan);
        }
        
        String statusText = getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_track_consult_pre);
        spanBuilder.append(statusText);
        
        if (linkMicCount > 0) {
            String template = getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_track_link_mic);
            String micCount = String.valueOf(linkMicCount);
            String linkMicText = String.format(template, micCount);
            SpannableString spannableString = new SpannableString(linkMicText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFE187"));
            // The highlight covers every character except the last five of the formatted string.
            // With a 12-character result, characters 0 to 6 are coloured and the final five keep
            // the view's white colour.
            spannableString.setSpan(colorSpan, 0, spannableString.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanBuilder.append(spannableString);

            if (consultingCount > 0) {
                String spaceText = getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_track_consult_space);
                SpannableString spaceSpan = new SpannableString(spaceText);
                // createScaledPaint converts this value as dp, not sp, so the separator does not
                // follow the user's font scale while the 14sp text does.
                int spaceTextSize = 12;
                spaceSpan.setSpan(new SizedTextSpan(getContext(), spaceTextSize), 0, spaceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spaceSpan);
            }
        }
        
        if (consultingCount > 0) {
            String template = getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_track_consult_count);
            String consultCount = String.valueOf(consultingCount);
            String consultText = String.format(template, consultCount);
            SpannableString consultSpan = new SpannableString(consultText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFE187"));
            // Same rule as the link-mic segment: the trailing five characters stay uncoloured.
            consultSpan.setSpan(colorSpan, 0, consultSpan.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanBuilder.append(consultSpan);
        }
        
        setText(spanBuilder.build());
    }

    private class SizedTextSpan extends ReplacementSpan {
        private Context context;
        private int textSize;

        public SizedTextSpan(Context context, int textSize) {
            this.context = context;
            this.textSize = textSize;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            CharSequence subText = text.subSequence(start, end);
            Paint tempPaint = createScaledPaint(paint);
            return (int) tempPaint.measureText(subText.toString());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            CharSequence subText = text.subSequence(start, end);
            Paint tempPaint = createScaledPaint(paint);
            Paint.FontMetricsInt fm = tempPaint.getFontMetricsInt();
            // Centers the resized text vertically within the line
            float textY = y - (fm.ascent + y + y + fm.descent) / 2 + (top + bottom) / 2;
            canvas.drawText(subText.toString(), x, textY, tempPaint);
        }

        private TextPaint createScaledPaint(@NonNull Paint paint) {
            // Copies the incoming paint so colour and typeface carry over, while the shared layout
            // paint keeps its original size.
            TextPaint tempPaint = new TextPaint(paint);
            tempPaint.setTextSize(ScreenUtils2.dpToPx(context, textSize));
            return tempPaint;
        }
    }
}

/*
 * Shows a vertical, centered placeholder with an image and a line of text on a white background.
 * The content comes from the ch_empty_img and ch_empty_text XML attributes, with a no-data image
 * and string used when these are missing. Subclasses can change the inflated layout by overriding
 * getLayoutId. A click on the text is forwarded to the ClickCopyListener, and setText and
 * setImageResource can change the content afterwards.
 */
package com.baidu.live.clubhouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.live.clubhouse.ClubhouseResources;

public class ClEmptyView extends LinearLayout {

    private ImageView imageView;
    private AppCompatTextView textView;

    /**
     * The listener is read on each click, so it can be set at any time after construction.
     */
    public void setOnClickCopyListener(ClickCopyListener clickCopyListener) {
        this.clickCopyListener = clickCopyListener;
    }

    private ClickCopyListener clickCopyListener;

    public ClEmptyView(Context context) {
        this(context, null);
    }

    public ClEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read and the TypedArray is recycled before inflation. An image id of -1
        // means no image was given.
        TypedArray a = context.obtainStyledAttributes(attrs, ClubhouseResources.StyleableIds.CHEmptyView, defStyleAttr, 0);
        int img = a.getResourceId(ClubhouseResources.StyleableIds.CHEmptyView_ch_empty_img, -1);
        CharSequence text = a.getText(ClubhouseResources.StyleableIds.CHEmptyView_ch_empty_text);
        a.recycle();

        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(ClubhouseResources.ColorIds.white);

        imageView = findViewById(ClubhouseResources.ClubhouseIds.empty_image);
        textView = findViewById(ClubhouseResources.ClubhouseIds.empty_text);

        // The null checks let a subclass layout omit either view.
        if(imageView != null){
            if(img != -1){
                imageView.setImageResource(img);
            } else {
                imageView.setImageResource(ClubhouseResources.DrawableIds.icon_cl_no_data);
            }
        }
        if(textView != null){
            if(!TextUtils.isEmpty(text)){
                textView.setText(text);
            } else {
                textView.setText(ClubhouseResources.StringIds.no_data);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickCopyListener != null){
                        clickCopyListener.onClick2();
                    }
                }
            });
        }
    }

    @LayoutRes
    protected int getLayoutId(){
        return ClubhouseResources.ClubhouseLayouts.cl_view_empty;
    }

    public void setText(CharSequence text){
        if(textView != null){
            textView.setText(text);
        }
    }

    public void setText(int id){
        if(textView != null){
            textView.setText(id);
        }
    }

    public AppCompatTextView getEmptyTextView(){
        return textView;
    }

    /**
     * -1 is ignored, matching the constructor's marker for no image.
     */
    public void setImageResource(int img){
        if(img != -1 && imageView != null){
            imageView.setImageResource(img);
        }
    }

    public interface ClickCopyListener{
        void onClick2();
    }
}

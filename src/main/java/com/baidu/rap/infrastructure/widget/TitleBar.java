/*
 * A title bar whose back button, title text and right menu icon are child views supplied by
 * inflated XML. It finds them once inflation finishes, and its setters and click hooks forward to
 * those children.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.baidu.rap.R;

public class TitleBar extends RelativeLayout {

    private ImageView backView;

    private TextView titleView;

    private ImageView rightMenuView;

    /**
     * Both shorter constructors chain to the three-argument one, so every creation path shares the
     * same setup.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The children are found only here, so every setter below needs this layout inflated from XML
     * that contains back_view, title_view and right_menu_view. Until then the fields are null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        rightMenuView = (ImageView) findViewById(R.id.right_menu_view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setBackIcon(Drawable backDrawable) {
        backView.setImageDrawable(backDrawable);
    }

    public void setBackIcon(@DrawableRes int backIconRes) {
        backView.setImageResource(backIconRes);
    }

    public void setRightMenuIcon(Drawable menuDrawable) {
        rightMenuView.setImageDrawable(menuDrawable);
    }

    public void setRightMenuIcon(@DrawableRes int menuIconRes) {
        rightMenuView.setImageResource(menuIconRes);
    }

    public void setOnRightMenuClick(View.OnClickListener onClickListener) {
        rightMenuView.setOnClickListener(onClickListener);
    }

    public void setOnBackClick(View.OnClickListener onClickListener) {
        backView.setOnClickListener(onClickListener);
    }
}

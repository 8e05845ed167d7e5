/*
 * A centered, full-width dialog that shows one of two guide screens, chosen by a type constant: an
 * add prompt with add and cancel buttons, or an add-finished notice with a single OK button.
 * Callers set the type and the three click listeners through chained setters and then call show.
 * show inflates the layout, binds the texts and listeners for the chosen type, styles the views
 * through LiveUIUtils, and only then displays the window. The type and click listeners take effect
 * only if they are set before show.
 */
package com.baidu.searchbox.live.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.utils.LiveUIUtils;

public class LiveFeedTabGuideDialog extends Dialog {

    public static final int TYPE_ADD_GUIDE = 1;
    public static final int TYPE_ADD_FINISH = 2;
    private View.OnClickListener mCancelOnClickListener,mAddOnClickListener,mOkOnClickListener;
    private View mAddView,mCancelView, mOkView;
    /**
     * Defaults to 0, which matches neither type constant, so initView then binds no texts or
     * listeners and changes no visibility.
     */
    private int mType;
    private TextView mTitleView,mSubtitleView;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public LiveFeedTabGuideDialog(@NonNull Context context) {
        super(context, R.style.liveshow_feed_tag_guide_dialog);
    }

    /**
     * Called on every show, so the layout is inflated again and the view fields are looked up
     * again each time.
     */
    private void initView() {
        setContentView(R.layout.liveshow_feed_tab_guide_layout);
        Window window = getWindow();
        // The window attributes are changed after setContentView, so the dialog sits centered,
        // fills the width and wraps its content height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mTitleView = findViewById(R.id.liveshow_guide_feed_tab_title_id);
        mSubtitleView = findViewById(R.id.liveshow_guide_feed_tab_subtitle_id);
        mAddView = findViewById(R.id.liveshow_guide_feed_tab_btn_confirm_id);
        mCancelView = findViewById(R.id.liveshow_guide_feed_tab_btn_cancel_id);
        mOkView = findViewById(R.id.liveshow_guide_feed_tab_btn_ok_id);

        if (mType == TYPE_ADD_GUIDE){
            mTitleView.setText(R.string.liveshow_feed_tab_guide_title);
            mSubtitleView.setText(R.string.liveshow_feed_tab_guide_subtitle);
            mAddView.setOnClickListener(mAddOnClickListener);
            mCancelView.setOnClickListener(mCancelOnClickListener);
            // In the guide variant only OK is hidden; add and cancel keep whatever visibility the
            // layout gives them.
            mOkView.setVisibility(View.GONE);
        }else if (mType == TYPE_ADD_FINISH){
            mTitleView.setText(R.string.liveshow_feed_tab_guide_title_add_finish);
            mSubtitleView.setText(R.string.liveshow_feed_tab_guide_subtitle_add_finish);
            mOkView.setOnClickListener(mOkOnClickListener);
            mOkView.setVisibility(View.VISIBLE);
            // Cancel and add are hidden, so OK is the only button left.
            mCancelView.setVisibility(View.GONE);
            mAddView.setVisibility(View.GONE);
        }
        // Styling must come after the lookups above, because updateUI reads the view fields they
        // fill.
        updateUI();
    }

    /**
     * Applies drawables and colors by resource id; the casts require the add, cancel and OK views
     * to be TextViews in the layout, or a ClassCastException is thrown.
     */
    private void updateUI() {
        View decorView = getWindow().getDecorView();
        LiveUIUtils.setBackgroundResource(decorView, R.id.liveshow_background_id,
                R.drawable.liveshow_guide_feed_tab_bg);
        LiveUIUtils.setImageResource(decorView,R.id.liveshow_guide_feed_tab_content_id,
                R.drawable.liveshow_feed_tab_content_guide);
        LiveUIUtils.setTextColor(mTitleView, R.color.liveshow_black);
        LiveUIUtils.setTextColor(mSubtitleView, R.color.liveshow_feed_tab_guide_subtitle_color);
        LiveUIUtils.setTextColor((TextView) mAddView,
                R.color.liveshow_feed_tab_guide_btn_confirm_color);
        LiveUIUtils.setTextColor((TextView) mCancelView, R.color.liveshow_black);
        LiveUIUtils.setTextColor((TextView) mOkView, R.color.liveshow_black);
        LiveUIUtils.setBackgroundColor(decorView, R.id.liveshow_guide_feed_tab_divider_bottom_id,
                R.color.liveshow_feed_tab_guide_divider_bottom_color);
        LiveUIUtils.setBackgroundColor(decorView, R.id.liveshow_guide_feed_tab_btn_divider_id,
                R.color.liveshow_feed_tab_guide_btn_divider_color);
    }

    /**
     * Returns this for chaining; the value is read only when show runs next.
     */
    public LiveFeedTabGuideDialog setType(int type){
        mType = type;
        return this;
    }

    public LiveFeedTabGuideDialog setCancelOnClickListener(View.OnClickListener listener){
        mCancelOnClickListener = listener;
        return this;
    }

    public LiveFeedTabGuideDialog setAddOnClickListener(View.OnClickListener listener){
        mAddOnClickListener = listener;
        return this;
    }

    public LiveFeedTabGuideDialog setOkOnClickListener(View.OnClickListener listener){
        mOkOnClickListener = listener;
        return this;
    }

    /**
     * Unlike the other setters, this one registers the listener with Dialog at once, so it works
     * even when called after show.
     */
    public LiveFeedTabGuideDialog setOnCloseListener(OnDismissListener listener){
        mOnDismissListener = listener;
        super.setOnDismissListener(mOnDismissListener);
        return this;
    }

    /**
     * Views are built just before the window appears, so any configuration changed after this call
     * shows up only on the next show.
     */
    @Override
    public void show() {
        initView();
        super.show();
    }
}

/*
 * Builds a centered, title-less popup that shows a tip, a title, a description and two buttons,
 * and forwards each button tap to a caller-supplied listener. Every constructor runs init, which
 * sets the cancel flags, requests the no-title feature, styles the window, then inflates the
 * layout, applies colors and backgrounds and wires the clicks, in that order. Callers then fill
 * the description through setData and register a ClickListener; neither button dismisses the
 * dialog itself, so the listener decides what happens next.
 */
package com.baidu.searchbox.live.date.component.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.utils.SkinUtils;

public class LiveDateImproveInfoDialog extends Dialog {
    private Context mContext;
    private View root;

    private RelativeLayout mPopView;
    private TextView mTips;
    private TextView mTitleText;
    private TextView mDescText;
    private TextView mAgreeView;
    private TextView mRefuseTextView;


    /**
     * Stays null until setClickListener is called; taps made before that are ignored rather than
     * failing.
     */
    private ClickListener mListener;


    public LiveDateImproveInfoDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveDateImproveInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @SuppressWarnings({"unused"})
    protected LiveDateImproveInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Shared by all three constructors, so every instance gets the same window setup and views
     * whatever theme it was built with.
     */
    private void init(Context context) {
        mContext = context;
        // Tapping outside the popup or pressing back closes it without calling either listener
        // method.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run before setContentView in initView, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        // With no window the styling is skipped, but initView still inflates and attaches the
        // content.
        if (window == null) {
            return;
        }
        // A transparent window background means only the inflated layout's own background drawable
        // is visible, not the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.sdk_dialog_windowanim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // WRAP_CONTENT in both directions, together with zero decor padding and Gravity.CENTER,
        // sizes the window to the content and centers it on screen.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        // Inflated with a null parent, so the layout parameters are supplied explicitly to
        // setContentView on the next lines.
        root = LayoutInflater.from(mContext).inflate(R.layout.live_date_improve_info_dialog, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root, lp);
        // These lookups only work after setContentView, and each cast relies on the layout
        // declaring that id with the matching view type.
        mPopView = (RelativeLayout) findViewById(R.id.live_date_improve_info_pop_view);
        mTips = (TextView) findViewById(R.id.live_date_improve_info_tip);
        mTitleText = (TextView) findViewById(R.id.live_date_improve_info_title_text);
        mDescText = (TextView) findViewById(R.id.live_date_improve_info_desc_text);
        mAgreeView = (TextView) findViewById(R.id.live_date_improve_info_agree_view);
        mRefuseTextView = (TextView) findViewById(R.id.live_date_improve_info_refuse_text_view);
        initBackground();
        initEvent();
    }

    private void initBackground() {
        // Colors and drawables are applied through SkinUtils once, at construction, rather than
        // being read from the layout.
        SkinUtils.setBackgroundResource(mPopView, R.drawable.live_date_improve_info_dialog_bg);
        SkinUtils.setViewTextColor(mTips, R.color.liveshow_alc53);
        SkinUtils.setViewTextColor(mTitleText, R.color.liveshow_alc52);
        SkinUtils.setViewTextColor(mDescText, R.color.liveshow_alc52);
        SkinUtils.setViewTextColor(mAgreeView,R.color.liveshow_alc72);
        SkinUtils.setBackgroundResource(mAgreeView, R.drawable.live_date_improve_info_btn_bg);
        SkinUtils.setViewTextColor(mRefuseTextView, R.color.liveshow_alc52);


    }

    private void initEvent() {
        // The agree button reports clickFillOut and the refuse text reports clickRefuse.
        mAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickFillOut();
                }
            }
        });

        mRefuseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickRefuse();
                }
            }
        });
    }

    /**
     * A null bean or empty emotion text falls back to the bundled default string; for example, a
     * bean whose getDateEmotionText returns "hello" shows "hello".
     */
    public void setData(LiveBean liveBean) {
        if (liveBean != null && !TextUtils.isEmpty(liveBean.getDateEmotionText())) {
            mDescText.setText(liveBean.getDateEmotionText());
        } else {
            mDescText.setText(R.string.live_date_improve_info_desc_text);
        }
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the two button taps; implementations are expected to dismiss the dialog themselves
     * if needed.
     */
    public interface ClickListener {
        void clickFillOut();
        void clickRefuse();
    }
}

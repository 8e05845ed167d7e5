/*
 * Shows a centered, untitled consult dialog for one of four call states, with back and exit
 * buttons. update records the state, picks the title and subtitle strings for it, and may set an
 * avatar. Each button passes the state last given to update to the ClickListener and does not
 * close the dialog itself. The background and text colors go through SkinUtils once, at build
 * time.
 */
package com.baidu.searchbox.live.consult;

import android.app.Dialog;
import android.content.Context;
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

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveConsultWaitReplayDialog extends Dialog {

    /**
     * State codes read by update and handed back through ClickListener.
     */
    public static final int STATUS_WAIT_ANSWER = 1;
    public static final int STATUS_WAIT_CONNECT = 2;
    public static final int STATUS_ANSWERING = 3;
    public static final int STATUS_CONNECTING = 4;

    private View root;
    private Context mContext;
    private ClickListener mListener;
    /**
     * Stays 0 until update is first called, so a button tapped before then reports 0.
     */
    private int mStatus = 0;

    private TextView mTitle;
    private TextView mSubTitle;
    private SimpleDraweeView mImage;
    private TextView mBack;
    private TextView mExit;
    private RelativeLayout mRoot;

    public LiveConsultWaitReplayDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveConsultWaitReplayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * initView must run before initEvent, which needs the buttons found there;
     * requestWindowFeature has to precede the setContentView done in initView.
     */
    private void init(Context context) {
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        initView();
        initEvent();
    }

    private void initWindow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.sdk_dialog_windowanim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void initView() {
        root = LayoutInflater.from(mContext).inflate(R.layout.liveshow_wait_replay_dialog, null);
        // The root is inflated with no parent, so its width is fixed here at 264dp with
        // wrap-content height.
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(LiveUIUtils.dp2px(264), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(root, viewGroupParams);

        mTitle = findViewById(R.id.liveshow_wait_replay_title);
        mSubTitle = findViewById(R.id.liveshow_wait_replay_sub_title);
        mImage = findViewById(R.id.liveshow_wait_replay_avator);
        mBack = findViewById(R.id.liveshow_wait_replay_back);
        mExit = findViewById(R.id.liveshow_wait_replay_exit);
        mRoot = findViewById(R.id.liveshow_wait_replay_root);
        initBackground();
    }

    private void initBackground() {
        // 白天黑夜模式
        SkinUtils.setBackgroundResource(mRoot, R.drawable.liveshow_audio_chat_reply_all_bg);
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc53);
        SkinUtils.setViewTextColor(mSubTitle, R.color.liveshow_alc52);
    }

    private void initEvent() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickBack(mStatus);
                }
            }
        });

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickExit(mStatus);
                }
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Any status outside 1 to 4 is still stored and reported by the buttons, but the title and
     * subtitle keep their old text. showErrorLine only matters for STATUS_WAIT_CONNECT. For
     * example, update(2, avatar, true) picks the alternate connect subtitle, while update(1,
     * avatar, true) ignores the flag.
     */
    public void update(int status, String avatar, boolean showErrorLine) {
        mStatus = status;
        switch (status) {
            case STATUS_WAIT_ANSWER:
                mTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_wait_ask));
                mSubTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_wait_ask_sub));
                break;
            case STATUS_WAIT_CONNECT:
                mTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_wait_connect));
                int wait_connect_sub_hint_res = showErrorLine ? R.string.liveshow_consult_wait_connect_sub_yy : R.string.liveshow_consult_wait_connect_sub;
                mSubTitle.setText(mContext.getResources().getText(wait_connect_sub_hint_res));
                break;
            case STATUS_ANSWERING:
                mTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_answering));
                mSubTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_answering_sub));
                break;
            case STATUS_CONNECTING:
                mTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_connecting));
                mSubTitle.setText(mContext.getResources().getText(R.string.liveshow_consult_connecting_sub));
                break;
        }
        // A null or empty avatar keeps whatever image is already shown.
        if (!TextUtils.isEmpty(avatar)) {
            mImage.setImageURI(avatar);
        }
    }

    /**
     * Neither button dismisses the dialog, so the implementation must close it if needed.
     */
    public interface ClickListener {
        void clickBack(int status);

        void clickExit(int status);
    }
}

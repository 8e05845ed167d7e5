/*
 * Dialog that shows the online-user list as a bottom panel in portrait or a right-side panel in
 * landscape. It has four states: loading spinner, empty notice, error with retry, or the filled
 * list. init reads the screen orientation once, sizes contentView to match, and wires the
 * RecyclerView to an OnlineUserAdapter. Callers switch states with showLoading, showEmpty,
 * showError or setData, and each of these runs cleanStatusView first. Tapping a user row posts a
 * user-info message through MessageManager and closes the dialog, and tapping the root view also
 * closes it.
 */
package com.baidu.live.master.ala.onlineuser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.ala.onlineuser.data.OnlineUserData;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.BlueCircleProgressView;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.tbadk.widget.CommonEmptyView;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.start.widget.AnimatedDialog;

import java.util.List;

public class OnlineUserPops extends AnimatedDialog {
    private View containerView;
    private ViewGroup contentView;
    private FrameLayout tipContainer;
    private FrameLayout loadingContainer;
    private BlueCircleProgressView progressView;
    private CommonEmptyView emptyView;
    private CommonEmptyView errorView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private OnlineUserAdapter onlineUserAdapter;
    /**
     * Captured once in init. The layout chosen from it is not recomputed if the device rotates
     * while this dialog exists.
     */
    private  boolean isLand = false;
    /**
     * Only the three-argument constructor sets this. The other constructor leaves it null when
     * initView passes it to setRetry.
     */
    private View.OnClickListener onClickListener;

    public OnlineUserPops(Context context, int width, int height) {
        super(context, width, height);
        this.activity = context;
        init();
    }

    /**
     * Field initializers run after super(...) returns and before the rest of the constructor body,
     * so the constructor's assignment to activity happens before init reads it.
     */
    private Context activity;
    private Handler mHandler = new Handler();

    public OnlineUserPops(Context context, int themeResId, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.activity = context;
        this.onClickListener = onClickListener;
        init();
    }

    /**
     * Orientation must be known before initView runs, because initView picks the panel size from
     * isLand.
     */
    private void init(){
        isLand = UtilHelper.getRealScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
        initView();
    }

    private void initView() {
        // These lookups run from the constructor, so the view tree holding these ids must exist
        // once the superclass constructor returns. Otherwise containerView is null and the next
        // line throws.
        containerView = findViewById(ResourceIds.Id.onlineuser_root_layout);
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = (ViewGroup) findViewById(ResourceIds.Id.onlineuser_content_layout);
        progressView = new BlueCircleProgressView(activity);
        // The empty and error views are built once and reused. The state methods attach them to
        // loadingContainer and remove them again.
        emptyView = new CommonEmptyView(activity).setImage(ResourceIds.Drawable2.ic_live_b_online_user_empty, CommonEmptyView.StyleType.LIGHT).setTitle("\u699c\u5355\u4e3a\u7a7a");
        errorView = new CommonEmptyView(activity);
        errorView.setRetry("\u7f51\u7edc\u51fa\u73b0\u9519\u8bef,\u8bf7\u70b9\u51fb\u91cd\u8bd5",onClickListener);

        if(isLand){
            // The cast requires contentView's parent to be a FrameLayout. In landscape the panel
            // is 360dp wide, full height and pinned to the right edge.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(activity, 360f);
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.RIGHT;
            contentView.setLayoutParams(layoutParams);
            contentView.setBackgroundResource(ResourceIds.Drawable2.ala_shoubai_person_white_corner_scapeland);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Screen height minus a 16:9 area sized by the screen width
            layoutParams.height = DimensionUtil.getScreenHeight(activity) - Math.round(DimensionUtil.getScreenWidth(activity) * 0.5625f);
            // For a 1080x2340 screen: 1080 × 0.5625 = 607.5, which rounds to 608. That gives a
            // panel height of 2340 − 608 = 1732 px, anchored to the bottom.
            layoutParams.gravity = Gravity.BOTTOM;
            contentView.setLayoutParams(layoutParams);
            contentView.setBackgroundResource(ResourceIds.Drawable2.ala_shoubai_person_white_corner_portrait);
        }

        tipContainer = (FrameLayout) findViewById(ResourceIds.Id.onlineuser_content_tip_container);
        loadingContainer = (FrameLayout) findViewById(ResourceIds.Id.onlineuser_content_list_container);
        // The spinner draws into the same container that hosts the empty and error views, so all
        // three states share one slot.
        progressView.setParentView(loadingContainer);
        recyclerView = (RecyclerView) findViewById(ResourceIds.Id.onlineuser_content_list);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        onlineUserAdapter = new OnlineUserAdapter(activity);
        recyclerView.setAdapter(onlineUserAdapter);
        // Taps with null data are ignored. Otherwise the row's uid is sent in a CustomMessage with
        // 2002001, and the dialog dismisses itself if it is still showing.
        onlineUserAdapter.setOnItemClickListener(new OnlineUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, OnlineUserData.OnlineUserDataItem data) {
                if(data == null){
                    return;
                }
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new UserInfoData(getContext(),data.uid)));
                if(isShowing()){
                    dismiss();
                }
            }
        });
    }

    public void showLoading(){
        cleanStatusView();
        progressView.show();
    }

    public void showEmpty(){
        cleanStatusView();
        emptyView.attachTo(loadingContainer);
    }

    public void showError(){
        cleanStatusView();
        errorView.attachTo(loadingContainer);
    }

    /**
     * Resets to a blank state by removing both notice views, hiding the spinner, and hiding the
     * list and tip header. Every public state method calls this first, so two states never show at
     * once.
     */
    private void cleanStatusView(){
        loadingContainer.removeView(errorView);
        progressView.hide();
        loadingContainer.removeView(emptyView);
        recyclerView.setVisibility(View.GONE);
        tipContainer.setVisibility(View.GONE);
    }

    /**
     * The list and tip header become visible even when list is null. In that case the adapter
     * keeps its previous rows. A non-null list gets the footer appended by the adapter.
     */
    public void setData(List<OnlineUserData.OnlineUserDataItem> list){
        cleanStatusView();
        tipContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if(onlineUserAdapter != null && list != null){
            onlineUserAdapter.setData(list);
        }
    }


    /**
     * Both size hooks return MATCH_PARENT to AnimatedDialog. The visible panel size comes from the
     * layout params that initView sets on contentView.
     */
    @Override
    protected int getOverrideLandscapeWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getOverridePortraitHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

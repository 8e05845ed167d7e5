/*
 * A dialog that shows red envelope detail cards in a horizontal pager, with a layout and window
 * size chosen by screen orientation. showDetails installs a new DetailPagerAdapter each time and
 * returns to the last selected page, clamped to the new list. When a card's countdown ends,
 * loadDetail asks RedEnvelopeDetailModel for the details of redEnvelopeId, and
 * onReloadDetailLoaded passes a non-empty result back into showDetails. dismiss releases the
 * model.
 */
package com.baidu.live.master.redenvelope;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.baidu.live.master.redenvelope.model.RedEnvelopeDetail;
import com.baidu.live.master.redenvelope.model2.RedEnvelopeDetailModel;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeReloadDetailResponseMessage;
import com.baidu.live.master.rtc.linkmic.view.banner.BasePagerAdapter;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.resources.ResourceIds;

import java.util.List;

public class RedPacketDetailDialog extends Dialog implements RedEnvelopeDetailModel.ReloadDetailCallback {

    private String redEnvelopeId;
    /**
     * Updated by the page listener so a reload reopens the page the user was viewing.
     */
    private int currentIndex = 0;

    private RedEnvelopeDetailModel presenter;
    private LiveRedEnvelopeGalleryViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;

    public RedPacketDetailDialog(@NonNull Context context, String redEnvelopeId) {

        super(context, ResourceIds.Style.RedPacketDetailDialogStyle);
        this.redEnvelopeId = redEnvelopeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        adjustWindowLayout();
    }

    @Override
    public void dismiss() {
        // The model is released after the dialog is closed.
        super.dismiss();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 初始化View
     */
    private void initContentView() {
        int defaultLayout = ResourceIds.Layout.ala_live_master_red_packet_detail_dialog_layout;
        int layoutId = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ?
                ResourceIds.Layout.ala_live_matser_red_packet_detail_dialog_landscreen_layout
                : defaultLayout;
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // Forwards touches on the root to the pager so swipes outside the card still change pages;
        // viewPager is assigned further down, before any touch can arrive.
        view.findViewById(ResourceIds.Id.root_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将根布局的触摸事件转发给viewPager
                return viewPager.dispatchTouchEvent(event);
            }
        });

        View closeDialog = view.findViewById(ResourceIds.Id.img_close_dialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 滑动详情list
        viewPager = (LiveRedEnvelopeGalleryViewPager) view.findViewById(ResourceIds.Id.vp_detail_pager);
        viewPager.setWrapItemWidth(true);
        viewPager.setWrapItemHeight(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the selected page for the next showDetails.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setContentView(view);
    }

    private void adjustWindowLayout() {

        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏沉浸式全屏
            setFullScreenFlags(getWindow().getDecorView());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            viewPager.setPageMargin(dpToPx(getContext(), 70));
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Portrait spans the screen height minus the status bar, with no margin between pages.
            layoutParams.height = DimensionUtil.getScreenHeight(getContext()) - UtilHelper.getStatusBarHeight();
            viewPager.setPageMargin(dpToPx(getContext(), 0));
        }
        getWindow().setAttributes(layoutParams);
    }

    private void loadDetail() {

        if (presenter == null) {
            presenter = new RedEnvelopeDetailModel(this);
        }
        // The model is created once, and each request asks for the details of the same
        // redEnvelopeId.
        presenter.requestDetail(redEnvelopeId);
    }

    @Override
    public void onReloadDetailLoaded(LiveRedEnvelopeReloadDetailResponseMessage detailResponse) {

        // An empty reload leaves the current pages as they are, whereas showDetails with an empty
        // list dismisses the dialog.
        if (detailResponse == null || detailResponse.detailDataList == null || detailResponse.detailDataList.size() == 0) {
            return;
        }
        showDetails(detailResponse.detailDataList);
    }

    public void showDetails(List<RedEnvelopeDetail> details) {

        if (details != null && details.size() > 0) {
            viewPager.setPageTransformer(true, null);
            pagerAdapter = new DetailPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every card alive and attached, so each card's
            // countdown keeps running even when it is off screen.
            viewPager.setOffscreenPageLimit(details.size());
            pagerAdapter.setData(details, new LiveRedPacketDetailView.DetailCallback() {
                @Override
                public void onCountDownFinished() {
                    loadDetail();
                }
            });
            viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {

                    if (page == null) {
                        return;
                    }
                    if (position >= -1f && position <= 1f) {
                        final float scaleFactor = 0.7f;
                        // Position 0 gives 1.0, ±0.5 gives 0.85, and ±1 gives 0.7. Beyond ±1 the
                        // scale stays at 0.7.
                        float scale = (1f - Math.abs(position)) * (1 - scaleFactor) + scaleFactor;
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    } else {
                        page.setScaleX(0.7f);
                        page.setScaleY(0.7f);
                    }
                }
            });
            // With 5 pages and page 4 selected, a reload that returns 3 details moves the
            // selection to index 2.
            if (currentIndex > details.size() - 1) {
                currentIndex = details.size() - 1;
            }

            viewPager.setCurrentItem(currentIndex);
        } else {
            dismiss();
        }
    }

    private void setFullScreenFlags(View dialogWindowView) {
        if (dialogWindowView == null) {
            return;
        }
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19, so older devices keep their normal system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindowView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // 70dp at density 2.75 gives 192.5 + 0.5, truncated to 193 pixels.
        return (int) (dp * density + 0.5);
    }

    /**
     * Builds one LiveRedPacketDetailView per detail and passes the dialog's callback to each card.
     */
    private static class DetailPagerAdapter extends BasePagerAdapter {

        // 详情界面数据
        private List<RedEnvelopeDetail> details;
        private LiveRedPacketDetailView.DetailCallback callback;

        public void setData(List<RedEnvelopeDetail> details, LiveRedPacketDetailView.DetailCallback callback) {
            this.details = details;
            this.callback = callback;
            notifyDataSetChanged();
        }

        @Override
        protected View getView(int position, View convertView, ViewGroup parent) {

            LiveRedPacketDetailView detailView;
            // A convertView that is already a detail card is rebound instead of replaced; bind
            // stops that card's old countdown first.
            if (convertView instanceof LiveRedPacketDetailView) {
                detailView = (LiveRedPacketDetailView) convertView;
            } else {
                detailView = new LiveRedPacketDetailView(parent.getContext());
            }

            // A position beyond the list returns the card without binding new data.
            if (details != null && position < details.size()) {
                detailView.bind(details.get(position), callback);
            }
            detailView.setTag(position);
            return detailView;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            if (details != null && details.size() > 0) {
                return details.size();
            }
            return 0;
        }
    }
}

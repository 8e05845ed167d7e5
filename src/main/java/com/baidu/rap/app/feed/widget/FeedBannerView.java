/*
 * Auto-rotating image banner. setBannerData only stores a BannerDataEntity; refreshBanners, which
 * also runs on each attach, builds up to MAX_COUNT image views and hands them to a
 * FeedSlideViewPager.FeedPagerAdapter with an almost endless page count. It then sizes the pager
 * from the available width and the data's image ratio and restarts auto sliding. Page selection
 * maps the virtual pager position to a real index through getRealPosition and reports it to
 * OnBannerChangeListener; clicks are reported too and also open the item's command through
 * SchemeLauncher. Detaching stops auto sliding. Set the margin and data before attaching, or call
 * refreshBanners afterwards.
 */
package com.baidu.rap.app.feed.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.feed.model.BannerDataEntity;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.TrigonNavigator;

/**
 * FeedSlideViewPager 的容器类，支持设定左右边距，并封装成一个自动轮播、带指示器的横幅。
 */
public class FeedBannerView extends RelativeLayout {

    /**
     * Upper limit on image pages built per refresh; items beyond it are skipped.
     */
    public static int MAX_COUNT = 10;

    private FeedSlideViewPager mViewPager;
    private MagicIndicator mIndicator;
    private BannerDataEntity mBannerData;
    /**
     * The adapter is given this same list object, so clearing and refilling it changes what the
     * adapter sees even before notifyDataSetChanged.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    private FeedSlideViewPager.FeedPagerAdapter mPagerAdapter;
    private TrigonNavigator mNavigator;
    private int mMarginSide = 0;
    private int mScreenWidth;
    /**
     * Screen width minus the side margin on both sides; it is the width used to derive the pager
     * height and to resize loaded images.
     */
    private int mAvailableWidth;
    /**
     * Last virtual pager position, not the real item index; convert it with getRealPosition before
     * using it as an index.
     */
    private int mCurrentPosition;
    /**
     * Assigned only in updateHeight, so it stays 0 until data with a non-zero image ratio is
     * applied.
     */
    private int mBannerHeight;
    private int mCornerRadius;
    private OnBannerChangeListener mBannerChangeListener;

    /**
     * 构造函数。
     */
    public FeedBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数。
     */
    public FeedBannerView(Context context) {
        this(context, null);
    }


    /**
     * 构造函数。
     */
    public FeedBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation must come first, because initViews looks up children of the inflated layout.
        inflateLayout(inflater);
        initViews();
    }

    /**
     * 填充布局。
     */
    protected View inflateLayout(LayoutInflater inflater) {
        // Inflates into this view as root, so the pager and indicator become direct children of
        // this RelativeLayout.
        return inflater.inflate(R.layout.feed_slide_pager_banner, this);
    }

    /**
     * 初始化子视图。
     */
    protected void initViews() {
        mViewPager = (FeedSlideViewPager) findViewById(R.id.circuler_viewpager);
        mIndicator = (MagicIndicator) findViewById(R.id.dot_indicator);
        mScreenWidth = UIUtil.getScreenWidth(getContext());
        // Must follow reading mScreenWidth, because it computes mAvailableWidth from it.
        setMarginSide(0);
        // Initial pager height is one fifth of the available width, for example 216px on a 1080px
        // screen, until updateHeight replaces it.
        RelativeLayout.LayoutParams mParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (mAvailableWidth / 5.0d));
        mViewPager.setLayoutParams(mParams);
    }

    /**
     * 设置横幅切换监听器。
     */
    public void setBannerChangeListener(OnBannerChangeListener listener) {
        mBannerChangeListener = listener;
    }

    /**
     * 设置横幅数据，在下次 refreshBanners 时生效。
     */
    public void setBannerData(BannerDataEntity bannerData) {
        mBannerData = bannerData;
    }

    /**
     * 设置左右的写边距。
     *
     * @param margin 左右两边的边距值
     */
    public void setMarginSide(int margin) {
        mMarginSide = margin;
        // For example, a 1080px screen with a 30px margin leaves 1020px. The new width applies
        // only from the next refreshBanners, not to the current layout.
        mAvailableWidth = mScreenWidth - mMarginSide * 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSlide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the pages on every attach, so a banner that is detached and attached again
        // restarts from fresh views.
        refreshBanners();
    }

    /**
     * 刷新横幅中的图片等。
     */
    public void refreshBanners() {
        // Null or empty data returns without touching anything, so the previous pages and their
        // auto slide stay as they were.
        if (mBannerData == null || mBannerData.getBannerList() == null || mBannerData.getBannerList().size() <= 0) {
            return;
        }
        // Stops the timer before the views are rebuilt, so no page advance fires while the list is
        // being replaced.
        stopAutoSlide();
        mViews.clear();
        updateHeight(mBannerData);
        // The interval from the data is in seconds and is converted to milliseconds; a value of 0
        // or less is ignored by setInterval, which keeps the previous interval.
        mViewPager.setInterval(mBannerData.getInterval() * 1000L);

        // Only a slideSwitch of 1 enables auto sliding; any other value makes startAutoSlide do
        // nothing, while manual swiping still works.
        mViewPager.setIsSlideable(mBannerData.getSlideSwitch() == 1);

        for (int i = 0; i < mBannerData.getBannerList().size(); i++) {
            final BannerDataEntity.BannerItem item = (BannerDataEntity.BannerItem) mBannerData.getBannerList().get(i);
            SimpleDraweeView view = createItemView(item);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sets the final scale type to CENTER, replacing the FIT_XY set in createItemView.
            view.setScaleType(ImageView.ScaleType.CENTER);
            mViews.add(view);
            loadImage(item.getImage(), view);
            // The check comes after the add, so at most MAX_COUNT views are built.
            if (mViews.size() >= MAX_COUNT) {
                break;
            }
        }
        // The adapter and page listener are created only on the first refresh; later refreshes
        // reuse the adapter and just swap its views.
        if (mPagerAdapter == null) {
            mPagerAdapter = new FeedSlideViewPager.FeedPagerAdapter(mViews);
            mViewPager.setAdapter(mPagerAdapter);
            // Removes any earlier listeners so this one is the only one notified.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateIndicatorSelection(position);
                    mCurrentPosition = position;
                    if (null != mBannerChangeListener && null != mBannerData) {
                        // Maps the virtual position to a list index, for example 53 with 5 pages
                        // gives 3.
                        int index = mPagerAdapter.getRealPosition(mCurrentPosition);
                        mBannerChangeListener.onBannerSelected(index,
                                (BannerDataEntity.BannerItem) mBannerData.getBannerList().get(index));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // On first setup, reports the first item right away.
            if (null != mBannerChangeListener && null != mBannerData) {
                mBannerChangeListener.onBannerSelected(0,
                        (BannerDataEntity.BannerItem) mBannerData.getBannerList().get(0));
            }
        } else {
            mPagerAdapter.setViews(mViews);
            mPagerAdapter.notifyDataSetChanged();
        }
        // With more than one page, jumps to a multiple of the page count, so the real index is 0
        // and there is room to swipe backwards. From position 0 it jumps to count×5, for example
        // 15 for 3 pages. Otherwise it rounds up to the next multiple: 17 with 3 pages becomes 18,
        // while 18 becomes 21.
        if (mPagerAdapter.getRealCount() > 1) {
            int item = mViewPager.getCurrentItem();
            if (item <= 0) {
                item = mPagerAdapter.getRealCount() * 5;
            } else {
                item += (mPagerAdapter.getRealCount() - (item % mPagerAdapter.getRealCount()));
            }
            mViewPager.setCurrentItem(item, false);
        }
        updateIndicator(mPagerAdapter.getRealCount());
        // Selects the first dot, matching the real index 0 chosen above.
        updateIndicatorSelection(0);
        startAutoSlide();
    }

    /**
     * 开始自动滚动。
     */
    public void startAutoSlide() {
        if (mViewPager != null) {
            mViewPager.startAutoSlide();
        }
    }

    /**
     * 停止自动滚动。
     */
    public void stopAutoSlide() {
        if (mViewPager != null) {
            mViewPager.stopAutoSlide();
        }
    }

    /**
     * 更新底部指示器。
     */
    private void updateIndicator(int count) {
        // A single page hides the indicator altogether.
        if (count <= 1) {
            mIndicator.setVisibility(GONE);
        } else {
            mIndicator.setVisibility(VISIBLE);
            // The navigator is built once; later refreshes only update its count.
            if (null == mNavigator) {
                mNavigator = new TrigonNavigator(getContext());
                mNavigator.setFollowTouch(false);
                mNavigator.setDrawRhombus(true);
                mNavigator.setTrigonCount(count);
                mNavigator.setTrigonColor(Color.BLACK);
                mNavigator.notifyDataSetChanged();
                mIndicator.setNavigator(mNavigator);
            } else {
                mNavigator.setTrigonCount(count);
                mNavigator.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建一个banner元素视图。
     */
    private SimpleDraweeView createItemView(final BannerDataEntity.BannerItem item) {
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                SchemeLauncher.open(getContext(), item.getCmd(), bundle);
                if (null != mBannerChangeListener) {
                    // The reported position comes from the last selected virtual page, converted
                    // to a real index.
                    mBannerChangeListener.onBannerClick(mPagerAdapter.getRealPosition(mCurrentPosition), item);
                }
            }
        });
        return view;
    }

    /**
     * 从URL中加载和设置图片。
     */
    private void loadImage(String url, SimpleDraweeView draweeView) {
        // Any exception while setting up the load is caught and ignored, leaving the view without
        // an image.
        try {
            RoundingParams params = RoundingParams.fromCornersRadius(
                    DimenUtils.dp2px(getContext(), mCornerRadius));
            DraweeImageLoader.create(getContext())
                    .setRoundingParams(params)
                    .setFadeDuration(0)
                    .load(url)
                    .setFailureResId(R.color.default_img_color)
                    .setPlaceholderResId(R.color.default_img_color)
                    .setResizeOptions(mAvailableWidth, mBannerHeight)
                    .into(draweeView);
        } catch (Exception e) {
        }
    }

    /**
     * 更新指示器的选中位置。
     */
    private void updateIndicatorSelection(int index) {
        // Acts only when the indicator is shown and there are at least two pages; the position is
        // reduced modulo the count, for example 16 with 5 pages selects dot 1.
        if (mIndicator.getVisibility() == VISIBLE && mPagerAdapter.getRealCount() > 1) {
            mIndicator.onPageSelected(index % mPagerAdapter.getRealCount());
        }
    }

    /**
     * 按图片宽高比更新轮播图的高度。
     */
    private void updateHeight(BannerDataEntity entity) {
        // A ratio of 0 keeps the current height.
        if (entity == null || entity.getImageRatio() == 0) {
            return;
        }
        // LayoutParams here is RelativeLayout.LayoutParams, which initViews assigns, so this check
        // normally passes.
        if (mViewPager.getLayoutParams() instanceof LayoutParams) {
            // Height is the available width divided by the clamped ratio: 1080px at ratio 3 gives
            // 360px, a ratio of 8 is clamped to 5 and gives 216px, and a ratio of 0.5 becomes 1
            // and gives 1080px.
            mBannerHeight = (int) (mAvailableWidth / clampRatio(entity.getImageRatio()));
            LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
            params.height = mBannerHeight;
            mViewPager.setLayoutParams(params);
        }
    }

    /**
     * 返回banner的高度。
     */
    public int getBannerHeight() {
        return mBannerHeight;
    }

    /**
     * 修正图片宽高比的范围
     */
    private double clampRatio(double ratio) {
        // Keeps the ratio between 1 and 5 inclusive, so the banner is never taller than it is wide
        // and never shorter than a fifth of its width.
        if (ratio >= 5.0d) {
            return 5.0D;
        } else if (ratio < 1.0d) {
            return 1.0D;
        } else {
            return ratio;
        }
    }

    /**
     * Banner切换监听器。
     */
    public interface OnBannerChangeListener {
        /**
         * Banner改变时的回调方法。
         *
         * @param position 选中的banner的索引
         * @param item 选中的banner数据
         */
        void onBannerSelected(int position, BannerDataEntity.BannerItem item);

        /**
         * Banner被点击时的回调方法。
         *
         * @param position 点击的banner的索引
         * @param item 点击的banner数据
         */
        void onBannerClick(int position, BannerDataEntity.BannerItem item);
    }

}

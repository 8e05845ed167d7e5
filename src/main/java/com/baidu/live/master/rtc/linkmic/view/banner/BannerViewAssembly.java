/*
 * Shows a horizontally paging banner with a row of dot indicators below it, and auto-advances
 * pages on a timer while the view's window is visible. When there are two or more items, the
 * adapter reports a huge virtual page count and maps each virtual position back to a real item
 * with a modulo. A handler advances the pager by one page. Each resulting onPageSelected re-arms
 * the delay through next(), so the loop keeps itself going. Dragging stops the loop and going idle
 * restarts it. A DataSetObserver on the adapter rebuilds the pager and indicator whenever the data
 * changes, so setAdapter must be used rather than setting the adapter on the pager directly.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.resources.StringRes2.ResourceIds;

import java.util.Collection;

public class BannerViewAssembly extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "BannerViewAssembly";
    /**
     * 最小虚拟个数单页
     */
    private static final int MIN_VIRTUAL_COUNT = 2;
    private ViewPager mViewPager;
    public int mBannerShowTimeMs = 3000; //毫秒
    private boolean mIsLoopStarted;
    private IndicatorView mIndicatorView;
    private BannerPagerAdapter mViewPagerAdapter;
    private boolean mAutoLoopEnable = true;
    private boolean mShowIndicator = true;
    private ViewPager.OnPageChangeListener mPageChangedListener;
    /**
     * Index of the real item being shown, always reduced modulo the data count and never a virtual
     * pager position.
     */
    private int mCurrentTrue;
    private int mStartIndex;
    private float mItemPadding = 0;

    /**
     * Registered on the adapter in setAdapter, so every notifyDataSetChanged from the adapter
     * rebuilds the pager through update().
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onInvalidated() {

        }
    };

    /**
     * Only message 0 is ever posted. It moves the pager one virtual page forward. The handler does
     * not re-post itself; the next tick is scheduled by onPageSelected calling next(). Example:
     * with 3 items and current item 4, it moves to 5 and mCurrentTrue becomes 5 % 3 = 2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mIsLoopStarted && mViewPager != null) {
                if (getTrueCount() > 1) {
                    int position = mViewPager.getCurrentItem() + 1;
                    // Wraps back to virtual page 0 if the end of the virtual range is reached.
                    if (position >= mViewPagerAdapter.getCount()) {
                        position = 0;
                    }
                    mViewPager.setCurrentItem(position);
                    mCurrentTrue = position % getTrueCount();
                }
            }

        }
    };

    public BannerViewAssembly(Context context) {
        this(context, null);
    }

    public BannerViewAssembly(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewAssembly(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inflated layout must contain the pager and indicator ids that onFinishInflate looks
        // up; those lookups run after this inflate and before any adapter is set.
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.widget_b_banner_view, this);
        init(context, attrs, defStyle);
    }

    private ViewConfiguration configuration;
    private float mTouchStartX, mTouchLastX, mTouchLastDiffX, mMaxMoveWidth, mVelocityX;
    private long mTouchStartTime;
    private GestureDetector mGestureDetector;

    /**
     * Reads the item padding dimension and builds a gesture detector that only records the
     * horizontal fling velocity; every callback returns false so it never consumes events.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mItemPadding = getResources().getDimension(ResourceIds.Dimen.sdk_ds18);
        configuration = ViewConfiguration.get(context);

        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mVelocityX = velocityX;
                return false;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        mViewPager = findViewById(ResourceIds.Id.widget_b_banner_viewpager);
        // Stops ancestors from intercepting the pager's touch stream so horizontal swipes reach
        // it.
        mViewPager.requestDisallowInterceptTouchEvent(true);
        mIndicatorView = findViewById(ResourceIds.Id.widget_b_banner_indicator);
        mIndicatorView.setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                this.getResources().getDisplayMetrics()));
        mIndicatorView.setCheckedColor(0xFFFF0000);
        mIndicatorView.setBackgroundColor(0xFFFFFFFF);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Makes the indicator background transparent and full width. It then writes fixed pixel sizes
     * from dimension resources into the pager's existing layout params object.
     */
    public void updateIndicatorView() {
        mIndicatorView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicatorView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        mIndicatorView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams pagerLayoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        pagerLayoutParams.width = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds200);
        pagerLayoutParams.height = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds300);
    }

    /**
     * Does nothing when auto-loop is disabled. Otherwise it marks the loop started, drops any
     * pending tick and schedules a fresh one, so repeated calls never stack timers.
     */
    public void start() {
        if (!mAutoLoopEnable) {
            return;
        }
        mIsLoopStarted = true;
        mHandler.removeMessages(0);
        next();
    }

    /**
     * Schedules one tick after mBannerShowTimeMs, replacing any pending one. With zero or one real
     * item nothing is scheduled, so a single banner never moves.
     */
    private void next() {
        if (mIsLoopStarted && mViewPager != null) {
            if (getTrueCount() > 1) { //有多页才会需要循环滚动
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, mBannerShowTimeMs);
            }

        }
    }

    /**
     * Real item count from the adapter, or 0 when no adapter is set.
     */
    private int getTrueCount() {
        return mViewPagerAdapter != null ? mViewPagerAdapter.getDataCount() : 0;
    }

    public void stop() {
        mIsLoopStarted = false;
        mHandler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Ties the loop to window visibility so no ticks are posted while the banner is off-screen.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Re-sets the adapter so the pager drops its old pages, returns to virtual page 0 and derives
     * the real index from it. Example: with 4 items, page 0 gives index 0. The total page count
     * must reach the indicator before setIndex, because setIndex ignores calls while the total is
     * below 1. Finally it re-arms the timer for the new count.
     */
    private void update() {
        int mViewPagerSize = getTrueCount();

        mCurrentTrue = 0;
        if (mViewPager != null) {
            mViewPager.setAdapter(mViewPagerAdapter);

            mViewPager.setCurrentItem(mCurrentTrue);
            mCurrentTrue = mViewPager.getCurrentItem();
            mCurrentTrue = mViewPagerSize > 1 ? mCurrentTrue % mViewPagerSize : 0;
        }

        if (mIndicatorView != null) {
            mIndicatorView.setTotalPage(getTrueCount());
            mIndicatorView.setIndex(mCurrentTrue);
        }
        next();

    }

    public int getBannerShowTimeMs() {
        return mBannerShowTimeMs;
    }

    public void setBannerShowTimeMs(int bannerShowTimeMs) {
        this.mBannerShowTimeMs = bannerShowTimeMs;
    }

    public IndicatorView getIndicatorView() {
        return mIndicatorView;
    }

    public void setIndicatorView(IndicatorView indicatorView) {
        this.mIndicatorView = indicatorView;
    }

    public boolean isAutoLoopEnable() {
        return mAutoLoopEnable;
    }

    /**
     * Applies the flag only when it changes and the loop state disagrees with it. Example:
     * disabling while looping calls stop(). Enabling while stopped calls start(), but only if this
     * view is VISIBLE.
     */
    public void setAutoLoopEnable(boolean enable) {
        if (mAutoLoopEnable == enable) {
            return;
        }
        mAutoLoopEnable = enable;
        if (mAutoLoopEnable == mIsLoopStarted) {
            return;
        }
        if (mIsLoopStarted) {
            stop();
        } else {
            if (getVisibility() == VISIBLE) {
                start();
            }
        }
    }

    public boolean isShowIndicator() {
        return mShowIndicator;
    }

    /**
     * Records the flag and toggles the indicator between VISIBLE and GONE only when its current
     * visibility differs.
     */
    public void showIndicator(boolean visible) {
        if (mShowIndicator == visible) {
            return;
        }
        mShowIndicator = visible;
        if (mIndicatorView != null) {
            if ((mIndicatorView.getVisibility() == VISIBLE) != visible) {
                mIndicatorView.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    public int getCurrentPosition() {
        return mCurrentTrue;
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.mPageChangedListener = onPageChangeListener;
    }

    /**
     * Moves the data observer from the old adapter to the new one; a failure while unregistering
     * is printed and ignored. It then calls update() so a null adapter also clears the pager.
     */
    public void setAdapter(BannerPagerAdapter adapter) {
        try {
            if (mViewPagerAdapter != null) {
                mViewPagerAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPagerAdapter = adapter;
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.registerDataSetObserver(mDataSetObserver);
        }
        update();
    }

    /**
     * A user drag stops the timer and an idle state restarts it. Both are forwarded to any
     * listener after the loop state changes.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            stop();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            start();
        }

        if (mPageChangedListener != null) {
            mPageChangedListener.onPageScrollStateChanged(state);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (mPageChangedListener != null) {
            // Listeners receive real indices: virtual position 7 with 3 items becomes 1, and an
            // empty adapter reports 0.
            mPageChangedListener.onPageScrolled(getTrueCount() > 0 ? position % getTrueCount() : 0, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the virtual position to a real index, moves the indicator dot and re-arms the
        // timer for the next automatic advance.
        mCurrentTrue = position % getTrueCount();
        mIndicatorView.setIndex(mCurrentTrue);
        next();
        if (mPageChangedListener != null) {
            mPageChangedListener.onPageSelected(mCurrentTrue);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a finger is down, ancestors are told not to intercept; the request is released on
        // up or cancel so parents can scroll again afterwards.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Adapter base backed by a Collection. Every mutation ends in notifyDataSetChanged, which
     * reaches the banner's observer and rebuilds the pager.
     */
    public static abstract class BannerPagerAdapterSimple<T> extends BannerPagerAdapter {

        protected Collection<T> mDatas;

        /**
         * Keeps the given collection itself as the backing store, so later add and remove calls
         * change the caller's collection.
         */
        public void setData(Collection<T> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        public boolean contains(T itemData) {
            return mDatas != null && mDatas.contains(itemData);
        }

        public void addItem(T itemData) {
            mDatas.add(itemData);
            setData(mDatas);
        }

        /**
         * A null item is never removed and returns false. Observers are notified only when
         * something was actually removed.
         */
        public boolean removeItem(T itemData) {
            boolean removed = itemData != null && mDatas.remove(itemData);
            if (removed) {
                notifyDataSetChanged();
            }
            return removed;
        }

        /**
         * Indices outside 0 to size-1 are ignored.
         */
        public void delete(int index) {
            if (index >= 0 && index < mDatas.size()) {
                mDatas.remove(index);
                setData(mDatas);
            }
        }

        @Override
        protected int getDataCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public abstract T getItem(int position);
    }

    /**
     * Maps the pager's virtual positions onto real data. Example: 3 items gives a count of
     * Integer.MAX_VALUE, while 1 item gives 1 and 0 items gives 0.
     */
    public static abstract class BannerPagerAdapter<T> extends BasePagerAdapter {


        @Override
        public int getCount() {
            int virtualCount = getDataCount();
            if (virtualCount >= MIN_VIRTUAL_COUNT) {
                return Integer.MAX_VALUE;
            }
            return virtualCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reduces the virtual position before the base adapter builds the view, so subclasses
            // only ever see real indices. Example: position 7 with 3 items becomes 1.
            position = position % getDataCount();
            return super.instantiateItem(container, position);
        }

        protected abstract int getDataCount();

    }

}

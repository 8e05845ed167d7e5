/*
 * ViewPager that advances one page every mInterval milliseconds through AutoSlideTimer, a Handler
 * that posts a single message code 100, moves to the next item and reschedules itself. A touch
 * press stops the timer, and lifting or cancelling restarts it. Detaching cancels the pending
 * message but keeps the timer, and attaching reschedules it if one exists. FeedPagerAdapter
 * reports Integer.MAX_VALUE pages when it holds more than one view and maps each position back to
 * a view with modulo, so the pages loop.
 */
package com.baidu.rap.app.feed.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FeedSlideViewPager extends ViewPager {

    /**
     * Default of 2000ms; setInterval accepts only positive values.
     */
    private long mInterval = 2000;
    private AutoSlideTimer mTimer;
    private boolean mSlideable = true;

    public FeedSlideViewPager(Context context) {
        this(context, null);
    }

    public FeedSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing when sliding is disabled. The timer captures the interval when it is created,
     * so a later setInterval takes effect only after stopAutoSlide discards the timer.
     */
    public void startAutoSlide() {
        if (!mSlideable) {
            return;
        }
        if (mTimer == null) {
            mTimer = new AutoSlideTimer(this, mInterval);
        }
        // scheduleNext removes any pending message first, so repeated starts never stack advances.
        mTimer.scheduleNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pauses on press so the timer does not move the page while the user drags it.
                stopAutoSlide();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoSlide();
                break;
        }
        // The event still reaches ViewPager, so manual swiping works whatever the timer state.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer != null) {
            mTimer.scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancelNext();
        }
        super.onDetachedFromWindow();
    }

    public void stopAutoSlide() {
        if (mTimer != null) {
            mTimer.cancelNext();
        }
        // Dropping the timer makes the next start build a new one with the current interval.
        mTimer = null;
    }

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long mInterval) {
        if (mInterval > 0) {
            this.mInterval = mInterval;
        }
    }

    public void setIsSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    public static class FeedPagerAdapter extends PagerAdapter {
        List<View> mViews;

        public FeedPagerAdapter(List<View> views) {
            super();
            mViews = views;
        }

        public void setViews(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            // More than one view reports Integer.MAX_VALUE pages for looping; otherwise the count
            // is 1.
            return getRealCount() > 1 ? Integer.MAX_VALUE : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Left empty: pages are not removed here, and instantiateItem detaches a reused view from
         * its old parent instead.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realposition = getRealPosition(position);

            View view = mViews.get(realposition);
            // Because of looping, one view serves many positions, and a view can have only one
            // parent, so it is removed from the old parent before being added.
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        public int getRealCount() {
            return mViews.size();
        }

        public final int getRealPosition(int position) {
            int count = getRealCount();
            int realposition = position;
            if (count > 0) {
                // For example, position 12 with 5 views gives 2; with no views the position is
                // returned unchanged.
                realposition = position % count;
            }
            return realposition;
        }

    }

    class AutoSlideTimer {
        private ViewPager mPager;
        private long mDelay;
        private int mPosition;

        AutoSlideTimer(ViewPager pager, long delay) {
            mPager = pager;
            mDelay = delay;
        }

        /**
         * The no-argument Handler is bound to the looper of the thread that constructs the timer,
         * so advances run on that thread.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    // Reads the pager's current item instead of the stored position, so a manual
                    // swipe is continued from where the user left it.
                    mPosition = mPager.getCurrentItem();
                    mPosition++;
                    mPager.setCurrentItem(mPosition);
                    scheduleNext();
                }
            }
        };

        private void scheduleNext() {
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessageDelayed(100, mDelay);
        }

        private void cancelNext() {
            mHandler.removeMessages(100);
        }
    }
}

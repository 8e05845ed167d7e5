/*
 * Single-line TextView that draws its own text and, when the text is wider than the view, scrolls
 * it left at 50dp per second with a second copy trailing behind so the loop looks continuous. Two
 * layouts are rebuilt on every text, size or layout change: unboundedLayout at the text's natural
 * width for scrolling, and fittedLayout ellipsized to the view width for the still state and the
 * trailing copy. A three-state machine drives it: startScroll moves STOP to RESET and schedules
 * resetRunnable after startDelay, resetRunnable sets START and posts scrollRunnable, and
 * scrollRunnable moves the text each frame until it has gone past the left edge, then returns to
 * RESET for loopDelay. stopScroll, also run on detach, cancels both runnables.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 单行跑马灯文本控件，文字超出控件宽度时循环滚动。
 */
public class MarqueeView extends TextView {
  /**
   * STOP means nothing is scheduled, RESET means waiting for resetRunnable, START means
   * scrollRunnable is moving the text each frame.
   */
  private static final int STATE_STOP = 0;
  private static final int STATE_START = 1;
  private static final int STATE_RESET = 2;
  //文字的自然排布模式
  private Layout unboundedLayout;
  //按控件宽度截断的单行文字
  private Layout fittedLayout;
  /**
   * Created once per view, so onDraw has a target for the parent's drawing without allocating on
   * every frame.
   */
  private final Canvas bufferCanvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
  //文字的自然宽度，加上两份文字之间的间距
  private float totalWidth;
  //文字起始点
  private float scrollOffset;
  //滚动速率
  private float scrollSpeed;
  //滚动起始延时
  private int startDelay = 3000;
  //结束一轮到重新开始的延时
  private int loopDelay = 10000;
  /**
   * current state {@link #STATE_START}, {@link #STATE_STOP}, {@link #STATE_RESET}
   */
  private int state = STATE_STOP;
  /**
   * Time of the previous offset update; setScrollOffset restamps it, so the first frame after a
   * reset measures from the reset time.
   */
  private long lastFrameTime;
  /**
   * Cached by updateLayout together with lineWidth; isScrollable compares the two, so it reflects
   * the last layout pass.
   */
  private float viewWidth;
  private float lineWidth;

  /**
   * 滚动过程Runnable，主要工作是更新文字偏移值，然后重绘。
   */
  private final Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      if (state == STATE_STOP) {
        return;
      }
      // Advances by elapsed wall time, not per frame, so dropped frames don't slow the text: at
      // density 2 the speed is 0.1 px/ms and a 16 ms frame moves 1.6 px.
      final long currentFrameTime = System.currentTimeMillis();
      final long elapsedSinceLastFrame = currentFrameTime - lastFrameTime;
      lastFrameTime = currentFrameTime;
      //更新位置
      final float nextScrollOffset = scrollOffset - (scrollSpeed * elapsedSinceLastFrame);
      setScrollOffset(nextScrollOffset);
      // Past -totalWidth the first copy and its gap are fully off the left edge, so the loop stops
      // posting frames and waits loopDelay in RESET.
      if (scrollOffset + totalWidth < 0) {
        state = STATE_RESET;
        postDelayed(resetRunnable, loopDelay);
      } else {
        post(this);
      }
    }
  };

  /**
   * 重置Runnable，一轮滚动结束后会延时执行此Runnable，用于重置到开始点重新滚动。
   */
  private final Runnable resetRunnable = new Runnable() {
    @Override
    public void run() {
      if (state == STATE_STOP) {
        return;
      }
      state = STATE_START;
      // Offset 0 puts the text back at the left edge for the next round.
      setScrollOffset(0);
      post(scrollRunnable);
    }
  };
  private boolean paused = false;

  public MarqueeView(Context context) {
    this(context, null);
  }

  public MarqueeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setLines(1);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // 父类的绘制输出到内存中的Bitmap，不显示在屏幕上，文字由下面自行绘制
    super.onDraw(bufferCanvas);
    canvas.save();
    // The scrolling layout is drawn only in START; in STOP and RESET the ellipsized layout is
    // shown still.
    if (isScrollable() && state == STATE_START) {
      //居中偏移
      canvas.translate(scrollOffset, getHeight() / 2f - unboundedLayout.getHeight() / 2f);
      unboundedLayout.draw(canvas);
      // 绘制第二份文字用于连续滚动
      if (isTailVisible()) {
        // The second copy sits one text width plus the gap to the right of the first.
        canvas.translate(totalWidth, 0);
        fittedLayout.draw(canvas);
      }
    } else {
      //居中对齐
      canvas.translate(0f, getHeight() / 2f - fittedLayout.getHeight() / 2f);
      fittedLayout.draw(canvas);
    }
    canvas.restore();
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    updateLayout();
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
    updateLayout();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    updateLayout();
  }

  /**
   * force=true ellipsizes at the view width for fittedLayout; false passes Integer.MAX_VALUE as
   * the ellipsize width, so unboundedLayout is never cut.
   */
  private Layout buildLayout(boolean force) {
    TextPaint paint = getPaint();
    // isBoring returns null for text that isn't a plain single line, so metrics are then built
    // from the font and the measured width.
    BoringLayout.Metrics m = BoringLayout.isBoring(getText(), paint);
    if (m == null) {
      m = new BoringLayout.Metrics();
      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      m.top = fm.top;
      m.bottom = fm.bottom;
      m.ascent = fm.ascent;
      m.descent = fm.descent;
      m.leading = fm.leading;
      // Rounded up so the layout is never narrower than the text's fractional width.
      m.width = (int) Math.ceil(Layout.getDesiredWidth(getText(), paint));
    }
    // Default align is Layout.Alignment.ALIGN_NORMAL - left aligned.
    return BoringLayout.make(getText(), getPaint(), getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
        m, false, TextUtils.TruncateAt.END, force ? getWidth() : Integer.MAX_VALUE);
  }

  /**
   * 文本布局变化时调用，计算文本布局、宽度以及滚动速度
   */
  public void updateLayout() {
    // Captured before the rebuild so text that has only just become wider than the view can be
    // detected.
    final boolean wasScrollable = isScrollable();
    unboundedLayout = buildLayout(false);
    fittedLayout = buildLayout(true);
    viewWidth = getWidth();
    lineWidth = unboundedLayout.getLineWidth(0);
    //总宽度=文字长度+两个汉字宽度(两份文字间距)
    totalWidth = lineWidth + 2 * Layout.getDesiredWidth("汉", getPaint());
    //速度换算 速度成每毫秒像素值:50dp/1s
    scrollSpeed = 50 * getResources().getDisplayMetrics().density / 1000;
    // Covers a RESET with nothing queued, as when startScroll ran while the text still fit;
    // removing first keeps a single resetRunnable pending.
    if (state == STATE_RESET && !wasScrollable && isScrollable()) {
      removeCallbacks(resetRunnable);
      postDelayed(resetRunnable, startDelay);
    }
  }

  /**
   * Starts the marquee scrolling.
   */
  public void startScroll() {
    // Only acts from STOP, so repeated calls don't queue extra runnables; the state becomes RESET
    // even if the text fits, which lets updateLayout start scrolling later.
    if (state == STATE_STOP) {
      state = STATE_RESET;
      // 只有文字超出控件宽度时才作处理，进行滚动
      if (isScrollable()) {
        postDelayed(resetRunnable, startDelay);
      }
    }
  }

  /**
   * Stops the marquee scrolling, this will call automatically when view detached.
   */
  public void stopScroll() {
    if (state == STATE_STOP) {
      return;
    }
    // Set before the callbacks are removed, and both runnables return at once on STOP.
    state = STATE_STOP;
    // 移除所有Callback
    removeCallbacks(scrollRunnable);
    removeCallbacks(resetRunnable);
    // 确保状态更新后进行一次重绘
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      postInvalidateOnAnimation();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopScroll();
  }

  /**
   * 文字是否超出控件宽度
   */
  private boolean isScrollable() {
    // False before the first layout, when both widths are 0.
    return lineWidth > viewWidth;
  }

  /**
   * 当前第二份文字（循环滚动的字符串）是否可见
   */
  private boolean isTailVisible() {
    return scrollOffset + totalWidth > 0;
  }

  private void setScrollOffset(float scrollOffset) {
    // Every offset change restamps the frame time, so scrollRunnable's elapsed time never includes
    // the reset delay.
    lastFrameTime = System.currentTimeMillis();
    this.scrollOffset = scrollOffset;
    // 确保状态更新后进行一次重绘
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      postInvalidateOnAnimation();
    } else {
      postInvalidate();
    }
  }

  public MarqueeView setStartDelay(int startDelay) {
    // Negative delays are clamped to 0.
    this.startDelay = Math.max(0, startDelay);
    updateLayout();
    return this;
  }

  public MarqueeView setLoopDelay(int loopDelay) {
    // Negative delays are clamped to 0.
    this.loopDelay = Math.max(0, loopDelay);
    updateLayout();
    return this;
  }

}

/*
 * A LottieAnimationView that loads animations from a URL through its own load task. A success
 * listener sets the loaded composition and a failure listener prints the error. Listeners are
 * taken off the previous task when a new URL is loaded or the view is detached, so only the latest
 * load can set a composition. playAnimation swallows exceptions instead of throwing.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

public class LiveBaseLottieView extends LottieAnimationView {

  protected LottieTask<LottieComposition> lottieCompositionLottieTask;
  /**
   * Each result delivered to this listener becomes the view's composition.
   */
  private LottieListener lottieListener = new LottieListener<LottieComposition>() {
    @Override
    public void onResult(LottieComposition composition) {
      setComposition(composition);
    }
  };
  private LottieListener failureListener = new LottieListener<Throwable>() {
    @Override
    public void onResult(Throwable error) {
      error.printStackTrace();
    }
  };

  public LiveBaseLottieView(Context context) {
    super(context);
  }

  public LiveBaseLottieView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LiveBaseLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void loadLottieFromUrl(String url) {
    // Removing listeners from the earlier task keeps a slower, older download from replacing the
    // composition of a newer one.
    if (lottieCompositionLottieTask != null) {
      lottieCompositionLottieTask.removeListener(lottieListener);
      lottieCompositionLottieTask.removeFailureListener(failureListener);
    }
    lottieCompositionLottieTask = LottieCompositionFactory.fromUrl(getContext(), url);
    lottieCompositionLottieTask.addListener(lottieListener).addFailureListener(failureListener);
  }

  @Override
  public void setAnimationFromUrl(String url) {
    // A null or empty URL is ignored and the current animation stays.
    if (!TextUtils.isEmpty(url)) {
      loadLottieFromUrl(url);
    }
  }

  @Override
  public void playAnimation() {
    // Any exception from starting playback is caught and printed.
    try {
      super.playAnimation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // After detaching, a pending load no longer changes the view; loading again needs a new
    // setAnimationFromUrl call.
    if (lottieCompositionLottieTask != null) {
      lottieCompositionLottieTask.removeListener(lottieListener);
      lottieCompositionLottieTask.removeFailureListener(failureListener);
      lottieCompositionLottieTask = null;
    }
  }
}

/*
 * Cancels the completion listeners registered with this fragment when it stops. A listener can
 * then no longer deliver its callback after the screen has gone away.
 */
package com.huawei.hmf.tasks.impl;

import android.app.Activity;
import android.app.Fragment;

import com.huawei.hmf.tasks.CompletionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Fragment that cancels its registered completion listeners when it is stopped.
 *
 */
public final class CancelOnStopFragment extends Fragment {
  private static final WeakHashMap<Activity, WeakReference<CancelOnStopFragment>> FRAGMENTS_BY_ACTIVITY =
      new WeakHashMap<Activity, WeakReference<CancelOnStopFragment>>();

  /**
   * Listeners are held weakly, so registering one does not keep it alive. Entries whose listener
   * has already been collected are skipped in onStop.
   */
  private final List<WeakReference<CompletionListener<?>>> listeners =
      new ArrayList<WeakReference<CompletionListener<?>>>();

  @Override
  public final void onStop() {
    super.onStop();
    synchronized (listeners) {
      for (WeakReference<CompletionListener<?>> reference : listeners) {
        CompletionListener<?> listener = reference.get();
        if (listener != null) {
          listener.cancel();
        }
      }
      // Clearing the list means each listener is cancelled at most once. A later stop finds
      // nothing left to cancel.
      listeners.clear();
    }
  }


}

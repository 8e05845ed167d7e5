/*
 * Relays speech commands to SlotControl and fans its results out to the registered listeners on
 * the main thread. If SlotControl cannot be built, the constructor swallows the error and send
 * then does nothing. Each send installs a fresh relay listener on SlotControl before forwarding
 * the event. All access to the listener list is synchronized on the list itself.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.speech.EventListener2;
import com.baidu.speech.SpeechCallback;

import java.util.ArrayList;

public class EventManagerSlot implements SpeechCallback {

    private ArrayList<EventListener2> listeners = new ArrayList<EventListener2>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private SlotControl slotControl;
    private Context context;

    public EventManagerSlot(Context context) {
        this.context = context;
        try {
            slotControl = new SlotControl(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void registerListener(EventListener2 listener) {
        synchronized (listeners) {
            // Null listeners are dropped here, so the list never holds null.
            if (listener != null)
                listeners.add(listener);
        }
    }

    @Override
    public void send(final String event, final String params, final byte[] data, int offset, int length) {
        // Null or empty event names are ignored before anything reaches SlotControl.
        if (TextUtils.isEmpty(event))
            return;

        if (slotControl != null) {
            // forward every result to all registered listeners on the main thread
            slotControl.setListener(new EventListener2() {
                @Override
                public void send(final String event, final String params, final byte[] data, final int offset, final int length) {
                    synchronized (listeners) {
                        // Uses the listeners registered at the moment a result arrives, not those
                        // present when send was called.
                        for (final EventListener2 listener : listeners) {
                            // Each listener gets its own posted Runnable, so delivery runs on the
                            // main looper after the lock is released.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.send(event, params, data, offset, length);
                                }
                            });
                        }
                    }
                }
            });

            slotControl.send(event, params);
        }
    }


    @Override
    public void unregisterListener(EventListener2 listener) {
        synchronized (listeners) {
            // Removing a listener that was never registered has no effect.
            listeners.remove(listener);
        }
    }

}

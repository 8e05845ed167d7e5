package com.baidu.android.app.event;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app-wide event bus: an event posted here reaches every action registered for its type.
 */
public final class EventBusWrapper {
    private static final Subject<Object, Object> BUS = new SerializedSubject<>(PublishSubject.create());
    private static final Map<Object, Map<Class<?>, Subscription>> SUBSCRIPTIONS = new HashMap<>();

    private EventBusWrapper() {
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    /** A subscriber that registers for a type again replaces its earlier action for that type. */
    public static synchronized <T> void registerOnMainThread(Object subscriber, Class<T> eventType,
                                                             Action1<T> action) {
        Map<Class<?>, Subscription> own = SUBSCRIPTIONS.get(subscriber);
        if (own == null) {
            own = new HashMap<>();
            SUBSCRIPTIONS.put(subscriber, own);
        }
        Subscription old = own.put(eventType,
                BUS.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(action));
        if (old != null) {
            old.unsubscribe();
        }
    }

    /** The subscriber's actions hear no more events. */
    public static synchronized void unregister(Object subscriber) {
        Map<Class<?>, Subscription> own = SUBSCRIPTIONS.remove(subscriber);
        if (own != null) {
            for (Subscription subscription : own.values()) {
                subscription.unsubscribe();
            }
        }
    }
}

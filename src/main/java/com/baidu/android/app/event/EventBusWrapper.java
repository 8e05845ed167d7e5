package com.baidu.android.app.event;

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

    private EventBusWrapper() {
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> void registerOnMainThread(Object subscriber, Class<T> eventType, Action1<T> action) {
        BUS.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}

package okhttp3;

import java.lang.reflect.Field;

/**
 * Ends a call's event trace when the app has finished with its answer: the event listener that
 * OkHttp created for the call hears callEnd (or callFailed) once, unless it already has. Lives in
 * OkHttp's package because the listener sits in the call's internals.
 */
public final class RealCallUtils {

    private RealCallUtils() {
    }

    public static void traceCallEnd(Call call) {
        EventListener listener = eventListener(call);
        if (listener != null && !isFinished(listener)) {
            listener.callEnd(call);
        }
    }

    public static void traceCallFailed(Call call) {
        EventListener listener = eventListener(call);
        if (listener != null && !isFinished(listener)) {
            listener.callFailed(call, null);
        }
    }

    private static boolean isFinished(EventListener listener) {
        try {
            Object finished = listener.getClass().getMethod("isFinished").invoke(listener);
            return Boolean.TRUE.equals(finished);
        } catch (Exception e) {
            // a listener that keeps no state is told every end
            return false;
        }
    }

    private static EventListener eventListener(Call call) {
        if (!(call instanceof RealCall)) {
            return null;
        }
        try {
            Field transmitterField = RealCall.class.getDeclaredField("transmitter");
            transmitterField.setAccessible(true);
            Object transmitter = transmitterField.get(call);
            if (transmitter == null) {
                return null;
            }
            Field listenerField = transmitter.getClass().getDeclaredField("eventListener");
            listenerField.setAccessible(true);
            return (EventListener) listenerField.get(transmitter);
        } catch (Exception e) {
            return null;
        }
    }
}

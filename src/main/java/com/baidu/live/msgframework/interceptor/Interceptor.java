package com.baidu.live.msgframework.interceptor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Sees, and may replace, the messages of one command (or of every command when the command is 0)
 * of the kind {@code M} it declares: outgoing requests or incoming answers.
 *
 * @param <M> the message it handles
 * @param <T> the task the message runs with, null for answers
 */
public abstract class Interceptor<M, T> {

    private final int cmd;
    private final Class<?> messageClass;

    public Interceptor(int cmd) {
        this.cmd = cmd;
        this.messageClass = messageClassOf(getClass());
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * @return the message to carry on with; null stops it
     */
    public abstract M handle(M message, T task);

    boolean accepts(int cmd, Object message) {
        return (this.cmd == 0 || this.cmd == cmd) && messageClass.isInstance(message);
    }

    private static Class<?> messageClassOf(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Interceptor.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == Interceptor.class) {
                Type m = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (m instanceof ParameterizedType) {
                    m = ((ParameterizedType) m).getRawType();
                }
                return m instanceof Class ? (Class<?>) m : Object.class;
            }
        }
        return Object.class;
    }
}

/*
 * Creates the value once, on the first get, under the instance lock.
 */
package common.network.util;

public abstract class Lazy2<T> {
    private T ref = null;

    public synchronized T get() {
        if (ref == null)
            ref = newInstance();
        return ref;
    }

    protected abstract T newInstance();
}

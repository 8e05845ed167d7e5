/*
 * Lazily created singleton that stores an app Context in the static CONTEXT field, which
 * RequestParams reads for CUID lookups, and holds a callback whose interface declares no methods.
 */
package common.network;

import android.content.Context;

public class NetworkManager {
    private static volatile NetworkManager instance;
    public static Context CONTEXT;
    public static final boolean DEBUG = false;

    private NetworkCallback callback = null;

    private NetworkManager() {
    }

    /**
     * Double-checked locking, where the volatile field lets other threads see only a fully built
     * instance.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        CONTEXT = context;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public interface NetworkCallback {

    }
}

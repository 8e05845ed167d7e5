package common.network.mvideo;

/**
 * Bits of the flags argument of MVideoClient.call; 0 is the current format, built and signed on
 * the calling thread, answered on the main thread, sent unsigned when signing is unavailable.
 */
public final class MVideoFlags {

    /** The legacy format: all parameters in one form field named after the api. */
    public static final int LEGACY = 1;
    /** Build and sign the request on the API executor instead of the calling thread. */
    public static final int REQUEST_ON_EXECUTOR = 1 << 1;
    /** Deliver the answer on the OkHttp thread instead of the main thread. */
    public static final int RESPONSE_ON_EXECUTOR = 1 << 2;
    /** Fail the request when it can't be signed. */
    public static final int SIGN_REQUIRED = 1 << 3;

    private MVideoFlags() {
    }

    public static boolean isLegacyMode(int flags) {
        return (flags & LEGACY) != 0;
    }

    public static boolean needRequestUseExecutor(int flags) {
        return (flags & REQUEST_ON_EXECUTOR) != 0;
    }

    public static boolean needResponseUseExecutor(int flags) {
        return (flags & RESPONSE_ON_EXECUTOR) != 0;
    }

    public static boolean isSignRequired(int flags) {
        return (flags & SIGN_REQUIRED) != 0;
    }
}

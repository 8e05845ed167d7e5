package common.network.mvideo;

/**
 * An api name without a "/" ("feed" instead of "video/feed"), reported to the callback.
 */
public class InvalidApiNameException extends IllegalArgumentException {

    public InvalidApiNameException(String apiName) {
        super("invalid api name: " + apiName);
    }
}

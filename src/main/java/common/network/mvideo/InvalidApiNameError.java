package common.network.mvideo;

/**
 * The same fault as InvalidApiNameException, thrown as an Error in debug builds so it is not
 * swallowed by the callback.
 */
public class InvalidApiNameError extends Error {

    public InvalidApiNameError(String apiName) {
        super("invalid api name: " + apiName);
    }
}

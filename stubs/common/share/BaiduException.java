/* Stand-in for the social share SDK's error type (an outside SDK that no registry serves): an exception with an
   optional error code. */
package common.share;

public class BaiduException extends Exception {
    private int errorCode;

    public BaiduException(String message) {
        super(message);
    }

    public BaiduException(Throwable cause) {
        super(cause);
    }

    public BaiduException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

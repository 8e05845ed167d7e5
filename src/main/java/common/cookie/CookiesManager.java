package common.cookie;

/**
 * The identity cookies of CookieHelper under the name some callers use.
 */
public class CookiesManager extends CookieHelper {
}

package common.utils;

/**
 * The resource helpers of ResourceHelper, under the name some callers use.
 */
public class ResourceUtil extends ResourceHelper {
}

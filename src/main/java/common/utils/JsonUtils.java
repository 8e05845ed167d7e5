package common.utils;

/**
 * Holder of the JSON parser some callers name as JsonUtils.JsonParser.
 */
public class JsonUtils {

    public static class JsonParser extends common.utils.json.JsonParser {
    }
}

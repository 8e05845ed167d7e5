/*
 * Declares one step that turns a string-keyed map into another.
 */
package com.baidu.live.utils.text;

import java.util.Map;

public interface MapTransformer {
    Map<String, Object> transform(Map<String, Object> map);
}

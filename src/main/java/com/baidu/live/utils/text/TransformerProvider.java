/*
 * Declares a source that hands out a MapTransformer when asked.
 */
package com.baidu.live.utils.text;

public interface TransformerProvider {
    MapTransformer getTransformer();
}

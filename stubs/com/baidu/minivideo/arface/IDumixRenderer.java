/* Stand-in for the renderer contract of the AR/beauty engine (a native engine that no registry
 * serves): the beauty setters a renderer takes from the engine's UI. */
package com.baidu.minivideo.arface;

import com.baidu.minivideo.arface.bean.BeautyType;

public interface IDumixRenderer {

    void setBeautyValue(BeautyType type, float value);

    void setBeautyValue(BeautyType type, int value);

    void setBeautyValue(BeautyType type, String value);

    void setBeautyValue(BeautyType type, float[] value);
}

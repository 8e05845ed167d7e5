/*
 * Receives the outcome of a single image load: the decoded image info with its animatable, or the
 * cause of the failure.
 */
package com.baidu.rap.infrastructure.image;

import android.graphics.drawable.Animatable;

public interface ImageLoadCallback<T> {

    void onImageSet(T imageInfo, Animatable animatable);

    void onFailure(Throwable throwable);

}

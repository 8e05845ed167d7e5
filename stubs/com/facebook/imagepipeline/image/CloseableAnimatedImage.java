/* Stand-in for Fresco's animated-base library (com.facebook.fresco:animated-base, not served here): the
 * decoded result of an animated image (GIF, animated WebP). Without that library the pipeline decodes no
 * animations, so no result is of this type; the program only asks whether a result is one. */
package com.facebook.imagepipeline.image;

public abstract class CloseableAnimatedImage extends CloseableImage {
}

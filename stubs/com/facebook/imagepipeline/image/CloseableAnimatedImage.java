/* Stand-in for Fresco's animated-base library (com.facebook.fresco:animated-base, not served here): the
 * decoded result of an animated image (GIF, animated WebP). The stand-in animated-gif factory
 * (com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl) decodes GIFs into one; the program only asks
 * whether a result is one. */
package com.facebook.imagepipeline.image;

public abstract class CloseableAnimatedImage extends CloseableImage {
}

/* Stand-in for Fresco's animated-drawable library (com.facebook.fresco:animated-drawable, not served
 * here): the listener an animated image tells of its start and stop. */
package com.facebook.fresco.animation.drawable;

public interface AnimationListener {

    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);
}

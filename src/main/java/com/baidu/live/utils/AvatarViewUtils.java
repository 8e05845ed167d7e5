package com.baidu.live.utils;

import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The avatar style of the live room's portraits: shown in colour, or grayed (a half-screen card, an
 * ended room).
 */
public final class AvatarViewUtils {

    private AvatarViewUtils() {
    }

    /**
     * Grays the avatar's image, or shows it in colour again; the image the view loads later keeps the
     * style.
     */
    public static void applyAvatarStyle(SimpleDraweeView avatar, boolean gray) {
        if (avatar == null || !avatar.hasHierarchy()) {
            return;
        }
        avatar.getHierarchy().setActualImageColorFilter(gray ? getGrayColorFilter() : null);
    }

    /**
     * Sets up a head image's frame: round (or square) with a grey placeholder until the image
     * comes.
     */
    public static void makeHeadFrameView(SimpleDraweeView avatar, boolean round) {
        if (avatar == null || !avatar.hasHierarchy()) {
            return;
        }
        avatar.getHierarchy().setRoundingParams(round ? RoundingParams.asCircle() : null);
        avatar.getHierarchy().setPlaceholderImage(new ColorDrawable(0xFFE0E0E0));
    }

    /**
     * Takes the verified ("V") badge off the avatar: the badge is drawn as the hierarchy's overlay.
     * With {@code keepBadge} true the avatar is left as it is.
     */
    public static void hideVipIcon(SimpleDraweeView avatar, boolean keepBadge) {
        if (keepBadge || avatar == null || !avatar.hasHierarchy()) {
            return;
        }
        avatar.getHierarchy().setOverlayImage(null);
    }

    /**
     * @return the skin's tint for avatars drawn on the room's light cards; the program has one
     * (day) skin, which tints nothing
     */
    public static ColorFilter getAvatarColorFilter() {
        return null;
    }

    /**
     * @return a filter that takes the colour out of an image
     */
    public static ColorFilter getGrayColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return new ColorMatrixColorFilter(matrix);
    }
}

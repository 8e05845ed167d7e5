package com.pridatec.imagechooser;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for a comment, by path.
 */
public final class ImageChooser {

    private static final List<String> CHOSEN = new ArrayList<>();

    private ImageChooser() {
    }

    /**
     * Forgets every chosen picture.
     */
    public static synchronized void clear() {
        CHOSEN.clear();
    }
}

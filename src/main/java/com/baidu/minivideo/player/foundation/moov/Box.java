package com.baidu.minivideo.player.foundation.moov;

/** A MP4 box. */
class Box {
    /** The four character code identifying this box. */
    final int atomType;

    /** The position of the atom in the input file, in bytes. */
    final long position;

    /** The size of the atom, in bytes. */
    final long atomSize;

    /**
     * Values are stored as given; the size is not checked against the position or the file length.
     */
    Box(int atomType, long position, long atomSize) {
        this.atomType = atomType;
        this.position = position;
        this.atomSize = atomSize;
    }
}

/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

/** The beauty pipeline a recorder runs: none, the OrangeFilter (OF) beauty, or the DuMix AR beauty. */
public enum VideoBeautyType {
    BEAUTY_NONE,
    BEAUTY_OF,
    DUMIX_AR
}

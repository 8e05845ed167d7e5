/*
 * Stand-in for the player kernel's IPlayerStyleSwitchHelper (an outside SDK that no registry serves): switches a
 * player between its full-screen and normal styles.
 */
package com.baidu.searchbox.player.helper;

public interface IPlayerStyleSwitchHelper {
    void switchToFullStyle();

    void switchToNormalStyle();
}

/*
 * Integer constants for player engine kinds; IJK and SYS bound PlayerConfig's type ranges.
 */
package com.baidu.minivideo.player.engine;

public interface PlayerEnum {

    int IJK = 1;

    int SYS = 2;

    int UNKNOWN = 4399;
}

/*
 * An empty public class that declares no fields or methods.
 */
package com.baidu.live.master.im.barrage;

public class ImBarrageReserved {
}

/*
 * Callback that receives a guide choice code; the dialog sends 1 or 100.
 */
package com.baidu.live.master.of.arguide;

public interface ArGuideListener {
    void onGuideChoice(int i);
}

/*
 * Single callback that receives one integer index from its caller.
 */
package com.pridatec.callback;

public interface IndexListener {
    void onIndexSelected(int index);
}

/*
 * Single no-argument callback that implementers run on dismissal.
 */
package com.pridatec.callback;

public interface DismissListener {
    void onDismiss();
}

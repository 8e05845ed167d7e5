/*
 * Single-method interface that supplies an integer count when asked.
 */
package com.pridatec.callback;

public interface CountProvider {
    int getCount();
}

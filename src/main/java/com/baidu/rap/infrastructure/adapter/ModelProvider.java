/*
 * Returns the model at a given adapter position.
 */
package com.baidu.rap.infrastructure.adapter;

public interface ModelProvider<T> {
    T getModel(int position);
}

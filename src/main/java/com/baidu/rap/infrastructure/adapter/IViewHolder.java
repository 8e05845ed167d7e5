/*
 * Binds a model at a position and reacts to window attach and detach.
 */
package com.baidu.rap.infrastructure.adapter;

public interface IViewHolder<MODEL> {
    void onBindViewHolder(MODEL model, int position);
    void onViewAttachedToWindow();
    void onViewDetachedFromWindow();
}

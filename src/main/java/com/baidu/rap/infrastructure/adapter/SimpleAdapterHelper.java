/*
 * Collects model class, layout id and holder class triples in the order they are registered, then
 * passes the three lists to a new BaseRecyclerAdapter. The adapter keeps these same lists, so a
 * register call after apply changes that adapter too. Order matters, because the adapter gives a
 * model the first registered class it is an instance of.
 */
package com.baidu.rap.infrastructure.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a BaseRecyclerAdapter: register each model class with its layout and holder class, then
 * apply.
 */
public class SimpleAdapterHelper<T extends BaseRecyclerAdapter> {

    private final Context context;
    private final List<Class<?>> modelClasses = new ArrayList<>();
    private final List<Integer> layoutIds = new ArrayList<>();
    private final List<Class<? extends BaseViewHolder>> holderClasses = new ArrayList<>();

    private SimpleAdapterHelper(Context context) {
        this.context = context;
    }

    public static <T extends BaseRecyclerAdapter> SimpleAdapterHelper<T> create(Context context) {
        return new SimpleAdapterHelper<>(context);
    }

    public SimpleAdapterHelper<T> register(Class<?> modelClass, int layoutId, Class<? extends BaseViewHolder> holderClass) {
        modelClasses.add(modelClass);
        layoutIds.add(layoutId);
        holderClasses.add(holderClass);
        return this;
    }

    @SuppressWarnings("unchecked")
    public T apply() {
        return (T) new BaseRecyclerAdapter(context, modelClasses, layoutIds, holderClasses);
    }
}

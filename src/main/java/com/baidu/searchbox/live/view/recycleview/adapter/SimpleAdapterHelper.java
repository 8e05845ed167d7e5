/*
 * Builds a BaseRecyclerAdapter through a short chain. create keeps the context, register packs
 * that context with the item layout id and holder class into a Registration, and apply passes the
 * three to the adapter's constructor. No state is shared between registrations, so each apply
 * makes a new adapter.
 */
package com.baidu.searchbox.live.view.recycleview.adapter;

import android.content.Context;

/**
 * Builds a {@link BaseRecyclerAdapter}: {@code create(context).register(Model.class, layout, Holder.class).apply()}.
 */
public final class SimpleAdapterHelper {

    private final Context context;

    private SimpleAdapterHelper(Context context) {
        this.context = context;
    }

    public static SimpleAdapterHelper create(Context context) {
        return new SimpleAdapterHelper(context);
    }

    /**
     * The model type M is fixed by the class passed in and carried through to the adapter's type.
     */
    public <M> Registration<M> register(Class<M> modelClass, int layoutId, Class<? extends BaseViewHolder<?>> holderClass) {
        return new Registration<>(context, layoutId, holderClass);
    }

    public static final class Registration<M> {
        private final Context context;
        private final int layoutId;
        private final Class<? extends BaseViewHolder<?>> holderClass;

        Registration(Context context, int layoutId, Class<? extends BaseViewHolder<?>> holderClass) {
            this.context = context;
            this.layoutId = layoutId;
            this.holderClass = holderClass;
        }

        public BaseRecyclerAdapter<M> apply() {
            return new BaseRecyclerAdapter<>(context, layoutId, holderClass);
        }
    }
}

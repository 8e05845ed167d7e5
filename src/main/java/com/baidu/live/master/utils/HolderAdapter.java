/*
 * Adapts a list of rows, each a holder class with its data, to RecyclerView. View types are given
 * out in getItemViewType by the order in which holder classes are first seen. onCreateViewHolder
 * maps a type back to its class and builds the holder by reflection, and an inner class gets the
 * outer object passed to this adapter. Binding and recycling drive each holder's data hooks, and
 * window attach and detach drive its window hooks.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are given as (holder class, data) pairs: each holder class is
 * a row type, made with its (ViewGroup parent) constructor; an inner (non-static) holder class is
 * made on the object given to this adapter (its outer instance).
 */
public class HolderAdapter extends RecyclerView.Adapter<HolderAdapter.ItemHolder> {

    /**
     * Passed as the first constructor argument to inner holder classes; it must be an instance of
     * the enclosing class or construction fails.
     */
    private final Object outer;
    /**
     * The index in this list is the view type. It only grows, so a type keeps its number for the
     * adapter's life, even after clear.
     */
    private final List<Class<? extends ItemHolder>> types = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();

    private static class Row {
        final Class<? extends ItemHolder> holderClass;
        final Object data;

        Row(Class<? extends ItemHolder> holderClass, Object data) {
            this.holderClass = holderClass;
            this.data = data;
        }
    }

    /**
     * @param outer the instance the inner holder classes belong to (null when all are static)
     */
    public HolderAdapter(Object outer) {
        this.outer = outer;
    }

    public void addItem(Class<? extends ItemHolder> holderClass, Object data) {
        rows.add(new Row(holderClass, data));
        notifyItemInserted(rows.size() - 1);
    }

    public void addItems(Class<? extends ItemHolder> holderClass, List<?> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = rows.size();
        for (Object data : list) {
            rows.add(new Row(holderClass, data));
        }
        // Example: with 3 rows and a list of 2, rows 3 and 4 are reported as inserted.
        notifyItemRangeInserted(start, list.size());
    }

    /** The rows become this list's items, one row each. */
    public void setItems(Class<? extends ItemHolder> holderClass, List<?> list) {
        // A null list leaves the adapter empty, and a full refresh is sent.
        rows.clear();
        if (list != null) {
            for (Object data : list) {
                rows.add(new Row(holderClass, data));
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A position out of range is ignored without error.
        if (position >= 0 && position < rows.size()) {
            rows.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Throws for a position out of range, as List.get does.
        return rows.get(position).data;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends ItemHolder> type = rows.get(position).holderClass;
        // Example: rows with classes A, B, A get types 0, 1, 0, since A is found on its second
        // use.
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends ItemHolder> type = types.get(viewType);
        try {
            // A class that is nested and not static counts as inner and needs the outer instance
            // to be built.
            boolean inner = type.getEnclosingClass() != null && !Modifier.isStatic(type.getModifiers());
            Constructor<? extends ItemHolder> constructor;
            ItemHolder holder;
            if (inner) {
                // An inner class's constructor takes the enclosing instance first, so the lookup
                // adds that class before ViewGroup.
                constructor = type.getDeclaredConstructor(type.getEnclosingClass(), ViewGroup.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(outer, parent);
            } else {
                // A static or top-level holder must declare a constructor taking just a ViewGroup;
                // setAccessible allows a private one.
                constructor = type.getDeclaredConstructor(ViewGroup.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(parent);
            }
            return holder;
        } catch (Exception e) {
            // Any reflection failure, such as a missing constructor or a wrong outer object,
            // becomes this exception naming the class.
            throw new IllegalStateException("cannot make the row " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The data's type is not checked against the holder's type parameter, so a mismatch
        // surfaces only inside the holder.
        holder.bind(position, rows.get(position).data);
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder holder) {
        // A recycled holder gets its detach hook before it is bound again.
        holder.unbind();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemHolder holder) {
        holder.onWindowAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        holder.onWindowDetached();
    }

    /**
     * One row type: its view, and the data it shows while bound.
     */
    public abstract static class ItemHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Null while nothing is bound.
         */
        private T data;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public ItemHolder(ViewGroup parent, int layoutId) {
            // Inflated without attaching, since RecyclerView adds the item view itself.
            this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public T getData() {
            return data;
        }

        void bind(int position, T data) {
            // A holder bound again without recycling first detaches its old data. With null data
            // the attach hook is skipped but the old data is still dropped.
            if (this.data != null) {
                onDataDetached();
            }
            this.data = data;
            if (data != null) {
                onDataAttached(position, data);
            }
        }

        void unbind() {
            if (data != null) {
                onDataDetached();
            }
            data = null;
        }

        /**
         * Runs each time non-null data is bound, with the row's position at that time.
         */
        protected void onDataAttached(int position, @NonNull T data) {
        }

        protected void onDataDetached() {
        }

        protected void onWindowAttached() {
        }

        protected void onWindowDetached() {
        }
    }
}

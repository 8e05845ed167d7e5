/*
 * Keeps three parallel lists in which index i pairs a model class with its layout id and holder
 * class, and that same index serves as the view type. getItemViewType finds the first registered
 * class the model is an instance of; onCreateViewHolder inflates the layout at that index and
 * builds the holder by reflection. When findAdapterProxy returns a proxy, the proxy picks the view
 * type and builds the holder, and the three lists go unused. Attach and detach events are passed
 * on to the holder.
 */
package com.baidu.rap.infrastructure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of models; each model class is registered with the layout and the holder class
 * that show it (see SimpleAdapterHelper). A holder class needs a constructor taking the item view.
 * A subclass may instead pick the view type and build the holder itself (findAdapterProxy).
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ModelProvider<Object> {

    private final Context context;
    protected final LayoutInflater mInflater;
    private IAdapterProxy adapterProxy;
    /**
     * Same length and order as layoutIds and holderClasses; entry i of each list belongs together.
     */
    private final List<Class<?>> modelClasses;
    private final List<Integer> layoutIds;
    private final List<Class<? extends BaseViewHolder>> holderClasses;
    /**
     * Never null: setDataList turns a null list into an empty one.
     */
    private List<?> dataList = new ArrayList<>();

    BaseRecyclerAdapter(Context context, List<Class<?>> modelClasses, List<Integer> layoutIds,
                        List<Class<? extends BaseViewHolder>> holderClasses) {
        this.context = context;
        this.modelClasses = modelClasses;
        this.layoutIds = layoutIds;
        this.holderClasses = holderClasses;
        this.mInflater = LayoutInflater.from(context);
    }

    protected BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<Class<?>>(), new ArrayList<Integer>(),
                new ArrayList<Class<? extends BaseViewHolder>>());
    }

    /**
     * The subclass's choice of view types and holders; null: the registered model classes decide.
     */
    protected IAdapterProxy findAdapterProxy() {
        return null;
    }

    /**
     * Asks the subclass once and keeps a non-null answer; a null answer is asked for again on the
     * next call.
     */
    private IAdapterProxy adapterProxy() {
        if (adapterProxy == null) {
            adapterProxy = findAdapterProxy();
        }
        return adapterProxy;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public Object getModel(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object model = dataList.get(position);
        if (adapterProxy() != null) {
            return adapterProxy().getItemViewType(position, model);
        }
        // The first match wins, so order matters: with Object registered at 0 and String at 1, a
        // String model gets type 0.
        for (int i = 0; i < modelClasses.size(); i++) {
            if (modelClasses.get(i).isInstance(model)) {
                return i;
            }
        }
        // A model whose class matches no registration fails here, before any holder is made.
        throw new IllegalStateException("no holder registered for " + model.getClass());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (adapterProxy() != null) {
            return (BaseViewHolder) adapterProxy().createViewHolder(mInflater, parent, viewType);
        }
        View view = LayoutInflater.from(context).inflate(layoutIds.get(viewType), parent, false);
        try {
            // getConstructor finds only public constructors, so the holder class needs a public
            // one that takes exactly a View; any reflection failure is wrapped in
            // IllegalStateException.
            return holderClasses.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClasses.get(viewType), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder is raw-typed here, so the model is passed without a type check.
        holder.onBindViewHolder(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }
}

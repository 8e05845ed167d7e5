package com.baidu.rap.infrastructure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of models: the subclass's proxy picks each row's view type
 * and builds its holder, and the holder binds the model at its position.
 */
public abstract class BaseRecyclerAdapter<MODEL> extends RecyclerView.Adapter<BaseViewHolder>
        implements ModelProvider<MODEL> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private List<MODEL> dataList = new ArrayList<>();
    private IAdapterProxy adapterProxy;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract IAdapterProxy findAdapterProxy();

    private IAdapterProxy getAdapterProxy() {
        if (adapterProxy == null) {
            adapterProxy = findAdapterProxy();
        }
        return adapterProxy;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (BaseViewHolder) getAdapterProxy().createViewHolder(mInflater, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getAdapterProxy().getItemViewType(position, getModel(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindViewHolder(getModel(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MODEL getModel(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    public List<MODEL> getDataList() {
        return dataList;
    }

    public void setDataList(List<MODEL> dataList) {
        this.dataList = dataList;
    }
}

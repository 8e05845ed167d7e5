package common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type MODEL whose view types and holders come from the factory the
 * subclass gives (findAdapterProxy); each holder binds its item.
 */
public abstract class BaseRecyclerAdapter<MODEL> extends RecyclerView.Adapter<BaseFeedHolder> {

    protected final Context context;
    private List<MODEL> dataList = new ArrayList<MODEL>();
    private ViewHolderFactory factory;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract ViewHolderFactory findAdapterProxy();

    private ViewHolderFactory factory() {
        if (factory == null) {
            factory = findAdapterProxy();
        }
        return factory;
    }

    /**
     * The adapter shows this list itself (not a copy); null shows nothing.
     */
    public void setDataList(List<MODEL> list) {
        dataList = list == null ? new ArrayList<MODEL>() : list;
        notifyDataSetChanged();
    }

    public List<MODEL> getDataList() {
        return dataList;
    }

    /**
     * The item at index, or null outside the list.
     */
    public MODEL getModel(int index) {
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return factory().getItemViewType(position, getModel(position));
    }

    @Override
    public BaseFeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (BaseFeedHolder) factory().createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseFeedHolder holder, int position) {
        holder.onBindViewHolder(getModel(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

/* Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, an adapter library that no registry serves):
 * the members this program calls, doing the work itself: one item layout per adapter, a data list, item and
 * item-child clicks, an empty view shown while the list is empty, view holders of the adapter's own holder class;
 * and the 2.x forms: one layout per item type, a header row, the load-more footer (it asks the listener for the next
 * page when it comes into view), setNewData/addData/remove, clicks on the child views a holder names;
 * footer views (in one vertical layout, a row after the items). */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener;
    private com.chad.library.adapter.base.listener.OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private static final int EMPTY_VIEW = 0x10000555;
    private FrameLayout emptyLayout;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** 2.x: an adapter whose layouts are given per item type. */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the list (a null list empties the adapter) and redraws. */
    public void setList(@Nullable java.util.Collection<? extends T> list) {
        if (list != data) {
            List<T> copy = new ArrayList<>();
            if (list != null) {
                copy.addAll(list);
            }
            data = copy;
        }
        notifyDataSetChanged();
    }

    protected int getDefItemCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount()
                + (showsEmptyView() ? 1 : getDefItemCount() + getFooterLayoutCount() + getLoadMoreViewCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        position -= getHeaderLayoutCount();
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position < getDefItemCount()) {
            return getDefItemViewType(position);
        }
        return position < getDefItemCount() + getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The view type of the data item at the position (one type unless a subclass has several). */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** The item layout of the view type. */
    protected int getLayoutResId(int viewType) {
        return layoutResId;
    }

    /** The view shown in place of the items while the list is empty. */
    public void setEmptyView(@NonNull View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The view holding the empty view (null before one is set). */
    @Nullable
    public View getEmptyView() {
        return emptyLayout;
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return (VH) new BaseViewHolder(emptyLayout);
        }
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            LinearLayout row = viewType == HEADER_VIEW ? headerLayout : footerLayout;
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return (VH) new BaseViewHolder(row);
        }
        if (viewType == LOADING_VIEW) {
            BaseViewHolder footer = new BaseViewHolder(loadMoreView.createView(parent));
            footer.itemView.setOnClickListener(v -> {
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyDataSetChanged();
                }
            });
            return (VH) footer;
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        if (holder instanceof com.chad.library.adapter.base.BaseViewHolder) {
            ((com.chad.library.adapter.base.BaseViewHolder) holder).setAdapter(this);
        }
        bindClicks(holder);
        return holder;
    }

    /** The item's holder for the view type (the layout of the type: the adapter's one layout unless a subclass adds
     * one per type). */
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutResId(viewType));
    }

    protected VH createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** A holder of the adapter's holder class (its type argument), made through its (View) constructor. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)
                        && arg != BaseViewHolder.class) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (VH) constructor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("no (View) constructor in " + arg, e);
                    }
                }
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private void bindClicks(final VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (Integer id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> onChildClick(v, dataPosition(holder)));
        }
        holder.itemView.setOnLongClickListener(v -> {
            int position = dataPosition(holder);
            return position != RecyclerView.NO_POSITION && onItemLongClickListener != null
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    /** The data index of a holder's row (its adapter position less the header row). */
    int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position - getHeaderLayoutCount();
    }

    /** A click on a child view of the row at the data index. */
    void onChildClick(View view, int position) {
        if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW) {
            return;
        }
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindLoadMore(holder.itemView);
            return;
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    public void setOnItemClickListener(@Nullable com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    // ---- the library's 2.x forms, which parts of the program call ----

    private OnItemLongClickListener onItemLongClickListener;
    private boolean loadMoreEnabled = true;

    /** 2.x: an item click. */
    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    }

    /** 2.x: a click on one of an item's child views. */
    public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    }

    /** 2.x: an item long click; true when the listener took it. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** 2.x: the adapter shows this list itself (a null list empties it) and redraws. */
    public void setNewData(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** 2.x: removes the item at the position. */
    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), data.size() - position);
    }

    /** 2.x: whether the list asks for more at its end. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    // ---- the 2.x header row and load-more footer ----

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private LoadMoreView loadMoreView = new LoadMoreView() {
    };
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loading;

    /** 2.x: asked for the next page when the load-more footer comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** 2.x: appends a page of items and redraws. */
    public void addData(@NonNull Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 2.x: a view shown above the items (several stack in one header row). */
    public int addHeaderView(@NonNull View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    /** A view shown below the items (several stack in one footer row). */
    public int addFooterView(@NonNull View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The layout holding the footer views (null before the first is added). */
    @Nullable
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public void removeHeaderView(@NonNull View header) {
        if (headerLayout != null && header.getParent() == headerLayout) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(@NonNull View footer) {
        if (footerLayout != null && footer.getParent() == footerLayout) {
            footerLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    /** 2.x: the header row holds only this view. */
    public int setHeaderView(@NonNull View header) {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        return addHeaderView(header);
    }

    @Nullable
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 2.x: the footer shown while the next page loads. */
    public void setLoadMoreView(@NonNull LoadMoreView view) {
        loadMoreView = view;
    }

    /** 2.x: the listener asked for the next page when the footer comes into view. */
    public void setOnLoadMoreListener(@Nullable RequestLoadMoreListener listener, @Nullable RecyclerView recyclerView) {
        requestLoadMoreListener = listener;
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** 2.x: the page asked for came; the footer may ask for the next one. */
    public void loadMoreComplete() {
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /** 2.x: the page asked for did not come; the footer says so and asks again when clicked. */
    public void loadMoreFail() {
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyDataSetChanged();
    }

    /** 2.x: there are no more pages; the footer says so, or goes when gone is true. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreView.setLoadEndGone(gone);
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (!loadMoreEnabled || requestLoadMoreListener == null || data.isEmpty() || !loadMoreView.isShown()) {
            return 0;
        }
        return 1;
    }

    /** Shows the footer's state; coming into view while ready, it asks the listener for the next page. */
    private void bindLoadMore(View footer) {
        if (!loading && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            loading = true;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            footer.post(() -> {
                if (requestLoadMoreListener != null) {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        loadMoreView.convert(footer);
    }
}

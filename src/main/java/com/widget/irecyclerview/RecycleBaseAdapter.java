/*
 * A RecyclerView adapter that inflates one layout for every item and keeps the items in a list.
 * Each bind passes the holder and its item to the subclass's convertViewHolder. The list can be
 * replaced with setData or extended with addData, and both refresh the whole list.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的 RecyclerView 适配器，子类在 convertViewHolder 中绑定数据。
 */
public abstract class RecycleBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected final int mLayoutResId;
    protected List<T> mData = new ArrayList<T>();

    public RecycleBaseAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convertViewHolder(BaseViewHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // The caller's list is kept as given, not copied, so later changes to it or calls to
        // addData act on the same list. A null list becomes a new empty one.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            // A null list adds nothing, but the full refresh still happens.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed, so the layout's own params are read.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convertViewHolder(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

/*
 * Backs a list view with a generic list of items, keeping the inflater in step with the context,
 * while every row view comes from the OnGetViewListener the caller sets. The data methods work on
 * the shared datas list. All of them except setModels then call notifyDataSetChanged so the list
 * redraws; setModels replaces the list without a redraw, which is what the constructors use.
 */
package com.sylarix.module.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表通用适配器：持有数据列表，getView 可交给 OnGetViewListener。
 */
public class U1CityAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Never null, because setModels turns a null argument into an empty list, so getCount and the
     * add methods can use it directly.
     */
    protected List<T> datas = new ArrayList<T>();
    private OnGetViewListener onGetViewListener;

    public interface OnGetViewListener {
        View onGetView(int position, View convertView, ViewGroup parent);
    }

    public U1CityAdapter() {
    }

    public U1CityAdapter(Context context) {
        setContext(context);
    }

    public U1CityAdapter(Context context, List<T> models) {
        setContext(context);
        setModels(models);
    }

    public void setContext(Context context) {
        this.context = context;
        // A null context leaves inflater null as well, so a subclass that inflates rows needs a
        // context set first.
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    /**
     * The cast runs on each call, so a context that is not an Activity throws ClassCastException
     * here.
     */
    public Activity getContext() {
        return (Activity) context;
    }

    public void setOnGetViewListener(OnGetViewListener listener) {
        this.onGetViewListener = listener;
    }

    public List<T> getModels() {
        return datas;
    }

    public List<T> getData() {
        return datas;
    }

    public void setModels(List<T> models) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show in
        // the adapter; no redraw is requested here, and setData adds it.
        datas = models == null ? new ArrayList<T>() : models;
    }

    public void setData(List<T> models) {
        setModels(models);
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a redraw.
     */
    public void addData(List<T> models) {
        if (models != null) {
            datas.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        // The index must lie between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        datas.add(index, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Because item has the generic type T, this always resolves to remove(Object) and drops
        // only the first equal element, even when T is Integer.
        datas.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no listener set this throws NullPointerException, so setOnGetViewListener must come
        // before the list asks for rows.
        return onGetViewListener.onGetView(position, convertView, parent);
    }
}

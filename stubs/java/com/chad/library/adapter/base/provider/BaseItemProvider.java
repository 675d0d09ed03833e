// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by any registry: only the members this app calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** Binds one kind of row of a MultipleItemRvAdapter: its view type, its layout and its data. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** A tap on a row this provider bound; the adapter calls it when no item click listener is set. */
    public void onClick(V helper, T data, int position) {
    }

    /** A long press on a row this provider bound; true when it was consumed. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}

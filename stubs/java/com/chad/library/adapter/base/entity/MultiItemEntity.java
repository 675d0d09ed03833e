// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by any registry: only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row that tells a multi-type adapter which kind of row it is. */
public interface MultiItemEntity {
    int getItemType();
}

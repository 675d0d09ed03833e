package com.galdarix.cellarette.baselibrary.bannerviewquan.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and binds one page of a banner: createView makes the page's view, onBind shows the
 * item at position on it.
 */
public interface LXViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}

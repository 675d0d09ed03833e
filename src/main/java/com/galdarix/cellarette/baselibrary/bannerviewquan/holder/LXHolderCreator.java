package com.galdarix.cellarette.baselibrary.bannerviewquan.holder;

/**
 * Makes a new LXViewHolder for each banner page.
 */
public interface LXHolderCreator<VH extends LXViewHolder> {

    VH createViewHolder();
}

package com.pelvivel.tablib.tablayout.listener;

/** Told when a tab is chosen, or chosen again while already selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

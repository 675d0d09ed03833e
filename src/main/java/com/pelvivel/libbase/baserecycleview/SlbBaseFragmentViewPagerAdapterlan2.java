package com.pelvivel.libbase.baserecycleview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tab pages from a fixed list of fragments, with the titles shown by the tab strip. The pager keeps
 * its pages in the FragmentManager under "android:switcher:&lt;pager id&gt;:&lt;position&gt;" and
 * would hand those old pages back to a new adapter, so callers call clear(pager) before setting a
 * new adapter on a pager that had one.
 */
public class SlbBaseFragmentViewPagerAdapterlan2 extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<String> titles;
    private final List<Fragment> fragments;

    /**
     * behavior is FragmentPagerAdapter's BEHAVIOR_* value (1: only the current page is resumed).
     */
    public SlbBaseFragmentViewPagerAdapterlan2(FragmentManager fm, Context context, List<String> titles,
                                               List<Fragment> fragments, int behavior) {
        super(fm, behavior);
        this.fm = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }

    /**
     * Removes the pages an earlier adapter left in the FragmentManager for this pager. A null
     * pager does nothing.
     */
    public void clear(ViewGroup container) {
        if (container == null) {
            return;
        }
        String prefix = "android:switcher:" + container.getId() + ":";
        FragmentTransaction transaction = null;
        for (Fragment fragment : fm.getFragments()) {
            String tag = fragment.getTag();
            if (tag != null && tag.startsWith(prefix)) {
                if (transaction == null) {
                    transaction = fm.beginTransaction();
                }
                transaction.remove(fragment);
            }
        }
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
        }
    }
}

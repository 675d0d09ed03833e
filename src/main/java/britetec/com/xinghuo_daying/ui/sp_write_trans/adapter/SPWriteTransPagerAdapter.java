/*
 * The adapter holds the caller's list itself and answers page requests straight from it. Unlike
 * the listening and reading adapters it has no way to swap in a new list. FragmentPagerAdapter
 * keeps each page's fragment once it is made.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.ui.sp_write_trans.fragment.SPWriteTransItemFragment;

/**
 * Pages over the writing / translation question fragments, where the list index is the page index.
 */
public class SPWriteTransPagerAdapter extends FragmentPagerAdapter {

    private List<SPWriteTransItemFragment> fragmentList;

    public SPWriteTransPagerAdapter(FragmentManager fm, List<SPWriteTransItemFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1, within the list's size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}

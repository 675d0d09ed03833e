package britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseFragment;

/**
 * Pages of my net class detail: the catalog, then the comments, one fragment a page, in the order
 * of the list handed in.
 */
public class MyNetClassDetailAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragments;

    public MyNetClassDetailAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

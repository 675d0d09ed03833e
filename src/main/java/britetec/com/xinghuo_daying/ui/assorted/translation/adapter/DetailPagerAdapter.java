/*
 * Gives a ViewPager one page per fragment of the list it was built with. getCount and getItem both
 * read that same list, so pages appear in list order.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 详情页（翻译、试卷题目）的pager adapter：每一页是列表中的一个Fragment
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public DetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept as is, not copied, so the pager shows whatever that list
        // holds.
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}

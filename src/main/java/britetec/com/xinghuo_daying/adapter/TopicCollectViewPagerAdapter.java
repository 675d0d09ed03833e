/*
 * Pairs each category's list fragment with a tab title by position.
 */
package britetec.com.xinghuo_daying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The collected-topic tabs: one list fragment per category, titled for the tab strip.
 */
public class TopicCollectViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TopicCollectViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments: positions run up to fragments.size() - 1,
        // and a shorter titles list throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}

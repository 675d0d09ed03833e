/*
 * Supplies pager pages from a caller-provided fragment list, labelling each page from a fixed
 * two-entry title array indexed by position.
 */
package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WrongBookAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position: 0 and 1 have titles.
     */
    private String[] mTitle = new String[]{"我的错题", "推荐错题"};
    private List<Fragment> mFragments;

    public WrongBookAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the title array.
        return mFragments.size();
    }
}

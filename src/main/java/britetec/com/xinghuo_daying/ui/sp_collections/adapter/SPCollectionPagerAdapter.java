/*
 * Serves a fixed list of fragments to a ViewPager and labels each tab from a title array that it
 * picks by the size of the list.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class SPCollectionPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    private String[] mTitles;

    public SPCollectionPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
        // A list of exactly two gets the first two titles. Any other size gets all four, matching
        // the 2 or 4 pages that SPCollectionActivity builds.
        if (list.size() == 2){
            mTitles = new String[]{"听力", "阅读"};
        }else {
            mTitles = new String[]{"听力", "阅读", "翻译", "写作"};
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentPagerAdapter, which detaches the page instead of removing it.
        super.destroyItem(container, position, object);
    }
}

package britetec.com.xinghuo_daying.ui.sp_hearing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over the question fragments, one page per list item. notify swaps in a freshly loaded list
 * and redraws the pages.
 */
public class SPHearingPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    public SPHearingPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /** Replaces the pages with a newly loaded list. */
    public void notify(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /** The old pages are not kept: a new list redraws every page. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

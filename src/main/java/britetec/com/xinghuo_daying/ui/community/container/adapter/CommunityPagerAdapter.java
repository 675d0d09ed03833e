/*
 * Supplies the community view pager with a caller-owned fragment list and fixed tab titles. The
 * page count follows the list, while titles come from a two-entry array.
 */
package britetec.com.xinghuo_daying.ui.community.container.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 社区pager的adapter
 */
public class CommunityPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so the list must hold no more than two fragments or getPageTitle
     * throws.
     */
    private String[] mTitles = {"资讯","活动"};
    private List<Fragment> mFragments;

    public CommunityPagerAdapter(FragmentManager fm,  List<Fragment> fragments) {
        super(fm);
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

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

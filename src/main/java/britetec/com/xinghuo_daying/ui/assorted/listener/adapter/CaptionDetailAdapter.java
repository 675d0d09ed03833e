/*
 * Feeds a ViewPager the fragments of a list passed in. The page count is the list's size and page
 * n is the list's nth fragment, so pages follow the list's order.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 原文显示的pager adapter：音频页和视频页
 */
public class CaptionDetailAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public CaptionDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from List.get.
        return mFragments.get(position);
    }
}

/*
 * Fragment pager adapter whose pages are the given fragments in list order, each titled with the
 * name of the TabBeanYewu1 at the same index.
 */
package com.talviria.appxhshouye.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 二级头部ViewPage+recycleView的Adapter
 */

public class MyPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> mFragments1;
    ArrayList<TabBeanYewu1> mTitles1;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments1, ArrayList<TabBeanYewu1> titles1) {
        super(fm);
        this.mFragments1=fragments1;
        this.mTitles1=titles1;
    }

    @Override
    public int getCount() {
        return mFragments1.size();
    }

    @Override
    public CharSequence getPageTitle(int position){
        // Page count comes from the fragment list, so the title list needs at least as many
        // entries or this lookup fails for the extra positions.
        return mTitles1.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments1.get(position);
    }

}

/*
 * Builds a three-page ViewPager2 of SkinFragment1 pages with matching tabs inside the skin base
 * activity. initCreate creates the three fragments up front and hands them to
 * SkinViewPagerAdapter. TabLayoutMediator then labels the tabs 测试0 to 测试2 by position.
 */
package com.example.appxhkjappdemo.pf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class SkinFragmentActivity1 extends SkinBaseActivity1 {

    @Override protected void initCreate(Bundle savedInstanceState) {
        ViewPager2 viewPager = findViewById(com.example.appxhkjappdemo.R.id.view_pager2);
        TabLayout tabLayout = findViewById(com.example.appxhkjappdemo.R.id.table_layout);
        List<SkinFragment1> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SkinFragment1 fragment = new SkinFragment1();
            list.add(fragment);
        }
        viewPager.setAdapter(new SkinViewPagerAdapter(this, list));
        // attach must come after setAdapter. Passing true for autoRefresh rebuilds the tabs when
        // the adapter's data changes.
        new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> tab.setText("测试" + position)).attach();
    }

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_fragment1;
    }

    private static class SkinViewPagerAdapter extends FragmentStateAdapter {
        private final List<SkinFragment1> list;

        public SkinViewPagerAdapter(SkinFragmentActivity1 fragmentActivity,List<SkinFragment1> list) {
            super(fragmentActivity);
            this.list = list;
        }

        /**
         * Returns the stored instance at this position rather than creating one. Valid positions
         * run from 0 to size minus 1, and anything else throws IndexOutOfBoundsException.
         */
        @Override public Fragment createFragment(int position) {
            return list.get(position);
        }

        @Override public int getItemCount() {
            return list.size();
        }
    }
}

/*
 * Shows three SkinFragment1 pages in a ViewPager2, each with a matching tab. initCreate builds the
 * fragments up front and hands them to a FragmentStateAdapter, then links the tabs to the pager
 * with TabLayoutMediator.
 */
package britetec.com.xinghuo_daying.ui.index.demos.pf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;

public class SkinFragmentActivity1 extends SkinBaseActivity1 {
    @Override
    protected int layoutId() {
        return R.layout.skin_activity_fragment1;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        ViewPager2 viewPager = findViewById(R.id.view_pager2);
        TabLayout tabLayout = findViewById(R.id.table_layout);
        // The page count is fixed at three, and getItemCount reports it from this list's size.
        List<SkinFragment1> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(new SkinFragment1());
        }
        SkinViewPagerAdapter adapter = new SkinViewPagerAdapter(SkinFragmentActivity1.this, list);
        viewPager.setAdapter(adapter);

        // Passing true for autoRefresh rebuilds the tabs whenever the adapter's data changes. Each
        // tab is labelled with its index, giving 测试0, 测试1 and 测试2.
        new TabLayoutMediator(tabLayout
                , viewPager
                , true
                , (tab, position) -> tab.setText("测试" + position)).attach();

    }

    private static class SkinViewPagerAdapter extends FragmentStateAdapter {
        private final List<SkinFragment1> list;

        public SkinViewPagerAdapter(@NonNull SkinFragmentActivity1 fragmentActivity, @NonNull List<SkinFragment1> list) {
            super(fragmentActivity);
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the fragment already built for this position rather than making a new one.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}

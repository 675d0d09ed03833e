/*
 * Pages a list of HearingExerciseSelectFragment instances, one per question, in list order.
 */
package britetec.com.xinghuo_daying.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.fragment2.HearingExerciseSelectFragment;

/**
 * One page per question of a hearing exercise.
 */
public class HearingExercisesViewPagerAdapter extends FragmentPagerAdapter {
    private List<HearingExerciseSelectFragment> fragments;

    public HearingExercisesViewPagerAdapter(FragmentManager fm, List<HearingExerciseSelectFragment> fragments) {
        super(fm);
        // The caller's list is kept, not copied, so the page count follows it; the pager picks up
        // changes only after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public HearingExerciseSelectFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

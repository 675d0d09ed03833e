package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import britetec.com.xinghuo_daying.ui.sp_words.review.fragment.WordReviewItemFragment;

/**
 * Pages over a list of review fragments, where the list index is the page index.
 */
public class SPWordReviewPagerAdapter extends FragmentPagerAdapter {

    private List<WordReviewItemFragment> fragmentList;

    public SPWordReviewPagerAdapter(FragmentManager fm, List<WordReviewItemFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Gives typed access to a page's fragment without a cast. Index rules are the same as getItem.
     */
    public WordReviewItemFragment getFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it,
        // so the instance is kept.
        super.destroyItem(container, position, object);
    }
}

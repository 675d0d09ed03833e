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

    /**
     * After the screen is re-created, the pager shows the page the system re-created from its saved
     * state rather than the one made for it: that page takes the made one's handler and its place
     * in the list, so getFragment reaches the page that is shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WordReviewItemFragment fragment = (WordReviewItemFragment) super.instantiateItem(container, position);
        fragment.handler = fragmentList.get(position).handler;
        fragmentList.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it,
        // so the instance is kept.
        super.destroyItem(container, position, object);
    }
}

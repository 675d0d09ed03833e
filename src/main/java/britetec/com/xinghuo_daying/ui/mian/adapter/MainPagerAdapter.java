/*
 * Supplies the five tabs of the main screen's ViewPager: the page fragments and the custom tab
 * views. getItem creates each page fragment only on first request and keeps it in a field, so
 * asking for the same position again returns the same instance. getTabView builds the matching tab
 * from the parallel mTitles and mImages arrays, so both arrays and getItem's switch must stay in
 * the same order. Page titles are left null, so the visible tab text comes only from getTabView.
 */
package britetec.com.xinghuo_daying.ui.mian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.book.BookFragment;
import britetec.com.xinghuo_daying.ui.community.container.CommunityFragment;
import britetec.com.xinghuo_daying.ui.home.HomeFragment;
import britetec.com.xinghuo_daying.ui.mine.MineFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;

/**
 * 类描述：主页面的ViewPager的适配器；
 */

public class MainPagerAdapter extends FragmentPagerAdapter {
    private HomeFragment mHomeFragment;//首页Fragment
    private NetClassFragment mNetClassFragment;//网课Fragment
    private CommunityFragment mCommunityFragment;//社区Fragment
    private BookFragment mBookFragment;//图书Fragment
    private MineFragment mMineFragment;//我的Fragment

    /**
     * Kept from the constructor, but getItem and getCount read from the fields and arrays below
     * rather than from this list.
     */
    private List<Fragment> mFragments;
    private Context mContext;

    /**
     * Index i here and in mImages describes the page that getItem returns for position i; the two
     * arrays must keep the same length.
     */
    private String mTitles[] = {"首页", "网课", "社区", "图书", "我的"};
    private int mImages[] = {R.drawable.selected_home, R.drawable.selected_netclass,
            R.drawable.selected_community, R.drawable.selected_book,
            R.drawable.selected_mine};

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = context;
    }

    /**
     * The page count comes from the icon array: five drawables give five pages, whatever size the
     * fragment list has.
     */
    @Override
    public int getCount() {
        return mImages.length;
    }

    /**
     * FragmentPagerAdapter asks for a position's fragment only when the FragmentManager does not
     * already hold one for it. Each case fills its field on first use, so position 2 always
     * returns the same CommunityFragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                fragment = mHomeFragment;
                break;

            case 1:
                if (mNetClassFragment == null) {
                    mNetClassFragment = new NetClassFragment();
                }
                fragment = mNetClassFragment;
                break;

            case 2:
                if (mCommunityFragment == null) {
                    mCommunityFragment = new CommunityFragment();
                }
                fragment = mCommunityFragment;
                break;

            case 3:
                if (mBookFragment == null) {
                    mBookFragment = new BookFragment();
                }
                fragment = mBookFragment;
                break;


            case 4:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                fragment = mMineFragment;
                break;

            // An out-of-range position such as 7 falls back to the cached home fragment instead of
            // returning null.
            default:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                fragment = mHomeFragment;
                break;
        }
        return fragment;
    }

    /**
     * Returning null leaves any title-driven tab strip without text; tabs get their labels from
     * getTabView instead.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Position must be 0 to 4. A larger value overruns mImages and mTitles and throws
     * ArrayIndexOutOfBoundsException. Position 1, for example, shows selected_netclass with the
     * text "网课".
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the layout's root layout params are not applied here; the
        // caller attaches the view to its tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_option, null, false);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_Dial_Img);
        TextView tabTitle = (TextView) view.findViewById(R.id.tab_Dial_Tv);
        tabIcon.setImageResource(mImages[position]);
        tabTitle.setText(mTitles[position]);
        return view;
    }

    /**
     * Only defers to FragmentPagerAdapter, which detaches the fragment rather than removing it;
     * the cached field still points to it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}

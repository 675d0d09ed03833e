/*
 * Backs a ViewPager whose page count and fragments come straight from a caller-supplied list. Tabs
 * are labelled by getTabView, which inflates a custom icon-and-title view for each position, while
 * getPageTitle returns null.
 */
package britetec.com.xinghuo_daying.ui.mine.pub_med.adapter;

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

public class PubMedPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    /**
     * Tab titles, read by the same position index as mImages and the fragment list, so tab i shows
     * mImages[i] beside mTitles[i].
     */
    private String[] mTitles = {"首页", "网课", "图书", "我的"};
    private int[] mImages = new int[]
            {
                    R.drawable.selected_home,
                    R.drawable.selected_netclass,
                    R.drawable.selected_book,
                    R.drawable.selected_mine,
                    R.drawable.selected_community
            };
    private Context mContext;

    public PubMedPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context mContext) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = mContext;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Only the list reference is stored, so editing that list after construction changes what
        // the pager serves; position must be below getCount().
        return mFragments.get(position);

    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return null;
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the view has no layout params until the tab host
        // attaches it; position 1 gives the netclass drawable and the second title.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_option, null, false);
        ImageView tab_Dial_Img = view.findViewById(R.id.tab_Dial_Img);
        TextView tab_Dial_Tv = view.findViewById(R.id.tab_Dial_Tv);
        tab_Dial_Img.setImageResource(mImages[position]);
        tab_Dial_Tv.setText(mTitles[position]);
        return view;
    }
}

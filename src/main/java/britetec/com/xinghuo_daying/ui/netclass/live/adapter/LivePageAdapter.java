/*
 * Pages a fixed list of prebuilt views. Each view is its own page key.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LivePageAdapter extends PagerAdapter {
    private List<View> mViews;
    public LivePageAdapter(List<View> views){
        mViews=views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view==object;
    }
}

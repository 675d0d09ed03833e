/*
 * Builds one pager page per AnswerBean, each an inflated layout holding a RecyclerView. The page
 * view itself is returned as the page key, so adding, matching and removing a page all work on
 * that same view object.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.AnswerBean;

public class OptionViewPagerAdapter extends PagerAdapter {
    private List<AnswerBean> list;

    public OptionViewPagerAdapter(List<AnswerBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.scan_option, container, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_scan_option);
        // The tag is "mRecyclerView" plus the position, e.g. "mRecyclerView2" for page 2, so code
        // holding the pager can find that page's list by tag; no adapter is attached to it here.
        mRecyclerView.setTag("mRecyclerView" + position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Builds one pager page per AnswerBean, each holding an empty RecyclerView that this adapter never
 * fills. The popup fills a page by finding its RecyclerView through the tag. Pages are added to
 * the container here and removed in destroyItem.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;
import britetec.com.xinghuo_daying.R;

/**
 * One page per question of the answer entry popup; each page's option list is tagged
 * "mRecyclerView" + its position, so the popup finds it and fills it.
 */
public class OptionViewPagerAdapter extends PagerAdapter {
    private List<AnswerBean> list;

    public OptionViewPagerAdapter(List<AnswerBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null; its size is used without a check.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.scan_option, container, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_scan_option);
        // The tag is found by this exact string, e.g. page 2 gets "mRecyclerView2"; it exists only
        // while the pager holds that page.
        mRecyclerView.setTag("mRecyclerView" + position);
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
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

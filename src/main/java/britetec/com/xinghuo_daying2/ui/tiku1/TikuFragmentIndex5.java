/*
 * Shows two leaderboard tabs in a pager with a visible tab strip. initData reads an FtkBean1 from
 * the arguments. retryData fills data0 with two fixed entries and calls the inherited setNewData.
 * setvg_data turns data0 into tab titles and one child fragment per position. Each page change
 * posts an EventMsg carrying TAG2 and the new position.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.os.Bundle;
import android.view.View;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex5F1;
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex5F2;

public class TikuFragmentIndex5 extends Fbase2 {
    public static final String TAG = "TikuFragmentIndex5";
    public static final String TAG2 = "TikuIndex51";
    private boolean is_data_post;


    /**
     * Read from the arguments and only logged here.
     */
    private String tablayoutId;


    public static TikuFragmentIndex5 getInstance(Bundle args) {
        TikuFragmentIndex5 fragment = new TikuFragmentIndex5();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex2;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        tabLayout = rootView.findViewById(R.id.tl_fenlei1);
        viewpager = rootView.findViewById(R.id.vs_fenlei1);
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
    }


    @Override
    public void initData() {
        super.initData();
        // Unlike the filter pages, this page keeps its tab strip visible.
        tabLayout.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // The bean is read under key TAG2 and its type copied into the inherited field.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();
        }

        retryData();
    }


    private void jiekou0() {
        data0 = new ArrayList<>();
        // Two fixed entries; their ids "1" and "2" become each child fragment's tablayoutId.
        data0.add(new BjyyBeanYewu3("1", "排行榜", "", "", "得分", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other3?condition=login", false));
        data0.add(new BjyyBeanYewu3("2", "排行榜", "", "", "笔记点赞数", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other3?condition=login", false));
    }


    @Override
    protected void setvg_data() {
        super.setvg_data();
        // One title per data0 entry, in list order, taken from the entry name.
        titles = new ArrayList<>();
        for (int j = 0; j < data0.size(); j++) {
            titles.add(data0.get(j).getName());
        }
        mFragmentList = new ArrayList<>();

        mFragmentList.clear();

        // Position 0 gets a TikuFragmentIndex5F1 and position 1 a TikuFragmentIndex5F2, so "1"
        // goes to the first and "2" to the second.
        for (int i = 0; i < data0.size(); i++) {
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("tablayoutId", data0.get(i).getId());
                mFragmentList.add(TikuFragmentIndex5F1.getInstance(bundle));
            }
            if (i == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("tablayoutId", data0.get(i).getId());
                mFragmentList.add(TikuFragmentIndex5F2.getInstance(bundle));
            }
        }
    }

    private void retryData() {
        // data0 is filled before setNewData runs.
        jiekou0();
        setNewData();
    }



    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        is_data_post = true;
        // Any listener can tell which tab became current from the posted position, for example 1
        // for the second tab.
        EventBus.getDefault().post(new EventMsg(TAG2, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

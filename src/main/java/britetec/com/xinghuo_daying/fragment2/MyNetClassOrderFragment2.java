/*
 * Hosts a five-tab order screen in which a TabLayout drives a ViewPager of per-status order
 * fragments. Once the view exists, onViewCreated wires the pager, adapter and tabs, then picks the
 * starting tab from the host activity's "isGiftBook" intent extra. A separate header row opens
 * AllOrderActivity.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AllOrderActivity;
import britetec.com.xinghuo_daying.activity2.OrderActivity2;
import britetec.com.xinghuo_daying.base.BaseFragment;

public class MyNetClassOrderFragment2 extends BaseFragment {
    public int type;
    TabLayout tablayout;
    ViewPager viewpager;
    RelativeLayout rlAllOrder;
    /**
     * Built in onViewCreated with the child fragment manager, so the page fragments belong to this
     * fragment rather than to the activity.
     */
    private MyBookOrderAdapter adapter;
    private String isGiftBook;
    String[] tabTitles = new String[]{"待付款", "待发货", "待收货", "已完成", "退款/售后"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_my_netclassorder2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Casting assumes the host is always OrderActivity2; any other host throws
        // ClassCastException here.
        type = ((OrderActivity2) getActivity()).type;
        isGiftBook = getActivity().getIntent().getStringExtra("isGiftBook");
        tablayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        rlAllOrder = (RelativeLayout) view.findViewById(R.id.rlAllOrder);
        adapter = new MyBookOrderAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every page alive, so switching tabs does not recreate
        // the page fragments.
        viewpager.setOffscreenPageLimit(4);
        tablayout.setupWithViewPager(viewpager);
        rlAllOrder.setOnClickListener(this);
        // Only "1" (index 1) or "0" (index 3) moves the start page; a missing extra or any other
        // value leaves the pager on index 0. The tab is selected as well as the pager item so both
        // show the same page.
        if (!TextUtils.isEmpty(isGiftBook) && "1".equals(isGiftBook)) {
            viewpager.setCurrentItem(1);
            tablayout.getTabAt(1).select();
        } else if (!TextUtils.isEmpty(isGiftBook) && "0".equals(isGiftBook)) {
            viewpager.setCurrentItem(3);
            tablayout.getTabAt(3).select();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        if (rlAllOrder == v) {
            Intent intent = new Intent(getActivity(), AllOrderActivity.class);
            startActivity(intent);
        }
    }

    class MyBookOrderAdapter extends FragmentPagerAdapter {

        public MyBookOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map in order to the five titles in tabTitles; getCount limits
            // positions to that range, so the final null branch is not reached.
            return position == 0 ? new WaitPayFragment2() : position == 1 ? new WaitDeliverFragment2() : position == 2 ? new WaitReceiveFragment2() : position == 3 ? new HaveCompleteFragment() : position == 4 ? new RefundServiceFragment2() : null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}

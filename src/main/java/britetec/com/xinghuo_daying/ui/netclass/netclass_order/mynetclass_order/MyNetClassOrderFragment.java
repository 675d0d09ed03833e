/*
 * Shows a tabbed order pager inside OrderActivity, with five status pages. initView reads the
 * activity's type field and the "isGiftBook" intent extra, builds the adapter on the child
 * fragment manager, and links the tab bar to the view pager. It then opens a starting tab chosen
 * by the extra.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.mynetclass_order;

import android.text.TextUtils;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentMyNetclassorderBinding;
import britetec.com.xinghuo_daying.ui.mine.order.OrderActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.mynetclass_order.adapter.MyNetClassOrderAdapter;

public class MyNetClassOrderFragment extends DataBindingFragment<FragmentMyNetclassorderBinding> {


    public int  type;
    private MyNetClassOrderAdapter mAdapter;
    private String isGiftBook;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_netclassorder;
    }

    @Override
    public void initView() {
        // The cast assumes the host activity is always an OrderActivity; any other host throws
        // ClassCastException here.
        type = ((OrderActivity)getActivity()).type;

        isGiftBook = getActivity().getIntent().getStringExtra("isGiftBook");

        mAdapter = new MyNetClassOrderAdapter(getChildFragmentManager());
        mViewBinding.vpNetclassOrder.setAdapter(mAdapter);
        // With five pages, a limit of 4 keeps every created page alive whichever tab is shown.
        mViewBinding.vpNetclassOrder.setOffscreenPageLimit(4);

        // This must follow setAdapter, because the tabs are built from the adapter's page titles,
        // and getTabAt below needs them to exist.
        mViewBinding.tabNetclassOrder.setupWithViewPager(mViewBinding.vpNetclassOrder);

        // "1" opens tab 1 (awaiting shipment) and "0" opens tab 3 (completed); null, empty or any
        // other value leaves the pager on tab 0.
        if (!TextUtils.isEmpty(isGiftBook) && "1".equals(isGiftBook)){
            //待发货
            mViewBinding.vpNetclassOrder.setCurrentItem(1);
            mViewBinding.tabNetclassOrder.getTabAt(1).select();

        }else if (!TextUtils.isEmpty(isGiftBook) && "0".equals(isGiftBook)){
            //完成
            mViewBinding.vpNetclassOrder.setCurrentItem(3);
            mViewBinding.tabNetclassOrder.getTabAt(3).select();
        }



        initEvent();
    }

    private void initEvent() {


    }
}

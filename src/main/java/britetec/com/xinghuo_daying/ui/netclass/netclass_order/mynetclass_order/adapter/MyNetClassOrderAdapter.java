/*
 * Supplies the five order-status pages of the order pager: a title for each tab and a new fragment
 * for each position. Positions 0 to 4 map in the same order in tabTitles, getItem and getCount,
 * and the hosting fragment selects tabs 1 and 3 by index. Reordering pages here means updating all
 * of these together.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.mynetclass_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete.HaveCompleteFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.refundservice.RefundServiceFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitdeliver.WaitDeliverFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay.WaitPayFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitreceive.WaitReceiveFragment;

public class MyNetClassOrderAdapter extends FragmentPagerAdapter {

    /**
     * The titles are indexed by position, so their order must match the branches in getItem.
     */
    String[] tabTitles = new String[]{"待付款","待发货","待收货","已完成","退款/售后"};

    public MyNetClassOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each page is normally created once. A position outside 0 to 4 falls through to null.
        if (position == 0){
            return  new WaitPayFragment();
        }else if (position ==1){
            return new WaitDeliverFragment();
        }else if (position ==2){
            return new WaitReceiveFragment();
        }else if (position ==3){
            return new HaveCompleteFragment();
        }else if (position ==4){
            return  new RefundServiceFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at 5 to match the length of tabTitles and the number of branches in getItem.
        return 5;
    }
}

/*
 * Binds the scan-resource screen's title text and resource list from a layout source, and clears
 * both fields again. inject fetches each required id through the Finder and casts it, and reset
 * sets the two fields to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ScanResourceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.scan2netclass.ScanResourceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The layout id rcv_resourcelist is stored in the field spelled rcvRecourcelist.
    view = finder.findRequiredView(source, R.id.rcv_resourcelist, "field 'rcvRecourcelist'");
    target.rcvRecourcelist = (RecyclerView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.scan2netclass.ScanResourceActivity target) {
    target.tvTitle = null;
    target.rcvRecourcelist = null;
  }
}

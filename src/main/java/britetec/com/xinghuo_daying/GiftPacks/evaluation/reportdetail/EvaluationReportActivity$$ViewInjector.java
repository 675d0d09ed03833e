/*
 * Looks up each required view id in the source, casts it into the report activity's matching
 * field, and wires the scroll-to-top image to the activity's onclick handler. inject must run
 * before those fields are used. reset nulls the same four fields so the activity keeps no view
 * references once torn down.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;

public class EvaluationReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_report, "field 'rcvReport'");
    target.rcvReport = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (AVLoadingIndicatorView) view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fab_newType, "field 'fabNewType' and method 'onclick'");
    target.fabNewType = (ImageView) view;
    // The debouncing listener drops taps that land before the previous one has been dispatched, so
    // a rapid double tap reaches onclick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity target) {
    target.rcvReport = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.fabNewType = null;
  }
}

package britetec.com.xinghuo_daying.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.MyViewPager;

public class WordsInContextFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.fragment2.WordsInContextFragment target, Object source) {
    View view;
    // The quoted field name is what the finder names in its error if the source lacks a view with
    // this id.
    view = finder.findRequiredView(source, R.id.vp_content03, "field 'vpContent03'");
    target.vpContent03 = (MyViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_currentNum, "field 'tvCurrentNum'");
    target.tvCurrentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalNum, "field 'tvTotalNum'");
    target.tvTotalNum = (TextView) view;
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView, so no view references
   * outlive the fragment's view.
   */
  public static void reset(britetec.com.xinghuo_daying.fragment2.WordsInContextFragment target) {
    target.vpContent03 = null;
    target.tvCurrentNum = null;
    target.tvTotalNum = null;
  }
}

/*
 * Binds the gift pack activity's title text, banner pager and circle indicator to its fields, and
 * routes clicks on four rows to its onclick method. inject must run before the activity touches
 * those fields. reset nulls the three fields but leaves the click listeners on the views.
 */
package britetec.com.xinghuo_daying.GiftPacks;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public class GiftPacksMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftPacksMainActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source layout, and the description
    // string names the field or method in that error, so a removed view fails here at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp_advertisement, "field 'mVpAdvertise'");
    target.mVpAdvertise = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.vpIndicator, "field 'mVpIndicator'");
    target.mVpIndicator = (CircleIndicator) view;
    // The four row listeners differ only in view id: each doClick hands the tapped view to the
    // single onclick, which tells the rows apart by id. DebouncingOnClickListener drops repeated
    // taps that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.rl_evaluation, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_studyplan, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_learningcourse, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_homework, "method 'onclick'");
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

  /**
   * Only fields are cleared, because the rows hold no references in the target.
   */
  public static void reset(GiftPacksMainActivity target) {
    target.mTvTitle = null;
    target.mVpAdvertise = null;
    target.mVpIndicator = null;
  }
}

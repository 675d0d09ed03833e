/*
 * Binds the about screen's views. inject looks up each required view by resource id in the source
 * through the ButterKnife finder and casts it into the matching field of the target. reset sets
 * those same six fields back to null so the activity no longer holds the views.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class AboutUsActivity2$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.AboutUsActivity2 target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is missing from the source, so a
    // layout lacking any of these ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvContactUs, "field 'tvContactUs'");
    target.tvContactUs = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvOfficeWeb, "field 'tvOfficeWeb'");
    target.tvOfficeWeb = (TextView)view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tvVersionName'");
    target.tvVersionName = (TextView)view;
  }

  public static void reset(britetec.com.xinghuo_daying.activity2.AboutUsActivity2 target) {
    target.tvShare = null;
    target.tvUse = null;
    target.tvContactUs = null;
    target.tvOfficeWeb = null;
    target.iv_icon = null;
    target.tvVersionName = null;
  }

}

/*
 * Binds and releases the two views of an InformationVpFragment page. inject looks up the title
 * text and the option grid by id in the given source and casts them into the target's fields; each
 * lookup is required, and its message names the field it fills. reset sets both fields back to
 * null.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britetec.baselibrary.widget.NoScrollGridView;

import britetec.com.xinghuo_daying.R;

public class InformationVpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.fragment2.InformationVpFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (NoScrollGridView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.fragment2.InformationVpFragment target) {
    target.tvTitle = null;
    target.gridview = null;
  }
}

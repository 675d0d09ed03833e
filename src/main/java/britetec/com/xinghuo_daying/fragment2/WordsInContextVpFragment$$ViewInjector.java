/*
 * Generated ButterKnife binder: inject looks up the required gridview view in source and assigns
 * it to the target's gridview field, and reset sets that field back to null.
 */
package britetec.com.xinghuo_daying.fragment2;

import butterknife.ButterKnife;

import com.britetec.baselibrary.widget.NoScrollGridView;

import britetec.com.xinghuo_daying.R;

public class WordsInContextVpFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final WordsInContextVpFragment target, Object source)
  {
    target.gridview = ((NoScrollGridView)finder.findRequiredView(source, R.id.gridview, "field 'gridview'"));
  }
  
  public static void reset(WordsInContextVpFragment target)
  {
    target.gridview = null;
  }
}

/*
 * Shows CommonProblem items as single-line rows whose view is built in code, not inflated from a
 * layout. onCreateDefViewHolder makes each row a padded TextView with a trailing drawable, and
 * convert puts the item's title into that same TextView.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.CommonProblem;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblem, BaseViewHolder> {


  public CommonProblemAdapter() {
    // Passing null as the list starts the adapter with no items.
    super(null);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    TextView textView = new TextView(parent.getContext());
    textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setGravity(Gravity.CENTER_VERTICAL);
    int padding = (int) DeviceUtil.dp2px(mContext, 10);
    textView.setPadding(padding, padding, padding, padding);
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
    textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
    textView.setTextSize(16);
    return new BaseViewHolder(textView);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommonProblem item) {
    // This cast holds only because onCreateDefViewHolder makes the TextView itself the item view,
    // so wrapping that TextView in another layout there would break this line.
    TextView textView = (TextView) helper.itemView;
    textView.setText(item.getTitle());
  }
}

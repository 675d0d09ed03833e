/*
 * Adapter for cache rows: each row binds its CacheItem and one ObservableBoolean shared by the
 * whole adapter, so changing edit mode through setEdit updates every bound row at once. An empty
 * list shows a centered grey text view.
 */
package britetec.com.xinghuo_daying.ui.mine.cache.adapter;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.mine.cache.CacheItem;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class CacheAdapter extends BaseQuickAdapter<CacheItem, DataBindingViewHolder> {

    private ObservableBoolean edit = new ObservableBoolean();

    public CacheAdapter(Context context) {
        super(R.layout.item_cache);
        // Text view filling the list area, shown when there are no rows.
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setText("没有缓存~");
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(18);
        setEmptyView(tv);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, CacheItem item) {
        helper.setData(item);
        // binding variable id of "edit"
        helper.getBinding().setVariable(15, edit);
    }

    public void setEdit(ObservableBoolean edit) {
        // Copies the value instead of keeping the caller's object, so the instance bound to the
        // rows stays the same.
        this.edit.set(edit.get());
    }
}

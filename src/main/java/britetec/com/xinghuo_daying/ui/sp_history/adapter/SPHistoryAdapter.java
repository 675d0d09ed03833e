/*
 * Binds each history row through its data-binding holder and decides, per row, whether it starts a
 * new month. It compares the row's seven-character createDate prefix with the previous row's, then
 * sets the item's mark time to that prefix or clears it to null. Rows with isFinish 0 also get the
 * uncomplete icon before the item is bound.
 */
package britetec.com.xinghuo_daying.ui.sp_history.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.databinding.ItemSphistoryListBinding;
import britetec.com.xinghuo_daying.model.SPHistoryItem;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPHistoryAdapter extends BaseQuickAdapter<SPHistoryItem, DataBindingViewHolder<ItemSphistoryListBinding>> {

    /**
     * Month prefix of the row before the one being bound, taken from the list data on each convert
     * call.
     */
    private String markTime = "";

    public SPHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<SPHistoryItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected DataBindingViewHolder<ItemSphistoryListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSphistoryListBinding> helper, SPHistoryItem item) {
        // Marks the first item of each month (yyyy-MM) so it shows the month header
        int index = getData().indexOf(item);
        // The previous row is found with indexOf, so the item's position comes from the list data,
        // not the holder. At index 0 markTime becomes the empty string, which never equals a
        // seven-character prefix, so the first row always gets a mark. createDate must hold at
        // least seven characters or substring throws.
        markTime = index > 0 ? getData().get(index - 1).getCreateDate().substring(0, 7) : "";
        if (!markTime.equals(item.getCreateDate().substring(0, 7))) {
            item.setMarkTime(item.getCreateDate().substring(0, 7));
            markTime = item.getCreateDate().substring(0, 7);
        } else {
            item.setMarkTime(null);
        }
        if (item.getIsFinish() == 0)
            helper.getBinding().tvMarkQuestion.setCompoundDrawablesWithIntrinsicBounds(App.getAppContext().getResources().getDrawable(R.drawable.ic_uncomplete), null, null, null);
        helper.getBinding().setItem(item);
    }
}

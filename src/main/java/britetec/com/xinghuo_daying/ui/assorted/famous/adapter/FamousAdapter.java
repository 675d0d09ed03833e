/*
 * Binds Famous items into cells: each cell gets the item's name as its title, its coverImg in the
 * image view, and a click handler.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemFamousBinding;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class FamousAdapter extends BaseQuickAdapter<Famous, DataBindingViewHolder> {
    public FamousAdapter(@LayoutRes int layoutResId, @Nullable List<Famous> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, Famous item) {
        ItemFamousBinding binding = ((ItemFamousBinding) helper.getBinding());
        binding.setTitle(item.name);
        binding.sdvFamousItem.setImageURI(item.coverImg);
        // A click puts the bound item in a map under the key "famous" and passes it to TRouter.go
        // with the route "famous_detail". The handler is set again on each bind, so a recycled
        // holder captures its current item.
        binding.setContentClick(v -> {
            HashMap map = new HashMap();
            map.put("famous", item);
            TRouter.go("famous_detail", map);
        });
    }
}

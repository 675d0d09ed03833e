/*
 * Shows favourites in one list whose row layout is picked by the type each item reports. Type 0
 * uses the book layout and type 1 the information layout, and every row binds its whole item
 * through the data-binding holder.
 */
package britetec.com.xinghuo_daying.ui.mine.collection.adapter;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Favorities;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<Favorities,DataBindingViewHolder>{


    public CollectionAdapter() {
        super(null);
        addItemType(0, R.layout.item_collection_book);//书籍
        addItemType(1, R.layout.item_collection_informationf);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, Favorities item) {
        helper.setData(item);
    }
}

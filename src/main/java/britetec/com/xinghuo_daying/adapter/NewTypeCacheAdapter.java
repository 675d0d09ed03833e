/*
 * Shows each NewTypeListenChapter as one row of the given layout, with the chapter name as the
 * row's title text.
 */
package britetec.com.xinghuo_daying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;

public class NewTypeCacheAdapter extends BaseQuickAdapter<NewTypeListenChapter, BaseViewHolder> {


    public NewTypeCacheAdapter(int layoutResId, List<NewTypeListenChapter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewTypeListenChapter newTypeListenChapter) {
        baseViewHolder.setText(R.id.textView_newTypeCacheadapter_title, newTypeListenChapter.getName());
    }
}

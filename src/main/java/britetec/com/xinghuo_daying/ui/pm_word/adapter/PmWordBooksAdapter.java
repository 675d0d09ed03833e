package britetec.com.xinghuo_daying.ui.pm_word.adapter;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;

/**
 * Shows each word book as its icon and its name; the row layout given to the constructor must contain
 * sdv_word_model and tv_name.
 */
public class PmWordBooksAdapter extends BaseQuickAdapter<PmWordBookEntity, BaseViewHolder> {
    public PmWordBooksAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PmWordBookEntity item) {
        SimpleDraweeView sdvWordModel = helper.getView(R.id.sdv_word_model);
        sdvWordModel.setImageURI(item.getIconUrl());
        helper.setText(R.id.tv_name, item.getName());
    }
}

package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemEvaluationListBinding;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class EvaluationListAdapter extends BaseQuickAdapter<EvaluationItemBean,DataBindingViewHolder> {

    private List<EvaluationItemBean> mlist = new ArrayList<>();
    private Context mContext;

    public EvaluationListAdapter(@LayoutRes int layoutResId, @Nullable List<EvaluationItemBean> data) {
        super(layoutResId, data);
    }

    /**
     * Hands the list to the base adapter, keeps the context in this adapter's own field and
     * refreshes. Rows are built by convert from each item passed in.
     */
    public void setData(List<EvaluationItemBean> data, Context context) {
        mData = data;
        mContext = context;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(DataBindingViewHolder helper, EvaluationItemBean item) {
        // The row layout must generate ItemEvaluationListBinding, because the holder's binding is
        // cast to it.
        ItemEvaluationListBinding binding = (ItemEvaluationListBinding) helper.getBinding();
        binding.setItem(item);
    }
}

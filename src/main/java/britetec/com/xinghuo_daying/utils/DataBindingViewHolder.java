/*
 * RecyclerView holder that binds the data-binding object to its item view once at construction,
 * scales the view with AutoUtils, and lets setData push one item into the binding variable.
 */
package britetec.com.xinghuo_daying.utils;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.support.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * DataBinding基类
 */

public class DataBindingViewHolder<T extends ViewDataBinding> extends BaseViewHolder {

    private T binding;

    public DataBindingViewHolder(View view) {
        super(view);

        binding = DataBindingUtil.bind(view);
        AutoUtils.autoSize(view);
    }

    public T getBinding() {
        return binding;
    }

    public <D> void setData(D data) {
        // 196 是生成的 BR 中绑定变量的编号
        binding.setVariable(196, data);
    }
}

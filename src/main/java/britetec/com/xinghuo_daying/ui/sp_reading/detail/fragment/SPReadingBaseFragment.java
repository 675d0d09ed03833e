/*
 * Shared base of the reading-question fragments: subclasses create mAdapter in initView, and
 * notifyData redraws every option row, so it must only run after that.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment;

import android.databinding.ViewDataBinding;

import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

public abstract class SPReadingBaseFragment<B extends ViewDataBinding> extends DataBindingFragment<B> {
   public SPOptionAdapter mAdapter;

    public void notifyData(){
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows each option's letter and content. A full bind through convert sets both texts, and in
 * analysis mode it marks the correct option selected and a chosen wrong option disabled. A partial
 * bind reacts only to String payloads: "selected" selects the option label, and any other string
 * clears the selection. When no payload is given, the full bind runs.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemReadingReadBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReadingReadAdapter extends BaseQuickAdapter<OptionBean, DataBindingViewHolder> {
    private List<OptionBean> mList;
    private boolean isAnalysis;

    public ReadingReadAdapter(int layoutResId, List<OptionBean> data,boolean isAnalysis) {
        super(layoutResId, data);
        this.mList = data;
        this.isAnalysis = isAnalysis;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, OptionBean item) {

        ItemReadingReadBinding binding = (ItemReadingReadBinding) holder.getBinding();
        TextView tvOption = binding.tvOption;
        TextView tvContent = binding.tvContent;
        tvOption.setText(item.name);
        tvContent.setText(item.content);
        // isAnalysis is set only in the constructor. Outside analysis mode, enabled is therefore
        // never set false and only the selection needs resetting.
        if (isAnalysis){
            if (item.isAnswer == 1) {
                tvOption.setSelected(true);
                tvOption.setEnabled(true);
            }else if (item.isSelect == 1) {
                tvOption.setEnabled(false);
                tvOption.setSelected(false);
            }else {
                tvOption.setEnabled(true);
                tvOption.setSelected(false);
            }
        }else {
            tvOption.setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, int position, List<Object> payloads) {
        ItemReadingReadBinding binding = (ItemReadingReadBinding) holder.getBinding();
        if(payloads!=null && payloads.size()>0){
            for (Object payload : payloads) {
                // Non-String payloads are skipped. Any String other than "selected", such as
                // "cancelSelect", clears the selection.
                if(payload instanceof String){
                    if(TextUtils.equals((String)payload,"selected")){
                        binding.tvOption.setSelected(true);
                    }else{
                        binding.tvOption.setSelected(false);
                    }
                }
            }
        }else{
            // With no payloads, defers to the base full bind, which runs convert.
            onBindViewHolder(holder,position);
        }
    }
}

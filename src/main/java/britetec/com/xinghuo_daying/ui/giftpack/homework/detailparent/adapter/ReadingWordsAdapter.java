/*
 * Binds word options, each with a label and content text, for a drag-and-drop reading exercise. A
 * full bind through convert writes both texts, restores the selector background and sets states by
 * analysis mode. A partial bind with payloads restyles only the option label. A Map payload of
 * drag key to (drop key to label name) selects the label when its name sits under equal keys and
 * grays it when it sits only under differing ones. A "cancelSelect" payload restores the label to
 * plain.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ItemReadingWordsBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReadingWordsAdapter extends BaseQuickAdapter<OptionBean, DataBindingViewHolder> {
    /**
     * Shared with the base adapter; payload binds look up the current item's name from it by
     * position.
     */
    private List<OptionBean> mList;
    private boolean isAnalysis;
    public ReadingWordsAdapter(int layoutResId, List<OptionBean> data, boolean isAnalysis) {
        super(layoutResId, data);
        this.mList = data;
        this.isAnalysis = isAnalysis;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, OptionBean item) {

        ItemReadingWordsBinding binding = (ItemReadingWordsBinding) holder.getBinding();
        TextView tvOption = binding.tvOption;
        TextView tvContent = binding.tvContent;
        tvOption.setText(item.name);
        tvContent.setText(item.content);
        // Resets the background before setting states because a payload bind may have left the
        // gray shape on this recycled label.
        tvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
        // In analysis mode a correct option is selected, a chosen wrong one is disabled, and all
        // others are plain. Outside analysis mode the label shows plain.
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
            tvOption.setEnabled(true);
        }

    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, int position, List<Object> payloads) {
        ItemReadingWordsBinding binding = (ItemReadingWordsBinding) holder.getBinding();
        TextView tvOption = binding.tvOption;
        TextView tvContent = binding.tvContent;
        // Payload binds leave both texts untouched and change only the label's background and
        // states.
        if(payloads!=null && payloads.size()>0){
            for (Object payload : payloads) {
                if(payload instanceof Map){
                     boolean use = false;//label是否被使用

                    String name = mList.get(position).name;
                    Map<String,Map<String,String>> map = (Map<String, Map<String, String>>) payload;
                    // Example: with payload {"x":{"x":"A"}, "y":{"z":"A"}}, label A first matches
                    // under equal keys and is selected; the later differing-key entry is skipped
                    // because use is already true.
                    for (String dragKey : map.keySet()) {
                        Map<String, String> innerMap = map.get(dragKey);
                        for (String dropKey : innerMap.keySet()) {
                            String labelName = innerMap.get(dropKey);
                            if(dragKey.equals(dropKey)){
                                if(labelName.equals(name)){
                                    tvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
                                    tvOption.setSelected(true);
                                    tvOption.setEnabled(true);
                                    use = true;
                                }
                            }else {
                                if(labelName.equals(name)){
                                    // Gray applies only while no equal-key match for this label
                                    // has been seen in the current payload, and a later equal-key
                                    // match restores the selector background.
                                    if(!use){
                                        tvOption.setBackgroundResource(R.drawable.shape_tv_circlegray);
                                    }
                                }
                            }
                        }
                    }

                }else if(payload instanceof String){
                    // Other String payloads do nothing here.
                    if(payload.equals("cancelSelect")){
                        tvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
                        tvOption.setSelected(false);
                        tvOption.setEnabled(true);
                    }

                }

            }

        }else {
            // With no payloads, falls back to the base full bind, which ends in convert.
            onBindViewHolder(holder,position);
        }
    }
}

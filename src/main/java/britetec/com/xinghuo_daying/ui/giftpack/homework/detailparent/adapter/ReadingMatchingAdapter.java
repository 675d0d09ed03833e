/*
 * Binds option labels for a matching exercise. A full bind through convert sets the text, and in
 * analysis mode it also sets the answer states. A partial bind with payloads changes only the
 * label's look. A Map payload of drag key to (drop key to label name) marks the label selected
 * where the label sits under equal keys, and gray where it sits only under differing keys. A
 * "cancelSelect" payload resets the label to plain.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ItemReadingInfomationBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReadingMatchingAdapter extends BaseQuickAdapter<OptionBean, DataBindingViewHolder> {

    /**
     * The same list handed to the base adapter; payload binds read the item name from it by
     * position.
     */
    private List<OptionBean> mList;
    private final boolean isAnalysis;

    public ReadingMatchingAdapter(int layoutResId,List<OptionBean> data,boolean isAnalysis) {
        super(layoutResId, data);
        mList = data;
        this.isAnalysis = isAnalysis;

    }


    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, int position, List<Object> payloads) {
        ItemReadingInfomationBinding binding = (ItemReadingInfomationBinding) holder.getBinding();
        TextView tvItem = binding.tvItem;
        // Payload binds change only the background and states and leave the text from the last
        // full bind in place.
        if(payloads!=null && payloads.size()>0){
            for (Object payload : payloads) {
                if(payload instanceof Map){

                    boolean use = false;//label是否被使用

                    String name = mList.get(position).name;
                    Map<String,Map<String,String>> map = (Map<String, Map<String, String>>) payload;
                    // Example: with payload {"1":{"1":"A"}, "2":{"3":"B"}}, label A is under equal
                    // keys "1"/"1" and becomes selected, while label B is under differing keys
                    // "2"/"3" and turns gray.
                    for (String dragKey : map.keySet()) {
                        Map<String, String> innerMap = map.get(dragKey);
                        for (String dropKey : innerMap.keySet()) {
                            String labelName = innerMap.get(dropKey);
                            if(dragKey.equals(dropKey)){
                                if(labelName.equals(name)){
                                    tvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
                                    tvItem.setSelected(true);
                                    tvItem.setEnabled(true);
                                    use = true;
                                }
                            }else {
                                if(labelName.equals(name)){
                                    // use starts false again for each payload, so a label turns
                                    // gray only if no equal-key match for it has been seen yet in
                                    // this pass; a later equal-key match still puts the selector
                                    // background back.
                                    if(!use){
                                        tvItem.setBackgroundResource(R.drawable.shape_tv_circlegray);
                                    }

                                }
                            }
                        }
                    }

                }else if(payload instanceof String){
                    if(payload.equals("cancelSelect")){
                        tvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
                        tvItem.setSelected(false);
                        tvItem.setEnabled(true);
                    }

                }

            }

        }else {
            // With no payloads, falls back to the base full bind, which calls convert for the item
            // at this position.
            onBindViewHolder(holder,position);
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the entries of mList and returns zero for a null list.
        return mList!=null?mList.size():0;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, OptionBean item) {

        ItemReadingInfomationBinding binding = (ItemReadingInfomationBinding) holder.getBinding();
        TextView tvItem = binding.tvItem;
        tvItem.setText(item.name);
        // The selector background is restored first because a payload bind may have swapped it for
        // the gray shape.
        tvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
        // In analysis mode a correct option shows selected, a chosen wrong option shows disabled,
        // and all others show plain. Outside analysis mode the label shows plain.
        if (isAnalysis){
            if (item.isAnswer == 1) {
                tvItem.setSelected(true);
                tvItem.setEnabled(true);
            }else if (item.isSelect == 1) {
                tvItem.setEnabled(false);
                tvItem.setSelected(false);
            }else {
                tvItem.setEnabled(true);
                tvItem.setSelected(false);
            }
        }else {
            tvItem.setSelected(false);
            tvItem.setEnabled(true);
        }

    }

}

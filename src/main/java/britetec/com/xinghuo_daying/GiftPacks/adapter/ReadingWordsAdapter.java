/*
 * Shows answer options whose prefix view also changes background, so that partial updates can grey
 * rows out. A full bind sets the text, restores the selector background and applies the graded
 * state when in analysis mode. A payload bind receives either a map describing a pick, which
 * selects or greys this row by matching its prefix, or the string "cancelSelect", which restores
 * the default look. Payload binds never touch the text.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.R;

public class ReadingWordsAdapter extends RecyclerView.Adapter<ReadingWordsAdapter.ReadingWordsHolder> {
    private List<OptionBean> mList;
    /**
     * Set once at construction; true puts every full bind into graded-result mode.
     */
    private boolean isAnalysis;


    public ReadingWordsAdapter(List<OptionBean> list,boolean isAnalysis) {
        mList = list;
        this.isAnalysis = isAnalysis;
    }

    @Override
    public ReadingWordsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reading_words, parent, false);
        return new ReadingWordsHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadingWordsHolder holder, int position) {
        holder.mTvOption.setText(mList.get(position).prefix);
        holder.mTvContent.setText(mList.get(position).content);
        // Reset first, so that a row greyed by an earlier payload bind gets the selector drawable
        // back on a full bind.
        holder.mTvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
        // Correct answer: selected and enabled; chosen but wrong: disabled and unselected; any
        // other option: enabled and unselected.
        if(isAnalysis){
            OptionBean option = mList.get(position);
            if(option.isAnswer == 1){
                holder.mTvOption.setSelected(true);
                holder.mTvOption.setEnabled(true);
            }else{
                if(option.isSelect == 1){
                    holder.mTvOption.setEnabled(false);
                    holder.mTvOption.setSelected(false);
                }else{
                    holder.mTvOption.setEnabled(true);
                    holder.mTvOption.setSelected(false);
                }
            }
        }else{
            // Both flags are reset, so a row reused from a graded or disabled state is selectable
            // again.
            holder.mTvOption.setSelected(false);
            holder.mTvOption.setEnabled(true);
        }
    }

    @Override
    public void onBindViewHolder(ReadingWordsHolder holder, int position, List<Object> payloads) {
        // A null or empty payload list means a plain rebind, which the full bind handles.
        if (payloads != null && payloads.size() > 0) {
            for(Object obj:payloads){
                //处理需要改变item显示的负载
                if(obj instanceof Map){
                    // Rows are matched only by prefix; the map's ids decide whether a matching row
                    // is selected or greyed.
                    String currentOptionPrefix = mList.get(position).prefix;
                    // Starts false for each Map payload, so a row selected by one entry is not
                    // greyed by a later entry of the same payload.
                    boolean isSelected = false;
                    // Example: payload {q1:{q1:"A", q2:"A"}} on row "A": the q1 entry selects it,
                    // and the q2 entry finds isSelected true and leaves it. If q2 is iterated
                    // first, the row goes grey, and then q1 restores the selector and selects it,
                    // so the result is the same. Row "B" is untouched.
                    Map<String,Map<String,String>> contractMap = (Map<String,Map<String,String>>)obj;
                    for (String currentQuesId : contractMap.keySet()) {//被选中选项的题目的id
                        Map<String, String> optionPrefixMap = contractMap.get(currentQuesId);
                        for (String quesId : optionPrefixMap.keySet()) {//与被选中选项同行的题目的id
                            String optionPrefix = optionPrefixMap.get(quesId);//与被选中选项同行题目的选项的前缀
                            //如果是当前选中题目的id与当前题目的id相同，设置选中状态
                            if(currentQuesId.equals(quesId)){
                                if(optionPrefix.equals(currentOptionPrefix)){
                                    //设置选中的背景,选中状态
                                    holder.mTvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
                                    holder.mTvOption.setSelected(true);
                                    holder.mTvOption.setEnabled(true);
                                    isSelected = true;
                                }

                            }else{//设置灰颜色
                                if (optionPrefix.equals(currentOptionPrefix)) {
                                    if(!isSelected) {//如果当前题目中已选中，其对应行不做改变
                                        holder.mTvOption.setBackgroundResource(R.drawable.shape_tv_circlegray);
                                    }
                                }
                            }

                        }
                    }
                }else if(obj instanceof String){
                    // Any other String, and any payload that is neither Map nor String, leaves the
                    // row as it was.
                    if(obj.equals("cancelSelect")){
                        //取消选中,恢复默认状态
                        holder.mTvOption.setBackgroundResource(R.drawable.bg_selector_option_reading);
                        holder.mTvOption.setSelected(false);
                        holder.mTvOption.setEnabled(true);
                    }
                }

            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    class ReadingWordsHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_option)
        TextView mTvOption;
        @InjectView(R.id.tv_content)
        TextView mTvContent;

        public ReadingWordsHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}

/*
 * Renders a numbered answer card whose cells take their look from a map of answer values, matched
 * to rows by the order in which the map's keys are iterated. Each cell shows its 1-based number.
 * In analysis mode the value "true" marks the cell selected, "false" disables it, and anything
 * else leaves it plain. Otherwise any non-empty value marks it selected.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.answercard.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import britetec.com.xinghuo_daying.R;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.AnswerCardHolder> {

    /**
     * Rows are matched to entries by position in key iteration order, so the row order follows
     * whatever ordering the Map implementation passed in gives.
     */
    private Map<String,String> optionMap;
    private boolean isAnalysis;
    public AnswerCardAdapter(Map<String, String> optionMap,boolean isAnalysis) {
        this.optionMap = optionMap;
        this.isAnalysis = isAnalysis;
    }

    @Override
    public AnswerCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent,false);
        return new AnswerCardHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerCardHolder holder, int position) {
        // The label is 1-based, so position 0 shows "1".
        holder.tv.setText((position+1)+"");
        int i=0;
        // Walks the keys with a counter until it reaches the row's position, so binding position 2
        // reads the third key, and each bind costs position+1 steps.
        for (String key : optionMap.keySet()) {
            if(i==position){
                // Every branch sets both selected and enabled, because a recycled holder still
                // carries the states of the row it showed before.
                if(isAnalysis){
                    if(TextUtils.equals(optionMap.get(key),"true")){
                        holder.tv.setSelected(true);
                        holder.tv.setEnabled(true);
                    }else if(TextUtils.equals(optionMap.get(key),"false")) {
                        holder.tv.setSelected(false);
                        holder.tv.setEnabled(false);
                    }else {
                        holder.tv.setSelected(false);
                        holder.tv.setEnabled(true);
                    }
                }else {
                    if(!TextUtils.isEmpty(optionMap.get(key))){
                        holder.tv.setSelected(true);
                        holder.tv.setEnabled(true);
                    }else {
                        holder.tv.setSelected(false);
                        holder.tv.setEnabled(true);
                    }
                }

                break;
            }
            i++;
        }

    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null map gives zero rows, so onBindViewHolder is never reached with a null map.
        return optionMap==null?0:optionMap.size();
    }

    class AnswerCardHolder extends RecyclerView.ViewHolder{

        private TextView tv;
        public AnswerCardHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_item);
        }
    }
}

/*
 * Draws a numbered answer-card grid with one cell per entry of a question map. In answer mode a
 * cell is highlighted when its value is non-empty. In analysis mode, "true" highlights the cell,
 * "false" disables it, and any other value leaves it plain. The map's iteration order fixes which
 * question each cell shows, so it must stay stable between binds.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import britetec.com.xinghuo_daying.R;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.AnswerCardHolder> {
    private Map<String,String> optionMap;
    /**
     * Chooses between the analysis colouring rules and the answered or unanswered rules in
     * onBindViewHolder.
     */
    private boolean isAnalysis;

    public AnswerCardAdapter(Map<String,String> optionMap,boolean isAnalysis) {
        this.optionMap = optionMap;
        this.isAnalysis = isAnalysis;
    }

    @Override
    public AnswerCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerCardHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerCardHolder holder, int position) {
        // Labels are 1-based: position 0 shows "1".
        holder.tv.setText(""+(position+1));
        int i = 0;
        // Finds the entry for this position by walking keys and counting, so position 2 matches
        // the third key returned by keySet. Each bind therefore costs time linear in the map size.
        for(String quesId: optionMap.keySet()){
            if(i == position){
                if(isAnalysis){
                    if(TextUtils.equals(optionMap.get(quesId),"true")){
                        // Every branch sets both selected and enabled, because recycled holders
                        // keep the previous cell's states.
                        holder.tv.setSelected(true);
                        holder.tv.setEnabled(true);
                    }else if(optionMap.get(quesId).equals("false")){
                        holder.tv.setSelected(false);
                        holder.tv.setEnabled(false);
                    }else{
                        holder.tv.setSelected(false);
                        holder.tv.setEnabled(true);
                    }
                }else{
                    // In answer mode any non-empty value counts as answered, whatever the chosen
                    // option.
                    if(!TextUtils.isEmpty(optionMap.get(quesId))){
                        holder.tv.setSelected(true);
                        holder.tv.setEnabled(true);
                    }else{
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
        // A null map yields an empty grid, so onBindViewHolder is never reached with it.
        return optionMap == null ? 0 : optionMap.size();
    }

    class AnswerCardHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        public AnswerCardHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}

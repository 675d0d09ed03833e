/*
 * Fills a RecyclerView with answer options, each row showing a prefix and its text. A full bind
 * sets the text and, in analysis mode, marks each prefix view by whether it is the correct answer,
 * a wrong pick or neither. A bind with String payloads only toggles the prefix view's selected
 * state and leaves the text alone. The list is kept by reference, so edits to it show only after a
 * notify call.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.R;

/**
 * des:详细阅读的Adapter
 */
public class ReadingReadAdapter extends RecyclerView.Adapter<ReadingReadAdapter.ReadingReadHolder> {
    private List<OptionBean> mList;
    /**
     * Fixed at construction: true shows the graded result of every option, false shows plain
     * options.
     */
    private boolean isAnalysis;

    public ReadingReadAdapter(List<OptionBean> list, boolean isAnalysis) {
        mList = list;
        this.isAnalysis = isAnalysis;
    }

    @Override
    public ReadingReadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reading_read, parent, false);
        return new ReadingReadHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadingReadHolder holder, int position) {
        holder.mTvOption.setText(mList.get(position).prefix);
        holder.mTvContent.setText(mList.get(position).content);
        // Correct answer: selected and enabled; chosen but wrong: disabled and unselected; any
        // other option: enabled and unselected.
        if(isAnalysis){//第一次显示该adapter，为解析的情况下，显示结果
            OptionBean option = mList.get(position);
            if(option.isAnswer == 1){
                holder.mTvOption.setSelected(true);
                holder.mTvOption.setEnabled(true);
            }else{
                if(option.isSelect == 1){//选中未对
                    holder.mTvOption.setEnabled(false);
                    holder.mTvOption.setSelected(false);
                }else{
                    holder.mTvOption.setEnabled(true);
                    holder.mTvOption.setSelected(false);
                }
            }
        }else{
            holder.mTvOption.setSelected(false);
        }

    }

    @Override
    public void onBindViewHolder(ReadingReadHolder holder, int position, List<Object> payloads) {
        // Payloads come from notifyItemChanged with a payload; a null or empty list falls back to
        // the full bind.
        if (payloads != null && payloads.size() > 0) {
            for(Object obj:payloads){
                if(obj instanceof String){
                    // Payloads apply in order, so the last String wins: "selected" selects the
                    // prefix view, and any other String clears it. Non-String payloads are
                    // ignored.
                    if(TextUtils.equals((String)obj,"selected")){
                        holder.mTvOption.setSelected(true);
                    }else{
                        holder.mTvOption.setSelected(false);
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList != null ? mList.size() : 0;
    }

    class ReadingReadHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_option)
        TextView mTvOption;
        @InjectView(R.id.tv_content)
        TextView mTvContent;

        public ReadingReadHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}

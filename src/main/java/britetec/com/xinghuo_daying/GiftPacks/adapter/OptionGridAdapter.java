/*
 * Shows one question's option strings as tappable cells and marks the one equal to userAnswer.
 * Each cell's text view carries its position as a tag, and the shared onClick hands that position
 * to the OnItemClickListener. userAnswer is set only in the constructor, so the marked option
 * changes only with a new adapter.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;

/**
 * The options (A, B, ...) of one question in the answer entry popup; the option equal to the
 * question's answer is drawn selected. A tap reports the option's position.
 */
public class OptionGridAdapter extends RecyclerView.Adapter<OptionGridAdapter.ViewHolder> implements View.OnClickListener {

    private List<String> list;
    /** 当前问题的答案 */
    private String userAnswer;

    /**
     * list must not be null, since getItemCount and binding call it without a check.
     */
    public OptionGridAdapter(List<String> list, String userAnswer) {
        this.list = list;
        this.userAnswer = userAnswer;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (mOnItemClickListener != null) {
            // The tag is the Integer position stored in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_option, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = list.get(position);
        holder.tvOption.setText(item);
        // An option is selected only when userAnswer is non-empty and equals it exactly: with
        // options [A, B, C, D] and userAnswer "B", only position 1 is selected; a null or empty
        // answer selects none.
        holder.tvOption.setSelected(!TextUtils.isEmpty(userAnswer) && userAnswer.equals(item));
        // The tag and the listener sit on tvOption, not on the item view, and are set on every
        // bind, so a recycled cell reports its new position.
        holder.tvOption.setTag(position);
        holder.tvOption.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;

        ViewHolder(View itemView) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tv_scan_option);
        }
    }
}

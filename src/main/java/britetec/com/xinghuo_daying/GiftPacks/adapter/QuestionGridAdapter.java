/*
 * Binds each AnswerBean of a part to a grid cell showing its number and its entered answer. The
 * click listener is attached once to each created cell, and the position it reports comes from the
 * tag refreshed on every bind. A null list yields an empty grid.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;
import britetec.com.xinghuo_daying.R;

/**
 * The grid of a part's questions on the answer entry screen: each cell shows the question's
 * number and the answer entered ("录题" while none); a tap reports the cell's position.
 */
public class QuestionGridAdapter extends RecyclerView.Adapter<QuestionGridAdapter.ViewHolder> implements View.OnClickListener {

    private List<AnswerBean> list;

    /**
     * The list is held by reference, so an answer changed through setmAnswer shows once the caller
     * notifies the adapter.
     */
    public QuestionGridAdapter(List<AnswerBean> list) {
        this.list = list;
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
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_num, parent, false);
        // Attached once per created view; because cells are recycled, the position comes from the
        // tag set in onBindViewHolder, not from creation time.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnswerBean item = list.get(position);
        holder.tvQuestionNum.setText(String.valueOf(item.getNo()));
        // A null or empty answer shows the placeholder "录题"; an entered answer such as "C" shows
        // "C".
        holder.tvAnswer.setText(TextUtils.isEmpty(item.getmAnswer()) ? "录题" : item.getmAnswer());
        // Opaque grey for the placeholder, opaque black for an entered answer, decided by the same
        // emptiness test as the text.
        holder.tvAnswer.setTextColor(TextUtils.isEmpty(item.getmAnswer()) ? 0XFF7F7F7F : 0XFF000000);
        // Refreshed on each bind so a recycled cell reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionNum;
        TextView tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_questionNum);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }
}

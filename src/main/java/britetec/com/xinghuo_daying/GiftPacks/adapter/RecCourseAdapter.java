/*
 * Lists a plan's courses by name and reports taps by position. The click listener is set once per
 * created row, and the row's tag, rewritten on every bind, carries the position that onClick
 * forwards to the OnItemClickListener. A null list shows nothing.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.CourseBean;
import britetec.com.xinghuo_daying.R;

/**
 * The courses of a chosen study plan, by name; a tap reports the course's position.
 */
public class RecCourseAdapter extends RecyclerView.Adapter<RecCourseAdapter.ViewHolder> implements View.OnClickListener {

    private List<CourseBean> list;

    public RecCourseAdapter(List<CourseBean> list) {
        // The list is held by reference; the adapter keeps no copy.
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
        // With no listener set, taps are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_course, parent, false);
        // Set once per created row; recycled rows rely on the tag updated in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows the course's getNc_name value.
        holder.tvTitle.setText(list.get(position).getNc_name());
        // Stored as an Integer, which onClick casts back to report the position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_netClass);
        }
    }
}

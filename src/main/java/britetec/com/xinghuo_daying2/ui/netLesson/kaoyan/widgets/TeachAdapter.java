/*
 * Binds each teacher group row: it sets the row's title and gives its inner RecyclerView a fresh
 * two-column TeachItemAdapter over the group's teacher list. Taps inside a group are turned into a
 * group position and passed to the OnClick that the panel set.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;
import com.example.libxhnet.oldapi.bean.NetClassTeacher;

import britetec.com.xinghuo_daying2.R;

class TeachAdapter extends BaseAdapter<NetClassTeacher> {

    private OnClick onClick;

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_rlv_teacher, parent, false);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void convert(ViewHolder holder, NetClassTeacher compose) {
        // A new inner adapter is created on every bind, so a recycled row never keeps the previous
        // group's teachers or callback.
        TeachItemAdapter adapter = new TeachItemAdapter();
        Context context = holder.itemView.getContext();
        RecyclerView rlv = (RecyclerView) holder.getView(R.id.rlv);
        rlv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter.setOnClick(position -> {
            // Reads the row position at tap time rather than at bind time. The target is the next
            // group, or the last group when the tap is in the last row. For example, with
            // getDateCount() 3, a tap in row 0 passes 1 and a tap in row 2 passes 2.
            int p = holder.getLayoutPosition();
            if (p < getDateCount() - 1) {
                if (onClick != null) {
                    onClick.onClick(p + 1);
                }
            } else {
                if (onClick != null) {
                    onClick.onClick(getDateCount() - 1);
                }
            }
        });
        adapter.setData(compose.getTeacherList());
        rlv.setAdapter(adapter);
        holder.setText(R.id.tv_title, compose.getName());
    }
}

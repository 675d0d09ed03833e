/*
 * Binds each teacher group to a row holding its name and a two-column grid of its teachers, built
 * with a fresh TeachItemAdapter on every bind. A tap on any teacher becomes the index of the row
 * to scroll to, which goes to the listener set through setOnClick.
 */
package britetec.com.xinghuo_daying.widegt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.demo.R;
import com.example.libxhnet.oldapi.bean.NetClassTeacher;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;

class TeachAdapter extends BaseAdapter<NetClassTeacher> {
    private OnClick onClick;
    @Override
    public void convert(ViewHolder h, NetClassTeacher o) {
        TeachItemAdapter adapter = new TeachItemAdapter();
        Context context = h.itemView.getContext();
        RecyclerView rlv_teacher = (RecyclerView) h.getView(R.id.rlv_teacher);
        rlv_teacher.setLayoutManager(new GridLayoutManager(context,2));
        adapter.setOnClick(position -> {
            // The inner item position is discarded and the outer row's layout position is used
            // instead. If getDateCount() returns 3, a tap in row 0 reports 1 and a tap in row 2
            // reports 2.
            position = h.getLayoutPosition();
            if (position < getDateCount() - 1) {
                if (null != onClick) {
                    onClick.onClick(++position);
                }
            }else {
                if (null != onClick) {
                    onClick.onClick(getDateCount() - 1);
                }
            }
        });
        adapter.setData(o.getTeacherList());
        rlv_teacher.setAdapter(adapter);
        h.setText(R.id.tv_title,o.getName());
    }


    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_rlv_teacher, parent,false);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}

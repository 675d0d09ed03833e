/*
 * Binds one teacher cell with its selected mark, name and cover image, and handles taps on it. A
 * tap on the cell makes it the selection within its grid, redraws the grid, tells the group
 * adapter, and posts the teacher as JSON on EventBus. A tap on the video label posts the same JSON
 * under a different event name.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.oldapi.bean.NetClassTeacherI;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

class TeachItemAdapter extends BaseAdapter<NetClassTeacherI> {

    private OnClick onClick;

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_net_class_select_teacher_item, parent, false);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void convert(ViewHolder holder, NetClassTeacherI compose) {
        holder.setSelected(R.id.img1, "1".equals(compose.isSelected()))
                .setText(R.id.tv_name, compose.getUserName())
                .setImageUrl(R.id.img_cover, compose.getUserImg(), 0, 0);
        // Selection is stored on the shared beans as "1" or "", and NetClassSelectTeacher counts
        // those values. Every cell whose getSpecialTeacherKey() equals the tapped one is marked.
        // Each item's key must be non-null for the equals call.
        holder.itemView.setOnClickListener(v -> {
            //1.单选
            for (NetClassTeacherI netClassTeacherI : getData()) {
                if (netClassTeacherI.getSpecialTeacherKey().equals(compose.getSpecialTeacherKey()))
                    netClassTeacherI.setSelected("1");
                else netClassTeacherI.setSelected("");
            }
            // Selection is updated and redrawn before the callback, so the panel's count sees the
            // new state.
            notifyDataSetChanged();
            if (onClick != null) {
                onClick.onClick(holder.getLayoutPosition());
            }
            //2.数据回传
            EventBus.getDefault().post(new EventMsg2("itemClick", new Gson().toJson(compose)));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.getView(R.id.tv_video).setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg2("试看课", new Gson().toJson(compose)));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}

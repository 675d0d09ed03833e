/*
 * Binds each teacher to a cell with a name, a photo and a selected marker, and handles two taps.
 * Tapping the cell selects that teacher within its group, and tapping the video control posts a
 * "试看课" event with the teacher as JSON.
 */
package britetec.com.xinghuo_daying.widegt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libxhnet.oldapi.bean.NetClassTeacherI;
import com.google.gson.Gson;
import britetec.com.xinghuo_daying.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import com.example.libxhbase.BaseAdapter;
import britetec.com.xinghuo_daying.base.EventMsg2;
import com.example.libxhbase.ViewHolder;

class TeachItemAdapter extends BaseAdapter<NetClassTeacherI> {
    private OnClick onClick;

    @Override
    public void convert(ViewHolder h, NetClassTeacherI teacherI) {
        h.setSelected(R.id.img_sc,"1".equals(teacherI.isSelected()))
                .setText(R.id.tv_name,teacherI.getUserName())
                .setImageUrl(R.id.img,teacherI.getUserImg(),0,0);
        // Marks every teacher whose special-teacher key equals the tapped one with "1" and clears
        // the rest, so a group holds one choice unless keys repeat; a null key on a list item
        // throws.
        h.itemView.setOnClickListener(view -> {
            for (NetClassTeacherI data : getData()) {
                if (data.getSpecialTeacherKey().equals(teacherI.getSpecialTeacherKey())) {
                    data.setSelected("1");
                }else {
                    data.setSelected("");
                }
            }
            // Rebinding refreshes each cell's marker from the updated flags. The listener then
            // reports the position, and "itemClick" is posted with the tapped teacher as JSON.
            notifyDataSetChanged();
            if (null != onClick) {
                onClick.onClick(h.getLayoutPosition());
            }
            EventBus.getDefault().post(new EventMsg2("itemClick",new Gson().toJson(teacherI)));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        h.getView(britetec.com.xinghuo_daying.R.id.tv_video).setOnClickListener(view -> {
            EventBus.getDefault().post(new EventMsg2("试看课",new Gson().toJson(teacherI)));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_net_class_select_teacher_item,parent,false);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}

/*
 * Binds each Compose lesson row with its title and cover, marks the row whose key matches the
 * current key as selected, and reports taps as ("item", compose).
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;
import com.example.libxhnet.oldapi.bean.Compose;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

class LessonListAdapter extends BaseAdapter<Compose> {

    /**
     * Starts as "" so key.equals cannot throw before setKey is called. A null passed to setKey
     * would throw on the next bind, while a null from getKey() just leaves the row unselected.
     */
    private String key = "";
    private LessonList.OnClick onClick;

    public void setKey(String key) {
        this.key = key;
    }

    public void setOnClick(LessonList.OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_lesson_list_item, parent, false);
    }

    @Override
    public void convert(ViewHolder holder, Compose compose) {
        holder.itemView.setSelected(key.equals(compose.getKey()));
        holder.setText(R.id.tv_title, compose.getTitle())
                .setImageUrl(R.id.img_cover, compose.getCoverImg(), 0, 5)
                .itemView.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick("item", compose);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}

/*
 * Binds each Compose to a row showing its title and cover image, highlights the row whose key
 * matches the one given through setKey, and reports row taps as "item" events.
 */
package britetec.com.xinghuo_daying.widegt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.demo.R;
import com.example.libxhnet.oldapi.bean.Compose;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;

class LessonListAdapter extends BaseAdapter<Compose> {
    /**
     * Starts as an empty string so the equals call in convert cannot throw before setKey runs.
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
    public void convert(ViewHolder h, Compose compose) {
        // Selection is recomputed on every bind, so a recycled row never keeps the highlight of
        // its previous item.
        h.itemView.setSelected(key.equals(compose.getKey()));
        h.setText(R.id.tv_title, compose.getTitle()).setImageUrl(R.id.img, compose.getCoverImg(), 0, 5).itemView.setOnClickListener(view -> {
            if (onClick != null) {
                onClick.onClick("item", compose);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_lesson_list_item, parent, false);
    }
}

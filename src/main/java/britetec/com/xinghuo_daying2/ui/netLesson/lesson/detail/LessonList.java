/*
 * Shows a closable list of Compose lessons and funnels both row taps and the close button into one
 * OnClick set by the owner. Row taps arrive as ("item", compose) from LessonListAdapter, and the
 * close button sends ("close", null), so handlers must allow a null compose. setData passes the
 * current lesson key down so the matching row is drawn selected.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhnet.oldapi.bean.Compose;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import britetec.com.xinghuo_daying2.R;

public class LessonList extends RelativeLayout {
    private Context context;
    private OnClick onClick;
    private ImageView img_close;
    private RecyclerView rlv_lesson;
    private LessonListAdapter adapter;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public LessonList(Context context) {
        this(context, null);
    }

    public LessonList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lesson_list, this);
        initView(view);
    }

    private void initView(View view) {
        adapter = new LessonListAdapter();
        // The lambda reads onClick when a tap happens, so setOnClick may be called after
        // construction, which runs initView first. Taps that happen before a listener is set are
        // ignored.
        adapter.setOnClick((key, compose) -> {
            if (onClick != null) {
                onClick.onClick(key, compose);
            }
        });

        rlv_lesson = view.findViewById(R.id.rlv_lesson);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick("close", null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rlv_lesson.setLayoutManager(new LinearLayoutManager(context));
        rlv_lesson.setAdapter(adapter);
    }

    /**
     * The key is set before the list, so rows bound from the new list compare against the new key.
     */
    public void setData(String key, ArrayList<Compose> list) {
        adapter.setKey(key);
        adapter.setData(list);
    }

    public interface OnClick {
        void onClick(String key, Compose compose);
    }
}

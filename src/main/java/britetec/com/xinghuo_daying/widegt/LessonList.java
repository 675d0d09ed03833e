/*
 * Wraps a scrollable list of Compose lessons and a close button into one view, and inflates its
 * own layout in the constructor. Row taps and close taps both reach a single OnClick callback,
 * told apart by the key string: "item" with the tapped lesson, or "close" with null.
 */
package britetec.com.xinghuo_daying.widegt;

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

import britetec.com.xinghuo_daying.R;

public class LessonList  extends RelativeLayout {
    private Context context;
    private LessonListAdapter adapter;
    private RecyclerView rlv_lesson;
    private ImageView img_close;
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public LessonList(Context context) {
        this(context,null);
    }

    public LessonList(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LessonList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.layout_lesson_list,this));
    }

    private void initView(View v){
        adapter = new LessonListAdapter();
        // The lambda reads the onClick field at tap time, so a callback set later through
        // setOnClick still receives row taps; with none set, taps are ignored.
        adapter.setOnClick((key, data) -> {
            if (onClick != null) {
                onClick.onClick(key, data);
            }
        });
        rlv_lesson = v.findViewById(R.id.rlv_lesson);
        img_close = v.findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> {
            if (onClick != null) {
                onClick.onClick("close", null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rlv_lesson.setLayoutManager(new LinearLayoutManager(context));
        rlv_lesson.setAdapter(adapter);
    }


    /**
     * The key marks which row shows as selected. It is set before the list so that rows bound from
     * setData compare against it; setKey alone rebinds nothing.
     */
    public void setData(String key,ArrayList<Compose> list) {
        adapter.setKey(key);
        adapter.setData(list);
    }

    public interface OnClick {
        public void onClick(String key, Compose compose);
    }
}

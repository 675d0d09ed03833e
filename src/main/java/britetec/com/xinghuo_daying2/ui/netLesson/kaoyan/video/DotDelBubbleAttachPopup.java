/*
 * Shows a small popup attached to a point, with a time, a label and an icon chosen by type, and
 * close, previous, next and delete controls. onCreate finds the views, fills them from the
 * constructor values through setData, and then wires the clicks. Each click passes one of the
 * public constants to the listener if one is set. None of the handlers dismiss the popup.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class DotDelBubbleAttachPopup extends AttachPopupView {
    private TextView time1,name1,del1;
    private ImageView close1,pre1,next1,tag1;

    private String time, type;
    /**
     * Only these two type codes change the label and icon; any other type leaves both as the
     * layout defines them.
     */
    private final String TYPE1="1",TYPE2="2";

    private DotDelBubbleAttachPopup.OnToClickListener onToClickListener;
    /**
     * Public so that a listener can compare the value it receives against these names.
     */
    public final String CLOSE="CLOSE",PRE="PRE",NEXT="NEXT",DEL="DEL";

    public DotDelBubbleAttachPopup(Context context, String time, String type) {
        super(context);
        this.time = time;
        this.type = type;
    }
    /**
     *
     * 设置1、2数据
     *
     */
    private void setData() {
        time1.setText(time);
        if (TYPE1.equals(type)){
            name1.setText("划重点");
            tag1.setImageResource(R.mipmap.icon_huazhongdian);
        }
        if (TYPE2.equals(type)){
            name1.setText("划难点");
            tag1.setImageResource(R.mipmap.icon_youdiannan);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dot_del;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        time1 = (TextView) findViewById(R.id.time1);
        name1 = (TextView) findViewById(R.id.name1);
        del1 = (TextView) findViewById(R.id.del1);
        close1 = (ImageView) findViewById(R.id.close1);
        tag1 = (ImageView) findViewById(R.id.tag1);
        pre1 = (ImageView) findViewById(R.id.pre1);
        next1 = (ImageView) findViewById(R.id.next1);

        // The data is filled before the handlers are wired; both depend on the findViewById calls
        // above.
        setData();
        funClick();
    }

    private void funClick() {
        close1.setOnClickListener(view -> {
            // Clicks made before a listener is set are only tracked, not forwarded.
            if (onToClickListener!=null)onToClickListener.toClick(CLOSE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        del1.setOnClickListener(view -> {
            if (onToClickListener!=null)onToClickListener.toClick(DEL);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        pre1.setOnClickListener(view -> {
            if (onToClickListener!=null)onToClickListener.toClick(PRE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        next1.setOnClickListener(view -> {
            if (onToClickListener!=null)onToClickListener.toClick(NEXT);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setOnToClickListener(DotDelBubbleAttachPopup.OnToClickListener onToClickListener) {
        this.onToClickListener = onToClickListener;
    }

    public interface OnToClickListener {
        void toClick(String text);
    }
}

/*
 * A partial-shadow dropdown that shows a copy of the given menu list in a four-column grid, with
 * the current index passed to the adapter. Every tap on a grid item reports the position and menu
 * to OnCallBack and then dismisses. The close icon dismisses without a selection. The callback
 * must be set through setOnCallBack before the user picks an item, because it is called without a
 * null check.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhnet.oldapi.bean.GradeMenu;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import britetec.com.xinghuo_daying2.R;

public class YearPopupView extends PartShadowPopupView {
    private YearAdapter yearAdapter;
    private List<GradeMenu> list = new ArrayList<>();
    private OnCallBack onCallBack;
    private int currNum = 0;

    public YearPopupView(Context context, List<GradeMenu> list, int currNum) {
        super(context);
        this.list.clear();
        this.list.addAll(list);
        this.currNum = currNum;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.year_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Closing is also reported to click analytics, after the popup has been dismissed.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // An explicit Function2 is used so the Kotlin adapter can call back into Java; invoke
        // returns null to satisfy the Unit result.
        rv.setAdapter(yearAdapter = new YearAdapter(new Function2<Integer, GradeMenu, Unit>() {
            @Override
            public Unit invoke(Integer integer, GradeMenu gradeMenu) {
                onCallBack.selectItem(integer, gradeMenu);
                dismiss();
                return null;
            }
        }));
        yearAdapter.setNum(currNum);
        yearAdapter.setData(list);
    }

    public interface OnCallBack {
        void selectItem(int position, GradeMenu gradeMenu);
    }
}

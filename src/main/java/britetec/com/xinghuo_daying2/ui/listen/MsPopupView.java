/*
 * A bottom popup that lets the user pick a menu entry from a three-column grid. The constructor
 * copies the given list and remembers the current index, and onCreate builds the adapter from
 * them. A tap either just closes the popup or reports the chosen position and menu to OnCallBack
 * and then closes.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhnet.oldapi.bean.GradeMenu;
import com.example.libxhutils.utils.DeviceUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.common.GridSpacingItemDecorationA;

public class MsPopupView extends BottomPopupView {
    private MsAdapter yearAdapter;
    private List<GradeMenu> list = new ArrayList<>();

    private OnCallBack onCallBack;
    private int currNum = 0;

    public MsPopupView(Context context, List<GradeMenu> list, int currNum) {
        super(context);
        // Copying into a private list means later changes to the caller's list do not reach the
        // popup.
        this.list.clear();
        this.list.addAll(list);
        this.currNum = currNum;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ms_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.rv);
        rv.addItemDecoration(new GridSpacingItemDecorationA(3, (int) DeviceUtil.dp2px(getContext(), 10f), (int) DeviceUtil.dp2px(getContext(), 12f), false));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The lambda returns null because it implements a Kotlin function type whose result is
        // Unit.
        rv.setAdapter(yearAdapter = new MsAdapter((integer, menu, s) -> {

            // When the adapter passes "equal", the popup closes without calling the callback.
            if ("equal".equals(s)) {
                dismiss();
                return null;
            }

            // No null check is done here, so setOnCallBack must be called before a selection other
            // than "equal" can happen.
            onCallBack.selectItem(integer, menu);
            dismiss();
            return null;
        }));
        yearAdapter.setNum(currNum);
        yearAdapter.setData(list);
    }

    public interface OnCallBack {
        void selectItem(int position, GradeMenu gradeMenu);
    }
}

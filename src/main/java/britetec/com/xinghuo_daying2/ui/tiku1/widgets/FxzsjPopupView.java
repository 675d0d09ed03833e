/*
 * Bottom sheet that lists the items passed to the constructor in one column. onCreate sets the
 * header and the close button and binds an empty-state view to the list. It then shows loading and
 * fills the list at once through retryData, which also serves as the retry action. Tapping a whole
 * row only closes the sheet. Tapping a child view inside a row passes the adapter, view and
 * position to the Onclick callback, when one was given, and then closes the sheet.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList5CommonAdapter1;

public class FxzsjPopupView extends BottomPopupView{
    private Context context;
    public Onclick onclick;
    private TikuList5CommonAdapter1 sjsxAdapter;
    private EmptyViewNewNew emptyview;
    private RecyclerView recyclerView;
    private TextView tv_close,tv_header;
    private List<FtkBean5f1> mNavigationList;

    public FxzsjPopupView(Context context,Onclick onclick,List<FtkBean5f1> mNavigationList) {
        super(context);
        this.context = context;
        this.onclick =onclick;
        this.mNavigationList =mNavigationList;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup2;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tv_header=findViewById(R.id.tv_header);
        tv_header.setText("选择要排名的试卷");
        tv_close=findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        recyclerView=findViewById(R.id.recycler_view1);
        emptyview=findViewById(R.id.emptyview1);
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
        int spanCount = 1;
        // The second spanCount fills GridLayoutManager's orientation argument, where 1 is
        // RecyclerView.VERTICAL, so the list is a single vertical column.
        recyclerView.setLayoutManager( new GridLayoutManager(context, spanCount, spanCount,false));
        sjsxAdapter = new TikuList5CommonAdapter1();
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap just closes the sheet; nothing is sent to Onclick.
                FtkBean5f1 mutiItem = mNavigationList.get(position);
                dismiss();
            }
        });
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onclick!=null){
                    // The callback fires before dismiss, so it runs while the sheet is still
                    // showing.
                    onclick.onbackdata(adapter,view,position);
                }
                dismiss();
            }
        });
        emptyview.loading();
        retryData();
    }
    private void retryData() {
        // A null or empty list shows the no-data state and leaves the adapter untouched. Otherwise
        // the list given to the constructor goes to the adapter, so a retry shows the same items
        // again.
        if (mNavigationList != null && mNavigationList.size() > 0) {
            emptyview.success();
            sjsxAdapter.setNewData(mNavigationList);
        } else {
            emptyview.nodata();
        }
    }
    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 692 dp, converted to pixels for the current display.
        return MSizeUtils.dp2px(context,692);
    }
    public interface Onclick{
        void onbackdata(BaseQuickAdapter adapter, View view, int position);
    }
}

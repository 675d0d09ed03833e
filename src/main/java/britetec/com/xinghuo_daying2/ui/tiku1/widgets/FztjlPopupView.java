/*
 * Bottom popup that fetches a list of paper records through Ftiku9Presenter and shows them in a
 * one-column list, backed by an empty/loading/retry view. onCreate finds the views, builds the
 * adapter and presenter, and then starts the first request. The retry listener repeats the same
 * request. The presenter's success callback replaces mNavigationList and feeds it to the adapter.
 * Item clicks index into that same list, so a tapped position maps to the record the adapter is
 * showing. onDestroy releases the presenter.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBean1f1;
import com.example.libxhnet.newapi.ibean.FtkBean1f1f1;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.example.libxhnet.newapi.ipresenter.Ftiku9Presenter;
import com.example.libxhnet.newapi.iview.Ftiku9View;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList2CommonAdapter;

public class FztjlPopupView extends BottomPopupView  {
    private TextView tv_close;
    private Context context;
    private RecyclerView recyclerView;
    private EmptyViewNewNew emptyview;
    private TikuList2CommonAdapter sjsxAdapter;
    /**
     * Starts empty and is replaced wholesale by each successful load; item clicks read from it by
     * adapter position.
     */
    private List<FtkBean1f1f1> mNavigationList;
    private Ftiku9Presenter presenter1;
    /**
     * Request parameters; may be null, in which case every load goes through gettiku.
     */
    private FtkBean5f1 bean5f1;

    public FztjlPopupView(Context context, FtkBean5f1 bean5f1) {
        super(context);
        this.context=context;
        this.bean5f1 = bean5f1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup;
    }

    public void setdata(List<FtkBean1f1f1> maps) {


    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recycler_view1);
        emptyview = findViewById(R.id.emptyview1);
        emptyview.notices("暂无做题记录","没有网络了,检查一下吧","正在加载....","");
        // The retry listener uses presenter1, which is assigned further down in onCreate. That
        // works because a retry can only fire after onCreate has finished.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                // Same branch as the initial load: a non-null bean with a non-empty paper key uses
                // gettiku1, and anything else (including a null bean) uses gettiku.
                if(bean5f1!=null&&!TextUtils.isEmpty(bean5f1.getPaperKey())){
                    presenter1.gettiku1(bean5f1);
                }else {
                    presenter1.gettiku(bean5f1);
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        mNavigationList = new ArrayList<>();
        sjsxAdapter = new TikuList2CommonAdapter();
        recyclerView.setAdapter(sjsxAdapter);
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, which shows the list last passed to retryData;
                // the popup is dismissed before the report screen starts.
                FtkBean1f1f1 subseginfo33 = mNavigationList.get(position);
                dismiss();
                // Implicit intent whose action is the app package name plus a fixed suffix. It
                // opens whichever activity declares that action, and startActivity throws
                // ActivityNotFoundException if none does.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuReportActivity");
                intent.putExtra("paperKey", subseginfo33.getPaperKey());
                intent.putExtra("exerciseTime", subseginfo33.getExerciseTime());
                intent.putExtra("cat_key", subseginfo33.getKey());
                intent.putExtra("name", subseginfo33.getPaperName());
                intent.putExtra("userPracticeKey", subseginfo33.getUserPracticeKey());
                intent.putExtra("paperAnswerType", subseginfo33.getPaperAnswerType());
                intent.putExtra("source","14");
                context.startActivity(intent);
            }
        });
        // Child-view clicks do not navigate; they only show a toast and close the popup.
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showLong("跳转bufen->做题记录");
                dismiss();
            }
        });
        presenter1 = new Ftiku9Presenter();
        presenter1.onCreate(new Ftiku9View() {

            @Override
            public void OnFtiku9Success(Object object) {
                // The cast assumes the presenter always delivers an FtkBean1f1 here, otherwise a
                // ClassCastException is thrown.
                FtkBean1f1 bean1 = (FtkBean1f1)object;
                mNavigationList = bean1.getPaperList();
                // An empty paper list is treated like the no-data and failure callbacks and shows
                // the empty state instead of an empty list.
                if(mNavigationList.size() == 0){
                    emptyview.nodata();
                }else {
                    retryData(mNavigationList);
                }
            }

            @Override
            public void OnFtiku9Nodata(String s) {
                emptyview.nodata();
            }

            @Override
            public void OnFtiku9Fail(String s) {
                emptyview.nodata();
            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });
        // The loading state is shown before the request, and one of the three presenter callbacks
        // moves it to success or nodata.
        emptyview.loading();
        if(bean5f1!=null&&!TextUtils.isEmpty(bean5f1.getPaperKey())){
            presenter1.gettiku1(bean5f1);
        }else {
            presenter1.gettiku(bean5f1);
        }
    }
    /**
     * Switches the empty view to its content state and replaces the adapter's data with maps.
     */
    public void retryData(List<FtkBean1f1f1> maps){
        emptyview.success();
        this.sjsxAdapter.setNewData(maps);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup height at the pixel value MSizeUtils.dp2px gives for 692 with this
        // context.
        return MSizeUtils.dp2px(context,692);
    }

    @Override
    public void onDestroy() {
        // presenter1 is only assigned in onCreate, so the check covers a popup destroyed before it
        // was created.
        if(presenter1!=null){
            this.presenter1.onDestory();
        }
        super.onDestroy();
    }
}

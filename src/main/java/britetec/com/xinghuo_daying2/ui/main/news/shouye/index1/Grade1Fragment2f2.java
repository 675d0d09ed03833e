/*
 * Shows a home-page listening-resource section and follows the same flow as the course section.
 * Arguments give the section bean and the query bean, donetworkAdd builds the adapter and the
 * presenter, retryDataAdd asks for items through get2, and the callbacks pass results to the base
 * class's OnOrder handlers. Tapping a child view of an item, inside a login check, saves that
 * single resource to MMKV as JSON and then opens the audio screen with its supporting key.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.BookRes;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f2Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;
import britetec.com.xinghuo_daying2.ui.video.AudioActivity;

public class Grade1Fragment2f2 extends SlbBaseFragmentViewPageYewuList2 implements  Findex1f33View{
    private Grade1f2Adapter mAdapter1;
    private List<Findex1f2Bean2> mList1;
    //    获取首页模块相关资源
    private Findex1f3Presenter presenter1;
    private GradeBean bean;
    private GradeBean bean1;
    @Override
    public int getLayoutResId() {
        return britetec.com.xinghuo_daying2.R.layout.fragment_grade1_f1;
    }

    /**
     * The beans are stored under 'data' and 'datalist', the keys onCreate reads back.
     */
    public static Grade1Fragment2f2 newInstance(GradeBean bean, GradeBean bean1) {
        Grade1Fragment2f2 fragment = new Grade1Fragment2f2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("datalist", bean1);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * A null bundle sets nothing, and onCreate then leaves every field at its initial value.
     */
    public static Grade1Fragment2f2 newInstance(Bundle bundle) {
        Grade1Fragment2f2 fragment = new Grade1Fragment2f2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 exists only after donetworkAdd has run.
        if(presenter1!=null){
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            // Absent keys fall back to an empty name, rvitem 1, from 0 and title_vis 0.
            name = getArguments().getString("name","");
            rvitem = getArguments().getInt("rvitem",1);
            from = getArguments().getInt("from",0);//0是首页，1是列表（表示点击查看更多进来的）
            title_vis = getArguments().getInt("title_vis",0);//1是显示标题

            bean =(GradeBean) getArguments().getSerializable("data");
            bean1 =(GradeBean) getArguments().getSerializable("datalist");

            content1=name;
            content2="查看更多听力";
        }
    }
    @Override
    protected void findviewAdd(View mView) {

    }
    @Override
    protected void onclickAdd() {
        tv2.setOnClickListener(v -> {
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
            intent.putExtra("name", "听力资源");
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 0);
            intent.putExtra("data", bean);
            // LtNumber is cleared on a copy of bean1, so later get2 calls from this fragment keep
            // it. bean1 must be non-null.
            GradeBean bean2 = new Gson().fromJson(new Gson().toJson(bean1), GradeBean.class);
            bean2.setLtNumber("");
            intent.putExtra("datalist", bean2);
            requireActivity().startActivity(intent);
        });
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
        });
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv1) {
            }
            // The handling is passed as a callback to isLogin. The item is taken by position from
            // the adapter's current data.
            isLogin(() -> {
                Findex1f2Bean2 item = (Findex1f2Bean2) adapter.getData().get(position);
                // The resource is saved under 'BookRes' as a one-element JSON list before the
                // audio screen starts, so the stored value describes only this item and replaces
                // any earlier one.
                List<BookRes> list = new ArrayList<>();
                BookRes res = new BookRes();
                res.setName(item.getName());
                res.setId(item.getId());
                res.setSupportingKey(item.getSupportingKey());
                list.add(res);
                String json = new Gson().toJson(list);
                MmkvUtils.getInstance().set_common("BookRes", json);
                MmkvUtils.getInstance().get_common("BookRes", "");
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity");
                // The supporting key travels in the extra named by AudioActivity's SUPPORT_KEY.
                intent.putExtra(AudioActivity.Companion.getSUPPORT_KEY(), item.getSupportingKey());
                requireActivity().startActivity(intent);
                return null;
            });
        });

    }
    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new Grade1f2Adapter();
        recyclerView1.setAdapter(mAdapter1);
        if (from==0){
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // The paging fields are set before the presenter is created: the page size is set very
        // large and the page is reset to 1.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        // The fragment registers as the presenter's view, so get2 results return through the
        // OnFindex1f3 callbacks.
        presenter1.onCreate(this);


    }
    @Override
    protected void retryDataAdd() {
        if (bean1!=null){
            // get2 runs only when bean1 is present, using its key, id and LtNumber.
            presenter1.get2(bean1.getKey(), bean1.getId(), bean1.getLtNumber());
        }
    }
    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }
    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }






    @Override
    public String getIdentifier() {
        // The identifier is the current thread's running time in milliseconds, as a string.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object t) {
        mList1=new ArrayList<>();
        // This assumes the result is an FtkBeanCom2. Any other type throws ClassCastException.
        mList1 = ((FtkBeanCom2) t).getList();

        if (mList1.size() >=0) {
            List<Findex1f2Bean2> bb=new ArrayList<>();
            // Every branch passes the whole mList1, so 5 items arrive and all 5 are shown, on the
            // home page as well as in the list view.
            if (mList1.size() >3) {

                for (int i=0;i<3;i++){
                    bb.add(mList1.get(i));
                }
                if (from==0){
                    OnOrderSuccess(mList1);
                }else{
                    OnOrderSuccess(mList1);
                }
            }else{
                OnOrderSuccess(mList1);
            }

            // On the home page the title and the more link are hidden. In the list view the more
            // link shows, and the title shows only when title_vis is 1.
            if (from==0){
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            }else {
                if (title_vis==1){
                    tv1.setVisibility(View.VISIBLE);
                }else {
                    tv1.setVisibility(View.GONE);
                }
                tv2.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void OnFindex1f3Fail(String msg) {
        // Failures and empty results are forwarded unchanged to the base class handlers, which
        // ignore the message.
        OnOrderFail();
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
        OnOrderNodata();
    }
}

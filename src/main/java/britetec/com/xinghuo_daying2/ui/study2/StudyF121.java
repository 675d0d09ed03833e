/*
 * Shows one course section in a StudyAdapter1 list, with header views, an empty-state view and
 * paging fields that come from the inherited base fragment. onCreate copies the fragment arguments
 * into fields. If a StudyBean4 was passed, retryDataAdd shows its live section directly. Otherwise
 * it asks presenter1 to load the list from the getChooseClassList endpoint, and the OnFstudy1
 * callbacks pass the result to OnOrderSuccess or OnOrderNodata. retryDataAdd uses presenter1 and
 * onclickAdd uses mAdapter1, and donetworkAdd creates both, so both methods depend on donetworkAdd
 * having run first.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fstudy1Presenter;
import com.example.libxhnet.newapi.iview.Fstudy1View;
import com.example.libxhnet.oldapi.bean.AssembleTeam;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.StudyBean1;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libutils.app.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.adapter.StudyAdapter1;

/**
 * Implements Fstudy1View so that presenter1 reports its results through the three OnFstudy1
 * callbacks at the end of the class.
 */
public  class StudyF121 extends SlbBaseFragmentViewPageYewuLists2 implements Fstudy1View {
    private StudyAdapter1 mAdapter1;
    private List<StudyBean1> mList1;
    private Fstudy1Presenter presenter1;
    private GradeBean bean,bean1;
    /**
     * When this is non-null, retryDataAdd takes the list from it and sends no request.
     */
    private StudyBean4 bean2;
    /**
     * Container whose background retryDataAdd switches depending on whether any items were found.
     */
    private LinearLayout ll91;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f2;
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate skips the whole block and the
     * inherited fields keep their defaults.
     */
    public static StudyF121 newInstance(Bundle bundle) {
        StudyF121 fragment = new StudyF121();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is still null if donetworkAdd never ran.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent keys fall back to defaults: name and key become "", the four int flags become 1,
        // and tablayoutId becomes null.
        if (getArguments() != null) {
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name=getArguments().getString("name","");
            key=getArguments().getString("key","");
            rvitem=getArguments().getInt("rvitem",1);
            from=getArguments().getInt("from",1);
            title_vis=getArguments().getInt("title_vis",1);
            bg_vis=getArguments().getInt("bg_vis",1);
            bean=getArguments().getParcelable("data");
            bean1=getArguments().getParcelable("datalist");
            // getSerializable gives null when the key is absent, which selects the network branch
            // in retryDataAdd.
            bean2 = (StudyBean4) getArguments().getSerializable("StudyBean4");

            content1=name;
            content2="查看全部";
        }
    }
    @Override
    protected void findviewAdd(View v) {
        ll91 = v.findViewById(R.id.ll91);
    }
    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // bg_vis 0 selects the item3 layout with mode 2; any other value, including the default 1,
        // selects item2 with mode 1.
        if(bg_vis==0){
            mAdapter1 = new StudyAdapter1(R.layout.study1_item3, 2);
        }else{
            mAdapter1 = new StudyAdapter1(R.layout.study1_item2, 1);
        }
        recyclerView1.setAdapter(mAdapter1);

        // Only from 0 shows the loading state before the first request.
        if(from==0){
            emptyview1.loading();
        }
        init_adapter(mAdapter1);//初始化刷新头样式等
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Fstudy1Presenter();
        // Passes this fragment as the Fstudy1View, so the presenter's callbacks arrive in the
        // methods below.
        presenter1.onCreate(this);

    }
    @Override
    protected void retryDataAdd(){
        String pagesize= PAGE_SIZE+"";
        String pageindex= mNextRequestPage+"";
        String tablayoutId1=tablayoutId;
        // The empty-view texts are set before either branch, so the loading, no-network and
        // no-data states all show them.
        emptyview1.notices("暂无课程哦~","没有网络了,检查一下吧","正在加载....","");
        if(bean2==null){
            // In the network branch both header texts stay hidden until a result arrives. The
            // lighter background is applied only when bg_vis is 0.
            if(bg_vis==0){
                ll91.setBackgroundResource(R.drawable.bg_tiku101);
            }
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            emptyview1.loading();
            // The common base address is joined with a fixed path, and the argument key is sent as
            // the request parameter.
            String baseurl1= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"netcourse/getChooseClassList";
            presenter1.get1(baseurl1,key);
        }else{
            // The work is posted 100 ms later on the calling thread's looper, so the views are
            // updated after this method has returned.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList1 = new ArrayList<>();
                    mList1=bean2.getLiveBean().getResourceList();
                    // key and name are overwritten with the catalog's values, so a later tap on
                    // tv2 opens StudyAct1 for this catalog and not for the argument key.
                    key=bean2.getLiveBean().getCatalogKey();
                    name=bean2.getLiveBean().getCatalogName();
                    if(mList1.size()>0){
                        ll91.setBackgroundResource(R.drawable.bg_tiku10);
                        // The "more" link appears only when isMore() is exactly "1"; an empty list
                        // always hides it.
                        if(bean2.getLiveBean().isMore().equals("1")){
                            tv2.setVisibility(View.VISIBLE);
                        }else{
                            tv2.setVisibility(View.GONE);
                        }
                        OnOrderSuccess(mList1);
                    }else{
                        ll91.setBackgroundResource(R.drawable.bg_tiku101);
                        tv2.setVisibility(View.GONE);
                        OnOrderNodata();
                    }
                    tv1.setVisibility(View.VISIBLE);
                }
            },100);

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
    protected void onclickAdd() {
        tv2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.StudyAct1");
                intent.putExtra("name", name);
                intent.putExtra("key", key);
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 1);
                intent.putExtra("title_vis", 0);
                intent.putExtra("bg_vis", 0);
                // The cast makes the call bind to the Serializable overload of putExtra, because a
                // bare null would be ambiguous between overloads.
                intent.putExtra("StudyBean2",(Serializable)null);
                requireActivity().startActivity(intent);
            }
        });

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,final int position) {
                // This local bean1 hides the GradeBean field of the same name inside the handlers.
                final StudyBean1 bean1 = (StudyBean1) adapter.getData().get(position);
                int id = view.getId();
                // The row's own tv2 is a different view from the inherited header tv2. Both row
                // actions run inside isLogin, and each lambda returns null because the callback
                // type needs a return value.
                if (id == R.id.tv2) {
                        isLogin(() -> {
                            // The label gains the "(全)" suffix when the top activity's class name
                            // contains StudyAct1. position + 1 turns the index into a 1-based
                            // rank, so the third row reports 3.
                            SaUtil.INSTANCE.setClickList("学习-在线课-今日直播" +
                                    (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ?
                                            "(全)" : ""), "网课", bean1.getNetCourseKey(), position + 1, "网课详情");
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity");
                            intent.putExtra("key", bean1.getNetCourseKey());
                            startActivity(intent);
                            return null;
                        });

                } else if (id == R.id.tv_2) {
                        isLogin(() -> {
                            SaUtil.INSTANCE.setClickList("学习-在线课-今日直播" +
                                    (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ?
                                            "(全)" : ""), "网课", bean1.getNetCourseKey(), position + 1, "免费领取");
                            // The claim request goes through the inherited getPresenter. Only when
                            // the callback fires does the fragment show a toast and mark the row
                            // through setPos12(position).
                            getPresenter().freeBuyNetCourse(bean1.getNetCourseKey(), new Function1<AssembleTeam, Unit>() {
                                @Override
                                public Unit invoke(AssembleTeam bean) {
                                    ToastUtils.showLong("已领取");
                                    mAdapter1.setPos12(position);
                                    return null;
                                }
                            });
                            return null;
                        });
                }
            }
        });




    }


    @Override
    public String getIdentifier() {
        return SystemClock.currentThreadTimeMillis()+"";
    }
    //以上是方法的重写
    @Override
    public void OnFstudy1Success(Object o) {
        mList1 = new ArrayList<StudyBean1>();
        // The cast assumes the presenter always delivers an FtkBeanCom2; any other type throws
        // ClassCastException.
        mList1=((FtkBeanCom2) o).getList();
        // Whatever its size and whatever the value of from, a non-empty result always reaches
        // OnOrderSuccess with the full list; only an empty list shows the no-data view.
        if(mList1.size()>0){
            List<StudyBean1> list = new ArrayList<>();
            if(mList1.size()>3){
                for(int i=0;i<3;i++){
                    list.add(mList1.get(i));
                }
                if(from==0){
                    OnOrderSuccess(mList1);
                }else{
                    OnOrderSuccess(mList1);
                }
            }else{
                OnOrderSuccess(mList1);
            }

        }else{
            emptyview1.nodata();
        }
    }

    @Override
    public void OnFstudy1Nodata(String bases) {
        // A no-data reply and a failure are handled the same way, both through OnOrderNodata.
        OnOrderNodata();
    }

    @Override
    public void OnFstudy1Fail(String bases) {
        OnOrderNodata();
    } //加载出错





}

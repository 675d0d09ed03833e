/*
 * Shows one tab's list and falls back to an advert when the list is empty or cannot be loaded.
 * findview reads the tab item from the arguments into pos and guanggao_key, sets up the adapter,
 * and creates presenter1 for the list and presenter2 for the advert. retryData requests the list
 * for pos. A successful non-empty load fills the adapter and caches the response. A row's child
 * click finds its item in that cache by id and opens EBookDetailActivity2, and onDestroy releases
 * both presenters and banner2Detail.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index2;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.ibean.Findex2studyBean2;
import com.example.libxhnet.newapi.ipresenter.AdPresenter;
import com.example.libxhnet.newapi.ipresenter.Findex2study1Presenter;
import com.example.libxhnet.newapi.iview.AdView;
import com.example.libxhnet.newapi.iview.Findex2study1View;
import com.example.libxhnet.oldapi.bean.Advert;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.ebook.EBookDetailActivity2;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Study1f1Adapter1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList1;

//最近特训营
public class Study1Fragment4 extends SlbBaseFragmentViewPageYewuList1 implements Findex2study1View {
    /**
     * Delivers list results to this fragment's OnFindex2study1 callbacks; it is assigned in
     * findview, so retryData sends nothing before that.
     */
    private Findex2study1Presenter presenter1;
    /**
     * Requests the advert that is used when the list is empty, absent or failed.
     */
    private AdPresenter presenter2;
    private Banner2Detail banner2Detail;
    private Study1f1Adapter1 mAdapter1;
    /**
     * Replaced by a new list on every successful load; the instance made in findview is never
     * handed to the adapter.
     */
    private List<BjyyBeanYewu3> mList1;
    private LinearLayout ll111;
    private ImageView iv11;

    @Override
    public void onDestroy() {
        // Each helper is null-checked because it is only assigned in findview; all of them are
        // released before super.onDestroy.
        if (presenter1 != null)
            presenter1.onDestory();
        if(presenter2!=null)
            presenter2.onDestory();
        if(banner2Detail!=null)
            banner2Detail.onDestroy();
        super.onDestroy();
    }

    /**
     * Numeric id of the tab item; it stays 0 without a "data" argument and is sent as a string in
     * list requests and as the refresh event's payload.
     */
    private int pos=0;
    private String tablayoutId;
    private BjyyBeanYewu3 gradeItem;
    /**
     * Set from the item's getImg() and passed to every advert request; it stays empty when no item
     * was given.
     */
    private String guanggao_key="";
    /**
     * Stores the item under "data", the key that findview reads.
     */
    public static Study1Fragment4 newInstance(BjyyBeanYewu3 data) {

        Study1Fragment4 fragment = new Study1Fragment4();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Uses the bundle as-is; a null bundle leaves no arguments, so findview skips the tab item and
     * pos stays 0.
     */
    public static Study1Fragment4 newInstance(Bundle data) {

        Study1Fragment4 fragment = new Study1Fragment4();

        if (data != null)
            fragment.setArguments(data);

        return fragment;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study2_item1;
    }

    @Override
    protected void findview(View view) {
        super.findview(view);

        ll111=view.findViewById(R.id.ll111);
        // Stays hidden until rows or an advert are shown.
        ll111.setVisibility(View.GONE);
        // The advert image goes into the no-data layout of emptyView1, not into the list.
        iv11=emptyView1.getmNodataLayout().findViewById(R.id.iv1nodata);
        iv11.setImageResource(R.drawable.bg_tiku10);


        mList1 = new ArrayList<>();
        mAdapter1 = new Study1f1Adapter1();
        recyclerView1.setAdapter(mAdapter1);


        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            gradeItem = (BjyyBeanYewu3) getArguments().getSerializable("data");
            if(gradeItem!=null){
                // Integer.parseInt throws NumberFormatException for a non-numeric id; id "7" gives
                // pos 7 and shows tv1, while id "0" hides it.
                pos=Integer.parseInt(gradeItem.getId());
                guanggao_key=gradeItem.getImg();

                tv0.setText(gradeItem.getName());
                if(pos>0){
                    //显示
                    tv1.setVisibility(View.VISIBLE);
                }else{
                    tv1.setVisibility(View.GONE);
                }
            }
        }


        presenter1 = new Findex2study1Presenter();
        presenter1.onCreate(this);
        presenter2 = new AdPresenter();
         banner2Detail=new Banner2Detail();
        presenter2.onCreate(new AdView<Advert>() {
            @Override
            public void onSuccess(Advert data) {
                // Switching to the no-data state reveals iv11 for the advert image; tv1 and iv1
                // are hidden so that only the advert remains.
                emptyView1.nodata();
                ll111.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);

                Glide.with(requireActivity()).load(data.getImg()).into(iv11);
                // A click opens the advert through banner2Detail and is then reported to the
                // analytics helper.
                iv11.setOnClickListener(v-> {
                    banner2Detail.toDetail(requireContext(), data);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @Override
            public void onFail(String errMsg) {
                // With neither a list nor an advert available, ll111 is hidden again.
                emptyView1.success();
                ll111.setVisibility(View.GONE);
            }

            @Override
            public String getIdentifier() {
                // Thread CPU time in milliseconds, not wall-clock time, so successive calls may
                // return the same string.
                return "" + SystemClock.currentThreadTimeMillis();
            }
        });

    }


    @Override
    protected void onclick() {
        super.onclick();
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the refresh event with pos as its payload; findview only makes tv1 visible
                // when pos > 0.
                EventBus.getDefault().post(new EventMsg("onRefreshStudy1Fragment0",pos));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 gradeItem = (BjyyBeanYewu3) adapter.getData().get(position);

            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 gradeItem = (BjyyBeanYewu3) adapter.getData().get(position);

                // Rows keep only id, name and resoureName, so the full item is fetched from the
                // response that OnFindex2study1Success cached under this same key.
                Findex2studyBean2 fixedJsonBean = MmkvUtils.getInstance().get_common_json("最近特训营list", Findex2studyBean2.class);

                List<Findex2studyBean1> list=
                        fixedJsonBean.getList();
                for (Findex2studyBean1 item : list) {
                    // Matches on getId, the field each row id was built from. The first match
                    // opens EBookDetailActivity2 with that id as the "key" extra, and the loop
                    // stops there.
                    if(item.getId().equals(
                            gradeItem.getId())){
                        Intent intent = new Intent(requireContext(), EBookDetailActivity2.class);
                        intent.putExtra("key",item.getId());
                        startActivity(intent);

                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void retryData() {
        super.retryData();
        // Requests the list for pos, so pos 7 sends "7"; results come back through the callbacks
        // below.
        if (presenter1 != null)
            presenter1.get(""+pos);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void OnFindex2study1Success(Object data) {
        // Starts a fresh list on each load, so rows from an earlier response are dropped.
        mList1 = new ArrayList<>();
        Findex2studyBean2 findex2studyBean2 = (Findex2studyBean2) data;
        List<Findex2studyBean1> list =
                findex2studyBean2.getList();
        // An empty list takes the same advert path as Nodata and Fail, and nothing is cached.
        if(list.size()==0){
            //advert
            presenter2.getAdvertisingInfo("",guanggao_key);
        }else{

            for (int i = 0; i < list.size(); i++) {
                // Each item becomes a row keyed by getId, with an empty second field and false as
                // the last argument; the child-click lookup depends on this id.
                mList1.add(new
                        BjyyBeanYewu3(list.get(i).getId(),"",
                        list.get(i).getName(),
                        list.get(i).getResoureName(),
                        false));
            }
            emptyView1.success();
            ll111.setVisibility(View.VISIBLE);

            mAdapter1.setNewData(mList1);

            // Written only after the adapter is filled, so the cache read on child clicks holds
            // the latest non-empty response.
            MmkvUtils.getInstance().set_common_json2("最近特训营list", findex2studyBean2);
        }
    }

    @Override
    public void OnFindex2study1Nodata(String data) {
        //advert
        presenter2.getAdvertisingInfo("",guanggao_key);
    }

    @Override
    public void OnFindex2study1Fail(String errMsg) {
        //advert
        presenter2.getAdvertisingInfo("",guanggao_key);
    }

    @Override
    public String getIdentifier() {
        // Returns the same thread-CPU-time string as the advert callback's identifier.
        return "" + SystemClock.currentThreadTimeMillis();
    }
}

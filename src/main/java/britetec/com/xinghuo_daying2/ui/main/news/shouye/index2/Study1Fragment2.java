/*
 * Shows one study card, using the BjyyBeanYewu3 in its "data" argument: the bean's id, parsed to
 * pos, picks the course list to request, and its img field is the advert key. findview builds both
 * presenters and reads the argument, and retryData asks Findex2study1Presenter for pos. A
 * non-empty result fills the adapter, keeps the raw courses for click lookup and saves the
 * response in MMKV. An empty result, a no-data reply or a failure asks AdPresenter for an advert
 * instead, which is shown in the no-data layout, or the card body is hidden. The title's refresh
 * view posts an EventBus event that carries pos.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index2;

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
import com.pelvivel.appcommon.jiekou.Lesson2Detail;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Study1f1Adapter1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList1;

public class Study1Fragment2 extends SlbBaseFragmentViewPageYewuList1 implements Findex2study1View {
    private Findex2study1Presenter presenter1;
    private AdPresenter presenter2;

    private Study1f1Adapter1 mAdapter1;
    private LinearLayout ll111;
    private ImageView iv11;
    /**
     * The card's index, parsed from the bean id. It is also the request parameter and the value
     * sent in the refresh event.
     */
    private int pos = 0;
    /**
     * The advert key, taken from the card bean's img field. It stays "" when no bean is given.
     */
    private String guanggao_key = "";
    private String tablayoutId;
    private List<BjyyBeanYewu3> mList1;
    /**
     * The raw course beans from the latest non-empty response, used to open a course's detail.
     */
    private List<Findex2studyBean1> mCourses1 = new ArrayList<>();
    private BjyyBeanYewu3 gradeItem;
    private Banner2Detail banner2Detail;
    private Lesson2Detail lesson2Detail;

    /**
     * Releases both presenters and both detail helpers before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (null != presenter1) {
            presenter1.onDestory();
        }
        if (null != presenter2) {
            presenter2.onDestory();
        }
        if (null != banner2Detail) {
            banner2Detail.onDestroy();
        }
        if (null != lesson2Detail) {
            lesson2Detail.onDestroy();
        }
        super.onDestroy();
    }

    public static Study1Fragment2 newInstance(BjyyBeanYewu3 data) {
        Study1Fragment2 fragment = new Study1Fragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Study1Fragment2 newInstance(Bundle bundle) {
        Study1Fragment2 fragment = new Study1Fragment2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study2_item1;
    }

    @Override
    protected void findview(View view) {
        super.findview(view);
        banner2Detail = new Banner2Detail();
        lesson2Detail = new Lesson2Detail();
        ll111 = view.findViewById(R.id.ll111);
        // The card body stays hidden until a course list or an advert arrives.
        ll111.setVisibility(View.GONE);
        // iv11 is the image inside the empty view's no-data layout. It shows bg_tiku10 until an
        // advert image replaces it.
        iv11 = (ImageView) emptyView1.getmNodataLayout().findViewById(R.id.iv1nodata);
        iv11.setImageResource(R.drawable.bg_tiku10);
        mList1 = new ArrayList<>();
        mAdapter1 = new Study1f1Adapter1();
        recyclerView1.setAdapter(mAdapter1);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            gradeItem = (BjyyBeanYewu3) getArguments().getSerializable("data");
            if (null != gradeItem) {
                // Integer.parseInt throws NumberFormatException on a non-numeric id. Id "2" gives
                // pos 2 and shows tv1, while id "0" hides it.
                pos = Integer.parseInt(gradeItem.getId());
                guanggao_key = gradeItem.getImg();
                tv0.setText(gradeItem.getName());
                if (pos > 0) tv1.setVisibility(View.VISIBLE);
                else tv1.setVisibility(View.GONE);
            }
        }
        presenter1 = new Findex2study1Presenter();
        presenter1.onCreate(this);

        presenter2 = new AdPresenter();
        // The advert callback decides the fallback display: on success the advert fills the
        // no-data layout, on failure the card body is hidden.
        presenter2.onCreate(new AdView<Advert>() {
            @Override
            public void onSuccess(Advert success) {
                // The no-data state is shown so that the advert image inside it is visible. tv1
                // and iv1 are hidden so the card only shows the advert.
                emptyView1.nodata();
                ll111.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
                Glide.with(requireActivity()).load(success.getImg()).into(iv11);
                iv11.setOnClickListener(view -> {
                    banner2Detail.toDetail(requireContext(), success);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            @Override
            public void onFail(String error) {
                emptyView1.success();
                ll111.setVisibility(View.GONE);
            }

            @Override
            public String getIdentifier() {
                long time = SystemClock.currentThreadTimeMillis();
                return time + "";
            }
        });
    }

    @Override
    protected void onclick() {
        super.onclick();
        tv1.setOnClickListener(view -> {
            // For a card with pos 2, this posts ("onRefreshStudy1Fragment0", 2) on the default
            // EventBus.
            EventBus.getDefault().post(new EventMsg("onRefreshStudy1Fragment0", pos));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 bean = (BjyyBeanYewu3) adapter.getData().get(position);
            }
        });

        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            BjyyBeanYewu3 bean = (BjyyBeanYewu3) adapter.getData().get(position);
            // The full course is looked up by id in this card's list kept by
            // OnFindex2study1Success. With no match, nothing opens.
            for (Findex2studyBean1 bb : mCourses1){
                if(bb.getId().equals(bean.getId())){
                    lesson2Detail.toDetail(requireContext(), bb);
                    break;
                }
            }
        });
    }

    @Override
    protected void retryData() {
        super.retryData();
        // presenter1 only exists after findview, so a call before that sends no request.
        if (null != presenter1) {
            presenter1.get(pos + "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void OnFindex2study1Success(Object success) {
        // mList1 is rebuilt on each response, so items from the last load never carry over.
        mList1 = new ArrayList<>();
        Findex2studyBean2 bean2 = (Findex2studyBean2) success;
        List<Findex2studyBean1> bean1 = bean2.getList();
        // An empty list falls back to the advert for this card's key, the same as the no-data and
        // failure replies.
        if (bean1.size() == 0) {
            presenter2.getAdvertisingInfo("", guanggao_key);
        } else {
            for (int a = 0; a < bean1.size(); a++) {
                // Each course becomes a display bean with its id, name and resource name. Its
                // second field is empty.
                mList1.add(new BjyyBeanYewu3(bean1.get(a).getId(), "", bean1.get(a).getName(), bean1.get(a).getResoureName(), false));
            }
            emptyView1.success();
            ll111.setVisibility(View.VISIBLE);
            mAdapter1.setNewData(mList1);
            // Item clicks resolve these ids in mCourses1, kept per card.
            MmkvUtils.getInstance().set_common_json2("最近网课list", bean2);
            mCourses1 = bean1;
        }
    }

    @Override
    public void OnFindex2study1Nodata(String nodata) {
        // A no-data reply takes the advert path, the same as an empty list.
        presenter2.getAdvertisingInfo("", guanggao_key);
    }

    @Override
    public void OnFindex2study1Fail(String error) {
        presenter2.getAdvertisingInfo("", guanggao_key);
    }

    @Override
    public String getIdentifier() {
        // The identifier is this thread's CPU time in milliseconds, turned into a string.
        long time = SystemClock.currentThreadTimeMillis();
        return time + "";
    }
}

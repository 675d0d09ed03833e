/*
 * Shows one category's feedback questions, fetched from the common data list endpoint, and opens a
 * bottom popup with a question's detail when its row is tapped. initData reads the arguments,
 * builds the adapter and starts the first load. The vis argument chooses between setdata, which
 * shows or hides the category header by whether results came back, and setdata1, which drives the
 * empty view's loading and no-data states. Both loaders cap the list at five rows when vis is "0".
 * Between onStart and onStop, an EventBus message with action FeedActivity3Refresh reloads the
 * list for the category it carries.
 */
package com.example.appxhmy.setting.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FaqzxBean1;
import com.example.libxhnet.oldapi.bean.ImgBean;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.FeedbackPresenter;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feedback question list fragment.
 */
public class FeedActivity2F1F1F1 extends LifeV4Fragment<FeedbackPresenter> {
    /**
     * Arguments are attached only when non-null; with none, initData skips its reads and every
     * argument field stays null.
     */
    public static FeedActivity2F1F1F1 newInstance(Bundle args) {
        FeedActivity2F1F1F1 f = new FeedActivity2F1F1F1();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }
    /**
     * Latest full result list; each response replaces it with a new list rather than clearing the
     * old one.
     */
    private List<BjyyBeanYewu3> mNavigationList;
    /**
     * Header row holding the view-all link; its visibility follows vis at start and, in setdata,
     * whether the response was empty.
     */
    private RelativeLayout categoryLayout;
    private TextView viewAllView;
    private String tablayoutId;
    private FeedAdapter2 qjdcAdapter44;
    private XRecyclerView xRecyclerView1;
    /**
     * "0" shows the header and caps the list at five rows; any other value, including null, hides
     * the header and shows every row.
     */
    private String vis;
    private String type;
    private BjyyBeanYewu3 beanYewu3;
    private FaqzxBean1 faqzxBean11;
    private String tag;
    /**
     * Category key sent as cateId with the list request and forwarded unchanged on view-all.
     */
    private String parentKey;
    @NonNull
    @Override
    public FeedbackPresenter getPresenter() {
        return new FeedbackPresenter(this);
    }
    private EmptyViewNewNew emptyview222;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed2_f1_f1_f1;
    }


    @Override
    public void configView(View view) {
        super.configView(view);
        categoryLayout = view.findViewById(R.id.rl3576);
        viewAllView = view.findViewById(R.id.tv_ckqb132);
        xRecyclerView1 = (XRecyclerView)view. findViewById(R.id.recycler_view11123);

        emptyview222 = (EmptyViewNewNew)view. findViewById(R.id.emptyview222);
        // Binding ties the empty view to the recycler so it can swap in its loading, success and
        // no-data states; notices supplies the four texts it shows.
        emptyview222.bind(xRecyclerView1);
        emptyview222.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

    }
    @Override
    public void handleEvent() {
        super.handleEvent();
        viewAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the next screen through an implicit action built from the package name;
                // the extras use the argument keys initData reads, with vis and tag fixed to "1"
                // and type and parentKey passed through.
                Intent intent3 = new Intent(AppUtils.getAppPackageName()+".hs.act.FeedActivity3");
                intent3.putExtra("vis","1");
                intent3.putExtra("type",type);

                intent3.putExtra("tag","1");
                intent3.putExtra("parentKey",parentKey);
                startActivity(intent3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        qjdcAdapter44.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is kept in beanYewu3 and its id goes to the detail endpoint; the
                // reply's title and url fill the same two constructor slots the list uses for key
                // and name, and the popup is destroyed on dismiss.
                beanYewu3 = (BjyyBeanYewu3) adapter.getItem(position);
                String dizhi =BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+ "common/getCommonDataDetail";
                getPresenter().feedback2(dizhi,beanYewu3.getId(), new Function1<ImgBean, Unit>() {
                    @Override
                    public Unit invoke(ImgBean imgBean) {

                        BjyyBeanYewu3 beanzbiz1122 = new BjyyBeanYewu3(imgBean.getTitle(),imgBean.getUrl(),false);
                        new XPopup.Builder(requireActivity())
                                .moveUpToKeyboard(false)
                                .enableDrag(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(new FeedPopup1(beanzbiz1122,requireActivity()))
                                .show();
                        // Function1 is typed to return Unit, and null stands in for it from Java.
                        return null;
                    }
                });


            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber is registered twice, so the check lets onStart run
        // again safely after a restart.
        if (!EventBus.getDefault().isRegistered(this)) {


            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here matches the registration in onStart, so events are received only
        // while the fragment is started.
        EventBus.getDefault().unregister(this);

    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateTheme(EventMsg4 msg) {
        // Only FeedActivity3Refresh is handled: page 1 is reloaded with tag "1" and content1 as
        // the category key through setdata1, whatever vis is. The five-row cap still applies when
        // vis is "0".
        if ("FeedActivity3Refresh".equals(msg.getAction()) ) {

            String tag = "1";
            setdata1("1",tag,msg.getContent1());


        }
    }
    @Override
    public void initData() {
        super.initData();
        // Missing keys fall back to vis "0", type "1", tag "0" and a fixed parentKey; tablayoutId
        // has no default and stays null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            vis = getArguments().getString("vis","0");
            type = getArguments().getString("type","1");
            tag = getArguments().getString("tag","0");
            parentKey = getArguments().getString("parentKey","1722458541241016320");

        }
        mNavigationList = new ArrayList<>();
        // The adapter starts on an empty list, so the recycler is attached before the first
        // response arrives.
        qjdcAdapter44 = new FeedAdapter2();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        xRecyclerView1.setLayoutManager(layoutManager);
        xRecyclerView1.setNestedScrollingEnabled(false);
        xRecyclerView1.setAdapter(qjdcAdapter44);
        qjdcAdapter44.setNewData(mNavigationList);

        if (TextUtils.equals(vis,"0")){
            categoryLayout.setVisibility(View.VISIBLE);

        }else {

            categoryLayout.setVisibility(View.GONE);
        }

        faqzxBean11 = new FaqzxBean1();
        // Type "1" or "2" reads a cached FaqzxBean1 under a key ending in that type; any other
        // type keeps the empty instance.
        if(TextUtils.equals(type,"1")){
            faqzxBean11 = MmkvUtils.getInstance().get_common_json("FeedActivity3"+"分类"+"1",FaqzxBean1.class);

        }else {
            if(TextUtils.equals(type,"2")){
                faqzxBean11 = MmkvUtils.getInstance().get_common_json("FeedActivity3"+"分类"+"2",FaqzxBean1.class);

            }
        }

        // This branch decides which loader runs. With vis null, as when there are no arguments,
        // setdata1 runs.
        if (TextUtils.equals(vis,"0")){
            setdata("1",tag,parentKey);

        }else {

            setdata1("1",tag,parentKey);
        }
    }

    /**
     * Requests page page_num of category cateId, filtered by tag, and maps each entry's key and
     * name to a BjyyBeanYewu3. Example: 8 results with vis "0" give the adapter a new list of the
     * first 5, while 3 results give it mNavigationList itself.
     */
    private void setdata(String page_num, String tag, String cateId) {
        String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+ "common/getCommonDataList";
        getPresenter().getDictInfo2(dizhi,page_num,cateId,tag, listBean  -> {
            emptyview222.success();
            if ((listBean.getList().size())==0){
                // An empty reply hides the header instead of showing the no-data state.
                categoryLayout.setVisibility(View.GONE);
            }else {
                categoryLayout.setVisibility(View.VISIBLE);
            }

            mNavigationList = new ArrayList<>();
            for (int i=0;i<listBean.getList().size();i++){

                mNavigationList.add(new BjyyBeanYewu3(listBean.getList().get(i).getKey(),listBean.getList().get(i).getName(),false));
            }
            // Show at most 5 items while the "view all" header is visible
            List<BjyyBeanYewu3> faqzxBeans33 =  new ArrayList<>();
            if (TextUtils.equals(vis,"0")){
                if (mNavigationList.size()>5){

                    for (int j=0;j<5;j++){
                        faqzxBeans33.add(mNavigationList.get(j));

                    }
                }else {
                    faqzxBeans33 =mNavigationList;
                }

            }else {
                faqzxBeans33 =mNavigationList;
            }



            qjdcAdapter44.setNewData(faqzxBeans33);


            return null;
        });

    }


    /**
     * Makes the same request and mapping as setdata, but shows the loading state first and never
     * changes the header.
     */
    private void setdata1(String page_num, String tag, String cateId) {
        emptyview222.loading();
        String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+ "common/getCommonDataList";
        getPresenter().getDictInfo2(dizhi,page_num,cateId,tag, listBean  -> {
            emptyview222.success();
            // success runs before this check, so an empty reply ends in the no-data state and the
            // adapter receives an empty list.
            if ((listBean.getList().size())==0){
                emptyview222.nodata();
            }
            mNavigationList = new ArrayList<>();
            for (int i=0;i<listBean.getList().size();i++){

                mNavigationList.add(new BjyyBeanYewu3(listBean.getList().get(i).getKey(),listBean.getList().get(i).getName(),false));
            }
            List<BjyyBeanYewu3> faqzxBeans33 =  new ArrayList<>();
            if (TextUtils.equals(vis,"0")){
                if (mNavigationList.size()>5){

                    for (int j=0;j<5;j++){
                        faqzxBeans33.add(mNavigationList.get(j));

                    }
                }else {
                    faqzxBeans33 =mNavigationList;
                }

            }else {
                faqzxBeans33 =mNavigationList;
            }



            qjdcAdapter44.setNewData(faqzxBeans33);


            return null;
        });

    }

}

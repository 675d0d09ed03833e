/*
 * Shows one page-loaded list of lessons for a home tab and opens a different screen depending on
 * each lesson's type. Arguments supply two keys that are sent with every page request.
 * donetworkAdd wires the adapter and creates the presenter, retryDataAdd asks it for the current
 * page, and the presenter answers through the OnF1F51 callbacks, where a successful page is handed
 * to the base list's OnOrderSuccess. donetworkAdd must run before retryDataAdd, because the
 * presenter it creates is used there.
 */
package com.talviria.appxhshouye;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.talviria.appxhshouye.adapter.Grade1f51Adapter;
import com.example.libxhnet.newapi.ipresenter.F1F51Presenter;
import com.example.libxhnet.newapi.iview.F1F51View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.pelvivel.appcommon.base.BaseFragmentViewPageYewuList;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页课程
 */
public class GradeFragment51 extends BaseFragmentViewPageYewuList implements F1F51View {


    /**
     * Replaced by a fresh list on each successful response rather than appended to here.
     */
    private List<Lesson> mList1;
    private Grade1f51Adapter mAdapter1;

    /**
     * Created in donetworkAdd and released in onDestroy.
     */
    private F1F51Presenter presenter1;

    @Override
    public int getLayoutResId() {
        return com.example.appxhindex1.R.layout.fragment_baseviewpage_com_fragment1;
    }




    /**
     * 获取Fragment实例对象
     */
    public static GradeFragment51 newInstance(Bundle args) {
        // Arguments are attached only when given, so getArguments() stays null otherwise.
        GradeFragment51 fragment = new GradeFragment51();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment is torn down.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // Missing keys fall back to "", so the request always receives non-null key strings.
            key1 = getArguments().getString("key1","");
            key2 = getArguments().getString("key2","");
        }
    }

    private String key1;
    private String key2;

    @Override
    protected void donetworkAdd() {

        mList1 = new ArrayList<>();
        mAdapter1 = new Grade1f51Adapter((lesson, index, tryType) -> {
            // The type string picks the target: "0" live opens lesson detail, "1" video opens a
            // lesson list, "2" book opens a web page; any other value does nothing.
            if (lesson.getDataType().equals("0")) {
                // 直播
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key",lesson.getKey() );
                // tryType 1 marks a trial view and adds try_type "1"; other values open the full
                // lesson.
                if (tryType == 1) {
                    //试听
                    intent.putExtra("try_type","1");
                }
                requireActivity().startActivity(intent);

            } else if (lesson.getDataType().equals("1")) {
                // 视频
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                intent.putExtra("key", lesson.getKey());
                intent.putExtra("title", lesson.getTitle());
                requireActivity().startActivity(intent);
            } else if (lesson.getDataType().equals("2")) {
                // 图书 //网页
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                // For example, key "42" gives the url "bookdetail?id=42".
                intent.putExtra("url", "bookdetail?id=" + lesson.getKey());
                requireActivity().startActivity(intent);
            }
            return null;
        });
        // The adapter is attached to the list before the base class configures it.
        recyclerView1.setAdapter(mAdapter1);
        init_adapter(mAdapter1);
        // Ten items per page, starting at page 1.
        PAGE_SIZE = 10;
        //一页
        mNextRequestPage = 1;
        //初始当前...页
        presenter1 = new F1F51Presenter();

        // Binding this fragment as the view routes results to the OnF1F51 callbacks below.
        presenter1.onCreate(this);


    }

    @Override
    protected void retryDataAdd() {
        // The page number, not an item offset, is sent as offset; the first request is key1, key2,
        // "1", "10".
        String limit="" + PAGE_SIZE;
        String offset="" + mNextRequestPage;
        presenter1.getF1F51Presenter(key1,key2,offset,limit);
    }




    private void saRecommendClick(GradeBean item,Lesson lesson) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("section",item.getName() ); //点击推荐内容的位置
            properties.put("commodity_type","网课" ); // 网课，商品，直播
            properties.put("commodity_id", lesson.getKey());//商品ID
            properties.put("commodity_name",lesson.getTitle() );
            properties.put("internal_name_online_course",lesson.getPrivateName() ); //网课

            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation",properties);
        } catch (Exception e) {}
    }

    @Override
    protected void findviewAdd(View view) {

    }

    @Override
    protected void onclickAdd() {

    }

    @Override
    public String getIdentifier() {
        // Thread CPU time in milliseconds, so the identifier changes between calls.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnF1F51Success(Object data) {
        mList1 = new ArrayList<>();
        // The response is cast to HomeData and its lesson list goes to the base class.
        mList1 =((HomeData) data).getNetList();
        OnOrderSuccess(mList1);
    }

    /**
     * Failure and empty responses are ignored here.
     */
    @Override
    public void OnF1F51Fail(String msg) {
    }

    @Override
    public void OnF1F51Nodata(String msg) {
    }
}

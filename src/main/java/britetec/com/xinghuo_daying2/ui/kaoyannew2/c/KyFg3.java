package britetec.com.xinghuo_daying2.ui.kaoyannew2.c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.ChildItem2;
import com.example.libxhnet.newapi.ibean.GroupItem2;
import com.pelvivel.appcommon.WxMini;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.mersens.view.CircleNumberProgressBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.expandable.ExpandableAdapter;

public class KyFg3 extends LifeV4Fragment<BasePresenter> {

    /**
     * A null bundle leaves the arguments unset, and initData then skips reading tablayoutId.
     */
    public static KyFg3 newInstance(Bundle bundle) {
        KyFg3 fg = new KyFg3();
        if (bundle != null) {
            fg.setArguments(bundle);
        }
        return fg;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_dlist3;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment comes back to the foreground, and EventBus
        // throws if an already registered subscriber is registered again. The isRegistered check
        // keeps repeat starts from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps the subscriber alive while the fragment
        // is stopped but not destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers the event on whatever thread posted it, so any UI work added here must not
     * assume the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg != null) {
            msg.getAction().equals("ces");
        }
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // Every view used later by set_progress, handleEvent and initData is looked up here, so
        // these calls must run before either of those methods touches a field.
        tvf = (TextView) view.findViewById(R.id.tvf);
        tvfa1 = (TextView) view.findViewById(R.id.tvfa1);
        tvfa2 = (TextView) view.findViewById(R.id.tvfa2);
        tv_total1 = (TextView) view.findViewById(R.id.tv_total1);
        tv_total2 = (TextView) view.findViewById(R.id.tv_total2);
        tv_total3 = (TextView) view.findViewById(R.id.tv_total3);
        tv_total4 = (TextView) view.findViewById(R.id.tv_total4);
        tv_total5 = (TextView) view.findViewById(R.id.tv_total5);
        tvv1 = (TextView) view.findViewById(R.id.tvv1);
        tvcj1 = (TextView) view.findViewById(R.id.tvcj1);
        tvv13 = (TextView) view.findViewById(R.id.tvv13);
        tvcj13 = (TextView) view.findViewById(R.id.tvcj13);
        tvcj12 = (TextView) view.findViewById(R.id.tvcj12);
        llsuo1 = (LinearLayout) view.findViewById(R.id.llsuo1);
        pb_circle1 = (CircleNumberProgressBar) view.findViewById(R.id.pb_circle1);
        pb_circle2 = (CircleNumberProgressBar) view.findViewById(R.id.pb_circle2);
        pb_circle3 = (CircleNumberProgressBar) view.findViewById(R.id.pb_circle3);
        pb_circle4 = (CircleNumberProgressBar) view.findViewById(R.id.pb_circle4);
        pb_circle5 = (CircleNumberProgressBar) view.findViewById(R.id.pb_circle5);
        lla1 = (LinearLayout) view.findViewById(R.id.lla1);
        lla12 = (LinearLayout) view.findViewById(R.id.lla12);
        lla13 = (LinearLayout) view.findViewById(R.id.lla13);
        lla14 = (LinearLayout) view.findViewById(R.id.lla14);
        lla15 = (LinearLayout) view.findViewById(R.id.lla15);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // only works while configView runs inside an attached fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter is built over this empty list. donetwork later replaces dataList with a new
        // list, so initData has to call setNewData for the adapter to see the filled one.
        dataList = new ArrayList<>();
        adapter = new ExpandableAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the bar's range and value, then shows the value as a percentage with the number drawn
     * larger than the sign. For example, total 66 gives "66%" of length 3. The first span covers
     * [0,2), the digits, at 26 sp, and the second covers [2,3), the "%", at 16 sp.
     */
    private void set_progress(CircleNumberProgressBar pb_circle, TextView tv_total, int max, int total) {
        pb_circle.setMax(max);
        pb_circle.setProgress(total);
        SpannableString spannableString = new SpannableString(total + "%");
        int spanStart = 0;
        // The end is exclusive, so length minus one stops just before the trailing "%". With total
        // 0 the text "0%" still leaves one digit in range.
        int spanEnd = spannableString.length() - 1;
        // ConvertUtils.sp2px turns sp into pixels using the display's scaled density, and
        // AbsoluteSizeSpan with a single int argument treats that int as pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(26)), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int spanStart2 = spannableString.length() - 1;
        int spanEnd2 = spannableString.length();
        // SPAN_INCLUSIVE_EXCLUSIVE only matters if text is inserted later. The label is set once
        // and never edited, so the two spans stay exactly over the digits and the sign.
        spannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(16)), spanStart2, spanEnd2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total.setText(spannableString);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Each listener first hands its route string to HiosHelperNew.resolveAd and then calls
        // trackViewOnClick, so the tracking call runs after the routing call has returned.
        tvcj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route string is passed as a literal. Changing a key or a {s} marker here
                // changes what resolveAd receives, with no check on this side.
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.ShuaciNewWordListActivity{act}?supportingKey={s}1&ADV_TYPE={s}v1_3.2&ADV_POSITION={s}5&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvcj12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvcj12 and tvcj13 point at different routes, KyActDemo2 and KyActDemo3, and each
                // carries its own query3 text.
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo2{act}?query1={s}1&query2={s}2&query3={s}词汇基础巩固");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvcj13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo3{act}?query1={s}1&query2={s}&query3={s}语法基础巩固");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvv13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxMini.Companion.goWxMini(requireActivity(), "gh_3ae78e7839cc", "pages/index/index");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lla1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five lla entries all use the KyActDemo1 route with query1 set to 1 and
                // query3 set to 3a. Only the query2 value differs between them.
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}1&query2={s}词汇&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lla12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}1&query2={s}语法&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lla13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}1&query2={s}长难句&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lla14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}1&query2={s}题型方法&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lla15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}1&query2={s}真题&query3={s}3a");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Arguments are present only when newInstance got a non-null bundle. Otherwise tablayoutId
        // stays null and the log line is skipped.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        // The header text and all five progress values below are fixed literals, each shown
        // against a max of 100.
        tvf.setText("已选图书：XXXXX，XXXXX，XXXX");
        set_progress(pb_circle1, tv_total1, 100, 66);
        set_progress(pb_circle2, tv_total2, 100, 50);
        set_progress(pb_circle3, tv_total3, 100, 35);
        set_progress(pb_circle4, tv_total4, 100, 36);
        set_progress(pb_circle5, tv_total5, 100, 10);

        // donetwork must run before setNewData, because it rebinds dataList to a new list.
        // Reversing the two calls would leave the adapter showing the earlier, empty list.
        donetwork();
        adapter.setNewData(dataList);

        // Looper.myLooper() is the looper of the thread running initData. The Runnable is queued
        // 500 ms ahead, so it runs only after initData has returned and the new data is in the
        // adapter.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 自动展开第一个未完成的组
                adapter.expandFirstIncompleteGroup();
                // 滚动到第一个未完成的组
                adapter.scrollToFirstIncompleteGroup(recyclerView, dataList, mGroupList);
            }
        }, 500);
    }

    /**
     * Builds sixteen groups, each with three children labelled 线下学书, 在线学词 and 在线看课. Every group
     * goes into mGroupList and then dataList in the same order. Groups whose three children all
     * read 已完成 are created with true. Groups whose first child reads 确认完成 are created with false.
     */
    private void donetwork() {
        // A fresh list is created on each call. mGroupList is not recreated here and only gains
        // entries.
        dataList = new ArrayList<>();
        // 添加示例数据
        List<ChildItem2> children1 = new ArrayList<>();
        children1.add(new ChildItem2("线下学书", "已完成"));
        children1.add(new ChildItem2("在线学词", "已完成"));
        children1.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group1 = new GroupItem2("Word List One0", true, children1);
        // mGroupList and dataList end up holding the same GroupItem2 objects at the same indexes.
        // The adapter's rows and the group list passed to the scroll call therefore line up one to
        // one.
        mGroupList.add(group1);
        dataList.add(group1);
        List<ChildItem2> children21 = new ArrayList<>();
        children21.add(new ChildItem2("线下学书", "已完成"));
        children21.add(new ChildItem2("在线学词", "已完成"));
        children21.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group21 = new GroupItem2("Word List One1", true, children21);
        mGroupList.add(group21);
        dataList.add(group21);
        List<ChildItem2> children212 = new ArrayList<>();
        children212.add(new ChildItem2("线下学书", "已完成"));
        children212.add(new ChildItem2("在线学词", "已完成"));
        children212.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group212 = new GroupItem2("Word List One11", true, children212);
        mGroupList.add(group212);
        dataList.add(group212);
        List<ChildItem2> children2 = new ArrayList<>();
        children2.add(new ChildItem2("线下学书", "已完成"));
        children2.add(new ChildItem2("在线学词", "已完成"));
        children2.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group2 = new GroupItem2("Word List One12", true, children2);
        mGroupList.add(group2);
        dataList.add(group2);
        List<ChildItem2> children2132 = new ArrayList<>();
        children2132.add(new ChildItem2("线下学书", "已完成"));
        children2132.add(new ChildItem2("在线学词", "已完成"));
        children2132.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group2132 = new GroupItem2("Word List One13", true, children2132);
        mGroupList.add(group2132);
        dataList.add(group2132);
        List<ChildItem2> children213 = new ArrayList<>();
        children213.add(new ChildItem2("线下学书", "已完成"));
        children213.add(new ChildItem2("在线学词", "已完成"));
        children213.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group213 = new GroupItem2("Word List One13", true, children213);
        mGroupList.add(group213);
        dataList.add(group213);
        List<ChildItem2> children22113 = new ArrayList<>();
        children22113.add(new ChildItem2("线下学书", "已完成"));
        children22113.add(new ChildItem2("在线学词", "已完成"));
        children22113.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group22113 = new GroupItem2("Word List One13", true, children22113);
        mGroupList.add(group22113);
        dataList.add(group22113);
        List<ChildItem2> children2w2113 = new ArrayList<>();
        children2w2113.add(new ChildItem2("线下学书", "已完成"));
        children2w2113.add(new ChildItem2("在线学词", "已完成"));
        children2w2113.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group2w2113 = new GroupItem2("Word List One13", true, children2w2113);
        mGroupList.add(group2w2113);
        dataList.add(group2w2113);
        List<ChildItem2> children31 = new ArrayList<>();
        children31.add(new ChildItem2("线下学书", "已完成"));
        children31.add(new ChildItem2("在线学词", "已完成"));
        children31.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group31 = new GroupItem2("Word List One3", true, children31);
        mGroupList.add(group31);
        dataList.add(group31);

        // This is the first group built with false, with a different action text on each child:
        // 确认完成, 去背词 and 去看课.
        List<ChildItem2> children4 = new ArrayList<>();
        children4.add(new ChildItem2("线下学书", "确认完成"));
        children4.add(new ChildItem2("在线学词", "去背词"));
        children4.add(new ChildItem2("在线看课", "去看课"));
        GroupItem2 group4 = new GroupItem2("Word List One4", false, children4);
        mGroupList.add(group4);
        dataList.add(group4);
        List<ChildItem2> children5 = new ArrayList<>();
        children5.add(new ChildItem2("线下学书", "已完成"));
        children5.add(new ChildItem2("在线学词", "已完成"));
        children5.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group5 = new GroupItem2("Word List One5", true, children5);
        mGroupList.add(group5);
        dataList.add(group5);
        List<ChildItem2> children51 = new ArrayList<>();
        children51.add(new ChildItem2("线下学书", "已完成"));
        children51.add(new ChildItem2("在线学词", "已完成"));
        children51.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group51 = new GroupItem2("Word List One6", true, children51);
        mGroupList.add(group51);
        dataList.add(group51);


        // The last four groups are all built with false, and each has only its first child reading
        // 确认完成. They follow three true groups, so false groups appear at two separate places in
        // the list.
        List<ChildItem2> children42 = new ArrayList<>();
        children42.add(new ChildItem2("线下学书", "确认完成"));
        children42.add(new ChildItem2("在线学词", "已完成"));
        children42.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group42 = new GroupItem2("Word List One2", false, children42);
        mGroupList.add(group42);
        dataList.add(group42);
        List<ChildItem2> children421 = new ArrayList<>();
        children421.add(new ChildItem2("线下学书", "确认完成"));
        children421.add(new ChildItem2("在线学词", "已完成"));
        children421.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group421 = new GroupItem2("Word List One21", false, children421);
        mGroupList.add(group421);
        dataList.add(group421);
        List<ChildItem2> children4212 = new ArrayList<>();
        children4212.add(new ChildItem2("线下学书", "确认完成"));
        children4212.add(new ChildItem2("在线学词", "已完成"));
        children4212.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group4212 = new GroupItem2("Word List One22", false, children4212);
        mGroupList.add(group4212);
        dataList.add(group4212);
        List<ChildItem2> children42123 = new ArrayList<>();
        children42123.add(new ChildItem2("线下学书", "确认完成"));
        children42123.add(new ChildItem2("在线学词", "已完成"));
        children42123.add(new ChildItem2("在线看课", "已完成"));
        GroupItem2 group42123 = new GroupItem2("Word List One23", false, children42123);
        mGroupList.add(group42123);
        dataList.add(group42123);
    }

    private LinearLayout llsuo1;
    private TextView tvf, tvfa1, tvfa2;
    private TextView tv_total1, tv_total2, tv_total3, tv_total4, tv_total5, tvv1, tvcj1, tvv13, tvcj13, tvcj12;
    private CircleNumberProgressBar pb_circle1, pb_circle2, pb_circle3, pb_circle4, pb_circle5;
    private LinearLayout lla1, lla12, lla13, lla14, lla15; //内容
    private RecyclerView recyclerView;
    /**
     * dataList is typed as MultiItemEntity so the adapter can hold GroupItem2 entries. It is
     * reassigned rather than cleared, so any reference taken before donetwork still points at the
     * old list.
     */
    private List<MultiItemEntity> dataList;
    private String tablayoutId;
    private String id2 = "";
    private ExpandableAdapter adapter;
    /**
     * mGroupList is created with the fragment and appended to by donetwork. It holds only groups,
     * in the order they were added to dataList.
     */
    private List<GroupItem2> mGroupList = new ArrayList<>();
}

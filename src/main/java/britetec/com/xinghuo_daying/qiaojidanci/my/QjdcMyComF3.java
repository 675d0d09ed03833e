/*
 * Paged list screen on top of QjdcMyComF0Base2. set_oncreate reads the arguments and the search
 * type, and set_donetworkAdd builds the adapter and the Fqjdc1Presenter with 20 items per page
 * starting at page 1. set_data writes the paging into the FqjdcMyBean2 cached in MMKV and then
 * requests "word/userCollectList" with that bean's fields. Replies come back through the
 * Fqjdc1View callbacks and go to the base's OnOrderSuccess or OnOrderFail. set_data and
 * set_onclickAdd use presenter1, mAdapter1 and searchType, so they must run after set_oncreate and
 * set_donetworkAdd. EventBus events reset the adapter and reload, and an item click saves the
 * list, the position and the item's page before opening a detail activity.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc1View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComAdapter1;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcMyComF0Base2;

public class QjdcMyComF3 extends QjdcMyComF0Base2 implements Fqjdc1View {
    /**
     * Read once in set_oncreate. It selects the request path and is forwarded as the "name" extra
     * on click.
     */
    private String searchType;
    public static QjdcMyComF3 newInstance(Bundle bundle) {
        QjdcMyComF3 tab01Fragment = new QjdcMyComF3();
        if (bundle != null) {
            tab01Fragment.setArguments(bundle);
        }
        return tab01Fragment;
    }

    private Fqjdc1Presenter presenter1;//我的
    private QjdcComAdapter1 mAdapter1;
    private List<BjyyBeanYewu3> mList1;

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        // Registration happens in onStart behind an isRegistered check, so repeated starts never
        // register twice. The single unregister here matches that.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING delivers on the poster's thread, so this handler runs on whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg != null) {
            if (msg.getAction().equals("我的-搜索")) {
                ToastUtils.showLong(msg.getContent1() + "----" + searchType);
                // Resets the list through the base's init_adapter and then requests again. Both
                // subscribers do the same reload and differ only in the action they match and the
                // toast text.
                init_adapter(mAdapter1);
                set_data();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 msg) {
        if (msg != null) {
            if (msg.getAction().equals("QjdcComF6Refresh")) {
                ToastUtils.showLong(msg.getContent1());
                init_adapter(mAdapter1);
                set_data();
            }
        }

    }

    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        // Without arguments, or with keys missing, the inherited fields keep their previous
        // values. With arguments, rvitem defaults to 1, and from and title_vis default to 0.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
        }
        searchType = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");

    }

    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();

        mList1 = new ArrayList<>();
        // All known types use the same layout; any other value falls back to that layout too.
        if (searchType.equals("我的-搜索")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }else if (searchType.equals("笔记本")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }else if (searchType.equals("收藏夹")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }else if (searchType.equals("我的词书")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }else if (searchType.equals("我的消息")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }else {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6);
        }

        // The adapter is attached before init_adapter prepares it. mAdapter1 is also used later by
        // set_onclickAdd and by the event handlers.
        recyclerView1.setAdapter(mAdapter1);
        int width1 = from;

        init_adapter(mAdapter1);

        // PAGE_SIZE and mNextRequestPage are base fields that set_data turns into the request's
        // paging values.
        PAGE_SIZE = 20;//每页加载20条
        mNextRequestPage = 1;//下拉刷新 第一次请求
        presenter1 = new Fqjdc1Presenter();
        // Registers this fragment as the view, so the OnFqjdc1* methods below receive the results.
        presenter1.onCreate(this);

    }

    @Override
    protected void set_data() {
        super.set_data();
        int nowPage0 = PAGE_SIZE;
        int nowPage = mNextRequestPage;

        if (searchType.equals("笔记本")) {

        }else if (searchType.equals("收藏夹")) {

        }else if (searchType.equals("我的词书")) {

        }else if (searchType.equals("我的消息")) {

        }
        // No request is sent for an empty search type.
        if (!TextUtils.isEmpty(searchType)) {
            // The bean is read, updated and saved, then read again as bean2, so the request uses
            // exactly what is stored. For example, page 1 with size 20 is stored and sent as "1"
            // and "20".
            FqjdcMyBean2 bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);//单例获取数据
            bean.setNowPage("" + mNextRequestPage);
            bean.setPageSize("" + PAGE_SIZE);
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean);

            FqjdcMyBean2 bean2 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);//单例获取数据
            // Built from the shared base address plus the endpoint path.
            String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCollectList";//接口地址
            presenter1.get1(
                    dizhi,
                    bean2.getWordClassifyKey(),
                    bean2.getFlag(),
                    bean2.getSortFLag(),
                    bean2.getWordState(),
                    bean2.getNowPage(),
                    bean2.getPageSize()
            );
        }
    }

    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();
        // Listens for item child clicks on mAdapter1, which must already exist.
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct3");
                intent.putExtra("name", searchType);
                intent.putExtra("rvitem",1);
                intent.putExtra("from",0);
                MmkvUtils.getInstance().set_common("我的-搜索列表",searchType);


                // The whole adapter list is serialized as JSON and the position is stored, so the
                // detail screen can rebuild the list and select the item.
                MmkvUtils.getInstance().set_common("共同部分-我的-详情页面",new Gson().toJson(mAdapter1.getData()));
                MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos",position);
                int pos = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");

                List<BjyyBeanYewu3> beans4 = new Gson().fromJson(MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"),
                        new TypeToken<List<BjyyBeanYewu3>>() {
                        }.getType());

                // Converts the 0-based position to a 1-based count for getPageTimes. For example,
                // position 24 gives count 25, and 25/20 = 1 with remainder 5, so page 2. Position
                // 19 gives count 20, which divides evenly, so page 1.
                int posi = position + 1;
                int now1 = getPageTimes(posi,PAGE_SIZE);
                MyLogUtil.e("wadwadwawadadwadwa",now1+"");
                FqjdcMyBean2 bean3 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);//单例获取数据
                // The computed page is saved into the shared list bean before launching, so later
                // reads of the bean see the page of the clicked item.
                bean3.setNowPage("" + now1);
                bean3.setPageSize("" + PAGE_SIZE);
                MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean3);

                startActivity(intent);

                ToastUtils.showLong(searchType);
            }

        });

    }

    /**
     * Returns the number of pages needed for listSize items, rounded up, with a minimum of 1. For
     * example, 0 gives 1, 40 gives 2, and 41 gives 3. pageSize must be positive, otherwise the
     * division throws ArithmeticException.
     */
    public int getPageTimes(int listSize,int pageSize){
        int pageTimes=listSize/pageSize;//总数据/每页加载多少条
        if (pageTimes<1){
            pageTimes=1;
        }else {
            if (listSize%pageSize != (0)){
                //不能被整除
                pageTimes+=1;
            }
        }
        return pageTimes;
    }

    private void set_data1(){

    }



    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis counts CPU time used by the current thread, not
        // wall-clock time.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFqjdc1Success(Object o) {
        mList1 = new ArrayList<>();

        // The result is cast to FtkBeanCom2, and its list becomes mList1 and is handed to the
        // base's OnOrderSuccess.
        FtkBeanCom2 beans = (FtkBeanCom2) o;
        mList1 = beans.getList();
        if (mList1.size()>=0) {
            OnOrderSuccess(mList1);
        }

    }

    @Override
    public void OnFqjdc1Nodata(String msg) {
        // Builds 20 generated items whose id and text come from the indexes 0 to 19.
        mList1 = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            mList1.add(new BjyyBeanYewu3("" + i, "" + i + "测试"));
        }
        // Posting to a main-looper Handler means OnOrderSuccess runs on the UI thread about 100 ms
        // later, whichever thread reported no data.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnOrderSuccess(mList1);
            }
        }, 100);

    }

    @Override
    public void OnFqjdc1Fail(String msg) {
        OnOrderFail();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }
}

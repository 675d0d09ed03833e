/*
 * Shows a paged list of word entries for one of several list modes, picked by a mode string read
 * from MMKV under "我的-搜索列表". set_oncreate reads that mode and the fragment arguments, and
 * set_donetworkAdd then builds the adapter and two presenters. set_data writes the page and page
 * size into the shared "共同部分-我的-列表页面" bean in MMKV, reads it back, and asks presenter1 for the
 * list; results return through the OnFqjdc1 callbacks. Tapping an item saves the list, position
 * and page to MMKV and then opens a detail activity by intent action. In "我的消息" mode, an item
 * whose status is not "1" instead fetches an audit reason through presenter2 and shows it in a
 * confirm dialog.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc7Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc1View;
import com.example.libxhnet.newapi.iview.Fqjdc6View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComAdapter1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcMyComF0Base2;

/**
 * Acts as the view for both presenters: Fqjdc1View receives list pages and Fqjdc6View receives the
 * audit detail of a tapped message.
 */
public class QjdcMyComF3 extends QjdcMyComF0Base2 implements Fqjdc1View, Fqjdc6View {
    /**
     * Loads list pages; created in set_donetworkAdd, so it is null until then.
     */
    private Fqjdc1Presenter presenter1;
    /**
     * Fetches the audit detail for a tapped "我的消息" item; its result arrives in OnFqjdc6Success.
     */
    private Fqjdc7Presenter presenter2;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f11;
    }
    public static QjdcMyComF3 newInstance(Bundle bundle) {
        QjdcMyComF3 f = new QjdcMyComF3();
        // With a null bundle no arguments are set, so set_oncreate skips its argument reads and
        // keeps the inherited defaults.
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }
    @Override
    public void onDestroy() {
        // Either presenter can be null if set_donetworkAdd never ran, hence the checks before
        // releasing them.
        if (presenter1 !=null){
            presenter1.onDestory();
        }
        if (presenter2 !=null){
            presenter2.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the check stops a second
        // register call on later starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 eventMsg) {
        if (eventMsg != null) {
            // A search event resets the adapter through init_adapter and reloads from set_data
            // with whatever page the base state now holds.
            if (eventMsg.getAction().equals("我的-搜索")) {
                init_adapter(mAdapter1);
                set_data();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 eventMsg) {
        if (eventMsg != null) {
            // Same reset-and-reload as the search event, triggered by a refresh action aimed at
            // this fragment.
            if (eventMsg.getAction().equals("QjdcMyComF3Refresh")) {
                init_adapter(mAdapter1);
                set_data();//重新请求
            }
        }
    }
    @Override
    protected void findviewAdd(View view) {
        super.findviewAdd(view);
        viewxx1 = view.findViewById(R.id.viewxx1);
        viewxx2 = view.findViewById(R.id.viewxx2);
        // viewxx2 is the default header; set_donetworkAdd swaps the two only for the "我的消息" mode.
        viewxx1.setVisibility(View.GONE);
        viewxx2.setVisibility(View.VISIBLE);
    }
    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        if (null != getArguments()) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            // Defaults when a key is absent: rvitem 1, from 0, title_vis 0, name empty.
            rvitem = getArguments().getInt("rvitem",1);
            from = getArguments().getInt("from",0);
            title_vis = getArguments().getInt("title_vis",0);
        }
        // The default passed equals the key itself, so with nothing stored id11 becomes "我的-搜索列表"
        // and matches none of the mode branches below.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表");
    }
    private String id11;
    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        mList1 = new ArrayList<>();
        // Every recognised mode uses the same row layout and differs only in the mode string given
        // to the adapter.
        if (id11.equals("我的-搜索")){
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6,"我的-搜索");
        }
        else if (id11.equals("笔记本")){
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6,"笔记本");
        }
        else if (id11.equals("收藏夹")){
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6,"收藏夹");
        }
        else if (id11.equals("我的词书")){
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6,"我的词书");
        }
        else if (id11.equals("我的消息")){
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment6,"我的消息");
            viewxx2.setVisibility(View.GONE);
            viewxx1.setVisibility(View.VISIBLE);
        }
        recyclerView1.setAdapter(mAdapter1);

        // The loading state is shown only when from is 0.
        if (from == 0){
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // Paging starts at page 1 with 20 rows; getPageTimes in the click handler relies on the
        // same PAGE_SIZE.
        PAGE_SIZE = 20;
        mNextRequestPage = 1;
        //初始化
        presenter1 = new Fqjdc1Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdc7Presenter();
        presenter2.onCreate(this);
    }
    @Override
    protected void set_data() {
        super.set_data();
        String PAGE_SIZE2 = PAGE_SIZE+"";
        String mNextRequestPage2 = mNextRequestPage+"";

        if (id11.equals("笔记本")){
        }
        else if (id11.equals("收藏夹")){
        }
        else if (id11.equals("我的词书")){
        }
        else if (id11.equals("我的消息")){

        }
        // Any non-empty mode sends the request, all to the same "word/userCollectList" path under
        // the common base address.
        if (!TextUtils.isEmpty(id11)){
            FqjdcMyBean2 bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
            if (bean == null) {
                bean = new FqjdcMyBean2();
            }
            // Only the page fields are overwritten; the flag, classify key, sort flag and word
            // state come from whatever was stored earlier under this key.
            bean.setNowPage("" + mNextRequestPage);
            bean.setPageSize("" + PAGE_SIZE);
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean);
            // The request is built from the stored bean read back, not from the local object, so
            // it sees exactly what was persisted.
            FqjdcMyBean2 bean2 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
            String sub1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"word/userCollectList";
            if (id11.equals("我的消息")){
                // The message mode uses get11, which takes an extra empty string argument between
                // word state and page.
                presenter1.get11(sub1,bean2.getFlag(),bean2.getWordClassifyKey(),bean2.getSortFLag(),bean2.getWordState(),"",bean2.getNowPage(),bean2.getPageSize());
            }else {
                presenter1.get1(sub1,bean2.getFlag(),bean2.getWordClassifyKey(),bean2.getSortFLag(),bean2.getWordState(),bean2.getNowPage(),bean2.getPageSize());
            }
        }
    }
    /**
     * Holds the last tapped item so the dialog confirm in OnFqjdc6Success can read its keys later.
     */
    FqjdcMyBean1 bean3;
    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                bean3 = (FqjdcMyBean1) adapter.getData().get(position);
                MmkvUtils.getInstance().set_common("我的-搜索列表",id11);

                // The whole adapter list is stored as JSON with the tapped position, so the detail
                // screen can page through the same entries.
                MmkvUtils.getInstance().set_common("共同部分-我的-详情页面", new Gson().toJson(mAdapter1.getData()));
                MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos", position);
                int xia = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
                List<FqjdcMyBean1> list1 = new Gson().fromJson(MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"), new TypeToken<List<FqjdcMyBean1>>(){}.getType());

                // Converts the 1-based position into the page it sits on, e.g. position 40 with
                // PAGE_SIZE 20 gives 41/20 = 2, remainder 1, so page 3.
                int page2 = getPageTimes(position+1,PAGE_SIZE);
                MyLogUtil.e("wadwadwawadadwadwa",page2+"");
                FqjdcMyBean2 bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                if (bean == null) {
                    bean = new FqjdcMyBean2();
                }
                bean.setNowPage(page2+"");
                bean.setPageSize(PAGE_SIZE+"");
                MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean);


                if (id11.equals("我的消息")){
                    // Status "1" opens the notebook detail directly with the title flag false; any
                    // other status asks presenter2 for the audit reason instead.
                    if (bean3.getStatus().equals("1")){
                        //直接跳笔记本详情页面
                        Intent intent = new Intent(AppUtils.getAppPackageName()+ ".hs.act.QjdcmyAct3");
                        intent.putExtra("name",id11);
                        intent.putExtra("name2","笔记本");
                        intent.putExtra("rvitem",1);
                        intent.putExtra("from",0);
                        startActivity(intent);
                        MmkvUtils.getInstance().set_common("我的-搜索列表",id11);

                        MmkvUtils.getInstance().set_xiancheng("我的消息不通过不显示标题数据",false);

                    }else {
                        presenter2.get1(bean3.getAppUserCommentKey());
                    }
                }else {
                    // Every mode except "我的消息" opens the same detail activity, without the name2
                    // extra.
                    Intent intent = new Intent(AppUtils.getAppPackageName()+ ".hs.act.QjdcmyAct3");
                    intent.putExtra("name",id11);
                    intent.putExtra("rvitem",1);
                    intent.putExtra("from",0);
                    startActivity(intent);
                    MmkvUtils.getInstance().set_common("我的-搜索列表",id11);

                }
            }
        });
    }
    /**
     * Ceiling division with a floor of 1: size 40 and pageSize 20 gives 2, size 41 gives 3, and
     * size 0 still gives 1; a pageSize of 0 throws ArithmeticException.
     */
    public int getPageTimes(int size, int pageSize) {
        int pageTimes = size / pageSize;
        if (pageTimes < 1) {
            pageTimes = 1;
        } else {
            pageTimes = size % pageSize == 0 ? pageTimes : pageTimes + 1;
        }
        return pageTimes;
    }

    ////////////////////////////////网络请求/////////////////////////////////
    @Override
    public String getIdentifier() {
        // currentThreadTimeMillis is the CPU time spent by the calling thread in milliseconds, not
        // wall-clock time.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    //列表数据1
    private QjdcComAdapter1 mAdapter1;
    private List<FqjdcMyBean1> mList1;
    @Override
    public void OnFqjdc1Success(Object obj) {
        // The server's word list replaces mList1. A non-empty page is appended through
        // OnOrderSuccess. An empty first page shows the no-data view, and an empty later page ends
        // paging through OnOrderNodata.
        mList1 = new ArrayList<>();
        FtkBeanCom2 bean = (FtkBeanCom2)obj;
        mList1 = bean.getWordList();
        if (mList1.size()>0){
            OnOrderSuccess(mList1);
        }else if (mList1.size() == 0 && mNextRequestPage ==1){
            emptyview1.nodata();
        }else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnFqjdc1Nodata(String message) {
        OnOrderNodata();
    }

    @Override
    public void OnFqjdc1Fail(String message) {
        OnOrderFail();
    }


    @Override
    public void OnFqjdc6Success(Object obj) {
        FqjdcMyBean3 bean = (FqjdcMyBean3)obj;
        // Shows the audit content in a full-window-width confirm dialog that stays open on outside
        // touches and uses the custom layout xpop_item1.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) ((XPopupUtils.getWindowWidth(requireActivity())) * 1.0F))
                .asConfirm("不通过原因", bean.getAuditContent(),
                        "暂不处理", "去编辑笔记", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(AppUtils.getAppPackageName()+ ".hs.act.QjdcDetailAct1");
                                intent.putExtra("name",id11);
                                intent.putExtra("rvitem",1);
                                intent.putExtra("from",0);

                                // Before opening the editor, the mode, the tapped item's two keys
                                // and the title flag (true here, false on the status "1" path) are
                                // stored in MMKV for the next screen to read.
                                MmkvUtils.getInstance().set_common("我的-搜索列表",id11);
                                MmkvUtils.getInstance().set_common("共同部分-key1",bean3.getWordClassifyKey());
                                MmkvUtils.getInstance().set_common("共同部分-key2",bean3.getClassifyCatalogRelationKey());
                                MmkvUtils.getInstance().set_xiancheng("我的消息不通过不显示标题数据",true);

                                startActivity(intent);

                            }
                        }, new OnCancelListener() {
                    // Choosing the cancel button adds no action of its own.
                    @Override
                    public void onCancel() {

                    }
                }, false,R.layout.xpop_item1).show();
    }

    /**
     * A failed or empty audit fetch shows nothing, so the tap has no visible effect.
     */
    @Override
    public void OnFqjdc6Fail(String message) {

    }

    @Override
    public void OnFqjdc6Nodata(String message) {

    }
}

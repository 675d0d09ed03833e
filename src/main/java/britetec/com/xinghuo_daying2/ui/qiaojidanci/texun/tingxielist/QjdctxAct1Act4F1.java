/*
 * A word-list page for dictation answers. set_donetworkAdd creates the adapter and both
 * presenters, so it must run before set_data and set_onclickAdd, which use them. set_data asks
 * presenter1 for the list for key2. OnFqjdctx7Success passes the words to the base list handling
 * and posts "QjdctxAct1Act4F1Refresh" with the next-group flag. Row taps store the word keys in
 * MMKV and open QjdcDetailAct1 by intent action. Star taps flip the collect state locally and
 * report it through presenter2. An EventMsg2 "听写答案" rebuilds the adapter and reloads.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxielist;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean6;
import com.example.libxhnet.newapi.ibean.FtkBean61;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom2Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdctx7Presenter;
import com.example.libxhnet.newapi.iview.Fqjdccom2View;
import com.example.libxhnet.newapi.iview.Fqjdctx7View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcMyComF0Base2;

public class QjdctxAct1Act4F1 extends QjdcMyComF0Base2 implements Fqjdctx7View, Fqjdccom2View {

    private List<FtkBean6> mList1;
    private QjdcAdapter3 mAdapter1;
    private Fqjdctx7Presenter presenter1;

    private Fqjdccom2Presenter presenter2;
    /**
     * Sent as the first argument of presenter1.get1. It is replaced by the "key2" argument, which
     * also defaults to "1".
     */
    protected String key2 = "1";
    private String answerKey;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f44;
    }

    public static QjdctxAct1Act4F1 newInstance(Bundle args){
        QjdctxAct1Act4F1 fragment = new QjdctxAct1Act4F1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Both presenters were attached with onCreate(this) and are detached here. The null checks
        // cover a destroy that happens before set_donetworkAdd ran.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onStart(){
        super.onStart();
        // The check prevents a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)//注册
    public void update(EventMsg2 mMessageEvent)
    {
        if(mMessageEvent!=null){
            String action = mMessageEvent.getAction();
            // The refresh event rebuilds the adapter state and fetches the whole list again from
            // presenter1.
            switch (action){
                case "听写答案":
                    init_adapter(mAdapter1);
                    set_data();
                    break;
            }

        }
    }

    private List<BjyyBeanYewu3> mlist12 = new ArrayList<>();

    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            // The default equals the key. The value is later sent as the "name" extra and stored
            // under "我的-搜索列表".
            answerKey = MmkvUtils.getInstance().get_common("听写答案","听写答案");
            key2 = getArguments().getString("key2", "1");
        }
    }

    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcAdapter3();
        recyclerView1.setAdapter(mAdapter1);
        int from = this.from;
        init_adapter(mAdapter1);
        // The base paging fields are set before the first request; a page size of 99999 with page
        // 1 comes before any response.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Fqjdctx7Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdccom2Presenter();
        presenter2.onCreate(this);
    }

    @Override
    protected void set_data() {
        super.set_data();
        presenter1.get1(key2,"","");
    }
    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                FtkBean6 bean = (FtkBean6) adapter.getData().get(position);
                if (view.getId() == R.id.rlcv1) {
                    // This is an implicit intent: the action is the app package name plus
                    // ".hs.act.QjdcDetailAct1", so it resolves only to an activity declaring that
                    // action.
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.QjdcDetailAct1");
                    intent.putExtra("name", answerKey);
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 0);

                    // The MMKV entries are written before startActivity, so they are already
                    // stored when the detail activity starts.
                    MmkvUtils.getInstance().set_common("我的-搜索列表", answerKey);//区分 进入QjdcAdapter3-QjdcDetailAct1列表fragment
                    MmkvUtils.getInstance().set_common("共同部分-key1", bean.getWordClassifyKey());
                    MmkvUtils.getInstance().set_common("共同部分-key2", bean.getClassifyCatalogRelationKey());

                    requireActivity().startActivity(intent);
                }
                if (view.getId() == R.id.ivcv1){
                    // The collect endpoint is the common base address plus "word/userCollect".
                    String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"word/userCollect";
                    // The star state is flipped locally before the request is sent. A "1" becomes
                    // "0" and sends "3". Any other value becomes "1" and sends "1". The request
                    // result does not restore the old state; a failed request reloads the list.
                    if (mAdapter1.getData().get(position).getCcState().equals("1")){
                        mAdapter1.getData().get(position).setCcState("0");
                        presenter2.get1(1,url,bean.getWordClassifyKey(),bean.getClassifyCatalogRelationKey(),"3","","","");
                    }else {
                        mAdapter1.getData().get(position).setCcState("1");
                        presenter2.get1(1,url,bean.getWordClassifyKey(),bean.getClassifyCatalogRelationKey(),"1","","","");
                    }
                    // Redraws every row so the flipped star shows at once, before the request
                    // returns.
                    mAdapter1.notifyDataSetChanged();
                }
            }
        });
    }


    //http端口
    @Override
    public void OnFqjdctx7Success(Object object) {
        mList1 = new ArrayList<>();
        // The response is cast to FtkBean61. A non-empty word list goes to OnOrderSuccess and an
        // empty one to OnOrderNodata.
        FtkBean61 tbean = (FtkBean61) object;
        mList1 = tbean.getWordList();
        if (mList1.size()>0){
            OnOrderSuccess(mList1);
        }else {
            OnOrderNodata();
        }
        // "1" marks that a next group exists. The raw flag is posted either way.
        String isnext =tbean.getIfNextGroup();//是否有下一组
        if (isnext.equals("1")){

        }else{

        }
        // This fragment also receives EventMsg2, but its handler reacts only to "听写答案", so it
        // ignores this refresh.
        EventBus.getDefault().post(new EventMsg2("QjdctxAct1Act4F1Refresh", isnext));
    }
    @Override
    public void OnFqjdctx7Nodata(String msg) {
        OnOrderNodata();
    }
    @Override
    public void OnFqjdctx7Fail(String msg) {
        OnOrderFail();
    }

    @Override
    public String getIdentifier() {
        // Returns the current thread's CPU time in milliseconds as a string, not wall-clock time.
        return ""+SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFqjdccom2Success(int type, Object object) {
    }
    @Override
    public void OnFqjdccom2Nodata(int type, String msg) {

        // When collecting returns no data, the server message is shown as a long toast and the
        // local star state is left as it is.
        ToastUtils.showLong(msg);
    }
    @Override
    public void OnFqjdccom2Fail(String msg) {
        // When collecting fails, the list is reloaded from presenter1, so each star shows the
        // server's state in place of the local flip.
        init_adapter(mAdapter1);
        set_data();
    }
}

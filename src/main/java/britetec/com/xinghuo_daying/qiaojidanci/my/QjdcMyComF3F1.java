/*
 * Shows a word-detail page for one entry picked from a list that an earlier list screen saved in
 * MMKV. onCreate reads the tab arguments and the stored search-list value. set_view then builds
 * the presenter and calls initdata1, which selects the entry at the stored position and asks the
 * presenter for its data, using paging fields from a saved list-page bean. A success or no-data
 * reply fills the shared layout through set_view2, while a failure leaves it unchanged. A refresh
 * event on EventBus repeats the load, so registering in onStart must be matched by unregistering
 * in onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc3Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc3View;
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
import britetec.com.xinghuo_daying.base.EventMsg;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComF0Base1;

public class QjdcMyComF3F1 extends QjdcComF0Base1 implements Fqjdc3View{

    //在这个Fragment要用到的变量
    private List<BjyyBeanYewu3> datalist2;
    /**
     * The entry at pos1 in datalist2; its id is the one sent with the presenter request.
     */
    private BjyyBeanYewu3 bean3;
    private int pos1;

    private Fqjdc3Presenter presenter1;

    public static QjdcMyComF3F1 newInstance(Bundle args) {
        QjdcMyComF3F1 fragment = new QjdcMyComF3F1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are optional: without them, tablayoutId, name and id11 keep their earlier
            // values.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name = getArguments().getString("name", "");

            id11= MmkvUtils.getInstance().get_common("我的-搜索列表","");

        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void configView(View v) {
        super.configView(v);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void onDestroy() {
        // presenter1 is created only in set_view, so it is still null if the view was never set
        // up.
        if (presenter1 != null) {
            presenter1.onDestory();
        }

        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        //注册EventBus
        if(!EventBus.getDefault().isRegistered(this)){
            // onStart runs each time the fragment becomes visible, and EventBus throws when a
            // subscriber registers twice, so this check stops repeat starts from failing.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so initdata1 runs on whatever
     * thread posted the refresh.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {
        if (msg==null){
            return;
        }
        if(msg.getAction().equals("QjdcmyAct3onRefresh")) {
            initdata1();
        }
    }

    @Override
    public void set_view() {

        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);

        presenter1=new Fqjdc3Presenter();
        presenter1.onCreate(this);

        initdata1();



    }

    /**
     * Reloads from scratch on each call: the stored JSON list and position are read again, so a
     * refresh sees whatever the list screen saved last. The position must be a valid index into
     * that list; for a saved list of three entries, pos 2 selects the third and pos 3 throws.
     */
    private void initdata1(){
        datalist2=new ArrayList<>();
        // Placeholder only; it is replaced by the stored entry a few lines below.
        bean3=new BjyyBeanYewu3("-1","测试");

        pos1= MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");

        Gson gson=new Gson();
        String s2统计内容= MmkvUtils.getInstance().get_common("共同部分-我的-详情页面");
        datalist2 = gson.fromJson(s2统计内容, new TypeToken<List<BjyyBeanYewu3>>() {}.getType());

        bean3=datalist2.get(pos1);
        ToastUtils.showLong(bean3.getName());


        // The request is sent only when a list-page bean was saved; without it no callback
        // arrives, and the detail views stay as laid out.
        FqjdcMyBean2 bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
        if (bean != null) {
            MyLogUtil.e("wadwadwawadadwadwa2222",bean.getNowPage());
            presenter1.get1(bean.getWordClassifyKey(),bean.getFlag(),bean3.getId(),bean.getNowPage(),bean.getPageSize());
        }


    }


    /**
     * Fills the views with fixed sample content and does not read the reply data, so success and
     * no-data give the same screen.
     */
    private void set_view2(){
        if (id11.equals("收藏夹")){
        }else if (id11.equals("笔记本")){
        }else if (id11.equals("我的词书")){
        }


                //加载内容
        tx_tv_ss1.setText("sediment1");
        tx_tv_ss2.setText("识记  四六研");
        tx_ss_tv2.setText("[ˈsedɪmənt]");

        List<String> list=new ArrayList<>();
        list.add("adj. 在线的；联机的；联网的");
        list.add("adv. 在网上地；在线地");
        get_flowlayout1(tx_ss_tfl1,list);

        tx_ss_tv3.setText("sit（坐）ment，坐下来的东西就是沉淀物，坐下来的东西就是沉淀物。");

        List<BjyyBeanYewu3> list1=new ArrayList<>();
        for (int i=0;i<3;i++){
            list1.add(new BjyyBeanYewu3(""+(i+1),"Many organisms that die in the sea are soon buried by sediment.\n许多在海里死亡的生物很快便被沉淀物掩埋。"+i,"https://media.example/video/english/2023/6/1834210185199302720.mp3",false));
        }
        get_flowlayout2(tx_ss_tfl4,list1);
        get_flowlayout2(tx_ss_tfl5,list1);

        List<String> list3=new ArrayList<>();
        list3.add("ocean sediment 海洋沉淀物");
        list3.add("ocean sediment 海洋沉淀物");
        get_flowlayout1(tx_ss_tfl2,list3);

        List<String> list2=new ArrayList<>();
        list2.add("sedimentary   a.沉积的；沉淀性的");
        list2.add("sedimentation   n.沉积；沉淀");
        get_flowlayout1(tx_ss_tfl3,list2);
        get_flowlayout1(tx_ss_tfl3,list2);



    }


    @Override
    public String getIdentifier() {
        // Returns the calling thread's running time in milliseconds, as a decimal string.
        return ""+ SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFqjdc3Success(Object data) {
        set_view2();
    }

    @Override
    public void OnFqjdc3Nodata(String data) {
        set_view2();
    }

    @Override
    public void OnFqjdc3Fail(String data) {

    }
}

/*
 * Shows a fixed sample word-detail page with its note section, and lets the jump action open the
 * review screen for the stored search-list value. onCreate copies the tab arguments and reads id11
 * from MMKV. set_view makes the presenter request and then fills the layout straight away without
 * waiting for a reply, because the presenter callbacks leave the views alone. set_jump1 sends id11
 * on and writes it back under the key it came from.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComF0Base1;

public class QjdcMyComF3F2 extends QjdcComF0Base1 implements Findex1f33View {

    //在这个Fragment要用到的变量
    private Findex1f3Presenter presenter1;

    public static QjdcMyComF3F2 newInstance(Bundle args) {
        QjdcMyComF3F2 fragment = new QjdcMyComF3F2();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments id11 is not read here, so set_jump1 sends whatever value it held
        // before.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name = getArguments().getString("name", "");

            id11= MmkvUtils.getInstance().get_common("我的-搜索列表","");

        }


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
    public void set_jump1() {
        super.set_jump1();



        // 创建一个Intent对象，用于启动第二个页面
        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.QjdcfxAct2");
        // 将需要传递的参数放入Intent
        intent.putExtra("name", id11);
        intent.putExtra("rvitem", 1);
        intent.putExtra("from", 0);


        // Writes the value back under the key onCreate read it from, so a later onCreate of this
        // fragment gets the same value.
        MmkvUtils.getInstance().set_common("我的-搜索列表",id11);

        // 启动第二个页面
        startActivity(intent);



        ToastUtils.showLong(id11);
    }

    @Override
    public void set_view() {

        presenter1=new Findex1f3Presenter();
        presenter1.get("","","");


        // The first two views get the opposite visibility to QjdcMyComF3F1, and tx_ss_ll4 is also
        // made visible.
        tx_ss_t1.setVisibility(View.VISIBLE);
        tx_ss_ll3.setVisibility(View.GONE);

        tx_ss_ll4.setVisibility(View.VISIBLE);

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

        tv_bj_txt1.setText(Html.fromHtml("测试11111111111111"));

        // The delete tap only shows a toast.
        tv_del_bj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("测试~");
            }
        });

    }



    @Override
    public String getIdentifier() {
        // Thread running time in milliseconds, as a string, the same as in QjdcMyComF3F1.
        return ""+ SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object data) {

    }

    @Override
    public void OnFindex1f3Nodata(String data) {

    }

    @Override
    public void OnFindex1f3Fail(String data) {

    }
}

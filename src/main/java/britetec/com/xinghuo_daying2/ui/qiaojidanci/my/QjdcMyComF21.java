/*
 * Runs the same flow as QjdcMyComF2, on base QjdcMyComF0Base11 with layout fragment_qjdc_f2041. It
 * loads the Ffxbean1 snapshot cached under QjdcComF6data into the inherited lists and labels. It
 * then sends Fqjdc2Presenter requests of types "1", "2" and "3", one for each matching substring
 * of the stored 我的-搜索列表 value. A single callback serves every request and overwrites data1 and
 * fx_tvvv1 on each success, so the last response handled wins. onDestroy releases the presenter
 * only if set_data has created it.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import android.os.Bundle;
import android.view.View;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ffxbean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc2Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc2View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcMyComF0Base11;

public class QjdcMyComF21 extends QjdcMyComF0Base11 {

    public static QjdcMyComF21 newInstance(Bundle args) {
        QjdcMyComF21 fragment = new QjdcMyComF21();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f2041;
    }

    public void configView(View rootView) {
        super.configView(rootView);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();


    }
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name=getArguments().getString("name","");
        }

    }
    /**
     * Assigned only inside set_data; onDestroy checks for null because the fragment can be
     * destroyed before set_data has run.
     */
    private Fqjdc2Presenter fqjdc2Presenter;
    @Override
    public void onDestroy() {
        if (fqjdc2Presenter!=null){
            fqjdc2Presenter.onDestory();
        }
        super.onDestroy();

    }

    @Override
    protected void set_data() {
        super.set_data();

        // data1 and data2 are overwritten right after by the snapshot's lists; only data3 can
        // remain this empty list, when 我的词书 is absent.
        data1=new ArrayList();
        data2=new ArrayList();
        data3=new ArrayList();

        Ffxbean1 lists = MmkvUtils.getInstance().get_common_json("QjdcComF6data", Ffxbean1.class);
        //一级分类
        data1=lists.getList1();
        data2=lists.getList2();
        fqjdc2Presenter=new Fqjdc2Presenter();
        fqjdc2Presenter.onCreate(new Fqjdc2View(){
            @Override
            public void OnFqjdc2Success(Object bean) {
                FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdcMyBean3> baseBeanqiaojidanci2 = (FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdcMyBean3>)bean;

                // Maps csList entries one to one into BjyyBeanYewu3(key, name, false). Three
                // entries yield three items, and the label shows entry 0's name; with zero entries
                // data1 becomes empty and the label keeps its earlier text.
                List<BjyyBeanYewu3> datas1 =new ArrayList<BjyyBeanYewu3>();
                for (int i=0;i<baseBeanqiaojidanci2.getCsList().size();i++){
                    datas1.add(new BjyyBeanYewu3(baseBeanqiaojidanci2.getCsList().get(i).getWordClassifyKey(),baseBeanqiaojidanci2.getCsList().get(i).getWordClassifyName(),false));
                }
                data1 = (ArrayList<BjyyBeanYewu3>) datas1;
                if (!data1.isEmpty()) {
                    fx_tvvv1.setText(data1.get(0).getName());
                }

            }

            @Override
            public String getIdentifier() {
                // Returns the current time in milliseconds as text, so each call gives a new
                // value.
                return ""+System.currentTimeMillis();
            }

            @Override
            public void OnFqjdc2Fail(@org.jetbrains.annotations.Nullable String fail) {

            }

            @Override
            public void OnFqjdc2Nodata(@org.jetbrains.annotations.Nullable String fail) {

            }
        });


        String userSpecialClassify= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"word/userSpecialOtherCs";


        //3.个人词书 = （固顶）我的词书列表

        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的词书")){
            // Shows the 我的词书 row from cached data3 before any response arrives; the type "3"
            // request further down can later change data1 and fx_tvvv1.
            fx_llll3.setVisibility(View.VISIBLE);
            data3=lists.getList3();

            fx_tvvv3.setText(data3.get(0).getName());
        }

        //4.特殊收藏夹 =  （固定）我的收藏夹

        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("收藏夹")){
            // The checks do not exclude one another: a stored value containing 收藏夹, 笔记本 and 我的词书
            // sends three requests, of types "1", "2" and "3", in that order.
            fqjdc2Presenter.get1(userSpecialClassify,"1");
        }
        //5.特殊收藏夹 =  （固定）我的笔记本

        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("笔记本")){

            fqjdc2Presenter.get1(userSpecialClassify,"2");
        }
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的词书")) {

            //3.个人词书 = （固顶）我的词书列表
            fqjdc2Presenter.get1(userSpecialClassify,"3");
        }
        // data2 comes straight from the cached snapshot, so this label is set synchronously and
        // does not depend on the requests above.
        fx_tvvv2.setText(data2.get(0).getName());
    }
}

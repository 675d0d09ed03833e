/*
 * Fills the three lists data1, data2 and data3 kept by QjdcMyComF0Base1 from an Ffxbean1 cached as
 * JSON under "QjdcComF6data". It then starts an Fqjdc2Presenter request, and that request's
 * success callback replaces data1. The third list, and the view fx_llll3, are used only when the
 * stored search type contains "我的词书". The presenter is created in set_data and released in
 * onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import android.os.Bundle;
import android.view.View;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ffxbean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc2Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc2View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcMyComF0Base1;

public class QjdcMyComF2 extends QjdcMyComF0Base1 {

    public static QjdcMyComF2 newInstance(Bundle bundle) {
        QjdcMyComF2 tab01Fragment = new QjdcMyComF2();
        if (bundle != null) {
            tab01Fragment.setArguments(bundle);
        }
        return tab01Fragment;
    }


    @Override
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
        // Both fields belong to the base class. name falls back to "" when the key is missing, so
        // it is never null after a bundle is present.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
        }
    }

    /**
     * Stays null until set_data runs, which is why onDestroy checks it before releasing it.
     */
    private Fqjdc2Presenter fqjdc2Presenter;

    @Override
    public void onDestroy() {
        if (fqjdc2Presenter != null) {
            // The presenter is released before the base teardown runs.
            fqjdc2Presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void set_data() {
        super.set_data();
        // Fresh lists are assigned first, so data3 stays an empty list unless the "我的词书" check
        // below replaces it.
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        data3 = new ArrayList<>();
        String s1 = "QjdcComF6data";
        // The cached bean's lists replace the fresh data1 and data2 objects rather than being
        // copied into them.
        Ffxbean1 ffxbean = MmkvUtils.getInstance().get_common_json(s1, Ffxbean1.class);//单例获取数据
        data1 = ffxbean.getList1();
        data2 = ffxbean.getList2();
        // contains, not equals, is used, so any stored type whose text includes "我的词书" matches.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的词书")) {
            fx_llll3.setVisibility(View.VISIBLE);
            data3 = ffxbean.getList3();
        }
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("收藏夹")) {

        }
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("笔记本")) {

        }
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的词书")) {

        }

        fqjdc2Presenter = new Fqjdc2Presenter();
        // The view must be registered through onCreate before get1 is called, because results come
        // back through these callbacks.
        fqjdc2Presenter.onCreate(new Fqjdc2View() {
            @Override
            public void OnFqjdc2Success(Object o) {
                // Builds one empty placeholder item per returned entry. For example, 5 entries
                // give a 5-item data1. Only data1 is reassigned here.
                FtkBeanCom2 beans = (FtkBeanCom2) o;
                List<BjyyBeanYewu3> temp1 = new ArrayList<>();
                for (int i = 0; i < beans.getList().size(); i++) {
                    temp1.add(new BjyyBeanYewu3("","",false));
                }
                data1 = temp1;


            }

            @Override
            public void OnFqjdc2Fail(String msg) {

            }

            @Override
            public void OnFqjdc2Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                // Wall-clock milliseconds as text, so each call returns a fresh value.
                return System.currentTimeMillis() + "";
            }
        });
        fqjdc2Presenter.get1("","");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f204;
    }
}

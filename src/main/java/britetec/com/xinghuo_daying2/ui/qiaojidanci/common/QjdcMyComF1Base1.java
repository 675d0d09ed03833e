/*
 * Variant of the same base list fragment with the same argument handling, refresh setup and
 * network and click hooks, but without the retry, empty-view and refresh-layout overrides. Its
 * adapter fields and id11 are private, so subclasses cannot reach them. onCreate reads
 * tablayoutId, name, rvitem (default 1), from and title_vis (default 0) when arguments exist,
 * loads id11 from MMKV, then calls set_oncreate.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.os.Bundle;
import android.view.View;

import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList3;

public abstract class QjdcMyComF1Base1 extends SlbBaseFragmentViewPageYewuList3 {
    protected String orderStatus=tablayoutId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }

    protected void set_oncreate() {

    }
    private QjdcComAdapter1 mAdapter1;
    private QjdcComAdapter2 mAdapter2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name","");
            rvitem = getArguments().getInt("rvitem",1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }
        set_oncreate();

    }

    private String id11;

    @Override
    protected void findviewAdd(View rootView) {
        if (is_refresh) {
            MaterialHeader materialHeader = new MaterialHeader(requireContext());
            ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
            ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(classicsHeader);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }

    @Override
    protected void donetworkAdd() {
        set_donetworkAdd();
    }



    @Override
    protected void onclickAdd() {
        set_onclickAdd();
    }

    protected void set_onclickAdd() {
    }
    protected void set_donetworkAdd() {
    }

}

/*
 * Base list fragment that fills in the hooks of SlbBaseFragmentViewPageYewuList3 and sends most of
 * them on to empty protected methods that subclasses can override. onCreate copies tablayoutId,
 * name, rvitem, from and title_vis from the arguments, loads id11 from MMKV, and then calls
 * set_oncreate. findviewAdd sets up pull-to-refresh from is_refresh, and the empty-view and
 * refresh-layout hooks pass mAdapter1 to the inherited adapter setup methods.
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

public abstract class QjdcMyComF0Base2 extends SlbBaseFragmentViewPageYewuList3 {
    protected String orderStatus=tablayoutId;
    protected View viewxx1;
    protected View viewxx2;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }

    protected void set_oncreate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its prior value and the MMKV read is skipped. With
        // arguments, rvitem defaults to 1 and from and title_vis to 0.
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

    protected String id11;

    @Override
    protected void findviewAdd(View rootView) {
        // With refresh on, a classic header is installed and load-more is turned off; with it off,
        // both refresh and load-more are disabled.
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

    protected void set_donetworkAdd() {

    }

    @Override
    protected void retryDataAdd() {
       // A retry only calls set_data, which does nothing unless a subclass overrides it.
       set_data();
    }

    protected void set_data() {

    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);

    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter2(mAdapter1);


    }

    @Override
    protected void onclickAdd() {
        set_onclickAdd();
    }

    protected void set_onclickAdd() {
    }

}

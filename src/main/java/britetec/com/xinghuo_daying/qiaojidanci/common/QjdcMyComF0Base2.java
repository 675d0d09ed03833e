/*
 * Serves as the base for list fragments built on SlbBaseFragmentViewPageYewuList3. onCreate copies
 * the page arguments and the stored search id into fields, then calls set_oncreate. The other
 * lifecycle steps of the parent either set up the refresh layout or forward to empty hooks for
 * subclasses. Both the empty view step and the refresh layout step hand mAdapter1 to the parent's
 * adapter set-up methods.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList3;

public abstract class QjdcMyComF0Base2 extends SlbBaseFragmentViewPageYewuList3 {



    protected String id11;
    protected String orderStatus = tablayoutId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to rvitem 1, from 0 and title_vis 0. With no arguments at all,
        // none of these fields is set and id11 stays null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);

            // The same string serves as both the MMKV key and the default value.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }

        // Runs last, so overrides see every field read above.
        set_oncreate();
    }

    protected void set_oncreate() {

    }

    @Override
    protected void findviewAdd(View view) {

        // With is_refresh, pull-to-refresh uses a ClassicsHeader and load-more is turned off.
        // Without it, both refresh and load-more are turned off.
        if (is_refresh) {
            new MaterialHeader(requireContext());
            ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
            new ClassicsFooter(requireContext());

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
        // Retrying reruns set_data, which does nothing unless a subclass overrides it.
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



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }
}

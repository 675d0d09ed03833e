/*
 * Serves as the base for list fragments built on SlbBaseFragmentViewPageYewuList3 and follows the
 * same onCreate flow as QjdcMyComF0Base2: it copies the page arguments and the stored search id,
 * then calls the set_oncreate hook. Refresh set-up depends on is_refresh, and the network and
 * click steps of the parent forward to empty hooks. Unlike QjdcMyComF0Base2, it does not override
 * the retry, empty view or refresh layout steps.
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

public abstract class QjdcMyComF1Base1 extends SlbBaseFragmentViewPageYewuList3 {

    private QjdcComAdapter1 mAdapter1;
    private QjdcComAdapter2 mAdapter2;
    protected String orderStatus = tablayoutId;

    private String id11;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, tablayoutId, name, rvitem, from, title_vis and id11 are all left as
        // they were. Missing keys default rvitem to 1 and the other two ints to 0.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);

            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }

        set_oncreate();
    }

    protected void set_oncreate() {

    }

    @Override
    protected void findviewAdd(View view) {
        // Turns on pull-to-refresh with a ClassicsHeader when is_refresh is set, with load-more
        // off. Otherwise refresh and load-more are both turned off.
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
        // The parent's network step runs only what a subclass puts in set_donetworkAdd.
        set_donetworkAdd();
    }

    protected void set_donetworkAdd() {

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

/*
 * Shows a list of entries fetched from the common/getCommonDataList endpoint and opens a popup
 * with an entry's detail when a child view of an item is clicked. initData reads the arguments,
 * creates the adapter and then loads the list through setdata when vis is "0" (first level, list
 * capped at five, "view all" row) or through setdata1 otherwise (second level, with loading and
 * no-data states). The "view all" link opens FeedActivity3 at the second level. An EventMsg4 with
 * action "FeedActivity3Refresh" reloads the list through setdata1. EventBus registration lasts
 * from onStart to onStop, and handleEvent needs initData to have created the adapter first.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FaqzxBean1;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter45;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup5;

public class FeedActivity2F1F1F1 extends LifeV4Fragment<FeedbackPresenter> {
    /**
     * vis "0" selects the first-level view (capped list plus "view all" row); any other value
     * selects the full second-level list.
     */
    private String vis, type, tag, parentKey, tablayoutId;
    private XRecyclerView xRecyclerView1;
    /**
     * Each load replaces this list rather than clearing it, so earlier lists handed to the adapter
     * are left untouched.
     */
    private List<BjyyBeanYewu3> mNavigationList;
    private QjdcAdapter45 qjdcAdapter44;
    private EmptyViewNewNew emptyview222;
    /**
     * Holds the most recently clicked item; its id is used to fetch that item's detail.
     */
    private BjyyBeanYewu3 beanYewu3;
    private RelativeLayout moreContainer;
    private TextView tvViewAll;
    private FaqzxBean1 faqzxBean11;


    /**
     * Arguments given here are read into the fields by initData.
     */
    public static FeedActivity2F1F1F1 newInstance(Bundle bundle) {
        FeedActivity2F1F1F1 mFragment = new FeedActivity2F1F1F1();
        if (null != bundle) {
            mFragment.setArguments(bundle);
        }
        return mFragment;
    }

    @Override
    public FeedbackPresenter getPresenter() {
        return new FeedbackPresenter(this);
    }


    @Override
    public void configView(View view) {
        super.configView(view);
        moreContainer = (RelativeLayout) view.findViewById(R.id.rl3576);
        tvViewAll = (TextView) view.findViewById(R.id.tv_ckqb132);
        xRecyclerView1 = (XRecyclerView) view.findViewById(R.id.recycler_view11123);
        emptyview222 = (EmptyViewNewNew) view.findViewById(R.id.emptyview222);
        // Binding ties the empty view's states to the recycler; the texts are for no data, no
        // network and loading, plus an empty fourth one.
        emptyview222.bind(xRecyclerView1);
        emptyview222.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");


    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvViewAll.setOnClickListener(view -> {
            // The target activity is started by an implicit action built from the app package
            // name; vis "1" makes it show the full second-level list for the same type and
            // parentKey.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.FeedActivity3");
            intent.putExtra("vis", "1");
            intent.putExtra("type", type);
            intent.putExtra("tag", "1");
            intent.putExtra("parentKey", parentKey);
            startActivity(intent);
        });
        qjdcAdapter44.setOnItemChildClickListener((adapter, view, position) -> {

            beanYewu3 = (BjyyBeanYewu3) adapter.getItem(position);
            // The detail is fetched by the clicked item's id, and its title and url are wrapped in
            // a new bean for the popup.
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getCommonDataDetail";
            getPresenter().feedback2(url, beanYewu3.getId(), com -> {
                BjyyBeanYewu3 yewuBean = new BjyyBeanYewu3(com.getTitle(), com.getUrl(), false);
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new CommentPopup5(yewuBean, requireActivity()))
                        .show();

                return null;
            });

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped the fragment is unregistered, so refresh events posted then are lost.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on the thread that posts the event, and setdata1 updates the empty view
     * right away, so the event should be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateTheme(EventMsg4 globalEventBus) {
        if ("FeedActivity3Refresh".equals(globalEventBus.getAction())) {
            // Reloads with tag "1" and uses the event's content as the parent key.
            setdata1("1", "1", globalEventBus.getContent1());
        }


    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // Defaults when a key is missing: vis "0", type "1", tag "0" and a fixed parentKey.
            vis = getArguments().getString("vis", "0");
            type = getArguments().getString("type", "1");
            tag = getArguments().getString("tag", "0");
            parentKey = getArguments().getString("parentKey", "1722458541241016320");
        }
        mNavigationList = new ArrayList<>();
        qjdcAdapter44 = new QjdcAdapter45();
        LinearLayoutManager ll = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        xRecyclerView1.setLayoutManager(ll);
        xRecyclerView1.setNestedScrollingEnabled(false);

        xRecyclerView1.setAdapter(qjdcAdapter44);

        // The adapter starts with an empty list until the first response arrives.
        qjdcAdapter44.setNewData(mNavigationList);
        // Sets the initial visibility of the "view all" row; setdata recomputes it from the
        // result.
        if (TextUtils.equals(vis, "0")) {
            moreContainer.setVisibility(View.VISIBLE);
        } else {
            moreContainer.setVisibility(View.GONE);
        }
        faqzxBean11 = new FaqzxBean1();
        if (type.equals("1")) {
            faqzxBean11 = MmkvUtils.getInstance().get_common_json("FeedActivity3分类1", FaqzxBean1.class);

        } else if (type.equals("2")) {
            faqzxBean11 = MmkvUtils.getInstance().get_common_json("FeedActivity3分类2", FaqzxBean1.class);

        }
        //默认一级
        if (TextUtils.equals(vis, "0")) {
            // tag is passed as the parent key type.
            setdata("1", tag, parentKey);
        } else {//二级
            setdata1("1", tag, parentKey);
        }


    }


    /**
     * Loads without showing a loading state. An empty result hides the "view all" row; any other
     * result shows it. Each entry's key and name become one item. With vis "0" and 8 results only
     * items 0 to 4 are shown; with 3 results all 3 are shown.
     */
    private void setdata(String num, String parentKeyType, String parentKey) {
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getCommonDataList";
        getPresenter().getDictInfo2(url, num, parentKey, parentKeyType, com -> {
            emptyview222.success();
            if (com.getList().size() == 0) {
                moreContainer.setVisibility(View.GONE);
            } else {
                moreContainer.setVisibility(View.VISIBLE);
            }
            mNavigationList = new ArrayList<>();

            for (int i = 0; i < com.getList().size(); i++) {
                mNavigationList.add(new BjyyBeanYewu3(com.getList().get(i).getKey(), com.getList().get(i).getName(), false));
            }
            List<BjyyBeanYewu3> mNavigationList2 = new ArrayList<>();
            if (TextUtils.equals(vis, "0")) {
                // 一级只显示前5条
                if (mNavigationList.size() > 5) {

                    for (int i = 0; i < 5; i++) {
                        mNavigationList2.add(mNavigationList.get(i));
                    }
                } else {
                    // For five or fewer items the same list object is handed to the adapter, not a
                    // copy.
                    mNavigationList2 = mNavigationList;
                }

            } else {
                mNavigationList2 = mNavigationList;
            }
            // Replaces the adapter's data with the capped or full list.
            qjdcAdapter44.setNewData(mNavigationList2);
            return null;
        });
    }

    /**
     * Shows the loading state, then success once the response arrives. The "view all" row is left
     * as it is. The five-item cap still applies when vis is "0", which the refresh event can
     * cause. For example, 7 results with vis "0" show 5 items.
     */
    private void setdata1(String num, String parentKeyType, String parentKey) {
        emptyview222.loading();
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getCommonDataList";
        getPresenter().getDictInfo2(url, num, parentKey, parentKeyType, com -> {
            emptyview222.success();
            if (com.getList().size() == 0) {
                // nodata is called after success, so an empty result ends in the no-data state.
                emptyview222.nodata();
            }
            mNavigationList = new ArrayList<>();

            for (int i = 0; i < com.getList().size(); i++) {

                mNavigationList.add(new BjyyBeanYewu3(com.getList().get(i).getKey(), com.getList().get(i).getName(), false));
            }
            List<BjyyBeanYewu3> mNavigationList2 = new ArrayList<>();
            if (TextUtils.equals(vis, "0")) {

                if (mNavigationList.size() > 5) {

                    for (int i = 0; i < 5; i++) {
                        mNavigationList2.add(mNavigationList.get(i));
                    }
                } else {
                    mNavigationList2 = mNavigationList;
                }

            } else {
                mNavigationList2 = mNavigationList;

            }
            // An empty result gives the adapter an empty list alongside the no-data state.
            qjdcAdapter44.setNewData(mNavigationList2);
            return null;
        });
    }
















    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed2_f1_f1_f1;
    }
}

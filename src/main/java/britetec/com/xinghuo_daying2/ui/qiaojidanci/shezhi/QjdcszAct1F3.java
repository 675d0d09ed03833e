/*
 * Shows word-book entries in a refreshable list and routes a tap on an entry to the next screen or
 * a server call, depending on the entry's csState. donetworkAdd creates the adapter and both
 * presenters. retryDataAdd and the click handlers depend on those objects existing. presenter1
 * loads the list, and its callbacks feed the base class's OnOrderSuccess, OnOrderNodata and
 * OnOrderFail. Popup choices either start an activity directly or call fqjdc10Presenter.get1 with
 * a request code. For codes 1 and 3, the success callback saves the returned key and opens
 * QjdcAct0. Both presenters are released in onDestroy before the base teardown.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.FqjdcBean1;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc10Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.newapi.iview.Fqjdc10View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComAdapter2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx2PopupView;

public class QjdcszAct1F3 extends SlbBaseFragmentViewPageYewuList3 implements Findex1f33View, Fqjdc10View {

    /**
     * Sends the restart and update requests; its results arrive in the OnFqjdc10 callbacks, keyed
     * by the request code given to get1.
     */
    private Fqjdc10Presenter fqjdc10Presenter;
    private QjdcComAdapter2 mAdapter1;
    /**
     * Replaced by the server's list on each successful load; taps are resolved by position against
     * this list rather than against the adapter.
     */
    private List<FqjdcBean1b1> mList1;
    private Findex1f3Presenter presenter1;
    private String bookId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f2;
    }

    /**
     * With null args no arguments are attached, so onCreate skips reading them and the base fields
     * keep their defaults.
     */
    public static QjdcszAct1F3 newInstance(Bundle args) {
        QjdcszAct1F3 fragment = new QjdcszAct1F3();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Null checks cover a fragment destroyed before donetworkAdd created the presenters.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (fqjdc10Presenter != null) {
            fqjdc10Presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base-class fields, and bookId from MMKV with an empty default, are only filled when
        // arguments were supplied.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            bookId = MmkvUtils.getInstance().get_common("课程配套词书", "");
        }
    }

    @Override
    protected void findviewAdd(View view) {
        // With refresh enabled, only a ClassicsHeader is installed and load-more stays off;
        // otherwise both refresh and load-more are switched off by passing the false flag.
        if (is_refresh) {
            ClassicsHeader refreshHeaderView = new ClassicsHeader(requireContext());
            MaterialHeader refreshHeaderView2 = new MaterialHeader(requireContext());
            ClassicsFooter footerView = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(refreshHeaderView);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }


    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcComAdapter2();
        recyclerView1.setAdapter(mAdapter1);
        // The loading state is shown only for from == 0; other callers start without it.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // Paging starts at page 1 with a page size of 99999.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
        fqjdc10Presenter = new Fqjdc10Presenter();
        fqjdc10Presenter.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        // Reloads using the "key" argument; requireArguments throws if the fragment was created
        // without arguments.
        presenter1.get9(requireArguments().getString("key"));
    }

    @Override
    protected void emptyviewAdd() {
        // An empty-view retry reruns the first-load adapter setup, while pull-to-refresh goes
        // through init_adapter2.
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter2(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                int id = view.getId();
                // Only taps on the ll1 child view act; whole-row clicks are ignored by the empty
                // listener above.
                if (id == R.id.ll1) {
                    FqjdcBean1b1 item = mList1.get(i);
                    clickItem(item);
                }
            }
        });
    }

    /**
     * Picks the popup by csState: "0", "1" and "2" get one two-button popup, "3" gets the variant
     * built with the extra "1" argument, and any other value does nothing. Each branch sets type
     * to "1" before handing the item to setData.
     */
    private void clickItem(FqjdcBean1b1 item) {
        if ("0".equals(item.getCsState())) {
            item.setType("1");
            new XPopup.Builder(requireActivity()).hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {
                            // State "0" needs no server call for the first choice: the key is
                            // stored under both MMKV keys, QjdcAct0 opens and the host activity
                            // finishes.
                            MmkvUtils.getInstance().set_common("wordClassifyKey", item.getWordClassifyKey());
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
                            intent.putExtra("name", "背词设置");
                            MmkvUtils.getInstance().set_common("背词设置", item.getWordClassifyKey());
                            startActivity(intent);
                            requireActivity().finish();
                        }

                        @Override
                        public void onf() {
                            new XPopup.Builder(requireActivity())
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("是否确定重新背？",
                                            "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。",
                                            "取消", "确定",
                                            () -> {
                                                String url0 = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                                fqjdc10Presenter.get1(url0, 1, item.getWordClassifyKey(), "2");
                                            },
                                            () -> {

                                            }, false, R.layout.xpop_item1)
                                    .show();
                        }
                    }).setData(item)).show();
        } else if ("1".equals(item.getCsState()) || "2".equals(item.getCsState())) {
            item.setType("1");
            new XPopup.Builder(requireActivity()).hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {
                            // For states "1" and "2", the first choice sends updateModified with
                            // request code 3 instead of navigating here. Navigation waits for the
                            // success callback.
                            String url0 = XHConfigKt.getBASE_URL() + "word/updateModified";
                            fqjdc10Presenter.get1(url0, 3, item.getWordClassifyKey(), "");
                        }

                        @Override
                        public void onf() {
                            new XPopup.Builder(requireActivity())
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("是否确定重新背？",
                                            "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。",
                                            "取消", "确定",
                                            () -> {
                                                String url0 = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                                fqjdc10Presenter.get1(url0, 1, item.getWordClassifyKey(), "2");
                                            },
                                            () -> {

                                            }, false, R.layout.xpop_item1)
                                    .show();
                        }
                    }).setData(item)).show();
        } else if ("3".equals(item.getCsState())) {
            item.setType("1");
            new XPopup.Builder(requireActivity()).hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {
                            // For state "3", both choices open the QjdcszAct1 settings screen with
                            // the item's key. Unlike the other branches, the current activity is
                            // not finished, so it stays on the back stack.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                            intent.putExtra("name", "背词设置");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("key", item.getWordClassifyKey());
                            MmkvUtils.getInstance().set_common("背词设置", item.getWordClassifyKey());
                            startActivity(intent);
                        }

                        @Override
                        public void onf() {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                            intent.putExtra("name", "背词设置");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("key", item.getWordClassifyKey());
                            MmkvUtils.getInstance().set_common("背词设置", item.getWordClassifyKey());
                            startActivity(intent);
                        }
                    }, "1").setData(item)).show();
        }
    }


    @Override
    public String getIdentifier() {
        // Returns the calling thread's running time in milliseconds as a string.
        // SystemClock.currentThreadTimeMillis counts only time this thread has spent running.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFindex1f3Success(Object result) {
        // The result must be an FqjdcBean1 whose csList is non-null; otherwise the cast or the
        // size call throws.
        FqjdcBean1 bean = (FqjdcBean1) result;
        mList1 = bean.getCsList();
        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }
    }

    @Override
    public void OnFindex1f3Nodata(String reason) {
        // Both the empty and the failure outcomes of the list load are passed to the base class's
        // handlers.
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String reason) {
        OnOrderFail();
    }

    @Override
    public void OnFqjdc10Success(int num, Object result) {
        // Codes 1 (restart) and 3 (update) are handled identically. The result must be a String
        // key. For example, a restart of key K stores K under "wordClassifyKey" and the settings
        // key, opens QjdcAct0 and finishes this activity. Other codes are ignored.
        if (num == 1) {
            String json = (String) result;
            MmkvUtils.getInstance().set_common("wordClassifyKey", json);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
            intent.putExtra("name", "背词设置");
            MmkvUtils.getInstance().set_common("背词设置", json);
            startActivity(intent);
            requireActivity().finish();
        } else if (num == 3) {
            String json = (String) result;
            MmkvUtils.getInstance().set_common("wordClassifyKey", json);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
            intent.putExtra("name", "背词设置");
            MmkvUtils.getInstance().set_common("背词设置", json);
            startActivity(intent);
            requireActivity().finish();
        }
    }

    @Override
    public void OnFqjdc10Nodata(String reason) {

    }

    @Override
    public void OnFqjdc10Fail(String reason) {

    }



}

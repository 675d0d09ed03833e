/*
 * Shows the user's word books and lets them resume, restart or delete one. initData asks
 * word/getUserWordClassify for the books belonging to key (request type 0). The reply fills two
 * lists. The current book goes in a horizontal list and finished books go in a vertical one, and
 * each list backs its own adapter. Popups on the rows send further requests through the same
 * presenter. Type 1 restarts a book and type 2 deletes a finished one. Type 3 goes back to a
 * finished book. OnFqjdc10Success branches on the same type numbers: types 1 and 3 store the
 * returned book key and open the study-settings activity, and type 2 removes the deleted row. A
 * separate button opens the book-selection activity for key.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.example.libxhnet.newapi.ibean.FqjdcBean4;
import com.example.libxhnet.newapi.ipresenter.Fqjdc10Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc10View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter41;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter42;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx2PopupView;

public class QjdcszAct1F2 extends LifeV4Fragment<BasePresenter> implements Fqjdc10View {
    private NestedScrollView nsv1;
    private TextView tv_gqbg1;
    private TextView tvccc1;
    private String tablayoutId;
    private String key;
    /**
     * Created in initData and null before that, so onDestroy checks it before releasing it.
     */
    private Fqjdc10Presenter fqjdc10Presenter;
    private XRecyclerView recyclerView1;
    private QjdcAdapter41 adapter41;
    private XRecyclerView recyclerView2;
    private QjdcAdapter42 adapter42;
    /**
     * The last type 0 reply; bjyyBeanYewu41 and bjyyBeanYewu42 are filled from it.
     */
    private FqjdcBean4 fqjdcBean4;
    /**
     * Holds at most the current book, which is added only when its wordClassifyKey is not empty;
     * backs adapter41, so click positions index into it.
     */
    private List<FqjdcBean1b1> bjyyBeanYewu41;
    /**
     * Starts empty, then is replaced by the reply's csEndList, so removals on delete change that
     * same list; backs adapter42.
     */
    private List<FqjdcBean1b1> bjyyBeanYewu42;
    private EmptyViewNewNew emptyView1;


    public QjdcszAct1F2() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (fqjdc10Presenter != null) {
            fqjdc10Presenter.onDestory();
        }
        super.onDestroy();
    }

    public static QjdcszAct1F2 newInstance(Bundle args) {
        QjdcszAct1F2 fragment = new QjdcszAct1F2();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f4;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        recyclerView1 = (XRecyclerView) rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = (XRecyclerView) rootView.findViewById(R.id.recyclerView2);
        tv_gqbg1 = (TextView) rootView.findViewById(R.id.tv_gqbg1);
        emptyView1 = (EmptyViewNewNew) rootView.findViewById(R.id.emptyview1);
        nsv1 = (NestedScrollView) rootView.findViewById(R.id.nsv1);
        tvccc1 = (TextView) rootView.findViewById(R.id.tvccc1);

        // Nested scrolling is turned off so the NestedScrollView scrolls both lists as one page.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter41 = new QjdcAdapter41();
        adapter42 = new QjdcAdapter42();
        recyclerView1.setAdapter(adapter41);
        recyclerView2.setAdapter(adapter42);
        // The empty view is bound to the scroll view and set to loading; it stays that way until a
        // type 0 reply or a failure sets it to success or no data.
        emptyView1.bind(nsv1);
        MmkvUtils.getInstance().set_common("tv更换词书", "tv更换词书");
        emptyView1.loading();
        // Both lists are created here so the click handlers and OnFqjdc10Fail can read their sizes
        // before any reply arrives.
        bjyyBeanYewu41 = new ArrayList<>();
        bjyyBeanYewu42 = new ArrayList<>();


    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        adapter41.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FqjdcBean1b1 bean = bjyyBeanYewu41.get(position);
                // The row is marked "0" before it goes to the popup through setData, while rows
                // from the finished list are marked "1".
                bean.setType("0");
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                        .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                            @Override
                            public void ons() {

                            }

                            @Override
                            public void onf() {
                                new XPopup.Builder(requireActivity())
                                        .dismissOnTouchOutside(false)
                                        .isDestroyOnDismiss(true)
                                        .asConfirm("是否确定重新背？", "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。", "取消", "确定", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                String csplitsUrl = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                                // Request type 1 with "2" goes to
                                                // word/delUserWordPlan for this book's key; the
                                                // activity is finished right after sending it.
                                                fqjdc10Presenter.get1(csplitsUrl, 1, bean.getWordClassifyKey(), "2");
                                                requireActivity().finish();
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        }, false, R.layout.xpop_item1)
                                        .show();
                            }

                        }).setData(bean))
                        .show();
            }
        });
        adapter42.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FqjdcBean1b1 bean = bjyyBeanYewu42.get(position);
                bean.setType("1");
                // The tapped child view chooses the action: tv31 asks to delete the book, while
                // tv3 opens the popup to go back to it or restart it.
                if (view.getId() == R.id.tv31) {
                    new XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm("是否确定删除？", "删除会清除此词书的全部学习数据，是否确定删除？", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    String csplitsUrl = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                    // The row position is passed with the request; the type 2
                                    // success branch casts its data to int and removes that row.
                                    fqjdc10Presenter.get1(csplitsUrl, 2, bean.getWordClassifyKey(), "1", position);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false, R.layout.xpop_item1)
                            .show();
                }

                if (view.getId() == R.id.tv3) {

                    new XPopup.Builder(requireActivity())
                            .hasShadowBg(true)
                            .dismissOnTouchOutside(false)
                            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                            .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                                @Override
                                public void ons() {
                                    String csplitsUrl = XHConfigKt.getBASE_URL() + "word/updateModified";
                                    // Going back to a finished book sends request type 3 to
                                    // word/updateModified with an empty last argument; success
                                    // then opens the settings screen for the returned key.
                                    fqjdc10Presenter.get1(csplitsUrl, 3, bean.getWordClassifyKey(), "");
                                }

                                @Override
                                public void onf() {
                                    new XPopup.Builder(requireActivity())
                                            .dismissOnTouchOutside(false)
                                            .isDestroyOnDismiss(true)
                                            .asConfirm("是否确定重新背？", "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。", "取消", "确定", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    String csplitsUrl = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                                    // Unlike the current-book popup, this restart leaves
                                                    // the activity open; the type 1 success branch then
                                                    // finishes it.
                                                    fqjdc10Presenter.get1(csplitsUrl, 1, bean.getWordClassifyKey(), "2");
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            }, false, R.layout.xpop_item1)
                                            .show();
                                }

                            }).setData(bean))
                            .show();

                }
            }
        });

        tvccc1.setOnClickListener(v -> {

            // The book-selection activity is opened by action name and receives the same key this
            // fragment was given.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1");
            intent.putExtra("name", "词书选择");
            intent.putExtra("key", key);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
        fqjdc10Presenter = new Fqjdc10Presenter();
        fqjdc10Presenter.onCreate(this);


        String csplitsUrl = XHConfigKt.getBASE_URL() + "word/getUserWordClassify";
        // This is the only type 0 request, and its reply fills both lists.
        fqjdc10Presenter.get1(csplitsUrl, 0, key);
    }

    @Override
    public void OnFqjdc10Success(int type, Object data) {

        // On a type 1 success the returned book key is stored under two MMKV names before the
        // settings activity starts and this one finishes.
        if (type == 1) {
            String s = (String) data;
            MmkvUtils.getInstance().set_common("wordClassifyKey", s);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
            intent.putExtra("name", "背词设置");
            MmkvUtils.getInstance().set_common("背词设置", s);
            startActivity(intent);
            requireActivity().finish();

        } else if (type == 2) {
            int position = (int) data;
            // With three finished books, deleting position 1 leaves two and the header stays
            // visible; deleting the last one leaves zero and hides tv_gqbg1.
            bjyyBeanYewu42.remove(position);
            if (bjyyBeanYewu42.size() == 0) {
                tv_gqbg1.setVisibility(View.GONE);
            } else {
                tv_gqbg1.setVisibility(View.VISIBLE);
            }
            adapter42.setNewData(bjyyBeanYewu42);
        } else if (type == 0) {
            // A null reply means the user has no books, so the loading view becomes the no-data
            // state.
            if (data == null) {
                emptyView1.success();
                emptyView1.nodata();
            } else {

                fqjdcBean4 = (FqjdcBean4) data;
                // An empty key on csIngList means there is no current book, and the horizontal
                // list stays empty.
                if (!TextUtils.isEmpty(fqjdcBean4.getCsIngList().getWordClassifyKey())) {
                    bjyyBeanYewu41.add(fqjdcBean4.getCsIngList());
                }
                bjyyBeanYewu42 = fqjdcBean4.getCsEndList();
                if (bjyyBeanYewu42.size() == 0) {
                    tv_gqbg1.setVisibility(View.GONE);
                } else {
                    tv_gqbg1.setVisibility(View.VISIBLE);
                }
                emptyView1.success();
                adapter41.setNewData(bjyyBeanYewu41);
                adapter42.setNewData(bjyyBeanYewu42);
                // The no-data state is set after success() only when both lists came back empty.
                if (bjyyBeanYewu41.size() == 0 && bjyyBeanYewu42.size() == 0) {
                    emptyView1.nodata();
                }
            }
        } else if (type == 3) {
            // Type 3 does the same as type 1.
            String s = (String) data;
            MmkvUtils.getInstance().set_common("wordClassifyKey", s);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
            intent.putExtra("name", "背词设置");
            MmkvUtils.getInstance().set_common("背词设置", s);
            startActivity(intent);
            requireActivity().finish();
        }


    }

    @Override
    public void OnFqjdc10Fail(String msg) {
        // A toast is shown only when the failure message is not empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        // Nothing has been shown yet, so the loading view is replaced by the no-data state.
        if (bjyyBeanYewu41.size() == 0 && bjyyBeanYewu42.size() == 0) {
            emptyView1.success();
            emptyView1.nodata();
        }
    }

    @Override
    public void OnFqjdc10Nodata(String msg) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }
}

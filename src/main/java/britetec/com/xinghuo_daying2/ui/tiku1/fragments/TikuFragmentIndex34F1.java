/*
 * Shows a vertical list of question-bank entries, either wrong-question collections or notes,
 * chosen by the name type of the FtkModel1 passed in the arguments. initData reads that model,
 * creates three presenters, restores the auto-remove setting label from MMKV and calls retryData,
 * which sends a request through presenter1 for "错题集" or presenter3 for "我的笔记". Their success
 * callbacks relabel each entry's count and hand the list to the adapter. EventBus events, the
 * settings popup, the empty view's retry and onResume all reload through retryData. A child click
 * on a row starts a detail activity by implicit action.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean3;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter;
import com.example.libxhnet.newapi.ipresenter.Ftiku6Presenter;
import com.example.libxhnet.newapi.ipresenter.Ftiku7Presenter;
import com.example.libxhnet.newapi.iview.Ftiku1View;
import com.example.libxhnet.newapi.iview.Ftiku6View;
import com.example.libxhnet.newapi.iview.Ftiku7View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.xpop1.FdtszPopupView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList34CommonAdapter;

/**
 * Fragment with no base presenter; its data comes from the three presenters it creates in
 * initData.
 */
public class TikuFragmentIndex34F1 extends LifeV4Fragment<BasePresenter> {

    private EmptyViewNewNew emptyview;
    private RecyclerView recyclerView1;
    private LinearLayout ll1;
    private ImageView iv1;
    private RelativeLayout rl1;
    private TextView tv1;

    /**
     * Single-column list adapter; its data is replaced wholesale on each successful load.
     */
    private TikuList34CommonAdapter mAdapter1;
    private Ftiku7Presenter presenter1;
    private Ftiku1Presenter presenter2;
    private Ftiku6Presenter presenter3;

    /**
     * Model that drives every request; retryData overwrites it, so it always holds the model of
     * the most recent load attempt.
     */
    private FtkModel1 ftkModel1;
    /**
     * Replaced by the server's paper list on each success; the adapter may hold a filtered copy
     * instead.
     */
    private List<FtkBean31> bean31List;

    private FtkBean3 bean3;
    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    private BjyyBeanYewu3 beanYewu3;
    /**
     * Position of the last clicked notes row; successful loads scroll back to it.
     */
    private  int lastPosition = 0;

    /**
     * Returns null because requests go through presenter1 to presenter3, which this fragment
     * creates and releases itself.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Stores the bean in the arguments under the key "BjyyBeanYewu3".
     */
    public static TikuFragmentIndex34F1 getInstance(BjyyBeanYewu3 beanYewu3) {
        TikuFragmentIndex34F1 fragment3 = new TikuFragmentIndex34F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BjyyBeanYewu3", beanYewu3);
        fragment3.setArguments(bundle);
        return fragment3;
    }

    /**
     * A null bundle leaves the arguments unset, so initData skips all setup and no request is ever
     * made.
     */
    public static TikuFragmentIndex34F1 getInstance(Bundle bundle) {
        TikuFragmentIndex34F1 fragment3 = new TikuFragmentIndex34F1();
        if (bundle != null) {
            fragment3.setArguments(bundle);
        }
        return fragment3;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex3_f3;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        rl1 = rootView.findViewById(R.id.rl1f3);
        ll1 = rootView.findViewById(R.id.ll1);
        tv1 = rootView.findViewById(R.id.tv1);
        iv1 = rootView.findViewById(R.id.iv1);
        recyclerView1 = rootView.findViewById(R.id.recycler_view1);
        emptyview = rootView.findViewById(R.id.emptyview1);
        // A grid with span count 1 lays rows out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false));

        bean31List = new ArrayList<>();
        mAdapter1 = new TikuList34CommonAdapter();
        mAdapter1.setNewData(bean31List);
        recyclerView1.setAdapter(mAdapter1);

        // Supplies the empty view's texts for no content, no network and loading, plus an empty
        // fourth text.
        emptyview.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");

    }


    /**
     * POSTING delivers on the poster's thread, and every branch ends in retryData, which updates
     * views. "TikuFragmentIndex3" reloads with the event's model unconditionally, replacing the
     * current one.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(FtkModel1 event) {
        if (event!=null&&event.getAction().equals("TikuFragmentIndex3")) {
            retryData(event);
        }
        if (event!=null&&event.getAction().equals("TikuFragmentIndex4")) {
            // Needs a non-null grade key on the event; without a model of its own the fragment ignores it.
            if (ftkModel1 != null && event.getGradeKey().equals(ftkModel1.getGradeKey())) {
                retryData(event);
            }
        }
        // Reloads the current model, for example after a question was removed from or added to a
        // collection elsewhere.
        if (event!=null&&event.getAction().equals("updateErrorCollect")) {
            retryData(ftkModel1);
            MyLogUtil.e("updateErrorCollect");
        }

    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != presenter1) {
            presenter1.onDestory();
        }
        if (null != presenter2) {
            presenter2.onDestory();
        }
        if (null != presenter3) {
            presenter3.onDestory();
        }
        super.onDestroy();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again on every return to the fragment; the check keeps it from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {

            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            ftkModel1 = (FtkModel1) getArguments().getSerializable("FragmentChildBean");
            if (ftkModel1 == null) return;
            // Type "2" or "4" hides the settings row and "1" shows it; any other type keeps the
            // layout's default visibility.
            if (ftkModel1.getType().equals("2") || ftkModel1.getType().equals("4")) {
                rl1.setVisibility(View.GONE);
            } else if (ftkModel1.getType().equals("1")) {
                rl1.setVisibility(View.VISIBLE);
            }

            // Creating presenters and calling requireActivity on a detached fragment would fail,
            // so setup stops here.
            if (!isAdded()) return;
            presenter1 = new Ftiku7Presenter();
            presenter1.onCreate(new Ftiku7View() {
                @Override
                public void OnFtiku7Success(Object data) {
                    bean3 = (FtkBean3) data;
                    bean31List = bean3.getPaperList();
                    // A success with an empty paper list shows the no-data state instead of an
                    // empty list.
                    if (bean31List.size() == 0) {
                        emptyview.nodata();
                    } else {
                        // The raw count is wrapped in place, e.g. "5" becomes "共5个笔记" for notes or
                        // "共5个题目" otherwise. Each load receives fresh beans from the presenter, so
                        // the text is wrapped only once.
                        if (ftkModel1.getNameType().contains("我的笔记")) {
                            for (int i = 0; i < bean31List.size(); i++) {
                                bean31List.get(i).setQuestionCount("共" + bean31List.get(i).getQuestionCount() + "个笔记");
                            }
                        } else {
                            for (int i = 0; i < bean31List.size(); i++) {
                                bean31List.get(i).setQuestionCount("共" + bean31List.get(i).getQuestionCount() + "个题目");
                            }
                        }
                        emptyview.success();
                        mAdapter1.setNewData(bean31List);
                        // Restores the row the user last opened, e.g. row 7 after returning from a
                        // notes detail screen.
                        recyclerView1.scrollToPosition(lastPosition);
                    }
                }

                @Override
                public void OnFtiku7Nodata(String msg) {
                    emptyview.nodata();
                }

                @Override
                public void OnFtiku7Fail(String msg) {
                    emptyview.nodata();
                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });

            presenter2 = new Ftiku1Presenter();
            // Its callbacks ignore every result; it is only used to send the auto-remove setting.
            presenter2.onCreate(new Ftiku1View() {
                @Override
                public void OnFtiku1Success(Object data) {

                }

                @Override
                public void OnFtiku1Fail(String msg) {

                }

                @Override
                public void OnFtiku1Nodata(String msg) {

                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });
            // First run with no stored label: stores an auto-remove count of 1, the label
            // "答对1次自动移除", and sends the count as the string "1".
            if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))) {
                MmkvUtils.getInstance().set_xiancheng("答对后自动移除错题", 1);
                tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "答对1次自动移除");
                tv1.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
                presenter2.gettiku(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题") + "");
            } else {

                // A stored label of "去开启" is shown in the accent blue color; any other label is
                // grey.
                if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                    tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
                } else {
                    tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                }
                tv1.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));

            }

            presenter3 = new Ftiku6Presenter();
            presenter3.onCreate(new Ftiku6View() {
                @Override
                public void OnFtiku6Success(Object data) {
                    // Same handling as presenter1's success, except that entries whose count is
                    // empty are dropped.
                    bean3 = (FtkBean3) data;
                    bean31List = bean3.getPaperList();
                    // The emptiness check uses the unfiltered list, so if every entry lacks a
                    // count, success() is still called with zero items.
                    if (bean31List.size() == 0) {
                        emptyview.nodata();
                    } else {
                        // only entries with a question count are shown
                        List<FtkBean31> items = new ArrayList<>();
                        if (ftkModel1.getNameType().contains("我的笔记")) {
                            for (int i = 0; i < bean31List.size(); i++) {
                                if (TextUtils.isEmpty(bean31List.get(i).getQuestionCount())) {
                                } else {
                                    bean31List.get(i).setQuestionCount("共" + bean31List.get(i).getQuestionCount() + "个笔记");
                                    items.add(bean31List.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < bean31List.size(); i++) {
                                if (TextUtils.isEmpty(bean31List.get(i).getQuestionCount())) {
                                } else {
                                    bean31List.get(i).setQuestionCount("共" + bean31List.get(i).getQuestionCount() + "个题目");
                                    items.add(bean31List.get(i));
                                }
                            }
                        }
                        emptyview.success();
                        mAdapter1.setNewData(items);
                        recyclerView1.scrollToPosition(lastPosition);
                    }

                }

                @Override
                public void OnFtiku6Nodata(String msg) {
                    emptyview.nodata();
                }

                @Override
                public void OnFtiku6Fail(String msg) {
                    emptyview.nodata();
                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });
            // Shows the loading state before the first request; retryData also sets it, but only
            // once its guards pass.
            emptyview.loading();
            retryData(ftkModel1);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(ftkModel1 != null && ftkModel1.getNameType().contains("我的笔记")) {
            retryData(ftkModel1);
        }

    }

    /**
     * The model is stored before the guard checks, so later reloads from resume, retry or the
     * popup use it even when this call returns early. A name type containing both "错题集" and "我的笔记"
     * sends both requests, and whichever answers last fills the list.
     */
    private void retryData(FtkModel1 ftkModel1e) {
        this.ftkModel1 = ftkModel1e;
        if (!isAdded()) return;
        if (presenter1 == null) return;
        if (presenter2 == null) return;
        if (presenter3 == null) return;
        emptyview.loading();
        if (ftkModel1.getNameType().contains("错题集")) {
            presenter1.gettiku(ftkModel1e);
        }
        if (ftkModel1.getNameType().contains("我的笔记")) {
            presenter3.gettiku2(ftkModel1e);
        }

    }


    /**
     * Wires the settings row, the empty view's retry and the row clicks; rl1 and mAdapter1 must
     * already exist from configView.
     */
    @Override
    public void handleEvent() {
        super.handleEvent();
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four popup options with ids "1" to "4", labelled 英语1 to 英语4.
                List<BjyyBeanYewu3> beans = new ArrayList<>();
                beans.add(new BjyyBeanYewu3("1", "", "", "", "英语1", "", false));
                beans.add(new BjyyBeanYewu3("2", "", "", "", "英语2", "", false));
                beans.add(new BjyyBeanYewu3("3", "", "", "", "英语3", "", false));
                beans.add(new BjyyBeanYewu3("4", "", "", "", "英语4", "", false));
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(true)
                        .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                        .asCustom(new FdtszPopupView(requireActivity(), new FdtszPopupView.Onclick() {
                            @Override
                            public void onbackdata(int a) {
                                // When no label is stored, only the color is reset and the text is
                                // left unchanged.
                                if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))) {
                                    tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                                } else {
                                    if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                                        tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
                                    } else {
                                        tv1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                                    }
                                    tv1.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
                                }
                                emptyview.loading();
                                retryData(ftkModel1);
                            }
                        }, beans))
                        .show();
                // Reports the click to the Sensors analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Binds the empty view to the list; its retry shows loading and reloads the current model.
        emptyview.bind(recyclerView1)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        emptyview.loading();
                        retryData(ftkModel1);
                    }
                });
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                FtkBean31 bean = (FtkBean31) adapter.getData().get(position);



            }
        });
        // Any child view of a row triggers navigation, whichever view it is; the target depends on
        // the name type of the current model.
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                FtkBean31 bean = (FtkBean31) adapter.getData().get(position);
                view.getId();
                if (ftkModel1.getNameType().contains("错题集")) {
                    // Clears the shared "我的笔记" flag so the error-collection screen is not treated
                    // as a notes flow.
                    MmkvUtils.getInstance().set_common("我的笔记", "");
                    //跳转到错题集
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1");
                    intent.putExtra("key", bean.getPaperKey());
                    intent.putExtra("cat_key", bean.getKey());
                    intent.putExtra("name", bean.getName());
                    // Extras carry the paper key, the category key, the display name and the
                    // model's type as "source".
                    intent.putExtra("source", ftkModel1.getType());
                    startActivity(intent);
                } else if (ftkModel1.getNameType().contains("我的笔记")) {
                    // Remembered so that the reload in onResume scrolls back to this row.
                    lastPosition = position;
                    // Setting the flag to "我的笔记" marks the detail screen as opened from notes.
                    MmkvUtils.getInstance().set_common("我的笔记", "我的笔记");
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex41");
                    intent.putExtra("key", bean.getPaperKey());
                    intent.putExtra("cat_key", bean.getKey());
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("source", ftkModel1.getType());
                    startActivity(intent);

                }
            }
        });

    }

}

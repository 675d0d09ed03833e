/*
 * Shows a single-column list of question sets in one of two modes, picked by whether the model's
 * name type contains "错题集" (wrong-answer sets) or "我的笔记" (my notes). The model comes from the
 * fragment arguments. initData creates three presenters, and retryData sends each request to the
 * wrong-answer or notes presenter. Their success callbacks rewrite each item's count into a
 * display string before handing the list to the adapter. EventBus events, onResume, the settings
 * popup and the empty view's retry button all reload through retryData. An auto-remove label kept
 * in MMKV is shown in the settings row, and child clicks open screens through implicit intent
 * actions built from the package name.
 */
package britetec.com.xinghuo_daying.ui.tiku1.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.tiku1.adapters.TikuList34CommonAdapter;
import britetec.com.xinghuo_daying.ui.tiku1.widgets.FdtszPopupView;

/**
 * The base presenter type is BasePresenter, but getPresenter returns null; the fragment creates
 * and destroys its own three presenters instead.
 */
public class TikuFragmentIndex34F1 extends LifeV4Fragment<BasePresenter> {

    private Ftiku7Presenter paperPresenter;
    private FtkBean3 paperBean;
    private RecyclerView recyclerView;
    private TikuList34CommonAdapter adapter;
    private List<FtkBean31> paperList;
    private EmptyViewNewNew emptyView;
    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;//表头id
    private RelativeLayout settingsRow;
    private TextView autoRemoveText;
    private List<BjyyBeanYewu3> settingItems;
    private BjyyBeanYewu3 selectedBean;
    private Ftiku1Presenter settingPresenter;
    /**
     * The current request condition. Every retryData call replaces it, so an event's model also
     * decides what later retries and resumes load.
     */
    private FtkModel1 model;

    private LinearLayout contentLayout;
    private ImageView arrowIcon;
    private Ftiku6Presenter notesPresenter;
    /**
     * Set only when a notes item is clicked. Both success callbacks scroll back to this index
     * after a reload.
     */
    private int lastPosition = 0; // 记录最后点击的位置

    @Override
    public void onDestroy() {
        // Unregistering happens only here, so events posted while the fragment is stopped but not
        // destroyed are still delivered.
        EventBus.getDefault().unregister(this);
        if (paperPresenter != null) {
            paperPresenter.onDestory();
        }
        if (settingPresenter != null) {
            settingPresenter.onDestory();
        }
        if (notesPresenter != null) {
            notesPresenter.onDestory();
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
        // onStart can run many times in one lifetime, and registering an already registered
        // subscriber makes EventBus throw, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TikuFragmentIndex34F1() {

    }

    /**
     * Stores the bean under "BjyyBeanYewu3", but initData reads only "tablayoutId" and
     * "FragmentChildBean". With only this argument, the model stays null and initData stops before
     * creating any presenter.
     */
    public static TikuFragmentIndex34F1 getInstance(BjyyBeanYewu3 bjyyBeanYewu3) {
        TikuFragmentIndex34F1 fragment = new TikuFragmentIndex34F1();
        Bundle args = new Bundle();
        args.putSerializable("BjyyBeanYewu3", bjyyBeanYewu3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so initData skips all setup.
     */
    public static TikuFragmentIndex34F1 getInstance(Bundle args) {
        TikuFragmentIndex34F1 fragment = new TikuFragmentIndex34F1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * 布局文件R.layout.fragment_tikuindex3_f3
     *
     * @return
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex3_f3;
    }

    /**
     * @return null                 获取逻辑处理对象
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * @param view 获取视图对象，用于findviewbyid
     */
    @Override
    public void configView(View view) {
        super.configView(view);
        settingsRow = view.findViewById(R.id.rl1f3);
        contentLayout = view.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        autoRemoveText = view.findViewById(R.id.red_times_settings);
        arrowIcon = view.findViewById(R.id.arrow_icon);
        recyclerView = view.findViewById(R.id.recycler_view1);
        emptyView = view.findViewById(R.id.emptyView);
        // A GridLayoutManager with span count 1 lays items out as a plain vertical list. It can be
        // held as a LinearLayoutManager because it extends that class.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        paperList = new ArrayList<>();

        adapter = new TikuList34CommonAdapter();
        // The adapter starts on an empty list; the success callbacks later replace its data with
        // setNewData.
        adapter.setNewData(paperList);
        recyclerView.setAdapter(adapter);
        // Sets the texts the empty view shows for no data, no network and loading.
        emptyView.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");
    }

    /**
     * 根据事件的 action 刷新列表数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(FtkModel1 event) {
        // POSTING delivers on the poster's thread, and retryData touches views, so these events
        // must be posted from the main thread.
        if (event != null && event.getAction().equals("TikuFragmentIndex3")) {
            retryData(event);
        }
        if (event != null && event.getAction().equals("TikuFragmentIndex4") && event.getGradeKey().equals(model.getGradeKey())) {
            retryData(event);
        }
        if (event != null && event.getAction().equals("TikuFragmentIndex4")) {
            retryData(event);
        }
        //错题/收藏变化后用当前条件重新加载
        if (event != null && event.getAction().equals("updateErrorCollect")) {
            // Reloads with the fragment's own current model, not the event, so only the event's
            // action matters here.
            retryData(model);
            MyLogUtil.e("updateErrorCollect");
        }
    }

    /**
     * 数据处理
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            model = (FtkModel1) getArguments().getSerializable("FragmentChildBean");
            // With no model, the presenters stay null and retryData returns early on every later
            // trigger.
            if (model == null) return;
            // Type "2" or "4" hides the settings row and "1" shows it; any other type keeps the
            // layout's default visibility.
            if (model.getType().equals("2") || model.getType().equals("4")) {
                settingsRow.setVisibility(View.GONE);
            } else if (model.getType().equals("1")) {
                settingsRow.setVisibility(View.VISIBLE);
            }
            // If the fragment is not attached, requireActivity below would throw, so setup stops
            // here.
            if (!isAdded()) return;
            // 错题集
            paperPresenter = new Ftiku7Presenter();
            paperPresenter.onCreate(new Ftiku7View() {
                @Override
                public void OnFtiku7Success(Object o) {
                    // The response beans are changed in place. For example, a count of "5" becomes
                    // "共5个题目", or "共5个笔记" when the name type contains "我的笔记".
                    paperBean = (FtkBean3) o;
                    //试卷集合
                    paperList = paperBean.getPaperList();
                    // An empty list shows the no-data state and leaves the adapter on its previous
                    // data.
                    if (paperList.size() == 0) {
                        emptyView.nodata();
                    } else {
                        if (model.getNameType().contains("我的笔记")) {
                            for (FtkBean31 problemSetBean : paperList) {
                                problemSetBean.setQuestionCount("共" + problemSetBean.getQuestionCount() + "个笔记");
                            }
                        } else {
                            for (FtkBean31 problemSetBean : paperList) {
                                problemSetBean.setQuestionCount("共" + problemSetBean.getQuestionCount() + "个题目");
                            }
                        }
                        emptyView.success();
                        adapter.setNewData(paperList);
                        // Restores the position of the last clicked notes item; it stays 0 unless
                        // one was clicked.
                        recyclerView.scrollToPosition(lastPosition);
                    }
                }

                @Override
                public void OnFtiku7Nodata(String data) {
                    emptyView.nodata();
                }

                @Override
                public void OnFtiku7Fail(String error) {
                    emptyView.nodata();
                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });


            // Its callbacks do nothing; this presenter is used only to send the auto-remove count
            // to the server.
            settingPresenter = new Ftiku1Presenter();
            settingPresenter.onCreate(new Ftiku1View() {
                @Override
                public void OnFtiku1Success(Object o) {

                }

                @Override
                public void OnFtiku1Fail(String error) {

                }

                @Override
                public void OnFtiku1Nodata(String data) {

                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });
            // First run, when no label is stored: the count is set to 1, the label to "答对1次自动移除",
            // and the value is sent. With the stored int 1, gettiku receives "1".
            boolean isEmpty = TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
            if (isEmpty) {
                MmkvUtils.getInstance().set_xiancheng("答对后自动移除错题", 1);
                autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "答对1次自动移除");
                autoRemoveText.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
                settingPresenter.gettiku(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题") + "");
            } else {
                // The "去开启" label is drawn in the accent colour R.color.color_FF008AFF; every
                // other label uses the grey colour.
                if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                    autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
                } else {
                    autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                }
                autoRemoveText.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
            }

            //我的笔记
            notesPresenter = new Ftiku6Presenter();
            notesPresenter.onCreate(new Ftiku6View() {
                @Override
                public void OnFtiku6Success(Object o) {
                    paperBean = (FtkBean3) o;
                    //试卷集合
                    paperList = paperBean.getPaperList();
                    if (paperList.size() == 0) {
                        emptyView.nodata();
                    } else {
                        // Unlike the wrong-answer callback, this builds a new list and skips items
                        // with an empty count. The adapter therefore gets a filtered copy, while
                        // the paperList field keeps the full response.
                        List<FtkBean31> datas = new ArrayList<>();
                        if (model.getNameType().contains("我的笔记")) {
                            for (FtkBean31 problemSetBean : paperList) {
                                if (TextUtils.isEmpty(problemSetBean.getQuestionCount())) {
                                    continue;
                                }
                                problemSetBean.setQuestionCount("共" + problemSetBean.getQuestionCount() + "个笔记");
                                datas.add(problemSetBean);
                            }
                        } else {
                            for (FtkBean31 problemSetBean : paperList) {
                                if (TextUtils.isEmpty(problemSetBean.getQuestionCount())) {
                                    continue;
                                }
                                problemSetBean.setQuestionCount("共" + problemSetBean.getQuestionCount() + "个题目");
                                datas.add(problemSetBean);
                            }
                        }
                        emptyView.success();
                        adapter.setNewData(datas);
                        recyclerView.scrollToPosition(lastPosition);
                    }
                }

                @Override
                public void OnFtiku6Nodata(String data) {
                    emptyView.nodata();
                }

                @Override
                public void OnFtiku6Fail(String error) {
                    emptyView.nodata();
                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });

            emptyView.loading();
            retryData(model);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notes mode reloads on every resume, so counts are fresh after returning from the notes
        // screen. Before initData has built the presenters, retryData's null checks make this a
        // no-op.
        if (model != null && model.getNameType().contains("我的笔记")) {
            retryData(model);
        }
    }

    /**
     * 请求数据
     */
    private void retryData(FtkModel1 mode) {
        // The model is stored before the guards, so a condition that arrives before setup finishes
        // is still used by later retries.
        this.model = mode;
        if (!isAdded()) return;
        if (paperPresenter == null) return;
        if (settingPresenter == null) return;
        if (notesPresenter == null) return;
        // The two checks are independent. A name type containing both strings starts both
        // requests, and one containing neither leaves the view in its loading state.
        emptyView.loading();
        if (mode.getNameType().contains("错题集")) {
            paperPresenter.gettiku(mode);
        }
        if (mode.getNameType().contains("我的笔记")) {
            notesPresenter.gettiku2(mode);
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        settingsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four option beans are rebuilt on each click, with ids "1" to "4".
                List<BjyyBeanYewu3> list = new ArrayList<BjyyBeanYewu3>();
                list.add(new BjyyBeanYewu3("1", "", "", "", "英语1", "", false));
                list.add(new BjyyBeanYewu3("2", "", "", "", "英语2", "", false));
                list.add(new BjyyBeanYewu3("3", "", "", "", "英语3", "", false));
                list.add(new BjyyBeanYewu3("4", "", "", "", "英语4", "", false));
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(true)
                        .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                        .asCustom(new FdtszPopupView(requireActivity(), new FdtszPopupView.Onclick() {
                            @Override
                            public void onbackdata(int position) {
                                // The chosen position is not used. The label is reread from MMKV,
                                // so the text shown is whatever is stored under that key when the
                                // popup calls back.
                                boolean isEmpty = TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
                                // With no stored label only the colour is reset, and the previous
                                // text stays on screen.
                                if (isEmpty) {
                                    autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                                } else {
                                    if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                                        autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
                                    } else {
                                        autoRemoveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8D95A1));
                                    }
                                    autoRemoveText.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"));
                                }
                                emptyView.loading();
                                // Reloads with the current model after any choice in the popup.
                                retryData(model);
                            }
                        }, list))
                        .show();
            }
        });
        // The empty view is bound to the list, and its retry button reloads with the current
        // model.
        emptyView.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyView.loading();
                retryData(model);
            }
        });
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FtkBean31 bean = (FtkBean31) adapter.getData().get(position);
            }
        });
        //item子控件点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the bean from the adapter's own data, which in notes mode is the filtered
                // list, so position matches what is shown.
                FtkBean31 bean = (FtkBean31) adapter.getData().get(position);
                if (model.getNameType().contains("错题集")) {
                    // The wrong-answer launch clears the "我的笔记" flag, and the notes launch sets it
                    // to "我的笔记". The stored value therefore records which kind of list opened the
                    // next screen.
                    MmkvUtils.getInstance().set_common("我的笔记", "");
                    // The action is the package name plus a fixed suffix. It starts an activity
                    // only if that activity declares the action in an intent filter; otherwise
                    // startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1");
                    intent.putExtra("key", bean.getPaperKey());
                    intent.putExtra("cat_key", bean.getKey());
                    intent.putExtra("name", bean.getName());
                    // Passes the model's type, the same value that controls the settings row, as
                    // "source".
                    intent.putExtra("source", model.getType());
                    startActivity(intent);
                } else if (model.getNameType().contains("我的笔记")) {
                    // 记录被点击的位置
                    lastPosition = position;
                    MmkvUtils.getInstance().set_common("我的笔记", "我的笔记");
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex41");
                    intent.putExtra("key", bean.getPaperKey());
                    intent.putExtra("cat_key", bean.getKey());
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("source", model.getType());
                    startActivity(intent);
                }
            }
        });
    }

}

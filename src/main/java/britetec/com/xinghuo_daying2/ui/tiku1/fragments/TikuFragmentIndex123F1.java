/*
 * Shows a one-column list of question-bank papers for the category described by a serialized
 * FtkModel1 in the fragment arguments, and opens an exam or review screen when a row's child view
 * is tapped. initData reads the arguments and wires an Ftiku6Presenter whose success callback
 * rewrites counts and fills the adapter. retryData then picks the presenter call by which
 * substring the model's name type contains. EventBus FtkModel1 events whose grade key matches, or
 * whose action is "update", reload through the same retryData path. lastPosition keeps the tapped
 * row so the list scrolls back to it after the next successful load.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean3;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.ipresenter.Ftiku6Presenter;
import com.example.libxhnet.newapi.iview.Ftiku6View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList1CommonAdapter;

public class TikuFragmentIndex123F1 extends LifeV4Fragment<BasePresenter> {

    /**
     * State overlay switched between loading, nodata and success; bound to recyclerView1 in
     * handleEvent, where its retry button reloads through retryData.
     */
    private EmptyViewNewNew emptyview;

    private RecyclerView recyclerView1;
    private TikuList1CommonAdapter mAdapter1;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    private BjyyBeanYewu3 beanYewu3;
    /**
     * Set only when a row opens TikuExamActivity1 or the "试题" favorites screen, and scrolled to
     * after each successful load; the starting value 0 keeps the first load at the top.
     */
    private int lastPosition = 0;

    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;
    /**
     * Created in initData only when the fragment is added; while it is null, retryData returns
     * without requesting anything.
     */
    private Ftiku6Presenter presenter1;
    private FtkBean3 bean3;
    /**
     * Replaced by the server's paper list on each success; the empty list created in configView
     * only seeds the adapter.
     */
    private List<FtkBean31> bean31List;
    /**
     * Current category query, first taken from the arguments and then overwritten by every
     * retryData call, so a model received from an event becomes the one used by later retries and
     * row clicks.
     */
    private FtkModel1 ftkModel1;

    @Override
    public void onDestroy() {
        // Unregistering here stops further events from starting a reload once the presenter is
        // released below.
        EventBus.getDefault().unregister(this);
        if (presenter1 != null)
            presenter1.onDestory();

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and EventBus rejects registering the
        // same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public TikuFragmentIndex123F1() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The model is stored under "BjyyBeanYewu3", but initData reads only "tablayoutId" and
     * "FragmentChildBean", so initData does not consult this key.
     */
    public static TikuFragmentIndex123F1 getInstance(BjyyBeanYewu3 userModel) {
        TikuFragmentIndex123F1 fragment = new TikuFragmentIndex123F1();
        Bundle args = new Bundle();
        args.putSerializable("BjyyBeanYewu3", userModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle is expected to carry "tablayoutId" and a serialized FtkModel1 under
     * "FragmentChildBean"; with a null bundle no arguments are set, so initData skips all setup.
     */
    public static TikuFragmentIndex123F1 getInstance(Bundle bundle) {
        TikuFragmentIndex123F1 fragment = new TikuFragmentIndex123F1();
        if (null != bundle)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // The base presenter only satisfies LifeV4Fragment; the list data is fetched through
        // presenter1.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1_f1;
    }

    @Override
    public void configView(View v) {

        super.configView(v);
        recyclerView1 = v.findViewById(R.id.recycler_view1);
        emptyview = v.findViewById(R.id.emptyview1);
        // A span count of 1 lays the rows out as a single vertical column.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false));
        this.bean31List = new ArrayList<>();
        // The adapter starts on an empty list; the success callback later swaps in the server list
        // through setNewData.
        mAdapter1 = new TikuList1CommonAdapter();
        mAdapter1.setNewData(bean31List);
        recyclerView1.setAdapter(mAdapter1);
        // Texts for the empty, no-network and loading states; the last one is empty.
        emptyview.notices("暂无内容","没有网络了,检查一下吧","正在加载....","");

    }

    /**
     * With POSTING delivery the handler, including emptyview.loading in retryData, runs on the
     * thread that posted the event. Events are ignored until initData has set ftkModel1. For the
     * three TikuFragmentIndex actions the incoming model replaces the current one only when the
     * grade keys are equal. For example, a current key "A" and an event key "B" are ignored.
     * "update" reloads the current model unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(FtkModel1 bean1) {
        if (ftkModel1 == null) {
            return;
        }
        if (bean1 != null && bean1.getAction().equals("TikuFragmentIndex1") && bean1.getGradeKey().equals(ftkModel1.getGradeKey())) {
            retryData(bean1);
        }
        if (bean1 != null && bean1.getAction().equals("TikuFragmentIndex2") && bean1.getGradeKey().equals(ftkModel1.getGradeKey())) {
            retryData(bean1);
        }
        if (bean1 != null && bean1.getAction().equals("TikuFragmentIndex6") && bean1.getGradeKey().equals(ftkModel1.getGradeKey())) {
            retryData(bean1);
        }
        if (bean1 != null && bean1.getAction().equals("update")) {
            retryData(ftkModel1);
            MyLogUtil.e("update");
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            ftkModel1 = (FtkModel1) getArguments().getSerializable("FragmentChildBean");
            // If the fragment is not attached, presenter1 stays null, so every later retryData
            // call returns early.
            if (!isAdded()) {
                return;
            }
            presenter1 = new Ftiku6Presenter();
            presenter1.onCreate(new Ftiku6View() {
                @Override
                public void OnFtiku6Success(Object bean) {
                    // The cast expects the presenter to deliver an FtkBean3. An empty paper list
                    // shows no-data and leaves the adapter holding the previous rows.
                    bean3 = (FtkBean3) bean;
                    bean31List = bean3.getPaperList();
                    if (bean31List.size() == 0) {
                        emptyview.nodata();
                        return;
                    }
                    // Only name types containing "收藏夹" rewrite the count text in place. Type "1"
                    // turns a count of 12 into "共12个题目", and types "2" or "3" give "共12个"; other
                    // types keep the raw value.
                    if (ftkModel1.getNameType().contains("收藏夹")) {
                        if ("1".equals(ftkModel1.getType())) {
                            for (FtkBean31 bean31 : bean31List) {
                                bean31.setQuestionCount("共" + bean31.getQuestionCount() + "个题目");
                            }
                        } else if ("2".equals(ftkModel1.getType()) || "3".equals(ftkModel1.getType())) {
                            for (FtkBean31 bean31 : bean31List) {
                                bean31.setQuestionCount("共" + bean31.getQuestionCount() + "个");
                            }
                        }

                    }
                    if (ftkModel1.getNameType().contains("历年套题")) {

                    }
                    if (ftkModel1.getNameType().contains("专项题型")) {

                    }
                    emptyview.success();
                    mAdapter1.setNewData(bean31List);
                    // Brings back the row that was tapped before the exam screen was opened.
                    recyclerView1.scrollToPosition(lastPosition);
                }

                @Override
                public void OnFtiku6Nodata(String message) {
                    // No-data and failure show the same state, whose retry button calls retryData
                    // again.
                    emptyview.nodata();
                }

                @Override
                public void OnFtiku6Fail(String message) {
                    emptyview.nodata();
                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });
            // Loading is shown before the first request even when retryData later returns early.
            emptyview.loading();
            retryData(ftkModel1);
        }
    }

    /**
     * The model is stored before the guards, so a later retry uses it even if this call returns
     * early. "收藏夹" calls gettiku1, while "历年套题" or "专项题型" call gettiku. A name type containing
     * none of them shows loading but sends no request. One containing several sends each matching
     * request.
     */
    private void retryData(FtkModel1 bean1) {
        this.ftkModel1 = bean1;
        if (!isAdded()) {
            return;
        }
        if (presenter1 == null || bean1 == null) {
            return;
        }
        emptyview.loading();
        if (bean1.getNameType().contains("收藏夹")) {
            presenter1.gettiku1(bean1);
        }
        if (bean1.getNameType().contains("历年套题")) {
            presenter1.gettiku(bean1);
        }
        if (bean1.getNameType().contains("专项题型")) {
            presenter1.gettiku(bean1);
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Retry reuses whatever model retryData last stored.
        emptyview.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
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
        // Navigation runs inside the block given to isLogin. Branches are tested in order "历年套题",
        // "专项题型", "收藏夹", so the first matching substring wins. Targets are addressed by action
        // strings prefixed with the app package name, so each activity must declare a matching
        // intent filter.
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean31 bean = (FtkBean31) adapter.getData().get(position);
                isLogin(() -> {
                    if (ftkModel1.getNameType().contains("历年套题")) {
                        lastPosition = position;
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1");
                        intent.putExtra("key", bean.getPaperKey());
                        // State "2" sends an empty practice key instead of the stored one; every
                        // other state passes getUserPracticeKey.
                        intent.putExtra("USERPRACTISEKEY", bean.getState().equals("2") ? "" : bean.getUserPracticeKey());
                        intent.putExtra("cat_key", bean.getKey());
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("exerciseTime", bean.getExerciseTime());
                        intent.putExtra("source", "14");
                        intent.putExtra("state", bean.getState());
                        intent.putExtra("answerType", bean.getAnswerType());
                        intent.putExtra("limitTime", bean.getLimitTime());
                        startActivity(intent);
                    } else if (ftkModel1.getNameType().contains("专项题型")) {
                        lastPosition = position;
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1");
                        intent.putExtra("key", bean.getPaperKey());
                        intent.putExtra("USERPRACTISEKEY", bean.getState().equals("2") ? "" : bean.getUserPracticeKey());
                        intent.putExtra("cat_key", bean.getKey());
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("exerciseTime", bean.getExerciseTime());
                        intent.putExtra("source", "14");
                        intent.putExtra("state", bean.getState());
                        intent.putExtra("answerType", bean.getAnswerType());
                        intent.putExtra("limitTime", bean.getLimitTime());
                        startActivity(intent);
                    } else if (ftkModel1.getNameType().contains("收藏夹")) {

                        // Within favorites, "试题" opens the error-and-collect screen and records
                        // lastPosition. The vocabulary and long-sentence branches open TDemo3Act1
                        // with the grade key as "type" and leave lastPosition unchanged.
                        if (ftkModel1.getNameType().contains("试题")) {
                            lastPosition = position;
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1");
                            intent.putExtra("key", bean.getPaperKey());
                            intent.putExtra("cat_key", bean.getKey());
                            intent.putExtra("name", bean.getName());
                            intent.putExtra("source", "14");
                            startActivity(intent);
                        } else if (ftkModel1.getNameType().contains("重点词汇及短语")) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1");
                            intent.putExtra("name", "重点词汇及短语");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("title_vis", 0);
                            intent.putExtra("type", ftkModel1.getGradeKey());
                            intent.putExtra("source", "14");
                            intent.putExtra("key", bean.getPaperKey());
                            intent.putExtra("cat_key", bean.getKey());
                            startActivity(intent);
                        } else if (ftkModel1.getNameType().contains("长难句")) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1");
                            intent.putExtra("name", "长难句");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("title_vis", 0);
                            intent.putExtra("type", ftkModel1.getGradeKey());
                            intent.putExtra("source", "14");
                            intent.putExtra("key", bean.getPaperKey());
                            intent.putExtra("cat_key", bean.getKey());
                            startActivity(intent);
                        }
                    }
                    // The block passed to isLogin must return a value, and null is what it
                    // returns.
                    return null;
                });
            }
        });
    }

    /**
     * Builds seven fixed entries sharing the tips1more1 string; requireActivity throws if the
     * fragment is not attached.
     */
    public List<BjyyBeanYewu3> addList4() {
        List<BjyyBeanYewu3> list = new ArrayList<>();
        list.add(new BjyyBeanYewu3("id12", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件1", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        list.add(new BjyyBeanYewu3("id22", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件2", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong", false));
        list.add(new BjyyBeanYewu3("id32", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件3", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        list.add(new BjyyBeanYewu3("id42", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件名字4", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong", false));
        list.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件5", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        list.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件6", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong", false));
        list.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件7", "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        return list;
    }


}

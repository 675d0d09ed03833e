/*
 * Shows one tab of a question bank as a single-column list of papers or favourites, loaded through
 * an Ftiku6Presenter. initData reads an FtkModel1 from the arguments, builds the presenter with a
 * callback that fills the adapter, and calls retryData. retryData picks the request from
 * substrings of the model's name type. EventBus events and the empty view's retry button both send
 * new requests through retryData. Tapping a row's child view, gated by isLogin, starts an exam,
 * favourites or phrase activity chosen by the same name-type substrings.
 */
package britetec.com.xinghuo_daying.ui.tiku1.fragments;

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
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.tiku1.adapters.TikuList1CommonAdapter;

/**
 * The base class gets a plain BasePresenter, and presenter1 does the list loading.
 */
public class TikuFragmentIndex123F1 extends LifeV4Fragment<BasePresenter> {
    private RecyclerView recyclerView1;
    private TikuList1CommonAdapter mAdapter1;
     /**
      * Created only in initData, when arguments exist and the fragment is added; otherwise it
      * stays null and retryData returns without a request.
      */
     private Ftiku6Presenter presenter1;
    private EmptyViewNewNew emptyview;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    /**
     * Read from the arguments in initData, and only logged.
     */
    private String tablayoutId;


    @Override
    public void onDestroy() {
        // Registration happens in onStart, so the fragment keeps receiving events while stopped
        // and stops only here.
        EventBus.getDefault().unregister(this);
        if (presenter1 != null) {
            // Lets the presenter release its work before the base fragment is destroyed.
            presenter1.onDestory();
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
        // EventBus throws if the same subscriber registers twice, and onStart runs on every return
        // to the foreground, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    public TikuFragmentIndex123F1() {
    }

    /**
     * Wraps the bean in a new Bundle under the key "BjyyBeanYewu3".
     */
    public static TikuFragmentIndex123F1 getInstance(BjyyBeanYewu3 bundle) {
        TikuFragmentIndex123F1 sf = new TikuFragmentIndex123F1();
        Bundle b = new Bundle();
        b.putSerializable("BjyyBeanYewu3", bundle);
        sf.setArguments(b);
        return sf;
    }

    /**
     * A null bundle leaves the arguments unset, so initData loads nothing.
     */
    public static TikuFragmentIndex123F1 getInstance(Bundle bundle) {
        TikuFragmentIndex123F1 sf = new TikuFragmentIndex123F1();
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);

        recyclerView1 = view.findViewById(R.id.recycler_view1);


        emptyview = view.findViewById(R.id.emptyview);

        // A span count of 1 makes the grid lay out as a plain vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);


        // The adapter starts on an empty list, and the success callback replaces it with the paper
        // list.
        bean31List = new ArrayList<>();
        mAdapter1 = new TikuList1CommonAdapter();
        mAdapter1.setNewData(bean31List);
        recyclerView1.setAdapter(mAdapter1);


        // Texts for the no-content, no-network and loading states, plus an empty fourth text.
        emptyview.notices("暂无内容","没有网络了,检查一下吧","正在加载....","");
    }

    /**
     * POSTING delivers on the poster's thread, so the view calls inside retryData run on whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(FtkModel1 BjyyBean) {
        // Events are ignored until initData has stored a model, because the grade key comparisons
        // below need it.
        if (ftkModel1 == null) {
            return;
        }
        // 请求数据
        if (BjyyBean != null && BjyyBean.getAction().equals("TikuFragmentIndex1")) {
            if (BjyyBean.getGradeKey().equals(ftkModel1.getGradeKey())){
                retryData(BjyyBean);

            }
        }
        if (BjyyBean != null && BjyyBean.getAction().equals("TikuFragmentIndex2")) {
            if (BjyyBean.getGradeKey().equals(ftkModel1.getGradeKey())){
                retryData(BjyyBean);

            }        }
        if (BjyyBean != null && BjyyBean.getAction().equals("TikuFragmentIndex6")) {
            if (BjyyBean.getGradeKey().equals(ftkModel1.getGradeKey())){
                retryData(BjyyBean);

            }
        }
        // "update" ignores the grade key and reloads with the model already held.
        if (BjyyBean != null && BjyyBean.getAction().equals("update")){
            retryData(ftkModel1);
            MyLogUtil.e("update");
        }


    }

    /**
     * The current query. retryData overwrites it on every call, even when it then returns early.
     */
    private FtkModel1 ftkModel1;

    @Override
    public void initData() {
        super.initData();
        // Without arguments no model, presenter or request is created.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            ftkModel1 = (FtkModel1) getArguments().getSerializable("FragmentChildBean");
            // Returning here leaves presenter1 null, so later retryData calls do nothing.
            if (!isAdded()){
                return;
            }

            presenter1 = new Ftiku6Presenter();
            presenter1.onCreate(new Ftiku6View() {
                @Override
                public String getIdentifier() {
                    return null;
                }

                @Override
                public void OnFtiku6Success(Object dataBeanList) {

                    // The result is cast to FtkBean3, and its paper list becomes the list shown.
                    bean3 = (FtkBean3) dataBeanList;
                    bean31List = bean3.getPaperList();
                    // An empty result shows the no-data state and leaves the adapter's previous
                    // rows untouched.
                    if (bean31List.size()==0){
                        emptyview.nodata();
                        return;
                    }
                    // For favourites, the question count is rewritten into a label. With count 5,
                    // type "1" gives "共5个题目" and types "2" or "3" give "共5个". Other types keep the
                    // raw count.
                    if (ftkModel1.getNameType().contains("收藏夹")) {

                        if ("1".equals(ftkModel1.getType())) {
                            for (FtkBean31 bean1 : bean31List) {
                                bean1.setQuestionCount("共" + bean1.getQuestionCount() + "个题目");
                            }
                        } else if ("2".equals(ftkModel1.getType()) || "3".equals(ftkModel1.getType())) {
                            for (FtkBean31 bean1 : bean31List) {
                                bean1.setQuestionCount("共" + bean1.getQuestionCount() + "个");
                            }
                        }
                    }
                    if (ftkModel1.getNameType().contains("历年套题")) {
                    }
                    if (ftkModel1.getNameType().contains("专项题型")) {
                    }
                    emptyview.success();
                    mAdapter1.setNewData(bean31List);



                    // Scrolls back to the row last opened from the click handler, so a reload
                    // keeps the user's place. It is 0 until a row is opened.
                    recyclerView1.scrollToPosition(lastPosition);

                }

                @Override
                public void OnFtiku6Nodata(String s) {
                    // No data and failure both end in the same no-data state.
                    emptyview.nodata();
                }

                @Override
                public void OnFtiku6Fail(String s) {

                    emptyview.nodata();
                }
            });

            emptyview.loading();
          retryData(ftkModel1);


        }


    }

    /**
     * Any name type containing "收藏夹" uses gettiku1, while "历年套题" and "专项题型" use gettiku. A name
     * type matching none sends no request.
     */
    private void retryData(FtkModel1 ftkModel1) {
        this.ftkModel1=ftkModel1;
        // Skips requests once the fragment is detached, but the model is already stored for later
        // calls.
        if (!isAdded()){
            return;
        }
        if (presenter1 == null || ftkModel1 == null) {
            return;
        }
        emptyview.loading();
        if (ftkModel1.getNameType().contains("收藏夹")) {
            // 收藏
            presenter1.gettiku1(ftkModel1);
        }
        if (ftkModel1.getNameType().contains("历年套题")) {
            // 历年套题
            presenter1.gettiku(ftkModel1);
        }
        if (ftkModel1.getNameType().contains("专项题型")) {
            // 专项题型
            presenter1.gettiku(ftkModel1);

        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        // Binds the empty view to the list. Retry re-requests with the current model, which may
        // have come from the last event.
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
                FtkBean31 bean31 = (FtkBean31) adapter.getData().get(position);

            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's id is read, but the branch below depends only on the name
                // type.
                FtkBean31 bean31 = (FtkBean31) adapter.getData().get(position);
                int id = view.getId();

                // Navigation runs inside isLogin's callback, which returns null.
                isLogin(()-> {
                    if (ftkModel1.getNameType().contains("历年套题")) {
                        // Remembered so the reload after returning scrolls back to this row. The
                        // phrase and long-sentence branches below do not set it.
                        lastPosition = position;

                        // The implicit action is built from the app's own package name plus a
                        // fixed suffix, so it targets an activity in this app that declares that
                        // action.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1");
                        intent.putExtra("key", bean31.getPaperKey());// 试卷id
                        // For state "2" an empty practice key is sent instead of the user's stored
                        // practice key.
                        intent.putExtra("USERPRACTISEKEY", bean31.getState().equals("2") ? "" : bean31.getUserPracticeKey());// 用户练习id
                        intent.putExtra("cat_key", bean31.getKey());// 题库id
                        intent.putExtra("name", bean31.getName());


                        intent.putExtra("exerciseTime", bean31.getExerciseTime());
                        intent.putExtra("source", "14");// 资源来源
                        intent.putExtra("answerType", bean31.getAnswerType());// 答案展示方式
                        intent.putExtra("limitTime", bean31.getLimitTime());//    考试时长
                        startActivity(intent);
                    } else if (ftkModel1.getNameType().contains("专项题型")) {
                        // Same extras as the past-paper branch, with only the name-type match
                        // differing.
                        lastPosition = position;

                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1");

                        intent.putExtra("key", bean31.getPaperKey());// 试卷id
                        intent.putExtra("USERPRACTISEKEY", bean31.getState().equals("2") ? "" : bean31.getUserPracticeKey());// 用户练习id
                        intent.putExtra("cat_key", bean31.getKey());
                        intent.putExtra("name", bean31.getName());


                        intent.putExtra("exerciseTime", bean31.getExerciseTime());
                        intent.putExtra("source", "14");// 资源来源
                        intent.putExtra("answerType", bean31.getAnswerType());// 答案展示方式
                        intent.putExtra("limitTime", bean31.getLimitTime());//    考试时长
                        startActivity(intent);
                    } else if (ftkModel1.getNameType().contains("收藏夹")) {
                        // Favourites are split again by a second substring into questions, key
                        // phrases and long sentences. Any other favourites type opens nothing.
                        if (ftkModel1.getNameType().contains("试题")) {
                            lastPosition = position;

                            // Question favourites open a different activity and send only the
                            // paper key, bank key, name and source.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1");

                            intent.putExtra("key", bean31.getPaperKey());
                            intent.putExtra("cat_key", bean31.getKey());
                            intent.putExtra("name", bean31.getName());
                            intent.putExtra("source", "14");// 资源来源
                            startActivity(intent);
                        } else if (ftkModel1.getNameType().contains("重点词汇及短语")) {

                            // Key phrases and long sentences open the same activity. The two
                            // differ only in the "name" extra, and both pass the grade key as
                            // "type".
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1");
                            intent.putExtra("name", "重点词汇及短语");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("title_vis", 0);
                            intent.putExtra("type", ftkModel1.getGradeKey());
                            intent.putExtra("source", "14");// 资源来源
                            intent.putExtra("key", bean31.getPaperKey());
                            intent.putExtra("cat_key", bean31.getKey());
                            startActivity(intent);


                        } else if (ftkModel1.getNameType().contains("长难句")) {

                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1");
                            intent.putExtra("name", "长难句");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);
                            intent.putExtra("title_vis", 0);
                            intent.putExtra("type", ftkModel1.getGradeKey());
                            intent.putExtra("source", "14");// 资源来源
                            intent.putExtra("key", bean31.getPaperKey());
                            intent.putExtra("cat_key", bean31.getKey());
                            startActivity(intent);
                        } }

                    return null;
                });

            }
        });


    }
    /**
     * Row index of the last opened paper, used by the success callback to restore the scroll
     * position.
     */
    private int lastPosition=0;

    /**
     * Shared by configView, which creates the initial empty list, and the success callback, which
     * replaces it.
     */
    private List<FtkBean31> bean31List;
    private FtkBean3 bean3;
    private BjyyBeanYewu3 beanYewu3;

    /**
     * Builds a fixed list of seven BjyyBeanYewu3 items with the same tip string resource and
     * display names 组件1 to 组件7.
     */
    public List<BjyyBeanYewu3> addList4() {
        List<BjyyBeanYewu3> beanYewu31List = new ArrayList<>();
        beanYewu31List.add(new BjyyBeanYewu3("id12", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件1", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));
        beanYewu31List.add(new BjyyBeanYewu3("id22", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件2", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong",false));
        beanYewu31List.add(new BjyyBeanYewu3("id32", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件3", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));
        beanYewu31List.add(new BjyyBeanYewu3("id42", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件名字4", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong",false));
        beanYewu31List.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件5", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));
        beanYewu31List.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件6", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong",false));
        beanYewu31List.add(new BjyyBeanYewu3("id52", requireActivity().getResources().getString(R.string.tips1more1), "", "", "组件7", "app://links.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));


        return beanYewu31List;
    }


    @Override
    public int getLayoutResId() {
        // This layout must contain recycler_view1 and emptyview, because configView looks both up
        // by id.
        return R.layout.fragment_tikuindex1_f1;
    }
}

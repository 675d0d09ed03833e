/*
 * Shows the list of exam papers for one grade key, paper type and state, and opens the exam screen
 * for a tapped paper. initData reads key1, key2 and key3 from the arguments and creates the
 * Ftiku6Presenter. retryData packs those keys into an FtkModel1 query, and the presenter's
 * callbacks push the result or failure into the adapter and the empty view. Reloads come from the
 * empty view's retry, and from EventMsg2 and FtkModel1 events received between onStart and
 * onDestroy. lastPosition brings the list back to the last opened paper after such a reload.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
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

/**
 * 试卷
 */
public class TikuFragmentIndex22F1 extends LifeV4Fragment<BasePresenter> {

    public static final String TAG = "TikuFragmentIndex22F1";
    /**
     * As retryData maps them, key1 is the grade key, key2 the paper type and key3 the state
     * filter.
     */
    private String key1, key2,key3,title;
    private String tablayoutId;
    private RecyclerView recyclerView1;
    private EmptyViewNewNew emptyview1;
    private List<FtkBean31> bean31List;  //试卷
    private TikuList1CommonAdapter mAdapter1;
    private FtkBean3 bean3;
    private Ftiku6Presenter presenter1;
    private FtkModel1 ftkModel1;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    /**
     * Set to the tapped position just before the exam screen opens, and read after each successful
     * load.
     */
    private int lastPosition = 0;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (presenter1 != null) {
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
        // Registration lasts until onDestroy while onStart may repeat; EventBus throws when a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private BjyyBeanYewu3 beanYewu3;

    /**
     * Only the item is stored here; key1, key2 and key3 are not set, so initData reads null for
     * each of them.
     */
    public static TikuFragmentIndex22F1 getInstance(BjyyBeanYewu3 beanYewu3) {

        TikuFragmentIndex22F1 tikuFragmentIndex1 = new TikuFragmentIndex22F1();
        Bundle args = new Bundle();
        args.putSerializable("BjyyBeanYewu3", beanYewu3);
        tikuFragmentIndex1.setArguments(args);
        return tikuFragmentIndex1;
    }

    /**
     * For retryData's query, the bundle has to carry "key1", "key2" and "key3"; "tablayoutId" is
     * only logged.
     */
    public static TikuFragmentIndex22F1 getInstance(Bundle bundle1) {

        TikuFragmentIndex22F1 tikuFragmentIndex1 = new TikuFragmentIndex22F1();
        if (bundle1 != null) {
            tikuFragmentIndex1.setArguments(bundle1);
        }

        return tikuFragmentIndex1;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public int getLayoutResId() {
        // Reuses the category screen's layout, so configView finds the same recycler_view1 and
        // emptyview1 ids.
        return R.layout.fragment_tikuindex21_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        emptyview1 = view.findViewById(R.id.emptyview1);


        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        bean31List = new ArrayList<>();
        mAdapter1 = new TikuList1CommonAdapter();
        mAdapter1.setNewData(bean31List);
        recyclerView1.setAdapter(mAdapter1);
        emptyview1.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");     //设置emptyview
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        // Reloads only when the action equals TAG and content1 equals this fragment's key3; the
        // assignment keeps the same value, since the two already match.
        if (msg != null && msg.getAction().equals(TAG) && msg.getContent1().equals(key3)) {
            key3 = msg.getContent1();

            retryData();
        }

        if (msg != null && msg.getAction().equals("update")) {
            retryData();
        }
    }

    /**
     * EventBus picks the subscriber by event class, so posted FtkModel1 objects come here; action
     * "update" reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(FtkModel1 ftkModel1) {
        if (ftkModel1 != null && ftkModel1.getAction().equals("update")) {
            retryData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) {
            return;
        }

        tablayoutId = getArguments().getString("tablayoutId");
        MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        key1 = getArguments().getString("key1");
        key2 = getArguments().getString("key2");
        key3 = getArguments().getString("key3");


        // The presenter is created only while the fragment is attached; until then, retryData
        // returns without doing anything.
        if (!isAdded()) {
            return;
        }
        presenter1 = new Ftiku6Presenter();
        presenter1.onCreate(new Ftiku6View() {
            @Override
            public void OnFtiku6Success(Object o) {
                bean3 = (FtkBean3) o;
                // The paper list replaces bean31List. An empty list shows the no-data view and
                // leaves the adapter showing its previous rows.
                bean31List = bean3.getPaperList();

                if (bean31List.size() == 0) {
                    emptyview1.nodata();
                } else {
                    emptyview1.success();

                    mAdapter1.setNewData(bean31List);
                    recyclerView1.scrollToPosition(lastPosition);
                }
            }

            @Override
            public void OnFtiku6Nodata(String msg) {
                emptyview1.nodata();
            }

            @Override
            public void OnFtiku6Fail(String msg) {
                // A failure shows the same no-data view as an empty result.
                emptyview1.nodata();
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        emptyview1.loading();
        retryData();
    }

    private void retryData() {
        if (!isAdded()) {
            return;
        }
        if (presenter1 == null) {
            return;
        }

        // Every reload, including one started by an event, puts the empty view back into loading
        // until a callback changes it.
        emptyview1.loading();

        // Example: key1 "g", key2 "p" and key3 "s" give gradeKey "g", paperType "p" and state "s",
        // with the year empty and the type fixed at "1".
        FtkModel1 ftkModel1 = new FtkModel1();
        ftkModel1.setPaperType(key2);
        ftkModel1.setYear("");
        ftkModel1.setState(key3);
        ftkModel1.setType("1");
        ftkModel1.setGradeKey(key1);

        presenter1.gettiku(ftkModel1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview1.loading();

                retryData();
            }
        });


        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean31 mplmis1 = (FtkBean31) adapter.getData().get(position);
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean31 mplmis1 = (FtkBean31) adapter.getData().get(position);
                // The tapped paper's key is held apart from key3, which stays the page's state
                // filter for later reloads and targeted events.
                String paperKey = mplmis1.getPaperKey();

                view.getId();
                int tv1 = R.id.tv1;

                //登录
                isLogin(() -> {

                    // Saved so that the next successful load scrolls back here; for example,
                    // opening the paper at position 7 and then an "update" reload scrolls to 7.
                    lastPosition = position;

                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuExamActivity1");

                    intent.putExtra("key", paperKey);
                    // A paper whose state is "2" sends an empty USERPRACTISEKEY; any other state
                    // sends the paper's stored practice key.
                    intent.putExtra("USERPRACTISEKEY", (mplmis1.getState().equals("2") ? "" : mplmis1.getUserPracticeKey()));
                    intent.putExtra("cat_key", mplmis1.getKey());
                    intent.putExtra("name", mplmis1.getName());
                    intent.putExtra("exerciseTime", mplmis1.getExerciseTime());
                    // The source extra is the fixed value "14", and state, answerType and
                    // limitTime are passed through from the paper unchanged.
                    intent.putExtra("source", "14");
                    intent.putExtra("state", mplmis1.getState());
                    intent.putExtra("answerType", mplmis1.getAnswerType());
                    intent.putExtra("limitTime", mplmis1.getLimitTime());

                    startActivity(intent);

                    return null;
                });
            }
        });
    }


}

/*
 * Shows a single-column list of question-bank categories for one tab and opens the next screen
 * when a child view of a row is tapped. The tab id comes from the fragment arguments, is stored as
 * key, and is sent with every fetch. initData creates the Ftiku4Presenter, whose callbacks fill
 * the adapter or switch the empty view, and retryData sends the request. Reloads come from the
 * empty view's retry button and from EventBus messages, which arrive while the fragment is
 * registered between onStart and onDestroy.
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
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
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
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList21CommonAdapter;

public class TikuFragmentIndex21F1 extends LifeV4Fragment<BasePresenter> {

    public static final String TAG = "TikuFragmentIndex21F1";
    /**
     * key and name are copies of the tab id and name read in initData; key is the filter sent to
     * the server and is matched against targeted events.
     */
    private String key, name;
    private String tablayoutId, tablayoutName;
    private RecyclerView recyclerView1;
    private EmptyViewNewNew emptyview1;
    private List<FtkBean2> bean31List;
    private TikuList21CommonAdapter mAdapter1;
    private FtkBean1 bean3;
    private Ftiku4Presenter presenter1;
    private FtkModel1 ftkModel1;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    /**
     * Position the list scrolls to after each successful load.
     */
    private int lastPosition = 0;

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart, so no events reach the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

        if (presenter1 != null) {
            presenter1.onDestory();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the registration lasts until onDestroy, and EventBus
        // throws when a subscriber registers twice, so the check is needed.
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
     * Stores the whole item and also its id and name under the keys initData reads; beanYewu3 must
     * be non-null because getId is called on it.
     */
    public static TikuFragmentIndex21F1 getInstance(BjyyBeanYewu3 beanYewu3) {

        TikuFragmentIndex21F1 tikuFragmentIndex1 = new TikuFragmentIndex21F1();
        Bundle args = new Bundle();
        args.putSerializable("BjyyBeanYewu3", beanYewu3);
        args.putString("tablayoutId", beanYewu3.getId());
        args.putString("tablayoutName", beanYewu3.getName());
        tikuFragmentIndex1.setArguments(args);
        return tikuFragmentIndex1;
    }

    /**
     * With a null bundle the fragment has no arguments, so initData returns early and nothing is
     * loaded.
     */
    public static TikuFragmentIndex21F1 getInstance(Bundle bundle1) {

        TikuFragmentIndex21F1 tikuFragmentIndex1 = new TikuFragmentIndex21F1();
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
        return R.layout.fragment_tikuindex21_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        emptyview1 = view.findViewById(R.id.emptyview1);


        // A grid with one vertical span lays rows out as a plain list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        // Starts the adapter on an empty list so it has data before the first response arrives.
        bean31List = new ArrayList<>();
        mAdapter1 = new TikuList21CommonAdapter();
        mAdapter1.setNewData(bean31List);
        recyclerView1.setAdapter(mAdapter1);
        // Sets the texts the empty view shows for no content, no network and loading.
        emptyview1.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");     //设置emptyview
    }

    /**
     * Runs on the posting thread. An action equal to TAG with content1 equal to key reloads only
     * the tab with that key: for example, action "TikuFragmentIndex21F1" with content1 "12"
     * reloads only the tab whose key is "12". Action "update" reloads every registered instance.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg != null && msg.getAction().equals(TAG) && msg.getContent1().equals(key)) {
            retryData();
        }

        if (msg != null && msg.getAction().equals("update")) {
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
        tablayoutName = getArguments().getString("tablayoutName");
        MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        key = tablayoutId;
        name = tablayoutName;

        // The presenter is created only while the fragment is attached; retryData checks both
        // conditions, so events that arrive before this point do nothing.
        if (!isAdded()) {
            return;
        }
        presenter1 = new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object o) {
                // The response replaces bean31List. An empty typeList shows the no-data view and
                // leaves the adapter as it was; otherwise the adapter takes the new list.
                bean3 = (FtkBean1) o;
                bean31List = bean3.getTypeList();

                if (bean31List.size() == 0) {
                    emptyview1.nodata();
                } else {
                    emptyview1.success();

                    mAdapter1.setNewData(bean31List);
                    recyclerView1.scrollToPosition(lastPosition);
                }
            }

            @Override
            public void OnFtiku4Nodata(String msg) {
                emptyview1.nodata();
            }

            @Override
            public void OnFtiku4Fail(String msg) {
                // A failure is shown the same way as an empty result.
                emptyview1.nodata();
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // The loading state is set before the first request, because retryData here does not set
        // it itself.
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

        // The request URL is the common base address plus a fixed path, and the tab key is passed
        // with it.
        String xiancaio = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "paper/onlineExerciseQDivSpecial";
        presenter1.gettiku(xiancaio, key);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        // Binds the empty view to the list; a retry shows loading again and then repeats the same
        // request.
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
                FtkBean2 mplmis1 = (FtkBean2) adapter.getData().get(position);
            }
        });

        // Taps on a child view open the next screen, but only when isLogin invokes the callback.
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean2 mplmis1 = (FtkBean2) adapter.getData().get(position);

                view.getId();
                int tv1 = R.id.tv1;

                //登录
                isLogin(() -> {
                    //跳转试卷列表
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex22");
                    // Passes the category name as title, this tab's key as key1 and the category
                    // id as key2.
                    intent.putExtra("title",mplmis1.getName());
                    intent.putExtra("key1",key);
                    intent.putExtra("key2",mplmis1.getId());
                    startActivity(intent);

                    return null;
                });
            }
        });
    }
}

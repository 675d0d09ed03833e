/*
 * Shows the second study page. It requests a class-choice home payload through Fstudy2Presenter
 * and shows the empty view's loading state until the result arrives. On success it rebuilds the
 * child fragments listed by StudyFragmentFactory1 into their container frames, passing each the
 * StudyBean4 result. A load starts in initData and again on each "学习刷新部分" bus event with position
 * 1, after isLogin.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ipresenter.Fstudy2Presenter;
import com.example.libxhnet.newapi.iview.Fstudy2View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

public class StudyF12 extends LifeV4Fragment<BasePresenter> implements Fstudy2View {
    private String tablayoutId;
    /**
     * Created and attached in initData. It stays null if initData never ran, which is why
     * onDestroy checks it before calling onDestory.
     */
    private Fstudy2Presenter presenter1;
    private EmptyViewNewNew emptyview1;
    private LinearLayout ll1;
    private FrameLayout container_framelayout1;
    private FrameLayout container_framelayout4;
    private StudyBean2 studyBean2;
    private StudyBean4 studyBean4;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public StudyF12() {
    }

    public static StudyF12 newInstance(GradeBean tablayout) {
        StudyF12 fragment1 = new StudyF12();
        Bundle bundle = new Bundle();
        // The GradeBean is stored under "data" with putSerializable.
        bundle.putSerializable("data", tablayout);
        fragment1.setArguments(bundle);
        return fragment1;
    }

    public static StudyF12 newInstance(Bundle bundle) {
        StudyF12 fragment1 = new StudyF12();
        if (bundle != null) {
            fragment1.setArguments(bundle);
        }
        return fragment1;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_studyf12;
    }

    @Override
    public void configView(View v) {
        super.configView(v);
        container_framelayout1 = v.findViewById(R.id.container_framelayout1);
        container_framelayout4 = v.findViewById(R.id.container_framelayout4);
        emptyview1 = (EmptyViewNewNew) v.findViewById(R.id.baserecycleview_emptyview222);
        ll1 = v.findViewById(R.id.ll577);
        // ll1 is bound to the empty view before any loading() call in initData or busMessage1.
        emptyview1.bind(ll1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    //处理2，发送消息方线程会等待所有订阅者接受完成后才会继续发送，可以在订阅函数中改变事件的参数值，后续订阅者可接收到该实参的值
    public void busMessage1(EventMsg msg) {

        if (TextUtils.equals(msg.getAction(), "学习刷新部分")) {
            // The position filter means the position-0 event from StudyF1's redemption is ignored,
            // and only page-1 refreshes reload here.
            if (msg.getPosition() == 1) {
                isLogin(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The null check covers events delivered before configView has bound the
                        // empty view.
                        if (emptyview1 != null) {
                            emptyview1.loading();
                            refreshdata();
                        }
                        return null;
                    }
                });
            }
        }
    }

    private void refreshdata() {
        // The path is appended to the shared base address. The result comes back through
        // OnFstudy2Success, OnFstudy2Fail or OnFstudy2Nodata.
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/chooseClassHome";
        presenter1.get2(url);
    }

    @Override
    public void initData() {
        super.initData();

        //获取参数
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }

        presenter1 = new Fstudy2Presenter();
        presenter1.onCreate(this);
        // Loading is shown before the request; only OnFstudy2Success switches it to success().
        emptyview1.loading();
        refreshdata();
    }

    private void setupFragments(StudyBean4 data) {
        //使用Fragment.Transaction来实现Fragment的切换
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Keys are container view ids and values are fragment classes, since keyAt is used as the
        // container and valueAt as the class.
        SparseArrayCompat<Class<? extends Fragment>> array = StudyFragmentFactory1.get();
        // Old fragments are removed in a separate transaction committed immediately, so they are
        // gone before this transaction replaces the containers.
        clear(getChildFragmentManager().beginTransaction(), getChildFragmentManager(), array);
        for (int i = 0, length = array.size(); i < length; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("StudyBean4", data);
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            bundle.putInt("title_vis", 1);
            bundle.putInt("bg_vis", 1);
            // Requires a non-null live bean in the result; all children get the same catalog key.
            bundle.putString("key", data.getLiveBean().getCatalogKey());
            // Names go by index: 0 and 1 get a name, and any further entry gets none.
            if (i == 0) {
                bundle.putString("name", "今日直播");
            } else if (i == 1) {
                bundle.putString("name", "今日直播2");
            }
            Fragment fragment = FragmentHelper.newFragment(array.valueAt(i), bundle);
            // The tag is the fragment's class name, which clear later uses to find and remove it.
            ft.replace(array.keyAt(i), fragment, fragment.getClass().getName());
        }
        // Allowing state loss lets the commit go through even if the response arrives after the
        // fragment's state was saved.
        ft.commitAllowingStateLoss();

    }

    public void clear(FragmentTransaction ft, FragmentManager fm, SparseArrayCompat<Class<? extends Fragment>> array) {
        // 移除已按类名添加的旧Fragment
        for (int i = 0, length = array.size(); i < length; i++) {
            // A throwaway instance is made only to read its class name for the tag lookup.
            Fragment fragment_old = FragmentHelper.newFragment(array.valueAt(i), null);
            fragment_old = fm.findFragmentByTag(fragment_old.getClass().getName());
            if (fragment_old != null) {
                ft.remove(fragment_old);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void OnFstudy2Success(Object res) {
        emptyview1.success();
        studyBean4 = (StudyBean4) res;
        setupFragments(studyBean4);
        // An empty resource list hides the first container, but its fragment was still added by
        // setupFragments.
        if (studyBean4.getLiveBean().getResourceList().size() == 0) {
            container_framelayout1.setVisibility(View.GONE);
        } else {
            container_framelayout1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnFstudy2Fail(String msg) {
    }

    @Override
    public void OnFstudy2Nodata(String msg) {
    }

    @Override
    public String getIdentifier() {
        return null;
    }
}

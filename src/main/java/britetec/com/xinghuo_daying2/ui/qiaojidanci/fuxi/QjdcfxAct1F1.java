/*
 * Hosts a set of child fragments taken from QjdcfxFragmentFactory1. initData reads the name and
 * wordClassifyKey arguments, then setupFragments first removes any old children and places a new
 * instance in each container. Each child gets the same two arguments. The tablayoutId argument is
 * only logged.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.os.Bundle;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

import britetec.com.xinghuo_daying2.R;

public class QjdcfxAct1F1 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private String name;
    private String wordClassifyKey;

    public QjdcfxAct1F1() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The GradeBean is stored under "data". The string arguments that initData reads are then
     * absent and come back as null.
     */
    public static QjdcfxAct1F1 newInstance(GradeBean param1) {
        QjdcfxAct1F1 fragment = new QjdcfxAct1F1();
        Bundle args = new Bundle();
        args.putSerializable("data", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static QjdcfxAct1F1 newInstance(Bundle bundle) {
        QjdcfxAct1F1 blankFragment = new QjdcfxAct1F1();
        if (bundle != null) {
            blankFragment.setArguments(bundle);
        }
        return blankFragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fx_f2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments, no child fragments are created and the containers stay empty.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
            wordClassifyKey = getArguments().getString("wordClassifyKey");
            setupFragments();
        }
    }

    private void setupFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The key of each entry is the container view id, and the value is the fragment class to
        // place there.
        SparseArrayCompat<Class<? extends Fragment>> fragments = QjdcfxFragmentFactory1.get();
        // The removal runs as its own transaction and is committed immediately, so stale children
        // are gone before the replacements below are queued.
        clear(getChildFragmentManager().beginTransaction(), getChildFragmentManager(), fragments);
        int i = 0, size = fragments.size();
        for (; i < size; i++) {
            int id = fragments.keyAt(i);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("wordClassifyKey", wordClassifyKey);
            Fragment fragment = FragmentHelper.newFragment(fragments.valueAt(i), bundle);
            // The tag is the class name, which is how clear finds this fragment again on a later
            // setup.
            transaction.replace(id, fragment, fragment.getClass().getName());
        }
        // This commit is asynchronous and allows state loss, so it does not throw if the host
        // state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    public void clear(FragmentTransaction ft, FragmentManager fragmentManager, SparseArrayCompat<Class<? extends Fragment>> mFragmentSparseArrays) {
        for (int i = 0; i < mFragmentSparseArrays.size(); i++) {
            Class<? extends Fragment> clazz = mFragmentSparseArrays.valueAt(i);
            // An instance is created only to read its class name, which matches the tag used in
            // setupFragments.
            Fragment fragment = FragmentHelper.newFragment(clazz, null);
            String name = fragment.getClass().getName();
            Fragment f = fragmentManager.findFragmentByTag(name);
            if (f != null) {
                ft.remove(f);
            }
        }
        // commitNow applies the removals synchronously. It requires that the transaction is not
        // added to the back stack.
        ft.commitNowAllowingStateLoss();
    }


}

/*
 * Fills this fragment's child containers with fragments listed by TDemo1FragmentFactory, which
 * maps container view ids to fragment classes. initData reads "tablayoutId" from the arguments,
 * logs it, and then calls setupFragments, but only when arguments exist. setupFragments first lets
 * clear remove any earlier children, found by a tag equal to their class name, in a transaction
 * that commits at once. It then places a new instance in each container under that same tag, so a
 * later call can find and remove them again.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1;

import android.os.Bundle;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class TDemo1Fragment0 extends LifeV4Fragment<BasePresenter> {

    /**
     * Read from the "tablayoutId" argument in initData and used only in the log line.
     */
    private String tablayoutId;

    public TDemo1Fragment0() {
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
     * Stores the bean under "data", which nothing here reads; the arguments are still non-null, so
     * initData builds the children with tablayoutId null.
     */
    public static TDemo1Fragment0 newInstance(GradeBean mGradeBean) {
        TDemo1Fragment0 fragment = new TDemo1Fragment0();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mGradeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TDemo1Fragment0 newInstance(Bundle bundle) {
        TDemo1Fragment0 fragment = new TDemo1Fragment0();
        // With a null bundle no arguments are set, and initData then skips setupFragments
        // entirely.
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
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
        if (getArguments() != null) {
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            setupFragments();
        }
    }

    private void setupFragments() {
        // This transaction is opened before clear runs, but clear uses its own transaction and
        // commits it immediately, so the old children are gone before these replacements commit.
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SparseArrayCompat<Class<? extends Fragment>> newFragments = TDemo1FragmentFactory.get();
        clear(getChildFragmentManager().beginTransaction(),getChildFragmentManager(), newFragments);
        int size = newFragments.size();
        for (int i = 0; i < size; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("name", "轮播图bufen");

            Fragment fragment = FragmentHelper.newFragment(newFragments.valueAt(i),mBundle);
            // The key is the container view id; the tag is the class name, which is what clear
            // searches for on the next setup.
            ft.replace(newFragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    public void clear(FragmentTransaction ft, FragmentManager mFragmentManager, SparseArrayCompat<Class<? extends Fragment>> newFragments) {
        int size = newFragments.size();
        for (int i = 0; i < size; i++) {
            // An instance is built only to read its class name, which matches the tag given in
            // setupFragments.
            Fragment fragment = mFragmentManager.findFragmentByTag(FragmentHelper.newFragment(newFragments.valueAt(i), null).getClass().getName());
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // Commits synchronously, so the removals take effect before the caller's replace
        // transaction commits.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f0;
    }

}

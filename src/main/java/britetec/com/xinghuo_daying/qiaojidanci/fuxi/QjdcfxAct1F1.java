/*
 * Stores a fixed two-list review bean in MMKV and fills this fragment's containers with child
 * fragments. Arguments drive it: initData reads the tab id and name, writes an Ffxbean1 as JSON
 * and reads it back. It then calls setupFragments. That first removes children already tagged with
 * each class name in a synchronous commit, then replaces every container from the factory map with
 * a new child carrying the name. A click on tvccc1 shows a toast and reports the click to
 * analytics.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ffxbean1;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcfxAct1F1 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private String name;
    private TextView tvccc1;

    /**
     * Stores the grade under "data" only. Arguments are therefore non-null, so initData still
     * runs, but name is read as null.
     */
    public static QjdcfxAct1F1 newInstance(GradeBean grade) {
        QjdcfxAct1F1 fragment = new QjdcfxAct1F1();
        Bundle data = new Bundle();
        data.putSerializable("data", grade);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * With a null bundle getArguments() is null, so initData skips the MMKV write and no child
     * fragments are added.
     */
    public static QjdcfxAct1F1 newInstance(Bundle bundle) {
        QjdcfxAct1F1 fragment = new QjdcfxAct1F1();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);

        // handleEvent dereferences tvccc1, so it relies on configView having bound it first.
        tvccc1 = rootView.findViewById(R.id.tvccc1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fx_f2;
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("立即开始");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {

            tablayoutId = getArguments().getString("tablayoutId");

            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // There is no default here, so a missing key passes null into every child's "name"
            // argument.
            name = getArguments().getString("name");

            List<BjyyBeanYewu3> list1 = new ArrayList<>();
            list1.add(new BjyyBeanYewu3("1", "名称1", false));
            list1.add(new BjyyBeanYewu3("2", "名称2", false));
            list1.add(new BjyyBeanYewu3("3", "名称3", false));
            list1.add(new BjyyBeanYewu3("4", "名称4", false));
            list1.add(new BjyyBeanYewu3("5", "名称5", false));

            List<BjyyBeanYewu3> list2 = new ArrayList<>();
            list2.add(new BjyyBeanYewu3("11", "名称11", false));
            list2.add(new BjyyBeanYewu3("21", "名称21", false));
            list2.add(new BjyyBeanYewu3("31", "名称31", false));
            list2.add(new BjyyBeanYewu3("41", "名称41", false));
            list2.add(new BjyyBeanYewu3("51", "名称51", false));


            Ffxbean1 ffxbean1 = new Ffxbean1();
            ffxbean1.setList1(list1);
            ffxbean1.setList2(list2);

            // Overwrites the JSON under "QjdcfxF6data" on every initData, then reads the same key
            // back as an Ffxbean1.
            MmkvUtils.getInstance().set_common_json2("QjdcfxF6data", ffxbean1);

            Ffxbean1 ffxbean2 = MmkvUtils.getInstance().get_common_json("QjdcfxF6data", Ffxbean1.class);


            // Child fragments are set up only when arguments exist.
            setupFragments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //设置碎片
    private void setupFragments() {
        // This transaction holds the additions. clear uses its own transaction, because that one
        // is committed synchronously first.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Keys are container view ids and values are the fragment classes to place in them.
        SparseArrayCompat<Class<? extends Fragment>> fragments = QjdcfxFragmentFactory1.get();

        // Runs with commitNow, so the old children are gone before the replacements below are
        // queued.
        clear(fm.beginTransaction(), fm, fragments);//清除碎片

        // 批量添加碎片
        Fragment fragment;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            Bundle args = new Bundle();
            args.putString("name", name);
            // Each child gets a fresh Bundle holding only "name".
            fragment = FragmentHelper.newFragment(fragments.valueAt(i), args);
            // The tag is the class name, which is how clear finds this child again on the next
            // setup.
            transaction.replace(fragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        // 允许状态丢失
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every commit made here is synchronous. A transaction committed with commitNow cannot be
     * added to the back stack.
     */
    public void clear(FragmentTransaction transaction, FragmentManager fragmentManager, SparseArrayCompat<Class<? extends Fragment>> fragments) {
        //需要移除所有同类型的fragment
        for (int i = 0; i < fragments.size(); i++) {
            // Builds an instance of each class only to get its class name, then looks up an
            // existing child by that tag.
            Fragment fragment = fragmentManager.findFragmentByTag(FragmentHelper.newFragment(fragments.valueAt(i), null).getClass().getName());
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}

/*
 * Fills a word-detail screen with fixed sample content: headword, label, phonetics, meanings, a
 * memory hint, example sentences and related forms, spread over base-class text views and flow
 * layouts. onCreate reads the tab id and name from the arguments and id11 from MMKV, and set_jump1
 * opens a second screen with id11 and stores it back. A Findex1f3Presenter is created in set_view
 * and released in onDestroy, and its three callbacks do nothing.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComF0Base1;

public class QjdctxComF0 extends QjdcComF0Base1 implements Findex1f33View {

    private Findex1f3Presenter presenter1;

    public static QjdctxComF0 newInstance(Bundle bundle) {
        QjdctxComF0 fragment = new QjdctxComF0();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before set_view has created the presenter.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            // id11 is read only when arguments exist; with no bundle it keeps whatever value the
            // base class gives it.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
        }
    }


    @Override
    public void configView(@NonNull View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void set_jump1() {
        super.set_jump1();
        // The target is an implicit action built from the app's package name, so startActivity
        // throws ActivityNotFoundException if no activity declares that action.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");
        intent.putExtra("name", id11);
        intent.putExtra("rvitem", 1);
        intent.putExtra("from", 0);
        // Writes id11 back under the key it was read from in onCreate, so the same value is found
        // next time.
        MmkvUtils.getInstance().set_common("我的-搜索列表", id11);
        startActivity(intent);
        ToastUtils.showLong(id11);
    }

    @Override
    public void set_view() {
        presenter1 = new Findex1f3Presenter();
        presenter1.get("","","");

        tx_ss_t1.setVisibility(View.VISIBLE);
        tx_ss_ll3.setVisibility(View.GONE);

        tx_tv_ss1.setText("sediment1");
        tx_tv_ss2.setText("识记  四六"+"研");
        tx_ss_tv2.setText("[ˈsedɪmənt]");

        List<String> list = new ArrayList<>();
        list.add("adj. 在线的；联机的；联网的");
        list.add("adv. 在网上地；在线地");
        get_flowlayout1(tx_ss_tfl1, list);

        tx_ss_tv3.setText("sit（坐）ment，坐下来的东西就是沉淀物，坐下来的东西就是沉淀物。");

        List<BjyyBeanYewu3> list2 = new ArrayList<>();

        // Builds three example rows with ids "1" to "3"; the loop index, 0 to 2, is appended to
        // each Chinese line, and all rows share one audio URL and start switched off.
        for (int i = 0; i < 3; i++) {
            list2.add(new BjyyBeanYewu3(""+(i+1),"Many organisms that die in the sea are soon buried by sediment.\n"+
                    "许多在海里死亡的生物很快便被沉淀物掩埋。"+i,"https://media.example/video/english/2023/6/1834210185199302720.mp3", false));
        }

        // The same list2 instance is given to both flow layouts.
        get_flowlayout2(tx_ss_tfl4, list2);
        get_flowlayout2(tx_ss_tfl5, list2);

        List<String> list3 = new ArrayList<>();
        list3.add("ocean sediment 海洋沉淀物");
        list3.add("ocean sediment 海洋沉淀物");
        get_flowlayout1(tx_ss_tfl2, list3);

        List<String> list4 = new ArrayList<>();
        list4.add("sedimentary   a.沉积的；沉淀性的");
        list4.add("sedimentation   n.沉积；沉淀");
        get_flowlayout1(tx_ss_tfl3, list4);
        get_flowlayout1(tx_ss_tfl3, list4);

    }

    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds as text, so quick successive calls
        // can return the same value.
        return SystemClock.currentThreadTimeMillis()+"";
    }

    /**
     * Presenter results are ignored; the screen shows only what set_view filled in.
     */
    @Override
    public void OnFindex1f3Success(Object o) {

    }
    @Override
    public void OnFindex1f3Nodata(String s) {

    }
    @Override
    public void OnFindex1f3Fail(String s) {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

}

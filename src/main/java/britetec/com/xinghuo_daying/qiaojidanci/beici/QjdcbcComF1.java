/*
 * Fills a word-detail page with fixed content through the base helpers get_flowlayout1 and
 * get_flowlayout2: the headword, phonetics, senses, a memory tip, example sentences, phrases and
 * related words. It also starts a Findex1f3Presenter request. All three result callbacks are
 * empty, so what the screen shows comes only from the fixed lists. Arguments are read in onCreate,
 * before any view work, and the presenter is created in set_view and released in onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComF0Base1;

public class QjdcbcComF1 extends QjdcComF0Base1 implements Findex1f33View{
    public static QjdcbcComF1 newInstance(Bundle bundle) {
        QjdcbcComF1 fragment = new QjdcbcComF1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Replaced on every set_view call; onDestroy releases only the latest instance.
     */
    private Findex1f3Presenter presenter1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before set_view has run. The presenter is
        // released before the base teardown.
        if (null != presenter1) presenter1.onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId, name and id11 are inherited fields. id11 reads the "我的-搜索列表" value, or
            // "" when nothing is stored.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
        }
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
    public void set_view() {
        // onCreate(this) attaches this view before get is called, so the presenter has a target
        // for its callbacks.
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
        presenter1.get("", "", "");

        // Swaps tx_ss_t1 for tx_ss_ll3, so the detail block shows.
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);
        tx_tv_ss1.setText("sediment11111111");
        tx_tv_ss2.setText("识记  四六研");
        tx_ss_tv2.setText("[ˈsedɪmənt]");
        List<String> list11 = new ArrayList<>();
        list11.add("adj. 在线的；联机的；联网的");
        list11.add("adv. 在网上地；在线地");
        get_flowlayout1(tx_ss_tfl1, list11);
        tx_ss_tv3.setText("sit（坐）ment，坐下来的东西就是沉淀物，坐下来的东西就是沉淀物。");
        List<BjyyBeanYewu3> beans = new ArrayList<>();
        // i + 1 + "" evaluates the int sum before concatenating, so the ids are "1", "2" and "3".
        // The sentence gets the raw i appended, ending in 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            beans.add(new BjyyBeanYewu3(i + 1 + "", "Many organisms that die in the sea are soon buried by sediment.\n" +
                    "许多在海里死亡的生物很快便被沉淀物掩埋。" + i,
                    "https://media.example/video/english/2023/6/1834210185199302720.mp3",
                    false));
        }
        // The same list of three beans feeds both flow layouts.
        get_flowlayout2(tx_ss_tfl4, beans);
        get_flowlayout2(tx_ss_tfl5, beans);
        List<String> list12 = new ArrayList<>();
        list12.add("ocean sediment 海洋沉淀物");
        list12.add("ocean sediment 海洋沉淀物");
        get_flowlayout1(tx_ss_tfl2, list12);
        List<String> list13 = new ArrayList<>();
        list13.add("sedimentary   a.沉积的；沉淀性的");
        list13.add("sedimentation   n.沉积；沉淀");
        get_flowlayout1(tx_ss_tfl3, list13);
        get_flowlayout1(tx_ss_tfl3, list13);
    }

    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis is the CPU time used by the current thread, not the
        // wall-clock time.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    /**
     * The request outcome is ignored: success, failure and no-data all do nothing.
     */
    @Override
    public void OnFindex1f3Success(Object object) {

    }

    @Override
    public void OnFindex1f3Fail(String msg) {

    }

    @Override
    public void OnFindex1f3Nodata(String msg) {

    }
}

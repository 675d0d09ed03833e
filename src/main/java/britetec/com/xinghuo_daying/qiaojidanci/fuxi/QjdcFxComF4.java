/*
 * Shows one word card in review mode and builds a presenter that issues a request. onCreate reads
 * the tab id and name from the arguments, and reads id11 from MMKV. set_view then creates the
 * presenter, swaps which header is visible and fills the inherited text and flow-layout views with
 * fixed word content. onDestroy releases the presenter before the base class tears down.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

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

/**
 * <p>
 *  使用FlowLayout实现排版
 */
public class QjdcFxComF4 extends QjdcComF0Base1 implements Findex1f33View {

    /**
     * Null until set_view runs, so onDestroy checks for null first.
     */
    private Findex1f3Presenter presenter1;

    /**
     * A null bundle leaves the arguments unset, so onCreate reads nothing and the fields keep
     * their inherited values.
     */
    public static QjdcFxComF4 newInstance(Bundle bundle) {

        QjdcFxComF4 fragment = new QjdcFxComF4();

        if (bundle != null)
            fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) presenter1.onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            tablayoutId = getArguments().getString("tablayoutId");

            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // Defaults to "" when the key is absent, while tablayoutId may come back null.
            name = getArguments().getString("name", "");

            // Reads the same MMKV key that QjdcfxAct3F1 sets to "背词" when llg34 is tapped.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
        }
    }

    @Override
    public void configView(View rootView) {

        super.configView(rootView);

    }

    @Override
    public void handleEvent() {

        super.handleEvent();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }


    @Override
    public void set_view() {
        presenter1 = new Findex1f3Presenter();

        presenter1.get("", "", "");


        // Hides the tx_ss_t1 header and shows the tx_ss_ll3 block in its place.
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);


        tx_tv_ss1.setText("sediment11111111");
        tx_tv_ss2.setText("识记  四六研");
        tx_ss_tv2.setText("[ˈsedɪmənt]");

        List<String> list = new ArrayList<>();
        list.add("adj. 在线的；联机的；联网的");
        list.add("adv. 在网上地；在线地");
        get_flowlayout1(tx_ss_tfl1, list);

        tx_ss_tv3.setText("sit（坐）ment，坐下来的东西就是沉淀物，坐下来的东西就是沉淀物。");


        // Builds three rows. `i+1 + ""` gives the ids "1", "2" and "3", and each sentence ends
        // with its index 0 to 2. All rows share one audio URL and the flag false.
        List<BjyyBeanYewu3> list2 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list2.add(new BjyyBeanYewu3(i+1 + "", "Many organisms that die in the sea are soon buried by sediment.\n" +
                    "许多在海里死亡的生物很快便被沉淀物掩埋。"+i, "https://media.example/video/english/2023/6/1834210185199302720.mp3", false));
        }

        // The same list instance fills both flow layouts.
        get_flowlayout2(tx_ss_tfl4, list2);
        get_flowlayout2(tx_ss_tfl5, list2);


        List<String> list23 = new ArrayList<>();
        list23.add("ocean sediment 海洋沉淀物");
        list23.add("ocean sediment 海洋沉淀物");
        get_flowlayout1(tx_ss_tfl2, list23);

        List<String> list43 = new ArrayList<>();
        list43.add("sedimentary   a.沉积的；沉淀性的");
        list43.add("sedimentation   n.沉积；沉淀");
        get_flowlayout1(tx_ss_tfl3, list43);
        get_flowlayout1(tx_ss_tfl3, list43);
    }

    @Override
    public String getIdentifier() {
        // The value is the calling thread's running time in milliseconds, not wall-clock time,
        // turned into a string.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object info) {

    }

    @Override
    public void OnFindex1f3Fail(String msg) {

    }

    @Override
    public void OnFindex1f3Nodata(String msg) {

    }
}

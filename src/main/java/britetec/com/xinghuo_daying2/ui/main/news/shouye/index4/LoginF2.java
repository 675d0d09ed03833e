/*
 * Offers a button that opens the QR scanner and a cancel button. The scanner callback passes its
 * result code and intent to handlerResult. On success, handlerResult posts the first scanned
 * string as a SaomaBean on the default EventBus and goes back. On failure it toasts the error
 * text, and on cancel it toasts a fixed message. initData reads the "tablayoutId" and "key"
 * arguments and creates the presenter, and onDestroy releases it.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Fsm1Presenter;
import com.example.libxhnet.newapi.iview.Fsm1View;
import com.example.libxhsaoma.new1.SaomaBean;
import com.example.libxhsaoma.new1.ScanManager1;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libmlkitscanner.callback.act.MNScanCallback;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class LoginF2 extends LifeV4Fragment<BasePresenter> implements Fsm1View {
    private Fsm1Presenter fsm1Presenter;
    private String tablayoutId;
    private BjyyBeanYewu3 yewuBean;

    private ImageView imageView;
    private TextView titleView;



    private TextView scanView,cancelView;
    private String key;

    public LoginF2() {
    }


    /**
     * Arguments are set only for a non-null bundle. If none are set, key and tablayoutId stay
     * null.
     */
    public static LoginF2 newInstance(Bundle bundle)
    {
        LoginF2 fragment = new LoginF2();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {

        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_loginsm2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        imageView = view.findViewById(R.id.iv1);
        titleView = view.findViewById(R.id.tv1);
        scanView = view.findViewById(R.id.tv2);
        cancelView = view.findViewById(R.id.tv3);



    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        scanView.setOnClickListener(v -> {
            ScanManager1.startScan(requireActivity(), new MNScanCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // A null intent is dropped here, so none of the handlerResult branches runs
                    // for it, not even the cancel toast.
                    if (data == null) {
                        return;
                    }
                    handlerResult(resultCode,data);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel only records the click for analytics; it neither closes the screen nor sends a
        // request.
        cancelView.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // resultCode: 0 success, 1 failure, 2 cancelled
    private void handlerResult(int resultCode, Intent data) {
        // For example, the list ["abc","def"] makes sb "abc" at i = 0 and sets resultData to
        // "abc". At i = 1, sb grows to "abcdef" but resultData is not updated, so only the first
        // entry is posted. An empty list posts the initial empty string.
        String resultData = "";
        switch (resultCode) {
            case 0:
                ArrayList<String> result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    sb.append(result.get(i));
                    if (i == 0) {
                        resultData = sb.toString();
                    }
                }
                //扫描到的二维码内容吐给数据层
                EventBus.getDefault().post(new SaomaBean("返回扫码结果", resultData));
                // Going back happens only after the post, so listeners get the result before this
                // screen closes.
                requireActivity().onBackPressed();
                break;
            case 1:
                // On failure, the error text comes from the intent extra and is shown as a long
                // toast, and the screen stays open. Result codes other than 0, 1 and 2 fall
                // through the switch with no effect.
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                ToastUtils.showLong(error);
                break;
            case 2:
                ToastUtils.showLong("取消扫码");
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // This early return skips presenter creation, which is why onDestroy null-checks
        // fsm1Presenter.
        if (!isAdded()){
            return;
        }
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
        fsm1Presenter = new Fsm1Presenter();
        fsm1Presenter.onCreate(this);

    }


    @Override
    public void onDestroy() {
        if (fsm1Presenter != null) {
            fsm1Presenter.onDestory();
        }
        super.onDestroy();
    }


    private void retryData(int nums) {
        // Builds the same scan-login request as in LoginF1, from the shared base address, the flag
        // in nums and the key argument.
        String pathinfo = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "user/scanLogin";
        fsm1Presenter.get1(pathinfo, nums, key);
    }

    @Override
    public void OnFsm1Success(Object bitmap, int nums) {

    }

    @Override
    public void OnFsm1Fail(String error) {

    }



    @Override
    public void OnFsm1Nodata(String error) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

}

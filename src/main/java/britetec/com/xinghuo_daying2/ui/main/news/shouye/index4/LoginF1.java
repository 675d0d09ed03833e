/*
 * Shows a confirm and a cancel button for a scan login. Each button sends a request to the
 * "user/scanLogin" path with the "key" argument, using 1 for confirm and 0 for cancel. The success
 * callback then closes the screen by going back. initData creates the presenter and reads the
 * arguments, and onDestroy releases the presenter.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index4;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Fsm1Presenter;
import com.example.libxhnet.newapi.iview.Fsm1View;
import com.example.libxhnet.oldapi.bean.StudyBean3;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class LoginF1 extends LifeV4Fragment<BasePresenter> implements Fsm1View {
    private Fsm1Presenter fsm1Presenter;
    private String tablayoutId;
    private BjyyBeanYewu3 yewuBean;

    private ImageView imageView;
    private TextView titleView;



    private TextView confirmView,cancelView;
    private String key;

    public LoginF1() {
    }


    /**
     * Arguments are attached only when a bundle is given. Without them, initData leaves
     * tablayoutId and key null, so requests carry a null key.
     */
    public static LoginF1 newInstance(Bundle bundle)
    {
        LoginF1 fragment = new LoginF1();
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
        return R.layout.fragment_loginsm1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        imageView = view.findViewById(R.id.iv1);
        titleView = view.findViewById(R.id.tv1);
        confirmView = view.findViewById(R.id.tv2);
        cancelView = view.findViewById(R.id.tv3);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Confirm sends 1 and cancel sends 0. OnFsm1Success branches on these same two values
        // through nums.
        confirmView.setOnClickListener(v -> {
            retryData(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelView.setOnClickListener(v -> {
            retryData(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Returning early here skips creating the presenter, so fsm1Presenter can stay null.
        // onDestroy checks for that case.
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
        // The request URL is the shared base address from BanbenCommonUtilszbiz1 with
        // "user/scanLogin" appended. The key read in initData goes along with the flag.
        String pathinfo = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "user/scanLogin";
        fsm1Presenter.get1(pathinfo, nums, key);
    }

    @Override
    public void OnFsm1Success(Object bitmap, int nums) {
        // The result is cast to StudyBean3 without a type check. For nums 1, a codeState of "0"
        // and any other state both go back. For nums 0 it also goes back, and any other value
        // leaves the screen open.
        StudyBean3 studyBean3 = (StudyBean3) bitmap;
        if (nums == 1) {
            if (studyBean3.getCodeState().equals("0")) {
                requireActivity().onBackPressed();
            } else {
                requireActivity().onBackPressed();
            }
        } else if (nums == 0) {
            requireActivity().onBackPressed();
        }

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

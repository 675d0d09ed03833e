/*
 * Search-bar fragment: typing a query and tapping my_tv12 broadcasts it as an EventMsg2 on the
 * default EventBus, which QjdcSearchComF2 picks up to reload its list. configView must bind
 * my_edt1 and my_tv12 before handleEvent and initData run, since both use those fields. initData
 * sets the hint from a shared MMKV value and opens the keyboard. The click handler later closes
 * the keyboard with the InputMethodManager that initData stored.
 */
package britetec.com.xinghuo_daying.qiaojidanci.search1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcSearchComF1 extends LifeV4Fragment<BasePresenter> {

    private EditText my_edt1;
    private TextView my_tv12;
    private InputMethodManager inputMethodManager;
    private String tablayoutId;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the grade under "data", but the shown code reads only "tablayoutId" from the
     * arguments.
     */
    public static QjdcSearchComF1 newInstance(GradeBean data) {
        QjdcSearchComF1 fragment = new QjdcSearchComF1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * A null bundle leaves the arguments unset, so initData skips reading tablayoutId.
     */
    public static QjdcSearchComF1 newInstance(Bundle bundle) {
        QjdcSearchComF1 fragment = new QjdcSearchComF1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }



    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f4;
    }


    @Override
    public void configView(View view) {
        super.configView(view);
        my_edt1 =(EditText)view.findViewById(R.id.my_edt1);
        my_tv12 =(TextView)view.findViewById(R.id.my_tv12);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        my_tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action "我的-搜索" is the key QjdcSearchComF2.update matches on. The query is
                // trimmed, so surrounding spaces never reach the list.
                EventBus.getDefault().post(new EventMsg2("我的-搜索", my_edt1.getText().toString().trim()));
                hideSoftInput();
                // Click analytics is reported explicitly from inside the listener.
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
        }


        // Only the value "词书选择" under the shared list key gives the book-name hint. Every other
        // value gets the word hint.
        if(MmkvUtils.getInstance().get_common("我的-搜索列表").equals("词书选择")){
            my_edt1.setHint("请输入词书名称搜索");
        }else{
            my_edt1.setHint("请输入单词");
        }


        // hideSoftInput depends on this field, so it must be set before the search button can be
        // used.
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and the keyboard request are posted 200 ms later rather than run inline, so the
        // edit text can be focused once it is in place.
        my_edt1.postDelayed(new Runnable() {
            @Override
            public void run() {
                my_edt1.requestFocus();
                inputMethodManager.showSoftInput(my_edt1, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }


    private void hideSoftInput() {
        // The decor view's window token hides the keyboard whichever view in the window currently
        // holds focus.
        inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}

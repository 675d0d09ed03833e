/*
 * A search-box fragment that sends the trimmed query over EventBus as an EventMsg2 tagged
 * "QjdcSearchComF1Refresh" for listeners to refresh their results. The MMKV value under "我的-搜索列表"
 * picks the mode. When it equals "词书选择", every edit sends the query, the hint asks for a book name
 * and the search button is hidden. Otherwise the query is sent only from the keyboard's search or
 * Enter key or the button. handleEvent and initData use the views found in configView, so they
 * depend on it running first.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.search1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

/**
 * desc   : 搜索框布局
 */
public class QjdcSearchComF1 extends LifeV4Fragment<BasePresenter> {

    /**
     * Stores the GradeBean under "data". No "tablayoutId" is set, so initData reads null for it.
     */
    public static QjdcSearchComF1 newInstance(GradeBean data) {
        QjdcSearchComF1 fragment = new QjdcSearchComF1();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so initData skips reading tablayoutId.
     */
    public static QjdcSearchComF1 newInstance(Bundle bundle) {
        QjdcSearchComF1 fragment = new QjdcSearchComF1();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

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

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f4;
    }

    private EditText my_edt1;
    private TextView my_tv12;

    @Override
    public void configView(View configView) {
        super.configView(configView);
        my_edt1=configView.findViewById(R.id.my_edt1);
        my_tv12=configView.findViewById(R.id.my_tv12);

        //条件满足自动搜索
        my_edt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked before trimming. For example, typing "  " passes the check and
                // posts an empty string.
                if (my_edt1.getText().toString().length()>0){
                    if (MmkvUtils.getInstance().get_common("我的-搜索列表").equals("词书选择")) {
                        EventBus.getDefault().post(new EventMsg2("QjdcSearchComF1Refresh", my_edt1.getText().toString().trim()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        my_edt1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // IME_NULL covers the Enter key and IME_ACTION_SEARCH covers the keyboard's search
                // key. Returning true consumes every editor action, including ones that post
                // nothing.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (my_edt1.getText().toString().length() > 0) {
                        EventBus.getDefault().post(new EventMsg2("QjdcSearchComF1Refresh", my_edt1.getText().toString().trim()));
                        hideSoftInput();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        my_tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the editor path, the button posts without checking length, so an empty
                // field sends "".
                EventBus.getDefault().post(new EventMsg2("QjdcSearchComF1Refresh", my_edt1.getText().toString().trim()));
                hideSoftInput();
            }
        });

    }
    private String tablayoutId;
    @Override
    public void initData() {
        super.initData();

        if (getArguments()!=null){
            // For example, a fragment built with newInstance(GradeBean) gets null here, because
            // only "data" was stored.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->"+tablayoutId);
        }

        // The same MMKV check as the text watcher, so the hint and button state match the
        // send-on-type mode.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").equals("词书选择")) {
            my_edt1.setHint("请输入词书名称搜索");
            my_tv12.setVisibility(View.GONE);
        }else {
            my_edt1.setHint("请输入单词");
            my_tv12.setVisibility(View.VISIBLE);
        }

        //延时弹出软键盘
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focus and keyboard request is posted to the field's queue to run after 200 ms, not
        // immediately during setup.
        my_edt1.postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                my_edt1.requestFocus();
                //2 即 SHOW_FORCED，强制弹出软键盘
                inputMethodManager.showSoftInput(my_edt1, 2);
            }
        }, 200);


    }

    /**
     * Assigned in initData. hideSoftInput uses it, so it must not be called before initData has
     * run.
     */
    private InputMethodManager inputMethodManager;

    //关闭软键盘
    private void hideSoftInput() {
        //获取当前activity的windowToken并关闭软键盘
        inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}

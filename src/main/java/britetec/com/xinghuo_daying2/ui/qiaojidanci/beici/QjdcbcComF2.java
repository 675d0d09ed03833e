/*
 * Shows a progress bar with a label for the word-memorising flow. configView looks up the two
 * views, and initData reads tablayoutId and then sets the bar to a maximum of 30 with progress 1.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;

import britetec.com.xinghuo_daying2.R;

/**
 * 巧记单词-背单词，进度条
 */
public class QjdcbcComF2 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private ProgressBar tx_proress1;
    private TextView tx_ptxt1;
    /**
     * With max_progress 30, the bar starts at 1 of 30.
     */
    private int first_pos=1;
    private int conut_pos=30;

    private int max_progress=30;

    /**
     * Stores the grade under "data"; initData reads only "tablayoutId".
     */
    public static QjdcbcComF2 newInstance(GradeBean gradeBean) {
        QjdcbcComF2 fragment = new QjdcbcComF2();
        Bundle args = new Bundle();
        args.putSerializable("data", gradeBean);
        fragment.setArguments(args);
        return fragment;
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

    public static QjdcbcComF2 newInstance(Bundle args) {
        QjdcbcComF2 fragment = new QjdcbcComF2();
        if(args!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f2;
    }
    @Override
    public void configView(View view) {
        super.configView(view);

        tx_proress1=view.findViewById(R.id.tx_proress1);
        tx_ptxt1=view.findViewById(R.id.tx_ptxt1);
    }
    @Override
    public void handleEvent() {
        super.handleEvent();
    }
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
        }

        // The maximum is set before the progress, so 1 is measured against 30 and not the default
        // maximum.
        tx_proress1.setMax(max_progress);
        tx_proress1.setProgress(first_pos);
    }

}

/*
 * Shows one study word. initData asks a BeiCiPresenter for it using the wordClassifyKey and key
 * arguments, and onSuccess fills in the progress, the days-left text, the word and its symbol,
 * then plays the sound. The answer buttons do not act locally: each posts an EventMsg2 with source
 * "QjdcbcAct1F1" and a label to EventBus subscribers. beiCiBean is shared between onSuccess and
 * the speaker click, so replaying the sound depends on an earlier successful load. onDestroy
 * releases the media player and the presenter.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BeiCiBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class QjdcbcAct1F1 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private TextView bc_tv1,bc_tv2,bc_tv3,bc_tv4,bc_tv5;
    private String tablayoutId;
    private LinearLayout tx_ss_ll1,ll_1;
    private TextView tx_ss_tv2;
    private LottieAnimationView lav_play;
    private ProgressBar tx_proress1;
    private TextView tx_ptxt1;
    private String name,key,wordClassifyKey;
    private RelativeLayout rlf52;
    /**
     * Stays false until 800 ms after configView runs. Only the two answer buttons check it, so
     * taps on them in that first moment are ignored.
     */
    private Boolean canClick=false;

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
        // Releases the player that play() starts through the MediaPlayerUtlis singleton, then
        // detaches the presenter if initData created it.
        MediaPlayerUtlis.INSTANCE.release();
        if (beiCiPresenter!=null){
            beiCiPresenter.onDestory();
        }
    }

    public static QjdcbcAct1F1 newInstance(GradeBean bean) {

        QjdcbcAct1F1 fragment = new QjdcbcAct1F1();
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so initData reads nothing and passes null keys to
     * getStudyWord.
     */
    public static QjdcbcAct1F1 newInstance(Bundle bundle) {
        QjdcbcAct1F1 fragment = new QjdcbcAct1F1();
        if (bundle!=null) {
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
        return R.layout.fragment_bc_f11;
    }

    @Override
    public void configView(View v) {
        super.configView(v);
        bc_tv1 = v.findViewById(R.id.bc_tv1);
        bc_tv2 = v.findViewById(R.id.bc_tv2);
        tx_ss_ll1 = v.findViewById(R.id.tx_ss_ll1);
        tx_ss_tv2=v.findViewById(R.id.tx_ss_tv2);
        bc_tv4 = v.findViewById(R.id.bc_tv4);
        bc_tv5 = v.findViewById(R.id.bc_tv5);
        bc_tv3 = v.findViewById(R.id.bc_tv3);
        lav_play = v.findViewById(R.id.lav_play);
        tx_proress1 = v.findViewById(R.id.tx_proress1);
        tx_ptxt1 = v.findViewById(R.id.tx_ptxt1);
        ll_1 = v.findViewById(R.id.ll_1);
        rlf52 = v.findViewById(R.id.rlf52);
        // The delay is posted on the main looper, so the flag is written on the same thread that
        // reads it in the click handlers.
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ss_ll1.setOnClickListener(view -> {
            // Replays the sound of the word from the most recent onSuccess.
            play(beiCiBean.getWord().getSound());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        bc_tv3.setOnClickListener(v -> {
            // Unlike the two buttons below, this one posts "背词-检测1" without waiting for canClick.
            EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-检测1"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bc_tv4.setOnClickListener(v -> {
            if (canClick) {
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1", "背词-不认识"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bc_tv5.setOnClickListener(v -> {
            if (canClick) {
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-我认识"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Missing string arguments default to empty, except tablayoutId, which stays null and is
        // only logged.
        if (getArguments()!=null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+ tablayoutId);
            name = getArguments().getString("name", "");
            key = getArguments().getString("key", "");
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
        }
        // A new presenter is created here and attached with onCreate(this), so getStudyWord's
        // result comes back through onSuccess or onFail.
        beiCiPresenter=new BeiCiPresenter();
        beiCiPresenter.onCreate(this);
        beiCiPresenter.getStudyWord(wordClassifyKey,key);
    }
    private BeiCiPresenter beiCiPresenter;
    private BeiCiBean beiCiBean;
    /**
     * A null url is ignored. The three callbacks handle start (run the Lottie animation),
     * completion (stop it and reset it to frame 0) and error (reset it the same way and toast the
     * message only if it is non-empty). The lav_play null checks cover callbacks that arrive after
     * the view is gone.
     */
    private void play(String url){
        // 音频播放
        if (url!=null) {
            MediaPlayerUtlis.INSTANCE.directStart(requireContext(), url, "1", () -> {
                if (lav_play != null)
                    lav_play.playAnimation();
                return null;
            },()->{
                if (lav_play!=null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0F);
                }
                return null;
            },(str) -> {
                if (lav_play!=null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0F);
                }
                if (!str.isEmpty())
                ToastUtils.showLong(str);
                return null;
            });
        }
    }
    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void onSuccess(Object data) {
        // Only a BeiCiBean result is handled. Any other data is ignored and the three containers
        // keep their layout visibility.
        if (data instanceof BeiCiBean){
            ll_1.setVisibility(View.VISIBLE);
            tx_ss_ll1.setVisibility(View.VISIBLE);
            rlf52.setVisibility(View.VISIBLE);
            beiCiBean = (BeiCiBean) data;
            // Counts arrive as strings. With studyNum "12" and totalNum "50", the label reads
            // "12/50" and the bar gets max 50 and progress 12.
            tx_ptxt1.setText(""+ beiCiBean.getStudyNum() + "" + "/" + beiCiBean.getTotalNum());
            tx_proress1.setMax(Integer.parseInt(beiCiBean.getTotalNum()));
            tx_proress1.setProgress(Integer.parseInt(beiCiBean.getStudyNum()));
            bc_tv1.setText("还剩 "+ beiCiBean.getSyDate()+"天完成计划，继续加油！");
            bc_tv2.setText(beiCiBean.getWord().getWord());
            tx_ss_tv2.setText(beiCiBean.getWord().getSymbol());
            // Plays the pronunciation automatically each time a word loads.
            play(beiCiBean.getWord().getSound());//播放发音
        }
    }

    @Override
    public void onFail(String error) {

    }
}

/*
 * Second screen for a word, driven by the name argument, which is compared to the "背词-不认识" and
 * "背词-我认识" labels that QjdcbcAct1F1 posts. name picks which LxLinearLayout2 panel is visible and
 * embeds a QjdcbcComF1 child with the same name, key and wordClassifyKey. The three buttons send
 * rememberWordResult under a loading dialog, and onSuccess turns the reply into one of four
 * EventMsg7 "QjdcbcAct1F1Next" codes. Order matters: onCreate reads name before initData uses it,
 * and the click handlers use presenter1, which initData creates.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2;

public class QjdcbcAct1F2 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private TextView tvccc1,tvccc51,tvccc52;
    private String tablayoutId;
    private List<BjyyBeanYewu3>mlist1;
    private LxLinearLayout2 ll1,ll2;
    private String id11;
    private String name,key,wordClassifyKey;
    private BeiCiPresenter presenter1;
    /**
     * False for the first 800 ms after configView. All three buttons check it before sending a
     * result.
     */
    private Boolean canClick=false;
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f42;
    }

    public static QjdcbcAct1F2 newInstance(Bundle bundle) {
        QjdcbcAct1F2 fragment = new QjdcbcAct1F2();
        if (bundle!=null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Detaches presenter1 before the base class tears down, and only if initData got as far as
        // creating it.
        if (presenter1!=null){
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+ tablayoutId);
            name = getArguments().getString("name", "");
            id11 = MmkvUtils.getInstance().get_common("课程配套词书", "");
            key = getArguments().getString("key", "");
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
        }
    }
    @Override
    public void configView(View v) {
        super.configView(v);
        ll1 = v.findViewById(R.id.ll1);
        ll2 = v.findViewById(R.id.ll2);
        tvccc1 = v.findViewById(R.id.tvccc1);
        tvccc51 = v.findViewById(R.id.tvccc51);
        tvccc52 = v.findViewById(R.id.tvccc52);
        ll1.setTouch(false);
        ll2.setTouch(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvccc1.setOnClickListener(view -> {
            if (canClick) {
                showDialog();
                // The buttons send codes "3" (tvccc1), "1" (tvccc51) and "2" (tvccc52), each with
                // "1" as the last argument. The dialog opened here is hidden in onSuccess for a
                // RememberWordBean, or in onFail.
                presenter1.rememberWordResult(wordClassifyKey, key, "3", "1");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvccc51.setOnClickListener(view -> {
            if (canClick) {
                showDialog();
                presenter1.rememberWordResult(wordClassifyKey, key, "1", "1");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvccc52.setOnClickListener(view -> {
            if (canClick) {
                showDialog();
                presenter1.rememberWordResult(wordClassifyKey, key, "2", "1");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Any other name leaves both panels as the layout defines them.
        if (name.equals("背词-不认识")){
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }else if (name.equals("背词-我认识")){
            ll2.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
        }
        set_view();
        presenter1=new BeiCiPresenter();
        presenter1.onCreate(this);
    }

    /**
     * Clears the container first, so repeated calls do not stack children. Both name branches
     * build the same bundle and the same QjdcbcComF1, tagged with its class name.
     */
    private void set_view(){
        removeFragment();
        Fragment fragment = null;
        String tag="";
        Bundle bundle;
        if (name.equals("背词-不认识")) {
            bundle = new Bundle();
            bundle.putString("name",name);
            bundle.putString("key",key);
            bundle.putString("wordClassifyKey",wordClassifyKey);
            fragment = QjdcbcComF1.newInstance(bundle);
            tag = QjdcbcComF1.class.getName();
        }else if (name.equals("背词-我认识")){
            bundle = new Bundle();
            bundle.putString("name",name);
            bundle.putString("key",key);
            bundle.putString("wordClassifyKey",wordClassifyKey);
            fragment = QjdcbcComF1.newInstance(bundle);
            tag = QjdcbcComF1.class.getName();
        }
        // commit is asynchronous, so the child is attached later on the main thread, after the
        // removal transaction queued just before it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.container_framelayout1, fragment,tag).show(fragment).commit();
    }

    /**
     * Runs as its own transaction. Any exception is printed and swallowed, so set_view still goes
     * on to add the new child.
     */
    private void removeFragment(){
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_framelayout1);
            if (fragment != null) {
                ft.remove(fragment);
            }
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getIdentifier() {
        // Returns the current thread's CPU time in milliseconds as a string, so the value changes
        // from call to call.
        return ""+SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void onSuccess(Object data) {
        // Only a RememberWordBean result is handled, and it closes the dialog that the button
        // handlers opened.
        if (data instanceof RememberWordBean){
            hideDialog();
            RememberWordBean bean=(RememberWordBean)data;
            // The event code comes from two flags. userJcNoTip "1" with jrjh "1" gives "1", and
            // userJcNoTip "1" otherwise gives "2". Any other userJcNoTip gives "3" when jrjh is
            // "1" and "4" when it is not; for example, userJcNoTip "0" with jrjh "0" gives "4".
            // Each event also carries showType, the classifyCatalogRelationKey and the word text.
            if ("1".equals(bean.getUserJcNoTip())){
                if ("1".equals(bean.getJrjh())){
                    //排在今天计划
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next","1",bean.getShowType(),bean.getWord().getClassifyCatalogRelationKey(),bean.getWord().getWord()));
                }else {
                    //不在今日计划
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next","2",bean.getShowType(),bean.getWord().getClassifyCatalogRelationKey(),bean.getWord().getWord()));
                }
            }else { //弹框
                if ("1".equals(bean.getJrjh())){
                    //排在今天计划
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next","3",bean.getShowType(),bean.getWord().getClassifyCatalogRelationKey(),bean.getWord().getWord()));
                }else {
                    //不在今日计划
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next","4",bean.getShowType(),bean.getWord().getClassifyCatalogRelationKey(),bean.getWord().getWord()));
                }
            }
        }
    }

    @Override
    public void onFail(String error) {
        // A failure only closes the dialog. No event is posted, so the buttons can be tapped
        // again.
        hideDialog();
    }
}

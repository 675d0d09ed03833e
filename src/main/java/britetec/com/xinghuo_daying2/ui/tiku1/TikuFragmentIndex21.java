/*
 * Hosts a pager with one TikuFragmentIndex21F1 page per grade, taken from the gradeList of a
 * serialized FtkBean1 stored in the arguments under TAG2. initData reads the bean and type, and
 * retryData builds data0 and then calls setNewData. setvg_data turns data0 into tab titles and
 * page fragments. On a tab switch, set_vg_back posts two EventMsg2 events carrying the new
 * typekey.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.os.Bundle;
import android.view.View;

import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex21F1;

public class TikuFragmentIndex21 extends Fbase2{
    public static final String TAG = "TikuFragmentIndex21";
    public static final String TAG2 = "TikuIndex21";

    private String tablayoutId;
    private boolean is_data_post;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static TikuFragmentIndex21 getInstance(Bundle data) {
        TikuFragmentIndex21 fragment = new TikuFragmentIndex21();
        if(data!=null){
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        ll_sltl1 =view.findViewById(R.id.ll_sltl1);
        tabLayout=view.findViewById(R.id.tl_fenlei1);
        viewpager=view.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

    }


    @Override
    public void initData() {
        super.initData();
        // Without arguments, bean and type are not set here, so retryData works with whatever bean
        // already holds.
        if(getArguments()!=null){

            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            bean= (FtkBean1) getArguments().getSerializable(TAG2);
            type=bean.getType();
        }
        retryData();
    }



    private void jiekou0() {
        data0 =new ArrayList<>();
        data0 =new ArrayList<>();

        for(int i=0;i<bean.getGradeList().size();i++){
            // Each grade keeps its id in the first constructor argument and its name in the third;
            // setvg_data reads them back through getId and getName.
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),"专项题型",bean.getGradeList().get(i).getName(),"app://lessons.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong",false));
        }
    }

    @Override
    protected void setvg_data() {
        super.setvg_data();

        titles =new ArrayList<>();

        // Titles follow data0 order, so title i labels page i.
        for(int i=0;i<data0.size();i++){
            titles.add(data0.get(i).getName());
        }

        mFragmentList=new ArrayList<>();
        mFragmentList.clear();
        // Each page receives its grade id as "tablayoutId" and its name as "tablayoutName"; a list
        // of three grades yields three pages.
        for(int i=0;i<data0.size();i++){
            Bundle b=new Bundle();
            b.putString("tablayoutId",data0.get(i).getId());
            b.putString("tablayoutName",data0.get(i).getName());
            mFragmentList.add(TikuFragmentIndex21F1.getInstance(b));
        }
    }

    private void retryData() {

        jiekou0();
        // data0 must be filled before setNewData, because setvg_data reads it.
        setNewData();
    }

    @Override
    protected void set_vg_back(int position_a) {
        super.set_vg_back(position_a);

        is_data_post=true;

        // Two events go out for the same typekey: one tagged with this fragment's TAG2 value and
        // one with the page class name.
        EventBus.getDefault().post(new EventMsg2("TikuIndex21",typekey));

        EventBus.getDefault().post(new EventMsg2("TikuFragmentIndex21F1",typekey));

    }

}

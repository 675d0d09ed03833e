/*
 * Hosts a pager with one TikuFragmentIndex22F1 page per grade, taken from a serialized FtkBean1
 * stored in the arguments under TAG2. initData also reads key1, key2 and key3 from the arguments
 * and then calls retryData, which builds data0 before setNewData. setvg_data creates the titles
 * and pages. Each page receives the hosting fragment's key1 and key2 together with its own grade
 * id as key3. A tab switch posts two EventMsg2 events carrying typekey.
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
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex22F1;

public class TikuFragmentIndex22 extends Fbase2{
    public static final String TAG = "TikuFragmentIndex22";
    public static final String TAG2 = "TikuIndex22";
    private String tablayoutId;
    private boolean is_data_post;
    /**
     * These come from the arguments in initData; setvg_data forwards key1 and key2 unchanged to
     * every page.
     */
    private String key1;
    private String key2;
    private String key3;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static TikuFragmentIndex22 getInstance(Bundle data) {
        TikuFragmentIndex22 fragment = new TikuFragmentIndex22();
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
        return R.layout.fragment_tikuindex21;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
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

        // The tab row is shown before the arguments are read and the pages are built.
        tabLayout.setVisibility(View.VISIBLE);

        if(getArguments()!=null){

            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            bean= (FtkBean1) getArguments().getSerializable(TAG2);
            // Missing keys come back as null and are passed on to the pages as null.
            key1=getArguments().getString("key1");
            key2=getArguments().getString("key2");
            key3=getArguments().getString("key3");
            type=bean.getType();
        }
        retryData();
    }



    private void jiekou0() {
        data0 =new ArrayList<>();
        data0 =new ArrayList<>();

        for(int i=0;i<bean.getGradeList().size();i++){
            // The grade id and name land in the first and third constructor arguments, which
            // setvg_data reads through getId and getName.
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),"专项题型",bean.getGradeList().get(i).getName(),"app://lessons.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong",false));
        }
    }

    @Override
    protected void setvg_data() {
        super.setvg_data();

        titles =new ArrayList<>();

        // One title per grade, in the same order as the pages built below.
        for(int i=0;i<data0.size();i++){
            titles.add(data0.get(i).getName());
        }

        mFragmentList=new ArrayList<>();
        mFragmentList.clear();
        for(int i=0;i<data0.size();i++){
            Bundle b=new Bundle();

            b.putString("key1",key1);
            b.putString("key2",key2);
            // key3 is set per page from the grade, so each page's key3 is its grade id, not the
            // key3 from this fragment's arguments.
            b.putString("key3",data0.get(i).getId());

            mFragmentList.add(TikuFragmentIndex22F1.getInstance(b));
        }
    }

    private void retryData() {

        jiekou0();
        // setvg_data depends on data0, so it has to be built first.
        setNewData();
    }

    @Override
    protected void set_vg_back(int position_a) {
        super.set_vg_back(position_a);

        is_data_post=true;

        // One event is tagged with this fragment's TAG2 value and one with the page class name,
        // both carrying the new typekey.
        EventBus.getDefault().post(new EventMsg2("TikuIndex22",typekey));

        EventBus.getDefault().post(new EventMsg2("TikuFragmentIndex22F1",typekey));

    }

}

/*
 * Shows a tab row built from the grade list of a serialized FtkBean1 passed in the arguments, plus
 * two filter buttons: question type (data1) and progress (data2). initData reads the bean, builds
 * all three lists in retryData and then calls setNewData. Picking a different filter item posts an
 * FtkModel1 tagged TAG on EventBus, carrying typekey and the ids of bean1 and bean2. A tab switch
 * (set_vg_back) resets both filters and sets is_data_post. The next tap on the type button then
 * fetches fresh data through presenter1, and OnFtiku4Success rebuilds the type and progress lists.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class TikuFragmentIndex2 extends Fbase1{
    public static final String TAG = "TikuFragmentIndex2";
    public static final String TAG2 = "TikuIndex2";

    private LinearLayout ll0;
    private LxLinearLayout ll11;
    private TextView tv11;
    private ImageView iv11;
    private LxLinearLayout ll22;
    private TextView tv22;
    private ImageView iv22;

    /**
     * Default labels for the two filter buttons; set_vg_back writes them back after clearing the
     * selections.
     */
    private String tip1="题型";
    private String tip2="做题进度";
    private Ftiku4Presenter presenter1;
    private String tablayoutId;
    /**
     * True from a tab switch until a fetch succeeds; it decides whether a tap on ll11 fetches
     * first or reuses data1.
     */
    private boolean is_data_post;
    /**
     * Stays false until the first set_vg_back call, which only sets it.
     */
    private boolean isfirst;

    @Override
    public void onDestroy() {
        // The presenter exists only after configView has run, hence the null check.
        if(presenter1!=null){
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Arguments are optional here, but initData reads the bean only when they are present.
     */
    public static TikuFragmentIndex2 getInstance(Bundle data) {
        TikuFragmentIndex2 fragment = new TikuFragmentIndex2();
        if(data!=null){
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tabLayout=view.findViewById(R.id.tl_fenlei1);
        viewpager=view.findViewById(R.id.vs_fenlei1);
        ll0=view.findViewById(R.id.ll0);
        ll11=view.findViewById(R.id.ll11);
        ll22=view.findViewById(R.id.ll22);
        tv11=view.findViewById(R.id.tv11);
        iv11=view.findViewById(R.id.iv11);
        tv22=view.findViewById(R.id.tv22);
        iv22=view.findViewById(R.id.iv22);



        // The fail and no-data callbacks do nothing, so is_data_post stays true and the next tap
        // on ll11 fetches again.
        presenter1=new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object mode) {
                // The fetched bean replaces the one from the arguments. The type selection goes back
                // to the tip0 placeholder before the lists are rebuilt; the progress selection is
                // kept.
                bean= (FtkBean1) mode;
                // Overrides the type that initData read from the bean, so events posted after a
                // fetch carry "1".
                type="1";
                bean1=new BjyyBeanYewu3("","","","",tip0,"",false);
                if (bean2==null) {
                    bean2=new BjyyBeanYewu3("","","","",tip0,"",false);
                }
                jiekou1();
                jiekou2();

                // Later taps on ll11 reuse the rebuilt data1 without fetching, until the next tab
                // switch sets the flag again.
                is_data_post=false;

                setll1_data1();
            }

            @Override
            public void OnFtiku4Fail(String msg) {
            }

            @Override
            public String getIdentifier() {
                return "";
            }

            @Override
            public void OnFtiku4Nodata(String msg) {

            }

        });
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, after a tab switch the first tap fetches for the new typekey, and
                // the lists are shown from the success callback; a second tap goes straight to
                // setll1_data1.
                if(is_data_post){
                    presenter1.gettiku(typekey);
                }else{
                    setll1_data1();
                }
            }
        });
        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress list is fixed, so this button never needs a fetch.
                set_cz_data(tip2,typekey,data2,bean2);

                set_pop3(data2,tv22,iv22,ll22,tip2,typekey,bean2, new Onclick() {
                    @Override
                    public void onback(int i,Object o) {
                        // the same item was picked again: nothing to post
                        if(bean2!=null&&!TextUtils.isEmpty(bean2.getName())&&bean2.getName().equals(((BjyyBeanYewu3) o).getName())){

                        }else{
                            // Only a different name replaces the selection, so reopening the
                            // picker and tapping the current item posts nothing.
                            bean2= (BjyyBeanYewu3) o;
                            // Both filter ids travel together, so a change in either button
                            // refreshes with the other's current selection; unused slots are empty
                            // strings.
                            EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,"",bean1.getId(),bean2.getId(),"","",typename));
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands data1 and the current bean1 to set_cz_data and set_pop2, with a callback that updates
     * bean1 and posts the refresh.
     */
    private void setll1_data1() {

        set_cz_data(tip1,typekey,data1,bean1);

        set_pop2(data1,tv11,iv11,ll11,tip1,typekey,bean1, new Onclick() {
            @Override
            public void onback(int i,Object o) {
                // the same item was picked again: nothing to post
                if(bean1!=null&&!TextUtils.isEmpty(bean1.getName())&&bean1.getName().equals(((BjyyBeanYewu3) o).getName())){

                }else{
                    bean1= (BjyyBeanYewu3) o;
                    EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,"",bean1.getId(),bean2.getId(),"","",typename));
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();


        // ll0 stays hidden until retryData has built the lists and set up the tabs.
        tabLayout.setVisibility(View.VISIBLE);
        ll0.setVisibility(View.GONE);

        tv11.setText(tip1);
        tv22.setText(tip2);

        if(getArguments()!=null){

            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            // The bean is stored under the TAG2 key; its type is copied into the shared type
            // field.
            bean= (FtkBean1) getArguments().getSerializable(TAG2);
            type=bean.getType();

            bean1=new BjyyBeanYewu3("","","","",tip0,"",false);
            bean2=new BjyyBeanYewu3("","","","",tip0,"",false);
        }
        retryData();
    }



    private void jiekou0() {
        data0 =new ArrayList<>();

        // Each grade becomes one tab item: the grade id goes into the first constructor argument
        // and the name into the third.
        for(int i=0;i<bean.getGradeList().size();i++){
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),"专项题型",bean.getGradeList().get(i).getName(),"app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.yingyong",false));
        }
    }


    private void jiekou1(){
        data1=new ArrayList<>();

        for(int i=0;i<bean.getTypeList().size();i++){
            data1.add(new BjyyBeanYewu3(bean.getTypeList().get(i).getId(),"",bean.getTypeList().get(i).getName(),"app://lessons.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong",false));
        }
        // Added after the loop at index 0, so "全部" always comes first, even when typeList is
        // empty; two types give three entries.
        data1.add(0,new BjyyBeanYewu3("","","","","全部","",false));

    }

    private void jiekou2() {
        data2 =new ArrayList<>();

        // Progress items use the ids "" (all), "0", "1" and "2", which travel as bean2.getId() in
        // the posted events.
        data2.add(new BjyyBeanYewu3("","","","","全部","",false));
        data2.add(new BjyyBeanYewu3("0","","","","未做过","",false));
        data2.add(new BjyyBeanYewu3("1","","","","进行中","",false));
        data2.add(new BjyyBeanYewu3("2","","","","已做完","",false));

    }

    private void retryData() {

        jiekou0();
        jiekou1();
        jiekou2();


        // Called only after all three lists exist.
        setNewData();

        ll0.setVisibility(View.VISIBLE);
    }

    @Override
    protected void set_vg_back(int position_a) {
        super.set_vg_back(position_a);

        // Marks the type list as stale for the newly selected tab.
        is_data_post=true;

        set_clear_data12(data1,tv11,iv11);
        set_clear_data12(data2,tv22,iv22);

        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1=new BjyyBeanYewu3("","","","",tip0,"",false);
        bean2=new BjyyBeanYewu3("","","","",tip0,"",false);

        // Posted with the TAG2 value and a different argument order from the refresh events,
        // carrying the cleared bean ids.
        EventBus.getDefault().post(new FtkModel1("TikuIndex2",typekey,type,bean1.getId(),"",bean2.getId(),"",""));


        // the list refresh is skipped on the first call
        if(!isfirst){
            // The first call comes with the initial tab setup.
            isfirst=true;
        }else{
            EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,"",bean1.getId(),bean2.getId(),"","",typename));
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


}

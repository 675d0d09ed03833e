/*
 * Shows a tabbed list with two dropdown filters, one by year and one by progress, and broadcasts
 * the chosen filter state over EventBus as FtkModel1 events. initData reads an FtkBean1 from the
 * arguments, and retryData turns its grade and year lists, plus a fixed progress list, into option
 * lists before calling setNewData. A tab change through set_vg_back resets both filters, marks the
 * year data stale and posts a reset event. The next tap on the year filter then refetches through
 * presenter1, whose success callback rebuilds the options and opens the year popup.
 */
package britetec.com.xinghuo_daying.ui.tiku1;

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
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;

public class TikuFragmentIndex1 extends Fbase1 {
    public static final String TAG = "TikuFragmentIndex1";
    public static final String TAG2 = "TikuIndex1";
    public int current_pos_picker =1;
    private String tablayoutId;
    private LinearLayout ll0;
    private LxLinearLayout ll11,ll22;
    private ImageView iv11,iv22;
    private TextView tv11,tv22;
    private String tip1="年份",tip2="做题进度";
    private boolean isfirst;
    /**
     * True from a tab change until a fetch succeeds; while it is true, tapping the year filter
     * fetches instead of opening the popup, and a failed or empty fetch leaves it true, so the
     * next tap retries.
     */
    private boolean is_data_post;
    private Ftiku4Presenter presenter1;
    @Override
    public BasePresenter getPresenter() {
        // Returns null; this screen's requests go through presenter1, which is created in
        // configView and released in onDestroy.
        return null;
    }
    @Override
    public void onDestroy() {
        if(presenter1!=null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    public static TikuFragmentIndex1 getInstance(Bundle bundle) {
        TikuFragmentIndex1 sf = new TikuFragmentIndex1();
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }
    @Override
    public void configView(View v) {
        super.configView(v);
        tabLayout = v.findViewById(R.id.tl_fenlei1);
        viewpager = v.findViewById(R.id.vs_fenlei1);
        ll0 = v.findViewById(R.id.ll0);
        ll11 = v.findViewById(R.id.ll11);
        ll22 = v.findViewById(R.id.ll22);

        tv11 = v.findViewById(R.id.tv11);
        iv11 = v.findViewById(R.id.iv11);
        tv22 = v.findViewById(R.id.tv22);
        iv22 = v.findViewById(R.id.iv22);

        presenter1=new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object result) {
                // A successful fetch replaces the whole FtkBean1 and sets type to "2", then
                // rebuilds the year and progress options and resets both selections to tip0
                // placeholders before showing the year popup.
                bean=(FtkBean1)result;
                type="2";
                bean1=new BjyyBeanYewu3("","","","",tip0,"",false);
                bean2=new BjyyBeanYewu3("","","","",tip0,"",false);

                jiekou1();
                jiekou2();
                is_data_post=false;
                setll1_data1();
            }
            // Failure and no-data do nothing, so is_data_post stays true and the popup stays
            // closed.
            @Override
            public void OnFtiku4Fail(String s) {

            }
            @Override
            public void OnFtiku4Nodata(String s) {

            }
            @Override
            public String getIdentifier() {
                return "";
            }
        });
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_data_post) {
                    presenter1.gettiku(typekey);
                } else {
                    setll1_data1();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_cz_data(tip2,typekey,data2,bean2);
                set_pop2(data2,tv22,iv22,ll22,tip2,typekey,bean2, new Onclick() {
                @Override
                public void onback(int pos, Object obj) {
                    // The match uses contains, not equality, so a chosen name that includes the
                    // current one counts as unchanged and nothing is posted, while an empty
                    // current name always counts as a change. Otherwise bean2 is replaced and a
                    // TAG event carrying the current year id and the new progress id is posted.
                    if(bean2!=null && !TextUtils.isEmpty(bean2.getName()) && ((BjyyBeanYewu3)obj).getName().contains(bean2.getName())) {

                    } else {
                        bean2=(BjyyBeanYewu3) obj;
                        EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,bean1.getId(),"",bean2.getId(),"","",typename));
                    }
                }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    private void setll1_data1() {
        // Shared by the cached path and the fetch-success path; the year popup prepares its data
        // with set_cz_data2, while the progress popup uses set_cz_data.
        set_cz_data2(tip1,typekey,data1,bean1);
        set_pop1(data1,tv11,iv11,ll11,tip1,typekey,bean1, new Onclick() {
            @Override
            public void onback(int pos, Object obj) {
                if(bean1!=null && !TextUtils.isEmpty(bean1.getName()) && ((BjyyBeanYewu3)obj).getName().contains(bean1.getName())) {

                } else {
                    bean1=(BjyyBeanYewu3) obj;
                    EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,bean1.getId(),"",bean2.getId(),"","",typename));
                }
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        tabLayout.setVisibility(View.VISIBLE);
        ll0.setVisibility(View.GONE);
        tv11.setText(tip1);
        tv22.setText(tip2);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            // Precondition: when arguments exist, they must hold an FtkBean1 under the TAG2 key,
            // because getType is called on it at once.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();

            bean1 = new BjyyBeanYewu3("","","","",tip0,"",false);
            bean2 = new BjyyBeanYewu3("","","","",tip0,"",false);

        }
        retryData();
    }

    private void jiekou0() {
        data0=new ArrayList<>();
        for(int i=0;i<bean.getGradeList().size();i++) {
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),"历年套题",bean.getGradeList().get(i).getName(),"app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));
        }
    }

    private void jiekou1() {
        data1=new ArrayList<>();
        for(int i=0;i<bean.getYearList().size();i++) {
            data1.add(new BjyyBeanYewu3(bean.getYearList().get(i).getId(),"",bean.getYearList().get(i).getName(),"app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",false));
        }
        // Inserted at index 0 after the loop, so the catch-all entry comes first; with two years
        // the list reads all, first year, second year.
        data1.add(0,new BjyyBeanYewu3("","","","","全部","",false));
    }
    private void jiekou2() {
        data2=new ArrayList<>();
        // A catch-all entry, then three progress states whose first field is "0", "1" and "2".
        data2.add(new BjyyBeanYewu3("","","","","全部","",false));
        data2.add(new BjyyBeanYewu3("0","","","","未做过","",false));
        data2.add(new BjyyBeanYewu3("1","","","","进行中","",false));
        data2.add(new BjyyBeanYewu3("2","","","","已做完","",false));
    }

    private void retryData() {

        jiekou0();jiekou1();jiekou2();
        setNewData();
        ll0.setVisibility(View.VISIBLE);
    }



    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        // Marks the year options stale, so the next ll11 tap refetches them.
        is_data_post=true;

        set_clear_data12(data1,tv11,iv11);
        set_clear_data12(data2,tv22,iv22);

        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1 = new BjyyBeanYewu3("","","","",tip0,"",false);
        bean2 = new BjyyBeanYewu3("","","","",tip0,"",false);

        EventBus.getDefault().post(new FtkModel1(TAG2,typekey,type,bean1.getId(),"",bean2.getId(),"",""));
        // the first tab selection only resets the filters
        if(!isfirst) {
            isfirst=true;
        } else {
            // From the second tab change on, a TAG event with typename is posted as well, after
            // the TAG2 reset event.
            EventBus.getDefault().post(new FtkModel1(TAG,typekey,type,"",bean1.getId(),bean2.getId(),"","",typename));
        }
    }

}

/*
 * Shows a month calendar that marks each day as having or not having courses, and lets the user
 * jump to another year and month through a popup picker. initData fills the year, month and day
 * with today when they are unset, wires the calendar listeners, and asks Frili1Presenter for the
 * month as yyyyMM. OnFrili1Success turns the reply into mlist11, marks the calendar and scrolls
 * it. Day taps and month changes go through set_cal2, which scrolls and posts a yyyyMMdd EventMsg2
 * to refresh the list below. Registration with EventBus lasts from onCreate to onDestroy.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3.rili;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Frili1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fstudy2Presenter;
import com.example.libxhnet.newapi.iview.Frili1View;
import com.example.libxhnet.newapi.iview.Fstudy2View;
import com.example.libxhnet.oldapi.bean.StudyBean10;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.example.libxhnet.oldapi.bean.StudyBean9;
import com.pelvivel.libutils.app.MyLogUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1;

/*
 * 课程日历碎片
 */
public class RiliAct1F1 extends LifeV4Fragment<BasePresenter> implements Fstudy2View, Frili1View {


    private RelativeLayout rl325526;
    private TextView tv_23666;
    private ImageView iv3425;
    private CalendarView mCalendarView;
    private String tablayoutId;
    private Fstudy2Presenter presenter1;

    private StudyBean2 studyBean2;

    private StudyBean4 studyBean4;

    /**
     * Selected year, month and day kept as strings and re-parsed with Integer.parseInt wherever
     * they are used. Defaults from set_txt are zero-padded ("03"), while values from the popup or
     * a tap are not ("3").
     */
    private String yearpos;
    private String monthpos;
    private Frili1Presenter presenter2;

    /**
     * Scheme marks keyed by Calendar.toString(). It is created once in set_cal1 and only added to,
     * so marks from months loaded earlier remain in it.
     */
    Map<String, Calendar> map;
    /**
     * Scheme text shown on days that have courses; aaa2 is the text for days without courses.
     */
    private String aaa1 = "有课";
    private String aaa2 = "无课";
    private BasePopupView popupView1;
    /**
     * Becomes true when the tapped day appears in mlist11 as disabled, which triggers the
     * no-course toast.
     */
    boolean islanjie = false;
    private String daypos;
    private boolean isfirst;
    private boolean isshow;
    /**
     * 是否是月份选择
     */
    private boolean ischoose1;
    /**
     * Days of the last loaded month with their enabled flag; rebuilt on each successful reply and
     * null until the first one arrives.
     */
    private List<BjyyBeanYewu3> mlist11;


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {

        // Presenters and the popup are released before super.onDestroy; the unregister pairs with
        // the register in onCreate.
        if(presenter1!=null){
            presenter1.onDestory();
        }

        if(presenter2!=null){
            presenter2.onDestory();
        }

        if(popupView1!=null){
            popupView1.onDestroy();
        }

        //解绑
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public static RiliAct1F1 newInstance(Bundle argument) {
        RiliAct1F1 fragment = new RiliAct1F1();
        // A null argument leaves the fragment without arguments, and initData then skips reading
        // tablayoutId.
        if (argument != null) {
            fragment.setArguments(argument);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rili1_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);

        findView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        onClick();
    }

    private void findView(View view) {

        rl325526 = (RelativeLayout) view.findViewById(R.id.rl325526);
        tv_23666 =view. findViewById(R.id.tv_23666);
        iv3425 = (ImageView) view.findViewById(R.id.iv3425);

        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);


    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            // tablayoutId is only read and logged here.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

        }

        presenter1 = new Fstudy2Presenter();
        presenter1.onCreate(this);

        presenter2 = new Frili1Presenter();
        presenter2.onCreate(this);

        // set_txt must run first, because it gives yearpos and monthpos the defaults that the next
        // lines parse.
        set_txt();

        // set_cal1 creates map before any reply can reach rili_setdata.
        set_cal1();

        // Pads a single-digit month, so "7" becomes "07"; a default "07" parses to 7 and is padded
        // back to "07".
        String month1 = Integer.parseInt(monthpos) < 10 ? "0" + Integer.parseInt(monthpos) : monthpos;

        String data = yearpos + month1;
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";//接口URL
        // Request type 1 marks the initial load, which OnFrili1Success answers by scrolling to
        // today.
        presenter2.get1(url, data ,1);



    }

    /**
     * 按当月数据给日历设置有课、无课标记
     */
    private void rili_setdata(List<BjyyBeanYewu3> objectlist) {

        // Each item's id is a day of the current yearpos/monthpos. Disabled days get a grey "无课"
        // mark and enabled days a white "有课" mark. Key and value are built from the same
        // arguments, so a later reply for the same day replaces the earlier mark.
        for (int i = 0; i < objectlist.size(); i++) {



            //new里面是year,month,day
            if(objectlist.get(i).isEnable() == false){
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(objectlist.get(i).getId()), ContextCompat.getColor(this.requireActivity(), R.color.skin_color_FFAFB3BF), aaa2).toString(),
                        getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(objectlist.get(i).getId()), ContextCompat.getColor(this.requireActivity(), R.color.skin_color_FFAFB3BF), aaa2));
            }else { //有课
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(objectlist.get(i).getId()), ContextCompat.getColor(this.requireActivity(), R.color.skin_color_FFFFFF), aaa1).toString(),
                        getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(objectlist.get(i).getId()), ContextCompat.getColor(this.requireActivity(), R.color.skin_color_FFFFFF), aaa1));
            }


        }

        // The view's marks are cleared and then the whole accumulated map is set again.
        mCalendarView.clearSchemeDate();

        mCalendarView.setSchemeDate(map);


    }

    private void set_cal1() {

        map = new HashMap<>();

        //设置月视图不可左右滑动
        mCalendarView.setMonthViewScrollable(false);
        //设置周视图不可左右滑动
        mCalendarView.setWeekViewScrollable(false);


        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps are handled. The day is checked against mlist11 by comparing the
                // unpadded day number as a string with each id.
                if (isClick) {

                    int getDay = calendar.getDay();

                    islanjie = false;

                    if (mlist11 != null) {
                        for (int i = 0; i < mlist11.size(); i++) {

                            if(mlist11.get(i).getId().equals(getDay + "")){
                                if(mlist11.get(i).isEnable() == false){
                                    islanjie = true;
                                }
                            }
                        }
                    }

                    if (islanjie) {
                        ToastUtils.showLong("当日无课程");
                    }


                    // The tapped day becomes daypos before set_cal2 scrolls and notifies the list.
                    daypos = calendar.getDay() + "";
                    set_cal2();

                }
            }
        });




        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                Log.e("onYearChange", " 年份变化 " + year);
            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                Log.e("onMonthChange", " -- " + year + "  --  " + month);
                // Compares only the month number with the current month, ignoring the year.
                // Showing month 3 while today is in month 5 sets daypos to "1", but a month equal
                // to today's uses today's day. set_cal2 then uses yearpos and monthpos, not the
                // year and month passed here.
                if(month == Integer.parseInt(new SimpleDateFormat("MM").format(new Date()))){

                    daypos = "" + mCalendarView.getCurDay();

                }else{

                    daypos = "1";
                }

                set_cal2();


            }
        });


        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {

                // islanjie is always reset to false and returned, so no date is treated as
                // intercepted.
                int day1 = calendar.getDay();

                islanjie = false;

                return islanjie;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean b) {

                if (b) {
                ToastUtils.showLong("当日无课程");
                }


            }
        });


    }

    /**
     * 滚动到选中日期并通知下方列表刷新
     */
    private void set_cal2() {

        // Pads day and month to two digits, so daypos "5" and monthpos "3" become "05" and "03"
        // and are appended to yearpos to form eight digits.
        String day1 = Integer.parseInt(daypos) < 10 ? "0" + Integer.parseInt(daypos) : daypos;
        String month1 = Integer.parseInt(monthpos) < 10 ? "0" + Integer.parseInt(monthpos) : monthpos;

        String data = yearpos + month1 + day1;

        mCalendarView.scrollToCalendar(Integer.parseInt(yearpos),Integer.parseInt(monthpos),(Integer.parseInt(daypos)));

        // The "RiliAct1F1Refresh" action string must match what the list fragment's subscriber
        // checks.
        EventBus.getDefault().post(new EventMsg2("RiliAct1F1Refresh", data));


    }

    /**
     * 生成带标记的日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {

        // Builds a standalone Calendar carrying a colour and text; its toString is also used as
        // the map key in rili_setdata.
        Calendar calendar = new Calendar();

        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色，则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }

    /**
     * 弹出年月选择层
     */
    private void set_pop1(List<BjyyBeanYewu3> mlist1, List<BjyyBeanYewu3> mlist2, String year, String month, TextView textview1, ImageView iv, RelativeLayout showview) {

        // The arrow is switched to the open icon before the toggle check. Tapping while the popup
        // is showing only dismisses it, without building a new one.
        set_iv_xia(textview1, iv, true);

        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        // The popup receives the current year and month as its preselection, along with the year
        // and month option lists.
        RiliPopupView1 mCustomPopup1 = new RiliPopupView1(year, month,this.requireActivity(), mlist1,mlist2);

        mCustomPopup1.setOnXiaoquCallBack(new RiliPopupView1.OnXiaoquCallBack() {
            @Override
            public void selectItem(BjyyBeanYewu3 t1,BjyyBeanYewu3 t2) {
                // The ids are the unpadded numbers built in onClick, such as "3" for March, which
                // then become yearpos and monthpos.
                yearpos = t1.getId();
                monthpos = t2.getId();
                set_txt();

                ischoose1 = true;

                // Pads the unparsed string, so "3" becomes "03" and the request carries yyyyMM.
                String month1 = Integer.parseInt(monthpos) < 10 ? "0" + monthpos : monthpos;

                String data = yearpos + month1;
                String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";//接口URL
                // Request type 2 makes OnFrili1Success scroll to the chosen year and month at
                // daypos.
                presenter2.get1(url, data,2);
            }

            @Override
            public void closeClick() {

                // Closing restores the closed-arrow icon.
                set_iv_xia(textview1, iv, false);

            }

        });

        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {

                        super.onDismiss(popupView);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {

                        // Consumes the back press, so the popup callback handles it instead of the
                        // activity.
                        return true; // 返回true表示拦截返回按钮事件
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(this.requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)





                .atView(showview)

                .asCustom(mCustomPopup1)
                .show();
    }

    //切换箭头图标
    protected void set_iv_xia(TextView textview1, ImageView iv,boolean isshow) {

        // isshow picks the open-arrow icon when true and the closed-arrow icon when false.
        if (isshow) {
            iv.setImageResource(R.mipmap.icon_qjdc100);
        } else {
            iv.setImageResource(R.mipmap.icon_qjdc99);
        }

    }

    /**
     * 显示指定日期
     */
    private void set_txt() {


        // Only empty fields are filled with today, so values chosen earlier survive repeated
        // calls.
        if(TextUtils.isEmpty(yearpos)) {
            yearpos = new SimpleDateFormat("yyyy").format(new Date());
        }
        if(TextUtils.isEmpty(monthpos)) {
            monthpos = new SimpleDateFormat("MM").format(new Date());
        }
        if(TextUtils.isEmpty(daypos)) {
            daypos = new SimpleDateFormat("dd").format(new Date());
        }


        // The label shows monthpos as stored, giving "03月" for a default and "3月" after a popup
        // choice.
        tv_23666.setText(yearpos+"年"+monthpos+"月");


    }

    private void onClick() {

        // The title text and the arrow open the same picker. Years run from 2000 to 2099 because
        // max1 is exclusive, and months from 1 to 12, with unpadded ids and flags set to false.
        tv_23666.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<BjyyBeanYewu3> s1 = new ArrayList<>();
                int min1 = 2000;
                int max1 = 2100;
                for (int i = min1; i < max1; i++) {
                    BjyyBeanYewu3 e = new BjyyBeanYewu3("" + i, i + "年", false);
                    s1.add(e);
                }

                List<BjyyBeanYewu3> s2 = new ArrayList<>();
                int min2 = 1;
                int max2 = 13;
                for (int i = min2; i < max2; i++) {
                    BjyyBeanYewu3 e = new BjyyBeanYewu3("" + i, i + "月", false);
                    s2.add(e);
                }

                set_txt();
                set_pop1(s1,s2,yearpos,monthpos,tv_23666,iv3425,rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        iv3425.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<BjyyBeanYewu3> s1 = new ArrayList<>();
                int min1 = 2000;
                int max1 = 2100;
                for (int i = min1; i < max1; i++) {
                    BjyyBeanYewu3 e = new BjyyBeanYewu3("" + i, i + "年", false);
                    s1.add(e);
                }

                List<BjyyBeanYewu3> s2 = new ArrayList<>();
                int min2 = 1;
                int max2 = 13;
                for (int i = min2; i < max2; i++) {
                    BjyyBeanYewu3 e = new BjyyBeanYewu3("" + i, i + "月", false);
                    s2.add(e);
                }

                set_txt();
                set_pop1(s1,s2,yearpos,monthpos,tv_23666,iv3425,rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }


        });

    }

    /**
     * POSTING delivers on the poster's thread. Only the "学习刷新部分" action with position 1 triggers a
     * refresh, which is passed to isLogin as a callback.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg event) {

        String topicName = event.getAction();

        if (TextUtils.equals(topicName, "学习刷新部分")) {
            if(event.getPosition() == 1){
                isLogin(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {

                        refreshdata();

                        return null;
                    }
                });
            }
        }
    }

    /**
     * 刷新接口数据
     */
    private void refreshdata() {
        String dizhi1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm();
        // Requests chooseClassHome through presenter1; the reply arrives in OnFstudy2Success.
        String dizhi2 = dizhi1 + "netcourse/chooseClassHome";
        presenter1.get2(dizhi2);
    }

    @Override
    public void OnFstudy2Success(Object t) {

        // The reply is cast to StudyBean4 and only stored.
        StudyBean4 study4 = (StudyBean4) t;

        studyBean4 = study4;


    }

    @Override
    public void OnFstudy2Fail(String result) {

    }

    @Override
    public void OnFstudy2Nodata(String result) {

    }

    @Override
    public void OnFrili1Success(Object result,int lx) {

        StudyBean9 mp = (StudyBean9) result;

        mlist11 = new ArrayList<>();

        for (int i = 0; i < mp.getList().size(); i++) {

            BjyyBeanYewu3 mp1;
            // Each entry is a StudyBean10 whose key becomes the day id and whose state becomes the
            // label. The day is enabled only when the state equals "1".
            if(((StudyBean10) mp.getList().get(i)).getState().equals("1")){
               mp1 = new BjyyBeanYewu3(((StudyBean10) mp.getList().get(i)).getKey(), ((StudyBean10) mp.getList().get(i)).getState(), true);
            }else{
                mp1 = new BjyyBeanYewu3(((StudyBean10) mp.getList().get(i)).getKey(), ((StudyBean10) mp.getList().get(i)).getState(), false);
            }

            mlist11.add(mp1);
        }


        rili_setdata(mlist11);

        //滚动到当前日期
        if(lx == 1){
            mCalendarView.scrollToCurrent();
        }else if(lx == 2){//选择弹窗
            isscroll = true;
            mCalendarView.scrollToCalendar(Integer.parseInt(yearpos),Integer.parseInt(monthpos),(Integer.parseInt(daypos)));
        }

    }

    /**
     * Set to true when a popup choice has been loaded and scrolled to.
     */
    boolean isscroll;
    @Override
    public void OnFrili1Fail(String result) {

    }

    @Override
    public void OnFrili1Nodata(String result) {

    }
}

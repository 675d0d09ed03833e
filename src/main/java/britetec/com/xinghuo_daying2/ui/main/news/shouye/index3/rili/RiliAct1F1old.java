/*
 * Shows a month calendar that marks the days returned by the server as with or without courses,
 * lets the user jump to a year and month through a popup picker, and broadcasts the day the user
 * taps. The current position is held as the strings yearpos, monthpos and daypos, and set_txt
 * fills any empty one from today's date and writes the year-month label. initData fills those
 * defaults, wires the calendar listeners, then asks Frili1Presenter for that month with flag 1; a
 * pick in the popup asks again with flag 2. OnFrili1Success turns the reply into day marks and
 * scrolls according to the flag, and a tapped day is posted on EventBus as a yyyyMMdd string. A
 * separate EventBus message reloads course data through Fstudy2Presenter.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Frili1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fstudy2Presenter;
import com.example.libxhnet.newapi.iview.Frili1View;
import com.example.libxhnet.newapi.iview.Fstudy2View;
import com.example.libxhnet.oldapi.bean.StudyBean10;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.example.libxhnet.oldapi.bean.StudyBean9;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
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

import britetec.com.xinghuo_daying2.R;

/**
 * Serves as the view for both presenters: Frili1View callbacks receive the month calendar reply
 * and Fstudy2View callbacks receive the course-home reply.
 */
public class RiliAct1F1old extends LifeV4Fragment<BasePresenter> implements Fstudy2View, Frili1View {
    private TextView tv_23666;
    private RelativeLayout rl325526;
    private ImageView iv3425;
    private CalendarView mCalendarView;


    /**
     * Day marks handed to the calendar, keyed by each marked Calendar's toString(). It is created
     * in set_cal1 and never emptied afterwards, so marks from every month fetched so far stay, and
     * a repeated key replaces its earlier entry.
     */
    Map<String, Calendar> map;
    /**
     * Year, month and day of the current position as decimal strings. Each must parse as an int,
     * because rili_data, year_data and the scroll calls run Integer.parseInt on them. Defaults
     * from set_txt are zero-padded ("03"), while values from the picker or the calendar listeners
     * are not ("3").
     */
    private String yearpos ;
    private String monthpos ;
    private String daypos;//没有设置初始值
    private List<BjyyBeanYewu3> mlist11;//当前日历数据
    private boolean ischoose1 ;
    private boolean isfirst, isshow ;
    /**
     * Both presenters are created in initData and released in onDestroy. refreshdata and the popup
     * selection call them without a null check, so those paths must not run before initData.
     */
    private Fstudy2Presenter presenter1;
    private Frili1Presenter presenter2;
    /**
     * Kept so that set_pop1 can close an open popup on a second click and onDestroy can release
     * it.
     */
    private BasePopupView popupView1;
    private String tablayoutId;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Each member is null-checked because initData or set_pop1 may not have run before the
        // fragment is destroyed.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        if (popupView1 != null) {
            popupView1.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * The bundle is optional. Without it getArguments() stays null and initData skips reading
     * tablayoutId.
     */
    public static RiliAct1F1old newInstance(Bundle bundle) {
        RiliAct1F1old tabFragment = new RiliAct1F1old();
        if (bundle != null)
            tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rili1_f1;
    }




    @Override
    public void configView(View view) {
        super.configView(view);
        rl325526 = (RelativeLayout) view.findViewById(R.id.rl325526);
        tv_23666 = (TextView) view.findViewById(R.id.tv_23666);
        iv3425 = (ImageView) view.findViewById(R.id.iv3425);
        mCalendarView =  view.findViewById(R.id.calendarView);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // The label and the arrow icon open the same picker, and both year and month lists are
        // rebuilt on every click.
        tv_23666.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.年
                List<BjyyBeanYewu3> mlist1 = new ArrayList<>();
                // Years 2000 to 2099 (100 entries), each with the bare year as id and 年 appended
                // for display; the picked id becomes yearpos.
                for (int i = 2000; i < 2100; i++) {
                    mlist1.add(new BjyyBeanYewu3(i + "", i + "" + "年", false));
                }
                //2.月
                List<BjyyBeanYewu3> mlist2 = new ArrayList<>();
                // Months 1 to 12 with unpadded ids, so picking March sets monthpos to "3".
                for (int i = 1; i < 13; i++) {
                    mlist2.add(new BjyyBeanYewu3(i + "", i + "" + "月", false));
                }
                // Fills any empty position field from today, so the popup always receives a
                // preselected year and month.
                set_txt();

                set_pop1(mlist1, mlist2, yearpos, monthpos, tv_23666, iv3425, rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv3425.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.年
                List<BjyyBeanYewu3> mlist1 = new ArrayList<>();
                for (int i = 2000; i < 2100; i++) {
                    mlist1.add(new BjyyBeanYewu3(i + "", i + "" + "年", false));
                }
                //2.月
                List<BjyyBeanYewu3> mlist2 = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    mlist2.add(new BjyyBeanYewu3(i + "", i + "" + "月", false));
                }
                set_txt();
                set_pop1(mlist1, mlist2, yearpos, monthpos, tv_23666, iv3425, rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg event) {
        String funName = event.getAction();
        int position = event.getPosition();
        if (TextUtils.equals(funName, "学习刷新部分")) {
            if (position == 1) {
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
     * The reply arrives in OnFstudy2Success.
     */
    private void refreshdata() {
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/chooseClassHome";
        presenter1.get2(url);
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        presenter1 = new Fstudy2Presenter();
        presenter1.onCreate(this);
        presenter2 = new Frili1Presenter();
        presenter2.onCreate(this);
        set_txt();
        set_cal1();
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";
        presenter2.get1(url, rili_data(), 1);
    }

    /**
     * Joins year and month, padding a single-digit month to two digits: "2024" with "03" or with
     * a month taken from the picker or the month-change listener ("3") gives "202403".
     */
    private String rili_data() {
        String sss1 = monthpos;
        // A single-digit month is padded to two digits.
        if (Integer.parseInt(monthpos) < 10) {
            sss1 = "0" + (Integer.parseInt(monthpos));
        }

        return yearpos + sss1;
    }

    /**
     * Marks each entry's id as a day of yearpos/monthpos as they stand when the reply is handled.
     * Enabled entries get a white color and aaa1, the others a grey color and aaa2. Example: id
     * "15", disabled, with March 2024 marks 15 March grey with 无课.
     */
    private void rili_setdata(List<BjyyBeanYewu3> mlist) {
        for (int i = 0; i < mlist.size(); i++) {
            if (!mlist.get(i).isEnable()) {
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist.get(i).getId()), ContextCompat.getColor(requireActivity(), R.color.skin_color_FFAFB3BF), aaa2).toString(), getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist.get(i).getId()), ContextCompat.getColor(requireActivity(), R.color.skin_color_FFAFB3BF), aaa2));
            } else {
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist.get(i).getId()), ContextCompat.getColor(requireActivity(), R.color.skin_color_FFFFFF), aaa1).toString(), getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist.get(i).getId()), ContextCompat.getColor(requireActivity(), R.color.skin_color_FFFFFF), aaa1));
            }

        }

        // The calendar is reset from the whole accumulated map, so months fetched earlier keep
        // their marks.
        mCalendarView.clearSchemeDate();
        mCalendarView.setSchemeDate(map);

    }

    boolean islanjie=false;

    /**
     * Creates map and installs all calendar listeners. It must run before the first reply, since
     * rili_setdata writes into map.
     */
    private void set_cal1() {
        map = new HashMap<>();
        mCalendarView.setMonthViewScrollable(true);
        mCalendarView.setWeekViewScrollable(true);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections reported with isClick false are ignored, so only clicks update daypos
                // and broadcast the date.
                if (isClick) {
                    int day = calendar.getDay();
                    daypos = day + "";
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
            // Swiping to another month updates yearpos, monthpos and the label but fetches no
            // data; only the initial load and popup picks call presenter2.get1. The month arrives
            // unpadded, e.g. 3.
            @Override
            public void onMonthChange(int year, int month) {
                Log.e("onMonthChange", " -- " + year + "  --  " + month);
                yearpos = String.valueOf(year);
                monthpos = String.valueOf(month);
                set_txt();


            }
        });

        // Because onCalendarIntercept always returns false, no date is intercepted and every date
        // stays selectable; onCalendarInterceptClick only concerns dates reported as intercepted.
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {//每次选中绘制一列时
                calendar.getDay();
                islanjie = false;//每次默认选中日期都是false 都是可选的 不会蒙一层

                return islanjie;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                if (isClick) {
                    ToastUtils.showLong("当日无课程");
                }
            }
        });
    }

    private void set_cal2() {
        // daypos here comes from getDay(), so it is unpadded when year_data runs.
        mCalendarView.scrollToCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(daypos));
        EventBus.getDefault().post(new EventMsg2("RiliAct1F1Refresh", year_data()));//点击了日历的日期
    }

    /**
     * Scheme texts: aaa1 for days whose state is "1", aaa2 for all other returned days.
     */
    private String aaa1 = "有课";
    private String aaa2 = "无课";

    /**
     * Builds yyyyMMdd by padding a month or day below 10. It runs only from set_cal2, after a tap
     * set daypos from an int. Example: "2024", "3", "7" gives "2024" + "03" + "07" = "20240307".
     */
    private String year_data() {
        String sss = daypos;
        String sss1 = monthpos;
        if (Integer.parseInt(monthpos) < 10) {
            sss1 = "0" + (Integer.parseInt(monthpos));
        }
        if (Integer.parseInt(daypos) < 10) {
            sss = "0" + daypos;
        }

        return yearpos + sss1 + sss;
    }

    /**
     * The returned Calendar is used both as the map value and, through toString(), as its key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Works as a toggle. The icon is switched to its open image first; a popup that is already
     * showing is then dismissed and nothing else happens. Otherwise a new RiliPopupView1 is built
     * with id1 and id2 as the current year and month and shown anchored to rl325526, replacing
     * popupView1.
     */
    private void set_pop1(List<BjyyBeanYewu3> mlist1, List<BjyyBeanYewu3> mlist2, String id1, String id2, TextView tv23666, ImageView iv3425, RelativeLayout rl325526) {
        set_iv_xia(tv23666, iv3425, true);
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        RiliPopupView1 callWxDKFPopupView = new RiliPopupView1(id1, id2, requireActivity(), mlist1, mlist2);
        callWxDKFPopupView.setOnXiaoquCallBack(new RiliPopupView1.OnXiaoquCallBack() {
            @Override
            public void selectItem(BjyyBeanYewu3 bean1, BjyyBeanYewu3 bean2) {
                // A pick sets the new year and month, relabels, and fetches that month with flag 2
                // so the reply scrolls there. daypos keeps its earlier value.
                yearpos = bean1.getId();
                monthpos = bean2.getId();
                set_txt();
                String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";
                presenter2.get1(url, rili_data(), 2);

            }

            @Override
            public void closeClick() {
                // Restores the closed-arrow image when the popup reports closing.
                set_iv_xia(tv23666, iv3425, false);
            }
        });

        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)//在Activity中使用isViewMode(true)关闭事件分发。
                .dismissOnBackPressed(true)//点击返回键是否关闭弹窗，默认为true
                .isRequestFocus(false)
                .isClickThrough(false)//默认false，开启后点击会穿透弹窗，事件会传递给Activity或者Fragment；建议处理事件分发后使用
                .dismissOnTouchOutside(true)// 默认为true，点击空白处时弹窗是否关闭，若为false，事件不会分发
                .setPopupCallback(new SimpleCallback() {//可以监听弹窗的创建、显示、关闭、返回按键点击等
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)//是否有半透明背景
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))//设置黑色半透明
                .autoOpenSoftInput(false)
                .atView(rl325526)//依附于所点击的View，内部会自动判断在上方或者下方显示
                .asCustom(callWxDKFPopupView)//自定义弹窗内容
                .show();//显示弹窗
    }

    /**
     * true shows icon_qjdc100 and is passed while opening the popup; false shows icon_qjdc99 and
     * comes from closeClick.
     */
    protected void set_iv_xia(TextView tv23666, ImageView tv343, boolean isshow) {
        if (isshow) {
            tv343.setImageResource(R.mipmap.icon_qjdc100);
        } else {
            tv343.setImageResource(R.mipmap.icon_qjdc99);
        }
    }

    private void set_txt() {
        // Empty fields take today's values, zero-padded as in "03"; non-empty fields are kept. The
        // label therefore reads "2024年03月" at start but "2024年3月" after a pick or a month swipe.
        if (TextUtils.isEmpty(yearpos)) {
            yearpos = new SimpleDateFormat("yyyy").format(new Date());
        }
        if (TextUtils.isEmpty(monthpos)) {
            monthpos = new SimpleDateFormat("MM").format(new Date());
        }
        if (TextUtils.isEmpty(daypos)) {
            daypos = new SimpleDateFormat("dd").format(new Date());
        }
        String sss = yearpos + "年" + monthpos + "月" ;
        tv_23666.setText(sss);
    }


    private StudyBean2 studyBean2;
    private StudyBean4 studyBean4;

    //-------------------我的学习数据2
    @Override
    public void OnFstudy2Success(Object o) {
        studyBean4 = (StudyBean4) o;

    }

    @Override
    public void OnFstudy2Fail(String s) {

    }

    @Override
    public void OnFstudy2Nodata(String s) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void OnFrili1Success(Object o, int isrefresh) {
        StudyBean9 mm = (StudyBean9) o;
        mlist11 = new ArrayList<>();
        for (int i = 0; i < mm.getList().size(); i++) {
            BjyyBeanYewu3 bean = ((mm.getList().get(i).getState().equals("1"))) ? new BjyyBeanYewu3(mm.getList().get(i).getKey(), mm.getList().get(i).getState(), true) : new BjyyBeanYewu3(mm.getList().get(i).getKey(), mm.getList().get(i).getState(), false);
            mlist11.add(bean);
        }
        //无课  蒙一层
        rili_setdata(mlist11);
        // Flag 1 (initial load) scrolls to today. Flag 2 (popup pick) scrolls to the picked month
        // on the remembered daypos; for example, daypos "05" from set_txt with a pick of 2023 and
        // 11 scrolls to 5 November 2023.
        if (isrefresh == 1) {
            mCalendarView.scrollToCurrent();
        } else if (isrefresh == 2) {
            isscroll = true;
            mCalendarView.scrollToCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(daypos));
        }

    }


    @Override
    public void OnFrili1Fail(String s) {

    }

    @Override
    public void OnFrili1Nodata(String s) {

    }
   boolean isscroll;//重新选择课程 滚动到选择的日期
}

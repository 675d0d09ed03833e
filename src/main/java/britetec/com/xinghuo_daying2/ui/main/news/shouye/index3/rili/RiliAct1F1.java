/*
 * Shows a scrollable month calendar that marks days with and without courses, and lets the user
 * jump to another year and month through a picker popup. The selected year, month and day live in
 * three string fields shared by every handler. On each month change, Frili1Presenter requests that
 * month's availability, and OnFrili1Success turns the reply into scheme marks on the calendar.
 * Selecting a day or changing month scrolls the calendar and posts an EventMsg2
 * "RiliAct1F1Refresh" carrying the date as yyyyMMdd. The fragment is registered on EventBus from
 * onCreate until onDestroy.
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
import com.example.libxhnet.newapi.iview.Frili1View;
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

public class RiliAct1F1 extends LifeV4Fragment<BasePresenter> implements Frili1View {
    private RelativeLayout rl325526;
    private TextView tv_23666;
    private ImageView iv3425;
    private CalendarView mCalendarView;
    private Frili1Presenter presenter2;
    /**
     * These fields hold either padded values such as "03", taken from SimpleDateFormat in set_txt,
     * or unpadded values such as "3", set by the month listener and the picker. Every reader
     * parses them or re-pads them, so both forms work.
     */
    private String yearpos;
    private String monthpos;
    private String daypos;
    private List<BjyyBeanYewu3> mlist11;
    /**
     * Scheme marks accumulate here across every month loaded, because the map is created only once
     * in set_cal1. The whole map is handed to the calendar each time.
     */
    Map<String, Calendar> map;
    private boolean ischoose1;
    boolean isscroll;
    private String tablayoutId;
    private BasePopupView popupView1;
    private boolean isshow;
    private boolean isfirst;
    private StudyBean2 studyBean2;
    private StudyBean4 studyBean4;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter and popup may still be null if the view was never set up, hence the
        // checks.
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
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static RiliAct1F1 newInstance(Bundle args) {
        RiliAct1F1 f = new RiliAct1F1();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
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
    public String getIdentifier() {
        return "";
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        rl325526 = view.findViewById(R.id.rl325526);
        tv_23666 = view.findViewById(R.id.tv_23666);
        iv3425 = view.findViewById(R.id.iv3425);
        mCalendarView = view.findViewById(R.id.calendarView);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // The picker offers the years 2000 to 2099 and the months 1 to 12. Ids are unpadded
        // numbers, and the labels add 年 or 月.
        tv_23666.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BjyyBeanYewu3> mlist1 = new ArrayList<>();
                for (int i = 2000; i < 2100; i++) {
                    BjyyBeanYewu3 yewu = new BjyyBeanYewu3("" + i, "" + i + "年", false);
                    mlist1.add(yewu);
                }

                List<BjyyBeanYewu3> mlist2 = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    BjyyBeanYewu3 yewu = new BjyyBeanYewu3("" + i, "" + i + "月", false);
                    mlist2.add(yewu);
                }
                // set_txt fills any empty year or month before they are passed to the popup as its
                // preselection.
                set_txt();
                set_pop1(mlist1, mlist2, yearpos, monthpos, tv_23666, iv3425, rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv3425.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BjyyBeanYewu3> mlist1 = new ArrayList<>();
                for (int i = 2000; i < 2100; i++) {
                    BjyyBeanYewu3 yewu = new BjyyBeanYewu3("" + i, "" + i + "年", false);
                    mlist1.add(yewu);
                }

                List<BjyyBeanYewu3> mlist2 = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    BjyyBeanYewu3 yewu = new BjyyBeanYewu3("" + i, "" + i + "月", false);
                    mlist2.add(yewu);
                }
                set_txt();
                set_pop1(mlist1, mlist2, yearpos, monthpos, tv_23666, iv3425, rl325526);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg msg) {
        String action = msg.getAction();
        int position = msg.getPosition();
        if (TextUtils.equals(action, "学习刷新部分")) {
            if (position == 1) {
                isLogin(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }

        // The presenter must exist before set_cal1 installs the month listener, which calls
        // presenter2. set_txt must run before rili_data, which would otherwise parse a null month.
        presenter2 = new Frili1Presenter();
        presenter2.onCreate(this);
        set_txt();
        set_cal1();
        String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";
        String lastDate = rili_data();
        // from = 1 marks the initial load, so OnFrili1Success scrolls to today once the data
        // arrives.
        presenter2.get1(dizhi, lastDate, 1);
    }

    /**
     * Builds the yyyyMM month key. For example, monthpos "3" or "03" parses to 3, which is below
     * 10, giving "03". "12" is kept as it is.
     */
    private String rili_data() {
        int monthValue = Integer.parseInt(monthpos);
        String A1;
        if (monthValue < 10) {
            A1 = "0" + Integer.parseInt(monthpos);
        } else {
            A1 = monthpos;
        }
        return yearpos + A1;
    }

    private String enabledScheme = "有课";
    private String disabledScheme = "无课";

    /**
     * Each item's id is read as a day within whatever month yearpos and monthpos hold when this
     * runs. Enabled days get the white color and "有课", the rest get the grey color and "无课".
     */
    private void rili_setdata(List<BjyyBeanYewu3> mlist1) {
        for (int i = 0; i < mlist1.size(); i++) {
            //是否可用---state--->1.有课  0.无课
            if (mlist1.get(i).isEnable() == false) {
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist1.get(i).getId()),
                                ContextCompat.getColor(requireActivity(), R.color.skin_color_FFAFB3BF), disabledScheme).toString(),
                        getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist1.get(i).getId()),
                                ContextCompat.getColor(requireActivity(), R.color.skin_color_FFAFB3BF), disabledScheme));
            } else {
                map.put(getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist1.get(i).getId()),
                                ContextCompat.getColor(requireActivity(), R.color.skin_color_FFFFFF), enabledScheme).toString(),
                        getSchemeCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(mlist1.get(i).getId()),
                                ContextCompat.getColor(requireActivity(), R.color.skin_color_FFFFFF), enabledScheme));
            }
        }
        // The calendar's marks are cleared and then rebuilt from the full accumulated map.
        mCalendarView.clearSchemeDate();
        mCalendarView.setSchemeDate(map);
    }

    private void set_cal1() {
        map = new HashMap<>();

//        将月视图向滚动
        mCalendarView.setMonthViewScrollable(true);
//        将周视图向滚动
        mCalendarView.setWeekViewScrollable(true);
        //设置日期选择监听
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                //calendar超出日历天数的日历
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks update the day. Selections made by the code, such as the
                // scrolls below, are ignored here and so cannot loop.
                if (isClick) {
                int day = calendar.getDay();
                daypos = day + "";
                set_cal2();
                }
            }
        });
        //日历年份改变监听
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                Log.e("onYearChange", " 年份变化 " + year);
            }
        });
        //月份改变监听
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.e("onMonthChange", " -- " + year + "  --  " + month);
                //为了判断假如滑至当月，那么默认选中今天
                yearpos = String.valueOf(year);
                monthpos = String.valueOf(month);
                set_txt();
                String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";
                String lastDate = rili_data();
                presenter2.get1(dizhi, lastDate, 3);

                // The year and month are compared with today's.
                int month1 = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int year1 = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));

                // If the new month is today's month, today's day is selected; otherwise day 1. For
                // example, scrolling to any other month selects "1".
                if (year == year1 && month == month1) {
                    daypos = "" + mCalendarView.getCurDay();
                } else {
                    daypos = "1";
                }
                set_cal2();
            }

        });
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                int day = calendar.getDay();
                islanjie = false;
                return islanjie;//返回true的话，点任何日子都不好使
            }
            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean b) {
                if (b) {
                    ToastUtils.showLong("当日无课程");
                }
            }
        });
    }

    boolean islanjie = false;

    /**
     * Scrolls to the stored date and then broadcasts it. This is the path that both day clicks and
     * month changes feed into.
     */
    private void set_cal2() {
        //滚点哪里就选中哪里
        mCalendarView.scrollToCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(daypos));
        String date = year_data();
        EventBus.getDefault().post(new EventMsg2("RiliAct1F1Refresh", date));
    }

    /**
     * Builds yyyyMMdd. The month is parsed and padded as in rili_data. The day gets a leading 0
     * when its value is below 10, so daypos "7" becomes "07".
     */
    private String year_data() {
        String A1;
        int dayValue = Integer.parseInt(daypos);
        if (dayValue < 10) {
            A1 = "0" + daypos;
        } else {
            A1 = daypos;
        }

        String A2;
        int monthValue = Integer.parseInt(monthpos);
        if (monthValue < 10) {
            A2 = "0" + Integer.parseInt(monthpos);
        } else {
            A2 = monthpos;
        }

        return yearpos + A2 + A1;
    }

    /**
     * The color given here is used for this day's mark alone. The text names the scheme, "有课" or
     * "无课".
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
     * Acts as a toggle. A click while the popup is open dismisses it; otherwise a new popup is
     * built and anchored to rl247.
     */
    private void set_pop1(final List<BjyyBeanYewu3> mlist1, final List<BjyyBeanYewu3> mlist2, String pos1, String pos2, final TextView tv_287, final ImageView iv328, RelativeLayout rl247) {
        final Boolean b = true;
        // The arrow icon switches to its open image on every click, in both branches. closeClick
        // restores the other image.
        set_iv_xia(tv_287, iv328, true);
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
        } else {
            // 1. 创建一个自定义弹窗对象
            RiliPopupView1 popupView = new RiliPopupView1(pos1, pos2, requireActivity(), mlist1, mlist2);
            popupView.setOnXiaoquCallBack(new RiliPopupView1.OnXiaoquCallBack() {
                @Override
                public void selectItem(BjyyBeanYewu3 bean, BjyyBeanYewu3 yewu3) {
                    // The picker ids are unpadded numbers. The scroll reuses the current daypos,
                    // limited to the last day of the chosen month.
                    yearpos = bean.getId();
                    monthpos = yewu3.getId();
                    // Clamps the kept day to the chosen month's length. java.util.Calendar months
                    // are zero-based, hence the - 1. clear() stops time fields from carrying over.
                    // For example, daypos "31" with month 2 of a non-leap year gives maxDay 28, so
                    // daypos becomes "28".
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.clear();
                    c.set(Integer.parseInt(yearpos), Integer.parseInt(monthpos) - 1, 1);
                    int maxDay = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                    if (Integer.parseInt(daypos) > maxDay) {
                        daypos = "" + maxDay;
                    }
                    set_txt();
                    String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/getNetcourseCalendar";
                    // This callback sends no request itself and only scrolls the calendar.
                    mCalendarView.scrollToCalendar(Integer.parseInt(yearpos), Integer.parseInt(monthpos), Integer.parseInt(daypos));
                }

                @Override
                public void closeClick() {
                    set_iv_xia(tv_287, iv328, false);
                }
            });

            // 2. 设置弹窗对象的属性，监听关闭与隐藏事件
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)//是否是Window模式 开启将用Window(系统弹窗)的方式弹出
                    .dismissOnBackPressed(b)//按返回键是否关闭弹窗，默认true
                    .isRequestFocus(false)//是否需要弹窗获取焦点，默认为true
                    .isClickThrough(false)//点击是否穿透，默认false
                    .dismissOnTouchOutside(b)//点击外部是否关闭弹窗，默认true
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(b)//是否有阴影背景，默认true
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)//是否弹窗显示的时候自动打开输入法，默认false
                    .atView(rl247)
                    .asCustom(popupView).show();
        }
    }

    // popupView专用方法
    protected void set_iv_xia(TextView tv_287, ImageView iv328, boolean b) {
        // true selects icon_qjdc100 and false selects icon_qjdc99. tv_287 is not used.
        if (b) {
            iv328.setImageResource(R.mipmap.icon_qjdc100);
        } else {
            iv328.setImageResource(R.mipmap.icon_qjdc99);
        }
    }


    /**
     * Fills any empty field from today's date in two-digit form. The title therefore reads "03月"
     * at first, but "3月" once a month change stores the unpadded value.
     */
    private void set_txt() {
        if (TextUtils.isEmpty(yearpos)) {
            yearpos = new SimpleDateFormat("yyyy").format(new Date());
        }
        if (TextUtils.isEmpty(monthpos)) {
            monthpos = new SimpleDateFormat("MM").format(new Date());
        }
        if (TextUtils.isEmpty(daypos)) {
            daypos = new SimpleDateFormat("dd").format(new Date());
        }
        String text1 = yearpos + "年" + monthpos + "月";
        tv_23666.setText(text1);
    }

    @Override
    public void OnFrili1Success(Object data, int from) {
        StudyBean9 bean9 = (StudyBean9) data;

        mlist11 = new ArrayList<>();
        for (int i = 0; i < bean9.getList().size(); i++) {
            StudyBean10 bean10 = bean9.getList().get(i);
            BjyyBeanYewu3 yewu;
            // Only state "1" counts as a day with courses. Any other value is shown as no course.
            if (bean10.getState().equals("1")) {
                yewu = new BjyyBeanYewu3(bean9.getList().get(i).getKey(), bean9.getList().get(i).getState(), true);
            } else {
                yewu = new BjyyBeanYewu3(bean9.getList().get(i).getKey(), bean9.getList().get(i).getState(), false);
            }
            mlist11.add(yewu);
        }
        rili_setdata(mlist11);
        // Only the initial load (from = 1) scrolls to today. Replies for from = 2 and from = 3
        // just set isscroll.
        if (from==1){
            mCalendarView.scrollToCurrent();
        }else if (from==2){
            isscroll=true;
        }else if (from==3){
            isscroll=true;
        }
    }

    @Override
    public void OnFrili1Fail(String errMsg) {
    }

    @Override
    public void OnFrili1Nodata(String message) {
    }
}

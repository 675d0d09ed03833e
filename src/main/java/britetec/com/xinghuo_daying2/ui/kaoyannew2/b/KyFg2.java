/*
 * A form that collects an exam date, a total number of study days, daily study hours and two
 * reminder switches, then submits them through the presenter as a study plan. initData loads the
 * exam-date options into mNavigationList and prefills the day and hour fields from a PostData
 * saved as JSON in MMKV. Tapping ll12 opens an option picker over that list, and the picker writes
 * the chosen name into tvf11. The create button checks the fields, shows a loading popup, fills
 * postData and posts it. On success the screen backs out of the activities and triggers the shared
 * refresh, and onError dismisses the loading popup.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.b;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj;
import com.example.libxhnet.oldapi.bean.PostData;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.ZNGHCommonUtils;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.KyIndex1;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.Kyfg1Presenter;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.OnOptionPickedListener;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.OptionPicker;

public class KyFg2 extends LifeV4Fragment<Kyfg1Presenter> {

    private PostData postData;

    /**
     * initData reads query1 to query3 through requireArguments, which throws if no arguments were
     * set. A null bundle therefore leaves the fragment unusable there.
     */
    public static KyFg2 newInstance(Bundle bundle) {
        KyFg2 fragment = new KyFg2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private LinearLayout ll12;
    private TextView tvf11;
    private ImageView ivf1;  // 提醒开关
    private ImageView ivf2; // 节假日提醒开关

    private LinearLayout ll5;
    private EditText edtf21;  // 预计学习天数
    /**
     * Daily study hours, which the create handler accepts only as an integer from 1 to 12.
     */
    private EditText edtf31;
    /**
     * Create button that runs validation and submission.
     */
    private TextView tvcj1;

    @Override
    public Kyfg1Presenter getPresenter() {
        return new Kyfg1Presenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_dlist2;
    }

    /**
     * Read from the fragment arguments in initData.
     */
    private String query1;
    private String query2;
    private String query3;

    /**
     * The reminder and holiday-reminder flags. Both start on and are copied into postData on
     * submit.
     */
    private boolean tips4 = true;
    private boolean tips5 = true;

    @Override
    public void configView(View view) {
        super.configView(view);
        ll12 = (LinearLayout) view.findViewById(R.id.ll12);
        tvf11 = (TextView) view.findViewById(R.id.tvf11);
        ivf1 = (ImageView) view.findViewById(R.id.ivf1);
        ivf2 = (ImageView) view.findViewById(R.id.ivf2);
        ll5 = (LinearLayout) view.findViewById(R.id.ll5);
        edtf21 = (EditText) view.findViewById(R.id.edtf21);
        edtf31 = (EditText) view.findViewById(R.id.edtf31);
        tvcj1 = (TextView) view.findViewById(R.id.tvcj1);
    }

    /**
     * Shows icon_kya18 for true and icon_kya17 for false. It returns the flag it was given, so
     * callers can update the image and the field in one assignment.
     */
    private boolean set_img(ImageView ivs, boolean t) {
        if (t) {
            ivs.setImageResource(R.mipmap.icon_kya18);
        } else {
            ivs.setImageResource(R.mipmap.icon_kya17);
        }
        return t;
    }

    /**
     * Loading popup shown while the plan is posted. It is dismissed by the success callback and by
     * onError.
     */
    BasePopupView popupView;

    @Override
    public void onError(String message) {
        // The null check covers an error that arrives before any submission, and isShow covers one
        // that arrives after the popup has closed.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
        super.onError(message);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvcj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt1 = tvf11.getText().toString().trim();
                // The placeholder text or an empty label means no exam date has been picked yet.
                if ("请选择".equals(txt1) || TextUtils.isEmpty(txt1)) {
                    ToastUtils.showLong("请选择考研时间");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String txt2 = edtf21.getText().toString().trim();
                // Rejects only empty input and the literal "0". Other strings are stored as they
                // are.
                if (TextUtils.isEmpty(txt2) || "0".equals(txt2)) {
                    ToastUtils.showLong("请输入有效的预计学习时长");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String txt3 = edtf31.getText().toString().trim();
                // This shows a message but does not return. For empty input the parseInt below
                // throws, so the catch ends the handler.
                if (TextUtils.isEmpty(txt3) || "0".equals(txt3)) {
                    ToastUtils.showLong("每天学习时间应在1-12小时之间");
                }

                try {
                    // Example: "13" parses to 13, which is above 12, so the range message shows
                    // and the handler returns. "0" parses to 0 and fails the lower bound. "8"
                    // passes.
                    int i = Integer.parseInt(txt3);
                    if (i < 1 || i > 12) {
                        ToastUtils.showLong("每天学习时间应在1-12小时之间");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                popupView = new XPopup.Builder(requireContext()).asLoading("正在生成规划...").show();
                // A PostData restored in initData is reused, so any fields not set below keep
                // their saved values. Otherwise a fresh object is created.
                if (postData == null) {
                    postData = new PostData();
                }
                postData.setExamDate(txt1);
                postData.setTotalDays(txt2);
                postData.setDailyHours(txt3);
                postData.setNotificationEnabled(tips4);
                postData.setHolidayNotificationEnabled(tips5);

                // On success the handler dismisses the loading popup, sends a back press to each
                // KyIndex1 in the activity list, then to the host activity, and finally calls the
                // shared refresh hook.
                getPresenter().postIntelligentPlan(postData, o -> {
                    popupView.dismiss();
                    List<Activity> activityList = ActivityUtils.getActivityList();
                    for (Activity activity : activityList) {
                        if (activity instanceof KyIndex1) { // 当栈中存在这个 activity 就把它退出
                            activity.onBackPressed();
                        }
                    }
                    requireActivity().onBackPressed();
                    ZNGHCommonUtils.INSTANCE.set_shuaxin1();
                    return null;
                });
                // The click is tracked on every path out of the handler, including each early
                // return.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_pop_data();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Turning the main reminder on shows ll5 and forces the holiday reminder on. Turning it
        // off hides ll5 and forces the holiday reminder off. The holiday state is reset each time
        // the main switch changes.
        ivf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips4 = !tips4;
                tips4 = set_img(ivf1, tips4);
                if (tips4) {
                    ll5.setVisibility(View.VISIBLE);
                    tips5 = true;
                    tips5 = set_img(ivf2, tips5);
                } else {
                    ll5.setVisibility(View.GONE);
                    tips5 = false;
                    tips5 = set_img(ivf2, tips5);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Flips only the holiday reminder and its icon.
        ivf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips5 = !tips5;
                tips5 = set_img(ivf2, tips5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        tvf11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label turns bold once a real choice replaces the placeholder, and goes back
                // to normal weight if the placeholder returns.
                Typeface typeface = "请选择".equals(s.toString()) ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
                tvf11.setTypeface(typeface);
            }
        });
    }

    /**
     * Exam-date options for the picker. The list is empty until the presenter callback in initData
     * fills it, so a picker opened before then has no options.
     */
    private List<BjyyBeanYewu3> mNavigationList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        query1 = requireArguments().getString("query1");
        query2 = requireArguments().getString("query2");
        query3 = requireArguments().getString("query3");

        // The list is cleared first so a repeated load does not duplicate entries. Each catalog
        // entry becomes an item with an empty first field, its name, and a disabled flag.
        getPresenter().getIntelligentExamTime(o -> {
            mNavigationList.clear();
            for (ModuleCatalogDataObj mmm : o.getList()) {
                mNavigationList.add(new BjyyBeanYewu3("", mmm.getName(), false));
            }
            return null;
        });

        // Gson returns null for a missing or empty string. In that case nothing is prefilled and
        // postData stays null until submit. Only the day and hour fields are restored; the exam
        // date label is not.
        String ttt = MmkvUtils.getInstance().get_common("KyIndex2_select_book");
        Gson gson = new Gson();
        postData = gson.fromJson(ttt, PostData.class);

        if (postData != null) {
            edtf21.setText(postData.getTotalDays());
            edtf31.setText(postData.getDailyHours());
        }
    }

    /**
     * The last option picked, used to preselect the picker when it opens again.
     */
    private BjyyBeanYewu3 currentItem;

    private void set_pop_data() {
        OptionPicker picker = new OptionPicker(requireActivity());

        picker.setBodyHeight(248);
        picker.setBodyWidth(DisplayUtil.getScreenWidth(requireActivity()));
        picker.getTitleView().setText("选择考研时间");
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Stores the pick so the next picker opens on it, and shows its name, which also
                // triggers the bold styling.
                currentItem = (BjyyBeanYewu3) item;
                tvf11.setText(currentItem.getName());
            }

            @Override
            public void oncancel(int position, Object item) {
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        picker.setData(mNavigationList);

        // With no earlier pick, the first entry is preselected. Otherwise every entry whose name
        // contains the picked name sets the default, so the last match wins. Example: with "X"
        // picked and entries "X" then "XY", position 1 is chosen.
        if (null == currentItem || TextUtils.isEmpty(currentItem.getName())) {
            picker.setDefaultPosition(0);
        } else {
            for (int i = 0; i < mNavigationList.size(); i++) {
                if (mNavigationList.get(i).getName().contains(currentItem.getName())) {
                    picker.setDefaultPosition(i);
                }
            }
        }
        picker.show();
    }
}

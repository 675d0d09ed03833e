/*
 * Shows and edits the study plan for one word book, using a plan cached as JSON in MMKV under
 * "QjdcszAct1F1Data". initData reads the book key from the arguments, creates presenters and
 * renders the cached plan. A plan in state "1" fills two option wheels from its noOver lists, and
 * a plan in state "2" only shows its finish date. Turning either wheel asks fqjdc7Presenter1 for a
 * new estimate, whose result rewrites the cached noOver fields and re-selects both wheels. The
 * save button sends the selected ids and the estimated date, and the restart button deletes the
 * plan after a confirm dialog; configView must bind the views before initData renders them.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcBean2;
import com.example.libxhnet.newapi.ibean.FqjdcBean2b1;
import com.example.libxhnet.newapi.ipresenter.Fqjdc10Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc6Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc7Presenter1;
import com.example.libxhnet.newapi.ipresenter.Fqjdc9Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc10View;
import com.example.libxhnet.newapi.iview.Fqjdc5View;
import com.example.libxhnet.newapi.iview.Fqjdc7View;
import com.example.libxhnet.newapi.iview.Fqjdc9View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

/**
 * Implements Fqjdc7View and Fqjdc9View so estimate and save results come back to this fragment,
 * while the fqjdc6 and fqjdc10 presenters get their own anonymous views.
 */
public class QjdcszAct1F1F1 extends LifeV4Fragment<BasePresenter> implements Fqjdc7View, Fqjdc9View {


    /**
     * key identifies the word book; it is read from the arguments in initData and passed along
     * with every request and intent started here.
     */
    private String tablayoutId, key;
    private Fqjdc6Presenter fqjdc6Presenter;


    /**
     * wheelLayout1 shows data1 and wheelLayout2 shows data2; both are filled only when the cached
     * plan is in state "1".
     */
    protected OptionWheelLayout wheelLayout1, wheelLayout2;


    /**
     * The current wheel selections; their ids are what the save button sends, and their names are
     * what estimate requests send.
     */
    private BjyyBeanYewu3 beanYewu1, beanYewu2;

    /**
     * Plan parsed from MMKV in OnFqjdc6Success; OnFqjdc7Success updates its noOver part in place
     * so a later save uses the newest estimated date.
     */
    private FqjdcBean2 fqjdcBean2;

    private List<BjyyBeanYewu3> data1;

    private List<BjyyBeanYewu3> data2;

    private Fqjdc7Presenter1 fqjdc7Presenter1;
    /**
     * Fallback wheel positions: when no option matches the plan's stored value, the previous
     * position is kept, starting at index 1.
     */
    private int pos1 = 1, pos2 = 1;

    private Fqjdc9Presenter fqjdc9Presenter;

    private Fqjdc10Presenter fqjdc10Presenter;

    /**
     * Releases each presenter that was created; the null checks matter because fqjdc10Presenter
     * exists only after a restart was confirmed.
     */
    @Override
    public void onDestroy() {
        if (fqjdc6Presenter != null) {
            fqjdc6Presenter.onDestory();
        }
        if (fqjdc7Presenter1 != null) {
            fqjdc7Presenter1.onDestory();
        }
        if (fqjdc9Presenter != null) {
            fqjdc9Presenter.onDestory();
        }
        if (fqjdc10Presenter != null) {
            fqjdc10Presenter.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Stores the bean under "data", but initData reads only "tablayoutId" and "key", so a fragment
     * built this way has a null key.
     */
    public static QjdcszAct1F1F1 newInstance(GradeBean bean) {
        QjdcszAct1F1F1 fragment = new QjdcszAct1F1F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a null bundle no arguments are set, and initData then leaves tablayoutId and key null.
     */
    public static QjdcszAct1F1F1 newInstance(Bundle bundle) {
        QjdcszAct1F1F1 f = new QjdcszAct1F1F1();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f31;
    }


    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        wheelLayout1 = rootView.findViewById(R.id.wheelview1);
        wheelLayout2 = rootView.findViewById(R.id.wheelview2);
        tvccc1 = rootView.findViewById(R.id.tvccc1);
        tvcc1 = rootView.findViewById(R.id.tvcc1);
        tvcccc1 = rootView.findViewById(R.id.tvcccc1);
        tvcccc2 = rootView.findViewById(R.id.tvcccc2);

        iv1 = rootView.findViewById(R.id.iv1);
        tv1 = rootView.findViewById(R.id.tv1);
        tv2 = rootView.findViewById(R.id.tv2);
        tv210 = rootView.findViewById(R.id.tv210);
        proress1 = rootView.findViewById(R.id.proress1);
        tv21 = rootView.findViewById(R.id.tv21);
        ll_1 = rootView.findViewById(R.id.ll_1);
        ll_2 = rootView.findViewById(R.id.ll_2);
        tv_finish_time = rootView.findViewById(R.id.tv_finish_time);
    }

    protected TextView tvccc1, tvcc1, tvcccc1, tvcccc2, tv210;
    private ImageView iv1;
    private TextView tv1, tv2, tv21;
    private ProgressBar proress1;
    private LinearLayout ll_1, ll_2;
    private TextView tv_finish_time;


    @Override
    public void handleEvent() {
        super.handleEvent();
        // The estimate presenter is bound to this fragment, so its results reach OnFqjdc7Success.
        fqjdc7Presenter1 = new Fqjdc7Presenter1();
        fqjdc7Presenter1.onCreate(this);
        tv210.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is addressed by an action string built from the app package
                // name rather than by class.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                intent.putExtra("name", "更换词书");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("key", key);
                // Writes the MMKV entry "更换词书" with the value "id" just before opening the screen.
                MmkvUtils.getInstance().set_common("更换词书", "id");
                startActivity(intent);
            }
        });
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                // Wheel items are the BjyyBeanYewu3 objects given to setData; the full option text
                // is sent as the name, with "1" marking the first wheel.
                beanYewu1 = (BjyyBeanYewu3) item;
                fqjdc7Presenter1.get1(key, beanYewu1.getName(), "1");
            }
        });
        wheelLayout2.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                beanYewu2 = (BjyyBeanYewu3) item;
                fqjdc7Presenter1.get1(key, beanYewu2.getName(), "2");
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the ids of the current selections. Both selections are set only by the
                // csState "1" branch or by a wheel change; until then nothing is sent.
                if (beanYewu1 == null || beanYewu2 == null || fqjdcBean2 == null || fqjdcBean2.getNoOver() == null) {
                    return;
                }
                String mrWordNum = beanYewu1.getId();
                String mrDataNum = beanYewu2.getId();
                // Passes 0 as the request code, which OnFqjdc9Success checks before confirming the
                // save.
                String url = XHConfigKt.getBASE_URL() + "word/saveUserWordPlan";
                fqjdc9Presenter.get1(url, 0, key, mrWordNum, mrDataNum, fqjdcBean2.getNoOver().getOverDate());
            }
        });
        tvcccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be dismissed by an outside tap, so only the two buttons close
                // it; it warns that restarting clears this book's progress but keeps favorites and
                // notes.
                new XPopup.Builder(requireActivity())
                        .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                        .asConfirm("是否确定重新背？", "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        String url = XHConfigKt.getBASE_URL() + "word/delUserWordPlan";
                                        // Any presenter left over from an earlier confirm is
                                        // released before a new one replaces it.
                                        if (fqjdc10Presenter != null) {
                                            fqjdc10Presenter.onDestory();
                                        }
                                        fqjdc10Presenter = new Fqjdc10Presenter();
                                        fqjdc10Presenter.onCreate(new Fqjdc10View() {
                                            @Override
                                            public void OnFqjdc10Success(int what, Object data) {
                                                // The success payload is taken to be a String key,
                                                // which is stored under both "wordClassifyKey" and
                                                // "背词设置".
                                                String key = (String) data;
                                                MmkvUtils.getInstance().set_common("wordClassifyKey", key);
                                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
                                                intent.putExtra("name", "背词设置");
                                                MmkvUtils.getInstance().set_common("背词设置", key);
                                                startActivity(intent);
                                                // The host activity is finished after the new screen
                                                // starts, so going back does not return to the
                                                // deleted plan.
                                                requireActivity().finish();
                                            }

                                            @Override
                                            public void OnFqjdc10Fail(String error) {

                                            }

                                            @Override
                                            public void OnFqjdc10Nodata(String error) {

                                            }

                                            @Override
                                            public String getIdentifier() {
                                                return null;
                                            }
                                        });
                                        fqjdc10Presenter.get1(url, 1, key, "2");
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.xpop_item1)
                        .show();
            }
        });
        // Opens the book-selection screen for the same key.
        tvcccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1");
                intent.putExtra("name", "词书选择");
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments tablayoutId and key stay null, and the requests below are sent with a
        // null key.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
        fqjdc6Presenter = new Fqjdc6Presenter();
        // All fqjdc6 callbacks are empty, so nothing from that presenter changes the screen.
        fqjdc6Presenter.onCreate(new Fqjdc5View() {
            @Override
            public void OnFqjdc5Success(Object data) {

            }

            @Override
            public void OnFqjdc5Fail(String error) {

            }

            @Override
            public void OnFqjdc5Nodata(String error) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        fqjdc9Presenter = new Fqjdc9Presenter();
        fqjdc9Presenter.onCreate(this);
        // The page is rendered straight from the MMKV cache instead of waiting on a presenter
        // callback.
        OnFqjdc6Success();
    }

    /**
     * Builds a fixed four-entry list for the first wheel, each entry pairing an id with its
     * display text.
     */
    private void setdata11() {
        data1 = new ArrayList<>();
        data1.add(new BjyyBeanYewu3("1", "5个"));
        data1.add(new BjyyBeanYewu3("2", "10个"));
        data1.add(new BjyyBeanYewu3("3", "15个"));
        data1.add(new BjyyBeanYewu3("4", "20个"));
    }

    private void setdata22() {
        data2 = new ArrayList<>();
        data2.add(new BjyyBeanYewu3("11", "244天"));
        data2.add(new BjyyBeanYewu3("21", "326天"));
        data2.add(new BjyyBeanYewu3("31", "488天"));
        data2.add(new BjyyBeanYewu3("41", "976天"));
    }

    /**
     * Unlike setdata22, this one also pushes the list into wheelLayout2 and takes the wheel's
     * first item as the selection.
     */
    private void setdata33() {
        data2 = new ArrayList<>();
        data2.add(new BjyyBeanYewu3("11", "2441天"));
        data2.add(new BjyyBeanYewu3("21", "3261天"));
        data2.add(new BjyyBeanYewu3("31", "4881天"));
        data2.add(new BjyyBeanYewu3("41", "9761天"));
        wheelLayout2.setData(data2);
        beanYewu2 = (BjyyBeanYewu3) wheelLayout2.getWheelView().getItem(0);
    }

    private void OnFqjdc6Success() {
        // With no cached plan nothing is shown or parsed, and fqjdcBean2 stays null, so the save
        // click returns early.
        if (!TextUtils.isEmpty(MmkvUtils.getInstance().get_common("QjdcszAct1F1Data"))) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            tvccc1.setVisibility(View.VISIBLE);
            fqjdcBean2 = gson.fromJson(MmkvUtils.getInstance().get_common("QjdcszAct1F1Data"), FqjdcBean2.class);
            Glide.with(requireActivity()).load(fqjdcBean2.getCsBean().getWordIcon()).into(iv1);
            tv1.setText(fqjdcBean2.getCsBean().getWordClassifyName());
            tv2.setText(fqjdcBean2.getCsBean().getBaseNumber() + "人在学");
            tv21.setText(fqjdcBean2.getCsBean().getStudyWordNumber() + "/" + fqjdcBean2.getCsBean().getWordNumber());

            // Both counts must be decimal integer strings; for example 30 of 120 words gives
            // 30*100/120 = 25 percent, and a zero total shows 0.
            int a = Integer.parseInt(fqjdcBean2.getCsBean().getStudyWordNumber());
            int b = Integer.parseInt(fqjdcBean2.getCsBean().getWordNumber());
            proress1.setProgress(b == 0 ? 0 : a * 100 / b);

            if ("1".equals(fqjdcBean2.getCsState())) {
                data1 = new ArrayList<>();
                // Each option keeps the full text as its name and drops its last character for its
                // id, so "20个" becomes id "20" with name "20个".
                for (int i = 0; i < fqjdcBean2.getNoOver().getWordNum().size(); i++) {
                    String text = fqjdcBean2.getNoOver().getWordNum().get(i);
                    data1.add(new BjyyBeanYewu3(text.substring(0,
                            text.length() - 1),
                            fqjdcBean2.getNoOver().getWordNum().get(i)));
                }

                data2 = new ArrayList<>();
                for (int i = 0; i < fqjdcBean2.getNoOver().getDataNum().size(); i++) {
                    String text = fqjdcBean2.getNoOver().getDataNum().get(i);
                    data2.add(new BjyyBeanYewu3(text.substring(0,
                            text.length() - 1),
                            fqjdcBean2.getNoOver().getDataNum().get(i)));
                }

                // The estimated end date is rendered in the accent color between fixed text.
                tvcc1.setText(Html.fromHtml("预计<font color='#5467FF'>" + fqjdcBean2.getNoOver().getOverDate() + "</font>背完"));
                wheelLayout1.setData(data1);
                wheelLayout2.setData(data2);
                // The last option whose name equals the stored value wins; if none match, pos1
                // keeps its earlier value.
                for (int i = 0; i < wheelLayout1.getWheelView().getData().size(); i++) {
                    if (data1.get(i).getName().equals(fqjdcBean2.getNoOver().getMrwordNum())) {
                        pos1 = i;
                    }
                }
                for (int i = 0; i < wheelLayout2.getWheelView().getData().size(); i++) {
                    if (data2.get(i).getName().equals(fqjdcBean2.getNoOver().getMrdataNum())) {
                        pos2 = i;
                    }
                }
                wheelLayout1.setDefaultPosition(pos1);
                wheelLayout2.setDefaultPosition(pos2);
                // Selections are taken from the lists, not from the wheels, so save works even if
                // the user never turns a wheel.
                beanYewu1 = data1.get(pos1);
                beanYewu2 = data2.get(pos2);
                // State "1" shows the plan editor and hides the finished panel; state "2" does the
                // reverse.
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
            } else if ("2".equals(fqjdcBean2.getCsState())) {
                ll_2.setVisibility(View.VISIBLE);
                ll_1.setVisibility(View.GONE);
                // Shows the finish date from the plan's over part, again in the accent color.
                tv_finish_time.setText(Html.fromHtml("该词书已于<font color='#5467ff'>" + fqjdcBean2.getOver().getFinishDate() + "</font>背完~"));
            }
        }
    }

    @Override
    public void OnFqjdc7Success(Object data) {
        // The estimate result carries the new date and both chosen values; copying them into
        // noOver keeps the cached plan and the save request in step.
        FqjdcBean2b1 bean2 = (FqjdcBean2b1) data;
        fqjdcBean2.getNoOver().setOverDate(bean2.getOverDate());
        fqjdcBean2.getNoOver().setMrdataNum(bean2.getMrdataNum());
        fqjdcBean2.getNoOver().setMrwordNum(bean2.getMrwordNum());
        tvcc1.setText(Html.fromHtml("预计<font color='#5467FF'>" + fqjdcBean2.getNoOver().getOverDate() + "</font>背完"));
        // Matching is by full option text, so the returned value must equal a name built in
        // OnFqjdc6Success, for example "20个".
        for (int i = 0; i < data2.size(); i++) {
            if (fqjdcBean2.getNoOver().getMrdataNum().equals(data2.get(i).getName())) {
                pos2 = i;
            }
        }
        // The selection is read back from the wheel at the matched position, so both wheels must
        // still hold data1 and data2.
        beanYewu2 = (BjyyBeanYewu3) wheelLayout2.getWheelView().getItem(pos2);
        for (int i = 0; i < data1.size(); i++) {
            if (Objects.equals(fqjdcBean2.getNoOver().getMrwordNum(), data1.get(i).getName())) {
                pos1 = i;
            }
        }
        beanYewu1 = (BjyyBeanYewu3) wheelLayout1.getWheelView().getItem(pos1);
        // Moving both wheels to the matched positions makes the display follow what the server
        // returned, not only what the user turned.
        wheelLayout1.setDefaultPosition(pos1);
        wheelLayout2.setDefaultPosition(pos2);
    }


    @Override
    public void OnFqjdc7Fail(String error) {

    }


    @Override
    public void OnFqjdc7Nodata(String error) {

    }

    @Override
    public void OnFqjdc9Success(int what, Object data) {
        // Only request code 0, the one the save click sends, stores the key, shows a toast and
        // posts the two EventBus strings to other listeners.
        if (what == 0) {
            MmkvUtils.getInstance().set_common("wordClassifyKey", key);
            ToastUtils.showLong("保存计划成功");
            EventBus.getDefault().post("QJDCSETTING2");
            EventBus.getDefault().post("QjdcszAct1Plan");
        }
    }


    @Override
    public void OnFqjdc9Fail(String error) {

    }

    @Override
    public void OnFqjdc9Nodata(String error) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }
}

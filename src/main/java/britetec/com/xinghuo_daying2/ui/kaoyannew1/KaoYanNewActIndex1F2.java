/*
 * Runs an exam as a pager of question pages, records answers and submits them. A "loadData"
 * EventMsg8 resets the submission and calls getExamData. getExamData requests the questions,
 * caches each one as JSON in MMKV, adds one blank answer per question, and adds a PracticeFragment
 * page for each. Later messages act on that shared state: "answer" records an answer, "next"
 * advances the pager, and "submit" records the last answer, sends the whole submission, and opens
 * the study-data screen with the returned id. The fragment registers on the event bus in onStart
 * and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg8;
import com.example.libxhnet.newapi.ibean.KaoYanAnswer;
import com.example.libxhnet.newapi.ibean.KaoYanAnswerSubmit;
import com.example.libxhnet.newapi.ibean.KaoYanExam2Bean;
import com.example.libxhnet.newapi.ibean.KaoYanExamBean;
import com.example.libxhnet.newapi.ibean.KaoYanSubmitBean;
import com.example.libxhnet.newapi.ipresenter.KaoYanExamPresenter;
import com.example.libxhnet.newapi.iview.KaoYanExamView;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.BaseV4Fragment;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters.KyExamAdapter;

public class KaoYanNewActIndex1F2 extends LifeV4Fragment<BasePresenter> {

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_kyn1_f2;
    }

    public static KaoYanNewActIndex1F2 newInstance(Bundle arg) {
        KaoYanNewActIndex1F2 fragment = new KaoYanNewActIndex1F2();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    private ViewPagerSlide view_pager;

    @Override
    public void configView(View root) {
        super.configView(root);
        view_pager = root.findViewById(R.id.view_pager);
        // Pages are changed from code with setCurrentItem, both after loading and on the "next"
        // message.
        view_pager.setScroll(false);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    private String tablayoutId;

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // The submission object is created here only when arguments are present. The
            // "loadData" message creates a new one later.
            kaoYanAnswerSubmit = new KaoYanAnswerSubmit();
            if (!TextUtils.isEmpty(id2)) {
                kaoYanAnswerSubmit.setKey(id2);
            }
        }
    }

    private KaoYanAnswerSubmit kaoYanAnswerSubmit;

    /**
     * Each call builds a new presenter with an anonymous view, so the result is handled in this
     * closure.
     */
    private void getExamData(String id) {
        KaoYanExamPresenter examPresenter = new KaoYanExamPresenter();
        examPresenter.onCreate(new KaoYanExamView() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof KaoYanExamBean) {
                    // Both lists are cleared so a reload does not append to a previous exam.
                    // Answer i then stays paired with page i.
                    fragmentList.clear();
                    kaoYanAnswerSubmit.getAnswerList().clear();
                    KaoYanExamBean bean = (KaoYanExamBean) data;
                    for (int i = 0; i < bean.getList().size(); i++) {
                        // Each question is stored under its id with a fixed prefix, for example id
                        // q7 gives the key "KaoYanPracticeFragmentq7". Gson turns the question
                        // into JSON.
                        MmkvUtils.getInstance().set_common("KaoYanPracticeFragment" + bean.getList().get(i).getId(), gson.toJson(bean.getList().get(i)));
                        KaoYanAnswer badge = new KaoYanAnswer();
                        badge.setQuestionKey(bean.getList().get(i).getId());
                        kaoYanAnswerSubmit.getAnswerList().add(badge);
                        // Each page gets the question id, the total count and its 1-based position
                        // as strings. For the third of ten questions, that is "10" and "3".
                        fragmentList.add(PracticeFragment.newInstance(bean.getList().get(i).getId(), bean.getList().size() + "", (i + 1) + ""));
                    }
                    // The first load builds the adapter over fragmentList. Later loads refill that
                    // list and notify the existing adapter. Both paths return to the first
                    // question.
                    if (oAdapter != null) {
                        oAdapter.notifyDataSetChanged();
                        view_pager.setCurrentItem(0);
                    } else {
                        oAdapter = new KyExamAdapter(getChildFragmentManager(), fragmentList);
                        oAdapter.clear(view_pager);
                        view_pager.setAdapter(oAdapter);
                        view_pager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });
        examPresenter.wordList(id);
    }

    private List<BaseV4Fragment> fragmentList = new ArrayList<>();
    private KyExamAdapter oAdapter;
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Starts empty, so the isEmpty checks skip setKey until a "loadData" message supplies a value.
     */
    private String id2 = "";

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so the guard avoids a second registration. Unregistering
        // only in onDestroy keeps events arriving while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg8 obj) {
        // The message's position field carries the answer for the question whose key equals
        // content1. Only the first match is updated, and an unknown key changes nothing. The
        // submission is still sent either way.
        if (obj != null && obj.getAction().equals("submit")) {
            for (int i = 0; i < kaoYanAnswerSubmit.getAnswerList().size(); i++) {
                if (TextUtils.equals(kaoYanAnswerSubmit.getAnswerList().get(i).getQuestionKey(), obj.getContent1())) {
                    kaoYanAnswerSubmit.getAnswerList().get(i).setAnswer(obj.getPosition());
                    break;
                }
            }
            KaoYanExamPresenter examPresenter = new KaoYanExamPresenter();
            examPresenter.onCreate(new KaoYanExamView() {
                @Override
                public void onSuccess(Object data) {
                    // On success a toast is shown and an activity is started by an implicit action
                    // made from the app package name plus a fixed suffix. The returned submission
                    // id is passed under "key".
                    Toast.makeText(getContext(), "提交成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.KaoYanStudyDataActivity");
                    intent.putExtra("key", ((KaoYanSubmitBean) data).getId());
                    startActivity(intent);
                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public String getIdentifier() {
                    return null;
                }
            });
            examPresenter.wordSubmit(kaoYanAnswerSubmit);
        } else if (obj != null && obj.getAction().equals("answer")) {
            for (int i = 0; i < kaoYanAnswerSubmit.getAnswerList().size(); i++) {
                if (TextUtils.equals(kaoYanAnswerSubmit.getAnswerList().get(i).getQuestionKey(), obj.getContent1())) {
                    kaoYanAnswerSubmit.getAnswerList().get(i).setAnswer(obj.getPosition());
                    break;
                }
            }
        } else if (obj != null && obj.getAction().equals("next")) {
            // Moves forward one page.
            view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
        } else if (obj != null && obj.getAction().equals("loadData")) {
            // The submission object is replaced, so answers from a previous exam are dropped. The
            // key comes from the position field and is set only when non-empty, but the questions
            // are requested with it either way.
            kaoYanAnswerSubmit = new KaoYanAnswerSubmit();
            id2 = obj.getPosition();
            if (!TextUtils.isEmpty(id2)) {
                kaoYanAnswerSubmit.setKey(id2);
            }
            getExamData(id2);
        }
    }
}

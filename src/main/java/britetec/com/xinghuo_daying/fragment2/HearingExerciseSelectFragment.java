/*
 * One listening-exercise question page inside HearingExerciseActivity's ViewPager. It takes the
 * question at the index from its arguments out of the activity's shared questionListBeanList and
 * lists that question's options. A tap writes the chosen option's id and prefix onto the question,
 * stores it back in the shared list and moves the pager on. On the last question it opens
 * AnswerSheetActivity with the timer text and answers, and a question picked there comes back as
 * an index to jump the pager to. The fragment must be built with newInstance, because onAttach
 * reads the "jiti" argument.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AnswerSheetActivity;
import britetec.com.xinghuo_daying.activity2.HearingExerciseActivity;
import britetec.com.xinghuo_daying.adapter.HearingExerciseFragmentAdaptar;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;

/*选择题目*/
public class HearingExerciseSelectFragment extends BaseFragment {

    private TextView tv_di_ji_ti;

    private TextView tv_titail_num;
    private ListView lv_hearing_select;

    private HearingExerciseFragmentAdaptar hearingExerciseFragmentAdaptar;

    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> exerciseOptionBeanList;

    private HearingsExerciseBean.HearingsExerciseQuestionListBean questionBean;
    private String optCorrect;
    public HearingExerciseActivity activity;

    /**
     * Zero-based index of this page's question in the activity's question list.
     */
    private int jiTi;

    private View view;

    /**
     * Stores the question index under "jiti", which onAttach requires.
     */
    public static HearingExerciseSelectFragment newInstance(int jiti) {
        Bundle args = new Bundle();
        args.putInt("jiti", jiti);

        HearingExerciseSelectFragment fragment = new HearingExerciseSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HearingExerciseActivity whose questionListBeanList already holds the
        // question at this index.
        activity = (HearingExerciseActivity) getActivity();
        jiTi = getArguments().getInt("jiti");
        questionBean = activity.questionListBeanList.get(jiTi);
        exerciseOptionBeanList = questionBean.getExerciseOptionListBeanList();
        // Clears the flag on every option each time the page attaches.
        for (int i = 0; i < exerciseOptionBeanList.size(); i++) {
            exerciseOptionBeanList.get(i).setFlag(false);
        }
        optCorrect = questionBean.getOptCorrect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hearing_exercise_select, container, false);
        initView();
        initeData();
        return view;
    }

    private void initeData() {

        // The display is one-based: index 0 shows "1" and, for ten questions, "/10".
        tv_di_ji_ti.setText(jiTi + 1 + "");
        tv_titail_num.setText("/" + activity.questionListBeanList.size());
        hearingExerciseFragmentAdaptar = new HearingExerciseFragmentAdaptar(getActivity(), exerciseOptionBeanList, activity.questionListBeanList, jiTi);
        lv_hearing_select.setAdapter(hearingExerciseFragmentAdaptar);
        lv_hearing_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                // The answer is stored on the shared question bean, and set writes it back at the
                // same index.
                questionBean.setOptAnswer(exerciseOptionBeanList.get(position).getId());
                questionBean.setOptAnswerPrefix(exerciseOptionBeanList.get(position).getPrefix());

                activity.questionListBeanList.set(jiTi, questionBean);

                // A fresh adapter with the extra true argument replaces the old one so the list
                // redraws in its after-selection form.
                hearingExerciseFragmentAdaptar = new HearingExerciseFragmentAdaptar(getActivity(), exerciseOptionBeanList, activity.questionListBeanList, jiTi, true);
                lv_hearing_select.setAdapter(hearingExerciseFragmentAdaptar);

                // A zero delay runs the advance on a later turn of the message loop, after this
                // click finishes.
                handler.postDelayed(runnable, 0);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理答题卡返回的选中题目
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used in runnable; result code 2 carries "selectposition",
        // and 1 is used when the extra is missing.
        if (requestCode == 200 && resultCode == 2) {
            int postion = data.getIntExtra("selectposition", 1);
            activity.vp_hearing_exercise.setCurrentItem(postion);
        }

    }


    private int currentItemSelect = -1;
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Only on the last page does it stop the timer and open the answer sheet with the
            // answers and elapsed time; the pager move below still runs.
            if (activity.vpPosition == activity.questionListBeanList.size() - 1) {
                Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
                activity.cm_doExercise_time.stop();
                intent.putExtra("optionId", (Serializable) activity.optionIdBeanList);
                intent.putExtra("lastTime", activity.cm_doExercise_time.getText().toString());
                intent.putExtra("trainingId", activity.exerciseBean.getId());
                intent.putExtra("questionSaveBeanList", (Serializable) activity.questionListBeanList);
                startActivityForResult(intent, 200);
            }
            // Moves to the next page with smooth scrolling, based on the activity's vpPosition.
            activity.vp_hearing_exercise.setCurrentItem(activity.vpPosition + 1, true);

        }
    };

    public void initView() {
        tv_di_ji_ti = (TextView) view.findViewById(R.id.tv_di_ji_ti);
        tv_titail_num = (TextView) view.findViewById(R.id.tv_titail_num);
        lv_hearing_select = (ListView) view.findViewById(R.id.lv_hearing_select);

    }


}

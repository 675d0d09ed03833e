package britetec.com.xinghuo_daying.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.RealExamListen3Activity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.ChoiceListen;
import britetec.com.xinghuo_daying.entity.TestListen;
import britetec.com.xinghuo_daying.http.AnswerHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * One question of the real-exam listening paper (RealExamListen3Activity's pager hands
 * it the whole question list, the question's index and the answer record; AnswerHttp records a pick). The
 * options are printed on the paper and read in the audio, so the page shows their letters; picking one
 * marks it (the only one of the question), records it on the server and turns to the next question.
 */
public class RealExamListenChoiceFragment extends BaseFragment {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /** The answer record's exercise type: the listening part (StartExercisesHttp type 0). */
    private static final int TYPE_LISTEN = 0;

    private TestListen test;
    private String recordId;
    private LinearLayout llChoices;
    private AnswerHttp answerHttp;

    public static RealExamListenChoiceFragment newInstance(List<TestListen> tests, int position, String recordId) {
        RealExamListenChoiceFragment fragment = new RealExamListenChoiceFragment();
        Bundle args = new Bundle();
        // the host's own list: the option picked here is the one its report counts
        args.putSerializable("tests", (Serializable) tests);
        args.putInt("position", position);
        args.putString("recordId", recordId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        test = ((List<TestListen>) getArguments().getSerializable("tests")).get(getArguments().getInt("position"));
        recordId = getArguments().getString("recordId");
        answerHttp = new AnswerHttp(getActivity(), this);
        View view = inflater.inflate(R.layout.fragment_real_exam_listen_choice, container, false);
        llChoices = (LinearLayout) view.findViewById(R.id.llChoices);
        showChoices();
        return view;
    }

    private void showChoices() {
        llChoices.removeAllViews();
        final ArrayList<ChoiceListen> choices = test.getChoiceList();
        if (choices == null) {
            return;
        }
        for (int i = 0; i < choices.size(); i++) {
            final ChoiceListen choice = choices.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_real_exam_listen_choice, llChoices, false);
            TextView tvOption = (TextView) item.findViewById(R.id.tvOption);
            tvOption.setText(i < LETTERS.length ? LETTERS[i] : String.valueOf(i + 1));
            tvOption.setSelected(choice.isSelected());
            tvOption.setTextColor(getResources().getColor(choice.isSelected() ? R.color.header : R.color.text_black));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    for (ChoiceListen one : choices) {
                        one.setSelected(false);
                    }
                    choice.setSelected(true);
                    showChoices();
                    if (LoginUtil.checkLogin() && recordId != null) {
                        answerHttp.request(recordId, choice.getId(), choice.getIsAnswer(), test.getId(), TYPE_LISTEN, 0);
                    }
                    if (getActivity() instanceof RealExamListen3Activity) {
                        ((RealExamListen3Activity) getActivity()).nextTi();
                    }
                }
            });
            llChoices.addView(item);
        }
    }
}

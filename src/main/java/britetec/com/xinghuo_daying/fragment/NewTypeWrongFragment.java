/*
 * Renders a list of listening questions, where each row has a numbered title, a freshly built set
 * of tappable options, a hidden correct-answer panel and a WebView that loads the question's
 * analysis page. The host must be a NewTypeListenWrongDetailActivity, because onViewCreated casts
 * to it and registers this fragment as its show/hide listener. onStateChanged then flips whether
 * titles show the subject text. Tapping an option changes selection flags on the shared Choice
 * objects, reports the pick through OptionChooseHttp when logged in, and rebinds all rows.
 * setQuestions relies on adapter1, so it must be called after onViewCreated.
 */
package britetec.com.xinghuo_daying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.NewTypeListenWrongDetailActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.Choice;
import britetec.com.xinghuo_daying.entity.ListenQuestion;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.http.OptionChooseHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class NewTypeWrongFragment extends BaseFragment implements NewTypeListenWrongDetailActivity.ShowOrHideQuestionListener {


    private OptionChooseHttp optionChooseHttp;
    /**
     * Backing list read directly by OptionsAdapter1. setQuestions replaces the reference, so the
     * adapter always reads whichever list was set last.
     */
    private ArrayList<ListenQuestion> questions;
    /**
     * paperId and type are not used for display. They are forwarded unchanged in every
     * option-choice request.
     */
    private String paperId;
    private String type;
    private ListView lvOptions1;
    /**
     * Starts false, so until the activity toggles it each title shows only the question number and
     * a prompt instead of the subject.
     */
    private boolean isShowQuestion = false;
    private OptionsAdapter1 adapter1;

    /**
     * The list starts empty so getCount returns 0 before any questions are set.
     */
    public NewTypeWrongFragment(){
       this.optionChooseHttp = new OptionChooseHttp(getActivity(),this);
        questions = new ArrayList<>();
    }




    /**
     * Needs adapter1, which exists only after onViewCreated.
     */
    public void setQuestions(ArrayList<ListenQuestion> questions){
        this.questions = questions;
        adapter1.notifyDataSetChanged();
    }

    public void setPaperId(String id){
        paperId = id;
    }

    public void setType(String type){this.type = type;}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_listen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvOptions1 = view.findViewById(R.id.lvOptions1);
        adapter1 = new OptionsAdapter1();
        // The adapter is installed before the fragment registers as the activity's listener, so an
        // onStateChanged callback always finds adapter1 ready.
        lvOptions1.setAdapter(adapter1);
        ((NewTypeListenWrongDetailActivity)getActivity()).setShowOrHideQuestionListener(this);
    }

    @Override
    public void onNext(NewTypeListenChapter chapter) {

    }

    @Override
    public void onPrevious(NewTypeListenChapter chapter) {

    }

    /**
     * Rebinding every visible row is what switches titles between "number.subject" and
     * "number.prompt", e.g. number 3 with the flag on shows "3." followed by the subject.
     */
    @Override
    public void onStateChanged(boolean isShow) {
        isShowQuestion = isShow;
        adapter1.notifyDataSetChanged();
    }

    class OptionsAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return questions == null ? 0 : questions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: views are looked up once per inflated row. JavaScript is enabled
            // only then, because the recycled WebView keeps its settings.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_listen_option, null);
                holder = new ViewHolder();
                holder.ivLoudSpeaker = convertView.findViewById(R.id.ivLoudSpeaker);
                holder.tvTitle = convertView.findViewById(R.id.tvTitle);
                holder.optionLayout = convertView.findViewById(R.id.optionLayout);
                holder.tvAnalysis = convertView.findViewById(R.id.tvAnalysis);
                holder.llAnswer = convertView.findViewById(R.id.llAnswer);
                holder.tvAnswer = convertView.findViewById(R.id.tvAnswer);
                holder.webExplain = convertView.findViewById(R.id.webViewExplain);
                holder.webExplain.getSettings().setJavaScriptEnabled(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ListenQuestion question = questions.get(position);
            holder.tvTitle.setText(question.gettSubject());
            if (isShowQuestion)
                holder.tvTitle.setText(question.gettNum() + "." + question.gettSubject());
            else
                holder.tvTitle.setText(question.gettNum() + ".点击右下方小眼睛显示问题");

            // A final copy is needed for the click listener below, because holder is reassigned
            // above and so cannot be captured directly.
            final ViewHolder holder1 = holder;
            holder.tvAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // 显示解析和答案
                    if(holder1.llAnswer.getVisibility() == View.GONE)
                        holder1.llAnswer.setVisibility(View.VISIBLE);
                    else
                        holder1.llAnswer.setVisibility(View.GONE);
                }
            });

            // A recycled row still holds the previous question's option views, so clearing them
            // stops options piling up across rebinds.
            holder.optionLayout.removeAllViews();

            for (int i = 0; i < question.getChoiceList().size(); i++) {
                final Choice choice = question.getChoiceList().get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_option_child, null);
                TextView option = (TextView) view.findViewById(R.id.option);
                ImageView view1 = view.findViewById(R.id.optionRorWImage);
                option.setText(choice.getcName()+"."+choice.getcContent());
                // The answer label is set from the choice flagged with cIsAnswer == 1. If several
                // are flagged, the last one in list order wins.
                if(choice.getcIsAnswer()==1){
                    holder.tvAnswer.setText("正确答案："+choice.getcName());
                }
                // Clears every choice's flag, marks this one, and reports it with 1 for a correct
                // choice or 0 for a wrong one, only when logged in. It then rebinds the list so
                // the new colours show.
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        setAllChoiceUnSelected(question.getChoiceList());
                        choice.setSelected(true);
                        if (choice.getcIsAnswer() == 1) {
                            if (LoginUtil.checkLogin()) {
                                optionChooseHttp.request(question.getId(),paperId,type,choice.getId(),1,0);
                            }

                        } else {
                            if (LoginUtil.checkLogin()) {
                                optionChooseHttp.request(question.getId(),paperId,type,choice.getId(),0,0);
                            }

                        }
                        notifyDataSetChanged();
                    }
                });
                // Selection lives on the Choice objects rather than the views, so it survives row
                // recycling and rebinding.
                if (choice.isSelected()) {
                    option.setTextColor(getResources().getColor(R.color.header));
                } else {
                    option.setTextColor(getResources().getColor(R.color.text_black));
                }
                holder.optionLayout.addView(view);
            }
            // The analysis page is reloaded on every bind, including rebinds triggered by option
            // taps.
            holder.webExplain.loadUrl(question.gettAnalysisUrl());
            return convertView;
        }

        /**
         * Resets the selection flag on each choice so that at most one option per question is
         * highlighted after a tap.
         */
        private void setAllChoiceUnSelected(List<Choice> choiceList) {
            for (int i = 0; i < choiceList.size(); i++) {
                Choice choice = choiceList.get(i);
                choice.setSelected(false);
            }
        }

        /**
         * Caches a row's child views in the row's tag so getView avoids repeated findViewById
         * lookups.
         */
        class ViewHolder {
            ImageView ivLoudSpeaker;
            TextView tvTitle;
            LinearLayout optionLayout;
            TextView tvAnalysis;
            TextView tvAnswer;
            LinearLayout llAnswer;
            WebView webExplain;
        }

    }
}

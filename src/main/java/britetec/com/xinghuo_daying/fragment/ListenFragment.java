/*
 * Renders a chapter's listening questions in a ListView, builds each row's choices by hand and
 * loads an explanation page into a WebView per row. The host pushes state through the listener
 * registered in onViewCreated. onStateChanged flips isShowQuestion, onNext and onPrevious replace
 * the questions list, and each is followed by notifyDataSetChanged so visible rows are rebuilt. A
 * tapped choice is marked on the Choice objects inside the shared questions list, so the mark
 * survives row recycling. For a logged-in user the result is also sent through OptionChooseHttp.
 */
package britetec.com.xinghuo_daying.fragment;

import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ListenActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.Choice;
import britetec.com.xinghuo_daying.entity.ListenQuestion;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.http.OptionChooseHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * The QUESTION page of ListenActivity: the questions of the chapter being played, each with its
 * choices and an analysis page. The question text stays hidden until the host's eye button reports
 * the "show" state through onStateChanged, and next/previous chapter swap the questions
 * (NewTypeWrongFragment is the same page for the wrong-answer review).
 */
public class ListenFragment extends BaseFragment implements ListenActivity.ShowOrHideQuestionListener {

    /**
     * Created once per fragment with this fragment as its second argument, and reused for every
     * recorded answer.
     */
    private OptionChooseHttp optionChooseHttp;
    /**
     * Read by the adapter on every refresh, so any replacement of this list has to be followed by
     * notifyDataSetChanged.
     */
    private List<ListenQuestion> questions;
    /**
     * paperId and type go unchanged into every recorded answer; paperName selects the folder
     * searched for a downloaded analysis page.
     */
    private String paperId;
    private String type;
    private String paperName;
    private ListView lvOptions1;
    /**
     * Starts false, so the first render shows the placeholder title until the host reports the
     * show state.
     */
    private boolean isShowQuestion = false;
    private OptionsAdapter1 adapter1;

    /**
     * The empty list lets the adapter report zero rows before any questions or chapter arrive.
     */
    public ListenFragment() {
        this.optionChooseHttp = new OptionChooseHttp(getActivity(), this);
        questions = new ArrayList<>();
    }

    /**
     * Called on a fresh instance by ListenActivity; the values are kept in fields.
     */
    public ListenFragment newInstance(List<ListenQuestion> questions, String paperId, String type, String paperName) {
        // The values go onto a new instance, which is returned; the instance this is called on is
        // not changed. A null questions argument keeps the new instance's empty list, so getCount
        // gives 0.
        ListenFragment fragment = new ListenFragment();
        if (questions != null) {
            fragment.questions = questions;
        }
        fragment.paperId = paperId;
        fragment.type = type;
        fragment.paperName = paperName;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvOptions1 = view.findViewById(R.id.lvOptions1);
        adapter1 = new OptionsAdapter1();
        // The adapter exists before the host listener is registered below, because onStateChanged
        // calls adapter1 without a null check.
        lvOptions1.setAdapter(adapter1);
        ((ListenActivity) getActivity()).setShowOrHideQuestionListener(this);
    }

    @Override
    public void onStateChanged(boolean isShow) {
        // Only the flag changes; the refresh reruns getView for visible rows, which then picks the
        // real or the placeholder title.
        isShowQuestion = isShow;
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void onNext(NewTypeListenChapter chapter) {
        setChapter(chapter);
    }

    @Override
    public void onPrevious(NewTypeListenChapter chapter) {
        setChapter(chapter);
    }

    /**
     * A chapter without a question list becomes an empty list, so getView never indexes into null.
     * The adapter check covers a chapter arriving before onViewCreated has built the adapter.
     */
    private void setChapter(NewTypeListenChapter chapter) {
        questions = chapter.getTmList() == null ? new ArrayList<ListenQuestion>() : chapter.getTmList();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    class OptionsAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            return questions == null ? 0 : questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: the holder is built only when a row is first inflated. Everything
            // below is set again for each position, because a reused view still shows its previous
            // question.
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
                // JavaScript is enabled once per inflated row, and recycled rows keep the setting.
                holder.webExplain.getSettings().setJavaScriptEnabled(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ListenQuestion question = questions.get(position);
            // Example: with tNum 3 the hidden title reads "3." followed by the prompt to tap the
            // eye button, and the subject appears only after the show state arrives.
            if (isShowQuestion)
                holder.tvTitle.setText(question.gettNum() + "." + question.gettSubject());
            else
                holder.tvTitle.setText(question.gettNum() + ".点击右下方小眼睛显示问题");

            final ViewHolder holder1 = holder;
            // A new listener replaces the one from the row's previous position on each bind.
            // holder1 is a final copy so the anonymous class can use it.
            holder.tvAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // 显示解析和答案
                    if (holder1.llAnswer.getVisibility() == View.GONE)
                        holder1.llAnswer.setVisibility(View.VISIBLE);
                    else
                        holder1.llAnswer.setVisibility(View.GONE);
                }
            });

            // Without this clear, a recycled row would keep the previous question's choice views
            // and append these after them.
            holder.optionLayout.removeAllViews();
            List<Choice> choiceList = question.getChoiceList() == null ? new ArrayList<Choice>() : question.getChoiceList();
            for (int i = 0; i < choiceList.size(); i++) {
                final Choice choice = choiceList.get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_option_child, null);
                TextView option = (TextView) view.findViewById(R.id.option);
                option.setText(choice.getcName() + "." + choice.getcContent());
                // Each choice flagged cIsAnswer 1 overwrites tvAnswer, so if several choices are
                // flagged the last one in the list is shown.
                if (choice.getcIsAnswer() == 1) {
                    holder.tvAnswer.setText("正确答案：" + choice.getcName());
                }
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Every choice of the question is cleared before the tapped one is marked,
                        // so after a tap only that choice is selected within the question.
                        setAllChoiceUnSelected(question.getChoiceList());
                        choice.setSelected(true);
                        // 记录做题结果: 1 答对, 0 答错 (只记录已登录用户)
                        if (LoginUtil.checkLogin()) {
                            // The result flag is 1 only when the tapped choice is flagged as the
                            // answer. Example: picking B when only A has cIsAnswer 1 sends 0. The
                            // last argument is always 0 here.
                            optionChooseHttp.request(question.getId(), paperId, type, choice.getId(),
                                    choice.getcIsAnswer() == 1 ? 1 : 0, 0);
                        }
                        // Redraws every row so the new choice takes the header colour and the
                        // previously picked one returns to black.
                        notifyDataSetChanged();
                    }
                });
                // Colour comes from the selection stored on the Choice object, which is what lets
                // a recycled row show the right state.
                if (choice.isSelected()) {
                    option.setTextColor(getResources().getColor(R.color.header));
                } else {
                    option.setTextColor(getResources().getColor(R.color.text_black));
                }
                holder.optionLayout.addView(view);
            }
            // 已下载的解析页 (NewTypeListenActivity 下载到 spark_newwebview_cache/试卷名/) 优先
            File webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_newwebview_cache/"
                    + paperName + "/" + question.getId() + "html");
            if (webViewFile.exists()) {
                holder.webExplain.loadUrl("file://" + webViewFile.getAbsolutePath());
            } else {
                holder.webExplain.loadUrl(question.gettAnalysisUrl());
            }
            return convertView;
        }

        /**
         * Only reached from a choice tap. Choices are drawn only when the question's list is
         * non-null, so the list here is not null.
         */
        private void setAllChoiceUnSelected(List<Choice> choiceList) {
            for (int i = 0; i < choiceList.size(); i++) {
                choiceList.get(i).setSelected(false);
            }
        }

        /**
         * Caches the row's child views so rebinding a recycled row skips the findViewById lookups.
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

/*
 * Shows the worked solution of one question. The question and a reading-type string arrive as
 * fragment arguments and are read back in onCreate. onCreateView then inflates the layout, binds
 * the views and fills them in initView. initView shows or hides the title and explanation, calls
 * setAnswer to write the correct and chosen option prefixes, and picks a list layout and adapter
 * for the options by reading type. onDestroyView drops the bound view references.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.analysis;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingMatchingAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingReadAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingWordsAdapter;
import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;

/**
 * 选择题解析
 */

public class AnalysisOptionFragment extends BaseFragment  {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rv_option)
    RecyclerView mRvOption;
    @InjectView(R.id.tv_right_answer)
    TextView mTvRightAnswer;
    @InjectView(R.id.tv_user_answer)
    TextView mTvUserAnswer;
    @InjectView(R.id.tv_analysis_detail)
    TextView mTvAnalysisDetail;
    @InjectView(R.id.tv_analysis)
    TextView mTvAnalysis;

    /**
     * Unpacked in onCreate. initView reads it without a null check, so the fragment must be
     * created through newInstance.
     */
    private QuestionBean mQuestionBean;
    private RecyclerView.Adapter mReadingAdapter;
    private String mReadingType;


    public AnalysisOptionFragment() {
    }

    /**
     * Packs both values into the argument bundle so they survive the system recreating the
     * fragment.
     */
    public static AnalysisOptionFragment newInstance(QuestionBean questionBean, String readingType) {
        AnalysisOptionFragment fragment = new AnalysisOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("questionBean", questionBean);
        args.putString("readingType", readingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mReadingType = getArguments().getString("readingType");
            mQuestionBean = getArguments().getParcelable("questionBean");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_option, container, false);
        // Binding has to happen before initView, because initView writes to the bound fields.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    /**
     * Walks every option, and if several are marked as answer or as selected, the last one in list
     * order wins. Example: with options A to D, B selected and D the answer, the right answer
     * shows D and the user answer shows B. With nothing selected, the user answer reads 未做.
     */
    public void setAnswer() {
        boolean isSetAnswer = false;
        for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
            OptionBean optionBean = mQuestionBean.optionList.get(i);
            if (optionBean.isAnswer == 1) {
                mTvRightAnswer.setText(optionBean.prefix);
            }
            if (optionBean.isSelect == 1) {
                mTvUserAnswer.setText(optionBean.prefix);
                isSetAnswer = true;
            }
        }
        if (!isSetAnswer) {
            mTvUserAnswer.setText("未做");
        }
    }

    public void initView() {
        if (!TextUtils.isEmpty(mQuestionBean.title)) {
            mTvTitle.setText(mQuestionBean.title);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mQuestionBean.analysis)) {
            mTvAnalysis.setVisibility(View.VISIBLE);
            mTvAnalysisDetail.setText(mQuestionBean.analysis);
        }else {
            mTvAnalysis.setVisibility(View.GONE);
            mTvAnalysisDetail.setText("");
        }

        // With no option list, the answer fields keep their layout defaults.
        if (mQuestionBean.optionList != null) {
            setAnswer();
        }

        // "1" lays options out two per row, "2" five per row, and anything else one per row. Each
        // adapter gets the same option list and true as its second argument.
        if (mReadingType.equals("1")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRvOption.setLayoutManager(gridLayoutManager);
            mReadingAdapter = new ReadingWordsAdapter(mQuestionBean.optionList, true);
            mRvOption.setAdapter(mReadingAdapter);
        } else if (mReadingType.equals("2")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            mRvOption.setLayoutManager(gridLayoutManager);
            mReadingAdapter = new ReadingMatchingAdapter(mQuestionBean.optionList, true);
            mRvOption.setAdapter(mReadingAdapter);
        } else {
            //选择题
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRvOption.setLayoutManager(linearLayoutManager);
            mReadingAdapter = new ReadingReadAdapter(mQuestionBean.optionList, true);
            mRvOption.setAdapter(mReadingAdapter);
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy goes away. The question data stays in its
        // fields for a later onCreateView.
        ButterKnife.reset(this);
    }
}

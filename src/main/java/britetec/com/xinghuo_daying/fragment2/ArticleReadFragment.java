/*
 * Builds a reading page from a serialized detail object: the passage as HTML text, a pager of
 * per-question fragments, and a current/total counter. The one-argument constructor puts the
 * detail into the arguments. onCreate reads it back together with the host's isLoadRecord flag, so
 * the host has to be ReadSpecialProjectDetialActivity. onCreateView seeds optionMap with an empty
 * entry per question id and picks the start page. It keeps the public vpCurrentItem in step with
 * swipes so other code can read the current page.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ReadSpecialProjectDetialActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.view.MyViewPager;

/**
 * 仔细阅读: the passage, and below it one ArticleVpFragment page per question. The chosen option of
 * every question is kept in optionMap (question id to option id) for the record request.
 */
@SuppressLint("ValidFragment")
public class ArticleReadFragment extends BaseFragment {
    private MyViewPager vpArticleRead;
    private TextView tvCurrentNum;
    private TextView tvTotalNum;
    private List<ArticleVpFragment> articleVpFragments = new ArrayList<>();
    // ViewPager当前页
    public int vpCurrentItem = 0;
    /**
     * LinkedHashMap keeps question order, so iterating it lists questions as the pager shows them.
     * It is recreated on every onCreateView, which drops earlier picks.
     */
    public Map<String, String> optionMap;
    public boolean isLoadRecord;
    public VpAdapter vpAdapter;
    private List<QuestionList> questionLists;
    private ReadSpecialDetialMap readSpecialDetialMap;

    /**
     * The detail goes into arguments so it survives recreation, when the framework uses the
     * no-argument constructor below.
     */
    public ArticleReadFragment(ReadSpecialDetialMap readSpecialDetialMap) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("readSpecialDetialMap", readSpecialDetialMap);
        setArguments(arguments);
    }

    public ArticleReadFragment() {
    }

    public MyViewPager getViewPager() {
        return vpArticleRead;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSpecialDetialMap = (ReadSpecialDetialMap) getArguments().getSerializable("readSpecialDetialMap");
        // The cast ties this fragment to that activity; any other host throws ClassCastException
        // here.
        isLoadRecord = ((ReadSpecialProjectDetialActivity) getActivity()).isLoadRecord;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_article_read, null);
        vpArticleRead = (MyViewPager) view.findViewById(R.id.vp_article_read);
        tvCurrentNum = (TextView) view.findViewById(R.id.tv_currentNum);
        tvTotalNum = (TextView) view.findViewById(R.id.tv_totalNum);
        ((TextView) view.findViewById(R.id.tv_article_content)).setText(Html.fromHtml(readSpecialDetialMap.getContent()));
        optionMap = new LinkedHashMap<>();
        questionLists = readSpecialDetialMap.getQuestionList();
        // Each question gets a page built with its index and the whole list. Duplicate ids would
        // share one map entry while the pager still gets a page for each.
        for (int i = 0; i < questionLists.size(); i++) {
            optionMap.put(questionLists.get(i).getId(), "");
            articleVpFragments.add(new ArticleVpFragment(i, questionLists));
        }
        // A loaded record opens at the first question left unanswered.
        if (isLoadRecord) {
            for (int i = 0; i < questionLists.size(); i++) {
                // Example: saved answers "B", "", "C" open at index 1, shown as 2. If every
                // question has an answer, no index matches and the page stays at 0.
                if (questionLists.get(i).getOptAnswer().equals("")) {
                    vpCurrentItem = i;
                    break;
                }
            }
        }
        tvCurrentNum.setText((vpCurrentItem + 1) + "");
        tvTotalNum.setText(questionLists.size() + "");
        // A limit equal to the question count keeps every page alive instead of destroying those
        // far from the current one.
        vpArticleRead.setOffscreenPageLimit(questionLists.size());
        vpAdapter = new VpAdapter(getChildFragmentManager());
        vpArticleRead.setAdapter(vpAdapter);
        // Must follow setAdapter; before that the pager has no pages to move to.
        vpArticleRead.setCurrentItem(vpCurrentItem);
        vpArticleRead.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvCurrentNum.setText((position + 1) + "");
                vpCurrentItem = position;
            }
        });
        return view;
    }

    public class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks only when it holds no
            // fragment for that position yet.
            return articleVpFragments.get(position);
        }

        @Override
        public int getCount() {
            // Same size as articleVpFragments, since both are built from this list in one loop.
            return questionLists.size();
        }
    }
}

/*
 * Renders one question of the parent ArticleReadFragment's pager and records the chosen option in
 * the parent's optionMap, keyed by question id. The page index and question list travel in the
 * arguments. onCreate reads them along with the parent's isLoadRecord flag, onStart picks the
 * question, and initData binds the title, the option adapter and the click handler. Until the user
 * taps an option, a page in record mode highlights the stored answer; after a tap it highlights
 * the tapped row. A tap moves the pager to the next page, or opens the answer sheet from the last
 * page.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AnswerSheetActivity02;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.view.MyViewPager;

/**
 * One page of the article-reading pager: shows the question at vpPosition with its options as a
 * selectable list. The constructor keeps its values in the arguments, so a page the system
 * re-creates has them; lint's ValidFragment check of that constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class ArticleVpFragment extends BaseFragment {
    private View view;
    private boolean isLoadRecord;
    private List<QuestionList> questionLists = new ArrayList<>();
    private QuestionList questionList;
    private MyViewPager viewPager;
    /**
     * Row index of the last tapped option; -1 means nothing has been tapped, so in normal mode no
     * row matches it.
     */
    private int lvClickItem = -1;
    private LvAdapter lvAdapter;
    private TextView tv_topic;
    private NoScrollListView listView;
    private int vpPosition;
    private ArticleReadFragment articleReadFragment;

    public ArticleVpFragment() {
    }

    public ArticleVpFragment(int position, List<QuestionList> questionLists) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // the copy also keeps later additions or removals in the caller's list away from this
        // page.
        arguments.putSerializable("questionLists", new ArrayList<>(questionLists));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpPosition = getArguments().getInt("position");
        questionLists = (List<QuestionList>) getArguments().getSerializable("questionLists");
        // The fragment must be a child of ArticleReadFragment, or this cast fails. The parent's
        // isLoadRecord is copied only once here, so later changes to it do not reach this page.
        articleReadFragment = (ArticleReadFragment) getParentFragment();
        isLoadRecord = articleReadFragment.isLoadRecord;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.vp_item_articleread, null);
        tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        listView = (NoScrollListView) view.findViewById(R.id.listview);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The parent's pager is read here: a page the system re-creates is created before the
        // parent has made its view.
        viewPager = articleReadFragment.getViewPager();
        // vpPosition must be a valid index into questionLists, or get throws.
        questionList = questionLists.get(vpPosition);
        initData();
    }

    private void initData() {
        tv_topic.setText(questionList.getTitle());
        listView.setFocusable(false);
        // A new adapter is made on every onStart, but lvClickItem and isLoadRecord are fields, so
        // a page that comes back still shows the earlier tap.
        listView.setAdapter(lvAdapter = new LvAdapter(questionList.getOptionList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                lvClickItem = position;
                // Clearing isLoadRecord makes getView stop showing the stored answer and use
                // lvClickItem instead, for this page only.
                isLoadRecord = false;
                lvAdapter.notifyDataSetChanged();
                // The answer is stored under this page's own question.
                articleReadFragment.optionMap.put(questionList.getId(), questionList.getOptionList().get(position).getId());
                // With five pages, a tap at vpCurrentItem 2 moves the pager to 3. At 4, the last
                // index, the answer sheet opens with from set to do instead.
                if (articleReadFragment.vpCurrentItem != articleReadFragment.vpAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(articleReadFragment.vpCurrentItem + 1);
                } else {
                    Intent intent = new Intent(getContext(), AnswerSheetActivity02.class);
                    intent.putExtra("from", "do");
                    ArticleVpFragment.this.startActivity(intent);
                }
            }
        });

    }

    private class LvAdapter extends MyBaseAdapter {

        private List<QuestionList.OptionList> optionLists;

        public LvAdapter(List<QuestionList.OptionList> list) {
            optionLists = list;
        }

        @Override
        public int getCount() {
            return optionLists.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionList.OptionList optionList = optionLists.get(position);
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.lvitem_options_02, null);
            }
            TextView tv_option = (TextView) convertView.findViewById(R.id.tv_option);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_option.setText(optionList.getPrefix());
            tv_content.setText(optionList.getContent());
            // Each branch sets the selected state both ways because a recycled row may still carry
            // the state of another option.
            if (isLoadRecord) {
                if (questionList.getOptAnswer().equals(optionList.getId())) {
                    tv_option.setSelected(true);
                    // In record mode the stored answer is put into optionMap while the row is
                    // drawn, so a recorded answer counts as chosen even if the user never taps.
                    articleReadFragment.optionMap.put(questionList.getId(), optionList.getId());
                } else {
                    tv_option.setSelected(false);
                }
            } else {
                if (lvClickItem != position) {
                    tv_option.setSelected(false);
                } else {
                    tv_option.setSelected(true);
                }
            }
            return convertView;
        }
    }
}

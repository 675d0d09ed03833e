/*
 * Shows one question of a pager as a grid of lettered options; a tap records the answer in the
 * parent WordsInContextFragment and moves on. The parent owns the shared state: optionMap maps
 * question ids to chosen option ids, beSelectedOption holds one letter per page, and vpCurrentItem
 * together with the pager decides the next step. A letter may belong to only one question, so a
 * tap takes it from any other page. A sticky EventBus post then makes every registered page
 * rebuild its grid to show the change.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AnswerSheetActivity02;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.view.MyViewPager;

/**
 * Data arrives through the two-argument constructor, which keeps it in the arguments that onCreate
 * reads back, so a page the system re-creates with the empty constructor has it too.
 */
@SuppressLint("ValidFragment")
public class WordsInContextVpFragment extends BaseFragment {
    private View view;
    private List<QuestionList> questionLists=new ArrayList<>();
    private QuestionList questionList;
    /**
     * Index of the option chosen on this page, or -1 for none; the adapter marks this position as
     * selected.
     */
    private int gvClickItem=-1;
    private GvAdapter gvAdapter;
    private WordsInContextFragment wordsInContextFragment;
    /**
     * Copied from the parent. While true, the adapter marks the stored answer optAnswer as chosen;
     * the first tap clears it.
     */
    private boolean isLoadRecord;
    private MyViewPager viewPager;
    private int vpPosition;
    @InjectView(R.id.gridview)
    NoScrollGridView gridview;
    private Handler handler = new Handler();
    /**
     * Runs after a tap: it moves to the next page, or on the last page opens the answer sheet with
     * "from" set to "do". For example, with five pages and vpCurrentItem at 4, the answer sheet
     * opens.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(wordsInContextFragment.vpCurrentItem!=wordsInContextFragment.vpAdapter.getCount()-1){
                viewPager.setCurrentItem(wordsInContextFragment.vpCurrentItem+1);
            }else{
                Intent intent = new Intent(getContext(), AnswerSheetActivity02.class);
                intent.putExtra("from","do");
                startActivity(intent);
            }
        }
    };

    public WordsInContextVpFragment() {
    }

    //设置数据
    public WordsInContextVpFragment(int vpPosition, List<QuestionList> questionLists) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", vpPosition);
        arguments.putSerializable("questionLists", new ArrayList<>(questionLists));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpPosition = getArguments().getInt("position");
        questionLists = (List<QuestionList>) getArguments().getSerializable("questionLists");
        // The parent must be a WordsInContextFragment, because its shared answer state is read and
        // written throughout.
        wordsInContextFragment= (WordsInContextFragment) getParentFragment();
        isLoadRecord=wordsInContextFragment.isLoadRecord;
        // Because registration happens here, an already posted sticky event can arrive at once,
        // before the view and the question exist; that is why the subscriber checks for null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_wordincontext,null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The parent's pager is read here: a page the system re-creates is created before the
        // parent has made its view.
        viewPager = wordsInContextFragment.getViewPager();
        // vpPosition selects this page's question from the list kept in the arguments.
        questionList=questionLists.get(vpPosition);
        initData();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void eventBus(Object object){
        if (gridview == null || questionList == null) {
            return;
        }
        gridview.setAdapter(gvAdapter=new GvAdapter(questionList.getOptionList()));
    }

    private void initData() {
        gridview.setAdapter(gvAdapter=new GvAdapter(questionList.getOptionList()));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VdsAgent.onItemClick(this, adapterView, view, position, l);
                gvClickItem=position;
                // The tap ends record mode, so the adapter stops reapplying the stored answer.
                isLoadRecord=false;
                //存答题记录
                wordsInContextFragment.optionMap.put(questionList.getId(),questionList.getOptionList().get(position).getId());
                //存备选答案
                String prefix=questionList.getOptionList().get(position).getPrefix();
                // Frees the tapped letter from every page that holds it. For example, if page 2
                // holds B and this page takes B, slot 2 becomes empty and question 2's answer in
                // optionMap is blanked.
                for(int i=0;i<wordsInContextFragment.beSelectedOption.size();i++){
                    if(wordsInContextFragment.beSelectedOption.get(i).equals(prefix)){
                        wordsInContextFragment.beSelectedOption.set(i,"");
                        if(i!=vpPosition) wordsInContextFragment.optionMap.put(questionLists.get(i).getId(),"");
                    }
                }
                // The letter is then stored in the slot of the current pager item.
                wordsInContextFragment.beSelectedOption.set(wordsInContextFragment.vpCurrentItem,prefix);
                // The sticky post makes every registered page, this one included, rebuild its
                // grid.
                EventBus.getDefault().postSticky(Object.class);
                //跳转到下一题或答题卡
                handler.postDelayed(runnable,0);

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class GvAdapter extends MyBaseAdapter {

        private List<QuestionList.OptionList> optionLists;

        public GvAdapter(List<QuestionList.OptionList> optionLists) {
            this.optionLists = optionLists;

        }

        @Override
        public int getCount() {
            return optionLists.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GvViewHolder viewHolder;
            QuestionList.OptionList optionList = optionLists.get(position);
            if (convertView == null) {
                viewHolder = new GvViewHolder();
                convertView = View.inflate(getContext(), R.layout.gv_item_wordincontext, null);
                viewHolder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GvViewHolder) convertView.getTag();
            }
            viewHolder.tv_option.setText(optionList.getPrefix());
            viewHolder.tv_content.setText(optionList.getContent());

            // In record mode, the option matching the stored answer becomes the chosen position
            // and is written back into optionMap.
            if(isLoadRecord){
                if(questionList.getOptAnswer().equals(optionList.getId())){
                    gvClickItem=position;
                    wordsInContextFragment.optionMap.put(questionList.getId(),optionList.getId());
                }
            }
            // A choice this page made earlier that another question has since taken is dropped.
            if (!isLoadRecord && gvClickItem == position && !optionList.getPrefix().equals(wordsInContextFragment.beSelectedOption.get(vpPosition)))
                gvClickItem = -1;
            // An unchosen option gets the gray circle background when any page's slot holds its
            // letter; the chosen option is marked selected.
            if (gvClickItem != position) {
                for (int i=0;i<wordsInContextFragment.beSelectedOption.size();i++) {
                    String option=wordsInContextFragment.beSelectedOption.get(i);
                    if (option.equals(optionList.getPrefix())) {
                        viewHolder.tv_option.setBackgroundResource(R.drawable.shape_tv_circlegray);
                    } else {
                        viewHolder.tv_option.setSelected(false);
                    }
                }
            } else {
                viewHolder.tv_option.setSelected(true);
            }

            return convertView;
        }

        private class GvViewHolder {
            private TextView tv_option;
            private TextView tv_content;
        }
    }
}

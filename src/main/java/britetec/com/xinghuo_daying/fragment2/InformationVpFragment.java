/*
 * Shows one question of a matching exercise as a pager page: its title above a grid of options,
 * each shown by its prefix. Choosing an option writes to state held by the parent
 * InformationMatchingFragment: optionMap (question id to chosen option id) and beSelectedOption
 * (one prefix per page, indexed by page position). onCreate reads the page index and question list
 * from the arguments, and onStart builds the grid and registers on the EventBus until onStop. Each
 * tap updates the shared state and posts a sticky event so every registered page rebuilds its
 * grid, then moves the pager on after 10 ms.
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

/**资讯配对
 */

@SuppressLint("ValidFragment")
public class InformationVpFragment extends BaseFragment {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.gridview)
    NoScrollGridView gridview;
    private GvAdapter gvAdapter;
    /**
     * Index of this page's question in questionLists, and also this page's slot in the parent's
     * beSelectedOption.
     */
    private int vpPosition;
    private List<QuestionList> questionLists=new ArrayList<>();
    private QuestionList questionList;
    /**
     * Grid position of the option this page marks as chosen; -1 means none.
     */
    private int gvClickItem=-1;
    private MyViewPager viewPager;
    private Handler handler = new Handler();
    private View view;
    /**
     * Copied from the parent in onCreate; while true, getView marks the option whose id equals the
     * question's saved answer. A tap sets it false for this page only.
     */
    private boolean isLoadRecord;
    private InformationMatchingFragment informationMatchingFragment;

    /**
     * position must be a valid index into questionList, because onStart reads that element. Both
     * are kept in the arguments, which onCreate reads back.
     */
    public InformationVpFragment(int position, List<QuestionList> questionList) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        // Copied into an ArrayList so the list can be stored as Serializable whatever List type
        // the caller passed.
        arguments.putSerializable("questionLists", new ArrayList<>(questionList));
        setArguments(arguments);
    }
    /**
     * The one the system re-creates the page with: it has the arguments of the page it saved.
     */
    public InformationVpFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpPosition = getArguments().getInt("position");
        questionLists = (List<QuestionList>) getArguments().getSerializable("questionLists");
        // The cast has no check, so this page must be a child of an InformationMatchingFragment;
        // with any other parent it fails here.
        informationMatchingFragment = (InformationMatchingFragment) getParentFragment();
        isLoadRecord = informationMatchingFragment.isLoadRecord;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_infomatch, null);
        // Fills tvTitle and gridview; they stay set until onDestroyView resets them.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The parent's pager is read here: a page the system re-creates is created before the
        // parent has made its view.
        viewPager = informationMatchingFragment.getViewPager();
        questionList = questionLists.get(vpPosition);
        // initData runs before register; since evbus is sticky, register also delivers the last
        // sticky event if one was posted, so initData may run twice in a row.
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void evbus(Object object){
         initData();
    }

    /**
     * Makes a new adapter and listener on each call instead of refreshing the old one, so
     * gvClickItem and isLoadRecord are what carry the choice across rebuilds.
     */
    private void initData() {

        tvTitle.setText(questionList.getTitle());

        gridview.setFocusable(false);
        gridview.setAdapter(gvAdapter = new GvAdapter(questionList.getOptionList()));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                gvClickItem = position;
                isLoadRecord = false;

                // Key is the id of this page's question. Value is the chosen option's id.
                informationMatchingFragment.optionMap.put(questionList.getId(), questionList.getOptionList().get(position).getId());

                String prefix = questionList.getOptionList().get(position).getPrefix();

                // 该选项已被其他题选中时，清除原来的选择
                for (int i = 0; i < informationMatchingFragment.beSelectedOption.size(); i++) {
                    if (informationMatchingFragment.beSelectedOption.get(i).equals(prefix)) {
                        informationMatchingFragment.beSelectedOption.set(i, "");
                        // This page's own entry is skipped because it was just set above.
                        if (i != vpPosition) informationMatchingFragment.optionMap.put(questionLists.get(i).getId(), "");
                    }
                }
                // The slot is chosen by the parent's vpCurrentItem, not by vpPosition.
                informationMatchingFragment.beSelectedOption.set(informationMatchingFragment.vpCurrentItem, prefix);

                // The event is the Class object itself; it matches evbus's Object parameter, and
                // being sticky it is replayed to pages that register later in onStart.
                EventBus.getDefault().postSticky(Object.class);
                handler.postDelayed(runnable, 10);

            }
        });
    }

    // 翻到下一题，最后一题时进入答题卡
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With 5 pages, a tap on items 0 to 3 moves to the next page, and a tap on item 4
            // (count minus one) opens the answer sheet with from set to do.
            if (informationMatchingFragment.vpCurrentItem != informationMatchingFragment.vpAdapter.getCount() - 1)
                viewPager.setCurrentItem(informationMatchingFragment.vpCurrentItem + 1);
            else {
                Intent intent = new Intent(getContext(), AnswerSheetActivity02.class);
                intent.putExtra("from", "do");
                startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Grid adapter over one question's options; each cell shows the option's prefix, and its look
     * comes from gvClickItem and the parent's beSelectedOption.
     */
    private class GvAdapter extends MyBaseAdapter{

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
            GvViewHolder mHolder;
            QuestionList.OptionList optionList = optionLists.get(position);

            if (convertView==null){
                mHolder = new GvViewHolder();
                convertView=View.inflate(getContext(),R.layout.gv_item_infomation,null);
                mHolder.tv_item =(TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(mHolder);
            }else {
                mHolder = (GvViewHolder) convertView.getTag();
            }

            mHolder.tv_item.setText(optionList.getPrefix());

            // While loading a record, the option matching the saved answer becomes chosen and is
            // written into optionMap.
            if (isLoadRecord&&questionList.getOptAnswer().equals(optionList.getId())) {

                gvClickItem=position;
                informationMatchingFragment.optionMap.put(questionList.getId(), optionList.getId());
            }

            // A choice this page made earlier that another question has since taken is dropped.
            if (!isLoadRecord && gvClickItem == position && !optionList.getPrefix().equals(informationMatchingFragment.beSelectedOption.get(vpPosition)))
                gvClickItem = -1;

            // An unchosen option gets the grey circle if any page's slot holds its prefix,
            // otherwise it is deselected. With slots A, empty, C, options A and C turn grey and B
            // is only deselected.
            if (gvClickItem!=position){

                for (int i = 0; i <informationMatchingFragment.beSelectedOption.size() ; i++) {

                    String s = informationMatchingFragment.beSelectedOption.get(i);

                    if (s.equals(optionList.getPrefix()))
                        mHolder.tv_item.setBackgroundResource(R.drawable.shape_tv_circlegray);
                    else mHolder.tv_item.setSelected(false);
                }

            }else mHolder.tv_item.setSelected(true);

            return convertView;
        }

        private class GvViewHolder{
            private TextView tv_item;
        }
    }


}

/*
 * Pages through the questions of a ReadSpecialDetialMap in a MyViewPager, one
 * WordsInContextVpFragment per question, with a current/total counter. A leftward drag on the last
 * page launches AnswerSheetActivity02. The map comes from the arguments in onCreate, and
 * isLoadRecord from the host activity. onCreateView builds the per-question lists and map before
 * initData sets up the pager, the counter and the touch check. vpCurrentItem tracks the selected
 * page, and isOpen, reset in onStart, prevents repeated launches during one drag.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AnswerSheetActivity02;
import britetec.com.xinghuo_daying.activity2.ReadSpecialProjectDetialActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.view.MyViewPager;

/**
 * 词义推测
 */
@SuppressLint("ValidFragment")
public class WordsInContextFragment extends BaseFragment {
    @InjectView(R.id.vp_content03)
    MyViewPager vpContent03;
    @InjectView(R.id.tv_currentNum)
    TextView tvCurrentNum;
    @InjectView(R.id.tv_totalNum)
    TextView tvTotalNum;

    /**
     * Page for each question, aligned by index with questionLists.
     */
    private List<WordsInContextVpFragment> wordsInContextVpFragments = new ArrayList<>();
    // ViewPager当前页
    public int vpCurrentItem = 0;
    /**
     * Root view inflated in onCreateView and returned from it.
     */
    private View view;
    /**
     * Chosen option prefix for each question, "" when nothing is chosen; same indexes as
     * questionLists.
     */
    public List<String> beSelectedOption = new ArrayList<>();
    /**
     * Maps question id to answer, starting at ""; insertion order follows the questions, and a
     * repeated id keeps a single entry.
     */
    public Map<String ,String> optionMap;
    /**
     * True after the answer sheet has been started; cleared in onStart so it can open again later.
     */
    private boolean isOpen;
    private List<QuestionList> questionLists;
    public boolean isLoadRecord;

    private ReadSpecialDetialMap readSpecialDetialMap;
    private float startX;
    private float moveX;
    public VpAdapter vpAdapter;

    /**
     * Keeps readSpecialDetialMap in the arguments, which onCreate reads back, so a fragment the
     * system re-creates with the empty constructor has it too; onCreateView dereferences it directly.
     */
    public WordsInContextFragment(ReadSpecialDetialMap readSpecialDetialMap) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("readSpecialDetialMap", readSpecialDetialMap);
        setArguments(arguments);
    }
    /**
     * Used by the system on re-creation, when the saved arguments are restored.
     */
    public WordsInContextFragment() {

    }

    public MyViewPager getViewPager() {
        return vpContent03;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSpecialDetialMap = (ReadSpecialDetialMap) getArguments().getSerializable("readSpecialDetialMap");
        // Throws ClassCastException unless the host is a ReadSpecialProjectDetialActivity.
        ReadSpecialProjectDetialActivity activity = (ReadSpecialProjectDetialActivity) getActivity();
        isLoadRecord = activity.isLoadRecord;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_wordsincontext, null);
        ButterKnife.inject(this,view);
        optionMap = new LinkedHashMap<>();
        questionLists = readSpecialDetialMap.getQuestionList();
        // Clearing matters because onCreateView may run again for the same instance; otherwise
        // entries would be duplicated.
        wordsInContextVpFragments.clear();
        beSelectedOption.clear();
        for (int i = 0; i < questionLists.size(); i++) {
            optionMap.put(questionLists.get(i).getId(),"");
            wordsInContextVpFragments.add(new WordsInContextVpFragment(i , questionLists));
            beSelectedOption.add("");
        }
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        isOpen = false;
    }

    private void initData() {

        // With a loaded record, copy each saved prefix and start at the first question whose
        // answer is empty. For answers "B", "D", "" the pager opens at index 2 and the counter
        // shows 3. With none empty, the previous vpCurrentItem stays.
        if (isLoadRecord) {
            for (int j = 0; j < questionLists.size(); j++) {
                beSelectedOption.set(j, questionLists.get(j).getOptAnswerPrefix());
            }
            for (int i = 0; i < questionLists.size(); i++) {
                if (questionLists.get(i).getOptAnswer().equals("")) {
                    vpCurrentItem = i;
                    break;
                }
            }
        }
        tvCurrentNum.setText((vpCurrentItem+1)+ "");
        tvTotalNum.setText(questionLists.size() + "");

        // Keeps all question pages alive rather than letting distant ones lose their views.
        vpContent03.setOffscreenPageLimit(questionLists.size());
        // Pages live inside this fragment, hence the child fragment manager.
        vpAdapter = new VpAdapter(getChildFragmentManager());
        vpContent03.setAdapter(vpAdapter);
        vpContent03.setCurrentItem(vpCurrentItem);

        vpContent03.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentNum.setText((position+1)+"");
                vpCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpContent03.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_MOVE is checked; all other actions fall through to normal pager
                // handling by returning false.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        startX =  vpContent03.startX;
                        // Horizontal distance from the start point MyViewPager recorded, negative
                        // for a leftward drag. With startX 400 and x 250, moveX is -150, enough to
                        // open the sheet on the last page.
                        moveX = event.getX() - startX;

                        if(vpContent03.getCurrentItem() == vpAdapter.getCount()-1
                                && !isOpen && moveX < -100){
                            Intent intent = new Intent(getContext(),AnswerSheetActivity02.class);
                            intent.putExtra("from","do");
                            startActivity(intent);
                            isOpen = true;
                            // Consumes the event so the pager does not scroll on it.
                            return true;
                        }
                        break;

                    default:
                        return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Returns the prebuilt page per position, with a count equal to the question list size.
     */
    public class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return wordsInContextVpFragments.get(position);
        }

        @Override
        public int getCount() {
            return questionLists.size();
        }
    }
}

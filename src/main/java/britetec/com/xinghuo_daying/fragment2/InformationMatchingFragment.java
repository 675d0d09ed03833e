/*
 * Shows the questions of a ReadSpecialDetialMap as pages of a MyViewPager, one
 * InformationVpFragment per question, under a current/total counter. Dragging left on the last
 * page opens AnswerSheetActivity02. onCreate takes the map from the arguments and isLoadRecord
 * from the host activity. onCreateView then builds the per-question state, and initData wires the
 * pager, the counter and the swipe check. vpCurrentItem follows the selected page. isOpen, cleared
 * in onStart, keeps one drag from launching the answer sheet more than once.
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
 * 信息匹配
 */
@SuppressLint("ValidFragment")
public class InformationMatchingFragment extends BaseFragment {
    @InjectView(R.id.vp_content03)
    MyViewPager vpContent03;
    @InjectView(R.id.tv_currentNum)
    TextView tvCurrentNum;
    @InjectView(R.id.tv_totalNum)
    TextView tvTotalNum;

    /**
     * Page for each question, at the same index as questionLists.
     */
    private List<InformationVpFragment> informationVpFragments = new ArrayList<>();
    // ViewPager当前页
    public int vpCurrentItem = 0;
    /**
     * Per question, the chosen option prefix, "" meaning none; indexed like questionLists.
     */
    public List<String> beSelectedOption = new ArrayList<>();
    /**
     * Question id to answer, all "" at first; LinkedHashMap keeps question order, and questions
     * sharing an id share one entry.
     */
    public Map<String, String> optionMap;
    /**
     * Set once the answer sheet is launched; onStart clears it so the drag works again after
     * returning.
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
     * system re-creates with the empty constructor has it too.
     */
    public InformationMatchingFragment(ReadSpecialDetialMap readSpecialDetialMap) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("readSpecialDetialMap", readSpecialDetialMap);
        setArguments(arguments);
    }
    /**
     * Used when the system re-creates the fragment; the arguments then come back from the saved
     * state.
     */
    public InformationMatchingFragment() {

    }

    public MyViewPager getViewPager() {
        return vpContent03;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSpecialDetialMap = (ReadSpecialDetialMap) getArguments().getSerializable("readSpecialDetialMap");
        // The cast requires the host to be a ReadSpecialProjectDetialActivity, otherwise it throws
        // ClassCastException.
        ReadSpecialProjectDetialActivity activity = (ReadSpecialProjectDetialActivity) getActivity();
        isLoadRecord = activity.isLoadRecord;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_wordsincontext, null);
        ButterKnife.inject(this, view);
        optionMap = new LinkedHashMap<>();
        questionLists = readSpecialDetialMap.getQuestionList();
        // onCreateView can run again on the same instance after onDestroyView; without clearing,
        // pages and selections would be appended twice.
        informationVpFragments.clear();
        beSelectedOption.clear();
        for (int i = 0; i < questionLists.size(); i++) {
            optionMap.put(questionLists.get(i).getId(), "");
            informationVpFragments.add(new InformationVpFragment(i , questionLists));
            beSelectedOption.add("");
        }
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // When a record is loaded, copy each saved prefix, then open on the first unanswered
        // question. For answers "A", "", "C", vpCurrentItem becomes 1 and the counter shows 2. If
        // every question is answered, vpCurrentItem keeps its previous value.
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
        tvCurrentNum.setText((vpCurrentItem + 1) + "");
        tvTotalNum.setText(questionLists.size() + "");

        // A limit equal to the question count keeps every page alive, so swiping away does not
        // destroy a page's view.
        vpContent03.setOffscreenPageLimit(questionLists.size());
        // The pages are nested in this fragment, so they belong to the child fragment manager.
        vpAdapter = new VpAdapter(getChildFragmentManager());
        vpContent03.setAdapter(vpAdapter);
        vpContent03.setCurrentItem(vpCurrentItem);


        vpContent03.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentNum.setText((position + 1) + "");
                vpCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpContent03.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only moves are examined; every other action returns false and the pager handles
                // it as usual.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        startX = vpContent03.startX;
                        // Negative when the finger moved left of where MyViewPager recorded the
                        // touch start. With startX 500 and x 380, moveX is -120, which passes the
                        // -100 threshold on the last page.
                        moveX = event.getX() - startX;

                        if (vpContent03.getCurrentItem() == vpAdapter.getCount() - 1
                                && !isOpen && moveX < -100) {
                            Intent intent = new Intent(getContext(), AnswerSheetActivity02.class);
                            intent.putExtra("from", "do");
                            startActivity(intent);
                            isOpen = true;
                            // Consuming this move keeps the pager from also acting on it.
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

    @Override
    public void onStart() {
        super.onStart();
        isOpen = false;
    }


    /**
     * Serves the prebuilt pages; getCount matches the list size, so each position has a fragment.
     */
    public class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return informationVpFragments.get(position);
        }

        @Override
        public int getCount() {
            return questionLists.size();
        }
    }
}

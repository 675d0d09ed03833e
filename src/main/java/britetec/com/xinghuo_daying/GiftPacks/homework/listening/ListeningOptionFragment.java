/*
 * Shows one listening question taken from a Parcelable QuestionBean in the arguments: its title
 * and its options through a ReadingReadAdapter. onCreate reads the bean, onCreateView inflates and
 * injects the views, and onViewCreated fills them, in that order. A touch listener turns a tap on
 * an option into "selected"/"unselected" payloads for every option, then posts an "itemClick"
 * event with the position and a "nextPage" event on EventBus. The fragment also subscribes to
 * OptionEvent to mark options already chosen, and stays registered from its first onStart until
 * onDestroy.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.listening;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingReadAdapter;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;

/**
 * 听力题的选项列表: the question's title and its options; a tap marks the option chosen, tells the
 * screen (itemClick) and turns to the next question (nextPage).
 */
@SuppressLint("ValidFragment")
public class ListeningOptionFragment extends BaseFragment {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter mReadingAdapter;
    private QuestionBean mQuestionBean;

    /**
     * Use this factory: it puts the bean in the arguments, and without it mQuestionBean stays null
     * and initData fails.
     */
    public static ListeningOptionFragment newInstance(QuestionBean questionBean) {
        ListeningOptionFragment fragment = new ListeningOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBean", questionBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mQuestionBean = this.getArguments().getParcelable("questionBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_question_option, null);
        // Injection must come before onViewCreated, where initData uses tvTitle and mRecyclerView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // A null or empty title hides the title view instead of showing a blank line.
        if (!TextUtils.isEmpty(mQuestionBean.title)) {
            tvTitle.setText(mQuestionBean.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReadingAdapter = new ReadingReadAdapter(mQuestionBean.optionList, false);
        mRecyclerView.setAdapter(mReadingAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = e.getX();
                    mDownY = e.getY();
                }
                // Returning true for every event claims the whole gesture, so RecyclerView's own
                // scrolling and the rows' own click handling do not get it; taps are handled only
                // in onTouchEvent below.
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // A tap counts only if the finger moved no more than the touch slop on each axis
                // between down and up: with a slop of 24 px, moving 10 px right and 30 px down is
                // not a tap.
                int touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (e.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(e.getX() - mDownX) <= touchSlop && Math.abs(e.getY() - mDownY) <= touchSlop) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());
                    int position = rv.getChildAdapterPosition(childView);
                    // NO_POSITION (-1) means the row has no adapter position, so nothing is
                    // selected or posted.
                    if (position != -1) {
                        for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                            // Every option is rebound with a payload, "selected" for the tapped
                            // one and "unselected" for the rest, so only one option stays marked.
                            mReadingAdapter.notifyItemChanged(i, position == i ? "selected" : "unselected");
                        }
                        QuestionEvent.DetailEvent clickEvent = new QuestionEvent.DetailEvent("itemClick");
                        clickEvent.position = position;
                        // "itemClick" with the position is posted before "nextPage", in that
                        // order.
                        EventBus.getDefault().post(clickEvent);
                        EventBus.getDefault().post(new QuestionEvent.DetailEvent("nextPage"));
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserHistoryOption(QuestionEvent.OptionEvent optionEvent) {
        if (optionEvent.optionIds != null) {
            for (String id : optionEvent.optionIds) {
                for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                    if (TextUtils.equals(id, mQuestionBean.optionList.get(i).id)) {
                        mReadingAdapter.notifyItemChanged(i, "selected");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each onStop, and EventBus rejects a second register of the same
        // subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so a stopped fragment still receives events until it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

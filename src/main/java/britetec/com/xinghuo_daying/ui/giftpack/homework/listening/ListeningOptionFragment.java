/*
 * Shows one listening question's options in a RecyclerView and turns a tap on a row into a
 * selection. The QuestionBean comes in through the arguments bundle built by newInstance. A tap
 * marks that row "selected" and the others "unselected" through adapter payloads, then posts an
 * itemClick event with the position and a nextPage event on EventBus. Saved answers arrive as an
 * OptionEvent while the fragment is registered, and they mark the matching options selected.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.listening;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentQuestionOptionBinding;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingReadAdapter;

/**
 * 听力题的选项列表
 */
@SuppressLint("ValidFragment")
public class ListeningOptionFragment extends DataBindingFragment<FragmentQuestionOptionBinding> {
    private QuestionBean mQuestionBean;
    private RecyclerView.Adapter mReadingAdapter;
    private View view;

    /**
     * Parcels the bean into the arguments, which onCreate reads back; creating the fragment any
     * other way leaves mQuestionBean null, and initData dereferences it.
     */
    public static ListeningOptionFragment newInstance(QuestionBean questionBean) {
        ListeningOptionFragment fragment = new ListeningOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("questionBean", questionBean);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId() {
        return R.layout.fragment_question_option;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQuestionBean = getArguments().getParcelable("questionBean");
        }
    }

    @Override
    public void initView() {

        initData();

    }

    private void initData() {
        // Empty content hides the title instead of showing a blank line.
        if (!TextUtils.isEmpty(mQuestionBean.content)) {
            mViewBinding.tvTitle.setText(mQuestionBean.content);
        } else {
            mViewBinding.tvTitle.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mReadingAdapter = new ReadingReadAdapter(R.layout.item_reading_read, mQuestionBean.optionList, false);
        mViewBinding.recyclerView.setAdapter(mReadingAdapter);
        mViewBinding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // The touch-down position, compared on release against the touch slop to tell a tap
            // from a drag.
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int childAdapterPosition;
                // touchSlop is the platform's distance in pixels that a finger may travel and
                // still count as a tap.
                int touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = e.getX();
                        mDownY = e.getY();
                        break;
                    // The tap is handled on ACTION_UP inside interception. False is always
                    // returned, so the list still scrolls. A release after a scroll or drag is no
                    // tap. A position of -1 means the touch ended outside any row.
                    case MotionEvent.ACTION_UP:
                        if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                                || Math.abs(e.getX() - mDownX) > touchSlop || Math.abs(e.getY() - mDownY) > touchSlop) {
                            return false;
                        }
                        View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                        childAdapterPosition = rv.getChildAdapterPosition(childViewUnder);
                        if (childAdapterPosition == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        // Every row gets a payload, so only the tapped row ends up selected; for
                        // example, tapping index 2 of four rows sends unselected, unselected,
                        // selected, unselected.
                        for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                            if (childAdapterPosition == i) {
                                //点击指定选项
                                mReadingAdapter.notifyItemChanged(i, "selected");
                            } else {
                                //非点击选项
                                mReadingAdapter.notifyItemChanged(i, "unselected");
                            }
                        }
                        //通知用户选择的选项
                        QuestionEvent.DetailEvent detailEvent = new QuestionEvent.DetailEvent("itemClick");
                        // The choice with its row position is posted before nextPage, so
                        // subscribers receive the selection before the page turn.
                        detailEvent.position = childAdapterPosition;
                        EventBus.getDefault().post(detailEvent);
                        // 跳到下一页
                        EventBus.getDefault().post(new QuestionEvent.DetailEvent("nextPage"));
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserHistoryOption(QuestionEvent.OptionEvent option) {
        // Null ids are ignored. Each saved id marks only the first option with the same id, and
        // ids belonging to other questions match nothing, so one broadcast event can safely reach
        // every option page.
        if (option.optionIds != null) {
            for (String s : option.optionIds) {
                for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                    if (TextUtils.equals(s, mQuestionBean.optionList.get(i).id)) {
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
        // The check skips a second register call when onStart runs again after a stop, which
        // EventBus treats as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /***
     * fragment 取消注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first onStart until destroy, so a stopped fragment still
        // receives events.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one question's options inside the reading pager and posts taps on them to EventBus.
 * newInstance stores the question and reading type as arguments, onCreate reads them back, and
 * initView builds a list whose layout and adapter depend on the type. Selection display is driven
 * from outside through clearOption, updateOptionItem and the bus-delivered setUserHistoryOption.
 * All three reach the adapter as item-change payloads. The fragment stays registered on the bus
 * from onStart until onDestroy.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.reading;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentQuestionOptionBinding;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingMatchingAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingReadAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingWordsAdapter;

/**
 * @Description:阅读理解-选项界面
 */

public class ReadingOptionFragment extends DataBindingFragment<FragmentQuestionOptionBinding> {

    private QuestionBean mQuestionBean;
    private String readingType;
    /**
     * One of three adapters, chosen in initData; every selection change reaches the list through
     * this adapter's item-change notifications.
     */
    private RecyclerView.Adapter mReadingAdapter;
    private View view;

    public static ReadingOptionFragment newInstance(QuestionBean questionBean, String readingType) {
        ReadingOptionFragment fragment = new ReadingOptionFragment();
        Bundle args = new Bundle();
        // QuestionBean has to be Parcelable, since it travels in the arguments bundle and is read
        // back in onCreate.
        args.putParcelable("questionBean", questionBean);
        args.putString("readingType", readingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_option;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData dereferences both fields, so the fragment expects to be created through
        // newInstance.
        if (getArguments() != null) {
            readingType = getArguments().getString("readingType");
            mQuestionBean = getArguments().getParcelable("questionBean");
        }
    }

    @Override
    public void initView() {
        initData();
    }

    private void initData() {

        // An empty question stem hides the title view rather than leaving a blank row.
        if (!TextUtils.isEmpty(mQuestionBean.content)) {
            mViewBinding.tvTitle.setText(mQuestionBean.content);
        } else {
            mViewBinding.tvTitle.setVisibility(View.GONE);
        }

        // Type "1" lays options out in two columns and "2" in five. Any other value, including
        // "3", gives a single vertical list.
        if (readingType.equals("1")) {
            //篇章词汇
            mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

            mReadingAdapter = new ReadingWordsAdapter(R.layout.item_reading_words, mQuestionBean.optionList, false);
            mViewBinding.recyclerView.setAdapter(mReadingAdapter);
        } else if (readingType.equals("2")) {
            //信息匹配
            mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            mReadingAdapter = new ReadingMatchingAdapter(R.layout.item_reading_infomation, mQuestionBean.optionList, false);
            mViewBinding.recyclerView.setAdapter(mReadingAdapter);
        } else {
            //篇章阅读
            mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            mReadingAdapter = new ReadingReadAdapter(R.layout.item_reading_read, mQuestionBean.optionList, false);
            mViewBinding.recyclerView.setAdapter(mReadingAdapter);
        }
        mReadingAdapter.notifyDataSetChanged();

        // Detects a tap rather than a scroll. The down position is saved, and on up the list must
        // be idle and the finger must have moved no more than the system touch slop on both axes.
        // Returning false never intercepts, so the list keeps handling the gesture normally.
        mViewBinding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mDownX = e.getX();
                    mDownY = e.getY();
                }
                int touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (action == MotionEvent.ACTION_UP && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && Math.abs(e.getX() - mDownX) <= touchSlop && Math.abs(e.getY() - mDownY) <= touchSlop) {
                    View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                    // A tap between items finds no child, which yields NO_POSITION, so the tap is
                    // ignored.
                    int position = rv.getChildAdapterPosition(childViewUnder);
                    if (position != RecyclerView.NO_POSITION) {
                        // Type "3" enforces a single choice here: the tapped option gets
                        // "selected" and every other option gets "unselected". This is needed
                        // because the activity does not repaint this type.
                        if (readingType.equals("3")) {
                            for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                                if (position == i) {
                                    mReadingAdapter.notifyItemChanged(i, "selected");
                                } else {
                                    mReadingAdapter.notifyItemChanged(i, "unselected");
                                }
                            }
                        }
                        //列表点击监听
                        QuestionEvent.DetailEvent questionEvent = new QuestionEvent.DetailEvent("itemClick");
                        // The itemClick event carries the option index, and nextPage is posted
                        // right after it in that order.
                        questionEvent.position = position;
                        EventBus.getDefault().post(questionEvent);

                        EventBus.getDefault().post(new QuestionEvent.DetailEvent("nextPage"));

                    }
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

    //选中所选的项
    public void updateOptionItem(Map<String, Map<String, String>> questionOptionMap) {
        /**
         * notifyItemChanged(int position, Object payload)的Object这个参数就是payloads，
         * 在通知更新的时候传入比如字符串标志，对应点击位置之后传字符串标志，最后在onBindViewHolder方法中拿到payloads进行判断刷新ui
         */
        mReadingAdapter.notifyItemRangeChanged(0, mReadingAdapter.getItemCount(), questionOptionMap);
    }

    public void clearOption() {
        // The "cancelSelect" payload goes to every item; notifyAllPage sends it to each page
        // before calling updateOptionItem.
        mReadingAdapter.notifyItemRangeChanged(0, mReadingAdapter.getItemCount(), "cancelSelect");
    }

    /**
     * Runs on the main thread. Every registered page receives the same event, and each one marks
     * only the ids found in its own option list. The break stops the search after the first match
     * for each id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserHistoryOption(QuestionEvent.OptionEvent optionEvent) {
        if (optionEvent.optionIds != null) {
            for (String optionId : optionEvent.optionIds) {
                for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                    if (TextUtils.equals(optionId, mQuestionBean.optionList.get(i).id)) {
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
        // onStart can run many times, and EventBus throws on a second registration of the same
        // subscriber, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps the fragment subscribed while it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }
}

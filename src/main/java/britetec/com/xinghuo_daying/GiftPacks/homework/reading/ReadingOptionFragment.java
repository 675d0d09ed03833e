/*
 * Displays one reading question as a pager page: a title and a list of its options, with a layout
 * and adapter chosen by the reading type. Taps on the list are caught by a touch listener and
 * posted over EventBus as an itemClick event with the option position, then a nextPage event.
 * ReadingActivity redraws the page through clearOption and updateOptionItem, which pass change
 * payloads to the adapter. From onStart until onDestroy the page also subscribes to OptionEvent to
 * mark saved options as selected.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.reading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingMatchingAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingReadAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.ReadingWordsAdapter;
import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;

/**
 * 阅读界面子Fragment
 */
@SuppressLint("ValidFragment")
public class ReadingOptionFragment extends BaseFragment {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter mReadingAdapter;//阅读的adapter
    private String readingType;//阅读类型
    private View view;
    private QuestionBean mQuestionBean;//详情中的单个题目

    /**
     * The question and the type travel in the arguments Bundle, which the platform keeps when it
     * recreates the fragment; onCreate reads them back.
     */
    public static ReadingOptionFragment newInstance(QuestionBean questionBean, String readingType) {//创建实例
        ReadingOptionFragment fragment = new ReadingOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBean", questionBean);
        bundle.putString("readingType", readingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.readingType = this.getArguments().getString("readingType");
            this.mQuestionBean = this.getArguments().getParcelable("questionBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife binds tvTitle and mRecyclerView from it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_question_option, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs both the bound views and the arguments read in onCreate, so it runs only
        // once the view exists.
        initData();
    }

    private void initData() {//每一个Fragment的数据
        // An empty title hides the title view rather than showing blank text.
        if (!TextUtils.isEmpty(mQuestionBean.title)) {
            tvTitle.setText(mQuestionBean.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Type "1" uses a two-column grid, "2" a five-column grid, and any other value, including
        // "3", a single list; each adapter gets the question's option list.
        if (readingType.equals("1")) {//篇章词汇
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mReadingAdapter = new ReadingWordsAdapter(mQuestionBean.optionList, false);
            mRecyclerView.setAdapter(mReadingAdapter);
        } else if (readingType.equals("2")) {//信息匹配
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mReadingAdapter = new ReadingMatchingAdapter(mQuestionBean.optionList, false);
            mRecyclerView.setAdapter(mReadingAdapter);
        } else {//篇章阅读
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mReadingAdapter = new ReadingReadAdapter(mQuestionBean.optionList, false);
            mRecyclerView.setAdapter(mReadingAdapter);
        }
        mReadingAdapter.notifyDataSetChanged();
        // onInterceptTouchEvent always returns true, so every touch on the list comes to
        // onTouchEvent and not to the item views. Taps count only on ACTION_UP; a release after a
        // drag is no tap.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = e.getX();
                    mDownY = e.getY();
                }
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // A down at x=100 and an up at x=105 with a slop of 8 counts as a tap; an up at
                // x=110 does not.
                int touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (e.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(e.getX() - mDownX) <= touchSlop && Math.abs(e.getY() - mDownY) <= touchSlop) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());
                    int position = rv.getChildAdapterPosition(childView);
                    // -1 means the touch has no item position, so nothing is posted.
                    if (position != -1) {//点击列表item中的任何一个地方都可以
                        // For type "3" only one row shows as selected: the tapped row gets a
                        // "selected" payload and every other row gets "unselected".
                        if (readingType.equals("3")) {//文章阅读类型
                            for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
                                if (position == i) {
                                    mReadingAdapter.notifyItemChanged(i, "selected");
                                } else {
                                    mReadingAdapter.notifyItemChanged(i, "unselected");
                                }
                            }
                        }
                        // itemClick carries the tapped index, and nextPage is posted right after
                        // it, in that order.
                        QuestionEvent.DetailEvent clickEvent = new QuestionEvent.DetailEvent("itemClick");
                        clickEvent.position = position;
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

    /**
     * 更新单个子界面的选项
     *
     * @param newCheckedMap
     */
    public void updateOptionItem(Map<String, Map<String, String>> newCheckedMap) {
        // Every row rebinds with the map as its payload; ReadingActivity keys the map by this
        // page's question ID.
        mReadingAdapter.notifyItemRangeChanged(0, mReadingAdapter.getItemCount(), newCheckedMap);
    }

    /**
     * 清除该界面选择的item
     */
    public void clearOption() {
        // Every row gets the "cancelSelect" payload; ReadingActivity calls this before
        // updateOptionItem so old marks go first.
        mReadingAdapter.notifyItemRangeChanged(0, mReadingAdapter.getItemCount(), "cancelSelect");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserHistoryOption(QuestionEvent.OptionEvent optionEvent) {//刷新历史
        // Each saved value is matched against this question's option IDs; only matching rows get
        // the "selected" payload, so values for other questions leave this page unchanged.
        if (optionEvent.optionIds != null) {
            for (String id : optionEvent.optionIds) {
                for (int i = 0; i < mQuestionBean.optionList.size(); i++) {//选项list
                    OptionBean bean = mQuestionBean.optionList.get(i);
                    if (TextUtils.equals(id, bean.id)) {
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
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events still arrive while the fragment is stopped but not yet
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}

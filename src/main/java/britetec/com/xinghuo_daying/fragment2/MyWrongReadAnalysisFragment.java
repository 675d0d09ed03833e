/*
 * Shows the questions of one reading exercise from the user's wrong-answer collection, one page
 * per question, with a panel that can be expanded to show the HTML translation. The
 * ReadSpecialDetialMap comes in through newInstance arguments, and onCreate reads it before
 * onCreateView builds the views and the pager adapter. It keeps vpCurrentItem in step with the
 * pager and shares it with the host MyWrongReadingActivity through two callbacks: one resets the
 * index, and one cancels the collect entry for the current question and drops that page. Touches
 * on the pager go to an outside ReadOnTouch listener, and leaving the last page is handed to
 * Collect2NextItem.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.MyWrongReadingActivity;
import britetec.com.xinghuo_daying.adapter.Vp01Adapter;
import britetec.com.xinghuo_daying.adapter.Vp02Adapter;
import britetec.com.xinghuo_daying.adapter.Vp03Adapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.widget.AutofitViewPager;

public class MyWrongReadAnalysisFragment extends BaseFragment {
    private ReadSpecialDetialMap readBean;
    private ReadOnTouch readOnTouch;
    private Collect2NextItem collect2NextItem;
    private TextView tv_total, tv_indicate, reference_close, reference_content;
    private ImageView reference_open;
    private AutofitViewPager vp_content;
    private AutoRelativeLayout rl_reference;
    private AutoLinearLayout ll_reference;
    private PagerAdapter adapter;
    /**
     * Index of the page in view. Page scrolls, the activity's reset callback and the collect
     * callback all change it, and the touch and collect handlers read it.
     */
    private int vpCurrentItem;
    private List<QuestionList> questionList;

    public MyWrongReadAnalysisFragment() {
    }

    public static MyWrongReadAnalysisFragment newInstance(ReadSpecialDetialMap readSpecialDetialMap) {
        MyWrongReadAnalysisFragment fragment = new MyWrongReadAnalysisFragment();
        Bundle args = new Bundle();
        args.putSerializable("ReadSpecialDetialMap", readSpecialDetialMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readBean = (ReadSpecialDetialMap) getArguments().getSerializable("ReadSpecialDetialMap");
        }
    }

    /**
     * initView runs before initData, and both read readBean, so the fragment must have been
     * created through newInstance with a non-null bean.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wrong_read_analysis, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        reference_content.setText(Html.fromHtml(readBean.getTranslation()));
        // The reading type picks the adapter: "1" uses Vp02Adapter, "2" Vp03Adapter and "3"
        // Vp01Adapter. Any other value leaves adapter null and the pager without pages.
        switch (readBean.getReadingType()) {
            case "1":
                adapter = new Vp02Adapter(getContext());
                vp_content.setAdapter(adapter);
                ((Vp02Adapter) adapter).setDatas(readBean.getQuestionList());
                break;
            case "2":
                adapter = new Vp03Adapter(getContext());
                vp_content.setAdapter(adapter);
                ((Vp03Adapter) adapter).setDatas(readBean.getQuestionList());
                break;
            case "3":
                adapter = new Vp01Adapter(getContext());
                vp_content.setAdapter(adapter);
                ((Vp01Adapter) adapter).setDatas(readBean.getQuestionList());
                break;
        }
        // With four questions the pager starts at index 0, so the counter reads "1" and the total
        // reads "/4".
        tv_indicate.setText("1");
        tv_total.setText("/" + readBean.getQuestionList().size());

    }

    private void initView(View view) {
        // Keeps the bean's question list so the collect callback can find and remove the current
        // question.
        questionList = readBean.getQuestionList();
        reference_open = (ImageView) view.findViewById(R.id.reference_open);
        reference_close = (TextView) view.findViewById(R.id.reference_close);
        reference_close.setOnClickListener(this);
        tv_indicate = (TextView) view.findViewById(R.id.tv_indicate);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        reference_content = (TextView) view.findViewById(R.id.reference_content);
        vp_content = (AutofitViewPager) view.findViewById(R.id.vp_content);
        ll_reference = (AutoLinearLayout) view.findViewById(R.id.ll_reference);
        rl_reference = (AutoRelativeLayout) view.findViewById(R.id.rl_reference);
        rl_reference.setOnClickListener(this);
        // A limit of 10 keeps up to ten pages on each side of the current one alive while the user
        // swipes.
        vp_content.setOffscreenPageLimit(10);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a swipe is in progress, position is the leftmost visible page; once the
                // pager settles, it equals the current page.
                vpCurrentItem = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the page as 1-based: index 2 reads "3".
                tv_indicate.setText("" + (position + 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the gesture's start x from AutofitViewPager, the current index and the
                // adapter to readOnTouch. That listener must be set before the first touch.
                // Returning false lets the pager still handle the swipe.
                float startx = vp_content.getStartX();
                readOnTouch.onTouch(v, event, startx, vpCurrentItem, adapter);
                return false;
            }
        });

        ((MyWrongReadingActivity) getActivity()).setChangeCurrentNum(new MyWrongReadingActivity.ChangeCurrentNum() {
            @Override
            public void changeNum() {
                vpCurrentItem = 0;
            }
        });

        ((MyWrongReadingActivity) getActivity()).setCollectClick(new MyWrongReadingActivity.CollectClick() {
            @Override
            public void onCollectClick() {
                // The question id and answer are read before any removal, so the cancel request
                // always targets the page in view.
                QuestionList questionListBean = questionList.get(vpCurrentItem);
                ExerciseCollectHttp http = new ExerciseCollectHttp(getActivity(), MyWrongReadAnalysisFragment.this);
                http.cancleReadCollectRequest(readBean.getId(), questionListBean.getId(), questionListBean.getOptAnswer());
                //取消收藏后删除当前页面
                if (vpCurrentItem == adapter.getCount() - 1) {
                    // On the last page, for example index 2 of three, nothing is removed and
                    // moving on is left to collect2NextItem.
                    collect2NextItem.nextItem();

                } else {
                    questionList.remove(vpCurrentItem);
                    // Setting the adapter again makes the pager rebuild its pages. The index is
                    // then restored, so removing index 2 of five returns to index 2 and the
                    // counter again reads "3".
                    vp_content.setAdapter(adapter);
                    tv_indicate.setText("" + (vpCurrentItem + 1));
                    tv_total.setText("/" + adapter.getCount());
                    vp_content.setCurrentItem(vpCurrentItem);

                }
            }
        });
    }

    public void setCollect2NextItem(Collect2NextItem collect2NextItem) {
        this.collect2NextItem = collect2NextItem;
    }

    public void setReadOnTouch(ReadOnTouch readOnTouch) {
        this.readOnTouch = readOnTouch;
    }

    public interface ReadOnTouch {
        void onTouch(View v, MotionEvent event, float downx, int vpCurrentItem, PagerAdapter pagerAdapter);
    }

    public interface Collect2NextItem {
        void nextItem();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // The header row toggles the translation panel and flips the arrow to match. The close
        // text only hides the panel.
        switch (v.getId()) {
            case R.id.rl_reference:
                if (ll_reference.getVisibility() == View.GONE) {
                    reference_open.setImageResource(R.mipmap.arrow_up1);
                    ll_reference.setVisibility(View.VISIBLE); //展开
                } else {
                    reference_open.setImageResource(R.mipmap.arrow_down);
                    ll_reference.setVisibility(View.GONE);//隐藏
                }
                break;
            case R.id.reference_close:
                reference_open.setImageResource(R.mipmap.arrow_down);
                ll_reference.setVisibility(View.GONE);//隐藏
                break;
        }
    }
}

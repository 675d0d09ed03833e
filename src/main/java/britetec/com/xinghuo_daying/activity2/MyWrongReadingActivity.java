/*
 * Shows one reading question from a list passed in the intent, with the passage in a scroll view
 * above a draggable divider and an analysis fragment below it. initData requests the item at
 * "position", either as a collected item or a wrong item depending on "type". When request 0
 * succeeds, initViewData sets the title and passage, replaces the fragment and installs callbacks
 * that advance position and request the next item. Dragging bt_drag moves the fragment container
 * down and grows the scroll view by the same offset, clamped by moveMaxHeight, which is measured
 * on the first window focus. The collect action and the item-number update are callbacks supplied
 * from outside.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.bean.TopicCollectBean;
import britetec.com.xinghuo_daying.fragment2.MyWrongReadAnalysisFragment;
import britetec.com.xinghuo_daying.http.MyWrongReadingHttp;
import britetec.com.xinghuo_daying.widget.AutoScrollView;

public class MyWrongReadingActivity extends BaseActivity {

    public MyWrongReadAnalysisFragment fragment;
    private CollectClick collectClick;
    private TextView tv_title;
    private TextView tv_content;
    private AutoScrollView scroll_view;
    private AutoLinearLayout ll_fragment;
    private Button bt_drag;

    /**
     * Drag state: changeY is the offset accumulated across moves, kept between 0 and
     * moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    /**
     * Measured in onWindowFocusChanged while it is still 0.
     */
    private int moveMaxHeight;
    private List<QuestionList> questionLists;
    private ReadSpecialDetialMap wrongBean;
    private MyWrongReadingHttp http;
    private String type; //1 代表收藏查看  2 代表错题查看
    /**
     * Index into collectionList; nextItem and the swipe callback both advance it.
     */
    private int position;
    private ArrayList<TopicCollectBean> collectionList;
    private View view;
    /**
     * Top of view at the first window focus; the scroll view's height is this value plus changeY.
     */
    private int viewTop;
    private ChangeCurrentNum changeCurrentNum;
    private PagerAdapter vpAdapter;
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wrong_reading);
        initView();
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        // collectionList must be present and position must index it, since the item at position is
        // read at once.
        collectionList = intent.getParcelableArrayListExtra("collectionList");
        position = intent.getIntExtra("position", 0);
        String wrongId = collectionList.get(position).getId();
        type = intent.getStringExtra("type");
        http = new MyWrongReadingHttp(this, this);
        // "1" requests a collection item; any other type requests a wrong item.
        if ("1".equals(type)) {
            http.requestMyCollectionReading(wrongId);
        } else {
            http.requestMyWrongReading(wrongId);
        }
    }

    public void initView() {
        view = findViewById(R.id.view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        scroll_view = (AutoScrollView) findViewById(R.id.scroll_view);
        ll_fragment = (AutoLinearLayout) findViewById(R.id.ll_fragment);
        bt_drag = (Button) findViewById(R.id.bt_drag);
        bt_drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the press started in the button's coordinates; only
                        // ACTION_MOVE is consumed by this listener.
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY() - startY;
                        // Adding 0.5 rounds a positive sum, so changeY 100 with moveY 20.3 gives
                        // (int) 120.8 = 120.
                        changeY = (int) (changeY + moveY + 0.5f);
                        //更新ll_framemen 的 topMargin
                        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
                        // Clamps the offset, so with moveMaxHeight 500 a changeY of 530 becomes
                        // 500 and the margin stops there.
                        if (changeY < 0) {
                            layoutParams.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            layoutParams.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            layoutParams.topMargin = changeY;
                        }
                        ll_fragment.setLayoutParams(layoutParams);
                        // The scroll view grows by the same offset the fragment container moved
                        // down.
                        setScrollViewHeight(viewTop + changeY);
                        return true;

                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // type must be set before onStart runs; only type "1" gets the collected icon and a click
        // that calls collectClick.
        if (type.equals("1")) {
            Drawable drawable = getResources().getDrawable(R.drawable.collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightText.setCompoundDrawables(drawable, null, null, null);
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // collectClick must have been set through setCollectClick before this is
                    // clicked.
                    collectClick.onCollectClick();
                }
            });
            title.setText("题目详情");

        } else if (type.equals("2")) {
            title.setText("错题详情");
        }
    }

    /**
     * 点击收藏按钮的 回调
     *
     * @param collectClick
     */
    public void setCollectClick(CollectClick collectClick) {
        this.collectClick = collectClick;
    }

    public interface CollectClick {
        void onCollectClick();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 0:
                // Every later request for a next item also lands here and rebuilds the page.
                wrongBean = http.getWrongBeans();
                initViewData(wrongBean);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (moveMaxHeight == 0) {
            // For example, a container of 800 and a button of 60 give 800 - 60 - 30 = 710; the
            // measurement repeats on later focus changes only while the result is 0.
            moveMaxHeight = ll_fragment.getMeasuredHeight() - bt_drag.getMeasuredHeight() - 30;
            viewTop = view.getTop();
            setScrollViewHeight(viewTop);
        }
    }

    private void initViewData(ReadSpecialDetialMap wrongBean) {
        questionLists = wrongBean.getQuestionList();
        // Reading types "1" to "3" map to titles; any other value leaves the title unchanged.
        switch (wrongBean.getReadingType()) {
            case "1":
                tv_title.setText("篇章词汇");
                break;
            case "2":
                tv_title.setText("信息匹配");
                break;
            case "3":
                tv_title.setText("篇章阅读");
                break;
        }
        // The passage is rendered as HTML.
        tv_content.setText(Html.fromHtml(wrongBean.getContent()));
        // The field is assigned and the container replaced each time an item loads.
        cutFragment(fragment = MyWrongReadAnalysisFragment.newInstance(wrongBean));
        fragment.setCollect2NextItem(new MyWrongReadAnalysisFragment.Collect2NextItem() {
            @Override
            public void nextItem() {
                // On the last item only a toast is shown; otherwise the next item is requested and
                // changeCurrentNum, which must be set, is notified.
                if (position != collectionList.size() - 1) {
                    position += 1;
                    String wrongId = collectionList.get(position).getId();
                    if ("1".equals(type)) {
                        http.requestMyCollectionReading(wrongId);
                    } else {
                        http.requestMyWrongReading(wrongId);
                    }
                    changeCurrentNum.changeNum();
                } else {
                    Toast toast = Toast.makeText(MyWrongReadingActivity.this, "没有更多了", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
            }
        });
        fragment.setReadOnTouch(new MyWrongReadAnalysisFragment.ReadOnTouch() {
            @Override
            public void onTouch(View view, MotionEvent event, float startx, int vpCurrentItem, PagerAdapter adapter) {
                // Records the fragment's pager page and adapter each time a touch is reported.
                currentItem = vpCurrentItem;
                vpAdapter = adapter;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // A left swipe, with the up x below the start x, on the pager's last page
                        // advances to the next item just as nextItem does.
                        if ((event.getX() - startx) < 0.0f) {
                            if (vpCurrentItem == adapter.getCount() - 1) {
                                if (position != collectionList.size() - 1) {
                                    position += 1;
                                    String wrongId = collectionList.get(position).getId();
                                    if ("1".equals(type)) {
                                        http.requestMyCollectionReading(wrongId);
                                    } else {
                                        http.requestMyWrongReading(wrongId);
                                    }
                                    changeCurrentNum.changeNum();
                                } else {
                                    Toast toast = Toast.makeText(MyWrongReadingActivity.this, "没有更多了", Toast.LENGTH_SHORT);
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    public void setChangeCurrentNum(ChangeCurrentNum changeCurrentNum) {
        this.changeCurrentNum = changeCurrentNum;
    }

    public interface ChangeCurrentNum {
        void changeNum();
    }

    /**
     * Replaces whatever is in rl_fragment; commitAllowingStateLoss and the empty catch mean a
     * failed swap leaves the old fragment without an error.
     */
    private void cutFragment(BaseFragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.rl_fragment, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * 改变滚动布局的高度
     */

    private void setScrollViewHeight(int height) {
        // Fresh params each time, with height overriding the MATCH_PARENT value.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        scroll_view.setLayoutParams(layoutParams);
    }

}

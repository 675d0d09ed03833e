/*
 * Shows a batch of up to ten words as swipeable pages, playing each word's pronunciation when its
 * page becomes current, and opens ReviewDetectionActivity when the user drags left on the last
 * page. onCreate reads the passed list and mode flag and builds the views. onStart cuts the slice
 * to show into mList, and only on the first start does initData set the counters, the adapter and
 * the listeners. The touch listener records the page a drag began on and fires the hand-off once
 * per visible period, guarded by isStart, which onResume clears. One Player is shared by page
 * changes and item taps, and it is stopped on hand-off and destroy.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.WordsListBean;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.view.MySeekBar;
import britetec.com.xinghuo_daying.view.MyViewPager;

public class WordShowActivity extends BaseActivity {

    /**
     * Launching intent, read again later in onStart, initData and the touch listener for "group",
     * "groupName" and "index".
     */
    private Intent i;
    private MySeekBar sb_seekbar;
    private TextView tv_currentnum;
    private TextView tv_totalnum;
    private MyViewPager viewpager;

    /**
     * The full list passed in; it is forwarded whole to the review screen, while mList holds only
     * the slice the pager shows.
     */
    private List<WordsListBean> wordsList;
    private List<WordsListBean> mList;
    private VPAdapter vpAdapter;
    private String groupName;
    private String groupId;
    private Player listenPlyer;

    /**
     * Page that was current at ACTION_DOWN, so the move handler tests the page where the drag
     * started rather than one the pager may already be scrolling to.
     */
    private int vpCurrentItem;
    private int moveX;
    private int startX;
    private boolean isWrong;
    /**
     * ACTION_MOVE arrives many times in one drag, so this flag keeps the review screen from being
     * started more than once.
     */
    private boolean isStart = false;
    private AutoRelativeLayout firstlayout;//　新手指导

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getIntent();
        wordsList = (List<WordsListBean>) i.getSerializableExtra("wordsList");
        isWrong = i.getBooleanExtra("isWrong", false);
        // A single player for this screen, reused for every word played here.
        listenPlyer = new Player();
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        //显示title
        if (!isWrong) {
            groupName = i.getStringExtra("groupName");
            groupId = i.getStringExtra("groupId");
            // Example with 25 words: "first" shows indices 0 to 9 and "second" shows 10 to 24 (15
            // words); with 8 words, "first" shows all 8.
            if (i.getStringExtra("group").equals("first")) {
                if (wordsList.size() > 10) {
                    // Copying the subList detaches mList from wordsList, because a subList is only
                    // a view backed by the original list.
                    mList = new ArrayList<>(wordsList.subList(0, 10));
                } else {
                    mList = new ArrayList<>(wordsList.subList(0, wordsList.size()));
                }
            } else if (i.getStringExtra("group").equals("second")) {
                mList = new ArrayList<>(wordsList.subList(10, wordsList.size()));
            }
            title.setText(groupName);
        } else {
            // In wrong-word mode only the first ten of the passed list are shown, each batch
            // starting from the list's head.
            if (wordsList.size() <= 10) {
                mList = new ArrayList<>(wordsList.subList(0, wordsList.size()));
            } else {
                mList = new ArrayList<>(wordsList.subList(0, 10));
            }
            title.setText("错词本");
        }

        // onStart runs again whenever the screen returns, and this check keeps adapter creation,
        // listener registration and the first playback to the first start, so listeners are not
        // added twice.
        if (vpAdapter == null) {
            initData();
        }
    }

    public void initView() {
        setContentView(R.layout.activity_wordshow);
        sb_seekbar = (MySeekBar) findViewById(R.id.sb_seekbar);
        tv_currentnum = (TextView) findViewById(R.id.tv_currentnum);
        tv_totalnum = (TextView) findViewById(R.id.tv_totalnum);
        viewpager = (MyViewPager) findViewById(R.id.viewpager);
        firstlayout = (AutoRelativeLayout) findViewById(R.id.firstlayout);
        // An empty stored value means the guide has never been shown; writing "have" straight away
        // hides it on every later launch.
        if (SharedPrefsUtil.getValue(this, "word_first2", "").equals("")) {
            firstlayout.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "word_first2", "have");
        } else {
            firstlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the guide overlay and stores "have" under the word_first1 key.
     */
    public void dismiss(View view) {
        firstlayout.setVisibility(View.GONE);
        SharedPrefsUtil.putValue(this, "word_first1", "have");
    }

    public void initData() {

        // This default maximum is kept for study groups and replaced in wrong-word mode below.
        sb_seekbar.setMax(wordsList.size());

        if (isWrong) {
            tv_totalnum.setText("" + wordsList.size());
            // "index" counts batches of ten already done. Example: index 2 with 7 words passed
            // gives current "20", seekbar max 27 and progress 20.
            tv_currentnum.setText("" + getIntent().getIntExtra("index", 0) * 10);
            sb_seekbar.setMax(wordsList.size() + getIntent().getIntExtra("index", 0) * 10);
            sb_seekbar.setProgress(getIntent().getIntExtra("index", 0) * 10);
        } else {
            // Example with 25 words in "second": current "10", total "15", seekbar max 25 and
            // progress 10.
            if (i.getStringExtra("group").equals("second")) {
                tv_currentnum.setText("10");
                sb_seekbar.setProgress(10);
                tv_totalnum.setText("" + (wordsList.size() - 10));
            } else {
                tv_currentnum.setText("0");
                sb_seekbar.setProgress(0);
                tv_totalnum.setText("" + wordsList.size());
            }
        }

        // The adapter holds the same mList reference, so page positions map one to one onto mList
        // indices used by onPageSelected.
        viewpager.setAdapter(vpAdapter = new VPAdapter(mList));
        // The page listener is added afterwards and does not fire for the first page, so the first
        // word is played here when mList has one.
        if (!mList.isEmpty()) {
            listenPlyer.playUrl(mList.get(0).getPronunciationUrl());
        }

        initListener();
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on each change of page and plays that page's word.
                listenPlyer.playUrl(mList.get(position).getPronunciationUrl());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the pager still receive every event, so normal swiping
                // keeps working.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        vpCurrentItem = viewpager.getCurrentItem();
                        startX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Negative means the finger moved left. Example: start 300, now 250.6
                        // gives -49.4 + 0.5 = -48.9, truncated to -48.
                        moveX = (int) (event.getX() - startX + 0.5f);
                        // Only a leftward drag that began on the last page triggers, and only
                        // while isStart is false.
                        if (vpCurrentItem == vpAdapter.getCount() - 1 && !isStart && moveX < 0) {
                            if (isWrong) {
                                Intent intent = new Intent(WordShowActivity.this, ReviewDetectionActivity.class);
                                // Passes the full wordsList, not just the shown slice, plus the
                                // same batch index so the next screen keeps the count going.
                                intent.putExtra("wordsList", (Serializable) wordsList);
                                intent.putExtra("isWrong", true);
                                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                                startActivity(intent);
                                finish();
                                isStart = true;
                            } else {
                                Intent intent = new Intent(WordShowActivity.this, ReviewDetectionActivity.class);
                                intent.putExtra("wordsList", (Serializable) wordsList);
                                intent.putExtra("groupName", groupName);
                                intent.putExtra("groupId", groupId);
                                if (i.getStringExtra("group").equals("first")) {
                                    intent.putExtra("group", "first");
                                } else if (i.getStringExtra("group").equals("second")) {
                                    intent.putExtra("group", "second");
                                }
                                intent.putExtra("from", "study");
                                startActivity(intent);
                                finish();
                                isStart = true;
                            }
                            // Stops audio, since this screen has just been finished.
                            listenPlyer.stop();
                        }
                        break;
                }
                return false;
            }
        });
    }

    // 允许再次滑过最后一页进入检测
    @Override
    protected void onResume() {
        super.onResume();
        isStart = false;
    }

    /**
     * Builds a new page view for each position without reuse; isViewFromObject compares directly
     * because instantiateItem returns the view itself as the key.
     */
    private class VPAdapter extends PagerAdapter {

        private List<WordsListBean> list;

        public VPAdapter(List<WordsListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final WordsListBean wordsListBean = list.get(position);
            final View view = View.inflate(getBaseContext(), R.layout.vp_item_wordshow, null);
            TextView tv_word = (TextView) view.findViewById(R.id.tv_word);
            AutoLinearLayout rela1 = (AutoLinearLayout) view.findViewById(R.id.rela1);
            TextView tv_variety = (TextView) view.findViewById(R.id.tv_variety);
            TextView tv_property = (TextView) view.findViewById(R.id.tv_property);
            TextView tv_example = (TextView) view.findViewById(R.id.tv_example);
            TextView tv_example_ex = (TextView) view.findViewById(R.id.tv_example_ex);

            tv_word.setText(wordsListBean.getWord());
            tv_variety.setText("[" + wordsListBean.getPhoneticSymbol() + "]");
            tv_property.setText(wordsListBean.getParaphrase());
            // Two full-width spaces and a normal space indent the example sentence.
            tv_example.setText("\u3000\u3000 " + wordsListBean.getExampleSentence());
            tv_example_ex.setText(wordsListBean.getExampleReference());

            rela1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping the row replays this page's word, taken from the final bean captured
                    // when the page was built.
                    listenPlyer.playUrl(wordsListBean.getPronunciationUrl());
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager no longer keeps alive.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sound still playing once the activity is gone.
        listenPlyer.stop();
    }
}

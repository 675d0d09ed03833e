/*
 * Lists the words of either a study group or the wrong-word book, fetched from the server, and
 * launches study, review or wrong-word practice from them. The "wrongOrWords" extra selects the
 * mode: "words" takes the group at itemNum from the passed group list and requests its words, and
 * "wrong" requests the wrong-word list. Each request reports back through onRequestSuccess with an
 * action code (0 or 8), which stores the list and runs initData to set button states, the count
 * and the list adapter. A partial wake lock is held between onResume and onPause, and tapping a
 * row highlights it and plays the word.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.WordGroupListBean;
import britetec.com.xinghuo_daying.bean.WordsListBean;
import britetec.com.xinghuo_daying.bean.WordsMapBean;
import britetec.com.xinghuo_daying.bean.WrongWordMapBean;
import britetec.com.xinghuo_daying.http.WordsListHttp;
import britetec.com.xinghuo_daying.http.WrongWordsHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class WordsListActivity extends BaseActivity {

    /**
     * Index into wordGroupListList of the group to show; onNewIntent moves it on by one.
     */
    private int itemNum;
    private String groupName;
    private String groupId;
    private Intent intent;
    private Intent i;
    private TextView tv_wrong_num;
    private ListView lv_wrong;
    private AutoLinearLayout ll_study_review;
    private TextView tv_wipe_out_wrong;
    private TextView tv_review;
    private TextView tv_study;

    private List<WordsListBean> wordsList;
    private List<WordGroupListBean> wordGroupListList;
    private LVWrongAdapter lvWrongAdapter;
    private Player listenPlayer;
    private WordGroupListBean wordGroupListBean;
    private WordsMapBean wordsMap;
    private WrongWordMapBean wrongWordMap;
    private WordsListHttp wordsListHttp;
    private WrongWordsHttp wrongWordsHttp;
    private String wrongOrWords;
    /**
     * Position of the highlighted row; -1 means no row is highlighted.
     */
    private int lvClickItem = -1;
    /**
     * Stays "-1" until a words response arrives; "1" allows review, and "0" makes the review
     * button show a hint instead.
     */
    private String hasReport = "-1";
    private AutoRelativeLayout firstlayout;//　新手指导

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible, on top of the CPU wake lock below.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        i = getIntent();
        wrongOrWords = i.getStringExtra("wrongOrWords");
        itemNum = i.getIntExtra("itemNum", 0);
        listenPlayer = new Player();
        initView();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created once here; onResume acquires it and onPause releases it, so each acquire is
        // paired with a release.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");

    }

    public void initView() {
        setContentView(R.layout.activity_wrongbooklist);

        tv_wrong_num = (TextView) findViewById(R.id.tv_wrong_num);
        lv_wrong = (ListView) findViewById(R.id.lv_wrong);
        tv_wipe_out_wrong = (TextView) findViewById(R.id.tv_wipe_out_wrong);
        ll_study_review = (AutoLinearLayout) findViewById(R.id.ll_study_review);
        tv_study = (TextView) findViewById(R.id.tv_study);
        tv_review = (TextView) findViewById(R.id.tv_review);
        firstlayout = (AutoRelativeLayout) findViewById(R.id.firstlayout);
        // Same first-run guide rule as the word pages: shown once, then hidden after "have" is
        // stored.
        if (SharedPrefsUtil.getValue(this, "word_first1", "").equals("")) {
            firstlayout.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "word_first1", "have");
        } else {
            firstlayout.setVisibility(View.GONE);
        }
    }

    public void dismiss(View view) {
        firstlayout.setVisibility(View.GONE);
        SharedPrefsUtil.putValue(this, "word_first1", "have");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so the request is sent again and the list
        // is refreshed each time.
        if (wrongOrWords.equals("words")) {//初中高练分级
            tv_wipe_out_wrong.setVisibility(View.GONE);
            wordGroupListList = (List<WordGroupListBean>) i.getSerializableExtra("wordGroupListList");
            wordGroupListBean = wordGroupListList.get(itemNum);
            groupName = wordGroupListBean.getName();
            groupId = wordGroupListBean.getId();
            title.setText(groupName);
            //请求服务器返回单词列表
            wordsListHttp = new WordsListHttp(this, this);
            wordsListHttp.request(groupId);

        } else if (wrongOrWords.equals("wrong")) {//错词本
            ll_study_review.setVisibility(View.GONE);
            tv_wipe_out_wrong.setVisibility(View.VISIBLE);
            title.setText("错词本");

            wrongWordsHttp = new WrongWordsHttp(this, this);
            wrongWordsHttp.request(0, 1);

        }
    }


    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }

    @Override
    public void onRequestSuccess(int action) {
        // Action 0 is the group words reply and 8 is the wrong-word reply; each replaces wordsList
        // before the screen is rebuilt.
        if (action == 0) {//words
            wordsMap = wordsListHttp.getWordsMap();
            wordsList = wordsMap.getWordList();
            hasReport = wordsMap.getHasReport();
        } else if (action == 8) {//wrong
            wrongWordMap = wrongWordsHttp.getWrongWordMap();
            wordsList = wrongWordMap.getWordList();
        }
        // Runs on every successful reply, building a new adapter and setting the click listeners
        // again.
        initData();
    }

    public void initData() {
        if (wrongOrWords.equals("words")) {
            // Review looks enabled when the server reports "1" or a true boolean is stored under
            // the group id key; onClick checks the same condition again, because selection only
            // changes how the button looks.
            if (!hasReport.equals("1") && !SharedPrefsUtil.getValue(this, groupId + "", false)) {
                tv_review.setSelected(false);
            } else {
                tv_review.setSelected(true);
            }
            SharedPrefsUtil.putValue(this, "reviewWordsTotalNum", wordsList.size());

        } else if (wrongOrWords.equals("wrong")) {
            if (wordsList.size() == 0) {
                tv_wipe_out_wrong.setSelected(false);
                tv_wipe_out_wrong.setEnabled(false);
            } else {
                tv_wipe_out_wrong.setSelected(true);
                tv_wipe_out_wrong.setEnabled(true);
                // Saved only when the list is non-empty; WrongAllOverActivity shows this value as
                // the number of words cleared, so an empty list leaves the old value in place.
                SharedPrefsUtil.putValue(this, "wrongWordsTotalNum", wordsList.size());
            }
        }

        tv_wrong_num.setText("共" + wordsList.size() + "个单词");
        lvWrongAdapter = new LVWrongAdapter();
        lv_wrong.setAdapter(lvWrongAdapter);

        initOnClickListener();
    }

    private void initOnClickListener() {
        tv_wipe_out_wrong.setOnClickListener(this);
        tv_study.setOnClickListener(this);
        tv_review.setOnClickListener(this);
        // Stores the tapped position and redraws the list so getView moves the highlight, then
        // plays that word.
        lv_wrong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                lvClickItem = position;
                lvWrongAdapter.notifyDataSetChanged();
                listenPlayer.playUrl(wordsList.get(position).getPronunciationUrl());
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // BaseActivity's handler runs first, and the switch then handles only this screen's three
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_wipe_out_wrong://消灭错词
                // No "index" extra is passed, so WordShowActivity starts its wrong-word count at
                // batch 0.
                intent = new Intent(WordsListActivity.this, WordShowActivity.class);
                intent.putExtra("wordsList", (Serializable) wordsList);
                intent.putExtra("isWrong", true);
                startActivity(intent);
                break;
            case R.id.tv_study:
                intent = new Intent(WordsListActivity.this, WordShowActivity.class);
                intent.putExtra("wordsList", (Serializable) wordsList);
                intent.putExtra("groupName", groupName);
                // Study always starts at the "first" batch; WordShowActivity's swipe on the last
                // page then leads to review.
                intent.putExtra("group", "first");
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                // The study count comes from the words reply, which is only requested in "words"
                // mode.
                int totalStudyNum = wordsMap.getStudyNum();
                SharedPrefsUtil.putValue(this, "historyStudyNum", totalStudyNum);
                break;
            case R.id.tv_review:
                // 选中状态可以按，灰色状态不让按。
                if (hasReport.equals("1") || SharedPrefsUtil.getValue(this, groupId + "", false)) {
                    if (LoginUtil.checkLogin(WordsListActivity.this, true)) {
                        intent = new Intent(this, ReviewDetectionActivity.class);
                        intent.putExtra("wordsList", (Serializable) wordsList);
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("groupId", groupId);
                        // "total" and "review" mark this start as a review of the whole group,
                        // unlike the "study" start from WordShowActivity.
                        intent.putExtra("group", "total");
                        intent.putExtra("from", "review");
                        startActivity(intent);
                    }
                } else if (hasReport.equals("0")) {
                    Toast toast = Toast.makeText(this, "学习后才能复习哦~", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }

                break;
        }
    }


    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The new intent's extras are not read. The next onStart loads the following group from
        // the original list (the last group stays the last), with the mode read from prefs. If
        // that pref is missing, the mode becomes "null" and nothing loads.
        itemNum = Math.min(itemNum + 1, wordGroupListList.size() - 1);
        wrongOrWords = SharedPrefsUtil.getValue(getBaseContext(), "wrongOrWords", "null");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listenPlayer.stop();
    }

    /**
     * Reads the wordsList field directly, so its count and rows follow whatever list the latest
     * reply stored.
     */
    private class LVWrongAdapter extends MyBaseAdapter {

        @Override
        public int getCount() {
            return wordsList.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            WordsListBean wordsListBean = wordsList.get(position);
            LvViewHolder holder = null;
            // Inflates a row only when none is recycled, keeping the found views in a tagged
            // holder for reuse.
            if (view == null) {
                holder = new LvViewHolder();
                view = View.inflate(getBaseContext(), R.layout.lvitem_wrongbook, null);
                holder.ll_item = (AutoLinearLayout) view.findViewById(R.id.ll_item);
                holder.tv_word = (TextView) view.findViewById(R.id.tv_word);
                holder.tv_explanation = (TextView) view.findViewById(R.id.tv_explanation);
                view.setTag(holder);
            } else {
                holder = (LvViewHolder) view.getTag();
            }

            holder.tv_word.setText(wordsListBean.getWord());
            holder.tv_explanation.setText(wordsListBean.getParaphrase());

            // Both branches set the background, so a recycled row never keeps the highlight of the
            // row it last showed.
            if (lvClickItem == position) {
                holder.ll_item.setBackgroundColor(Color.parseColor("#fbfbfb"));
            } else {
                holder.ll_item.setBackgroundColor(Color.WHITE);
            }
            return view;
        }
    }

    private class LvViewHolder {
        private AutoLinearLayout ll_item;
        private TextView tv_word;
        private TextView tv_explanation;
    }


}

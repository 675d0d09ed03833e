/*
 * Shows the words of one word type at one level in a pull-to-refresh list and opens a word's
 * detail screen on tap. onCreate reads the name, type id and level extras and requests the first
 * page. onRequestSuccess with code 0 takes the whole list from CommonWordsListHttp, splits it at
 * index 600 into a front part and a second part, and updates the list and its pull state. Pull-up
 * asks for the next page only while the http object reports more data. A tap sends the detail
 * screen only the part that holds the word, with the word's index inside that part and a part
 * marker of "1" or "2".
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.NewWord;
import britetec.com.xinghuo_daying.http.CommonWordsListHttp;

/**
 * 常用词汇单词列表
 */
public class CommonWordsListActivity extends BasePullActivity {

    private ArrayList<NewWord> commonWordList;
    private CommonWordsListAdapter adapter;
    private PullToRefreshListView pullListView;
    private String name;
    private CommonWordsListHttp commonWordsListHttp = new CommonWordsListHttp(this, this);
    private String wordTypeId;
    private String levelType;
    /**
     * frontpartWordList holds indexes 0 to 599 of the loaded list. secondpardWordList holds index
     * 600 onward and is only assigned when the list has more than 600 words.
     */
    private ArrayList<NewWord> frontpartWordList;
    private ArrayList<NewWord> secondpardWordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_words_list);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        wordTypeId = intent.getStringExtra("wordTypeId");
        levelType = intent.getStringExtra("levelType");
        adapter = new CommonWordsListAdapter();
        pullListView.getRefreshableView().setDividerHeight(1);//设置分割线高度
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(this);
        // name, wordTypeId and levelType arrive as extras from the row click in CommonWordsActivity.
        commonWordsListHttp.requestFirst(wordTypeId, levelType);//获得数据
        showProgress(true);//显示进度条
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // The cast requires getCommonWordList to return an ArrayList; any other list type
            // throws a ClassCastException here.
            commonWordList = (ArrayList<NewWord>) commonWordsListHttp.getCommonWordList();
            // With fewer than 601 words the whole list is the front part; otherwise the list
            // splits at 600. For 750 words the front part is indexes 0 to 599 (600 words) and the
            // second part is 600 to 749 (150 words). For exactly 601 words the second part holds
            // one word. subList returns a view of the list, so each part is copied into its own
            // ArrayList before it is put in an intent.
            if (commonWordList.size() < 601) {
                frontpartWordList = new ArrayList<NewWord>(commonWordList.subList(0, commonWordList.size()));
            } else {
                frontpartWordList = new ArrayList<NewWord>(commonWordList.subList(0, 600));
                secondpardWordList = new ArrayList<NewWord>(commonWordList.subList(600, commonWordList.size()));
            }
            adapter.notifyDataSetChanged();
            // The refresh mode is chosen from the loaded list. Then the running pull, if there is
            // one, is ended and the empty view is set.
            setRefreshMode(pullListView, commonWordList);
            cancelRefresh(pullListView);
            setEmptyView(pullListView.getRefreshableView());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads from the first page with the same word type and level.
        commonWordsListHttp.requestFirst(wordTypeId, levelType);//获得数据
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When isHasMore is false no request is sent. The pull indicator is stopped here and a
        // no-more-data toast is shown.
        if (commonWordsListHttp.isHasMore()) {
            commonWordsListHttp.requestNext(wordTypeId, levelType);
        } else {
            cancelRefresh(pullListView);
            UiUtil.showShortToast(CommonWordsListActivity.this, "没有更多数据了");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is the type name passed in as an extra by the previous screen.
        setHeadTitle(name);
    }

    private class CommonWordsListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return commonWordList == null ? 0 : commonWordList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;//返回当前position
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonWordsListViewHolder holder = null;
            if (convertView == null) {
                holder = new CommonWordsListViewHolder();
                convertView = View.inflate(CommonWordsListActivity.this, R.layout.item_new_words, null);
                holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);

                convertView.setTag(holder);
            } else {
                holder = (CommonWordsListViewHolder) convertView.getTag();
            }
            final NewWord commonWord = commonWordList.get(position);
            holder.tvWord.setText(commonWord.getWord());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The tapped position picks the part. Below 600 the front part is sent with
                    // the same index and type "1"; otherwise the second part is sent with the
                    // index shifted down by 600 and type "2". Positions of 600 or more exist only
                    // when the list was split, and that is when secondpardWordList is assigned.
                    // For a 750-word list, position 650 sends type "2" and position 50 within the
                    // 150-word second part.
                    if (position < 600) {
                        Intent intent = new Intent(CommonWordsListActivity.this, WordsDetailActivity.class);
                        intent.putExtra("newWord", commonWord);
                        // The index within the part passed as wordList; for the front part it is
                        // also the index in the whole list.
                        intent.putExtra("position", position);
                        intent.putExtra("type", "1");
                        intent.putExtra("wordList", frontpartWordList);
                        Log.i("tag", "frontpartWordList的size大小--->" + frontpartWordList.size());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommonWordsListActivity.this, WordsDetailActivity.class);
                        intent.putExtra("newWord", commonWord);
                        intent.putExtra("position", position - 600);
                        intent.putExtra("type", "2");
                        intent.putExtra("wordList", secondpardWordList);
                        Log.i("tag", "secondpartWordList的size大小--->" + secondpardWordList.size());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        class CommonWordsListViewHolder {
            TextView tvWord;
        }
    }
}

/*
 * Lists the word groups for one id. It also sets a mark on the toolbar's wrong-word link when the
 * server's wrong-word list differs from the copy stored on the device. Each resume asks the
 * presenter for both lists. The groups arrive in onSuccess, which builds a new adapter, and the
 * wrong words arrive in loadWrongWordSuccess, which sets the observable mark that the toolbar
 * holds. Tapping a row records a tracking event and opens the word list with all the groups and
 * the tapped position.
 */
package britetec.com.xinghuo_daying.ui.sp_words.group_list;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordGroupListBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.WordGroup;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordGroupListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class WordGroupListActivity extends BaseActivity<WordGroupListPresenter, ActivityWordGroupListBinding> implements WordGroupListContract.View {

    /**
     * The id chooses which groups the presenter loads. The title heads the toolbar and fills the
     * fourth tracking level.
     */
    @Extra("id")    public String id;
    @Extra("title")    public String title;

    private SPWordGroupListAdapter adapter;
    /**
     * This stays null until the first onSuccess. The row click handler reads it, and there are no
     * rows to tap before it is set.
     */
    private List<WordGroup> wordGroupList;
    private List<SPWord> wordList;
    /**
     * The mark is handed to the toolbar once in initView, so later set calls change the mark
     * without rebinding.
     */
    private ObservableBoolean mark = new ObservableBoolean(false);


    @Override
    public int getLayoutId() {
        return R.layout.activity_word_group_list;
    }

    @Override
    public void initView() {
        mViewBinding.tlWordGroupList.setExit(v -> finish());
        mViewBinding.tlWordGroupList.setTitle(title);
        mViewBinding.tlWordGroupList.setRightText("错词本");
        mViewBinding.tlWordGroupList.setRightClick(v -> TRouter.go("sp_wrong_word_list"));
        mViewBinding.tlWordGroupList.setShowMark(mark);
        mViewBinding.rvWordGroupList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvWordGroupList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#E1E1E1").dashWidth(5).create());
        mViewBinding.rvWordGroupList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sensorsSection(wordGroupList.get(position).getName());
                TRouter.go("spword_list", Ext.EXT.append("list", wordGroupList).put("index", position));
            }
        });
    }

    /**
     * A JSON error is only logged, and the event is then not sent.
     */
    private void sensorsSection(String sectionName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", sectionName);
            properties.put("sectionFirstLevel", "首页");
            properties.put("sectionSecondLevel", "提分练习");
            properties.put("sectionThirdLevel", "背单词");
            properties.put("sectionFourthLevel", title);
            properties.put("sectionFifthLevel", sectionName);
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back to this screen reloads the groups and
        // recomputes the mark.
        mPresenter.getWordGroup(id);
        mPresenter.getWrongWordList();
    }

    @Override
    public void onSuccess(List<WordGroup> wordGroupList) {
        this.wordGroupList = wordGroupList;
        adapter = new SPWordGroupListAdapter(R.layout.item_word_group_list, this.wordGroupList);
        mViewBinding.rvWordGroupList.setAdapter(adapter);
    }

    @Override
    public void loadWrongWordSuccess(List<SPWord> wordList) {
        this.wordList = wordList;
        List<SPWord> localWords = SpUtil.getLocalWrongWords();
        // An empty server list always clears the mark. When the sizes differ, the mark is cleared
        // only if the device copy contains every server word, compared with equals. For example, 3
        // server words and a device copy of 5 that holds those 3 gives no mark, while any server
        // word missing from the device copy sets it.
        if (wordList.size() == 0) {
            mark.set(false);
        } else {
            if (wordList.size() != localWords.size()) {
                if (localWords.containsAll(wordList)) {
                    mark.set(false);
                } else {
                    mark.set(true);
                }
            } else {
                // With equal sizes the two lists are compared position by position by id, so the
                // same words in a different order also set the mark.
                if (isDifferent(localWords, wordList)) {
                    mark.set(true);
                } else {
                    mark.set(false);
                }
            }
        }
    }

    /**
     * words2 must be at least as long as words1; the only caller passes lists of equal size. The
     * method returns true at the first position whose ids differ.
     */
    private boolean isDifferent(List<SPWord> words1, List<SPWord> words2) {
        boolean different = false;
        for (int i = 0; i < words1.size(); i++) {
            if (!words1.get(i).getId().equals(words2.get(i).getId())) {
                different = true;
                break;
            }
        }
        return different;
    }


    /**
     * Errors from loading the groups arrive here with code -1 and are shown to the user.
     */
    @Override
    public void onError(int code, String errorMsg) {
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }
}

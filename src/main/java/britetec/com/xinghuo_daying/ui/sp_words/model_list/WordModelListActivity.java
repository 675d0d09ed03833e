/*
 * Shows the word books of one special practice as a list and opens a chosen book's word groups.
 * Each onResume asks the presenter for the books of the special's id, and the presenter calls
 * success, which rebuilds the list. A tap logs an analytics click event and then goes through the
 * login-guarded goNext to the "word_group_list" route.
 */
package britetec.com.xinghuo_daying.ui.sp_words.model_list;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordModelListBinding;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.WordModel;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordModelListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 用途： 专项练习--背单词--单词本列表页面
 */
public class WordModelListActivity extends BaseActivity<WordModelListPresenter, ActivityWordModelListBinding> implements WordModelListContract.View {
    @Extra("special")
    public Special special;//专项

    /**
     * Null until the first success call, which replaces it. The item listener indexes into it by
     * adapter position.
     */
    private List<WordModel> wordModelList;//单词本

    private SPWordModelListAdapter adapter;

    public WordModelListActivity() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is fetched again each time. It needs
        // the "special" extra to be set, because its id is read here.
        mPresenter.getWordModel(special.getId());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.tlWordModelList.setExit(v -> finish());
        mViewBinding.tlWordModelList.setTitle("背单词");
        // The listener is attached as an item-touch listener on the RecyclerView, so it stays in
        // place when success later swaps the adapter.
        mViewBinding.rvWordModelList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sensorsSection(wordModelList.get(position).getName());
                goNext(wordModelList.get(position).getName(), wordModelList.get(position).getId());
            }
        });
    }

    /**
     * The one argument is used both as sectionName and as the fourth level under a fixed
     * three-level path. A JSONException is only logged, so a failed event never stops navigation.
     */
    private void sensorsSection(String position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sectionName", position);
            jsonObject.put("sectionFirstLevel", "首页");
            jsonObject.put("sectionSecondLevel", "提分练习");
            jsonObject.put("sectionThirdLevel", "背单词");
            jsonObject.put("sectionFourthLevel", position);
            SensorsUtils.sensorsTrack("sectionClick", jsonObject);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    // 未登录时由 LoginAspect 跳转到登录页
    @Login
    private void goNext(String title, String id) {
        // Passes the book name as "title" and its id as "id" to the group list screen.
        TRouter.go("word_group_list", Ext.EXT.create()
                .append("title", title)
                .put("id",id));
    }
    @Override
    public void success(List<WordModel> spWordModels) {
        this.wordModelList = spWordModels;

        // A new adapter and layout manager are made on each call, so every refetch in onResume
        // resets the list and its scroll position.
        adapter = new SPWordModelListAdapter(R.layout.item_word_model_list, this.wordModelList);

        mViewBinding.rvWordModelList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvWordModelList.setAdapter(adapter);
    }

    @Override
    public void onError(int code, String message) {
        // Only the message is shown; the code is ignored.
        ToastUtil.show(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_model_list;
    }
}

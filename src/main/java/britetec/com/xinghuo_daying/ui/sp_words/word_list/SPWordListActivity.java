/*
 * Shows the words of one chosen word group, plays a word's sound when its row is tapped, and opens
 * the learn or review screens. The group list and chosen index come in as extras. The current
 * group's id is kept in static fields, and each onResume asks the presenter to load that group.
 * The result comes back through onSuccess, which rebuilds the adapter and sets whether review is
 * allowed. A broadcast receiver, registered during data setup and unregistered in onDestroy, lets
 * other screens trigger review, move to the next group, or open the wrong-word list.
 */
package britetec.com.xinghuo_daying.ui.sp_words.word_list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpwordListBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.SPWordList;
import britetec.com.xinghuo_daying.model.WordGroup;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

/**
 * 单词列表（背单词）
 */

public class SPWordListActivity extends BaseActivity<SPWordListPresenter,ActivitySpwordListBinding> implements SPWordListContract.View {


    @Extra("list")
    public List<WordGroup> wordGroupList;//单词组列表

    @Extra("index")
    public int index;//选中的单词组的下标

    private SPWordListAdapter adapter;

    private WordSounder sounder;

    /**
     * Public and static, so it holds the last loaded group at class level; FLAG_NEXT rewrites it
     * so that later reloads use the new group.
     */
    public static String groupId;//所选单词组id

    private BroadcastReceiver mReceiver;

    /**
     * Values of the "flag" int extra read by the receiver; any other value, including the default
     * 0, is ignored.
     */
    public static final int FLAG_REVIEW = 8;//流程标志

    public static final int FLAG_NEXT = 9;

    public static final int FLAG_WRONGBOOK = 10;

    public static String ACTION_SPWORD = "action_sp_word";

    private List<SPWord> spWordList;

    /**
     * Bound to the layout as canReview; onSuccess sets it again on every load.
     */
    private ObservableBoolean canreview;//是否可复习

    /**
     * Only one row is highlighted at a time: the previously tapped row is reset to white when
     * another is tapped.
     */
    private View selectedView;//被选中的item

    public static String parentIds;//父id关系


    @Override
    public int getLayoutId() {
        return R.layout.activity_spword_list;
    }

    @Override
    public void initView() {

            mViewBinding.tlWordList.setExit(v -> finish());
            mViewBinding.tlWordList.setTitle(wordGroupList.get(index).getName());

            canreview = new ObservableBoolean(false);
            mViewBinding.setCanReview(canreview);

            mViewBinding.rvWordList.setLayoutManager(new LinearLayoutManager(this));
            mViewBinding.rvWordList.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                    .color("#E1E1E1")
                    .dashWidth(5)
                    .create());
            mViewBinding.rvWordList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectedView != null) {
                        selectedView.setBackgroundResource(R.color.white);
                        view.setBackgroundResource(R.color.bac_gray);
                        selectedView = view;
                    } else {
                        view.setBackgroundResource(R.color.bac_gray);
                        selectedView = view;
                    }
                    // position indexes spWordList, the same list given to the current adapter, so
                    // the tapped row and the played URL match.
                    sounder.playUrl(spWordList.get(position).getPronunciationUrl());
                }
            });
            checkFirst();
    }

    @Override
    public void initData() {

            sounder = new WordSounder();
            groupId = wordGroupList.get(index).getId();
            parentIds = wordGroupList.get(index).getParentIds();
            initReceiver();
    }

    /**
     * 刷新列表
     */
    @Override
    protected void onResume() {
        super.onResume();

            // Runs on every resume, so coming back from the learn or review screens fetches the
            // group again and refreshes the review state.
            mPresenter.loadSPWordList(groupId);

    }

    @Override
    public void onSuccess(SPWordList list) {
        // Review is allowed when the server reports hasReport "1" or the locally saved record for
        // this group is set; for example, hasReport "0" with no record leaves it false.
        if (list.getHasReport().equals("1") || SpUtil.getSPWordRecord(groupId)) {
            canreview.set(true);
        } else {
            canreview.set(false);
        }

        spWordList = list.getWords();

        mViewBinding.setTotalCount("共" + spWordList.size() + "个单词");

        // A new adapter is built for every load and replaces the previous one, including after
        // FLAG_NEXT switches groups.
        adapter = new SPWordListAdapter(R.layout.item_spword_list, spWordList);

        mViewBinding.rvWordList.setAdapter(adapter);
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * 第一次进入显示引导
     */
    private void checkFirst() {
        // The guide image is added over the content frame at most once; the flag is written even
        // if no root frame was found or the image is never tapped.
        if (SpUtil.getSpWordListFirst()) {
            ViewGroup rootViewGroup = getRootViewGroup(mViewBinding.rvWordList);
            if (rootViewGroup != null) {
                ImageView guideView = new ImageView(mContext);
                guideView.setScaleType(ImageView.ScaleType.FIT_XY);
                guideView.setImageResource(R.drawable.sp_word_list_first);
                guideView.setOnClickListener(v -> rootViewGroup.removeView(guideView));
                rootViewGroup.addView(guideView);
            }
            SpUtil.putSpWordListFirst();
        }

    }

    /**
     * Climbs the parent chain recursively until it reaches the FrameLayout with id
     * android.R.id.content, and returns null if the chain ends first.
     */
    private ViewGroup getRootViewGroup(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            if (parent instanceof FrameLayout && parent.getId() == android.R.id.content) {
                return parent;
            } else if (parent instanceof View) {
                return getRootViewGroup(parent);
            }
        }
        return null;
    }

    /**
     * 点击事件
     *
     */
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_learn:
                SensorsUtils.sensorsLearn("背单词","学习");
                    // spWordList stays null until the first onSuccess, so a tap before loading
                    // finishes does nothing.
                    if (spWordList != null && wordGroupList != null)
                        TRouter.go("word_show", Ext.EXT.append("words", spWordList).append("title", wordGroupList.get(index).getName()).put("fromWrong", false));
                break;
            case R.id.tv_review:
                SensorsUtils.sensorsLearn("背单词","复习");
                goReview();
                break;
        }
    }

    /**
     * 去复习
     */
    @Login
    private void goReview() {
        // Passes the same title and words as the FLAG_REVIEW branch of the receiver.
        if (spWordList != null && wordGroupList != null)
            TRouter.go("word_review", Ext.EXT.append("title", wordGroupList.get(index).getName()).put("words", spWordList));
    }


    @Override
    protected void onPause() {
        super.onPause();
        sounder.release();
    }


    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    switch (intent.getIntExtra("flag", 0)) {
                        case FLAG_REVIEW:
                            TRouter.go("word_review", Ext.EXT.append("title", wordGroupList.get(index).getName()).put("words", spWordList));
                            break;
                        case FLAG_NEXT:
                            // Advances only when a later group exists; for example, with 3 groups
                            // and index 2 it shows the last-group toast instead.
                            if (index < wordGroupList.size() - 1) {
                                index += 1;
                                mViewBinding.tlWordList.setTitle(wordGroupList.get(index).getName());
                                groupId = wordGroupList.get(index).getId();
                                parentIds = wordGroupList.get(index).getParentIds();
                                // Loads the new group directly, because this screen may already be
                                // resumed and onResume would not run again.
                                mPresenter.loadSPWordList(groupId);
                            } else {
                                ToastUtil.show("已经是最后一组咯~");
                            }
                            break;
                        case FLAG_WRONGBOOK:
                            TRouter.go("sp_wrong_word_list");
                            break;
                    }
                }
            }
        };
        // onDestroy unregisters this same receiver instance.
        registerReceiver(mReceiver, new IntentFilter(ACTION_SPWORD));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}

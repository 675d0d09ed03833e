/*
 * Lists the words of one category, or the user's new-word book when classifyId is empty, in a
 * paged RecyclerView with pull-to-refresh. initData requests the first page, a refresh reloads
 * from offset 0, and scrolling to the end asks for the next page at offset totalList.size() until
 * the list holds the presenter's total. Results arrive through dataResponse and onError, which
 * branch on the request-type code. In the new-word book a long press offers removal, which is held
 * in pendingRemovals until the server confirms it, and a tap opens the detail screen with the list
 * and the tapped position.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.list;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.chad.library.adapter.base.support.listener.OnItemLongClickListener;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWorldListBinding;
import britetec.com.xinghuo_daying.model.NewWord;
import britetec.com.xinghuo_daying.ui.assorted.word.adapter.WordListAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class WorldListActivity extends BaseActivity<WordListPresenter, ActivityWorldListBinding> implements WorldListContract.View {
    /**
     * An empty value means the new-word book. It must not be null, since equals is called on it.
     */
    @Extra("id")
    public String classifyId;

    /**
     * When this is null, the title and the analytics label fall back to the new-word book name.
     */
    @Extra("name")
    public String classifyName;

    /**
     * This is the same list the adapter was built with, so the branches in dataResponse refill it
     * in place.
     */
    private List<NewWord> totalList;
    private WordListAdapter mAdapter;
    private CustomAlertDialog dialog;
    // Word ids of removals awaiting a response, keyed by the position sent with the request.
    private HashMap<Integer, Object> pendingRemovals = new HashMap<>();

    @Override
    public void initView() {
        mViewBinding.tlWlTitle.setTitle(classifyName == null ? "生词本" : classifyName);

        totalList = new ArrayList<>();

        mAdapter = new WordListAdapter(R.layout.item_world_list, totalList);

        mViewBinding.srlWlContent.setColorSchemeResources(R.color.colorAccent);

        mViewBinding.rvWlContent.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvWlContent.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        initEvent();
    }

    private void initEvent() {

        mViewBinding.tlWlTitle.setExit(v -> finish());

        mViewBinding.srlWlContent.setOnRefreshListener(() -> mPresenter.loadWorlds(mPresenter.RELOAD, classifyId, 0));

        mAdapter.setOnLoadMoreListener(() -> {
            // For example, with 20 words loaded and a total of 45, the next request starts at
            // offset 20; at 45 of 45 the adapter is told that no more data is coming.
            if (totalList.size() < mPresenter.total) {
                mPresenter.loadWorlds(mPresenter.MORE, classifyId, totalList.size());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvWlContent);

        // Removal by long press is offered only in the new-word book.
        if (classifyId.equals("")) {
            mViewBinding.rvWlContent.addOnItemTouchListener(new OnItemLongClickListener() {
                @Override
                public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    showRemoveDialog(position);
                }
            });
        }

        mViewBinding.rvWlContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sensorsSection(classifyName == null ? "生词本" : classifyName);

                HashMap<String, Object> map = new HashMap<>();
                // Passes the list and the tapped index, so the detail screen can page through the
                // same words starting from this one.
                map.put("total", totalList);
                map.put("position", position);
                map.put("isNews", classifyId.equals(""));
                TRouter.go("world_detail", map);
            }
        });
    }

    private void showRemoveDialog(final int position) {
        dialog = new CustomAlertDialog(this) {
            @Override
            public void onDialogConfirmClick() {
                // The id is recorded before the request is sent, so removeSuccess can still find
                // the row by id after earlier rows have been removed.
                pendingRemovals.put(position, totalList.get(position).id);
                mPresenter.removeWords(totalList.get(position).id, position);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setTitle("提示");
        dialog.setMessage("确定删除" + totalList.get(position).name + "？");
        dialog.setCancel("取消");
        dialog.setConfirm("确定");
        dialog.show();
        // GrowingIO analytics hooks for the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    @Override
    public void initData() {
        // The first page is requested from offset 0; dataResponse or onError hides the loading
        // dialog again.
        mPresenter.loadWorlds(mPresenter.DEFAULT, classifyId, 0);
        showLoadingDialog();
    }

    @Override
    public void dataResponse(int type, List<NewWord> data) {
        hindLoadingDialog();

        // The empty view is set for any empty response, including an empty MORE page.
        if (data.size() == 0) {
            showEmpty();
        }
        // For MORE, an empty page ends load-more; otherwise the rows are appended and load-more is
        // armed again.
        if (type == mPresenter.MORE) {
            if (data.size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        } else if (type == mPresenter.RELOAD) {
            totalList.clear();
            totalList.addAll(data);
            mAdapter.setNewData(totalList);
            mViewBinding.srlWlContent.setRefreshing(false);
        } else {
            // DEFAULT, and any code not matched above, refills totalList in place and notifies the
            // adapter.
            totalList.clear();
            totalList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeSuccess(int type, int position) {
        // Runs only after the server confirmed the removal, so only the adapter row is dropped.
        // The row is found by the removed word's id, since positions may have shifted meanwhile.
        Object id = pendingRemovals.remove(position);
        // For example, if a removal was requested at position 3 and row 1 was removed first, the
        // word is now at index 2 and is matched there by id. When no entry exists for the
        // position, id is null and nothing is removed.
        for (int i = 0; id != null && i < totalList.size(); i++) {
            if (id.equals(totalList.get(i).id)) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onError(int type, String msg) {
        hindLoadingDialog();
        // A failed REMOVE matches none of these branches, so the row and its pendingRemovals entry
        // stay in place.
        if (type == mPresenter.RELOAD) {
            mViewBinding.srlWlContent.setRefreshing(false);
            showEmpty();
        } else if (type == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        } else if (type == mPresenter.DEFAULT) {
            showEmpty();
        }
    }

    private void showEmpty() {
        // A non-empty category name picks layout_undata; a null or empty name, as in the new-word
        // book, picks layout_empty.
        mAdapter.setEmptyView(classifyName != null && !classifyName.equals("") ? R.layout.layout_undata : R.layout.layout_empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void clean() {
        totalList = null;
        mAdapter = null;
        dialog = null;
    }


    private void sensorsSection(String name) {
        // Sends a sectionClick analytics event with fixed section levels and the category name as
        // the fourth level; a JSONException is only logged.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sectionName", "单词列表");
            jsonObject.put("sectionFirstLevel", "首页");
            jsonObject.put("sectionSecondLevel", "图书配套");
            jsonObject.put("sectionThirdLevel", "常用词汇");
            jsonObject.put("sectionFourthLevel", name);
            jsonObject.put("sectionFifthLevel", "单词列表");

            SensorsUtils.sensorsTrack("sectionClick", jsonObject);

        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_world_list;
    }

}

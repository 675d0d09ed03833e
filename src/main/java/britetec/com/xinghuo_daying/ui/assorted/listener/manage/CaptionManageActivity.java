/*
 * Manages the captions stored in the local Realm database for the current section level. It lists
 * them, opens one in the detail screen, and deletes them either by swiping a row or by selecting
 * several rows. Each deletion removes the audio file and the Realm row. notifyDelete then posts a
 * type 99 DownLoadEvent so the list screen reloads, and it also rebuilds totalList here from
 * Realm. The edit button shows or hides the select-and-delete bar and switches the adapter's
 * checkbox mode.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.manage;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCaptionManageBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.DownLoadEvent;
import britetec.com.xinghuo_daying.ui.assorted.listener.adapter.CaptionManageAdapter;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.RecyclerTouchListener;

/**
 *
 * 字幕管理
 *
 * */

public class CaptionManageActivity extends DataBindingActivity<ActivityCaptionManageBinding> {

    private CaptionManageAdapter mAdapter;
    private RecyclerTouchListener onTouchListener;
    /**
     * Shared with the adapter and refilled in place by initData, so the adapter always sees the
     * current rows.
     */
    private List<CaptionList> totalList;

    @Override
    public void initView() {
        mViewBinding.tlCaptionManage.setExit(view -> CaptionManageActivity.this.finish());
        mViewBinding.tlCaptionManage.setTitle(SpUtil.getSectionCode() == 1 ? "CET-4字幕听力" : "CET-6字幕听力");
        mViewBinding.tlCaptionManage.setRightText("编辑");
        mViewBinding.tlCaptionManage.setRightClick(view -> rightClick());
        mViewBinding.tvCaptionSelect.setOnClickListener(view -> selectClick());
        mViewBinding.ivCaptionDelete.setOnClickListener(view -> deleteClick());
        mViewBinding.rvCaptionManage.setLayoutManager(new LinearLayoutManager(mContext));
        totalList = new ArrayList<>();
        mAdapter = new CaptionManageAdapter(R.layout.item_exam_manage, totalList);
        mAdapter.setSelectListener(new CaptionManageAdapter.OnSelectedClickListener() {
            @Override
            public void onSelectedClick() {
                checkBoxClick();
            }

            @Override
            public void contentClick(int position) {
                HashMap<String, Object> map = new HashMap<>();
                // Passes copies that carry only name and id, not the stored Realm objects.
                map.put("caption", formatList());
                map.put("position", position);
                TRouter.go("caption_detail", map);
            }
        });
        mAdapter.bindToRecyclerView(mViewBinding.rvCaptionManage);
        onTouchListener = new RecyclerTouchListener(this, mViewBinding.rvCaptionManage);
        // Swiping a rl_manage row reveals tv_manage_delete; tapping it deletes that single
        // position and refreshes both screens.
        onTouchListener.setSwipeOptionViews(R.id.tv_manage_delete)
                .setSwipeable(R.id.rl_manage, R.id.tv_manage_delete, (viewID, position1) -> {
                    deletePosition(position1);
                    notifyDelete();
                    mAdapter.notifyDelete();
                });
        mViewBinding.rvCaptionManage.addOnItemTouchListener(onTouchListener);
    }

    private void rightClick() {
        // Visibility is changed first, so the next line reads the new state. Once the bar is shown
        // the button reads "取消", and once it is hidden it reads "编辑".
        mViewBinding.rlCaptionManage.setVisibility((mViewBinding.rlCaptionManage.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        mViewBinding.tlCaptionManage.setRightText((mViewBinding.rlCaptionManage.getVisibility() == View.VISIBLE) ? "取消" : "编辑");
        mAdapter.changeShow();
    }

    private void selectClick() {
        // The label is read three times and changed last, so all three reads see the old label.
        // With "全选" showing, all rows are selected, the count shows totalList.size(), and the
        // label becomes "取消全选".
        mAdapter.changeSelected(mViewBinding.tvCaptionSelect.getText().equals("全选"));
        mViewBinding.tvCaptionNumber.setText(mViewBinding.tvCaptionSelect.getText().equals("全选") ? "已选择：" + totalList.size() : "已选择：0");
        mViewBinding.tvCaptionSelect.setText(mViewBinding.tvCaptionSelect.getText().equals("全选") ? "取消全选" : "全选");
    }

    private void deleteClick() {
        // Positions come from totalList, which deletePosition does not change. Indices therefore
        // stay valid through the loop until notifyDelete reloads the list.
        for (Integer i : mAdapter.isSelected.keySet()) {
            if (mAdapter.isSelected.get(i)) {
                deletePosition(i);
            }
        }
        notifyDelete();
        if (totalList.size() == 0) {
            mViewBinding.rlCaptionManage.setVisibility(View.GONE);
        } else {
            checkBoxClick();
        }
    }

    /**
     * Updates the count, then sets the label only at the extremes. For example, 2 of 5 selected
     * leaves the label as it was, while 5 of 5 shows "取消全选".
     */
    private void checkBoxClick() {
        mViewBinding.tvCaptionNumber.setText("已选择：" + mAdapter.getSelectNumber());
        if (mAdapter.getSelectNumber() == totalList.size()) {
            mViewBinding.tvCaptionSelect.setText("取消全选");
        } else if (mAdapter.getSelectNumber() == 0) {
            mViewBinding.tvCaptionSelect.setText("全选");
        }
    }

    /**
     * Deletes the local audio file at audioUrl, then the Realm row matching this caption's id. The
     * Realm instance is closed in finally even if the delete throws.
     */
    private void deletePosition(int position) {
        new File(totalList.get(position).realmGet$captionListening().realmGet$audioUrl()).delete();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmOperationHelper.getInstance(realm).deleteByFieldFirst(CaptionList.class, "id", totalList.get(position).realmGet$id());
        } finally {
            realm.close();
        }
    }

    /**
     * Posts the event before reloading, so the list screen can refresh its own data as well.
     */
    private void notifyDelete() {
        EventBus.getDefault().post(new DownLoadEvent(99, "delete"));
        mViewBinding.tvCaptionNumber.setText("已选择：" + mAdapter.getSelectNumber());
        initData();
        mAdapter.notifyDelete();
    }

    @Override
    public void initData() {
        totalList.clear();
        try {
            // Loads every CaptionList whose level equals the current section code. If the field
            // lookup fails, the error is only logged and the list stays empty, which leads to the
            // empty view.
            totalList.addAll(RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(CaptionList.class, "level", SpUtil.getSectionCode()));
        } catch (NoSuchFieldException e) {
            Log.i("aaaa", "initData: "+e.toString());
        }
        if (totalList.size() == 0) {
            showEmpty();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the swipe listener so an empty list offers no swipe-to-delete.
     */
    private void showEmpty() {
        mViewBinding.tlCaptionManage.setIsHind(true);
        mAdapter.setEmptyView(R.layout.layout_undata);
        mViewBinding.rvCaptionManage.removeOnItemTouchListener(onTouchListener);
    }

    /**
     * Builds new CaptionList objects that hold only name and id, one for each row in totalList,
     * keeping the same order so the passed position still matches.
     */
    private List<CaptionList> formatList() {
        List<CaptionList> list = new ArrayList<>();
        for (CaptionList captionList : totalList) {
            CaptionList captionListBean = new CaptionList();
            captionListBean.realmSet$name(captionList.realmGet$name());
            captionListBean.realmSet$id(captionList.realmGet$id());
            list.add(captionListBean);
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_manage;
    }
}

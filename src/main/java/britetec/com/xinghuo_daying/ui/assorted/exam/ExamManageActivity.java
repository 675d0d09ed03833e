/*
 * Lists the downloaded exams for the current section and lets the user open, select and delete
 * them. Exams are read from Realm by matching the level field against SpUtil.getSectionCode(). The
 * activity and ExamManageAdapter share totalList and the adapter's isSelected map, which is keyed
 * by adapter position, so every deletion is followed by notifyDelete, which reloads totalList and
 * clears that map. Deleting an exam removes its folder under SparkDownload on external storage and
 * its Realm record, then posts a DownLoadEvent on EventBus. The edit button toggles the caption
 * bar and the adapter's checkbox mode together.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamManageBinding;
import britetec.com.xinghuo_daying.model.DownLoadEvent;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.RecyclerTouchListener;

public class ExamManageActivity extends DataBindingActivity<ActivityExamManageBinding> {

    private ExamManageAdapter mAdapter;
    private List<Exam> totalList;
    private RecyclerTouchListener onTouchListener;
    @Override
    public void initView() {
        mViewBinding.tlExamManage.setExit(v -> finish());
        mViewBinding.tlExamManage.setTitle("试卷管理");
        mViewBinding.tlExamManage.setRightText("编辑");
        mViewBinding.tlExamManage.setRightClick(v -> rightClick());
        mViewBinding.tvCaptionSelect.setOnClickListener(v -> selectClick());
        mViewBinding.ivCaptionDelete.setOnClickListener(v -> deleteClick());
        mViewBinding.rvExamManage.setLayoutManager(new LinearLayoutManager(mContext));
        totalList = new ArrayList<>();
        // The adapter is given totalList itself, so getData's clear and addAll change the rows it
        // shows before notifyDataSetChanged is called.
        mAdapter = new ExamManageAdapter(R.layout.item_exam_manage, totalList);
        mAdapter.bindToRecyclerView(mViewBinding.rvExamManage);
        mAdapter.setSelectListener(new ExamManageAdapter.OnSelectedClickListener() {
            @Override
            public void onSelectedClick() {
                checkBoxClick();
            }

            @Override
            public void contentClick(int position) {
                HashMap<String, String> param = new HashMap<>();
                // The position comes from the adapter and indexes totalList directly; only the
                // exam id is passed on to the exam_detail route.
                param.put("id", totalList.get(position).realmGet$id());
                TRouter.go("exam_detail", param);

            }
        });
        onTouchListener = new RecyclerTouchListener(this, mViewBinding.rvExamManage);
        // Swiping a row reveals tv_manage_delete; tapping it deletes that one exam at once,
        // reloads the list and refreshes the selected count and select-all label.
        onTouchListener.setSwipeOptionViews(R.id.tv_manage_delete)
                .setSwipeable(R.id.rl_manage, R.id.tv_manage_delete, (row, position) -> {
                    deletePosition(position);
                    notifyDelete();
                    mAdapter.notifyDelete();
                    checkBoxClick();
                });
        mViewBinding.rvExamManage.addOnItemTouchListener(onTouchListener);

    }

    private void rightClick() {
        // The right text is chosen after visibility flips, so it reads 取消 while the caption bar is
        // shown and 编辑 once it is hidden.
        mViewBinding.rlCaptionManage.setVisibility(mViewBinding.rlCaptionManage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mViewBinding.tlExamManage.setRightText(mViewBinding.rlCaptionManage.getVisibility() == View.VISIBLE ? "取消" : "编辑");
        mAdapter.changeShow();
    }

    private void selectClick() {
        // All three lines read the label before the last one changes it: with 全选 showing, every
        // tracked row is checked, the count shows totalList.size() and the label becomes 取消全选.
        mAdapter.changeSelected(mViewBinding.tvCaptionSelect.getText().equals("全选"));
        mViewBinding.tvCaptionNumber.setText(mViewBinding.tvCaptionSelect.getText().equals("全选") ? "已选择：" + totalList.size() : "已选择：0");
        mViewBinding.tvCaptionSelect.setText(mViewBinding.tvCaptionSelect.getText().equals("全选") ? "取消全选" : "全选");
    }

    private void deleteClick() {
        // Positions index totalList, which is not reloaded until notifyDelete runs after the loop,
        // so each index still points at the exam that was checked.
        for (Integer o : mAdapter.isSelected.keySet()) {
            if (mAdapter.isSelected.get(o))
                deletePosition(o);
        }
        notifyDelete();
        // With nothing left the caption bar is hidden; otherwise the count and label are brought
        // in line with the cleared selection.
        if (totalList.size() == 0) {
            mViewBinding.rlCaptionManage.setVisibility(View.GONE);
        } else {
            checkBoxClick();
        }
    }

    private void checkBoxClick() {
        mViewBinding.tvCaptionNumber.setText("已选择：" + mAdapter.getSelectNumber());
        // Example: with 3 exams, 3 checked sets 取消全选, 0 checked sets 全选, and 2 checked leaves the
        // label as it was.
        if (mAdapter.getSelectNumber() == totalList.size()) {
            mViewBinding.tvCaptionSelect.setText("取消全选");
        } else if(mAdapter.getSelectNumber() == 0){
            mViewBinding.tvCaptionSelect.setText("全选");
        }
    }

    private void deletePosition(int position) {
        // The download folder is named after the exam name, so the files go first and the Realm
        // record is then removed by id.
        deleteDirWithFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SparkDownload/" + totalList.get(position).realmGet$name()));
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmOperationHelper.getInstance(realm).deleteByFieldFirst(Exam.class, "id",  totalList.get(position).realmGet$id());
        } finally {
            // Closed in finally so the Realm instance is released even if the delete throws.
            realm.close();
        }
    }

    /**
     * Deletes a directory tree depth first: files are removed, subdirectories recursed into, and
     * the directory itself last, since File.delete cannot remove a directory that still has
     * entries. Null, missing or non-directory arguments do nothing.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWithFile(file);
            }
        }
        dir.delete();
    }

    private void notifyDelete() {
        mViewBinding.tvCaptionNumber.setText("已选择：" + mAdapter.getSelectNumber());
        // Tells other EventBus subscribers that downloaded exams changed; 99 and delete are the
        // event's payload.
        EventBus.getDefault().post(new DownLoadEvent(99, "delete"));
        getData();
        mAdapter.notifyDelete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_manage;
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        totalList.clear();
        try {
            // Only exams whose level equals the stored section code are loaded; a
            // NoSuchFieldException from the query is logged and leaves the list empty.
            RealmResults<Exam> datas = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(Exam.class, "level",SpUtil.getSectionCode());
            totalList.addAll(datas);
        } catch (NoSuchFieldException e) {
            Log.i("aaaa", "initData: " + e.toString());
        }
        // An empty result switches the screen to the empty layout instead of refreshing rows.
        if (totalList.size() == 0) {
            showEmpty();
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showEmpty() {
        mViewBinding.tlExamManage.setIsHind(true);
        // Removing the swipe listener stops swipe-to-delete on the empty view.
        mViewBinding.rvExamManage.removeOnItemTouchListener(onTouchListener);
        mAdapter.setEmptyView(R.layout.layout_undata);
    }
}

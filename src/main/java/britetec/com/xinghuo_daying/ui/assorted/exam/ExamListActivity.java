/*
 * Lists exam papers in a three-column grid grouped under headers, and downloads a paper's cover
 * image and listening audio on demand. A tap either opens a stored paper or, when no download is
 * running, fetches the paper's structure, collects its file URLs and asks for confirmation. Files
 * are then fetched one at a time: the detect listener starts each file and advances fileNumber,
 * and EventBus download events drive the next detection, the progress dialog and, after the last
 * file, saving the paper to Realm. isLoading, fileNumber, audioUrls, audioId and mExam are shared
 * by these callbacks.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import com.prinoro.aspect.Permission;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamListBinding;
import britetec.com.xinghuo_daying.model.DownLoadEvent;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamList;
import britetec.com.xinghuo_daying.model.ExamListDetail;
import britetec.com.xinghuo_daying.model.ExamListSection;
import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamStructure;
import britetec.com.xinghuo_daying.ui.music.FileDownloadService;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class ExamListActivity extends DataBindingActivity<ActivityExamListBinding> {

    /**
     * Flat list shared with the adapter: a header entry for each exam group, followed by one entry
     * for each paper in that group.
     */
    private List<ExamListSection> totalList;
    private ExamListAdapter mAdapter;
    /**
     * Download queue: index 0 holds the cover image URL and the later entries hold audio URLs, in
     * step with audioId, whose entries become the saved file names.
     */
    private List<String> audioUrls;
    private ProgressDialog progressDialog;
    private List<String> audioId;
    private CustomAlertDialog dialog;
    /**
     * Index of the queue entry the download chain is working on; the detect listener increments it
     * after starting a file, so once it equals audioUrls.size() every file has been started.
     */
    private int fileNumber;
    /**
     * Running total of detected file sizes in bytes, reset for each paper and converted to
     * fileSize when saving.
     */
    private float fileSizes;
    private Exam mExam;
    /**
     * Adapter position of the last tapped item, refreshed once its download has been saved.
     */
    private int dPosition;
    /**
     * Set from the download request until the user cancels, the paper is saved or a failure ends
     * it; while it is set, taps on undownloaded items only show a toast.
     */
    private boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits getDownloadEvent to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    public void initView() {
        mViewBinding.tlExamList.setExit(v -> finish());
        mViewBinding.tlExamList.setTitle("全真考场");
        mViewBinding.tlExamList.setRightText("下载管理");
        mViewBinding.tlExamList.setRightClick(v -> {
            TRouter.go("exam_manage");
        });
        mViewBinding.rvExamList.setLayoutManager(new GridLayoutManager(mContext, 3));
        totalList = new ArrayList<>();
        // totalList is handed to the adapter and later refilled in place by dataResponse, followed
        // by notifyDataSetChanged.
        mAdapter = new ExamListAdapter(R.layout.item_exam_list, R.layout.heard_paper_select, totalList);
        mAdapter.bindToRecyclerView(mViewBinding.rvExamList);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        //item点击事件
        mAdapter.setListener((type, id, dPosition) -> {
            // Stored before branching so saveToDB can refresh the item that started the download.
            this.dPosition = dPosition;
            // The adapter passes 0 for a paper already stored in Realm and 1 otherwise.
            if (type == 0) {
                toDetail(id);
            } else if (isLoading) {
                ToastUtil.show("有任务正在进行,请下载完成后继续");
            } else {
                toDownLoad(id);
            }
        });
    }

    /**
     * 下载
     */
    private void toDownLoad(String id) {
        // Set before the request so a second tap cannot start another download; the error path
        // clears it again.
        isLoading = true;
        showLoadingDialog();
        ApiFactory.getExamDownload(id)
                .subscribe(
                        this::formatData, throwable -> {
                            isLoading = false;
                            hindLoadingDialog();
                            ToastUtil.show("链接资源失败");
                        });
    }

    private void sensorsSection(String sectionName){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sectionName",sectionName);
            jsonObject.put("sectionFirstLevel","首页");
            jsonObject.put("sectionSecondLevel","图书配套");
            jsonObject.put("sectionThirdLevel","全真考场");
            jsonObject.put("sectionFourthLevel",sectionName);
            SensorsUtils.sensorsTrack("sectionClick", jsonObject);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }

    /**
     * Clears the queue left by an earlier paper and puts the cover at index 0, before any audio
     * entry.
     */
    private void formatData(Exam mExam) {
        hindLoadingDialog();
        this.mExam = mExam;

        sensorsSection(mExam.name);

        if (audioUrls == null) {
            audioUrls = new ArrayList<>();
        }

        if (audioId == null) {
            audioId = new ArrayList<>();
        }

        audioId.clear();
        audioUrls.clear();
        fileSizes = 0;

        audioUrls.add(mExam.img);
        audioId.add(mExam.id);

        formatData(mExam.structureList);
        showDownloadDialog();
    }

    /**
     * Walks the structure tree depth first: a node whose isLeaf is "0" is descended into, and any
     * other node adds the audioUrl and id of each question whose type is "1", so the queue follows
     * the order of the tree.
     */
    public void formatData(List<ExamStructure> structure) {
        for (ExamStructure model : structure) {
            if (model.isLeaf.equals("0")) {
                formatData(model.children);
            } else {
                for (ExamQuestion question : model.questionList) {
                    if (question.type.equals("1")) {
                        audioUrls.add(question.audioUrl);
                        audioId.add(question.id);
                    }
                }
            }
        }
    }

    /**
     * 下载对话框
     */
    private void showDownloadDialog() {
        // Built once and reused; confirming starts the download chain, and cancelling releases
        // isLoading without starting anything.
        if (dialog == null) {
            dialog = new CustomAlertDialog(ExamListActivity.this) {
                @Override
                public void onDialogConfirmClick() {
                    startToDownLoad();
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    isLoading = false;
                    dismiss();
                }
            };
            dialog.setTitle("试卷下载");
            dialog.setMessage("是否下载本套试卷?");
            dialog.setCancel("取消");
            dialog.setConfirm("下载");
        }
        dialog.show();
    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void startToDownLoad() {
        // Only the entry at fileNumber is detected here; each later entry is detected after a type
        // 5 event in getDownloadEvent.
        startService(new Intent(mContext, FileDownloadService.class));
        FileDownloader.detect(audioUrls.get(fileNumber), listener);
    }

    private OnDetectBigUrlFileListener listener = new OnDetectBigUrlFileListener() {
        @Override
        public void onDetectNewDownloadFile(String url, String name, String path, long size) {
            fileSizes += size;
            // The cover keeps its own extension, and mExam.img is replaced by the local path so
            // the saved Exam points to the downloaded file; an id "a1" and a URL ending in ".jpg"
            // give path/name/a1.jpg.
            if (mExam.img.equals(url)) {
                FileDownloader.createAndStart(url, path + "/" + mExam.name, audioId.get(fileNumber) + url.substring(url.lastIndexOf(".")));
                mExam.img = path + "/" + mExam.name + "/" + audioId.get(fileNumber) + url.substring(url.lastIndexOf("."));
            } else {
                // Each other entry is saved under its id plus ".mp3", in the same folder named
                // after the paper.
                FileDownloader.createAndStart(url, path + "/" + mExam.name, audioId.get(fileNumber) + ".mp3");
            }

            // Advanced only after a file has been started, so a completion event can tell whether
            // the queue is exhausted.
            fileNumber++;
        }

        @Override
        public void onDetectUrlFileExist(String url) {
            // The downloader's existing record for this URL is removed, and the same index is
            // detected again so the file is fetched anew.
            FileDownloader.delete(url, false, null);
            FileDownloader.detect(audioUrls.get(fileNumber), this);
        }

        @Override
        public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
            ToastUtil.show("链接文件失败");
            loadFailed(url);
        }

    };

    private void toDetail(String id) {
        // The name is read before realm.close(), because Realm objects cannot be used after their
        // instance is closed; get(0) relies on the tap coming from an item the adapter found in
        // Realm.
        Realm realm = Realm.getDefaultInstance();

        RealmResults<? extends RealmObject> results = RealmOperationHelper.getInstance(realm).queryByFieldAll(Exam.class, "id", id);
        sensorsSection(((Exam) results.get(0)).name);
        realm.close();
        HashMap map = new HashMap<>();
        map.put("id", id);
        TRouter.go("exam_detail", map);
    }

    @Override
    public void initData() {
        // A failed request hides the loading dialog and shows the empty layout; a successful one
        // rebuilds the grid in dataResponse.
        showLoadingDialog();
        ApiFactory.getExamList()
                .subscribe(
                        this::dataResponse, throwable -> {
                            showEmpty();
                        });
    }

    private void showEmpty() {
        hindLoadingDialog();
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * Each group adds a header, then one fresh ExamList per paper that shares the group's
     * paperList and records that paper's position in index, which the adapter uses to pick the
     * paper to show; a group with two papers adds three entries: the header, index 0 and index 1.
     */
    private void dataResponse(List<ExamList> examLists) {
        hindLoadingDialog();
        totalList.clear();
        for (ExamList list : examLists) {
            totalList.add(new ExamListSection(true, list.name));
            for (ExamListDetail detail : list.paperList) {
                ExamList examList = new ExamList();
                examList.paperList = list.paperList;
                examList.index = list.paperList.indexOf(detail);
                examList.name = list.name;
                examList.id = list.id;
                totalList.add(new ExamListSection(examList));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示正在下载的进度条
     */
    private void showProgressDialog(float progress) {
        // Created by the first progress event and set back to null on completion or failure, so
        // each download gets a new dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("正在下载");
            progressDialog.setMessage("音频文件下载中" + fileNumber + "/" + audioUrls.size());
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.show();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage("音频文件下载中" + fileNumber + "/" + audioUrls.size());
            progressDialog.setProgress((int) progress);
            progressDialog.show();
        }
    }

    /**
     * 保存到数据库
     */
    private void saveToDB() {
        // Reset so the next paper's chain starts at the cover.
        fileNumber = 0;
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // The cast applies to fileSizes before the integer division, so 5,120,000 bytes give "5"
        // and anything under 1,024,000 bytes gives "0".
        mExam.fileSize = "" + (int) fileSizes / 1024000;
        mExam.level = SpUtil.getSectionCode();
        Realm realm = Realm.getDefaultInstance();
        RealmOperationHelper.getInstance(realm).add(mExam);
        realm.close();
        //更新item
        mAdapter.notifyItemChanged(dPosition);

        isLoading = false;
        progressDialog = null;
    }

    /**
     * 获取下载通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownloadEvent(DownLoadEvent event) {
        // Types handled here: 0 reports progress, 5 a finished file, 2 a failure, 88 restarts the
        // entry at fileNumber, and 99 invalidates the adapter's download flags.
        if (event.type == 0) {
            showProgressDialog(event.progress);
        } else if (event.type == 5) {
            // fileNumber already points past the finished file, so equality with the queue size
            // means the last file has completed; otherwise the next index is detected.
            if (fileNumber == audioUrls.size()) {
                saveToDB();
                ToastUtil.show("下载完成");
            } else {
                FileDownloader.detect(audioUrls.get(fileNumber), listener);
            }
        } else if (event.type == 2) {
            loadFailed(event.msg);
        } else if (event.type == 88) {
            FileDownloader.start(audioUrls.get(fileNumber));
        } else if (event.type == 99) {
            mAdapter.notifyDelete();
        }
    }

    private void loadFailed(String msg) {
        // A failed cover is skipped and detection moves to the first audio entry. Any audio
        // failure ends the session and removes every URL of the paper from the downloader.
        if (mExam.img.contains(msg)) {
            ToastUtil.show("封面下载失败！");
            // Index 1 is the first audio entry, because formatData puts the cover at index 0.
            fileNumber = 1;
            if (fileNumber < audioUrls.size()) {
                FileDownloader.detect(audioUrls.get(fileNumber), listener);
            } else {
                // A paper without audio ends the session here without being saved.
                isLoading = false;
                fileNumber = 0;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } else {
            isLoading = false;
            fileNumber = 0;
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            ToastUtil.show("音频下载失败！");
            FileDownloader.delete(audioUrls, true, null);
        }
    }
}

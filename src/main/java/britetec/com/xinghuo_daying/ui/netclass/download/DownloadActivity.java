/*
 * Lets the user pick videos of one course to queue for download. Each time the screen resumes it
 * rebuilds which list positions already have a download record, drops finished records whose file
 * is gone, and builds or refreshes the checkbox list. Row taps and select-all leave those
 * positions unchecked, and the download button saves a record for each checked video through
 * DataSet, then opens the download list screen. haveFileList and downloadInfoHashMap are filled in
 * onResume and read by the click handlers, so initView must read the intent extras before onResume
 * runs.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.prinoro.aspect.Permission;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityDownloadBinding;
import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.ui.netclass.download.adapter.DownLoadListAdapter;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.MediaUtil;
import britetec.com.xinghuo_daying.utils.MemorySizeUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class DownloadActivity extends DataBindingActivity<ActivityDownloadBinding> {

    private String ncName;
    private List<CourseVideo> catalogs;
    private DownLoadListAdapter downLoadListAdapter;
    /**
     * Indexes into catalogs whose video already has a finished, running, waiting or paused
     * download; rebuilt on every resume and checked by clickIsExists to lock those rows.
     */
    private List<Integer> haveFileList = new ArrayList<>();
    /**
     * Download records for this course, checked by id in download(CourseVideo) to skip videos that
     * already have one.
     */
    private HashMap<String, DownloadInfo> downloadInfoHashMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }


    @Override
    public void initView() {
        mViewBinding.rlHeader.setTitle("选择要下载的课程");
        mViewBinding.rlHeader.setRightText("下载管理");
        ncName = getIntent().getStringExtra("courseName");
        // Unchecked cast of the extra; catalogs must not be null, because initDownloadData loops
        // over it on every resume.
        catalogs = (List<CourseVideo>) getIntent().getSerializableExtra("courseVideoList");
        initEvent();


    }

    /**
     * A row is marked when its file exists and its record has one of the four statuses, or when
     * its file is missing but the record is still downloading, paused or waiting. A record marked
     * finished whose file is gone is removed from storage and from the map, so the row becomes
     * selectable again. Example: index 3 with status "已下载" and no file loses its record, and 3 is
     * not added.
     */
    private void initDownloadData() {
        // Cleared first so positions from an earlier resume do not linger.
        haveFileList.clear();
        downloadInfoHashMap = DataSet.reloadDownloadInfoData(ncName);
        for (int i = 0; i < catalogs.size(); i++) {
            CourseVideo entity = catalogs.get(i);
            // The course name is set before fileIsExists, which receives the whole entity.
            entity.setNcName(ncName);
            if (MediaUtil.fileIsExists(entity)) {
                if (downloadInfoHashMap.containsKey(entity.getId())) {
                    String statusInfo = downloadInfoHashMap.get(entity.getId()).getStatusInfo();
                    if ("已下载".equals(statusInfo)) {
                        haveFileList.add(i);
                    } else if ("下载中".equals(statusInfo)) {
                        haveFileList.add(i);
                    } else if ("等待中".equals(statusInfo)) {
                        haveFileList.add(i);
                    } else if ("暂停中".equals(statusInfo)) {
                        haveFileList.add(i);
                    }
                }
            } else {
                if (downloadInfoHashMap.containsKey(entity.getId())) {
                    String statusInfo = downloadInfoHashMap.get(entity.getId()).getStatusInfo();
                    if ("已下载".equals(statusInfo)) {
                        DataSet.removeDownloadInfo(entity.getId());
                        downloadInfoHashMap.remove(entity.getId());
                    } else if ("下载中".equals(statusInfo)) {
                        haveFileList.add(i);
                    } else if ("暂停中".equals(statusInfo)) {
                        haveFileList.add(i);
                    } else if ("等待中".equals(statusInfo)) {
                        haveFileList.add(i);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void initEvent() {
        //返回
        mViewBinding.rlHeader.setExit((v) -> {
            finish();
        });
        //功能页面
        mViewBinding.rlHeader.setRightClick((v) -> {
            Intent intent = new Intent(this, DownloadListActivity.class);
            intent.putExtra("ncName", ncName);
            startActivity(intent);
        });

        //列表点击事件
        mViewBinding.lvNetClassDownload.setOnItemClickListener((adapterView, view, i, l) -> {
            // Rows with an existing download ignore taps, so their checkbox never changes.
            if (clickIsExists(i)) {
                return;
            }
            //获得Cache的视图
            DownLoadListAdapter.DownloadViewHolder holder = (DownLoadListAdapter.DownloadViewHolder) view.getTag();
            holder.cb_download.toggle();
            // The toggle is copied into the adapter's selection map, which download() reads.
            downLoadListAdapter.isSelected.put(i, holder.cb_download.isChecked());
        });

        //全选或是取消
        mViewBinding.setAllSelect((v) -> {
            // The button's own label holds the select-all state, switching between "全选" and
            // "取消全选".
            if ("全选".equals(mViewBinding.tvAllselected.getText().toString())) {
                mViewBinding.tvAllselected.setText("取消全选");
                for (int i = 0; i < catalogs.size(); i++) {
                    if (clickIsExists(i)) {
                        // Locked rows are forced to false even under select all, so they are never
                        // queued again.
                        downLoadListAdapter.isSelected.put(i, false);
                    } else {
                        downLoadListAdapter.isSelected.put(i, true);
                    }
                }
            } else {
                mViewBinding.tvAllselected.setText("全选");
                for (int i = 0; i < catalogs.size(); i++) {
                    downLoadListAdapter.isSelected.put(i, false);
                }
            }
            downLoadListAdapter.notifyDataSetChanged();
        });

        //下载按钮
        mViewBinding.setDownload((v) -> {
            //判断储存空间不足500M
            if (!MemorySizeUtil.isEnough(this)) {
                // Low space only shows a warning; download() still runs.
                ToastUtil.show("当前SD卡存储空间不足500M。");
            }
            download();
        });
    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void download() {
        // Each entry whose value is true is queued; the key is the list position.
        Iterator iter = downLoadListAdapter.isSelected.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if ((boolean) entry.getValue()) {
                int i = (int) entry.getKey();
                download(catalogs.get(Integer.valueOf(i)));
            }
        }
        // The download list screen opens even if nothing was checked, with SelectDownloading set
        // to true.
        Intent intent = new Intent(this, DownloadListActivity.class);
        intent.putExtra("ncName", ncName);
        intent.putExtra("SelectDownloading", true);
        startActivity(intent);
    }

    private void download(CourseVideo courseVideoEntity) {
        // A video that already has a record gets a toast and returns without a second record.
        if (downloadInfoHashMap.containsKey(courseVideoEntity.getId())) {
            Toast.makeText(this, "文件已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.e("DownloadActivity-download()", "1---------->" + courseVideoEntity.getName()+"videoId="+courseVideoEntity.getVideoCcId());
        DownloadInfo downloadInfo = new DownloadInfo(courseVideoEntity.getVideoCcId(),courseVideoEntity.getName(), ncName, 0, null
                , 100, new Date());

        downloadInfo.setLiveDownloadType(courseVideoEntity.getLiveDownloadType());
        downloadInfo.setLiveCcRecordOffline(courseVideoEntity.getLiveCcRecordOffline());
        // Stores the catalog entry's own id on the record, while the constructor takes the CC
        // video id.
        downloadInfo.setNativeId(courseVideoEntity.getId());

        // Persists the new record.
        DataSet.addAndUpdateDownloadInfo(downloadInfo);
    }

    /**
     * Linear scan of haveFileList; returns true when the position is one of the locked rows.
     */
    public boolean clickIsExists(int position) {
        for (int i = 0; i < haveFileList.size(); i++) {
            if (position == haveFileList.get(i)) {
                return true;
            }
        }
        return false;
    }


    private void showCheckBoxListView() {
        // The first resume creates and attaches the adapter; later resumes call notifyAdapter on
        // the existing one instead.
        if (downLoadListAdapter == null) {
            downLoadListAdapter = new DownLoadListAdapter(this, catalogs, ncName);
            mViewBinding.lvNetClassDownload.setAdapter(downLoadListAdapter);
        } else {
            downLoadListAdapter.notifyAdapter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before showCheckBoxListView so the list and clickIsExists see the current locked
        // positions and records.
        initDownloadData();
        showCheckBoxListView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("DownloadActivity", "onDestroy()");
    }
}

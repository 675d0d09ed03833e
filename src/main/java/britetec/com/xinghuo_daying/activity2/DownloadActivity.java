/*
 * Shows one course's lessons as a checklist, lets the user pick lessons to download, and records
 * each picked lesson as a download task. Rows come from the Catalog list passed in the Intent. On
 * every resume, initData checks them against the .mp4 files under CCDownload and the records in
 * DataSet2, and locks rows whose record is still in play; the adapter's selection map is then
 * rebuilt from the same list. Records and Downloader objects are both keyed by lesson title. While
 * the activity lives it stays bound to DownloadService and shows toasts for the error broadcasts
 * that arrive.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.Catalog;
import britetec.com.xinghuo_daying.bean.DownloadBean;
import britetec.com.xinghuo_daying.video_player.DataSet2;
import britetec.com.xinghuo_daying.video_player.DownloadInfo2;
import britetec.com.xinghuo_daying.video_player.DownloadService;
import britetec.com.xinghuo_daying.utils.MediaUtil;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DownloadActivity";
    private ListView lv_netClass_download;
    /**
     * One bean per catalog entry, in catalog order, so a row position here is also the key into
     * the adapter's isSelected map and haveFileList.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    private TextView tv_allselected;
    private TextView tv_download;
    private String ncName;
    private List<Catalog> catalogs;
    private Downloader downloader;
    /**
     * Static, so the title-to-Downloader entries outlive this activity instance; both download()
     * and initDownloaderHashMap write into it by lesson title.
     */
    public static HashMap<String, Downloader> downloaderHashMap = new HashMap<>();
    private Intent service;
    /**
     * Set once the bind completes; it stays null until onServiceConnected runs.
     */
    private DownloadService.DownloadBinder binder;
    private DownloadedReceiver receiver;
    /**
     * Row positions that are locked because a record already covers them; tapping and select-all
     * both skip these positions.
     */
    private List<Integer> haveFileList = new ArrayList<>();
    private DownLoadListAdapter downLoadListAdapter;

    /**
     * Bound in onCreate and unbound in onDestroy; the only work on connect is keeping the binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "service disconnected---------->" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("DownloadActivity-onServiceConnected()", "---------->" + name);
            binder = (DownloadService.DownloadBinder) service;
        }
    };

    /**
     * Order matters: initData must refill downloadList and haveFileList before
     * showCheckBoxListView, because the adapter's init() sizes isSelected from downloadList.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        showCheckBoxListView();
        initDownloaderHashMap();
    }

    /**
     * Title and right-hand text are set on each start; the right-hand text opens the download
     * manager without the SelectDownloading flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("选择要下载的课程");
        //右上角标题
        setRightText("下载管理");
        rightText.setOnClickListener(this);
    }

    /**
     * The course name and catalog list come in as Intent extras; catalogs must not be null, since
     * initData loops over it on every resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        receiver = new DownloadedReceiver();
        // This receiver must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(receiver, new IntentFilter("demo.service.downloading"));
        ncName = getIntent().getStringExtra("NcName");
        catalogs = (List<Catalog>) getIntent().getSerializableExtra("catalogList");
        initView();
        service = new Intent(this, DownloadService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is not
        // running.
        bindService(service, serviceConnection, 1);

    }


    /**
     * 当正在下载的一个任务完成时，再将应用加载进来，需要重新创建Downloader对象给它
     */
    private void initDownloaderHashMap() {
        // Rebuilds a Downloader for each stored record of this course whose status is not 400, so
        // tasks recorded in an earlier session get a live object in the static map again. Records
        // from other courses are left alone.
        List<DownloadInfo2> downloadInfoList = DataSet2.getDownloadInfos();
        for (int i = 0; i < downloadInfoList.size(); i++) {
            DownloadInfo2 downloadInfo = downloadInfoList.get(i);
            String mNcName = downloadInfo.getNcName();
            Log.e("downloaderHashMap", mNcName + "," + ncName);
            String title = downloadInfo.getTitle();
            if (mNcName.equals(ncName) && downloadInfo.getStatus() != 400) {
                File file = MediaUtil.createFile(title);
                if (file == null) {
                    Log.e("file==null", title + "状态=" + downloadInfo.getStatusInfo());
                }else {
                    String videoId = downloadInfo.getVideoId();
                    Downloader downloader = new Downloader(file, videoId, "YOUR_USER_ID", "YOUR_API_KEY");
                    int downloadInfoDefinition = downloadInfo.getDefinition();

                    // A definition of -1 means none was stored, so the Downloader keeps its
                    // default.
                    if (downloadInfoDefinition != -1) {
                        downloader.setDownloadDefinition(downloadInfoDefinition);
                    }
                    Log.e("downloaderHashMap", title + "状态=" + downloadInfo.getStatusInfo());
                    // Putting a new entry under an existing title replaces the older Downloader.
                    downloaderHashMap.put(title, downloader);
                }


            }
        }
    }

    /**
     * 给要显示的Listview放置数据
     */
    public void initData() {
        // Both lists are cleared first because this runs on every resume; without that, rows and
        // locked positions would pile up.
        downloadList.clear();
        haveFileList.clear();
        for (int i = 0; i < catalogs.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setNcName(ncName);
            bean.setNetclassName(catalogs.get(i).getNcvName());
            bean.setDownloadVideoIds(catalogs.get(i).getNcvRecordLinkId());
            downloadList.add(bean);
        }

        for (int i = 0; i < downloadList.size(); i++) {
            // Four cases per row. If the file exists but no record does, the file is deleted and
            // the row stays selectable. If the file exists and the record is downloaded,
            // downloading, waiting or paused, the row is locked. If the file is missing and the
            // record says downloaded, the stale record is removed and the row becomes selectable
            // again. If the file is missing and the record is still active, the row is locked.
            if (fileIsExists(downloadList.get(i).getNetclassName())) {
                if (!DataSet2.hasDownloadInfo(downloadList.get(i).getNetclassName())) {
                    deleteLocalFile(downloadList.get(i).getNetclassName());
                } else {
                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(downloadList.get(i).getNetclassName());
                    String statusInfo = downloadInfo2.getStatusInfo();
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
                if (DataSet2.hasDownloadInfo(downloadList.get(i).getNetclassName())) {
                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(downloadList.get(i).getNetclassName());
                    String statusInfo = downloadInfo2.getStatusInfo();
                    if ("已下载".equals(statusInfo)) {
                        // Because the record is removed here, the row counts as not downloaded,
                        // and the user can pick it again.
                        DataSet2.removeDownloadInfo(downloadList.get(i).getNetclassName());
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

    public void initView() {
        lv_netClass_download = (ListView) findViewById(R.id.lv_netClass_download);
        tv_allselected = (TextView) findViewById(R.id.tv_allselected);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_allselected.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        lv_netClass_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a locked row does nothing. Otherwise the checkbox is flipped and its
                // new state is stored, so the next getView redraws it the same way.
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (!clickIsExists(position)) {
                    DownLoadListAdapter.DownloadViewHolder holder = (DownLoadListAdapter.DownloadViewHolder) view.getTag();
                    holder.cb_download.toggle();
                    downLoadListAdapter.isSelected.put(position, holder.cb_download.isChecked());
                }
            }
        });

    }

    /**
     * The first call creates and attaches the adapter. Later calls reset every selection to false
     * and put the button text back to select-all, so no selection carries over a resume.
     */
    private void showCheckBoxListView() {
        //设置适配器
        if (downLoadListAdapter == null) {
            downLoadListAdapter = new DownLoadListAdapter(this, downloadList);
            lv_netClass_download.setAdapter(downLoadListAdapter);
        } else {
            downLoadListAdapter.init();
            tv_allselected.setText("全选");
            downLoadListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Linear search of the locked positions; returns false when the list is empty.
     */
    public boolean clickIsExists(int position) {
        for (int i = 0; i < haveFileList.size(); i++) {
            if (position == haveFileList.get(i)) {
                return true;
            }
        }
        return false;
    }



    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.tv_allselected) {
            String text = tv_allselected.getText().toString();
            // The button text doubles as the toggle state. Select-all checks every row except
            // locked ones, which are forced to false; cancel clears every row.
            if ("全选".equals(text)) {
                tv_allselected.setText("取消全选");
                for (int i = 0; i < downloadList.size(); i++) {
                    if (clickIsExists(i)) {
                        downLoadListAdapter.isSelected.put(i, false);
                    } else {
                        downLoadListAdapter.isSelected.put(i, true);
                    }
                }
            } else {
                tv_allselected.setText("全选");
                for (int i = 0; i < downloadList.size(); i++) {
                    downLoadListAdapter.isSelected.put(i, false);
                }
            }
            downLoadListAdapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.tv_download) {
            // Every checked position starts a download() call for that row's title, course name
            // and video id. Then the list screen opens with SelectDownloading set to true, whether
            // or not anything was checked.
            Iterator<Map.Entry<Integer, Boolean>> iter = downLoadListAdapter.isSelected.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Boolean> entry = iter.next();
                if (entry.getValue()) {
                    int key = entry.getKey();
                    download(downloadList.get(key).getNetclassName(), downloadList.get(key).getNcName(), downloadList.get(key).getDownloadVideoIds());
                }

            }
            Intent intent = new Intent(this,DownloadListActivity.class);
            intent.putExtra("ncName",ncName);
            intent.putExtra("SelectDownloading",true);
            startActivity(intent);
        } else if (v == rightText) {
            Intent intent = new Intent(this, DownloadListActivity.class);
            intent.putExtra("ncName",ncName);
            startActivity(intent);
        }

    }

    /**
     * 下载文件
     */
    private void download(String title, String ncName, String videoId) {
        // A title that already has a record only gets a toast, so one lesson never gets two
        // records.
        if (DataSet2.hasDownloadInfo(title)) {
            Toast toast = Toast.makeText(DownloadActivity.this, "文件已存在", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        } else {
            File file = MediaUtil.createFile(title);
            if (file == null) {
                Toast toast = Toast.makeText(DownloadActivity.this, "创建文件失败", Toast.LENGTH_LONG);
                VdsAgent.showToast(toast);
            } else {
                // The Downloader is created, stored in the static map and recorded in DataSet2;
                // nothing in this method starts it.
                downloader = new Downloader(file, videoId, "YOUR_USER_ID", "YOUR_API_KEY");
                Log.e("DownloadActivity-download()", "1---------->" + title);
                downloaderHashMap.put(title, downloader);
                DataSet2.addDownloadInfo(
                        new DownloadInfo2(videoId, title,ncName, 0, null, 100, new Date()));

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // serviceConnection is set when it is declared, so this check always passes and
        // unbindService always runs.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        unregisterReceiver(receiver);
        Log.e(TAG, "onDestroy()");
    }
    public boolean fileIsExists(String ncName) {
        try {
            // Callers pass a lesson title, so the path checked is <external
            // storage>/CCDownload/<title>.mp4. Any exception while checking is treated as "no
            // file".
            File f = new File(Environment.getExternalStorageDirectory() + "/CCDownload/" + ncName + ".mp4");
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /**
     * 删除本地文件
     *
     * @param ncName
     */
    public void deleteLocalFile(String ncName) {
        try {
            // Same path rule as fileIsExists. Failures are ignored, and a file that is missing is
            // not an error.
            File f = new File(Environment.getExternalStorageDirectory() + "/CCDownload/" + ncName + ".mp4");
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 监听广播
     */
    private class DownloadedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to -1 when absent. Only the three listed error codes show a
            // toast; any other code is ignored.
            int errorCode = intent.getIntExtra("errorCode", -1);
            if (errorCode == ErrorCode.NETWORK_ERROR.Value()) {
                Toast toast = Toast.makeText(context, "网络异常，请检查", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            } else if (errorCode == ErrorCode.PROCESS_FAIL.Value()) {
                Toast toast = Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            } else if (errorCode == ErrorCode.INVALID_REQUEST.Value()) {
                Toast toast = Toast.makeText(context, "下载失败，请检查帐户信息", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * 展示网课下载的适配器
     */
    class DownLoadListAdapter extends BaseAdapter {
        /**
         * Maps a row position to its checked state. It is filled for every position by init(), and
         * getView reads it by position, so it must be rebuilt whenever downloadList changes size.
         */
        public HashMap<Integer, Boolean> isSelected;
        private List<DownloadBean> beans;
        private Context context;

        public DownLoadListAdapter(Context context, List<DownloadBean> beans) {
            super();
            this.beans = beans;
            this.context = context;
            init();

        }

        /**
         * Sizes the map from the activity's downloadList rather than the beans passed in; the two
         * are the same list as the adapter is created here.
         */
        public void init() {
            isSelected = new HashMap<Integer, Boolean>();
            for (int i = 0; i < downloadList.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            // The row count also comes from downloadList, which keeps it in step with the
            // positions in isSelected.
            return downloadList == null ? 0 : downloadList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return super.isEnabled(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DownloadViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new DownloadViewHolder();
                convertView = View.inflate(DownloadActivity.this, R.layout.item_download, null);
                viewHolder.tv_ncName_download = (TextView) convertView.findViewById(R.id.tv_ncName_download);
                viewHolder.tv_ncClassName_download = (TextView) convertView.findViewById(R.id.tv_ncClassName_download);
                viewHolder.tv_size_download = (TextView) convertView.findViewById(R.id.tv_size_download);
                viewHolder.tv_downloaded_download = (TextView) convertView.findViewById(R.id.tv_downloaded_download);
                viewHolder.cb_download = (CheckBox) convertView.findViewById(R.id.cb_download);
                viewHolder.rl_item_download = (RelativeLayout) convertView.findViewById(R.id.rl_item_download);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DownloadViewHolder) convertView.getTag();
            }
            // The checkbox is set from the map on every bind, so a recycled row never shows the
            // previous row's state.
            viewHolder.cb_download.setChecked(isSelected.get(position));
            viewHolder.tv_ncName_download.setText(downloadList.get(position).getNetclassName());
            viewHolder.tv_ncClassName_download.setText(downloadList.get(position).getNcName());

            // The status label follows initData's rules. With the file present, any of the four
            // statuses is shown. With the file missing, "downloaded" is never shown, because
            // initData has already removed that record. In every other case the label is hidden.
            if (fileIsExists(downloadList.get(position).getNetclassName())) {
                if (!DataSet2.hasDownloadInfo(downloadList.get(position).getNetclassName())) {
                    viewHolder.tv_downloaded_download.setVisibility(View.GONE);
                } else {
                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(downloadList.get(position).getNetclassName());
                    String statusInfo = downloadInfo2.getStatusInfo();
                    if ("已下载".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("已下载");
                    }else if ("下载中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("下载中");
                    }else if ("暂停中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("暂停中");
                    }else if ("等待中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("等待中");
                    } else {
                        viewHolder.tv_downloaded_download.setVisibility(View.GONE);
                    }
                }
            } else {
                // Only downloading, paused and waiting records are shown here; a record with any
                // other status is hidden.
                if (DataSet2.hasDownloadInfo(downloadList.get(position).getNetclassName())) {
                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(downloadList.get(position).getNetclassName());
                    String statusInfo = downloadInfo2.getStatusInfo();
                    if ("下载中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("下载中");
                    }else if ("暂停中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("暂停中");
                    }else if ("等待中".equals(statusInfo)) {
                        viewHolder.tv_downloaded_download.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloaded_download.setText("等待中");
                    } else {
                        viewHolder.tv_downloaded_download.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_downloaded_download.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Cached on the row view with setTag, so that onItemClick and view reuse can reach the
         * checkbox without calling findViewById again.
         */
        class DownloadViewHolder {
            TextView tv_ncName_download;
            TextView tv_ncClassName_download;
            TextView tv_size_download;
            TextView tv_downloaded_download;
            RelativeLayout rl_item_download;
            CheckBox cb_download;
        }
    }

}

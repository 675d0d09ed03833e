/*
 * Lists the listening exam papers for the current level, grouped into rows, and downloads a chosen
 * paper's audio, analysis pages and cover image to external storage. A paper cell's tap either
 * opens the cached copy, shows a no-network notice, or goes through requestList, which asks the
 * server for the paper's chapters. When the chapter list arrives, onRequestSuccess saves a record
 * through ORMUtils and, unless every chapter's audio is already on disk, getUrlList asks whether
 * to download. A background thread fetches the files and reports success (1001) or failure (1111)
 * to cancelProgressHandler, which closes the progress dialog, removes partial files and records on
 * failure, and refreshes the list. The fields paperName, nTitle, urlList, musicFile and imageFile1
 * are shared between the UI thread and these worker threads.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.software.shell.fab.ActionButton;
import com.squareup.picasso.Picasso;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.britetec.baselibrary.utils.UiUtil;
import com.wq.photo.widget.FileUtil;
import com.yancy.imageselector.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ListenQuestion;
import britetec.com.xinghuo_daying.entity.NewTypeListen;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.http.NewTypeListenChapterListHttp;
import britetec.com.xinghuo_daying.http.NewTypeListenHttp;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.view.GridViewInListView;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;

/**
 * 新题型听力试卷列表
 */
public class NewTypeListenActivity extends BaseActivity {
    /**
     * Floating button; a tap opens the wrong-answer notebook screen once the login check passes.
     */
    private ActionButton fab;
    //成绩报告
    private RelativeLayout rlAchievement;
    private RelativeLayout rlWrongNoteBook;
    private ListView lvListenPaperYear;
    /**
     * Fetches the paper list; onRequestSuccess reads its result under request code 1.
     */
    private NewTypeListenHttp newTypeListenHttp = new NewTypeListenHttp(this, this);
    ListenPaperYearAdapter adapter;
    private NewTypeListen newTypeListen;
    private NewTypeListenChapter newTypeListenChapter;
    /**
     * Backs the outer adapter and stays null until the server answers or the offline cache fills
     * it; the adapter's getCount treats null as zero rows.
     */
    private ArrayList<NewTypeListen> newTypeListenList;
    /**
     * Set by requestList when a paper is tapped; paperName also serves as the folder name and
     * database key, and isDownload and the download thread strip any "/" from it in place.
     */
    public String paperId;
    public String paperName;
    //听力解析列表
    private NewTypeListenChapterListHttp newTypeListenChapterListHttp = new NewTypeListenChapterListHttp(this, this);
    /**
     * Chapters of the paper being opened; each chapter's first question id names its audio file.
     */
    private ArrayList<NewTypeListenChapter> newTypeListenChapterList;
    private String from;
    //听力文件夹地址
    private String listenpath;
    //进度条
    private AlertDialog progressDialog;
    /**
     * Download confirmation dialog; getUrlList builds a new one only when none is showing.
     */
    private CustomAlertDialog1 alertDialog;
    /**
     * 全局工具类
     */
    private SystemUtils utils;
    private double size = 0.0;
    /**
     * 获取文件大小
     */
    private long totalSize;
    /**
     * Set true once a chapter list has arrived; the confirm button refuses to start a download
     * until then.
     */
    private boolean isRequestComplete = false;
    private ImageView notload;
    private String imageUrl;
    private File f;
    private File path;
    private File newmusicFile;
    private File webViewFile;
    private File newfile;
    /**
     * Record for the tapped paper: requestList fills its id, name, image and time,
     * onRequestSuccess adds the chapter list and saves it, and a cancel or failed download deletes
     * it again.
     */
    private NewTypeListenChapterTitle nTitle = new NewTypeListenChapterTitle();
    private boolean isDownload = false;
    /**
     * Local database helper used for the offline paper-list cache and per-paper download records.
     */
    private ORMLiteDaoNewTypeUtils ORMUtils = new ORMLiteDaoNewTypeUtils(NewTypeListenActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the views, then loads papers from the network or, when offline, from the local
        // cache.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_type_listen);
        fab = (ActionButton) findViewById(R.id.fab_newType);
        rlAchievement = (RelativeLayout) findViewById(R.id.rlAchievement);
        lvListenPaperYear = (ListView) findViewById(R.id.lvListenPaperYear);
        adapter = new ListenPaperYearAdapter();
        lvListenPaperYear.setAdapter(adapter);
        fab.setOnClickListener(this);
        utils = new SystemUtils();
        // Offline, the list comes from the record stored under id "250", the same id
        // onRequestSuccess writes after a network load; if no such record exists the list stays
        // null and the grid is empty.
        if (!NetworkUtils.isConnected(NewTypeListenActivity.this)) {
            //没有网络的时候获取缓存数据
            if (ORMUtils.qryWsldForId("250") != null && ORMUtils.qryWsldForId("250").size() > 0) {
                newTypeListenList = ORMUtils.qryWsldForId("250").get(0).getNewTypeListens();
            }
            from = "cache";
        } else {
            //有网络的时候联网获取数据
            newTypeListenHttp.requestNewTypeListen();
        }
        // Runs on both branches, so it is called whether or not a request was sent.
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Paper list loaded: the list is shown and also stored under id "250" so a later offline
        // start can rebuild it.
        if (requestCode == 1) {
            newTypeListenList = newTypeListenHttp.getNewTypeListenList();
            NewTypeListenChapterTitle n1 = new NewTypeListenChapterTitle();
            n1.setId("250");
            n1.setNewTypeListens(newTypeListenHttp.getNewTypeListenList());
            ORMUtils.addWsld(n1);
            adapter.notifyDataSetChanged();
        }
        //获取听力解析集合成功
        if (requestCode == 0) {
            // Chapter list for the tapped paper arrived; the steps below start the analysis
            // download, save the record and then pick between opening the cache and offering a
            // download.
            newTypeListenChapterList = newTypeListenChapterListHttp.getNewTypeListenChapterList();
            // Runs on its own thread and does not wait; the audio check below goes ahead at once.
            loadWebView();
            isRequestComplete = true;
            nTitle.setNtlcList(newTypeListenChapterList);
            // The record is saved before any audio is fetched; a cancelled or failed download
            // later deletes it, so a stored record alone does not prove the files exist.
            ORMUtils.addWsld(nTitle);
            // With an empty or null chapter list, isDownload keeps its previous value.
            if (newTypeListenChapterList != null && newTypeListenChapterList.size() > 0) {
                isDownload = isDownload();
            }
            //判断该项目是否下载,如果下载该项目,则打开下载管理页面,否则弹出对话窗询问是否下载
            if (isDownload) {
                Intent intent = new Intent(NewTypeListenActivity.this, NewTypeCacheActivity.class);
                intent.putExtra("paperName", paperName);
                startActivity(intent);
            } else {
                getUrlList();
            }
        }
    }

    //判断该音频是否已经下载
    private boolean isDownload() {
        // Slashes would make the name a nested path; removing them keeps one folder per paper, and
        // the change stays in the field for later calls.
        if (paperName != null && paperName.contains("/")) {
            paperName = paperName.replace("/", "");
        }
        // Level "01" files go under spark_new_listen1 and "02" under spark_new_listen2; for any
        // other level newfile keeps whatever it held before.
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            newfile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName);
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            newfile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName);
        }
        // The paper counts as downloaded only when its folder exists and every chapter's audio
        // file is present; the first missing file ends the check with false.
        if (newfile.exists()) {
            for (int i = 0; i < newTypeListenChapterList.size(); i++) {
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    // One file per chapter, named after the chapter's first question id, matching
                    // the names the download thread writes.
                    newmusicFile = new File(Environment.getExternalStorageDirectory() +
                            "/spark_download/spark_new_listen1/" + paperName + "/" +
                            newTypeListenChapterList.get(i).getTmList().get(0).getId() + ".mp3");
                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    newmusicFile = new File(Environment.getExternalStorageDirectory() +
                            "/spark_download/spark_new_listen2/" + paperName + "/" +
                            newTypeListenChapterList.get(i).getTmList().get(0).getId() + ".mp3");
                }
                if (!newmusicFile.exists()) {
                    Log.i("json", "文件不存在.....i = " + i);
                    // 任意音频有一个不存在
                    return false;
                } else {
                    continue;
                }
            }

            // Reached only when the loop found every chapter's audio, including the case of an
            // empty chapter list.
            return true;
        } else {
            Log.i("json", "文件夹不存在.....");
            return false;
        }
    }

    /**
     * Estimates the size of the whole paper from one audio file: a worker thread reads the file's
     * Content-Length with a URL connection, and the result is handed to the handler's thread to
     * update the dialog text; network errors are only printed and the dialog keeps its text.
     */
    public void setFileSize(final String fileUrl, final int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    final int contentLength = connection.getContentLength();
                    // Example: a 2,000,000-byte file with size 5 gives totalSize 2,000,000 × (5 +
                    // 3) = 16,000,000 bytes, which FileEdit formats for the dialog.
                    cancelProgressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //按单个音频大小估算整套下载大小
                            totalSize = contentLength * (size + 3);
                            alertDialog.setDongtai(FileEdit.getDataUrlSize(totalSize));
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //下载听力的WebView
    public void loadWebView() {
        // Downloads every question's analysis page of every chapter into
        // spark_newwebview_cache/<paperName>/ on a background thread, independent of the audio
        // download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < newTypeListenChapterList.size(); i++) {
                    List<ListenQuestion> tmList = newTypeListenChapterList.get(i).getTmList();
                    for (int j = 0; j < tmList.size(); j++) {
                        // File name is the question id followed directly by "html".
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_newwebview_cache/"
                                + paperName + "/" + tmList.get(j).getId() + "html");
                        // Creates the paper's cache folder on first use so the download has
                        // somewhere to write.
                        if (!webViewFile.getParentFile().exists()) {
                            webViewFile.getParentFile().mkdirs();
                        }
                        //下载
                        try {
                            // A failed page is printed and skipped; the loop goes on with the next
                            // question.
                            utils.download(tmList.get(j).gettAnalysisUrl(), webViewFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title follows the level: "01" shows CET-4 and "02" shows CET-6.
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            setHeadTitle("CET-4新题型听力");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            setHeadTitle("CET-6新题型听力");
        }
        // The header's right text opens the download manager; onClick tells it apart by comparing
        // against rightText.
        rightText.setText("下载管理");
        rightText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The achievement-report listener is attached here rather than in onCreate, so it is set
        // again on every resume.
        rlAchievement.setOnClickListener(this);
        // The boolean result is not kept; what remains are the field updates, such as the
        // slash-free paperName.
        isDownload();
        // Redraws the grid so download markers reflect files added or removed while another screen
        // was open.
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Analytics hook that reports the click before it is handled.
        VdsAgent.onClick(this, view);
        if (view == fab) {
            // Each of the three targets opens its screen only when LoginUtil.checkLogin returns
            // true.
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(NewTypeListenActivity.this, NewTypeListenWrongNoteBookActivity.class);
                startActivity(intent);
            }
        }
        if (view == rlAchievement) {
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(NewTypeListenActivity.this, ListenAchievementReportActivity.class);
                startActivity(intent);
            }
        }
        if (view == rightText) {
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(NewTypeListenActivity.this, NewTypeListenMangerActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * One row per entry in newTypeListenList: a title plus a horizontal grid of that entry's
     * papers.
     */
    class ListenPaperYearAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while the list has not loaded, which also keeps getView from being called
            // on a null list.
            return newTypeListenList == null ? 0 : newTypeListenList.size();
        }

        @Override
        public Object getItem(int position) {
            return newTypeListenList == null || newTypeListenList.size() == 0 ? null : newTypeListenList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Stores the row's item in the shared newTypeListen field, so after rendering it holds
            // whichever row was drawn last.
            newTypeListen = newTypeListenList.get(position);
            List<NewTypeListen.Rnqtp> rnqtplist = newTypeListen.getRnqtplist();
            // A new row view is inflated on every call, so convertView is never reused here.
            convertView = View.inflate(NewTypeListenActivity.this, R.layout.item_new_type_listen_year, null);
            TextView tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            GridViewInListView gridview = (GridViewInListView) convertView.findViewById(R.id.gridview);
            PaperGridAdapter paperGridAdapter = new PaperGridAdapter();
            paperGridAdapter.setRnqtplist(rnqtplist);
            /*******动态设置GridView长宽**********/
            int count = paperGridAdapter.getCount();
            // Width fits every paper side by side: (80dp + 16dp) × count; for example, 3 papers at
            // density 2 give (160 + 32) × 3 = 576 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (com.britetec.baselibrary.utils.DeviceUtil.dp2px(NewTypeListenActivity.this, 80)
                            + com.britetec.baselibrary.utils.DeviceUtil.dp2px(NewTypeListenActivity.this, 16)) * count,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            gridview.setLayoutParams(params);
            /**********设置Columns个数,间距***********/
            gridview.setColumnWidth(com.britetec.baselibrary.utils.DeviceUtil.dp2px(NewTypeListenActivity.this, 80));
            gridview.setHorizontalSpacing(com.britetec.baselibrary.utils.DeviceUtil.dp2px(NewTypeListenActivity.this, 16));
            gridview.setVerticalSpacing(com.britetec.baselibrary.utils.DeviceUtil.dp2px(NewTypeListenActivity.this, 10));
            gridview.setStretchMode(GridView.NO_STRETCH);
            // Column width, spacing and no stretching keep each cell at 80dp no matter how wide
            // the row is.
            gridview.setNumColumns(3);
            gridview.setAdapter(paperGridAdapter);
            tvYear.setText(newTypeListen.getName());
            return convertView;
        }

        /**
         * Records the tapped paper in the activity fields, saves its id in shared preferences
         * under "ID", fills nTitle, and asks for the paper's chapters; the reply arrives in
         * onRequestSuccess as request code 0.
         */
        private void requestList(String id, String name, String im, String time) {
            paperId = id;
            paperName = name;
            imageUrl = im;
            SharedPrefsUtil.putValue(NewTypeListenActivity.this, "ID", paperId);
            nTitle.setName(name);
            nTitle.setId(id);
            nTitle.setIm(im);
            nTitle.setTime(time);
            // The first argument is passed as null; only the paper id selects the chapter list.
            newTypeListenChapterListHttp.requestChapterList(null, id);
        }

        /**
         * Grid adapter for the papers of a single row; each cell shows a cover and a
         * not-downloaded marker and starts the open-or-download flow when tapped.
         */
        class PaperGridAdapter extends BaseAdapter {

            private List<NewTypeListen.Rnqtp> rnqtplist;

            /**
             * Refreshes right away so a grid that already exists shows the new list.
             */
            public void setRnqtplist(List<NewTypeListen.Rnqtp> rnqtplist) {
                this.rnqtplist = rnqtplist;
                notifyDataSetChanged();
            }


            @Override
            public int getCount() {
                return rnqtplist == null ? 0 : rnqtplist.size();
            }

            @Override
            public Object getItem(int position) {
                return rnqtplist == null || rnqtplist.size() == 0 ? null : rnqtplist.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                PaperGridViewHolder holder;
                // Cells reuse their holder through the view tag, so the findViewById lookups run
                // only when a cell is first inflated.
                if (convertView == null) {
                    holder = new PaperGridViewHolder();
                    convertView = View.inflate(NewTypeListenActivity.this, R.layout.item_new_type_listen_paper_image, null);
                    holder.ivPaper = (ImageView) convertView.findViewById(R.id.ivPaper);
                    //没有下载的情况下显示
                    holder.notdownload = (ImageView) convertView.findViewById(R.id.notdownload);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    convertView.setTag(holder);
                } else {
                    holder = (PaperGridViewHolder) convertView.getTag();
                }
                final NewTypeListen.Rnqtp rnqtp = rnqtplist.get(position);
                if (rnqtp != null) {
                    // Papers without an image path get the default image; otherwise Picasso loads
                    // the path with that image as placeholder.
                    if (TextUtils.isEmpty(rnqtp.getListImgPath())) {
                        holder.ivPaper.setImageResource(R.drawable.default_image_s);
                    } else {
                        Picasso.with(NewTypeListenActivity.this).load(rnqtp.getListImgPath()).placeholder(R.drawable.default_image_s).into(holder.ivPaper);
                    }
                }

                //从文件夹获取判断是否下载
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    // Same folder layout as isDownload, but keyed by the paper name exactly as
                    // received, slashes included.
                    listenpath = Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + rnqtp.getName();
                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    listenpath = Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + rnqtp.getName();
                }
                // The marker hides only when the folder check passes and a database record for the
                // name exists; either one alone leaves it visible.
                if (FileUtils.listen_isDownload(listenpath) &&
                        ORMUtils.qryWsld(rnqtp.getName()) != null &&
                        ORMUtils.qryWsld(rnqtp.getName()).size() > 0) {
                    holder.notdownload.setVisibility(View.INVISIBLE);
                } else {
                    holder.notdownload.setVisibility(View.VISIBLE);
                }

                // Keeps the paper's URL list on the cell under a resource-id key, apart from the
                // holder stored with setTag.
                convertView.setTag(R.id.new_url, rnqtp.gettUrls());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Offline with a stored record opens the cached paper; offline without one
                        // shows a notice; online always goes through requestList, even if the
                        // paper is already on disk.
                        if (!NetworkUtils.isConnected(NewTypeListenActivity.this) && (ORMUtils.qryWsld(rnqtp.getName()).size() > 0)) {
                            //打开已下载的音频
                            Intent intent = new Intent(NewTypeListenActivity.this, NewTypeCacheActivity.class);
                            intent.putExtra("paperName", rnqtp.getName());
                            startActivity(intent);
                        } else if (!NetworkUtils.isConnected(NewTypeListenActivity.this) && (ORMUtils.qryWsld(rnqtp.getName()).size() == 0)) {
                            // Both buttons just close the notice; nothing else happens.
                            CustomAlertDialog1 alertDialog = new CustomAlertDialog1(NewTypeListenActivity.this) {
                                @Override
                                public void onDialogConfirmClick() {
                                    dismiss();
                                }

                                @Override
                                public void onDialogCancelClick() {
                                    dismiss();
                                }
                            };
                            alertDialog.setMessage("暂无网络，该音频未下载,请在有网络的时候或者下载使用");
                            alertDialog.show();
                        } else {
                            // Creation time goes into nTitle with the other details so the saved
                            // record carries it.
                            requestList(rnqtp.getId(), rnqtp.getName(), rnqtp.getListImgPath(), rnqtp.getCreatetime());
                        }
                    }
                });
                return convertView;
            }

            class PaperGridViewHolder {
                ImageView ivPaper, notdownload;
                ProgressBar progressBar;
            }
        }
    }

    /**
     * Gathers one audio URL per chapter, then shows the download confirmation with a size
     * estimate; confirming starts the download thread, cancelling removes the paper's stored
     * record.
     */
    private void getUrlList() {
        urlList = new ArrayList<>();
        if ((newTypeListenChapterList != null) == (newTypeListenChapterList.size() <= 0 ? false : true)) {
            for (int i = 0; i < newTypeListenChapterList.size(); i++) {
                // URL i belongs to chapter i, and the download loop relies on this to name file i
                // after chapter i's first question.
                urlList.add(i, newTypeListenChapterList.get(i).gettUrl());
            }
        }
        //弹出对话框询问是否下载
        if (alertDialog == null || !alertDialog.isShowing()) {
            // The whole dialog, with both click handlers, is skipped while an earlier one is still
            // on screen.
            alertDialog = new CustomAlertDialog1(NewTypeListenActivity.this) {
                @Override
                public void onDialogConfirmClick() {
                    // Guards against a tap before the chapter list has arrived; an empty URL list
                    // gets the data-error toast instead.
                    if (isRequestComplete) {
                        if (NewTypeListenActivity.this.urlList != null && NewTypeListenActivity.this.urlList.size() > 0) {
                            progressDialog = new AlertDialog.Builder(NewTypeListenActivity.this).create();
                            View view = View.inflate(NewTypeListenActivity.this, R.layout.alert_download_progress, null);
                            final ProgressBar progress_download = (ProgressBar) view.findViewById(R.id.progress_download);
                            // Progress runs from 0 to size − 1 and is set to i after file i
                            // finishes; with 4 URLs the maximum is 3, reached by the last file.
                            progress_download.setMax(NewTypeListenActivity.this.urlList.size() - 1);
                            // Progress dialog can be closed by back or an outside touch; the
                            // download thread keeps running either way.
                            progressDialog.setCancelable(true);
                            progressDialog.setCanceledOnTouchOutside(true);
                            VdsAgent.showDialog(progressDialog);
                            Window window = progressDialog.getWindow();
                            window.setContentView(view);
                            WindowManager.LayoutParams params =
                                    progressDialog.getWindow().getAttributes();
                            params.width = (int) DeviceUtil.dp2px(NewTypeListenActivity.this, 240);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(params);

                            // Name fixed at confirm time and used for every path and failure
                            // message, so a later tap that changes paperName does not redirect
                            // this download.
                            final String downloadName = paperName == null ? null : paperName.replace("/", "");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Files are fetched one after another in chapter order;
                                        // the shared musicFile field always points at the file
                                        // being fetched.
                                        for (int i = 0; i < NewTypeListenActivity.this.urlList.size(); i++) {
                                            if (paperName != null && paperName.contains("/")) {
                                                paperName = paperName.replace("/", "");
                                            }
                                            //下载音频
                                            if (AppHolder.getInstance().getLevelType().equals("01")) {
                                                // Same path rule as isDownload, so a finished
                                                // download passes that check on the next tap.
                                                musicFile = new File(Environment.getExternalStorageDirectory() +
                                                        "/spark_download/spark_new_listen1/" + downloadName + "/" +
                                                        newTypeListenChapterList.get(i).getTmList().get(0).getId() + ".mp3");
                                            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                                                musicFile = new File(Environment.getExternalStorageDirectory() +
                                                        "/spark_download/spark_new_listen2/" + downloadName + "/" +
                                                        newTypeListenChapterList.get(i).getTmList().get(0).getId() + ".mp3");
                                            }
                                            //父文件夹是否存在?创建:跳过
                                            if (!musicFile.getParentFile().exists()) {
                                                musicFile.getParentFile().mkdirs();
                                            }
                                            // A failed file posts 1111 and stops the loop.
                                            // The remaining chapters are not attempted.
                                            if (!utils.downloadWordListen(urlList.get(i), musicFile.getAbsolutePath())) {
                                                Message message = cancelProgressHandler.obtainMessage();
                                                message.what = 1111;
                                                message.obj = musicFile;
                                                message.getData().putString("paperName", downloadName);
                                                cancelProgressHandler.sendMessage(message);
                                                return;
                                            }


                                            if (AppHolder.getInstance().getLevelType().equals("01")) {
                                                // Cover path for the paper; it is rebuilt on each
                                                // pass but downloaded only once, after all audio has
                                                // succeeded.
                                                imageFile1 = new File(Environment.getExternalStorageDirectory()
                                                        + "/spark_download/spark_image_cache1/"
                                                        + downloadName + "/" + downloadName + ".png");
                                            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                                                imageFile1 = new File(Environment.getExternalStorageDirectory()
                                                        + "/spark_download/spark_image_cache2/"
                                                        + downloadName + "/" + downloadName + ".png");
                                            }
                                            //父文件夹是否存在?创建:跳过
                                            if (!imageFile1.getParentFile().exists()) {
                                                imageFile1.getParentFile().mkdirs();
                                            }
                                            // Copied into a final local so the UI-thread runnable
                                            // can read the index.
                                            final int progress = i;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progress_download.setProgress(progress);
                                                }
                                            });
                                        }
                                        // Cover image comes from the imageUrl set in requestList;
                                        // an exception here reaches the catch below and is
                                        // reported as a failure too.
                                        utils.download(imageUrl, imageFile1.getAbsolutePath());
                                        // Sent only after every audio file and the cover have
                                        // downloaded without error.
                                        cancelProgressHandler.sendEmptyMessage(1001);
                                    } catch (Exception e) {
                                        // Any exception in the loop is reported as failure 1111
                                        // with the file being fetched, so the handler removes that
                                        // paper's folder.
                                        Log.i("json", "新题型听力,下载音频时下载异常....." + paperName);
                                        Message message = cancelProgressHandler.obtainMessage();
                                        message.what = 1111;
                                        message.obj = musicFile;
                                        message.getData().putString("paperName", downloadName);
                                        cancelProgressHandler.sendMessage(message);
                                    }
                                }
                            }).start();
                        } else {
                            UiUtil.showShortToast(NewTypeListenActivity.this, "音频数据有误");
                        }
                    } else {
                        UiUtil.showShortToast(NewTypeListenActivity.this, "正在获取数据");
                    }
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    // Declining the download deletes the record saved in onRequestSuccess, so the
                    // grid does not treat the paper as stored; a delete error is only printed.
                    if (!TextUtils.isEmpty(paperName) && ORMUtils.qryWsld(paperName) != null && ORMUtils.qryWsld(paperName).size() > 0) {
                        try {
                            ORMUtils.deleteWsld(ORMUtils.qryWsld(paperName).get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dismiss();
                }
            };
            // Cleared before the new estimate starts, since setFileSize fills it in later from its
            // worker thread.
            totalSize = 0;
            // The third URL is measured, or the last one when there are fewer.
            // The dialog's size text is filled in later, by setFileSize.
            if (urlList.size() > 0) {
                setFileSize(urlList.get(Math.min(2, urlList.size() - 1)), urlList.size());
            }
            // The dialog appears before the size estimate returns; the size text appears once
            // setFileSize finishes.
            alertDialog.setMessage("是否下载该套音频?");
            alertDialog.show();
        }
    }

    /**
     * Audio URLs in chapter order, rebuilt by each getUrlList call and read by the download
     * thread.
     */
    private List<String> urlList;
    //听力的音频地址
    private File musicFile;
    private String urlsize;
    //试卷封面
    private File imageFile1;

    /**
     * Created without a Looper argument while the activity is built, so messages are handled on
     * the UI thread; the workers use it to report download results and size estimates.
     */
    private Handler cancelProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success: close the progress dialog and redraw so the paper's not-downloaded
                // marker disappears.
                case 1001:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(NewTypeListenActivity.this, "下载完成");
                    adapter.notifyDataSetChanged();
                    break;
                // Failure: close the dialog, delete the folder of the file that failed and the
                // paper's stored record, then redraw so the marker shows again.
                case 1111:
                    if (progressDialog != null) {
                        alertDialog.setShow(false);
                        progressDialog.dismiss();
                    }
                    // Deletes the whole parent folder, so audio already fetched for that paper is
                    // removed as well.
                    if (!msg.obj.equals("") && ((File) msg.obj).getParentFile().exists()) {
                        FileUtil.deleteDirectory(((File) msg.obj).getParentFile().getPath());
                    }
                    //下载失败后删除传入的title
                    String name = msg.getData().getString("paperName", paperName);
                    if (!TextUtils.isEmpty(name)) {
                        // The record lookup runs again for each check, and a delete error is only
                        // printed.
                        if (!ORMUtils.qryWsld(name).equals("")) {
                            try {
                                if (!ORMUtils.qryWsld(name).get(0).equals("")) {
                                    ORMUtils.deleteWsld(ORMUtils.qryWsld(name).get(0));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Redraw comes after the record delete so the grid's record check sees the
                    // deletion.
                    adapter.notifyDataSetChanged();
                    UiUtil.showShortToast(NewTypeListenActivity.this, "下载失败,请重试");
                    break;
            }
        }
    };
}

/*
 * Lists the listening papers of a book, lets the user download one paper's audio at a time, and
 * opens a paper in ScanListenDetailActivity either online or from downloaded files. Online,
 * ListenAreaHttp fetches the list and onRequestSuccess stores it under the book id; offline, the
 * stored list is reused. A row gets status 1 only when its mp3 exists and a record with its id is
 * stored, otherwise 0. Tapping a row's download icon saves word_position and downingID, then
 * dialog() requests the lyrics through WordScreenListenDetailHttp and streams the mp3 on a worker
 * thread. Progress and the final 1001 (success) or 1111 (failure) result reach the UI thread
 * through cancelProgressHandler, which updates the visible row and the ListenArea status that
 * getView redraws from.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.britetec.baselibrary.utils.UiUtil;
import com.wq.photo.widget.FileUtil;
import com.yancy.imageselector.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Item;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.http.ListenAreaHttp;
import britetec.com.xinghuo_daying.http.WordScreenListenDetailHttp;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoUtils;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;

public class WordScreenListenActivity extends BaseActivity {

    private ListView listView;
    private MyListAdapter mAdapter;
    private ListenAreaHttp http;
    private String packageName;
    private ArrayList<ListenArea> listenAreas;
    private String bookId;
    private String code;
    private WordScreenListenDetailHttp wSLDHttp;
    /**
     * Shared by dialog() and onRequestSuccess: the confirm step sets its name and id to the chosen
     * paper, and when a lyric response is present its lyric list is filled in and it is stored.
     * That stored record is what the status checks look up by paper id.
     */
    private WordScreenListenDetail detail;
    /**
     * Forwarded to ScanListenDetailActivity; set to "cache" when the activity starts offline or a
     * row is opened offline from stored data.
     */
    private String from;
    private SystemUtils utils;
    private File musicFile;
    private String paperName;
    /**
     * Id of the paper being downloaded; set on the icon click before the dialog opens, and matched
     * against each visible row by updateProgressRow and updateSingleRow.
     */
    private String downingID;
    /**
     * Total size reported by the downloader's onGetFileSize, written on the worker thread and used
     * as the progress bar maximum.
     */
    private int fileSize2;
    private String urlsize;
    /**
     * Dialog of the current download offer. Its isShow flag is set on confirm and cleared by both
     * handler results; while it is set, no second download can start.
     */
    private CustomAlertDialog1 alertDialog;
    private TextView word_downing;
    /**
     * Folder names under the level's base folder, refilled by getList and searched by getPosition,
     * so getPosition only sees the latest getList result.
     */
    private ArrayList<String> listCache = new ArrayList<String>();
    private String path;
    private ORMLiteDaoUtils ormLiteDaoUtils = new ORMLiteDaoUtils(this);
    /**
     * Row index of the paper offered for download, read on confirm to name the stored record and
     * request that paper's lyrics.
     */
    private int word_position;
    private double amout = 17.2;
    /**
     * Last row bound by getView, so the status passed to the download manager belongs to whichever
     * row was drawn most recently.
     */
    private ListenArea listenArea;
    private TextView word_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_area);
        word_tv = (TextView) findViewById(R.id.word_tv);
        utils = new SystemUtils();
        wSLDHttp = new WordScreenListenDetailHttp(this, this);
        detail = new WordScreenListenDetail();
        bookId = getIntent().getStringExtra("bookId");
        packageName = getIntent().getStringExtra("tvTitle");
        code = getIntent().getStringExtra("code");
        from = getIntent().getStringExtra("from");

        listView = (ListView) findViewById(R.id.listView);

        http = new ListenAreaHttp(this, this);
        // If the user is not logged in, the method returns before the adapter is created and
        // listenAreas stays null, so noitify skips its loop and never reaches the missing adapter.
        boolean isLogin = LoginUtil.checkLogin(this, true);
        if (!isLogin) {
            UiUtil.showShortToast(getApplicationContext(), "您需要登录");
            return;
        } else {
            if (!TextUtils.isEmpty(code)) {
                http.setCode(code);
            }
            // Online, the list arrives later in onRequestSuccess. Offline, the list stored under
            // this book id is reused, and from becomes "cache" so details are opened from local
            // folders.
            if (NetworkUtils.isConnected(this)) {
                http.request(bookId);

            } else {
                if (ormLiteDaoUtils.qryWsldById(bookId).size() > 0) {
                    listenAreas = ormLiteDaoUtils.qryWsldById(bookId).get(0).getListenAreas();
                }
                from = "cache";
            }
            // The adapter reports zero rows while listenAreas is still null, so it can be attached
            // before the request returns.
            mAdapter = new MyListAdapter();
            listView.setAdapter(mAdapter);
            next();
        }


    }

    @Override
    protected void onResume() {

        // Recomputes every row's status each time the screen returns, so files added or removed
        // while it was hidden are reflected.
        noitify();

        super.onResume();
    }

    /**
     * For each paper, status becomes 1 when its mp3 exists under spark_subtitle_listen1 or
     * spark_subtitle_listen2 (level "01" or "02") and a record with the paper's id is stored;
     * otherwise it becomes 0. A running download's status 2 is overwritten too. Slashes are
     * stripped from the name so the path matches the folder the download created.
     */
    public void noitify() {
        if (listenAreas != null && listenAreas.size() > 0) {
            for (int i = 0; i < listenAreas.size(); i++) {
                ListenArea listenArea = listenAreas.get(i);
                // If the level is neither "01" nor "02", musicFile keeps the value left by the
                // previous paper or by getView.
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/"
                            + stripSlash(listenArea.getName())
                            + "/" + listenArea.getId() + ".mp3");
                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/"
                            + stripSlash(listenArea.getName())
                            + "/" + listenArea.getId() + ".mp3");
                }


                int size = ormLiteDaoUtils.qryWsldById(listenAreas.get(i).getId()).size();
                if (musicFile.exists() && size != 0) {
                    listenAreas.get(i).setStatus(1);
                } else {
                    listenAreas.get(i).setStatus(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    private void next() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                // Offline with no stored record for this paper, only a message dialog is shown.
                // Offline with a record, the detail screen is opened from local folders. Online,
                // it is opened with the full list and this row's index.
                if (!NetworkUtils.isConnected(WordScreenListenActivity.this) && ormLiteDaoUtils.qryWsldById(listenAreas.get(position).getId()).size() == 0) {
                    CustomAlertDialog1 alertDialog1 = new CustomAlertDialog1(WordScreenListenActivity.this) {
                        @Override
                        public void onDialogConfirmClick() {
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }

                    };
                    alertDialog1.setMessage("暂无网络，该音频未下载,请在有网络的时候或者下载使用");
                    alertDialog1.show();
                } else {

                    if (!NetworkUtils.isConnected(WordScreenListenActivity.this) && ormLiteDaoUtils.qryWsldById(listenAreas.get(position).getId()).size() != 0) {
                        from = "cache";
                        Intent intent = new Intent(WordScreenListenActivity.this, ScanListenDetailActivity.class);
                        intent.putExtra("from", "cache");
                        // getList must run before getPosition, because getPosition searches the
                        // list that getList fills. Java evaluates these two statements in order,
                        // giving the folder names and then the index of this paper's
                        // slash-stripped folder name.
                        intent.putStringArrayListExtra("listCache", getList());
                        intent.putExtra("position", getPosition(stripSlash(listenAreas.get(position).getName())));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WordScreenListenActivity.this, ScanListenDetailActivity.class);
                        intent.putExtra("paperId", listenAreas.get(position).getId());
                        intent.putExtra("list", listenAreas);
                        intent.putExtra("position", position);
                        intent.putExtra("from", from);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public void onRequestSuccess(int httpId) {
        super.onRequestSuccess(httpId);
        // The lyric result of wSLDHttp is also read on this branch. Whenever it holds a detail,
        // the paper last confirmed for download is stored with its lyrics.
        if (httpId == 0) {
            // The name and id of detail were set on confirm in dialog(), so the lyrics are stored
            // under that paper's id.
            if (wSLDHttp.getDetail() != null) {
                detail.setLyricList(wSLDHttp.getDetail().getLyricList());
                ormLiteDaoUtils.addWsld(detail);
            }

            listenAreas = http.getListenAreas();

            // The book's list is stored under the book id; onCreate reads it back from this record
            // when offline.
            WordScreenListenDetail detail = new WordScreenListenDetail();
            detail.setId(bookId);
            detail.setListenAreas(listenAreas);
            ormLiteDaoUtils.addWsld(detail);

            for (int i = 0; i < listenAreas.size(); i++) {
                ListenArea listenArea = listenAreas.get(i);
                String paperName = listenArea.getName();
                // Slashes are removed so the path matches the folder the download created. For
                // example, "Test 1/2" becomes "Test 12".
                if (paperName != null && paperName.contains("/")) {
                    paperName = paperName.replace("/", "");
                }
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    path = Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/"
                            + paperName
                            + "/" + listenArea.getId() + ".mp3";

                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    path = Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/" +
                            paperName
                            + "/" + listenArea.getId() + ".mp3";
                }
                // Status 1 needs both the audio file and the paper's stored record; either one
                // alone gives 0.
                int size = ormLiteDaoUtils.qryWsldById(listenAreas.get(i).getId()).size();
                if (FileUtils.isDownload(path) && size != 0) {
                    listenAreas.get(i).setStatus(1);
                } else {
                    listenAreas.get(i).setStatus(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header's right button opens the download manager through onClick.
        rightText.setText("下载管理");
        rightText.setOnClickListener(this);
        // Falls back to the default title when no tvTitle extra was passed.
        if (TextUtils.isEmpty(packageName)) {
            setHeadTitle("字幕听力");
        } else {
            setHeadTitle(packageName);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // The level picks the manager's title: "01" opens it as CET-4, "02" as CET-6, and any
        // other level opens nothing.
        if (v == rightText) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                Intent intent_4 = new Intent(this,
                        WordListen_downloadmangerActivity.class);
                if (listenArea != null) {
                    intent_4.putExtra("status", listenArea.getStatus());
                }
                intent_4.putExtra("tvTitle", "CET-4字幕听力");
                startActivity(intent_4);
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                Intent intent_6 = new Intent(this,
                        WordListen_downloadmangerActivity.class);
                if (listenArea != null) {
                    intent_6.putExtra("status", listenArea.getStatus());
                }
                intent_6.putExtra("tvTitle", "CET-6字幕听力");
                startActivity(intent_6);
            }
        }
    }


    /**
     * Created during field initialisation on the main thread, so its messages and posted runnables
     * run on the UI thread, where the worker's results can touch views.
     */
    private Handler cancelProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success: resets the bar to 0, hides the label saved from the confirmed row, and
                // clears the busy flag. updateSingleRow then overrides the status 2 just set by
                // updateProgressRow with 1 and shows the done label.
                case 1001: {
                    updateProgressRow(listView, 0);
                    word_downing.setVisibility(View.INVISIBLE);
                    alertDialog.setShow(false);
                    updateSingleRow(listView);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // Failure: deletes the paper's whole folder (the mp3's parent) and its stored
                // record by name, so a partial file or stale record cannot mark it downloaded.
                // Errors during cleanup, including a null file, are printed, and the toast, flag
                // reset and status refresh still follow.
                case 1111: {
                    try {
                        FileUtil.deleteDirectory(((File) msg.obj).getParentFile().getPath());
                        ORMLiteDaoUtils utils = new ORMLiteDaoUtils(WordScreenListenActivity.this);
                        String papername = msg.getData().getString("paperName");
                        if (!TextUtils.isEmpty(papername) && !utils.qryWsld(papername).equals("")) {
                            utils.deleteWsld(utils.qryWsld(papername).get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UiUtil.showShortToast(WordScreenListenActivity.this, "下载失败,请重试");
                    alertDialog.setShow(false);
                    noitify();

                    break;
                }
            }
        }
    };

    /**
     * Reads the Content-Length off the UI thread and posts its formatted form into the offer
     * dialog. On a network error the size is simply never shown. URLConnection reports -1 when the
     * length is unknown, and that value is passed on unchanged.
     */
    public void setFileSize(final String fileUrl) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    final int contentLength = connection.getContentLength(); //同fileSize
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                    // Posted through the handler because the dialog belongs to the UI thread.
                    cancelProgressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.setDongtai(FileEdit.getDataUrlSize(contentLength));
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

    /**
     * view is the clicked download icon, which carries the paper's name, audio URL and id as tags
     * set by getView; word_im is that same icon.
     */
    protected void dialog(final View view, final ImageView word_im, final String fileUrl) {
        alertDialog = new CustomAlertDialog1(WordScreenListenActivity.this) {
            @Override
            public void onDialogConfirmClick() {

                // Single-download guard: the flag stays set until the handler's 1001 or 1111
                // clears it.
                if (alertDialog.isShow()) {
                    UiUtil.showLongToast(WordScreenListenActivity.this, "已经有任务正在运行");
                    return;
                }
                alertDialog.setShow(true);
                // Name and id are set before the lyric request, so the response can be stored
                // under this paper's id in onRequestSuccess.
                detail.setName(listenAreas.get(word_position).getName());
                detail.setId(listenAreas.get(word_position).getId());
                wSLDHttp.request(listenAreas.get(word_position).getId());

                word_downing = (TextView) view.getTag(R.id.tag_five);
                word_downing.setVisibility(View.VISIBLE);
                word_im.setVisibility(View.INVISIBLE);

                dismiss();
                // A fresh SystemUtils per download, so the progress listener set below belongs
                // only to this download.
                utils = new SystemUtils();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File musicFile = null;
                        try {

                            // The paper name and id come from the icon's tags, not from
                            // word_position. Slashes are removed so the name yields a single
                            // folder level.
                            paperName = view.getTag(R.id.tag_first).toString();
                            if (paperName != null && paperName.contains("/")) {
                                paperName = paperName.replace("/", "");
                            }
                            if (AppHolder.getInstance().getLevelType().equals("01")) {
                                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/" + paperName
                                        + "/" + view.getTag(R.id.tag_three).toString() + ".mp3");
                            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/" + paperName
                                        + "/" + view.getTag(R.id.tag_three).toString() + ".mp3");
                            }
                            // The file must sit exactly two levels below the level's base folder.
                            // Otherwise the download fails through 1111 with no file to delete.
                            if (musicFile != null && !isInListenDir(musicFile)) {
                                musicFile = null;
                                throw new IOException("Invalid file name");
                            }
                            // With a level other than "01" or "02", musicFile is still null here,
                            // and the resulting exception goes to the same failure path below.
                            if (!musicFile.getParentFile().exists()) {
                                musicFile.getParentFile().mkdirs();
                            }
                            utils.setOnDownLoadProgressChange(new SystemUtils.OnDownLoadProgressChange() {
                                @Override
                                public void onGetFileSize(int fileSize) {

                                    // Stored before any progress arrives, so updateProgressRow
                                    // uses it as the bar maximum.
                                    Log.i("json", "fileSize = " + fileSize);
                                    fileSize2 = fileSize;

                                }

                                @Override
                                public void onProgressChanged(final int currentSize) {
                                    // Progress arrives on the worker thread, so each update is
                                    // posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateProgressRow(listView, currentSize);
                                        }
                                    });

                                }
                            });
                            // The boolean decides success (1001) or failure (1111). The failure
                            // message carries the file and paper name the handler needs for
                            // cleanup.
                            if (utils.downloadWordListen(view.getTag(R.id.tag_second).toString(), musicFile.getAbsolutePath())) {
                                cancelProgressHandler.sendEmptyMessage(1001);
                            } else {
                                Message message = cancelProgressHandler.obtainMessage();
                                message.what = 1111;
                                message.obj = musicFile;
                                Bundle b = new Bundle();
                                b.putString("paperName", paperName);
                                message.setData(b);
                                cancelProgressHandler.sendMessage(message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = cancelProgressHandler.obtainMessage();
                            message.what = 1111;
                            message.obj = musicFile;
                            Bundle b = new Bundle();
                            b.putString("paperName", paperName);
                            message.setData(b);
                            cancelProgressHandler.sendMessage(message);
                        }
                    }
                }).

                        start();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        setFileSize(fileUrl);
        alertDialog.setMessage("该音频未下载,是否下载?");
        alertDialog.show();

    }

    /**
     * Returns true only when the canonical grandparent of file equals the current level's
     * canonical base folder, i.e. base/<folder>/<name>. Example: paper name ".." gives
     * base/../7.mp3, whose canonical parent is spark_download; its grandparent is not the base, so
     * the result is false. Levels other than "01" and "02" give false, and canonicalisation errors
     * propagate as IOException.
     */
    private boolean isInListenDir(File file) throws IOException {
        File baseDir;
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            baseDir = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            baseDir = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2");
        } else {
            return false;
        }
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && baseDir.getCanonicalFile().equals(parent.getParentFile());
    }

    /**
     * Walks only the rows on screen, since only they have views. It looks for the one whose id
     * equals downingID and sets its bar, labels and model status 2 with this progress. When that
     * row is off screen, neither its views nor its model entry change.
     */
    private void updateProgressRow(ListView listView, int progress) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
                String id = ((ListenArea) listView.getItemAtPosition(i)).getId();
                if (downingID.equals(id)) {
                    // Child indexes are relative to the first visible row: with first visible 5
                    // and matching row 7, the child is 2.
                    View view = listView.getChildAt(i - start);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.word_ProgressBar);
                    progressBar.setMax(fileSize2);
                    progressBar.setProgress(progress);
                    view.findViewById(R.id.word_downing).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.word_im).setVisibility(View.GONE);
                    view.findViewById(R.id.word_right).setVisibility(View.GONE);
                    for (int s = 0; s < listenAreas.size(); s++) {
                        ListenArea listenArea = listenAreas.get(s);
                        if (listenArea.getId().equals(downingID)) {
                            listenAreas.get(s).setStatus(2);
                            listenAreas.get(s).setProgress(progress);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same visible-row walk as updateProgressRow: switches the matching row to its done label, and
     * its model to status 1 with progress 0.
     */
    private void updateSingleRow(ListView listView) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
                String id = ((ListenArea) listView.getItemAtPosition(i)).getId();
                if (downingID.equals(id)) {
                    View view = listView.getChildAt(i - start);
                    view.findViewById(R.id.word_im).setVisibility(View.GONE);
                    view.findViewById(R.id.word_downing).setVisibility(View.GONE);
                    view.findViewById(R.id.word_right).setVisibility(View.VISIBLE);
                    for (int s = 0; s < listenAreas.size(); s++) {
                        ListenArea listenArea = listenAreas.get(s);
                        if (listenArea.getId().equals(downingID)) {
                            listenAreas.get(s).setStatus(1);
                            listenAreas.get(s).setProgress(0);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }


    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while listenAreas is null, before the list arrives or when the user is not
            // logged in.
            return listenAreas == null ? 0 : listenAreas.size();
        }

        @Override
        public Object getItem(int position) {
            return listenAreas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row views are inflated once and reused; the ViewHolder kept in the view's tag avoids
            // repeated lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(WordScreenListenActivity.this).inflate(R.layout.item_listen_area, parent, false);

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.word_downing = (TextView) convertView.findViewById(R.id.word_downing);
                holder.word_ProgressBar = (ProgressBar) convertView.findViewById(R.id.word_ProgressBar);
                holder.word_url = (TextView) convertView.findViewById(R.id.word_url);
                holder.word_im = (ImageView) convertView.findViewById(R.id.word_im);

                holder.word_right = (TextView) convertView.findViewById(R.id.word_right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Also overwrites the activity's listenArea field, which onClick reads.
            listenArea = listenAreas.get(position);
            holder.title.setText(listenArea.getName());
            holder.word_url.setText(listenArea.getAudioUrl());
            // Tags on the icon carry what dialog() and the worker read: name, audio URL and id,
            // plus the row's progress bar and downloading label. The label in tag_five is the one
            // the handler hides on success.
            holder.word_im.setTag(R.id.tag_first, listenArea.getName());
            holder.word_im.setTag(R.id.tag_second, listenArea.getAudioUrl());
            holder.word_im.setTag(R.id.tag_three, listenArea.getId());
            holder.word_ProgressBar.setTag(listenArea.getId());
            holder.word_im.setTag(R.id.tag_four, holder.word_ProgressBar);
            holder.word_im.setTag(R.id.tag_five, holder.word_downing);

            //判断本地是否有该文件
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/" + listenArea.getName()
                        + "/" + listenArea.getId() + ".mp3");
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/" + listenArea.getName()
                        + "/" + listenArea.getId() + ".mp3");
            }
            // The first two branches set the same views, so status 1 alone shows the done label
            // whether or not the file exists. Status 0 shows the download icon, and status 2 shows
            // the "下载中..." label.
            if (musicFile.exists() && listenArea.getStatus() == 1) {

                holder.word_im.setVisibility(View.GONE);
                holder.word_right.setVisibility(View.VISIBLE);
                holder.word_ProgressBar.setProgress(0);
                holder.word_downing.setVisibility(View.GONE);
            } else if (listenArea.getStatus() == 1) {

                holder.word_im.setVisibility(View.GONE);
                holder.word_right.setVisibility(View.VISIBLE);
                holder.word_ProgressBar.setProgress(0);
                holder.word_downing.setVisibility(View.GONE);
            } else if (listenArea.getStatus() == 0) {
                holder.word_im.setVisibility(View.VISIBLE);
                holder.word_right.setVisibility(View.GONE);
                holder.word_ProgressBar.setProgress(0);
                holder.word_downing.setVisibility(View.GONE);
            } else if (listenArea.getStatus() == 2) {
                holder.word_im.setVisibility(View.GONE);
                holder.word_right.setVisibility(View.GONE);
                holder.word_downing.setText("下载中...");
                holder.word_downing.setVisibility(View.VISIBLE);
            }
            // Applied after the branches, so the model's stored progress overrides the resets to 0
            // above.
            holder.word_ProgressBar.setProgress(listenArea.getProgress());

            ViewHolder finalHolder = holder;
            holder.word_im.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // While a confirmed download's busy flag is set, no new offer is shown.
                    // Otherwise the row index and id are saved before dialog() reads them.
                    if (NetworkUtils.isConnected(WordScreenListenActivity.this)) {
                        if (alertDialog != null && alertDialog.isShow()) {
                            UiUtil.showLongToast(WordScreenListenActivity.this, "已经有任务正在运行");
                            return;
                        }

                        word_position = position;
                        downingID = v.getTag(R.id.tag_three).toString();
                        dialog(v, finalHolder.word_im, listenAreas.get(position).getAudioUrl());
                    } else {
                        CustomAlertDialog1 alertDialog1 = new CustomAlertDialog1(WordScreenListenActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                dismiss();
                            }

                        };
                        alertDialog1.setMessage("暂无网络，该音频未下载,请在有网络的时候或者下载使用");
                        alertDialog1.show();


                    }

                }
            });
            return convertView;
        }
    }


    /**
     * Refills listCache with the name of every entry under the level's base directory and returns
     * that field.
     */
    private ArrayList<String> getList() {
        listCache.clear();
        File file = null;
        List<Item> dirList = new ArrayList<>();
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2");
        }
        // If the folder is missing, the list stays empty, and getPosition then returns 0.
        if (file.exists() && file.isDirectory()) {
            // listFiles gives no fixed order, so the indexes follow whatever order the file system
            // returns.
            File[] dirs = file.listFiles();
            if (dirs != null && dirs.length > 0) {
                for (int i = 0; i < dirs.length; i++) {
                    Item item = new Item();
                    item.setFile(dirs[i]);
                    dirList.add(i, item);
                }
            }

        }

        for (int i = 0; i < dirList.size(); i++) {
            listCache.add(dirList.get(i).getFile().getName());
        }
        return listCache;
    }

    /**
     * null stays null; "Part 1/2" becomes "Part 12".
     */
    private String stripSlash(String name) {
        return name == null ? null : name.replace("/", "");
    }

    /**
     * Returns the index of the first exact match, or 0 when none matches, so an unknown name opens
     * the first folder. With listCache ["A", "B"], "B" gives 1 and "C" gives 0.
     */
    private int getPosition(String name) {

        int i = 0;
        for (i = 0; i < listCache.size(); i++) {
            if (listCache.get(i).equals(name)) {
                return i;

            }
        }
        return 0;


    }


    /**
     * Holds one row's views, so getView looks them up only when a row view is first inflated.
     */
    class ViewHolder {
        /**	 * 试卷名称	 */
        TextView title, word_downing;
        TextView word_url;
        /** 下载进度条 */
        ProgressBar word_ProgressBar;
        /**
         * 下载按钮	 */
        ImageView word_im;
        /**	 * 文字按钮	 */
        TextView word_right;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

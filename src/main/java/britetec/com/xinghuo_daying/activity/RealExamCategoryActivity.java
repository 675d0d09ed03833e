/*
 * Lists real-exam papers grouped by year for the current exam level, and when a paper is tapped
 * either opens it or fetches and stores what it needs for offline use. The year list comes from
 * RealExamCategoryHttp when online, or from the ORMLite record with id "250" when offline. Tapping
 * a paper online starts two request streams at once. One is a chain of reading, listening,
 * translation and writing requests whose answers fill one shared NewExercisesRecord and start HTML
 * downloads on background threads. The other is a URL-list request whose answer either opens
 * ElectronicExamPaperActivity or offers to download the audio. Worker threads report completion or
 * failure to the UI thread through cancelProgressHandler, and files go under /spark_download on
 * external storage, in folders split by level "01" or "02".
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import britetec.com.xinghuo_daying.entity.CacheUrl;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.entity.PaperType;
import britetec.com.xinghuo_daying.entity.PaperYearType;
import britetec.com.xinghuo_daying.entity.PassageListen;
import britetec.com.xinghuo_daying.entity.RealExamTranslate;
import britetec.com.xinghuo_daying.entity.RealExamWrite;
import britetec.com.xinghuo_daying.entity.SectionListen;
import britetec.com.xinghuo_daying.entity.SectionRead;
import britetec.com.xinghuo_daying.entity.TestListen;
import britetec.com.xinghuo_daying.http.RealExamCategoryHttp;
import britetec.com.xinghuo_daying.http.RealExamListenHttp;
import britetec.com.xinghuo_daying.http.RealExamReadHttp;
import britetec.com.xinghuo_daying.http.RealExamTranslateHttp;
import britetec.com.xinghuo_daying.http.RealExamWriteHttp;
import britetec.com.xinghuo_daying.http.StartExercisesHttp;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewExercisesUtils;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.view.GridViewInListView;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;

/**
 * Acts as the click listener for the floating button and the inherited rightText, and as the
 * callback target of each HTTP helper it constructs with this, which answer through
 * onRequestSuccess with a request code.
 */
public class RealExamCategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Year-list request, assigned only in the online branch of onCreate and never cleared. Because
     * it stays non-null, every later requestCode 0 answer also passes the year-list block in
     * onRequestSuccess.
     */
    private RealExamCategoryHttp http;
    private ActionButton Re_fab;
    private ListView lvListenPaperYear;
    private ListenPaperYearAdapter adapter;
    private AlertDialog progressDialog;
    private List<PaperYearType> paperYearTypes;
    /**
     * Fetches the tapped paper's audio URL list and exercise record; onRequestSuccess reads its
     * results under requestCode 1.
     */
    private StartExercisesHttp newhttp = new StartExercisesHttp(this,this);
    /**
     * Audio entries from newhttp. getUrlList copies their audio URLs into new_urlList at the same
     * indices, so urlList.get(i).getId() names the file saved for new_urlList.get(i).
     */
    private List<CacheUrl> urlList;
    private ArrayList<String> new_urlList;
    /**
     * Holds the last result of isDownload() taken in the requestCode 1 handler; it is re-evaluated
     * only when the URL list is non-empty.
     */
    private boolean isDownload = false;
    private File musicFile;
    /**
     * Scratch path shared by all grid cells and rewritten in each cell's getView, so it is only
     * meaningful while that cell is being bound.
     */
    private String path;
    /**
     * Download prompt. getUrlList builds a new one only when none exists or the current one
     * reports through isShow() that it is not showing.
     */
    private CustomAlertDialog1 alertDialog;
    private SystemUtils utils;

    private File newmusicFile;
    private File webViewFile;
    private File webViewFile2;
    private File webViewFile3;
    private File webViewFile4;
    private File webViewFile5;



    /**
     * Estimated total download in bytes shown in the prompt. getUrlList resets it to zero, and
     * setFileSize later replaces it on the UI thread.
     */
    private long downloadSize;
    private long sizeCount;
    private int fileSize2;
    private File qfile;
    private String Tvtitle;
    /**
     * Set once the URL-list answer arrives. The prompt's confirm button refuses to download until
     * it is true.
     */
    private boolean isRequestComplete = false;

    /**
     * First of the four chained request helpers. requestList nulls three of them and creates the
     * reading one, and each answer creates the next, so the set of non-null helpers records how
     * far the chain has gone.
     */
    private RealExamWriteHttp rewHttp;
    private List<RealExamWrite> webViewList;
    private RealExamTranslateHttp retlhttp;
    private List<RealExamTranslate> webViewList2;
    private RealExamListenHttp relHttp;
    private RealExamReadHttp rerHttp;
    private List<SectionRead> webViewList3;
    private ArrayList<TestListen> webViewList4;
    /**
     * One record reused for every paper tapped. requestList overwrites its id, name and image URL,
     * each chain step and the URL-list answer set their own part, and it is written to the
     * database when the writing step answers.
     */
    private NewExercisesRecord ner = new NewExercisesRecord();
    private ORMLiteDaoNewExercisesUtils ormUtils = new ORMLiteDaoNewExercisesUtils(this);
    /**
     * WebView found by id webView_cache. loadWebView loads the writing page into it so that
     * initWebView's client can catch the page's PNG resources and save them.
     */
    private WebView webView;
    private String downingID;
    private File imageFile;
    /**
     * Paper chosen by the last tap, set in requestList. isDownload and the audio loop strip
     * slashes from paperName in place.
     */
    public String paperId;
    public String paperName;
    public String IM;
    /**
     * Set to "cache" only by the offline branch of onCreate and passed on to
     * ElectronicExamPaperActivity; otherwise it stays null.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_exam_category);
        Re_fab = (ActionButton) findViewById(R.id.fab_newType);
        lvListenPaperYear = (ListView) findViewById(R.id.lvListenPaperYear);
        adapter = new ListenPaperYearAdapter();
        lvListenPaperYear.setAdapter(adapter);
        Re_fab.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView_cache);
        initWebView();
        // Offline, the year list is read from the record cached under id "250". If no such record
        // exists, paperYearTypes stays null and the adapter shows no rows.
        if(!NetworkUtils.isConnected(this)){
            if(ormUtils.qryWsldForId("250").size() !=0){
                NewExercisesRecord ner2 = ormUtils.qryWsldForId("250").get(0);
                paperYearTypes = ner2.getPaperYearTypes();
                from = "cache";
            }
        }else{
            // Online, the year list arrives later as a requestCode 0 answer while all four chain
            // helpers are still null.
            http = new RealExamCategoryHttp(this,this);
            http.request();
        }
        showProgress(true);
        Intent intent = getIntent();
        Tvtitle = intent.getStringExtra("tvTitle");
        // utils is used only by download threads, and all of them start from later callbacks or
        // taps, after this assignment.
        utils = new SystemUtils();
    }
    /**
     * Estimates the total download from one sample file. A background thread reads the URL's
     * Content-Length, then posts to the UI thread to store contentLength * (size + 3) and show it
     * in the prompt. For example, a 400000-byte sample with size 10 gives 400000 * 13 = 5200000
     * bytes.
     */
    public void setFileSize(final String fileUrl, final int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();//建立连接
                    final int contentLength = connection.getContentLength();
                    // downloadSize and alertDialog are changed only on the UI thread, so the
                    // result is posted through cancelProgressHandler rather than set from this
                    // worker thread.
                    cancelProgressHandler.post(new Runnable() {
                        @Override public void run() {

                            downloadSize =  contentLength * (size + 3);
                            alertDialog.setDongtai(FileEdit.getDataUrlSize(downloadSize));
                        }
                    });

                } catch (MalformedURLException e) {
                    // On a malformed URL or a connection error only a stack trace is printed, and
                    // no size is shown.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // The floating button opens WrongNotebookRealExamActivity, but only after LoginUtil
        // confirms a login.
        if(v == Re_fab){
            if(LoginUtil.checkLogin(this, true)){
                Intent intent  = new Intent(this, WrongNotebookRealExamActivity.class);
                startActivity(intent);
            }

        }
        // rightText is the header button labelled in onStart. It opens RealExamMangerActivity
        // titled for CET-4 at level "01" or CET-6 at level "02", and does nothing at any other
        // level.
        if(v==rightText){
            if(LoginUtil.checkLogin(this, true)){
                if(AppHolder.getInstance().getLevelType().equals("01")){
                    Intent intent = new Intent(RealExamCategoryActivity.this,RealExamMangerActivity.class);
                    intent.putExtra("tvTitle","CET-4全真考场");
                    startActivity(intent);
                }else if(AppHolder.getInstance().getLevelType().equals("02")){
                    Intent intent = new Intent(RealExamCategoryActivity.this,RealExamMangerActivity.class);
                    intent.putExtra("tvTitle","CET-6全真考场");
                    startActivity(intent);
                }

            }

        }
    }
    /**
     * Handles the writing part. The first writing entry's view page is loaded into webView so
     * dowloadIm can save its PNGs, and a background thread saves that entry's view, test and
     * analysis pages as v.html, t.html and a.html under spark_webview_cache1 or
     * spark_webview_cache2 in a folder named by paperId. Only index 0 of webViewList is read, so
     * the list must be non-empty.
     */
    public void loadWebView() {
        webView.loadUrl(webViewList.get(0).getViewUrl());
        webView.clearCache(true);
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    //写作View
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache1/"+ paperId +"/v.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")){
                        webViewFile= new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache2/"+ paperId +"/v.html");
                    }
                    // mkdirs creates the paper folder on first use; the later files in the same
                    // folder find it already present.
                    if(!webViewFile.getParentFile().exists()){
                        webViewFile.getParentFile().mkdirs();
                    }
                    utils.download(webViewList.get(0).getViewUrl(), webViewFile.getAbsolutePath());
                    //写作Test
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache1/"+ paperId +"/t.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")){
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache2/"+ paperId +"/t.html");
                    }
                    if(!webViewFile.getParentFile().exists()){
                        webViewFile.getParentFile().mkdirs();
                    }
                    utils.download(webViewList.get(0).getTestUrl(), webViewFile.getAbsolutePath());
                    //写作Analysis
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache1/"+ paperId +"/a.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")) {
                        webViewFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview_cache2/"+ paperId +"/a.html");
                    }
                    if(!webViewFile.getParentFile().exists()){
                        webViewFile.getParentFile().mkdirs();
                    }
                    utils.download(webViewList.get(0).getAnalysisUrl(), webViewFile.getAbsolutePath());
                }catch (Exception e) {
                    Log.i("json", "试卷下载失败.....");
                    Message message = cancelProgressHandler.obtainMessage();
                    message.what = 1111;
                    message.obj = webViewFile;
                    cancelProgressHandler.sendMessage(message);
                }
            }
        }).start();
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // requestCode 0 serves both the year-list answer and every chain step. The chain runs
        // reading, then listening, then translation, then writing. The branches are tested in
        // reverse order because earlier helpers are never nulled: after the reading answer both
        // rerHttp and relHttp are set, so the listening branch must be tested before the reading
        // one.
        if(requestCode == 0){
            if(rewHttp != null){
                ner.setRealExamWrites(rewHttp.getRealExamWrites());
                webViewList = rewHttp.getRealExamWrites();
                loadWebView();
                // Writing is the last step, so the assembled record is stored only here, keyed by
                // the paperId set in requestList.
                ormUtils.addWsld(ner);
            }else if(retlhttp != null){
                ner.setRealExamTranslates(retlhttp.getRealExamTranslates());
                webViewList2 = retlhttp.getRealExamTranslates();
                loadWebView2();
                rewHttp = new RealExamWriteHttp(this,this);
                rewHttp.request(paperId);
            }else if(relHttp != null){
                ner.setSections(relHttp.getSections());
                // Only the first section's first passage feeds the listening downloads, so this
                // step needs at least one section that holds at least one passage.
                SectionListen sl = relHttp.getSections().get(0);
                PassageListen pl = sl.getPassList().get(0);
                webViewList4 = pl.getTestList();
                loadWebView4();
                retlhttp = new RealExamTranslateHttp(this,this);
                retlhttp.request(paperId);
            }else if(rerHttp != null){
                ner.setSectionReads(rerHttp.getSectionReads());
                webViewList3 = rerHttp.getSectionReads();
                loadWebView3();
                relHttp = new RealExamListenHttp(this,this);
                relHttp.request(paperId);
            }

            // When http exists, every requestCode 0 response also refreshes the year list from it.
            // It is cached under id "250", the id the offline path in onCreate reads.
            if(http != null){
                paperYearTypes = http.getPaperYearTypes();
                NewExercisesRecord ner1 = new NewExercisesRecord();
                ner1.setId("250");
                ner1.setPaperYearTypes(http.getPaperYearTypes());
                ormUtils.addWsld(ner1);
            }
            // Runs for every requestCode 0 answer, so the year list and the download badges
            // refresh after each chain step.
            adapter.notifyDataSetChanged();
        }
        // The URL-list answer arrives independently of the chain. ner is stored only by the
        // writing step, so the exercise record set here is saved only if it arrives before that
        // step.
        if(requestCode == 1){
            urlList = newhttp.getUrlList();
            isRequestComplete = true;
            ner.setExercisesRecord(newhttp.getExercisesRecord());
            // With a null or empty list isDownload() is not called, and the field keeps the value
            // it last held.
            if(urlList != null && urlList.size() > 0){
                isDownload = isDownload();
            }
            // When the paper folder exists the paper opens at once; otherwise getUrlList asks
            // whether to download the audio.
            if(isDownload){
                Intent intent = new Intent(this, ElectronicExamPaperActivity.class);
                intent.putExtra("paperId", paperId);
                intent.putExtra("paperName", paperName);
                intent.putExtra("imageView", IM);
                intent.putExtra("from", from);
                startActivity(intent);
            }else{
                getUrlList();
            }
        }
    }

    /**
     * Saves the getcAnalysis page of each listening test as <test id>.html under
     * spark_webview3_cache/<level>/<paperName>. Each file has its own try, so a failure sends 1111
     * and the loop goes on; the handler deletes the shared folder, and later iterations recreate
     * it with mkdirs when needed.
     */
    private void loadWebView4() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                for(int i=0;i<webViewList4.size();i++){
                    // Here the level code itself ("01" or "02") is a path segment. loadWebView3
                    // writes to the same folder, so a failure in either method deletes both sets
                    // of pages.
                    webViewFile5 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview3_cache/"+ AppHolder.getInstance().getLevelType() +"/"+paperName+"/"+ webViewList4.get(i).getId() +".html");
                    if(!webViewFile5.getParentFile().exists()){
                        webViewFile5.getParentFile().mkdirs();
                    }
                    try {
                        utils.download(webViewList4.get(i).getcAnalysis(), webViewFile5.getAbsolutePath());
                    }catch (Exception e) {
                        Log.i("json", "试卷下载失败.....");
                        Message message = cancelProgressHandler.obtainMessage();
                        message.what = 1111;
                        message.obj = webViewFile5;
                        cancelProgressHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * For each reading section, saves its first passage's translation page as <section name>.html,
     * and the analysis page of each test in that passage as <test id>.html, all in the folder
     * loadWebView4 also uses. Every download has its own try, so one failure sends 1111 without
     * stopping either loop.
     */
    private void loadWebView3() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                for(int i=0;i<webViewList3.size();i++){
                    webViewFile3 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview3_cache/"+ AppHolder.getInstance().getLevelType() +"/"+paperName+"/"+ webViewList3.get(i).getName() +".html");
                    if(!webViewFile3.getParentFile().exists()){
                        webViewFile3.getParentFile().mkdirs();
                    }
                    try {
                        utils.download(webViewList3.get(i).getPassList().get(0).getTranslationUrl(), webViewFile3.getAbsolutePath());
                    }catch (Exception e) {
                        Log.i("json", "试卷下载失败.....");
                        Message message = cancelProgressHandler.obtainMessage();
                        message.what = 1111;
                        message.obj = webViewFile3;
                        cancelProgressHandler.sendMessage(message);
                    }
                    for(int j=0;j<webViewList3.get(i).getPassList().get(0).getTestList().size();j++){
                        webViewFile4 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview3_cache/"+ AppHolder.getInstance().getLevelType() +"/"+paperName+"/"+ webViewList3.get(i).getPassList().get(0).getTestList().get(j).getId() +".html");
                        if(!webViewFile4.getParentFile().exists()){
                            webViewFile4.getParentFile().mkdirs();
                        }
                        try {
                            utils.download(webViewList3.get(i).getPassList().get(0).getTestList().get(j).getAnalysisUrl(), webViewFile4.getAbsolutePath());
                        }catch (Exception e) {
                            Log.i("json", "试卷下载失败.....");
                            Message message = cancelProgressHandler.obtainMessage();
                            message.what = 1111;
                            message.obj = webViewFile4;
                            cancelProgressHandler.sendMessage(message);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Mirrors loadWebView for the translation part. The first translation entry's view, test and
     * analysis pages become v.html, t.html and a.html under spark_webview2_cache1 or
     * spark_webview2_cache2/<paperId>, and a failure stops at that file and sends 1111. Nothing is
     * loaded into webView here.
     */
    private void loadWebView2() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    //新题型翻译View
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile2 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache1/"+ paperId +"/v.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")){
                        webViewFile2= new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache2/"+ paperId +"/v.html");
                    }
                    if(!webViewFile2.getParentFile().exists()){
                        webViewFile2.getParentFile().mkdirs();
                    }
                    utils.download(webViewList2.get(0).getViewUrl(), webViewFile2.getAbsolutePath());
                    //新题型翻译Test
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile2 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache1/"+ paperId +"/t.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")){
                        webViewFile2 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache2/"+ paperId +"/t.html");
                    }
                    if(!webViewFile2.getParentFile().exists()){
                        webViewFile2.getParentFile().mkdirs();
                    }
                    utils.download(webViewList2.get(0).getTestUrl(), webViewFile2.getAbsolutePath());
                    //新题型翻译Analysis
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        webViewFile2 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache1/"+ paperId +"/a.html");
                    }else if(AppHolder.getInstance().getLevelType().equals("02")) {
                        webViewFile2 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_webview2_cache2/"+ paperId +"/a.html");
                    }
                    if(!webViewFile2.getParentFile().exists()){
                        webViewFile2.getParentFile().mkdirs();
                    }
                    utils.download(webViewList2.get(0).getAnalysisUrl(), webViewFile2.getAbsolutePath());
                }catch (Exception e) {
                    Log.i("json", "试卷下载失败.....");
                    Message message = cancelProgressHandler.obtainMessage();
                    message.what = 1111;
                    message.obj = webViewFile2;
                    cancelProgressHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Reports whether the paper's audio folder exists. Slashes are removed from paperName first,
     * so the name forms one folder and matches what the audio loop and stripSlash use: "2016/06"
     * becomes "201606", and at level "01" the folder checked is spark_real_exam1/201606. Only the
     * folder's presence is checked, not its files, and the paperName field itself is changed.
     */
    private boolean isDownload() {
        if(paperName != null &&paperName.contains("/")){
            paperName = paperName.replace("/","");
        }
        if(AppHolder.getInstance().getLevelType().equals("01")){
            qfile= new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam1/"+ paperName);
        }else if(AppHolder.getInstance().getLevelType().equals("02")){
            qfile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam2/"+ paperName);
        }
        if(!qfile.exists()){
            Log.i("json", "文件夹不存在.....");
            return false;
        }
        return true;
    }

    /**
     * Null-safe form of the slash removal in isDownload. The grid uses it so the path it checks
     * for a paper matches the folder the audio loop writes.
     */
    private String stripSlash(String name) {
        return name == null ? null : name.replace("/","");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Label and listener are set on each start; onClick matches rightText by identity.
        rightText.setText("下载管理");
        rightText.setOnClickListener(this);
        if(TextUtils.isEmpty(Tvtitle)){
            setHeadTitle("全真考场");
        }else{
            setHeadTitle(Tvtitle);
        }

    }
    @Override protected void onResume() {
        super.onResume();
        // The return value is ignored; the call only refreshes qfile and paperName.
        // notifyDataSetChanged re-runs each cell's disk and database check, so the badges reflect
        // downloads or deletions made while the activity was in the background.
        isDownload();
        adapter.notifyDataSetChanged();
    }

    /**
     * One row per year, each hosting its own PaperGridAdapter. getCount and getItem treat a null
     * list as empty, but getView reads paperYearTypes directly.
     */
    class ListenPaperYearAdapter extends BaseAdapter {

        public int getCount() {
            return paperYearTypes == null ? 0 : paperYearTypes.size();
        }

        public Object getItem(int position) {
            return (paperYearTypes == null || paperYearTypes.size() == 0) ? null : paperYearTypes.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are inflated fresh on each call without using convertView, so every bind builds a
         * new grid and grid adapter. downingID ends up holding the id of the last row bound.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final PaperYearType paperYearType = paperYearTypes.get(position);
            downingID = paperYearType.getId();
            List<PaperType> paperTypes = paperYearType.getMatchedList();

            convertView = View.inflate(RealExamCategoryActivity.this, R.layout.item_new_type_listen_year, null);
            TextView tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            GridViewInListView gridview = (GridViewInListView) convertView.findViewById(R.id.gridview);
            RealExamCategoryActivity.ListenPaperYearAdapter.PaperGridAdapter paperGridAdapter = new RealExamCategoryActivity.ListenPaperYearAdapter.PaperGridAdapter();
            paperGridAdapter.setRnqtplist(paperTypes);
            int num_colum = paperGridAdapter.getCount();
            int itemWidth = com.britetec.baselibrary.utils.DeviceUtil.dp2px(RealExamCategoryActivity.this,  80f);
            int itemPadding = com.britetec.baselibrary.utils.DeviceUtil.dp2px(RealExamCategoryActivity.this, 16f);
            // The grid gets 80dp plus 16dp of width per paper. For 5 papers at density 2 that is
            // (160 + 32) * 5 = 960 px, while the column count is fixed at 3 below.
            int gridViewWidth = (itemWidth + itemPadding) * num_colum;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridview.setLayoutParams(params); // 重点
            gridview.setColumnWidth(com.britetec.baselibrary.utils.DeviceUtil.dp2px(RealExamCategoryActivity.this, 80f)); // 重点
            gridview.setHorizontalSpacing(com.britetec.baselibrary.utils.DeviceUtil.dp2px(RealExamCategoryActivity.this, 16f));
            gridview.setVerticalSpacing(com.britetec.baselibrary.utils.DeviceUtil.dp2px(RealExamCategoryActivity.this, 10f));
            gridview.setStretchMode(GridView.NO_STRETCH);
            gridview.setNumColumns(3); // 重点
            gridview.setAdapter(paperGridAdapter);
            tvYear.setText(paperYearType.getName());
            return convertView;
        }

        /**
         * Starts the fetch for a tapped paper. It records the paper's id, name and image URL on
         * both the activity and ner, clears the writing, translation and listening helpers so the
         * branch tests in onRequestSuccess start afresh, then launches the reading request and the
         * URL-list request together. A second tap before the chain ends replaces paperId, so the
         * later steps request the new paper.
         */
        private void requestList(String id,String name,String im) {
            paperId = id;
            paperName = name;
            ner.setId(paperId);
            ner.setName(paperName);
            ner.setImUrl(im);
            IM = im;
            rewHttp = null;
            retlhttp = null;
            relHttp = null;
            rerHttp = new RealExamReadHttp(RealExamCategoryActivity.this, RealExamCategoryActivity.this);
            rerHttp.request(paperId);
            newhttp.requestUrlList(null, paperId);
        }

        class PaperGridViewHolder {
            ImageView image;
            ImageView notdownload;
        }

        class PaperGridAdapter extends BaseAdapter {
            private List<PaperType> paperTypes;

            public void setRnqtplist(List<PaperType> loct) {
                paperTypes = loct;
                notifyDataSetChanged();
            }

            public int getCount() {
                return paperTypes == null ? 0 : paperTypes.size();
            }

            public Object getItem(int position) {
                return (paperTypes == null || paperTypes.size() == 0) ? null : paperTypes.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            /**
             * Cells reuse convertView through PaperGridViewHolder, so each bind must set every
             * holder view again; this is why notdownload is set to either visible or gone.
             */
            public View getView(int position, View convertView, ViewGroup parent) {

                RealExamCategoryActivity.ListenPaperYearAdapter.PaperGridViewHolder holder = null;

                if (convertView == null) {

                    holder = new RealExamCategoryActivity.ListenPaperYearAdapter.PaperGridViewHolder();

                    convertView = View.inflate(RealExamCategoryActivity.this, R.layout.item_real_exam_category, null);
                    holder.image = (ImageView) convertView.findViewById(R.id.image);
                    holder.notdownload = (ImageView) convertView.findViewById(R.id.notdownload);
                    convertView.setTag(holder);
                } else {
                    holder = (RealExamCategoryActivity.ListenPaperYearAdapter.PaperGridViewHolder) convertView.getTag();
                }
                final PaperType paperType = paperTypes.get(position);
                if (paperType != null) {
                    if (!TextUtils.isEmpty(paperType.getImgListPath())) {
                        // Picasso shows the placeholder until the list image arrives; with an
                        // empty image path the placeholder is set directly.
                        Picasso.with(RealExamCategoryActivity.this).load(paperType.getImgListPath()).placeholder(R.drawable.buffer_papaer_item).into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.buffer_papaer_item);
                    }
                }
                // For levels other than "01" and "02" path gets no new value here and keeps the
                // previous cell's path.
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    path = new String(Environment.getExternalStorageDirectory()
                            + "/spark_download/spark_real_exam1/"
                            + stripSlash(paperType.getName())
                    );
                } else if(AppHolder.getInstance().getLevelType().equals("02")) {
                    path = new String(Environment.getExternalStorageDirectory()
                            + "/spark_download/spark_real_exam2/"
                            + stripSlash(paperType.getName())
                    );
                }
                // The badge is hidden only when the audio folder passes
                // FileUtils.listen_isDownload and the database also holds a record under this
                // paper's name; if either is missing, the badge shows.
                if(FileUtils.listen_isDownload(path) && ormUtils.qryWsld(paperType.getName()) != null && ormUtils.qryWsld(paperType.getName()).size()>0) {
                    holder.notdownload.setVisibility(View.GONE);
                }else{
                    holder.notdownload.setVisibility(View.VISIBLE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Offline with a stored record, the paper opens from cache. Offline
                        // without one, a notice is shown. Online, every tap refetches through
                        // requestList, even for a downloaded paper, and the URL-list answer then
                        // decides whether to open it or offer the download.
                        if(!NetworkUtils.isConnected(RealExamCategoryActivity.this) && ormUtils.qryWsld(paperType.getName()).size()!=0){
                            Intent intent = new Intent(RealExamCategoryActivity.this,ElectronicExamPaperActivity.class);
                            intent.putExtra("from","cache");
                            intent.putExtra("paperId", paperType.getId());
                            intent.putExtra("paperName", paperType.getName());
                            intent.putExtra("imageView", paperType.getImgViewPath());
                            startActivity(intent);
                        }else if(!NetworkUtils.isConnected(RealExamCategoryActivity.this) && ormUtils.qryWsld(paperType.getName()).size()==0){
                            CustomAlertDialog1 alertDialog1 = new CustomAlertDialog1(RealExamCategoryActivity.this) {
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
                        }else{
                            requestList(paperType.getId(),paperType.getName(), paperType.getImgViewPath());
                        }
                    }
                });
                return convertView;
            }

        }
    }

    /**
     * Builds new_urlList from urlList and, unless a prompt is already showing, asks whether to
     * download. On confirm, a progress dialog opens and a worker thread saves each audio file as
     * <id>.mp3 in the paper's spark_real_exam folder, sends 1001 when all succeed, then saves the
     * cover image from IM.
     */
    private void getUrlList() {
        new_urlList = new ArrayList<>();
        if(urlList != null && urlList.size() > 0){
            for (int i = 0; i < urlList.size(); i++) {
                new_urlList.add(i, urlList.get(i).getAudioUrl());
            }
        }
        if(alertDialog == null || !alertDialog.isShow()){
            alertDialog = new CustomAlertDialog1(RealExamCategoryActivity.this) {
                @Override
                public void onDialogConfirmClick() {
                    //进行下载
                    if(isRequestComplete){
                        dismiss();
                        if(new_urlList != null && new_urlList.size() > 0){
                            progressDialog = new AlertDialog.Builder(RealExamCategoryActivity.this).create();
                            final View view = View.inflate(RealExamCategoryActivity.this, R.layout.alert_download_progress, null);
                            final ProgressBar progress_download =(ProgressBar)view.findViewById(R.id.progress_download);
                            // Progress is set to the index just finished, so the maximum is
                            // size-1: with 5 files the bar moves from 0 to 4 and is full after the
                            // last file.
                            progress_download.setMax(new_urlList.size()-1);
                            progressDialog.setCancelable(true);
                            progressDialog.setCanceledOnTouchOutside(true);
                            AlertDialog dialog1 = progressDialog;
                            // dialog1 is declared as AlertDialog, so for this non-null dialog the
                            // VdsAgent branch is always the one taken.
                            if (!(dialog1 instanceof AlertDialog)) {
                                dialog1.show();
                            } else {
                                VdsAgent.showDialog(dialog1);
                            }
                            Window window = progressDialog.getWindow();
                            window.setContentView(view);
                            WindowManager.LayoutParams params =  progressDialog.getWindow().getAttributes();
                            params.width = (int) DeviceUtil.dp2px(RealExamCategoryActivity.this, 240);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(params);

                            new Thread(new Runnable(){
                                public void run() {
                                    try {
                                        for (int i = 0; i < new_urlList.size(); i++) {
                                            // Slashes are stripped inside the loop, as in
                                            // isDownload, so the folder written matches the one
                                            // isDownload and the grid check.
                                            if(paperName != null &&paperName.contains("/")){
                                                paperName = paperName.replace("/","");
                                            }
                                            if(AppHolder.getInstance().getLevelType().equals("01")){
                                                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam1/" +""+ paperName + "/" + urlList.get(i).getId() + ".mp3");
                                            }else if(AppHolder.getInstance().getLevelType().equals("02")){
                                                musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam2/" +""+ paperName + "/" + urlList.get(i).getId() + ".mp3");
                                            }
                                            //判断文件路径是否存在, 不存在新建
                                            if (!musicFile.getParentFile().exists()){
                                                musicFile.getParentFile().mkdirs();
                                            }
                                            boolean dowlflag = utils.downloadWordListen(new_urlList.get(i),musicFile.getAbsolutePath());
                                            // A failed file sends 1111, which deletes the paper
                                            // folder, and the remaining files are skipped.
                                            if(!dowlflag){
                                                Message message = cancelProgressHandler.obtainMessage();
                                                message.what = 1111;
                                                message.obj = musicFile;
                                                cancelProgressHandler.sendMessage(message);
                                                return;
                                            }
                                            final int progress = i;
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    progress_download.setProgress(progress);
                                                }
                                            });
                                        }
                                        // 1001 is sent before the cover image is saved, so the
                                        // grid refreshes while the image may still be downloading.
                                        // A failed image download is only printed and does not
                                        // delete the audio.
                                        cancelProgressHandler.sendEmptyMessage(1001);
                                        if(AppHolder.getInstance().getLevelType().equals("01")){
                                            imageFile = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_image_cache1/"+paperName+"/"+paperName+".png");
                                        }else if(AppHolder.getInstance().getLevelType().equals("02")){
                                            imageFile= new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_image_cache2/"+paperName+"/"+paperName+".png");
                                        }
                                        if(!imageFile.getParentFile().exists()){
                                            imageFile.getParentFile().mkdirs();
                                        }
                                        try {
                                            utils.download(IM,imageFile.getAbsolutePath());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        Log.i("json", "新题型听力,下载音频时下载异常.....");
                                        Message message = cancelProgressHandler.obtainMessage();
                                        message.what = 1111;
                                        message.obj = musicFile;
                                        cancelProgressHandler.sendMessage(message);
                                    }
                                }
                            }).start();
                        }else{
                            UiUtil.showShortToast(RealExamCategoryActivity.this, "音频数据有误");
                        }
                    }else{
                        UiUtil.showShortToast(RealExamCategoryActivity.this, "正在获取数据");
                    }

                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            // The size estimate samples the third URL and needs at least three entries; with
            // fewer, the prompt shows no size.
            if(new_urlList.size() > 2){
                setFileSize(new_urlList.get(2),new_urlList.size());
            }

            // Reset before the prompt shows. The value from setFileSize arrives later on the UI
            // thread and overwrites it.
            downloadSize = 0l;
            alertDialog.setMessage("该音频未下载,是否下载?");
            alertDialog.show();
        }
    }
    /**
     * Created with the no-argument constructor while the activity is being constructed on the UI
     * thread, so its messages run there. The worker threads use it to touch dialogs and the
     * adapter.
     */
    private Handler cancelProgressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://下载完成
                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(RealExamCategoryActivity.this, "下载完成");
                    // Refreshing the grid re-runs its folder and database checks, so the
                    // downloaded paper's badge is updated.
                    adapter.notifyDataSetChanged();
                    break;
                // 1111 removes the whole folder of the failed file. For example, a failure on
                // spark_real_exam1/201606/12.mp3 deletes spark_real_exam1/201606 along with any
                // audio already saved, so isDownload no longer finds a partial paper. msg.obj must
                // be a File that has a parent.
                case 1111://下载出错
                    if(progressDialog != null){
                        progressDialog.dismiss();
                        // setShow(false) pairs with the isShow() check in getUrlList that decides
                        // whether a new prompt is built.
                        alertDialog.setShow(false);
                    }
                    File file = (File) msg.obj;
                    String absolutePath = file.getParentFile().getPath();
                    FileUtil.deleteDirectory(absolutePath);
                    adapter.notifyDataSetChanged();
                    UiUtil.showShortToast(RealExamCategoryActivity.this, "下载失败,请重试");
                    break;
            }
        }
    };
    @Override
    public void onBackPressed() {
        // The download prompt is dismissed before the activity finishes.
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        super.onBackPressed();
    }

    public void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("aaaaaaaaa", "1shouldInterceptRequest: " + url);
                return true;
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                // The extension is the text after the last dot: ".../img/q1.png" gives "png" and
                // is saved, while ".../q1.png?v=2" gives "png?v=2" and is not. A URL with no dot
                // is compared whole.
                if("png".equals(url.substring(url.lastIndexOf(".")+1))){
                    dowloadIm(url);
                }
                super.onLoadResource(view, url);
            }
        });

    }

    /**
     * Saves one PNG on a new thread to spark_imagecache/<paperName>/<paperId>.png. Every image a
     * page loads goes to this same path, so the file ends up holding whichever download finishes
     * last, and failures are only printed.
     */
    public void dowloadIm(final String imageUrl) {
        final File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_imagecache/"+ paperName + "/" + paperId +".png");
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    utils.download(imageUrl, file.getAbsolutePath());
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

/*
 * Lists the audio files kept for one downloaded new-type listening paper and lets the user wipe
 * them. onCreate works out the paper's folder from the intent's paper name and the user's level,
 * binds an ArrayAdapter to the files list and calls loadFiles. onStart sets up the right-hand
 * delete text. Its click in onClick deletes the folder and the paper's records through
 * ORMLiteDaoNewTypeUtils, then calls loadFiles again so the rows, the total and the empty hint
 * match the emptied folder.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;

/**
 * 下载管理 of one downloaded new-type listening paper (NewTypeListenActivity
 * and the paper cache's new-type page pass the paper's name): the audio files its download
 * left in the level's spark_new_listen folder, with their sizes; the right title text deletes the
 * paper's cache, its folder and its record.
 */
public class NewTypeCacheActivity extends BaseActivity {
    private ListView lvNewTypeCache;
    private TextView tvNewTypeCacheSize, tvNewTypeCacheEmpty;
    /**
     * The adapter holds this very list, so loadFiles clears and refills it in place and never
     * replaces it.
     */
    private List<String> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ORMLiteDaoNewTypeUtils utils = new ORMLiteDaoNewTypeUtils(this);
    private String paperName;
    private File paperDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_type_cache);
        lvNewTypeCache = (ListView) findViewById(R.id.lvNewTypeCache);
        tvNewTypeCacheSize = (TextView) findViewById(R.id.tvNewTypeCacheSize);
        tvNewTypeCacheEmpty = (TextView) findViewById(R.id.tvNewTypeCacheEmpty);
        paperName = getIntent().getStringExtra("paperName");
        // the download keeps the paper in a folder named without "/"
        if (paperName != null && paperName.contains("/")) {
            // For example "2016/06" becomes "201606"; the stripped name is also the key used to
            // find and delete the records.
            paperName = paperName.replace("/", "");
        }
        // Level type "02" picks spark_new_listen2; any other value, null included, picks
        // spark_new_listen1, because "02".equals(null) is false.
        paperDir = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen"
                + ("02".equals(AppHolder.getInstance().getLevelType()) ? "2/" : "1/") + paperName);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files);
        lvNewTypeCache.setAdapter(adapter);
        loadFiles();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle(paperName);
        setRightText("删除");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    private void loadFiles() {
        files.clear();
        // listFiles returns null when the folder does not exist, as after a delete or for a paper
        // never downloaded, so that case lists no rows.
        File[] children = paperDir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each row is the file name, four spaces, then its formatted length.
                files.add(child.getName() + "    " + GetFileSizeUtil.FormetFileSize(child.length()));
            }
        }
        // The count comes from the rows, but the size is summed by getFileSizes over the whole
        // folder.
        tvNewTypeCacheSize.setText("共" + files.size() + "个音频，"
                + GetFileSizeUtil.FormetFileSize(GetFileSizeUtil.getInstance().getFileSizes(paperDir)));
        tvNewTypeCacheEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == rightText) {
            // The folder goes first and the records after it; the loadFiles at the end then finds
            // no folder and shows the empty hint.
            GetFileSizeUtil.deleteDir(paperDir);
            List<NewTypeListenChapterTitle> records = utils.qryWsld(paperName);
            // A null query result deletes no records, but the toast still shows.
            if (records != null) {
                for (NewTypeListenChapterTitle record : records) {
                    utils.deleteWsld(record);
                }
            }
            UiUtil.showShortToast(this, "清除缓存成功");
            loadFiles();
        }
    }
}

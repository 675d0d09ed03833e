/*
 * Scans spark_download on external storage two levels deep, lists each second-level folder with
 * its size, and deletes them all when the right title text is tapped. The dirs list is the one
 * source for the adapter, the empty message and the clear action. loadDirs rebuilds it after every
 * clear, so the screen shows what is left on disk.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;

/**
 * 音频管理: the downloaded audio folders under spark_download (real exams, new-type and subtitle
 * listening) with their sizes; the right title text clears them all.
 */
public class MusicCacheActivity extends BaseActivity {
    private ListView lvMusicCacheDir;
    private TextView tvMusicCacheEmpty;
    /**
     * Holds second-level folders only; files lying directly in a category folder are neither
     * listed nor cleared.
     */
    private List<File> dirs = new ArrayList<>();
    private DirAdapter adapter = new DirAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_cache);
        lvMusicCacheDir = (ListView) findViewById(R.id.lvMusicCacheDir);
        tvMusicCacheEmpty = (TextView) findViewById(R.id.tvMusicCacheEmpty);
        lvMusicCacheDir.setAdapter(adapter);
        // The activity itself handles the right text's clicks, in onClick below.
        rightText.setText("清除");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        loadDirs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("音频管理");
    }

    /** Every folder below the download root's category folders. */
    private void loadDirs() {
        // Cleared first so a rescan after clearing does not keep deleted folders.
        dirs.clear();
        // listFiles returns null when the root is missing or cannot be read, and the check below
        // treats that as no folders.
        File[] categories = new File(Environment.getExternalStorageDirectory() + "/spark_download").listFiles();
        if (categories != null) {
            for (File category : categories) {
                // A category entry that is a plain file also yields null here and is skipped.
                File[] children = category.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            dirs.add(child);
                        }
                    }
                }
            }
        }
        tvMusicCacheEmpty.setVisibility(dirs.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == rightText) {
            // With nothing listed, a toast is shown and no deletion runs.
            if (dirs.isEmpty()) {
                UiUtil.showShortToast(this, "无需清理");
                return;
            }
            for (File dir : dirs) {
                // deleteDir is called once for each listed folder, then one toast is shown, and
                // the rescan lists whatever remains.
                GetFileSizeUtil.deleteDir(dir);
            }
            UiUtil.showShortToast(this, "清除缓存成功");
            loadDirs();
        }
    }

    private class DirAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dirs.size();
        }

        @Override
        public Object getItem(int position) {
            return dirs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MusicCacheActivity.this, R.layout.item_music_cache, null);
            }
            // The size is computed from disk on each bind, so a reused row does not show the
            // figure of its previous folder.
            File dir = dirs.get(position);
            ((TextView) convertView.findViewById(R.id.tvCacheDirName)).setText(dir.getName());
            ((TextView) convertView.findViewById(R.id.tvCacheDirSize)).setText(
                    GetFileSizeUtil.FormetFileSize(GetFileSizeUtil.getInstance().getFileSizes(dir)));
            return convertView;
        }
    }
}

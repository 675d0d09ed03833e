/*
 * Groups the download records from DataSet2 by course name, counting for each course how many are
 * finished and how many are not, and lists the courses with those counts. The map and the name
 * list are rebuilt in onResume, so coming back from DownloadListActivity shows the current state.
 * names mirrors the map's key order, and it is what row positions index. Tapping a course passes
 * its name and whether it has no finished video yet.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.DownloadListActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.video_player.DataSet2;
import britetec.com.xinghuo_daying.video_player.DownloadInfo2;

/**
 * 视频缓存 (the mine tab's video-cache entry): the courses whose videos were downloaded
 * (the records DownloadActivity keeps in DataSet2), each with how many of its videos are done and
 * how many still downloading; a course opens its download management, DownloadListActivity.
 */
public class MyVideoWrongChche extends BaseActivity {
    private ListView lvVideoChche;
    private TextView tvVideoChcheEmpty;
    /** Course name to {downloaded, downloading}, in the order of the records. */
    private Map<String, int[]> courses = new LinkedHashMap<>();
    /**
     * A positional copy of the map's keys, since a map cannot be indexed by row.
     */
    private List<String> names = new ArrayList<>();
    private CourseAdapter adapter = new CourseAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_wrong_chche);
        lvVideoChche = (ListView) findViewById(R.id.lvVideoChche);
        tvVideoChcheEmpty = (TextView) findViewById(R.id.tvVideoChcheEmpty);
        lvVideoChche.setAdapter(adapter);
        lvVideoChche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyVideoWrongChche.this, DownloadListActivity.class);
                intent.putExtra("ncName", names.get(position));
                // a course with nothing finished yet opens on its downloading tab
                intent.putExtra("SelectDownloading", courses.get(names.get(position))[0] == 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("视频缓存");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // downloads finish or are deleted on the screens this opens
        courses.clear();
        // Records are grouped by course name; a course's first record creates its counter pair.
        for (DownloadInfo2 info : DataSet2.getDownloadInfos()) {
            int[] counts = courses.get(info.getNcName());
            if (counts == null) {
                counts = new int[2];
                courses.put(info.getNcName(), counts);
            }
            // Status 400 counts as downloaded and any other status as downloading; two records at
            // 400 and one at another status give {2, 1}.
            counts[info.getStatus() == 400 ? 0 : 1]++;
        }
        names.clear();
        names.addAll(courses.keySet());
        // The empty message shows when there are no records at all.
        tvVideoChcheEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class CourseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MyVideoWrongChche.this, R.layout.item_video_chche, null);
            }
            // The downloading part is added only when some remain: {2, 1} reads "已下载2个，1个下载中" and
            // {3, 0} reads "已下载3个".
            int[] counts = courses.get(names.get(position));
            ((TextView) convertView.findViewById(R.id.tvVideoChcheName)).setText(names.get(position));
            ((TextView) convertView.findViewById(R.id.tvVideoChcheNum)).setText(
                    "已下载" + counts[0] + "个" + (counts[1] > 0 ? "，" + counts[1] + "个下载中" : ""));
            return convertView;
        }
    }
}

/*
 * Fills downloadingInfos in initData. initData also installs a fresh adapter and a row-tap handler
 * that toggles the row's checkbox and records it in the adapter's position-keyed isSelected map.
 * deleteFile removes every checked record from DataSet2 along with its mp4 file, then runs
 * initData again. getView shows the checkboxes only while edit is 1. The lifecycle overrides also
 * notify the GrowingIO agent.
 */
package britetec.com.xinghuo_daying.video_player;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;

/**
 * 正在下载: the second tab of activity2/DownloadListActivity (which reaches its edit, downloadAdapter,
 * downloadingInfos and deleteFile), as DownloadedFragment is the first: the DataSet2 records of the course in the
 * hosting screen's "ncName" extra that are not finished.
 */
@Instrumented
public class DownloadingFragment extends Fragment {
    public ListView downloadingListView;
    public List<DownloadInfo2> downloadingInfos;
    public DownloadViewAdapter downloadAdapter;
    /**
     * getView reads this on each bind, so a change appears only after the list is redrawn.
     */
    public int edit = 0;//标记 0-不可编辑 1-可编辑

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_downloading, null);
        downloadingListView = (ListView) view.findViewById(R.id.lv_downloading);
        // initData sets the adapter on downloadingListView, so the view must be found first.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    private void initData() {
        downloadingInfos = new ArrayList<>();
        //筛选未下载完的数据
        for (DownloadInfo2 downloadInfo : DataSet2.getDownloadInfos()) {
            // Keeps records whose status is not 400 (finished) and whose ncName equals the
            // activity's "ncName" extra; equals is called on getNcName(), so records need a
            // non-null ncName.
            if (downloadInfo.getStatus() != 400 && downloadInfo.getNcName().equals(getActivity().getIntent().getStringExtra("ncName"))) {
                downloadingInfos.add(downloadInfo);
            }
        }
        // A new adapter on every call starts with all selections false, sized to the fresh list.
        downloadAdapter = new DownloadViewAdapter();
        downloadingListView.setAdapter(downloadAdapter);
        downloadingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The tag is the holder getView stored; toggling its checkbox and writing the new
                // state keeps the map and the row in step.
                DownloadViewAdapter.DownloadingViewHolder holder = (DownloadViewAdapter.DownloadingViewHolder) view.getTag();
                holder.cb_downloading.toggle();
                downloadAdapter.isSelected.put(position, holder.cb_downloading.isChecked());
            }
        });
    }

    /*
    删除选中的下载任务
     */
    public void deleteFile() {
        // Keys are positions in downloadingInfos, which this loop does not change, so each index
        // stays valid while records leave DataSet2.
        Iterator<Map.Entry<Integer, Boolean>> iter = downloadAdapter.isSelected.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            if (entry.getValue()) {
                String title = downloadingInfos.get(entry.getKey()).getTitle();
                DataSet2.removeDownloadInfo(title);
                // The path comes from the title: a title "Unit 1" names CCDownload/Unit 1.mp4
                // under external storage; a missing file is skipped.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "CCDownload", title + ".mp4");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Rebuilds the list from DataSet2 without the removed records, with a new adapter whose
        // selections are all cleared.
        initData();
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    public class DownloadViewAdapter extends BaseAdapter {
        public HashMap<Integer, Boolean> isSelected;

        public DownloadViewAdapter() {
            init();
        }

        public void init() {
            isSelected = new HashMap<Integer, Boolean>();
            // Runs from the constructor, so downloadingInfos must be filled first; getView unboxes
            // isSelected.get(position), so every position needs an entry.
            for (int i = 0; i < downloadingInfos.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return downloadingInfos == null ? 0 : downloadingInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the record; getItemId returns 0 for every row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadingViewHolder viewHolder;
            // Finds the four child views once per new row and keeps them in the tag for reuse.
            if (convertView == null) {
                viewHolder = new DownloadingViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_downloading, null);
                viewHolder.tv_ncName_downloading = (TextView) convertView.findViewById(R.id.tv_ncName_downloading);
                viewHolder.tv_ncClassName_download = (TextView) convertView.findViewById(R.id.tv_ncClassName_download);
                viewHolder.tv_pause = (TextView) convertView.findViewById(R.id.tv_pause);
                viewHolder.cb_downloading = (CheckBox) convertView.findViewById(R.id.cb_downloading);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DownloadingViewHolder) convertView.getTag();
            }
            DownloadInfo2 info = downloadingInfos.get(position);
            // Set on every bind, because a recycled row may still show another position's checked
            // state.
            viewHolder.cb_downloading.setChecked(isSelected.get(position));
            viewHolder.tv_ncName_downloading.setText(info.getTitle());
            viewHolder.tv_ncClassName_download.setText(info.getNcName());
            viewHolder.tv_pause.setText(info.getStatusInfo());
            if (edit == 1) {//可编辑状态，显示CheckBox
                viewHolder.cb_downloading.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cb_downloading.setVisibility(View.GONE);
            }
            return convertView;
        }

        class DownloadingViewHolder {
            TextView tv_ncName_downloading;
            TextView tv_ncClassName_download;
            TextView tv_pause;
            CheckBox cb_downloading;
        }
    }
}

/*
 * Shows a selectable list of course videos, each row with the video name, the course name, a
 * checkbox and a download-status label. The constructor and notifyAdapter both reload the
 * per-video download status map for the course name and reset every checkbox to unchecked. getView
 * then sets the label from two things: whether the video file exists on disk, and the status text
 * stored for the video's id. Callers read and write the public isSelected map to track which rows
 * are checked.
 */
package britetec.com.xinghuo_daying.ui.netclass.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.MediaUtil;

/**
 * 下载列表适配器
 */
public class DownLoadListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as given, not copied, so its size drives both getCount and the
     * number of entries that init creates.
     */
    private List<CourseVideo> downloadList;
    private Context context;
    /**
     * This is a snapshot keyed by video id, taken from DataSet for ncName. It only changes when
     * notifyAdapter reloads it, so a status change elsewhere is not shown until then.
     */
    private HashMap<String, DownloadInfo> downloadInfoHashMap;
    private String ncName;
    /**
     * Maps a row position to its checked state. getView unboxes the value for every position, so
     * each index from 0 to size-1 needs an entry, and init provides one.
     */
    public HashMap<Integer, Boolean> isSelected;

    public DownLoadListAdapter(Context context, List<CourseVideo> downloadList, String ncName) {
        this.downloadList = downloadList;
        this.context = context;
        this.ncName = ncName;
        this.downloadInfoHashMap = DataSet.reloadDownloadInfoData(ncName);
        init();
    }

    /**
     * Replaces the map instead of clearing it, so every checkbox goes back to false, including
     * after a refresh.
     */
    public void init() {
        isSelected = new HashMap<>();
        // 初始化数据
        for (int i = 0; i < downloadList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * The order matters: reload the statuses, then rebuild the selection for the current list
     * size, and only then redraw. If the list grows without this call, isSelected has no entries
     * for the new positions.
     */
    public void notifyAdapter() {
        this.downloadInfoHashMap = DataSet.reloadDownloadInfoData(ncName);
        init();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        // On the first inflate the child views are looked up once and cached in the tag. Recycled
        // rows reuse that holder, so every field set below has to be set again for each position.
        if (convertView == null) {
            holder = new DownloadViewHolder();
            convertView = View.inflate(context, R.layout.item_download, null);
            holder.tv_ncName_download = (TextView) convertView.findViewById(R.id.tv_ncName_download);
            holder.tv_ncClassName_download = (TextView) convertView.findViewById(R.id.tv_ncClassName_download);
            holder.tv_size_download = (TextView) convertView.findViewById(R.id.tv_size_download);
            holder.tv_downloaded_download = (TextView) convertView.findViewById(R.id.tv_downloaded_download);
            holder.cb_download = (CheckBox) convertView.findViewById(R.id.cb_download);
            holder.rl_item_download = (RelativeLayout) convertView.findViewById(R.id.rl_item_download);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }

        holder.cb_download.setChecked(isSelected.get(position));
        holder.tv_ncName_download.setText(downloadList.get(position).getName());
        holder.tv_ncClassName_download.setText(downloadList.get(position).getNcName());

        // 判断本地文件是否存在
        if (MediaUtil.fileIsExists(downloadList.get(position))) {
            if (!downloadInfoHashMap.containsKey(downloadList.get(position).getId())) { // 没有下载状态信息
                holder.tv_downloaded_download.setVisibility(View.GONE);
            } else {
                String statusInfo = downloadInfoHashMap.get(downloadList.get(position).getId()).getStatusInfo();
                if ("已下载".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("已下载");
                } else if ("下载中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("下载中");
                } else if ("暂停中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("暂停中");
                } else if ("等待中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("等待中");
                } else {
                    holder.tv_downloaded_download.setVisibility(View.GONE);
                }
            }
        } else {
            // 判断是否为下载中
            if (downloadInfoHashMap.containsKey(downloadList.get(position).getId())) {
                String statusInfo = downloadInfoHashMap.get(downloadList.get(position).getId()).getStatusInfo();
                if ("下载中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("下载中");
                } else if ("暂停中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("暂停中");
                } else if ("等待中".equals(statusInfo)) {
                    holder.tv_downloaded_download.setVisibility(View.VISIBLE);
                    holder.tv_downloaded_download.setText("等待中");
                } else {
                    holder.tv_downloaded_download.setVisibility(View.GONE);
                }
            } else {
                holder.tv_downloaded_download.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public class DownloadViewHolder {
        public CheckBox cb_download;
        TextView tv_ncName_download;
        TextView tv_ncClassName_download;
        TextView tv_size_download;
        TextView tv_downloaded_download;
        RelativeLayout rl_item_download;
    }

}

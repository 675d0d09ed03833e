/*
 * Lists the finished downloads for one net class and lets the user play, select and delete them.
 * initData keeps the DataSet2 entries with status 400 whose ncName equals the hosting activity's
 * "ncName" extra, turns them into DownloadedBean rows and binds them to the inner adapter. The
 * adapter records each row's checked state by list position; deleteFile reads that map to remove
 * entries from DataSet2 and their .mp4 files under CCDownload, then rebuilds. A receiver
 * registered in onCreateView for "demo.service.downloaded" triggers the same rebuild and is
 * unregistered in onDestroy.
 */
package britetec.com.xinghuo_daying.video_player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.bean.DownloadedBean;

@Instrumented
public class DownloadedFragment extends Fragment {
    public ListView downloadedListView;
    public List<DownloadedBean> downloadedList;
    public VideoListViewAdapter videoListViewAdapter;
    /**
     * getView reads this flag each time a row is bound, so after changing it the adapter must be
     * notified before checkbox visibility changes.
     */
    public int edit = 0;//标记 0-不可编辑 1-可编辑
    private TextView tv_edit_download;
    private TextView tv_delete;
    private TextView tv_allselected;
    private RelativeLayout rl_edit_download;
    private DownloadedReceiver receiver;

    public static DownloadedFragment newInstance() {
        return new DownloadedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_downloaded, null);
        //注册广播
        if (receiver == null) {
            receiver = new DownloadedReceiver();
            // Registered on the activity, so the same instance must be passed to
            // unregisterReceiver in onDestroy.
            getActivity().registerReceiver(receiver, new IntentFilter("demo.service.downloaded"));
        }
        downloadedListView = (ListView) view.findViewById(R.id.lv_downloaded);
        initData();
        return view;
    }
    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    private void initData() {
        List<DownloadInfo2> downloadInfo2s = DataSet2.getDownloadInfos();
        // A new list is built on every call, and the adapter below is recreated with it, so all
        // selections reset to unchecked after each reload.
        downloadedList = new ArrayList<>();
        //筛选已下载的数据
        for (DownloadInfo2 downloadInfo : downloadInfo2s) {
            //网课名字一样才添加到该页面
            if (downloadInfo.getStatus() == 400 && downloadInfo.getNcName().equals(getActivity().getIntent().getStringExtra("ncName"))) {
                DownloadedBean bean = new DownloadedBean();
                bean.setNcName(downloadInfo.getNcName());
                // The entry title becomes the row's class name; deleteFile and the play click
                // later use it as the DataSet2 key, file name and video id.
                bean.setNetClassName(downloadInfo.getTitle());
                bean.setVideoId(downloadInfo.getVideoId());
                Log.i("已下载", downloadInfo.getNcName() + "------" + downloadInfo.getTitle() + "------" + downloadInfo.getVideoId());
                downloadedList.add(bean);
            }
        }
        videoListViewAdapter = new VideoListViewAdapter(getActivity(), downloadedList);
        downloadedListView.setAdapter(videoListViewAdapter);
        downloadedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The holder was stored as the row's tag in getView, which gives direct access to
                // its checkbox.
                VideoListViewAdapter.DownloadedViewHolder holder = (VideoListViewAdapter.DownloadedViewHolder) view.getTag();
                holder.cb_downloaded.toggle();
                // The new state is stored by position so getView can restore it when this row view
                // is recycled for another position.
                videoListViewAdapter.isSelected.put(position, holder.cb_downloaded.isChecked());
            }
        });
    }

    /*
    删除文件
     */
    public void deleteFile() {
        // Keys are positions in downloadedList as it was when the adapter was built; this loop
        // must finish before initData replaces that list.
        Iterator iter = videoListViewAdapter.isSelected.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            boolean val = (boolean) entry.getValue();
            if (val == true) {
                int key = (int) entry.getKey();
                // Example: a checked entry at key 2 takes the title of downloadedList element 2;
                // only entries whose value is true reach this point.
                String title = downloadedList.get(key).getNetClassName();
                android.util.Log.i("loaded_title", title);
                //删除数据库信息
                DataSet2.removeDownloadInfo(title);
                //删除CCDownload文件下的视频文件
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "CCDownload", title + ".mp4");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        //重新加载数据源
        initData();
        videoListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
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


    public class VideoListViewAdapter extends BaseAdapter {
        /**
         * Maps every position from 0 to size-1 to its checked state; init fills all of them with
         * false.
         */
        public HashMap<Integer, Boolean> isSelected;
        private Context context;
        private List<DownloadedBean> beans;


        public VideoListViewAdapter(Context context, List<DownloadedBean> beans) {
            this.beans = beans;
            this.context = context;
            init();
        }

        public void init() {
            isSelected = new HashMap<Integer, Boolean>();
            // Sizes the map from the fragment's downloadedList rather than the beans argument;
            // initData passes that same list, so both match.
            for (int i = 0; i < downloadedList.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            // Row count also comes from the fragment's list, so the adapter always shows whatever
            // initData last built.
            return downloadedList == null ? 0 : downloadedList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a bean; callers look rows up in
            // downloadedList by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DownloadedViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new DownloadedViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_downloaded, null);
                viewHolder.tv_ncName_downloaded = (TextView) convertView.findViewById(R.id.tv_ncName_downloaded);
                viewHolder.tv_ncClassName_download = (TextView) convertView.findViewById(R.id.tv_ncClassName_download);
                viewHolder.tv_play_downloaded = (TextView) convertView.findViewById(R.id.tv_play_downloaded);
                viewHolder.cb_downloaded = (CheckBox) convertView.findViewById(R.id.cb_downloaded);
                viewHolder.ll_option= (LinearLayout) convertView.findViewById(R.id.ll_option);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DownloadedViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind so that the captured position belongs to the
            // row now shown, not to an earlier use of a recycled view.
            viewHolder.ll_option.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //arg1:videoId  arg2:videoTitle
                    Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                    // The row title is sent as both videoId and videoTitle, with isLocalPlay set
                    // to true.
                    String videoTitle = downloadedList.get(position).getNetClassName();
                    intent.putExtra("videoId", videoTitle);
                    intent.putExtra("videoTitle", videoTitle);
                    intent.putExtra("isLocalPlay", true);
                    Log.i("播放", "----" + videoTitle);
                    startActivity(intent);
                }
            });
            // Unboxing requires an entry for this position, which init creates for every index
            // below getCount.
            viewHolder.cb_downloaded.setChecked(isSelected.get(position));
            viewHolder.tv_ncName_downloaded.setText(downloadedList.get(position).getNetClassName());
            viewHolder.tv_ncClassName_download.setText(downloadedList.get(position).getNcName());
            if (edit == 1) {//可编辑状态，显示CheckBox
                viewHolder.cb_downloaded.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cb_downloaded.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the row's child views in the view tag so recycled rows skip findViewById.
         */
        class DownloadedViewHolder {
            TextView tv_ncName_downloaded;
            TextView tv_ncClassName_download;
            TextView tv_play_downloaded;
            CheckBox cb_downloaded;
            LinearLayout ll_option;
        }
    }

    /*
    操作广播
     */
    private class DownloadedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast rebuilds the list and adapter from DataSet2, which also clears any
            // checked rows.
            initData();
            videoListViewAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the finished downloads for the course name in the host activity's intent. The user can
 * tick rows for deletion or tap a row's option area to open a playback screen. onCreateView passes
 * an OnCreateViewClosure to FragmentAspectj, whose run calls createDownloadedView; that inflates
 * the layout and calls initData to load the list and build the adapter. Selection lives in the
 * adapter's isSelected map, keyed by row index and rebuilt all-false by init() whenever the list
 * is reloaded. The host activity sets edit and fills the map, and deleteFile reads it. Lifecycle
 * overrides report to VdsAgent and FragmentAspectj around the normal calls.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.cclive.DownloadUtil;
import britetec.com.xinghuo_daying.cclive.UnZiper;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.CourseLocalReplayActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.MediaUtil;

@Instrumented
public class DownloadedFragment extends Fragment {

    public ListView downloadedListView;
    public VideoListViewAdapter videoListViewAdapter;
    private TextView tv_edit_download;

    private RelativeLayout rl_edit_download;
    private TextView tv_allselected;
    private TextView tv_delete;
    private static final String TAG = "DownloadedFragment";
    /**
     * Its indexes line up with the adapter rows and with the keys of isSelected, which is what
     * lets deleteFile map a selected key back to a record.
     */
    public List<DownloadInfo> downloadedList;
    /**
     * 1 shows the row checkboxes in getView and 0 hides them; the host activity writes it.
     */
    public int edit = 0;


    public static DownloadedFragment newInstance() {
        return new DownloadedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires initData to have run so the adapter exists. It reloads from DataSet and resets
     * every row to unselected.
     */
    public void getDownloadInfos(ArrayList<DownloadInfo> downloadInfos) {
        downloadedList = refreshData();
        videoListViewAdapter.notifyAdapter(downloadedList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The fragment, the three arguments and a join point go into the closure's state
            // array. FragmentAspectj then returns the view that createDownloadedView builds when
            // the closure runs.
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new OnCreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the aspect leave unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the fragment instance. The list view must be looked
     * up before initData, because initData sets the adapter on it.
     */
    static final View createDownloadedView(final DownloadedFragment downloadedFragment,LayoutInflater Linflater,ViewGroup viewGroup,Bundle bundle,final JoinPoint joinPoint) {
        View view;
        view = View.inflate(downloadedFragment.getActivity(),R.layout.fragment_downloaded,null);
        downloadedFragment.downloadedListView = view.findViewById(R.id.lv_downloaded);
        downloadedFragment.initData();
        return view;
    }


    @Override
    public void onResume() {
        try {
            // VdsAgent is told first, and FragmentAspectj is notified in the finally block, so it
            // runs even if super.onResume throws.
            VdsAgent.onFragmentResume(DownloadedFragment.this);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            try {
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * refreshData reads the host activity's intent, so this needs the fragment attached to its
     * activity.
     */
    private void initData() {
        downloadedList = refreshData();
        videoListViewAdapter = new VideoListViewAdapter(getActivity(), downloadedList);
        downloadedListView.setAdapter(videoListViewAdapter);

        downloadedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                    try {
                        // The holder comes from the tag set in getView. Toggling its checkbox and
                        // writing the new state under the row index keeps the map and the screen
                        // in step, whether or not the box is currently visible.
                        VideoListViewAdapter.DownloadedViewHolder holder = (VideoListViewAdapter.DownloadedViewHolder)view.getTag();
                        holder.cb_downloaded.toggle();
                        videoListViewAdapter.isSelected.put(position, holder.cb_downloaded.isChecked());
                    } finally {
                        // The click aspect is notified in finally, so it runs even when the toggle
                        // throws.
                        AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
    }

    /**
     * The keys are row indexes into downloadedList, so the list must not change between selection
     * and delete. For example, with [A, B, C] and {0:false, 1:true, 2:true}, B and C leave DataSet
     * and the reload leaves [A] with {0:false}.
     */
    public void deleteFile() {
        HashMap<Integer, Boolean> isSelected = videoListViewAdapter.isSelected;
        for(Map.Entry<Integer, Boolean> entry : isSelected.entrySet()){
            if (entry.getValue()) {
                int key = entry.getKey();
                DownloadInfo downloadInfo = downloadedList.get(key);
                // The record is removed from DataSet before its media is handled, so the reload
                // below no longer returns it.
                DataSet.removeDownloadInfo(downloadInfo.getNativeId());
                // Type 2 passes the nativeId to MediaUtil.createFile. Type 1 resolves the unzip
                // directory and hands it to DownloadUtil.delete. Any other type is only removed
                // from DataSet.
                if (downloadInfo.getLiveDownloadType() == 2) {
                    MediaUtil.createFile(downloadInfo.getNativeId());
                } else if (downloadInfo.getLiveDownloadType() == 1) {
                    File livingCourseFilePath = MediaUtil.createLivingFile(downloadInfo);
                    String unzipPath = DownloadUtil.getUnzipDir(livingCourseFilePath);
                    DownloadUtil.delete(new File(unzipPath));
                }
            }
        }
        // The reload also rebuilds the selection map at the new size through notifyAdapter.
        downloadedList = refreshData();
        videoListViewAdapter.notifyAdapter(downloadedList);
    }
    private List<DownloadInfo> refreshData() {
        // Filters by the same "ncName" extra the host activity reads.
        String ncName = getActivity().getIntent().getStringExtra("ncName");
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos(ncName);
        List<DownloadInfo> new_downloadInfos = new ArrayList<>();
        for (DownloadInfo downloadInfo : downloadInfos) {
            // Keeps only records whose status is 400 or UnZiper.ZIP_FINISH, and logs each kept
            // one. For example, of three records with statuses 400, ZIP_FINISH and anything else,
            // the first two are kept.
            if (downloadInfo.getStatus() == 400 || downloadInfo.getStatus() == UnZiper.ZIP_FINISH) {
                LogUtils.i("已下载",downloadInfo.getNcName()+"------"+downloadInfo.getTitle()+"------"+downloadInfo.getVideoId());
                new_downloadInfos.add(downloadInfo);
            }
        }
        return new_downloadInfos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Each of these overrides calls super first and then forwards the same event to VdsAgent.
        VdsAgent.onFragmentHiddenChanged(DownloadedFragment.this, hidden);
    }

    @Override
    public void onPause(){
        super.onPause();
        VdsAgent.onFragmentPause(DownloadedFragment.this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(DownloadedFragment.this, isVisibleToUser);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw rethrow(...); nothing is
        // ever returned.
        throw (T) thrown;
    }

    /**
     * Join point descriptions for onCreateView, onResume and onItemClick, built once in the static
     * initializer before any instance can use them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory ajc$tjp_factory = new Factory("DownloadedFragment.java", DownloadedFragment.class);
        ajc$tjp_0 = ajc$tjp_factory.makeSJP("method-execution", ajc$tjp_factory.makeMethodSig("1", "onCreateView", "britetec.com.xinghuo_daying.ui.netclass.download.DownloadedFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 78);
        ajc$tjp_1 = ajc$tjp_factory.makeSJP("method-execution", ajc$tjp_factory.makeMethodSig("1", "onResume", "britetec.com.xinghuo_daying.ui.netclass.download.DownloadedFragment", "", "", "", "void"), 87);
        // Names DownloadedFragment$1 because onItemClick lives in the anonymous listener class
        // created in initData.
        ajc$tjp_2 = ajc$tjp_factory.makeSJP("method-execution", ajc$tjp_factory.makeMethodSig("1", "onItemClick", "britetec.com.xinghuo_daying.ui.netclass.download.DownloadedFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 98);
    }

    /**
     * Non-static inner class, so getView can read the fragment's edit flag and call getActivity.
     */
    public class VideoListViewAdapter extends BaseAdapter {
        private List<DownloadInfo> beans;
        private Context context;
        /**
         * Public because the item click listener and the host activity's select-all write to it
         * directly.
         */
        public HashMap<Integer,Boolean> isSelected;
        public VideoListViewAdapter(Context context,List<DownloadInfo> beans) {
            this.beans = beans;
            this.context = context;
            init();
        }

        /**
         * The list is swapped before init() so that the rebuilt map matches the new row count, and
         * only then are the rows redrawn.
         */
        public void notifyAdapter(List<DownloadInfo> beans) {
            this.beans = beans;
            init();
            this.notifyDataSetChanged();
        }

        /**
         * Replaces the map instead of clearing it. With 3 rows it becomes {0:false, 1:false,
         * 2:false}.
         */
        public void init(){
            isSelected = new HashMap<>();
            for (int i = 0; i < beans.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return beans == null ? 0: beans.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are addressed only by index. getItem returns the position itself, and every id
            // is 0.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            DownloadedViewHolder downloadedViewHolder = null;
            // A new row inflates its views once and keeps them in a holder tag. A recycled row
            // reuses that holder.
            if (convertView == null) {
                downloadedViewHolder = new DownloadedViewHolder();
                view = View.inflate(getActivity(),R.layout.item_downloaded,null);
                downloadedViewHolder.tv_ncName_downloaded =  view.findViewById(R.id.tv_ncName_downloaded);
                downloadedViewHolder.tv_ncClassName_download = view.findViewById(R.id.tv_ncClassName_download);
                downloadedViewHolder.tv_play_downloaded = view.findViewById(R.id.tv_play_downloaded);
                downloadedViewHolder.cb_downloaded = view.findViewById(R.id.cb_downloaded);
                downloadedViewHolder.ll_option = view.findViewById(R.id.ll_option);
                view.setTag(downloadedViewHolder);
            }else {
                view = convertView;
                downloadedViewHolder = (DownloadedViewHolder)view.getTag();
            }
            // The listener is set again on every bind, so the position it captures always matches
            // the row now shown.
            downloadedViewHolder.ll_option.setOnClickListener(v -> {
                DownloadInfo downloadInfo = beans.get(position);
                int classType = MediaUtil.getClassType(downloadInfo.getNativeId());
                // MediaUtil.getClassType decides the player: 2 opens VideoCoursePlayActivity for
                // local playback, 1 opens CourseLocalReplayActivity on the unzipped files, and any
                // other value does nothing.
                switch (classType) {
                    case 2 :
                        recordPlay(downloadInfo, true);
                        break;
                    case 1:
                        netClassLiveDownPlay(downloadInfo);
                        break;
                    default:
                        break;

                }

            });


            // When the position has no entry, a recycled view keeps whatever checked state it last
            // had.
            if (isSelected != null && isSelected.containsKey(position)) {
                downloadedViewHolder.cb_downloaded.setChecked(isSelected.get(position));
            }
            downloadedViewHolder.tv_ncName_downloaded.setText(beans.get(position).getTitle());
            downloadedViewHolder.tv_ncClassName_download.setText(beans.get(position).getNcName());
            if (edit == 1) {
                downloadedViewHolder.cb_downloaded.setVisibility(View.VISIBLE);
            } else {
                downloadedViewHolder.cb_downloaded.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Passes the unzip directory of the record's living file as "localPath", together with its
         * nativeId and title.
         */
        private void netClassLiveDownPlay(DownloadInfo downloadInfo) {
            File livingCourseFilePath = MediaUtil.getLivingFile(downloadInfo.getNativeId());
            String unzipPath = DownloadUtil.getUnzipDir(livingCourseFilePath);
            Intent intent = new Intent(getActivity(),CourseLocalReplayActivity.class);
            intent.putExtra("localPath",unzipPath);
            intent.putExtra("nativeId",downloadInfo.getNativeId());
            intent.putExtra("title",downloadInfo.getTitle());
            getActivity().startActivity(intent);
        }
        /**
         * Stored as each row's tag, which is how the item click listener reaches the row's
         * checkbox.
         */
        class DownloadedViewHolder {
            TextView tv_ncName_downloaded;
            TextView tv_ncClassName_download;
            TextView tv_play_downloaded;
            CheckBox cb_downloaded;
            LinearLayout ll_option;
        }
        /**
         * The nativeId is sent as "videoId". The caller in getView always passes isLocalPlay as
         * true.
         */
        private void recordPlay(DownloadInfo downloadInfo, boolean isLocalPlay) {
            Intent intent = new Intent(getActivity(),VideoCoursePlayActivity.class);
            intent.putExtra("videoId",downloadInfo.getNativeId());
            intent.putExtra("videoTitle",downloadInfo.getTitle());
            intent.putExtra("isLocalPlay",isLocalPlay);
            getActivity().startActivity(intent);
        }
    }
}

/*
 * Lists the unfinished download items of one ncName in a ListView, where each row has a checkbox
 * for deletion and a pause or resume button. Building the view hands the unfinished DataSet items
 * to DownloadIntentService and fills the adapter from the same source. After that, each
 * ArrayList<DownloadInfo> posted on EventBus replaces the adapter's list on the main thread. Row
 * checks live in the adapter's isSelected map, keyed by row position; deleteFile reads this map to
 * cancel the checked items and then reloads. onCreate registers with EventBus and onDestroy
 * unregisters, while analytics hooks wrap onCreateView and onResume.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.cclive.UnZiper;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.utils.DataSet;

/**
 * @description 下载中
 */
@Instrumented
public class DownloadingFragment extends Fragment {
    /**
     * Static descriptors for the onCreateView and onResume executions, passed to Factory.makeJP on
     * each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static boolean showDialog;
    /**
     * Created by the first initData call and kept when the view is recreated. getDownloadInfos and
     * deleteFile dereference it directly.
     */
    public DownloadViewAdapter downloadAdapter;
    private ListView downloadingListView;

    /**
     * The filtered rows currently shown. It is the same list the adapter holds, and deleteFile
     * indexes it by row position.
     */
    public ArrayList<DownloadInfo> downloadingInfos;

    /**
     * Read by getView: 1 shows each row's checkbox, and any other value hides it. A change appears
     * only when rows are next rebound, for example after notifyDataSetChanged.
     */
    public int edit = 0;

    static {
        // Fills the join point descriptors when the class loads, so they are set before any
        // onCreateView or onResume call.
        ajc$preClinit();
        showDialog = false;
    }

    // Join point descriptors used by the analytics aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("DownloadingFragment.java", DownloadingFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "britetec.com.xinghuo_daying.ui.netclass.download.DownloadingFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 83);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                "britetec.com.xinghuo_daying.ui.netclass.download.DownloadingFragment", "", "", "", "void"), 99);
    }

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so posts can arrive at any point between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread for each posted ArrayList<DownloadInfo>. It keeps
     * items whose ncName matches the host's and whose status is neither 400 nor
     * UnZiper.ZIP_FINISH. Example: a post of five items, two with another ncName and one with
     * status 400, leaves two rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownloadInfos(ArrayList<DownloadInfo> downloadInfos) {
        ArrayList<DownloadInfo> ncDownloadInfos = new ArrayList<>();
        // The service's own list: its download threads change it, so it is read under its lock.
        synchronized (downloadInfos) {
            for (DownloadInfo downloadInfo : downloadInfos) {
                // The host must be a DownloadListActivity, or the cast fails. Its ncName field is
                // compared here, while startDownload and initData read the "ncName" intent extra
                // instead.
                if (((DownloadListActivity) getActivity()).ncName.equals(downloadInfo.getNcName()) && downloadInfo.getStatus() != 400 && downloadInfo.getStatus() != UnZiper.ZIP_FINISH) {
                    ncDownloadInfos.add(downloadInfo);
                }
            }
        }
        // The copy is a new list, so the adapter never holds the posted list itself.
        downloadingInfos = ncDownloadInfos;

        // Adds false only for positions missing from the map, so checks the user already made
        // survive the update. Example: if the map has 0 to 4 with 2 checked and three rows arrive,
        // row 2 stays checked.
        for (int j = 0; j < ncDownloadInfos.size(); j++) {
            if (!downloadAdapter.isSelected.containsKey(j)) {
                downloadAdapter.isSelected.put(j, false);
            }
        }
        downloadAdapter.setData(ncDownloadInfos);
    }

    /**
     * The body of onCreateView, reached through DownloadingFragment$AjcClosure1. It inflates the
     * layout without a parent, wires row taps, starts the downloads, then fills the list. initData
     * needs downloadingListView to be set first, so this order matters.
     */
    static final View onCreateView_aroundBody0(DownloadingFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = View.inflate(fragment.getActivity(), R.layout.fragment_downloading, null);
        fragment.downloadingListView = (ListView) view.findViewById(R.id.lv_downloading);
        // A row tap toggles that row's checkbox and records the new state in isSelected under the
        // row position. This is the map deleteFile reads, and the tap works even while edit hides
        // the checkbox.
        fragment.downloadingListView.setOnItemClickListener((parent, view1, position, id) -> {
            // Relies on getView setting each row view's tag to its holder.
            DownloadViewAdapter.DownloadingListViewHolder viewHolder = (DownloadViewAdapter.DownloadingListViewHolder) view1.getTag();
            //改变CheckBox的状态
            viewHolder.cb_downloading.toggle();
            //将CheckBox的选中状况记录下来
            fragment.downloadAdapter.isSelected.put(position, viewHolder.cb_downloading.isChecked());
        });
        fragment.startDownload();
        fragment.initData();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the join point and hands the analytics aspect a closure over this call's
        // arguments. The aspect's around advice runs the closure, which builds the view. Any
        // Throwable, checked or not, leaves unchanged through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order must match the indexes DownloadingFragment$AjcClosure1.run reads:
            // fragment, inflater, container, bundle, then join point.
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new DownloadingFragment$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onResume() {
        try {
            // Runs before the join point is built and before super.onResume.
            VdsAgent.onFragmentResume(this);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            try {
                super.onResume();
            } finally {
                // The finally block makes the aspect's onResumeMethod run after super.onResume,
                // even if that call throws.
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reads this ncName's records from DataSet and keeps those whose status is neither 400 nor
     * UnZiper.ZIP_FINISH. It passes all of them to DownloadIntentService in one call, and this
     * happens each time the view is created.
     */
    private void startDownload() {
        String ncName = getActivity().getIntent().getStringExtra("ncName");
        ArrayList<DownloadInfo> alreadyDownloadInfos = new ArrayList<>();
        ArrayList<DownloadInfo> downloadInfos = DataSet.getDownloadInfos(ncName);
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo.getStatus() != 400 && downloadInfo.getStatus() != UnZiper.ZIP_FINISH) {
                alreadyDownloadInfos.add(downloadInfo);
            }
        }
                DownloadIntentService.startDownload(getActivity(), alreadyDownloadInfos);
    }

    /**
     * Rebuilds downloadingInfos from DataSet. The first call creates the adapter on this list; later
     * calls hand the new list to it and reset the selection to its row count. Either way the
     * adapter is set on the current ListView, which is a new one each time the view is created.
     */
    private void initData() {
        String ncName = getActivity().getIntent().getStringExtra("ncName");
        downloadingInfos = new ArrayList<>();
        ArrayList<DownloadInfo> downloadInfos = DataSet.getDownloadInfos(ncName);
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo.getStatus() != 400 && downloadInfo.getStatus() != UnZiper.ZIP_FINISH) {
                downloadingInfos.add(downloadInfo);
            }
        }
        if (downloadAdapter == null) {
            downloadAdapter = new DownloadViewAdapter(getActivity(), downloadingInfos);
        } else {
            downloadAdapter.beans = downloadingInfos;
            // Must follow the beans assignment, because init sizes the selection map from beans.
            downloadAdapter.init();
            downloadAdapter.notifyDataSetChanged();
        }
        downloadingListView.setAdapter(downloadAdapter);
    }

    /**
     * A non-static inner class, so getView can read the fragment's edit flag and activity. Rows
     * are bound from beans by position, and isSelected holds one Boolean per position.
     */
    public class DownloadViewAdapter extends BaseAdapter {
        private ArrayList<DownloadInfo> beans;
        private Context context;
        public HashMap<Integer, Boolean> isSelected;

        /**
         * Swaps the list without touching isSelected, so callers must adjust the map themselves,
         * as getDownloadInfos does before calling this.
         */
        public void setData(ArrayList<DownloadInfo> downloadInfos) {
            this.beans = downloadInfos;
            notifyDataSetChanged();
        }

        public DownloadViewAdapter(Context context, ArrayList<DownloadInfo> data) {
            this.beans = data;
            this.context = context;
            init();
        }

        /**
         * Clears every selection by putting one false entry per row of beans, so beans must be
         * non-null first. Example: three rows give {0=false, 1=false, 2=false}.
         */
        public void init() {
            isSelected = new HashMap<>();
            for (int i = 0; i < beans.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadingListViewHolder listViewHolder = null;
            // A new row is inflated once and its child views cached in a holder stored as the tag.
            // A recycled row reuses that holder instead of calling findViewById again.
            if (convertView == null) {
                listViewHolder = new DownloadingListViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_downloading, null);
                listViewHolder.tv_ncName_downloading = (TextView) convertView.findViewById(R.id.tv_ncName_downloading);
                listViewHolder.tv_ncClassName_download = (TextView) convertView.findViewById(R.id.tv_ncClassName_download);
                listViewHolder.tv_paused = (TextView) convertView.findViewById(R.id.tv_paused);
                listViewHolder.tv_pause = (TextView) convertView.findViewById(R.id.tv_pause);
                listViewHolder.progressText_downloading = (TextView) convertView.findViewById(R.id.progressText_downloading);
                listViewHolder.progress_downloading = (ProgressBar) convertView.findViewById(R.id.progress_downloading);
                listViewHolder.cb_downloading = (CheckBox) convertView.findViewById(R.id.cb_downloading);
                listViewHolder.ll_btn_downloading = (LinearLayout) convertView.findViewById(R.id.ll_btn_downloading);
                convertView.setTag(listViewHolder);
            } else {
                listViewHolder = (DownloadingListViewHolder) convertView.getTag();
            }
            // The map value is unboxed here, so every shown position needs an entry. init and
            // getDownloadInfos supply them.
            listViewHolder.cb_downloading.setChecked(isSelected.get(position));
            if (edit == 1) {
                listViewHolder.cb_downloading.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.cb_downloading.setVisibility(View.GONE);
            }
            listViewHolder.tv_ncName_downloading.setText(beans.get(position).getTitle());
            listViewHolder.tv_ncClassName_download.setText(beans.get(position).getNcName());
            listViewHolder.progress_downloading.setProgress(beans.get(position).getProgress());
            listViewHolder.progressText_downloading.setText(beans.get(position).getProgressText());
            // Status picks the row's label. 100 shows the waiting text with the paused marker
            // hidden, 300 shows the paused marker with the continue text, and any other status
            // shows the pause text.
            if (beans.get(position).getStatus() == 100) {
                listViewHolder.tv_pause.setText("等待中");
                listViewHolder.tv_paused.setVisibility(View.GONE);
            } else if (beans.get(position).getStatus() == 300) {
                listViewHolder.tv_paused.setVisibility(View.VISIBLE);
                listViewHolder.tv_pause.setText("继续");
            } else {
                listViewHolder.tv_paused.setVisibility(View.GONE);
                listViewHolder.tv_pause.setText("暂停");
            }
            // The listener is set again on every bind because row views are recycled. It reads the
            // status at tap time: 300 resumes, 200 pauses, and any other status, such as 100, does
            // nothing.
            listViewHolder.ll_btn_downloading.setOnClickListener(v -> {
                if (beans.get(position).getStatus() == 300) {
                            DownloadIntentService.resumeDownLoad(getOuterFragment().getActivity(), beans.get(position));
                } else if (beans.get(position).getStatus() == 200) {
                            DownloadIntentService.pauseDownLoad(getOuterFragment().getActivity(), beans.get(position));
                }
            });

            return convertView;
        }

        private DownloadingFragment getOuterFragment() {
            return DownloadingFragment.this;
        }

        class DownloadingListViewHolder {
            TextView tv_ncName_downloading;
            TextView tv_ncClassName_download;
            TextView progressText_downloading;
            ProgressBar progress_downloading;
            CheckBox cb_downloading;
            TextView tv_pause;
            TextView tv_paused;
            LinearLayout ll_btn_downloading;
        }
    }


    /**
     * Collects the item at each checked position and asks DownloadIntentService to cancel them all
     * in one call. It then reloads from DataSet through initData, which clears every check.
     * Example: {0=true, 1=false, 2=true} cancels rows 0 and 2. HashMap iteration order decides the
     * order of the cancel list.
     */
    public void deleteFile() {
        Iterator<Map.Entry<Integer, Boolean>> it = downloadAdapter.isSelected.entrySet().iterator();
        ArrayList<DownloadInfo> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                int key = entry.getKey();
                // Position keys index downloadingInfos directly, so the map and list must describe
                // the same rows.
                DownloadInfo downloadInfo = downloadingInfos.get(Integer.valueOf(key));
                arrayList.add(downloadInfo);
            }
        }
                DownloadIntentService.cancelDownLoad(getActivity(), arrayList);

        initData();
    }

    @Override
    public void onDestroy() {
        // Stops EventBus delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        Log.e("DownloadingFragment", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The analytics agent is notified after the framework handles the change, and the same
        // order holds in onPause and setUserVisibleHint.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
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

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared RuntimeException return only lets callers write throw rethrow$(...), and it
        // is never produced.
        throw (T) thrown;
    }
}

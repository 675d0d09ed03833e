/*
 * Shows a course's catalog as a list: each row is a live session or a recorded video, with its
 * state, time, teacher, picture, a downloaded marker and a preview button. On each resume the
 * fragment asks CatalogHttp for the catalog of the courseId taken from the host activity's intent,
 * and shows progress while it waits. The reply arrives in onRequestSuccess, which swaps in the new
 * list and refreshes the adapter. The adapter works out each row's state by comparing the server
 * times with the current time. Row clicks then open the live room through the DWLive SDK, a web
 * replay page, or the video player with either a remote video id or a downloaded local file. A
 * downloaded file is found by the row title under the external storage CCDownload folder, and it
 * is confirmed against DataSet2's record for the same title.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.CCliveplayer.live.activity.LiveRoomActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ReplayWebViewActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.Catalog;
import britetec.com.xinghuo_daying.http.CatalogHttp;
import britetec.com.xinghuo_daying.video_player.DataSet2;
import britetec.com.xinghuo_daying.video_player.DownloadInfo2;

public class CatalogFragment extends BaseFragment {
    /**
     * Bound to the adapter in onViewCreated and also returned as the scrollable view of the host.
     */
    private ListView lv_catalog;
    /**
     * Replaced wholesale by the list that catalogHttp returns on each successful catalog reply;
     * the adapter reads rows from it by position.
     */
    private List<Catalog> catalogList = new ArrayList<>();
    /**
     * Holds only the entries whose NcvRecordLinkId is non-empty, and is rebuilt only on the first
     * reply after a resume with isHiden equal to 0.
     */
    public List<Catalog> catalogCanDownLoadList = new ArrayList<>();
    /**
     * Passes this fragment as the callback target, so catalog replies come back through
     * onRequestSuccess.
     */
    private CatalogHttp catalogHttp = new CatalogHttp(getActivity(), this);
    private CatalogAdapter mAdapter = new CatalogAdapter();
    private String courseId;
    /**
     * Passed as the second argument of requestCatalog on every resume; a value of 0 also marks
     * that reply as the one that rebuilds catalogCanDownLoadList.
     */
    public int isHiden = 0;
    /**
     * Taken from DWLive.getInstance() in the constructor and used by the live-row click handler to
     * set login parameters and start the login.
     */
    private DWLive dwLive;
    //用户信息文件名
    private String fileName = "loginparams";
    private SharedPreferences sp;
    /**
     * Set in onResume when isHiden is 0 and cleared by the first matching reply, so the
     * downloadable list is built once per such resume.
     */
    private boolean isFirstRequest;
    /**
     * Fallback room id for live rows that carry no room id of their own; the empty default means
     * such rows show a toast instead of logging in.
     */
    private String liveRoomId = "";

    public static CatalogFragment newInstance() {
        return new CatalogFragment();
    }

    public CatalogFragment() {
        dwLive = DWLive.getInstance();
    }

    /**
     * Only stores the id; rows read it when the live button is clicked, so a value set after the
     * list is drawn still takes effect.
     */
    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Unlike onResume, this uses the given flag without touching isFirstRequest or isHiden, so it
     * does not rebuild catalogCanDownLoadList.
     */
    public void refreshUI(int isHide) {
        catalogHttp.requestCatalog(courseId, isHide);
        showProgress(true);
    }

    /**
     * Only request code 17 is handled here, and all other codes go only to the base class. The
     * download filter reads NcvRecordLinkId from catalogListTemp, and catalogList is fetched from
     * the same catalogHttp, so index i points at the same entry in both.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 17) {
            catalogList = catalogHttp.getCatalogList();
            mAdapter.notifyDataSetChanged();
            //获取第一次请求数据
            if (isFirstRequest) {
                List<Catalog> catalogListTemp = catalogHttp.getCatalogList();
                Log.i("下载", catalogListTemp.size() + "");
                isFirstRequest = false;
                catalogCanDownLoadList.clear();
                for (int i = 0; i < catalogListTemp.size(); i++) {
                    if (!TextUtils.isEmpty(catalogListTemp.get(i).getNcvRecordLinkId())) {
                        catalogCanDownLoadList.add(catalogList.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the host activity's intent once at creation; if the extra is absent the null
        // id is still passed on to every catalog request.
        courseId = getActivity().getIntent().getStringExtra("courseId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    /**
     * The adapter is attached while the list may still be empty; rows appear when the first reply
     * calls notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_catalog = (ListView) view.findViewById(R.id.lv_catalog);
        lv_catalog.setAdapter(mAdapter);
    }

    /**
     * Requests the catalog on every return to the foreground, so the state and downloaded markers
     * are recomputed against the current time and the files on disk.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHiden == 0) {
            isFirstRequest = true;
        }
        catalogHttp.requestCatalog(courseId, isHiden);
        showProgress(true);
    }

    @Override
    public View getScrollableView() {
        return lv_catalog;
    }

    class CatalogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against catalogHttp handing back a null list, which would otherwise crash the
            // row count.
            return catalogList == null ? 0 : catalogList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows never go through getItem or getItemId; getView reads catalogList directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are recycled, so each call resets or re-sets every view, visibility and click
         * listener it touches. Otherwise a recycled row would keep the previous row's state and
         * handler.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CatalogViewHolder viewHolder;
            // The views are looked up once when the row is first inflated and kept in the holder
            // via setTag; recycled rows fetch the holder back with getTag.
            if (convertView == null) {
                viewHolder = new CatalogViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_catalog, null);
                viewHolder.tv_title_catalog = (TextView) convertView.findViewById(R.id.tv_title_catalog);
                viewHolder.tv_time_catalog = (TextView) convertView.findViewById(R.id.tv_time_catalog);
                viewHolder.tv_teacher_catalog = (TextView) convertView.findViewById(R.id.tv_teacher_catalog);
                viewHolder.tv_state_catalog = (TextView) convertView.findViewById(R.id.tv_state_catalog);
                viewHolder.tv_downloaded = (TextView) convertView.findViewById(R.id.tv_downloaded);
                viewHolder.iv_catalog = (ImageView) convertView.findViewById(R.id.iv_catalog);
                viewHolder.iv_play_catalog = (ImageView) convertView.findViewById(R.id.iv_play_catalog);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CatalogViewHolder) convertView.getTag();
            }
            //直播状态
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            // The current time is formatted in the same pattern that compare_date parses, so both
            // sides of each comparison go through the same parser.
            Date curDate = new Date(System.currentTimeMillis());
            String date = df.format(curDate);// 系统当前的时间
            // The title is final so the click handlers can capture it. It doubles as the download
            // key: it names the local file and is the lookup key in DataSet2.
            final String title = catalogList.get(position).getNcvName();
            if (catalogList.get(position).getNcvType() == 1) {

                String year_start_time = "";
                String month_start_time = "";
                String day_start_time = "";
                String hour_start_time = "";
                String second_start_time = "";
                String hour_end_time = "";
                String second_end_time = "";

                // The substrings assume the "yyyy-MM-dd HH:mm:ss" layout, at least 16 characters
                // long. Characters 0-4 give the year, 5-7 the month, 8-10 the day, 11-13 the hour
                // and 14-16 the minutes, the last held in second_start_time. A shorter non-empty
                // string throws StringIndexOutOfBoundsException.
                if (catalogList.get(position).getNcvStartTime() != null && !catalogList.get(position).getNcvStartTime().equals("")) {
                    year_start_time = catalogList.get(position).getNcvStartTime().substring(0, 4);
                    month_start_time = catalogList.get(position).getNcvStartTime().substring(5, 7);
                    day_start_time = catalogList.get(position).getNcvStartTime().substring(8, 10);
                    hour_start_time = catalogList.get(position).getNcvStartTime().substring(11, 13);
                    second_start_time = catalogList.get(position).getNcvStartTime().substring(14, 16);
                }
                // Only the hour and minutes of the end time are shown, because the displayed range
                // assumes the session ends on its start day.
                if (catalogList.get(position).getNcvEndTime() != null && !catalogList.get(position).getNcvEndTime().equals("")) {
                    hour_end_time = catalogList.get(position).getNcvEndTime().substring(11, 13);
                    second_end_time = catalogList.get(position).getNcvEndTime().substring(14, 16);
                }

                // The state is decided from the live start and end times, but the text shown comes
                // from the ncv times. All four must be non-empty, or the row shows neither a time
                // nor a state.
                viewHolder.tv_time_catalog.setVisibility(View.GONE);
                viewHolder.tv_state_catalog.setText("");
                viewHolder.tv_state_catalog.setBackgroundResource(0);
                viewHolder.tv_state_catalog.setOnClickListener(null);
                if (!TextUtils.isEmpty(catalogList.get(position).getLiveStartTime()) && !TextUtils.isEmpty(catalogList.get(position).getLiveEndTime()) && !TextUtils.isEmpty(catalogList.get(position).getNcvStartTime()) && !TextUtils.isEmpty(catalogList.get(position).getNcvEndTime())) {

                    viewHolder.tv_time_catalog.setVisibility(View.VISIBLE);
                    // For example, a start of "yyyy-MM-dd 09:30:00" and an end of "yyyy-MM-dd
                    // 11:00:00" show as "yyyy.MM.dd  09:30-11:00", with two spaces before the
                    // clock range.
                    viewHolder.tv_time_catalog.setText(year_start_time + "." + month_start_time + "." + day_start_time + "  " + hour_start_time + ":" + second_start_time + "-" + hour_end_time + ":" + second_end_time);
                    // compare_date returns 1 when its first argument is later than the second. So
                    // i is 1 before the live start, and j is 1 before the live end.
                    int i = compare_date(catalogList.get(position).getLiveStartTime(), date);
                    int j = compare_date(catalogList.get(position).getLiveEndTime(), date);
                    // Equal times, or a time that fails to parse, give 0, which none of these
                    // branches takes. In that case the state button stays blank, with no listener.
                    if (i == 1) {//未开课
                        //生成未开课控件
                        viewHolder.tv_state_catalog.setTextColor(0x4D000000);
                        viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime3);
                        viewHolder.tv_state_catalog.setText("未开课");
                        viewHolder.tv_state_catalog.setOnClickListener(null);
                    } else if (i == -1 && j == 1) {//正在直播

                        viewHolder.tv_state_catalog.setTextColor(0xffffffff);
                        viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime2);
                        viewHolder.tv_state_catalog.setText("直播中");
                        viewHolder.tv_state_catalog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The live room is chosen in this order: the row's own
                                // NcvLiveRoomId first, then the fragment's liveRoomId, else a
                                // toast and no login.
                                Log.e("liveRoomId", liveRoomId + "666");
                                String roomId = "";
                                if (!TextUtils.isEmpty(catalogList.get(position).getNcvLiveRoomId())) {
                                    roomId = catalogList.get(position).getNcvLiveRoomId();
                                } else if (!TextUtils.isEmpty(liveRoomId)) {
                                    roomId = liveRoomId;
                                } else {
                                    UiUtil.showShortToast(getActivity(), "找不到该直播间");
                                    return;
                                }
                                // Login parameters go in first and startLogin follows, so the
                                // listener is in place before any result arrives. The viewer name
                                // is the user's nickname, or "匿名用户" when the nickname is empty.
                                dwLive.setDWLiveLoginParams(new DWLiveLoginListener() {

                                    @Override
                                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                        // The room screen is opened only after a successful login.
                                        // The extras turn chat on ("1") and PDF and Q&A off ("0").
                                        Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("chat", "1");
                                        bundle.putString("pdf", "0");
                                        bundle.putString("qa", "0");
                                        intent.putExtras(bundle);
                                        getActivity().startActivity(intent);
                                    }

                                    @Override
                                    public void onException(DWLiveException e) {
                                    }
                                }, true, "YOUR_CC_USER_ID", roomId, TextUtils.isEmpty(AppHolder.getInstance().getUser().getNickName()) ? "匿名用户" : AppHolder.getInstance().getUser().getNickName());
                                dwLive.startLogin();
                            }
                        });
                    } else if (j == -1) {
                        if (TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                            viewHolder.tv_state_catalog.setTextColor(0x4D000000);
                            viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime3);
                            viewHolder.tv_state_catalog.setText("维护中");
                            viewHolder.tv_state_catalog.setOnClickListener(null);
                        } else {
                            viewHolder.tv_state_catalog.setTextColor(0xff17c8ce);
                            viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime1);
                            viewHolder.tv_state_catalog.setText("看回放");

                            viewHolder.tv_state_catalog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // The replay target depends on which links exist. With both a
                                    // record id and a live link, a local file whose DataSet2
                                    // status is "已下载" plays locally; otherwise the web replay
                                    // opens. With only a record id, the remote video plays. With
                                    // only a live link, the web replay opens.
                                    if (!TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && !TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                        // The local file must exist and DataSet2 must hold a
                                        // record for the title. The file alone is not enough,
                                        // because the status in that record decides between local
                                        // and web playback.
                                        if (fileIsExists(title) && DataSet2.hasDownloadInfo(title)) {
                                            DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(title);
                                            String statusInfo = downloadInfo2.getStatusInfo();
                                            if ("已下载".equals(statusInfo)) {
                                                // For local playback the title is passed as the
                                                // video id, since the downloaded file is stored
                                                // under the title.
                                                Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                                intent.putExtra("videoId", title);
                                                intent.putExtra("videoTitle", title);
                                                intent.putExtra("isLocalPlay", true);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), ReplayWebViewActivity.class);
                                                intent.putExtra("primaryKey", catalogList.get(position).getId());
                                                intent.putExtra("url", catalogList.get(position).getNcvLiveLink());
                                                intent.putExtra("title", catalogList.get(position).getNcvName());
                                                startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(getActivity(), ReplayWebViewActivity.class);
                                            intent.putExtra("primaryKey", catalogList.get(position).getId());
                                            intent.putExtra("url", catalogList.get(position).getNcvLiveLink());
                                            intent.putExtra("title", catalogList.get(position).getNcvName());
                                            startActivity(intent);
                                        }
                                    } else if (!TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                        Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                        intent.putExtra("primaryKey", catalogList.get(position).getId());
                                        intent.putExtra("videoId", catalogList.get(position).getNcvRecordLinkId());
                                        intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                                        startActivity(intent);
                                    } else if (TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && !TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                        Intent intent = new Intent(getActivity(), ReplayWebViewActivity.class);
                                        intent.putExtra("primaryKey", catalogList.get(position).getId());
                                        intent.putExtra("url", catalogList.get(position).getNcvLiveLink());
                                        intent.putExtra("title", catalogList.get(position).getNcvName());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }
                //视频状态
            } else if (catalogList.get(position).getNcvType() == 0) {
                viewHolder.tv_time_catalog.setVisibility(View.GONE);
                if (TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                    viewHolder.tv_state_catalog.setTextColor(0x4D000000);
                    viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime3);
                    viewHolder.tv_state_catalog.setText("维护中");
                    viewHolder.tv_state_catalog.setOnClickListener(null);
                } else {
                    viewHolder.tv_state_catalog.setTextColor(0xff17c8ce);
                    viewHolder.tv_state_catalog.setBackgroundResource(R.drawable.tv_zhibotime1);
                    viewHolder.tv_state_catalog.setText("看视频");

                    viewHolder.tv_state_catalog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // A video row with a record id always plays in the video player,
                            // locally when the title's file exists and DataSet2 marks it "已下载",
                            // otherwise by record id. Only a row with just a live link goes to the
                            // web replay page.
                            if (!TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && !TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                if (fileIsExists(title) && DataSet2.hasDownloadInfo(title)) {
                                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(title);
                                    String statusInfo = downloadInfo2.getStatusInfo();
                                    if ("已下载".equals(statusInfo)) {
                                        Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                        intent.putExtra("videoId", title);
                                        intent.putExtra("videoTitle", title);
                                        intent.putExtra("isLocalPlay", true);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                        intent.putExtra("primaryKey", catalogList.get(position).getId());
                                        intent.putExtra("videoId", catalogList.get(position).getNcvRecordLinkId());
                                        intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                    intent.putExtra("primaryKey", catalogList.get(position).getId());
                                    intent.putExtra("videoId", catalogList.get(position).getNcvRecordLinkId());
                                    intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                                    startActivity(intent);
                                }
                            } else if (!TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                if (fileIsExists(title) && DataSet2.hasDownloadInfo(title)) {
                                    DownloadInfo2 downloadInfo2 = DataSet2.getDownloadInfo(title);
                                    String statusInfo = downloadInfo2.getStatusInfo();
                                    if ("已下载".equals(statusInfo)) {
                                        Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                        intent.putExtra("videoId", title);
                                        intent.putExtra("videoTitle", title);
                                        intent.putExtra("isLocalPlay", true);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                        intent.putExtra("primaryKey", catalogList.get(position).getId());
                                        intent.putExtra("videoId", catalogList.get(position).getNcvRecordLinkId());
                                        intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                                    intent.putExtra("primaryKey", catalogList.get(position).getId());
                                    intent.putExtra("videoId", catalogList.get(position).getNcvRecordLinkId());
                                    intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                                    startActivity(intent);
                                }
                            } else if (TextUtils.isEmpty(catalogList.get(position).getNcvRecordLinkId()) && !TextUtils.isEmpty(catalogList.get(position).getNcvLiveLink())) {
                                Intent intent = new Intent(getActivity(), ReplayWebViewActivity.class);
                                intent.putExtra("primaryKey", catalogList.get(position).getId());
                                intent.putExtra("url", catalogList.get(position).getNcvLiveLink());
                                intent.putExtra("title", catalogList.get(position).getNcvName());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            //已下载标识
            if (fileIsExists(title)) {
                if (!DataSet2.hasDownloadInfo(title)) {
                    deleteLocalFile(title);
                    viewHolder.tv_downloaded.setVisibility(View.GONE);
                } else {
                    DownloadInfo2 info = DataSet2.getDownloadInfo(title);
                    String statusInfo = info.getStatusInfo();
                    if ("已下载".equals(statusInfo)) {
                        viewHolder.tv_downloaded.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_downloaded.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.tv_downloaded.setVisibility(View.GONE);
            }

            //预览
            if (!TextUtils.isEmpty(catalogList.get(position).getNcvPreviewLink())) {
                viewHolder.iv_play_catalog.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_play_catalog.setVisibility(View.GONE);
            }
            // The listener is attached whether or not the icon is visible; a hidden icon cannot be
            // clicked, so only rows with a preview link react.
            viewHolder.iv_play_catalog.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                    // The preview link is passed as the player's video id, with no primaryKey,
                    // unlike the full-video paths.
                    intent.putExtra("videoId", catalogList.get(position).getNcvPreviewLink());
                    intent.putExtra("videoTitle", catalogList.get(position).getNcvName());
                    startActivity(intent);
                }
            });

            viewHolder.tv_title_catalog.setText(catalogList.get(position).getNcvName());
            viewHolder.tv_teacher_catalog.setText(catalogList.get(position).getNcvTeacher());
            // The same drawable serves as placeholder and error image, so a missing or failed
            // NcvImg still shows the default picture.
            Glide.with(getActivity()).load(catalogList.get(position).getNcvImg()).placeholder(R.drawable.contentvideopic).error(R.drawable.contentvideopic).into(viewHolder.iv_catalog);
            return convertView;
        }
    }

    //判断本地是否有相应视频
    public boolean fileIsExists(String ncName) {
        // The path is the external storage root plus "/CCDownload/" plus the name plus ".mp4". For
        // example, a title "Lesson 1" maps to <root>/CCDownload/Lesson 1.mp4. Any exception while
        // building or checking the path counts as "not present".
        try {
            File f = null;
            File sdDir = null;
            sdDir = Environment.getExternalStorageDirectory();
            f = new File(sdDir + "/CCDownload/" + ncName + ".mp4");
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //删除本地视频文件
    public void deleteLocalFile(String ncName) {
        // Uses the same path rule as fileIsExists, so it removes exactly the file that check
        // found. Any exception is caught and ignored, so the caller cannot tell whether the
        // deletion happened.
        try {
            File f = null;
            File sdDir = null;
            sdDir = Environment.getExternalStorageDirectory();
            f = new File(sdDir + "/CCDownload/" + ncName + ".mp4");
            if (f.exists()) {
                // The boolean result of delete is not checked, so the row is hidden as not
                // downloaded either way.
                f.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 when date1 is later than date2, -1 when it is earlier, and 0 when they are equal.
     * A null or badly formatted string, which makes parse throw, also gives 0 after the stack
     * trace is printed. For example, date1 "… 10:00:00" against date2 "… 09:00:00" gives 1. A new
     * formatter is built on each call, so no formatter is shared between calls.
     */
    private int compare_date(String date1, String date2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * Caches a row's views so recycled rows skip findViewById; getView fills in each field once,
     * when the row is first inflated.
     */
    class CatalogViewHolder {
        TextView tv_title_catalog; //标题
        TextView tv_state_catalog;   //状态
        TextView tv_teacher_catalog;    //老师
        TextView tv_time_catalog;    //时间
        /**
         * Visible only when the title's file exists and DataSet2 marks it "已下载".
         */
        TextView tv_downloaded;
        /**
         * Loaded by Glide from NcvImg on every bind, so a recycled row's old picture is replaced.
         */
        ImageView iv_catalog;
        /**
         * Shown only for rows with a preview link; its click opens the player with that link as
         * the video id.
         */
        ImageView iv_play_catalog;
    }
}

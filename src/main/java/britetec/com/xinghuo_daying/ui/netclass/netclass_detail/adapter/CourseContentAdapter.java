/*
 * Adapter that shows one course's catalog entries as list rows and sends taps on each row's status
 * label to the matching player. getView reuses row views through ViewHolder and sets each label's
 * text, style and clickability from the entry's type, its liveType and clickableTag. On a tap, a
 * lesson with a local copy plays offline. Otherwise a live lesson logs in to the live or replay
 * SDK singleton and opens its activity only from the login callback, while a recorded lesson opens
 * the video player at once. Each status-label path that reaches a player first reports a
 * viewCourse event through sensorsVideo, which reads static state held by
 * NetClassDetailActivity.mDetail and NetClassFragment. Both constructors read mDetail, so it must
 * be set before the adapter is built.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoro.aspect.Permission;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.cclive.DownloadUtil;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.model.NetClassCatlog;
import britetec.com.xinghuo_daying.ui.netclass.live.CourseLiveActivity;
import britetec.com.xinghuo_daying.ui.netclass.live.CourseReplayActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.CourseLocalReplayActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.MediaUtil;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class CourseContentAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and start activities. The login error handlers cast it to
     * NetClassDetailActivity, so the live and replay paths need that activity as context.
     */
    private Context context;
    private List<NetClassCatlog> menuList = new ArrayList<>();
    /**
     * Gates whether status labels react to taps and whether the downloaded badge can show. It
     * stays false with the two-argument constructor until setClickableTag is called.
     */
    private boolean clickableTag = false;
    /**
     * Only the four-argument constructor opens it, so it is null after the two-argument one.
     */
    private SharedPreferences sp;
    /**
     * Shared SDK singletons. Each login call replaces the login parameters held by the singleton
     * before startLogin runs.
     */
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    private String fileName = "loginparams";
    /**
     * Fallback room id for netClassLivingPlay when an entry carries none; the empty default makes
     * that path show a toast instead of logging in.
     */
    private String liveRoomId = "";
    /**
     * Forms the last segment of the viewer token sent to both SDK logins.
     */
    private String courseId;
    /**
     * Row views are cached in the row's tag, so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder
    {
        SimpleDraweeView ivPicture;
        ImageView ivContentPlay;
        TextView tvTitle, tvTeacher, tvStartTime;
        TextView tvCourseStatus;
        TextView tv_downloaded;
    }
    /**
     * Download records keyed by lesson id, loaded once for the current course name. A later
     * download does not show here until a new adapter is built.
     */
    private HashMap<String, DownloadInfo> downloadInfoHashMap;

    /**
     * Precondition: NetClassDetailActivity.mDetail must be non-null, or the download lookup fails
     * here.
     */
    public CourseContentAdapter(List<NetClassCatlog> menuList, Context context,
                                boolean clickableTag, String courseId) {
        this.menuList = menuList;
        this.context = context;
        this.clickableTag = clickableTag;
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.courseId = courseId;
        downloadInfoHashMap = DataSet.reloadDownloadInfoData(NetClassDetailActivity.mDetail.getName());
    }

    /**
     * Leaves clickableTag false, sp unset and courseId null. Rows built this way show grey,
     * untappable labels except through the preview icon.
     */
    public CourseContentAdapter(List<NetClassCatlog> menuList, Context context)
    {
        this.menuList = menuList;
        this.context = context;
        downloadInfoHashMap = DataSet.reloadDownloadInfoData(NetClassDetailActivity.mDetail.getName());
    }


    /**
     * Only rows bound after this call see the new value, so the caller must refresh the list for
     * it to show.
     */
    public void setClickableTag(boolean tag) {
        clickableTag = tag;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final NetClassCatlog catlog = menuList.get(position);
        final int type = catlog.getType();     //1--直播课，其他--录播课
        final String startTime = catlog.getStartTime();
        String duration = catlog.getDuration();
        // Derived from the start time plus the duration. It feeds both the row's time range and
        // the time string that netClassLivingPlay passes to the live screen.
        final String endTime2 = MyTimeUtils.getEndTime2(startTime, duration);
        MyTimeUtils.convertDate(System.currentTimeMillis());
        MyTimeUtils.getLiveStartTime(startTime);
        // A null convertView means a fresh row: inflate it once and cache its views. Otherwise the
        // cached holder is reused and every field below must be reset for the new entry.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_coursecontent, null);
            holder.ivPicture = convertView.findViewById(R.id.iv_coursePage);
            holder.ivContentPlay = convertView.findViewById(R.id.iv_contentPlay);
            holder.tvTeacher = convertView.findViewById(R.id.tv_teacherName);
            holder.tvTitle = convertView.findViewById(R.id.tv_ncvName);
            holder.tvStartTime = convertView.findViewById(R.id.tv_startTime);
            holder.tvCourseStatus = convertView.findViewById(R.id.tvVideoStatus);
            holder.tv_downloaded = convertView.findViewById(R.id.tv_downloaded);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is reattached on every bind so it captures this position's entry. It must
        // come before the setClickable calls below, because setting a click listener makes the
        // view clickable again.
        holder.tvCourseStatus.setOnClickListener(v -> {
            // Local copies win over online play. Case 1 is a downloaded live replay and case 2 a
            // downloaded recording. For example, an entry with type 1, liveType 1 and no local
            // copy reaches netClassLivingPlay.
            switch (MediaUtil.getClassType(catlog.getId())){
                case 1:
                    netClassLiveDownPlay(catlog);
                    break;
                case 2:
                    recordPlay(catlog, true);
                    break;
                default:
                    // Any live liveType other than 1 goes to the online replay. Labels for 0 and 4
                    // are made unclickable below, so only 2 and 3 normally arrive here.
                    if (type == 1) {
                        if (1 == catlog.getLiveType()) {
                            //直播中
                            netClassLivingPlay(catlog, startTime, endTime2);
                        } else {
                            //直播回放
                            netClassLivePlay(catlog);
                        }
                    }else{
                        recordPlay(catlog, false);
                    }
                    break;
            }
        });
        if (type == 1) {
            //显示直播课时间
            String s1 = TextUtils.isEmpty(catlog.getStartTime()) ? "" : MyTimeUtils.diyConvert(catlog.getStartTime()) + " - ";
            String s2 = TextUtils.isEmpty(endTime2) ? "" : MyTimeUtils.getHourMinute(endTime2);
            holder.tvStartTime.setText(s1 + s2);

            // Tappable mode: liveType 0 and 4 get the grey style and no clicks, 1 gets the live
            // style, and 2 and 3 get the replay style. Both of the last two accept taps.
            if (clickableTag) {
                if (catlog.getLiveType()==0) {
                    holder.tvCourseStatus.setText("未开课");
                    changeVideoStatus(holder.tvCourseStatus, 3);
                    holder.tvCourseStatus.setClickable(false);
                } else if (1 == catlog.getLiveType()) {
                    holder.tvCourseStatus.setText("直播中");
                    changeVideoStatus(holder.tvCourseStatus, 1);
                    holder.tvCourseStatus.setClickable(true);
                } else if (catlog.getLiveType() == 2 || catlog.getLiveType() == 3) {
                    //直播课
                    holder.tvCourseStatus.setText("看回放");
                    changeVideoStatus(holder.tvCourseStatus, 2);
                    holder.tvCourseStatus.setClickable(true);
                } else if (4 == catlog.getLiveType()) {
                    changeVideoStatus(holder.tvCourseStatus, 3);
                    holder.tvCourseStatus.setClickable(false);
                    holder.tvCourseStatus.setText("维护中");
                }
            } else {
                // Locked mode: every live label is grey and untappable, but the text still
                // reflects liveType.
                holder.tvCourseStatus.setClickable(false);
                changeVideoStatus(holder.tvCourseStatus, 3);
                if (catlog.getLiveType()==0) {
                    holder.tvCourseStatus.setText("未开课");
                } else if (1 == catlog.getLiveType()) {
                    holder.tvCourseStatus.setText("直播中");
                } else if (catlog.getLiveType() == 2 || catlog.getLiveType() == 3) {
                    //直播课
                    holder.tvCourseStatus.setText("看回放");
                } else if (4 == catlog.getLiveType()) {
                    holder.tvCourseStatus.setText("维护中");
                }
            }
        } else {
            //显示点播时间
            holder.tvStartTime.setText("");
            // A recorded entry is playable only if it has a CC video id. Its clickability then
            // follows clickableTag, with style 2 when tappable and 0 when not.
            if (!TextUtils.isEmpty(catlog.getVideoCcId())) {
                holder.tvCourseStatus.setText("看视频");
                holder.tvCourseStatus.setClickable(clickableTag);
                if (clickableTag) {
                    changeVideoStatus(holder.tvCourseStatus, 2);
                } else {
                    changeVideoStatus(holder.tvCourseStatus, 0);
                }
            } else {
                // Without a CC id the label shows the maintenance text and never accepts taps,
                // whatever clickableTag is.
                changeVideoStatus(holder.tvCourseStatus, 0);
                holder.tvCourseStatus.setClickable(false);
                holder.tvCourseStatus.setText("维护中");
            }
        }
        holder.tvTitle.setText(TextUtils.isEmpty(catlog.getName()) ? "" : catlog.getName());
        holder.tvTeacher.setText(TextUtils.isEmpty(catlog.getTeacherName()) ? "" : catlog.getTeacherName());
        String coverImg = catlog.getCoverImg();
        if (!TextUtils.isEmpty(coverImg)) {
            holder.ivPicture.setImageURI(coverImg);
        }
        Log.i("aaa", "getView: "+position+"----"+catlog.getVideoUrl());
        // The preview icon shows only when a preview id exists. The click handler checks again and
        // shows a toast instead of opening an empty player.
        if (TextUtils.isEmpty(catlog.getPreviewCcId())) {
            holder.ivContentPlay.setVisibility(View.GONE);
        } else {
            holder.ivContentPlay.setVisibility(View.VISIBLE);
        }
        holder.ivContentPlay.setOnClickListener(v -> {
            if(TextUtils.isEmpty(catlog.getPreviewCcId())){
                Toast.makeText(context, "暂无课程", Toast.LENGTH_LONG).show();
            }else{
                // Previews always stream by preview id, whatever clickableTag or login state, and
                // send no analytics event.
                Intent intent = new Intent(context, VideoCoursePlayActivity.class);
                intent.putExtra("videoId", catlog.getPreviewCcId());
                intent.putExtra("videoTitle", catlog.getName());
                intent.putExtra("isLocalPlay", false);
                context.startActivity(intent);
            }
        });

        // The badge needs login, tappable mode, a local file, and a download record whose status
        // text equals the downloaded label. For example, a file on disk with no record for this id
        // keeps the badge hidden.
        if(SpUtil.isLogin() && clickableTag){
            boolean isCached = MediaUtil.fileIsExists(catlog);
            if(isCached){
                if(!downloadInfoHashMap.containsKey(catlog.getId())){
                    holder.tv_downloaded.setVisibility(View.GONE);
                }else {
                    if("已下载".equals(downloadInfoHashMap.get(catlog.getId()).getStatusInfo())){
                        holder.tv_downloaded.setVisibility(View.VISIBLE);
                    }else {
                        holder.tv_downloaded.setVisibility(View.GONE);
                    }
                }
            }else {
                downloadInfoHashMap.containsKey(catlog.getId());
                holder.tv_downloaded.setVisibility(View.GONE);
            }
        }else {
            holder.tv_downloaded.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Values 0 and 3 give the same grey, background-free look. 1 is white text on the live
     * background, and 2 is light blue on the replay background. Any other value leaves the current
     * style in place.
     */
    private void changeVideoStatus(TextView tvCourseStatus, int typeVideo) {

        //typeVideo=0、3--不可点击样式   typeVideo=1--直播中   typeVideo=2--可播放
        switch (typeVideo) {
            case 0:
                tvCourseStatus.setBackground(null);
                tvCourseStatus.setTextColor(tvCourseStatus.getResources().getColor(R.color.translucent_light));
                break;
            case 1:
                tvCourseStatus.setBackgroundResource(R.drawable.bg_status_ing);
                tvCourseStatus.setTextColor(Color.WHITE);
                break;
            case 2:
                tvCourseStatus.setBackgroundResource(R.drawable.bg_status_back);
                tvCourseStatus.setTextColor(tvCourseStatus.getResources().getColor(R.color.lightblue));
                break;
            case 3:
                tvCourseStatus.setBackground(null);
                tvCourseStatus.setTextColor(tvCourseStatus.getResources().getColor(R.color.translucent_light));
                break;
        }
    }

    /**
     * Starts the viewCourse timer, then tracks the event with course properties. A sectionCode
     * outside "1" to "3" omits the first-level property. courseType "1" maps to the system-course
     * label and anything else to the open-course label, and isFree 0 means paid. A JSONException
     * skips tracking and is only logged, so the caller still opens its player.
     */
    private void sensorsVideo(String videoType, String videoName) {
       SensorsUtils.sensorsBegin("viewCourse");
        try {
            JSONObject properties = new JSONObject();
            switch (NetClassFragment.sectionCode) {
                case "1":
                    properties.put("viewCourseFirstLevel", "四级");
                    break;
                case "2":
                    properties.put("viewCourseFirstLevel", "六级");
                    break;
                case "3":
                    properties.put("viewCourseFirstLevel", "考研");
                    break;
            }
            properties.put("viewCourseId", NetClassDetailActivity.mDetail.getId());
            properties.put("viewCourseName", NetClassDetailActivity.mDetail.getName());
            // courseType must be non-null here, or equals throws.
            properties.put("viewCourseSecondLevel", NetClassFragment.courseType.equals("1") ? "系统课" : "公开课");
            properties.put("viewCourseTeachers", NetClassDetailActivity.mDetail.getTeacherNames());
            properties.put("viewCourseType", videoType);
            properties.put("viewCoursePayType", NetClassDetailActivity.mDetail.getIsFree() == 0 ? "付费" : "免费");
            properties.put("viewCourseVideoName", videoName);
            SensorsUtils.sensorsTrack("viewCourse", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsVideo: "+e.toString());
        }
    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void netClassLiveDownPlay(NetClassCatlog courseContentBean) {
        //播放已下载到本地的直播回放
        sensorsVideo("回放", courseContentBean.getName());
        // The played folder is the unzip directory of the downloaded live file for this lesson id.
        // The replay screen receives that path plus the id as nativeId.
        String unzipDir = DownloadUtil.getUnzipDir(MediaUtil.getLivingFile(courseContentBean.getId()));
        Intent intent = new Intent(context, CourseLocalReplayActivity.class);
        intent.putExtra("localPath",unzipDir);
        intent.putExtra("nativeId",courseContentBean.getId());
        intent.putExtra("title",courseContentBean.getName());
        context.startActivity(intent);
    }

    /**
     * The replay login uses the entry's room id and CC live id. The viewer token is
     * userId_1_courseId; for example, user 42 in course 7 yields "42_1_7". Analytics and the
     * replay screen happen only in onLogin, so a failed login records nothing.
     */
    private void netClassLivePlay(NetClassCatlog courseContentBean) {
        ReplayLoginInfo loginInfo = new ReplayLoginInfo();
        loginInfo.setUserId("YOUR_CC_USER_ID");
        loginInfo.setRoomId(courseContentBean.getLiveRoomId());
        loginInfo.setLiveId(courseContentBean.getLiveCcId());
        loginInfo.setViewerName(SpUtil.getUser().getNickname());
        loginInfo.setViewerToken(SpUtil.getUser().getId() + ("_" + "1") + ("_" + this.courseId));
        dwLiveReplay.setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                sensorsVideo("回放",courseContentBean.getName());
                Intent intent = new Intent(context, CourseReplayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", templateInfo.getType());
                bundle.putString("title", courseContentBean.getName());
                bundle.putString("nativeId", courseContentBean.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                LogUtils.e(e.getLocalizedMessage());
                ((NetClassDetailActivity) context).runOnUiThread(() -> {
                    ToastUtil.show(e.getLocalizedMessage());
                });
            }
        }, loginInfo);
        // Must follow setLoginParams, since the login uses the parameters registered just before
        // it.
        dwLiveReplay.startLogin();
    }

    private void netClassLivingPlay(final NetClassCatlog courseContentBean,
                                    final String startTime, final String endTime2) {
        // The entry's own room id comes first and the adapter-wide liveRoomId second. If both are
        // empty, the user sees a toast and no login starts.
        String id = courseContentBean.getLiveRoomId();
        if (TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(liveRoomId)) {
                Toast.makeText(context, "未找到该房间", Toast.LENGTH_LONG).show();
                return;
            } else {
                id = liveRoomId;
            }
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId("YOUR_CC_USER_ID");
        loginInfo.setRoomId(id);
        loginInfo.setViewerName(SpUtil.getUser().getNickname());
        loginInfo.setViewerToken(SpUtil.getUser().getId() + ("_" + "1") + ("_" + courseId));
        dwLive.setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                sensorsVideo("直播课",courseContentBean.getName());
                Intent intent = new Intent(context, CourseLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", templateInfo.getType());
                bundle.putString("title", courseContentBean.getName());
                // Only hour and minute are passed, so the live screen shows a range such as start
                // time to end time without the date.
                bundle.putString("time", MyTimeUtils.getHourMinute(startTime)
                        + " - " + MyTimeUtils.getHourMinute(endTime2));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                ((NetClassDetailActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.getLocalizedMessage());
                    }
                });
            }
        }, loginInfo);
        // Like the replay path, this must run after the parameters are set, and the live screen
        // opens only from onLogin.
        dwLive.startLogin();
    }



    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void recordPlay(NetClassCatlog courseContentBean, boolean isLocalPlay) {
        Intent intent = new Intent(context, VideoCoursePlayActivity.class);
        if(isLocalPlay){
            sensorsVideo("回放",courseContentBean.getName());
            intent.putExtra("videoId", courseContentBean.getId());
        }else{
            sensorsVideo("录播课",courseContentBean.getName());
            intent.putExtra("videoId", courseContentBean.getVideoCcId());
        }
        intent.putExtra("videoTitle", courseContentBean.getName());
        intent.putExtra("isLocalPlay", isLocalPlay);
        context.startActivity(intent);
    }

}

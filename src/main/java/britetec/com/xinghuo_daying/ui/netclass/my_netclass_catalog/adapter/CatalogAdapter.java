/*
 * Binds each CourseVideo of a course catalog to a row: the date and time range, a status button
 * styled by lesson type and live status, a downloaded marker and a preview play icon. Tapping the
 * status button picks a playback path: offline package, local recording, live room, live replay or
 * online recording. The offline and recording paths go through SysPermissionAspect's around advice
 * by way of a closure, and the closure later calls the static body method. The live and replay
 * paths log in to the DWLive and DWLiveReplay singletons and start the player from the login
 * callback, with most paths recording a viewCourse analytics event.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.aop.SysPermissionAspect;
import britetec.com.xinghuo_daying.cclive.DownloadUtil;
import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.ui.netclass.live.CourseLiveActivity;
import britetec.com.xinghuo_daying.ui.netclass.live.CourseReplayActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.MyNetClassDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.CourseLocalReplayActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.MediaUtil;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 目录适配器
 */

public class CatalogAdapter extends BaseQuickAdapter<CourseVideo,DataBindingViewHolder> {
    private static Annotation netClassLiveDownPlayAnnotation;
    private static Annotation recordPlayAnnotation;
    /**
     * Join point static parts that describe the two intercepted method signatures; they are built
     * once in the static initializer below.
     */
    private static JoinPoint.StaticPart netClassLiveDownPlayPart;
    private static JoinPoint.StaticPart recordPlayPart;
    /**
     * Shared SDK singletons; each login sets its params just before startLogin, so the most recent
     * caller's listener and info are the ones used.
     */
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Course id placed at the end of the viewer token as userId_1_courseId.
     */
    private String courseId;
    /**
     * Download records keyed by video id, loaded once in the constructor and only read by convert
     * afterwards.
     */
    private HashMap<String, DownloadInfo> downloadInfoHashMap ;

    static {
        initStaticParts();
    }

    /**
     * 权限切面的连接点信息
     */
    private static void initStaticParts() {
        // Each static part records method name, declaring type, parameter types and names and
        // return type; the aspect can read these from the join point it receives.
        Factory factory = new Factory("CatalogAdapter.java", CatalogAdapter.class);
        netClassLiveDownPlayPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "netClassLiveDownPlay",
                "britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter.CatalogAdapter",
                "britetec.com.xinghuo_daying.model.CourseVideo", "courseContentBean", "", "void"), 249);
        recordPlayPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "recordPlay",
                "britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter.CatalogAdapter",
                "britetec.com.xinghuo_daying.model.CourseVideo:boolean", "courseContentBean:isLocal", "", "void"), 343);
    }

    public CatalogAdapter(@LayoutRes int layoutResId, String courseId) {

        super(layoutResId);
        this.courseId = courseId;
        // Requires MyNetClassDetailActivity.mNetClassDetail to be set before the adapter is built,
        // because its name selects which download records to load.
        downloadInfoHashMap= DataSet.reloadDownloadInfoData(MyNetClassDetailActivity.mNetClassDetail.getName());

    }

    @Override
    protected void convert(DataBindingViewHolder helper, CourseVideo item) {
        // Hands the item to the data-binding layout; the lines below set only the views that
        // depend on computed state.
        helper.setData(item);
        String date = DateUtil.strToformatCH(item.getStartTime(), DateUtil.DATE_FORMAT_TILL_DAY_CH_POINT);
        final String timeStart = DateUtil.strToformatCH(item.getStartTime(), DateUtil.DATE_FORMAT_TILL_DAY_CURRENT_YEAR_COLON);
        // The end time comes from start plus duration when a duration is present, otherwise from
        // the start time alone; timeStart and timeEnd are captured by the click listener for the
        // live path.
        final String timeEnd = DateUtil.strToformatCH(TextUtils.isEmpty(item.getDuration()) ?
                MyTimeUtils.getEndTime(item.getStartTime()) :
                MyTimeUtils.getEndTime2(item.getStartTime(), item.getDuration()), DateUtil.DATE_FORMAT_TILL_DAY_CURRENT_YEAR_COLON);

        TextView state = helper.getView(R.id.tv_state_catalog);

        TextView time = helper.getView(R.id.tv_time_catalog);

        TextView downloaded =  helper.getView(R.id.tv_downloaded);

        ImageView play =  helper.getView(R.id.iv_play_catalog);

        //处理状态点击事件
        state.setOnClickListener(v -> {
            // The local class type is checked before any online status, so an item stored on the
            // device plays locally even if it is also live or replayable online.
            switch (MediaUtil.getClassType(item.getId())) {
                case 1://离线播放
                    netClassLiveDownPlay(item);
                    break;
                case 2://本地录播
                    recordPlay(item, true);
                    break;
                default://在线数据（直播\录播）
                    // Type 1 is a live lesson; any liveStatus other than 1 goes to replay, but the
                    // rows with status 0 and 4 are made unclickable below.
                    if (1 == item.getType()) {//直播
                        if (1 == item.getLiveStatus()) {//直播中
                            netClassLivingPlay(item, timeStart, timeEnd);
                        } else {//观看回放
                            netClassLivePlay(item);
                        }
                    } else {//录播
                        recordPlay(item, false);
                    }
                    break;
            }

        });
        //直播
        if (item.getType() == 1) {
            Log.i("aaaa", "convert: " + item.getVideoCcId());
            time.setText(date + " " + timeStart + "-" + timeEnd);
            // liveStatus 0 means not started, 1 live now, 2 or 3 replay, 4 maintenance; any other
            // value leaves the button styled as it was by an earlier bind, because row views are
            // recycled.
            if (item.getLiveStatus() == 0) {
                state.setTextColor(0x4d000000);
                state.setBackgroundResource(R.drawable.tv_zhibotime3);
                state.setText("未开课");
                // Must run after setOnClickListener above, since setting a listener makes the view
                // clickable again.
                state.setClickable(false);
            } else if (1 == item.getLiveStatus()) {
                state.setTextColor(0xffffffff);
                state.setBackgroundResource(R.drawable.tv_zhibotime2);
                state.setText("直播中");
                state.setClickable(true);
            } else if (2 == item.getLiveStatus() || 3 == item.getLiveStatus()) {
                state.setTextColor(0xff17c8ce);
                state.setBackgroundResource(R.drawable.tv_zhibotime1);
                state.setText("看回放");
                state.setClickable(true);
            } else if (4 == item.getLiveStatus()) {
                state.setTextColor(0x4d000000);
                state.setBackgroundResource(R.drawable.tv_zhibotime3);
                state.setText("维护中");
                state.setClickable(false);
            }
        } else {
            // A recorded lesson is disabled only when it has neither a CC video id nor a URL; the
            // online click path itself uses only the CC id.
            if (TextUtils.isEmpty(item.getVideoCcId()) && TextUtils.isEmpty(item.getVideoUrl())) {
                state.setTextColor(0x4d000000);
                state.setBackgroundResource(R.drawable.tv_zhibotime3);
                state.setText("维护中");
                state.setClickable(false);
            } else {
                state.setTextColor(0xff17c8ce);
                state.setBackgroundResource(R.drawable.tv_zhibotime1);
                state.setText("看视频");
                state.setClickable(true);
            }
        }

        //显示已下载

        if (MediaUtil.fileIsExists(item)) {
            // The marker shows only when the file exists and its record's status is "已下载"; a
            // missing record or any other status hides it. Each branch sets visibility explicitly
            // so a recycled row never keeps a stale marker.
            if (!downloadInfoHashMap.containsKey(item.getId())) {
                downloaded.setVisibility(View.GONE);
            } else {
                if ("已下载".equals(downloadInfoHashMap.get(item.getId()).getStatusInfo())) {
                    downloaded.setVisibility(View.VISIBLE);
                } else {
                    downloaded.setVisibility(View.GONE);
                }
            }
        } else {
            downloadInfoHashMap.containsKey(item.getId());
            downloaded.setVisibility(View.GONE);
        }
        // The preview icon depends only on a preview CC id; its click opens the player without the
        // isLocalPlay extra and records no analytics event.
        if (!TextUtils.isEmpty(item.getPreviewCcId())) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        play.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, VideoCoursePlayActivity.class);
            intent.putExtra("videoId", item.getPreviewCcId());
            intent.putExtra("videoTitle", item.getName());
            mContext.startActivity(intent);
        });

    }

    /**
     * 神策统计
     */
    private void sensorsVideo(String status, String videoName) {
        // Builds the viewCourse event from the status label and video name. Course fields come
        // from NetClassDetailActivity.mDetail when it is set, otherwise from
        // MyNetClassDetailActivity.mNetClassDetail; isFree 0 counts as paid. Section codes other
        // than 1, 2 and 3 leave the first level out, and a JSONException is only logged, so no
        // event is tracked.
        SensorsUtils.sensorsBegin("viewCourse");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("viewCourseType", status);
            jsonObject.put("viewCourseVideoName", videoName);//视频名称
            if (null != NetClassDetailActivity.mDetail){
                //课程ID
                jsonObject.put("viewCourseId",NetClassDetailActivity.mDetail.getId());
                //课程名称
                jsonObject.put("viewCourseName",NetClassDetailActivity.mDetail.getName());
                //老师
                jsonObject.put("viewCourseTeachers",NetClassDetailActivity.mDetail.getTeacherNames());
                //付费类型
                jsonObject.put("viewCoursePayType",0 == NetClassDetailActivity.mDetail.getIsFree() ? "付费" : "免费");
                //一级分类
                switch (NetClassFragment.sectionCode) {
                    case "1":
                        jsonObject.put("viewCourseFirstLevel", "四级");
                        break;
                    case "2":
                        jsonObject.put("viewCourseFirstLevel", "六级");
                        break;
                    case "3":
                        jsonObject.put("viewCourseFirstLevel", "考研");
                        break;
                }
            }else if (null != MyNetClassDetailActivity.mNetClassDetail){
                //课程ID
                jsonObject.put("viewCourseId",MyNetClassDetailActivity.mNetClassDetail.getId());
                //课程名称
                jsonObject.put("viewCourseName",MyNetClassDetailActivity.mNetClassDetail.getName());
                //老师
                jsonObject.put("viewCourseTeachers",MyNetClassDetailActivity.mNetClassDetail.getTeacherNames());
                //付费类型
                jsonObject.put("viewCoursePayType",0 == MyNetClassDetailActivity.mNetClassDetail.getIsFree() ? "付费" : "免费");
                //一级分类
                switch (SpUtil.getSectionCode()) {
                    case 1:
                        jsonObject.put("viewCourseFirstLevel", "四级");
                        break;
                    case 2:
                        jsonObject.put("viewCourseFirstLevel", "六级");
                        break;
                    case 3:
                        jsonObject.put("viewCourseFirstLevel", "考研");
                        break;
                }
            }
            //二级分类
            jsonObject.put("viewCourseSecondLevel", NetClassFragment.courseType.equals("1") ? "系统课" : "公开课");

            SensorsUtils.sensorsTrack("viewCourse", jsonObject);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsVideo: " + e.toString());
        }
    }

    /**
     * 下载 离线播放
     */
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void netClassLiveDownPlay(CourseVideo courseContentBean) {
        try {
            // The join point takes this as both the executing object and the target, plus the one
            // argument.
            JoinPoint joinPoint = Factory.makeJP(netClassLiveDownPlayPart, this, this, courseContentBean);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            // The order adapter, video, join point must match the indices read in
            // NetClassLiveDownPlayClosure.run.
            Object[] state = {this, courseContentBean, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NetClassLiveDownPlayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = netClassLiveDownPlayAnnotation;
            // getDeclaredMethod needs the exact name and parameter types of the annotated method,
            // otherwise it throws NoSuchMethodException, which is rethrown.
            if (annotation == null) {
                annotation = CatalogAdapter.class.getDeclaredMethod("netClassLiveDownPlay", CourseVideo.class)
                        .getAnnotation(Permission.class);
                netClassLiveDownPlayAnnotation = annotation;
            }
            // The body runs only when the advice proceeds on the join point, which calls the
            // closure's run; if the advice does not proceed, nothing is started.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable from the advice unchanged instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs after the permission advice proceeds: records a replay event, resolves the unzip
     * directory of the locally stored live package for this id, and opens the local replay player
     * with that path, id and title.
     */
    static final void netClassLiveDownPlayBody(CatalogAdapter adapter, CourseVideo courseContentBean, JoinPoint joinPoint) {
        adapter.sensorsVideo("回放", courseContentBean.getName());
        //离线播放
        String playPath = DownloadUtil.getUnzipDir(MediaUtil.getLivingFile(courseContentBean.getId()));
        Intent intent = new Intent(adapter.mContext, CourseLocalReplayActivity.class);
        intent.putExtra("localPath", playPath);
        intent.putExtra("nativeId", courseContentBean.getId());
        intent.putExtra("title", courseContentBean.getName());
        adapter.mContext.startActivity(intent);
    }


    /**
     * 直播回放
     */
    private void netClassLivePlay(CourseVideo courseContentBean) {
        // Room and live ids come from the item; the viewer token, for user 42 in course 7, becomes
        // "42_1_7".
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId("YOUR_CC_USER_ID");
        replayLoginInfo.setRoomId(courseContentBean.getLiveRoomId());
        replayLoginInfo.setLiveId(courseContentBean.getLiveCcId());
        replayLoginInfo.setViewerName(SpUtil.getUser().getNickname());
        replayLoginInfo.setViewerToken(SpUtil.getUser().getId() + "_1_" + courseId);


        DWLiveReplayLoginListener replayListener = new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                // The message is logged, and the toast is posted to the UI thread because the
                // callback is not assumed to run there; the cast requires the adapter's context to
                // be an Activity.
                LogUtils.e(e.getLocalizedMessage());
                ((Activity) mContext).runOnUiThread(() -> ToastUtil.show(e.getLocalizedMessage()));

            }

            @Override
            public void onLogin(TemplateInfo templateInfo) {

                // Starts the replay player only after login succeeds, passing the template type
                // the SDK returned.
                sensorsVideo("回放", courseContentBean.getName());
                Intent intent = new Intent(mContext, CourseReplayActivity.class);
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("type", templateInfo.getType());
                bundle_1.putString("title", courseContentBean.getName());
                bundle_1.putString("nativeId", courseContentBean.getId());
                intent.putExtras(bundle_1);
                mContext.startActivity(intent);
            }
        };
        // Params must be set before startLogin, since the login reads whatever the shared instance
        // currently holds.
        dwLiveReplay.setLoginParams(replayListener, replayLoginInfo);
        dwLiveReplay.startLogin();
    }


    /**
     * 在线直播
     */
    private void netClassLivingPlay(CourseVideo courseContentBean, String timeStart, String timeEnd) {
        // Without a room id no login is attempted and only a "room not found" toast is shown.
        if (!TextUtils.isEmpty(courseContentBean.getLiveRoomId())) {
            String roomId = courseContentBean.getLiveRoomId();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUserId("YOUR_CC_USER_ID");
            loginInfo.setRoomId(roomId);
            loginInfo.setViewerName(SpUtil.getUser().getNickname());
            loginInfo.setViewerToken(SpUtil.getUser().getId() + "_1_" + courseId);

            DWLiveLoginListener loginListener = new DWLiveLoginListener() {

                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {

                    sensorsVideo("直播课", courseContentBean.getName());
                    Intent intent = new Intent(mContext, CourseLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", templateInfo.getType());
                    bundle.putString("title", courseContentBean.getName());
                    // Passes the lesson time range as "start - end", built from the values
                    // computed in convert.
                    bundle.putString("time", timeStart + " - " + timeEnd);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

                @Override
                public void onException(DWLiveException e) {
                    // Login failures are printed and shown to the user as a toast.
                    e.printStackTrace();
                    ((Activity) mContext).runOnUiThread(() -> ToastUtil.show(e.getLocalizedMessage()));
                }
            };
            // Sets the login params on the shared instance and then starts the login; the listener
            // above opens the live player on success.
            dwLive.setDWLiveLoginParams(loginListener, loginInfo);
            dwLive.startLogin();
        } else {
            ToastUtil.show("找不到该直播间");
        }

    }

    /**
     * 录播普通
     */
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void recordPlay(CourseVideo courseContentBean, boolean isLocal) {
        try {
            // isLocal is boxed so it fits the Object-typed argument list and state array.
            JoinPoint joinPoint = Factory.makeJP(recordPlayPart, this, this, courseContentBean, Conversions.booleanObject(isLocal));
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            // The order adapter, video, boxed flag, join point must match the indices read in
            // RecordPlayClosure.run.
            Object[] state = {this, courseContentBean, Conversions.booleanObject(isLocal), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RecordPlayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = recordPlayAnnotation;
            // The boolean.class parameter type must match the declaration so the @Permission
            // annotation can be found.
            if (annotation == null) {
                annotation = CatalogAdapter.class.getDeclaredMethod("recordPlay", CourseVideo.class, boolean.class)
                        .getAnnotation(Permission.class);
                recordPlayAnnotation = annotation;
            }
            // As with the offline path, the recording body runs only if the advice proceeds.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Local playback tags the event as a replay and passes the item id as the video id; online
     * playback tags it as a recorded lesson and passes the CC video id. The isLocalPlay extra
     * tells the player which kind of id it received.
     */
    static final void recordPlayBody(CatalogAdapter adapter, CourseVideo courseContentBean, boolean isLocal, JoinPoint joinPoint) {
        Intent intent = new Intent(adapter.mContext, VideoCoursePlayActivity.class);
        if (isLocal) {
            adapter.sensorsVideo("回放", courseContentBean.getName());
            intent.putExtra("videoId", courseContentBean.getId());
        } else {
            adapter.sensorsVideo("录播课", courseContentBean.getName());
            intent.putExtra("videoId", courseContentBean.getVideoCcId());
        }
        intent.putExtra("videoTitle", courseContentBean.getName());
        intent.putExtra("isLocalPlay", isLocal);
        adapter.mContext.startActivity(intent);
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable is thrown without
        // being wrapped; the RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns.
        throw (T) thrown;
    }


}

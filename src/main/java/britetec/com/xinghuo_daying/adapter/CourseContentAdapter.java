/*
 * Binds a list of course items to list rows, each showing a title, teacher, time range, cover
 * image, status label and an optional preview icon. getView reuses rows through a ViewHolder kept
 * in the row's tag and fills the text fields. It then picks the status label's text, style and
 * click action from the item type, the clickableTag flag, and the current time compared with the
 * item's start and end times. Every label style goes through changeVideoStatus by a numeric code.
 * Clicks open the DWLive live-room login, local or remote video playback, or a web page for a
 * replay link. clickableTag is read while binding, but liveRoomId is read only when a live row is
 * clicked.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.CCliveplayer.live.activity.LiveRoomActivity;
import britetec.com.xinghuo_daying.CCliveplayer.live.activity.LoginActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ReplayWebViewActivity;
import britetec.com.xinghuo_daying.activity2.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.bean.CourseContentBean;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;
import britetec.com.xinghuo_daying.video_player.DataSet2;

public class CourseContentAdapter extends BaseAdapter {

    /**
     * The constructors assign the caller's list object itself, so entries the caller adds later
     * appear once the adapter is refreshed.
     */
    private List<CourseContentBean> menuList = new ArrayList<>();
    private Context context;
    /**
     * False by default and in the two-argument constructor. Then video rows get grey,
     * non-clickable labels and course-file rows get a plain '播放'.
     */
    private boolean clickableTag = false;

    private SharedPreferences sp;
    private DWLive dwLive = DWLive.getInstance();;
    private String fileName = "loginparams";
    /**
     * Fallback room id for live rows whose item has no room id. It is read at click time, so
     * setting it after the rows are shown still takes effect.
     */
    private String liveRoomId = "";
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
        @Override
        public void onLogin(final TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
            final Intent intent = new Intent(context, LiveRoomActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("chat", "1");
            bundle.putString("pdf", "0");
            bundle.putString("qa", "0");
            bundle.putInt("dvr",roomInfo.getDvr());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @Override
        public void onException(DWLiveException exception) {
        }
    };

    public CourseContentAdapter(List<CourseContentBean> menuList, Context context) {
        this.menuList = menuList;
        this.context = context;
    }
    public CourseContentAdapter(List<CourseContentBean> menuList, Context context,boolean clickableTag) {
        this.menuList = menuList;
        this.context = context;
        this.clickableTag = clickableTag;
        sp =context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 是否可以点击播放
     */
    public void setClickableTag(boolean canPlay){
        // Only getView reads this flag, so rows already on screen change only when they are bound
        // again.
        clickableTag = canPlay;
    }

    public void setLiveRoomId(String id){
        liveRoomId = id;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // The click listeners created below capture this reference, so a click always acts on the
        // item the row was last bound to.
        final CourseContentBean courseContentBean = menuList.get(i);
        ViewHolder vh = null;
        // Child views are inflated and looked up only for a new row; a recycled row gets the same
        // views back from its tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_coursecontent, null);
            vh.ivPicture = (ImageView) convertView.findViewById(R.id.iv_coursePage);
            vh.ivContentPlay = (ImageView) convertView.findViewById(R.id.iv_contentPlay);
            vh.tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacherName);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_ncvName);
            vh.tvStartTime = (TextView) convertView.findViewById(R.id.tv_startTime);
            vh.tvCourseStatus = (TextView) convertView.findViewById(R.id.tvVideoStatus);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed and dropped, and the row is still returned with
        // whatever was set before the failure.
        try {
            //设置视频标题
            String courseTitle =TextUtils.isEmpty(courseContentBean.getNcvName())?"":courseContentBean.getNcvName();
            vh.tvTitle.setText(courseTitle);

            //设置老师名字、课程时间
            String teacherName = TextUtils.isEmpty(courseContentBean.getTeacherName())?"":courseContentBean.getTeacherName();
            // The ' - ' separator comes only with the start time. An empty start leaves just the
            // end's hour and minute, an empty end leaves 'start - ', and both empty give an empty
            // line.
            String startTime = TextUtils.isEmpty(courseContentBean.getNcvStartTime())?"":MyTimeUtils.diyConvert(courseContentBean.getNcvStartTime())+" - ";
            String endTime = TextUtils.isEmpty(courseContentBean.getNcvEndTime())?"":MyTimeUtils.getHourMinute(courseContentBean.getNcvEndTime());

            vh.tvTeacher.setText(teacherName);
            vh.tvStartTime.setText(startTime+endTime);

            //设置关联图片
            String imageUrl = courseContentBean.getNcvImg();
            if(!TextUtils.isEmpty(imageUrl)){
                // Picasso shows the placeholder while loading and the same drawable if the load
                // fails.
                Picasso.with(context)
                        .load(courseContentBean.getNcvImg())
                        .placeholder(R.drawable.contentvideopic)
                        .error(R.drawable.contentvideopic)
                        .into(vh.ivPicture);
            }

            int videoType = courseContentBean.getNcvType();
            final String courseStartTime = courseContentBean.getNcvStartTime();
            final String courseEndTime = courseContentBean.getNcvEndTime();
            final String currentTime = MyTimeUtils.convertDate(System.currentTimeMillis());

            // The clickable path compares the current time with these live-room times; the
            // non-clickable path compares it with the course start and end times.
            final String liveRoomOpenTime = courseContentBean.getLiveStartTime();
            final String liveRoomCloseTime = courseContentBean.getLiveEndTime();
            final String title = courseContentBean.getNcvName();
            //如果是视频
            if(videoType == 1){
                // The three time checks run in order. compare_date giving 1 against the open time
                // selects '未开课'; -1 against open and 1 against close selects '直播中'; -1 against
                // close selects '看回放'. Any other pair of results matches no branch.
                if(clickableTag){ //用于判断课程页面是否可以点击播放
                //设置视频状态、点击事件
                vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                //未开课
                if(MyTimeUtils.compare_date(currentTime,liveRoomOpenTime) == 1){
                    vh.tvCourseStatus.setText("未开课");
                    changeVideoStatus(vh.tvCourseStatus,3);
                    // This must come after the empty listener above, which had switched
                    // clickability on.
                    vh.tvCourseStatus.setClickable(false);
                }
                //直播中
                else if(MyTimeUtils.compare_date(currentTime,liveRoomOpenTime) == -1&&
                        MyTimeUtils.compare_date(currentTime,liveRoomCloseTime) == 1){
                    vh.tvCourseStatus.setText("直播中");
                    changeVideoStatus(vh.tvCourseStatus,1);
                    vh.tvCourseStatus.setClickable(true);

                    vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Intent(context, LoginActivity.class);
                            // The room id comes from the item first, then from setLiveRoomId. With
                            // neither, a toast is shown and no login starts.
                            String roomId = courseContentBean.getNcvLiveRoomId();
                            //课程没有房间号时，使用传入的房间号
                            if(TextUtils.isEmpty(roomId)){
                                //传入的房间号也为空，提示未找到
                                if(TextUtils.isEmpty(liveRoomId)){
                                    Toast.makeText(context, "未找到该房间", Toast.LENGTH_LONG).show();
                                    return;
                                }else{
                                    roomId = liveRoomId;
                                }
                            }
                            // Login parameters go in first, with the user's nickname as viewer
                            // name or '匿名用户' when it is empty. startLogin below then starts the
                            // login.
                            dwLive.setDWLiveLoginParams(new DWLiveLoginListener() {
                                @Override
                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                    // Runs when DWLive reports a successful login and opens the
                                    // live-room screen from the adapter's context.
                                    final Intent intent = new Intent(context, LiveRoomActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("chat", "1");
                                    bundle.putString("pdf", "0");
                                    bundle.putString("qa", "0");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onException(DWLiveException e) {
                                }
                            }, true,"YOUR_CC_USER_ID", roomId, TextUtils.isEmpty(AppHolder.getInstance().getUser().getNickName())?"匿名用户":AppHolder.getInstance().getUser().getNickName());

                            dwLive.startLogin();
                        }
                    });
                }
                //看回放
                else if(MyTimeUtils.compare_date(currentTime,liveRoomCloseTime) == -1){
                    // Replay sources are tried in order: a finished local download found by title,
                    // then the live replay link in a web view, then the recorded video id. With
                    // none of these the label reads '维护中'.
                    vh.tvCourseStatus.setText("看回放");

                    // A download counts only when DataSet2 has an entry for this title and its
                    // status text equals '已下载'. The title then serves as both video id and display
                    // title for local playback.
                    if(DataSet2.hasDownloadInfo(title) && DataSet2.getDownloadInfo(title).getStatusInfo().equals("已下载")){
                        vh.tvCourseStatus.setText("看回放");
                        changeVideoStatus(vh.tvCourseStatus,2);
                        vh.tvCourseStatus.setClickable(true);

                        vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,VideoCoursePlayActivity.class);
                                intent.putExtra("videoId",title);
                                intent.putExtra("videoTitle",title);
                                intent.putExtra("isLocalPlay",true);
                                context.startActivity(intent);
                            }
                        });
                    }
                    else if(!TextUtils.isEmpty(courseContentBean.getNcvLiveLink())){
                        vh.tvCourseStatus.setText("看回放");
                        changeVideoStatus(vh.tvCourseStatus,2);
                        vh.tvCourseStatus.setClickable(true);
                        vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The live link opens in a web view screen, not the video player.
                                Intent intent = new Intent(context,ReplayWebViewActivity.class);
                                intent.putExtra("url",courseContentBean.getNcvLiveLink());
                                intent.putExtra("title",courseContentBean.getNcvName());
                                context.startActivity(intent);
                            }
                        });
                    }
                    //如果回放id存在
                    else if(!TextUtils.isEmpty(courseContentBean.getNcvRecordLinkId())){
                        vh.tvCourseStatus.setText("看回放");
                        changeVideoStatus(vh.tvCourseStatus,2);
                        vh.tvCourseStatus.setClickable(true);
                        vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Remote playback also passes the item's id as primaryKey, which
                                // the local-download path does not.
                                Intent intent = new Intent(context,VideoCoursePlayActivity.class);
                                intent.putExtra("videoId",courseContentBean.getNcvRecordLinkId());
                                intent.putExtra("videoTitle",courseContentBean.getNcvName());
                                intent.putExtra("primaryKey",courseContentBean.getId());
                                intent.putExtra("isLocalPlay",false);
                                context.startActivity(intent);
                            }
                        });
                    }
                    //回放id也不存在
                    else{
                        // Style 3 gives no background and the translucent text colour, matching
                        // the other non-playable states.
                        changeVideoStatus(vh.tvCourseStatus,3);
                        vh.tvCourseStatus.setClickable(false);
                        vh.tvCourseStatus.setText("维护中");
                    }

                }

                }else{
                    // Display-only mode: every branch below leaves the label non-clickable. A
                    // non-clickable view does not fire a click from touch, even if a recycled row
                    // still holds a listener.
                    vh.tvCourseStatus.setClickable(false);
                    //未开课
                    if(MyTimeUtils.compare_date(currentTime,courseStartTime) == 1){
                        vh.tvCourseStatus.setText("未开课");
                        changeVideoStatus(vh.tvCourseStatus,3);
                        vh.tvCourseStatus.setClickable(false);
                    }
                    //直播中
                    else if(MyTimeUtils.compare_date(currentTime,courseStartTime) == -1&&
                            MyTimeUtils.compare_date(currentTime,courseEndTime) == 1){
                        vh.tvCourseStatus.setText("直播中");
                        // The live state uses grey style 3 here, not the live style 1 used in
                        // clickable mode.
                        changeVideoStatus(vh.tvCourseStatus,3);
                        vh.tvCourseStatus.setClickable(false);
                    }
                    //看回放
                    else if(MyTimeUtils.compare_date(currentTime,courseEndTime) == -1){
                        vh.tvCourseStatus.setText("看回放");
                        changeVideoStatus(vh.tvCourseStatus,3);
                        vh.tvCourseStatus.setClickable(false);

                        //存在课程的回放id或回放链接
                        if(!TextUtils.isEmpty(courseContentBean.getNcvRecordLinkId())
                                || !TextUtils.isEmpty(courseContentBean.getNcvLiveLink()) ){
                            vh.tvCourseStatus.setText("看回放");
                            changeVideoStatus(vh.tvCourseStatus,3);
                            vh.tvCourseStatus.setClickable(false);

                        }else{
                            vh.tvCourseStatus.setText("维护中");
                            changeVideoStatus(vh.tvCourseStatus,3);
                            vh.tvCourseStatus.setClickable(false);
                        }
                    }

                }
            }
            //课件
            else {
                //是否可以点击课程
                if(clickableTag){
                    // Course-file rows read '播放' in both modes, but only clickable mode attaches a
                    // player.
                    vh.tvCourseStatus.setText("播放");
                    changeVideoStatus(vh.tvCourseStatus,2);
                    vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context,"click",Toast.LENGTH_LONG).show();
                        }
                    });
                    vh.tvCourseStatus.setClickable(true);
                    // The record id is checked at click time. When it is empty, '暂无课程' is shown
                    // instead of opening the player.
                    vh.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,VideoCoursePlayActivity.class);
                            if(TextUtils.isEmpty(courseContentBean.getNcvRecordLinkId())){
                                Toast.makeText(context,"暂无课程",Toast.LENGTH_LONG).show();
                                return;
                            }
                            intent.putExtra("primaryKey",courseContentBean.getId());
                            intent.putExtra("videoId",courseContentBean.getNcvRecordLinkId());
                            intent.putExtra("videoTitle",courseContentBean.getNcvName());
                            intent.putExtra("isLocalPlay",false);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    vh.tvCourseStatus.setText("播放");
                    vh.tvCourseStatus.setClickable(false);
                    // Style 0 looks the same as style 3: no background and the translucent text
                    // colour.
                    changeVideoStatus(vh.tvCourseStatus,0);
                }
            }

            //是否存在课程预览
            if(TextUtils.isEmpty(courseContentBean.getNcvPreviewLink())){
                // GONE also frees the icon's space in the row. With a preview link, a click sends
                // that link as videoId for remote playback.
                vh.ivContentPlay.setVisibility(View.GONE);
            }else{
                vh.ivContentPlay.setVisibility(View.VISIBLE);
                vh.ivContentPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,VideoCoursePlayActivity.class);
                        // The link is read again when the icon is clicked, from the item captured
                        // at binding time.
                        if(TextUtils.isEmpty(courseContentBean.getNcvPreviewLink())){
                            Toast.makeText(context,"暂无课程",Toast.LENGTH_LONG).show();
                            return;
                        }
                        intent.putExtra("videoId",courseContentBean.getNcvPreviewLink());
                        intent.putExtra("videoTitle",courseContentBean.getNcvName());
                        intent.putExtra("isLocalPlay",false);
                        context.startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Maps a style code to a background and text colour: 1 gives the live background with white
     * text, 2 the replay/play background with light blue text, and 0 or 3 no background with
     * translucent text. Any other code leaves the view unchanged.
     */
    private void changeVideoStatus(TextView textView, int tag){

        switch (tag){
            case 0://表示无点击事件，非浅蓝色
                textView.setBackground(null);
                textView.setTextColor(textView.getResources().getColor(R.color.translucent_light));
                break;
            case 1://表示直播中
                textView.setBackgroundResource(R.drawable.bg_status_ing);
                textView.setTextColor(Color.WHITE);
                break;
            case 2://表示看回放或播放,这里是蓝色
                textView.setBackgroundResource(R.drawable.bg_status_back);
                textView.setTextColor(textView.getResources().getColor(R.color.lightblue));
                break;
            case 3://表示未开课、维护中
                textView.setBackground(null);
                textView.setTextColor(textView.getResources().getColor(R.color.translucent_light));
                break;
        }
    }

    /**
     * Caches the row's child views once at inflation. The row keeps the holder in its tag so
     * recycled rows skip findViewById.
     */
    static class ViewHolder {

        ImageView ivPicture;
        TextView tvCourseStatus;
        TextView tvTeacher;
        TextView tvTitle;
        TextView tvStartTime;
        ImageView ivContentPlay; // 课程预览
    }
}

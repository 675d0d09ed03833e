/*
 * Loads and shows one net course. onCreate shows the picture passed in by the opener, then asks
 * NetCourseDetailHttp for the course of "courseId", adding the user's id when logged in. On code
 * 109, onRequestSuccess fills the text fields, swaps in the course's own picture and rebuilds the
 * catalogue as one TextView per menu item.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.NetWorkCourseBean;
import britetec.com.xinghuo_daying.http.NetCourseDetailHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 课程详情: the net course of the "courseId" extra (course lists, banners and the gift pack open it):
 * its picture (the "ivNetClassIcon" extra until the detail comes), name, teacher, introduction and
 * catalogue.
 */
public class NewCourseDetailActivity extends BaseActivity {
    private NetCourseDetailHttp netCourseDetailHttp;
    private ImageView ivCourseImg;
    private TextView tvCourseName;
    private TextView tvCourseTeacher;
    private TextView tvCourseIntroduce;
    private LinearLayout llCourseCatalog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course_detail);
        setHeadTitle("课程详情");
        ivCourseImg = (ImageView) findViewById(R.id.iv_course_img);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvCourseTeacher = (TextView) findViewById(R.id.tv_course_teacher);
        tvCourseIntroduce = (TextView) findViewById(R.id.tv_course_introduce);
        llCourseCatalog = (LinearLayout) findViewById(R.id.ll_course_catalog);
        String icon = getIntent().getStringExtra("ivNetClassIcon");
        // The passed picture is only a placeholder; a missing or empty extra leaves the image
        // blank until the detail arrives.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into(ivCourseImg);
        }
        netCourseDetailHttp = new NetCourseDetailHttp(this, this);
        String courseId = getIntent().getStringExtra("courseId");
        showProgress(true);
        // Logged-in users send their id with the request; guests ask without it.
        if (LoginUtil.checkLogin()) {
            netCourseDetailHttp.requestCourseDetailData(courseId, AppHolder.getInstance().getUser().getId());
        } else {
            netCourseDetailHttp.requestCourseDetailData(courseId);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 109) {
            // Networkcourse holds the header fields; the catalogue entries come separately from
            // getContentList.
            NetWorkCourseBean.Networkcourse course = netCourseDetailHttp.getCourseDetailData().getNetworkcourse();
            tvCourseName.setText(course.getNcname());
            tvCourseTeacher.setText(course.getncTeacher());
            tvCourseIntroduce.setText(course.getNcIntroduce());
            // Replaces the placeholder with the course's own image.
            Glide.with(this).load(course.getncImg()).into(ivCourseImg);
            // Cleared first, so a second answer does not append a second copy of the catalogue.
            llCourseCatalog.removeAllViews();
            // A null content list leaves the catalogue empty; item names are shown in list order.
            if (netCourseDetailHttp.getContentList() != null) {
                for (NetWorkCourseBean.Menulist item : netCourseDetailHttp.getContentList()) {
                    TextView tv = new TextView(this);
                    tv.setText(item.getncvName());
                    llCourseCatalog.addView(tv);
                }
            }
        }
    }
}

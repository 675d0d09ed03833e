/*
 * Hosts the course comment list on a course detail page, with a footer that opens every comment of
 * the course. The adapter and course id are supplied from outside through setAdapter and
 * setCourseId. onResume attaches the adapter and refreshes it, so an adapter set while the view
 * does not exist shows up at the next resume. Most lifecycle overrides only log or call super.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.CourseDetailAllCommentActivity;
import britetec.com.xinghuo_daying.adapter.CourseCommentAdapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.NetWorkCourseBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class CourseCommantFragment extends BaseFragment {
    private static CourseCommantFragment instance;
    private ListView mLvComment;
    private CourseCommentAdapter courseCommentAdapter;
    private List<NetWorkCourseBean.Menulist> menuList = new ArrayList<>();
    private View footerView;
    private String courseId;
    private String[] test;
    private View contentView;

    public CourseCommantFragment() {
    }

    /**
     * Creates one shared instance on first use; each later call returns it, together with whatever
     * course id and adapter were set on it.
     */
    public static CourseCommantFragment getInstance() {
        if (CourseCommantFragment.instance == null) {
            CourseCommantFragment.instance = new CourseCommantFragment();
        }
        return instance;
    }

    /**
     * Must be set before the footer is tapped; the value goes into the courseId extra of the full
     * comment page.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("courseFragment", "oncreateView");
        // Inflated without a parent. initView runs first because it finds the list in contentView.
        contentView = View.inflate(getActivity(), R.layout.fragment_detail_coursecontent, null);
        initView();
        initData();
        return contentView;

    }

    private void initData() {

    }

    public void initView() {
        mLvComment = (ListView) contentView.findViewById(R.id.lv_detail_coursecontent);
        footerView = View.inflate(getActivity(), R.layout.footview_lvcomment, null);
        // The footer is added here, before onResume sets the adapter, as older ListView versions
        // require.
        mLvComment.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Log.e("sss", "toAllComment");
                // The full comment page opens only when LoginUtil.checkLogin returns true for this
                // activity.
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), CourseDetailAllCommentActivity.class);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d("commentFragment", "onResume");
        // With no adapter set, the list stays empty. Otherwise the same adapter is attached again
        // on each resume and told its data may have changed.
        if (courseCommentAdapter != null) {
            mLvComment.setAdapter(courseCommentAdapter);
            courseCommentAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d("teacherFragment", "onstop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d("teacherFragment", "ondestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only stores the adapter; it reaches the list at the next onResume.
     */
    public void setAdapter(CourseCommentAdapter adapter) {
        this.courseCommentAdapter = adapter;
    }

    /**
     * Replaces the stored menu list with the caller's list itself.
     */
    public void setMenuList(List<NetWorkCourseBean.Menulist> menulist) {
        menuList = menulist;
    }

    @Override
    public View getScrollableView() {
        return mLvComment;
    }
}

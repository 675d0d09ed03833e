/*
 * Shows a course's comments in a list, with a "more" footer that opens the full comment screen.
 * The hosting code sets the course id, and an adapter with the obtained flag, either before or
 * after the view exists. initView and onResume both attach the adapter when one is set, so the
 * data shows in either order. A footer tap routes to "netclass_allcomment" with the course id and
 * flag. One shared instance is kept in a static field and dropped in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.view.View;

import com.prinoro.aspect.Login;

import java.util.HashMap;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentDetailCoursecontentBinding;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseCommentAdapter;

public class CourseCommantFragment extends DataBindingFragment<FragmentDetailCoursecontentBinding> {

    /**
     * Shared instance handed out by getInstance. onDestroy resets it to null, so the next
     * getInstance builds a fresh fragment.
     */
    private static CourseCommantFragment instance=null;
    private CourseCommentAdapter courseCommentAdapter;
    private View footerView;//更多按钮

    private String courseId;
    private boolean isObtained;

    public CourseCommantFragment() {

    }

    /**
     * Creates the instance lazily on the first call and returns the same object on later calls
     * until onDestroy clears it.
     */
    public static CourseCommantFragment getInstance(){
        if(instance==null){
            instance =new CourseCommantFragment();
            return instance;
        }
        return instance;
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Only stores the values. The list picks up the adapter in initView or on the next onResume.
     */
    public void setAdapter(CourseCommentAdapter courseCommentAdapter,boolean isObtained) {
        this.courseCommentAdapter = courseCommentAdapter;
        this.isObtained=isObtained;
    }

    @Override
    public void initView() {
        footerView = View.inflate(getActivity(), R.layout.footerview, null);
        // The footer is added before any adapter is set, which is the order older ListView
        // versions need for a footer to appear.
        mViewBinding.lvDetailCoursecontent.addFooterView(footerView);
        // Tapping the footer runs loadAllComment, which carries the courseId and isObtained values
        // current at the time of the tap.
        footerView.setOnClickListener(v -> loadAllComment());
        if (courseCommentAdapter!=null){
            mViewBinding.lvDetailCoursecontent.setAdapter(courseCommentAdapter);
            courseCommentAdapter.notifyDataSetChanged();
        }

    }

    //全部评论页面跳转
    @Login
    private void loadAllComment(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("courseId",courseId);
        params.put("isObtained",isObtained);
        // myNetClass is sent as false on every call from this fragment.
        params.put("myNetClass",false);
        TRouter.go("netclass_allcomment",params);
    }

    @Override
    public void onResume() {
        // Re-attaches the adapter each time the page returns to the foreground, so data changed
        // while it was paused is shown.
        if (courseCommentAdapter!=null) {
            mViewBinding.lvDetailCoursecontent.setAdapter(courseCommentAdapter);
            courseCommentAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public View getScrollableView() {
        return mViewBinding.lvDetailCoursecontent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance =null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_coursecontent;
    }
}

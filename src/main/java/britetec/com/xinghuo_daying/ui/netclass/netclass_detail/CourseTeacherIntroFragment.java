/*
 * Shows teacher information for a course in a list, using an adapter handed in through setAdapter.
 * initView and onResume both attach the adapter whenever it is non-null, so it appears whether it
 * was set before or after the view was built. One shared instance is kept in a static field and
 * cleared in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentDetailCoursecontentBinding;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseTeacherInfoAdapter;

public class CourseTeacherIntroFragment extends DataBindingFragment<FragmentDetailCoursecontentBinding> {

    private static CourseTeacherIntroFragment instance=null;
    private CourseTeacherInfoAdapter courseTeacherInfoAdapter;
    private String[] test;

    /**
     * Follows the same lazy shared-instance pattern as the other detail tabs, returning a new
     * fragment only when none is held.
     */
    public static CourseTeacherIntroFragment getInstance(){
        if(instance==null){
            instance  = new CourseTeacherIntroFragment();
            return instance;
        }
        return instance;
    }

    @Override
    public void initView() {
        if (courseTeacherInfoAdapter!=null){
            mViewBinding.lvDetailCoursecontent.setAdapter(courseTeacherInfoAdapter);
            courseTeacherInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the adapter. The list receives it in initView or on the next onResume.
     */
    public void setAdapter(CourseTeacherInfoAdapter courseTeacherInfoAdapter) {
        this.courseTeacherInfoAdapter = courseTeacherInfoAdapter;
    }

    @Override
    public void onResume() {
        // Re-binding on each resume refreshes the list with any data changed while the page was
        // hidden.
        if (courseTeacherInfoAdapter!=null){
            mViewBinding.lvDetailCoursecontent.setAdapter(courseTeacherInfoAdapter);
            courseTeacherInfoAdapter.notifyDataSetChanged();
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
        instance=null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_coursecontent;
    }
}

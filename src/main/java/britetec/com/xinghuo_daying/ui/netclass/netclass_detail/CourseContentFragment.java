/*
 * Shows a course content list whose adapter is supplied from outside. setCourseContentAdapter
 * binds the adapter to the list at once, and onResume binds it again, so each resume shows the
 * latest adapter. A single instance is kept in a static field until onDestroy clears it.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.util.Log;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentDetailCoursecontentBinding;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseContentAdapter;

public class CourseContentFragment  extends DataBindingFragment<FragmentDetailCoursecontentBinding> {

    private static CourseContentFragment instance =null;
    private CourseContentAdapter courseContentAdapter;

    /**
     * Returns the shared instance, creating it on the first call or after onDestroy has cleared
     * it.
     */
    public static CourseContentFragment getInstance(){
        if(instance == null){
            instance = new CourseContentFragment();
            return instance;
        }
        return instance;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        Log.d("content","onresume");
        super.onResume();
        // The null check skips binding while no adapter has been supplied yet.
        if (courseContentAdapter!=null){
            mViewBinding.lvDetailCoursecontent.setAdapter(courseContentAdapter);
            courseContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the sibling fragments, this setter uses the binding immediately, so the view binding
     * must already exist when it is called.
     */
    public void setCourseContentAdapter(CourseContentAdapter courseContentAdapter) {
        this.courseContentAdapter = courseContentAdapter;
        mViewBinding.lvDetailCoursecontent.setAdapter(this.courseContentAdapter);
        this.courseContentAdapter.notifyDataSetChanged();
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

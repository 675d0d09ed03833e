/*
 * Lists Course items by their network course name, one row each, and reports taps through the
 * adapter's child-click listener rather than a per-item listener.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Course;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class RecCourseAdapter extends BaseQuickAdapter<Course, DataBindingViewHolder> {


    public RecCourseAdapter(List<Course> data) {
        super(R.layout.item_rec_course, data);
    }


    @Override
    protected void convert(DataBindingViewHolder helper, Course item) {
        TextView tvCourse = helper.getView(R.id.tv_title_netClass);
        tvCourse.setText(item.getNetworkCourseName());
        // The click target is the whole row container, not only the title text.
        helper.addOnClickListener(R.id.rl_netClass);

    }
}

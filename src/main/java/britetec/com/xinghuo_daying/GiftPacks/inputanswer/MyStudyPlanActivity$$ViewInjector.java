/*
 * Looks up the plan text, comment, set-plan button and course list in the inflated layout and
 * assigns them to the activity's fields; reset nulls all four. Each lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails at inject time, with the field name in the
 * message.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class MyStudyPlanActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.inputanswer.MyStudyPlanActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_set_sp, "field 'tv_set_sp'");
        target.tv_set_sp = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_course_list, "field 'rv_course_list'");
        target.rv_course_list = (RecyclerView) view;
    }

    /**
     * Only the activity's references are dropped; the views themselves are not touched.
     */
    public static void reset(britetec.com.xinghuo_daying.GiftPacks.inputanswer.MyStudyPlanActivity target) {
        target.tv_content = null;
        target.tv_comment = null;
        target.tv_set_sp = null;
        target.rv_course_list = null;
    }
}

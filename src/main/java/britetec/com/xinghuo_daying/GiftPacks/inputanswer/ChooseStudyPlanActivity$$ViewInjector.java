/*
 * Binds the plan list RecyclerView, found by its layout id, into the activity's package-visible
 * field; reset clears that reference.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ChooseStudyPlanActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChooseStudyPlanActivity target, Object source) {
        View view;
        // findRequiredView throws if rv_plan_list is absent, naming the field in its message.
        view = finder.findRequiredView(source, R.id.rv_plan_list, "field 'mRecyClerView'");
        target.mRecyClerView = (RecyclerView) view;
    }

    public static void reset(ChooseStudyPlanActivity target) {
        target.mRecyClerView = null;
    }
}

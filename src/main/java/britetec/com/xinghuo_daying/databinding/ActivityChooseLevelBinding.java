package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;

/**
 * Binding base for activity_choose_level, the earlier start's level picker: its choices call the screen's
 * chooseLevel from the layout, so the binding holds no views or variables.
 */
public abstract class ActivityChooseLevelBinding extends ViewDataBinding {

    protected ActivityChooseLevelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
